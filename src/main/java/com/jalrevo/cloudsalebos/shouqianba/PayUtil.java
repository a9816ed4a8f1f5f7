/*
 * Runs payment-code charges and refunds against a gateway that takes form POSTs and answers in
 * JSON. The PayUtil constructor fills the common parameters and uses Gateway.run to execute
 * micropay on an io thread, then delivers the result to PayCallBack on the main thread. Gateway
 * holds the shared pieces: its own OkHttpClient, the merchant lookup for each provider, post for a
 * single action, micropay's poll loop with a cancel on timeout, and readers for code, status, msg
 * and data. Exceptions thrown inside run become replies with code 1, so callbacks only ever
 * inspect one JSON shape.
 */
package com.jalrevo.cloudsalebos.shouqianba;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.ReturnPayParamVOBean;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 收钱吧付款码支付。收银页快速结算（扫到付款码直接收款，不弹支付框）和收款弹窗 AliWxPayReceiveDialog 用它。
 * 构造即发起支付，结果在主线程回调：成功时 trade 为支付平台交易单号，失败时为失败原因。
 * totalFee 以分计，amt 以元计。
 */
public class PayUtil {

    public static final String PROVIDER = "shouqianba";

    /**
     * payId is echoed back unchanged so the caller can tell which payment line finished; bean is
     * built from the reply's data only on success.
     */
    public interface PayCallBack {
        void onResult(String trade, boolean success, String payId, ReturnPayParamVOBean bean);
    }

    public PayUtil(Context context, String billNo, double totalFee, String payId, double amt, String subject,
                   String authCode, PayCallBack callBack) {
        LogUtils.e("收钱吧支付 单号：" + billNo + " 金额：" + amt);
        Map<String, String> params = Gateway.payParams(PROVIDER, billNo, totalFee, payId, subject, authCode);
        Gateway.run(() -> Gateway.micropay(PROVIDER, params), reply -> {
            // Only status SUCCESS counts as paid. A reply still PAYING has already been turned
            // into a failure by micropay.
            if (Gateway.isPaid(reply)) {
                callBack.onResult(Gateway.data(reply, "trade_no"), true, payId, Gateway.bean(reply));
            } else {
                callBack.onResult(Gateway.msg(reply), false, payId, null);
            }
        });
    }

    /**
     * 移动支付网关，各家付款码支付和退款共用。地址取设置 pay_url，未设置时用服务器地址 base_url。
     * 接口：{地址}pay/{通道}/micropay|query|cancel|refund，表单 POST，应答 JSON：
     * code 0 成功、非 0 失败，msg 为原因；支付的 status 为 SUCCESS（已付）或 PAYING（等顾客输密码）；
     * data 里有 trade_no、order_sn、channel、total_fee，退款有 refund_no、refund_fee。
     */
    public static class Gateway {

        /** 顾客输密码期间的查询：每 2 秒一次，最多 30 次 */
        private static final int QUERY_TIMES = 30;
        /**
         * These are milliseconds. With QUERY_TIMES the wait lasts up to about 60 s (30 × 2000 ms),
         * plus the time each query takes.
         */
        private static final long QUERY_INTERVAL = 2000;

        /**
         * This client is separate from RetrofitApi's, so no token header is added, and the write
         * timeout stays at the OkHttp default.
         */
        private static final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        public static String baseUrl() {
            // post appends "pay/" directly after this value, so it is expected to end with a
            // slash.
            return SpHelpUtils.getServiceHost("pay_url");
        }

        /**
         * 各通道的商户标识：乐刷账户编码、收钱吧/米乐云终端号、优支付门店号
         */
        public static String merchant(String provider) {
            String key;
            // Any provider other than the two named cases reads TERMINALSN. That includes PROVIDER
            // in this class and in MiLeYunPayUtil. An unset key gives an empty string.
            switch (provider) {
                case "leshua":
                    key = "LESHUAACCOUNT";
                    break;
                case "boyou":
                    key = "shopid";
                    break;
                default:
                    key = "TERMINALSN";
                    break;
            }
            return (String) SharedPreferencesUtils.get(key, "");
        }

        /**
         * 付款码支付的公共参数
         */
        public static Map<String, String> payParams(String provider, String billNo, double totalFee, String payId,
                                                    String subject, String authCode) {
            Map<String, String> params = new HashMap<>();
            params.put("merchant", merchant(provider));
            params.put("out_trade_no", billNo);
            params.put("auth_code", authCode);
            // Math.round gives a long, so 1234.5 fen is sent as "1235" and no decimal point
            // reaches the gateway.
            params.put("total_fee", String.valueOf(Math.round(totalFee)));
            params.put("pay_id", payId);
            params.put("subject", subject);
            // The operator is always the current logged-in user here, whereas both refund paths
            // take operator as an argument.
            params.put("operator", SpHelpUtils.getCurrentUserName());
            return params;
        }

        public static JsonObject post(String provider, String action, Map<String, String> params) throws Exception {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values become empty fields because FormBody.Builder.add does not accept
                // null.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            Request request = new Request.Builder().url(baseUrl() + "pay/" + provider + "/" + action).post(form.build()).build();
            // try-with-resources closes the response, and so releases the connection, on every
            // path. A non-2xx status comes back as a failure reply instead of an exception.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    return fail("支付网关应答异常：" + response.code());
                }
                // The body must be a JSON object. Anything else throws, and run turns that into a
                // failure reply.
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        }

        /**
         * 下单；顾客需输密码时按间隔查询，超时撤单并按失败返回。在后台线程调用
         */
        public static JsonObject micropay(String provider, Map<String, String> params) throws Exception {
            JsonObject reply = post(provider, "micropay", params);
            // The query map carries only merchant and out_trade_no, so status checks and the
            // cancel identify the order by the same bill number.
            Map<String, String> query = new HashMap<>();
            query.put("merchant", params.get("merchant"));
            query.put("out_trade_no", params.get("out_trade_no"));
            // The loop stops as soon as a reply is not PAYING. A query that throws keeps the
            // previous PAYING reply, so polling goes on. A query that returns a failure reply ends
            // the loop, and that failure is returned.
            for (int i = 0; i < QUERY_TIMES && isPaying(reply); i++) {
                // The sleep comes before each query, so the first check is 2 s after micropay. It
                // blocks the calling thread, which is why micropay runs inside run. An interrupt
                // here propagates, and run reports it as a connection failure.
                Thread.sleep(QUERY_INTERVAL);
                try {
                    reply = post(provider, "query", query);
                } catch (Exception e) {
                    LogUtils.e("支付网关查询失败：" + e);
                }
            }
            // This is reached only when every query still said PAYING or failed to connect. The
            // cancel reply is not examined; if cancel throws, run reports a connection failure
            // instead of the timeout message.
            if (isPaying(reply)) {
                post(provider, "cancel", query);
                return fail("顾客未在规定时间内完成支付，订单已撤销");
            }
            return reply;
        }

        /**
         * 在后台线程执行 call，应答在主线程交给 result；连接失败等异常转成失败应答
         */
        public static void run(Callable<JsonObject> call, Consumer<JsonObject> result) {
            // Exceptions from call are caught inside the callable, so the stream emits one failure
            // reply instead of an error.
            Observable.fromCallable(() -> {
                try {
                    return call.call();
                } catch (Exception e) {
                    LogUtils.e("支付网关请求失败：" + e);
                    return fail("连接支付网关失败：" + e.getMessage());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result);
        }

        public static boolean isSuccess(JsonObject reply) {
            // A missing code counts as failure, and fail always sets code 1, so replies built
            // locally never pass.
            return reply.has("code") && reply.get("code").getAsInt() == 0;
        }

        public static boolean isPaid(JsonObject reply) {
            // Paid needs both code 0 and status SUCCESS. Code 0 with PAYING, or with any other
            // status, is not paid.
            return isSuccess(reply) && "SUCCESS".equals(str(reply, "status"));
        }

        private static boolean isPaying(JsonObject reply) {
            return isSuccess(reply) && "PAYING".equals(str(reply, "status"));
        }

        public static String msg(JsonObject reply) {
            String msg = str(reply, "msg");
            // When msg is absent, null or empty, a generic success or failure text is chosen by
            // code, so callbacks never receive a null reason.
            return msg == null || msg.isEmpty() ? (isSuccess(reply) ? "成功" : "支付失败") : msg;
        }

        public static String data(JsonObject reply, String key) {
            JsonElement data = reply.get("data");
            // Returns null when data is missing, is not an object, or lacks the key.
            return data != null && data.isJsonObject() ? str(data.getAsJsonObject(), key) : null;
        }

        /**
         * 应答 data 转成支付返回参数
         */
        public static ReturnPayParamVOBean bean(JsonObject reply) {
            // A missing data element makes fromJson return null, so bean can be null even for a
            // paid reply.
            return new Gson().fromJson(reply.get("data"), ReturnPayParamVOBean.class);
        }

        /**
         * 退款失败：关掉调用方的“正在退款”加载框并提示原因
         */
        public static void showRefundFailure(Context context, String msg) {
            // Only a BaseActivity has the loading dialog to close; any other Context still gets
            // the tips dialog.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissCustomDialog();
            }
            new TipsDialogV3(context, R.mipmap.icon_close_red, "消息提示", "退款失败：" + msg, 1, null).show();
        }

        private static String str(JsonObject o, String key) {
            JsonElement e = o.get(key);
            // A JSON null is treated like a missing key.
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        private static JsonObject fail(String msg) {
            JsonObject reply = new JsonObject();
            // Code 1 makes isSuccess false, so a fail reply goes down every failure branch.
            reply.addProperty("code", 1);
            reply.addProperty("msg", msg);
            return reply;
        }
    }
}
