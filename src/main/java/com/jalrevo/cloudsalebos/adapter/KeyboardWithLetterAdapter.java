/*
 * Binds a list of labels to key buttons and reports taps through an optional listener. The key
 * width is taken from the first bound button's layout and reused for every key. The one exception
 * is when flag is false, where the last key gets the x31 dimension instead.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.KeyboardWithLetterViewHolder;

import java.util.List;

/**
 * Package: com.jalrevo.cloudsalebos.adapter
 */
public class KeyboardWithLetterAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<String> list;
    /**
     * When false, the last item gets the x31 width instead of the common one.
     */
    private boolean flag;
    /**
     * Null until the first bind, then holds the width the inflated layout had, captured before any
     * holder is resized.
     */
    private Integer keyWidth;
    private OnClickClerkItemListener listener;

    public interface OnClickClerkItemListener {
        void clickItem(String title);
    }

    public KeyboardWithLetterAdapter(BaseActivity activity, List<String> list, boolean flag) {
        this.activity = activity;
        this.list = list;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new KeyboardWithLetterViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_letter_key_word, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            KeyboardWithLetterViewHolder holder = (KeyboardWithLetterViewHolder) viewHolder;
            holder.bt_title.setText(list.get(i));
            ViewGroup.LayoutParams layoutParams = holder.bt_title.getLayoutParams();
            // Caching matters because recycled holders may already carry the x31 width, so reading
            // layoutParams on later binds could return that changed value.
            if (keyWidth == null) {
                keyWidth = layoutParams.width;
            }
            int width = (!flag && (i == (list.size() - 1))) ? UIUtils.getDimens(R.dimen.x31) : keyWidth;
            // Reassigns layout params only when the width differs, which also restores the common
            // width on a holder recycled from the last position.
            if (layoutParams.width != width) {
                layoutParams.width = width;
                holder.bt_title.setLayoutParams(layoutParams);
            }
            // Taps are ignored while no listener is set; the label is looked up by the bound
            // position at the time of the tap.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.clickItem(list.get(i));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 点击相应的事件
     */
    public void setOnClickClerkItemListener(OnClickClerkItemListener listener) {
        this.listener = listener;
    }
}
