/*
 * Tests member face features across the settings page, the member page and the cashier screen.
 * faceOn logs in and turns 会员刷脸 on, memberPage opens a member by card number, and register sets
 * the picture FaceCameraActivity.capture will hand back before pressing 登记人脸. pageFace and
 * cashierFace then search by a picture the same way and return once the search has finished. The
 * face service and the cloud members are read to check what registering or deleting stored.
 * Pictures come from face, which draws simple features in chosen colors so that different color
 * pairs give faces that are told apart.
 */
package com.jalrevo.cloudsalebos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.FaceCameraActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.dialog.FaceDetectSuccessDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.fragment.MemberInfoFragment;
import com.jalrevo.cloudsalebos.fragment.MemberSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member faces: 会员刷脸 is turned on in 参数设置, the member page registers (登记人脸) and deletes (删除人脸) a
 * member's face with the face service stand-in, and the cashier's 会员刷脸 finds the member by a picture handed to
 * the camera stand-in. The stand-in keeps faces for the whole class, so each test uses its own member and face.
 * Native graphics: the pictures are real JPEGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest extends AppTestBase {

    /** A face: eyes and a mouth in fg on bg. */
    private static byte[] face(int bg, int fg) {
        // The picture is 240×240. bg fills it, and fg draws two rectangles at the same height as
        // eyes and a wider one lower down as a mouth.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bg);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(fg);
        canvas.drawRect(80, 90, 105, 110, paint);
        canvas.drawRect(135, 90, 160, 110, paint);
        canvas.drawRect(90, 145, 150, 160, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG quality 90; the bytes are what the camera returns when the app asks for a picture.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Logs in by phone and turns 会员刷脸 on in 参数设置. */
    private MainActivity faceOn() throws InterruptedException {
        // Logs in by phone number instead of a user code.
        MainActivity main = login("13800000001", "123456");
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_parameter_setting));
        Intent intent = shadowOf((Activity) main).getNextStartedActivity();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        controllers.add(controller);
        // One click toggles the 会员刷脸 setting, and the change only takes effect once saved.
        click(controller.get().findViewById(R.id.ll_open_face)); // 会员刷脸
        click(controller.get().findViewById(R.id.bt_save));
        // Dismisses the save confirmation so later dialog lookups do not find it.
        ShadowDialog.getLatestDialog().dismiss(); // 保存成功
        return main;
    }

    /** Opens the member page and finds the member by card number: its information page. */
    private static MemberInfoFragment memberPage(MainActivity main, String vipno) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_member);
        idle();
        MemberSearchFragment page = null;
        // Takes the last MemberSearchFragment shown; if there is none, page stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberSearchFragment) {
                page = (MemberSearchFragment) f;
            }
        }
        ((EditText) page.getView().findViewById(R.id.et_input_content)).setText(vipno);
        click(page.getView().findViewById(R.id.bt_query));
        MemberInfoFragment info = null;
        // The info page is a child of the search page, so it is looked up in the search page's own
        // fragment manager.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberInfoFragment) {
                info = (MemberInfoFragment) f;
            }
        }
        TextView cardNo = info.getView().findViewById(R.id.et_member_card_no);
        // Returns only when the card number is shown and no progress dialog is showing, so the
        // member's data has finished loading.
        waitFor(() -> vipno.equals(cardNo.getText().toString())
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        return info;
    }

    /** 登记人脸 with the picture handed to the camera, until the page says 登记成功. */
    private static void register(MemberInfoFragment info, byte[] picture) throws InterruptedException {
        // The camera returns this static picture, so it must be set before the button starts the
        // camera.
        FaceCameraActivity.capture = picture;
        Thread.sleep(300); // 登记人脸 ignores clicks closer than 500 ms
        click(info.getView().findViewById(R.id.bt_register_face));
        // Registering is asynchronous, so the test waits for a showing dialog whose text includes
        // 登记成功, then dismisses it before the next step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains("登记成功"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** 会员刷脸 at the cashier with the picture: the dialog's message once the face is searched. */
    private static FaceDetectSuccessDialog cashierFace(MainActivity main, byte[] picture) throws InterruptedException {
        FaceCameraActivity.capture = picture;
        // With 会员刷脸 on, the member button opens a face search dialog, whose confirm button is
        // enabled only once the search has finished.
        click(main.findViewById(R.id.ll_member));
        FaceDetectSuccessDialog dialog = (FaceDetectSuccessDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.findViewById(R.id.bt_sure).isEnabled());
        return dialog;
    }

    @Test
    public void registerAFaceOnTheMemberPageSavesTheFaceAndTheMembersPhoto() throws Exception {
        MainActivity main = faceOn();
        MemberInfoFragment info = memberPage(main, "V0001");
        register(info, face(0xFFF0D0B0, 0xFF302010));
        // The face is stored under the member's id M0001, not under the card number, and the
        // member gets a picture path.
        assertTrue(cloud.face().users().contains("M0001"));
        assertFalse(cloud.member("M0001").get("imageurl").getAsString().isEmpty());
    }

    @Test
    public void aBlankPictureIsRefused() throws Exception {
        MainActivity main = faceOn();
        MemberInfoFragment info = memberPage(main, "V0005");
        // A plain skin-colored picture with no features drawn is refused with a toast, so neither
        // a face nor the member's imageurl field is stored.
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFF0D0B0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        FaceCameraActivity.capture = jpeg.toByteArray();
        Thread.sleep(300);
        click(info.getView().findViewById(R.id.bt_register_face));
        waitFor(() -> "图像中没有人脸".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cloud.face().users().contains("M0005"));
        assertFalse(cloud.member("M0005").has("imageurl"));
    }

    @Test
    public void deleteAFaceAndTheMemberIsNoLongerFound() throws Exception {
        MainActivity main = faceOn();
        MemberInfoFragment info = memberPage(main, "V0003");
        byte[] picture = face(0xFFB08060, 0xFF101010);
        register(info, picture);
        assertTrue(cloud.face().users().contains("M0003"));

        // Deleting asks for confirmation first; after 确定, the test waits for a dialog other than
        // the confirmation that reports 删除成功.
        click(info.getView().findViewById(R.id.bt_delete_face));
        TipsDialogV3 confirm = (TipsDialogV3) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("确定删除该会员的人脸信息?"));
        click(confirm.findViewById(R.id.bt_sure));
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && texts(ShadowDialog.getLatestDialog()).contains("删除成功"));
        assertFalse(cloud.face().users().contains("M0003"));

        // the member page's 刷脸 no longer finds the member
        assertEquals("没有找到匹配的用户", pageFace(info, picture));
        assertEquals("V0003", ((TextView) info.getView().findViewById(R.id.et_member_card_no)).getText().toString());
    }

    /** The member page's 刷脸 with the picture: the dialog's message, then 确定. */
    private static String pageFace(MemberInfoFragment info, byte[] picture) throws InterruptedException {
        FaceCameraActivity.capture = picture;
        // The 刷脸 button belongs to the search page, the info page's parent, not to the info page
        // itself.
        click(((Fragment) info.getParentFragment()).getView().findViewById(R.id.bt_member_face_swiping));
        FaceDetectSuccessDialog search = (FaceDetectSuccessDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> search.findViewById(R.id.bt_sure).isEnabled());
        String message = ((TextView) search.findViewById(R.id.tv_msg)).getText().toString();
        click(search.findViewById(R.id.bt_sure));
        return message;
    }

    @Test
    public void twoMembersRegisteredOnOnePageAreEachFoundByTheirOwnFace() throws Exception {
        MainActivity main = faceOn();
        // Inverted colors give two different faces, and each search must return the member
        // registered with that exact picture.
        byte[] first = face(0xFFFFFFFF, 0xFF000000);
        byte[] second = face(0xFF000000, 0xFFFFFFFF);
        register(memberPage(main, "V0002"), first);
        MemberInfoFragment info = memberPage(main, "V0001");
        register(info, second);
        assertEquals("识别到会员:V0001  张三", pageFace(info, second));
        assertEquals("识别到会员:V0002  李四", pageFace(info, first));
    }

    @Test
    public void theCashiersFaceSearchSetsTheRegisteredMemberOnTheSale() throws Exception {
        MainActivity main = faceOn();
        MemberInfoFragment info = memberPage(main, "V0002");
        register(info, face(0xFF806040, 0xFF101010));

        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_receive);
        idle();
        RecyclerView grid = main.findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        click(grid.getChildAt(4)); // 巧克力 5.00
        RecyclerView lines = main.findViewById(R.id.rv_product_list);
        MainProductListAdapter adapter = (MainProductListAdapter) lines.getAdapter();

        // The search picture is a slightly different shade from the registered one and still finds
        // the member.
        FaceDetectSuccessDialog found = cashierFace(main, face(0xFF846444, 0xFF141414));
        assertEquals("识别到会员:V0002  李四", ((TextView) found.findViewById(R.id.tv_msg)).getText().toString());
        click(found.findViewById(R.id.bt_sure));
        assertEquals("会员:V0002  李四", ((TextView) main.findViewById(R.id.tv_member)).getText().toString());
        // The gold-card member gets 90% of 5.00, which is 4.5.
        assertEquals(4.5, adapter.getList().get(0).getUnitPrice(), 0.001); // 金卡会员 90%

        // An unregistered face finds no one, and the sale keeps the member and the discounted
        // price it already had.
        FaceDetectSuccessDialog stranger = cashierFace(main, face(0xFF202020, 0xFFF0F0F0));
        assertEquals("没有找到匹配的用户", ((TextView) stranger.findViewById(R.id.tv_msg)).getText().toString());
        click(stranger.findViewById(R.id.bt_sure));
        assertEquals("会员:V0002  李四", ((TextView) main.findViewById(R.id.tv_member)).getText().toString());
        assertEquals(4.5, adapter.getList().get(0).getUnitPrice(), 0.001);
    }
}
