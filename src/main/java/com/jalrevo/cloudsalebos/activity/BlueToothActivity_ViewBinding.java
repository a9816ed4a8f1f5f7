/*
 * Binds the connect and get-weight views of BlueToothActivity only for clicks, forwarding both to
 * onViewClicked(View). The activity receives no field references, and unbind, allowed once, just
 * detaches the two listeners.
 */
package com.jalrevo.cloudsalebos.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class BlueToothActivity_ViewBinding implements Unbinder {
  private BlueToothActivity target;

  private View btConnectView;
  private View btGetWeightView;

  /**
   * Searches the window's decor view, so the layout must already be set.
   */
  public BlueToothActivity_ViewBinding(BlueToothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlueToothActivity_ViewBinding(final BlueToothActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id. Both views share one handler, so the
    // activity must tell them apart itself.
    view = Utils.findRequiredView(source, R.id.bt_connect, "method 'onViewClicked'");
    btConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_weight, "method 'onViewClicked'");
    btGetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlueToothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields to null here, since nothing was assigned to them during binding.
    this.target = null;


    btConnectView.setOnClickListener(null);
    btConnectView = null;
    btGetWeightView.setOnClickListener(null);
    btGetWeightView = null;
  }
}
