package com.jalrevo.cloudsalebos.fragment;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.HotProductActivity;
import com.jalrevo.cloudsalebos.adapter.MainBottomCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.adapter.MainTopCategoryAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AIProductAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleFlowDaoHelper;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class ReceiveMoneyFragment extends BaseFragment {

    @BindView(R.id.rv_topCategory)
    RecyclerView rvTopCategory;
    @BindView(R.id.rv_bottomCategory)
    RecyclerView rvBottomCategory;
    @BindView(R.id.rv_product)
    RBCallbkRecyclerView rvProduct;
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    private MemberBean memberBean;
    private boolean isReturnFlag = false;
    private GridLayoutManager productManager;
    private LinearLayoutManager manager3;
    private MainBottomCategoryAdapter bottomCategoryAdapter;
    private MainProductAdapter productAdapter;
    private MainProductListAdapter productListAdapter;
    private String typeId;
    private HangBillsBean hangBillsBean;
    private MainTopCategoryAdapter topCategoryAdapter;
    private boolean isSmartTradeVersion;//是否是智慧零售版(是则隐藏底部分类列表，显示挂单列表)
    private boolean topCategortyClickFlag = true;//判断点击的是否为一级分类
    private MainHangBillsAdapter hangBillsAdapter;
    private Map<String, List<ProductBean>> snflagListMap;
    @BindView(R.id.tv_hang)
    TextView tvHang;

    // 销售流水上传
    @BindView(R.id.llSaleFlowUpload)
    LinearLayout llSaleFlowUpload;
    @BindView(R.id.tv_member)
    TextView tvMember;

    //爱悠悠
    private AIProductAdapter aiProductAdapter;
    @BindView(R.id.rv_AiProduct)
    RBCallbkRecyclerView rv_AiProduct;
    @BindView(R.id.bt_aijz_mode)
    Button bt_aijz_mode;
    @BindView(R.id.rv_hangBills)
    RecyclerView rvHangBills;

    /**
     * Wraps a single object in a JSON array, e.g. ("A1", 12.5, "B9") gives
     * [{"fno":"A1","amt":"12.5","billno":"B9"}]. amt is sent as text from Double.toString, so 10
     * becomes "10.0".
     */
    private String getData(String couponNum, double amt, String billNo) {
        Map<String, String> map;
        // ArrayMap needs API 19 (KITKAT), so older devices fall back to HashMap. Both serialize to
        // the same keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("fno", couponNum);
        map.put("amt", amt + "");
        map.put("billno", billNo);
        Gson gson = new Gson();
        String json = "[" + gson.toJson(map) + "]";
        return json;
    }

    // 更新本地数据库
    private void updateSaleFlowInDb(SaleFlowBean saleFlowBean) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The flag is set on the caller's bean before the write, so that object reads "1" even
            // when updateOne returns false.
            saleFlowBean.setHasUploadFlag("1");
            emitter.onNext(SaleFlowDaoHelper.updateOne(saleFlowBean));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bool) {
                        if (bool) {
                            WriteErrorLogUtils.writeErrorLog(null, "更新本地收银流水上传状态成功", "", "");
                            LogUtils.d("更新本地收银流水上传状态成功");
                        } else {
                            WriteErrorLogUtils.writeErrorLog(null, "更新本地收银流水上传状态失败", "", "");
                            LogUtils.d("更新本地收银流水上传状态失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        WriteErrorLogUtils.writeErrorLog(null, "更新本地收银流水上传状态失败" + e.toString(), "", "");
                        LogUtils.d("更新本地收银流水上传状态失败" + e.toString());
                    }
                });
    }

    private void initRecycler() {
        // isSmartTradeVersion is read only here, so it must be set before initRecycler runs. Smart
        // retail shows the hang-bill row in place of the bottom category row.
        rvBottomCategory.setVisibility(isSmartTradeVersion ? View.GONE : View.VISIBLE);
        rvHangBills.setVisibility(isSmartTradeVersion ? View.VISIBLE : View.GONE);
        //上方分类列表
        topCategoryAdapter = new MainTopCategoryAdapter(mContext, null);
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopCategory.setLayoutManager(ms);
        rvTopCategory.setAdapter(topCategoryAdapter);
        topCategoryAdapter.setOnClickItemListener(productTypeBean -> {
            // Clears the old sub-category selection before the new top category's children are
            // loaded.
            if (null != bottomCategoryAdapter)
                bottomCategoryAdapter.resetClickItemPosition();
            getBottomCategory(productTypeBean);
        });

        //智慧零售，将底部分类列表替换为挂单
        //下方分类列表
        bottomCategoryAdapter = new MainBottomCategoryAdapter(mContext, null);
        LinearLayoutManager ms1 = new LinearLayoutManager(mContext);
        ms1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBottomCategory.setLayoutManager(ms1);
        rvBottomCategory.setAdapter(bottomCategoryAdapter);
        bottomCategoryAdapter.setOnClickItemListener(this::clickItem);

        //设置挂单列表(智慧版)
        hangBillsAdapter = new MainHangBillsAdapter(mContext, null);
        LinearLayoutManager manager4 = new LinearLayoutManager(mContext);
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHangBills.setLayoutManager(manager4);
        rvHangBills.setAdapter(hangBillsAdapter);
        hangBillsAdapter.setOnClickItemListener(this::takeHangBill);

        //初始化商品数据
        setProductShowRecycler();
        // 滑动时暂停加载图片
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重新加载图片
                    Glide.with(mContext).resumeRequests();
                } else {
                    // 暂停加载图片
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
        //商品滑动加载
        rvProduct.setOnReachBottomListener(() -> {
            LogUtils.d("列表商品数--->>>" + productAdapter.getItemCount());
            // Loads the next page only while every page so far came back full. With limit 50 and
            // page 1, 50 items request offset 50, and a short last page stops paging.
            if (productAdapter.getItemCount() == page * limit) {
                getProductList(typeId, topCategortyClickFlag, page * limit, limit, true);
                // page is raised right away, before the async load returns. A repeated bottom
                // event then sees 50 != 100 and sends no duplicate request.
                page++;
            }
        });

        productListAdapter = new MainProductListAdapter(this, mContext, null, snflagListMap, isReturnFlag);
        manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductList.setLayoutManager(manager3);
        rvProductList.setAdapter(productListAdapter);
        productListAdapter.setOnTotalCountPriceListener(this::checkBottomPriceCount);

        setAiProductShowRecycler();

        // 滑动时暂停加载图片
        rv_AiProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重新加载图片
                    Glide.with(mContext).resumeRequests();
                } else {
                    // 暂停加载图片
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
    }

    /**
     * bean is the bill being left and may be null when there is nothing to save. curBean is the
     * bill to restore and must not be null.
     */
    private void takeHangBill(HangBillsBean bean, HangBillsBean curBean) {
        //先把当前界面信息存起来
        if (null != bean) {
            // This must run before memberBean is overwritten below, because the saved bill takes
            // its member fields from the current member.
            List<ProductBean> list = productListAdapter.getList();
            Gson gson = new Gson();
            String json = gson.toJson(list);
            bean.setJson(json);
            //如果挂单会员不为空
            if (null != memberBean) {
                bean.setMemberName(memberBean.getVipname());
                bean.setMemberId(memberBean.getVipid());
                bean.setMemberPhone(memberBean.getMobile());
                bean.setMemberNum(memberBean.getVipno());
            }
            WriteErrorLogUtils.writeErrorLog(null, "挂单记录" + new Gson().toJson(bean), "操作：挂单导航" + TimeUtils.getCurrentDay(), "");
            //存入数据库
            List<HangBillsBean> hangBillsList = hangBillsAdapter.getList();
            // The bill is stored only if its id is already in the hang-bill row. The break keeps
            // it to at most one insert.
            for (HangBillsBean hangBillsBean : hangBillsList) {
                if (hangBillsBean.getBillId().equals(bean.getBillId())) {
                    HangBillsDaoHelper.insertOne(bean);
                    break;
                }
            }
            hangBillsAdapter.notifyDataSetChanged();
        }
        //取给当前界面赋值，会员码，商品数据
        String memberJson = curBean.getMemberJson();
        Gson gson = new Gson();
        // A null or empty member JSON yields null, which clears the member label.
        memberBean = gson.fromJson(memberJson, MemberBean.class);
        if (null == memberBean) {
            tvMember.setText("会员:");
        } else {
            tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
            WriteErrorLogUtils.writeErrorLog(mContext, null, "takeHangBill", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "挂单的会员码信息" + memberJson);
        }
        String json = curBean.getJson();
        List<ProductBean> productBeanList = gson.fromJson(json, new TypeToken<List<ProductBean>>() {
        }.getType());

        // Restoring a bill always shows the cart list and hides the sales-flow upload panel.
        if (rvProductList.getVisibility() == View.GONE) {
            rvProductList.setVisibility(View.VISIBLE);
            WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示1", "", "");
            llSaleFlowUpload.setVisibility(View.GONE);
        }

        productListAdapter.setData(productBeanList);

        // Passes the same snflag map again after setData so the restored rows use it.
        productListAdapter.setSnflagListMap(snflagListMap);

        tvHang.setText("挂单");

        // Later hang operations act on the restored bill.
        this.hangBillsBean = curBean;

        checkBottomPriceCount();
    }

    private int limit = 50;
    private int page = 1;

    //设置商品展示形式
    private void setProductShowRecycler() {
        //判断商品图片展示内容
        String displayMode = SpHelpUtils.getDisplayMode();

        // Display mode "0" selects adapter style 1, and any other value selects 2.
        productAdapter = new MainProductAdapter(mContext, null, "0".equals(displayMode) ? 1 : 2);
        // The 4 columns are only a start value. setProductRow below applies the saved per-row
        // count, which defaults to "4".
        productManager = new GridLayoutManager(mContext, 4);
        productManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(productManager);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnClickItemListener(new MainProductAdapter.OnClickItemListener() {
            @Override
            public void clickFirstItemPage(ProductBean productBean) {
                String is_Open_Snflag = (String) SharedPreferencesUtils.get("Snflag", "0");
                // 条码为 -888 的项打开热销商品页面
                if (StringUtils.isNotEmpty(productBean.getBarcode()) && StringUtils.isEquals(productBean.getBarcode(), "-888")) {
                    Intent intent = new Intent(getActivity(), HotProductActivity.class);
                    intent.putExtra("productBeanList", new ArrayList<>(productAdapter.getList()));
                    // Started from the host activity with request code 1, so the result goes to
                    // the activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(intent, 1);
                } else if (StringUtils.isNotBlank(productBean.getSnflag()) && is_Open_Snflag.equals("1") && productBean.getSnflag().equals("1")) {
                    snflagDialogShow(productBean);
                } else { // 普通点击加入
                    clickItem(productBean);
                }

            }
        });
        setProductRow((String) SharedPreferencesUtils.get("Product_Show_Row", "4"));//设置商品每行显示数量
    }

    private void setAiProductShowRecycler() {
        //判断商品图片展示内容
        String displayMode = SpHelpUtils.getDisplayMode();
        aiProductAdapter = new AIProductAdapter(mContext, null, "0".equals(displayMode) ? 1 : 2);
        // This reassigns the productManager field, so after initRecycler it holds the AI grid's
        // manager and not the main product grid's.
        productManager = new GridLayoutManager(mContext, 4);
        productManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_AiProduct.setLayoutManager(productManager);
        rv_AiProduct.setAdapter(aiProductAdapter);

        aiProductAdapter.setOnClickItemListener(new AIProductAdapter.OnClickItemListener() {
            @Override
            public void clickFirstItemPage(ProductBean productBean) {
                String is_Open_Snflag = (String) SharedPreferencesUtils.get("Snflag", "0");
                // "1".equals keeps a null product snflag from throwing.
                if (is_Open_Snflag.equals("1") && "1".equals(productBean.getSnflag())) {
                    snflagDialogShow(productBean);	//弹出录入商品身份信息的对话框
                } else {
                    clickItem2(productBean);
                }
                // The AI suggestion list is emptied after every tap, whichever path handled it.
                List<ProductBean> list = new ArrayList<>();
                aiProductAdapter.setData(list, bt_aijz_mode.isSelected());


            }

            @Override
            public void deleAiPro(ProductBean productBean, int position) {
                //记忆规则数据
                YoYoAIUtil.getInstance(mContext).DealLearnDataMapRuleRequest(productBean);
                //把在爱悠悠中商品移除
                List<ProductBean> list = new ArrayList<>();
                list.addAll(aiProductAdapter.getList());
                list.remove(position);
                aiProductAdapter.setData(list, true);
            }
        });
    }


}
