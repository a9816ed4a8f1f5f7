/*
 * Looks up the login screen's views in a root view and assigns them to LoginActivity's fields.
 * Sixteen of them get one debounced click handler that forwards to onViewClicked: the account
 * text, five action buttons and the ten digit buttons. Each clickable view is also kept in a field
 * here so that unbind can detach its listener. unbind clears all thirty-one activity fields and
 * those sixteen listeners, and may run only once.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Implements Unbinder, so the caller can release every view reference and listener through a
 * single unbind call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept untyped here, separate from the typed field on the activity, so
   * unbind can remove its listener after the activity field has already been nulled.
   */
  private View tvAccount;
  private View btLogin;
  private View btExist;
  private View btDelete;
  private View btAspiration;
  private View btBack;
  private View bt0;
  private View bt1;
  private View bt2;
  private View bt3;
  private View bt4;
  private View bt5;
  private View bt6;
  private View bt7;
  private View bt8;
  private View bt9;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a wrong view type throws at once, naming the
   * field in the message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused temporary for each clickable view, across its lookup, cast and listener setup.
    View view;
    // Views without a click handler are found and typed in one step.
    target.rv_keyboard = Utils.findRequiredViewAsType(source, R.id.rv_keyboard, "field 'rv_keyboard'", RecyclerView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_login_image, "field 'ivLoginImage'", ImageView.class);
    target.save_pwd = Utils.findRequiredViewAsType(source, R.id.save_pwd, "field 'save_pwd'", CheckBox.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.ll_down_ads = Utils.findRequiredViewAsType(source, R.id.ll_down_ads, "field 'll_down_ads'", LinearLayout.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    // Clickable views take two steps. The untyped view is found first so that it can both be cast
    // into the activity's field and be stored here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccount = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // run its next posted task, so a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, so onViewClicked must tell the sixteen sources
        // apart itself.
        target.onViewClicked(p0);
      }
    });
    // The login, exit, delete, aspiration and back buttons are bound the same way as the account
    // text.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exist, "field 'btExist' and method 'onViewClicked'");
    target.btExist = Utils.castView(view, R.id.bt_exist, "field 'btExist'", Button.class);
    btExist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    btDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field is named bt_aspiration while the local field is btAspiration; both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.bt_aspiration, "field 'bt_aspiration' and method 'onViewClicked'");
    target.bt_aspiration = Utils.castView(view, R.id.bt_aspiration, "field 'bt_aspiration'", Button.class);
    btAspiration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ten digit buttons bt_0 to bt_9 follow the same pattern, each with its own field so that
    // each listener can be removed.
    view = Utils.findRequiredView(source, R.id.bt_0, "field 'bt0' and method 'onViewClicked'");
    target.bt0 = Utils.castView(view, R.id.bt_0, "field 'bt0'", Button.class);
    bt0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt_1, "field 'bt1'", Button.class);
    bt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt_2, "field 'bt2'", Button.class);
    bt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = Utils.castView(view, R.id.bt_3, "field 'bt3'", Button.class);
    bt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = Utils.castView(view, R.id.bt_4, "field 'bt4'", Button.class);
    bt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = Utils.castView(view, R.id.bt_5, "field 'bt5'", Button.class);
    bt5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = Utils.castView(view, R.id.bt_6, "field 'bt6'", Button.class);
    bt6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "field 'bt7' and method 'onViewClicked'");
    target.bt7 = Utils.castView(view, R.id.bt_7, "field 'bt7'", Button.class);
    bt7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "field 'bt8' and method 'onViewClicked'");
    target.bt8 = Utils.castView(view, R.id.bt_8, "field 'bt8'", Button.class);
    bt8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_9 is the last clickable view; after it, every field that unbind reads has been set.
    view = Utils.findRequiredView(source, R.id.bt_9, "field 'bt9' and method 'onViewClicked'");
    target.bt9 = Utils.castView(view, R.id.bt_9, "field 'bt9'", Button.class);
    bt9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then removes and drops the sixteen listeners.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even if a later step throws.
    this.target = null;

    // All thirty-one activity fields are nulled, so the activity no longer keeps the views alive.
    target.rv_keyboard = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.etUser = null;
    target.etPassword = null;
    target.tvTips = null;
    target.ivLoginImage = null;
    target.btLogin = null;
    target.btExist = null;
    target.btDelete = null;
    target.btBack = null;
    target.bt0 = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.save_pwd = null;
    target.tvAccount = null;
    target.llTop = null;
    target.tvVersionName = null;
    target.tvVersionCode = null;
    target.bt_aspiration = null;
    target.ll_user_name = null;
    target.ll_password = null;
    target.ll_down_ads = null;
    target.tv_protocol = null;

    // The listeners hold the activity, so each one is removed and the local reference dropped.
    // These fields are non-null here because a finished constructor set all sixteen.
    tvAccount.setOnClickListener(null);
    tvAccount = null;
    btLogin.setOnClickListener(null);
    btLogin = null;
    btExist.setOnClickListener(null);
    btExist = null;
    btDelete.setOnClickListener(null);
    btDelete = null;
    btAspiration.setOnClickListener(null);
    btAspiration = null;
    btBack.setOnClickListener(null);
    btBack = null;
    bt0.setOnClickListener(null);
    bt0 = null;
    bt1.setOnClickListener(null);
    bt1 = null;
    bt2.setOnClickListener(null);
    bt2 = null;
    bt3.setOnClickListener(null);
    bt3 = null;
    bt4.setOnClickListener(null);
    bt4 = null;
    bt5.setOnClickListener(null);
    bt5 = null;
    bt6.setOnClickListener(null);
    bt6 = null;
    bt7.setOnClickListener(null);
    bt7 = null;
    bt8.setOnClickListener(null);
    bt8 = null;
    bt9.setOnClickListener(null);
    bt9 = null;
  }
}
