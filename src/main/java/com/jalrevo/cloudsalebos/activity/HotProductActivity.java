/*
 * Edits the hot-product list. It loads the saved list from the local hot table, lets the user add
 * products found by a search and remove them by tapping, and on save rewrites the whole table in
 * one transaction. hotList and searchList hold the products, while hotLines and searchLines hold
 * their display text at the same positions; every change rebuilds the text list and notifies its
 * adapter. Loading and saving run off the main thread and are dropped when the screen is
 * destroyed.
 */
package com.jalrevo.cloudsalebos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.dao.ProductHotsaleBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置热销商品（收银页“热销”分类里的“设置商品”打开）：查商品加入热销、点热销商品移出，
 * 保存后写入本地热销表，setResult(RESULT_OK) 交回，收银页重新加载热销分类就能看到。
 */
public class HotProductActivity extends BaseActivity {

    /**
     * The order here is the order that is saved and shown, and positions match hotLines.
     */
    private List<ProductBean> hotList = new ArrayList<>();
    private List<ProductBean> searchList = new ArrayList<>();
    private List<String> hotLines = new ArrayList<>();
    private List<String> searchLines = new ArrayList<>();
    private ArrayAdapter<String> hotAdapter;
    private ArrayAdapter<String> searchAdapter;
    private EditText etSearch;
    private TextView tvHotCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_product);
        etSearch = findViewById(R.id.et_search);
        tvHotCount = findViewById(R.id.tv_hot_count);
        ListView lvHot = findViewById(R.id.lv_hot);
        ListView lvSearch = findViewById(R.id.lv_search);
        // The adapters wrap the line lists themselves, so those lists are edited in place and
        // never replaced.
        hotAdapter = new ArrayAdapter<>(this, R.layout.item_dialog_text_line, hotLines);
        searchAdapter = new ArrayAdapter<>(this, R.layout.item_dialog_text_line, searchLines);
        lvHot.setAdapter(hotAdapter);
        lvSearch.setAdapter(searchAdapter);
        lvHot.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position indexes hotList directly, which relies on hotLines being rebuilt
            // after every change.
            hotList.remove(position);
            showHotList();
        });
        lvSearch.setOnItemClickListener((parent, view, position, id) -> addHot(searchList.get(position)));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_search).setOnClickListener(v -> search());
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
        // The hot list starts empty and fills in once the background read returns.
        loadHotList();
    }

    /**
     * 读出全部热销商品（收银页传来的只是当前一页，所以从本地表读全）
     */
    private void loadHotList() {
        Observable.create((ObservableOnSubscribe<List<ProductBean>>) e -> {
            List<ProductBean> list = new ArrayList<>();
            // Read in ascending Id order. save inserts rows in list order with null ids for the
            // database to assign.
            for (ProductHotsaleBean hot : DbManager.getDaoSession().getProductHotsaleBeanDao().queryBuilder()
                    .orderAsc(ProductHotsaleBeanDao.Properties.Id).list()) {
                // An entry with no matching product is skipped. When there are several matches,
                // only the first is used.
                if (hot.getProductBean().size() > 0) {
                    list.add(hot.getProductBean().get(0));
                }
            }
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductBean>>() {
                    @Override
                    public void onSuccess(List<ProductBean> list) {
                        hotList.clear();
                        hotList.addAll(list);
                        showHotList();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("读取热销商品失败");
                    }
                });
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // An empty search is refused, and the previous results stay on screen.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessage("请输入条码/名称/助记码");
            return;
        }
        searchList.clear();
        // New results replace the old ones in both lists before the adapter is notified.
        searchList.addAll(ProductDaoHelper.queryDimByCode(key, 0, 50));
        searchLines.clear();
        for (ProductBean bean : searchList) {
            searchLines.add(line(bean));
        }
        searchAdapter.notifyDataSetChanged();
        if (searchList.isEmpty()) {
            ToastUtils.showMessage("没有找到商品");
        }
    }

    private void addHot(ProductBean bean) {
        for (ProductBean hot : hotList) {
            // Duplicates are detected by productid, not by object identity, so the same product
            // found by a new search is still refused.
            if (hot.getProductid().equals(bean.getProductid())) {
                ToastUtils.showMessage(bean.getName() + " 已是热销商品");
                return;
            }
        }
        hotList.add(bean);
        showHotList();
    }

    private void showHotList() {
        hotLines.clear();
        for (ProductBean bean : hotList) {
            hotLines.add(line(bean));
        }
        hotAdapter.notifyDataSetChanged();
        // The count reflects hotList after each change.
        tvHotCount.setText("热销商品 " + hotList.size() + " 个（点一下移出）");
    }

    private static String line(ProductBean bean) {
        // Name, barcode and price, separated by four spaces.
        return bean.getName() + "    " + bean.getBarcode() + "    ￥" + UIUtils.getPriceShow(bean.getSellprice());
    }

    /**
     * 热销表整表换成当前列表，顺序即显示顺序
     */
    private void save() {
        // Rows are built on the main thread before the background task starts, so the task never
        // reads hotList.
        List<ProductHotsaleBean> rows = new ArrayList<>();
        for (ProductBean bean : hotList) {
            rows.add(new ProductHotsaleBean(null, bean.getProductid()));
        }
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            ProductHotsaleBeanDao dao = DbManager.getDaoSession().getProductHotsaleBeanDao();
            // Delete and insert run in one transaction, so a failure keeps the previous table
            // instead of leaving it empty.
            DbManager.getDaoSession().runInTx(() -> {
                dao.deleteAll();
                dao.insertInTx(rows);
            });
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        ToastUtils.showMessage("热销商品已保存");
                        // RESULT_OK lets the caller reload, and it is set only after the write
                        // succeeds.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the screen stays open with the edits still in hotList, so
                        // saving can be tried again.
                        ToastUtils.showMessage("保存热销商品失败");
                    }
                });
    }
}
