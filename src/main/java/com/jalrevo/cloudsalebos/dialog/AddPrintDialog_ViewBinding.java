/*
 * Wires AddPrintDialog to its layout with ButterKnife. The constructor finds the scheme-name
 * input, two text views, the label row and its icon, and stores them in the dialog's fields. It
 * also keeps every clicked view, so that unbind can detach the listeners before clearing those
 * fields. A binding can be unbound once only.
 */
package com.jalrevo.cloudsalebos.dialog;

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
 * Binds AddPrintDialog's views and sends clicks on close, cancel, confirm, the printer row and the
 * label-format row to onViewClicked.
 */
public class AddPrintDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AddPrintDialog target;

  /**
   * Clickable views are held here, even those with no dialog field, so that unbind can remove
   * their listeners.
   */
  private View view_bt_cancel;

  private View view_bt_confirm;

  private View view_iv_close;

  private View view_ll_print_name;

  private View view_ll_printer_lable;

  public AddPrintDialog_ViewBinding(AddPrintDialog target) {
    // Roots the lookups at the window's decor view, so the dialog's layout must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddPrintDialog_ViewBinding(final AddPrintDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another type; the quoted text only
    // names the field in that error.
    target.et_scheme_name = Utils.findRequiredViewAsType(source, R.id.et_scheme_name, "field 'et_scheme_name'", EditText.class);
    target.tv_print_name = Utils.findRequiredViewAsType(source, R.id.tv_print_name, "field 'tv_print_name'", TextView.class);
    target.tv_formate = Utils.findRequiredViewAsType(source, R.id.tv_formate, "field 'tv_formate'", TextView.class);
    // This row is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_printer_lable, "field 'll_printer_lable' and method 'onViewClicked'");
    target.ll_printer_lable = Utils.castView(view, R.id.ll_printer_lable, "field 'll_printer_lable'", LinearLayout.class);
    view_ll_printer_lable = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which has to tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.iv_printer_lable = Utils.findRequiredViewAsType(source, R.id.iv_printer_lable, "field 'iv_printer_lable'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    view_bt_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    view_bt_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_name, "method 'onViewClicked'");
    view_ll_print_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPrintDialog target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_scheme_name = null;
    target.tv_print_name = null;
    target.tv_formate = null;
    target.ll_printer_lable = null;
    target.iv_printer_lable = null;

    // The listeners are removed so the views no longer hold references back to the dialog.
    view_ll_printer_lable.setOnClickListener(null);
    view_ll_printer_lable = null;
    view_bt_cancel.setOnClickListener(null);
    view_bt_cancel = null;
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_ll_print_name.setOnClickListener(null);
    view_ll_print_name = null;
  }
}
