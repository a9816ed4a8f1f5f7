/*
 * Connects a TakeOutOrderFragment to the views of an inflated layout and releases them again. The
 * constructor finds each view by id under source, casts it to the field's widget type and assigns
 * it to the fragment. Eleven views also get a debounced click listener that calls the fragment's
 * single onViewClicked with the clicked view. Those eleven are remembered in private fields, and
 * unbind, which may run only once, nulls all forty-five fragment fields and detaches the eleven
 * listeners.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class TakeOutOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind starts, and unbind uses its null value to reject a
   * second call.
   */
  private TakeOutOrderFragment target;

  /**
   * These views are kept only so unbind can detach their listeners. ivCalendarStartClick and
   * ivCalendarEndClick have no counterpart field on the fragment, so they hold the binding's only
   * reference to those icons.
   */
  private View rlAllClick;
  private View rlNewClick;
  private View rlAcceptedClick;
  private View rlCancelClick;
  private View rlRetreatClick;
  private View rlUrgeClick;
  private View rlFinishClick;
  private View btPrinteClick;
  private View btQueryClick;
  private View ivCalendarStartClick;
  private View ivCalendarEndClick;

  /**
   * Every lookup is required: a missing id or a view of another class makes Utils throw
   * IllegalStateException with a message quoting the description string. So the layout under
   * source must contain all ids bound below. Listeners are attached as the lookups proceed, so a
   * throw partway through leaves the listeners attached so far in place, with no binding returned
   * to remove them.
   */
  public TakeOutOrderFragment_ViewBinding(final TakeOutOrderFragment target, View source) {
    this.target = target;

    target.rv_pt_takeway = Utils.findRequiredViewAsType(source, R.id.rv_pt_takeway, "field 'rv_pt_takeway'", RecyclerView.class);
    target.rv_takeway_order = Utils.findRequiredViewAsType(source, R.id.rv_takeway_order, "field 'rv_takeway_order'", RecyclerView.class);
    View view;
    // Views that are both fields and click sources are fetched once untyped and cast for the
    // field. The same instance is kept for the listener and for unbind, and rl_all through
    // rl_finish all follow this pattern.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onViewClicked'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    rlAllClick = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // dispatched, so a fast double tap reaches onViewClicked once. All eleven listeners forward to
    // that same method, and the passed view is what distinguishes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new, "field 'rl_new' and method 'onViewClicked'");
    target.rl_new = Utils.castView(view, R.id.rl_new, "field 'rl_new'", RelativeLayout.class);
    rlNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accepted, "field 'rl_accepted' and method 'onViewClicked'");
    target.rl_accepted = Utils.castView(view, R.id.rl_accepted, "field 'rl_accepted'", RelativeLayout.class);
    rlAcceptedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rl_cancel' and method 'onViewClicked'");
    target.rl_cancel = Utils.castView(view, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    rlCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_retreat, "field 'rl_retreat' and method 'onViewClicked'");
    target.rl_retreat = Utils.castView(view, R.id.rl_retreat, "field 'rl_retreat'", RelativeLayout.class);
    rlRetreatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_urge, "field 'rl_urge' and method 'onViewClicked'");
    target.rl_urge = Utils.castView(view, R.id.rl_urge, "field 'rl_urge'", RelativeLayout.class);
    rlUrgeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onViewClicked'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_all through tv_finish and tv_str_all through tv_str_finish are seven pairs of text views
    // bound as fields only. None of them gets a listener in this class.
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.tv_accepted = Utils.findRequiredViewAsType(source, R.id.tv_accepted, "field 'tv_accepted'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_retreat = Utils.findRequiredViewAsType(source, R.id.tv_retreat, "field 'tv_retreat'", TextView.class);
    target.tv_urge = Utils.findRequiredViewAsType(source, R.id.tv_urge, "field 'tv_urge'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_str_all = Utils.findRequiredViewAsType(source, R.id.tv_str_all, "field 'tv_str_all'", TextView.class);
    target.tv_str_new = Utils.findRequiredViewAsType(source, R.id.tv_str_new, "field 'tv_str_new'", TextView.class);
    target.tv_str_accepted = Utils.findRequiredViewAsType(source, R.id.tv_str_accepted, "field 'tv_str_accepted'", TextView.class);
    target.tv_str_cancel = Utils.findRequiredViewAsType(source, R.id.tv_str_cancel, "field 'tv_str_cancel'", TextView.class);
    target.tv_str_retreat = Utils.findRequiredViewAsType(source, R.id.tv_str_retreat, "field 'tv_str_retreat'", TextView.class);
    target.tv_str_urge = Utils.findRequiredViewAsType(source, R.id.tv_str_urge, "field 'tv_str_urge'", TextView.class);
    target.tv_str_finish = Utils.findRequiredViewAsType(source, R.id.tv_str_finish, "field 'tv_str_finish'", TextView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_flow = Utils.findRequiredViewAsType(source, R.id.tv_order_flow, "field 'tv_order_flow'", TextView.class);
    // ry_product_list is bound as a plain RecyclerView, like rv_pt_takeway and rv_takeway_order.
    // The binding attaches neither an adapter nor a layout manager to any of the three.
    target.ry_product_list = Utils.findRequiredViewAsType(source, R.id.ry_product_list, "field 'ry_product_list'", RecyclerView.class);
    target.tv_meal_money = Utils.findRequiredViewAsType(source, R.id.tv_meal_money, "field 'tv_meal_money'", TextView.class);
    target.tv_dispatching_money = Utils.findRequiredViewAsType(source, R.id.tv_dispatching_money, "field 'tv_dispatching_money'", TextView.class);
    target.tv_pt_discounts_money = Utils.findRequiredViewAsType(source, R.id.tv_pt_discounts_money, "field 'tv_pt_discounts_money'", TextView.class);
    target.tv_dp_discounts_money = Utils.findRequiredViewAsType(source, R.id.tv_dp_discounts_money, "field 'tv_dp_discounts_money'", TextView.class);
    target.tv_practical_money = Utils.findRequiredViewAsType(source, R.id.tv_practical_money, "field 'tv_practical_money'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_memo_info = Utils.findRequiredViewAsType(source, R.id.tv_memo_info, "field 'tv_memo_info'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // bt_printe's click goes to the shared onViewClicked like the layouts above, not to a
    // dedicated method.
    view = Utils.findRequiredView(source, R.id.bt_printe, "field 'bt_printe' and method 'onViewClicked'");
    target.bt_printe = Utils.castView(view, R.id.bt_printe, "field 'bt_printe'", Button.class);
    btPrinteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three switches are bound without any listener here. Toggling them triggers nothing from
    // this binding, and unbind only nulls their fields.
    target.sw_auto_accept = Utils.findRequiredViewAsType(source, R.id.sw_auto_accept, "field 'sw_auto_accept'", Switch.class);
    target.sw_auto_printe = Utils.findRequiredViewAsType(source, R.id.sw_auto_printe, "field 'sw_auto_printe'", Switch.class);
    target.sw_shoop_status = Utils.findRequiredViewAsType(source, R.id.sw_shoop_status, "field 'sw_shoop_status'", Switch.class);
    // These lookups are scoped to this fragment's own source, so resource ids reused in other
    // layouts do not conflict with them.
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    // bt_query also forwards to onViewClicked, so the fragment's handler receives the query,
    // print, calendar and layout clicks through one entry point.
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    btQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar icons are bound for their click only. The description names just the method
    // because no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onViewClicked'");
    ivCalendarStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onViewClicked'");
    ivCalendarEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first means a second unbind throws rather
    // than touching views that were already released.
    TakeOutOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-five fields assigned in the constructor are nulled here, so the fragment can
    // outlive its view hierarchy without holding onto it. A field added to the constructor needs a
    // matching line here.
    target.rv_pt_takeway = null;
    target.rv_takeway_order = null;
    target.rl_all = null;
    target.rl_new = null;
    target.rl_accepted = null;
    target.rl_cancel = null;
    target.rl_retreat = null;
    target.rl_urge = null;
    target.rl_finish = null;
    target.tv_all = null;
    target.tv_new = null;
    target.tv_accepted = null;
    target.tv_cancel = null;
    target.tv_retreat = null;
    target.tv_urge = null;
    target.tv_finish = null;
    target.tv_str_all = null;
    target.tv_str_new = null;
    target.tv_str_accepted = null;
    target.tv_str_cancel = null;
    target.tv_str_retreat = null;
    target.tv_str_urge = null;
    target.tv_str_finish = null;
    target.tv_order_title = null;
    target.tv_order_time = null;
    target.tv_order_flow = null;
    target.ry_product_list = null;
    target.tv_meal_money = null;
    target.tv_dispatching_money = null;
    target.tv_pt_discounts_money = null;
    target.tv_dp_discounts_money = null;
    target.tv_practical_money = null;
    target.tv_pay_way = null;
    target.tv_memo_info = null;
    target.tv_address = null;
    target.tv_actual_payment = null;
    target.tv_user_name = null;
    target.bt_printe = null;
    target.sw_auto_accept = null;
    target.sw_auto_printe = null;
    target.sw_shoop_status = null;
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.ll_date = null;
    target.bt_query = null;

    // Each of the eleven remembered views drops its listener, which would otherwise keep the
    // fragment reachable from the view through the anonymous class. None of them can be null here,
    // because a constructed binding has assigned all eleven.
    rlAllClick.setOnClickListener(null);
    rlAllClick = null;
    rlNewClick.setOnClickListener(null);
    rlNewClick = null;
    rlAcceptedClick.setOnClickListener(null);
    rlAcceptedClick = null;
    rlCancelClick.setOnClickListener(null);
    rlCancelClick = null;
    rlRetreatClick.setOnClickListener(null);
    rlRetreatClick = null;
    rlUrgeClick.setOnClickListener(null);
    rlUrgeClick = null;
    rlFinishClick.setOnClickListener(null);
    rlFinishClick = null;
    btPrinteClick.setOnClickListener(null);
    btPrinteClick = null;
    btQueryClick.setOnClickListener(null);
    btQueryClick = null;
    ivCalendarStartClick.setOnClickListener(null);
    ivCalendarStartClick = null;
    ivCalendarEndClick.setOnClickListener(null);
    ivCalendarEndClick = null;
  }
}
