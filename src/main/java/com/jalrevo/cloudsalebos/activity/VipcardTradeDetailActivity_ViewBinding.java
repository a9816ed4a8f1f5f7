/*
 * Binds the views of a trade-detail activity's layout to the activity's fields and sends their
 * clicks to one handler, using ButterKnife's runtime helpers. The constructor looks up each
 * required view by resource id, casts it where a field receives it, and keeps each clickable view
 * in a private field so its listener can be removed later. Every click listener calls the same
 * target.onViewClicked, so that method must tell the views apart by id. unbind() undoes the work
 * once: it nulls the activity's view fields, then detaches each stored listener.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Implements Unbinder so the owning activity can hold this object and release the bindings when it
 * is torn down.
 */
public class VipcardTradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null here means the bindings are already
   * released, and a second unbind() then throws.
   */
  private VipcardTradeDetailActivity target;

  /**
   * Each of these eighteen fields keeps a view that received a click listener, so unbind() can
   * detach it even where the activity has no field for that view.
   */
  private View tvStoreView;
  private View tvOperateTypeView;
  private View ivOperateTypeView;
  private View ivStoreView;
  private View ivCheckerView;
  private View ivSaleTypeView;
  private View ivProductTypeView;
  private View ivStatisticsWayView;
  private View tvCheckerView;
  private View tvSaleTypeView;
  private View tvStatisticsWayView;
  private View tvProductTypeView;
  private View ivMemberCloseView;
  private View ivCalendarStartView;
  private View ivCalendarEndView;
  private View ivBackView;
  private View btQueryView;
  private View btBackView;

  /**
   * Uses the window's decor view as the search root, so every id below must appear somewhere in
   * the activity's content.
   */
  public VipcardTradeDetailActivity_ViewBinding(VipcardTradeDetailActivity target) {
    // Delegates to the two-argument constructor, which does all binding; this form needs the
    // activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or a view of the wrong class, makes the Utils lookups throw an
   * IllegalStateException whose text includes the quoted description, so the layout must contain
   * every id used here.
   */
  public VipcardTradeDetailActivity_ViewBinding(final VipcardTradeDetailActivity target,
      View source) {
    this.target = target;

    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    target.et_member_info = Utils.findRequiredViewAsType(source, R.id.et_member_info, "field 'et_member_info'", EditText.class);
    // The local variable view is reused for each clicked view; the value stored in the matching
    // field and the listener must both come from the same lookup.
    View view = Utils.findRequiredView(source, R.id.tv_store, "field 'tv_store' and method 'onViewClicked'");
    target.tv_store = Utils.castView(view, R.id.tv_store, "field 'tv_store'", TextView.class);
    tvStoreView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap on one of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the final target, so the view holds a reference to the
        // activity until unbind() removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate_type, "field 'tv_operate_type' and method 'onViewClicked'");
    target.tv_operate_type = Utils.castView(view, R.id.tv_operate_type, "field 'tv_operate_type'", TextView.class);
    tvOperateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_operate_type, "field 'iv_operate_type' and method 'onViewClicked'");
    target.iv_operate_type = Utils.castView(view, R.id.iv_operate_type, "field 'iv_operate_type'", ImageView.class);
    ivOperateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers are bound without listeners, so clicks on them are not routed through this class.
    target.ll_store_container = Utils.findRequiredViewAsType(source, R.id.ll_store_container, "field 'll_store_container'", LinearLayout.class);
    target.ll_checker_container = Utils.findRequiredViewAsType(source, R.id.ll_checker_container, "field 'll_checker_container'", LinearLayout.class);
    target.ll_sale_type_container = Utils.findRequiredViewAsType(source, R.id.ll_sale_type_container, "field 'll_sale_type_container'", LinearLayout.class);
    target.ll_statistics_container = Utils.findRequiredViewAsType(source, R.id.ll_statistics_container, "field 'll_statistics_container'", LinearLayout.class);
    target.ll_product_sort_container = Utils.findRequiredViewAsType(source, R.id.ll_product_sort_container, "field 'll_product_sort_container'", LinearLayout.class);
    target.ll_operate_type_container = Utils.findRequiredViewAsType(source, R.id.ll_operate_type_container, "field 'll_operate_type_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'iv_store' and method 'onViewClicked'");
    target.iv_store = Utils.castView(view, R.id.iv_store, "field 'iv_store'", ImageView.class);
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checker, "field 'iv_checker' and method 'onViewClicked'");
    target.iv_checker = Utils.castView(view, R.id.iv_checker, "field 'iv_checker'", ImageView.class);
    ivCheckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sale_type, "field 'iv_sale_type' and method 'onViewClicked'");
    target.iv_sale_type = Utils.castView(view, R.id.iv_sale_type, "field 'iv_sale_type'", ImageView.class);
    ivSaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_type, "field 'iv_product_type' and method 'onViewClicked'");
    target.iv_product_type = Utils.castView(view, R.id.iv_product_type, "field 'iv_product_type'", ImageView.class);
    ivProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_statistics_way, "field 'iv_statistics_way' and method 'onViewClicked'");
    target.iv_statistics_way = Utils.castView(view, R.id.iv_statistics_way, "field 'iv_statistics_way'", ImageView.class);
    ivStatisticsWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checker, "field 'tv_checker' and method 'onViewClicked'");
    target.tv_checker = Utils.castView(view, R.id.tv_checker, "field 'tv_checker'", TextView.class);
    tvCheckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_type, "field 'tv_sale_type' and method 'onViewClicked'");
    target.tv_sale_type = Utils.castView(view, R.id.tv_sale_type, "field 'tv_sale_type'", TextView.class);
    tvSaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistics_way, "field 'tv_statistics_way' and method 'onViewClicked'");
    target.tv_statistics_way = Utils.castView(view, R.id.tv_statistics_way, "field 'tv_statistics_way'", TextView.class);
    tvStatisticsWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'tv_product_type' and method 'onViewClicked'");
    target.tv_product_type = Utils.castView(view, R.id.tv_product_type, "field 'tv_product_type'", TextView.class);
    tvProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the total-amount text are only bound here; filling the list and the total is
    // left to the activity.
    target.rv_trade_list = Utils.findRequiredViewAsType(source, R.id.rv_trade_list, "field 'rv_trade_list'", RecyclerView.class);
    target.tv_total_sale_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_sale_amount, "field 'tv_total_sale_amount'", TextView.class);
    // The view that clears member information follows the same pattern: field, kept reference, and
    // a listener that reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_member_close, "field 'iv_member_close' and method 'onViewClicked'");
    target.iv_member_close = Utils.castView(view, R.id.iv_member_close, "field 'iv_member_close'", ImageView.class);
    ivMemberCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail and gather layouts are bound without click handling.
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_gather = Utils.findRequiredViewAsType(source, R.id.ll_gather, "field 'll_gather'", LinearLayout.class);
    // The calendar icons are found by id but never cast or stored on the activity; the private
    // field is the only reference this class keeps, which unbind() needs to detach the listener.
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
    // The back icon, query button and back button also exist only as click sources, and each sends
    // its click through onViewClicked, which must therefore handle their ids too.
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
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after construction has finished, since every private view field
   * is dereferenced without a null check.
   */
  @Override
  public void unbind() {
    VipcardTradeDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields are, so a failure partway through still
    // leaves this binding marked as released.
    this.target = null;

    // Nulling the activity's fields drops its references to views from the released layout;
    // reading these fields after unbind() yields null.
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.et_member_info = null;
    target.tv_store = null;
    target.tv_operate_type = null;
    target.iv_operate_type = null;
    target.ll_store_container = null;
    target.ll_checker_container = null;
    target.ll_sale_type_container = null;
    target.ll_statistics_container = null;
    target.ll_product_sort_container = null;
    target.ll_operate_type_container = null;
    target.iv_store = null;
    target.iv_checker = null;
    target.iv_sale_type = null;
    target.iv_product_type = null;
    target.iv_statistics_way = null;
    target.tv_checker = null;
    target.tv_sale_type = null;
    target.tv_statistics_way = null;
    target.tv_product_type = null;
    target.rv_trade_list = null;
    target.tv_total_sale_amount = null;
    target.iv_member_close = null;
    target.ll_detail = null;
    target.ll_gather = null;

    // Removing each listener breaks the view-to-activity link the anonymous classes created; only
    // nulling the field would leave the listener in place on the view.
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
    tvOperateTypeView.setOnClickListener(null);
    tvOperateTypeView = null;
    ivOperateTypeView.setOnClickListener(null);
    ivOperateTypeView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    ivCheckerView.setOnClickListener(null);
    ivCheckerView = null;
    ivSaleTypeView.setOnClickListener(null);
    ivSaleTypeView = null;
    ivProductTypeView.setOnClickListener(null);
    ivProductTypeView = null;
    ivStatisticsWayView.setOnClickListener(null);
    ivStatisticsWayView = null;
    tvCheckerView.setOnClickListener(null);
    tvCheckerView = null;
    tvSaleTypeView.setOnClickListener(null);
    tvSaleTypeView = null;
    tvStatisticsWayView.setOnClickListener(null);
    tvStatisticsWayView = null;
    tvProductTypeView.setOnClickListener(null);
    tvProductTypeView = null;
    ivMemberCloseView.setOnClickListener(null);
    ivMemberCloseView = null;
    // The five views bound only for clicks are detached here as well, because the activity has no
    // field of its own through which they could be released.
    ivCalendarStartView.setOnClickListener(null);
    ivCalendarStartView = null;
    ivCalendarEndView.setOnClickListener(null);
    ivCalendarEndView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    btBackView.setOnClickListener(null);
    // After this line every reference this object held is null, so it keeps neither the activity
    // nor any of its views alive.
    btBackView = null;
  }
}
