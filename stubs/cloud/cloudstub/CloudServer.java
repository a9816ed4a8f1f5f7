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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 云端替身。start() 在本机回环地址的空闲端口上启动，baseUrl() 交给 app 的 base_url 设置。
 * 种子数据启动时从类路径上的 cloudstub/*.json 读入内存，之后收到的数据也只存在内存里。
 * <p>
 * 接口（参数可放在查询串或表单里，令牌在请求头 token）：
 * <ul>
 * <li>POST YzmSvr/android/login：account, mobile, password</li>
 * <li>GET YzmSvr/android/version：versioncode, appid, clienttype, flag</li>
 * <li>GET YzmSvr/android/table：table, time, page, size（要令牌）</li>
 * <li>GET YzmSvr/android/product/barcode：typeid；product/plucode；product/code：classes, id（要令牌）</li>
 * </ul>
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
        TABLE_FILES.put("t_bi_colorsize", null);
        TABLE_FILES.put("t_bi_product_morecode", null);
        TABLE_FILES.put("t_bi_product_size", null);
        TABLE_FILES.put("t_bi_product_barcode", null);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** 本店资料：store, mach, param, verlist, verservicelist, rabbitmq ... */
    private final JsonObject shop;
    /** 云端各表的行 */
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** 会员（后续的会员接口用） */
    private final JsonArray members;
    private final JsonArray versions;
    /** 已发出的令牌 -> 登录用户 */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** 已发出的条码/编码，不再重复发 */
    private final Set<String> issuedCodes = new HashSet<>();

    private CloudServer() throws IOException {
        shop = load("shop.json").getAsJsonObject();
        for (Map.Entry<String, String> e : TABLE_FILES.entrySet()) {
            tables.put(e.getKey(), e.getValue() == null ? new JsonArray() : load(e.getValue()).getAsJsonArray());
        }
        members = load("members.json").getAsJsonArray();
        versions = load("versions.json").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /**
     * 在空闲的回环端口上启动
     */
    public static CloudServer start() {
        try {
            CloudServer cloud = new CloudServer();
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

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static JsonElement load(String name) throws IOException {
        InputStream in = CloudServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("缺少种子文件 cloudstub/" + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // 宽松解析，允许文件开头的 // 注释
            return JsonParser.parseReader(reader);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requesttime = now();
        JsonObject reply;
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("token");
            synchronized (this) {
                reply = route(path, params, token);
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
        reply.addProperty("sid", store().get("id").getAsInt());
        reply.addProperty("spid", store().get("spid").getAsInt());
        send(exchange, 200, gson.toJson(reply));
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
                return null;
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
                newer.add(v.deepCopy());
            }
        }
        JsonObject reply = ok();
        reply.add("data", newer);
        return reply;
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
        }
        return params;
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
