// Stand-in for the face-recognition web service (access token, face detect, face library add/delete)
// that the app's AuthService calls. There is no such service here: it issues no access token, so the
// member page's face buttons report that the service cannot be reached.
package com.jalrevo.cloudsalebos.activity;

public class AuthService {

    /** No service: no access token ("") */
    public static String getAuth() {
        return "";
    }

    /** Detect faces in a Base64 picture: no service, so no face is found */
    public static String faceDetect(String imageBase64, String accessToken) {
        return "{\"error_code\":222202,\"error_msg\":\"pic not has face\"}";
    }

    /** Register a face for a member: no service */
    public static String add(String accessToken, String faceToken, String userId) {
        return "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}";
    }

    /** Delete a member's faces: no service */
    public static String delete(String accessToken, String userId) {
        return "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}";
    }
}
