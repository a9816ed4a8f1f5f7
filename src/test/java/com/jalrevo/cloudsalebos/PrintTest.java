package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.application.Constant;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.fragment.BakeMilkFragment;
import com.jalrevo.cloudsalebos.fragment.PrintTicketFragment;
import com.jalrevo.cloudsalebos.print.ConnectPrintUtils;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.print.PrinterBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import cloudstub.PrinterListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Printing: the printer settings pages (PrintTicketFragment, BakeMilkFragment with AddPrintDialog) on the settings
 * screen opened from the main screen's 更多 page; receipts of sales paid in SettlementActivity reaching the
 * receipt printer stand-in in the 58 and 80 layouts; the test page reaching a network printer stand-in.
 * Seeded grid order: 1 雪碧 3.00, 3 薯片 6.50, 4 巧克力 5.00 (no promotions).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest extends AppTestBase {

    private static final String USB_PRINTER = "VID:1155,PID:22304(POS58 Printer)";

    private MainActivity main;

    /** Opens the settings screen from the 更多 page of the main screen and its tab; back on the cashier page after. */
    private <T extends Fragment> T host(int tab, Class<T> type) throws InterruptedException {
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_parameter_setting));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        controllers.add(controller);
        click(controller.get().findViewById(tab));
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_receive);
        idle();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Picks the row with the given text in the drop-down list that is showing. */
    private static void pick(int listId, String text) throws InterruptedException {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_name);
            if (row.getText().toString().equals(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the given grid items on the cashier page. */
    private void sell(int... items) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        for (int item : items) {
            click(grid.getChildAt(item));
        }
    }

    /** Presses 结账, pays the amount in cash and presses 结算. */
    private void payCash(String amount) throws InterruptedException {
        SettlementActivity settlement = settle(main);
        ((EditText) settlement.findViewById(R.id.et_amount)).setText(amount);
        LinearLayout ways = settlement.findViewById(R.id.ll_pay_way);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals("现金")) {
                ways.getChildAt(i).performClick();
                idle();
            }
        }
        click(settlement.findViewById(R.id.bt_settle));
        assertTrue(settlement.isFinishing());
    }

    /** Waits for the given number of new receipts on the receipt printer stand-in and returns them. */
    private static List<String> receipts(int before, int count) throws InterruptedException {
        waitFor(() -> printerlibs_caysnpos.printedTickets.size() >= before + count);
        Thread.sleep(300);
        idle();
        return new ArrayList<>(printerlibs_caysnpos.printedTickets.subList(before, printerlibs_caysnpos.printedTickets.size()));
    }

    /** Text of the bytes sent so far to USB/serial printers after the given offset, decoded as the app encodes it. */
    private static String serialSent(int from) {
        synchronized (DeviceConnFactoryManager.LOCAL_SENT) {
            byte[] all = DeviceConnFactoryManager.LOCAL_SENT.toByteArray();
            return new String(all, from, all.length - from, Charset.forName("GBK"));
        }
    }

    private static int serialSentSize() {
        synchronized (DeviceConnFactoryManager.LOCAL_SENT) {
            return DeviceConnFactoryManager.LOCAL_SENT.size();
        }
    }

    private static String spaces(int n) {
        return new String(new char[n]).replace('\0', ' ');
    }

    @Test
    public void receiptSettingsChosenOnThePrintPageShapeThe80Receipt() throws Exception {
        plugUsbPrinter();
        main = login("1002", "111111");
        SharedPreferencesUtils.put("print_sale_flow_flag", true); // 打印小票 switch of the parameter page
        PrintTicketFragment page = host(R.id.bt_ticket_print, PrintTicketFragment.class);
        View root = page.getView();

        click(root.findViewById(R.id.ll_usb));
        pick(R.id.rv_usb_address, USB_PRINTER);
        waitFor(() -> text(root, R.id.tv_usb_address).equals(USB_PRINTER + "(已连接)"));
        click(root.findViewById(R.id.rb_80));
        click(root.findViewById(R.id.bt_ticket_set));
        ((EditText) root.findViewById(R.id.et_store_name)).setText("示例便利店(中山店)");
        ((EditText) root.findViewById(R.id.et_title)).setText("欢迎光临");
        ((EditText) root.findViewById(R.id.et_ticket_foot_1)).setText("请保留小票 七日内可退换");
        click(root.findViewById(R.id.bt_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(USB_PRINTER, SharedPreferencesUtils.get("USBAddress", ""));
        assertEquals("3", SharedPreferencesUtils.get("printer_type", ""));

        int before = printerlibs_caysnpos.printedTickets.size();
        sell(1, 3, 4);
        payCash("100");
        List<String> receipts = receipts(before, 1);
        assertEquals(1, receipts.size());
        String receipt = receipts.get(0);
        assertTrue(receipt, receipt.startsWith(spaces(15) + "示例便利店(中山店)\r\n" + spaces(20) + "收银小票\r\n"));
        assertTrue(receipt, receipt.contains("\r\n欢迎光临\r\n"));
        assertTrue(receipt, receipt.contains("\r\n" + new String(new char[48]).replace('\0', '-') + "\r\n"));
        assertTrue(receipt, receipt.contains("1. 雪碧 330ml\r\n" + spaces(17) + "6901234567908   1.0   3.0   3.0\r\n"));
        assertTrue(receipt, receipt.contains("2. 薯片 原味 70g\r\n" + spaces(17) + "6901234567922   1.0   6.5   6.5\r\n"));
        assertTrue(receipt, receipt.contains("3. 巧克力 43g\r\n" + spaces(17) + "6901234567939   1.0   5.0   5.0\r\n"));
        assertTrue(receipt, receipt.contains("总件数:3" + spaces(18) + "总金额:14.5\r\n"));
        assertTrue(receipt, receipt.contains("实收金额:100.0" + spaces(12) + "找零金额:85.5\r\n"));
        assertTrue(receipt, receipt.contains("支付方式:现金\r\n"));
        assertTrue(receipt, receipt.contains("谢谢惠顾\r\n请保留小票 七日内可退换\r\n"));
    }

    @Test
    public void the58ReceiptPrintsTheSetCopiesWithColumnsPaddedToGb2312Widths() throws Exception {
        main = login("1002", "111111");
        SharedPreferencesUtils.put("print_sale_flow_flag", true);
        SharedPreferencesUtils.put("print_sale_flow_count", 2); // 打印份数 of the parameter page
        SharedPreferencesUtils.put("printer_type", "1");
        int before = printerlibs_caysnpos.printedTickets.size();
        sell(3, 4);
        payCash("20");

        List<String> receipts = receipts(before, 2);
        assertEquals(2, receipts.size());
        assertEquals(receipts.get(0).replaceAll("时间:.*\r\n", ""), receipts.get(1).replaceAll("时间:.*\r\n", ""));
        String receipt = receipts.get(0);
        // store name and title centred by the GB2312 width of their first half on 32 columns
        assertTrue(receipt, receipt.startsWith(spaces(12) + "示例便利店\r\n" + spaces(12) + "收银小票\r\n"));
        assertTrue(receipt, receipt.contains("\r\n--------------------------------\r\n"));
        // code in 14 columns, quantity, price and amount in 6 each, right-aligned
        assertTrue(receipt, receipt.contains("1. 薯片 原味 70g\n" + spaces(1) + "6901234567922   1.0   6.5   6.5\r\n"));
        assertTrue(receipt, receipt.contains("2. 巧克力 43g\n" + spaces(1) + "6901234567939   1.0   5.0   5.0\r\n"));
        // two columns: the left one filled to 18 GB2312 bytes (a Chinese character counts 2)
        assertTrue(receipt, receipt.contains("总件数:2" + spaces(10) + "总金额:11.5\r\n"));
        assertTrue(receipt, receipt.contains("实收金额:20.0" + spaces(5) + "找零金额:8.5\r\n"));
        assertTrue(receipt, receipt.contains("支付方式:现金\r\n"));
    }

    @Test
    public void theSerialPrinterModelGetsTheReceiptAsEscPosBytes() throws Exception {
        main = login("1002", "111111");
        SharedPreferencesUtils.put("print_sale_flow_flag", true);
        PrintTicketFragment page = host(R.id.bt_ticket_print, PrintTicketFragment.class);
        View root = page.getView();
        click(root.findViewById(R.id.ll_printer_container));
        pick(R.id.rv_member_sex, "智崎");
        assertEquals("智崎", text(root, R.id.tv_printer));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_com_able).getVisibility());
        click(root.findViewById(R.id.rb_58));
        // the serial port list is the machine's /dev; the port the cashier would pick
        SharedPreferencesUtils.put("COMAddress", "/dev/ttyS1");

        int before = serialSentSize();
        sell(1, 4);
        payCash("10");
        waitFor(() -> serialSent(before).contains("\u001dV\u0001")); // GS V 1: cut
        String sent = serialSent(before);
        assertTrue(sent, sent.contains(spaces(12) + "收银小票\r\n"));
        assertTrue(sent, sent.contains("1. 雪碧 330ml\n" + spaces(1) + "6901234567908   1.0   3.0   3.0\r\n"));
        assertTrue(sent, sent.contains("2. 巧克力 43g\n" + spaces(1) + "6901234567939   1.0   5.0   5.0\r\n"));
        assertTrue(sent, sent.contains("总件数:2" + spaces(10) + "总金额:8.0\r\n"));
        assertTrue(sent, sent.contains("实收金额:10.0" + spaces(5) + "找零金额:2.0\n"));
        assertTrue(sent, sent.contains("支付方式:现金  10.0"));
    }

    @Test
    public void printerSchemesAreAddedListedChosenAndDeleted() throws Exception {
        plugUsbPrinter();
        main = login("1002", "111111");
        BakeMilkFragment page = host(R.id.bt_bake_milk_show, BakeMilkFragment.class);
        View root = page.getView();
        RecyclerView schemes = root.findViewById(R.id.rv_taste_print);
        long saved = DbManager.getDaoSession().getPrinterSchemeBeanDao().count();

        // a scheme without a printer is refused
        click(root.findViewById(R.id.bt_taste_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_scheme_name)).setText("饮品标签");
        click(dialog.findViewById(R.id.ll_printer_lable));
        pick(R.id.rv_lable_type, "40*30");
        click(dialog.findViewById(R.id.bt_confirm));
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(saved, DbManager.getDaoSession().getPrinterSchemeBeanDao().count());

        click(dialog.findViewById(R.id.ll_print_name));
        pick(R.id.rv_usb_address, USB_PRINTER);
        click(dialog.findViewById(R.id.bt_confirm));
        assertFalse(dialog.isShowing());
        List<PrinterSchemeBean> all = DbManager.getDaoSession().getPrinterSchemeBeanDao().loadAll();
        assertEquals(saved + 1, all.size());
        PrinterSchemeBean scheme = all.get(all.size() - 1);
        assertEquals("饮品标签", scheme.getSchemeName());
        assertEquals("40*30", scheme.getLableType());
        assertEquals(USB_PRINTER, scheme.getUsbAddress());
        layOut(schemes);
        assertEquals(all.size(), schemes.getAdapter().getItemCount());
        View row = schemes.getChildAt(all.size() - 1);
        assertEquals("饮品标签", text(row, R.id.tv_scheme_name));
        assertEquals(USB_PRINTER, text(row, R.id.tv_usb_address));

        // the parameter page picks the scheme the till prints with
        click(root.findViewById(R.id.bt_parameter_set));
        click(root.findViewById(R.id.ll_printer_container));
        pick(R.id.rv_member_sex, "饮品标签");
        assertEquals("饮品标签", SharedPreferencesUtils.get(Constant.SchemeType, ""));
        assertEquals("饮品标签", text(root, R.id.tv_printer));

        // ticked schemes are deleted after the prompt
        click(root.findViewById(R.id.bt_printer_set));
        click(row);
        click(root.findViewById(R.id.bt_taste_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        assertEquals(saved, DbManager.getDaoSession().getPrinterSchemeBeanDao().count());
        assertEquals(saved, schemes.getAdapter().getItemCount());
    }

    @Test
    public void theTestPageReachesTheNetworkPrinter() throws Exception {
        main = login("1002", "111111");
        PrinterListener printer = PrinterListener.start();
        try {
            SharedPreferencesUtils.put("wifi_printer_port", printer.port());
            PrinterBean bean = new PrinterBean();
            bean.setCode("000002");
            bean.setName("前台网口打印机");
            bean.setPrintflag(7); // 网口
            bean.setIp("127.0.0.1");
            bean.setLabeltype(1); // 小票
            bean.setWidth("80");
            ConnectPrintUtils.getInstance(main).testPrinter(bean);

            waitFor(() -> new String(printer.bytes(), Charset.forName("GBK")).contains("\u001dV\u0001"));
            byte[] bytes = printer.bytes();
            assertEquals(0x1B, bytes[0]); // ESC @: initialise
            assertEquals(0x40, bytes[1]);
            String page = new String(bytes, Charset.forName("GBK"));
            assertTrue(page, page.contains("两倍宽两倍高!\n"));
            assertTrue(page, page.contains("两倍宽两倍高超长居右啦啦啦啦啦!\n"));
            assertTrue(page, page.contains("barcode128"));
        } finally {
            printer.stop();
        }
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
    }
}
