package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印机地址下拉列表（USB 的 "VID:x,PID:y(名称)"、蓝牙的 "地址(名称)"），点选回调地址；
 * 搜索中新找到的设备用 addData 追加
 */
public class PopupUsbAddressAdapter extends RecyclerView.Adapter<PopupUsbAddressAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String address);
    }

    private BaseActivity activity;
    private List<String> list;
    private OnItemClickListener listener;

    public PopupUsbAddressAdapter(BaseActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * 追加一个地址（已有的不重复加），在主线程刷新列表
     */
    public void addData(String address) {
        activity.runOnUiThread(() -> {
            if (!list.contains(address)) {
                list.add(address);
                notifyItemInserted(list.size() - 1);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_popup_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = list.get(position);
        holder.tvName.setText(item);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
