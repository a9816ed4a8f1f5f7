/*
 * Entry grid for secondary features. The root view is inflated once and kept across view
 * recreation, ButterKnife rebinds it each time, and onViewClicked dispatches by the clicked id.
 * Moving within the main screen is done by checking a radio button in the host activity's rg_tab
 * group rather than by starting a new screen.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.activity.UpdateLogActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.VipTakeDialog;
import com.jalrevo.cloudsalebos.event.BuildBatchEvent;
import com.jalrevo.cloudsalebos.event.PracticeEvent;
import com.jalrevo.cloudsalebos.label.LabelPrintActivity;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面“更多”页：各功能入口。参数设置打开设置页，销售查询转到主界面的销售查询页，更新日志打开更新日志页，
 * 会员取货打开取货弹窗，标签打印打开标签打印页，练习收银切换练习模式、批次号给收银页选中的商品录批次，两者都转到收银页；
 * 其余入口要打开的页面不在本程序里，点了不跳转
 */
public class MoreFragment extends BaseFragment {

    LinearLayout ll_convert_point;
    LinearLayout ll_batch_no;
    LinearLayout ll_practice_collection;
    LinearLayout ll_sale_query;
    LinearLayout ll_collection_statistics;
    LinearLayout ll_storage_card_detail;
    LinearLayout ll_open_box;
    LinearLayout ll_midway_drawings;
    LinearLayout ll_change_password;
    LinearLayout ll_barcode_scales;
    LinearLayout ll_parameter_setting;
    LinearLayout ll_member_take_stock;
    LinearLayout ll_member_stock;
    LinearLayout ll_timecard_consume;
    LinearLayout ll_pre_print_ticket;
    LinearLayout ll_exchange_goods;
    LinearLayout ll_label_print;
    LinearLayout ll_line_barcode;
    LinearLayout ll_yoyo;
    LinearLayout ll_xfxz;

    private View fragment_more;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is created and nothing is
        // bound.
        if (container == null) {
            return null;
        }
        // The inflated view is cached, so every later onCreateView returns the same instance.
        if (fragment_more == null) {
            fragment_more = inflater.inflate(R.layout.fragment_more, container, false);
        }
        unbinder = ButterKnife.bind(this, fragment_more);
        return fragment_more;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_parameter_setting:
                SettingActivity.startSettingActivity(mContext);
                break;
            case R.id.ll_sale_query:
                ((RadioGroup) mContext.findViewById(R.id.rg_tab)).check(R.id.rb_trade_search);
                break;
            case R.id.ll_update_log:
                UpdateLogActivity.startActivity(mContext);
                break;
            case R.id.ll_member_take_stock:
                new VipTakeDialog(mContext).show();
                break;
            case R.id.ll_label_print:
                LabelPrintActivity.startLabelPrintActivity(mContext);
                break;
            case R.id.ll_practice_collection:
                // The new flag is the inverse of what SpHelpUtils.getPracticeFlag returns. It is
                // saved first, then broadcast in PracticeEvent so listeners get the same value,
                // and then the cashier tab is selected.
                boolean practiceFlag = !SpHelpUtils.getPracticeFlag();
                SharedPreferencesUtils.put("practice_flag", practiceFlag);
                EventBus.getDefault().post(new PracticeEvent(practiceFlag));
                ((RadioGroup) mContext.findViewById(R.id.rg_tab)).check(R.id.rb_receive);
                break;
            case R.id.ll_batch_no:
                ((RadioGroup) mContext.findViewById(R.id.rg_tab)).check(R.id.rb_receive);
                EventBus.getDefault().post(new BuildBatchEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the clearing are needed because onCreateView can return early without
        // binding, and so that a second call does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
