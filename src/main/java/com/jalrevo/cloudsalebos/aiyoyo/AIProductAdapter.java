/*
 * Shows products in a RecyclerView using one of two row layouts, chosen once by the constructor's
 * type. Type 1 uses a text-only row and any other type uses a row with a picture loaded by Glide.
 * A row whose barcode is "-888" shows only the name. Row taps go through callBack, which ignores
 * them in delete mode and rejects prices above 1000000 before reaching OnClickItemListener. The
 * delete icon, shown only in delete mode, passes the product and its position to the same
 * listener. Every setter changes the shared list in place and refreshes all rows.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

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
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.viewholder.MainAiProductViewHolder;
import com.jalrevo.cloudsalebos.viewholder.MainProductPicViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AIProductAdapter extends RecyclerView.Adapter {

    /**
     * Used as the inflater context and handed to Glide.with, which ties image requests to this
     * activity's lifecycle.
     */
    private BaseActivity activity;

    /**
     * Held by reference, not copied, so setData, addList, setMoreData and clearBuySendProduct
     * change the list the caller passed to the constructor.
     */
    private List<ProductBean> list;

    private int type;// 1 收货 2 homepgae

    /**
     * Built only when type is 2; for type 1 it stays null.
     */
    private RequestOptions options;


    /**
     * The type fixes the row layout for the adapter's whole life, since nothing reassigns it;
     * showing the other layout takes a new adapter.
     */
    public AIProductAdapter(BaseActivity baseActivity, List<ProductBean> response, int type) {
        this.activity = baseActivity;
        this.list = response;
        this.type=type;
        if (type==2) {
            options = new RequestOptions()
                    // 先去MemoryCache中查找是否有该key对应的缓存
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.mipmap.default_pic);
        }


    }

    /**
     * Callbacks for row taps that pass callBack's checks and for delete-icon taps; deleAiPro gets
     * the position captured when the row was bound.
     */
    public interface OnClickItemListener {
        void clickFirstItemPage(ProductBean listBean);

        void deleAiPro(ProductBean listBean, int postion);
    }

    private OnClickItemListener mOnClickItemListener;

    /**
     * The view-type argument i is ignored and the layout depends only on type, so every row of one
     * adapter has the same holder class, which the casts in onBindViewHolder rely on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (type == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_aiproduct_receive, viewGroup, false);
            viewHolder = new MainAiProductViewHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_aiproduct, viewGroup, false);
            viewHolder = new AiProductShowViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Skips binding for a null or empty list; a null entry leaves the holder's views as they
        // were.
        if (list != null && list.size() > 0) {
            ProductBean response=list.get(i);
            if(response!=null) {
                if (type == 1) {
                    MainAiProductViewHolder holder = (MainAiProductViewHolder) viewHolder;
                    // Both branches set visibility explicitly because holders are recycled: a row
                    // reused after a "-888" row must have its barcode and price made visible
                    // again.
                    if (StringUtils.isNotEmpty(response.getBarcode()) && StringUtils.isEquals(response.getBarcode(),"-888")){
                        holder.tvProductName.setText(response.getName());
                        holder.tvBarCode.setVisibility(View.GONE);
                        holder.tvProductPrice.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(v -> {
                            callBack(response);
                        });
                    }else {
                        holder.tvProductName.setText(response.getName());
                        holder.tvBarCode.setVisibility(View.VISIBLE);
                        holder.tvProductPrice.setVisibility(View.VISIBLE);
                        holder.tvBarCode.setText(response.getBarcode());
                        holder.tvProductPrice.setText("￥" + response.getSellprice());
                        holder.itemView.setOnClickListener(v -> {
                            callBack(response);
                        });
                    }
                    // Delete-icon visibility is reapplied from isShowdel on every bind, which is
                    // why setShowAiDel refreshes all rows.
                    if (isShowdel) {
                        holder.img_ai_del.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_ai_del.setVisibility(View.GONE);
                    }
                    // Captures position i from this bind; the full refresh after a removal rebinds
                    // rows so positions stay current.
                    holder.img_ai_del.setOnClickListener(v -> {
                        if (mOnClickItemListener != null) {
                            mOnClickItemListener.deleAiPro(response, i);
                        }
                    });
                } else {//主页 有图片
                    AiProductShowViewHolder holder = (AiProductShowViewHolder) viewHolder;
                    // Same "-888" rule as the text row, except the picture is also hidden.
                    if (StringUtils.isNotEmpty(response.getBarcode())&&StringUtils.isEquals(response.getBarcode(),"-888")){
                        holder.tvProductName.setText(response.getName());
                        holder.tvProductPrice.setVisibility(View.GONE);
                        holder.ivPic.setVisibility(View.GONE);
                        holder.tvBarCode.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(v -> {
                            callBack(response);
                        });
                    }else {
                        holder.tvProductName.setText(response.getName());
                        holder.tvProductPrice.setVisibility(View.VISIBLE);
                        holder.ivPic.setVisibility(View.VISIBLE);
                        holder.tvBarCode.setVisibility(View.VISIBLE);
                        holder.tvProductPrice.setText("￥" + response.getSellprice());
                        holder.tvBarCode.setText(response.getBarcode());
                        // The stored image path is appended to the picture host setting. Every request
                        // sends the same Referer header.
                        GlideUrl glideUrl = new GlideUrl(SpHelpUtils.getImageHost() + response.getImageurl(), new LazyHeaders.Builder()
                                .addHeader("Referer", "http://android.yun.bypos.net/")
                                .build()
                        );
                        // Loading into ivPic replaces any earlier request on this recycled view,
                        // so a fast scroll does not show another row's picture.
                        Glide.with(activity)
                                .load(glideUrl)
                                .apply(options)
                                .into(holder.ivPic);
                        holder.itemView.setOnClickListener(v -> {
                            callBack(response);
                        });
                    }
                    if (isShowdel) {
                        holder.img_ai_del.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_ai_del.setVisibility(View.GONE);
                    }
                    holder.img_ai_del.setOnClickListener(v -> {
                        if (mOnClickItemListener != null) {
                            mOnClickItemListener.deleAiPro(response, i);
                        }
                    });
                }
            }
        }
    }

    /**
     * In delete mode a tap does nothing, so deleting never selects a row. A price above 1000000
     * shows a toast with the product name and stops. For example, sellprice 1200000 is rejected,
     * while 1000000 passes because the check is strictly greater.
     */
    private void callBack(ProductBean bean) {
        if(isShowdel) return;
        if(bean.getSellprice()>1000000){
            ToastUtils.showMessage(bean.getName()+"零售价异常");
             return;
        }
        if (mOnClickItemListener != null) {
            mOnClickItemListener.clickFirstItemPage(bean);
        }
    }

    /**
     * Runs a Glide load inside an Observable subscribed on the io scheduler and bound to the
     * activity's DESTROY event; the emitted empty string and both observer callbacks carry no
     * result.
     */
    private void showPic(MainProductPicViewHolder holder, ProductBean response) {
        Observable.<String>create(e -> {
            Glide.with(activity)
                    .load(SpHelpUtils.getImageHost() + response.getImageurl())
                    .apply(options)
                    .into(holder.ivPic);
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Sets delete mode and replaces the contents with one refresh, creating the list if the
     * constructor got null; response itself must be non-null for addAll.
     */
    public void setData(List<ProductBean> response, boolean isShowdel) {
        this.isShowdel = isShowdel;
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
     * Unlike setMoreData, this does not create the list, so it needs a non-null list from the
     * constructor or from an earlier setData.
     */
    public void addList(List<ProductBean> response) {
        this.list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * Delete-mode flag read by onBindViewHolder and callBack; starts off.
     */
    private boolean isShowdel = false;

    public void setShowAiDel(boolean b) {
        isShowdel = b;
        notifyDataSetChanged();
    }

    public void clearBuySendProduct(){
        if(list!=null&&list.size()>0){
           // Removes through the iterator so the list can change while it is being walked without
           // a ConcurrentModificationException; every item whose specpriceflag is 3 is dropped.
           for(Iterator<ProductBean> pit= list.iterator() ; pit.hasNext();) {
               ProductBean bean = pit.next();
               if(bean.getSpecpriceflag()==3)pit.remove();
           }
        }
        // Refreshes even when nothing was removed or the list was null or empty.
        notifyDataSetChanged();
    }

    public void setMoreData(List<ProductBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(response);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }
}
