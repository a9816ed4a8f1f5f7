/*
 * Drives a member pickup of stored goods, with three pieces of state shared between handlers: the
 * chosen member, the full deposit list and the showZero filter flag. A member comes from a
 * card-number or phone query, or from a face match, and showMember stores it and triggers
 * loadDeposits. showDeposits then filters that list into the adapter, and it runs again on every
 * filter toggle and every reload. pickup() sends the ticked rows that have a positive quantity,
 * prints a ticket if the print box is checked, and reloads the deposits so the remaining counts
 * refresh.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.MemberTakeSaveActivity;
import com.jalrevo.cloudsalebos.adapter.VipPickupAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_58;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员取货：输入会员卡号或手机号查会员，列出会员寄存的商品(默认只列还有剩余的)，
 * 勾选商品、填本次取货数量后确认取货，可打印取货凭证；点一行打开这种商品的存取记录
 */
public class VipTakeDialog extends BaseDialog {
    ImageView ivClose;
    EditText etInputContent;
    ImageView ivKeybord;
    LinearLayout llContainer;
    Button btQuery;
    Button btSwipingFace;
    TextView tvMemberCardNo;
    TextView tvMemberName;
    TextView tvPhoneNum;
    ImageView ivShowZero;
    View viewColor;
    TextView tvColor;
    RecyclerView rvTimeCardList;
    CheckBox cbPrint;
    Button btConfirm;
    Button btCancel;

    private BaseActivity activity;
    /**
     * Stays null until a query or face match succeeds; pickup refuses to run and the row click
     * passes it to the history screen.
     */
    private MemberBean member;
    private VipPickupAdapter adapter;
    /** 会员寄存的全部商品 */
    private List<VipDepositBean> deposits = new ArrayList<>();
    /** 是否也列出已取完的商品 */
    private boolean showZero;

    public VipTakeDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_take);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
        adapter = new VipPickupAdapter(activity, new ArrayList<>());
        rvTimeCardList.setLayoutManager(new LinearLayoutManager(activity));
        rvTimeCardList.setAdapter(adapter);
        // 点一行看这种寄存商品的存取记录
        adapter.setOnClickItemListener(bean -> MemberTakeSaveActivity.startActivity(activity, member, bean));
        // The print choice defaults to on, and each toggle is saved at once, so the next dialog
        // starts with the last choice.
        cbPrint.setChecked((Boolean) SharedPreferencesUtils.get("print_vip_take_flag", true));
        cbPrint.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.put("print_vip_take_flag", isChecked));
        // 刷脸找会员要开启会员刷脸
        btSwipingFace.setVisibility(SpHelpUtils.getOpenFaceDetect() ? View.VISIBLE : View.GONE);
        btSwipingFace.setOnClickListener(v -> swipingFace());
        // Runs last, once the adapter exists; it sets the filter label and indicator and shows the
        // still-empty deposit list.
        setShowZero(false);
    }

    /**
     * Dispatches clicks by view id, and both the close icon and the cancel button just dismiss.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.iv_keybord:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard attaches to the focused view, so focus is moved to the input
                // before asking for it.
                etInputContent.requestFocus();
                imm.showSoftInput(etInputContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.bt_query:
                queryMember(etInputContent.getText().toString().trim());
                break;
            case R.id.iv_show_zero:
                setShowZero(!showZero);
                break;
            case R.id.bt_confirm:
                pickup();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the face dialog, and collectAgain opens a fresh one by calling this method again. A
     * matched member goes straight to showMember, which differs from queryMember in not checking
     * the card status.
     */
    private void swipingFace() {
        FaceDetectSuccessDialog dialog = new FaceDetectSuccessDialog(activity, 1);
        dialog.setmFaceDetectResultListener(new FaceDetectSuccessDialog.FaceDetectResultListener() {
            @Override
            public void handInput() {
                etInputContent.requestFocus();
            }

            @Override
            public void sure(MemberBean memberBean) {
                if (memberBean != null) {
                    showMember(memberBean);
                }
            }

            @Override
            public void collectAgain() {
                swipingFace();
            }
        });
        dialog.show();
    }

    private void setShowZero(boolean showZero) {
        // Sets the flag before the list is rebuilt, because showDeposits reads it.
        this.showZero = showZero;
        ivShowZero.setBackgroundResource(showZero ? R.mipmap.checked : R.mipmap.unchecked);
        tvColor.setText("显示已取完的商品");
        viewColor.setSelected(showZero);
        showDeposits();
    }

    /**
     * 按卡号或手机号查会员，卡状态正常才能取货
     */
    private void queryMember(String key) {
        // A blank key is stopped here, so no request goes out.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessage("请输入会员卡号/手机号");
            return;
        }
        activity.showCustomDialog("查询会员中...");
        RetrofitApi.getApi().queryMemberForRecharge(key)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataList_1Bean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataList_1Bean<MemberBean> response) {
                        activity.dismissCustomDialog();
                        List<MemberBean> list = response.getData();
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showMessage("没有符合条件的会员");
                            return;
                        }
                        // Only the first match is used, and the pickup goes on only when its card
                        // status is 1.
                        MemberBean found = list.get(0);
                        if (found.getCardstatus() != 1) {
                            ToastUtils.showMessage("会员卡非正常状态,不允许操作");
                            return;
                        }
                        showMember(found);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("查询会员失败");
                    }
                });
    }

    private void showMember(MemberBean memberBean) {
        // Replacing the member does not clear the old deposits; they stay on screen until
        // loadDeposits gets its reply.
        member = memberBean;
        tvMemberCardNo.setText(member.getVipno());
        tvMemberName.setText(member.getVipname());
        tvPhoneNum.setText(member.getMobile());
        loadDeposits();
    }

    /**
     * 查会员寄存的商品
     */
    private void loadDeposits() {
        // No loading dialog is shown here; if the call fails, the previous list stays visible.
        RetrofitApi.getApi().getVipDepositList(member.getVipid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<VipDepositBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<VipDepositBean> response) {
                        // A null data field is turned into an empty list, so showDeposits can
                        // always iterate.
                        deposits = response.getData() == null ? new ArrayList<>() : response.getData();
                        if (deposits.isEmpty()) {
                            ToastUtils.showMessage("该会员没有寄存商品");
                        }
                        showDeposits();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("查询寄存商品失败");
                    }
                });
    }

    private void showDeposits() {
        // Returns when onCreate has not yet built the adapter; deposits are still stored and are
        // shown later.
        if (adapter == null) {
            return;
        }
        List<VipDepositBean> shown = new ArrayList<>();
        for (VipDepositBean bean : deposits) {
            // Remaining stock is addnum minus decnum, so 5 stored with 2 taken (3 left) is listed,
            // while 5 with 5 taken (0 left) is listed only when showZero is on.
            if (showZero || CalcUtils.sub(bean.getAddnum(), bean.getDecnum()) > 0) {
                shown.add(bean);
            }
        }
        adapter.setData(shown);
    }

    /**
     * 取勾选且数量大于 0 的商品；云端核对剩余数量，成功后先打印(凭证按取货前的已取数算剩余)再重新查寄存商品
     */
    private void pickup() {
        if (member == null) {
            ToastUtils.showMessage("请先查询会员");
            return;
        }
        List<VipDepositBean> picked = new ArrayList<>();
        JsonArray data = new JsonArray();
        // Only the rows now in the adapter are considered, so fully taken rows hidden by the
        // filter can never be sent.
        for (VipDepositBean bean : adapter.getData()) {
            // Each row that is ticked and has a positive quantity becomes one JSON entry with
            // productid, sid and qty, and the same beans are kept for printing.
            if (bean.isSelected() && bean.getQty() > 0) {
                picked.add(bean);
                JsonObject row = new JsonObject();
                row.addProperty("productid", bean.getProductid());
                row.addProperty("sid", bean.getSid());
                row.addProperty("qty", bean.getQty());
                data.add(row);
            }
        }
        if (picked.isEmpty()) {
            ToastUtils.showMessage("请勾选要取的商品并填写数量");
            return;
        }
        activity.showCustomDialog("取货中...");
        // The row array is sent as a single JSON string parameter, together with the member and
        // the current user.
        RetrofitApi.getApi().vipPickup(member.getVipid(), member.getVipno(), new Gson().toJson(data),
                SpHelpUtils.getCurrentUserId(), SpHelpUtils.getCurrentUserName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        activity.dismissCustomDialog();
                        // On a non-zero retcode the server message is shown in a tips dialog, and
                        // nothing is printed or reloaded.
                        if (response.getRetcode() != 0) {
                            new TipsDialogV3(activity, R.mipmap.icon_close_red, "消息提示", response.getRetmsg(), 0, null).show();
                            return;
                        }
                        ToastUtils.showMessage("取货成功");
                        if (cbPrint.isChecked()) {
                            String time = TimeUtils.getTimeByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            // The printer name setting decides which 58mm print helper prints the
                            // ticket.
                            if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                // Printing uses the beans picked before the reload, so the ticket
                                // shows the counts from before this pickup.
                                ZQPrintUtils_58.printPickupProductTicket(member, time, picked);
                            } else {
                                PrintUtils_58.printPickupProductTicket(member, time, picked);
                            }
                        }
                        // The deposits are reloaded after printing, so the list shows the new
                        // remaining counts.
                        loadDeposits();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the selection and quantities are kept, so the user can try
                        // again.
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("取货失败");
                    }
                });
    }
}
