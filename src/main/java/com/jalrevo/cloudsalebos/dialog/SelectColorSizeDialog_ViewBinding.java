/*
 * Wires a SelectColorSizeDialog to its layout with ButterKnife. The constructor finds each view by
 * id and stores it in the dialog's field. It also puts debouncing click listeners on the close,
 * sure and cancel views, and each of these calls the dialog's single onViewClicked with the
 * clicked view. The binding keeps its own references to those three clickable views so that unbind
 * can detach their listeners later. The constructor must run after the layout is inflated, and
 * unbind may run only once; after it, the dialog's view fields are null.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Connects SelectColorSizeDialog's fields to dialog_select_color_size; close, sure and cancel go to
 * onViewClicked.
 */
public class SelectColorSizeDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it also marks whether the bindings are
   * still live.
   */
  private SelectColorSizeDialog target;

  /**
   * Kept apart from the dialog's fields because unbind nulls those before it detaches the
   * listeners held here.
   */
  private View ivCloseView;
  private View btSureView;
  private View btCancelView;

  /**
   * Looks views up under the dialog window's decor view, so setContentView must come first.
   */
  public SelectColorSizeDialog_ViewBinding(SelectColorSizeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws IllegalStateException naming the field when the id is missing under
   * source, and castView throws when the view is another widget type, so a layout change shows up
   * here at bind time.
   */
  public SelectColorSizeDialog_ViewBinding(final SelectColorSizeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its pending reset has run, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
    target.rvColorSize = Utils.findRequiredViewAsType(source, R.id.rv_color_size, "field 'rvColorSize'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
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
    SelectColorSizeDialog target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvSellPrice = null;
    target.rvColorSize = null;
    target.btSure = null;
    target.btCancel = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views
    // stop referencing it.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
