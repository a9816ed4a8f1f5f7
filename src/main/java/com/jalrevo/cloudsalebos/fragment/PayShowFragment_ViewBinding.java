/*
 * The constructor needs rv_list, bt_save and bt_default in the source view. Only the first two are
 * stored on the fragment, while bt_default is kept here just so its listener can be removed later.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds PayShowFragment's views and forwards clicks to onViewClicked. unbind releases both.
 */
public class PayShowFragment_ViewBinding implements Unbinder {
  private PayShowFragment target;

  private View bt_saveView;
  private View bt_defaultView;

  public PayShowFragment_ViewBinding(final PayShowFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    bt_saveView = view;
    // A DebouncingOnClickListener drops clicks that arrive right after one was delivered, so a
    // quick double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_default has no fragment field. Its view is held here only so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_default, "method 'onViewClicked'");
    bt_defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayShowFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btSave = null;

    bt_saveView.setOnClickListener(null);
    bt_saveView = null;
    bt_defaultView.setOnClickListener(null);
    bt_defaultView = null;
  }
}
