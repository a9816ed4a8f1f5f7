/*
 * Shows the live weight read from the serial scale, what that weight costs at the product's sell
 * price, and the cart total including it, refreshing every 200 ms while the screen is open.
 * Confirming with the button or Enter posts a SerialScaleEvent with the product and the last
 * weight read, then closes the screen; a weight of zero or less is refused.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.SerialScaleEvent;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SerialScaleUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 手动取重（串口秤取重方式为手动）：实时显示秤上的重量、金额和购物车合计，
 * 收银员确认后发 SerialScaleEvent(商品, 重量)，收银页按这个重量加入商品。
 */
public class ManualSerialScaleActivity extends BaseActivity {

    private ProductBean bean;
    private String totalPrice;
    /**
     * Last weight read from SerialScaleUtils; it stays 0 until the first poll.
     */
    private double weight;
    private TextView tvWeight;
    private TextView tvAmount;
    private TextView tvTotal;

    /**
     * @param totalPrice 购物车当前合计
     */
    public static void startActivity(BaseActivity activity, ProductBean bean, String totalPrice) {
        Intent intent = new Intent(activity, ManualSerialScaleActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("totalPrice", totalPrice);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_serial_scale);
        bean = (ProductBean) getIntent().getSerializableExtra("bean");
        totalPrice = getIntent().getStringExtra("totalPrice");
        tvWeight = findViewById(R.id.tv_weight);
        tvAmount = findViewById(R.id.tv_amount);
        tvTotal = findViewById(R.id.tv_total);
        ((TextView) findViewById(R.id.tv_product_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_unit_price)).setText("单价：￥" + UIUtils.getPriceShow(bean.getSellprice()) + "/" + SpHelpUtils.getSerialScaleUnit());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
        // Draws the screen once with weight 0, so the fields are filled before the first poll 200
        // ms later.
        showWeight();
        // 每 200ms 读一次秤上最近的重量
        Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(t -> {
                    // interval ticks on a background scheduler, but observeOn moves each tick to
                    // the main thread, so this field and the views are only touched there.
                    // bindUntilEvent stops the polling on destroy.
                    weight = SerialScaleUtils.getInstance().getWeight();
                    showWeight();
                });
    }

    private void showWeight() {
        double amount = CalcUtils.multiply(weight, bean.getSellprice());
        tvWeight.setText(CalcUtils.addV3(weight, 0.0) + SpHelpUtils.getSerialScaleUnit());
        tvAmount.setText("金额：￥" + UIUtils.getPriceShow(amount));
        double total = 0;
        // A null or non-numeric totalPrice throws here and leaves the total at 0, so the line then
        // shows only this product's amount.
        try {
            total = Double.parseDouble(totalPrice);
        } catch (Exception ignored) {
        }
        tvTotal.setText("合计(含本商品)：￥" + UIUtils.getPriceShow(CalcUtils.add(total, amount)));
    }

    private void clickSure() {
        if (weight <= 0) {
            ToastUtils.showMessage("重量为0，请放上商品");
            return;
        }
        EventBus.getDefault().post(new SerialScaleEvent(bean, weight));
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only ACTION_DOWN confirms, so one press of Enter confirms once; returning true keeps the
        // key from reaching other views.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
