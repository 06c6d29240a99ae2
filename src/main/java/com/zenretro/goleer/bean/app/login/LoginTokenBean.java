package com.zenretro.goleer.bean.app.login;

/**
 * loginByToken answers the same profile as a phone binding.
 */
public class LoginTokenBean extends BindThirdPhoneBean {
}
