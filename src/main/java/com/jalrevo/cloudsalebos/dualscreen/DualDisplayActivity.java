/*
 * A Presentation, which is a dialog shown on a given display, drawn as the customer-facing screen.
 * onCreate fills the store name, the advert text and the phone line from saved settings. When the
 * product-list setting is on, it also shows every row of the local product table in a four-column
 * grid. The inner adapter binds name, unit price and unit, and loads the product image only when
 * the picture setting is on. The settings and the product table are read once at creation, so
 * later changes appear only after it is created again.
 */
package com.jalrevo.cloudsalebos.dualscreen;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.MainProductPicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 副屏(客显)：显示在第二块屏幕上的欢迎页，按双屏设置显示广告语、联系电话，勾选了显示商品列表时列出本地商品表的商品(勾选了显示商品图片时带图片)
 */
public class DualDisplayActivity extends Presentation {

    /**
     * The display is normally the presentation display chosen by DualScreenUtils.openDual.
     */
    public DualDisplayActivity(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_display);
        TextView tvStoreName = findViewById(R.id.tv_store_name);
        // Each text setting defaults to an empty string, so a missing setting leaves its view
        // blank.
        tvStoreName.setText((String) SharedPreferencesUtils.get("store_name", ""));
        TextView tvAdverContent = findViewById(R.id.tv_adver_content);
        tvAdverContent.setText((String) SharedPreferencesUtils.get("dual_adver_content", ""));
        String phone = (String) SharedPreferencesUtils.get("dual_phone_num", "");
        TextView tvPhoneNum = findViewById(R.id.tv_phone_num);
        // The phone label is added only when a number is set, so an unset number shows nothing
        // instead of a bare label.
        tvPhoneNum.setText(TextUtils.isEmpty(phone) ? "" : "联系电话：" + phone);
        RecyclerView rvProduct = findViewById(R.id.rv_product);
        // The product list defaults to shown, and the picture setting below defaults to hidden.
        if ((boolean) SharedPreferencesUtils.get("dual_show_product_list", true)) {
            rvProduct.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvProduct.setAdapter(new ProductAdapter(ProductDaoHelper.queryAll(),
                    (boolean) SharedPreferencesUtils.get("dual_show_product_pic", false)));
        } else {
            rvProduct.setVisibility(View.GONE);
        }
    }

    /**
     * 副屏的商品格子(item_product_receive_pic)：品名、单价，showPic 时带商品图片
     */
    private class ProductAdapter extends RecyclerView.Adapter<MainProductPicViewHolder> {
        private final List<ProductBean> list;
        private final boolean showPic;

        ProductAdapter(List<ProductBean> list, boolean showPic) {
            // A null product list is replaced by an empty one, so getItemCount and binding never
            // hit null.
            this.list = list == null ? new ArrayList<>() : list;
            this.showPic = showPic;
        }

        @NonNull
        @Override
        public MainProductPicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view is inflated against the parent without being attached, so the RecyclerView
            // can add it itself.
            return new MainProductPicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_product_receive_pic, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MainProductPicViewHolder holder, int i) {
            ProductBean product = list.get(i);
            holder.tvProductName.setText(product.getName());
            // Price text has the form "￥<unit price>/<unit>", with the price formatted by
            // UIUtils.getUnitPrice.
            holder.tvProductPrice.setText("￥" + UIUtils.getUnitPrice(product.getSellprice()) + "/" + product.getUnit());
            // Visibility is set on every bind, so each recycled holder matches the picture
            // setting.
            holder.ivPic.setVisibility(showPic ? View.VISIBLE : View.GONE);
            if (showPic) {
                // The image URL is the configured image host followed by the product's relative
                // path, and the default picture covers both loading and errors.
                Glide.with(getContext())
                        .load(SpHelpUtils.getImageHost() + product.getImageurl())
                        .apply(new RequestOptions().placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic))
                        .into(holder.ivPic);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
