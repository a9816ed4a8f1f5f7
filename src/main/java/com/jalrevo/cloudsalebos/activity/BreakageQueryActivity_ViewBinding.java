/*
 * Looks up each view that BreakageQueryActivity needs in the given root, assigns it to the
 * activity's fields, and wires nine views to one debounced click handler. unbind undoes all of
 * this and may run only once.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds BreakageQueryActivity's views to its fields and sends the clicks of the person and check
 * filters, the buttons, back and the two calendar icons to onViewClicked.
 */
public class BreakageQueryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to mark the binding as already released.
   */
  private BreakageQueryActivity target;

  /** Views with a click listener, kept so unbind() can detach them. */
  private View[] clickViews;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  public BreakageQueryActivity_ViewBinding(BreakageQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BreakageQueryActivity_ViewBinding(final BreakageQueryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type. The text names the field in that error.
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person' and method 'onViewClicked'", TextView.class);
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.rv_bill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rv_bill'", RecyclerView.class);
    target.rv_bill_info = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rv_bill_info'", RecyclerView.class);
    target.tv_all_qty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tv_all_qty'", TextView.class);
    // The field tv_all_money receives the view whose id is tv_all_amt.
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_amt, "field 'tv_all_money'", TextView.class);
    target.bt_printer = Utils.findRequiredViewAsType(source, R.id.bt_printer, "field 'bt_printer' and method 'onViewClicked'", Button.class);
    target.bt_del = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'bt_del' and method 'onViewClicked'", Button.class);
    target.bt_update = Utils.findRequiredViewAsType(source, R.id.bt_update, "field 'bt_update' and method 'onViewClicked'", Button.class);
    // Holds five bound fields plus four views used only for clicks. The array is kept so that
    // unbind can detach exactly these listeners.
    clickViews = new View[]{target.tv_person, target.tv_check, target.bt_printer, target.bt_del, target.bt_update,
        Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.bt_query, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // The debouncing listener drops further clicks on any bound view until the main thread has
      // run its next posted task, so a double tap runs the action once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All nine views call the same method with the clicked view, so that method must tell
          // them apart itself.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    BreakageQueryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.tv_person = null;
    target.iv_person = null;
    target.ll_person = null;
    target.iv_check = null;
    target.tv_check = null;
    target.ll_check = null;
    target.rv_bill = null;
    target.rv_bill_info = null;
    target.tv_all_qty = null;
    target.tv_all_money = null;
    target.bt_printer = null;
    target.bt_del = null;
    target.bt_update = null;

    // The listeners capture target, so they are removed to stop the views from referring back to
    // the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
