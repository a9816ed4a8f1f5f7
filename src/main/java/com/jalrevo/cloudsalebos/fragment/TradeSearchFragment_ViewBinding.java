/*
 * Binds the views of the trade search fragment's layout into the fragment's fields through
 * ButterKnife, and routes clicks on seven of those views to the fragment. The constructor looks up
 * every view in the given root view, assigns the typed references and attaches a debounced click
 * listener to the clickable ones. It also keeps its own references to those clickable views.
 * unbind then nulls every fragment field and detaches those listeners, and it may run only once
 * per binding.
 */
package com.jalrevo.cloudsalebos.fragment;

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

public class TradeSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value here marks the binding as already released.
   */
  private TradeSearchFragment target;

  /**
   * Kept separately from the fragment's fields so that unbind can still reach these views to
   * remove their listeners after the fragment fields have been nulled.
   */
  private View ivCalendarStartView;
  private View ivCalendarEndView;
  private View tvCheckerView;
  private View ivSelectCheckerView;
  private View btQueryView;
  private View ivInputSalenoView;
  private View btReprintView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so a
   * layout without any of these views fails here rather than at first use.
   */
  public TradeSearchFragment_ViewBinding(final TradeSearchFragment target, View source) {
    this.target = target;

    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    // The view is fetched once untyped and then cast, so the same instance serves both the typed
    // fragment field and the click listener kept in ivCalendarStartView.
    View view = Utils.findRequiredView(source, R.id.iv_calendar_start, "field 'iv_calendar_start' and method 'onViewClicked'");
    target.iv_calendar_start = Utils.castView(view, R.id.iv_calendar_start, "field 'iv_calendar_start'", ImageView.class);
    ivCalendarStartView = view;
    // The anonymous listener captures the final target, and all seven clickable views call the
    // same onViewClicked, so the fragment must tell them apart by the id of p0;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "field 'iv_calendar_end' and method 'onViewClicked'");
    target.iv_calendar_end = Utils.castView(view, R.id.iv_calendar_end, "field 'iv_calendar_end'", ImageView.class);
    ivCalendarEndView = view;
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
    // The field name iv_select_checkder differs from the id iv_select_checker; the quoted string
    // is used only in lookup failure messages.
    view = Utils.findRequiredView(source, R.id.iv_select_checker, "field 'iv_select_checkder' and method 'onViewClicked'");
    target.iv_select_checkder = Utils.castView(view, R.id.iv_select_checker, "field 'iv_select_checkder'", ImageView.class);
    ivSelectCheckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_input_saleno is a plain field with no listener, unlike its neighbour iv_input_saleno,
    // which takes clicks.
    target.et_input_saleno = Utils.findRequiredViewAsType(source, R.id.et_input_saleno, "field 'et_input_saleno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_input_saleno, "field 'iv_input_saleno' and method 'onViewClicked'");
    target.iv_input_saleno = Utils.castView(view, R.id.iv_input_saleno, "field 'iv_input_saleno'", ImageView.class);
    ivInputSalenoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reprint, "field 'bt_reprint' and method 'onViewClicked'");
    target.bt_reprint = Utils.castView(view, R.id.bt_reprint, "field 'bt_reprint'", Button.class);
    btReprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_checker_container = Utils.findRequiredViewAsType(source, R.id.ll_checker_container, "field 'll_checker_container'", LinearLayout.class);
    target.rv_trade_list = Utils.findRequiredViewAsType(source, R.id.rv_trade_list, "field 'rv_trade_list'", RecyclerView.class);
    target.rv_order_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_list, "field 'rv_order_detail_list'", RecyclerView.class);
    target.rv_payway_list = Utils.findRequiredViewAsType(source, R.id.rv_payway_list, "field 'rv_payway_list'", RecyclerView.class);
    target.tv_total_sale_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_sale_amount, "field 'tv_total_sale_amount'", TextView.class);
    target.tv_color_title = Utils.findRequiredViewAsType(source, R.id.tv_color_title, "field 'tv_color_title'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view_line_color = Utils.findRequiredView(source, R.id.view_line_color, "field 'view_line_color'");
    target.tv_size_title = Utils.findRequiredViewAsType(source, R.id.tv_size_title, "field 'tv_size_title'", TextView.class);
    target.view_line_size = Utils.findRequiredView(source, R.id.view_line_size, "field 'view_line_size'");
  }

  /**
   * Must be called at most once, after the fragment is done with its views; afterwards the
   * fragment's view fields are null.
   */
  @Override
  public void unbind() {
    TradeSearchFragment target = this.target;
    // Reading this.target into a local and then nulling the field makes a second unbind throw
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.iv_calendar_start = null;
    target.iv_calendar_end = null;
    target.tv_checker = null;
    target.iv_select_checkder = null;
    target.bt_query = null;
    target.et_input_saleno = null;
    target.iv_input_saleno = null;
    target.bt_reprint = null;
    target.ll_checker_container = null;
    target.rv_trade_list = null;
    target.rv_order_detail_list = null;
    target.rv_payway_list = null;
    target.tv_total_sale_amount = null;
    target.tv_color_title = null;
    target.view_line_color = null;
    target.tv_size_title = null;
    target.view_line_size = null;

    // Removing each listener drops the link from the view to the anonymous listener and, through
    // it, to the fragment, so the views no longer keep the fragment reachable.
    ivCalendarStartView.setOnClickListener(null);
    ivCalendarStartView = null;
    ivCalendarEndView.setOnClickListener(null);
    ivCalendarEndView = null;
    tvCheckerView.setOnClickListener(null);
    tvCheckerView = null;
    ivSelectCheckerView.setOnClickListener(null);
    ivSelectCheckerView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    ivInputSalenoView.setOnClickListener(null);
    ivInputSalenoView = null;
    btReprintView.setOnClickListener(null);
    btReprintView = null;
  }
}
