package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.UploadPicBean;
import com.jalrevo.cloudsalebos.bean.YunPictureBean;
import com.jalrevo.cloudsalebos.databinding.ActivityYunPickerSelectBinding;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.FilePathUtils;
import com.jalrevo.cloudsalebos.utils.GlideUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.view.YunPictureSelectRecycleview;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 云图片库选图：按传入的条码/品名(extra "filtename")查云图片库，点选一张或上传本地图片，
 * "使用该图片"以结果码 20 交回图片路径(extra "PictureImg")。extra "PictureImg" 传入当前图片。
 */
public class YunPictureSelectActivity extends BaseActivity {

    public static final int RESULT_PICTURE = 20;
    private static final int REQUEST_LOCAL = 1;

    private ActivityYunPickerSelectBinding binding;
    /** 选中的图片路径 */
    private String picture = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYunPickerSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivClose.setOnClickListener(v -> finish());
        binding.btSearch.setOnClickListener(v -> search());
        binding.btSave.setOnClickListener(v -> save());
        binding.btUpload.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_LOCAL);
        });
        binding.YunPictureSelectRecycleview.setOnSelectListener(p -> showPicture(p.getImgs()));
        String current = getIntent().getStringExtra("PictureImg");
        if (!TextUtils.isEmpty(current)) {
            showPicture(current);
            binding.ivAutoimgFlag.setVisibility(View.GONE);
        }
        String key = getIntent().getStringExtra("filtename");
        if (!TextUtils.isEmpty(key)) {
            binding.etSearchContent.setText(key);
            search();
        }
    }

    private void showPicture(String path) {
        picture = path;
        binding.ivAutoimgFlag.setVisibility(View.VISIBLE);
        Glide.with(this).load(SpHelpUtils.getImageHost() + path)
                .apply(GlideUtils.getRequestOptions(R.mipmap.no_product, R.mipmap.no_product))
                .into(binding.ivProductPicture);
    }

    private void search() {
        String key = binding.etSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessage("请输入条码或品名");
            return;
        }
        showCustomDialog("查找中...");
        RetrofitApi.getApi().getYunImg(1, 40, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<YunPictureBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<YunPictureBean> response) {
                        dismissCustomDialog();
                        if (response.getRetcode() != 0 || response.getData() == null) {
                            ToastUtils.showMessage(response.getRetmsg());
                            return;
                        }
                        binding.YunPictureSelectRecycleview.setData(response.getData().getData());
                        binding.tvShow2.setText("找到 " + response.getData().getTotal() + " 张图片");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("获取数据失败");
                    }
                });
    }

    private void save() {
        if (TextUtils.isEmpty(picture)) {
            ToastUtils.showMessage("请选择图片");
            return;
        }
        Intent data = new Intent();
        data.putExtra("PictureImg", picture);
        setResult(RESULT_PICTURE, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOCAL || data == null || data.getData() == null) {
            return;
        }
        String path = FilePathUtils.getRealPathFromUri(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showMessage("没有得到相册图片");
            return;
        }
        File file = new File(path);
        showCustomDialog("上传图片中...");
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + file.getName(),
                RequestBody.create(MediaType.parse("image/jpg"), file));
        RetrofitApi.getApi().uploadPic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<UploadPicBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<UploadPicBean> response) {
                        dismissCustomDialog();
                        if (response.getRetcode() == 0 && response.getData() != null) {
                            showPicture(response.getData().getImgurl());
                        } else {
                            ToastUtils.showMessage(response.getRetmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("上传失败");
                    }
                });
    }
}
