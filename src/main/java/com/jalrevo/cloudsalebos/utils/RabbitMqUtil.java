/*
 * Keeps local product and promotion tables in step with the server through broker messages.
 * basicConsume builds a connection from stored settings, declares a queue named after account,
 * store and machine, binds it under four routing keys, and passes each delivery to msgHandler.
 * msgHandler reads the numeric retcode and either writes pushed product rows straight into the
 * database or starts a re-download of the product or promotion tables over Retrofit. Each download
 * fetches and writes through a DAO helper on an io thread, then logs on the main thread. The
 * connection is held in static state, so CloseRabbitMq closes whatever basicConsume last stored.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.db.MoreBarcodeDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductSizeDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionDetailDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionSendDaoHelper;
import com.jalrevo.cloudsalebos.entity.MoreBarcoBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionSendBean;
import com.jalrevo.cloudsalebos.event.UpdateDataEvent;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RabbitMqUtil {

    /**
     * Exchange used by every queueBind in basicConsume.
     */
    private static String EXCHANGE_NAME = "yzm";
    /**
     * Replaced with ACCOUNT-STORECODE-MACHNO on each basicConsume call before the queue is
     * declared.
     */
    private static String QUEUE_NAME = "00000000";// 队列名
    /**
     * Set by a basicConsume call that gets a connection, cleared by that call if later setup
     * fails, and closed but not cleared by CloseRabbitMq.
     */
    private static Connection connection;// 获取连接
    private static ConnectionFactory factory;
    private static long preUpdateTime = 0;

    /**
     * Returns as soon as the consumer is registered; later deliveries run on the client library's
     * consumer thread, not the caller's. A failure anywhere in setup reaches handler as code 0
     * with a text. Each call builds a new factory and connection and replaces the static
     * reference.
     */
    public static void basicConsume(Context context, final Handler handler) {
        // Holds only the connection opened by this call, so the catch block never closes one
        // stored by an earlier call; if newConnection itself throws, it stays null and nothing is
        // closed.
        Connection opened = null;
        try {
            preUpdateTime = System.currentTimeMillis();
            // 创建工厂连接对象
            factory = new ConnectionFactory();
            String rabbitMq = (String) SharedPreferencesUtils.get("RABBITMQ", "mq.host.example");
            factory.setHost(rabbitMq);// 连接RabbitMQ的ip地址
            // 5672 is the standard AMQP port.
            factory.setPort(5672);// 端口号
            factory.setUsername("YOUR_MQ_USERNAME");// rabbitMQ的用户名
            factory.setPassword("YOUR_MQ_PASSWORD");// 密码
            String ACCOUNT = (String) SharedPreferencesUtils.get("ACCOUNT", "00000000");
            String STORECODE = (String) SharedPreferencesUtils.get("STORECODE", "1001");
            String MACHNO = (String) SharedPreferencesUtils.get("MACHNO", "001");
            // One queue per terminal: account A1, store 1001 and machine 001 give the name
            // A1-1001-001.
            QUEUE_NAME = ACCOUNT + "-" + STORECODE + "-" + MACHNO;
            // Chained assignment keeps the static field and the local identical; if newConnection
            // throws, neither is assigned and the field keeps its previous value.
            connection = opened = factory.newConnection();// 获取连接
            // On this channel the queue is declared non-durable, non-exclusive and auto-delete, so
            // the broker drops it once its last consumer goes away; basicConsume below turns
            // auto-ack off.
            final Channel channel = connection.createChannel();// 获取通道

            // 3.声明（创建）一个队列
            /*
            第2个参数 durable 队列是否持久化，true为持久化
             */
            channel.queueDeclare(QUEUE_NAME, false, false, true, null);
            // 4.将队列绑定到交换机的各个路由键
            /*第3个参数 Routing Key 通配符：
            *匹配一个单词;
            #匹配零个/多个单词*/
            channel.queueBind(QUEUE_NAME, EXCHANGE_NAME, "yzm");
            // With the bind above, the queue gets messages sent to all terminals, to the account,
            // to the store and to this machine: for A1, 1001 and 001 the keys are yzm, yzm.A1,
            // yzm.A1.1001 and yzm.A1.1001.001, all literal, with no * or # wildcard.
            channel.queueBind(QUEUE_NAME, EXCHANGE_NAME, "yzm." + ACCOUNT);
            channel.queueBind(QUEUE_NAME, EXCHANGE_NAME, "yzm." + ACCOUNT + "." + STORECODE);
            channel.queueBind(QUEUE_NAME, EXCHANGE_NAME, "yzm." + ACCOUNT + "." + STORECODE + "." + MACHNO);
            // 5.创建消费者
            channel.basicConsume(QUEUE_NAME, false, new DefaultConsumer(channel) {
                // Decodes the body as UTF-8 and dispatches it; exceptions from parsing or handling
                // are printed and swallowed, so the delivery is still acknowledged below.
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) //消息到达，触发这个方法
                        throws IOException {
                    super.handleDelivery(consumerTag, envelope, properties, body);
                    // 6.获取消息
                    String message = new String(body, "UTF-8");
                    //消息处理
                    try {
                        // Runs synchronously on the consumer thread, so a pushed product list is
                        // written to the database before the ack is sent.
                        msgHandler(handler, message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Acknowledges just this delivery (multiple false) on the channel passed to
                    // the DefaultConsumer constructor, after handling has finished or failed.
                    getChannel().basicAck(envelope.getDeliveryTag(), false);
                }
            });
        } catch (Exception e) {
            // Reached for a failure at any step from opening the connection to registering the
            // consumer.
            LogUtils.d("收到消息失败--->>>" + e.toString());
            e.printStackTrace();
            // Closes only a connection opened by this call and clears the static field, so
            // CloseRabbitMq won't act on it.
            if (opened != null) {
                try {
                    opened.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
                connection = null;
            }
            // Code 0 tells the handler's owner that the connection failed; the text is stored
            // under the data key.
            sendMsg(handler, 0, "消息服务器连接失败");
        }
    }

    private static void openTimerTask() {
        Observable.interval(20, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<Long>() {
            @Override
            public void onSuccess(Long aLong) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }

    /**
     * 发送消息到主线程
     *
     * @param handler handler
     * @param code    消息码
     * @param msg     消息
     */

    private static void sendMsg(Handler handler, int code, String msg) {
        // A Message from obtainMessage is already targeted at this handler, so sendMessage
        // delivers it on the handler's own thread.
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("data", msg);
        bundle.putInt("code", code);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    /**
     * 消息处理
     *
     * @param handler 主线程的handler
     * @param message 消息
     */

    private static void msgHandler(final Handler handler, String message) {
        // parseObject throws on malformed JSON, and that exception reaches handleDelivery's catch;
        // a message without retcode gets 0 and falls to the default branch.
        JSONObject jsonObject = JSONObject.parseObject(message);
        int retcode = MapUtils.getMapInt(jsonObject, "retcode", 0);//消息类型 比如 提示 推送 等
        switch (retcode) {
            case 1:
                //暂未处理
                break;
            // Pushed rows travel in the message itself: retmsg names the table and data holds a
            // JSON array.
            case 2://推送通知
                String retmsg = MapUtils.getMapStr(jsonObject, "retmsg", "");//消息类型 比如 t_bi_product
                String data = MapUtils.getMapStr(jsonObject, "data", "");//消息内容
                handlerMsg(retmsg, data);
                break;
            case 3:
                //暂未处理
                break;
            case 4:
                //暂未处理
                break;
            case 5:
                //暂未处理
                break;
            case 6:
                //暂未处理
                break;
            // A promotion change re-downloads the master, detail and send tables.
            case 7://促销变更
                getPromotionPlan();
                break;
            // Codes 11 and 20 behave the same: both re-download the product table.
            case 11://消息通知 推送商品表
                getProductList();
                break;
            case 20://消息通知 更新商品表
                getProductList();
                break;
            // Unknown codes are only printed; the message is still acknowledged.
            default:
                System.out.println("消息码" + retcode + "未处理");
                break;
        }

    }

    /**
     * 更新商品表
     */
    public static void getProductList() {
        // The map step runs on the io scheduler, so modifyProduct writes to the database off the
        // main thread; the Boolean only signals that the write finished, and only the log runs on
        // the main thread.
        RetrofitApi.getApi().getProductTable("t_bi_product", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(new Function<RootDataListBean<ProductBean>, Boolean>() {
                    @Override
                    public Boolean apply(RootDataListBean<ProductBean> productBeanRootDataBean) throws Exception {
                        List<ProductBean> data = productBeanRootDataBean.getData();
                        // Called with the same false argument as the push path in
                        // updateProductTable, so downloaded and pushed products are written the
                        // same way.
                        ProductDaoHelper.modifyProduct(data, false);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.e("更新商品表成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }


    /**
     * 更新组合表
     */
    public static void getSizetList() {
        // Same pattern as getProductList: fetch t_bi_product_size, write it through
        // ProductSizeDaoHelper on the io thread, log on the main thread.
        RetrofitApi.getApi().getProductSizeList("t_bi_product_size", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(rootDataListBean -> {
                    ProductSizeDaoHelper.modifyTasteType(rootDataListBean.getData(), false);
                    return true;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.e("更新组合表成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 更新后返回对应的值
     *
     * @param barcode  要查找的商品条码
     * @param callBack 找到商品时回调 sure，否则回调 cancel
     */
    public static void getProductList(String barcode, SureCancelCallBack<ProductBean> callBack) {
        // Same download and write as getProductList(), then searches the downloaded list, not the
        // database, for the first product whose barcode equals the argument.
        RetrofitApi.getApi().getProductTable("t_bi_product", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(new Function<RootDataListBean<ProductBean>, ProductBean>() {
                    @Override
                    public ProductBean apply(RootDataListBean<ProductBean> productBeanRootDataBean) throws Exception {
                        List<ProductBean> data = productBeanRootDataBean.getData();
                        ProductDaoHelper.modifyProduct(data, false);
                        // A null or empty list skips the search and ends at the null return.
                        if (data != null && data.size() > 0) {
                            for (ProductBean productBean : data) {
                                if (barcode.equals(productBean.getBarcode())) {
                                    return productBean;
                                }
                            }
                        }
                        // RxJava 2 turns a null from map into a NullPointerException error, so a
                        // barcode that is not found takes the observer's error path instead of
                        // onSuccess.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<ProductBean>() {
                    @Override
                    public void onSuccess(ProductBean productBean) {
                        if (callBack != null && productBean != null) {
                            callBack.sure(productBean);
                        } else {
                            callBack.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callBack.cancel();
                    }
                });
    }

    /**
     * 更新条码
     */
    public static void getMoreBarcodeList() {
        // Fetches t_bi_product_barcode and writes it through MoreBarcodeDaoHelper; the list is
        // passed on, but onSuccess does nothing with it.
        RetrofitApi.getApi().getMoreBarcodeList("t_bi_product_barcode", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(new Function<RootDataListBean<MoreBarcoBean>, List<MoreBarcoBean>>() {
                    @Override
                    public List<MoreBarcoBean> apply(RootDataListBean<MoreBarcoBean> productSizeBeanRootDataBean) throws Exception {
                        List<MoreBarcoBean> data = productSizeBeanRootDataBean.getData();
                        MoreBarcodeDaoHelper.modifyTasteType(data, false);
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<List<MoreBarcoBean>>() {
                    @Override
                    public void onSuccess(List<MoreBarcoBean> productSizeBeans) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Each of the three requests subscribes on its own io worker, so they run at the same time and
     * may finish in any order; none waits for another.
     */
    private static void getPromotionPlan() {
        getPromotionMaster();
        getPromotionDetail();
        getPromotionSend();
    }

    /**
     * Unlike the master and detail refreshes, success here reloads no in-memory list and posts no
     * event.
     */
    private static void getPromotionSend() {
        RetrofitApi.getApi()
                .getPromotionSendList("t_mp_pt_free", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(new Function<RootDataListBean<PromotionSendBean>, Boolean>() {
                    @Override
                    public Boolean apply(RootDataListBean<PromotionSendBean> list) throws Exception {
                        PromotionSendDaoHelper.updatePromotionSend(list.getData());
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.e("更新促销赠送表成功");

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }


    /**
     * Writes the detail rows on the io thread; the in-memory reload and the event follow only on
     * success.
     */
    private static void getPromotionDetail() {
        RetrofitApi.getApi()
                .getAllProductPromotionDetailList("t_mp_pt_detail", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    PromotionDetailDaoHelper.modifyPromotionDetail(bean.getData());
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.e("更新促销明细表成功");
                        // The event is posted after the in-memory detail list is reloaded, so
                        // subscribers see the new list.
                        InitNeedDbListUtils.updatePromotionDetailListFromDb();
                        EventBus.getDefault().post(new UpdateDataEvent());

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * On success, reloads the in-memory master list from the database; no UpdateDataEvent is
     * posted from here.
     */
    private static void getPromotionMaster() {
        RetrofitApi.getApi()
                .getAllProductPromotionList("t_mp_pt_master", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    PromotionDaoHelper.modifyPromotionMaster(bean.getData());
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.e("更新促销主表成功");
                        InitNeedDbListUtils.updatePromotionMasterListFromDb();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * Only t_bi_product pushes with non-empty retmsg and data are applied; any other table name is
     * ignored.
     */
    private static void handlerMsg(String retmsg, String data) {
        if (!TextUtils.isEmpty(retmsg) && !TextUtils.isEmpty(data)) {
            if ("t_bi_product".equals(retmsg)) {
                updateProductTable(data);
            }
        }
    }

    /**
     * Gson reads data as a JSON array of ProductBean; a parse error is not caught here and reaches
     * handleDelivery, while DAO errors are caught and printed. A null or empty array only writes a
     * log line.
     */
    private static void updateProductTable(String data) {
        Gson gson = new Gson();
        List<ProductBean> productBeanList = gson.fromJson(data, new TypeToken<List<ProductBean>>() {
        }.getType());
        if (productBeanList != null && productBeanList.size() > 0) {
            LogUtils.d("拿到推送商品的长度--->>>" + productBeanList.size());
            try {
                ProductDaoHelper.modifyProduct(productBeanList, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("拿到推送商品的长度--->>>失败了");
        }

    }

    /**
     * Closing the connection also closes its channels and therefore the consumer. The field keeps
     * the closed connection, and only IOException is caught here.
     */
    public static void CloseRabbitMq() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
