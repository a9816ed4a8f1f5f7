/*
 * Finds each view of ReturnByWholeBillDialog's layout by id, assigns it to the matching field of
 * the dialog, and routes clicks from six of those views to the dialog's onViewClicked. The
 * constructor must run after the dialog's content view is set, because every lookup is required
 * and fails when an id is missing. The view references kept in this object exist so that unbind
 * can detach those six listeners. unbind then clears every bound field on the dialog, and it can
 * succeed only once.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds ReturnByWholeBillDialog's fields to the views of its layout and sends the listed clicks to onViewClicked.
 */
public class ReturnByWholeBillDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind sets it to null, which is how a second unbind is detected.
   */
  private ReturnByWholeBillDialog target;

  /**
   * Kept only so unbind can remove the click listeners. These are the same views that are also
   * stored in the dialog's fields.
   */
  private View btCancelView;
  private View cbAllView;
  private View tvSearchView;
  private View btByProductView;
  private View btByWholeView;
  private View ivCloseView;

  /**
   * Uses the window's decor view as the search root, so the whole dialog hierarchy is searched;
   * the dialog must already have a window.
   */
  public ReturnByWholeBillDialog_ViewBinding(ReturnByWholeBillDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnByWholeBillDialog_ViewBinding(final ReturnByWholeBillDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or wrongly typed view produces an error
    // that points at it.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Looked up once as a plain View, so the same object can be cast into the field and also keep
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", Button.class);
    tvSearchView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // released on a later main-thread pass, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views report to this one handler, which must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    target.etSaleNum = Utils.findRequiredViewAsType(source, R.id.et_sale_num, "field 'etSaleNum'", EditText.class);
    target.ivInputKey = Utils.findRequiredViewAsType(source, R.id.iv_input_key, "field 'ivInputKey'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBillDetail = Utils.findRequiredViewAsType(source, R.id.rv_bill_detail, "field 'rvBillDetail'", RecyclerView.class);
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_by_whole, "field 'btByWhole' and method 'onViewClicked'");
    target.btByWhole = Utils.castView(view, R.id.bt_by_whole, "field 'btByWhole'", Button.class);
    btByWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_by_product, "field 'btByProduct' and method 'onViewClicked'");
    target.btByProduct = Utils.castView(view, R.id.bt_by_product, "field 'btByProduct'", Button.class);
    btByProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // Views without click handling need no stored reference; they are only assigned here and set
    // to null in unbind.
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    ReturnByWholeBillDialog target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvSearch = null;
    target.etSaleNum = null;
    target.ivInputKey = null;
    target.ivClose = null;
    target.rvBill = null;
    target.llContent = null;
    target.tvSaleNum = null;
    target.cbAll = null;
    target.rvBillDetail = null;
    target.rvPayWay = null;
    target.tvMoney = null;
    target.btCancel = null;
    target.btByWhole = null;
    target.btByProduct = null;
    target.llDetail = null;
    target.hsv = null;

    // Removing the listeners drops the views' references back to this binding and, through it, to
    // the dialog. The stored views are then cleared as well.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btByProductView.setOnClickListener(null);
    btByProductView = null;
    btByWholeView.setOnClickListener(null);
    btByWholeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
