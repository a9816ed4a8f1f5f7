// Stand-in for the shop's cloud (the YzmSvr server the app logs in to and downloads its tables from).
// A small HTTP server on 127.0.0.1 for tests and the start harness; its seed data are the JSON files beside it.
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 云端替身。start() 在本机回环地址的空闲端口上启动，baseUrl() 交给 app 的 base_url 设置。
 * 种子数据启动时从类路径上的 cloudstub/*.json 读入内存，之后收到的数据也只存在内存里。
 * 商户 800001 的种子在本目录；另外几家商户(800002 服装、800003 奶茶、800004 农贸)各有一个种子目录，用同一个端口。
 * <p>
 * 接口（参数可放在查询串或表单里，令牌在请求头 token）：
 * <ul>
 * <li>POST YzmSvr/android/login：account, mobile, password</li>
 * <li>GET YzmSvr/android/version：versioncode, appid, clienttype, flag</li>
 * <li>GET apk/NAME：版本检查和更新日志答复的安装包地址(不要令牌)</li>
 * <li>GET YzmSvr/android/table：table, time, page, size（要令牌）</li>
 * <li>GET YzmSvr/android/product/barcode：typeid；product/plucode；product/code：classes, id（要令牌）</li>
 * <li>POST YzmSvr/android/*(要令牌，表单参数见 ApiService 里同名的方法)：收银流水 uploadSaleFlow；库存 searchRepertoryLeak、
 * getProductRepertory、getStoreStorage；促销限量 getPromotionLimitSale；挂单监控 updatePendingOrder；券核销 couponVerify；
 * 改售价 updateProductSalePrice；门店参数 setBasicParam；门店 getAllStore；会员查询 getAllMemberList、queryMemberForRecharge、
 * searchVipCardList；会员卡支付 vipCardPay、vipCardPayVerify、payMember、vipCardPayForReturn；积分抵现 exchangeMoneyWithPoint；
 * 挂账 vipOverMoney；消费限额 getSaleLimitCheck、getSaleVipDetailList；会员资料 modifyVip、invalid、lost、unlost；
 * 会员充值 queryVipruleAll、queryVipruleV2、vipAdd；
 * 发卡 addVip；会员短信 vip/sms；小票图片 sale/receiptimage；一卡通 getOnceCardStatus、cardPay；更新日志 getGetAllVer；
 * 团购券 getDyCoupunInfo、prepare、撤销团购核销 cancelPrepare；
 * 补卡 reissueCard；退卡 returnVipCard；
 * 积分处理 changeVipPoint；寄存商品 getVipDepositList、取货 vipPickup、存取记录 getVipTakeSaveList；
 * 副卡 getViceCardList、bindViceCard、unbindViceCard</li>
 * </ul>
 * 商品资料(新增修改商品、条码库、商品图片)和业务单据查询见 GoodsServer。
 * 收到的流水、会员变动等留在内存里，测试可用 uploadedSales()、member()、memberTrades()、productStock() 等读取。
 */
public class CloudServer {

    /** 表名 -> 种子文件 */
    private static final Map<String, String> TABLE_FILES = new LinkedHashMap<>();

    static {
        TABLE_FILES.put("t_bi_product", "products.json");
        TABLE_FILES.put("t_bi_product_type", "product_types.json");
        TABLE_FILES.put("t_bi_payway", "payways.json");
        TABLE_FILES.put("t_sys_user", "users.json");
        TABLE_FILES.put("t_bi_store", "stores.json");
        TABLE_FILES.put("t_bi_vip_type", "member_types.json");
        TABLE_FILES.put("t_bi_vip_type_store", "vip_types.json");
        TABLE_FILES.put("t_bi_supplier", "suppliers.json");
        TABLE_FILES.put("t_bi_colorsize", "colorsizes.json");
        TABLE_FILES.put("t_bi_product_morecode", "products_morecode.json");
        TABLE_FILES.put("t_bi_product_size", null);
        TABLE_FILES.put("t_bi_product_barcode", null);
        TABLE_FILES.put("t_mp_pt_master", "promotion_master.json");
        TABLE_FILES.put("t_mp_pt_detail", "promotion_detail.json");
        TABLE_FILES.put("t_mp_pt_free", "promotion_free.json");
        TABLE_FILES.put("t_mp_pt_store", "promotion_store.json");
        TABLE_FILES.put("t_mp_pt_item", null);
        TABLE_FILES.put("t_vip_info_more_set", null);
        TABLE_FILES.put("stock_color", "stock_colors.json");
    }

    /** 另外几家商户(服装、奶茶、农贸版)的种子目录：目录里有的种子文件替换本目录的同名文件 */
    private static final String[] MERCHANT_DIRS = {"clothing/", "milktea/", "market/"};

    /** modifyVip 能改的会员资料字段 */
    private static final String[] PROFILE_FIELDS = {"vipno", "vipname", "typeid", "typename", "sex", "mobile", "birthday",
            "validflag", "validdate", "jscardid", "password", "imageurl", "rfcardid", "address", "idcardno", "memo"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** 本店资料：store, mach, param, verlist, verservicelist, rabbitmq ... */
    private final JsonObject shop;
    /** 云端各表的行 */
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** 会员（后续的会员接口用） */
    private final JsonArray members;
    /** 会员充值赠送规则 */
    private final JsonArray vipRules;
    /** 会员寄存的商品：vipid, productid, code, name, sid, storename, addnum, decnum 和存取记录 records */
    private final JsonArray deposits = new JsonArray();
    private final JsonArray versions;
    private final JsonArray updateLog;
    private final JsonArray groupCoupons;
    /** 团购券码 -> 预核销(券、单号、金额) */
    private final Map<String, JsonObject> preparedCoupons = new LinkedHashMap<>();
    /** 已发出的令牌 -> 登录用户 */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** 已发出的条码/编码，不再重复发 */
    private final Set<String> issuedCodes = new HashSet<>();
    /** 上传的收银流水(每单一个 SaleLocalBean：masterList、detailList、payWayList) */
    private final JsonArray sales = new JsonArray();
    /** 商品id -> 已售数量(退货为负)，库存 = storeageqty - 已售 */
    private final Map<String, Double> soldQty = new HashMap<>();
    /** 商品id -> 按促销价售出的数量(促销限量用) */
    private final Map<String, Double> promotionSoldQty = new HashMap<>();
    /** 会员卡扣款、退款、积分、挂账的每笔变动 */
    private final JsonArray memberTrades = new JsonArray();
    /** 会员卡支付的结果，按 queryresultid */
    private final Map<String, JsonObject> vipPayResults = new HashMap<>();
    /** 上传的挂单监控表 */
    private final JsonArray pendingOrders = new JsonArray();
    /** 核销的优惠券 */
    private final JsonArray couponVerifies = new JsonArray();
    /** 改过的门店参数 */
    private final Map<String, String> basicParams = new LinkedHashMap<>();
    /** 发给会员的短信 */
    private final JsonArray smsSent = new JsonArray();
    /** 上传的小票图片，按单号 */
    private final Map<String, JsonObject> receiptImages = new LinkedHashMap<>();
    /** 商品资料和业务单据 */
    private final GoodsServer goods;
    /** 一卡通扣款、退款 */
    private final JsonArray oneCardTrades = new JsonArray();
    /** 撤销的团购核销 */
    private final JsonArray groupBuyCancels = new JsonArray();
    /** 外卖平台 */
    private final TakeoutServer takeout;
    /** 人脸识别服务 */
    private final FaceServer face;
    /** 本商户的种子目录("" 为 800001) */
    private final String seedDir;
    /** 另外几家商户，按商户号；它们和 800001 共用一个 HTTP 服务 */
    private final Map<String, CloudServer> merchants = new LinkedHashMap<>();

    private CloudServer(String seedDir) throws IOException {
        this.seedDir = seedDir;
        shop = load("shop.json").getAsJsonObject();
        for (Map.Entry<String, String> e : TABLE_FILES.entrySet()) {
            tables.put(e.getKey(), e.getValue() == null ? new JsonArray() : load(e.getValue()).getAsJsonArray());
        }
        members = load("members.json").getAsJsonArray();
        vipRules = load("vip_rules.json").getAsJsonArray();
        loadDeposits(load("vip_deposits.json").getAsJsonArray());
        versions = load("versions.json").getAsJsonArray();
        updateLog = load("update_log.json").getAsJsonArray();
        groupCoupons = load("group_coupons.json").getAsJsonArray();
        goods = new GoodsServer(tables, store());
        if (!seedDir.isEmpty()) {
            server = null;
            takeout = null;
            face = null;
            return;
        }
        for (String dir : MERCHANT_DIRS) {
            CloudServer merchant = new CloudServer(dir);
            merchants.put(str(merchant.store(), "account"), merchant);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        PayGateway.register(server); // 移动支付网关替身：/pay/
        takeout = TakeoutServer.register(server); // 外卖平台替身：/takeout/
        face = FaceServer.register(server, shop.getAsJsonArray("param")); // 人脸识别服务替身：/oauth/、/face/
        server.setExecutor(executor);
    }

    /**
     * 在空闲的回环端口上启动
     */
    public static CloudServer start() {
        try {
            CloudServer cloud = new CloudServer("");
            cloud.server.start();
            return cloud;
        } catch (IOException e) {
            throw new IllegalStateException("云端替身启动失败", e);
        }
    }

    /**
     * app 的服务器地址，如 http://127.0.0.1:PORT/
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * 外卖平台替身(订单和它们的状态)
     */
    public TakeoutServer takeout() {
        return takeout;
    }

    /**
     * 另一家商户(800002 服装、800003 奶茶、800004 农贸)的替身，没有时为 null
     */
    public CloudServer merchant(String account) {
        return merchants.get(account);
    }

    /**
     * 人脸识别服务替身(登记的人脸)
     */
    public FaceServer face() {
        return face;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private JsonElement load(String name) throws IOException {
        InputStream in = CloudServer.class.getResourceAsStream(seedDir + name);
        if (in == null) {
            in = CloudServer.class.getResourceAsStream(name);
        }
        if (in == null) {
            throw new IOException("缺少种子文件 cloudstub/" + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // 宽松解析，允许文件开头的 // 注释
            return JsonParser.parseReader(reader);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/apk/")) {
            sendPackage(exchange, exchange.getRequestURI().getPath().substring(1));
            return;
        }
        String requesttime = now();
        JsonObject reply;
        CloudServer target = this;
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("token");
            target = merchantOf(path, params, token);
            synchronized (target) {
                reply = target.route(path, params, token);
            }
        } catch (Exception e) {
            reply = fail("服务器内部错误：" + e);
        }
        if (reply == null) {
            send(exchange, 404, "{\"retcode\":404,\"retmsg\":\"接口不存在\"}");
            return;
        }
        reply.addProperty("requesttime", requesttime);
        reply.addProperty("responsetime", now());
        reply.addProperty("sid", target.store().get("id").getAsInt());
        reply.addProperty("spid", target.store().get("spid").getAsInt());
        send(exchange, 200, gson.toJson(reply));
    }

    /**
     * 请求是哪家商户的：登录按商户号(手机号登录按用户的手机号)，其它按令牌；都不是时为 800001
     */
    private CloudServer merchantOf(String path, Map<String, String> p, String token) {
        for (CloudServer merchant : merchants.values()) {
            synchronized (merchant) {
                boolean login = "/YzmSvr/android/login".equals(path);
                String mobile = p.get("mobile");
                if (login && (String.valueOf(p.get("account")).equals(str(merchant.store(), "account"))
                        || mobile != null && mobile.length() == 11 && merchant.findRow("t_sys_user", "mobile", mobile) != null)
                        || !login && token != null && merchant.tokens.containsKey(token)) {
                    return merchant;
                }
            }
        }
        return this;
    }

    private JsonObject route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/YzmSvr/android/login":
                return login(p.get("account"), p.get("mobile"), p.get("password"));
            case "/YzmSvr/android/version":
                return version(p.get("versioncode"), p.get("clienttype"));
        }
        if (!path.startsWith("/YzmSvr/")) {
            return null;
        }
        if (token == null || !tokens.containsKey(token)) {
            return fail("登录已失效，请重新登录");
        }
        switch (path) {
            case "/YzmSvr/android/table":
                return table(p.get("table"), p.get("time"), intOf(p.get("page")), intOf(p.get("size")));
            case "/YzmSvr/android/product/barcode":
                return code(digits(p.get("typeid")), 13);
            case "/YzmSvr/android/product/plucode":
                return code("", 5);
            case "/YzmSvr/android/product/code":
                return code(digits(p.get("id")), digits(p.get("id")).length() + 4);
            default:
                return cashierRoute(path, p);
        }
    }

    private JsonObject cashierRoute(String path, Map<String, String> p) {
        switch (path) {
            case "/YzmSvr/android/uploadSaleFlow":
                return uploadSaleFlow(p.get("data"));
            case "/YzmSvr/android/searchRepertoryLeak":
                return repertoryLeak(p.get("buycodes"));
            case "/YzmSvr/android/getProductRepertory":
                return colorStock(p.get("data"));
            case "/YzmSvr/android/getStoreStorage":
                return storeStorage(p.get("productid"));
            case "/YzmSvr/android/getPromotionLimitSale":
                return promotionLimitSale(p.get("data"));
            case "/YzmSvr/android/updatePendingOrder":
                return keep(pendingOrders, p.get("data"));
            case "/YzmSvr/android/couponVerify":
                return keep(couponVerifies, p.get("data"));
            case "/YzmSvr/android/updateProductSalePrice":
                return updateSalePrice(p.get("productid"), p.get("sellprice"));
            case "/YzmSvr/android/setBasicParam":
                basicParams.put(p.get("code"), p.get("value"));
                return ok();
            case "/YzmSvr/android/getGetAllVer":
                return allVersions(p.get("appid"), p.get("clienttype"));
            case "/YzmSvr/android/getDyCoupunInfo":
                return groupCoupon(p.get("search"), p.get("businesstype"));
            case "/YzmSvr/android/prepare":
                return prepareCoupon(p.get("certificates"), p.get("verify_token"), p.get("businesstype"), p.get("productprice"), p.get("saleid"));
            case "/YzmSvr/android/getAllStore":
                return allStore();
            case "/YzmSvr/android/getAllMemberList":
            case "/YzmSvr/android/queryMemberForRecharge":
                return memberByKey(p.get("key"));
            case "/YzmSvr/android/searchVipCardList":
                return searchMembers(p.get("key"), intOf(p.get("page")), intOf(p.get("size")));
            case "/YzmSvr/android/vipCardPay":
                return vipCardPay(p.get("billno"), p.get("data"), p.get("queryresultid"));
            case "/YzmSvr/android/vipCardPayVerify":
                return vipPayResults.containsKey(p.get("queryresultid"))
                        ? vipPayResults.get(p.get("queryresultid")).deepCopy() : fail("没有这笔会员支付");
            case "/YzmSvr/android/payMember":
                return payMember(p.get("vipid"), p.get("payname"), doubleOf(p.get("payamt")), p.get("billno"));
            case "/YzmSvr/android/vipCardPayForReturn":
                return vipCardRefund(p.get("billno"), p.get("data"));
            case "/YzmSvr/android/exchangeMoneyWithPoint":
                return changeMember(p.get("vipid"), "nowpoint", -doubleOf(p.get("point")), "积分抵现", "");
            case "/YzmSvr/android/vipOverMoney":
                return changeMember(p.get("vipid"), "arrearages", doubleOf(p.get("payamt")), "会员挂账", p.get("billno"));
            case "/YzmSvr/android/getSaleLimitCheck":
                return saleLimitCheck(p.get("vipid"), doubleOf(p.get("salelimitset")), doubleOf(p.get("retailmoney")));
            case "/YzmSvr/android/getSaleVipDetailList":
                return memberSaleDetails(p.get("starttime"), p.get("endtime"), p.get("vipno"));
            case "/YzmSvr/android/modifyVip":
                return modifyMember(p.get("data"));
            case "/YzmSvr/android/invalid":
                return cardStatus(p.get("vipid"), 3);
            case "/YzmSvr/android/lost":
                return cardStatus(p.get("vipid"), 2);
            case "/YzmSvr/android/unlost":
                return cardStatus(p.get("vipid"), 1);
            case "/YzmSvr/android/queryVipruleAll":
                return vipRuleAll();
            case "/YzmSvr/android/queryVipruleV2":
                return vipRuleGive(p.get("typeid"), p.get("sid"), doubleOf(p.get("money")));
            case "/YzmSvr/android/vipAdd":
                return recharge(p);
            case "/YzmSvr/android/addVip":
                return addMember(p.get("data"), p.get("payname"), doubleOf(p.get("skamt")));
            case "/YzmSvr/android/vip/sms":
                return sms(p.get("mobile"), p.get("content"));
            case "/YzmSvr/android/sale/receiptimage":
                return receiptImage(p);
            case "/YzmSvr/android/getOnceCardStatus":
                return "1".equals(str(store(), "onecardflag")) ? ok() : fail("本店未开通一卡通");
            case "/YzmSvr/android/cardPay":
                return oneCardPay(p);
            case "/YzmSvr/android/cancelPrepare":
                return cancelPrepare(p.get("saleid"), p.get("businesstype"));
            default:
                return memberRoute(path, p);
        }
    }

    private JsonObject memberRoute(String path, Map<String, String> p) {
        switch (path) {
            case "/YzmSvr/android/reissueCard":
                return reissueCard(p.get("vipid"), p.get("newvipno"));
            case "/YzmSvr/android/returnVipCard":
                return returnVipCard(p.get("vipid"), p.get("payname"), doubleOf(p.get("refundamt")));
            case "/YzmSvr/android/changeVipPoint":
                return changePoint(p.get("vipid"), doubleOf(p.get("point")));
            case "/YzmSvr/android/getVipDepositList":
                return depositList(p.get("vipid"));
            case "/YzmSvr/android/vipPickup":
                return pickup(p.get("vipid"), p.get("data"), p.get("cashman"));
            case "/YzmSvr/android/getVipTakeSaveList":
                return takeSaveList(p);
            case "/YzmSvr/android/getViceCardList":
                return viceCards(p.get("vipid"));
            case "/YzmSvr/android/bindViceCard":
                return bindViceCard(p.get("vipid"), p.get("vicevipid"));
            case "/YzmSvr/android/unbindViceCard":
                return unbindViceCards(p.get("vipid"), p.get("vicevipids"));
            default:
                return goods.route(path, p);
        }
    }

    // ---------------------------------------------------------------- 登录

    /**
     * 11 位手机号直接按手机号找用户；否则 account 为商户号，mobile 为用户编码
     */
    private JsonObject login(String account, String mobile, String password) {
        if (isBlank(mobile) || isBlank(password)) {
            return fail("请输入用户名和密码");
        }
        boolean byMobile = mobile.length() == 11;
        if (!byMobile && isBlank(account)) {
            return fail("请输入商户编号");
        }
        JsonObject user = null;
        if (byMobile || account.equals(str(store(), "account"))) {
            for (JsonElement e : tables.get("t_sys_user")) {
                JsonObject u = e.getAsJsonObject();
                if (mobile.equals(str(u, byMobile ? "mobile" : "code")) && u.get("status").getAsInt() == 1) {
                    user = u;
                    break;
                }
            }
        }
        if (user == null || !password.equals(str(user, "pwd"))) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);

        JsonObject loginUser = user.deepCopy();
        loginUser.remove("pwd");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", loginUser);
        data.add("store", store().deepCopy());
        for (String key : new String[]{"mach", "param", "verlist", "verservicelist", "vipPayAuthFlag", "star", "rabbitmq"}) {
            if (shop.has(key)) {
                data.add(key, shop.get(key).deepCopy());
            }
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 只回比 versioncode 新的版本
     */
    private JsonObject version(String versioncode, String clienttype) {
        int current = intOf(versioncode);
        JsonArray newer = new JsonArray();
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            boolean sameClient = isBlank(clienttype) || clienttype.equals(str(v, "clienttype"));
            if (sameClient && v.get("versioncode").getAsInt() > current) {
                newer.add(located(v));
            }
        }
        JsonObject reply = ok();
        reply.add("data", newer);
        return reply;
    }

    /**
     * 更新日志：本应用、本终端类型的全部版本，正式版(isrelease 1)在 data，体验版在 otherdata
     */
    private JsonObject allVersions(String appid, String clienttype) {
        JsonArray release = new JsonArray();
        JsonArray trial = new JsonArray();
        for (JsonElement e : updateLog) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "appid").equals(appid) && str(v, "clienttype").equals(clienttype)) {
                (v.get("isrelease").getAsInt() == 1 ? release : trial).add(located(v));
            }
        }
        JsonObject reply = ok();
        reply.add("data", release);
        reply.add("otherdata", trial);
        return reply;
    }

    /**
     * 版本行的安装包地址在种子里是本替身上的路径(apk/...)，答复时接上本替身的地址
     */
    private JsonObject located(JsonObject v) {
        JsonObject copy = v.deepCopy();
        if (str(v, "updateaddress") != null) {
            copy.addProperty("updateaddress", baseUrl() + str(v, "updateaddress"));
        }
        return copy;
    }

    /**
     * GET apk/NAME：版本的安装包，由这个地址的版本行(先找更新日志)组成(zip，内有 version.json)；没有这个地址时 404
     */
    private void sendPackage(HttpExchange exchange, String address) throws IOException {
        JsonObject row = null;
        synchronized (this) {
            for (JsonArray list : new JsonArray[]{updateLog, versions}) {
                for (JsonElement e : list) {
                    if (row == null && address.equals(str(e.getAsJsonObject(), "updateaddress"))) {
                        row = e.getAsJsonObject().deepCopy();
                    }
                }
            }
        }
        if (row == null) {
            send(exchange, 404, "{\"retcode\":404,\"retmsg\":\"没有这个安装包\"}");
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(gson.toJson(row).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /**
     * 团购券查询：按券码和平台找券；已预核销的券不能再用
     */
    private JsonObject groupCoupon(String search, String businesstype) {
        JsonObject coupon = findCoupon(search, businesstype);
        if (coupon == null) {
            return fail("券码无效：" + search);
        }
        if (preparedCoupons.containsKey(search)) {
            return fail("该券已核销");
        }
        JsonObject data = coupon.deepCopy();
        JsonArray certificates = new JsonArray();
        certificates.add(search);
        data.add("certificates", certificates);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 团购券预核销：券和令牌要对得上，金额不能超过券面值；记在单号上
     */
    private JsonObject prepareCoupon(String certificate, String verifyToken, String businesstype, String productprice, String saleid) {
        JsonObject coupon = findCoupon(certificate, businesstype);
        if (coupon == null || !str(coupon, "verify_token").equals(verifyToken)) {
            return fail("券码无效：" + certificate);
        }
        if (preparedCoupons.containsKey(certificate)) {
            return fail("该券已核销");
        }
        double amount = Double.parseDouble(productprice);
        if (amount <= 0 || amount > coupon.get("productprice").getAsDouble()) {
            return fail("核销金额不对：" + productprice);
        }
        JsonObject prepared = new JsonObject();
        prepared.addProperty("certificate", certificate);
        prepared.addProperty("saleid", saleid);
        prepared.addProperty("productprice", productprice);
        preparedCoupons.put(certificate, prepared);
        JsonObject data = new JsonObject();
        data.addProperty("saleid", saleid);
        data.addProperty("productprice", productprice);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private JsonObject findCoupon(String certificate, String businesstype) {
        for (JsonElement e : groupCoupons) {
            JsonObject coupon = e.getAsJsonObject();
            if (str(coupon, "certificate").equals(certificate) && str(coupon, "businesstype").equals(businesstype)) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * 预核销了的团购券(券码、单号、金额)
     */
    public synchronized List<JsonObject> preparedCoupons() {
        return new ArrayList<>(preparedCoupons.values());
    }

    // ---------------------------------------------------------------- 表下载

    /**
     * time 非空时只回 updatetime 晚于它的行；size > 0 时分页，page 从 1 起
     */
    private JsonObject table(String table, String time, int page, int size) {
        JsonArray rows = tables.get(table);
        if (rows == null) {
            return fail("没有这张表：" + table);
        }
        JsonArray changed = new JsonArray();
        for (JsonElement e : rows) {
            String updatetime = str(e.getAsJsonObject(), "updatetime");
            if (isBlank(time) || updatetime == null || updatetime.compareTo(time) > 0) {
                changed.add(e.deepCopy());
            }
        }
        JsonArray data = changed;
        if (size > 0) {
            data = new JsonArray();
            int from = (Math.max(page, 1) - 1) * size;
            for (int i = from; i < changed.size() && i < from + size; i++) {
                data.add(changed.get(i));
            }
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- 条码、编码

    /**
     * prefix 后接流水号，凑满 length 位，跳过商品表里已有的和已发出过的
     */
    private JsonObject code(String prefix, int length) {
        Set<String> used = new HashSet<>(issuedCodes);
        for (JsonElement e : tables.get("t_bi_product")) {
            JsonObject p = e.getAsJsonObject();
            used.add(str(p, "barcode"));
            used.add(str(p, "code"));
        }
        int serialLength = Math.max(1, length - prefix.length());
        for (long n = 1; String.valueOf(n).length() <= serialLength; n++) {
            String candidate = prefix + String.format("%0" + serialLength + "d", n);
            if (!used.contains(candidate)) {
                issuedCodes.add(candidate);
                JsonObject reply = ok();
                reply.addProperty("data", candidate);
                return reply;
            }
        }
        return fail("编码已用完");
    }

    // ---------------------------------------------------------------- 收银流水、库存、促销限量

    /**
     * 保存上传的流水(按 saleid 去重)，扣库存，给会员加积分和累计消费；data 回每单 {saleid, status:"1"}
     */
    private JsonObject uploadSaleFlow(String data) {
        JsonArray list = JsonParser.parseString(data).getAsJsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement e : list) {
            JsonObject sale = e.getAsJsonObject();
            JsonObject master = sale.getAsJsonArray("masterList").get(0).getAsJsonObject();
            String saleid = str(master, "saleid");
            if (findSale(saleid) == null) {
                sale.addProperty("uploadtime", now());
                sales.add(sale.deepCopy());
                double point = 0;
                for (JsonElement d : sale.getAsJsonArray("detailList")) {
                    JsonObject detail = d.getAsJsonObject();
                    String productid = str(detail, "productid");
                    double qty = doubleOf(str(detail, "qty"));
                    soldQty.merge(productid, qty, Double::sum);
                    if (doubleOf(str(detail, "rrprice")) < doubleOf(str(detail, "sellprice"))) {
                        promotionSoldQty.merge(productid, qty, Double::sum);
                    }
                    point += doubleOf(str(detail, "addpoint"));
                }
                JsonObject member = master.has("memberBean") && master.get("memberBean").isJsonObject()
                        ? findMember(str(master.getAsJsonObject("memberBean"), "vipid")) : null;
                if (member != null) {
                    add(member, "nowpoint", point);
                    add(member, "allsalemoney", doubleOf(str(master, "payment")));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("saleid", saleid);
            row.addProperty("status", "1");
            result.add(row);
        }
        JsonObject reply = ok();
        reply.add("data", result);
        return reply;
    }

    private JsonObject findSale(String saleid) {
        for (JsonElement e : sales) {
            JsonObject master = e.getAsJsonObject().getAsJsonArray("masterList").get(0).getAsJsonObject();
            if (saleid != null && saleid.equals(str(master, "saleid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private double stock(String productid) {
        JsonObject product = findRow("t_bi_product", "productid", productid);
        double qty = product == null ? 0 : doubleOf(str(product, "storeageqty"));
        return qty - soldQty.getOrDefault(productid, 0.0);
    }

    /**
     * buycodes 为 [{productid, cscode, qty}]，按同样顺序回 {productid, qty: 可用库存}
     */
    private JsonObject repertoryLeak(String buycodes) {
        JsonArray data = new JsonArray();
        for (JsonElement e : JsonParser.parseString(buycodes).getAsJsonArray()) {
            String productid = str(e.getAsJsonObject(), "productid");
            JsonObject row = new JsonObject();
            row.addProperty("productid", productid);
            row.addProperty("qty", stock(productid));
            data.add(row);
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 颜色尺码库存：从 data.sql 的 "spid = ..."、"sid = ..." 和 "productid IN (...)" 取门店和商品，
     * 回 stock_color 表里这些行按 cscode 合计的数量(各批次相加)
     */
    private JsonObject colorStock(String data) {
        String sql = str(JsonParser.parseString(data).getAsJsonObject(), "sql");
        Set<String> ids = new HashSet<>();
        Matcher m = Pattern.compile("(?i)productid\\s+IN\\s*\\(([^)]*)\\)").matcher(sql == null ? "" : sql);
        if (m.find()) {
            for (String id : m.group(1).split(",")) {
                ids.add(id.trim().replace("'", ""));
            }
        }
        Matcher spid = Pattern.compile("(?i)\\bspid\\s*=\\s*'?(\\w+)").matcher(sql == null ? "" : sql);
        Matcher sid = Pattern.compile("(?i)\\bsid\\s*=\\s*'?(\\w+)").matcher(sql == null ? "" : sql);
        String wantSpid = spid.find() ? spid.group(1) : null;
        String wantSid = sid.find() ? sid.group(1) : null;
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        for (JsonElement e : tables.get("stock_color")) {
            JsonObject row = e.getAsJsonObject();
            if (ids.contains(str(row, "productid")) && (wantSpid == null || wantSpid.equals(str(row, "spid")))
                    && (wantSid == null || wantSid.equals(str(row, "sid")))) {
                JsonObject sum = sums.get(str(row, "cscode"));
                if (sum == null) {
                    sum = new JsonObject();
                    for (String key : new String[]{"cscode", "productid", "colorid", "sizeid"}) {
                        sum.add(key, row.get(key).deepCopy());
                    }
                    sum.addProperty("qty", 0.0);
                    sums.put(str(row, "cscode"), sum);
                }
                add(sum, "qty", doubleOf(str(row, "qty")));
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject sum : sums.values()) {
            rows.add(sum);
        }
        JsonObject reply = ok();
        reply.add("data", rows);
        return reply;
    }

    /**
     * 各门店库存(本替身只有一家门店)
     */
    private JsonObject storeStorage(String productid) {
        JsonArray data = new JsonArray();
        for (JsonElement e : tables.get("t_bi_store")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            row.addProperty("name", str(e.getAsJsonObject(), "name"));
            row.addProperty("batchqty", stock(productid));
            data.add(row);
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 促销限量：促销明细的 alllimitnum 减去已用(alllimitednum 与按促销价卖出的)为还能卖的数量；
     * 有商品的本单数量 saleNums 超出时 retcode 1，data 回这些商品及剩余数量 storeNums
     */
    private JsonObject promotionLimitSale(String data) {
        JsonArray over = new JsonArray();
        for (JsonElement e : JsonParser.parseString(data).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String productId = str(item, "productId");
            for (JsonElement d : tables.get("t_mp_pt_detail")) {
                JsonObject detail = d.getAsJsonObject();
                String limit = str(detail, "alllimitnum");
                if (productId != null && productId.equals(str(detail, "productid")) && !isBlank(limit)) {
                    double left = doubleOf(limit) - doubleOf(str(detail, "alllimitednum"))
                            - promotionSoldQty.getOrDefault(productId, 0.0);
                    if (doubleOf(str(item, "saleNums")) > left) {
                        JsonObject row = item.deepCopy();
                        row.addProperty("storeNums", Math.max(left, 0));
                        over.add(row);
                    }
                    break;
                }
            }
        }
        JsonObject reply = over.size() == 0 ? ok() : fail("促销商品超出限量");
        reply.add("data", over);
        return reply;
    }

    private JsonObject keep(JsonArray store, String data) {
        JsonObject row = new JsonObject();
        row.addProperty("time", now());
        row.add("data", JsonParser.parseString(data));
        store.add(row);
        JsonObject reply = ok();
        reply.add("data", new JsonObject());
        return reply;
    }

    private JsonObject updateSalePrice(String productid, String sellprice) {
        JsonObject product = findRow("t_bi_product", "productid", productid);
        if (product == null) {
            return fail("商品不存在");
        }
        product.addProperty("sellprice", doubleOf(sellprice));
        product.addProperty("updatetime", now());
        return ok();
    }

    private JsonObject allStore() {
        JsonArray sid = new JsonArray();
        for (JsonElement e : tables.get("t_bi_store")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            row.addProperty("name", str(e.getAsJsonObject(), "name"));
            sid.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("sid", sid);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- 会员查询、会员卡支付

    private JsonObject findMember(String vipid) {
        for (JsonElement e : members) {
            if (vipid != null && vipid.equals(str(e.getAsJsonObject(), "vipid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * 按会员id、卡号、手机号或芯片卡号精确查找
     */
    private JsonObject memberByKey(String key) {
        JsonArray data = new JsonArray();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            for (String field : new String[]{"vipid", "vipno", "mobile", "rfcardid"}) {
                if (!isBlank(key) && key.equals(str(m, field))) {
                    data.add(m.deepCopy());
                    break;
                }
            }
        }
        JsonObject reply = data.size() == 0 ? fail("会员不存在") : ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 卡号、手机号、姓名含 key 的会员，分页(page 从 1 起)
     */
    private JsonObject searchMembers(String key, int page, int size) {
        JsonArray found = new JsonArray();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            for (String field : new String[]{"vipno", "mobile", "vipname"}) {
                String value = str(m, field);
                if (!isBlank(key) && value != null && value.contains(key)) {
                    found.add(m.deepCopy());
                    break;
                }
            }
        }
        JsonArray data = new JsonArray();
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        for (int i = from; i < found.size() && (size <= 0 || i < from + size); i++) {
            data.add(found.get(i));
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private static void add(JsonObject o, String key, double value) {
        double sum = java.math.BigDecimal.valueOf(doubleOf(str(o, key))).add(java.math.BigDecimal.valueOf(value))
                .setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
        o.addProperty(key, sum);
    }

    private void trade(JsonObject member, String type, String field, double value, String billno) {
        JsonObject row = new JsonObject();
        row.addProperty("time", now());
        row.addProperty("type", type);
        row.addProperty("vipid", str(member, "vipid"));
        row.addProperty("vipno", str(member, "vipno"));
        row.addProperty("billno", billno);
        row.addProperty(field, value);
        row.addProperty("nowmoney", doubleOf(str(member, "nowmoney")));
        row.addProperty("nowpoint", doubleOf(str(member, "nowpoint")));
        memberTrades.add(row);
    }

    /**
     * 卡状态正常且余额够才能扣
     */
    private String cannotPay(JsonObject member, double payamt) {
        if (member == null) {
            return "会员不存在";
        }
        if (!"1".equals(str(member, "cardstatus"))) {
            return "会员卡状态异常";
        }
        if (doubleOf(str(member, "nowmoney")) < payamt) {
            return "会员卡余额不足";
        }
        return null;
    }

    /**
     * data 为 [{vipid, payamt, ...}]：全部能扣才扣；结果按 queryresultid 记下供 vipCardPayVerify 查询
     */
    private JsonObject vipCardPay(String billno, String data, String queryresultid) {
        JsonArray list = JsonParser.parseString(data).getAsJsonArray();
        String error = null;
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            error = cannotPay(findMember(str(item, "vipid")), doubleOf(str(item, "payamt")));
            if (error != null) {
                break;
            }
        }
        if (error == null) {
            for (JsonElement e : list) {
                JsonObject member = findMember(str(e.getAsJsonObject(), "vipid"));
                double payamt = doubleOf(str(e.getAsJsonObject(), "payamt"));
                add(member, "nowmoney", -payamt);
                trade(member, "会员卡支付", "payamt", payamt, billno);
            }
        }
        JsonObject reply = error == null ? ok() : fail(error);
        if (!isBlank(queryresultid)) {
            vipPayResults.put(queryresultid, reply.deepCopy());
        }
        return reply;
    }

    private JsonObject payMember(String vipid, String payname, double payamt, String billno) {
        JsonObject member = findMember(vipid);
        String error = cannotPay(member, payamt);
        if (error != null) {
            return fail(error);
        }
        add(member, "nowmoney", -payamt);
        trade(member, payname, "payamt", payamt, billno);
        return ok();
    }

    /**
     * 退货退回会员卡：data 里的 payamt 为负，余额加回；data 回退款后的会员
     */
    private JsonObject vipCardRefund(String billno, String data) {
        JsonArray result = new JsonArray();
        for (JsonElement e : JsonParser.parseString(data).getAsJsonArray()) {
            JsonObject member = findMember(str(e.getAsJsonObject(), "vipid"));
            if (member == null) {
                return fail("会员不存在");
            }
            double payamt = doubleOf(str(e.getAsJsonObject(), "payamt"));
            add(member, "nowmoney", -payamt);
            trade(member, "会员卡退款", "payamt", payamt, billno);
            result.add(member.deepCopy());
        }
        JsonObject reply = ok();
        reply.add("data", result);
        return reply;
    }

    /**
     * 会员某个数值加上 value(积分抵现传负的积分，挂账传挂账金额)
     */
    private JsonObject changeMember(String vipid, String field, double value, String type, String billno) {
        JsonObject member = findMember(vipid);
        if (member == null) {
            return fail("会员不存在");
        }
        add(member, field, value);
        trade(member, type, field, value, billno);
        return ok();
    }

    /**
     * 会员当天用会员卡付的钱未超过限额 salelimitset 时允许
     */
    private JsonObject saleLimitCheck(String vipid, double salelimitset, double retailmoney) {
        String today = now().substring(0, 10);
        double used = 0;
        for (JsonElement e : memberTrades) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "time").startsWith(today) && String.valueOf(vipid).equals(str(t, "vipid")) && t.has("payamt")) {
                used += doubleOf(str(t, "payamt"));
            }
        }
        return used < salelimitset ? ok() : fail("会员卡今日消费已达上限" + salelimitset + "元");
    }

    /**
     * 会员在时间段内的销售明细，data.list 每行 {rrprice: 成交金额, createtime, billno, productid, productcode,
     * productname, colorname, sizename, qty}
     */
    private JsonObject memberSaleDetails(String start, String end, String vipno) {
        JsonArray list = new JsonArray();
        for (JsonElement e : sales) {
            JsonObject sale = e.getAsJsonObject();
            JsonObject master = sale.getAsJsonArray("masterList").get(0).getAsJsonObject();
            JsonElement member = master.get("memberBean");
            String time = str(master, "createtime");
            if (member == null || !member.isJsonObject() || vipno == null || !vipno.equals(str(member.getAsJsonObject(), "vipno"))
                    || time == null || (start != null && time.compareTo(start) < 0) || (end != null && time.compareTo(end) > 0)) {
                continue;
            }
            for (JsonElement d : sale.getAsJsonArray("detailList")) {
                JsonObject detail = d.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("rrprice", doubleOf(str(detail, "rramt")));
                row.addProperty("createtime", time);
                row.addProperty("billno", str(master, "billno"));
                for (String key : new String[]{"productid", "productcode", "productname", "colorname", "sizename"}) {
                    row.addProperty(key, str(detail, key));
                }
                row.addProperty("qty", doubleOf(str(detail, "qty")));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 用传来的资料字段改会员资料：按记录 id 找会员(会员信息页保存时 vipid 不一定是会员id)；
     * 余额、积分、卡状态等不由这里改
     */
    private JsonObject modifyMember(String data) {
        JsonObject changed = JsonParser.parseString(data).getAsJsonObject();
        JsonObject member = null;
        for (JsonElement e : members) {
            if (changed.has("id") && str(changed, "id") != null && str(changed, "id").equals(str(e.getAsJsonObject(), "id"))) {
                member = e.getAsJsonObject();
            }
        }
        if (member == null) {
            member = findMember(str(changed, "vipid"));
        }
        if (member == null) {
            return fail("会员不存在");
        }
        for (String key : PROFILE_FIELDS) {
            if (changed.has(key) && !changed.get(key).isJsonNull()) {
                member.add(key, changed.get(key).deepCopy());
            }
        }
        typeFlags(member);
        validDate(member);
        return ok();
    }

    /**
     * 会员的储值、积分标志随会员类型(t_bi_vip_type 里 typeid 相同的)
     */
    /**
     * 有效期按云端给回的样子存(yyyy-MM-dd HH:mm:ss)：只有日子的(会员信息页的日期选择给 2027-1-5)到那天结束
     */
    private static void validDate(JsonObject member) {
        String date = str(member, "validdate");
        if (date != null && date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] part = date.split("-");
            member.addProperty("validdate", String.format("%s-%02d-%02d 23:59:59", part[0], Integer.parseInt(part[1]), Integer.parseInt(part[2])));
        }
    }

    private void typeFlags(JsonObject member) {
        for (JsonElement e : tables.get("t_bi_vip_type")) {
            JsonObject type = e.getAsJsonObject();
            if (String.valueOf(str(member, "typeid")).equals(str(type, "typeid"))) {
                member.addProperty("isvipmoney", intOf(str(type, "isvipmoney")));
                member.addProperty("pointflag", intOf(str(type, "pointflag")));
            }
        }
    }

    private JsonObject cardStatus(String vipid, int status) {
        JsonObject member = findMember(vipid);
        if (member == null) {
            return fail("会员不存在");
        }
        member.addProperty("cardstatus", status);
        return ok();
    }

    // ---------------------------------------------------------------- 会员充值、发卡

    private JsonObject vipRuleAll() {
        JsonObject data = new JsonObject();
        data.add("list", vipRules.deepCopy());
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 会员类型、门店适用且在有效期内的规则里，充值金额够得着的最高一档；没有时 data 为空对象
     */
    private JsonObject vipRuleGive(String typeid, String sid, double money) {
        JsonObject give = new JsonObject();
        String time = now();
        for (JsonElement e : vipRules) {
            JsonObject rule = e.getAsJsonObject();
            boolean store = "0".equals(str(rule, "bsidname")) || String.valueOf(sid).equals(str(rule, "bsidname"));
            boolean inTime = time.compareTo(str(rule, "begintime")) >= 0 && time.compareTo(str(rule, "endtime")) <= 0;
            if (!String.valueOf(typeid).equals(str(rule, "typeid")) || !store || !inTime) {
                continue;
            }
            for (JsonElement st : rule.getAsJsonArray("steps")) {
                JsonObject step = st.getAsJsonObject();
                if (money >= doubleOf(str(step, "money")) && doubleOf(str(step, "giveamt")) >= doubleOf(str(give, "giveamt"))) {
                    give.addProperty("typeid", typeid);
                    give.addProperty("giveamt", doubleOf(str(step, "giveamt")));
                    give.addProperty("rechargpoint", doubleOf(str(step, "rechargpoint")));
                    give.addProperty("modpreamtflag", rule.get("modpreamtflag").getAsInt());
                }
            }
        }
        JsonObject reply = ok();
        reply.add("data", give);
        return reply;
    }

    /**
     * 充值：余额加上充值和赠送金额，积分加上赠送积分；data 回充值后的会员
     */
    private JsonObject recharge(Map<String, String> p) {
        JsonObject member = findMember(p.get("vipid"));
        if (member == null) {
            return fail("会员不存在");
        }
        double addmoney = doubleOf(p.get("addmoney"));
        double sendmoney = doubleOf(p.get("sendmoney"));
        add(member, "nowmoney", addmoney + sendmoney);
        add(member, "alladdmoney", addmoney);
        add(member, "nowpoint", doubleOf(p.get("addpoint")));
        trade(member, "会员充值(" + p.get("payname") + ")", "addmoney", addmoney, p.get("billno"));
        return memberReply("充值成功", member);
    }

    /**
     * 发卡：卡号或手机号已有会员时拒绝；没给会员id、卡号时由云端编号；data 回新会员
     */
    private JsonObject addMember(String data, String payname, double skamt) {
        JsonObject member = JsonParser.parseString(data).getAsJsonObject();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (!isBlank(str(member, "vipno")) && str(member, "vipno").equals(str(m, "vipno"))) {
                return fail("会员卡号已存在");
            }
            if (!isBlank(str(member, "mobile")) && str(member, "mobile").equals(str(m, "mobile"))) {
                return fail("手机号已存在");
            }
        }
        int no = members.size() + 1;
        member.addProperty("id", no);
        member.addProperty("vipid", String.format("M%04d", no));
        if (isBlank(str(member, "vipno"))) {
            member.addProperty("vipno", String.format("V%04d", no));
        }
        for (String key : new String[]{"nowmoney", "nowpoint", "allsalemoney", "alladdmoney", "arrearages"}) {
            if (!member.has(key) || member.get(key).isJsonNull()) {
                member.addProperty(key, 0);
            }
        }
        member.addProperty("cardstatus", 1);
        member.addProperty("status", 1);
        member.addProperty("createtime", now());
        typeFlags(member);
        validDate(member);
        members.add(member);
        trade(member, "发卡(" + payname + ")", "skamt", skamt, "");
        return memberReply("发卡成功", member);
    }

    /**
     * 记下发给会员手机的短信
     */
    private JsonObject sms(String mobile, String content) {
        if (isBlank(mobile)) {
            return fail("手机号为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("time", now());
        row.addProperty("mobile", mobile);
        row.addProperty("content", content);
        smsSent.add(row);
        JsonObject reply = ok();
        reply.addProperty("retmsg", "发送成功");
        return reply;
    }

    /**
     * 记下移动支付后上传的小票图片(saleid, payid, tradeno, amt, image)，同一单号以最后一次为准
     */
    private JsonObject receiptImage(Map<String, String> p) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"saleid", "payid", "tradeno", "amt", "image"}) {
            row.addProperty(key, p.get(key));
        }
        receiptImages.put(p.get("saleid"), row);
        JsonObject reply = ok();
        reply.addProperty("retmsg", "ok");
        return reply;
    }

    // ---------------------------------------------------------------- 一卡通、团购

    /**
     * 一卡通扣款(payamt 为正)或退款(为负，billno 为 "R" + 原单号)：本店开通一卡通(store.onecardflag 为 "1")时记下
     */
    private JsonObject oneCardPay(Map<String, String> p) {
        if (!"1".equals(str(store(), "onecardflag"))) {
            return fail("本店未开通一卡通");
        }
        JsonObject row = new JsonObject();
        row.addProperty("time", now());
        for (String key : new String[]{"vipid", "vipno", "payid", "payname", "saleid", "salename", "billno"}) {
            row.addProperty(key, p.get(key));
        }
        double payamt = doubleOf(p.get("payamt"));
        row.addProperty("type", payamt < 0 ? "一卡通退款" : "一卡通支付");
        row.addProperty("payamt", payamt);
        oneCardTrades.add(row);
        return ok();
    }

    /**
     * 撤销团购预核销：上传过的这单(按 saleid)用团购(抖音 douyin、美团 meituantuangou、快手 kuaishou)付过款才能撤销，记下撤销并撤掉这单预核销的券
     */
    private JsonObject cancelPrepare(String saleid, String businesstype) {
        JsonObject sale = findSale(saleid);
        boolean groupBuy = false;
        if (sale != null) {
            for (JsonElement e : sale.getAsJsonArray("payWayList")) {
                String payid = str(e.getAsJsonObject(), "payid");
                groupBuy |= "douyin".equals(payid) || "meituantuangou".equals(payid) || "kuaishou".equals(payid);
            }
        }
        if (!groupBuy) {
            return fail("没有这单的团购核销");
        }
        JsonObject row = new JsonObject();
        row.addProperty("time", now());
        row.addProperty("saleid", saleid);
        row.addProperty("businesstype", businesstype);
        groupBuyCancels.add(row);
        preparedCoupons.values().removeIf(prepared -> str(prepared, "saleid").equals(saleid));
        return ok();
    }

    // ---------------------------------------------------------------- 会员补卡、退卡、积分

    /**
     * 挂失的会员换到新卡号上，恢复正常；新卡号不能是别的会员的
     */
    private JsonObject reissueCard(String vipid, String newVipno) {
        JsonObject member = findMember(vipid);
        if (member == null) {
            return fail("会员不存在");
        }
        if (!"2".equals(str(member, "cardstatus"))) {
            return fail("会员非挂失状态,不能补卡或者换卡");
        }
        if (isBlank(newVipno)) {
            return fail("请输入新卡号");
        }
        for (JsonElement e : members) {
            if (newVipno.equals(str(e.getAsJsonObject(), "vipno"))) {
                return fail("会员卡号已存在");
            }
        }
        String old = str(member, "vipno");
        member.addProperty("vipno", newVipno);
        member.addProperty("cardstatus", 1);
        trade(member, "会员补卡(原卡" + old + ")", "newvipno", 0, "");
        return memberReply("补卡成功", member);
    }

    /**
     * 退卡：退款不超过余额，从余额扣出，卡收回为未发卡(0)
     */
    private JsonObject returnVipCard(String vipid, String payname, double refund) {
        JsonObject member = findMember(vipid);
        if (member == null) {
            return fail("会员不存在");
        }
        if (!"1".equals(str(member, "cardstatus"))) {
            return fail("会员卡状态异常");
        }
        if (refund < 0 || refund > doubleOf(str(member, "nowmoney"))) {
            return fail("退款金额不能超过储卡余额");
        }
        add(member, "nowmoney", -refund);
        member.addProperty("cardstatus", 0);
        trade(member, "会员退卡(" + payname + ")", "refundamt", refund, "");
        return memberReply("退卡成功", member);
    }

    /**
     * 积分加减，结果不能小于 0
     */
    private JsonObject changePoint(String vipid, double point) {
        JsonObject member = findMember(vipid);
        if (member == null) {
            return fail("会员不存在");
        }
        if (doubleOf(str(member, "nowpoint")) + point < 0) {
            return fail("会员积分不足");
        }
        add(member, "nowpoint", point);
        trade(member, "积分处理", "point", point, "");
        return memberReply("积分处理成功", member);
    }

    // ---------------------------------------------------------------- 会员寄存商品(存货、取货)

    /**
     * 种子里每种寄存商品带存取记录(daysago 为几天前)；寄存数、已取数由记录算出
     */
    private void loadDeposits(JsonArray seed) {
        for (JsonElement e : seed) {
            JsonObject deposit = e.getAsJsonObject().deepCopy();
            JsonArray records = new JsonArray();
            double addnum = 0;
            double decnum = 0;
            for (JsonElement r : deposit.getAsJsonArray("records")) {
                JsonObject record = r.getAsJsonObject().deepCopy();
                long time = System.currentTimeMillis() - record.remove("daysago").getAsLong() * 24 * 3600 * 1000L;
                record.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
                if ("1".equals(str(record, "type"))) {
                    addnum += doubleOf(str(record, "qty"));
                } else {
                    decnum += doubleOf(str(record, "qty"));
                }
                records.add(record);
            }
            deposit.add("records", records);
            deposit.addProperty("addnum", addnum);
            deposit.addProperty("decnum", decnum);
            deposits.add(deposit);
        }
    }

    private JsonObject findDeposit(String vipid, String productid, String sid) {
        for (JsonElement e : deposits) {
            JsonObject d = e.getAsJsonObject();
            if (String.valueOf(vipid).equals(str(d, "vipid")) && String.valueOf(productid).equals(str(d, "productid"))
                    && (sid == null || sid.equals(str(d, "sid")))) {
                return d;
            }
        }
        return null;
    }

    private JsonObject depositList(String vipid) {
        JsonArray data = new JsonArray();
        for (JsonElement e : deposits) {
            if (String.valueOf(vipid).equals(str(e.getAsJsonObject(), "vipid"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("records");
                data.add(row);
            }
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 取货：data 为 [{productid, sid, qty}]；每行数量要大于 0 且不超过剩余(寄存数-已取数)，否则整单不取
     */
    private JsonObject pickup(String vipid, String data, String cashman) {
        JsonObject member = findMember(vipid);
        if (member == null) {
            return fail("会员不存在");
        }
        JsonArray rows = JsonParser.parseString(data).getAsJsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject deposit = findDeposit(vipid, str(row, "productid"), str(row, "sid"));
            if (deposit == null) {
                return fail("会员没有寄存这个商品");
            }
            double left = doubleOf(str(deposit, "addnum")) - doubleOf(str(deposit, "decnum"));
            double qty = doubleOf(str(row, "qty"));
            if (qty <= 0 || qty > left) {
                return fail("取货数量超出剩余数量：" + str(deposit, "name") + " 剩余" + left);
            }
        }
        String billno = "QH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + rows.size();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject deposit = findDeposit(vipid, str(row, "productid"), str(row, "sid"));
            double qty = doubleOf(str(row, "qty"));
            add(deposit, "decnum", qty);
            JsonObject record = new JsonObject();
            record.addProperty("billno", billno);
            record.addProperty("type", "2");
            record.addProperty("qty", qty);
            record.addProperty("opername", cashman);
            record.addProperty("createtime", now());
            deposit.getAsJsonArray("records").add(record);
        }
        JsonObject reply = ok();
        reply.addProperty("retmsg", "取货成功");
        return reply;
    }

    /**
     * 一种寄存商品的存(type 1)或取(type 2)记录，按门店和时间段，新的在前，分页(page 从 1 起)
     */
    private JsonObject takeSaveList(Map<String, String> p) {
        JsonObject deposit = findDeposit(p.get("vipid"), p.get("productid"), isBlank(p.get("sid")) ? null : p.get("sid"));
        JsonArray found = new JsonArray();
        if (deposit != null) {
            JsonArray records = deposit.getAsJsonArray("records");
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                String time = str(r, "createtime");
                if (!String.valueOf(p.get("type")).equals(str(r, "type"))
                        || (!isBlank(p.get("starttime")) && time.compareTo(p.get("starttime")) < 0)
                        || (!isBlank(p.get("endtime")) && time.compareTo(p.get("endtime")) > 0)) {
                    continue;
                }
                JsonObject row = r.deepCopy();
                for (String key : new String[]{"productid", "code", "name", "storename"}) {
                    row.addProperty(key, str(deposit, key));
                }
                found.add(row);
            }
        }
        int size = Math.max(intOf(p.get("size")), 1);
        int from = (Math.max(intOf(p.get("page")), 1) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            data.add(found.get(i));
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- 副卡

    /**
     * 主卡会员的副卡(会员的 mainvipid 为主卡会员id)
     */
    private JsonObject viceCards(String vipid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (vipid != null && vipid.equals(str(m, "mainvipid"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"vipid", "vipname", "mobile", "address", "idcardno", "cardstatus"}) {
                    row.add(key, m.has(key) ? m.get(key).deepCopy() : null);
                }
                row.addProperty("updatetime", str(m, "bindtime"));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * 绑副卡：主卡正常且本身不是副卡；副卡不能是主卡自己、已是副卡或自己有副卡
     */
    private JsonObject bindViceCard(String vipid, String viceVipid) {
        JsonObject main = findMember(vipid);
        JsonObject vice = findMember(viceVipid);
        if (main == null || vice == null) {
            return fail("会员不存在");
        }
        if (vipid.equals(viceVipid)) {
            return fail("不能把会员绑定为自己的副卡");
        }
        if (!"1".equals(str(main, "cardstatus")) || !"1".equals(str(vice, "cardstatus"))) {
            return fail("会员卡状态异常");
        }
        if (!isBlank(str(main, "mainvipid"))) {
            return fail("副卡不能再绑定副卡");
        }
        if (!isBlank(str(vice, "mainvipid"))) {
            return fail("该会员已是副卡");
        }
        for (JsonElement e : members) {
            if (viceVipid.equals(str(e.getAsJsonObject(), "mainvipid"))) {
                return fail("该会员已有副卡，不能绑定为副卡");
            }
        }
        vice.addProperty("mainvipid", vipid);
        vice.addProperty("bindtime", now());
        JsonObject reply = ok();
        reply.addProperty("retmsg", "绑定成功");
        return reply;
    }

    private JsonObject unbindViceCards(String vipid, String viceVipids) {
        int count = 0;
        for (String id : String.valueOf(viceVipids).split(",")) {
            JsonObject vice = findMember(id.trim());
            if (vice != null && vipid != null && vipid.equals(str(vice, "mainvipid"))) {
                vice.remove("mainvipid");
                vice.remove("bindtime");
                count++;
            }
        }
        if (count == 0) {
            return fail("没有可解绑的副卡");
        }
        JsonObject reply = ok();
        reply.addProperty("retmsg", "解绑成功");
        return reply;
    }

    // ---------------------------------------------------------------- 供测试读取

    /**
     * 一卡通扣款、退款记录
     */
    public synchronized JsonArray oneCardTrades() {
        return oneCardTrades.deepCopy();
    }

    /**
     * 撤销的团购核销 {time, saleid, businesstype}
     */
    public synchronized JsonArray groupBuyCancels() {
        return groupBuyCancels.deepCopy();
    }

    /**
     * 会员寄存的一种商品(寄存数 addnum、已取数 decnum、存取记录 records)，没有时为 null
     */
    public synchronized JsonObject deposit(String vipid, String productid) {
        JsonObject d = findDeposit(vipid, productid, null);
        return d == null ? null : d.deepCopy();
    }

    /**
     * 发出的短信 {time, mobile, content}
     */
    public synchronized JsonArray smsSent() {
        return smsSent.deepCopy();
    }

    /**
     * 上传的小票图片，没有时为 null
     */
    public synchronized JsonObject receiptImage(String saleid) {
        JsonObject row = receiptImages.get(saleid);
        return row == null ? null : row.deepCopy();
    }

    /**
     * 收到的收银流水(每单一个 SaleLocalBean 的 json，另有 uploadtime)
     */
    public synchronized JsonArray uploadedSales() {
        return sales.deepCopy();
    }

    /**
     * 会员当前资料，没有时为 null
     */
    public synchronized JsonObject member(String vipid) {
        JsonObject member = findMember(vipid);
        return member == null ? null : member.deepCopy();
    }

    /**
     * 会员卡扣款、退款、积分、挂账的记录
     */
    public synchronized JsonArray memberTrades() {
        return memberTrades.deepCopy();
    }

    /**
     * 记下别的收银机已按促销价卖出的数量，促销限量(getPromotionLimitSale)从中扣
     */
    public synchronized void addPromotionSold(String productid, double qty) {
        promotionSoldQty.merge(productid, qty, Double::sum);
    }

    /**
     * 商品当前库存
     */
    public synchronized double productStock(String productid) {
        return stock(productid);
    }

    /**
     * 上传的挂单监控表和核销的优惠券
     */
    public synchronized JsonArray pendingOrders() {
        return pendingOrders.deepCopy();
    }

    public synchronized JsonArray couponVerifies() {
        return couponVerifies.deepCopy();
    }

    /**
     * 改本店的一个参数(登录时随 param 下发)，没有这个参数时加上
     */
    public synchronized void setParam(String code, String value) {
        JsonArray params = shop.getAsJsonArray("param");
        for (JsonElement e : params) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                e.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
        JsonObject param = new JsonObject();
        param.addProperty("code", code);
        param.addProperty("value", value);
        params.add(param);
    }

    /**
     * 发布一个 app 版本(版本检查 version 答复比 app 新的)：versioncode, clienttype, forceupdate, updateinfo,
     * updateaddress(本替身上的路径 apk/...)
     */
    public synchronized void addVersion(JsonObject version) {
        versions.add(version.deepCopy());
    }

    /**
     * 改本店的云版本(登录时下发的 store.verid，5 的店可建组合商品)
     */
    public synchronized void setStoreVersion(int verid) {
        store().addProperty("verid", verid);
    }

    /**
     * 云端的商品(按条码)，没有时为 null
     */
    public synchronized JsonObject product(String barcode) {
        JsonObject product = goods.findProduct(barcode);
        return product == null ? null : product.deepCopy();
    }

    /**
     * 组合商品的组成行(t_bi_product_size 里 packageid 为该商品、仍有效的)
     */
    public synchronized JsonArray productSizes(String packageid) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : tables.get("t_bi_product_size")) {
            JsonObject row = e.getAsJsonObject();
            if (String.valueOf(packageid).equals(str(row, "packageid")) && "1".equals(str(row, "status"))) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    /**
     * 业务单据当前的样子，没有(或已删)时为 null
     */
    public synchronized JsonObject stockBill(String kind, String billno) {
        return goods.bill(kind, billno);
    }

    private JsonObject findRow(String table, String key, String value) {
        for (JsonElement e : tables.get(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double doubleOf(String s) {
        try {
            return isBlank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- 工具

    private JsonObject store() {
        return shop.getAsJsonObject("store");
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", 0);
        reply.addProperty("retmsg", "成功");
        return reply;
    }

    /**
     * 成功应答，带消息和会员现在的资料
     */
    private static JsonObject memberReply(String msg, JsonObject member) {
        JsonObject reply = ok();
        reply.addProperty("retmsg", msg);
        reply.add("data", member.deepCopy());
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", 1);
        reply.addProperty("retmsg", msg);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intOf(String s) {
        try {
            return isBlank(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /**
     * 查询串和表单体里的参数
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            InputStream in = exchange.getRequestBody();
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(exchange.getRequestBody(), params);
        }
        return params;
    }

    /**
     * 表单的文件部分记成 字段名 -> 文件名、字段名.size -> 字节数；其它部分记成 字段名 -> 值
     */
    private static void multipart(InputStream in, Map<String, String> params) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            body.write(buf, 0, n);
        }
        // ISO-8859-1 keeps one char per byte, so lengths stay byte counts
        String text = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, Math.max(0, text.indexOf("\r\n")));
        if (boundary.isEmpty()) {
            return;
        }
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                params.put(name.group(1), file.group(1));
                params.put(name.group(1) + ".size", String.valueOf(content.length()));
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parse(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
