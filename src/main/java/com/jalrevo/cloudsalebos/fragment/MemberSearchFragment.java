/*
 * Looks up a member by typed key, face scan or scanner Enter, keeps the match in memberBean, and
 * feeds it into four child pages that share one container. onCreateView builds the pages once and
 * adds them with commitNow, so showPage can hide or show them straight away. setMember fills the
 * info and time-card pages at once. The vice-card and consumption pages get the member if they are
 * visible, or else when they are next shown. Handing the member to checkout posts the bean and
 * then a tab event on EventBus, and only for a found member whose card status is 1.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.dialog.FaceDetectSuccessDialog;
import com.jalrevo.cloudsalebos.dialog.MemberSelectMoreDialog;
import com.jalrevo.cloudsalebos.event.TabCheckedBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员页：按卡号/手机号查会员，下方切换 会员信息、计次卡信息、副卡绑定、消费明细；
 * 转会员消费 把会员带到收银页
 */
public class MemberSearchFragment extends BaseFragment {
    EditText et_input_content;
    Button bt_query;
    Button bt_member_face_swiping;
    Button bt_turn_member_consume;
    Button bt_member_info;
    Button bt_time_card_info;
    Button bt_vice_card_bind;
    Button bt_consume_detail;
    Button bt_more_info;
    FrameLayout fl_container;

    /** 当前查到的会员 */
    MemberBean memberBean;
    MemberInfoFragment memberInfoFragment;
    TimeCardInfoFragment timeCardInfoFragment;
    ViceCardBindFragment viceCardBindFragment;
    ConsumeDetailFragment consumeDetailFragment;
    /**
     * Null until the first onCreateView. It is also the guard that adds the four children to the
     * child manager only once, so a recreated view reuses the same instances instead of stacking
     * duplicates.
     */
    private Fragment[] pages;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (pages == null) {
            memberInfoFragment = new MemberInfoFragment();
            timeCardInfoFragment = new TimeCardInfoFragment();
            viceCardBindFragment = new ViceCardBindFragment();
            consumeDetailFragment = new ConsumeDetailFragment();
            pages = new Fragment[]{memberInfoFragment, timeCardInfoFragment, viceCardBindFragment, consumeDetailFragment};
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : pages) {
                transaction.add(R.id.fl_container, page);
            }
            // commitNow attaches the pages before showPage(0) below starts its own transaction on
            // them.
            transaction.commitNow();
        }
        // Every new view starts on the member-info tab, even if another tab was open before the
        // view was destroyed.
        showPage(0);
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_query:
                queryMember(et_input_content.getText().toString().trim());
                break;
            case R.id.bt_member_face_swiping:
                swipingFace();
                break;
            case R.id.bt_turn_member_consume:
                // 收银页接收会员(按会员重新算价)，主界面切到收银页
                if (memberBean == null) {
                    ToastUtils.showMessage("请先输入会员信息");
                    return;
                }
                // Status 1 is the only value accepted. Any other card status stops the hand-off
                // with a toast.
                if (memberBean.getCardstatus() != 1) {
                    ToastUtils.showMessage("会员卡非正常状态,不允许操作");
                    return;
                }
                // Two separate posts go out: first the member bean for whatever subscribes to
                // MemberBean, then TabCheckedBean to switch the main tab.
                EventBus.getDefault().post(memberBean);
                EventBus.getDefault().post(new TabCheckedBean());
                break;
            case R.id.bt_member_info:
                showPage(0);
                break;
            case R.id.bt_time_card_info:
                showPage(1);
                break;
            case R.id.bt_vice_card_bind:
                showPage(2);
                break;
            case R.id.bt_consume_detail:
                showPage(3);
                break;
            default:
                break;
        }
    }

    /**
     * 显示一个页面；副卡、消费明细页显示当前会员
     */
    private void showPage(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Exactly one page is shown and the other three are hidden. An index outside 0..3 hides
        // all four and selects no tab.
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        // Allowing state loss lets a tab click that arrives after the state was saved still switch
        // pages instead of throwing.
        transaction.commitNowAllowingStateLoss();
        // The tab order matches pages, so tab i is highlighted exactly when page i is shown.
        Button[] tabs = {bt_member_info, bt_time_card_info, bt_vice_card_bind, bt_consume_detail};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // These two pages are refreshed on show because setMember skips them while they are
        // hidden. memberBean is still null here if no member has been found yet.
        if (index == 2) {
            viceCardBindFragment.setData(memberBean);
        } else if (index == 3) {
            consumeDetailFragment.setData(memberBean);
        }
    }

    private void swipingFace() {
        // A non-null member from sure() goes through setMember, hand input moves focus to the text
        // box, and collecting again opens a fresh dialog by calling this method again.
        FaceDetectSuccessDialog dialog = new FaceDetectSuccessDialog(mContext, 1);
        dialog.setmFaceDetectResultListener(new FaceDetectSuccessDialog.FaceDetectResultListener() {
            @Override
            public void handInput() {
                et_input_content.requestFocus();
            }

            @Override
            public void sure(MemberBean member) {
                if (member != null) {
                    setMember(member);
                }
            }

            @Override
            public void collectAgain() {
                swipingFace();
            }
        });
        dialog.show();
    }

    /**
     * 按会员id、卡号、手机号查会员；查到多个时选一个
     */
    private void queryMember(String key) {
        // Blank input is rejected before any request or loading dialog. Callers trim first, so
        // whitespace alone also counts as blank.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessage("请输入会员卡号/手机号");
            return;
        }
        mContext.showCustomDialog("查询会员中...");
        RetrofitApi.getApi().queryMemberForRecharge(key)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataList_1Bean<MemberBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataList_1Bean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataList_1Bean<MemberBean> response) {
                        mContext.dismissCustomDialog();
                        List<MemberBean> list = response.getData();
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showMessage("没有符合条件的会员");
                        } else if (list.size() == 1) {
                            setMember(list.get(0));
                        } else {
                            new MemberSelectMoreDialog(mContext, list, StoreDaoHelper.queryAll(), false, (members, needpay) -> {
                                if (members != null && members.size() == 1) {
                                    setMember(members.get(0));
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("查询会员失败");
                    }
                });
    }

    private void setMember(MemberBean member) {
        // memberBean is set before the pages are touched, so a later showPage(2) or showPage(3)
        // hands them this member.
        memberBean = member;
        // hasTimeCard is true only when getOtherData returns a non-null, non-empty list.
        boolean hasTimeCard = member.getOtherData() != null && member.getOtherData().size() > 0;
        memberInfoFragment.setData(member, hasTimeCard, true, member.getRuleList());
        timeCardInfoFragment.setData(member, member.getOtherData());
        if (!viceCardBindFragment.isHidden()) {
            viceCardBindFragment.setData(member);
        }
        if (!consumeDetailFragment.isHidden()) {
            consumeDetailFragment.setData(member);
        }
    }

    /**
     * 扫码枪、键盘：回车查会员，功能键交给会员信息页
     */
    public void executeKeyCode(int keyCode) {
        // Either Enter key queries only if the box has focus or already holds text, so a stray
        // Enter on an empty, unfocused box does nothing. Other keys reach the info page only while
        // it is visible.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (et_input_content.hasFocus() || !TextUtils.isEmpty(et_input_content.getText())) {
                queryMember(et_input_content.getText().toString().trim());
            }
        } else if (!memberInfoFragment.isHidden()) {
            memberInfoFragment.executeKeyCode(keyCode);
        }
    }

    public void showScanResult(String value) {
        // Scan results go straight to the member-info page, whether or not it is visible.
        memberInfoFragment.showScanResult(value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are released. The child pages and memberBean stay on the fragment
        // for the next view.
        unbinder.unbind();
    }
}
