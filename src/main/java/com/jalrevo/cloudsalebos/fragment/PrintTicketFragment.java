/*
 * Backs a printer settings screen. It picks the printer model, paper width and connection type,
 * chooses USB, Bluetooth or serial addresses from drop-down lists, connects to the printer, and
 * edits receipt header and footer text and logo paths kept in SharedPreferences. onCreateView
 * binds the views, initView restores the saved choices, then initData scans USB, starts a
 * Bluetooth search and retries the serial link. Each connect runs on an io thread through an
 * Observable and reports on the main thread. The result is written into a label as
 * "address(status)", and the matching connect button is enabled only after a failed result. The
 * address lists are shared between the scans and the popup adapters built in getChildView.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupCOMAddressAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupUsbAddressAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.UsbContactBean;
import com.jalrevo.cloudsalebos.print.ConnectPrintUtils;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.print.PrinterBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.AutoReplyPrintUtils;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.FkInitPrintUtil;
import com.jalrevo.cloudsalebos.utils.InitPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.ZQInitPrintUtil;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.wuhaojie.bthelper.BtHelperClient;
import top.wuhaojie.bthelper.OnSearchDeviceListener;

/**
 * Implements CommonPopupWindow.ViewInterface. Every popup built here passes this fragment to
 * setViewOnclickListener, and its list is then filled in getChildView, chosen by the popup's
 * layout id.
 */
public class PrintTicketFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.rb_usb)
    RadioButton rb_usb;
    @BindView(R.id.rb_bt)
    RadioButton rb_bt;
    @BindView(R.id.rb_com)
    RadioButton rb_com;


    @BindView(R.id.rb_80)
    RadioButton rb_80;
    @BindView(R.id.rb_76)
    RadioButton rb_76;
    @BindView(R.id.rb_58)
    RadioButton rb_58;



    @BindView(R.id.tv_ticket_title_logo)
    EditText tv_ticket_title_logo;
    @BindView(R.id.tv_ticket_foot_logo)
    EditText tv_ticket_foot_logo;

    @BindView(R.id.tv_usb_address)
    TextView tv_usb_address;
    @BindView(R.id.tv_bt_address)
    TextView tv_bt_address;
    @BindView(R.id.tv_com_address)
    TextView tv_com_address;

    @BindView(R.id.bt_contact)
    Button bt_contact;
    @BindView(R.id.bt_contact_bt)
    Button bt_contact_bt;
    @BindView(R.id.bt_contact_com)
    Button bt_contact_com;

    @BindView(R.id.bt_printer_set)
    Button bt_printer_set;
    @BindView(R.id.bt_ticket_set)
    Button bt_ticket_set;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_store_name)
    EditText et_store_name;
    @BindView(R.id.et_ticket_title_1)
    EditText et_ticket_title_1;
    @BindView(R.id.et_ticket_title_2)
    EditText et_ticket_title_2;
    @BindView(R.id.et_ticket_title_3)
    EditText et_ticket_title_3;
    @BindView(R.id.et_ticket_foot_1)
    EditText et_ticket_foot_1;
    @BindView(R.id.et_ticket_foot_2)
    EditText et_ticket_foot_2;
    @BindView(R.id.et_ticket_foot_3)
    EditText et_ticket_foot_3;

    @BindView(R.id.ll_printer_set)
    LinearLayout ll_printer_set;
    @BindView(R.id.ll_ticket_set)
    LinearLayout ll_ticket_set;
    @BindView(R.id.ll_usb)
    LinearLayout ll_usb;
    @BindView(R.id.ll_bt)
    LinearLayout ll_bt;
    @BindView(R.id.ll_com)
    LinearLayout ll_com;
    @BindView(R.id.ll_printer_container)
    LinearLayout ll_printer_container;
    @BindView(R.id.ll_com_able)
    LinearLayout ll_com_able;

    @BindView(R.id.cb_print_discount_price)
    CheckBox cbPrintDiscountPrice;



    @BindView(R.id.tv_printer)
    TextView tv_printer;
    @BindView(R.id.iv_printer)
    ImageView iv_printer;
    @BindView(R.id.llUsB)
    LinearLayout llUsB;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Tab currently shown: 0 for printer settings, 1 for receipt settings. It starts at 0, which
     * matches initView marking bt_printer_set as selected.
     */
    private int index;

    /**
     * Root view, inflated once and kept, so a later onCreateView returns the same view instead of
     * inflating it again.
     */
    private View fragment_parameters;
    /**
     * Adapter of the Bluetooth popup list, null until that popup is first built. The discovery
     * callbacks check it to decide whether to append to btAddress or push the entry straight into
     * the live list.
     */
    private PopupUsbAddressAdapter btAdapter;
    private PopupWindow popupWindow_usbAddress;
    private PopupWindow popupWindow_btAddress;
    private PopupWindow popupWindow_comAddress;
    /**
     * Model picker popup. It is kept so that a second tap while it is showing is ignored, and so
     * that its item listener can dismiss it.
     */
    private CommonPopupWindow popupWindow_printer;
    private PopupCOMAddressAdapter comAdapter;

    /**
     * Entries for the USB popup, cleared and rebuilt by EnumUsb on every scan, in the form
     * "VID:n,PID:n(product name)".
     */
    ArrayList<String> usbAddress = new ArrayList<>();
    /**
     * Bluetooth entries gathered before the popup adapter exists. Each is the device address, with
     * the name in parentheses when the name is usable.
     */
    ArrayList<String> btAddress = new ArrayList<>();

    /**
     * Serial port entries. They are replaced by the connect list from ZQInitPrintUtil whenever
     * that model is current, and read when the serial popup is built.
     */
    List<String> comAddress = new ArrayList<>();

    /**
     * Released in onDestroyView and replaced on every onCreateView, because the views are bound
     * again each time.
     */
    Unbinder unbinder;
    /**
     * Bluetooth search helper, created in openBluetoothAndSearch and closed by closeBluetooth when
     * the view is destroyed.
     */
    private BtHelperClient mClient;
    /**
     * Set after the first completed Bluetooth search, so the completion toast appears only once
     * for this fragment instance.
     */
    private boolean searchComplete=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == container) {
            return null;
        }
        if (null == fragment_parameters) {
            fragment_parameters = inflater.inflate(R.layout.fragment_print_ticket, container, false);
        }
        unbinder = ButterKnife.bind(this, fragment_parameters);
        initView();
        initData();
        return fragment_parameters;
    }

    /**
     * Restores the saved settings into the views. Radio states are set before their listeners are
     * attached, so restoring them writes nothing back to SharedPreferences and starts no
     * connection. setChecked called from code does not fire an OnClickListener.
     */
    public void initView() {
        bt_printer_set.setSelected(true);

        tv_printer.setText(SpHelpUtils.getPrinterName());
        // One model name hides the USB section llUsB, and every other model shows it. The same
        // rule is applied again when a model is picked from the popup.
        if (SpHelpUtils.getPrinterName().equals("商米T1/T2/S2")) {
            llUsB.setVisibility(View.GONE);
        } else {
            llUsB.setVisibility(View.VISIBLE);
        }

        //初始化小票信息
        setTicketInfo();

        // Registered here and unregistered in onDestroyView. Without it, onGetMessage would never
        // receive the USB rescan events.
        EventBus.getDefault().register(this);

        // Paper width codes: "1" is 58, "2" is 76 and "3" is 80. Any other value leaves all three
        // buttons unchecked. The rg listener below writes the same codes.
        String printerType = SpHelpUtils.getPrinterType();

        switch (printerType)
        {
            case "1":
                rb_58.setChecked(true);
                break;
            case "2":
                rb_76.setChecked(true);
                break;
            case "3":
                rb_80.setChecked(true);
                break;
        }

        // Built before the connection type is restored, so the three buttons share one click
        // handler. The setChecked calls that follow do not run that handler, so no connect starts
        // here.
        new GRadioGroup(rb_usb,rb_bt,rb_com);
        // Connection type codes: "1" is USB, "2" is Bluetooth and "3" is serial. These match what
        // GRadioGroup and connectZQ store under print_type.
        String printType = SpHelpUtils.getPrintType();
        switch (printType) {
            case "1":
                rb_usb.setChecked(true);
                break;
            case "2":
                rb_bt.setChecked(true);
                break;
            case "3":
                rb_com.setChecked(true);
                break;
        }


        // Only the model served by ZQInitPrintUtil shows the serial section. For that model the
        // serial list is loaded now, so the serial popup has entries when it is first opened.
        if (StringUtils.isEquals("智崎", SpHelpUtils.getPrinterName())) {
            ll_com_able.setVisibility(View.VISIBLE);
            comAddress = ZQInitPrintUtil.getInstance().getConnectList(mContext);
        } else {
            ll_com_able.setVisibility(View.GONE);
        }

        // Attached after the paper width was restored, so only changes made by the user are saved
        // under printer_type.
        rg.setOnCheckedChangeListener((group, checkedId) ->
        {
            switch (checkedId)
            {
                case R.id.rb_58: SharedPreferencesUtils.put("printer_type","1");break;
                case R.id.rb_76: SharedPreferencesUtils.put("printer_type","2");break;
                case R.id.rb_80: SharedPreferencesUtils.put("printer_type","3");break;
            }
        });

        // The discount price flag is shown from its stored value first, then every toggle is saved
        // under non_print_dis_price.
        cbPrintDiscountPrice.setChecked(SpHelpUtils.getPrintDisPriceSetFlag());
        cbPrintDiscountPrice.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.put("non_print_dis_price", isChecked));
    }

    /**
     * Copies the ten receipt fields saved by the Save button back into the edit texts. Each key
     * defaults to an empty string, so a first run shows blank fields.
     */
    private void setTicketInfo() {
        String data_head = (String) SharedPreferencesUtils.get("head", "");
        String store_name_set = (String) SharedPreferencesUtils.get("store_name_set", "");
        String data_title_1 = (String) SharedPreferencesUtils.get("title_1", "");
        String data_title_2 = (String) SharedPreferencesUtils.get("title_2", "");
        String data_title_3 = (String) SharedPreferencesUtils.get("title_3", "");
        String data_foot_1 = (String) SharedPreferencesUtils.get("foot_1", "");
        String data_foot_2 = (String) SharedPreferencesUtils.get("foot_2", "");
        String data_foot_3 = (String) SharedPreferencesUtils.get("foot_3", "");
        String data_head_logo = (String) SharedPreferencesUtils.get("head_logo", "");
        String data_head_foot = (String) SharedPreferencesUtils.get("foot_logo", "");
        et_store_name.setText(store_name_set);
        et_title.setText(data_head);
        et_ticket_title_1.setText(data_title_1);
        et_ticket_title_2.setText(data_title_2);
        et_ticket_title_3.setText(data_title_3);

        et_ticket_foot_1.setText(data_foot_1);
        et_ticket_foot_2.setText(data_foot_2);
        et_ticket_foot_3.setText(data_foot_3);

        tv_ticket_title_logo.setText(data_head_logo);
        tv_ticket_foot_logo.setText(data_head_foot);
    }

    /**
     * Connects the serial printer when the serial button is checked. print_type is set to "3"
     * before the address check, so choosing serial is remembered even with no address. The label
     * text only has to be non-empty. The result is shown with the stored serial address, so a
     * label "X(error)" becomes "X(connected)" after success rather than keeping the old suffix.
     */
    public void connectZQ()
    {
        if (rb_com.isChecked()) {
            SharedPreferencesUtils.put("print_type", "3");
            String comAddress = tv_com_address.getText().toString().trim();
            if (!TextUtils.isEmpty(comAddress)) {//com口联接
                ((BaseActivity)getActivity()).showCustomDialog("连接中...");
                // subscribeOn(io) keeps the blocking connect off the main thread, and
                // observeOn(mainThread) lets the observer touch views. bindUntilEvent(DESTROY)
                // disposes the subscription once the fragment reaches DESTROY. The emitter only
                // emits for the model served by ZQInitPrintUtil, passing that utility's connection
                // flag read after connect.
                Observable.create((ObservableEmitter<Boolean> emitter) -> {
                    if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                        ZQInitPrintUtil.getInstance().connect(mContext);
                        emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        ((BaseActivity)getActivity()).dismissCustomDialog();
                        String connect_flag;
                        if (response) {
                            connect_flag = "已连接";
                        } else {
                            connect_flag = "连接异常";
                        }
                        // The label is updated only when a serial address is stored. The button
                        // state below is set either way: clickable with the normal background
                        // after an error, grey and not clickable once connected.
                        String address = SpHelpUtils.getComAddress();
                        if (!TextUtils.isEmpty(address)) {
                            tv_com_address.setText(address + "(" + connect_flag + ")");
                        }
                        //只有在连接异常的时候才有联接按钮
                        if (connect_flag.equals("连接异常")) {
                            bt_contact_com.setClickable(true);
                            bt_contact_com.setBackgroundResource(R.drawable.selector_button);
                        } else {
                            bt_contact_com.setClickable(false);
                            bt_contact_com.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ((BaseActivity)getActivity()).dismissCustomDialog();
                    }
                });
            }
        }
    }

    /**
     * One click handler for the two tab buttons, the three address rows, Save, the model row, both
     * logo pickers and the three connect buttons.
     */
    @OnClick({R.id.bt_printer_set, R.id.bt_ticket_set, R.id.ll_usb, R.id.ll_bt, R.id.ll_com, R.id.bt_save, R.id.ll_printer_container,
            R.id.tv_title_logo, R.id.tv_foot_logo,R.id.bt_contact,R.id.bt_contact_bt,R.id.bt_contact_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_printer_set: {
                // The index check skips the view changes when the printer tab is already shown;
                // index is set to 0 either way.
                if (index != 0) {
                    bt_printer_set.setSelected(true);
                    bt_ticket_set.setSelected(false);
                    ll_printer_set.setVisibility(View.VISIBLE);
                    ll_ticket_set.setVisibility(View.GONE);
                }
                index =0;
                break;
            }
            case R.id.bt_ticket_set: {
                if (index != 1) {
                    bt_printer_set.setSelected(false);
                    bt_ticket_set.setSelected(true);
                    ll_printer_set.setVisibility(View.GONE);
                    ll_ticket_set.setVisibility(View.VISIBLE);
                }
                index =1;
                break;
            }
            case R.id.ll_usb:
                showDownPop_usbAddress(ll_usb);

                break;
            case R.id.ll_bt:
                showDownPop_btAddress(ll_bt);
                break;
            case R.id.ll_com:


                showDownPop_comAddress(ll_com);
                break;

            // Save trims each field and stores it under the key that setTicketInfo reads, so
            // leading and trailing spaces are never stored. Nothing is checked for emptiness, so a
            // cleared field is saved as an empty string.
            case R.id.bt_save: {
                String head = et_title.getText().toString().trim();
                String store_name = et_store_name.getText().toString().trim();
                String title1 = et_ticket_title_1.getText().toString().trim();
                String title2 = et_ticket_title_2.getText().toString().trim();
                String title3 = et_ticket_title_3.getText().toString().trim();
                String foot1 = et_ticket_foot_1.getText().toString().trim();
                String foot2 = et_ticket_foot_2.getText().toString().trim();
                String foot3 = et_ticket_foot_3.getText().toString().trim();
                String head_logo = tv_ticket_title_logo.getText().toString().trim();
                String foot_logo = tv_ticket_foot_logo.getText().toString().trim();

                SharedPreferencesUtils.put("head", head == null ? "" : head);
                SharedPreferencesUtils.put("store_name_set", store_name == null ? "" : store_name);
                SharedPreferencesUtils.put("title_1", title1 == null ? "" : title1);
                SharedPreferencesUtils.put("title_2", title2 == null ? "" : title2);
                SharedPreferencesUtils.put("title_3", title3 == null ? "" : title3);
                SharedPreferencesUtils.put("foot_1", foot1 == null ? "" : foot1);
                SharedPreferencesUtils.put("foot_2", foot2 == null ? "" : foot2);
                SharedPreferencesUtils.put("foot_3", foot3 == null ? "" : foot3);
                SharedPreferencesUtils.put("head_logo", head_logo == null ? "" : head_logo);
                SharedPreferencesUtils.put("foot_logo", foot_logo == null ? "" : foot_logo);

                ToastUtils.showMessage("保存成功");
                break;
            }
            case R.id.ll_printer_container:
                //Popwindow
                showDownPop_printer_select(view);
                break;
            case R.id.tv_title_logo:
                getLogo(1);
                break;
            case R.id.tv_foot_logo:
                getLogo(2);
                break;

            // Connect for USB does nothing unless the USB button is checked. The
            // AutoReplyPrintUtils model connects right here on the main thread and returns early.
            // Every other model connects on an io thread, and no progress dialog is shown on this
            // path.
            case R.id.bt_contact:
                if (rb_usb.isChecked()) {
                    if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                        AutoReplyPrintUtils.getInstance().connect();
                        tv_usb_address.setText(SpHelpUtils.getUSBAddress() + (AutoReplyPrintUtils.getInstance().isConnected() ? "(连接成功)" : "(连接异常)"));
                        return;
                    }
                    Observable.create((ObservableEmitter<Boolean> emitter) -> {
                        // Model dispatch. FkInitPrintUtil and InitPrintUtil each rebuild their USB
                        // instance before its status is read, while the ZQInitPrintUtil model
                        // reconnects and reports its connection flag.
                        if ("复坤".equals(SpHelpUtils.getPrinterName())) {//复坤
                            FkInitPrintUtil.setUSBInstance();
                            emitter.onNext(FkInitPrintUtil.getUSBStatus(FkInitPrintUtil.instance));
                            emitter.onComplete();
                        }else if("智崎".equals(SpHelpUtils.getPrinterName())){//智崎

                            ZQInitPrintUtil.getInstance().connect(mContext);
                            emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                            emitter.onComplete();
                        } else {
                            InitPrintUtil.setUSBInstance();
                            emitter.onNext(InitPrintUtil.getUSBStatus(InitPrintUtil.instance));
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            String connect_flag;
                            if (response) {
                                connect_flag = "已连接";
                            } else {
                                connect_flag = "连接异常";
                            }
                            // The label uses the stored USB address rather than any clicked entry,
                            // so it shows the address a reconnect will use.
                            String usbAddress = SpHelpUtils.getUSBAddress();
                            tv_usb_address.setText(usbAddress + "(" + connect_flag + ")");
                            //只有在连接异常的时候才有联接按钮
                            if (connect_flag.equals("连接异常")) {
                                bt_contact.setClickable(true);
                                bt_contact.setBackgroundResource(R.drawable.selector_button);
                            } else {
                                bt_contact.setClickable(false);
                                bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
                }

                break;

            // Connect for Bluetooth acts only when Bluetooth is checked. It rebuilds the Bluetooth
            // instance and then reports its status, behind a progress dialog that both outcomes
            // dismiss.
            case R.id.bt_contact_bt:
                if(rb_bt.isChecked())
                {
                    ((BaseActivity)getActivity()).showCustomDialog("连接中...");
                    Observable.create((ObservableEmitter<Boolean> emitter) -> {
                        InitPrintUtil.setBTInstance();
                        emitter.onNext(InitPrintUtil.getBtStatus(InitPrintUtil.instance));
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            ((BaseActivity)getActivity()).dismissCustomDialog();
                            String connect_flag;
                            if(response)
                            {
                                connect_flag = "已连接";
                            }
                            else
                            {
                                connect_flag = "连接异常";
                            }
                            String btAddress    =   SpHelpUtils.getBTAddress();
                            tv_bt_address.setText(btAddress + "("+connect_flag+")");

                            //只有在连接异常的时候才有联接按钮
                            if (connect_flag.equals("连接异常")) {
                                bt_contact_bt.setClickable(true);
                                bt_contact_bt.setBackgroundResource(R.drawable.selector_button);
                            } else {
                                bt_contact_bt.setClickable(false);
                                bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ((BaseActivity)getActivity()).dismissCustomDialog();
                        }
                    });
                }

                break;
            case R.id.bt_contact_com:
                connectZQ();
                break;
        }
    }

    /**
     * Opens the USB list below the row, as wide as the row. A tap while it is showing is ignored.
     * A new popup is built each time, so getChildView makes a fresh adapter over the current
     * usbAddress list.
     */
    public void showDownPop_usbAddress(View view) {
        if (popupWindow_usbAddress != null && popupWindow_usbAddress.isShowing()) {
            return;
        }
        popupWindow_usbAddress = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_usb_address)
                .setWidthAndHeight(view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_usbAddress.showAsDropDown(view);
    }

    /**
     * Same pattern for Bluetooth. Because the popup is rebuilt, btAdapter is replaced on every
     * opening, and later discoveries go to the newest adapter.
     */
    public void showDownPop_btAddress(View view) {
        if (popupWindow_btAddress != null && popupWindow_btAddress.isShowing()) {
            return;
        }
        popupWindow_btAddress = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_bt_address)
                .setWidthAndHeight(view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_btAddress.showAsDropDown(view);
    }

    /**
     * Same pattern for the serial list, which is read from comAddress as it stands when the popup
     * opens.
     */
    public void showDownPop_comAddress(View view) {
        if (popupWindow_comAddress != null && popupWindow_comAddress.isShowing()) {
            return;
        }
        popupWindow_comAddress = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_com_address)
                .setWidthAndHeight(view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_comAddress.showAsDropDown(view);
    }

    /**
     * Must run after initView, whose restored radio states decide what each step does.
     * EnumUsb(true) auto-connects only when USB is the checked type, the Bluetooth step reconnects
     * only when Bluetooth is, and comOpen only when serial is.
     */
    public void initData() {
        EnumUsb(true);
        //搜索蓝牙设备并连接上次的蓝牙打印机
        openAndFindDevice();
        comOpen();
    }

    /**
     * Reconnects the serial printer once on start, when serial is checked and a serial address is
     * stored. A false result enables the connect button. onFailure shows the error label but
     * leaves the button grey and not clickable.
     */
    private void comOpen() {
        String address = SpHelpUtils.getComAddress();
        if (rb_com.isChecked() && !TextUtils.isEmpty(address)) {//如果上次是串口打印且有上次的串口地址则连接一次
            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                if ("智崎".equals(SpHelpUtils.getPrinterName())) {//智崎
                    ZQInitPrintUtil.getInstance().connect(mContext);
                    emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    String connect_flag;
                    if (response) {
                        connect_flag = "已连接";
                    } else {
                        connect_flag = "连接异常";
                    }
                    tv_com_address.setText(address + "(" + connect_flag + ")");
                    //只有在连接异常的时候才有联接按钮
                    if (connect_flag.equals("连接异常")) {
                        bt_contact_com.setClickable(true);
                        bt_contact_com.setBackgroundResource(R.drawable.selector_button);
                    } else {
                        bt_contact_com.setClickable(false);
                        bt_contact_com.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    tv_com_address.setText(address + "(连接异常)");
                    bt_contact_com.setClickable(false);
                    bt_contact_com.setBackgroundResource(R.drawable.shape_gray_body_gray_line);

                }
            });
        }
    }


    private void EnumBt() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IntByReference device_count = new IntByReference(0);
                printerlibs_caysnpos.on_btdevice_discovered_a_callback discovered_callback = new printerlibs_caysnpos.on_btdevice_discovered_a_callback() {
                    @Override
                    public void on_btdevice_discovered_a(String device_name, final String device_address, Pointer private_data) {

                        String nNameStr = "";
                        if (!TextUtils.isEmpty(device_name) && !device_name.equals("null")) {
                            nNameStr = "(" + device_name + ")";
                        }
                        if (btAdapter == null) {
                            LogUtils.e("adapter 为null  添加btaddress::" + device_address + nNameStr);
                            btAddress.add(device_address + nNameStr);
                        } else {
                            LogUtils.e("adapter 不为null  动态添加btaddress::" + device_address + nNameStr);
                            //动态添加
                            btAdapter.addData(device_address + nNameStr);
                        }
                    }
                };
                printerlibs_caysnpos.INSTANCE.CaysnPos_EnumBtDeviceA(12 * 1000, device_count, discovered_callback, null);
            }
        }).start();

        String btAddress = SpHelpUtils.getBTAddress();
        if (rb_bt.isChecked() && !TextUtils.isEmpty(btAddress)) {//如果上次是蓝牙打印且有上次的蓝牙地址则连接一次蓝牙
            new Thread(new Runnable() {
                @Override
                public void run() {
                    InitPrintUtil.getBTInstance();
                }
            }).start();
        }
    }

    /**
     * Rescans USB into usbAddress. When isContent is true, USB is checked, a USB address is stored
     * and that exact text is among the scanned entries, it reconnects to it. For example, a device
     * with vendor id 1155 and product id 22304 named Printer becomes
     * "VID:1155,PID:22304(Printer)", and the stored address must equal that whole string for the
     * reconnect to run.
     */
    private void EnumUsb(Boolean isContent) {
        //扫描USB
        tv_usb_address.setText("");
        usbAddress.clear();
        List<UsbDevice> usbDevices = getUsbPrinter(mContext);
        if (usbDevices.size() > 0) {
            for (UsbDevice usbDevice : usbDevices) {
                int PID = usbDevice.getProductId();
                int VID = usbDevice.getVendorId();
                // Product names need API 21. Below it, entries carry only the ids, e.g.
                // "VID:1155,PID:22304".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String productName = usbDevice.getProductName();
                    // The model name comes from tv_printer, so the popup listener sets that label
                    // before calling EnumUsb, and the new model's filter applies to the rescan. A
                    // null label counts as an empty name, and the filter is skipped.
                    String printerName = "";
                    if (tv_printer != null) {
                        printerName = tv_printer.getText().toString();
                    }
                    //商米打印机时跳过名称含Port的设备
                    if (StringUtils.isEquals(printerName, "商米T1/T2/S2") && StringUtils.isNotEmpty(productName) && productName.contains("Port")) {
                        continue;
                    }
                    usbAddress.add("VID:" + VID + ",PID:" + PID + "(" + productName + ")");
                } else {
                    usbAddress.add("VID:" + VID + ",PID:" + PID);
                }
            }
        }
        //填充选中地址
        String USBAddress = SpHelpUtils.getUSBAddress();
        if (rb_usb.isChecked() && !TextUtils.isEmpty(USBAddress) && isContent && usbAddress.contains(USBAddress)) {//.如果上一次是USB打印并且有USB地址
            if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                AutoReplyPrintUtils.getInstance().connect();
            } else {
                mContext.showCustomDialog("连接中...");
                Observable.create((ObservableEmitter<Boolean> emitter) -> {
                    if ("复坤".equals(SpHelpUtils.getPrinterName())) {//复坤
                        emitter.onNext(FkInitPrintUtil.getUSBStatus(FkInitPrintUtil.getUSBInstance()));
                        emitter.onComplete();
                    } else if ("通用".equals(SpHelpUtils.getPrinterName())) {//通用
                        // For the model handled by ConnectPrintUtils, the printer is initialised
                        // from the stored bean and the connection manager is looked up under a
                        // fixed key. A missing manager reports false; otherwise openPort's result
                        // is reported.
                        PrinterBean printerBeanUSB = ConnectPrintUtils.getPrintBean();
                        ConnectPrintUtils.getInstance(mContext).initPrinter(Arrays.asList(printerBeanUSB));
                        DeviceConnFactoryManager deviceConnFactoryManager = (DeviceConnFactoryManager) ConnectPrintUtils.getConnManagerMap().get("000001");
                        if (deviceConnFactoryManager == null) {
                            emitter.onNext(false);
                        } else {
                            emitter.onNext(deviceConnFactoryManager.openPort());
                        }
                        emitter.onComplete();

                    } else {
                        emitter.onNext(InitPrintUtil.getUSBStatus(InitPrintUtil.getUSBInstance()));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        ((BaseActivity) getActivity()).dismissCustomDialog();

                        String connect_flag;
                        if (response) {
                            connect_flag = "已连接";
                        } else {
                            connect_flag = "连接异常";
                        }

                        // USBAddress here is the stored address, which the scan has just found
                        // among the entries.
                        tv_usb_address.setText(USBAddress + "(" + connect_flag + ")");
                        //只有在连接异常的时候才有联接按钮
                        if (connect_flag.equals("连接异常")) {
                            bt_contact.setClickable(true);
                            bt_contact.setBackgroundResource(R.drawable.selector_button);
                        } else {
                            bt_contact.setClickable(false);
                            bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ((BaseActivity) getActivity()).dismissCustomDialog();
                    }
                });
            }
        }
        // Runs whether or not an auto-connect started. With a stored USB address, the connect
        // button is enabled only while USB is checked. A connect result arriving later on the main
        // thread then sets the button again from its outcome.
        if(!TextUtils.isEmpty(USBAddress)) {
            if (rb_usb.isChecked()) {     //选中USB
                bt_contact.setClickable(true);
                bt_contact.setBackgroundResource(R.drawable.selector_button);
            } else {//未选中USB
                bt_contact.setClickable(false);
                bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
            }

            // The AutoReplyPrintUtils model connects here whenever a USB address is stored,
            // including when isContent is false. The label shows success only when it is
            // connected; otherwise the label keeps what was set before.
            if("青松柏".equals(SpHelpUtils.getPrinterName())) {
                AutoReplyPrintUtils.getInstance().connect();
                if (AutoReplyPrintUtils.getInstance().isConnected()) {
                    tv_usb_address.setText(USBAddress + "(连接成功)");
                }
            }
        }
    }

    /**
     * Lists attached USB devices that may be printers. A device class of 0 means the class is
     * declared per interface, so such a device is kept only when its first interface has the
     * printer class. Any nonzero device class is kept without further checks. For example, class 0
     * with interface class 7 is kept, class 0 with interface class 3 is dropped, and class 255 is
     * kept. Every device is also written to the error log with both class values.
     */
    public static List<UsbDevice> getUsbPrinter(Context ctx) {
        List<UsbDevice> devices = new ArrayList<>();
        UsbManager usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList == null) {
            deviceList = new HashMap<>();
        }
        for (UsbDevice usbDevice : deviceList.values()) {
            int deviceClass = usbDevice.getDeviceClass();
            WriteErrorLogUtils.writeErrorLog(null, "", "deviceClass:" + deviceClass + "|usbDevice.getInterface(0).getInterfaceClass():" + usbDevice.getInterface(0).getInterfaceClass(), "PrintTicketFragment-getUsbPrinter");
            if (deviceClass == 0) {
                if (usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    devices.add(usbDevice);
                }
            } else {
                devices.add(usbDevice);
            }

        }
        return devices;
    }


    /**
     * Releases the ButterKnife binding, stops the Bluetooth helper and unregisters from EventBus.
     * This undoes what onCreateView, openBluetoothAndSearch and initView set up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        closeBluetooth();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each posted UsbContactBean triggers a rescan with auto-connect on the main thread, which the
     * view updates in EnumUsb need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UsbContactBean usbContactBean) {
        //usb重新扫描
        EnumUsb(true);
    }


    /**
     * Called with the inflated content of each popup and its layout id. Each branch sets up a
     * vertical list with dividers and an item listener that stores the choice and, when that
     * connection type is active, connects.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_down_bt_address:
                RecyclerView rv_bt_address = view.findViewById(R.id.rv_bt_address);
                rv_bt_address.setLayoutManager(new LinearLayoutManager(getActivity()));
                DividerItemDecoration bt_divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                bt_divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                rv_bt_address.addItemDecoration(bt_divider);
                btAdapter = new PopupUsbAddressAdapter(((BaseActivity)getActivity()), btAddress);
                rv_bt_address.setAdapter(btAdapter);
                // Picking a different Bluetooth address saves it under BTAddress and, if Bluetooth
                // is active, rebuilds the instance before checking its status. Picking the stored
                // address again only checks the status through getBTInstance, without a rebuild.
                // Either way the label becomes the picked entry followed by its status.
                btAdapter.setOnItemClickListener(address -> {
                    popupWindow_btAddress.dismiss();
                    if (!address.equals(SpHelpUtils.getBTAddress())) {//蓝牙地址有更换，保存起来
                        tv_bt_address.setText(address);
                        SharedPreferencesUtils.put("BTAddress", address);
                        //是否设置为该打印方式
                        if (rb_bt.isChecked()) {
                            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                InitPrintUtil.setBTInstance();
                                emitter.onNext(InitPrintUtil.getBtStatus(InitPrintUtil.instance));
                                emitter.onComplete();
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    String connect_flag;
                                    if (response) {
                                        connect_flag = "已连接";
                                    } else {
                                        connect_flag = "连接异常";
                                    }
                                    tv_bt_address.setText(address + "(" + connect_flag + ")");
                                    //只有在连接异常的时候才有联接按钮
                                    if (connect_flag.equals("连接异常")) {
                                        bt_contact_bt.setClickable(true);
                                        bt_contact_bt.setBackgroundResource(R.drawable.selector_button);
                                    } else {
                                        bt_contact_bt.setClickable(false);
                                        bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                }
                            });

                        }
                    } else {//蓝牙地址未更换
                        if (rb_bt.isChecked()) {
                            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                emitter.onNext(InitPrintUtil.getBtStatus(InitPrintUtil.getBTInstance()));
                                emitter.onComplete();
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    String connect_flag;
                                    if (response) {
                                        connect_flag = "已连接";
                                    } else {
                                        connect_flag = "连接异常";
                                    }
                                    tv_bt_address.setText(address + "(" + connect_flag + ")");
                                    //只有在连接异常的时候才有联接按钮
                                    if (connect_flag.equals("连接异常")) {
                                        bt_contact_bt.setClickable(true);
                                        bt_contact_bt.setBackgroundResource(R.drawable.selector_button);
                                    } else {
                                        bt_contact_bt.setClickable(false);
                                        bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                }
                            });

                        }
                    }

                });
                break;

            case R.layout.popup_down_com_address:
                RecyclerView rv_com_address = view.findViewById(R.id.rv_com_address);
                rv_com_address.setLayoutManager(new LinearLayoutManager(getActivity()));
                DividerItemDecoration usb_divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                usb_divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                rv_com_address.addItemDecoration(usb_divider);


                comAdapter = new PopupCOMAddressAdapter(((BaseActivity)getActivity()), comAddress);
                rv_com_address.setAdapter(comAdapter);
                // The serial choice follows the Bluetooth pattern with the key COMAddress. For a
                // new address, the connect only emits for the ZQInitPrintUtil model. For the same
                // address, it reconnects through ZQInitPrintUtil with no model check.
                comAdapter.setOnItemClickListener(address -> {
                    popupWindow_comAddress.dismiss();
                    if (!address.equals(SpHelpUtils.getComAddress())) {//com地址有更换，保存起来
                        tv_com_address.setText(address);

                        SharedPreferencesUtils.put("COMAddress", address);
                        //是否设置为该打印方式
                        if (rb_com.isChecked()) {
                            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                if ("智崎".equals(SpHelpUtils.getPrinterName())) {//智崎
                                    ZQInitPrintUtil.getInstance().connect(mContext);
                                    emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    String connect_flag;
                                    if (response) {
                                        connect_flag = "已连接";
                                    } else {
                                        connect_flag = "连接异常";
                                    }
                                    tv_com_address.setText(address + "(" + connect_flag + ")");

                                    //只有在连接异常的时候才有联接按钮
                                    if (connect_flag.equals("连接异常")) {
                                        bt_contact_com.setClickable(true);
                                        bt_contact_com.setBackgroundResource(R.drawable.selector_button);
                                    } else {
                                        bt_contact_com.setClickable(false);
                                        bt_contact_com.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                    }

                                }

                                @Override
                                public void onFailure(Throwable e) {
                                }
                            });

                        }
                    } else {//com地址未更换
                        if (rb_com.isChecked()) {
                            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                ZQInitPrintUtil.getInstance().connect(mContext);
                                emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                                emitter.onComplete();
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    String connect_flag;
                                    if (response) {
                                        connect_flag = "已连接";
                                    } else {
                                        connect_flag = "连接异常";
                                    }
                                    tv_com_address.setText(address + "(" + connect_flag + ")");

                                    //只有在连接异常的时候才有联接按钮
                                    if (connect_flag.equals("连接异常")) {
                                        bt_contact_com.setClickable(true);
                                        bt_contact_com.setBackgroundResource(R.drawable.selector_button);
                                    } else {
                                        bt_contact_com.setClickable(false);
                                        bt_contact_com.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                }
                            });

                        }
                    }

                });
                break;

            case R.layout.popup_down_usb_address:
                RecyclerView rv_usb_address = view.findViewById(R.id.rv_usb_address);
                rv_usb_address.setLayoutManager(new LinearLayoutManager(getActivity()));
                DividerItemDecoration bt_usb_divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                bt_usb_divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                rv_usb_address.addItemDecoration(bt_usb_divider);
                PopupUsbAddressAdapter usb_adapter = new PopupUsbAddressAdapter(((BaseActivity)getActivity()), usbAddress);
                rv_usb_address.setAdapter(usb_adapter);
                // A new USB address is saved under USBAddress and shown at once, and a connect
                // follows only while USB is checked. The AutoReplyPrintUtils model connects
                // synchronously and returns before any Observable is made. Other models rebuild
                // their instance for a new address but reuse it for the same one, and only the
                // same-address path shows a progress dialog.
                usb_adapter.setOnItemClickListener(new PopupUsbAddressAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String address) {
                        popupWindow_usbAddress.dismiss();
                        if (!address.equals(SpHelpUtils.getUSBAddress())) {//usb地址有更换，保存起来
                            if (tv_usb_address != null) {
                                tv_usb_address.setText(address);
                            }

                            SharedPreferencesUtils.put("USBAddress", address);
                            //是否设置为该打印方式
                            if (rb_usb.isChecked()) {
                                if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                                    AutoReplyPrintUtils.getInstance().connect();
                                    tv_usb_address.setText(SpHelpUtils.getUSBAddress() + (AutoReplyPrintUtils.getInstance().isConnected() ? "(连接成功)" : "(连接异常)"));
                                    return;
                                }
                                Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                    if ("复坤".equals(SpHelpUtils.getPrinterName())) {//复坤
                                        FkInitPrintUtil.setUSBInstance();
                                        emitter.onNext(FkInitPrintUtil.getUSBStatus(FkInitPrintUtil.instance));
                                        emitter.onComplete();
                                    }else if("智崎".equals(SpHelpUtils.getPrinterName())){//智崎

                                        ZQInitPrintUtil.getInstance().connect(mContext);
                                        emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                                        emitter.onComplete();
                                    } else {
                                        InitPrintUtil.setUSBInstance();
                                        emitter.onNext(InitPrintUtil.getUSBStatus(InitPrintUtil.instance));
                                        emitter.onComplete();
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean response) {
                                        String connect_flag;
                                        if (response) {
                                            connect_flag = "已连接";
                                        } else {
                                            connect_flag = "连接异常";
                                        }
                                        tv_usb_address.setText(address + "(" + connect_flag + ")");
                                        //只有在连接异常的时候才有联接按钮
                                        if (connect_flag.equals("连接异常")) {
                                            bt_contact.setClickable(true);
                                            bt_contact.setBackgroundResource(R.drawable.selector_button);
                                        } else {
                                            bt_contact.setClickable(false);
                                            bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                    }
                                });
                            }

                        } else {//usb地址未更换
                            if (rb_usb.isChecked()) {
                                if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                                    AutoReplyPrintUtils.getInstance().connect();
                                    tv_usb_address.setText(SpHelpUtils.getUSBAddress() + (AutoReplyPrintUtils.getInstance().isConnected() ? "(连接成功)" : "(连接异常)"));
                                    return;
                                }
                                ((BaseActivity) getActivity()).showCustomDialog("连接中...");
                                Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                    if ("复坤".equals(SpHelpUtils.getPrinterName())) {//复坤
                                        emitter.onNext(FkInitPrintUtil.getUSBStatus(FkInitPrintUtil.getUSBInstance()));
                                        emitter.onComplete();
                                    }else if("智崎".equals(SpHelpUtils.getPrinterName())){//智崎

                                        ZQInitPrintUtil.getInstance().connect(mContext);
                                        emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                                        emitter.onComplete();
                                    } else {
                                        emitter.onNext(InitPrintUtil.getUSBStatus(InitPrintUtil.getUSBInstance()));
                                        emitter.onComplete();
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean response) {
                                        ((BaseActivity) getActivity()).dismissCustomDialog();
                                        String connect_flag;
                                        if (response) {
                                            connect_flag = "已连接";
                                        } else {
                                            connect_flag = "连接异常";
                                        }
                                        tv_usb_address.setText(address + "(" + connect_flag + ")");
                                        //只有在连接异常的时候才有联接按钮
                                        if (connect_flag.equals("连接异常")) {
                                            bt_contact.setClickable(true);
                                            bt_contact.setBackgroundResource(R.drawable.selector_button);
                                        } else {
                                            bt_contact.setClickable(false);
                                            bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        ((BaseActivity) getActivity()).dismissCustomDialog();
                                    }
                                });
                            }

                        }
                    }
                });
                break;

            // Model picker. It reuses the popup_down_sex layout and PopupMemberSexAdapter with a
            // fixed list of 18 names.
            case R.layout.popup_down_sex:
                RecyclerView rv_member_sex = view.findViewById(R.id.rv_member_sex);
                rv_member_sex.setLayoutManager(new LinearLayoutManager(getActivity()));
                List<String> list = new ArrayList<>();
                list.add("普通");
                list.add("通用");
                list.add("美团");
                list.add("群索");
                list.add("商米T1/T2/S2");
                list.add("嘉一");
                list.add("芯烨");
                list.add("容大");
                list.add("佰伦斯");
                list.add("复坤");
                list.add("青松柏");
                list.add("佳博");
                list.add("宝盈");
                list.add("智崎");
                list.add("美恒通");
                list.add("一敏");
                list.add("新北洋");
                list.add("亮腾");
                PopupMemberSexAdapter sex_adapter = new PopupMemberSexAdapter(((BaseActivity)getActivity()), list);
                rv_member_sex.setAdapter(sex_adapter);
                // Saves the picked name under model_printer, applies the USB section rule, and
                // sets tv_printer before EnumUsb(false), because EnumUsb reads the name from that
                // label. Passing false rescans without reconnecting. Picking the ZQInitPrintUtil
                // model reloads the serial list; other models hide the serial section and leave
                // comAddress as it was.
                sex_adapter.setOnItemClickListener((address, position) -> {
                    SharedPreferencesUtils.put("model_printer", address);
                    if (address.equals("商米T1/T2/S2")) {
                        llUsB.setVisibility(View.GONE);
                    } else {
                        llUsB.setVisibility(View.VISIBLE);
                    }
                    tv_printer.setText(address);
                    popupWindow_printer.dismiss();

                    EnumUsb(false);
                    if (StringUtils.isEquals("智崎", address)) {
                        ll_com_able.setVisibility(View.VISIBLE);
                        comAddress = ZQInitPrintUtil.getInstance().getConnectList(mContext);
                    } else {
                        ll_com_able.setVisibility(View.GONE);
                    }

                });
                break;

        }
    }

    /**
     * Starts Bluetooth discovery, feeding found devices into btAddress or the live adapter. Then,
     * without waiting for the search, it reconnects once through getBtInstanceV1 when Bluetooth is
     * checked and an address is stored.
     */
    public void openAndFindDevice() {
        openBluetoothAndSearch(new ReturnBluetoothListInter() {
            @Override
            public void bluetoothListSet(List<BluetoothDevice> bondedList, List<BluetoothDevice> newList) {
                if(!searchComplete)
                    ToastUtils.showMessage("搜索完成");
                searchComplete=true;
            }

            @Override
            public void bluetoothSet(BluetoothDevice bluetoothDevices) {
                // Entry text is the device address, followed by the name in parentheses unless the
                // name is empty or the literal text "null". Before the popup exists, repeats are
                // skipped with contains; once it exists, each find is passed to addData.
                String nNameStr="";
                if (btAdapter != null) {
                    if (!TextUtils.isEmpty(bluetoothDevices.getName()) && !bluetoothDevices.getName().equals("null")) {
                        nNameStr = "(" + bluetoothDevices.getName() + ")";
                    }
                    //动态添加
                    btAdapter.addData(bluetoothDevices.getAddress() + nNameStr);
                } else {
                    if (!TextUtils.isEmpty(bluetoothDevices.getName()) && !bluetoothDevices.getName().equals("null")) {
                        nNameStr = "(" + bluetoothDevices.getName() + ")";
                    }
                    String entry = bluetoothDevices.getAddress() + nNameStr;
                    if (!btAddress.contains(entry)) {
                        btAddress.add(entry);
                    }
                }
            }
        });

        String address = SpHelpUtils.getBTAddress();
        if (rb_bt.isChecked() && !TextUtils.isEmpty(address)) {//如果上次是蓝牙打印且有上次的蓝牙地址则连接一次蓝牙
            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                emitter.onNext(InitPrintUtil.getBtStatus(InitPrintUtil.getBtInstanceV1()));
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    String connect_flag;
                    if (response) {
                        connect_flag = "已连接";
                    } else {
                        connect_flag = "连接异常";
                    }
                    // A false result enables the connect button. onFailure below shows the error
                    // label but keeps the button grey and not clickable.
                    tv_bt_address.setText(address + "(" + connect_flag + ")");
                    //只有在连接异常的时候才有联接按钮
                    if (connect_flag.equals("连接异常")) {
                        bt_contact_bt.setClickable(true);
                        bt_contact_bt.setBackgroundResource(R.drawable.selector_button);
                    } else {
                        bt_contact_bt.setClickable(false);
                        bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    tv_bt_address.setText(address + "(连接异常)");
                    bt_contact_bt.setClickable(false);
                    bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                }
            });
        }
    }

    /**
     * Creates the BtHelperClient and keeps it in mClient so that closeBluetooth can close it. New
     * devices and the final bonded and new lists are forwarded to the given listener, and search
     * errors are ignored.
     */
    public void openBluetoothAndSearch(ReturnBluetoothListInter returnBluetoothListInter) {
        mClient = BtHelperClient.from(getActivity());
        mClient.searchDevices(new OnSearchDeviceListener() {

            @Override
            public void onStartDiscovery() {

            }

            @Override
            public void onNewDeviceFounded(BluetoothDevice device) {
                returnBluetoothListInter.bluetoothSet(device);
            }

            @Override
            public void onSearchCompleted(List<BluetoothDevice> bondedDevices, List<BluetoothDevice> newDevices) {
                returnBluetoothListInter.bluetoothListSet(bondedDevices, newDevices);

                // Both lists are checked for null before their sizes are logged.
                if (bondedDevices != null && newDevices != null) {
                    LogUtils.d("搜索到bonded -->>>" + bondedDevices.size() + ",newlist-->>>" + newDevices.size());
                }
            }


            @Override
            public void onError(Exception ex) {
            }
        });
    }

    /**
     * Receives Bluetooth search results: bluetoothSet once per newly found device, and
     * bluetoothListSet when the search completes.
     */
    public interface ReturnBluetoothListInter {
        public void bluetoothListSet(List<BluetoothDevice> bondedDevices, List<BluetoothDevice> newDevices);

        public void bluetoothSet(BluetoothDevice bluetoothDevices);
    }

    //关闭蓝牙
    public void closeBluetooth() {
        // mClient stays null until openBluetoothAndSearch has run, so the close is guarded.
        if (null != mClient)
            mClient.close();
    }

    /**
     * The width comes from ll_printer_container, the row this is opened from. When the popup is
     * dismissed, the arrow icon is reset to pointing down.
     */
    public void showDownPop_printer_select(View view) {
        if (popupWindow_printer != null && popupWindow_printer.isShowing()) {
            return;
        }
        popupWindow_printer = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_sex)
                .setWidthAndHeight(ll_printer_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_printer.showAsDropDown(view);
        popupWindow_printer.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里可以进行popup关闭时的回调
                iv_printer.setImageResource(R.mipmap.arrow_down);
            }
        });

    }


    /**
     * 获取Logo
     */
    private void getLogo(int requestCode) {
        // 跳转到系统的图库获取图片
        // 先new出一个Intent对象
        Intent intent = new Intent();
        // 先判断手机系统版本号
        if (Build.VERSION.SDK_INT < 19) { // 19以下（android 4.4系统）
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else { // 19以及以上（android 4.4及以上系统）
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
        }
        // requestCode 1 means the header logo and 2 the footer logo. onActivityResult routes the
        // picked path by this code.
        startActivityForResult(intent, requestCode);
    }


    /**
     * Resolves the picked image to a file path through the MediaStore DATA column. The path goes
     * into the header logo field for request 1, and into the footer field for any other code. It
     * is only shown here; it is stored when Save is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // 得到图片的全路径
            // 取得返回的Uri
            Uri uri = data.getData();
            // 要查询的图片路径列
            String[] filepath = {MediaStore.Images.Media.DATA};
            // 管理器调用数据库查询
            Cursor cursor = getActivity().getContentResolver().query(uri, filepath, null,
                    null, null);
            // 让光标跳转到第一个位置
            cursor.moveToFirst();
            // 获取图片的路径
            String path = cursor.getString(cursor.getColumnIndex(filepath[0]));
            // Closed right after the path is read, so the query's cursor is not left open.
            cursor.close();
            if (requestCode == 1) {
                tv_ticket_title_logo.setText(path);
            } else {
                tv_ticket_foot_logo.setText(path);
            }
        }

    }

    /**
     * Keeps rb_usb, rb_bt and rb_com mutually exclusive by hand. One click listener unchecks every
     * registered button, checks the clicked one, then connects over whichever type is now checked.
     */
    class GRadioGroup {
        List<RadioButton> radios = new ArrayList<>();

        /* 将传入的id，都findviewbyid 然后放入集合，并setonclick=onClick
         *
         */
        public GRadioGroup(View acticity, int... radiosIDs) {
            for (int id : radiosIDs) {
                RadioButton temp = acticity.findViewById(id);
                if (temp != null) {
                    radios.add(temp);
                    temp.setOnClickListener(onClick);
                }
            }
        }

        /**
         * Constructor used by initView. Each button passed in is added to radios and given the
         * shared listener.
         */
        public GRadioGroup(RadioButton... rbs) {
            for (RadioButton temp : rbs) {
                radios.add(temp);
                temp.setOnClickListener(onClick);
            }
        }

        /**
         * Exactly one button is checked after the loop, so only one of the three print_type writes
         * runs: "2" in the Bluetooth branch, "1" in the USB branch, or "3" inside connectZQ.
         */
        View.OnClickListener onClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (RadioButton temp : radios) {
                    temp.setChecked(false);
                }
                ((RadioButton) v).setChecked(true);
                if (rb_bt.isChecked()) {
                    SharedPreferencesUtils.put("print_type", "2");
                    // The stored address only has to be non-empty. The text shown after connecting
                    // comes from the stored address, so any old status suffix in the label is dropped.
                    String btAddress = SpHelpUtils.getBTAddress();
                    if (!TextUtils.isEmpty(btAddress)) {//蓝牙联接
                        ((BaseActivity) getActivity()).showCustomDialog("连接中...");
                        Observable.create((ObservableEmitter<Boolean> emitter) -> {
                            InitPrintUtil.setBTInstance();
                            emitter.onNext(InitPrintUtil.getBtStatus(InitPrintUtil.instance));
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {

                            @Override
                            public void onSuccess(Boolean response) {
                                ((BaseActivity) getActivity()).dismissCustomDialog();
                                String connect_flag;
                                if (response) {
                                    connect_flag = "已连接";
                                } else {
                                    connect_flag = "连接异常";
                                }
                                String address = SpHelpUtils.getBTAddress();
                                if (!TextUtils.isEmpty(address)) {
                                    tv_bt_address.setText(address + "(" + connect_flag + ")");
                                }
                                //只有在连接异常的时候才有联接按钮
                                if (connect_flag.equals("连接异常")) {
                                    bt_contact_bt.setClickable(true);
                                    bt_contact_bt.setBackgroundResource(R.drawable.selector_button);
                                } else {
                                    bt_contact_bt.setClickable(false);
                                    bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ((BaseActivity) getActivity()).dismissCustomDialog();
                            }
                        });


                    }
                } else {
                    // Leaving Bluetooth marks a stored Bluetooth address as in error and greys its
                    // connect button; no disconnect is made here.
                    String address = SpHelpUtils.getBTAddress();
                    if (!TextUtils.isEmpty(address)) {
                        tv_bt_address.setText(address + "( 连接异常 )");

                        bt_contact_bt.setClickable(false);
                        bt_contact_bt.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                    }
                }
                if (rb_usb.isChecked()) {
                    SharedPreferencesUtils.put("print_type", "1");
                    String usbAddress = SpHelpUtils.getUSBAddress();
                    // An empty stored address skips the connect. EnumUsb clears the label and only
                    // fills it again after a connect attempt.
                    if (!TextUtils.isEmpty(usbAddress)) {
                        //选中USB
                        if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                            AutoReplyPrintUtils.getInstance().connect();
                            tv_usb_address.setText(SpHelpUtils.getUSBAddress() + (AutoReplyPrintUtils.getInstance().isConnected() ? "(连接成功)" : "(连接异常)"));
                        } else {
                            ((BaseActivity) getActivity()).showCustomDialog("连接中...");
                            // Here the FkInitPrintUtil model gets its own USB instance, and every
                            // other model goes through InitPrintUtil.
                            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                if ("复坤".equals(SpHelpUtils.getPrinterName())) {//复坤
                                    FkInitPrintUtil.setUSBInstance();
                                    emitter.onNext(FkInitPrintUtil.getUSBStatus(FkInitPrintUtil.instance));
                                    emitter.onComplete();
                                } else {
                                    InitPrintUtil.setUSBInstance();
                                    emitter.onNext(InitPrintUtil.getUSBStatus(InitPrintUtil.instance));
                                    emitter.onComplete();
                                }

                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    ((BaseActivity) getActivity()).dismissCustomDialog();
                                    String connect_flag;
                                    if (response) {
                                        connect_flag = "已连接";
                                    } else {
                                        connect_flag = "连接异常";
                                    }
                                    String address = SpHelpUtils.getUSBAddress();
                                    if (!TextUtils.isEmpty(address)) {
                                        tv_usb_address.setText(address + "(" + connect_flag + ")");
                                    }
                                    //只有在连接异常的时候才有联接按钮
                                    if (connect_flag.equals("连接异常")) {
                                        bt_contact.setClickable(true);
                                        bt_contact.setBackgroundResource(R.drawable.selector_button);
                                    } else {
                                        bt_contact.setClickable(false);
                                        bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    ((BaseActivity) getActivity()).dismissCustomDialog();
                                }
                            });
                        }

                    }
                } else {
                    // Leaving USB: the AutoReplyPrintUtils model still shows its live connection
                    // state, while every other model is labelled as in error and its connect
                    // button is greyed.
                    String address = SpHelpUtils.getUSBAddress();
                    if (!TextUtils.isEmpty(address)) {

                        if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                            tv_usb_address.setText(address + (AutoReplyPrintUtils.getInstance().isConnected() ? "(连接成功)" : "(连接异常)"));
                        } else {
                            tv_usb_address.setText(address + "(连接异常)");
                            bt_contact.setClickable(false);
                            bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                        }
                    }
                }

                // Runs on every click, but it does nothing unless serial is now checked.
                connectZQ();
            }
        };
    }


}
