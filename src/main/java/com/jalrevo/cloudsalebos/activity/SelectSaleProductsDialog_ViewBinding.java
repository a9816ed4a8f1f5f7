/*
 * Wires the views of SelectSaleProductsDialog to its fields and its click handler. The constructor
 * looks up each required view under a root view and stores the product list, the two date fields,
 * the quantity field and the check box into the dialog. Clicks from seven views are routed to the
 * dialog's single onClickView method. The clickable views are also kept here so that unbind can
 * detach their listeners and clear the dialog's fields, and unbind may succeed only once for each
 * binding.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class SelectSaleProductsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private SelectSaleProductsDialog target;

  private View cbCheckView;
  private View ivCalendarStartView;
  private View ivCalendarEndView;
  private View btQueryView;
  private View btConfirmView;
  private View btCancelView;
  private View ivCloseView;

  /**
   * Uses the dialog window's decor view as the lookup root, so the dialog's layout must already be
   * in place before this binding is created.
   */
  public SelectSaleProductsDialog_ViewBinding(SelectSaleProductsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSaleProductsDialog_ViewBinding(final SelectSaleProductsDialog target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under the source view or the view has a
    // different type, so a layout that drops one of these ids fails here at binding time.
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    target.et_qty = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'et_qty'", EditText.class);
    View view;
    // The check box is both stored as a field and made clickable, so its view is fetched once and
    // then cast to CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'cb_check' and method 'onClickView'");
    target.cb_check = Utils.castView(view, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    cbCheckView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The remaining six views get no field in the dialog and are kept only so unbind can remove
    // their listeners; all of them share one handler, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onClickView'");
    ivCalendarStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onClickView'");
    ivCalendarEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "method 'onClickView'");
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickView'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSaleProductsDialog target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_product_list = null;
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.et_qty = null;
    target.cb_check = null;

    // Clearing each listener drops the anonymous listener's reference to the dialog, so the views
    // no longer keep the dialog reachable.
    cbCheckView.setOnClickListener(null);
    cbCheckView = null;
    ivCalendarStartView.setOnClickListener(null);
    ivCalendarStartView = null;
    ivCalendarEndView.setOnClickListener(null);
    ivCalendarEndView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
