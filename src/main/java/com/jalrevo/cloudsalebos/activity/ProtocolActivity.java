/*
 * Shows a titled web page whose title and address arrive as intent extras from startActivity, with
 * a back button that closes the screen.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;

/**
 * 用户协议 / 隐私政策 网页
 */
public class ProtocolActivity extends BaseActivity {

    /**
     * The extra keys title and url must match the ones onCreate reads back.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        TextView tvTitle = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
