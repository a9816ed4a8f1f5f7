/*
 * Binds the views of LabelOrderQueryActivity's layout to the activity's fields and routes clicks
 * on ten views to the activity's one onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id through ButterKnife's Utils, which throws if a
 * required view is missing or has the wrong type, so the layout must contain every id used here.
 * Each clicked view is also kept in a private field so unbind can detach its listener later. The
 * binding holds the activity until unbind runs, and a second unbind fails because target is by
 * then null.
 */
package com.jalrevo.cloudsalebos.label;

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

public class LabelOrderQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LabelOrderQueryActivity target;

  /**
   * The View fields below exist only so unbind can remove click listeners; the views that get a
   * listener but no activity field are held nowhere else.
   */
  private View view2131298217;

  private View view2131297442;

  private View view2131298479;

  private View view2131297966;

  private View view2131297438;

  private View view2131297046;

  private View view2131297052;

  private View view2131297051;

  private View view2131296470;

  private View view2131297112;

  /**
   * Searches from the window's decor view, so it has to be called after the activity's content
   * view is set, or the required lookups throw.
   */
  public LabelOrderQueryActivity_ViewBinding(LabelOrderQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor that contains these ids; the description strings given to
   * Utils are used only in the error message when a lookup or cast fails.
   */
  public LabelOrderQueryActivity_ViewBinding(final LabelOrderQueryActivity target, View source) {
    this.target = target;

    View view;
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    target.et_order_no = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'et_order_no'", EditText.class);
    target.ll_checker_container = Utils.findRequiredViewAsType(source, R.id.ll_checker_container, "field 'll_checker_container'", LinearLayout.class);
    target.iv_checker = Utils.findRequiredViewAsType(source, R.id.iv_checker, "field 'iv_checker'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_orderType, "field 'tv_orderType' and method 'onViewClicked'");
    target.tv_orderType = Utils.castView(view, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    view2131298217 = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the re-enable it posts to the main thread has run; the clicked view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_trade_list = Utils.findRequiredViewAsType(source, R.id.rv_trade_list, "field 'rv_trade_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_container, "field 'll_store_container' and method 'onViewClicked'");
    target.ll_store_container = Utils.castView(view, R.id.ll_store_container, "field 'll_store_container'", LinearLayout.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    target.tv_orderstore = Utils.findRequiredViewAsType(source, R.id.tv_orderstore, "field 'tv_orderstore'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_singName = Utils.findRequiredViewAsType(source, R.id.tv_singName, "field 'tv_singName'", TextView.class);
    target.tv_singTime = Utils.findRequiredViewAsType(source, R.id.tv_singTime, "field 'tv_singTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ture, "field 'tv_ture' and method 'onViewClicked'");
    target.tv_ture = Utils.castView(view, R.id.tv_ture, "field 'tv_ture'", TextView.class);
    view2131298479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_hsName = Utils.findRequiredViewAsType(source, R.id.tv_hsName, "field 'tv_hsName'", TextView.class);
    // Divider views are bound as plain View with no cast, so any view class at these ids is
    // accepted.
    target.line_hsName = Utils.findRequiredView(source, R.id.line_hsName, "field 'line_hsName'");
    target.tv_hscode = Utils.findRequiredViewAsType(source, R.id.tv_hscode, "field 'tv_hscode'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tvNull, "field 'tvNull'", TextView.class);
    target.line_hscode = Utils.findRequiredView(source, R.id.line_hscode, "field 'line_hscode'");
    target.line_store = Utils.findRequiredView(source, R.id.line_store, "field 'line_store'");
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onViewClicked'");
    target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only, so the description names just the method and
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297046 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onViewClicked'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orderno_close, "method 'onViewClicked'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches the activity from the binding and from its views; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // Target is copied to a local before the field is cleared so the lines below can still reach
    // the activity.
    LabelOrderQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled, so activity code that reads these fields after
    // unbind gets null.
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.et_order_no = null;
    target.ll_checker_container = null;
    target.iv_checker = null;
    target.tv_orderType = null;
    target.rv_trade_list = null;
    target.ll_store_container = null;
    target.iv_store = null;
    target.tv_orderstore = null;
    target.tv_store_name = null;
    target.tv_singName = null;
    target.tv_singTime = null;
    target.tv_ture = null;
    target.tv_cancel = null;
    target.tv_hsName = null;
    target.line_hsName = null;
    target.tv_hscode = null;
    target.tvNull = null;
    target.line_hscode = null;
    target.line_store = null;
    target.tv_order_state = null;
    target.iv_state = null;
    target.ll_state = null;

    // Each stored listener is removed before its reference is dropped; the listeners capture
    // target, so leaving them attached would keep the activity reachable from any view that
    // outlives it.
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131298479.setOnClickListener(null);
    view2131298479 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
  }
}
