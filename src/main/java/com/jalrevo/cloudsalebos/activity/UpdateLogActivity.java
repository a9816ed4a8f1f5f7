/*
 * Shows the app's version history in two lists and lets the user download and install a chosen
 * version. On create it binds views, builds both list adapters, reads the installed version code
 * into versionCode, then fetches the version list. Each returned entry is flagged as newer or not
 * by comparing its code with versionCode before the lists are refreshed. Tapping an entry stores
 * it in versionBean and runs updateApp, which on API 26+ first needs the install-unknown-apps
 * grant and then storage permission. Once storage is granted, either at once or later via
 * onRequestPermissionsResult, DownloadApkTask saves the file to the download folder and opens the
 * package installer on it.
 */
package com.jalrevo.cloudsalebos.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.UpdateLogListAdapter;
import com.jalrevo.cloudsalebos.adapter.UpdateLogListAdapterV2;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.UpdateLogBean;
import com.jalrevo.cloudsalebos.dialog.VersionUpdateDialog;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.FileUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * Implements both adapters' item-click interfaces; click and clickv2 lead into the same update
 * path.
 */
public class UpdateLogActivity extends BaseActivity implements UpdateLogListAdapter.OnClickItemListener, UpdateLogListAdapterV2.OnClickItemListener {
    public static final int Whole_Order = 0;
    public static final int Purchase_Order = 1;
    public static final String TAG = "WholeSaleStatisticsActivity";
    /**
     * Intent extra key read by initIntentData; the static startActivity never sets it, so type
     * stays Whole_Order when launched that way.
     */
    private static final String TYPE = "type";
    public static final int SCAN_PRODUCT_REQUEST_CODE = 1;
    private static final int FILTER_CONDITIONS_REQUEST_CODE = 135;
    /**
     * Request code shared by the storage permission request and the check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Order matters: onRequestPermissionsResult looks only at grantResults[0], which is the READ
     * entry.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.iv_back)
    ImageView backImageView;
    @BindView(R.id.rv_product_detail_list)
    RecyclerView rvProductDetailList;
    @BindView(R.id.rv_product_detail_list2)
    RecyclerView rvProductDetailList2;


    private UpdateLogListAdapter adapter;
    private UpdateLogListAdapterV2 adapterv2;
    /**
     * Passed to both adapters when they are built.
     */
    private int type = Whole_Order;
    private String bsid;
    private String menutype = "", menuname = "";
    private String quick = "1";
    private int page = 1;
    private int pagesize = 10;
    private List<String> filterConditions;
    private String cond;
    private String startdate;
    private String enddate;
    private boolean canSeeInPriceFlag;
    private boolean forceUpdate = false;

    public static void startActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, UpdateLogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatelog);
        ButterKnife.bind(this);
        // initIntentData must run before the recycler setup, because both adapters are constructed
        // with type.
        initIntentData();
        // Sets a placeholder title that the versioned title below replaces when the package info
        // is found.
        initViews();
        initRecycler();
        initRecyclerV2();
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 1);
            if(packageInfo != null) {
                String version = packageInfo.versionName == null?"null":packageInfo.versionName;

                String code = packageInfo.versionCode + "";
                // Kept as a string for the response handler, which parses it to compare with each
                // entry's vcode; if the lookup fails it stays empty and no entry is flagged for
                // update.
                versionCode = code;
                    LogUtils.e("versionName" + version);
                LogUtils.e("versionCode" + code);
                titleTextView.setText("更新日志--当前版本："+version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs last so versionCode is already set when the version list arrives.
        initData();
    }

    private void initIntentData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra(TYPE, Whole_Order);
        }
    }

    private void initRecycler() {
        // Starts with no data; getGetAllVer fills it once the server replies.
        adapter = new UpdateLogListAdapter(this, null, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductDetailList.setLayoutManager(linearLayoutManager);
        rvProductDetailList.setAdapter(adapter);
        adapter.setOnClickItemListener(this);
    }

    private void initRecyclerV2() {
        adapterv2 = new UpdateLogListAdapterV2(this, null, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductDetailList2.setLayoutManager(linearLayoutManager);
        rvProductDetailList2.setAdapter(adapterv2);
        adapterv2.setOnClickItemListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void searchStatisticsFromServer(String scanResult) {
        getGetAllVer();
    }

    private VersionUpdateDialog dialog;

    private void getGetAllVer()  {
        // Requests on the IO scheduler, delivers on the main thread so the adapters can be
        // updated, and ends the subscription at DESTROY so no callback reaches a destroyed
        // activity.
        RetrofitApi.getApi().getGetAllVer("10000",getClienttype())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UpdateLogBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<UpdateLogBean>() {
            @Override
            public void onSuccess(UpdateLogBean bean) {
                if(bean != null) {
                    // The first entry of data gets isOne "1" and the rest "0"; otherdata below
                    // uses "2" for its first entry, so the two lists' first rows carry different
                    // marks.
                    if(bean.getData().size() > 0){
                        for(int i=0;i < bean.getData().size();i++){
                            if(i == 0){
                                bean.getData().get(i).setIsOne("1");
                            }else{
                                bean.getData().get(i).setIsOne("0");
                            }
                            if(StringUtils.isNotBlank(versionCode) && StringUtils.isNotBlank(bean.getData().get(i).getVcode())){
                                // Example: installed code 57 and vcode 60 give 57 < 60, so update
                                // is true; an equal or lower vcode gives false. A non-numeric
                                // value makes parseInt throw NumberFormatException.
                                bean.getData().get(i).setUpdate(Integer.parseInt(versionCode) < Integer.parseInt(bean.getData().get(i).getVcode()));
                            }else{
                                bean.getData().get(i).setUpdate(false);
                            }
                        }
                    }

                    if(bean.getOtherdata().size() > 0){
                        for(int i=0;i < bean.getOtherdata().size();i++){
                            if(i == 0){
                                bean.getOtherdata().get(i).setIsOne("2");
                            }else{
                                bean.getOtherdata().get(i).setIsOne("0");
                            }

                            if(StringUtils.isNotBlank(versionCode) && StringUtils.isNotBlank(bean.getOtherdata().get(i).getVcode())){
                                bean.getOtherdata().get(i).setUpdate(Integer.parseInt(versionCode) < Integer.parseInt(bean.getOtherdata().get(i).getVcode()));
                            }else{
                                bean.getOtherdata().get(i).setUpdate(false);
                            }
                        }
                    }

                    // otherdata feeds the first list and data the second (V2) list.
                    adapter.notifyProductListChange(bean.getOtherdata());
                    adapterv2.notifyProductListChange(bean.getData());
                }
            }

            // A failed request leaves both lists as they were.
            @Override
            public void onFailure(Throwable ex) {
            }
        });
    }

    String versionCode="";
    private void initData() {
        startdate = TimeUtils.getCurrentDayStart();
        enddate = TimeUtils.getCurrentDayEnd();
        getGetAllVer();
    }

    private void initViews() {
        titleTextView.setText("日志更新列表");
        canSeeInPriceFlag = ToolsUtils.canSeeInPrice();
    }
    //按项
    @Override
    public void click(UpdateLogBean.DataBean bean) {
        // versionBean is kept in a field because the download may resume later from
        // onRequestPermissionsResult.
        versionBean = bean;
        updateApp();
    }

    private UpdateLogBean.DataBean versionBean;

    private void updateApp() {
        // An entry without an update address does nothing.
        if (versionBean == null || !StringUtils.isNotBlank(versionBean.getUpdateaddress())) {
            return;
        }
        // Below API 26 no install grant is needed, so both lower branches go straight to the
        // storage check.
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 an APK can only be installed with the install-unknown-apps grant;
                // without it the user is sent to that settings screen and no download starts, so
                // they must tap the entry again afterwards.
                boolean canInstall = getPackageManager().canRequestPackageInstalls();
                if (canInstall) {
                    dismissDialog();
                    requestPermission(versionBean.getUpdateaddress());

                } else {
                    //此方法需要API>=26才能使用
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                dismissDialog();
                requestPermission(versionBean.getUpdateaddress());
            }
        } else {
            dismissDialog();
            requestPermission(versionBean.getUpdateaddress());
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the download only when the storage request was granted and the stored entry
        // still has an address.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && versionBean != null && StringUtils.isNotBlank(versionBean.getUpdateaddress())) {
            downloadUrl(versionBean.getUpdateaddress());
        }
    }

    private void requestPermission(String versionUrl) {

        // If read permission is missing, both branches make the same request for both storage
        // permissions; the result comes back later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 没有授权，编写申请权限代码
                Log.d("yx", "get permission");
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                Log.d("yx", "get permission2");
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        }
        Log.d("yx", "wait for PERMISSION_GRANTED");
        // The request is asynchronous, so this recheck passes only when the permission was already
        // held, and otherwise the download waits for the callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LogUtils.v("++++++++获取权限成功++++++++++++");

        downloadUrl(versionUrl);
    }

    public void downloadUrl(String versionUrl) {
        // A new task per call, since an AsyncTask instance can execute only once.
        new DownloadApkTask(versionUrl).execute();
    }

    class DownloadApkTask extends AsyncTask<Void, String, String> {
        /**
         * Last computed percentage, written on the background thread and read by onProgressUpdate
         * on the UI thread.
         */
        int percent = 0;
        String versionUrl;
        boolean complete = false;

        public DownloadApkTask(String versionUrl) {
            this.versionUrl = versionUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // No dialog is shown if the activity is finishing; later steps check pBar for null.
            if (!isFinishing()) {
                pBar = new ProgressDialog(mContext);
                pBar.setTitle("正在下载");
                pBar.setMessage("请稍候...");
                pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pBar.setMax(100);
                // Not cancelable, so the user cannot dismiss it while the download runs.
                pBar.setCancelable(false);
                pBar.show();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pBar != null && pBar.isShowing()) {
                pBar.dismiss();
                pBar = null;
            }
            complete = true;
            // s is the saved path on success, "" after an exception, or null if the response had
            // no content; only a non-empty value leads to installation.
            if (StringUtils.isNotEmpty(s)) {
                // Rebuilds the same fixed path that doInBackground wrote to rather than using s.
                String path = FileUtils.getPath(FileUtils.FolderType.DOWNLOAD) + "by_yzm.apk";
                File file = new File(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //安装APK
                Uri apkFileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    apkFileUri = FileProvider.getUriForFile(UpdateLogActivity.this, UpdateLogActivity.this.getPackageName() + ".provider", file);
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, apkFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                } else {
                    apkFileUri = Uri.fromFile(file);
                }
                intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                // The installer's result comes back to onActivityResult, which only calls super.
                startActivityForResult(intent, 92);

            } else {
                ToastUtils.showMessage("下载失败");
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(versionUrl);
            int count = 0;
            String path = null;
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // Socket read timeout of 20 s and connect timeout of 18 s, both in milliseconds.
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 18000);
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                long length = entity.getContentLength();
                is = entity.getContent();
                if (is != null) {
                    String dir = FileUtils.getPath(FileUtils.FolderType.DOWNLOAD);
                    // Creates the download directory before the output stream is opened in it.
                    FileUtils.createDirFile(dir);
                    // Fixed file name, so each download overwrites the previous one.
                    path = dir + "by_yzm.apk";
                    File file = new File(path);
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        count += ch;
                        // Multiplying by 100L keeps the product in long, since count * 100 as int
                        // would overflow past about 21 MB; e.g. 512000 of 2048000 bytes gives 25.
                        percent = (int) (count * 100L / length);
                        // Sends no values; onProgressUpdate reads the percent field instead.
                        publishProgress();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any failure closes the output stream and returns "", which onPostExecute reports
                // as a failed download.
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                return "";
            } finally {
                // Runs on every path, closing the input stream and shutting down the client's
                // connections.
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                client.getConnectionManager().shutdown();
            }
            // Stays null when the entity had no content stream.
            return path;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (pBar != null) {
                pBar.setProgress(percent);
            }
        }
    }


    private ProgressDialog pBar;





    //按项
    @Override
    public void clickv2(UpdateLogBean.DataBean bean) {
        // Same path as click, for taps in the second list.
        versionBean = bean;
        updateApp();
    }



    /**
     * Returns an empty by_yzm.apk in the app-specific Downloads directory, deleting any existing
     * one first; if creation throws, the error is logged and the reference built so far is
     * returned.
     */
    public File makeFiles() {
        File file = null;
        try {
            file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "by_yzm.apk");
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
        return file;
    }

    //判断是否缺少其中任一权限
    public boolean lacksPermissions(String... permissions) {
        // Returns true at the first missing permission; with no arguments it returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    //判断是否缺少权限
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics sees when this screen is active.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private String getClienttype() {
        String clienttype = "3";
        return clienttype;
    }
}
