package com.zenretro.goleer.utils.pay;

/**
 * Implementers must supply all four methods, one for each outcome of password entry.
 */
public interface Callback {
    /**
     * 回调函数，用于在密码输入完成后，获取输入的密码
     *
     * @param password
     */
    void onInputCompleted(CharSequence password);

    /**取消 密码输入*/
    void onCancel();
    /**忘记 支付密码*/
    void onForgetPassword();
    /**密码输入正确后的回调方法*/
    void onPasswordCorrectly();
}
