// Stand-in for the recognition camera of the yoyo AI-scale SDK (cn.smart.yoyolib, not served on Maven
// Central). There is no camera here: the picture it sees is the Bitmap that whoever runs the app (a test)
// hands it in setFrame; before that it has no picture.
package cn.smart.yoyolib;

import android.graphics.Bitmap;

public class AiCamera {

    private static volatile Bitmap frame;

    /**
     * 摄像头看到的画面
     */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /**
     * 当前画面；没有画面时为 null
     */
    public static Bitmap getFrame() {
        return frame;
    }
}
