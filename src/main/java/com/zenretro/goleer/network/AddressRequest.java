/*
 * Holds the full URL of every server endpoint the app calls, as public string constants with no
 * methods or state. Each value is the GoLeer base joined to a path that starts with "/gl/user/",
 * then a group segment (other, my, order, stores, homePage or weiShop), then a name ending in
 * ".do". Banner comments split the constants by app feature, but a constant's path group can
 * differ from its banner. Callers read the constants directly when they build requests.
 */
package com.zenretro.goleer.network;

/**
 * title: 接口
 */
public class AddressRequest {

    /**
     * Every endpoint below is this base plus a path starting with "/", so the base must not end
     * with a slash. These are compile-time constants, so classes that use them hold a copied
     * value: after changing the base, recompile those callers too. Some constants share a path:
     * SET_PAYMENT_PASSWORD and MODIFY_USER_INFO both hit modifyUserInfo.do. Some section banners
     * do not match the path group either: SET_WEI_XIN_COPY hits /weiShop/ and GET_SCAN_CODE hits
     * /other/.
     */
    public static final String GoLeer="https://www.shop.example";

    /**
     * Sits ahead of the login group but uses the order path group. CALCULATE_SHOPPONG_CART_RESULET
     * two lines down is built from the same literals, so it holds an equal string. Both are
     * compile-time constants, so Java interns them as one String, and even an == test cannot tell
     * them apart.
     */
    public static final String CALCULATE_SHOPPING_CART_RESULT = GoLeer + "/gl/user/order/calculateShoppingCartResult.do";
    //与 CALCULATE_SHOPPING_CART_RESULT 地址相同
    public static final String CALCULATE_SHOPPONG_CART_RESULET = GoLeer + "/gl/user/order/calculateShoppingCartResult.do";

    //登录——验证码
    public static final String GET_IDENTIFY_CODE = GoLeer + "/gl/user/other/getIdentifyCode.do";
    //登录——三方登录
    public static final String LOGIN_BY_THIRD_PARTY = GoLeer + "/gl/user/other/loginByThirdParty.do";
    //登录——手机登录
    public static final String LOGIN_BY_PHONE = GoLeer + "/gl/user/other/loginByPhone.do";
    //登录——密码登录
    public static final String LOGIN_BY_PASSWORD = GoLeer + "/gl/user/other/loginByPassword.do";
    //登录——token登录
    public static final String LOGIN_BY_TOKEN = GoLeer + "/gl/user/other/loginByToken.do";
    //版本更新
    public static final String GET_VERSION = GoLeer + "/gl/user/homePage/getVersion.do";
    //设置推送状态
    public static final String SET_BOOK_LIST = GoLeer + "/gl/user/other/setBookList.do";


    ///////////////////////////////////////////////////////////////////////////////////
//*******************************************我的模块*************************************
    ///////////////////////////////////////////////////////////////////////////////////

    //上传头像
    public static final String UP_LOAD_PERSON_PHOTO = GoLeer + "/gl/user/my/uploadPersonPhoto.do";
    //修改用户信息
    public static final String MODIFY_USER_INFO = GoLeer + "/gl/user/my/modifyUserInfo.do";
    //修改密码
    public static final String CHANGE_PASSWORD = GoLeer + "/gl/user/my/changePassword.do";
    //设置支付密码
    public static final String SET_PAYMENT_PASSWORD = GoLeer + "/gl/user/my/modifyUserInfo.do";
    //重置支付密码
    public static final String CHANGE_PAY_PASSWORD = GoLeer + "/gl/user/my/changePayPassword.do";
    //忘记支付密码
    public static final String RESET_PASSWORD = GoLeer + "/gl/user/my/resetPassword.do";
    //校验支付密码
    public static final String CHECK_PAY_PASSWORD = GoLeer + "/gl/user/my/checkPayPassword.do";
    //用户预付款金额
    public static final String GET_USER_PREPAY_AMOUNT = GoLeer + "/gl/user/my/getUserPrepayAmount.do";
    //查询商品银行卡
    public static final String GET_ORDER_PAY_ACCOUNT = GoLeer + "/gl/user/order/getOrderPayAccount.do";
    //添加地址
    public static final String ADD_ADDRESS = GoLeer + "/gl/user/my/addAddress.do";
    //删除地址
    public static final String DEL_ADDRESS = GoLeer + "/gl/user/my/delAddress.do";
    //修改地址
    public static final String EDIT_ADDRESS = GoLeer + "/gl/user/my/editAddress.do";
    //获取地址列表信息
    public static final String GET_ADDRESS_LIST = GoLeer + "/gl/user/my/getAddressList.do";
    //设置默认地址信息
    public static final String DEFAULT_ADDRESS = GoLeer + "/gl/user/my/defaultAddress.do";
    //获取最近的地址
    public static final String GET_NEAREST_ADDRESS = GoLeer + "/gl/user/my/getNearestAddress.do";
    //添加我的收藏信息
    public static final String ADD_MY_COLLECTION_INFO = GoLeer + "/gl/user/my/addMyCollectionInfo.do";
    //取消我的收藏信息
    public static final String DEL_MY_COLLECTION_INFO = GoLeer + "/gl/user/my/delMyCollectionInfo.do";
    //获取我的收藏列表信息
    public static final String GET_MY_COLLECTION_LIST = GoLeer + "/gl/user/my/getMyCollectionList.do";
    //手机绑定微信 / 支付宝
    public static final String BIND_THIRD_PHONE = GoLeer + "/gl/user/other/bindThirdPhone.do";
    //提交评论超市,判断是否可评价
    public static final String IS_COMMENT_INFO_FREE = GoLeer + "/gl/user/my/isCommentInfoFree.do";
    //评价查询成功后调用提交评价接口
    public static final String SET_COMMENT_INFO_FREE = GoLeer + "/gl/user/my/setCommentInfoFree.do";
    //提交评论超市,不判断是否可评价
    public static final String SET_COMMENT_INFO = GoLeer + "/gl/user/my/setCommentInfo.do";
    //设置用于提现的微信openid
    public static final String SET_WEI_XIN_COPY = GoLeer + "/gl/user/weiShop/setWeixinCopy.do";
    //微信提现
    public static final String SET_WEI_XIN_WITHDRAW_AMOUNT = GoLeer + "/gl/user/my/setWeiXinWithdrawAmount.do";
    //支付宝提现
    public static final String SET_ALIPAY_WITHDRAW_AMOUNT = GoLeer + "/gl/user/my/setAlipayWithdrawAmount.do";
    ///////////////////////////////////////////////////////////////////////////////////
//*******************************************商店模块*************************************
    ///////////////////////////////////////////////////////////////////////////////////

    //查询超市分享URL
    public static final String GET_WEI_CHART_SHARE_URL = GoLeer + "/gl/user/stores/getWeichartShareUrl.do";

    //获取超市相关评价信息
    public static final String GET_STORES_COMMENTS = GoLeer + "/gl/user/stores/getStoresComments.do";
    //超市模块——超市列表信息
    public static final String GET_STORES_LIST = GoLeer + "/gl/user/stores/getStoresList.do";
    //超市模块——超市详细信息
    public static final String GET_STORES_DETAIL = GoLeer + "/gl/user/stores/getStoresDetail.do";
    //获取商品相关类型信息
    public static final String GET_VENDER_GOODS_TYPE_INFO = GoLeer + "/gl/user/stores/getVenderGoodsTypeInfo.do";
    //商品模块-商品类型详细信息
    public static final String GET_GOODS_TYPE_INFO = GoLeer + "/gl/user/stores/getGoodsTypeInfo.do";
    //根据超市id获取类型列表
    public static final String GET_GOODS_TYPE_BY_STORES_ID = GoLeer + "/gl/user/stores/getGoodsTypeByStoresID.do";
    //根据父类型获取类型列表
    public static final String GET_GOODS_TYPE_BY_PARENT_TYPE = GoLeer + "/gl/user/stores/getGoodsTypeBYParentType.do";
    //通过类型ID号获取商品列表信息
    public static final String GET_GOODS_LIST_BY_TYPE_ID = GoLeer + "/gl/user/stores/getGoodsListByTypeID.do";
    //通过商品ID号获取商品详细信息
    public static final String GET_GOODS_DETAIL = GoLeer + "/gl/user/stores/getGoodsDetail.do";
    //通过超市ID号/含商品名称关键字获取搜索结果列表
    public static final String GET_SEARCH_RESULT_BY_STORES_ID = GoLeer + "/gl/user/stores/getSearchResultByStoresID.do";


    ///////////////////////////////////////////////////////////////////////////////////
//*******************************************订单模块*************************************
    ///////////////////////////////////////////////////////////////////////////////////

    //购物清单中使用的优惠卷列表
    public static final String DISCOUNT_COUPON = GoLeer + "/gl/user/order/getCouponByUserID.do";
    //生成订单
    public static final String GENERATE_ORDER = GoLeer + "/gl/user/order/generateOrder.do";
    //取消订单
    public static final String CANCEL_ORDER = GoLeer + "/gl/user/order/cancelOrder.do";
    //根据订单ID获取当时的订单信息
    public static final String GET_ONE_MORE_BY_ORDER_ID = GoLeer + "/gl/user/order/getOneMoreByOrderID.do";
    //设置金额支付方式，并生成支付凭证
    public static final String PAY_ORDER_INFO_BY_GOLEER = GoLeer + "/gl/user/order/payOrderInfoByGoleer.do";
    //个人中心——确认收货
    public static final String SET_ORDER_FINISH_STATUS = GoLeer + "/gl/user/order/setOrderFinishStatus.do";
    //个人中心——退货
    public static final String SET_ORDER_INVALID_STATUS = GoLeer + "/gl/user/order/setOrderInvalidStatus.do";

    //特定状态不能取消订单
    public static final String SET_ORDER_MATTER_STATUS = GoLeer + "/gl/user/order/setOrderMatterStatus.do";
    //支付宝下单
    public static final String GET_ORDER_INFO_FOR_AILPAY = GoLeer + "/gl/user/order/getOrderInfoForAlipay.do";
    //微信下单
    public static final String GET_ORDER_INFO_FOR_WEIXIN = GoLeer + "/gl/user/order/getOrderInfoForWeiXin.do";
    //获取订单列表信息
    public static final String GET_ORDER_BY_USER_ID = GoLeer + "/gl/user/order/getOrderByUserID.do";
    //获取订单确认信息
    public static final String GET_ORDER_DETAIL = GoLeer + "/gl/user/order/getOrderDetail.do";
    //查询订单待支付
    public static final String GET_ORDER_PAY_ACCOUNT_BY_ORDER_ID = GoLeer + "/gl/user/order/getOrderPayAccountByOrderID.do";


    ///////////////////////////////////////////////////////////////////////////////////
//*******************************************首页模块*************************************
    ///////////////////////////////////////////////////////////////////////////////////

    //获取首页栏目大图
    public static final String GET_BANNER_INFO = GoLeer + "/gl/user/homePage/getBannerInfo.do";

    //获取热门推荐的热门热词接口
    public static final String GET_HOT_WORD = GoLeer + "/gl/user/homePage/getHotWord.do";
    //获取猜你喜欢
    public static final String GET_LIKE_GOODS = GoLeer + "/gl/user/homePage/getLikeGoods.do";
    //扫码获取商品
    public static final String GET_SCAN_CODE = GoLeer + "/gl/user/other/getGoodsByBarCode.do";

    ///////////////////////////////////////////////////////////////////////////////////
//*******************************************搜索*************************************
    ///////////////////////////////////////////////////////////////////////////////////

    //根据超市id和商品名称获取首页搜索结果列表
    public static final String GET_SEARCH_RESULT = GoLeer + "/gl/user/homePage/getSearchResult.do";
    //根据商品id获取搜索结果
    public static final String GET_SEARCH_RESULT_BY_GOODS_ID = GoLeer + "/gl/user/homePage/getSearchResultByGoodsID.do";

    //删除最近搜索的搜索记录
    public static final String DELETE_RECENT_SEARCH_INFO = GoLeer + "/gl/user/homePage/deleteRecentSearchInfo.do";
    //获取热搜词列表
    public static final String GET_HOT_SEARCH_RESULT = GoLeer + "/gl/user/homePage/getHotSearchResult.do";
    //最近搜索
    public static final String GET_RECENT_SEARCH_INFO = GoLeer + "/gl/user/homePage/getRecentSearchInfo.do";

    ///////////////////////////////////////////////////////////////////////////////////
//*******************************************微购商城模块*************************************
    ///////////////////////////////////////////////////////////////////////////////////

    //根据id获取微购商城信息
    public static final String GET_WE_STORE_BY_ID = GoLeer + "/gl/user/weiShop/getWeiShopByID.do";
    //根据微购商城id获取微购商城商品列表信息
    public static final String GET_WE_GOODS_LIST = GoLeer + "/gl/user/weiShop/getWsGoodsList.do";
    //根据商品id获取商品详细信息
    public static final String GET_WS_GOODS_INFO_BY_ID = GoLeer + "/gl/user/weiShop/getWsGoodsInfoByID.do";
}
