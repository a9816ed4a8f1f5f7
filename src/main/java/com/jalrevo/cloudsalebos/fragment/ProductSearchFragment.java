/*
 * Lets the user look up products by a typed keyword in the local product database, pick one from a
 * paged list, and inspect its details and stock before sending it to the sales screen. A search or
 * a list click leads into setData, which fills the detail labels and then starts one of two stock
 * lookups. For color-size products it runs a local color-size query and then a remote SQL stock
 * query that builds a per-color grid. Other products get a remote per-store stock query. Three tab
 * buttons switch the visible panel, and setData always resets them to the detail panel. Database
 * and network work run off the main thread and end when the fragment is destroyed.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.adapter.ColorSizeListAdapter;
import com.jalrevo.cloudsalebos.adapter.ProductListAdapter;
import com.jalrevo.cloudsalebos.adapter.StoreStorageAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.StockColorBean;
import com.jalrevo.cloudsalebos.bean.StoreStorageBean;
import com.jalrevo.cloudsalebos.db.ColorSizeDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.SelectProductAllSnflagDialog;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.TabCheckedBean;
import com.jalrevo.cloudsalebos.listener.ProductListReturnListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.KeyboardUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ProductListAdapter.OnClickItemListener so that clicks on list rows arrive in
 * clickItem.
 */
public class ProductSearchFragment extends BaseFragment implements ProductListAdapter.OnClickItemListener {



    Unbinder unbinder;
    @BindView(R.id.et_input_content)
    EditText et_input_content;
    @BindView(R.id.bt_query)
    Button bt_query;
    @BindView(R.id.bt_turn2sale)
    Button bt_turn2sale;
    @BindView(R.id.bt_switch)
    Button bt_switch;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.bt_product_detail)
    Button bt_product_detail;
    @BindView(R.id.bt_color_size)
    Button bt_color_size;
    @BindView(R.id.bt_other_store_repertory)
    Button bt_other_store_repertory;
    @BindView(R.id.ll_product_detail_container)
    LinearLayout ll_product_detail_container;
    @BindView(R.id.rv_color_size)
    RecyclerView rv_color_size;
    @BindView(R.id.rv_store_storage)
    RecyclerView rv_store_storage;

    /**
     * True while the container is expanded by bt_switch; each press flips it and sets the bottom
     * padding and button text to match.
     */
    boolean fold = false;
    @BindView(R.id.tv_bar_code)
    TextView tv_bar_code;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_inprice)
    TextView tv_inprice;
    @BindView(R.id.tv_brandname)
    TextView tv_brandname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_mini_price)
    TextView tv_mini_price;
    @BindView(R.id.tv_member_price)
    TextView tv_member_price;
    @BindView(R.id.tv_product_place)
    TextView tv_product_place;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_repertory)
    TextView tv_repertory;
    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    private ProductListAdapter adapter;
    private ColorSizeListAdapter colorSizeListAdapter;
    private StoreStorageAdapter storeStorageAdapter;
    /**
     * Root view kept across onCreateView calls, so a recreated view reuses the same inflated
     * layout instead of inflating it again.
     */
    private View fragment_product_search;


    /**
     * Page size and current page for the product list; each search resets page to 1, and the
     * scroll listener increments it when another full page may exist.
     */
    private int limit = 20;
    private int offset = 0;
    private int page = 1;
    /**
     * Color-size rows grouped by color code, one inner list per color, built by getList and handed
     * to colorSizeListAdapter; it is cleared before each rebuild so groups from a previous product
     * do not remain.
     */
    private List<List<ColorSizeBean>> outList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container nothing is inflated and no view is created.
        if (container == null) {
            return null;
        }
        if (fragment_product_search == null) {
            fragment_product_search = inflater.inflate(R.layout.fragment_product_search, container, false);
        }
        // Binding runs on every call, even when the cached view is reused, so the bound fields and
        // unbinder point at the current layout.
        unbinder = ButterKnife.bind(this, fragment_product_search);
        initView();
        initRecycler();
        initData();

        return fragment_product_search;
    }

    public void initView() {
        // The detail tab starts selected because the detail panel is the one visible at start.
        bt_product_detail.setSelected(true);
    }

    public void initData() {
        // Focus goes to the keyword field so typed or scanned input lands there without a tap.
        et_input_content.requestFocus();
        et_input_content.setFocusable(true);
        et_input_content.setFocusableInTouchMode(true);
    }


    private void initRecycler() {
        // 颜色尺码列表
        GridLayoutManager gridLayoutManager_1 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager_1.setReverseLayout(false);
        gridLayoutManager_1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_color_size.setLayoutManager(gridLayoutManager_1);
        // Adapters are created only once and kept across view recreation, while new layout
        // managers are created on every call.
        if (colorSizeListAdapter == null) {
            colorSizeListAdapter = new ColorSizeListAdapter((BaseActivity) getActivity(), null);
        }
        rv_color_size.setAdapter(colorSizeListAdapter);

        // 分店库存列表
        if (storeStorageAdapter == null) {
            storeStorageAdapter = new StoreStorageAdapter((BaseActivity) getActivity(), null);
        }
        // Six columns per row for the store stock grid.
        GridLayoutManager gridLayoutManager_2 = new GridLayoutManager(getActivity(), 6);
        gridLayoutManager_2.setReverseLayout(false);
        gridLayoutManager_2.setOrientation(LinearLayoutManager.VERTICAL);
        // 宽度为屏幕宽度的一半
        int modliewidth = ToolsUtils.getMobliewidth();
        // The stock grid gets half the screen width and a fixed height from the y85 dimension,
        // replacing its layout params from the XML.
        float dimension = getResources().getDimension(R.dimen.y85);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(modliewidth/2,(int)dimension);
        rv_store_storage.setLayoutParams(params);
        rv_store_storage.setLayoutManager(gridLayoutManager_2);
        rv_store_storage.setAdapter(storeStorageAdapter);

        // 商品列表
        if (adapter == null) {
            // Row callback that opens SelectProductAllSnflagDialog for the product passed in;
            // clickItem is registered separately through setOnClickItemListener below.
            adapter = new ProductListAdapter((BaseActivity) getActivity(), null, new ProductListReturnListener() {
                @Override
                public void clickItemProduct(ProductBean productBean) {
                    snflagDialogShow(productBean);
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_product_list.setLayoutManager(linearLayoutManager);

        rv_product_list.setAdapter(adapter);
        // 列表滑动监听
        rv_product_list.clearOnScrollListeners();
        rv_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Direction of the most recent scroll step; onScrolled sets it from dy, where a
            // positive value means moving toward the end of the list.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的itemposition
                    int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // 判断是否滑动到了最后一个item，并且是向下滑动
                    if (lastItem == (itemCount - 1) && isSlidingToLast) {
                        LogUtils.d("列表商品数--->>>" + adapter.getItemCount());
                        // A list that exactly fills every page loaded so far suggests more rows
                        // exist. Example with limit 20: page 1 returns 20 rows, and 20 equals
                        // 1*20, so page 2 is queried and appended. If page 2 brings 7 rows the
                        // count is 27, not 40, and no further pages are requested.
                        if (adapter.getItemCount() == (page * limit)) {
                            page++;
                            // The keyword is read from the field again, so text edited after a
                            // search changes the filter for the pages that follow.
                            List<ProductBean> productBeans = ProductDaoHelper.queryProductBeanByLike(et_input_content.getText().toString().trim(), limit, page);
                            adapter.addData(productBeans);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于0表示，正在向下滚动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });


        adapter.setOnClickItemListener(this);
    }


    public void snflagDialogShow(ProductBean productBean) {
        new SelectProductAllSnflagDialog((BaseActivity) getActivity(), productBean).show();
    }

    @OnClick({R.id.bt_query,
            R.id.bt_turn2sale,
            R.id.bt_switch,
            R.id.bt_product_detail,
            R.id.bt_color_size,
            R.id.bt_other_store_repertory,
    })
    public void onViewClicked(View view) {
        // One handler for all buttons bound by the annotation above; it dispatches on the view id.
        switch (view.getId()) {
            case R.id.bt_query:
                clickSearch();
                break;
            case R.id.bt_turn2sale:
                click2Sale();
                break;
            case R.id.bt_switch:
                fold = !fold;
                if (fold) {
                    bt_switch.setText("收缩");
                    ll_container.setPadding(0, 0, 0, UIUtils.dp2px(100));
                } else {
                    bt_switch.setText("展开");
                    ll_container.setPadding(0, 0, 0, UIUtils.dp2px(10));
                }
                break;
            case R.id.bt_product_detail:
                // The three tab buttons act as one group. The selected state marks the active tab,
                // the matching panel is shown and the others are hidden. Pressing the tab that is
                // already active does nothing.
                if (!bt_product_detail.isSelected()) {
                    bt_product_detail.setSelected(true);
                    bt_color_size.setSelected(false);
                    bt_other_store_repertory.setSelected(false);

                    ll_product_detail_container.setVisibility(View.VISIBLE);
                    rv_color_size.setVisibility(View.GONE);
                    rv_store_storage.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_color_size:
                if (!bt_color_size.isSelected()) {


                    bt_product_detail.setSelected(false);
                    bt_color_size.setSelected(true);

                    ll_product_detail_container.setVisibility(View.GONE);

                    rv_store_storage.setVisibility(View.GONE);
                    rv_color_size.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_other_store_repertory:
                if (!bt_other_store_repertory.isSelected()) {

                    bt_product_detail.setSelected(false);
                    bt_other_store_repertory.setSelected(true);

                    ll_product_detail_container.setVisibility(View.GONE);

                    rv_color_size.setVisibility(View.GONE);
                    rv_store_storage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * 设置给收银页面添加商品
     */
    private void click2Sale() {
        // A repeated press reported by ToolsUtils.isFastClick(150) is dropped, so the product is
        // not sent twice.
        if (ToolsUtils.isFastClick(150)) {
            return;
        }
        ProductBean bean = null;
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // The loop does not stop at the first match, so if several rows are selected the last
            // one in list order is sent.
            for (ProductBean bean1 : adapter.getData()) {
                if (bean1.getSelected()) {
                    bean = bean1;
                }
            }
            ((MainActivity) getActivity()).setChoiceItem(0);
            EventBus.getDefault().post(new TabCheckedBean());
            EventBus.getDefault().post(bean);
        } else {
            ToastUtils.showMessage("请选择要销售的商品");
        }
    }

    private void clickSearch() {
        if (ToolsUtils.isFastClick(150)) {
            return;
        }
        // Hides the keyboard so it does not cover the result list.
        KeyboardUtil.hide_keyboard_from(getActivity(), bt_query);

        // A new search always starts again from the first page, and the scroll listener continues
        // paging from here.
        page = 1;
        List<ProductBean> productBeans = ProductDaoHelper.queryProductBeanByLike(et_input_content.getText().toString().trim(), limit, page);
        if (productBeans != null && productBeans.size() > 0) {

            // Only the first result is marked selected and shown in the detail panel.
            for (ProductBean bean : productBeans) {
                bean.setSelected(false);
            }

            productBeans.get(0).setSelected(true);
            setData(productBeans.get(0));

            // Color-size products get the color-size tab and lose the other-store tab; all other
            // products get the reverse. clickItem uses the same rule.
            if (!ToolsUtils.isColorSizeVersion()||productBeans.get(0).getColorsizeflag()==0) {
                bt_color_size.setVisibility(View.GONE);
                bt_other_store_repertory.setVisibility(View.VISIBLE);
            } else {
                bt_color_size.setVisibility(View.VISIBLE);
                bt_other_store_repertory.setVisibility(View.GONE);
            }

        } else{
            // With no match the detail labels are cleared, and the list is replaced by the empty
            // or null result.
            setData(null);
        }
        adapter.setData(productBeans);

    }


    /**
     * Called for a row click in the list. It sets which stock tab is visible by the same rule as
     * clickSearch, then shows the product's details.
     */
    @Override
    public void clickItem(ProductBean productBean) {
        if (!ToolsUtils.isColorSizeVersion()||productBean.getColorsizeflag()==0) {
            bt_color_size.setVisibility(View.GONE);
            bt_other_store_repertory.setVisibility(View.VISIBLE);
        } else {
            bt_color_size.setVisibility(View.VISIBLE);
            bt_other_store_repertory.setVisibility(View.GONE);
        }
        setData(productBean);
    }

    /**
     * Shows one product's details, or clears them for null. It first returns the tab group to the
     * detail panel, then fills the labels and starts the stock lookup. The stock label is filled
     * later by the asynchronous callbacks, except for null, where it is cleared here.
     */
    public void setData(ProductBean bean) {
        bt_product_detail.setSelected(true);
        bt_color_size.setSelected(false);
        bt_other_store_repertory.setSelected(false);

        ll_product_detail_container.setVisibility(View.VISIBLE);
        rv_color_size.setVisibility(View.GONE);
        rv_store_storage.setVisibility(View.GONE);

        if (bean != null) {
            tv_bar_code.setText("条码：" + getContent(bean.getBarcode()));
            tv_product_name.setText("品名：" + getContent(bean.getName()));
            // The purchase price is masked with asterisks when ToolsUtils.canSeeInPrice() is
            // false.
            if (ToolsUtils.canSeeInPrice()) {
                tv_inprice.setText("进价：" + getContent(bean.getInprice() + ""));
            } else {
                tv_inprice.setText("进价：***");
            }
            tv_brandname.setText("品牌：" + getContent(bean.getBrandname()));
            tv_member_price.setText("    会员价：" + bean.getMprice1());
            tv_mini_price.setText("最低售价：" + bean.getMinsellprice());
            tv_price.setText("售价：" + bean.getSellprice());
            tv_product_place.setText("产地：" + getContent(bean.getHome()));
            tv_size.setText("规格：" + getContent(bean.getSize()));
            tv_unit.setText("单位：" + getContent(bean.getUnit()));
            // Color-size products take the local color-size query plus the remote stock query;
            // other products get the per-store stock query keyed by product id.
            if (ToolsUtils.isColorSizeVersion() && bean.getColorsizeflag() != 0) {
                outList.clear();
                getColorSize(bean);
            } else {
                storeStorageQuery(bean.getProductid());
            }
        } else {
            tv_bar_code.setText("条码：");
            tv_product_name.setText("品名：");
            tv_inprice.setText("进价：");
            tv_brandname.setText("品牌：");
            tv_member_price.setText("    会员价：");
            tv_mini_price.setText("最低售价：");
            tv_price.setText("售价：");
            tv_product_place.setText("产地：");
            tv_size.setText("规格：");
            tv_unit.setText("单位：");
            tv_repertory.setText("         库存：");
        }
    }

    /* 如果是颜色尺码模式，再查询所有的颜色尺码*/
    private void getColorSize(ProductBean bean) {
        // The local color-size query runs on the io scheduler and delivers on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so
        // callbacks do not touch released views.
        Observable.create((ObservableOnSubscribe<List<ColorSizeBean>>) e -> {
            e.onNext(ColorSizeDaoHelper.queryByProductId(bean.getProductid()));
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<List<ColorSizeBean>>() {
            @Override
            public void onSuccess(List<ColorSizeBean> colorSizeBeanList) {
                searchProductRepertory(bean, colorSizeBeanList);
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.e("查询失败");
            }
        });
    }

    /**
     * 查询本店的库存
     */
    private void searchProductRepertory(ProductBean bean, List<ColorSizeBean> colorSizeBeanList) {

        // The stock query is a SQL string built for the current store's sid and spid, with the
        // product id wrapped in single quotes. It is sent as JSON of the form {"sql": ...}.
        String sqlStr = StringUtils.getColorSizeSearchRepertorySql(SpHelpUtils.getCurrentStoreSid(), SpHelpUtils.getCurrentStoreSpId(), "'" + bean.getProductid() + "'");
        Map<String, String> map = new HashMap<>();
        LogUtils.e("本次的查询语句--->>>" + sqlStr);
        map.put("sql", sqlStr);
        RetrofitApi.getApi().getProductRepertory(new Gson().toJson(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<RootDataListBean<StockColorBean>>() {
            @Override
            public void onSuccess(RootDataListBean<StockColorBean> response) {
                // A null response or a retcode other than 0 is ignored and the screen is not
                // updated.
                if (response != null && response.getRetcode() == 0) {
                    List<StockColorBean> data = response.getData();
                    if (data != null && data.size() > 0) {
                        disposeResult(data, colorSizeBeanList);
                    } else {
                        // With no stock rows the color-size grid is still built from the local
                        // list, and the total stock shows 0.
                        outList.clear();
                        getList(colorSizeBeanList);
                        tv_repertory.setText("         库存：0");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showMessage("查询库存失败");
            }
        });
    }

    /**
     * Copies each remote stock quantity onto the local color-size row with the same cscode and
     * sums the quantities for the total label. Only the first local row with a matching cscode
     * receives the quantity. Example: remote rows A=3 and B=2 that match local A and B give a
     * total of 5. A remote row whose cscode has no local match adds nothing.
     */
    private void disposeResult(List<StockColorBean> data, List<ColorSizeBean> colorSizeBeanList) {
        if (data != null && data.size() > 0) {
            double totalRepertoryCount = 0;
            for (StockColorBean bean1 : data) {
                for (ColorSizeBean bean : colorSizeBeanList) {
                    if (bean1.getCscode().equals(bean.getCscode())) {
                        bean.setRepertoryCount(bean1.getQty());
                        totalRepertoryCount = CalcUtils.add2(totalRepertoryCount, bean1.getQty());
                        break;
                    }
                }
            }
            // outList is cleared before regrouping so the grid shows only this product's colors.
            if (outList != null) {
                outList.clear();
            }
            tv_repertory.setText("         库存：" + totalRepertoryCount);
            getList(colorSizeBeanList);
        }
    }

    /**
     * 转换格式
     */
    private void getList(List<ColorSizeBean> colorSizeBeanList) {
        // Groups rows by color code. Each pass takes the color of the first remaining row, moves
        // every row with that color into a new inner list, removes them from the input and
        // recurses on what is left. Example: colors R, B, R become [[R, R], [B]]. The input list
        // ends up empty, and the recursion depth equals the number of distinct colors.
        if (colorSizeBeanList != null && colorSizeBeanList.size() > 0) {
            ColorSizeBean bean = colorSizeBeanList.get(0);
            Iterator<ColorSizeBean> beanIterator = colorSizeBeanList.iterator();
            List<ColorSizeBean> sizeList = new ArrayList<>();
            while (beanIterator.hasNext()) {
                ColorSizeBean next = beanIterator.next();
                if (next.getColorcode().equals(bean.getColorcode())) {
                    sizeList.add(next);
                    beanIterator.remove();
                }
            }
            outList.add(sizeList);
            getList(colorSizeBeanList);
        } else {
            // The adapter is updated only when at least one group was built; otherwise it keeps
            // what it showed before.
            if (outList != null && outList.size() > 0) {
                colorSizeListAdapter.setData(outList);
            }
        }
    }

    /**
     * 查询各门店库存
     */
    public void storeStorageQuery(String productId) {
        // Requests stock in every store for this product id on the io scheduler, with results on
        // the main thread; the request ends when the fragment is destroyed.
        RetrofitApi.getApi().getStoreStorage(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<RootDataListBean<StoreStorageBean>>() {
            @Override
            public void onSuccess(RootDataListBean<StoreStorageBean> rootBean) {
                if (rootBean.getRetcode() == 0) {
                    List<StoreStorageBean> data = rootBean.getData();
                    if (data != null) {
                        // The stock label is first reset without a number, so it stays blank when
                        // no row belongs to the current store.
                        tv_repertory.setText("         库存：");
                        Iterator<StoreStorageBean> beanIterator = data.iterator();
                        while (beanIterator.hasNext()) {
                            StoreStorageBean next = beanIterator.next();
                            // The row whose id, as text, equals the current store sid supplies the
                            // stock label and is removed from data. The loop breaks right after
                            // the removal.
                            if ((next.getId() + "").equals(SpHelpUtils.getCurrentStoreSid())) {
                                tv_repertory.setText("         库存：" + next.getBatchqty());
                                data.remove(next);
                                break;
                            }
                        }
                    }
                    if (data != null) {
                        storeStorageAdapter.setData(rootBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.e("EEROR:" + e);
            }
        });
    }

    /**
     * Maps hardware keys to button actions: F2 sends the selected product to sale, and either
     * Enter key runs the search; other keys are ignored.
     */
    public void executeKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F2:
                click2Sale();
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                clickSearch();
                break;
            default:
                break;

        }
    }

    /**
     * Null-safe text for labels: null becomes an empty string, and any other value is returned
     * unchanged.
     */
    public String getContent(String str) {
        return str == null ? "" : str;
    }

}
