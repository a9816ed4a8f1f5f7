/*
 * Settings screen for a weighing scale link: the user chooses a Bluetooth or serial connection,
 * picks model, port, baud rate, weight-reading method, unit and interval from drop-down lists,
 * saves them to SharedPreferences and can test a reading into et_weight. onCreateView binds the
 * views, then initView, initRecycler, initIntentFilter and initData load stored values and prepare
 * Bluetooth discovery, whose results reach the device list through the broadcast receiver. The
 * shared field type records which selector opened a popup; getChildView builds the list for that
 * type and setValue writes the chosen item back and closes the popup. clickGetWeight checks the
 * saved preferences rather than the on-screen values, so settings must be saved before a serial
 * test reading works, and it routes each model to its own helper under the obtainWeighting guard.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.serialport.SerialPortFinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.jalrevo.cloudsalebos.adapter.BlutoothAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.event.AutoScaleEvent;
import com.jalrevo.cloudsalebos.event.ManualpeelEvent;
import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;
import com.jalrevo.cloudsalebos.other.OneAddOneScaleHelper;
import com.jalrevo.cloudsalebos.other.SerialScaleHelper;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.BlsSerialPortUtils;
import com.jalrevo.cloudsalebos.utils.BlueToothScaleUtils;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.HiStoneUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.NewRdSerialPortUtils;
import com.jalrevo.cloudsalebos.utils.NewZQSerialPortUtils;
import com.jalrevo.cloudsalebos.utils.QhScaleUtils;
import com.jalrevo.cloudsalebos.utils.ResponseBodyUtils;
import com.jalrevo.cloudsalebos.utils.ScaleModule;
import com.jalrevo.cloudsalebos.utils.SerialPortUtilForScale;
import com.jalrevo.cloudsalebos.utils.SerialPortUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.ZhongKScaleutil;
import com.jalrevo.cloudsalebos.utils.ZhongKeScaleUtil;
import com.jalrevo.cloudsalebos.utils.sale.LiangTengSerialManager;
import com.jalrevo.cloudsalebos.utils.sale.YiMingScaleManager;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yoyo.yoyobase.log.SLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the popup content provider through getChildView and as the Bluetooth list click target
 * through onClickCallback.
 */
public class CommunicateScaleFragment extends BaseFragment implements CommonPopupWindow.ViewInterface, BlutoothAdapter.BlueAdapterOnClickInter {
    public static final String TAG = "CommunicateScaleFragment";
    @BindView(R.id.ll_commu_scale_container)
    LinearLayout ll_commu_scale_container;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_commu_scale_port_container)
    LinearLayout ll_commu_scale_port_container;
    @BindView(R.id.tv_commu_scale_port)
    TextView tv_commu_scale_port;

    @BindView(R.id.tv_baud)
    TextView tv_baud;
    @BindView(R.id.ll_baud_container)
    LinearLayout ll_baud_container;

    @BindView(R.id.tv_get_weight_way)
    TextView tv_get_weight_way;
    @BindView(R.id.ll_get_weight_container)
    LinearLayout ll_get_weight_container;
    LinearLayout ll_self_get_weight_rate_container;

    @BindView(R.id.tv_get_weight_type_1)
    TextView tv_get_weight_type_1;
    @BindView(R.id.ll_get_weight_type_1)
    LinearLayout ll_get_weight_type_1;

    @BindView(R.id.tvWeightUnit)
    TextView tvWeightUnit;
    @BindView(R.id.ll_weight_unit)
    LinearLayout llWeightUnit;

    @BindView(R.id.tvWeightUnit_1)
    TextView tvWeightUnit_1;
    @BindView(R.id.ll_weight_unit_1)
    LinearLayout llWeightUnit_1;

    @BindView(R.id.etSelfGetWeightRate)
    EditText etSelfGetWeightRate;

    @BindView(R.id.etSelfGetWeightRate_1)
    EditText etSelfGetWeightRate_1;

    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.bt_get_weight)
    Button bt_get_weight;
    @BindView(R.id.bt_return_collection)
    Button bt_return_collection;

    @BindView(R.id.ll_blue_container)
    LinearLayout ll_blue_container;
    @BindView(R.id.ll_bluescale_container)
    LinearLayout ll_bluescale_container;

    @BindView(R.id.ll_serial_scale_container)
    LinearLayout ll_serial_scale_container;


    @BindView(R.id.cbObtainWeight)
    CheckBox cbObtainWeight;
    @BindView(R.id.cbManualPeel)
    CheckBox cbManualPeel;
    @BindView(R.id.cbWeightTips)
    CheckBox cbWeightTips;

    @BindView(R.id.bt_save)
    Button bt_save;


    @BindView(R.id.rg_connect_type)
    RadioGroup rg_connect_type;
    @BindView(R.id.rb_bluetooth)
    RadioButton rb_bluetooth;
    @BindView(R.id.rb_serial_port)
    RadioButton rb_serial_port;

    @BindView(R.id.bluetoothOpenCheck)
    CheckBox bluetoothOpenCheck;


    @BindView(R.id.tv_connected_name)
    TextView tv_connected_name;
    @BindView(R.id.rv_blue_tooth)
    RecyclerView rv_blue_tooth;

    Unbinder unbinder;
    /**
     * "0" means Bluetooth and "1" means serial; clickSave uses it to choose which of the twin
     * unit, method and interval widgets to read.
     */
    private String connect_mode;
    private SerialPortFinder mSerialPortFinder;
    /**
     * Rebuilt on every getChildView call, from detected device paths or from the
     * R.array.serial_port fallback.
     */
    private List<String> ports = new ArrayList<>();
    private PopupWindow popupWindow_model;
    private PopupWindow popupWindow_port;
    private PopupWindow popupWindow_baud;
    private PopupWindow popupWindow_getWeight;
    private PopupWindow popupWindow_unit;
    /**
     * Selector code, with 0 model, 1 port, 2 baud, 3 method and 4 unit; it is set before a popup
     * is created because getChildView and setValue both branch on it.
     */
    private int type;
    /**
     * Device names and device paths from SerialPortFinder, refreshed each time a popup is built.
     */
    private String[] entries;
    private String[] entryValues;
    private View fragment_parameters;
    /**
     * Requested together with request code 1 in requestPermission.
     */
    private static String[] PERMISSIONS_BLUETOOTH = {
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * May be null on hardware without Bluetooth, which is why each use checks it first.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BlutoothAdapter adapter;
    /**
     * Set true before a model-specific read starts; most of the helper methods set it back to
     * false when they return. While it stays true, clickGetWeight skips every model branch and
     * takes the generic serial-port branch.
     */
    private boolean obtainWeighting;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent container, no view is created.
        if (container == null) {
            return null;
        }
        // The inflated layout is cached, so a re-created view reuses it; binding still runs every
        // time because onDestroyView unbinds.
        if (fragment_parameters == null) {
            fragment_parameters = inflater.inflate(R.layout.fragment_commu_scale, container, false);
        }

        // Binding has to come before initView and initData, since both touch the bound views.
        unbinder = ButterKnife.bind(this, fragment_parameters);
        requestPermission();
        initView();
        initRecycler();
        initIntentFilter();

        initData();
        return fragment_parameters;
    }

    public void initView() {
        // Kept for getChildView, which asks it for the device lists.
        mSerialPortFinder = new SerialPortFinder();

        etSelfGetWeightRate.requestFocus();
        etSelfGetWeightRate.setFocusable(true);
        etSelfGetWeightRate.setFocusableInTouchMode(true);

        // SharedPreferencesUtils.get returns an Object that is cast here; the defaults are false,
        // false and true for the three checkboxes.
        boolean serial_obtain_weight = (boolean) SharedPreferencesUtils.get("serial_obtain_weight", false);
        cbObtainWeight.setChecked(serial_obtain_weight);

        boolean serial_manual_peel = (boolean) SharedPreferencesUtils.get("serial_manual_peel", false);
        cbManualPeel.setChecked(serial_manual_peel);

        boolean serial_weight_tips = (boolean) SharedPreferencesUtils.get("serial_weight_tips", true);
        cbWeightTips.setChecked(serial_weight_tips);

        // Only the stored value "蓝牙" selects Bluetooth; any other value, including an empty one,
        // selects serial.
        String serialScaleType = SpHelpUtils.getSerialScaleType();
        rb_bluetooth.setChecked("蓝牙".equals(serialScaleType));
        rb_serial_port.setChecked(!"蓝牙".equals(serialScaleType));
        if (rb_bluetooth.isChecked()) {
            ll_blue_container.setVisibility(View.VISIBLE);
            ll_bluescale_container.setVisibility(View.VISIBLE);
            ll_serial_scale_container.setVisibility(View.GONE);
            connect_mode = "0";
        } else {
            ll_blue_container.setVisibility(View.GONE);
            ll_bluescale_container.setVisibility(View.GONE);
            ll_serial_scale_container.setVisibility(View.VISIBLE);
            connect_mode = "1";
        }
        // Shows the stored device name, or its address when the name is empty.
        String blueToothName = (String) SharedPreferencesUtils.get("BLUETOOTH_EQUIPMENT_NAME", "");
        String blueToothAddr = (String) SharedPreferencesUtils.get("BLUETOOTH_EQUIPMENT_ADDR", "");
        if (!TextUtils.isEmpty(blueToothName))
            tv_connected_name.setText(blueToothName);
        else
            tv_connected_name.setText(blueToothAddr);

        // Unlike the other settings, the connection type is written to preferences at once when
        // the radio selection changes, before bt_save is pressed.
        rg_connect_type.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_bluetooth:
                    connect_mode = "0";
                    SharedPreferencesUtils.put("serial_type", "蓝牙");
                    ll_blue_container.setVisibility(View.VISIBLE);
                    ll_bluescale_container.setVisibility(View.VISIBLE);
                    ll_serial_scale_container.setVisibility(View.GONE);
                    break;
                case R.id.rb_serial_port:
                    connect_mode = "1";
                    SharedPreferencesUtils.put("serial_type", "串口");
                    ll_blue_container.setVisibility(View.GONE);
                    ll_bluescale_container.setVisibility(View.GONE);
                    ll_serial_scale_container.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Without an adapter the switch keeps its default state and gets no listener; everything
        // above has already been set.
        if (bluetoothAdapter == null)
            return;
        bluetoothOpenCheck.setChecked(bluetoothAdapter.isEnabled());
        // 根据蓝牙是否打开，来设置开关的状态
        bluetoothOpenCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bluetoothAdapter == null)
                return;

            // Turning the switch on opens the system enable dialog with request code 0, and only
            // if Bluetooth is off; turning it off calls disable() directly.
            if (isChecked) {
                // 蓝牙适配器开启，也就是开启手机蓝牙
                if (!bluetoothAdapter.isEnabled()) {
                    // 请求打开 Bluetooth
                    // 请求开启 Bluetooth 会弹出对话框
                    Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // 请求开启 Bluetooth
                    startActivityForResult(requestBluetoothOn, 0);
                }
            } else {
                // 关闭蓝牙适配器
                bluetoothAdapter.disable();
            }
        });
    }

    private void initRecycler() {
        rv_blue_tooth.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with null data; found devices are added one by one by the broadcast receiver.
        adapter = new BlutoothAdapter(getActivity(), null, CommunicateScaleFragment.this);
        rv_blue_tooth.setAdapter(adapter);
    }

    /**
     * The receiver registered here on the hosting activity is unregistered in onDestroy.
     */
    private void initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);// 搜索开始
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 搜索结束
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 蓝牙适配器状态发生改变
        getActivity().registerReceiver(receiver, filter);
        LogUtils.e("注册广播了");
    }

    /**
     * Clears the current list through setData() and then starts discovery; each ACTION_FOUND
     * broadcast later adds a device.
     */
    public void openAndFindDevice() {
        if (adapter != null) {
            adapter.setData();
        }
        if (bluetoothAdapter == null) {
            return;
        }
        bluetoothAdapter.startDiscovery();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_BLUETOOTH, 1);
    }

    /**
     * Each twin pair (method, unit, interval) gets the same stored value, so the Bluetooth and
     * serial panels start out identical.
     */
    public void initData() {
        tv_type.setText(SpHelpUtils.getSerialScaleModel());
        tv_commu_scale_port.setText(SpHelpUtils.getSerialScalePort());
        tv_baud.setText(SpHelpUtils.getSerialScaleBaud());
        tv_get_weight_way.setText(SpHelpUtils.getSerialScaleMethod());
        tv_get_weight_type_1.setText(SpHelpUtils.getSerialScaleMethod());
        tvWeightUnit.setText(SpHelpUtils.getSerialScaleUnit());
        tvWeightUnit_1.setText(SpHelpUtils.getSerialScaleUnit());
        etSelfGetWeightRate.setText(SpHelpUtils.getSerialScaleTime());
        // Moves the cursor to the end of the restored text.
        etSelfGetWeightRate.setSelection(etSelfGetWeightRate.getText().toString().length());
        etSelfGetWeightRate_1.setText(SpHelpUtils.getSerialScaleTime());
        etSelfGetWeightRate_1.setSelection(etSelfGetWeightRate_1.getText().toString().length());
    }


    @OnClick({R.id.ll_baud_container, R.id.ll_commu_scale_container, R.id.ll_commu_scale_port_container, R.id.ll_get_weight_container,
            R.id.ll_weight_unit, R.id.ll_weight_unit_1, R.id.bt_get_weight, R.id.bt_return_collection, R.id.bt_save,
            R.id.ll_get_weight_type_1, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Search uses the stored connection type, which the radio listener updates
            // immediately, and runs only while the Bluetooth switch is checked.
            case R.id.bt_search://搜索
                if ("蓝牙".equals(SpHelpUtils.getSerialScaleType())) {
                    if (bluetoothOpenCheck.isChecked())
                        openAndFindDevice();
                } else {
                    ToastUtils.showMessage("请选择蓝牙连接");
                }
                break;
            case R.id.ll_commu_scale_container://通讯秤型号
                // Assigned before the popup opens, because building the popup calls getChildView,
                // which reads type.
                type = 0;
                clickCommunicateScaleName();
                break;
            case R.id.ll_commu_scale_port_container://通讯秤端口
                type = 1;
                clickCommunicateScalePort();
                break;
            case R.id.ll_baud_container://通讯秤波特率
                type = 2;
                clickCommunicateScaleBaudRate();
                break;
            case R.id.ll_get_weight_container://获取重量方式
                type = 3;
                clickGetWeightMethod();
                break;
            case R.id.ll_get_weight_type_1://获取重量方式
                type = 3;
                clickGetWeightMethod_1();
                break;
            case R.id.ll_weight_unit://重量单位
                type = 4;
                clickWeightUnit();
                break;
            case R.id.ll_weight_unit_1://重量单位
                type = 4;
                clickWeightUnit_1();
                break;
            case R.id.bt_get_weight://获取重量
                clickGetWeight();
                break;
            case R.id.bt_return_collection://归集
                clickBackCollectionMoney();
                break;
            case R.id.bt_save://保存
                clickSave();
                break;
        }
    }

    /**
     * 保存
     */
    private void clickSave() {
        // Model, port and baud come from single widgets; unit, method and interval come from the
        // _1 widgets in Bluetooth mode and from the serial ones otherwise.
        SharedPreferencesUtils.put("serial_model", tv_type.getText().toString().trim());
        SharedPreferencesUtils.put("serial_port", tv_commu_scale_port.getText().toString().trim());
        SharedPreferencesUtils.put("serial_baud", tv_baud.getText().toString().trim());
        SharedPreferencesUtils.put("serial_weight_unit", ("0".equals(connect_mode) ? tvWeightUnit_1 : tvWeightUnit).getText().toString().trim());
        SharedPreferencesUtils.put("serial_method", ("0".equals(connect_mode) ? tv_get_weight_type_1 : tv_get_weight_way).getText().toString().trim());
        SharedPreferencesUtils.put("serial_time", ("0".equals(connect_mode) ? etSelfGetWeightRate_1 : etSelfGetWeightRate).getText().toString().trim());//间隔时间
        SharedPreferencesUtils.put("serial_obtain_weight", cbObtainWeight.isChecked());
        SharedPreferencesUtils.put("serial_manual_peel", cbManualPeel.isChecked());
        SharedPreferencesUtils.put("serial_weight_tips", cbWeightTips.isChecked());
        SharedPreferencesUtils.put("serial_type", connect_mode.equals("0") ? "蓝牙" : "串口");
        // Bluetooth mode always posts AutoScaleEvent(1); serial mode posts 1 only when the method
        // read back through SpHelpUtils equals "自动", otherwise 0.
        if ("0".equals(connect_mode)) {
            EventBus.getDefault().post(new AutoScaleEvent(1));
        } else
            EventBus.getDefault().post(new AutoScaleEvent("自动".equals(SpHelpUtils.getSerialScaleMethod()) ? 1 : 0));
        showAlertDialog(R.mipmap.icon_right_green, "消息提示", "保存成功");
        // Sends the manual-tare checkbox state to subscribers after the confirmation dialog is
        // shown.
        EventBus.getDefault().post(new ManualpeelEvent(cbManualPeel.isChecked()));
    }

    /**
     * 保存
     */
    private void toSave() {
        // Sends the manual-tare flag as "1" or "0" to the server on an IO thread and handles the
        // reply on the main thread; the preference is stored only when retcode is 0. The
        // subscription is disposed when the fragment reaches DESTROY, and the progress dialog is
        // dismissed on both the success and the failure path.
        mContext.showCustomDialog("保存中...");
        RetrofitApi.getApi()
                .setBasicParam("HandInputTare", "0", cbManualPeel.isChecked() ? "1" : "0", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        // A null result, when the body cannot be turned into NotCareResultBean,
                        // leads to the failure message.
                        NotCareResultBean notCareResultBean = ResponseBodyUtils.disposeResponseBody(response, NotCareResultBean.class, "", false);
                        if (notCareResultBean != null) {
                            if (notCareResultBean.getRetcode() == 0) {
                                SharedPreferencesUtils.put("serial_manual_peel", cbManualPeel.isChecked());
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "保存成功");
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", notCareResultBean.getRetmsg());
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "保存失败");
                        }
                        mContext.dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "保存失败");
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * True only for two exact model strings.
     */
    private boolean needShowScaleUI() {
        return "SUNMI-S2".equals(SpHelpUtils.getSerialScaleModel()) || "壹佳一".equals(SpHelpUtils.getSerialScaleModel());
    }

    /**
     * 获取重量
     */
    private void clickGetWeight() {
        // In Bluetooth mode the reader connects only if it is not already running, and the weight
        // is read 500 ms later on the UI thread rather than right after connect.
        if ("0".equals(connect_mode)) {//蓝牙
            BlueToothScaleUtils bluetoothUtil = BlueToothScaleUtils.getInstance();
            if (!bluetoothUtil.ismIsRunning()) {
                bluetoothUtil.connect();
            }
            UIUtils.postDelayed(() -> et_weight.setText(bluetoothUtil.getWeight() + ""), 500);
        } else {//串口
            // The model here is the on-screen text, but notSave checks the saved values, so a
            // model that was picked but not saved passes this check and fails the next one.
            String serialScaleModel = tv_type.getText().toString().trim();
            if (StringUtils.isBlank(serialScaleModel)) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "您还未设置型号！");
                return;
            }
            // Any blank saved value among model, port, baud, method and interval blocks the read.
            if (notSave(SpHelpUtils.getSerialScaleModel(),
                    SpHelpUtils.getSerialScalePort(),
                    SpHelpUtils.getSerialScaleBaud(),
                    SpHelpUtils.getSerialScaleMethod(),
                    SpHelpUtils.getSerialScaleTime())) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "您还未保存设置，请先保存！");
                return;
            }
            // Each exact model string maps to its own helper. The startsWith test on
            // ZhongKeScaleUtil.TAG comes after the exact "中科英泰一体称（ACS-S2100）" match, so that exact
            // string always goes to openZhongKe.
            if ("SUNMI-S2".equals(serialScaleModel) && !obtainWeighting) {
                obtainWeighting = true;
                connectScaleService();
            } else if ("壹佳一".equals(serialScaleModel) && !obtainWeighting) {
                obtainWeighting = true;
                connectOneAddOneService();
            } else if("容大".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting = true;
                connectRongDa();
            }else if("佰伦斯".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting = true;
                connectBls();
            }else if("智崎".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting = true;
                connectZQ();
            }else if("首衡".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting = true;
                OpenShouhenScale();
            }else if ("中科英泰一体称（ACS-S2100）".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting = true;
                openZhongKe();
            }else if (serialScaleModel.startsWith(ZhongKeScaleUtil.TAG) && !obtainWeighting){
                obtainWeighting=true;
                openZhongKeYingTai();
            }else if ("海石".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting=true;
                openHiStone();
            }else if ("七华".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting=true;
                openQhScale();
            }else if ("亮腾".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting=true;
                openLiangTeng();
            }else if ("一敏(Swan2)".equals(serialScaleModel) && !obtainWeighting){
                obtainWeighting=true;
                openYiming();
            } else {
                // Reached for any other model, or for any model while obtainWeighting is still
                // true.
                String serialScalePort = tv_commu_scale_port.getText().toString().trim();
                if (StringUtils.isBlank(serialScalePort)) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "您还未设置端口！");
                    return;
                }

                SerialPortUtils serialPortUtils = SerialPortUtils.getInstance();
                serialPortUtils.setActivity(mContext);
                // A non-null result from openSerialPort counts as success, and one weight is read
                // at once.
                if (serialPortUtils.openSerialPort() != null) {
                    serialPortUtils = SerialPortUtils.getInstance();
                    et_weight.setText(serialPortUtils.getWeight() + "");
                    WriteErrorLogUtils.writeErrorLog(getActivity(), null, "点击了获取重量" + serialPortUtils.getWeight(), "", "");
                } else {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "电子秤设置有误，请检查\n  1.端口是否设置正确\n  2.型号是否设置正确\n  3.秤上是否有实物");
                }
            }
        }
    }

    private void openLiangTeng() {
        if (!LiangTengSerialManager.getInstance().isOpen()) {
            // The path is "/dev/" plus the saved port name; for example, a saved "ttyS1" becomes
            // "/dev/ttyS1".
            LiangTengSerialManager.getInstance().initManager("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud());
        }
        // One reading is taken and shown; nothing keeps updating et_weight afterwards.
        double serialData = LiangTengSerialManager.getInstance().getNetWeigh();
        et_weight.setText(serialData + "");
        obtainWeighting = false;
    }

    private void openYiming() {
        if (!YiMingScaleManager.getInstance().isOpen()) {
            YiMingScaleManager.getInstance().init();
        }
        // Like openLiangTeng, it shows one net reading and then clears obtainWeighting.
        double serialData = YiMingScaleManager.getInstance().getNet();
        et_weight.setText(serialData + "");
        obtainWeighting = false;
    }

    private void openZhongKe(){
        if (!ZhongKScaleutil.getInstance().isScaleClosed()){
            // The saved port name is passed without the "/dev/" prefix that openLiangTeng adds.
            ZhongKScaleutil.getInstance().openScale(SpHelpUtils.getSerialScalePort());
        }
        double serialData =ZhongKScaleutil.getInstance().getSuttle();
        et_weight.setText(serialData + "");
        obtainWeighting = false;

    }
    private void openZhongKeYingTai(){
        // Reads only while the static scaleClosed flag is false; when it is true, et_weight is
        // left unchanged and obtainWeighting is not reset.
        if (!ZhongKeScaleUtil.scaleClosed){
            double sttle = ZhongKeScaleUtil.getInstance().getNet();
            et_weight.setText(sttle + "");
            obtainWeighting = false;

        }

    }
    private void openHiStone(){
        // init runs on every call, and the weight comes from the public weight field right after
        // it.
        HiStoneUtils.getInstance().init(mContext);
        double serialData ;
        serialData = HiStoneUtils.getInstance().weight;
        et_weight.setText(serialData + "");
        obtainWeighting = false;
    }
    private void openQhScale(){
        if (!QhScaleUtils.getInstance().isScaleClosed()){
            SLogUtils.e("ADReadThread:"+"connect:");
            // The port is passed without a "/dev/" prefix, and the value shown is the public
            // netWeight field.
            QhScaleUtils.getInstance().connect(SpHelpUtils.getSerialScalePort());
        }
        et_weight.setText(QhScaleUtils.getInstance().netWeight+"");
        obtainWeighting = false;

    }

    private void connectRongDa() {
        NewRdSerialPortUtils.getInstance().init();
        // The listener keeps pushing readings as "<value>kg". The null check guards against
        // callbacks after onDestroyView, since ButterKnife's unbind sets bound view fields to
        // null.
        NewRdSerialPortUtils.getInstance().setOnScaleDataChangeListener(d -> {
            if (et_weight != null) {
                et_weight.setText(d + "kg");
            }
        });
        obtainWeighting = false;

    }

    private void OpenShouhenScale() {
        // Opens the port once, then every 100 ms on the main thread calls borad_init with a fresh
        // listener until the fragment reaches DESTROY; obtainWeighting is not reset here.
        SerialPortUtilForScale.Instance().OpenSerialPort();
        ScaleModule scaleModule = ScaleModule.Instance(getContext());
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Long>() {
                    @Override
                    public void onSuccess(Long response) {
                        try {
                            scaleModule.borad_init(new SerialScaleWeightListener() {
                                @Override
                                public void serialScaleWeight(double weight, double showWeight) {
                                    // The reading is posted to the main thread before it touches
                                    // the view.
                                    UIUtils.runInMainThread(() -> {
                                        if (et_weight != null) {
                                            et_weight.setText(weight + "kg");
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception shows this toast on that tick, and the next tick tries
                            // again.
                            ToastUtils.showMessage("首衡初始化称重主板错误！");
                        }
                    }

                    // Errors from the interval stream are ignored.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    private void connectZQ() {
        NewZQSerialPortUtils.getInstance().init();
        // Same pattern as connectRongDa: a continuing listener writes "<value>kg".
        NewZQSerialPortUtils.getInstance().setOnScaleDataChangeListener(d -> {
            if (et_weight != null) {
                et_weight.setText(d + "kg");
            }
        });
        obtainWeighting = false;

    }

    /**
     * 佰伦斯
     */
    private void connectBls() {
        BlsSerialPortUtils.getInstance().init();
        // Only the first of the two values passed to the listener is shown, and the update is
        // posted to the main thread.
        BlsSerialPortUtils.getInstance().setDataReceivedListener((s, s1) -> UIUtils.runInMainThread(() -> {
            if (et_weight != null) {
                et_weight.setText(s + "kg");
            }
        }));
        obtainWeighting = false;
    }

    /**
     * 是否保存
     */
    private boolean notSave(String serialScaleModel, String serialScalePort, String serialScaleBaud, String serialScaleMethod, String serialScaleTime) {
        // Returns true if any of the five values is blank according to StringUtils.isBlank.
        return StringUtils.isBlank(serialScaleModel) || StringUtils.isBlank(serialScalePort) || StringUtils.isBlank(serialScaleBaud) || StringUtils.isBlank(serialScaleMethod) || StringUtils.isBlank(serialScaleTime);
    }

    private void connectOneAddOneService() {
        OneAddOneScaleHelper oneAddOneScaleHelper = OneAddOneScaleHelper.getInstance();
        // Connects to "/dev/" plus the saved port only when the helper reports that the scale
        // cannot be used yet; the listener is set either way.
        if (!oneAddOneScaleHelper.getScaleCanUse()) {
            oneAddOneScaleHelper.connect("/dev/" + SpHelpUtils.getSerialScalePort());
        }
        oneAddOneScaleHelper.setOnScaleDataChangeListener(d -> {
            if (et_weight != null) {
                et_weight.setText(d + "kg");
            }
        });
        obtainWeighting = false;
    }

    private void connectScaleService() {
        SerialScaleHelper serialScaleHelper = SerialScaleHelper.getInstance();
        // The usability check runs right after the connect call. If it returns false, the model
        // error dialog is shown and no listener is set, and any exception is shown in a toast.
        serialScaleHelper.connectScaleService(mContext);
        try {
            if (serialScaleHelper.getScaleCanUse()) {
                serialScaleHelper.setOnScaleDataChangeListener(d -> {
                    if (et_weight != null) {
                        et_weight.setText(d + "kg");
                    }
                });
            } else {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "电子秤设置有误，请检查 \n  型号是否设置正确");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage("出错了--->>>" + e.toString());
        }
        obtainWeighting = false;
    }

    /**
     * 通讯秤
     */
    private void clickCommunicateScaleName() {
        // A second tap while this popup is showing does nothing. Otherwise a new popup is built as
        // wide as its row, filled by getChildView through the ViewInterface, and anchored below
        // the row.
        if (popupWindow_model != null && popupWindow_model.isShowing()) {
            return;
        }

        popupWindow_model = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_commu_scale_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_model.showAsDropDown(ll_commu_scale_container);
    }

    /**
     * 通讯秤端口
     */
    private void clickCommunicateScalePort() {
        // Same pattern as the model popup, anchored under the port row.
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

    /**
     * 通讯秤波特率
     */
    private void clickCommunicateScaleBaudRate() {
        // Same pattern, anchored under the baud row.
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

    /**
     * 获取重量方式
     */
    public void clickGetWeightMethod() {
        // Shares popupWindow_getWeight with clickGetWeightMethod_1, so setValue dismisses
        // whichever of the two was opened last.
        if (popupWindow_getWeight != null && popupWindow_getWeight.isShowing()) {
            return;
        }

        popupWindow_getWeight = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_get_weight_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_getWeight.showAsDropDown(ll_get_weight_container);
    }

    /**
     * 获取重量方式
     */
    public void clickGetWeightMethod_1() {
        // Same as clickGetWeightMethod but anchored under the Bluetooth-panel row.
        if (popupWindow_getWeight != null && popupWindow_getWeight.isShowing()) {
            return;
        }

        popupWindow_getWeight = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(ll_get_weight_type_1.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_getWeight.showAsDropDown(ll_get_weight_type_1);
    }

    /**
     * 重量单位
     */
    private void clickWeightUnit() {
        // Shares popupWindow_unit with clickWeightUnit_1.
        if (popupWindow_unit != null && popupWindow_unit.isShowing()) {
            return;
        }

        popupWindow_unit = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(llWeightUnit.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_unit.showAsDropDown(llWeightUnit);
    }

    /**
     * 重量单位
     */
    private void clickWeightUnit_1() {
        // Same as clickWeightUnit but anchored under the Bluetooth-panel row.
        if (popupWindow_unit != null && popupWindow_unit.isShowing()) {
            return;
        }

        popupWindow_unit = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(llWeightUnit_1.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_unit.showAsDropDown(llWeightUnit_1);
    }

    private void clickBackCollectionMoney() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why the scale listeners check
        // et_weight before writing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any scan started by openAndFindDevice before the receiver is removed.
        if (bluetoothAdapter != null)
            bluetoothAdapter.cancelDiscovery();
        getActivity().unregisterReceiver(receiver);
        LogUtils.e("广播注销了");
        // The SUNMI listener set in connectScaleService writes to et_weight, so it is detached
        // when the fragment goes away.
        SerialScaleHelper.getInstance().setOnScaleDataChangeListener(null);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Called with the inflated popup layout; its one RecyclerView gets a vertical layout and
        // the divider drawable.
        RecyclerView rv_get_weight_way = (RecyclerView) view.findViewById(R.id.rv_get_weight_way);
        rv_get_weight_way.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(UIUtils.getDrawable(R.drawable.divider));
        rv_get_weight_way.addItemDecoration(decoration);
        // The port list is rebuilt and logged for every popup type, though only type 1 shows it.
        entries = mSerialPortFinder.getAllDevices();
        entryValues = mSerialPortFinder.getAllDevicesPath();
        // Each array is turned into JSON only when it is non-empty; an empty one is logged as an
        // empty string.
        WriteErrorLogUtils.writeErrorLog(mContext, null, "通讯秤clickCommunicateScalePort", "entries:" + (entries.length > 0 ? (new Gson().toJson(entries)) : "") + "entryValues:" + (entryValues.length > 0 ? (new Gson().toJson(entryValues)) : ""), "");
        ports = new ArrayList<>();
        if (entryValues.length > 0) {
            for (int i = 0; i < entryValues.length; i++) {
                // Keeps the third path segment; for example, "/dev/ttyS1" splits into "", "dev"
                // and "ttyS1", so "ttyS1" is added.
                ports.add(entryValues[i].split("/")[2]);
            }
        } else {
            // With no detected devices, the fixed port names from R.array.serial_port are listed
            // instead.
            String[] strings = getResources().getStringArray(R.array.serial_port);
            ports.addAll(Arrays.asList(strings));
        }
        PopupListAdapter popupListAdapter;
        switch (type) {
            case 0:
                String[] array = UIUtils.getStringArray(R.array.serial_name);
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(array));
                break;
            case 1:
                // For this on-screen model, the port list and the ports field are replaced by the
                // helper's own ports list.
                if (tv_type.getText().toString().equals("中科英泰一体称（ACS-S2100）")){
                    ports = ZhongKScaleutil.getInstance().ports;
                    popupListAdapter=new PopupListAdapter(mContext,ports);
                }else {
                    popupListAdapter = new PopupListAdapter(mContext, ports);
                }
                break;
            case 2:
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.baud_rates)));
                break;
            case 3://获取重量方式
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.serial_weight_method)));
                break;
            case 4://重量单位
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.serial_weight_unit)));
                break;
            // Any type outside 0 to 4 falls back to the method list.
            default:
                popupListAdapter = new PopupListAdapter(mContext, Arrays.asList(UIUtils.getStringArray(R.array.serial_weight_method)));
                break;
        }
        rv_get_weight_way.setAdapter(popupListAdapter);
        // A tapped item goes to setValue, which branches on the type that is current at tap time.
        popupListAdapter.setOnItemClickListener(data -> {
            setValue(data);
        });
    }

    private void setValue(String data) {
        // Method and unit choices are written to both twin views so the two panels agree. Each
        // case dismisses the popup field for its type, and any other type does nothing.
        switch (type) {
            case 0:
                tv_type.setText(data);
                popupWindow_model.dismiss();
                break;
            case 1:
                tv_commu_scale_port.setText(data);
                popupWindow_port.dismiss();
                break;
            case 2:
                tv_baud.setText(data);
                popupWindow_baud.dismiss();
                break;
            case 3:
                tv_get_weight_way.setText(data);
                tv_get_weight_type_1.setText(data);
                popupWindow_getWeight.dismiss();
                break;
            case 4:
                tvWeightUnit.setText(data);
                tvWeightUnit_1.setText(data);
                popupWindow_unit.dismiss();
                break;
        }
    }


    private void showAlertDialog(int drawableId, String title, String message) {
        // Builds a new dialog with the given icon, title and message and shows it.
        new TipsDialogV3(mContext, drawableId, title, message, 0, null).show();
    }

    @Override
    public void onClickCallback(BluetoothDevice device) {
        // Stores the device, requests bonding by calling the hidden createBond method through
        // reflection, saves name and address, and shows the name or, when it is empty, the
        // address. If the reflective call throws, the exception is logged and none of the later
        // steps run.
        try {
            this.device = device;
            BluetoothDevice.class.getMethod("createBond").invoke(device);
            SharedPreferencesUtils.put("BLUETOOTH_EQUIPMENT_NAME", device.getName());
            SharedPreferencesUtils.put("BLUETOOTH_EQUIPMENT_ADDR", device.getAddress());
            String name = device.getName();
            String address = device.getAddress();
            if (!TextUtils.isEmpty(name))
                tv_connected_name.setText(name);
            else
                tv_connected_name.setText(address);
            BlueToothScaleUtils bluetoothUtil = BlueToothScaleUtils.getInstance();
            // connect() takes no device argument; this device is passed on only through the
            // preferences written above and the device field.
            bluetoothUtil.connect();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtils.e("NoSuchMethodException--" + e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtils.e("IllegalAccessException--" + e.toString());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            LogUtils.e("InvocationTargetException--" + e.toString());
        }
    }

    /**
     * The device last tapped in the list.
     */
    BluetoothDevice device;

    /**
     * Matches by address with a linear scan; it returns false when the adapter or its data is null
     * or empty.
     */
    private boolean isExist(BluetoothDevice device) {
        if (adapter != null) {
            List<BluetoothDevice> data = adapter.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getAddress().equals(device.getAddress()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Registered in initIntentFilter. ACTION_FOUND adds devices whose address is not listed yet,
     * the discovery-start broadcast changes nothing, and discovery finish shows a toast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.v("+++++++++蓝牙广播action+++++++" + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 发现设备
                // The found device arrives as a Parcelable extra under EXTRA_DEVICE.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (!isExist(device))
                    adapter.insertDevice(device);
                //使用适配器来显示设备
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {// 搜索开始
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {// 搜索结束
                ToastUtils.showMessage("搜索完成");
            }
        }
    };


}
