/*
 * Drives the label printing screen under Robolectric: it logs in, opens the 更多 tab's label entry,
 * picks products or imports a purchase bill, and checks the TSC text that reaches
 * DeviceConnFactoryManager.LOCAL_SENT. The helpers need a fixed order. labelScreen runs before any
 * tap, useScheme runs before print for anything to be sent, and sentSize is taken before print so
 * that sent(before) holds only that print's bytes. Started activities are built by hand from the
 * intents that MainActivity and LabelPrintActivity record.
 */
package com.jalrevo.cloudsalebos;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.application.Constant;
import com.jalrevo.cloudsalebos.db.PrinterSchemeBeanHelper;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.label.LabelOrderQueryActivity;
import com.jalrevo.cloudsalebos.label.LabelPrintActivity;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Label printing from the main screen's 更多 page (标签打印): products picked on the grid or imported from a purchase
 * bill, a label type picked in PrintTypeDialog, TSC labels sent to the USB label printer of the scheme chosen on
 * the 烘焙标签 settings page (its bytes kept in DeviceConnFactoryManager.LOCAL_SENT).
 */
@RunWith(RobolectricTestRunner.class)
public class LabelTest extends AppTestBase {

    /**
     * Printer address stored in every scheme useScheme creates; the not-connected toast in the
     * second test quotes it verbatim, so the two must change together.
     */
    private static final String USB_PRINTER = "VID:1155,PID:22304(POS58 Printer)";

    /**
     * Runs the activity through setup, keeps its controller in the inherited controllers list, and
     * idles once so posted work finishes before the caller reads views.
     */
    private <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** 更多 page, 标签打印 row. */
    private LabelPrintActivity labelScreen() throws InterruptedException {
        // Logs in as 1002 on every call, so each test gets its own main screen; the tab is
        // switched by checking rb_more on the RadioGroup, and idle lets the page show before
        // ll_label_print is clicked.
        MainActivity main = login("1002", "111111");
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_label_print));
        // The click only records the intent; the label screen is built from that intent here.
        return open(LabelPrintActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** A label printing scheme made on the 烘焙标签 page and chosen there as the one the till prints with. */
    private static void useScheme(String name) {
        // Stores a scheme with label size 40*30, which is why every expected label starts with
        // SIZE 40 mm,30 mm, then marks it as chosen by writing its name under Constant.SchemeType.
        PrinterSchemeBeanHelper.insertOne(new PrinterSchemeBean(null, name, "40*30", USB_PRINTER));
        SharedPreferencesUtils.put(Constant.SchemeType, name);
    }

    /** Taps the item of the list whose view textId reads text. */
    private static void tap(RecyclerView list, int textId, String text) throws InterruptedException {
        // Only the children laid out now are searched, so an item outside the visible rows is not
        // found and the AssertionError below is thrown; when names repeat, the first matching row
        // wins.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The cells of each row of a table list, joined by |. */
    private static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // A cell counts only if it is a visible TextView, and the | separator depends on
                // the child index, so an empty text still adds one; this is where the trailing ||
                // of the bill rows comes from.
                if (row.getChildAt(j) instanceof TextView && row.getChildAt(j).getVisibility() == View.VISIBLE) {
                    text.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** 打印, then the label type (null: none tapped) and 确定打印 in PrintTypeDialog. */
    private static void print(LabelPrintActivity screen, String type) throws InterruptedException {
        // Assumes that 打印 opens PrintTypeDialog, which is why the second test's first step, with
        // no products picked, clicks tv_print directly instead.
        click(screen.findViewById(R.id.tv_print));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing null leaves no type chosen, so 确定打印 reaches the missing-type check.
        if (type != null) {
            tap(dialog.findViewById(R.id.printtypeList), R.id.tv_type_name, type);
        }
        click(dialog.findViewById(R.id.bt_confirm));
    }

    private static int sentSize() {
        // Reads under LOCAL_SENT's own monitor, as sent does.
        synchronized (DeviceConnFactoryManager.LOCAL_SENT) {
            return DeviceConnFactoryManager.LOCAL_SENT.size();
        }
    }

    private static String sent(int from) {
        synchronized (DeviceConnFactoryManager.LOCAL_SENT) {
            byte[] all = DeviceConnFactoryManager.LOCAL_SENT.toByteArray();
            // Decodes as GB18030 only the bytes from offset from onward, so the Chinese names can
            // be compared; from comes from sentSize taken before printing, so it never exceeds the
            // buffer length.
            return new String(all, from, all.length - from, Charset.forName("GB18030"));
        }
    }

    @Test
    public void pickedProductsPrintAsPriceLabelsOnTheSchemesLabelPrinter() throws Exception {
        // The scheme's printer has to be plugged in for bytes to be sent; the second test leaves
        // it unplugged.
        plugUsbPrinter();
        useScheme("货架标签");
        LabelPrintActivity screen = labelScreen();
        RecyclerView grid = screen.findViewById(R.id.rv_product);
        // Tapping 雪碧 a second time raises its quantity to 2 instead of adding a row, so the list
        // holds two rows in first-tap order, each read as name|barcode|price|quantity.
        tap(grid, R.id.tv_product_name, "雪碧 330ml");
        tap(grid, R.id.tv_product_name, "巧克力 43g");
        tap(grid, R.id.tv_product_name, "雪碧 330ml");
        assertEquals("[雪碧 330ml|6901234567908|3.00|2, 巧克力 43g|6901234567939|5.00|1]",
                rows(screen.findViewById(R.id.rv_product_list)).toString());

        int before = sentSize();
        print(screen, "价格标签");
        // Waits for the PRINT line because the bytes may arrive after print returns.
        waitFor(() -> sent(before).contains("PRINT 1,1"));
        // There is one label block per product. The size matches the scheme's 40*30, the name
        // prints at normal size and the price at double size after ￥, and PRINT's first number is
        // the quantity, so 雪碧 prints 2 copies and 巧克力 prints 1.
        String label = "SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nDIRECTION 0,0\r\nREFERENCE 0,0\r\nCLS\r\n"
                + "TEXT 10,10,\"TSS24.BF2\",0,1,1,\"%s\"\r\nTEXT 10,70,\"TSS24.BF2\",0,2,2,\"￥%s\"\r\nPRINT %d,1\r\n";
        assertEquals(String.format(label, "雪碧 330ml", "3.00", 2) + String.format(label, "巧克力 43g", "5.00", 1), sent(before));
        assertEquals("已发送打印", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printingNeedsProductsALabelTypeAndAnAttachedSchemePrinter() throws Exception {
        // No printer is plugged in and no scheme is chosen, so each step fails in order: products,
        // label type, scheme, then printer connection.
        LabelPrintActivity screen = labelScreen();
        int before = sentSize();
        // tv_print is clicked directly because with no products no PrintTypeDialog opens for print
        // to use.
        click(screen.findViewById(R.id.tv_print));
        assertEquals("请先选择要打印的商品", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.rv_product), R.id.tv_product_name, "巧克力 43g");
        print(screen, null);
        assertEquals("请先选择标签类型", ShadowToast.getTextOfLatestToast());
        print(screen, "商品标签");
        assertEquals("请先在 参数设置-烘焙标签 选择标签打印方案", ShadowToast.getTextOfLatestToast());
        useScheme("收银台标签"); // its USB printer is not plugged in
        print(screen, "商品标签");
        assertEquals("标签打印机未连接：" + USB_PRINTER, ShadowToast.getTextOfLatestToast());
        // Gives any late send time to land before the test checks that the buffer did not grow.
        Thread.sleep(300);
        assertEquals(before, sentSize());
    }

    @Test
    public void aPurchaseBillChosenByDateBringsItsGoodsWithTheBillQuantities() throws Exception {
        LabelPrintActivity screen = labelScreen();
        // The import is started for a result, and its IntentForResult is kept so the result can be
        // handed back by hand further down.
        click(screen.findViewById(R.id.tv_improtShop));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        LabelOrderQueryActivity query = open(LabelOrderQueryActivity.class, started.intent);
        // Confirming before a bill is picked only shows a toast and leaves the query screen open.
        click(query.findViewById(R.id.tv_ture));
        assertEquals("请先选择单据", ShadowToast.getTextOfLatestToast());

        ((EditText) query.findViewById(R.id.et_sell_start_time)).setText("2024-03-01");
        ((EditText) query.findViewById(R.id.et_sell_end_time)).setText("2024-03-31");
        click(query.findViewById(R.id.bt_query));
        RecyclerView bills = query.findViewById(R.id.rv_trade_list);
        // The bill list fills after the query returns, so the test waits for both bills before
        // reading the rows.
        waitFor(() -> bills.getAdapter().getItemCount() == 2);
        assertEquals("[1|CG20240301001|华东饮料批发部|S001|示例便利店|库管小李|2024-03-01 09:30:00||, "
                + "2|CG20240315002|四季零食经销部|S002|示例便利店|管理员|2024-03-15 14:00:00||]", rows(bills).toString());
        click(bills.getChildAt(0));
        click(query.findViewById(R.id.tv_ture));
        // Confirming with the first bill picked sets a result and finishes. Robolectric does not
        // deliver that result, so it is passed to the label screen explicitly, and idle lets the
        // resulting work run.
        assertTrue(query.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        idle();

        // The imported bill's type and number show on the label screen, and its goods list keeps
        // the bill quantities 60 and 40.
        assertEquals("采购单", ((TextView) screen.findViewById(R.id.tv_orderType)).getText().toString());
        assertEquals("CG20240301001", ((TextView) screen.findViewById(R.id.tv_orderNo)).getText().toString());
        assertEquals("[6901234567892|可口可乐 330ml|60, 6901234567908|雪碧 330ml|40]",
                rows(screen.findViewById(R.id.rv_orderProduct)).toString());
        // 全选 moves every bill line into the print list, with the product price and the bill
        // quantity as the label count.
        click(screen.findViewById(R.id.tv_allSelect));
        assertEquals("[可口可乐 330ml|6901234567892|3.00|60, 雪碧 330ml|6901234567908|3.00|40]",
                rows(screen.findViewById(R.id.rv_product_list)).toString());
    }
}
