/*
 * Wires BarCodeScaleActivity to its layout: two buttons become activity fields, and those two
 * buttons plus a back icon forward clicks to onViewClicked(View). unbind, allowed once, clears the
 * fields and detaches the three listeners.
 */
package com.jalrevo.cloudsalebos.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class BarCodeScaleActivity_ViewBinding implements Unbinder {
  private BarCodeScaleActivity target;

  private View btBarcodeDowView;
  private View btBarcodeSettingView;
  private View ivBackView;

  /**
   * Uses the window's decor view as root, so the layout must already be set before binding.
   */
  public BarCodeScaleActivity_ViewBinding(BarCodeScaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarCodeScaleActivity_ViewBinding(final BarCodeScaleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a non-Button view throws here at bind time instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.bt_barcode_dow, "field 'bt_barcode_dow' and method 'onViewClicked'");
    target.bt_barcode_dow = Utils.castView(view, R.id.bt_barcode_dow, "field 'bt_barcode_dow'", Button.class);
    btBarcodeDowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_barcode_setting, "field 'bt_barcode_setting' and method 'onViewClicked'");
    target.bt_barcode_setting = Utils.castView(view, R.id.bt_barcode_setting, "field 'bt_barcode_setting'", Button.class);
    btBarcodeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for clicks; the activity gets no field for it, so only this
    // object holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarCodeScaleActivity target = this.target;
    // Calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_barcode_dow = null;
    target.bt_barcode_setting = null;

    // Removing the listeners releases their captured reference to the activity; each view is
    // non-null because construction would have thrown otherwise.
    btBarcodeDowView.setOnClickListener(null);
    btBarcodeDowView = null;
    btBarcodeSettingView.setOnClickListener(null);
    btBarcodeSettingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
