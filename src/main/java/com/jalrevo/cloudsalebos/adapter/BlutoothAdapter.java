package com.jalrevo.cloudsalebos.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙秤搜索结果列表：搜到的设备逐个加入(同一地址只列一次)，点选回调该设备
 */
public class BlutoothAdapter extends RecyclerView.Adapter<BlutoothAdapter.ViewHolder> {

    public interface BlueAdapterOnClickInter {
        void onClickCallback(BluetoothDevice device);
    }

    private Context context;
    private List<BluetoothDevice> list;
    private BlueAdapterOnClickInter callback;

    public BlutoothAdapter(Context context, List<BluetoothDevice> list, BlueAdapterOnClickInter callback) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
        this.callback = callback;
    }

    public List<BluetoothDevice> getData() {
        return list;
    }

    /**
     * 开始新的搜索前清空列表
     */
    public void setData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 加入一台搜到的设备
     */
    public void insertDevice(BluetoothDevice device) {
        for (BluetoothDevice d : list) {
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        list.add(device);
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BluetoothDevice device = list.get(position);
        holder.tvName.setText((device.getName() == null ? "" : device.getName()) + "  " + device.getAddress());
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClickCallback(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
