/*
 * Drives the cashier app's screens under Robolectric through four jobs whose results depend on the
 * data the base class's cloud holds: deposit records, a library picture, a member recharge and
 * scan pay. Each test logs in, taps views by id and waits with waitFor for asynchronous loads.
 * When a screen starts another activity, Robolectric only records the intent, so the test passes
 * it to start, which builds and resumes that activity. The row helpers lay out a list before
 * reading or tapping its rows. Assertions check both the screens and what the cloud or the local
 * database stored afterwards.
 */
package com.jalrevo.cloudsalebos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrevo.cloudsalebos.activity.AddGoodsActivity;
import com.jalrevo.cloudsalebos.activity.GoodsInfoActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.MemberTakeSaveActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.activity.YunPictureSelectActivity;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.AddVipDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.dialog.VipCardRechargeDialog;
import com.jalrevo.cloudsalebos.dialog.VipTakeDialog;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.fragment.MemberInfoFragment;
import com.jalrevo.cloudsalebos.fragment.MemberSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import cloudstub.PayGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs that rest on what the cloud stand-in seeds and keeps: a deposit's records, a library picture on a
 * product, a new member's stored value, scan pay from a fresh login.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest extends AppTestBase {

    // ---- driving the screens ----

    /** The rows of a list, laid out at a fixed size. */
    private static View row(RecyclerView rv, int i) {
        // Without a measure and layout pass the list has bound no view holders, so the lookup
        // below would find nothing; the fixed 1000×2000 size decides how many rows exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // A position that is not laid out, for example past the rows that fit in 2000 px, gives a
        // null holder and a NullPointerException here.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the row of the newest popup's list that shows the text. */
    private static void tapPopupRow(String label) throws InterruptedException {
        // Only the newest popup is searched, so the click that opens the popup must come just
        // before this call.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rv = findRecycler(popup.getContentView());
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // The first row whose texts include the label is tapped, and later matches are
            // ignored.
            if (texts(row(rv, i)).contains(label)) {
                click(row(rv, i));
                return;
            }
        }
        // A label that no row shows fails the test and names the label.
        throw new AssertionError("no row " + label);
    }

    /**
     * Used in place of a real activity launch: the intent recorded from the previous screen is
     * turned into a created, started and resumed activity.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // Fails if the previous screen started a different activity than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The controller joins the base class's shared controllers list.
        controllers.add(controller);
        // Lets work that was queued during setup run before the activity is returned.
        idle();
        return controller.get();
    }

    // ---- jobs ----

    /** 更多 → 会员取货: a deposit row opens that member's records of that product; type and dates change them. */
    @Test
    public void aDepositRowOpensItsRecordsByTypeAndDate() throws Exception {
        // Logs in as user 1002, whose member V0002 has the deposits this test reads.
        MainActivity main = login("1002", "111111");
        click(main.findViewById(R.id.rb_more));
        click(main.findViewById(R.id.ll_member_take_stock));
        VipTakeDialog take = waitForDialog(VipTakeDialog.class);
        ((EditText) take.findViewById(R.id.et_input_content)).setText("V0002");
        click(take.findViewById(R.id.bt_query));
        RecyclerView deposits = take.findViewById(R.id.rv_timecard_list);
        // The deposit list fills asynchronously after the query, so rows are read only once it has
        // at least one.
        waitFor(() -> deposits.getAdapter().getItemCount() > 0);
        click(take.findViewById(R.id.iv_show_zero)); // the cola is all taken
        // Finds the cola's row among the first two. If it is not at 0 it is taken to be at 1, so
        // this assumes the list has at least two rows.
        int cola = texts(row(deposits, 0)).contains("可口可乐") ? 0 : 1;
        click(row(deposits, cola));

        // The tap on the deposit row starts the records screen through the main activity, so the
        // intent is read from main.
        MemberTakeSaveActivity records = start(MemberTakeSaveActivity.class, shadowOf(main).getNextStartedActivity());
        View screen = records.getWindow().getDecorView();
        assertEquals("会员卡号：V0002", text(screen, R.id.tv_member_no));
        assertEquals("商品名称：可口可乐 330ml", text(screen, R.id.tv_pro_name));
        RecyclerView list = records.findViewById(R.id.rv_take);
        waitFor(() -> list.getAdapter().getItemCount() == 1); // pickups of the last 7 days
        // The single record in the default range is a pickup of 12.0.
        assertTrue(texts(row(list, 0)).contains("|取货|12.0|"));

        // The type popup switches the query to 按存货, and a search must be run again before the list
        // changes.
        click(records.findViewById(R.id.ll_search_type));
        tapPopupRow("按存货");
        click(records.findViewById(R.id.bt_search));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("|存货|12.0|"));

        // Widening the range to 60 days brings in a second deposit of 4.0, shown as row 1.
        click(records.findViewById(R.id.bt_60_day));
        click(records.findViewById(R.id.bt_search));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).contains("|存货|4.0|"));
    }

    /** Product screen → 上传图片 → 云图片库: the picked picture is saved with the product and shown when it is reopened. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void aLibraryPictureIsSavedWithTheProduct() throws Exception {
        // Runs at a 1280×800 landscape size, set by the Config annotation.
        MainActivity main = login("1001", "123456");
        click(main.findViewById(R.id.rb_business));
        click(main.findViewById(R.id.ll_goods_info));
        // The product info screen is opened the same way as other screens, from the intent
        // recorded on main.
        GoodsInfoActivity info = start(GoodsInfoActivity.class, shadowOf(main).getNextStartedActivity());
        AddGoodsActivity add = openProduct(info, "6901234567892");

        click(add.findViewById(R.id.bt_upload_image));
        tapPopupRow("云图片库");
        // The same request intent is handed back to receiveResult below, so Robolectric can match
        // the result to the request code that started the library.
        Intent toLibrary = shadowOf(add).getNextStartedActivityForResult().intent;
        YunPictureSelectActivity library = start(YunPictureSelectActivity.class, toLibrary);
        RecyclerView pictures = library.findViewById(R.id.YunPictureSelectRecycleview);
        // The library holds one picture found for this barcode, so row 0 is the one that gets
        // picked.
        waitFor(() -> pictures.getAdapter().getItemCount() == 1); // searched by the product's barcode
        click(row(pictures, 0));
        click(library.findViewById(R.id.bt_save));
        // Passes the library's result code and intent back to the product form, as if the library
        // had finished and returned to it.
        shadowOf(add).receiveResult(toLibrary, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());

        click(add.findViewById(R.id.tv_select_supplier));
        // Chooses one of the two suppliers that openProduct waited for before saving the form.
        tapPopupRow("华东饮料批发部");
        click(add.findViewById(R.id.bt_save));
        // Saving is asynchronous, so the test waits for the success message on the newest window
        // and then closes it.
        waitFor(() -> texts(latest().getWindow().getDecorView()).contains("修改商品成功"));
        click(latest().findViewById(R.id.bt_sure));
        // Both the cloud product and the local product table must hold the same relative picture
        // path.
        assertEquals("yun/6901234567892.jpg", cloud.product("6901234567892").get("imageurl").getAsString());
        assertEquals("yun/6901234567892.jpg", ProductDaoHelper.queryByCode("6901234567892").get(0).getImageurl());

        AddGoodsActivity again = openProduct(info, "6901234567892");
        // The reopened form asks Glide for the cloud's base URL followed by that relative path.
        assertEquals(cloud.baseUrl() + "yun/6901234567892.jpg", shownPicture(again.findViewById(R.id.iv_goodsImage)));
    }

    /** Searches the product info screen and opens the product's form. */
    private AddGoodsActivity openProduct(GoodsInfoActivity info, String barcode) throws InterruptedException {
        ((EditText) info.findViewById(R.id.et_search)).setText(barcode);
        // The search runs asynchronously, so the barcode must match exactly one product before its
        // row is tapped.
        click(info.findViewById(R.id.bt_search));
        RecyclerView goods = info.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        click(row(goods, 0));
        // The form is started for a result, so its intent comes from the for-result record on the
        // info screen.
        AddGoodsActivity add = start(AddGoodsActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        // Waits for both the product name and the two suppliers, because the form loads them
        // asynchronously and callers use the supplier list.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.et_goods_name).length() > 0);
        waitFor(() -> add.getSupplierList().size() == 2);
        // Runs any work still queued after both loads, so callers act on a settled form.
        idle();
        return add;
    }

    /** The address of the picture the image view was asked to show (Glide's request on it). */
    private static String shownPicture(ImageView view) throws Exception {
        // The view's tag is read as Glide's request; its private field model holds what was asked
        // to load, read here by reflection.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // A null model comes back as the text "null" rather than as null.
        return String.valueOf(model.get(request));
    }

    /** A 普通会员 added through AddVipDialog is recharged on the member page with the rule's gift. */
    @Test
    public void aNewOrdinaryMemberIsRechargedWithTheGift() throws Exception {
        // User 1001 searches for card V0200, which is not yet a member, so the app offers to add
        // it.
        MainActivity main = login("1001", "123456");
        click(main.findViewById(R.id.ll_member));
        SelectMemberDialog search = waitForDialog(SelectMemberDialog.class);
        ((EditText) search.findViewById(R.id.et_input)).setText("V0200");
        click(search.findViewById(R.id.bt_sure));
        // Waits for a window other than the search dialog that shows the prompt to add a member;
        // its confirm button opens AddVipDialog.
        waitFor(() -> latest() != search && texts(latest().getWindow().getDecorView()).contains("没有符合条件的会员,是否新增"));
        click(latest().findViewById(R.id.bt_sure));
        AddVipDialog add = waitForDialog(AddVipDialog.class);
        ((EditText) add.findViewById(R.id.et_member_card_no)).setText("V0200");
        ((EditText) add.findViewById(R.id.et_member_name)).setText("周九");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13900000200");
        click(add.findViewById(R.id.ll_member_type));
        tapPopupRow("普通会员");
        click(add.findViewById(R.id.bt_sure));
        // The add dialog closes once the new member is saved. The search dialog is then dismissed
        // by hand so it does not cover the main screen.
        waitFor(() -> !add.isShowing());
        search.dismiss();

        click(main.findViewById(R.id.rb_member));
        MemberSearchFragment page = fragment(main.getSupportFragmentManager().getFragments(), MemberSearchFragment.class);
        ((EditText) page.getView().findViewById(R.id.et_input_content)).setText("V0200");
        click(page.getView().findViewById(R.id.bt_query));
        MemberInfoFragment info = fragment(page.getChildFragmentManager().getFragments(), MemberInfoFragment.class);
        // Waits until the info page shows the new card and no progress dialog is left, so the
        // member is fully loaded before the recharge.
        waitFor(() -> "V0200".equals(text(info.getView(), R.id.et_member_card_no)));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        click(info.getView().findViewById(R.id.bt_card_recharge));
        VipCardRechargeDialog recharge = waitForDialog(VipCardRechargeDialog.class);
        ((EditText) recharge.findViewById(R.id.et_recharge_num)).setText("150");
        // Typing 150 fills the gift field with 10.0 from the recharge rule, which the total below
        // depends on.
        waitFor(() -> "10.0".equals(text(recharge.getWindow().getDecorView(), R.id.et_presentation_num)));
        click(recharge.findViewById(R.id.bt_sure));
        waitFor(() -> !recharge.isShowing());
        // The new member's id is not known, so the cloud members M0001 to M0049 are scanned for
        // card V0200. If none matches, member stays null and the assertion below throws.
        JsonObject member = null;
        for (int i = 1; i < 50 && member == null; i++) {
            JsonObject m = cloud.member(String.format("M%04d", i));
            member = m != null && "V0200".equals(m.get("vipno").getAsString()) ? m : null;
        }
        // The stored value is the 150 recharged plus the 10.0 gift, which is 160.
        assertEquals(160, member.get("nowmoney").getAsDouble(), 0.001);
    }

    /**
     * Returns the first fragment of the type, or fails the test naming the missing type.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** From a fresh login, a scan-code payment: an unknown code is refused, a paid one completes the sale. */
    @Test
    public void scanPayWorksFromAFreshLogin() throws Exception {
        // Waits until the product grid shows more than four children, so index 1 exists and is
        // bound.
        MainActivity main = login("1002", "111111");
        RecyclerView grid = main.findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        click(grid.getChildAt(1)); // 雪碧 3.00
        click(main.findViewById(R.id.iv_settle));
        SettlementActivity settlement = start(SettlementActivity.class, shadowOf(main).getNextStartedActivity());

        scanPay(settlement, "134567890123459001");
        // A code the payment gateway has not marked paid is refused, and the amount still due
        // stays at 3.00.
        waitFor(() -> texts(latest().getWindow().getDecorView()).contains("付款码无效"));
        click(latest().findViewById(R.id.bt_cancel));
        assertEquals("未付：3.00", text(settlement.getWindow().getDecorView(), R.id.tv_unpaid));

        // Marking this code paid makes the gateway accept it, so the second attempt pays the whole
        // 3.00.
        PayGateway.markPaid("134567890123459002");
        scanPay(settlement, "134567890123459002");
        waitFor(() -> "未付：0.00".equals(text(settlement.getWindow().getDecorView(), R.id.tv_unpaid)));
        click(settlement.findViewById(R.id.bt_settle));
        // Settling closes the settlement screen once the sale is stored.
        waitFor(settlement::isFinishing);
        // The newest sale is taken to be the last loaded row. Its data field is JSON that Gson
        // turns back into the sale, including its pay ways.
        List<SaleFlowBean> sales = DbManager.getDaoSession().getSaleFlowBeanDao().loadAll();
        SaleLocalBean sale = new Gson().fromJson(sales.get(sales.size() - 1).getData(), SaleLocalBean.class);
        assertEquals("微信", sale.getPayWayList().get(0).getPayname());
        assertEquals(3.0, sale.getPayWayList().get(0).getPayamt(), 0.001);
    }

    /** Types 3.00 and presses 微信 on the settlement screen, then enters the payment code in its dialog. */
    private static void scanPay(SettlementActivity settlement, String code) throws InterruptedException {
        ((EditText) settlement.findViewById(R.id.et_amount)).setText("3");
        // Every child of the pay-way row is cast to Button; every child whose text is 微信 is
        // clicked, which opens the payment-code dialog.
        LinearLayout ways = settlement.findViewById(R.id.ll_pay_way);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals("微信")) {
                click(ways.getChildAt(i));
            }
        }
        ((EditText) latest().findViewById(R.id.et_pay_code)).setText(code);
        click(latest().findViewById(R.id.bt_sure));
    }
}
