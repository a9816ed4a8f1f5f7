/*
 * Turns a finished mobile payment into receipt text lines, draws them on a 384-pixel-wide white
 * bitmap, and uploads the PNG as a Base64 string along with the order number, payment id, trade
 * number and amount. uploadPicktureByWX builds the lines from the stored store, machine and
 * cashier settings and the product list, paint renders them, and the Retrofit call is subscribed
 * on the io scheduler. Upload failures go to the error log keyed by the order number and are not
 * returned to the caller.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import com.jalrevo.cloudsalebos.bean.ReturnPayParamVOBean;
import com.jalrevo.cloudsalebos.bean.RootBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * 移动支付成功后把这一单的小票画成图片（58 纸排版），上传到云端随单号、交易号保存
 */
public class WXPaintPrintUtils {

    /**
     * Vertical step per text line in pixels, which is also the baseline of the first line.
     */
    private static final int LINE_HEIGHT = 30;
    private static final int WIDTH = 384;

    private final Context context;

    public WXPaintPrintUtils(Context context) {
        this.context = context;
    }

    /**
     * @param amt     应收金额
     * @param realAmt 实收金额
     * @param change  找零
     */
    public void uploadPicktureByWX(String payId, List<ProductBean> products, String payNo, String amt, String realAmt,
                                   String change, ReturnPayParamVOBean bean) {
        // A null bean is allowed: tradeNo becomes empty and the channel and trade number lines are
        // left out. products must not be null.
        String tradeNo = bean == null ? "" : bean.getTradeNo();
        List<String> lines = new ArrayList<>();
        lines.add(SpHelpUtils.getCurrentStoreName());
        lines.add("单号:" + payNo);
        lines.add("机号:" + SpHelpUtils.getCurrentMachNo() + "  收银员:" + SpHelpUtils.getCurrentUserName());
        lines.add("--------------------------------");
        for (int i = 0; i < products.size(); i++) {
            ProductBean product = products.get(i);
            lines.add((i + 1) + ". " + product.getName());
            // Each product takes two lines, so 3 products give 6 lines between the separators.
            lines.add("    " + UIUtils.getNumShow(product.getQty()) + " x " + product.getUnitPrice() + " = " + product.getFinalPrice());
        }
        lines.add("--------------------------------");
        lines.add("应收金额:" + amt);
        lines.add("实收金额:" + realAmt);
        lines.add("找零金额:" + change);
        if (bean != null) {
            lines.add("支付渠道:" + bean.getChannel());
            lines.add("交易号:" + tradeNo);
        }
        lines.add("时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
        // NO_WRAP keeps the Base64 text on a single line, with no line breaks inserted.
        String image = Base64.encodeToString(paint(lines), Base64.NO_WRAP);
        RetrofitApi.getApi().uploadReceiptImage(payNo, payId, tradeNo, amt, image)
                .subscribeOn(Schedulers.io())
                .subscribe(new ByCloudObserver<RootBean>() {
                    @Override
                    public void onSuccess(RootBean response) {
                        LogUtils.e("小票图片上传:" + response.getRetmsg());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only logged under payNo; the upload is not retried.
                        WriteErrorLogUtils.writeErrorLog(e, payNo, "", "WXPaintPrintUtils-uploadPicktureByWX");
                    }
                });
    }

    /** 白底黑字逐行画出，转 PNG */
    private static byte[] paint(List<String> lines) {
        // One extra line of height below the last baseline leaves room for descenders; e.g. 14
        // lines give a 384 x 450 bitmap. Text is not wrapped, so anything past 384 pixels is cut
        // off.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, LINE_HEIGHT * (lines.size() + 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(22);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), 8, LINE_HEIGHT * (i + 1), paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
