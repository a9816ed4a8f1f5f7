/*
 * Lets the user choose promotion plans for products passed in through an Intent. The products are
 * shown in a left list, and a PromotionPlanFragment for the chosen product is shown on the right.
 * onCreate reads the extras, then initViews fills fragments with one null per product, then
 * initData builds the adapter and shows the first product's fragment. This order matters because
 * setFragment does nothing until fragments has entries. Tapping a product reaches clickItem, which
 * creates that position's fragment on first use and reuses it afterwards. Confirming sorts the
 * checked products by promotion type into three lists, which setResult returns together with the
 * echoed extras.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PromotionPlanLeftAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.fragment.PromotionPlanFragment;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 促销方案选择
 */
public class PromotionPlanActivity extends BaseActivity implements PromotionPlanLeftAdapter.OnClickItemListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.fl_promotion)
    FrameLayout flPromotion;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * TYPE, SETTLE_FLAG and PAY_CODE are also the keys of the result Intent. The pay type comes in
     * under PAY_TYPE but goes back under "payType".
     */
    public static final String LIST = "list";
    public static final String TYPE = "type";
    public static final String PAY_TYPE = "pay_type";
    public static final String SETTLE_FLAG = "settle_flag";
    public static final String PAY_CODE = "pay_code";
    public static final String SELECT_FLAG = "select_flag";

    private PromotionPlanLeftAdapter leftAdapter;
    /**
     * The products from the LIST extra. Their flags are changed in place, and these same objects
     * are put into the result lists.
     */
    private List<ProductBean> list;
    /**
     * Matches list by index. A null entry means no fragment has been created for that position
     * yet.
     */
    private List<PromotionPlanFragment> fragments;
    private FragmentManager fragmentManager;
    private int type;
    private int payType;
    private String settleFlag;
    private String payCode;
    /**
     * Any value other than "0" or "1" makes setResult finish without choosing a result code.
     */
    private String selectFlag = "0";//0 返回100，1 返回110

    /**
     * Sends no SELECT_FLAG, so initIntentData falls back to "0" and results come back with code
     * 100. The cast means the caller must pass an ArrayList; any other List throws
     * ClassCastException.
     */
    public static void startActivity(BaseActivity activity, List<ProductBean> list, int type, int pay_type, String settleFlag, String payCode, int requestCode) {
        Intent intent = new Intent(activity, PromotionPlanActivity.class);
        intent.putExtra(LIST, (ArrayList<ProductBean>) list);
        intent.putExtra(TYPE, type);
        intent.putExtra(SETTLE_FLAG, settleFlag);
        intent.putExtra(PAY_TYPE, pay_type);
        intent.putExtra(PAY_CODE, payCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startActivity, except the caller's selectFlag picks which result code the screen
     * returns.
     */
    public static void startActivityV2(BaseActivity activity, List<ProductBean> list, int type, int pay_type, String settleFlag, String payCode, String selectFlag, int requestCode) {
        Intent intent = new Intent(activity, PromotionPlanActivity.class);
        intent.putExtra(LIST, (ArrayList<ProductBean>) list);
        intent.putExtra(TYPE, type);
        intent.putExtra(SETTLE_FLAG, settleFlag);
        intent.putExtra(PAY_TYPE, pay_type);
        intent.putExtra(PAY_CODE, payCode);
        intent.putExtra(SELECT_FLAG, selectFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_plan);
        ButterKnife.bind(this);
        // The extras must be read before initViews, which reads list to size fragments.
        initIntentData();
        initViews();
        initData();
    }

    /**
     * Preselects the first item and shows its fragment, so one plan is visible on open when the list is not empty.
     */
    private void initData() {
        if (CollectionUtils.isNotEmpty(list)) {
            list.get(0).setSelected(true);
        }
        leftAdapter = new PromotionPlanLeftAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeft.setLayoutManager(linearLayoutManager);
        rvLeft.setAdapter(leftAdapter);
        rvLeft.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // Makes this activity the adapter's item listener, so taps on a product arrive at
        // clickItem.
        leftAdapter.setOnOnClickItemListener(this);
        fragmentManager = getSupportFragmentManager();
        if (CollectionUtils.isNotEmpty(list)) {
            setFragment(list.get(0), 0);
        }
    }

    /**
     * @method 处理fragment
     */
    private void setFragment(ProductBean item, int postion) {
        // Positions at or beyond fragments' size are ignored. With three products, fragments holds
        // three entries, so position 3 does nothing.
        if (fragments != null && fragments.size() > postion) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Every existing fragment is hidden first, so only the chosen one stays visible in
            // fl_promotion.
            hideFragments(fragmentTransaction);
            PromotionPlanFragment fragment = fragments.get(postion);
            // The first visit to a position builds the fragment from that item and adds it. Remove
            // followed by add at the same index fills the null slot while keeping alignment with
            // list. A first tap at 2 turns [f0, null, null] into [f0, null, f2].
            if (fragment == null) {
                fragment = PromotionPlanFragment.getInstance(item);
                fragmentTransaction.add(R.id.fl_promotion, fragment);
                fragments.remove(postion);
                fragments.add(postion, fragment);
            } else {
                // Later visits show the existing fragment again, so the gifts already picked in it
                // are kept while switching products.
                fragmentTransaction.show(fragment);
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * @method 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null slots are skipped, because those positions have no fragment to hide.
        for (int i = 0; i < fragments.size(); i++) {
            PromotionPlanFragment fragment = fragments.get(i);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private void initViews() {
        //只有一个方案时默认勾选右边，否则全部不勾选
        if (list.size() == 1) {
            list.get(0).setBuySendRightFlag(true);
        } else {
            for (ProductBean item : list) {
                item.setBuySendRightFlag(false);
            }
        }

        // Filled with one null per product, so that index i of fragments always lines up with list
        // item i. Both setFragment and clickSure rely on this.
        fragments = new ArrayList<>();
        for (ProductBean item : list) {
            fragments.add(null);    //初始化fragment容器,与list一个容量
        }

    }

    private void initIntentData() {
        if (getIntent() != null) {
            // getSerializableExtra returns null when LIST is absent. Each other extra falls back
            // to 0 or null.
            list = (List<ProductBean>) getIntent().getSerializableExtra(LIST);
            type = getIntent().getIntExtra(TYPE, 0);
            payType = getIntent().getIntExtra(PAY_TYPE, 0);
            settleFlag = getIntent().getStringExtra(SETTLE_FLAG);
            payCode = getIntent().getStringExtra(PAY_CODE);
            selectFlag = getIntent().getStringExtra(SELECT_FLAG);
            // A missing or empty flag becomes "0", which is the case when the screen is opened
            // through startActivity.
            if (StringUtils.isEmpty(selectFlag)) {
                selectFlag = "0";
            }
        }
    }

    @Override
    public void clickItem(ProductBean item, int postion) {
        setFragment(item, postion);
    }

    @OnClick({R.id.iv_close, R.id.bt_cancel, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bt_cancel:
                // When settleFlag is set, closing still returns a result with three empty lists.
                // When it is not set, the activity finishes without setting a result, so the
                // caller sees RESULT_CANCELED.
                if (!TextUtils.isEmpty(settleFlag)) {
                    setResult(new ArrayList<ProductBean>(), new ArrayList<ProductBean>(), new ArrayList<ProductBean>());
                } else {
                    finish();
                }
                break;
            case R.id.bt_sure:
                clickSure();
                break;
        }
    }

    /**
     * @method 点击确定按钮
     */
    private void clickSure() {
        ArrayList<ProductBean> sendList = new ArrayList<>();//赠商品
        ArrayList<ProductBean> reduceList = new ArrayList<>();//减钱/返现
        ArrayList<ProductBean> choosexlist = new ArrayList<>();//选择X件Y元
        // i follows the list index so that the matching fragment can be read. It goes up for every
        // item, checked or not.
        int i = 0;
        for (ProductBean item : list) {
            // Only products whose left flag is checked count. Types 3 and 5 go to reduceList; type
            // 1 goes to sendList only when its right flag is also checked; type 4 goes to
            // choosexlist. Any other type adds the gifts picked in its fragment. For left-checked
            // types [1 with right checked, 3, 2], sendList gets item 0 plus fragment 2's gifts,
            // and reduceList gets item 1.
            if (item.getBuySendLeftFlag()) {
                if (item.getPromotionType() == 3 || item.getPromotionType() == 5) {
                    reduceList.add(item);
                } else {
                    if (item.getPromotionType() == 1) {
                        if (item.getBuySendRightFlag()) {
                            sendList.add(item);   //先保存满赠勾选的商品列表
                        }
                    } else if (item.getPromotionType() == 4) {
                        choosexlist.add(item);  //保存选择X件Y元勾选的商品列表
                    } else {
                        sendList.addAll(fragments.get(i).getList());//其他商品保存选择的赠品列表
                    }
                }
            }
            i++;
        }

        // When nothing was chosen, a dialog asks before returning. Confirming returns the three
        // empty lists.
        if ((sendList.size() == 0) && (reduceList.size() == 0) && (choosexlist.size() == 0)) {
            TipsDialogV3 tipsDialogV3 = new TipsDialogV3(this, R.mipmap.icon_wen, "消息提示", "未选择促销方案，是否继续？",
                    0, new SureCancelCallBack<String>() {
                @Override
                public void sure(String checkCode) {
                    setResult(sendList, reduceList, choosexlist);
                }

                @Override
                public void cancel() {
                    // Cancelling returns the empty lists only when settleFlag is set. Otherwise
                    // the activity stays open so the user can keep choosing.
                    if (!TextUtils.isEmpty(settleFlag)) {
                        setResult(sendList, reduceList, choosexlist);
                    }
                }
            });
            tipsDialogV3.show();
        } else {
            setResult(sendList, reduceList, choosexlist);
        }
    }

    /**
     * Used by both confirm and close. Callers read the lists back under "sendlist", "reducelist"
     * and "choosexlist".
     */
    private void setResult(ArrayList<ProductBean> sendList, ArrayList<ProductBean> reduceList, ArrayList<ProductBean> choosexlist) {
        Intent intent = new Intent();
        intent.putExtra("sendlist", sendList);
        intent.putExtra("reducelist", reduceList);
        intent.putExtra("choosexlist", choosexlist);
        intent.putExtra(TYPE, type);
        intent.putExtra("payType", payType);
        intent.putExtra(SETTLE_FLAG, settleFlag);
        intent.putExtra(PAY_CODE, payCode);
        // The code is 100 for "0" and 110 for "1". For any other flag no code is set, but finish
        // still runs.
        if (StringUtils.isEquals(selectFlag, "0")) {
            setResult(100, intent);
        } else if (StringUtils.isEquals(selectFlag, "1")) {
            setResult(110, intent);
        }
        finish();
    }
}
