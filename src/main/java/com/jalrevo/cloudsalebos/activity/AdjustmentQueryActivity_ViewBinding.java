/*
 * Connects AdjustmentQueryActivity's fields and click handling to the views of its layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id under a root view and
 * writes it into the activity's fields. It gives nine clickable views a listener that forwards to
 * the activity's single onViewClicked(View). unbind reverses this: it nulls the activity's fields,
 * then detaches every listener kept in this object. The object is single-use, because unbind may
 * run only once.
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

public class AdjustmentQueryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects a second call.
   */
  private AdjustmentQueryActivity target;

  /**
   * These keep each click-bound view so unbind can remove its listener, including views such as
   * iv_back that have no matching field in the activity.
   */
  private View tvPersonView;
  private View tvCheckView;
  private View btPrinterView;
  private View btDelView;
  private View btUpdateView;
  private View ivBackView;
  private View btQueryView;
  private View ivCalendarStartView;
  private View ivCalendarEndView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set (for example by
   * setContentView) or the required lookups fail.
   */
  public AdjustmentQueryActivity_ViewBinding(AdjustmentQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of the wrong type throws at bind time,
   * with the quoted field or method description in the message, rather than leaving a null field.
   */
  public AdjustmentQueryActivity_ViewBinding(final AdjustmentQueryActivity target, View source) {
    this.target = target;

    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    // One local is reused for each view that is both a field and a click target, so the cast field
    // and the stored listener view are the same instance.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onViewClicked'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    tvPersonView = view;
    // The anonymous listener captures the final target. Every clickable view calls the same
    // onViewClicked, so the activity has to tell the views apart, for example by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are only assigned to fields and get no listener here.
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.rv_bill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rv_bill'", RecyclerView.class);
    target.rv_bill_info = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rv_bill_info'", RecyclerView.class);
    target.tv_all_qty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tv_all_qty'", TextView.class);
    target.tv_pc_num = Utils.findRequiredViewAsType(source, R.id.tv_pc_num, "field 'tv_pc_num'", TextView.class);
    target.tv_change_num = Utils.findRequiredViewAsType(source, R.id.tv_change_num, "field 'tv_change_num'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_get_num = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tv_get_num'", TextView.class);
    target.tv_change_num_title = Utils.findRequiredViewAsType(source, R.id.tv_change_num_title, "field 'tv_change_num_title'", TextView.class);
    target.tv_get_num_title = Utils.findRequiredViewAsType(source, R.id.tv_get_num_title, "field 'tv_get_num_title'", TextView.class);
    target.tv_ck_num_title = Utils.findRequiredViewAsType(source, R.id.tv_ck_num_title, "field 'tv_ck_num_title'", TextView.class);
    target.tv_rk_num = Utils.findRequiredViewAsType(source, R.id.tv_rk_num, "field 'tv_rk_num'", TextView.class);
    target.tv_rk_title = Utils.findRequiredViewAsType(source, R.id.tv_rk_title, "field 'tv_rk_title'", TextView.class);
    // bt_printer, bt_del and bt_update are both exposed as Button fields and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_printer, "field 'bt_printer' and method 'onViewClicked'");
    target.bt_printer = Utils.castView(view, R.id.bt_printer, "field 'bt_printer'", Button.class);
    btPrinterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'bt_del' and method 'onViewClicked'");
    target.bt_del = Utils.castView(view, R.id.bt_del, "field 'bt_del'", Button.class);
    btDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'bt_update' and method 'onViewClicked'");
    target.bt_update = Utils.castView(view, R.id.bt_update, "field 'bt_update'", Button.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view, and bt_query and both calendar icons below, are bound only for clicks, so the
    // activity gets no reference to them and unbind nulls no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "method 'onViewClicked'");
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onViewClicked'");
    ivCalendarStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onViewClicked'");
    ivCalendarEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdjustmentQueryActivity target = this.target;
    // A second unbind call reaches this throw because the previous call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets means any exception further on still leaves the
    // binding marked as cleared.
    this.target = null;

    // Dropping these references stops the activity holding on to its view tree after unbinding;
    // the activity must not touch these fields afterwards.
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
    target.tv_pc_num = null;
    target.tv_change_num = null;
    target.tv_all_money = null;
    target.tv_get_num = null;
    target.tv_change_num_title = null;
    target.tv_get_num_title = null;
    target.tv_ck_num_title = null;
    target.tv_rk_num = null;
    target.tv_rk_title = null;
    target.bt_printer = null;
    target.bt_del = null;
    target.bt_update = null;

    // The removed listeners each captured target, so clearing them stops the views keeping the
    // activity alive. These fields cannot be null here, since the constructor throws before
    // storing a missing view.
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    btPrinterView.setOnClickListener(null);
    btPrinterView = null;
    btDelView.setOnClickListener(null);
    btDelView = null;
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    ivCalendarStartView.setOnClickListener(null);
    ivCalendarStartView = null;
    ivCalendarEndView.setOnClickListener(null);
    ivCalendarEndView = null;
  }
}
