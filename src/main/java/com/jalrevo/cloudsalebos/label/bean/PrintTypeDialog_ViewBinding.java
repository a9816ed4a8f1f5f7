/*
 * Connects PrintTypeDialog to its layout. It looks up the grid by id and stores it in the dialog's
 * printtypeList field. Clicks on the close, confirm and cancel views all go to the dialog's single
 * onViewClicked, which tells them apart by id. The view references are kept so that unbind can
 * detach the listeners and clear the field.
 */
package com.jalrevo.cloudsalebos.label.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class PrintTypeDialog_ViewBinding implements Unbinder {
  private PrintTypeDialog target;

  private View ivCloseView;
  private View btConfirmView;
  private View btCancelView;

  public PrintTypeDialog_ViewBinding(PrintTypeDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PrintTypeDialog_ViewBinding(final PrintTypeDialog target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout, and the message names the field being bound.
    target.printtypeList = Utils.findRequiredViewAsType(source, R.id.printtypeList, "field 'printtypeList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener ignores further clicks until the main thread handles its next
    // message, so a quick double tap on a button runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintTypeDialog target = this.target;
    // A second unbind throws. The target is cleared before the views, so the binding stops holding
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.printtypeList = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
