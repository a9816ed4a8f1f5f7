/*
 * Binds an UpdateDataDialog's views to its fields and click handling. The constructor finds six
 * required views by id under the source view and stores them on the dialog. Four of those views
 * get a debouncing click listener that forwards to target.onViewClicked. unbind may run only once:
 * it nulls the dialog fields and detaches those four listeners.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class UpdateDataDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private UpdateDataDialog target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. The two radio buttons
   * get no listener, so they have no such field.
   */
  private View ivCloseView;
  private View btUploadLogView;
  private View btCancelView;
  private View btSureView;

  public UpdateDataDialog_ViewBinding(UpdateDataDialog target) {
    // Uses the dialog window's decor view as the search root. The dialog's content must already
    // hold these ids, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDataDialog_ViewBinding(final UpdateDataDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description when the id is absent.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the dialog tells the buttons apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_upload_log, "field 'btUploadLog' and method 'onViewClicked'");
    target.btUploadLog = Utils.castView(view, R.id.bt_upload_log, "field 'btUploadLog'", Button.class);
    btUploadLogView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDataDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the resets, so the null check above rejects any later call.
    this.target = null;

    target.ivClose = null;
    target.rbNews = null;
    target.rbAll = null;
    target.btUploadLog = null;
    target.btCancel = null;
    target.btSure = null;

    // The anonymous listeners capture the target dialog, so removing them stops these views from
    // referencing it.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btUploadLogView.setOnClickListener(null);
    btUploadLogView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
