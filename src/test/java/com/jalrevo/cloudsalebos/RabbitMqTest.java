package com.jalrevo.cloudsalebos;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * Cloud messages: the main screen listens on this machine's queue of the local RabbitMQ server (the host comes
 * from the login reply) and writes what is pushed into the local tables. The test publishes as the cloud does.
 */
@RunWith(RobolectricTestRunner.class)
public class RabbitMqTest extends AppTestBase {

    private Connection publisher;
    private Channel channel;

    @Before
    public void connect() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setUsername("YOUR_MQ_USERNAME");
        factory.setPassword("YOUR_MQ_PASSWORD");
        publisher = factory.newConnection();
        channel = publisher.createChannel();
        channel.exchangeDeclare("yzm", "topic");
    }

    @After
    public void disconnect() throws Exception {
        publisher.close();
    }

    /** Logs in and waits until the app's consumer listens on its queue (account-store-machine). */
    private String loginAndListen() throws Exception {
        login("1001", "123456");
        String queue = SharedPreferencesUtils.get("ACCOUNT", "") + "-" + SharedPreferencesUtils.get("STORECODE", "")
                + "-" + SharedPreferencesUtils.get("MACHNO", "");
        waitFor(() -> {
            try (Channel check = publisher.createChannel()) {
                return check.queueDeclarePassive(queue).getConsumerCount() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        return "yzm." + queue.replace('-', '.');
    }

    private void publish(String key, String body) throws Exception {
        channel.basicPublish("yzm", key, null, body.getBytes(StandardCharsets.UTF_8));
    }

    private static ProductBean product(String id) {
        DbManager.getDaoSession().clear();
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(com.jalrevo.cloudsalebos.dao.ProductBeanDao.Properties.Productid.eq(id)).unique();
    }

    private static String push(ProductBean bean) {
        return "{\"retcode\":2,\"retmsg\":\"t_bi_product\",\"data\":" + new Gson().toJson(Collections.singletonList(bean)) + "}";
    }

    /** A price change pushed to this machine's key reaches the product table. */
    @Test
    public void pushedPriceChangeUpdatesTheProductTable() throws Exception {
        String key = loginAndListen();
        ProductBean bean = product("P0001");
        bean.setSellprice(bean.getSellprice() + 1.5);
        publish(key, push(bean));
        double price = bean.getSellprice();
        waitFor(() -> product("P0001").getSellprice() == price);
    }

    /**
     * A body that is not JSON and a push of another table are skipped, later messages still arrive; 20 reloads the
     * whole product table from the cloud, even when sent to the account's key.
     */
    @Test
    public void messageKinds() throws Exception {
        String key = loginAndListen();
        ProductBean bean = product("P0001");
        double cloudPrice = bean.getSellprice();
        bean.setSellprice(cloudPrice + 3);
        publish(key, "not json");
        publish(key, push(bean).replace("t_bi_product", "t_bi_unit"));
        publish(key, push(bean));
        waitFor(() -> product("P0001").getSellprice() == cloudPrice + 3);
        publish(key.substring(0, key.indexOf('.', 4)), "{\"retcode\":20}");
        waitFor(() -> product("P0001").getSellprice() == cloudPrice);
        assertEquals(cloudPrice, product("P0001").getSellprice(), 0);
    }
}
