package com.jalrevo.cloudsalebos.dualscreen;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 副屏(客显)：显示在第二块屏幕上的欢迎页
 */
public class DualDisplayActivity extends Presentation {

    public DualDisplayActivity(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_display);
        TextView tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreName.setText((String) SharedPreferencesUtils.get("store_name", ""));
    }
}
