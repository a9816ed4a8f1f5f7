/*
 * Lets the user view and change the server base address kept under the "base_url" preference. The
 * field starts with the saved value or a built-in default; confirming normalises the entry, saves
 * it and closes the dialog, while cancel closes without saving.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 设置服务器地址(登录页长按标题打开)
 */
public class SetUrlDialog extends BaseDialog {

    public SetUrlDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_url);
        EditText etUrl = findViewById(R.id.et_url);
        Button btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);

        // Falls back to the built-in default when nothing has been stored yet. The cast assumes
        // the value under this key is always a String.
        etUrl.setText((String) SharedPreferencesUtils.get("base_url", "http://cloud.example/"));
        // Places the cursor after the pre-filled text, so the user can edit the end of the address
        // straight away.
        etUrl.setSelection(etUrl.getText().length());
        btCancel.setOnClickListener(v -> dismiss());
        btSure.setOnClickListener(v -> {
            String url = etUrl.getText().toString().trim();
            // The check runs after trimming, so an entry of only spaces also counts as blank. The
            // dialog stays open and nothing is written.
            if (url.isEmpty()) {
                Toaster.show("请输入服务器地址");
                return;
            }
            // Retrofit 的 baseUrl 须以 / 结尾
            if (!url.endsWith("/")) {
                // Example: "host:8080/api" is saved as "host:8080/api/". An entry that already
                // ends in a slash is stored unchanged, so a slash is never doubled.
                url = url + "/";
            }
            SharedPreferencesUtils.put("base_url", url);
            Toaster.show("服务器地址已保存");
            dismiss();
        });
    }
}
