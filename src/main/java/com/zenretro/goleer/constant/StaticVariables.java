/*
 * Keeps app-wide mutable state in public static fields: the chosen address and coordinates, the
 * logged-in user's profile, navigation flags and display symbols. None of these fields is final or
 * volatile, so any screen or thread can overwrite them. Values last only as long as the process.
 */
package com.zenretro.goleer.constant;

/**
 * 描述：静态豆
 */
public class StaticVariables {
    public static String APP_ID = "YOUR_QQ_APP_ID";

    public static String APP_TYPE = "0";

    /**
     * 静态地址的ID
     */
    public static int ADDRESS_ID = -1;
    public static String PROVINCE;
    public static String CITY;

    public static String DISTRICT;
    public static String TOWNS;
    public static String ADDRESS;
    public static String CONTACTS;
    public static String TELEPHONE;
    /**
     * Coordinates are kept as decimal strings, with a fixed default pair in place until something
     * assigns new ones.
     */
    public static String LONGITUDE = "123.457264";
    public static String LATITUDE = "41.745058";

    public static String WEB_FLAG;
    public static String WEB_FLAGS;

    public static String RMB_SYMBOL = "¥";
    public static String CITY_CODE;
    public static String SLASH = "/";
    public static String MULTIPLY = "×";


    public static String SUBTRACT = "-";


    //登录接口的总类
    public static String USER_NAME;
    public static String SEX;
    public static String PERSON_IMG;
    public static String PHONE;
    public static String GRADE;
    public static String MONEY;
    public static String POINTS;
    public static String COUPON;
    public static String TOKEN;
    /**
     * -1 means no user. MainActivity.loginByToken sets it from the server's reply, together with
     * the other profile fields below.
     */
    public static int USER_ID = -1;
    public static String PASSWORDFLAGE; //登陆密码标记
    public static String PAYPASSWORDFLAGE; //支付密码标记

    /*要查询的店铺和商品*/
    public static String SEARCHNAME;
    /**
     * When true, MainActivity.initWidget skips its usual location start. A VIEW intent that
     * carries data still starts location.
     */
    public static boolean SKIP=false;

    /**
     * -1 marks that no target was passed, like the other -1 defaults here.
     */
    public static int TYPE_ID = -1;  //首页传实体店铺部分一级标题跳转
    public static int GOODS_ID = -1;  //首页传实体店铺部分商品跳转

    public static boolean REFRESH = true;   //刷新缓冲
    public static boolean T_UPDATE =true; // app应用更新标记，默认是true
    /**
     * mainActivity界面之间状态修改和刷新，从指定界面跳转
     */

    public static int FLAG;
    public static int PAY_FLAG;
    public static int ORDERID;
    public static int STORE_ID;

    public static String MASTER_ADDRESS;

    /*扫描二维码的标记*/
    public static String SCANNUM;
    public static boolean BEGIN=true;
    public static String LAST_LOGIN_DATE;
    public static String REGISTER_TIME;

}
