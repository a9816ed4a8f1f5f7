/*
 * Shows function buttons from a list of names and reports the tapped name through Onclick. One
 * name at a time can be highlighted. setItem renames a button in place and sets or clears the
 * highlight, and onBindViewHolder marks every button whose text equals highlightName as selected.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalrevo.cloudsalebos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银页功能按钮列表（显示模式 2），点击回调按钮上显示的文字
 */
public class ReceiveBtnAdapter extends RecyclerView.Adapter<ReceiveBtnAdapter.ViewHolder> {

    public interface Onclick {
        void onClickitem(String btnName);
    }

    private Context context;
    private List<String> list;
    private Onclick onclick;
    /**
     * 需要高亮的按钮（如"取消退货"）
     */
    private String highlightName;

    public ReceiveBtnAdapter(Context context, List<String> list, Onclick onclick) {
        this.context = context;
        // The given list is kept, and it is the same list that setData clears and refills.
        this.list = list == null ? new ArrayList<>() : list;
        this.onclick = onclick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_receive_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = list.get(position);
        holder.btName.setText(name);
        // Matching is by text; when highlightName is null, equals returns false and nothing is
        // highlighted.
        holder.btName.setSelected(name.equals(highlightName));
        holder.btName.setOnClickListener(v -> {
            if (onclick != null) {
                onclick.onClickitem(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<String> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    /**
     * 把 position 处按钮的文字换成 name，highlight 为 true 时高亮显示
     */
    public void setItem(int position, String name, boolean highlight) {
        // For example, setItem(3, "取消退货", true) shows that text at position 3 highlighted; a later
        // setItem(3, "退货", false) leaves highlightName as "取消退货", which no button shows any more,
        // so nothing is highlighted.
        list.set(position, name);
        if (highlight) {
            highlightName = name;
        } else if (name.equals(highlightName)) {
            highlightName = null;
        }
        notifyItemChanged(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btName;

        ViewHolder(View itemView) {
            super(itemView);
            btName = itemView.findViewById(R.id.bt_name);
        }
    }
}
