/*
 * Edits the component rows of a combined product: a row's barcode is looked up in the local
 * product store through ProductDaoHelper to fill in its name and unit, and its quantity field
 * writes straight into the row. The list always ends with a blank entry row; when that row's
 * barcode matches a product another blank row is appended, so items can be added one after
 * another. Text watchers are attached once per holder and find their row through
 * getAdapterPosition, while the holder's binding flag keeps text set in onBindViewHolder from
 * being taken as input. getData returns the live list, trailing blank row included.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.CombinationInfoBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品的组成行：输入条码带出本地商品的名称和单位，输入数量；最后总留一行空行用来加下一件，
 * 每行可删。被组合的商品(bean)自身不能作为组成商品。
 */
public class CombinationInfoAdapter extends RecyclerView.Adapter<CombinationInfoAdapter.ViewHolder> {

    /**
     * Fires on the change between matching and not matching, so a caller can follow the matched
     * products.
     */
    public interface OnClickItemListener {
        /**
         * 某行输入的条码对上了本地商品(found true)或不再对得上(found false，bean 为 null)
         */
        void clickItem(ProductBean bean, boolean found);
    }

    private final BaseActivity activity;
    /**
     * Holds the caller's rows plus the blank row; adding or removing rows changes only this list,
     * but editing a row changes the caller's same row object.
     */
    private final List<CombinationInfoBean> list = new ArrayList<>();
    /**
     * The product being composed; a row whose barcode equals its barcode is never filled in as a
     * component.
     */
    private final ProductBean bean;
    private OnClickItemListener listener;

    public CombinationInfoAdapter(BaseActivity activity, List<CombinationInfoBean> list, ProductBean bean) {
        this.activity = activity;
        this.bean = bean;
        if (list != null) {
            this.list.addAll(list);
        }
        // Added even when list is null or empty, so there is always at least one row and the last
        // index is always the entry row.
        this.list.add(emptyRow());
    }

    /**
     * New rows start with quantity "1" and rate "1", so a product added without typing a quantity
     * counts once.
     */
    private static CombinationInfoBean emptyRow() {
        CombinationInfoBean row = new CombinationInfoBean();
        row.setPackagenum("1");
        row.setPackagerate("1");
        return row;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * 全部行(含末尾的空行)
     */
    public List<CombinationInfoBean> getData() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_combination_info, parent, false));
        // Watchers are attached here rather than in onBindViewHolder, so a recycled holder keeps
        // exactly one of each instead of piling them up.
        holder.etBarcode.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                // Ignores text set during bind and changes that arrive while the holder has no
                // adapter position (NO_POSITION is -1), such as during a removal.
                if (holder.binding || position < 0) {
                    return;
                }
                onBarcodeChanged(holder, position, s.toString().trim());
            }
        });
        holder.etNum.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                if (!holder.binding && position >= 0) {
                    // The quantity is stored as trimmed text with no parsing, so an empty or
                    // non-numeric entry is kept as typed.
                    list.get(position).setPackagenum(s.toString().trim());
                }
            }
        });
        holder.tvDel.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // The last row is the entry row and cannot be deleted; onBindViewHolder also hides its
            // delete button.
            if (position >= 0 && position < list.size() - 1) {
                list.remove(position);
                // Rows after the removed one shift up, and their watchers stay correct because
                // they read getAdapterPosition on each change.
                notifyItemRemoved(position);
            }
        });
        return holder;
    }

    private void onBarcodeChanged(ViewHolder holder, int position, String barcode) {
        CombinationInfoBean row = list.get(position);
        row.setBarcode(barcode);
        // An empty barcode skips the lookup and is handled as no match.
        List<ProductBean> found = barcode.isEmpty() ? new ArrayList<>() : ProductDaoHelper.queryByCode(barcode);
        boolean self = bean != null && barcode.equals(bean.getBarcode());
        // Only the first match is used, and a barcode equal to the composed product's own is
        // treated as no match.
        if (!found.isEmpty() && !self) {
            ProductBean product = found.get(0);
            row.setName(product.getName());
            row.setSizename(product.getUnit());
            holder.tvName.setText(product.getName());
            // A blank row is appended only when the entry row matches; with two filled rows and
            // the blank at index 2, a match at index 2 adds a new blank at index 3 and shows row
            // 2's delete button.
            if (position == list.size() - 1) {
                list.add(emptyRow());
                holder.tvDel.setVisibility(View.VISIBLE);
                // The insert notice is posted to run after this text callback returns instead of
                // from inside it.
                holder.itemView.post(() -> notifyItemInserted(list.size() - 1));
            }
            if (listener != null) {
                listener.clickItem(product, true);
            }
        } else if (row.getName() != null) {
            row.setName(null);
            row.setSizename(null);
            holder.tvName.setText("");
            if (listener != null) {
                listener.clickItem(null, false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CombinationInfoBean row = list.get(position);
        // binding is true only while this method sets text, so the watchers skip these changes and
        // the row is not looked up again or overwritten.
        holder.binding = true;
        holder.etBarcode.setText(row.getBarcode());
        holder.tvName.setText(row.getName());
        holder.etNum.setText(row.getPackagenum());
        // Only the last row hides its delete button; INVISIBLE keeps the button's space so the row
        // layout does not shift.
        holder.tvDel.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        EditText etBarcode;
        TextView tvName;
        EditText etNum;
        TextView tvDel;
        /** 绑定数据时改文字，不当作输入 */
        boolean binding;

        ViewHolder(View itemView) {
            super(itemView);
            etBarcode = itemView.findViewById(R.id.et_barcode);
            tvName = itemView.findViewById(R.id.tv_name);
            etNum = itemView.findViewById(R.id.et_num);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }

    /**
     * Empty before and on callbacks, so each watcher above only needs afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
