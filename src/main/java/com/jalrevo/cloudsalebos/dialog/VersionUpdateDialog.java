/*
 * Announces an available update. updateInfo is shown as the description and passed back when the
 * user picks update. When forceUpdate is set, the dialog cannot be cancelled, and the cancel
 * button, the close icon and the "do not remind" box are hidden. That leaves the update button as
 * the only handled control. The checkbox writes the "Save_update" preference on every toggle.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.databinding.DialogVersionUpdateBinding;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 版本更新提示；强制更新时不能取消
 */
public class VersionUpdateDialog extends BaseDialog {

    private boolean forceUpdate;
    private String updateInfo;
    private SureCancelCallBack<String> callBack;

    /**
     * callBack must not be null; the click listeners below call it without a check.
     */
    public VersionUpdateDialog(Context context, boolean forceUpdate, String updateInfo, SureCancelCallBack<String> callBack) {
        super(context);
        this.forceUpdate = forceUpdate;
        this.updateInfo = updateInfo;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogVersionUpdateBinding binding = DialogVersionUpdateBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // A non-cancelable dialog ignores both the back key and outside touches, so a forced
        // update can only be left through the update button.
        setCancelable(!forceUpdate);
        binding.tvDes.setText(updateInfo);
        if (forceUpdate) {
            binding.btCancel.setVisibility(View.GONE);
            binding.ivClose.setVisibility(View.GONE);
            binding.saveUpdate.setVisibility(View.GONE);
        }
        // 不再提示：登录页据此不再弹出更新
        binding.saveUpdate.setChecked((boolean) SharedPreferencesUtils.get("Save_update", false));
        // Each toggle is saved at once, whichever button is pressed afterwards.
        binding.saveUpdate.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.put("Save_update", isChecked));
        // This button does not dismiss, so the dialog stays on screen while the callback runs.
        binding.btUpdate.setOnClickListener(v -> callBack.sure(updateInfo));
        // The cancel button and the close icon share this listener: dismiss first, then report the
        // cancel.
        View.OnClickListener cancel = v -> {
            dismiss();
            callBack.cancel();
        };
        binding.btCancel.setOnClickListener(cancel);
        binding.ivClose.setOnClickListener(cancel);
    }
}
