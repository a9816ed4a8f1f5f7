/*
 * Shows the buttons of the more-options popup from a list of names and passes the tapped button's
 * text to the Onclick callback. Unlike ReceiveBtnAdapter, it has no highlight and no method to
 * change the names after construction.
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
 * "更多"弹窗里的功能按钮，点击回调按钮文字
 */
public class ReceiveBtnAdapter2 extends RecyclerView.Adapter<ReceiveBtnAdapter2.ViewHolder> {

    public interface Onclick {
        void onClickitem(String btnName);
    }

    private Context context;
    private List<String> list;
    private Onclick onclick;

    public ReceiveBtnAdapter2(Context context, List<String> list, Onclick onclick) {
        this.context = context;
        // A null list is replaced by an empty one, so the popup shows no buttons instead of
        // failing.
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
        // Clicks are set on the button itself, and a null Onclick makes them do nothing.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btName;

        ViewHolder(View itemView) {
            super(itemView);
            btName = itemView.findViewById(R.id.bt_name);
        }
    }
}
