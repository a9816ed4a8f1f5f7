// Stand-in for the takeout order platforms (饿了么, 美团, 京东 order service) that the app's TakeOutOrderDataUtils and
// TakeOutOrderFragment call through rx.APIFunction. Registered on the cloud stand-in's server by CloudServer, so the
// app's takeout_url setting, or base_url when it is unset, reaches it. Seed: takeout_orders.json.
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 外卖平台替身：本店一个外卖账号和它的订单，订单的状态按 app 的处理改变。接口(表单 POST)：
 * <ul>
 * <li>takeout/order/getAll：data = {takeoutid, takeoutpwd, takeout}；data 为该平台(takeout 1 饿了么 2 美团 5 京东)的订单</li>
 * <li>takeout/order/operate：data 同上，orderid，action；data 为处理后的订单。状态变化：confirm 接单 0→1、
 * refuse 不接单 0→10、cancel 取消 1/2→10、delivery 配送 1→2、reply 回复催单 4→1、agree 同意退单 5→10、
 * disagree 不同意退单 5→1；订单不在这个状态时失败</li>
 * </ul>
 * 应答 {retcode 0 成功/1 失败, retmsg, data}；账号或密码不对时失败。
 */
public class TakeoutServer {

    /** action -> {原状态..., 新状态} */
    private static final Map<String, int[]> MOVES = new HashMap<>();

    static {
        MOVES.put("confirm", new int[]{0, 1});
        MOVES.put("refuse", new int[]{0, 10});
        MOVES.put("cancel", new int[]{1, 2, 10});
        MOVES.put("delivery", new int[]{1, 2});
        MOVES.put("reply", new int[]{4, 1});
        MOVES.put("agree", new int[]{5, 10});
        MOVES.put("disagree", new int[]{5, 1});
    }

    private final Gson gson = new Gson();
    private final JsonObject account;
    private final JsonArray orders;

    private TakeoutServer() throws IOException {
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(TakeoutServer.class.getResourceAsStream("takeout_orders.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        account = seed.getAsJsonObject("account");
        orders = seed.getAsJsonArray("orders");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("createtime", today + " " + order.get("createtime").getAsString());
            order.addProperty("ordercreatetime", today + " " + order.get("ordercreatetime").getAsString());
        }
    }

    /**
     * 在 server 上挂 /takeout/ 接口
     */
    static TakeoutServer register(HttpServer server) throws IOException {
        TakeoutServer takeout = new TakeoutServer();
        server.createContext("/takeout/", takeout::handle);
        return takeout;
    }

    /**
     * 平台上这张订单现在的样子，没有为 null
     */
    public synchronized JsonObject order(String orderid) {
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("orderid").getAsString().equals(orderid)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = PayGateway.params(exchange);
        JsonObject reply;
        synchronized (this) {
            reply = route(exchange.getRequestURI().getPath(), p);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        JsonObject req = p.get("data") == null ? new JsonObject() : JsonParser.parseString(p.get("data")).getAsJsonObject();
        if (!account.get("takeoutid").equals(req.get("takeoutid")) || !account.get("takeoutpwd").equals(req.get("takeoutpwd"))) {
            return reply(1, "外卖账号或密码错误", null);
        }
        int takeout = req.get("takeout").getAsInt();
        switch (path) {
            case "/takeout/order/getAll":
                JsonArray list = new JsonArray();
                for (JsonElement e : orders) {
                    if (e.getAsJsonObject().get("takeout").getAsInt() == takeout) {
                        list.add(e);
                    }
                }
                return reply(0, "成功", list);
            case "/takeout/order/operate":
                return operate(takeout, p.get("orderid"), p.get("action"));
            default:
                return reply(1, "接口不存在", null);
        }
    }

    private JsonObject operate(int takeout, String orderid, String action) {
        JsonObject order = null;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderid").getAsString().equals(orderid) && o.get("takeout").getAsInt() == takeout) {
                order = o;
            }
        }
        if (order == null) {
            return reply(1, "订单不存在", null);
        }
        int[] move = MOVES.get(action);
        if (move == null) {
            return reply(1, "不支持的处理", null);
        }
        int status = order.get("orderstatus").getAsInt();
        for (int i = 0; i < move.length - 1; i++) {
            if (move[i] == status) {
                order.addProperty("orderstatus", move[move.length - 1]);
                return reply(0, "成功", order);
            }
        }
        return reply(1, "订单当前状态不能这样处理", null);
    }

    private static JsonObject reply(int retcode, String retmsg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", retcode);
        reply.addProperty("retmsg", retmsg);
        if (data != null) {
            reply.add("data", data.deepCopy());
        }
        return reply;
    }
}
