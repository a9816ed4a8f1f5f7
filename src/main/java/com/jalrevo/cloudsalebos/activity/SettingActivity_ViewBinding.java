/*
 * Generated binder for the settings screen. The constructor resolves eleven required views and
 * stores ten of them in SettingActivity fields. It attaches a debounced listener to all eleven
 * that forwards the click to onViewClicked. The view references are kept here so that unbind can
 * remove those listeners after clearing the activity's fields. Only the two-argument constructor
 * exists, so the caller must supply the root view to search.
 */
package com.jalrevo.cloudsalebos.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds SettingActivity's views and forwards clicks to onViewClicked. unbind releases both.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One reference per clickable view, including iv_back, which has no activity field; all of them
   * are nulled by unbind.
   */
  private View iv_backView;
  private View bt_param_settingView;
  private View bt_ticket_printView;
  private View bt_commu_scaleView;
  private View bt_cashboxView;
  private View bt_double_screen_settingView;
  private View bt_display_classView;
  private View bt_category_showView;
  private View bt_pay_showView;
  private View bt_kitchen_setting_showView;
  private View bt_bake_milk_showView;

  /**
   * target is final so the anonymous listeners can call it. Every findRequiredView throws if its
   * id is absent under source, so a layout missing any of these ids fails at bind time.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Method-only binding: the view is neither cast nor stored in the activity, so unbind has no
    // field to clear for it, only its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_param_setting, "field 'bt_param_setting' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a Button.
    target.bt_param_setting = Utils.castView(view, R.id.bt_param_setting, "field 'bt_param_setting'", Button.class);
    bt_param_settingView = view;
    // Every listener forwards to the same onViewClicked, which has to distinguish the buttons by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ticket_print, "field 'bt_ticket_print' and method 'onViewClicked'");
    target.bt_ticket_print = Utils.castView(view, R.id.bt_ticket_print, "field 'bt_ticket_print'", Button.class);
    bt_ticket_printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commu_scale, "field 'bt_commu_scale' and method 'onViewClicked'");
    target.bt_commu_scale = Utils.castView(view, R.id.bt_commu_scale, "field 'bt_commu_scale'", Button.class);
    bt_commu_scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cashbox, "field 'bt_cashbox' and method 'onViewClicked'");
    target.bt_cashbox = Utils.castView(view, R.id.bt_cashbox, "field 'bt_cashbox'", Button.class);
    bt_cashboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_double_screen_setting, "field 'bt_double_screen_setting' and method 'onViewClicked'");
    target.bt_double_screen_setting = Utils.castView(view, R.id.bt_double_screen_setting, "field 'bt_double_screen_setting'", Button.class);
    bt_double_screen_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_display_class, "field 'bt_display_class' and method 'onViewClicked'");
    target.bt_display_class = Utils.castView(view, R.id.bt_display_class, "field 'bt_display_class'", Button.class);
    bt_display_classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the field name (btCategoryShow) differs in style from the id (bt_category_show). The
    // description string appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_category_show, "field 'btCategoryShow' and method 'onViewClicked'");
    target.btCategoryShow = Utils.castView(view, R.id.bt_category_show, "field 'btCategoryShow'", Button.class);
    bt_category_showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay_show, "field 'btPayShow' and method 'onViewClicked'");
    target.btPayShow = Utils.castView(view, R.id.bt_pay_show, "field 'btPayShow'", Button.class);
    bt_pay_showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_kitchen_setting_show, "field 'bt_kitchen_setting_show' and method 'onViewClicked'");
    target.bt_kitchen_setting_show = Utils.castView(view, R.id.bt_kitchen_setting_show, "field 'bt_kitchen_setting_show'", Button.class);
    bt_kitchen_setting_showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bake_milk_show, "field 'btBakeMilkShow' and method 'onViewClicked'");
    target.btBakeMilkShow = Utils.castView(view, R.id.bt_bake_milk_show, "field 'btBakeMilkShow'", Button.class);
    bt_bake_milk_showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Ten fields are nulled here, matching the ten cast in the constructor.
    target.bt_param_setting = null;
    target.bt_ticket_print = null;
    target.bt_commu_scale = null;
    target.bt_cashbox = null;
    target.bt_double_screen_setting = null;
    target.bt_display_class = null;
    target.btCategoryShow = null;
    target.btPayShow = null;
    target.bt_kitchen_setting_show = null;
    target.btBakeMilkShow = null;

    // Listeners come off all eleven views so that none still references the activity through its
    // anonymous listener.
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    bt_param_settingView.setOnClickListener(null);
    bt_param_settingView = null;
    bt_ticket_printView.setOnClickListener(null);
    bt_ticket_printView = null;
    bt_commu_scaleView.setOnClickListener(null);
    bt_commu_scaleView = null;
    bt_cashboxView.setOnClickListener(null);
    bt_cashboxView = null;
    bt_double_screen_settingView.setOnClickListener(null);
    bt_double_screen_settingView = null;
    bt_display_classView.setOnClickListener(null);
    bt_display_classView = null;
    bt_category_showView.setOnClickListener(null);
    bt_category_showView = null;
    bt_pay_showView.setOnClickListener(null);
    bt_pay_showView = null;
    bt_kitchen_setting_showView.setOnClickListener(null);
    bt_kitchen_setting_showView = null;
    bt_bake_milk_showView.setOnClickListener(null);
    bt_bake_milk_showView = null;
  }
}
