/*
 * Shows a member's profile and the secondary cards linked to that member. The user can link
 * another member as a secondary card, or unlink the checked ones, through the server API. setData
 * stores the member and, once the view exists, fills the fields and loads the card list; bind and
 * unbind both reload that list after the server answers. Every request runs on an io thread,
 * returns on the main thread and is dropped when the fragment is destroyed. All actions share the
 * member field, which must be set before binding or unbinding.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ViceCardBindAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.ResourceViceCardListBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.dialog.MemberSelectMoreDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员页的副卡绑定：会员资料和他的副卡；绑定 查一个会员绑成副卡，解绑 解除勾选的副卡
 */
public class ViceCardBindFragment extends BaseFragment {
    TextView tv_vipno;
    TextView tv_vipname;
    TextView tv_phone;
    TextView tv_member_birthday;
    TextView tv_member_createtime;
    TextView tv_member_valid_time;
    TextView tv_member_type;
    TextView tv_member_addres;
    RecyclerView rv_vicecard_list;
    Button bt_member_bind;
    Button bt_unbound_card;

    private Unbinder unbinder;
    private ViceCardBindAdapter adapter;
    private MemberBean member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vice_card_bind, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new ViceCardBindAdapter(mContext, new ArrayList<>());
        rv_vicecard_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_vicecard_list.setAdapter(adapter);
        // Renders a member that setData stored before the view existed. With none stored, it shows
        // blank fields and an empty list.
        setData(member);
        return view;
    }

    /**
     * 显示会员并查他的副卡(页面还没建好时先记下)
     */
    public void setData(MemberBean member) {
        this.member = member;
        // tv_vipno is only bound in onCreateView, so null means the view is not ready and only the
        // member is kept.
        if (tv_vipno == null) {
            return;
        }
        tv_vipno.setText(member == null ? "" : member.getVipno());
        tv_vipname.setText(member == null ? "" : member.getVipname());
        tv_phone.setText(member == null ? "" : member.getMobile());
        tv_member_birthday.setText(member == null ? "" : member.getBirthday());
        tv_member_createtime.setText(member == null ? "" : member.getCreatetime());
        // A validflag of 0 means the card never expires and shows "长期有效"; any other value shows
        // the valid date.
        tv_member_valid_time.setText(member == null ? "" : member.getValidflag() == 0 ? "长期有效" : member.getValiddate());
        tv_member_type.setText(member == null ? "" : member.getTypename());
        tv_member_addres.setText(member == null ? "" : member.getAddress());
        // With no member, the list is cleared locally rather than by asking the server.
        if (member == null) {
            adapter.setData(new ArrayList<>());
        } else {
            loadViceCards();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_member_bind:
                clickBind();
                break;
            case R.id.bt_unbound_card:
                clickUnbind();
                break;
            default:
                break;
        }
    }

    private void loadViceCards() {
        RetrofitApi.getApi().getViceCardList(member.getVipid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResourceViceCardListBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<ResourceViceCardListBean>() {
                    @Override
                    public void onSuccess(ResourceViceCardListBean response) {
                        // A non-zero retcode or missing data or list empties the list instead of
                        // keeping the previous member's cards.
                        if (response.getRetcode() == 0 && response.getData() != null && response.getData().getList() != null) {
                            adapter.setData(response.getData().getList());
                        } else {
                            adapter.setData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On a request failure the current list is left as it was.
                        ToastUtils.showMessage("查询副卡失败");
                    }
                });
    }

    /**
     * 查一个会员(刷卡或输入卡号/手机号)绑成当前会员的副卡
     */
    private void clickBind() {
        if (member == null) {
            ToastUtils.showMessage("请先输入会员信息");
            return;
        }
        // Only a card with status 1 may take new secondary cards; any other status stops here.
        if (member.getCardstatus() != 1) {
            ToastUtils.showMessage("会员卡非正常状态,不允许操作");
            return;
        }
        new SelectMemberDialog(mContext, StoreDaoHelper.queryAll(), false, false, (list, needpay) -> {
            // Nothing is done when the lookup returns no members.
            if (list == null || list.isEmpty()) {
                return;
            }
            // A single match is bound straight away. Several matches open a second dialog, and
            // binding happens only if exactly one member is picked there.
            if (list.size() == 1) {
                bind(list.get(0));
            } else {
                new MemberSelectMoreDialog(mContext, list, StoreDaoHelper.queryAll(), false, (members, pay) -> {
                    if (members != null && members.size() == 1) {
                        bind(members.get(0));
                    }
                }).show();
            }
        }).show();
    }

    private void bind(MemberBean vice) {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds, is refused or fails.
        mContext.showCustomDialog("绑定中...");
        RetrofitApi.getApi().bindViceCard(member.getVipid(), vice.getVipid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        if (response.getRetcode() == 0) {
                            ToastUtils.showMessage("绑定成功");
                            // Reloading shows the newly linked card as the server now holds it,
                            // rather than adding it locally.
                            loadViceCards();
                        } else {
                            // A refusal shows the server's own message in a dialog.
                            new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示", response.getRetmsg(), 0, null).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("绑定失败");
                    }
                });
    }

    private void clickUnbind() {
        List<String> ids = new ArrayList<>();
        // Collects the vipid of every checked row, in list order.
        for (ResourceViceCardListBean.DataViceCardBean.ListViceCardBean bean : adapter.getData()) {
            if (bean.isSelected()) {
                ids.add(bean.getVipid());
            }
        }
        // No member and nothing checked give the same prompt. The member check also means unbind
        // never runs without a member.
        if (member == null || ids.isEmpty()) {
            ToastUtils.showMessage("请勾选要解绑的副卡");
            return;
        }
        // The prompt includes the count, so two checked cards ask to unbind 2 cards.
        new TipsDialog(getActivity(), "解绑副卡", "请确认是否解绑选中的" + ids.size() + "张副卡", new SureCancelCallBack<Void>() {
            @Override
            public void sure(Void result) {
                unbind(ids);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void unbind(List<String> ids) {
        mContext.showCustomDialog("解绑中...");
        // The ids are sent as one comma-joined string, so ["A","B"] becomes "A,B".
        RetrofitApi.getApi().unbindViceCard(member.getVipid(), android.text.TextUtils.join(",", ids))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        // The list is reloaded whatever the retcode, so the checkboxes reflect
                        // what the server now holds.
                        ToastUtils.showMessage(response.getRetcode() == 0 ? "解绑成功" : response.getRetmsg());
                        loadViceCards();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("解绑失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
