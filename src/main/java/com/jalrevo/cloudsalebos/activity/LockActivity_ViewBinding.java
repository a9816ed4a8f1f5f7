/*
 * Connects LockActivity to its layout by looking up views by id: it writes the five view fields
 * directly and gives each of the fourteen buttons a debounced click listener that forwards to
 * onViewClicked. It must be built only after the activity's content view is set, because every
 * lookup requires the view to exist. unbind reverses all of this, first clearing the target, then
 * nulling the activity's fields and removing each button listener, and a second call throws.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class LockActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private LockActivity target;

  /**
   * Button references are kept only so that unbind can detach their listeners.
   */
  private View btExist;
  private View btLogin;
  private View bt7;
  private View bt8;
  private View bt9;
  private View btBack;
  private View bt4;
  private View bt5;
  private View bt6;
  private View btDelete;
  private View bt1;
  private View bt2;
  private View bt3;
  private View bt0;

  /**
   * Uses the window's decor view as the search root, which holds the layout only after
   * setContentView has run.
   */
  public LockActivity_ViewBinding(LockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted description names the field in that error.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rv_keyboard = Utils.findRequiredViewAsType(source, R.id.rv_keyboard, "field 'rv_keyboard'", RecyclerView.class);
    // Each button follows the same steps: find the view by id, store it for unbind, then attach a
    // listener that passes the clicked view to onViewClicked, which switches on its id.
    view = Utils.findRequiredView(source, R.id.bt_exist, "method 'onViewClicked'");
    btExist = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, so a double tap adds one digit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'onViewClicked'");
    bt7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'onViewClicked'");
    bt8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'onViewClicked'");
    bt9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'onViewClicked'");
    bt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'onViewClicked'");
    bt5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'onViewClicked'");
    bt6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'onViewClicked'");
    btDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'onViewClicked'");
    bt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'onViewClicked'");
    bt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'onViewClicked'");
    bt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'onViewClicked'");
    bt0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    // A second unbind on the same instance fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call hits the check above.
    this.target = null;

    target.tvAccount = null;
    target.etPassword = null;
    target.ll_password = null;
    target.tvTips = null;
    target.rv_keyboard = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    btExist.setOnClickListener(null);
    btExist = null;
    btLogin.setOnClickListener(null);
    btLogin = null;
    bt7.setOnClickListener(null);
    bt7 = null;
    bt8.setOnClickListener(null);
    bt8 = null;
    bt9.setOnClickListener(null);
    bt9 = null;
    btBack.setOnClickListener(null);
    btBack = null;
    bt4.setOnClickListener(null);
    bt4 = null;
    bt5.setOnClickListener(null);
    bt5 = null;
    bt6.setOnClickListener(null);
    bt6 = null;
    btDelete.setOnClickListener(null);
    btDelete = null;
    bt1.setOnClickListener(null);
    bt1 = null;
    bt2.setOnClickListener(null);
    bt2 = null;
    bt3.setOnClickListener(null);
    bt3 = null;
    bt0.setOnClickListener(null);
    bt0 = null;
  }
}
