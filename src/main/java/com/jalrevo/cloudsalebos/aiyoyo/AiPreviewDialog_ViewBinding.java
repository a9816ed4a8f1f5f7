/*
 * Binds AiPreviewDialog's image, layout, dot view and close button fields to views under a root
 * view. Clicks on close and confirm go to the dialog's onViewClicked. The binding keeps both
 * clickable views so that unbind can detach their listeners and null the dialog's fields. unbind
 * may run only once.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smart.yoyolib.view.DotView;

import com.jalrevo.cloudsalebos.R;

/**
 * Connects AiPreviewDialog's fields to ai_preview_dialog; confirm and close go to onViewClicked.
 */
public class AiPreviewDialog_ViewBinding implements Unbinder {
  private AiPreviewDialog target;

  private View btConfirmView;
  private View ivCloseView;

  /**
   * Looks views up under the dialog window's decor view, so setContentView must come first.
   */
  public AiPreviewDialog_ViewBinding(AiPreviewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiPreviewDialog_ViewBinding(final AiPreviewDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, and
    // names the field in the message.
    target.img_framelayout = Utils.findRequiredViewAsType(source, R.id.img_framelayout, "field 'img_framelayout'", ImageView.class);
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_preview, "field 'ConstraintLayout'", ConstraintLayout.class);
    target.DotView = Utils.findRequiredViewAsType(source, R.id.dot_view, "field 'DotView'", DotView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog has no field for confirm. The view is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiPreviewDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_framelayout = null;
    target.ConstraintLayout = null;
    target.DotView = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
