/*
 * Hosts a settings screen where a row of buttons switches the content area between settings
 * panels, each a fragment placed in one container. initViews adds the first panel. Later clicks go
 * through onViewClicked, which resets the buttons' look, hides every attached panel and then shows
 * or creates the chosen one, all in a single transaction. Once created, a panel fragment is kept
 * in a field and reused by showing and hiding it, not by replacing it. The activity also keeps the
 * system bars hidden and reports resume and pause to Umeng analytics.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.dualscreen.DualDisplayActivity;
import com.jalrevo.cloudsalebos.fragment.BakeMilkFragment;
import com.jalrevo.cloudsalebos.fragment.CashboxFragment;
import com.jalrevo.cloudsalebos.fragment.CategoryShowFragment;
import com.jalrevo.cloudsalebos.fragment.CommunicateScaleFragment;
import com.jalrevo.cloudsalebos.fragment.DisplalyClassFragment;
import com.jalrevo.cloudsalebos.fragment.DoubleScreenFragment;
import com.jalrevo.cloudsalebos.fragment.KitchSetShowFragment;
import com.jalrevo.cloudsalebos.fragment.ParmSettingFragment;
import com.jalrevo.cloudsalebos.fragment.PayShowFragment;
import com.jalrevo.cloudsalebos.fragment.PrintTicketFragment;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {
	Button	bt_param_setting;
	Button	bt_ticket_print;
	Button	bt_commu_scale;
	Button	bt_cashbox;
	Button	bt_double_screen_setting;
	Button	bt_display_class;
	Button	btCategoryShow;
	Button	btPayShow;
	Button	bt_kitchen_setting_show;
	Button	btBakeMilkShow;
	DualDisplayActivity	ds;

	private ParmSettingFragment			parmSettingFragment;	//参数设置界面碎片
	private PrintTicketFragment			printTicketFragment;	//打印票据碎片
	private CommunicateScaleFragment	communicateScaleFragment;		//通信电子秤碎片
	private CashboxFragment				cashboxFragment;			//钱箱碎片
	private DoubleScreenFragment		doubleScreenFragment;		//双屏设置碎片
	private DisplalyClassFragment		displalyClassFragment;		//显示分类碎片
	private CategoryShowFragment		categoryShowFragment;		//分类显示碎片
	/**
	 * Each panel field stays null until its button is first clicked, except the parameter panel,
	 * which initViews creates. After that the field holds the instance that is shown and hidden.
	 */
	private PayShowFragment				payShowFragment;
	private KitchSetShowFragment		kitchsetshowfragment;
	private BakeMilkFragment			bakeMilkFragment;

	/**
	 * Holds the buttons whose selected state and text colour are reset on each click. initViews
	 * fills it, so onViewClicked relies on initViews having run first.
	 */
	Button[]	tittles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Hides the navigation bar once at start. The listener below applies full hiding again
		// whenever the system reports a change in the bars' visibility.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {//设置监听
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// Each visibility change is logged through the error-log helper before the flags
				// are applied.
				WriteErrorLogUtils.writeErrorLog(null, "隐藏状态栏", "onSystemUiVisibilityChange()：", "");
				int uiOptions;
				// IMMERSIVE_STICKY exists only from API level 19, so older devices get low-profile
				// mode with the same layout and hide flags.
				if (Build.VERSION.SDK_INT >= 19) {
					uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
							View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				} else {
					uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
				}
				getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
		});
		ButterKnife.bind(this);

		// initViews reads the button fields, so it runs after binding.
		initViews();
		initData();
	}

	public static void startSettingActivity(Context mContext){
		mContext.startActivity(new Intent(mContext,SettingActivity.class));
	}

	public void initViews() {
		tittles = new Button[]{bt_param_setting, bt_ticket_print, bt_commu_scale, bt_cashbox, bt_double_screen_setting, bt_display_class, btCategoryShow, btPayShow, bt_kitchen_setting_show};

		// The parameter panel is the default: its button is marked selected in the accent colour
		// and its fragment is added to the container, which matches the first case in
		// onViewClicked.
		bt_param_setting.setSelected(true);
		bt_param_setting.setTextColor(Color.parseColor("#00595C"));
		parmSettingFragment = new ParmSettingFragment();
		getSupportFragmentManager().beginTransaction().
				add(R.id.fl_container, parmSettingFragment).commit();
	}

	public void onViewClicked(View view) {
		// The back icon closes the screen without touching the panel state.
		if (view.getId() == R.id.iv_back) {
			finish();
		} else {
			// Each listed button is reset to unselected grey, and the matching case below then
			// marks the clicked button again.
			for (Button textView : tittles) {
				textView.setSelected(false);
				textView.setTextColor(Color.parseColor("#333333"));
			}
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// Hiding every panel before the switch leaves the chosen panel as the only visible one
			// after the commit. An id that matches no case leaves all panels hidden.
			hideAllFragment(transaction);
			switch (view.getId()) {
				case R.id.bt_param_setting:
					bt_param_setting.setSelected(true);
					bt_param_setting.setTextColor(Color.parseColor("#00595C"));
					// The first click on a panel creates and adds it, and later clicks show the
					// kept instance, so the panel's state survives switching.
					if (parmSettingFragment == null) {
						parmSettingFragment = new ParmSettingFragment();
						transaction.add(R.id.fl_container, parmSettingFragment);
					} else {
						transaction.show(parmSettingFragment);
					}
					break;
				case R.id.bt_ticket_print:
					bt_ticket_print.setSelected(true);
					bt_ticket_print.setTextColor(Color.parseColor("#00595C"));
					// Unlike the other branches, this one also creates a new fragment when the
					// kept one is not attached to the activity, so a detached panel is replaced
					// instead of shown.
					if (printTicketFragment == null || !printTicketFragment.isAdded()) {
						printTicketFragment = new PrintTicketFragment();
						transaction.add(R.id.fl_container, printTicketFragment);
					} else {
						transaction.show(printTicketFragment);
					}
					break;
				case R.id.bt_commu_scale:
					bt_commu_scale.setSelected(true);
					bt_commu_scale.setTextColor(Color.parseColor("#00595C"));
					if (communicateScaleFragment == null) {
						communicateScaleFragment = new CommunicateScaleFragment();
						transaction.add(R.id.fl_container, communicateScaleFragment);
					} else {
						transaction.show(communicateScaleFragment);
					}
					break;
				case R.id.bt_cashbox:
					bt_cashbox.setSelected(true);
					bt_cashbox.setTextColor(Color.parseColor("#00595C"));
					if (cashboxFragment == null) {
						cashboxFragment = new CashboxFragment();
						transaction.add(R.id.fl_container, cashboxFragment);
					} else {
						transaction.show(cashboxFragment);
					}
					break;
				case R.id.bt_double_screen_setting:
					bt_double_screen_setting.setSelected(true);
					bt_double_screen_setting.setTextColor(Color.parseColor("#00595C"));
					if (doubleScreenFragment == null) {
						doubleScreenFragment = new DoubleScreenFragment();
						transaction.add(R.id.fl_container, doubleScreenFragment);
					} else {
						transaction.show(doubleScreenFragment);
					}
					break;
				case R.id.bt_display_class:
					bt_display_class.setSelected(true);
					bt_display_class.setTextColor(Color.parseColor("#00595C"));
					if (displalyClassFragment == null) {
						displalyClassFragment = new DisplalyClassFragment();
						transaction.add(R.id.fl_container, displalyClassFragment);
					} else {
						transaction.show(displalyClassFragment);
					}
					break;
				case R.id.bt_category_show:
					btCategoryShow.setSelected(true);
					btCategoryShow.setTextColor(Color.parseColor("#00595C"));
					if (categoryShowFragment == null) {
						categoryShowFragment = new CategoryShowFragment();
						transaction.add(R.id.fl_container, categoryShowFragment);
					} else {
						transaction.show(categoryShowFragment);
					}
					break;
				case R.id.bt_pay_show:
					btPayShow.setSelected(true);
					btPayShow.setTextColor(Color.parseColor("#00595C"));
					if (payShowFragment == null) {
						payShowFragment = new PayShowFragment();
						transaction.add(R.id.fl_container, payShowFragment);
					} else {
						transaction.show(payShowFragment);
					}
					break;
				case R.id.bt_kitchen_setting_show:
					bt_kitchen_setting_show.setSelected(true);
					bt_kitchen_setting_show.setTextColor(Color.parseColor("#00595C"));
					if (kitchsetshowfragment == null) {
						kitchsetshowfragment = new KitchSetShowFragment();
						transaction.add(R.id.fl_container, kitchsetshowfragment);
					} else {
						transaction.show(kitchsetshowfragment);
					}
					break;
				case R.id.bt_bake_milk_show:
					btBakeMilkShow.setSelected(true);
					btBakeMilkShow.setTextColor(Color.parseColor("#00595C"));
					if (bakeMilkFragment == null) {
						bakeMilkFragment = new BakeMilkFragment();
						transaction.add(R.id.fl_container, bakeMilkFragment);
					} else {
						transaction.show(bakeMilkFragment);
					}
					break;
			}
			// A single commit applies the hides together with the show or add, so the switch
			// happens as one step.
			transaction.commit();
		}
	}

	/**
	 * Fragments that are still null or not attached are skipped, and only attached panels are
	 * hidden in the given transaction.
	 */
	public void hideAllFragment(FragmentTransaction transaction) {
		if (printTicketFragment != null && printTicketFragment.isAdded()) {
			transaction.hide(printTicketFragment);
		}
		if (communicateScaleFragment != null && communicateScaleFragment.isAdded()) {
			transaction.hide(communicateScaleFragment);
		}
		if (cashboxFragment != null && cashboxFragment.isAdded()) {
			transaction.hide(cashboxFragment);
		}
		if (doubleScreenFragment != null && doubleScreenFragment.isAdded()) {
			transaction.hide(doubleScreenFragment);
		}
		if (displalyClassFragment != null && displalyClassFragment.isAdded()) {
			transaction.hide(displalyClassFragment);
		}
		if (parmSettingFragment != null && parmSettingFragment.isAdded()) {
			transaction.hide(parmSettingFragment);
		}
		if (categoryShowFragment != null && categoryShowFragment.isAdded()) {
			transaction.hide(categoryShowFragment);
		}
		if (payShowFragment != null && payShowFragment.isAdded()) {
			transaction.hide(payShowFragment);
		}
		if (kitchsetshowfragment != null && kitchsetshowfragment.isAdded()) {
			transaction.hide(kitchsetshowfragment);
		}
		if (bakeMilkFragment != null && bakeMilkFragment.isAdded()) {
			transaction.hide(bakeMilkFragment);
		}
	}

	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so that analytics sees when this screen is in the
		// foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
