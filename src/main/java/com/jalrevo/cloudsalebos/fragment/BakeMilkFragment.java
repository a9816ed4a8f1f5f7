/*
 * Shows and edits the stored printer schemes, lets the user pick the active scheme from a
 * drop-down, and tests the USB printer connection. onCreateView inflates the layout once, binds
 * the views and fills rv_taste_print from PrinterSchemeBeanHelper. onViewClicked receives every
 * bound click and switches between the printer and parameter panels through index. It also opens
 * the add, delete and update dialogs, which write through PrinterSchemeBeanHelper and then reload
 * the list via notifyDataList, and runs the connection check. The scheme drop-down is a
 * CommonPopupWindow that takes this fragment as its ViewInterface, so getChildView fills its list
 * and saves the chosen name.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.adapter.PrintAdapter;
import com.jalrevo.cloudsalebos.application.Constant;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.db.PrinterSchemeBeanHelper;
import com.jalrevo.cloudsalebos.dialog.AddPrintDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialog;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.AutoReplyPrintUtils;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.FkInitPrintUtil;
import com.jalrevo.cloudsalebos.utils.InitPrintUtil;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ZQInitPrintUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BakeMilkFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    /**
     * Replaced on every onCreateView call, because binding runs each time even when the root view
     * is reused.
     */
    Unbinder unbinder;


    RelativeLayout rt_taste_print;
    LinearLayout ll_member_type_container;
    RecyclerView rv_taste_print;
    Button bt_printer_set; // 打印设置
    Button bt_parameter_set;//参数设置
    ImageView iv_printer;
    TextView tv_printer;
    LinearLayout ll_printer_container;


    TextView tv_contetn_status;
    Button bt_contact;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated only once per fragment
     * instance.
     */
    private View fragment_parameters;

    /**
     * Active panel: 0 for the printer settings panel, 1 for the parameter panel; it starts at 0,
     * so a first click on bt_printer_set changes nothing on screen.
     */
    int index = 0;

    /**
     * Created in initResycleView; notifyDataList and the delete confirmation both use it, so
     * onCreateView must have run before those paths.
     */
    PrintAdapter printAdapter;

    /**
     * Kept so a second click on the printer row is ignored while the drop-down is open, and so the
     * item callback can dismiss it.
     */
    private CommonPopupWindow popupWindow_printer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == fragment_parameters) {
            fragment_parameters = inflater.inflate(R.layout.fragment_bake_milk, container, false);
        }
        // Binding runs after the inflate check, so a reused root is bound again and its clicks are
        // routed to onViewClicked.
        unbinder = ButterKnife.bind(this, fragment_parameters);
        initResycleView();
        initData();
        return fragment_parameters;
    }

    private void initResycleView() {
        // Loads every stored scheme at setup; later changes reach the list only through
        // notifyDataList.
        List<PrinterSchemeBean> allPrinter = PrinterSchemeBeanHelper.getAll();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_taste_print.setLayoutManager(linearLayoutManager);
        printAdapter = new PrintAdapter(getContext(), allPrinter);
        rv_taste_print.setAdapter(printAdapter);
    }

    private void initData() {

    }

    /**
     * Dispatches on view id for the seven views the binding wires to this method; any other id
     * falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_printer_set:
                // The guard skips redundant view updates when the tab is already active, while
                // index is set either way. Example: with index 0, clicking bt_parameter_set
                // selects it, hides rt_taste_print, shows ll_member_type_container and sets index
                // to 1; a second click then changes nothing.
                if (index != 0) {
                    bt_printer_set.setSelected(true);
                    bt_parameter_set.setSelected(false);
                    rt_taste_print.setVisibility(View.VISIBLE);
                    ll_member_type_container.setVisibility(View.GONE);
                }
                index = 0;
                break;
            case R.id.bt_parameter_set:
                if (index != 1) {
                    bt_printer_set.setSelected(false);
                    bt_parameter_set.setSelected(true);
                    rt_taste_print.setVisibility(View.GONE);
                    ll_member_type_container.setVisibility(View.VISIBLE);
                }
                index = 1;
                break;
            case R.id.ll_printer_container:
                showDownPop_printer_select(view);
                break;
            case R.id.bt_contact:
                // One stored printer name is handled directly on the main thread through
                // AutoReplyPrintUtils, and its status text is appended to the USB address.
                if ("青松柏".equals(SpHelpUtils.getPrinterName())) {
                    AutoReplyPrintUtils.getInstance().connect();
                    tv_contetn_status.setText(SpHelpUtils.getUSBAddress() + (AutoReplyPrintUtils.getInstance().isConnected() ? "(连接成功)" : "(连接异常)"));
                } else {
                    // For every other name the connection work runs inside an Observable so it can
                    // leave the main thread. The name is read again there to choose
                    // FkInitPrintUtil, ZQInitPrintUtil or, as a fallback, InitPrintUtil, and each
                    // branch emits one Boolean and completes.
                    Observable<Boolean> observable = Observable.create(emitter -> {
                        if ("复坤".equals(SpHelpUtils.getPrinterName())) {
                            FkInitPrintUtil.setUSBInstance();
                            emitter.onNext(FkInitPrintUtil.getUSBStatus(FkInitPrintUtil.instance));
                            emitter.onComplete();
                        } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                            ZQInitPrintUtil.getInstance().connect(mContext);
                            emitter.onNext(ZQInitPrintUtil.getContentFlag().get());
                            emitter.onComplete();
                        } else {
                            InitPrintUtil.setUSBInstance();
                            emitter.onNext(InitPrintUtil.getUSBStatus(InitPrintUtil.instance));
                            emitter.onComplete();
                        }

                    });
                    // Work runs on the io scheduler and the result is delivered on the main
                    // thread, which the views require. bindUntilEvent(DESTROY) ends the stream
                    // when the fragment is destroyed, so a late result is not delivered to
                    // released views.
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(new ByCloudObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    String statusNei = response ? "已连接" : "连接异常";
                                    String usbaddress = SpHelpUtils.getUSBAddress();
                                    tv_contetn_status.setText(usbaddress + "(" + statusNei + ")");
                                    // A failed check leaves the button clickable with its normal
                                    // background so the user can retry. A successful check
                                    // disables the button and greys it out, so the connection is
                                    // not started again.
                                    if (statusNei.equals("连接异常")) {
                                        bt_contact.setClickable(true);
                                        bt_contact.setBackgroundResource(R.drawable.selector_button);
                                    } else {
                                        bt_contact.setClickable(false);
                                        bt_contact.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
                                    }

                                }

                                @Override
                                public void onFailure(Throwable t) {

                                }
                            });
                }
                break;
            case R.id.bt_taste_add:
                // The dialog returns the new scheme as an Object, which is cast to
                // PrinterSchemeBean here; after the insert, the whole list is reloaded rather than
                // a single row being added.
                AddPrintDialog addPrintDialog = new AddPrintDialog(getContext(), new SureCancelCallBack() {
                    @Override
                    public void sure(Object object) {
                        //插入
                        PrinterSchemeBean printerSchemeBean = (PrinterSchemeBean) object;
                        PrinterSchemeBeanHelper.insertOne(printerSchemeBean);
                        notifyDataList();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                addPrintDialog.show();
                break;
            case R.id.bt_taste_del:
                // Deletes whatever the adapter reports as selected, but only after the user
                // confirms; the reload that follows removes those rows from the list.
                TipsDialog tipsDialog = new TipsDialog(getContext(), "删除提示", "确定删除?", new SureCancelCallBack<Void>() {
                    @Override
                    public void sure(Void object) {
                        //删除
                        List<PrinterSchemeBean> selectList = printAdapter.getSelectList();
                        PrinterSchemeBeanHelper.deleteMore(selectList);
                        notifyDataList();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                tipsDialog.show();
                break;
            case R.id.bt_taste_update:
                // Uses the same dialog as adding, but the returned scheme goes to updateOne
                // instead of insertOne.
                AddPrintDialog updatePrintDialog = new AddPrintDialog(getContext(), new SureCancelCallBack() {
                    @Override
                    public void sure(Object object) {
                        //修改
                        PrinterSchemeBean printerSchemeBean = (PrinterSchemeBean) object;
                        PrinterSchemeBeanHelper.updateOne(printerSchemeBean);
                        notifyDataList();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                updatePrintDialog.show();
                break;

        }
    }

    /**
     * Re-reads all schemes and replaces the adapter's data, which keeps the list in step with
     * storage after every insert, delete or update.
     */
    public void notifyDataList() {
        //通知数据刷新
        List<PrinterSchemeBean> allPrinter = PrinterSchemeBeanHelper.getAll();
        printAdapter.setData(allPrinter);
    }



    // 展示方案名称
    public void showDownPop_printer_select(View view) {

        // Returning early while the drop-down is open prevents a second popup from replacing the
        // reference that the item callback dismisses.
        if (popupWindow_printer != null && popupWindow_printer.isShowing()) {
            return;
        }

        // The popup takes the printer row's width measured at click time, and receives this
        // fragment as its view callback so that getChildView fills the content.
        popupWindow_printer = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_sex)
                .setWidthAndHeight(ll_printer_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_printer.showAsDropDown(view);
        // On any dismissal, whether by choosing an item or touching outside, the row's arrow is
        // reset to point down.
        popupWindow_printer.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_printer.setImageResource(R.mipmap.arrow_down);
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the drop-down layout is handled; names are collected in the order getAll returns
        // the schemes, so item positions match that list.
        switch (layoutResId) {
            case R.layout.popup_down_sex:
                RecyclerView rv_member_sex = (RecyclerView) view.findViewById(R.id.rv_member_sex);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                rv_member_sex.setLayoutManager(linearLayoutManager);
                List<String> schemeName = new ArrayList<>();
                List<PrinterSchemeBean> allPrinter = PrinterSchemeBeanHelper.getAll();
                for (PrinterSchemeBean printerSchemeBean : allPrinter) {
                    schemeName.add(printerSchemeBean.getSchemeName());
                }
                PopupMemberSexAdapter popupMemberSexAdapter = new PopupMemberSexAdapter(((BaseActivity) getActivity()), schemeName);
                rv_member_sex.setAdapter(popupMemberSexAdapter);
                // Choosing an item saves its name under Constant.SchemeType, shows it in
                // tv_printer and closes the popup. popupWindow_printer is already assigned by
                // then, because items can only be clicked after the popup is shown.
                popupMemberSexAdapter.setOnItemClickListener((s, i) -> {
                    SharedPreferencesUtils.put(Constant.SchemeType, s);
                    tv_printer.setText(s);
                    popupWindow_printer.dismiss();
                });
                break;
        }
    }
}
