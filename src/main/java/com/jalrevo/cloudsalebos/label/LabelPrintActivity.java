/*
 * Builds a queue of products to label and sends TSC label commands to a USB label printer.
 * Products come from a category and search grid loaded 50 at a time from ProductDaoHelper, or from
 * the lines of a document returned by LabelOrderQueryActivity and matched by barcode. printList is
 * the shared state: addProduct merges into it by product id, showPrintList rebuilds the table from
 * it, and print turns each entry into one label whose set count is its qty. Printing stops before
 * anything is sent unless a label type and a scheme name have been saved and the printer port
 * opens.
 */
package com.jalrevo.cloudsalebos.label;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.gbprinter.command.LabelCommand;
import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.adapter.BillQueryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainBottomCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductAdapter;
import com.jalrevo.cloudsalebos.adapter.MainTopCategoryAdapter;
import com.jalrevo.cloudsalebos.application.Constant;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;
import com.jalrevo.cloudsalebos.db.PrinterSchemeBeanHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.dialog.ChangeProductCountDialog;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.label.bean.PrintOrderBean;
import com.jalrevo.cloudsalebos.label.bean.PrintTypeDialog;
import com.jalrevo.cloudsalebos.print.ConnectPrintUtils;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.print.PrinterBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * 标签打印（更多页“标签打印”打开）：从分类/搜索的商品宫格点选商品，或从业务单据导入商品(导入商品)，
 * 加入待打印列表(每行一个商品和它的标签张数)；打印时选标签类型(PrintTypeDialog)，
 * 按类型排版成 TSC 指令，发给烘焙标签里选定的打印方案的 USB 标签打印机(纸张为方案的标签规格)
 */
public class LabelPrintActivity extends BaseActivity {

    // 视图与点击事件由 LabelPrintActivity_ViewBinding 绑定
    RecyclerView rvProductList;
    RecyclerView rvTopCategory;
    RecyclerView rvBottomCategory;
    RBCallbkRecyclerView rvProduct;
    RBCallbkRecyclerView rv_orderProduct;
    TextView tv_printNum;
    TextView tv_print;
    TextView tvClear;
    LinearLayout llNoData;
    EditText etSearch;
    TextView tv_improtShop;
    ImageView ivSearch;
    ImageView ivKeyBord;
    ImageView iv_back;
    ImageView img_setting;
    TextView tv_isSelect;
    TextView tv_allSelect;
    LinearLayout ll_yewuOrder;
    TextView tv_orderType;
    TextView tv_orderNo;

    /** 标签类型，下标对应 PrintTypeDialog 里的样式图 */
    static final List<String> LABEL_TYPES = Arrays.asList("商品标签", "价格标签", "品名标签");

    /**
     * Request code for the document picker; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_ORDER = 1;
    /**
     * Page size for product queries, and also the count that tells whether another page may exist.
     */
    private static final int LIMIT = 50;

    private MainTopCategoryAdapter topCategoryAdapter;
    private MainBottomCategoryAdapter bottomCategoryAdapter;
    private MainProductAdapter productAdapter;
    private BillQueryAdapter printAdapter;
    private BillQueryAdapter orderAdapter;
    /** 待打印的商品，qty 为标签张数 */
    private final List<ProductBean> printList = new ArrayList<>();
    /** 导入单据的明细 */
    private List<PurchaseInfoBean.DetailListBean> orderDetails = new ArrayList<>();
    /**
     * Typeid of the selected top category; the bottom row's all-sub-categories entry falls back to
     * it.
     */
    private String topTypeId = "";
    /**
     * Typeid currently queried; the first page and every later page both use it.
     */
    private String typeId = "";
    /**
     * Number of pages already shown; reset to 1 on each new query.
     */
    private int page = 1;

    /**
     * Starts the screen with no extras; onCreate loads everything itself.
     */
    public static void startLabelPrintActivity(Context context) {
        context.startActivity(new Intent(context, LabelPrintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_print);
        // Must run before the adapters are set up, since every view field used below is filled by
        // the binding.
        ButterKnife.bind(this);

        topCategoryAdapter = new MainTopCategoryAdapter(this, null);
        rvTopCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopCategory.setAdapter(topCategoryAdapter);
        // Clears the sub-category click position first, because the bottom row is refilled for the
        // new top category.
        topCategoryAdapter.setOnClickItemListener(bean -> {
            bottomCategoryAdapter.resetClickItemPosition();
            showBottomCategory(bean);
        });
        bottomCategoryAdapter = new MainBottomCategoryAdapter(this, null);
        rvBottomCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBottomCategory.setAdapter(bottomCategoryAdapter);
        bottomCategoryAdapter.setOnClickItemListener(bean -> {
            // “全部小类”没有分类编号，查所选大类
            typeId = StringUtils.isBlank(bean.getTypeid()) ? topTypeId : bean.getTypeid();
            loadProducts();
        });

        productAdapter = new MainProductAdapter(this, null, 1);
        rvProduct.setLayoutManager(new GridLayoutManager(this, 3));
        rvProduct.setAdapter(productAdapter);
        // Each tap queues one label; tapping the same product again raises its count through the
        // merge in addProduct.
        productAdapter.setOnClickItemListener(product -> addProduct(product, 1));
        rvProduct.setOnReachBottomListener(() -> {
            // 每页都满才有下一页
            if (productAdapter.getItemCount() == page * LIMIT) {
                productAdapter.setMoreData(ProductDaoHelper.queryByTypeId(typeId, false, page * LIMIT, LIMIT, keyWord()));
                page++;
            }
        });

        printAdapter = new BillQueryAdapter(this, 4, 3, 2, 2);
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        rvProductList.setAdapter(printAdapter);
        orderAdapter = new BillQueryAdapter(this, 3, 4, 2);
        rv_orderProduct.setLayoutManager(new LinearLayoutManager(this));
        rv_orderProduct.setAdapter(orderAdapter);

        List<ProductTypeBean> types = ProductTypeDaoHelper.queryLevelOne();
        // The leading all-categories entry has only a name and the selected flag, and it is
        // inserted into the list returned by queryLevelOne.
        ProductTypeBean all = new ProductTypeBean();
        all.setName("全部大类");
        all.setSelected(true);
        types.add(0, all);
        topCategoryAdapter.setData(types);
        // Also loads the first product page, since showBottomCategory ends with loadProducts.
        showBottomCategory(all);
    }

    /**
     * Two of these actions need a selected row first and stop with a toast when there is none.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_setting:
                // 标签打印机在 参数设置-烘焙标签 里设
                SettingActivity.startSettingActivity(this);
                break;
            case R.id.iv_key_bord:
                // Focuses the search field before toggling, so the keyboard types into it.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                etSearch.requestFocus();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            case R.id.tv_improtShop:
                LabelOrderQueryActivity.startForResult(this, REQUEST_ORDER);
                break;
            case R.id.tv_isSelect:
                // A negative index means no detail row is selected.
                int index = orderAdapter.getSelected();
                if (index < 0) {
                    ToastUtils.showMessage("请先选择单据里的商品");
                    return;
                }
                // subList(index, index + 1) imports only the one selected detail line.
                importDetails(orderDetails.subList(index, index + 1));
                break;
            case R.id.tv_allSelect:
                // Imports every line of the loaded document; if no document is loaded, the list is
                // empty and nothing is added.
                importDetails(orderDetails);
                break;
            case R.id.tv_printNum:
                int row = printAdapter.getSelected();
                if (row < 0) {
                    ToastUtils.showMessage("请先选择要改张数的商品");
                    return;
                }
                // Row positions match printList positions because showPrintList builds the rows in
                // list order.
                ProductBean bean = printList.get(row);
                // The dialog starts at the current count; on confirm the bean is changed in place
                // and the table is redrawn.
                new ChangeProductCountDialog(this, bean.getQty(), bean.getName(), false, value -> {
                    bean.setQty(value);
                    showPrintList();
                }).show();
                break;
            case R.id.tv_clear:
                // Only the print queue is cleared; a loaded document stays on screen.
                printList.clear();
                showPrintList();
                break;
            case R.id.tv_print:
                if (printList.isEmpty()) {
                    ToastUtils.showMessage("请先选择要打印的商品");
                    return;
                }
                // The dialog calls print with an int used as printNum; print reads the label type
                // from saved preferences.
                new PrintTypeDialog(this, LABEL_TYPES, this::print).show();
                break;
            default:
                break;
        }
    }

    /**
     * 大类下的小类，前面加“全部小类”；没有小类时隐藏小类行。再列出大类的商品
     */
    private void showBottomCategory(ProductTypeBean top) {
        // Both ids point at the top category, so its products are listed until a sub-category is
        // tapped.
        topTypeId = top.getTypeid();
        typeId = topTypeId;
        List<ProductTypeBean> sons = ProductTypeDaoHelper.querySonCageGoryByLevel(topTypeId, top.getName());
        // With no children the row is cleared and hidden, so stale sub-categories cannot be
        // clicked.
        if (sons.isEmpty()) {
            bottomCategoryAdapter.clearData();
            rvBottomCategory.setVisibility(View.GONE);
        } else {
            ProductTypeBean all = new ProductTypeBean();
            all.setName("全部小类");
            all.setSelected(true);
            // This entry has no typeid, which makes the bottom listener fall back to topTypeId.
            sons.add(0, all);
            bottomCategoryAdapter.setData(sons);
            rvBottomCategory.setVisibility(View.VISIBLE);
        }
        loadProducts();
    }

    /**
     * Trimmed search text; the first page and every later page both use the same value.
     */
    private String keyWord() {
        return etSearch.getText().toString().trim();
    }

    /**
     * 所选分类里(有搜索词时按条码、品名、助记码)的第一页商品，没有时显示无数据
     */
    private void loadProducts() {
        // Every new query starts again at page 1 with offset 0.
        page = 1;
        List<ProductBean> list = ProductDaoHelper.queryByTypeId(typeId, false, 0, LIMIT, keyWord());
        productAdapter.setData(list);
        // Shows the no-data view in place of the grid when the query returns nothing.
        rvProduct.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 商品加入待打印列表：已在列表里的加张数
     */
    private void addProduct(ProductBean product, double qty) {
        // Linear scan by productid, so a duplicate id never creates a second row.
        for (ProductBean bean : printList) {
            if (TextUtils.equals(bean.getProductid(), product.getProductid())) {
                bean.setQty(bean.getQty() + qty);
                showPrintList();
                return;
            }
        }
        // A new entry is the passed bean itself with its qty overwritten, not a copy.
        product.setQty(qty);
        printList.add(product);
        showPrintList();
    }

    private void showPrintList() {
        List<String[]> rows = new ArrayList<>();
        // Columns are name, barcode, formatted sell price and formatted label count.
        for (ProductBean bean : printList) {
            rows.add(new String[]{bean.getName(), bean.getBarcode(), UIUtils.getUnitPrice(bean.getSellprice()), UIUtils.getNumShow(bean.getQty())});
        }
        printAdapter.setData(rows);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data leave the screen unchanged.
        if (requestCode != REQUEST_ORDER || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picked document arrives as JSON in an extra and is parsed back into a
        // PrintOrderBean.
        PrintOrderBean order = new Gson().fromJson(data.getStringExtra(LabelOrderQueryActivity.EXTRA_ORDER), PrintOrderBean.class);
        tv_orderType.setText(data.getStringExtra(LabelOrderQueryActivity.EXTRA_ORDER_TYPE));
        tv_orderNo.setText(order.getBillno());
        // A null detail list becomes an empty one, so the row loop and later imports need no null
        // check.
        orderDetails = order.getDetailList() == null ? new ArrayList<>() : order.getDetailList();
        List<String[]> rows = new ArrayList<>();
        for (PurchaseInfoBean.DetailListBean d : orderDetails) {
            rows.add(new String[]{d.getBarcode(), d.getProductname(), UIUtils.getNumShow(d.getQty())});
        }
        orderAdapter.setData(rows);
        // The document panel and its list become visible only after a document has been loaded.
        ll_yewuOrder.setVisibility(View.VISIBLE);
        rv_orderProduct.setVisibility(View.VISIBLE);
    }

    /**
     * 单据明细按条码找本店商品加入待打印列表，张数为单据数量；本店没有的商品提示出来
     */
    private void importDetails(List<PurchaseInfoBean.DetailListBean> details) {
        List<String> missing = new ArrayList<>();
        for (PurchaseInfoBean.DetailListBean d : details) {
            // Matches by barcode only, and takes the first hit when several products share that
            // barcode.
            List<ProductBean> found = ProductDaoHelper.queryByCode(d.getBarcode());
            if (found.isEmpty()) {
                missing.add(d.getProductname());
            } else {
                // The document quantity becomes the label count, added to any count already queued
                // for that product.
                addProduct(found.get(0), d.getQty());
            }
        }
        if (!missing.isEmpty()) {
            // One toast lists every unmatched name joined with 、, rather than one toast for each
            // line.
            ToastUtils.showMessage("本店没有商品：" + TextUtils.join("、", missing));
        }
    }

    /**
     * 选好标签类型后打印：每个商品一张标签排版，张数为它的 qty，每张打 printNum 份
     */
    private void print(int printNum) {
        // An empty or unknown saved type stops here, before any printer work.
        String type = LabelPrintType.getLabelTypes();
        if (!LABEL_TYPES.contains(type)) {
            ToastUtils.showMessage("请先选择标签类型");
            return;
        }
        String schemeName = (String) SharedPreferencesUtils.get(Constant.SchemeType, "");
        PrinterSchemeBean scheme = null;
        // There is no break, so when several schemes share the name, the last one found wins.
        for (PrinterSchemeBean bean : PrinterSchemeBeanHelper.getAll()) {
            if (bean.getSchemeName().equals(schemeName)) {
                scheme = bean;
            }
        }
        if (scheme == null) {
            ToastUtils.showMessage("请先在 参数设置-烘焙标签 选择标签打印方案");
            return;
        }
        // The printer is built from the scheme's USB address, and its port must open or nothing is
        // sent.
        DeviceConnFactoryManager manager = ConnectPrintUtils.getInstance(this).addUsbPrinter(labelPrinter(scheme));
        if (!manager.openPort()) {
            ToastUtils.showMessage("标签打印机未连接：" + scheme.getUsbAddress());
            return;
        }
        // The size is stored as width*height and split takes a regex, so the asterisk is escaped;
        // 40*30 gives width 40 and height 30, and both parts must parse as integers.
        String[] size = scheme.getLableType().split("\\*");
        Vector<Byte> data = new Vector<>();
        // The command bytes of all products are joined into one Vector, one label block per
        // product.
        for (ProductBean bean : printList) {
            data.addAll(label(type, bean, Integer.parseInt(size[0]), Integer.parseInt(size[1]), printNum));
        }
        // Sending is queued on ThreadPool instead of running inline.
        ThreadPool.getInstantiation().addSerialTask(() -> manager.sendDataImmediately(data, null));
        ToastUtils.showMessage("已发送打印");
    }

    /**
     * 方案的 USB 地址(如 VID:1155,PID:22304(POS58 Printer))对应的标签打印机
     */
    private static PrinterBean labelPrinter(PrinterSchemeBean scheme) {
        // Example: VID:1234,PID:5678 gives vendorId 1234, taken from index 4 up to the comma, and
        // productId 5678, taken after the last colon; text in parentheses is cut off when present.
        String address = scheme.getUsbAddress();
        String vendorId = address.substring(4, address.indexOf(","));
        String productId = address.contains("(") ? address.substring(address.lastIndexOf(":") + 1, address.indexOf("("))
                : address.substring(address.lastIndexOf(":") + 1);
        PrinterBean printerBean = new PrinterBean();
        printerBean.setCode("label");
        printerBean.setName(scheme.getSchemeName());
        printerBean.setPrintflag(2); //usb连接
        printerBean.setLabeltype(2); //标签，TSC 指令
        // The ids go into the JSON unquoted, so they are read as numbers.
        printerBean.setDivername("{\"productId\":" + productId + ",\"vendorId\":" + vendorId + "}");
        return printerBean;
    }

    /**
     * 一个商品的标签：商品标签为品名、条码、单位和售价，价格标签为品名和大字售价，品名标签只有大字品名
     */
    private static Vector<Byte> label(String type, ProductBean bean, int width, int height, int printNum) {
        // Header commands: label size, a gap of 2, forward direction, origin at 0,0, then clearing
        // the buffer before drawing.
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width, height);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(0, 0);
        tsc.addCls();
        String price = "￥" + UIUtils.getUnitPrice(bean.getSellprice());
        // The index in LABEL_TYPES picks the layout; index 2 falls to default, and print has
        // already rejected unknown types.
        switch (LABEL_TYPES.indexOf(type)) {
            case 0:
                text(tsc, 10, 10, LabelCommand.FONTMUL.MUL_1, bean.getName());
                text(tsc, 10, 60, LabelCommand.FONTMUL.MUL_1, "条码:" + bean.getBarcode());
                text(tsc, 10, 110, LabelCommand.FONTMUL.MUL_1, "单位:" + bean.getUnit() + "  售价:" + price);
                break;
            case 1:
                text(tsc, 10, 10, LabelCommand.FONTMUL.MUL_1, bean.getName());
                text(tsc, 10, 70, LabelCommand.FONTMUL.MUL_2, price);
                break;
            default:
                text(tsc, 10, 40, LabelCommand.FONTMUL.MUL_2, bean.getName());
                break;
        }
        // Fractional counts round up: qty 2.5 prints 3 label sets, each with printNum copies.
        tsc.addPrint((int) Math.ceil(bean.getQty()), printNum);
        return tsc.getCommand();
    }

    /**
     * All text uses the simplified Chinese font, unrotated, with the same multiplier for width and
     * height.
     */
    private static void text(LabelCommand tsc, int x, int y, LabelCommand.FONTMUL mul, String text) {
        tsc.addText(x, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, mul, mul, text);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 回车(扫码枪)按搜索词查商品
        int code = event.getKeyCode();
        // Only ACTION_DOWN triggers a query, so one Enter press queries once and not again on key
        // up; the event is consumed.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            loadProducts();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
