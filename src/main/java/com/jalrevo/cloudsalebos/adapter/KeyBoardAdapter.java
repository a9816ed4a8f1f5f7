/*
 * Renders an on-screen keyboard grid from a list of key labels and turns taps into callbacks. The
 * entry at index 14 holds the case-toggle label, and on every bind it decides whether character
 * keys are drawn in lower or upper case; tapping that key flips the entry and rebinds the whole
 * grid. Fixed labels get an icon or special styling, and their taps go to gb, enter or tg, while
 * other keys send their displayed text through chartText.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import java.util.List;
import java.util.Locale;

public class KeyBoardAdapter extends RecyclerView.Adapter<KeyBoardAdapter.KeyboardViewHolder> {

    private Context context;
    /**
     * Kept by reference and written at index 14 when the case key is tapped, so it must be mutable
     * and hold at least 15 entries.
     */
    private List<String> list;
    private KeyBoardAdapter.KeyBoardCallBack back;

    /**
     * Receives taps: gb for "关闭", enter for "确定", tg for "退格", and chartText for every other key
     * except "大写" and "小写", which the adapter handles itself.
     */
    public static interface KeyBoardCallBack {
        void gb();

        void enter();

        void tg();

        void chartText(String txt);
    }

    public KeyBoardAdapter(Context context, List<String> keyboardList, KeyBoardCallBack back) {
        super();
        this.context = context;
        this.list = keyboardList;
        this.back = back;
    }

    @Override
    public KeyboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new KeyboardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_keyboard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(KeyboardViewHolder holder, int position) {
        String item = list.get(position);
        String labelText;
        // Index 14 is read on every bind, so a list shorter than 15 entries throws here. With "小写"
        // stored there, key "A" becomes "a"; with "大写" it stays "A". The Chinese labels have no
        // case and pass through unchanged, so the switch below still matches them.
        if ("小写".equals(list.get(14))) {
            labelText = item.toLowerCase(Locale.getDefault());
        } else {
            labelText = item.toUpperCase(Locale.getDefault());
        }
        // Each branch resets background, visibility and colour, because recycled holders would
        // otherwise keep another key's look.
        switch (labelText) {
            case "退格":
                setImageView(holder, R.mipmap.ic_backspace);
                break;
            case "确定":
                setTextView(holder, labelText);
                // This must run after setTextView, which would otherwise overwrite the confirm
                // key's background and text colour.
                holder.rl_title.setBackgroundResource(R.drawable.select_num_y_bg);
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_2F4C4D));
                break;
            case "关闭":
                setImageView(holder, R.mipmap.ic_keyboard);
                break;
            case "大写":
                setImageView(holder, R.mipmap.ic_upper);
                break;
            case "小写":
                setImageView(holder, R.mipmap.ic_lower);
                break;
            default:
                setTextView(holder, labelText);
                break;
        }
        // Sets the label on icon keys too, where the text view is hidden.
        holder.tv_name.setText(labelText);
        holder.rl_title.setOnClickListener(v -> {
            // Dispatch uses the raw item, but character keys send labelText, so in lowercase mode
            // "A" arrives as "a".
            switch (item) {
                case "关闭":
                    back.gb();
                    break;
                case "确定":
                    back.enter();
                    break;
                case "退格":
                    back.tg();
                    break;
                case "大写":
                    // Tapping "大写" stores "小写", so the grid rebinds in lowercase; a full rebind is
                    // needed because every character key's label depends on this entry.
                    list.set(14, "小写");
                    notifyDataSetChanged();
                    break;
                case "小写":
                    list.set(14, "大写");
                    notifyDataSetChanged();
                    break;
                default:
                    back.chartText(labelText);
                    break;
            }
        });
    }

    /**
     * Styles a holder as a text key, which also undoes the hidden label and the confirm colour
     * that a recycled view may carry.
     */
    public void setTextView(KeyboardViewHolder holder, String labelText) {
        holder.rl_title.setBackgroundResource(R.drawable.select_keyboard_bg);
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.iv_icon.setVisibility(View.GONE);
        holder.tv_name.setText(labelText);
        holder.tv_name.setTextColor(UIUtils.getColor(R.color.home_text_color_white));
    }

    /**
     * Styles a holder as an icon key, hiding the label and drawing the given resource as the
     * icon's background.
     */
    public void setImageView(KeyboardViewHolder holder, int resourceId) {
        holder.rl_title.setBackgroundResource(R.drawable.select_keyboard_bg);
        holder.tv_name.setVisibility(View.GONE);
        holder.iv_icon.setVisibility(View.VISIBLE);
        holder.iv_icon.setBackgroundResource(resourceId);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * get ViewHolder object
     */
    class KeyboardViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
        private RelativeLayout rl_title;

        public KeyboardViewHolder(View itemView) {
            super(itemView);
            rl_title = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
