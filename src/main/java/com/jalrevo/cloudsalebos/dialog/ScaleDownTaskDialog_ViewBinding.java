/*
 * Binds ScaleDownTaskDialog's two buttons and its RecyclerView to the layout under a given root,
 * routing both buttons' debounced clicks to the dialog's onViewClicked, which tells them apart by
 * id. The button views are also kept here so unbind can detach their listeners after nulling the
 * dialog's three fields; a second unbind throws IllegalStateException.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class ScaleDownTaskDialog_ViewBinding implements Unbinder {
  private ScaleDownTaskDialog target;

  private View btnSaveView;

  private View btnDownView;

  public ScaleDownTaskDialog_ViewBinding(ScaleDownTaskDialog target) {
    // Searches the dialog window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class throws during construction; the RecyclerView is looked up
   * last, after both listeners are attached.
   */
  public ScaleDownTaskDialog_ViewBinding(final ScaleDownTaskDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save_task, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save_task, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onViewClicked'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_recycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle_task, "field 'rv_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScaleDownTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_save = null;
    target.btn_down = null;
    target.rv_recycle = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
  }
}
