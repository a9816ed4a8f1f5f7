/*
 * Shows products in one of two layouts chosen by type: 1 gives text rows with name, barcode and
 * price, and any other value gives picture cells loaded with Glide. Row height is derived from the
 * RecyclerView's current height and the START_AI preference. The text size of type 1 rows comes
 * from the Product_Font_Size preference, read once in the constructor. Taps go through callBack,
 * which blocks prices above one million before notifying the listener. The list can be replaced,
 * extended, filtered or pruned by special price flag, and each change is followed by a full
 * rebind.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.MainProductPicViewHolder;
import com.jalrevo.cloudsalebos.viewholder.MainProductViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Package: com.jalrevo.cloudsalebos.adapter
 */
public class MainProductAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<ProductBean> list;
    private OnClickItemListener mOnClickItemListener;
    /**
     * 1 selects the text layout, other values select the picture layout, and only 2 builds the
     * image request options.
     */
    private int type;
    /**
     * Built only for type 2: default_pic serves as both placeholder and error image, images decode
     * as ARGB_8888, resources are cached on disk and no animation is played.
     */
    private RequestOptions options;
    /**
     * Stored as a string and parsed with Integer.parseInt at bind time, so a non-numeric
     * preference value throws NumberFormatException there.
     */
    private String fontSize = "15";

    public MainProductAdapter(BaseActivity activity, List<ProductBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        if (type == 2) {
            options = new RequestOptions()
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.mipmap.default_pic);
        }
        // Read once here, so a later change to the preference only takes effect in a new adapter.
        fontSize = (String) SharedPreferencesUtils.get("Product_Font_Size", "15");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (type == 1) {
            MainProductViewHolder productViewHolder = new MainProductViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_product_receive, viewGroup, false));
            int measuredHeight = viewGroup.getHeight();
            int measuredWidth = viewGroup.getWidth();
            ViewGroup.LayoutParams layoutParams = productViewHolder.itemView.getLayoutParams();
            // Uses the parent's current height, so it only gives a useful value after the
            // RecyclerView has been laid out. With START_AI on, each text row takes half of that
            // height, e.g. 800 px gives 400 px rows; otherwise the layout's own height is kept.
            if ((Boolean) SharedPreferencesUtils.get("START_AI", false)) {
                layoutParams.height = measuredHeight / 2;
            }
            return productViewHolder;
        }
        MainProductPicViewHolder productPicViewHolder = new MainProductPicViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_product_receive_pic, viewGroup, false));
        int measuredHeight = viewGroup.getHeight();
        ViewGroup.LayoutParams layoutParams = productPicViewHolder.itemView.getLayoutParams();
        // Picture cells always take a share of the parent's height: half with START_AI on and a
        // quarter otherwise, e.g. 800 px gives 400 px or 200 px.
        if ((Boolean) SharedPreferencesUtils.get("START_AI", false)) {
            layoutParams.height = measuredHeight / 2;
        } else {
            layoutParams.height = measuredHeight / 4;
        }
        return productPicViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            ProductBean product = list.get(i);
            if (product != null) {
                if (type == 1) {
                    MainProductViewHolder productViewHolder = (MainProductViewHolder) viewHolder;
                    // A barcode equal to "-888" takes a reduced path that hides barcode and price
                    // but still forwards taps.
                    if (StringUtils.isNotEmpty(product.getBarcode()) && StringUtils.isEquals(product.getBarcode(), "-888")) {
                        productViewHolder.tvProductName.setText(product.getName() + "");
                        productViewHolder.tvBarCode.setVisibility(View.GONE);
                        productViewHolder.tvProductPrice.setVisibility(View.GONE);
                        productViewHolder.itemView.setOnClickListener(v -> {
                            callBack(product);
                        });
                    } else {
                        productViewHolder.tvProductName.setText(product.getName() + "");
                        productViewHolder.tvProductPrice.setVisibility(View.VISIBLE);
                        productViewHolder.tvBarCode.setVisibility(View.VISIBLE);
                        productViewHolder.tvBarCode.setText(product.getBarcode());
                        double price = product.getSellprice();
                        // The price is formatted by UIUtils.getUnitPrice and shown as "￥", the
                        // price, "/" and the unit.
                        String s = UIUtils.getUnitPrice(price);
                        productViewHolder.tvProductPrice.setText("￥" + s + "/" + product.getUnit());
                        productViewHolder.itemView.setOnClickListener(v -> {
                            callBack(product);
                        });
                        // Font size is set only in this branch, so a holder recycled from here
                        // into the "-888" branch keeps this size.
                        productViewHolder.tvProductName.setTextSize(Integer.parseInt(fontSize));
                        productViewHolder.tvProductPrice.setTextSize(Integer.parseInt(fontSize));
                        productViewHolder.tvBarCode.setTextSize(Integer.parseInt(fontSize));
                    }
                } else {
                    MainProductPicViewHolder productViewHolder = (MainProductPicViewHolder) viewHolder;
                    // The same "-888" split as the text layout, except that the picture is hidden
                    // instead of the barcode.
                    if (StringUtils.isNotEmpty(product.getBarcode()) && StringUtils.isEquals(product.getBarcode(), "-888")) {
                        productViewHolder.tvProductName.setText(product.getName());
                        productViewHolder.tvProductPrice.setVisibility(View.GONE);
                        productViewHolder.ivPic.setVisibility(View.GONE);
                        productViewHolder.itemView.setOnClickListener(v -> {
                            callBack(product);
                        });
                    } else {
                        productViewHolder.tvProductName.setText(product.getName());
                        productViewHolder.tvProductPrice.setVisibility(View.VISIBLE);
                        productViewHolder.ivPic.setVisibility(View.VISIBLE);
                        double price = product.getSellprice();
                        String s = UIUtils.getUnitPrice(price);
                        productViewHolder.tvProductPrice.setText("￥" + s + "/" + product.getUnit());
                        // The image address is a fixed host plus the product's imageurl, and every
                        // request carries a Referer header.
                        LazyHeaders.Builder builder = new LazyHeaders.Builder();
                        builder.addHeader("Referer", "http://android.pos.example/");
                        GlideUrl url = new GlideUrl("http://pics.pos.example/" + product.getImageurl(), builder.build());
                        // Calling into() on a recycled ImageView replaces any earlier Glide
                        // request for that view, and the options supply the placeholder shown
                        // while loading.
                        Glide.with(activity)
                                .load(url)
                                .apply(options)
                                .into(productViewHolder.ivPic);
                        productViewHolder.itemView.setOnClickListener(v -> {
                            callBack(product);
                        });
                    }
                }
            }
        }
    }

    /**
     * Rejects any product whose sell price exceeds 100 * 10000 = 1,000,000 with a toast and no
     * listener call; e.g. 1,200,000 is blocked, while exactly 1,000,000 passes.
     */
    private void callBack(ProductBean product) {
        if (product.getSellprice() > 100 * 10000) {
            ToastUtils.showMessage(product.getName() + "零售价异常");
            return;
        }
        if (mOnClickItemListener != null) {
            mOnClickItemListener.clickFirstItemPage(product);
        }
    }

    private void showPic(MainProductPicViewHolder viewHolder, ProductBean product) {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            Glide.with(activity)
                    .load("http://pics.pos.example/" + product.getImageurl())
                    .apply(options)
                    .into(viewHolder.ivPic);
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Clears and refills the same list object rather than replacing it, so references returned by
     * getList see the new contents.
     */
    public void setData(List<ProductBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    public List<ProductBean> getList() {
        return list;
    }

    /**
     * With flag true, returns a new list without items whose specpriceflag is 3. With flag false,
     * or when the list is null or empty, it returns the live list itself, possibly null, so
     * callers must not assume a copy.
     */
    public List<ProductBean> getData(boolean flag) {
        if (list != null && list.size() > 0) {
            if (flag) {
                List<ProductBean> arrayList = new ArrayList<>();
                Iterator<ProductBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ProductBean product = iterator.next();
                    if (product.getSpecpriceflag() != 3) {
                        arrayList.add(product);
                    }
                }
                return arrayList;
            } else {
                return list;
            }
        }
        return list;
    }

    /**
     * Appends to the existing list but, unlike setMoreData, never creates one, so list must be
     * non-null here.
     */
    public void addList(List<ProductBean> selectedBuySend) {
        list.addAll(selectedBuySend);
        notifyDataSetChanged();
    }

    /**
     * Removes every item with specpriceflag 3 through the iterator, which avoids
     * ConcurrentModificationException during the loop; the rebind runs even when nothing was
     * removed.
     */
    public void clearBuySendProduct() {
        if (list != null && list.size() > 0) {
            Iterator<ProductBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProductBean product = iterator.next();
                if (product.getSpecpriceflag() == 3) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items without clearing them, and first creates the list if it is
     * null.
     */
    public void setMoreData(List<ProductBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * 点击相应的商品事件
     **/
    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickFirstItemPage(ProductBean product);
    }
}
