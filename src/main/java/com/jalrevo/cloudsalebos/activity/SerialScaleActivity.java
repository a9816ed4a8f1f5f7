/*
 * Waits for a stable weight reading for one product, posts it on the EventBus and closes. onCreate
 * reads the product from the intent, starts reading the scale and starts a ten-second countdown
 * that closes the screen if no stable reading arrives first. A stored setting picks the reading
 * source: a Bluetooth scale is polled every 100 ms, and any other type pushes readings through a
 * listener on a shared serial scale helper. Both paths share the flag and the previous-weight
 * field, and onDestroy resets them so that late readings do nothing.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.SerialScaleEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.BlueToothScaleUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SerialScaleUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 串口电子秤界面
 */

public class SerialScaleActivity extends BaseActivity {
	TextView						tvTitle;
	TextView						tvMessage;
	ImageView						ivClose;
	LinearLayout					llRoot;

	private ProductBean				bean;
	/**
	 * Cleared once a weight is posted or the screen is destroyed, so at most one SerialScaleEvent
	 * is sent.
	 */
	private boolean					flag			= true;
	/**
	 * Starts at 0, so the first positive reading can never count as a match on its own.
	 */
	private double					preWeight;
	private double					currentWeight;
	private Disposable				disposable;

	public static void startActivity(BaseActivity activity, ProductBean bean) {
		Intent intent = new Intent(activity, SerialScaleActivity.class);
		intent.putExtra("bean", bean);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serial_scale_obtain_weight);
		ButterKnife.bind(this);
		initIntentData();
		initViews();
		initData();
		timeTask();
	}

	private void timeTask() {
		// intervalRange emits 0 through 10, the first value at once and then one per second, so
		// the message counts from 10S down to 0S and then completes after about ten seconds, which
		// finishes the screen.
		disposable = Flowable.intervalRange(0, 11, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnNext(aLong -> tvMessage.setText(UIUtils.getString(R.string.obtain_weight_plz_wait) + "(" + (10 - aLong) + "S)")).doOnComplete(this::finish).subscribe();
	}

	private void initIntentData() {
		if (getIntent() != null) {
			bean = (ProductBean) getIntent().getSerializableExtra("bean");
		}
	}

	private void initData() {
		if ("蓝牙".equals(SpHelpUtils.getSerialScaleType())) {
			blueToothSerialScale();
		} else {
			otherSerialScale();
		}

	}

	private void blueToothSerialScale() {
		final BlueToothScaleUtils blueToothScaleUtils = BlueToothScaleUtils.getInstance();
		// Polling is tied to the activity lifecycle and stops at destroy, and poll errors are
		// ignored.
		Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<Long>() {
			@Override
			public void onSuccess(Long response) {
				double weight = blueToothScaleUtils.getWeight();
				LogUtils.e("称重延迟取重界面--->>>" + weight);
				if (flag) {
					// A weight counts as stable when two consecutive positive readings are equal:
					// for readings of 1.20, 1.25 and 1.25 the event is sent on the third poll.
					// Zero or negative readings leave preWeight unchanged.
					if (weight > 0) {
						currentWeight = weight;
						if (weight > 0 && currentWeight == preWeight) {
							flag = false;
							//发送eventBus
							EventBus.getDefault().post(new SerialScaleEvent(bean, weight));
							finish();
						}
						preWeight = weight;
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {

			}
		});
	}

	private void otherSerialScale() {
		// Applies the same stability rule as the Bluetooth path, but it is driven by readings
		// pushed from the serial helper, and the temperature value is not used.
		SerialScaleUtils.getInstance().setSerialScaleWeightListener((weight, temperature) -> {
			if (flag) {
				if (weight > 0) {
					currentWeight = weight;
					if (weight > 0 && currentWeight == preWeight) {
						flag = false;
						// 发送eventBus
						EventBus.getDefault().post(new SerialScaleEvent(bean, weight));
						finish();
					}
					preWeight = weight;
				}
			}
		});
	}

	private void initViews() {
		ivClose.setOnClickListener(view -> finish());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
		flag = false;
		// Replacing the listener with an empty one stops the shared helper from calling back into
		// this finished activity.
		SerialScaleUtils.getInstance().setSerialScaleWeightListener((weight, temperature) -> {
		});
	}
}
