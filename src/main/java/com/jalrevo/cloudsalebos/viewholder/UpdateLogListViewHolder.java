/*
 * Caches the four text views and the update button of one change-log row, each found by id once in
 * the constructor.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 更新日志一行 item_updatelog_list：版本类型标题、版本号、标题、更新内容、更新按钮
 */
public class UpdateLogListViewHolder extends RecyclerView.ViewHolder {
    public TextView versionTypeText;
    public TextView tv_updateVer;
    public TextView tv_czmk;
    public TextView tv_czcontent;
    public Button btUpdate;

    public UpdateLogListViewHolder(View itemView) {
        super(itemView);
        // Unlike the other fields, this one is not named after its id, tv_version_type, so search
        // for the id when tracing it in the layout.
        versionTypeText = itemView.findViewById(R.id.tv_version_type);
        tv_updateVer = itemView.findViewById(R.id.tv_updateVer);
        tv_czmk = itemView.findViewById(R.id.tv_czmk);
        tv_czcontent = itemView.findViewById(R.id.tv_czcontent);
        btUpdate = itemView.findViewById(R.id.bt_update);
    }
}
