/*
 * Construct this once per inflated view, before the fragment uses its fields. Butter Knife's
 * lookups throw as soon as any of the five ids is missing or has the wrong widget type, so a
 * layout change fails at binding time. unbind may run only once. After it, the fragment's view
 * fields are null and the save button no longer calls back.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds CategoryShowFragment's views and forwards clicks to onViewClicked. unbind releases both.
 */
public class CategoryShowFragment_ViewBinding implements Unbinder {
  private CategoryShowFragment target;

  /**
   * Kept so unbind can detach the listener from the same button without looking it up again.
   */
  private View bt_saveView;

  public CategoryShowFragment_ViewBinding(final CategoryShowFragment target, View source) {
    this.target = target;

    View view;
    // The quoted strings only name the field in the exception raised when a view is missing.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rb_default, "field 'rbDefault'", RadioButton.class);
    target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
    target.cb_is_sell = Utils.findRequiredViewAsType(source, R.id.cb_is_sell, "field 'cb_is_sell'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    bt_saveView = view;
    // The debouncing listener drops clicks arriving too close together, so a quick double tap on
    // save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call hits the check above instead of nulling the fields
    // again.
    this.target = null;

    target.rvList = null;
    target.rbDefault = null;
    target.rbOpen = null;
    target.cb_is_sell = null;

    // Removing the listener drops the anonymous class's captured reference to target, letting the
    // fragment be collected.
    bt_saveView.setOnClickListener(null);
    bt_saveView = null;
  }
}
