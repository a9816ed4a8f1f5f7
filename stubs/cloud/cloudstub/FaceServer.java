// Stand-in for the face-recognition web service (access token, face detect, face library add/delete, search) that
// the app's activity.AuthService calls. Registered on the cloud stand-in's server by CloudServer, so the app's
// face_url setting, or base_url when it is unset, reaches it. Its key and secret are the store's login parameters
// faceapikey / facesecretkey (shop.json).
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * 人脸识别服务替身。接口：
 * <ul>
 * <li>POST oauth/2.0/token（表单 grant_type, client_id, client_secret）：key 和 secret 对才发 access_token</li>
 * <li>POST face/v3/detect?access_token=（JSON image, image_type BASE64）：result.face_list[0].face_token</li>
 * <li>POST face/v3/faceset/user/add（JSON image 为 face_token, user_id）、face/v3/faceset/user/delete（JSON user_id）</li>
 * <li>POST face/v3/search（JSON image 为 face_token）：result.user_list[0].user_id 为最像的登记用户</li>
 * </ul>
 * 应答 {error_code 0 成功, error_msg, result}。怎么认脸：人脸在画面中间(顾客正对摄像头)，取图片中间一半缩成 8x8 的灰度图，
 * 它的 64 个灰度值(十六进制)就是 face_token；灰度几乎一样(纯色图)为没有人脸。两个 face_token 的灰度平均相差小于
 * LIMIT 算同一个人。
 */
public class FaceServer {

    /** 8x8 灰度每格平均相差小于它(0-255)算同一张脸 */
    private static final int LIMIT = 20;
    /** 灰度最亮最暗相差不到它为纯色图，没有人脸 */
    private static final int BLANK = 12;

    private final Gson gson = new Gson();
    private final String apiKey;
    private final String secretKey;
    private final Set<String> accessTokens = new HashSet<>();
    /** 用户id -> 登记的人脸 face_token */
    private final Map<String, List<String>> users = new LinkedHashMap<>();

    private FaceServer(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    /**
     * 登记了人脸的用户id
     */
    public synchronized Set<String> users() {
        return new HashSet<>(users.keySet());
    }

    /**
     * 在 server 上挂 /oauth/ 和 /face/ 接口；key、secret 取门店参数 faceapikey、facesecretkey
     */
    static FaceServer register(HttpServer server, JsonArray params) {
        String key = null;
        String secret = null;
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject();
            if ("faceapikey".equals(p.get("code").getAsString())) {
                key = p.get("value").getAsString();
            } else if ("facesecretkey".equals(p.get("code").getAsString())) {
                secret = p.get("value").getAsString();
            }
        }
        FaceServer face = new FaceServer(key, secret);
        server.createContext("/oauth/", face::token);
        server.createContext("/face/", face::handle);
        return face;
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> p = PayGateway.params(exchange);
        JsonObject reply = new JsonObject();
        synchronized (this) {
            if (apiKey != null && apiKey.equals(p.get("client_id")) && secretKey.equals(p.get("client_secret"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                accessTokens.add(token);
                reply.addProperty("access_token", token);
                // The token stays in accessTokens for as long as this object lives, so it never
                // expires here, although expires_in announces 2592000 seconds (30 days); under
                // OAuth 2.0, expires_in gives the token's lifetime, after which a real token
                // service no longer accepts it.
                reply.addProperty("expires_in", 2592000);
            } else {
                reply.addProperty("error", "invalid_client");
                reply.addProperty("error_description", "unknown client id");
            }
        }
        send(exchange, reply);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String token = query != null && query.startsWith("access_token=") ? query.substring("access_token=".length()) : null;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        InputStream in = exchange.getRequestBody();
        while ((n = in.read(buf)) != -1) {
            body.write(buf, 0, n);
        }
        JsonObject req = JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply;
        synchronized (this) {
            if (!accessTokens.contains(token)) {
                reply = reply(110, "Access token invalid or no longer valid", null);
            } else {
                reply = route(exchange.getRequestURI().getPath(), req);
            }
        }
        send(exchange, reply);
    }

    private JsonObject route(String path, JsonObject req) {
        switch (path) {
            case "/face/v3/detect":
                return detect(str(req, "image"));
            case "/face/v3/faceset/user/add":
                int[] look = look(str(req, "image"));
                if (look == null || isBlank(str(req, "user_id"))) {
                    return reply(222203, "人脸或用户id不正确", null);
                }
                users.computeIfAbsent(str(req, "user_id"), k -> new ArrayList<>()).add(str(req, "image"));
                return reply(0, "SUCCESS", new JsonObject());
            case "/face/v3/faceset/user/delete":
                if (users.remove(str(req, "user_id")) == null) {
                    return reply(223103, "用户没有登记人脸", null);
                }
                return reply(0, "SUCCESS", new JsonObject());
            case "/face/v3/search":
                return search(str(req, "image"));
            default:
                return reply(3, "Unsupported openapi method", null);
        }
    }

    /**
     * Any decodable image whose centre half is not nearly one flat grey counts as exactly one
     * face, and face_num is always 1, unlike a real face detector, which looks for actual faces
     * and can report none or several.
     */
    private JsonObject detect(String imageBase64) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(imageBase64 == null ? "" : imageBase64)));
        } catch (IllegalArgumentException | IOException e) {
            image = null;
        }
        if (image == null) {
            return reply(222203, "图片无法解析", null);
        }
        // 图片中间一半缩成 8x8 灰度
        int x0 = image.getWidth() / 4;
        int y0 = image.getHeight() / 4;
        int w = Math.max(image.getWidth() / 2, 8);
        int h = Math.max(image.getHeight() / 2, 8);
        StringBuilder faceToken = new StringBuilder();
        int min = 255;
        int max = 0;
        for (int gy = 0; gy < 8; gy++) {
            for (int gx = 0; gx < 8; gx++) {
                long sum = 0;
                int count = 0;
                for (int y = y0 + gy * h / 8; y < y0 + (gy + 1) * h / 8 && y < image.getHeight(); y++) {
                    for (int x = x0 + gx * w / 8; x < x0 + (gx + 1) * w / 8 && x < image.getWidth(); x++) {
                        int rgb = image.getRGB(x, y);
                        sum += ((rgb >> 16 & 0xff) * 299 + (rgb >> 8 & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                        count++;
                    }
                }
                int grey = count == 0 ? 0 : (int) (sum / count);
                min = Math.min(min, grey);
                max = Math.max(max, grey);
                faceToken.append(String.format("%02x", grey));
            }
        }
        if (max - min < BLANK) {
            return reply(222202, "图片中没有人脸", null);
        }
        JsonObject face = new JsonObject();
        face.addProperty("face_token", faceToken.toString());
        JsonArray list = new JsonArray();
        list.add(face);
        JsonObject result = new JsonObject();
        result.addProperty("face_num", 1);
        result.add("face_list", list);
        return reply(0, "SUCCESS", result);
    }

    /**
     * Matching compares raw 8x8 grey thumbnails by their mean per-cell difference rather than by
     * face features, so the stub's idea of the same person is only a look-alike image; score is
     * just a linear scale of that distance (distance 5 gives 100 - 5 * 100 / 20 = 75).
     */
    private JsonObject search(String faceToken) {
        int[] look = look(faceToken);
        if (look == null) {
            return reply(222203, "人脸不正确", null);
        }
        String nearestUser = null;
        int nearest = LIMIT;
        for (Map.Entry<String, List<String>> e : users.entrySet()) {
            for (String face : e.getValue()) {
                int d = distance(look, look(face));
                if (d < nearest) {
                    nearest = d;
                    nearestUser = e.getKey();
                }
            }
        }
        if (nearestUser == null) {
            return reply(222207, "没有找到匹配的用户", null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", nearestUser);
        user.addProperty("score", 100 - nearest * 100 / LIMIT);
        JsonArray list = new JsonArray();
        list.add(user);
        JsonObject result = new JsonObject();
        result.add("user_list", list);
        return reply(0, "SUCCESS", result);
    }

    /** face_token 的 64 个灰度值，不是 face_token 为 null */
    private static int[] look(String faceToken) {
        if (faceToken == null || !faceToken.matches("[0-9a-f]{128}")) {
            return null;
        }
        int[] look = new int[64];
        for (int i = 0; i < 64; i++) {
            look[i] = Integer.parseInt(faceToken.substring(i * 2, i * 2 + 2), 16);
        }
        return look;
    }

    private static int distance(int[] a, int[] b) {
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs(a[i] - b[i]);
        }
        return sum / a.length;
    }

    private static JsonObject reply(int code, String msg, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", msg);
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
