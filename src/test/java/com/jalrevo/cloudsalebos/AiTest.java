package com.jalrevo.cloudsalebos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.aiyoyo.AiPreviewDialog;
import com.jalrevo.cloudsalebos.aiyoyo.AiProductLearnActivity;
import com.jalrevo.cloudsalebos.aiyoyo.AiProductPhotoAdapter;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.yoyo.ui.bean.LearnBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.smart.yoyolib.AiCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AI recognition: the 容大 scale on ttyS1 weighs, the recognition camera stand-in sees the Bitmap a test hands it.
 * A product picked by hand on the scale is learned and later recognised and added to the sale; the learn screen
 * (商品学习 on the cashier page) stores a product's photos. Native graphics: the photos are real PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiTest extends AppTestBase {

    private static final int YELLOW = 0xFFF2D24B;
    private static final int GREEN = 0xFF7DBA3C;

    @BeforeClass
    public static void makePort() throws Exception {
        makeScalePort();
    }

    @AfterClass
    public static void dropPort() {
        System.clearProperty("serialport.dir");
    }

    @After
    public void dropFrame() {
        AiCamera.setFrame(null);
    }

    private static void weigh(String... kg) throws Exception {
        for (String weight : kg) {
            feed("ST,GS,+  " + weight + "kg");
        }
    }

    /** Logs in, switches AI recognition (and its correction mode) on in 参数设置, opens a new cashier page with the scale. */
    private MainActivity aiCashier(boolean correction) throws InterruptedException {
        SharedPreferencesUtils.put("serial_type", "串口");
        SharedPreferencesUtils.put("serial_model", "容大");
        SharedPreferencesUtils.put("serial_port", "ttyS1");
        SharedPreferencesUtils.put("serial_baud", "9600");
        SharedPreferencesUtils.put("serial_method", "自动");
        SharedPreferencesUtils.put("serial_obtain_weight", true);
        MainActivity main = login("1002", "111111");
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_parameter_setting));
        SettingActivity settings = open(main, SettingActivity.class);
        click(settings.findViewById(R.id.btn_start_ai));
        if (correction) {
            click(settings.findViewById(R.id.bt_start_correction));
        }
        click(settings.findViewById(R.id.bt_save));
        ShadowDialog.getLatestDialog().dismiss(); // 保存成功
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        waitFor(() -> ((RecyclerView) cashier(controller.get()).findViewById(R.id.rv_product)).getChildCount() > 4);
        return controller.get();
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The row with the given product name in a product list of the cashier page. */
    private static View row(MainActivity main, int list, String name) throws InterruptedException {
        RecyclerView rv = cashier(main).findViewById(list);
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString().equals(name)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString().equals(name)) {
                return rv.getChildAt(i);
            }
        }
    }

    private static List<LearnBean> photos(AiProductLearnActivity learn) {
        return ((AiProductPhotoAdapter) ((RecyclerView) learn.findViewById(R.id.rv_aipz)).getAdapter()).getList();
    }

    private AiProductLearnActivity learnScreen(MainActivity main, String search) throws InterruptedException {
        click(cashier(main).findViewById(R.id.btn_ai_shopStudy));
        AiProductLearnActivity learn = open(main, AiProductLearnActivity.class);
        ((EditText) learn.findViewById(R.id.et_search)).setText(search);
        click(learn.findViewById(R.id.tv_search));
        return learn;
    }

    // ---------------------------------------------------------------- jobs

    /** 香蕉 picked by hand on the scale is learned; put on the scale again it is recognised, and a tap adds it weighed. */
    @Test
    public void recognisedProductIsAddedToTheSale() throws Exception {
        MainActivity main = aiCashier(false);
        assertEquals(View.VISIBLE, cashier(main).findViewById(R.id.ll_AILayout).getVisibility());
        AiCamera.setFrame(frame(YELLOW));
        weigh("1.250", "1.250");
        Thread.sleep(200);
        idle();
        assertTrue(recognised(main).isEmpty()); // nothing learned yet

        click(row(main, R.id.rv_product, "香蕉"));
        weigh("1.250");
        waitFor(() -> lineTexts(main).size() == 1);

        weigh("0.000"); // taken off, another bunch put on
        AiCamera.setFrame(frame(0xFFEACB50));
        weigh("0.980", "0.980");
        waitFor(() -> recognised(main).equals(List.of("香蕉")));
        click(row(main, R.id.rv_AiProduct, "香蕉"));
        weigh("0.980");
        waitFor(() -> lineTexts(main).size() == 2);
        assertEquals("[香蕉 x1.25 = 9.75, 香蕉 x0.98 = 7.64]", lineTexts(main).toString());
    }

    /** 商品学习: find 纯牛奶, take two photos, save: they are stored as files and listed when the product is found again. */
    @Test
    public void learningAProductStoresItsPhotos() throws Exception {
        MainActivity main = aiCashier(false);
        AiProductLearnActivity learn = learnScreen(main, "纯牛奶");
        assertEquals("纯牛奶 250ml", ((TextView) learn.findViewById(R.id.tv_productName)).getText().toString());
        AiCamera.setFrame(frame(0xFFFAFAFA));
        click(learn.findViewById(R.id.tv_pzxx));
        AiCamera.setFrame(frame(0xFF2E6FD8));
        click(learn.findViewById(R.id.tv_pzxx));
        click(learn.findViewById(R.id.tv_save));
        assertEquals("已保存 纯牛奶 250ml 的学习，共2张照片", ShadowToast.getTextOfLatestToast());
        for (LearnBean photo : photos(learn)) {
            assertTrue(photo.fileName, new File(photo.fileName).isFile());
            assertEquals("P0007", new File(photo.fileName).getParentFile().getName());
        }
        learn.finish();

        AiProductLearnActivity again = learnScreen(main, "6901234567953");
        assertEquals(2, photos(again).size());
    }

    // ---------------------------------------------------------------- rules

    /**
     * The learn screen: a product must be chosen and the camera must have a picture; several hits are chosen from a
     * list; a photo's delete removes that file, 清除学习 all of them; the camera picture opens the preview.
     */
    @Test
    public void learnScreenChecksAndDeletes() throws Exception {
        MainActivity main = aiCashier(false);
        AiProductLearnActivity learn = learnScreen(main, "没有这个");
        assertEquals("没有找到商品", ShadowToast.getTextOfLatestToast());
        click(learn.findViewById(R.id.tv_pzxx));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        ((EditText) learn.findViewById(R.id.et_search)).setText("330ml");
        click(learn.findViewById(R.id.tv_search));
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView list = choose.findViewById(R.id.lv_list);
        shadowOf(list).performItemClick(1);
        idle();
        assertEquals("雪碧 330ml", ((TextView) learn.findViewById(R.id.tv_productName)).getText().toString());
        click(learn.findViewById(R.id.tv_pzxx));
        assertEquals("没有识别摄像头画面", ShadowToast.getTextOfLatestToast());

        AiCamera.setFrame(frame(0xFF20A040));
        click(learn.findViewById(R.id.tv_pzxx));
        AiCamera.setFrame(frame(0xFFD0F0D0));
        click(learn.findViewById(R.id.tv_pzxx));
        click(learn.findViewById(R.id.tv_save));
        List<LearnBean> saved = new ArrayList<>(photos(learn));
        RecyclerView rv = learn.findViewById(R.id.rv_aipz);
        waitFor(() -> rv.getChildCount() == 2);
        click(rv.getChildAt(0).findViewById(R.id.img_ai_del));
        assertFalse(new File(saved.get(0).fileName).exists());
        assertTrue(new File(saved.get(1).fileName).exists());
        click(learn.findViewById(R.id.tv_clear));
        assertFalse(new File(saved.get(1).fileName).exists());
        assertTrue(photos(learn).isEmpty());

        click(learn.findViewById(R.id.img_framelayout));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof AiPreviewDialog && preview.isShowing());
        click(preview.findViewById(R.id.iv_close));
        assertFalse(preview.isShowing());
    }

    /**
     * On the cashier page: an unknown picture is not recognised; 重新识别 recognises without a new weighing; taking the
     * goods off clears the results; in the correction mode a deleted result is forgotten for that picture.
     */
    @Test
    public void recognitionRules() throws Exception {
        MainActivity main = aiCashier(true);
        AiCamera.setFrame(frame(GREEN));
        click(row(main, R.id.rv_product, "香蕉"));
        weigh("0.500", "0.500"); // added by hand: the green picture is learned as 香蕉
        waitFor(() -> lineTexts(main).size() == 1);

        AiCamera.setFrame(frame(0xFF8040C0));
        click(cashier(main).findViewById(R.id.btn_ai_againSb));
        waitFor(() -> recognised(main).isEmpty());
        AiCamera.setFrame(frame(GREEN));
        click(cashier(main).findViewById(R.id.btn_ai_againSb));
        waitFor(() -> recognised(main).equals(List.of("香蕉")));
        weigh("0.000");
        assertTrue(recognised(main).isEmpty());
        assertEquals(View.VISIBLE, cashier(main).findViewById(R.id.tv_tipText).getVisibility());

        click(cashier(main).findViewById(R.id.bt_aijz_mode)); // correction mode: results show a delete icon
        weigh("0.700", "0.700");
        waitFor(() -> recognised(main).equals(List.of("香蕉")));
        View result = row(main, R.id.rv_AiProduct, "香蕉");
        click(result); // ignored while correcting
        assertEquals(1, lineTexts(main).size());
        click(result.findViewById(R.id.img_ai_del));
        assertTrue(recognised(main).isEmpty());
        click(cashier(main).findViewById(R.id.btn_ai_againSb));
        waitFor(() -> cashier(main).findViewById(R.id.tv_tipText).getVisibility() == View.VISIBLE);
        assertTrue(recognised(main).isEmpty());
    }
}
