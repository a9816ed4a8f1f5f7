// Stand-in for the scan-to-pay gateways (leshua, shouqianba, MiLeYun, boyou) that the app's pay and refund utils
// (shouqianba.PayUtil.Gateway and the utils built on it) talk to. Registered on the cloud stand-in's server by
// CloudServer (PayGateway.register), so the app's pay_url setting, or base_url when pay_url is unset, reaches it.
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 移动支付网关替身：付款码支付、查询、撤单、退款。接口（表单 POST，金额以分计）：
 * <ul>
 * <li>pay/{通道}/micropay：merchant, out_trade_no, auth_code, total_fee, pay_id, subject, goods, operator</li>
 * <li>pay/{通道}/query、pay/{通道}/cancel：merchant, out_trade_no</li>
 * <li>pay/{通道}/refund：merchant, trade_no / out_trade_no / order_sn（给哪个按哪个找订单）, refund_fee,
 * out_refund_no（优支付另带原支付金额 total_fee，这里不用）</li>
 * </ul>
 * 通道：leshua、shouqianba、mileyun、boyou。应答 {code 0 成功/1 失败, msg, status, data}，
 * 支付的 status 为 SUCCESS（已付）或 PAYING（顾客输密码中），data 有 trade_no、order_sn、out_trade_no、channel、
 * total_fee、pay_time；退款的 data 有 refund_no、refund_fee、out_refund_no。
 * <p>
 * 怎么付：测试先用 markPaid(付款码) 登记，顾客扫这个码就直接付成功；markNeedsPassword(付款码) 登记的码先回
 * PAYING，app 第一次查询时付成功。付款码只能用一次，没登记的码失败“付款码无效或已过期”。商户标识为空时失败
 * “非乐刷商户”之类。退款：本通道已付成功的订单，累计退款不超过支付金额即成功。
 * 付款码登记是全局的；订单记在每个 server 自己的网关里。
 */
public class PayGateway {

    /** 已登记的付款码 -> 是否要顾客输密码 */
    private static final Map<String, Boolean> CODES = new HashMap<>();

    private final Gson gson = new Gson();
    /** out_trade_no -> 订单 */
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int serial;

    /**
     * 登记一个顾客已确认的付款码：用它收款直接成功
     */
    public static synchronized void markPaid(String code) {
        CODES.put(code, false);
    }

    /**
     * 登记一个要顾客输密码的付款码：收款先等待，app 查询时成功
     */
    public static synchronized void markNeedsPassword(String code) {
        CODES.put(code, true);
    }

    private static synchronized Boolean useCode(String code) {
        return CODES.remove(code);
    }

    /**
     * 在 server 上挂 /pay/ 接口
     */
    public static PayGateway register(HttpServer server) {
        PayGateway gateway = new PayGateway();
        server.createContext("/pay/", gateway::handle);
        return gateway;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length != 4 || providerName(parts[2]) == null) {
            reply = fail("接口不存在");
        } else {
            Map<String, String> p = params(exchange);
            synchronized (this) {
                reply = route(parts[2], parts[3], p);
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String provider, String action, Map<String, String> p) {
        if (isBlank(p.get("merchant"))) {
            return fail("非" + providerName(provider) + "商户");
        }
        switch (action) {
            case "micropay":
                return micropay(provider, p);
            case "query":
                return query(provider, p.get("out_trade_no"));
            case "cancel":
                return cancel(provider, p.get("out_trade_no"));
            case "refund":
                return refund(provider, p);
            default:
                return fail("接口不存在");
        }
    }

    private JsonObject micropay(String provider, Map<String, String> p) {
        String outTradeNo = p.get("out_trade_no");
        long totalFee = longOf(p.get("total_fee"));
        if (isBlank(outTradeNo) || totalFee <= 0) {
            return fail("订单号或金额错误");
        }
        JsonObject old = orders.get(outTradeNo);
        if (old != null && "SUCCESS".equals(old.get("status").getAsString())) {
            return fail("订单号重复，该订单已支付");
        }
        // Only a code registered beforehand through markPaid or markNeedsPassword is accepted
        // here, and only once; a real gateway checks the customer's payment code with their wallet
        // instead.
        Boolean needsPassword = useCode(p.get("auth_code"));
        if (needsPassword == null) {
            return fail("付款码无效或已过期，请顾客刷新付款码");
        }
        serial++;
        JsonObject order = new JsonObject();
        order.addProperty("provider", provider);
        order.addProperty("status", needsPassword ? "PAYING" : "SUCCESS");
        order.addProperty("trade_no", "T" + System.currentTimeMillis() + serial);
        order.addProperty("order_sn", "SN" + serial);
        order.addProperty("out_trade_no", outTradeNo);
        order.addProperty("channel", channel(p.get("auth_code")));
        order.addProperty("total_fee", totalFee);
        order.addProperty("refunded_fee", 0L);
        order.addProperty("subject", p.get("subject"));
        order.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.put(outTradeNo, order);
        return orderReply(order);
    }

    /**
     * 顾客输完密码：查询时等待中的订单付成功
     */
    private JsonObject query(String provider, String outTradeNo) {
        JsonObject order = orders.get(outTradeNo);
        if (order == null || !provider.equals(order.get("provider").getAsString())) {
            return fail("订单不存在");
        }
        // Any query of a PAYING order turns it into SUCCESS in this stub, whereas a real gateway
        // keeps reporting PAYING until the customer actually confirms the payment.
        if ("PAYING".equals(order.get("status").getAsString())) {
            order.addProperty("status", "SUCCESS");
        }
        return orderReply(order);
    }

    private JsonObject cancel(String provider, String outTradeNo) {
        JsonObject order = orders.get(outTradeNo);
        if (order == null || !provider.equals(order.get("provider").getAsString())) {
            return fail("订单不存在");
        }
        if ("SUCCESS".equals(order.get("status").getAsString())) {
            return fail("订单已支付，不能撤销");
        }
        order.addProperty("status", "CLOSED");
        return orderReply(order);
    }

    private JsonObject refund(String provider, Map<String, String> p) {
        JsonObject order = null;
        for (JsonObject o : orders.values()) {
            if (provider.equals(o.get("provider").getAsString())
                    && (matches(o, "trade_no", p.get("trade_no")) || matches(o, "out_trade_no", p.get("out_trade_no"))
                    || matches(o, "order_sn", p.get("order_sn")))) {
                order = o;
                break;
            }
        }
        if (order == null || !"SUCCESS".equals(order.get("status").getAsString())) {
            return fail("订单不存在或未支付");
        }
        long total = order.get("total_fee").getAsLong();
        long refunded = order.get("refunded_fee").getAsLong();
        long refundFee = longOf(p.get("refund_fee"));
        if (refundFee <= 0 || refunded + refundFee > total) {
            return fail("退款金额超过可退金额");
        }
        order.addProperty("refunded_fee", refunded + refundFee);
        serial++;
        JsonObject data = new JsonObject();
        data.addProperty("refund_no", "RF" + System.currentTimeMillis() + serial);
        data.addProperty("refund_fee", refundFee);
        data.addProperty("out_refund_no", p.get("out_refund_no"));
        data.addProperty("trade_no", order.get("trade_no").getAsString());
        JsonObject reply = ok("退款成功");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject orderReply(JsonObject order) {
        String status = order.get("status").getAsString();
        JsonObject reply = "CLOSED".equals(status) ? fail("订单已撤销") : ok("SUCCESS".equals(status) ? "支付成功" : "等待顾客输入密码");
        reply.addProperty("status", status);
        JsonObject data = order.deepCopy();
        data.remove("provider");
        data.remove("status");
        reply.add("data", data);
        return reply;
    }

    private static boolean matches(JsonObject order, String key, String value) {
        return !isBlank(value) && value.equals(order.get(key).getAsString());
    }

    private static String providerName(String provider) {
        switch (provider) {
            case "leshua":
                return "乐刷";
            case "shouqianba":
                return "收钱吧";
            case "mileyun":
                return "米乐云";
            case "boyou":
                return "优支付";
            default:
                return null;
        }
    }

    /**
     * 付款码的钱包：10~15 开头微信，62 开头云闪付，其余支付宝
     */
    private static String channel(String code) {
        if (code.matches("1[0-5]\\d*")) {
            return "微信";
        }
        return code.startsWith("62") ? "云闪付" : "支付宝";
    }

    private static JsonObject ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        reply.addProperty("status", "FAIL");
        return reply;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long longOf(String s) {
        try {
            return isBlank(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 查询串和表单体里的参数
     */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        InputStream in = exchange.getRequestBody();
        while ((n = in.read(buf)) != -1) {
            body.write(buf, 0, n);
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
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
}
