/*
 * Dialog that defines a printer scheme from a name, a label format and a connected USB printer. On
 * creation it lists the attached USB devices that look like printers into usbAddress and shows the
 * stored label type. Tapping either selector row opens a drop-down popup whose content
 * getChildView fills according to its layout id, and each choice is written back into the matching
 * text view. Confirm reads the three text fields and, when none is empty, hands a new
 * PrinterSchemeBean to the caller's callback and closes the dialog.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupUsbAddressAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.mht.print.sdk.usb.USBPort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 添加打印机
 */
public class AddPrintDialog extends BaseDialog implements CommonPopupWindow.ViewInterface {



    @BindView(R.id.et_scheme_name)
    EditText et_scheme_name;

    /**
     * Holds the display strings of the USB printers found by EnumUsb; the address popup's adapter
     * shows this list, so it must be filled before that popup opens.
     */
    ArrayList<String> usbAddress = new ArrayList<>();

    @BindView(R.id.tv_print_name)
    TextView tv_print_name;

    @BindView(R.id.tv_formate)
    TextView tv_formate;

    @BindView(R.id.ll_printer_lable)
    LinearLayout ll_printer_lable;

    @BindView(R.id.iv_printer_lable)
    ImageView iv_printer_lable;

    /**
     * Each popup field gets a new window every time it opens, and is checked first so that a
     * second tap while one is showing does nothing.
     */
    private PopupWindow popupWindow_usbAddress;

    private CommonPopupWindow popupWindow_printer;

    private SureCancelCallBack sureCancelCallBack;

    private Context context;

    public AddPrintDialog(Context context, SureCancelCallBack sureCancelCallBack) {
        super(context);
        this.context = context;
        this.sureCancelCallBack = sureCancelCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_printer);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout just set, and initData relies on those fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        EnumUsb();
        tv_formate.setText(""+ SpHelpUtils.getLableType());

    }




    @OnClick({R.id.bt_cancel, R.id.bt_confirm,R.id.iv_close,
            R.id.ll_print_name,R.id.ll_printer_lable})
    public void onViewClicked(View view) {
        // The close icon and the cancel button fall through to the same dismiss, and neither calls
        // the callback.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_confirm:
                clickSure();
                break;
            case R.id.ll_print_name:
                showDownPop_usbAddress(view);
                break;
            case R.id.ll_printer_lable:
                showDownPop_lable_select(view);
                break;
        }
    }

    private void clickSure() {
        // When ToolsUtils.isFastClick(200) reports a quick repeat, the tap is ignored, so one
        // confirm cannot deliver the scheme twice.
        if (ToolsUtils.isFastClick(200)) return;
        String name = et_scheme_name.getText().toString().trim();
        String type = tv_formate.getText().toString().trim();
        String usbAdre = tv_print_name.getText().toString().trim();
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(type) && StringUtils.isNotEmpty(usbAdre)) {
            // The first constructor argument is passed as null; the trimmed name, label format and
            // USB address follow in that order.
            PrinterSchemeBean printerSchemeBean = new PrinterSchemeBean(null, name, type, usbAdre);
            // Dismissal happens only after the callback returns, and only on this path; an empty
            // field keeps the dialog open and shows a toast instead.
            sureCancelCallBack.sure(printerSchemeBean);
            dismiss();
        } else {
            ToastUtils.showMessage(context, "不能为空！");
        }
    }

    /**
     * 显示下拉的控件
     * @param downView 参考按钮view
     */
    public void showDownPop_lable_select(View downView){
        if(null != popupWindow_printer){
            if(popupWindow_printer.isShowing()){
                return;
            }
        }
        // The popup takes the measured width of the label row, so it lines up under that row.
        popupWindow_printer = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_down_lable_type)
                .setWidthAndHeight(ll_printer_lable.getMeasuredWidth(),ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_printer.showAsDropDown(downView);
        // The listener is attached after showAsDropDown and resets the row's arrow to point down
        // whenever the popup closes.
        popupWindow_printer.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹框消失的时候按钮图标改为朝下
                iv_printer_lable.setImageResource(R.mipmap.arrow_down);
            }
        });

    }
    /**
     * 显示下拉的控件
     * @param downView 参考按钮view
     */
    public void showDownPop_usbAddress(View downView){
        if(null != popupWindow_usbAddress){
            if(popupWindow_usbAddress.isShowing()){
                return;
            }
        }
        popupWindow_usbAddress = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_down_usb_address)
                .setWidthAndHeight(downView.getMeasuredWidth(),ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_usbAddress.showAsDropDown(downView);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.popup_down_lable_type:
                RecyclerView rv_lable_type = (RecyclerView) view.findViewById(R.id.rv_lable_type);
                rv_lable_type.setLayoutManager(new LinearLayoutManager(context));
                List<String> lable_type = new ArrayList<>();
                lable_type.add("40*30");

                PopupMemberSexAdapter popupMemberSexAdapter = new PopupMemberSexAdapter((BaseActivity) context, lable_type);
                rv_lable_type.setAdapter(popupMemberSexAdapter);
                popupMemberSexAdapter.setOnItemClickListener((item, pos) -> {
                    final String lableType = item;
                    // The choice is stored in shared preferences under the "lable_type" key before
                    // it is shown in the format field.
                    SharedPreferencesUtils.put("lable_type",lableType);
                    tv_formate.setText(lableType);
                    popupWindow_printer.dismiss();
                });
                break;
            case R.layout.popup_down_usb_address:
                 RecyclerView rv_usb_address = (RecyclerView) view.findViewById(R.id.rv_usb_address);
                rv_usb_address.setLayoutManager(new LinearLayoutManager(context));
                //添加分割线
                DividerItemDecoration dividerItemDecoration_sup = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                dividerItemDecoration_sup.setDrawable(ContextCompat.getDrawable(context,R.drawable.divider));
                rv_usb_address.addItemDecoration(dividerItemDecoration_sup);

                PopupUsbAddressAdapter popupUsbAddressAdapter = new PopupUsbAddressAdapter((BaseActivity) context, usbAddress);
                rv_usb_address.setAdapter(popupUsbAddressAdapter);
                // Selecting an entry copies the whole display string, such as
                // "VID:10,PID:20(name)", into tv_print_name, and clickSure later passes that
                // string on as the scheme's USB address.
                popupUsbAddressAdapter.setOnItemClickListener((item) -> {
                    tv_print_name.setText(item);
                    popupWindow_usbAddress.dismiss();
                });
                break;
            default:
                break;
        }

    }


    /**
     * 枚举出所有的USB打印机
     */
    private void EnumUsb() {
        // The field and list are cleared first, so each call reflects only the devices attached
        // now; if no printer is found the field stays empty and confirm is refused.
        tv_print_name.setText("");
        usbAddress.clear();

        // 枚举当前可用的USB打印机
        List<UsbDevice> usb = getUsbPrinter(context);
        if (usb.size() > 0) {
            for (UsbDevice d : usb) {
                // 以VID、PID（及产品名）作为USB打印机地址
                int productId = d.getProductId();
                int vendorId = d.getVendorId();
                // Product names need API 21. For vendor id 10 and product id 20 the entry reads
                // "VID:10,PID:20(name)" there, and "VID:10,PID:20" on older systems.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String productName = d.getProductName();
                    usbAddress.add("VID:" + vendorId + ",PID:" + productId + "(" + productName + ")");
                } else {
                    usbAddress.add("VID:" + vendorId + ",PID:" + productId);
                }
            }
        }

    }

    /**
     * Static and independent of the dialog instance, so any context can use it to list devices.
     */
    public static List<UsbDevice> getUsbPrinter(Context ctx) {
        List<UsbDevice> devices = new ArrayList<UsbDevice>();
        UsbManager mUsb = (UsbManager) ctx
                .getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mUsb.getDeviceList();
        // A null device map is treated as empty, which gives an empty result.
        if(deviceList == null){
            deviceList = new HashMap<>();
        }
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            int deviceClass = usbDevice.getDeviceClass();
            // Every attached device is logged, printer or not, with its device class and the class
            // of its first interface.
            WriteErrorLogUtils.writeErrorLog(null,"","deviceClass:" + deviceClass + "|usbDevice.getInterface(0).getInterfaceClass():" + usbDevice.getInterface(0).getInterfaceClass(),"PrintTicketFragment-AddPrintDialog");
            // 设备类为0时按第一个接口是否为打印机类(7)判断
            if(deviceClass == 0){
                // In the USB standard, device class 0 leaves the class to each interface, which is
                // why the first interface is checked here; any other device class is judged by the
                // print SDK's USBPort.isUsbPrinter instead.
                if(usbDevice.getInterface(0).getInterfaceClass() == 7){
                    devices.add(usbDevice);
                }
            }else if (USBPort.isUsbPrinter(usbDevice)) {
                devices.add(usbDevice);
            }
        }
        return devices;
    }

}
