// Stand-in for the shop's back-end (the /gl/user/... HTTP API the app posts to) and for WeChat's sign-in
// service (/sns/...): JDK HttpServer on 127.0.0.1, state in memory, seeded from data.json beside
// this class. SMS codes go to stdout.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {
    public static class User { public int userID, grade, points; public double money; public String phone, password, payPassword, token, userName, sex, personImage, registerTime, lastLoginDate, push = "1"; }
    public static class Connect { public int connectID, userID = -1; public String type, thirdPartyID, token; }
    public static class Store {
        public int storesID, saleNum, time, copyNum; public double doubleLat, doubleLng, range, minusFull, minusAmount; public boolean rest;
        public String storesName, logo, webFlag, address, phone, notice, info, licencePic, weixin, supportPayMode, defaultPayMode, officeTime,
                sendPay, dispatchPay, elemeUrl = "", meituanUrl = "", baiduUrl = "", dianpingUrl = "", ownerName, ownerImage;
    }
    public static class Goods {
        public int goodsID, storesID, typeID, stockNum, saleNum, discountGoodsID, discountType, discountNum, discountSm, favorableRate = 100;
        public String goodsName, price, discountPrice, discountMemo = "", smallPic, bigPic, threeDPic = "", brand, wt, unit, standard, madein,
                factory, burdening, dp, qs, barCode, detail;
        public List<String> pics = new ArrayList<>();
    }
    public static class Type { public int typeID, parentID; public String typeName, logo; }
    public static class Banner { public String bannerImg, bannerUrl, bannerTitle; }
    public static class Address { public int addressID, userID; public String contacts, telephone, province, city, district, towns, address, longitude, latitude; }
    public static class Collect { public int userID, storesID; }
    public static class Coupon { public int redPacketID, userID, storesID = -1, discount, minAmount; public String typeName, genTime, endTime; public boolean used; }
    public static class Comment {
        public int storesID, userID, orderID; public double evaluateScore, qualityScore, dispatchScore, serviceScore;
        public String userName, userImage, evaluateDate, evaluateContent; public List<Map<String, String>> picture = new ArrayList<>();
    }
    public static class Search { public int userID, storesID; public String word; public boolean deleted; }
    public static class Line { public int goodsID, typeID, discountID, num; public String goodsName, goodsStandard, goodsUnit, smallPic, oldPrice, price; }
    public static class Order {
        public int orderID, userID, storesID, addressID = -1, redPacketID = -1; public long createTime; public boolean storeCoupon;
        public double goodsAmount, dispatchAmount, couponAmount, minusAmount, realAmount; public List<Line> goods = new ArrayList<>();
        public String orderCode, orderStatusID = "0", payMode = "未支付", dispatchFlag, userMessage, orderTime, dispatchLinkMan, dispatchLinkTel, dispatchAddr, payTradeNo, matterInfo;
    }
    public static class Transaction { public int userID, orderID; public String storesName, payTime, payMoney, payMode, orderCode = "", payTradeNo, payStatus; }
    public static class Payment { public int userID, orderID; public double amount; public String tradeNo, mode; public boolean paid; }
    public static class Version { public String versionName, downloadUrl, content; }
    static class Fail extends RuntimeException { final String code; Fail(String code, String msg) { super(msg); this.code = code; } }
    interface Route { Object run(Req r); }

    public static final long PAY_LIMIT = 15 * 60 * 1000;
    static final String[] STATUS = {"待付款", "待接单", "配送中", "配送中", "纠纷处理中", "待自提", "", "已完成", "待评价", "已取消"};
    static final Map<String, String> MODES = map("0", "扫描提货", "1", "商家配送", "2", "购乐专送", "3", "快递配送");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // Served for every /img/ path: one blue pixel (#2E6FD8), apart from the app's orange and from white.
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mPQy78BAAJEAXbsl+AiAAAAAElFTkSuQmCC");

    public List<User> users = new ArrayList<>();
    public List<Connect> connects = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Type> types = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Collect> collections = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Search> searches = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Transaction> transactions = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public Map<String, Integer> hotWords = new LinkedHashMap<>();
    public Map<String, String> dispatchFees = new HashMap<>();
    public Coupon newUserCoupon;
    public Version version;
    private transient HttpServer http;
    private transient String base;
    private transient int seq = 1000;
    private transient Map<String, String> sms = new HashMap<>(), pending = new HashMap<>();
    private transient Map<String, byte[]> files = new HashMap<>();
    private transient Map<String, Route> routes = new HashMap<>();

    private ShopServer() {
    }

    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        String json = new String(read(ShopServer.class.getResourceAsStream("data.json")), UTF_8);
        ShopServer s = GSON.fromJson(json.replace("\"/", "\"" + base + "/"), ShopServer.class);
        s.http = http;
        s.base = base;
        s.files.put(s.version.downloadUrl.substring(base.length()), "stand-in apk".getBytes(UTF_8));
        s.routes();
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in shop server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** Payment provider's notice that a trade (order or recharge) was paid; only tests call it. */
    public synchronized boolean notifyPaid(String tradeNo) {
        Payment p = find(payments, x -> x.tradeNo.equals(tradeNo) && !x.paid);
        Order o = p == null ? null : find(orders, x -> x.orderID == p.orderID);
        if (p == null || o != null && !"0".equals(o.orderStatusID)) return false;
        p.paid = true;
        if (o != null) {
            paid(o, p.mode, p.tradeNo);
        } else {
            User u = find(users, x -> x.userID == p.userID);
            u.money = round(u.money + p.amount);
            record(u.userID, null, "余额充值", money(p.amount), p.mode, p.tradeNo, "充值成功");
        }
        return true;
    }

    private void routes() {
        on("other/getIdentifyCode", this::getIdentifyCode);
        on("other/loginByPhone", r -> login(codeUser(r, true)));
        on("other/loginByPassword", this::loginByPassword);
        on("other/loginByToken", r -> profile(auth(r)));
        on("other/loginByThirdParty", this::loginByThirdParty);
        on("other/bindThirdPhone", this::bindThirdPhone);
        on("other/getGoodsByBarCode", r -> goodsJson(need(find(goods, g -> g.barCode != null && g.barCode.equals(r.s("barCode"))), "未找到该商品")));
        on("other/setBookList", r -> { auth(r).push = r.s("status", "1"); return null; });
        on("my/uploadPersonPhoto", this::uploadPersonPhoto);
        on("my/modifyUserInfo", this::modifyUserInfo);
        on("my/changePassword", this::changePassword);
        on("my/changePayPassword", this::changePayPassword);
        on("my/resetPassword", this::resetPassword);
        on("my/checkPayPassword", r -> { checkPay(auth(r), r.s("payPassword")); return null; });
        on("my/getAddressList", r -> { User u = auth(r); return filter(addresses, a -> a.userID == u.userID); });
        on("my/addAddress", this::addAddress);
        on("my/editAddress", r -> { fill(address(auth(r), r.i("addressID")), r); return null; });
        on("my/delAddress", r -> { addresses.remove(address(auth(r), r.i("addressID"))); return null; });
        on("my/getMyCollectionList", this::getMyCollectionList);
        on("my/addMyCollectionInfo", this::addMyCollectionInfo);
        on("my/delMyCollectionInfo", this::delMyCollectionInfo);
        on("my/isCommentInfoFree", r -> { auth(r); store(r.i("storesID")); return map("result", "OK"); });
        on("my/setCommentInfo", this::setCommentInfo);
        on("my/setCommentInfoFree", r -> { comment(r, auth(r), store(r.i("storesID")).storesID, 0); return reply("0", "感谢您的评价", null); });
        on("my/getUserPrepayAmount", this::getUserPrepayAmount);
        on("my/setAlipayWithdrawAmount", r -> withdraw(r, "支付宝", r.s("payAccount")));
        on("my/setWeiXinWithdrawAmount", r -> withdraw(r, "微信", r.s("openid")));
        on("homePage/getBannerInfo", r -> banners);
        on("homePage/getHotWord", r -> map("hotWord", hot(-1).stream().findFirst().orElse("")));
        on("homePage/getHotSearchResult", r -> words(hot(r.i("storesID")).stream(), r));
        on("homePage/getRecentSearchInfo", this::getRecentSearchInfo);
        on("homePage/deleteRecentSearchInfo", this::deleteRecentSearchInfo);
        on("homePage/getLikeGoods", this::getLikeGoods);
        on("homePage/getSearchResult", this::getSearchResult);
        on("homePage/getSearchResultByGoodsID", this::getSearchResultByGoodsID);
        on("homePage/getVersion", r -> version);
        on("stores/getGoodsTypeInfo", this::getGoodsTypeInfo);
        on("stores/getGoodsTypeBYParentType", r -> filter(types, t -> t.parentID == r.i("typeID")));
        on("stores/getGoodsListByTypeID", this::getGoodsListByTypeID);
        on("stores/getStoresList", r -> storeRows(stores.stream(), r, null));
        on("stores/getStoresDetail", this::getStoresDetail);
        on("stores/getVenderGoodsTypeInfo", this::getVenderGoodsTypeInfo);
        on("stores/getGoodsTypeByStoresID", this::getGoodsTypeByStoresID);
        on("stores/getGoodsDetail", r -> goodsJson(goods(r.i("goodsID"))));
        on("stores/getSearchResultByStoresID", this::getSearchResultByStoresID);
        on("stores/getStoresComments", r -> { List<Comment> l = filter(comments, c -> c.storesID == r.i("storesID")); Collections.reverse(l); return page(l, r); });
        on("stores/getWeichartShareUrl", r -> map("accessUrl", base + "/share?type=" + r.s("type") + "&storesID=" + r.i("storesID") + "&goodsID=" + r.i("goodsID")));
        on("weiShop/getWeiShopByID", r -> { Store s = store(r.i("id")); return map("imageUrl", s.logo, "weiShopName", s.storesName, "weixin", s.weixin, "personImage", s.ownerImage, "userName", s.ownerName); });
        on("weiShop/getWsGoodsList", r -> filter(goods, g -> g.storesID == store(r.i("id")).storesID).stream().map(this::wsGoods).collect(Collectors.toList()));
        on("weiShop/getWsGoodsInfoByID", r -> wsGoods(goods(r.i("goodsID"))));
        on("weiShop/setWeixinCopy", r -> { store(r.i("id")).copyNum++; return null; });
        on("order/calculateShoppingCartResult", r -> { User u = auth(r); return cart(quote(u, r, store(r.i("storesID")), items(r.s("goodsList")), r.s("dispatchFlag"), true), u); });
        on("order/generateOrder", this::generateOrder);
        on("order/getOrderByUserID", this::getOrderByUserID);
        on("order/getOrderDetail", this::getOrderDetail);
        on("order/getOneMoreByOrderID", this::getOneMoreByOrderID);
        on("order/cancelOrder", this::cancelOrder);
        on("order/setOrderInvalidStatus", r -> { Order o = unpaid(auth(r), r); release(o); return null; });
        on("order/setOrderMatterStatus", this::setOrderMatterStatus);
        on("order/setOrderFinishStatus", this::setOrderFinishStatus);
        on("order/payOrderInfoByBalance", this::payOrderInfoByBalance);
        on("order/getOrderInfoForAlipay", r -> { User u = auth(r); Order o = unpaid(u, r); return alipay(pay(u, o, o.realAmount, "支付宝支付"), store(o.storesID).storesName); });
        on("order/getOrderInfoForWeiXin", r -> { User u = auth(r); Order o = unpaid(u, r); return weixin(pay(u, o, o.realAmount, "微信支付")); });
        on("order/getOrderPayAccount", this::getOrderPayAccount);
        on("order/getOrderPayAccountByOrderID", this::getOrderPayAccountByOrderID);
        on("order/getCouponByUserID", r -> { User u = auth(r); return filter(coupons, c -> usable(c, u, r.i("storesID"), Double.MAX_VALUE)); });
    }

    private void on(String path, Route route) {
        routes.put("/gl/user/" + path + ".do", route);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] out;
        if ("GET".equals(ex.getRequestMethod())) {
            out = path.startsWith("/img/") ? PNG : files.get(path);
            type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
        } else {
            out = GSON.toJson(call(path, new Req(ex))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private synchronized Object call(String path, Req r) {
        if (path.startsWith("/sns/")) return sns(path, r);
        Route route = routes.get(path);
        if (route == null) return reply("404", "没有这个接口: " + path, null);
        long now = System.currentTimeMillis();
        for (Order o : orders) if ("0".equals(o.orderStatusID) && now > o.createTime + PAY_LIMIT) release(o);
        try {
            Object data = route.run(r);
            return data instanceof Map && ((Map<?, ?>) data).containsKey("code") ? data : reply("0", "成功", data);
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return reply("500", String.valueOf(e), null);
        }
    }

    /**
     * Stand-in for WeChat's sign-in service (api.weixin.qq.com/sns/...), answered in WeChat's own
     * shape: a code gives the openid "wx-" + code and an access token for it; the token gives that
     * openid's nickname and head image.
     */
    private Object sns(String path, Req r) {
        String code = r.s("code"), openid = r.s("openid", "");
        // Unlike WeChat's access_token call, which also needs appid, secret and grant_type and
        // accepts each code only once, any code works here any number of times and appid and
        // secret are never read; the answer also lacks the refresh_token and scope fields WeChat
        // sends.
        if (path.equals("/sns/oauth2/access_token") && code != null) return map("access_token", "at-wx-" + code, "openid", "wx-" + code, "expires_in", 7200);
        if (path.equals("/sns/userinfo") && ("at-" + openid).equals(r.s("access_token"))) {
            // WeChat's userinfo also returns sex, province, city, country, privilege and, where
            // bound, unionid; only openid, nickname and headimgurl come back here.
            return map("openid", openid, "nickname", "微信用户" + openid.substring(3), "headimgurl", base + "/img/" + openid + ".png");
        }
        // Both failures get errcode 40029 here, which WeChat uses for an invalid code; there a bad
        // or expired access token gets a different errcode.
        return map("errcode", 40029, "errmsg", "invalid code or token");
    }

    // ---- users ----

    private Object getIdentifyCode(Req r) {
        String phone = r.s("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Fail("1", "请输入正确的手机号");
        String code = String.format("%06d", new Random().nextInt(1000000));
        sms.put(phone, code);
        pending.put(phone, code);
        System.out.println("[shop server] SMS code for " + phone + ": " + code);
        return reply("0", "验证码已发送", null);
    }

    private User codeUser(Req r, boolean register) {
        String phone = r.s("phone", "");
        if (!pending.containsKey(phone) || !pending.get(phone).equals(r.s("identify"))) throw new Fail("1", "验证码错误");
        pending.remove(phone);
        User u = find(users, x -> phone.equals(x.phone));
        if (u == null && !register) throw new Fail("1", "该手机号尚未注册");
        return u != null ? u : register(phone);
    }

    private User register(String phone) {
        User u = new User();
        u.userID = ++seq;
        u.phone = phone;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.userName = "用户" + phone.substring(7);
        u.sex = "保密";
        u.personImage = base + "/img/avatar.png";
        u.registerTime = now();
        users.add(u);
        if (newUserCoupon != null) {
            Coupon c = GSON.fromJson(GSON.toJson(newUserCoupon), Coupon.class);
            c.redPacketID = ++seq;
            c.userID = u.userID;
            c.genTime = now().substring(0, 10);
            coupons.add(c);
        }
        return u;
    }

    private Object login(User u) {
        u.lastLoginDate = now();
        return profile(u);
    }

    private JsonObject profile(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.remove("payPassword");
        o.addProperty("money", money(u.money));
        o.addProperty("coupon", filter(coupons, c -> usable(c, u, -1, Double.MAX_VALUE)).size());
        o.addProperty("passwordFlag", u.password == null ? "0" : "1");
        o.addProperty("payPasswordFlag", u.payPassword == null ? "0" : "1");
        return o;
    }

    private User auth(Req r) {
        String token = r.s("token");
        int id = r.i("userID");
        return need(find(users, u -> u.token.equals(token) && (id <= 0 || u.userID == id)), "登录已失效，请重新登录");
    }

    private Object loginByPassword(Req r) {
        User u = find(users, x -> x.phone.equals(r.s("phone")));
        if (u == null || u.password == null || !u.password.equals(r.s("password"))) throw new Fail("1", "手机号或密码错误");
        return login(u);
    }

    private Object loginByThirdParty(Req r) {
        String type = need(r.s("type"), "登录类型错误"), id = need(r.s("thirdPartyID"), "第三方账号错误");
        Connect c = find(connects, x -> x.type.equals(type) && x.thirdPartyID.equals(id));
        if (c == null) {
            c = new Connect();
            c.connectID = ++seq;
            c.type = type;
            c.thirdPartyID = id;
            c.token = UUID.randomUUID().toString().replace("-", "");
            connects.add(c);
        }
        int userID = c.userID;
        JsonObject o = userID == -1 ? new JsonObject() : (JsonObject) login(find(users, u -> u.userID == userID));
        o.addProperty("userID", userID);
        o.addProperty("connectID", c.connectID);
        if (userID == -1) o.addProperty("token", c.token);
        return o;
    }

    private Object bindThirdPhone(Req r) {
        Connect c = need(find(connects, x -> x.connectID == r.i("connectID") && x.token.equals(r.s("token"))), "绑定已失效，请重新登录");
        User u = codeUser(r, true);
        c.userID = u.userID;
        return login(u);
    }

    private Object uploadPersonPhoto(Req r) {
        User u = auth(r);
        u.personImage = save(need(r.files.isEmpty() ? null : r.files.values().iterator().next(), "请选择头像"));
        return map("personImage", u.personImage);
    }

    private Object modifyUserInfo(Req r) {
        User u = auth(r);
        String name = r.s("userName"), pay = r.s("payPassword");
        if (name != null && (name.trim().isEmpty() || name.length() > 16)) throw new Fail("1", "用户名须为1-16个字");
        if (pay != null && u.payPassword != null) throw new Fail("1", "已设置支付密码，请修改支付密码");
        if (name != null) u.userName = name.trim();
        if (pay != null) u.payPassword = payPassword(pay);
        return null;
    }

    private Object changePassword(Req r) {
        User u = auth(r);
        if (u.password == null) throw new Fail("1", "尚未设置登录密码，请用忘记密码设置");
        if (!u.password.equals(r.s("oldPassword"))) throw new Fail("1", "原密码错误");
        u.password = loginPassword(r.s("newPassword"));
        return null;
    }

    private Object changePayPassword(Req r) {
        User u = auth(r);
        if (u.payPassword == null) throw new Fail("1", "尚未设置支付密码");
        if (!u.payPassword.equals(r.s("oldPayPassword"))) throw new Fail("1", "原支付密码错误");
        u.payPassword = payPassword(r.s("newPayPassword"));
        return null;
    }

    private Object resetPassword(Req r) {
        boolean pay = "1".equals(r.s("type"));
        String p = pay ? payPassword(r.s("password")) : loginPassword(r.s("password"));
        User u = codeUser(r, false);
        if (pay) u.payPassword = p;
        else u.password = p;
        return null;
    }

    private static String payPassword(String p) {
        if (p == null || !p.matches("\\d{6}")) throw new Fail("1", "支付密码须为6位数字");
        return p;
    }

    private static String loginPassword(String p) {
        if (p == null || p.length() < 6 || p.length() > 20) throw new Fail("1", "密码须为6-20位");
        return p;
    }

    private static void checkPay(User u, String p) {
        if (u.payPassword == null) throw new Fail("1", "请先设置支付密码");
        if (!u.payPassword.equals(p)) throw new Fail("1", "支付密码错误");
    }

    // ---- addresses, collections ----

    private Address address(User u, int id) {
        return need(find(addresses, a -> a.addressID == id && a.userID == u.userID), "收货地址不存在");
    }

    private Object addAddress(Req r) {
        Address a = new Address();
        a.userID = auth(r).userID;
        fill(a, r);
        a.addressID = ++seq;
        addresses.add(a);
        return map("addressID", a.addressID);
    }

    private static void fill(Address a, Req r) {
        String contacts = r.s("contacts", a.contacts), telephone = r.s("telephone", a.telephone), address = r.s("address", a.address);
        if (contacts == null || contacts.isEmpty() || telephone == null || telephone.isEmpty() || address == null || address.isEmpty()) {
            throw new Fail("1", "请填写完整的收货信息");
        }
        a.contacts = contacts;
        a.telephone = telephone;
        a.address = address;
        a.province = r.s("province", a.province);
        a.city = r.s("city", a.city);
        a.district = r.s("district", a.district);
        a.towns = r.s("towns", a.towns);
        a.longitude = r.s("longitude", a.longitude);
        a.latitude = r.s("latitude", a.latitude);
    }

    private Object getMyCollectionList(Req r) {
        User u = auth(r);
        return filter(collections, c -> c.userID == u.userID).stream().map(c -> storeJson(store(c.storesID), r)).collect(Collectors.toList());
    }

    private Object addMyCollectionInfo(Req r) {
        User u = auth(r);
        Store s = store(r.i("storesID"));
        if (find(collections, c -> c.userID == u.userID && c.storesID == s.storesID) != null) throw new Fail("1", "已收藏过该店铺");
        Collect c = new Collect();
        c.userID = u.userID;
        c.storesID = s.storesID;
        collections.add(c);
        return null;
    }

    private Object delMyCollectionInfo(Req r) {
        User u = auth(r);
        if (!collections.removeIf(c -> c.userID == u.userID && c.storesID == r.i("storesID"))) throw new Fail("1", "未收藏该店铺");
        return new ArrayList<>();
    }

    // ---- stores, goods, search ----

    private Store store(int id) {
        return need(find(stores, s -> s.storesID == id), "店铺不存在");
    }

    private Goods goods(int id) {
        return need(find(goods, g -> g.goodsID == id), "商品不存在");
    }

    private JsonObject storeJson(Store s, Req r) {
        List<Comment> cs = filter(comments, c -> c.storesID == s.storesID);
        JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
        o.addProperty("venderScore", avg(cs, c -> c.evaluateScore));
        o.addProperty("qualityScore", avg(cs, c -> c.qualityScore));
        o.addProperty("dispatchScore", avg(cs, c -> c.dispatchScore));
        o.addProperty("serviceScore", avg(cs, c -> c.serviceScore));
        o.addProperty("evaluateNum", cs.size());
        o.addProperty("distance", String.format(Locale.US, "%.2f", km(s, r)));
        o.addProperty("isOpen", open(s) ? "0" : "1");
        return o;
    }

    private static boolean open(Store s) {
        String t = new SimpleDateFormat("HH:mm").format(new Date());
        String[] hours = s.officeTime.split("-");
        return !s.rest && t.compareTo(hours[0]) >= 0 && t.compareTo(hours[1]) < 0;
    }

    private static double avg(List<Comment> l, Function<Comment, Double> f) {
        return l.isEmpty() ? 5.0 : Math.round(l.stream().mapToDouble(f::apply).average().getAsDouble() * 10) / 10.0;
    }

    private static double km(Store s, Req r) {
        double rad = Math.PI / 180, lat = r.d("latitude", 41.745058), lng = r.d("longitude", 123.457264);
        double a = Math.pow(Math.sin((s.doubleLat - lat) * rad / 2), 2)
                + Math.cos(lat * rad) * Math.cos(s.doubleLat * rad) * Math.pow(Math.sin((s.doubleLng - lng) * rad / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private List<Object> storeRows(Stream<Store> st, Req r, Function<Store, List<Goods>> goodsOf) {
        List<Store> l = st.collect(Collectors.toList());
        if ("sale".equals(r.s("type"))) l.sort(Comparator.comparingInt(s -> -s.saleNum));
        if ("dist".equals(r.s("type"))) l.sort(Comparator.comparingDouble(s -> km(s, r)));
        return page(l, r).stream().map(s -> {
            JsonObject o = storeJson(s, r);
            if (goodsOf != null) o.add("goods", GSON.toJsonTree(goodsOf.apply(s)));
            return o;
        }).collect(Collectors.toList());
    }

    private Object getStoresDetail(Req r) {
        JsonObject o = storeJson(store(r.i("storesID")), r);
        o.addProperty("collectFlag", find(collections, c -> c.userID == r.i("userID") && c.storesID == r.i("storesID")) == null ? "0" : "1");
        return o;
    }

    private JsonObject goodsJson(Goods g) {
        JsonObject o = GSON.toJsonTree(g).getAsJsonObject();
        Type t = find(types, x -> x.typeID == g.typeID);
        o.addProperty("typeName", t == null ? "" : t.typeName);
        return o;
    }

    private Object wsGoods(Goods g) {
        List<Object> pics = g.pics.stream().map(p -> map("picUrl", p)).collect(Collectors.toList());
        return map("goodsID", g.goodsID, "goodsName", g.goodsName, "detail", g.detail, "price", g.price, "imageUrl", g.bigPic, "picList", pics);
    }

    private Object getGoodsTypeInfo(Req r) {
        List<Type> top = filter(types, t -> t.parentID == 0);
        if (r.s("num") != null) return top.subList(0, Math.max(0, Math.min(r.i("num"), top.size())));
        Type more = new Type();
        more.typeID = -1;
        more.typeName = "更多";
        more.logo = base + "/img/type_more.png";
        List<Type> l = new ArrayList<>(top.subList(0, Math.min(7, top.size())));
        l.add(more);
        return l;
    }

    private Object getGoodsListByTypeID(Req r) {
        int id = r.i("typeID");
        List<Goods> l = filter(goods, g -> g.typeID == id || find(types, t -> t.typeID == g.typeID && t.parentID == id) != null);
        l.sort(Comparator.comparingDouble(g -> km(store(g.storesID), r)));
        return page(l, r);
    }

    private Object getVenderGoodsTypeInfo(Req r) {
        int want = r.i("typeIDStr");
        Set<Integer> ids = goods.stream().filter(g -> g.storesID == r.i("storesID")).map(g -> g.typeID).collect(Collectors.toSet());
        List<Type> l = filter(types, t -> ids.contains(t.typeID));
        l.sort(Comparator.comparingInt(t -> t.typeID == want || t.parentID == want ? 0 : 1));
        return l;
    }

    private Object getGoodsTypeByStoresID(Req r) {
        int tid = r.i("typeID"), top = r.i("topGoodsID");
        List<Goods> l = filter(goods, g -> g.storesID == r.i("storesID") && (tid == 0 || g.typeID == tid));
        l.sort(Comparator.comparingInt(g -> g.goodsID == top ? 0 : 1));
        Type t = find(types, x -> x.typeID == tid);
        return Collections.singletonList(map("typeID", tid, "typeName", t == null ? "全部" : t.typeName, "goods", page(l, r)));
    }

    private void remember(int userID, int storesID, String word) {
        if (word.isEmpty()) return;
        Search s = new Search();
        s.userID = userID;
        s.storesID = storesID;
        s.word = word;
        searches.add(s);
    }

    private List<String> hot(int storesID) {
        Map<String, Integer> count = new HashMap<>(storesID == -1 ? hotWords : Collections.<String, Integer>emptyMap());
        for (Search s : searches) if (s.storesID == storesID) count.merge(s.word, 1, Integer::sum);
        List<String> l = new ArrayList<>(count.keySet());
        l.sort(Comparator.comparingInt(w -> -count.get(w)));
        goods.stream().filter(g -> g.storesID == storesID).sorted(Comparator.comparingInt(g -> -g.saleNum)).forEach(g -> l.add(g.goodsName));
        return l;
    }

    private static List<Object> words(Stream<String> words, Req r) {
        return words.distinct().limit(r.i("rows") > 0 ? r.i("rows") : 10).map(w -> map("searchWord", w)).collect(Collectors.toList());
    }

    private Object getRecentSearchInfo(Req r) {
        List<Search> l = filter(searches, s -> s.userID == r.i("userID") && s.storesID == r.i("storesID") && !s.deleted);
        Collections.reverse(l);
        return words(l.stream().map(s -> s.word), r);
    }

    private Object deleteRecentSearchInfo(Req r) {
        User u = auth(r);
        String storesID = r.s("storesID");
        for (Search s : searches) if (s.userID == u.userID && (storesID == null || s.storesID == r.i("storesID"))) s.deleted = true;
        return null;
    }

    private Object getLikeGoods(Req r) {
        Set<Integer> liked = new HashSet<>();
        for (Order o : orders) if (o.userID == r.i("userID")) for (Line l : o.goods) liked.add(l.typeID);
        List<Goods> l = new ArrayList<>(goods);
        l.sort(Comparator.comparingInt((Goods g) -> liked.contains(g.typeID) ? 0 : 1).thenComparingInt(g -> -g.saleNum));
        return page(l, r);
    }

    private Object getSearchResult(Req r) {
        String w = r.s("searchName", "").trim();
        remember(r.i("userID"), -1, w);
        Function<Store, List<Goods>> match = s -> filter(goods, g -> g.storesID == s.storesID && g.goodsName.contains(w));
        return storeRows(stores.stream().filter(s -> s.storesName.contains(w) || !match.apply(s).isEmpty()), r, match);
    }

    private Object getSearchResultByGoodsID(Req r) {
        Goods g0 = goods(r.i("goodsID"));
        Function<Store, List<Goods>> same = s -> filter(goods, g -> g.storesID == s.storesID
                && (g0.barCode != null ? g0.barCode.equals(g.barCode) : g0.goodsName.equals(g.goodsName)));
        return storeRows(stores.stream().filter(s -> !same.apply(s).isEmpty()), r, same);
    }

    private Object getSearchResultByStoresID(Req r) {
        String w = r.s("searchName", "").trim();
        int sid = store(r.i("storesID")).storesID;
        remember(r.i("userID"), sid, w);
        return page(filter(goods, g -> g.storesID == sid && g.goodsName.contains(w)), r);
    }

    // ---- comments ----

    private void comment(Req r, User u, int storesID, int orderID) {
        Comment c = new Comment();
        c.storesID = storesID;
        c.userID = u.userID;
        c.orderID = orderID;
        c.userName = u.userName;
        c.userImage = u.personImage;
        c.evaluateDate = now();
        c.evaluateContent = r.s("venderCommentInfo", "");
        c.qualityScore = score(r, "qualityScore");
        c.dispatchScore = score(r, "dispatchScore");
        c.serviceScore = score(r, "serviceScore");
        c.evaluateScore = Math.round((c.qualityScore + c.dispatchScore + c.serviceScore) / 3 * 10) / 10.0;
        for (byte[] f : r.files.values()) c.picture.add(map("picurl", save(f)));
        comments.add(c);
    }

    private static double score(Req r, String key) {
        double d = r.d(key, 0);
        if (d < 1 || d > 5) throw new Fail("1", "请先评分");
        return d;
    }

    private Object setCommentInfo(Req r) {
        User u = auth(r);
        Order o = order(u, r.i("orderID"));
        if (!"8".equals(o.orderStatusID)) throw new Fail("1", "该订单不能评价");
        comment(r, u, o.storesID, o.orderID);
        o.orderStatusID = "7";
        return null;
    }

    // ---- cart and orders ----

    private static List<int[]> items(String s) {
        List<int[]> l = new ArrayList<>();
        for (String o : s == null ? new String[0] : s.split("}")) {
            Matcher g = Pattern.compile("goodsID\\W+(\\d+)").matcher(o), n = Pattern.compile("buyNum\\W+(\\d+)").matcher(o);
            if (g.find() && n.find()) l.add(new int[]{Integer.parseInt(g.group(1)), Integer.parseInt(n.group(1))});
        }
        return l;
    }

    private Order quote(User u, Req r, Store s, List<int[]> items, String flag, boolean check) {
        if (items.isEmpty()) throw new Fail("1", "购物车是空的");
        Order o = new Order();
        o.userID = u.userID;
        o.storesID = s.storesID;
        o.dispatchFlag = flag;
        o.addressID = r.i("addressID");
        o.redPacketID = r.i("redPacketID");
        for (int[] it : items) {
            Goods g = find(goods, x -> x.goodsID == it[0] && x.storesID == s.storesID);
            if (g == null || g.stockNum < it[1] || it[1] < 1) throw new Fail("2", (g == null ? "商品" : g.goodsName) + "库存不足");
            Line l = new Line();
            l.goodsID = g.goodsID;
            l.typeID = g.typeID;
            l.num = it[1];
            l.goodsName = g.goodsName;
            l.goodsStandard = g.standard;
            l.goodsUnit = g.unit;
            l.smallPic = g.smallPic;
            l.oldPrice = g.discountPrice;
            l.price = g.price;
            o.goods.add(l);
            o.goodsAmount = round(o.goodsAmount + Double.parseDouble(g.price) * it[1]);
        }
        if (!Arrays.asList(s.supportPayMode.split("#")).contains(flag)) throw new Fail("1", "请选择配送方式");
        boolean send = !"0".equals(flag);
        o.dispatchAmount = !send ? 0 : Double.parseDouble("1".equals(flag) ? s.dispatchPay : dispatchFees.get(flag));
        if (send && check && o.goodsAmount < Double.parseDouble(s.sendPay)) throw new Fail("1", "起送费未满" + s.sendPay);
        if (o.addressID != -1) {
            Address a = address(u, o.addressID);
            if (send && check && s.range > 0 && Req.parse(a.latitude, 0) != 0 && km(s, new Req(map("latitude", a.latitude, "longitude", a.longitude))) > s.range) {
                throw new Fail("1", "超出配送范围");
            }
            o.dispatchLinkMan = a.contacts;
            o.dispatchLinkTel = a.telephone;
            o.dispatchAddr = String.join("", Stream.of(a.province, a.city, a.district, a.towns, a.address).filter(Objects::nonNull).toArray(String[]::new));
        }
        if (s.minusFull > 0 && o.goodsAmount >= s.minusFull) o.minusAmount = s.minusAmount;
        if (o.redPacketID != -1) {
            Coupon c = find(coupons, x -> x.redPacketID == o.redPacketID);
            if (c == null || !usable(c, u, s.storesID, o.goodsAmount)) throw new Fail("1", "该优惠券不可用");
            o.couponAmount = c.discount;
            o.storeCoupon = c.storesID != -1;
        }
        o.realAmount = Math.max(0, round(o.goodsAmount + o.dispatchAmount - o.minusAmount - o.couponAmount));
        return o;
    }

    private static boolean usable(Coupon c, User u, int storesID, double amount) {
        return c.userID == u.userID && !c.used && c.endTime.compareTo(now()) >= 0
                && (c.storesID == -1 || storesID == -1 || c.storesID == storesID) && amount >= c.minAmount;
    }

    private Map<String, Object> cart(Order o, User u) {
        Map<String, Object> m = map("goodsList", o.goods, "dispatchPay", money(o.dispatchAmount), "goodsAmount", money(o.goodsAmount),
                "amount", money(o.realAmount), "redPacketNum", filter(coupons, c -> usable(c, u, o.storesID, o.goodsAmount)).size());
        if (o.minusAmount > 0) m.put("minusInfo", map("minusAmount", money(o.minusAmount)));
        return m;
    }

    private Object generateOrder(Req r) {
        User u = auth(r);
        Store s = store(r.i("storesID"));
        Order o = quote(u, r, s, items(r.s("goodsList")), r.s("dispatchFlag"), true);
        if (!open(s)) throw new Fail("1", "商家休息中，暂不接单");
        if (!"0".equals(o.dispatchFlag) && o.addressID == -1) throw new Fail("1", "请选择收货地址");
        if ("0".equals(o.dispatchFlag)) {
            o.dispatchLinkMan = u.userName;
            o.dispatchLinkTel = u.phone;
            o.dispatchAddr = s.address;
        }
        o.orderID = ++seq;
        o.createTime = System.currentTimeMillis();
        o.orderTime = now();
        o.orderCode = "GL" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + o.orderID;
        o.userMessage = r.s("userMessage", "-");
        for (Line l : o.goods) goods(l.goodsID).stockNum -= l.num;
        if (o.redPacketID != -1) find(coupons, c -> c.redPacketID == o.redPacketID).used = true;
        orders.add(o);
        return map("orderID", o.orderID);
    }

    private Order order(User u, int id) {
        return need(find(orders, o -> o.orderID == id && o.userID == u.userID), "订单不存在");
    }

    private Order unpaid(User u, Req r) {
        Order o = order(u, r.i("orderID"));
        if (!"0".equals(o.orderStatusID)) throw new Fail("1", "订单已支付或已失效");
        return o;
    }

    private static String status(Order o) {
        return "9".equals(o.orderStatusID) && !"未支付".equals(o.payMode) ? "已退款" : STATUS[Integer.parseInt(o.orderStatusID)];
    }

    private Object getOrderByUserID(Req r) {
        User u = auth(r);
        String type = r.s("type", "all");
        List<Order> l = filter(orders, o -> o.userID == u.userID && ("inProgress".equals(type) ? "012345".contains(o.orderStatusID)
                : "wait".equals(type) ? "8".equals(o.orderStatusID)
                : !"refund".equals(type) || "已退款".equals(status(o))));
        Collections.reverse(l);
        return page(l, r).stream().map(o -> {
            Store s = store(o.storesID);
            return map("orderID", o.orderID, "storesID", s.storesID, "storesName", s.storesName, "logo", s.logo, "webFlag", s.webFlag,
                    "orderStatusID", o.orderStatusID, "orderStatus", status(o), "total", o.goods.stream().mapToInt(x -> x.num).sum(),
                    "realAmount", money(o.realAmount), "goods", o.goods);
        }).collect(Collectors.toList());
    }

    private Object getOrderDetail(Req r) {
        Order o = order(auth(r), r.i("orderID"));
        Store s = store(o.storesID);
        long remain = Math.max(0, o.createTime + PAY_LIMIT - System.currentTimeMillis()) / 1000;
        return map("orderID", o.orderID, "orderCode", o.orderCode, "orderTime", o.orderTime, "orderStatusID", o.orderStatusID, "orderStatus", status(o),
                "logo", s.logo, "storesName", s.storesName, "storesLinkTel", s.phone, "storesAddress", s.address, "payMode", o.payMode,
                "userMessage", o.userMessage, "goods", o.goods, "goleerRedPacket", o.storeCoupon ? "" : money(o.couponAmount),
                "storesRedPacket", o.storeCoupon ? money(o.couponAmount) : "", "minusAmount", money(o.minusAmount),
                "dispatchAmount", money(o.dispatchAmount), "totalAmount", money(o.goodsAmount + o.dispatchAmount),
                "discountAmount", money(o.couponAmount + o.minusAmount), "realAmount", money(o.realAmount),
                "dispatchMode", MODES.get(o.dispatchFlag), "dispatchLinkMan", o.dispatchLinkMan, "dispatchLinkTel", o.dispatchLinkTel,
                "dispatchAddr", o.dispatchAddr, "remainTime", "0".equals(o.orderStatusID) ? String.valueOf(remain) : "");
    }

    private Object getOneMoreByOrderID(Req r) {
        User u = auth(r);
        Order old = order(u, r.i("orderID"));
        Store s = store(old.storesID);
        List<String> modes = Arrays.asList(s.supportPayMode.split("#"));
        List<int[]> items = old.goods.stream().map(l -> new int[]{l.goodsID, l.num}).collect(Collectors.toList());
        Order o = quote(u, new Req(map("addressID", r.s("addressID", "-1"))), s, items, modes.contains(old.dispatchFlag) ? old.dispatchFlag : modes.get(0), false);
        Map<String, Object> m = cart(o, u);
        m.put("supportPayMode", s.supportPayMode);
        m.put("dispatchFlag", old.dispatchFlag);
        m.put("calculateGoodsList", items.stream().map(i -> map("goodsID", i[0], "buyNum", i[1])).collect(Collectors.toList()));
        return m;
    }

    private void release(Order o) {
        o.orderStatusID = "9";
        for (Line l : o.goods) goods(l.goodsID).stockNum += l.num;
        coupons.stream().filter(c -> c.redPacketID == o.redPacketID).forEach(c -> c.used = false);
    }

    private Object cancelOrder(Req r) {
        User u = auth(r);
        Order o = order(u, r.i("orderID"));
        if (!"01".contains(o.orderStatusID)) throw new Fail("1", "商家已接单，不能取消订单");
        if ("1".equals(o.orderStatusID)) {
            if ("余额支付".equals(o.payMode)) u.money = round(u.money + o.realAmount);
            sold(o, -1);
            record(u.userID, o, store(o.storesID).storesName, money(o.realAmount), o.payMode, o.payTradeNo, "已退款");
        }
        release(o);
        return null;
    }

    private Object setOrderMatterStatus(Req r) {
        Order o = order(auth(r), r.i("orderID"));
        String to = r.s("status", "");
        if ("4".equals(to) && "235".contains(o.orderStatusID)) o.matterInfo = r.s("Info");
        else if (!"8".equals(to) || !"4".equals(o.orderStatusID)) throw new Fail("1", "当前订单状态不能申诉或撤销");
        o.orderStatusID = to;
        return null;
    }

    private Object setOrderFinishStatus(Req r) {
        Order o = order(auth(r), r.i("orderID"));
        if ("78".contains(o.orderStatusID)) throw new Fail("2", "该订单已完成");
        if (!"235".contains(o.orderStatusID)) throw new Fail("1", "订单尚未接单");
        o.orderStatusID = "8";
        return null;
    }

    // ---- payments and wallet ----

    private Object payOrderInfoByBalance(Req r) {
        User u = auth(r);
        Order o = unpaid(u, r);
        checkPay(u, r.s("payPassword"));
        if (u.money < o.realAmount) throw new Fail("1", "余额不足");
        u.money = round(u.money - o.realAmount);
        paid(o, "余额支付", "B" + o.orderCode);
        return null;
    }

    private void paid(Order o, String mode, String tradeNo) {
        o.orderStatusID = "1";
        o.payMode = mode;
        o.payTradeNo = tradeNo;
        sold(o, 1);
        record(o.userID, o, store(o.storesID).storesName, "-" + money(o.realAmount), mode, tradeNo, "支付成功");
    }

    private void sold(Order o, int sign) {
        for (Line l : o.goods) {
            store(o.storesID).saleNum += sign * l.num;
            goods(l.goodsID).saleNum += sign * l.num;
        }
    }

    private void record(int userID, Order o, String title, String amount, String mode, String tradeNo, String status) {
        Transaction t = new Transaction();
        t.userID = userID;
        t.storesName = title;
        t.payMoney = amount;
        t.payMode = mode;
        t.payTradeNo = tradeNo;
        t.payStatus = status;
        t.payTime = now();
        if (o != null) {
            t.orderID = o.orderID;
            t.orderCode = o.orderCode;
        }
        transactions.add(t);
    }

    private Payment pay(User u, Order o, double amount, String mode) {
        Payment p = new Payment();
        p.userID = u.userID;
        p.orderID = o == null ? 0 : o.orderID;
        p.amount = amount;
        p.mode = mode;
        p.tradeNo = (o == null ? "R" : "P") + System.currentTimeMillis() + (++seq);
        if (o != null) o.payTradeNo = p.tradeNo;
        payments.add(p);
        return p;
    }

    private static Object alipay(Payment p, String subject) {
        // Unlike a real Alipay app-pay order string, this one carries no method, biz_content,
        // timestamp, sign_type or sign, and its values are not URL-encoded.
        return map("orderString", "app_id=stand-in&out_trade_no=" + p.tradeNo + "&total_amount=" + money(p.amount) + "&subject=" + subject);
    }

    private static Object weixin(Payment p) {
        // WeChat Pay signs these fields with the merchant key (MD5 or HMAC-SHA256); here sign is
        // only the hex hash code of the trade number, and appid and partnerid are fixed strings.
        return map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", p.tradeNo, "noncestr", UUID.randomUUID().toString().substring(0, 8),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", Integer.toHexString(p.tradeNo.hashCode()));
    }

    private Object getUserPrepayAmount(Req r) {
        User u = auth(r);
        double amount = r.d("amount", 0);
        String type = r.s("type", "");
        if (amount <= 0) throw new Fail("1", "请输入充值金额");
        if (!"12".contains(type) || type.length() != 1) throw new Fail("1", "请选择充值方式");
        Payment p = pay(u, null, amount, "1".equals(type) ? "支付宝支付" : "微信支付");
        return "1".equals(type) ? alipay(p, "余额充值") : weixin(p);
    }

    private Object withdraw(Req r, String to, String account) {
        User u = auth(r);
        checkPay(u, r.s("payPassword"));
        double amount = r.d("amount", 0), today = 0;
        if (account == null || account.isEmpty()) throw new Fail("1", "请填写提现账户");
        for (Transaction t : filter(transactions, t -> t.userID == u.userID && "提现成功".equals(t.payStatus) && t.payTime.startsWith(now().substring(0, 10)))) {
            today -= Double.parseDouble(t.payMoney);
        }
        if (amount < 10) throw new Fail("1", "满10元才可提现");
        if (amount > u.money) throw new Fail("1", "余额不足");
        if (today + amount > 1000) throw new Fail("1", "每日最多提现1000元");
        u.money = round(u.money - amount);
        record(u.userID, null, "提现到" + to, "-" + money(amount), to, "W" + (++seq), "提现成功");
        return null;
    }

    private Object getOrderPayAccount(Req r) {
        User u = auth(r);
        String from = r.s("startTime", ""), to = r.s("endTime", "9999") + "~";
        List<Transaction> l = filter(transactions, t -> t.userID == u.userID && t.payTime.compareTo(from) >= 0 && t.payTime.compareTo(to) <= 0);
        Collections.reverse(l);
        return map("account", l);
    }

    private Object getOrderPayAccountByOrderID(Req r) {
        Order o = order(auth(r), r.i("orderID"));
        List<Transaction> l = filter(transactions, t -> t.orderID == o.orderID);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    // ---- helpers ----

    private String save(byte[] bytes) {
        String path = "/gl/upload/" + (++seq) + ".jpg";
        files.put(path, bytes);
        return base + path;
    }

    private static <T> T need(T t, String msg) {
        if (t == null) throw new Fail("1", msg);
        return t;
    }

    private static <T> T find(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> l, Req r) {
        long size = r.i("pageSize") > 0 ? r.i("pageSize") : l.size(), from = Math.max(0, r.i("currentPage")) * size;
        return new ArrayList<>(l.subList((int) Math.min(from, l.size()), (int) Math.min(from + size, l.size())));
    }

    static Map<String, Object> reply(String code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** A request's form fields (url-encoded or multipart) and uploaded files. */
    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(Map<String, String> fields) {
            this.fields.putAll(fields);
        }

        Req(HttpExchange ex) throws IOException {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = read(ex.getRequestBody());
            form(ex.getRequestURI().getRawQuery());
            if (!type.startsWith("multipart/")) {
                form(new String(body, UTF_8));
                return;
            }
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!name.find()) continue;
                byte[] value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) files.put(name.group(1), value);
                else fields.put(name.group(1), new String(value, UTF_8));
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                String[] a = kv.split("=", 2);
                fields.put(URLDecoder.decode(a[0], "UTF-8"), a.length < 2 ? "" : URLDecoder.decode(a[1], "UTF-8"));
            }
        }

        String s(String k) {
            String v = fields.get(k);
            return v == null || "null".equals(v) ? null : v;
        }

        String s(String k, String def) {
            return s(k) == null ? def : s(k);
        }

        int i(String k) {
            return (int) parse(s(k), -1);
        }

        double d(String k, double def) {
            return parse(s(k), def);
        }

        static double parse(String s, double def) {
            try {
                return Double.parseDouble(s);
            } catch (RuntimeException e) {
                return def;
            }
        }
    }
}
