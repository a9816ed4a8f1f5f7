// Stand-in for the app's camera screen that photographs a customer's face. This machine has no
// camera: a host may hand it a picture (capture); start() then passes that picture on as the camera
// screen does (IntentLargeDataUtil, vip.jpg in the image folder, FaceDetectCompleteEvent with the
// source). Without a picture it says that no camera was found.
package com.jalrevo.cloudsalebos.activity;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.event.FaceDetectCompleteEvent;
import com.jalrevo.cloudsalebos.utils.FileUtils;
import com.jalrevo.cloudsalebos.utils.IntentLargeDataUtil;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;

public class FaceCameraActivity {

    /** The picture the next start() "takes" (JPEG bytes), or null when there is none */
    public static volatile byte[] capture;

    public static void start(BaseActivity context, int source, boolean detect) {
        byte[] data = capture;
        capture = null;
        if (data == null) {
            ToastUtils.showMessage("未检测到摄像头");
            return;
        }
        try (FileOutputStream out = new FileOutputStream(FileUtils.getPath(FileUtils.FolderType.IMAGE) + "vip.jpg")) {
            out.write(data);
        } catch (IOException e) {
            ToastUtils.showMessage("保存照片失败");
            return;
        }
        IntentLargeDataUtil.getInstance().saveData(data);
        EventBus.getDefault().post(new FaceDetectCompleteEvent(source));
    }
}
