/*
 * Runs the app end to end under Robolectric. It logs in, turns AI recognition on in settings,
 * opens a fresh main screen, and learns two products from differently coloured frames. It then
 * publishes a t_bi_product update for a third product to the topic exchange and waits until the
 * local database holds the new price. Finally it checks that each learned frame is still
 * recognised as its own product.
 */
package com.jalrevo.cloudsalebos;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.aiyoyo.AiProductLearnActivity;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import cn.smart.yoyolib.AiCamera;

import static org.robolectric.Shadows.shadowOf;

/**
 * AI recognition after a cloud push: a price change of one product pushed over RabbitMQ leaves the other learned
 * products recognised.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiPushTest extends AppTestBase {

    /**
     * Each learned product gets its own frame colour, and the same colour is shown again later to
     * expect that product back.
     */
    private static final int RED = 0xFFD03020;
    private static final int DARK = 0xFF202020;

    @After
    public void dropFrame() {
        // setFrame is static, so the frame is shared across tests and is cleared after each one to
        // keep it from leaking into the next.
        AiCamera.setFrame(null);
    }

    /** 商品学习: finds the product, takes one photo of the given colour and saves it. */
    private void learn(MainActivity main, String search, int color) throws InterruptedException {
        click(cashier(main).findViewById(R.id.btn_ai_shopStudy));
        // The learn screen is built from the intent the cashier page fired, and its controller is
        // added to controllers like the others.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<AiProductLearnActivity> controller = Robolectric.buildActivity(AiProductLearnActivity.class, intent).setup();
        controllers.add(controller);
        AiProductLearnActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(search);
        click(screen.findViewById(R.id.tv_search));
        AiCamera.setFrame(frame(color));
        click(screen.findViewById(R.id.tv_pzxx));
        click(screen.findViewById(R.id.tv_save));
        screen.finish();
    }

    private static double price(String id) {
        // Clearing the greenDAO session cache forces a fresh read, so the price written by the
        // message handler is seen instead of a cached entity.
        DbManager.getDaoSession().clear();
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Productid.eq(id)).unique().getSellprice();
    }

    /** 巧克力 and 薯片 are learned; a pushed price change of 可口可乐 arrives; both are still recognised by 重新识别. */
    @Test
    public void learnedProductsStayRecognisedAfterAPush() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setUsername("YOUR_MQ_USERNAME");
        factory.setPassword("YOUR_MQ_PASSWORD");
        Connection publisher = factory.newConnection();
        Channel channel = publisher.createChannel();
        channel.exchangeDeclare("yzm", "topic"); // the cloud's exchange
        MainActivity first = login("1001", "123456");
        ((RadioGroup) first.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(first.findViewById(R.id.ll_parameter_setting));
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(first).getNextStartedActivity()).setup();
        controllers.add(settings);
        click(settings.get().findViewById(R.id.btn_start_ai));
        click(settings.get().findViewById(R.id.bt_save));
        ShadowDialog.getLatestDialog().dismiss(); // 保存成功
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        MainActivity main = controller.get();

        learn(main, "巧克力", RED);
        learn(main, "薯片", DARK);

        try {
            // The queue name joins the saved ACCOUNT, STORECODE and MACHNO values with dashes. The
            // routing key below uses the same values with dots after yzm. For example, A, S and M
            // give queue A-S-M and routing key yzm.A.S.M.
            String queue = SharedPreferencesUtils.get("ACCOUNT", "") + "-" + SharedPreferencesUtils.get("STORECODE", "")
                    + "-" + SharedPreferencesUtils.get("MACHNO", "");
            // Publishing is held back until the app's consumer is attached to the queue. A passive
            // declare fails while the queue does not exist yet, and that counts as not ready. Each
            // try opens a fresh channel, because a failed passive declare closes the channel it
            // ran on.
            waitFor(() -> {
                try (Channel check = publisher.createChannel()) {
                    return check.queueDeclarePassive(queue).getConsumerCount() > 0;
                } catch (Exception e) {
                    return false;
                }
            });
            ProductBean cola = DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                    .where(ProductBeanDao.Properties.Productid.eq("P0001")).unique();
            // Only the price of the fetched entity changes, and the whole entity is serialised, so
            // the message carries a complete row.
            cola.setSellprice(3.5);
            String body = "{\"retcode\":2,\"retmsg\":\"t_bi_product\",\"data\":" + new Gson().toJson(Collections.singletonList(cola)) + "}";
            channel.basicPublish("yzm", "yzm." + queue.replace('-', '.'), null, body.getBytes(StandardCharsets.UTF_8));
            // The price is read back from the database, so this wait ends only after the app has
            // consumed and stored the update.
            waitFor(() -> price("P0001") == 3.5);
        } finally {
            publisher.close();
        }

        // Each product is checked with its own frame, so losing either product's learning after
        // the update would fail here.
        AiCamera.setFrame(frame(RED));
        click(cashier(main).findViewById(R.id.btn_ai_againSb));
        waitFor(() -> recognised(main).equals(List.of("巧克力 43g")));
        AiCamera.setFrame(frame(DARK));
        click(cashier(main).findViewById(R.id.btn_ai_againSb));
        waitFor(() -> recognised(main).equals(List.of("薯片 原味 70g")));
    }
}
