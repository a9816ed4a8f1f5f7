/*
 * Edits cashier settings in two steps. initData copies stored values into widgets, and clicks
 * change only those widgets until clickSave writes everything back and posts refresh events.
 * Toggles keep their state in the button's selected flag, and drop-downs keep theirs as a
 * TextView's text. Index-based settings are turned back into positions by indexOf. A single popup
 * at a time is tracked through popupWindow, popupTarget and popupItems, which getChildView reads
 * when the popup builds its list.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.event.ProductRowChangeEvent;
import com.jalrevo.cloudsalebos.event.ShowProductModelEvent;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 参数设置：商品显示方式(文字/图片/列表)、每行商品数、字体、排序规则、抹零方式、扫码支付方式、
 * 会员输入方式和各开关。选择只改界面，点保存后写入设置；显示方式和每行商品数已打开的收银页随即按新设置显示。
 */
public class ParmSettingFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    LinearLayout ll_wipe_type_mode;
    ImageView iv_arrow_wipe;
    TextView tv_wipe_mode;
    Button bt_save;
    RadioGroup rg_container;
    Button bt_1;
    Button bt_2;
    Button bt_3;
    Button bt_4;
    Button bt_5;
    Button bt_6;
    Button bt_7;
    Button bt_8;
    Button bt_9;
    Button bt_10;
    Button bt_11;
    Button bt_12;
    Button bt_13;
    Button bt_14;
    Button bt_15;
    Button bt_ztl;
    RadioButton rb_type_1;
    RadioButton rb_type_2;
    RadioButton rb_type_3;
    RadioButton rb_type_4;
    RadioButton rb_type_5;
    RadioGroup rg_productlist_mode;
    RadioButton rb_pic_mode;
    RadioButton rb_word_mode;
    RadioButton rb_list_mode;
    EditText et_line;
    EditText et_column;
    EditText et_sign;
    EditText et_barcode;
    TextView et_weight;
    TextView et_sum;
    EditText et_verify;
    RadioButton rb_weight;
    RadioButton rb_sum;
    RadioButton rb_weight_sum;
    Button btDownAds;
    LinearLayout llDownAds;
    Button btVoiceTips;
    TextView tvProductSortRule;
    LinearLayout llProductSortRule;
    ImageView ivProductSortRule;
    Button btClearBarcode;
    LinearLayout llClearBarcode;
    Button btOpenFace;
    LinearLayout llOpenFace;
    TextView tvProductRow;
    ImageView ivProductRow;
    LinearLayout llProductRow;
    LinearLayout llInputMember;
    Button btScanPay;
    TextView tvLesExit;
    LinearLayout llLesExit;
    ImageView ivLesExit;
    ImageView ivSweepWay;
    TextView tv_sweep_way;
    LinearLayout llSweepWay;
    TextView tvInputMember;
    ImageView ivInputMember;
    Button btAskMemberPayTips;
    LinearLayout llAskMemberPayTips;
    Button btn_start_ai;
    Button bt_start_correction;
    Button bt_AI_confirm;
    Button bt_configuration;
    LinearLayout ll_aiType;
    TextView tv_aiType;
    EditText et_activateNum;
    ImageView iv_aiType;
    Button bt_ipDataSyn;
    Button bt_sett;
    CheckBox cb_wei;
    LinearLayout llVioceExit;
    TextView tvVioceExit;
    ImageView ivVioceExit;
    TextView tv_les;
    LinearLayout ll_fontSize;
    TextView tv_fontSize;
    ImageView iv_fontSize;
    LinearLayout ll_pending_order;
    LinearLayout ll_limit_weight_item_qty;
    Button btn_pending_order;
    Button bt_limit_weight_item_qty;

    private View fragment_parm;
    private Unbinder unbinder;
    /**
     * Shared by showPopup and the item click in getChildView. It also stops a second popup from
     * opening while one is showing.
     */
    private CommonPopupWindow popupWindow;
    /** 当前下拉的是哪一项 */
    private TextView popupTarget;
    /**
     * Set by showPopup just before the popup is built and read by getChildView to fill the list.
     */
    private List<String> popupItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        // The view is inflated once and reused, so reopening the page keeps the same widgets, and
        // initData then resets them to the stored values.
        if (fragment_parm == null) {
            fragment_parm = inflater.inflate(R.layout.fragment_parm_setting, container, false);
        }
        unbinder = ButterKnife.bind(this, fragment_parm);
        initData();
        return fragment_parm;
    }

    /**
     * 把已存的设置显示到界面上
     */
    private void initData() {
        String mode = SpHelpUtils.getDisplayMode();
        // Each button is set from its own comparison, so a stored mode other than 0, 1 or 2 leaves
        // all three unchecked.
        rb_word_mode.setChecked("0".equals(mode));
        rb_pic_mode.setChecked("1".equals(mode));
        rb_list_mode.setChecked("2".equals(mode));
        String[] wipe = UIUtils.getStringArray(R.array.wipe_mode);
        // AmountHandle is stored as a decimal string index into wipe_mode. An index at or past the
        // array length falls back to the first entry: with three entries, a stored "3" shows
        // wipe[0].
        int handle = Integer.parseInt((String) SharedPreferencesUtils.get("AmountHandle", "0"));
        tv_wipe_mode.setText(wipe[handle < wipe.length ? handle : 0]);
        tvProductRow.setText((String) SharedPreferencesUtils.get("Product_Show_Row", "4"));
        tv_fontSize.setText((String) SharedPreferencesUtils.get("Product_Font_Size", "15"));
        tvProductSortRule.setText((String) SharedPreferencesUtils.get("Product_Sort_Rule", "按建档时间排序"));
        String sweepWay = (String) SharedPreferencesUtils.get("SweepWay", "");
        // An empty SweepWay, which is also the default for a missing key, shows the first
        // sweep_way entry. Because the save stores the shown text, that first entry is what gets
        // written on the next save.
        tv_sweep_way.setText(sweepWay.isEmpty() ? UIUtils.getStringArray(R.array.sweep_way)[0] : sweepWay);
        // InputMemberSet is stored as an int and used directly as the index into input_member_set.
        tvInputMember.setText(UIUtils.getStringArray(R.array.input_member_set)[(int) SharedPreferencesUtils.get("InputMemberSet", 0)]);
        setSwitch(btVoiceTips, (boolean) SharedPreferencesUtils.get("voice_tips_flag", false));
        setSwitch(btClearBarcode, SpHelpUtils.autoClearScanBarcode());
        setSwitch(btOpenFace, SpHelpUtils.getOpenFaceDetect());
        setSwitch(btScanPay, (boolean) SharedPreferencesUtils.get("ScanCodePay", true));
        setSwitch(btAskMemberPayTips, (boolean) SharedPreferencesUtils.get("AskMemberPayTips", false));
        // LIMIT_WEIGHT_ITEM_QTY is kept as the string "1" or "0", while the other switches here
        // are stored as booleans.
        setSwitch(bt_limit_weight_item_qty, "1".equals(SharedPreferencesUtils.get("LIMIT_WEIGHT_ITEM_QTY", "0")));
        setSwitch(btn_start_ai, (boolean) SharedPreferencesUtils.get("START_AI", false));
        setSwitch(bt_start_correction, (boolean) SharedPreferencesUtils.get("START_AI_JZ", false));
    }

    /**
     * The selected flag is the real switch state, which toggle flips and clickSave reads. The
     * label text is only for display.
     */
    private void setSwitch(Button button, boolean on) {
        button.setSelected(on);
        button.setText(on ? "已开启" : "已关闭");
    }

    private void toggle(Button button) {
        setSwitch(button, !button.isSelected());
    }

    /**
     * Drop-down rows open a popup that writes into their TextView, and switch rows flip their
     * button. Nothing reaches storage until bt_save is clicked.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The row and its arrow open the same popup.
            case R.id.ll_wipe_type_mode:
            case R.id.iv_arrow_wipe:
                showPopup(ll_wipe_type_mode, tv_wipe_mode, R.array.wipe_mode);
                break;
            case R.id.ll_product_row:
                showPopup(llProductRow, tvProductRow, R.array.product_show_row);
                break;
            case R.id.ll_fontSize:
                showPopup(ll_fontSize, tv_fontSize, R.array.product_font_size);
                break;
            case R.id.ll_product_sort_rule:
                showPopup(llProductSortRule, tvProductSortRule, R.array.product_sort_rule);
                break;
            case R.id.ll_sweep_way:
                showPopup(llSweepWay, tv_sweep_way, R.array.sweep_way);
                break;
            case R.id.ll_input_member:
                showPopup(llInputMember, tvInputMember, R.array.input_member_set);
                break;
            case R.id.bt_voice_tips:
                toggle(btVoiceTips);
                break;
            case R.id.ll_clear_barcode:
                toggle(btClearBarcode);
                break;
            case R.id.ll_open_face:
                toggle(btOpenFace);
                break;
            case R.id.bt_scan_pay:
                toggle(btScanPay);
                break;
            case R.id.ll_ask_member_pay_tips:
                toggle(btAskMemberPayTips);
                break;
            case R.id.ll_limit_weight_item_qty:
                toggle(bt_limit_weight_item_qty);
                break;
            case R.id.btn_start_ai:
                toggle(btn_start_ai);
                break;
            case R.id.bt_start_correction:
                toggle(bt_start_correction);
                break;
            case R.id.bt_save:
                clickSave();
                break;
            default:
                break;
        }
    }

    /**
     * 写入设置：商品显示方式 0 文字 1 图片 2 列表
     */
    private void clickSave() {
        // The picture button is tested first, then list. With neither checked, which includes the
        // word mode, "0" is saved.
        SharedPreferencesUtils.put("DisplayMode", rb_pic_mode.isChecked() ? "1" : rb_list_mode.isChecked() ? "2" : "0");
        // Saved as the position in text form, so the third wipe_mode entry saves "2".
        // InputMemberSet below is saved as an int instead.
        SharedPreferencesUtils.put("AmountHandle", String.valueOf(indexOf(R.array.wipe_mode, tv_wipe_mode)));
        // Row count, font size, sort rule and sweep way are saved as the shown text itself, not as
        // an index.
        SharedPreferencesUtils.put("Product_Show_Row", tvProductRow.getText().toString());
        SharedPreferencesUtils.put("Product_Font_Size", tv_fontSize.getText().toString());
        SharedPreferencesUtils.put("Product_Sort_Rule", tvProductSortRule.getText().toString());
        SharedPreferencesUtils.put("SweepWay", tv_sweep_way.getText().toString());
        SharedPreferencesUtils.put("InputMemberSet", indexOf(R.array.input_member_set, tvInputMember));
        SharedPreferencesUtils.put("voice_tips_flag", btVoiceTips.isSelected());
        SharedPreferencesUtils.put("AutoClearScanBarcode", btClearBarcode.isSelected());
        SharedPreferencesUtils.put("OpenFaceDetect", btOpenFace.isSelected());
        SharedPreferencesUtils.put("ScanCodePay", btScanPay.isSelected());
        SharedPreferencesUtils.put("AskMemberPayTips", btAskMemberPayTips.isSelected());
        SharedPreferencesUtils.put("LIMIT_WEIGHT_ITEM_QTY", bt_limit_weight_item_qty.isSelected() ? "1" : "0");
        SharedPreferencesUtils.put("START_AI", btn_start_ai.isSelected());
        SharedPreferencesUtils.put("START_AI_JZ", bt_start_correction.isSelected());
        // The events are posted only after every key is written. ShowProductModelEvent carries no
        // data, while the row event carries the row count parsed from the shown text, so "4" gives
        // 4.
        EventBus.getDefault().post(new ShowProductModelEvent());
        EventBus.getDefault().post(new ProductRowChangeEvent(Integer.parseInt(tvProductRow.getText().toString())));
        new TipsDialogV3(mContext, R.mipmap.tick, "消息提示", "保存成功", 1, null).show();
    }

    private int indexOf(int arrayId, TextView textView) {
        // Looks up the shown text among the array entries. Text not in the array gives -1, which
        // is clamped to 0, so the first entry is saved.
        int index = Arrays.asList(UIUtils.getStringArray(arrayId)).indexOf(textView.getText().toString());
        return Math.max(index, 0);
    }

    private void showPopup(View anchor, TextView target, int arrayId) {
        // A tap while a popup is showing is ignored rather than opening another one on top.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupTarget = target;
        popupItems = Arrays.asList(UIUtils.getStringArray(arrayId));
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_getweight)
                .setWidthAndHeight(anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView rv = view.findViewById(R.id.rv_get_weight_way);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        PopupListAdapter adapter = new PopupListAdapter(mContext, popupItems);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(data -> {
            popupTarget.setText(data);
            popupWindow.dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check is needed because the early return for a null container skips binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
