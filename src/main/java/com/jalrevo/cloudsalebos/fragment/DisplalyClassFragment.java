/*
 * Lets the user choose and save a model, port and baud rate for the customer display and a port
 * and baud rate for the consumption machine, and toggles card-reading switches. onCreateView
 * inflates and binds the layout, then initView restores the switch states and initData fills the
 * labels from stored settings and builds the serial port list. Each row click first sets the
 * shared field type and then opens a drop-down, because getChildView and setValue both read type
 * to pick the list and the label that gets the choice. clickSave writes the five labels back to
 * preferences and, when consumption mode is "1", opens the consumer serial port on an io thread.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.serialport.SerialPortFinder;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.nksreadcard.tools.SerialPortConsumptionUtil;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 顾显设置
 */

public class DisplalyClassFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    Unbinder unbinder;
    Button btOpenUsbRushCard;
    Button bt_open_nks_card;
    Button bt_open_mh_card;
    TextView llOpenUsbRushCard;
    LinearLayout ll_commu_scale_container;//顾显类型
    LinearLayout ll_commu_scale_port_container;//顾显端口
    LinearLayout ll_baud_container;// 波特率
    LinearLayout ll_consumerPort;
    LinearLayout ll_consumerBaud;
    TextView tv_type;
    TextView tv_baud;
    TextView tv_commu_scale_port;
    Button bt_save;
    Button bt_return_collection;
    TextView tv_consumerPort;
    TextView tv_consumerBaud;
    private View fragment_parameters;
    private PopupWindow popupWindow_model;
    private PopupWindow popupWindow_port;
    private PopupWindow popupWindow_baud;
    private PopupWindow consumerWindow_port;
    private PopupWindow consumerWindow_baud;
    /**
     * Must be assigned before a popup is created, since getChildView reads it to choose the list
     * and setValue reads it again to choose which label to set and which popup to dismiss.
     */
    private int type;// 0顾显类型  1顾显端口  2顾显波特率  3消费机端口  4消费机波特率

    /**
     * Shared by the customer-display port popup and the consumer port popup; it holds bare device
     * names with the "/dev/" prefix removed.
     */
    private List<String> ports = new ArrayList<>();

    private SerialPortFinder mSerialPortFinder;
    //串口设备名
    private String[] entries;
    //串口设备路径
    private String[] entryValues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated or bound, so the bound fields stay null for this
        // call.
        if (container == null) {
            return null;
        }
        // The inflated view is kept across view recreation, but binding is redone each time
        // because onDestroyView unbinds.
        if (fragment_parameters == null) {
            fragment_parameters = inflater.inflate(R.layout.fragment_display_class, container, false);
        }
        // Binding must come before initView and initData, which use the bound fields directly.
        unbinder = ButterKnife.bind(this, fragment_parameters);
        initView();
        initData();
        return fragment_parameters;
    }

    /**
     * Only restores the switch states; every click after this flips a state and saves it at once.
     */
    public void initView() {
        //打开或关闭USB接口刷卡
        boolean usbRushBtn = SpHelpUtils.getOpenUsbRushCard();
        btOpenUsbRushCard.setSelected(usbRushBtn);
        boolean nks_readcare = SpHelpUtils.getOpenNKSRushCard();
        bt_open_nks_card.setSelected(nks_readcare);
        boolean mh_readcare = SpHelpUtils.getOpenMHRushCard();
        bt_open_mh_card.setSelected(mh_readcare);
    }

    /**
     * Runs each time the view is created, so the labels show the last saved values and the port
     * list is rebuilt from a fresh device scan.
     */
    public void initData() {
        //顾显显示型号
        tv_type.setText(SpHelpUtils.getSerialGuestShowModel());
        //顾显端口号
        tv_commu_scale_port.setText(SpHelpUtils.getSerialGuestShowPort());
        //波特率
        tv_baud.setText(SpHelpUtils.getSerialGuestShowBaud());
        //消费机端口
        tv_consumerPort.setText(SpHelpUtils.getConsumerPort());
        //消费机波特率
        tv_consumerBaud.setText(SpHelpUtils.getConsumerBaud());

        mSerialPortFinder = new SerialPortFinder();
        entries = mSerialPortFinder.getAllDevices();
        entryValues = mSerialPortFinder.getAllDevicesPath();
        // An empty device array is logged as empty text rather than as a JSON array.
        WriteErrorLogUtils.writeErrorLog(mContext, null, "获取串口", "entries:" + (entries.length > 0 ? new Gson().toJson(entries) : "") + "entryValues:" + (entryValues.length > 0 ? new Gson().toJson(entryValues) : ""), "");
        ports = new ArrayList<>();
        if (entryValues.length > 0) {
            for (int i = 0; i < entryValues.length; i++) {
                // For example "/dev/ttyS1" split on "/" gives "", "dev", "ttyS1", so index 2 keeps
                // "ttyS1"; connectSerialPort later adds "/dev/" back in front.
                ports.add(entryValues[i].split("/")[2]);
            }
            // Returning here means the fallback list below is used only when the scan finds no
            // device path.
            return;
        }
        //未找到串口设备时使用默认端口列表
        String[] devices = getResources().getStringArray(R.array.serial_port);
        ports.addAll(Arrays.asList(devices));
    }

    /**
     * Receives every click wired up by the binding class; rows that open a list set type first,
     * while the toggles save their new state immediately without waiting for Save.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //消费机端口
            case R.id.ll_consumerPort:
                // Set before the popup opens so getChildView fills it with the port list.
                type = 3;
                clickConsumerPPort();
                break;
            //消费机波特率
            case R.id.ll_consumerBaud:
                type = 4;
                clickConsumerBaudRate();
                break;
            //开启NKS刷卡
            case R.id.bt_open_nks_card:
                // Flips the visible state and stores the new value right away under its own key.
                bt_open_nks_card.setSelected(!bt_open_nks_card.isSelected());
                SharedPreferencesUtils.put("NKS_READCARE", bt_open_nks_card.isSelected());
                break;
            //打开USB接口刷卡
            case R.id.ll_open_usb_rush_card:
                btOpenUsbRushCard.setSelected(!btOpenUsbRushCard.isSelected());
                SharedPreferencesUtils.put("OpenUsbRushCard", btOpenUsbRushCard.isSelected());
                break;
            //顾显类型
            case R.id.ll_commu_scale_container:
                type = 0;
                clickCommunicateScaleName();
                break;
            //顾显端口
            case R.id.ll_commu_scale_port_container:
                type = 1;
                clickCommunicateScalePort();
                break;
            //串口波特率
            case R.id.ll_baud_container:
                type = 2;
                clickCommunicateScaleBaudRate();
                break;
            case R.id.bt_save:
                clickSave();
                break;
        }

    }

    //点击显示类型
    private void clickCommunicateScaleName() {

        // Stops a second popup from opening over one that is still showing; a dismissed popup is
        // built again on the next click.
        if (popupWindow_model != null && popupWindow_model.isShowing()) {
            return;
        }

        // Passing this as the listener hands the popup's content to getChildView, which fills the
        // list according to the type set just before.
        popupWindow_model = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_commu_scale_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_model.showAsDropDown(ll_commu_scale_container);
    }

    //点击端口号
    private void clickCommunicateScalePort() {
        // Same guard as the model popup, so a quick second tap does not stack a second port list.
        if (popupWindow_port != null && popupWindow_port.isShowing()) {
            return;
        }

        popupWindow_port = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_commu_scale_port_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_port.showAsDropDown(ll_commu_scale_port_container);

    }

    //点击波特率
    private void clickCommunicateScaleBaudRate() {
        // Same guard for the baud rate popup.
        if (popupWindow_baud != null && popupWindow_baud.isShowing()) {
            return;
        }

        popupWindow_baud = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_baud_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_baud.showAsDropDown(ll_baud_container);
    }

    //点击消费机端口
    private void clickConsumerPPort() {
        // Same guard for the consumer port popup.
        if (consumerWindow_port != null && consumerWindow_port.isShowing()) {
            return;
        }

        consumerWindow_port = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_consumerPort.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        // Anchored under the consumer port row, whose width it also takes.
        consumerWindow_port.showAsDropDown(ll_consumerPort);
    }

    //点击消费机波特率
    private void clickConsumerBaudRate() {
        // Same guard for the consumer baud popup.
        if (consumerWindow_baud != null && consumerWindow_baud.isShowing()) {
            return;
        }

        consumerWindow_baud = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_consumerBaud.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        consumerWindow_baud.showAsDropDown(ll_consumerBaud);
    }

    /**
     * Unbinding clears the bound fields and click listeners; unbinder is nulled so a later call
     * cannot unbind twice, which the binding class rejects with an exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Every popup uses the same layout, so the list shown depends only on the current type.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView rv_get_weight_way = (RecyclerView) view.findViewById(R.id.rv_get_weight_way);
        rv_get_weight_way.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(UIUtils.getDrawable(R.drawable.divider));
        rv_get_weight_way.addItemDecoration(dividerItemDecoration);

        PopupListAdapter popupListAdapter;
        // Cases 1 and 3 share the scanned port list, and cases 2 and 4 share the same baud rate
        // array.
        switch (type) {
            case 0:
                //顾显显示型号
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.serial_display_name)));
                break;
            case 1:
                PopupListAdapter adapter = new PopupListAdapter(mContext, ports);
                //顾显显示端口号
                popupListAdapter = adapter;
                break;
            case 2:
                //顾显显示波特率
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.baud_rates)));
                break;
            case 3:
                //消费机端口号
                popupListAdapter = new PopupListAdapter(mContext, ports);
                break;
            case 4:
                //消费机波特率
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.baud_rates)));
                break;
            default:
                //默认称重方式列表
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.serial_weight_method)));
                break;
        }
        rv_get_weight_way.setAdapter(popupListAdapter);
        // A tapped item goes to setValue, which only updates the label; nothing is saved until
        // clickSave.
        popupListAdapter.setOnItemClickListener(v -> setValue(v));
    }

    /**
     * Dismisses the popup that matches type; that popup exists, since the list being tapped came
     * from the popup opened after type was set.
     */
    private void setValue(String v) {
        switch (type) {
            case 0:
                tv_type.setText(v);
                popupWindow_model.dismiss();
                break;
            case 1:
                tv_commu_scale_port.setText(v);
                popupWindow_port.dismiss();
                break;
            case 2:
                tv_baud.setText(v);
                popupWindow_baud.dismiss();
                break;
            case 3:
                tv_consumerPort.setText(v);
                consumerWindow_port.dismiss();
                break;
            case 4:
                tv_consumerBaud.setText(v);
                consumerWindow_baud.dismiss();
                break;

        }
    }

    //保存
    private void clickSave() {
        //类型，顾显端口，波特率，消费机端口号，消费机波特率
        SharedPreferencesUtils.put("serial_guest_show_model", tv_type.getText().toString().trim());
        // Each label is trimmed and stored as a string under its own key, so Save stores whatever
        // the labels show, including values loaded in initData and never changed.
        SharedPreferencesUtils.put("serial_guest_show_port", tv_commu_scale_port.getText().toString().trim());
        SharedPreferencesUtils.put("serial_guest_show_baud", tv_baud.getText().toString().trim());
        SharedPreferencesUtils.put("consumer_port", tv_consumerPort.getText().toString().trim());
        SharedPreferencesUtils.put("consumer_baud", tv_consumerBaud.getText().toString().trim());
        // The success dialog only reports the save; the port open below runs later and reports
        // failure through a toast.
        showAlertDialog(R.mipmap.icon_right_green, "消息提示", "保存成功");
        // The stored flag is read as a String with default "0", and only the exact value "1"
        // starts the port connection.
        if (((String) SharedPreferencesUtils.get("isConsumption", "0")).equals("1")) {
            connectSerialPort();
        }
    }

    /**
     * Returns early when either stored value is blank, so parseInt below never sees empty text; it
     * reads preferences rather than labels, so it uses the values just saved.
     */
    private void connectSerialPort() {
        if (StringUtils.isBlank(SpHelpUtils.getConsumerPort()) || StringUtils.isBlank(SpHelpUtils.getConsumerBaud()))
            return;
        // The open runs on an io thread and the result comes back on the main thread;
        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            // A non-numeric baud makes parseInt throw inside create, which RxJava passes to the
            // observer as an error rather than a result.
            WriteErrorLogUtils.writeErrorLog(null, "消费机1----地址和波特率/dev/" + SpHelpUtils.getConsumerPort() + "------" + Integer.parseInt(SpHelpUtils.getConsumerBaud()), "", "");
            // For example port "ttyS1" and baud "9600" give "/dev/ttyS1" at 9600; a null result
            // from init counts as a failed open.
            boolean open = SerialPortConsumptionUtil.init(mContext, "/dev/" + SpHelpUtils.getConsumerPort(), Integer.parseInt(SpHelpUtils.getConsumerBaud())) != null;

            e.onNext(open);
            e.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {

                        WriteErrorLogUtils.writeErrorLog(null, null, "SerialPortCardUtil1()：", "");
                        // A false result shows the same toast as an error, so both cases look the
                        // same to the user.
                        if (!data) {
                            ToastUtils.showMessage("消费机串口打开失败");
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("消费机串口打开失败");
                    }

                });
    }

    /**
     * Here type is the icon resource passed to the dialog, and it hides the popup-selector field
     * of the same name.
     */
    private void showAlertDialog(int type, String title, String message) {
        new TipsDialogV3(mContext, type, title, message, 0, null).show();
    }
}
