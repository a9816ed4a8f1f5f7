/*
 * Wraps a face-recognition HTTP service in blocking calls on one shared OkHttp client. getAuth
 * trades the stored key pair for a token. The other public methods send a JSON body with that
 * token in the query string and return the raw reply text for the caller to parse. The usual order
 * is token, then faceDetect for a face_token, then add or search with it; delete needs only the
 * user id. Non-2xx replies surface as IOException.
 */
package com.jalrevo.cloudsalebos.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 人脸识别服务的客户端：取 access_token、检测人脸、人脸库登记/删除、按人脸找会员。
 * 地址取设置 face_url，未设置时用服务器地址 base_url。应答 JSON：error_code 0 为成功，error_msg 为原因。
 * 都是同步请求，在后台线程调用。
 */
public class AuthService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves every call, so OkHttp can reuse connections. A request fails after 15 s
     * without a connection or 30 s without reading data.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 用登录时存下的 faceapikey / facesecretkey 换 access_token，拿不到为 null
     */
    public static String getAuth() throws IOException {
        FormBody form = new FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", (String) SharedPreferencesUtils.get("faceapikey", ""))
                .add("client_secret", (String) SharedPreferencesUtils.get("facesecretkey", ""))
                .build();
        // A body that is not a JSON object makes Gson throw an unchecked exception rather than
        // IOException.
        JsonObject reply = JsonParser.parseString(call("oauth/2.0/token", form)).getAsJsonObject();
        // An error reply without access_token yields null.
        return reply.has("access_token") ? reply.get("access_token").getAsString() : null;
    }

    /**
     * 检测 Base64 图片里的人脸：result.face_list[0].face_token
     */
    public static String faceDetect(String imageBase64, String accessToken) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("image", imageBase64);
        body.addProperty("image_type", "BASE64");
        return post("face/v3/detect", accessToken, body);
    }

    /**
     * 把检测到的人脸登记为会员 userId 的人脸
     */
    public static String add(String accessToken, String faceToken, String userId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("image", faceToken);
        body.addProperty("image_type", "FACE_TOKEN");
        body.addProperty("user_id", userId);
        return post("face/v3/faceset/user/add", accessToken, body);
    }

    /**
     * 删除会员 userId 的人脸
     */
    public static String delete(String accessToken, String userId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId);
        return post("face/v3/faceset/user/delete", accessToken, body);
    }

    /**
     * 按检测到的人脸找登记过的会员：result.user_list[0].user_id 为会员id
     */
    public static String search(String accessToken, String faceToken) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("image", faceToken);
        body.addProperty("image_type", "FACE_TOKEN");
        return post("face/v3/search", accessToken, body);
    }

    private static String post(String path, String accessToken, JsonObject body) throws IOException {
        // The token travels as a query parameter, and the body is the JSON text sent as UTF-8.
        return call(path + "?access_token=" + accessToken, RequestBody.create(JSON, body.toString()));
    }

    private static String call(String path, RequestBody body) throws IOException {
        // The path is appended to whatever getServiceHost returns, with no separator added here.
        Request request = new Request.Builder().url(SpHelpUtils.getServiceHost("face_url") + path).post(body).build();
        // try-with-resources closes the response on every path, including the thrown error.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("人脸识别服务应答异常：" + response.code());
            }
            // Reads the whole body as text; a 2xx reply that carries a nonzero error_code is still
            // returned.
            return response.body().string();
        }
    }
}
