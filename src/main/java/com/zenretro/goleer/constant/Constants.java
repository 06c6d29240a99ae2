/*
 * Gathers shared string constants, which as interface fields are implicitly public static final.
 * They include web page addresses used for sharing, keys for SharedPreferences entries and Intent
 * extras, and fixed share texts. Several addresses end in a query parameter, so the caller appends
 * the value straight after the constant.
 */
package com.zenretro.goleer.constant;

/**
 * 描述：常量类
 */
public interface Constants {

    String APP_KEY = "YOUR_WEIBO_APP_KEY";
    String APP_STORE_URL = "http://www.shop.example/app-salerelease.apk";
    String ENTITY_ENTER = "http://www.shop.example/m/share_join/share_join.html";
    /**
     * Ends with storesID=, so a store id concatenated onto it becomes the parameter value, for
     * example storesID=42.
     */
    String GOODS_URI = "http://www.shop.example/m/share_goods/share_goods.html?storesID=";
    String WE_CHAT_URI = "http://www.shop.example/m/share_vshop/share_vshop.html?storesID=";
    String SHARE_URI = "http://www.shop.example/m/share_shop/share_shop.html?storesID=";
    String GOLEER_ELEGANT_DEMEANOUR = "http://www.shop.example/m/share_show/share_show.html";
    String FIRST_IMAGE = "http://www.shop.example/m/share_apply/share_apply.html";
    /**
     * Ends with oldPhone=, so the inviting phone number is appended directly after it.
     */
    String INVITATION_NEW = "http://www.shop.example/m/share_invite/share_invite.html?oldPhone=";
    String REDIRECT_URL = "http://www.sina.com";
    String RED_PACKET = "http://www.shop.example/m/share_money/share_money.html";
    /**
     * Joined at compile time into one comma-separated string with no spaces. Every piece but the
     * last must end with a comma, or two names run together.
     */
    String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    String FOURTH_IMAGE="http://www.shop.example/m/daili/daili.html";

    String GOLEER_LOGO = "https://shopcdn.example/image/shoplogo.png";
    // ===========================================key For SharedPreference===========================================


    String ACCOUNT = "account";
    /**
     * Keys for SharedPreferences only; the stored values live in preferences, not in these
     * constants.
     */
    String PASSWORD = "password";

    String IS_LOGINED_FLAG = "is_logined_flag";


    String REMEMBER_PASSWORD = "remember_password";

    //==========================================key for Intent===============================================================
    String EXTRA_BUNDLE = "extra_bundle";
    String EXTRA_PARCELABLE = "extra_parcelable";
    String EXTRA_TYPE = "extra_type";
    String EXTRA_TITLE = "extra_title";
    String EXTRA_URL = "extra_url";
    String EXTRA_TID = "extra_tid";
    String EXTRA_IMAGE = "extra_image";
    String EXTRA_RID = "extra_rid";
    /**
     * The key string differs in spelling from the constant name, so reads and writes of this extra
     * must both go through the constant.
     */
    String EXTRA_KEYWORD = "extra_keywork";
    String EXTRA_POSITION = "extra_position";
    String EXTRA_SETTING = "extra_setting";
    //===========================================URL====================================================================
    String PERSON_IMAGE = "person_image";
    String DISPATCH_USER = "dispatch_user";
    String DISPATCH_ID = "dispatch_id";
    String DISPATCH_NAME = "dispatch_name";

    String SHARE_WECHAT_URL = "http://www.shop.example/m/share_vshop/share_vshop.html?storesID=";
    String SHARE_WECHAT_GOODS="http://www.shop.example/m/share_vgoods/share_vgoods.html?storesID=";
    String SHARES_URL = "share_url";
    /**
     * Text meant to follow a price figure, which is why it starts with a currency unit rather than
     * a word.
     */
    String SHARE_GOODS_DESCRIBE = "元,使用红包更优惠!";
    String SHARE_GOODS_SIGN = "优选家新零售,下单送到家!";
    String SHARE_STORE_SIGN = "好东西一起分享，这家狠不错!";
}
