/*
 * Binds the purchase-change screen's views into the fields of a PurchaseInfoChangeActivity. Clicks
 * on the cancel, save and sign buttons, on the supplier, store and bill-type text views, and on
 * the close and start-calendar icons all go to onViewClicked. Each of those eight clickable views
 * is also stored here so that unbind can remove its listener. The close and calendar icons are
 * bound only for their clicks and have no field in the activity. Lookups throw when an id is
 * absent, and unbind throws IllegalStateException if it is called a second time.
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

public class PurchaseInfoChangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind nulls it to mark the bindings as cleared.
   */
  private PurchaseInfoChangeActivity target;

  /**
   * This field and the seven after it hold the clickable views only so that unbind can detach
   * their listeners.
   */
  private View view2131296379;

  private View view2131296481;

  private View view2131296495;

  private View view2131298427;

  private View view2131298411;

  private View view2131297958;

  private View view2131297072;

  private View view2131297052;

  public PurchaseInfoChangeActivity_ViewBinding(PurchaseInfoChangeActivity target) {
    // Uses the window's decor view as the search root, so all ids are looked up across the
    // activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseInfoChangeActivity_ViewBinding(final PurchaseInfoChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View, cast for the field, stored here, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClicked'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    view2131296379 = view;
    // The debouncing listener drops repeat clicks until its posted re-enable runs, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'bt_sign' and method 'onViewClicked'");
    target.bt_sign = Utils.castView(view, R.id.bt_sign, "field 'bt_sign'", Button.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step. They get no listener and are not
    // remembered here.
    target.tv_create_id = Utils.findRequiredViewAsType(source, R.id.tv_create_id, "field 'tv_create_id'", TextView.class);
    target.tv_create_bill_time = Utils.findRequiredViewAsType(source, R.id.tv_create_bill_time, "field 'tv_create_bill_time'", TextView.class);
    target.tv_create_bill_name = Utils.findRequiredViewAsType(source, R.id.tv_create_bill_name, "field 'tv_create_bill_name'", TextView.class);
    target.et_remak = Utils.findRequiredViewAsType(source, R.id.et_remak, "field 'et_remak'", EditText.class);
    target.cb_print = Utils.findRequiredViewAsType(source, R.id.cb_print, "field 'cb_print'", CheckBox.class);
    target.rv_change_info = Utils.findRequiredViewAsType(source, R.id.rv_change_info, "field 'rv_change_info'", RecyclerView.class);
    target.ll_supplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
    // The supplier, store and bill-type entries take clicks on their text views, not on the
    // surrounding rows or the arrow icons.
    view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tv_supplier' and method 'onViewClicked'");
    target.tv_supplier = Utils.castView(view, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    view2131298427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_supplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'iv_supplier'", ImageView.class);
    target.ll_member_birthday = Utils.findRequiredViewAsType(source, R.id.ll_member_birthday, "field 'll_member_birthday'", LinearLayout.class);
    target.ll_return_store = Utils.findRequiredViewAsType(source, R.id.ll_return_store, "field 'll_return_store'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tv_store' and method 'onViewClicked'");
    target.tv_store = Utils.castView(view, R.id.tv_store, "field 'tv_store'", TextView.class);
    view2131298411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    target.ll_billtype = Utils.findRequiredViewAsType(source, R.id.ll_billtype, "field 'll_billtype'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_billtype, "field 'tv_billtype' and method 'onViewClicked'");
    target.tv_billtype = Utils.castView(view, R.id.tv_billtype, "field 'tv_billtype'", TextView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_billtype = Utils.findRequiredViewAsType(source, R.id.iv_billtype, "field 'iv_billtype'", ImageView.class);
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    // The description names only the method, because no activity field receives this icon. The
    // view is still stored so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target and clearing this.target first makes a repeated unbind fail at the null
    // check.
    PurchaseInfoChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty activity fields are cleared here. The close and calendar icons never had
    // fields.
    target.bt_cancel = null;
    target.bt_save = null;
    target.bt_sign = null;
    target.tv_create_id = null;
    target.tv_create_bill_time = null;
    target.tv_create_bill_name = null;
    target.et_remak = null;
    target.cb_print = null;
    target.rv_change_info = null;
    target.ll_supplier = null;
    target.tv_supplier = null;
    target.iv_supplier = null;
    target.ll_member_birthday = null;
    target.ll_return_store = null;
    target.tv_store = null;
    target.iv_store = null;
    target.ll_billtype = null;
    target.tv_billtype = null;
    target.iv_billtype = null;
    target.et_sell_start_time = null;

    // Each of the eight stored views has its listener removed before the reference is dropped, so
    // none can call into the activity afterwards.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131298411.setOnClickListener(null);
    view2131298411 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
  }
}
