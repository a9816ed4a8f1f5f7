/*
 * Binds DoubleScreenFragment's two check boxes, two EditText fields and save button from an
 * inflated layout into the fragment's fields, and sends save-button taps to the fragment's
 * onViewClicked through a ButterKnife debouncing listener. The constructor does every lookup at
 * once, and unbind reverses the work and may run only once per binding.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class DoubleScreenFragment_ViewBinding implements Unbinder {
  private DoubleScreenFragment target;

  /**
   * Held apart from the fragment's bt_save field so that unbind can still reach the view to detach
   * its listener after that field is nulled.
   */
  private View btSaveView;

  public DoubleScreenFragment_ViewBinding(final DoubleScreenFragment target, View source) {
    this.target = target;

    View view;
    target.cb_show_product_list = Utils.findRequiredViewAsType(source, R.id.cb_show_product_list, "field 'cb_show_product_list'", CheckBox.class);
    target.cb_show_product_pic = Utils.findRequiredViewAsType(source, R.id.cb_show_product_pic, "field 'cb_show_product_pic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_adver_content = Utils.findRequiredViewAsType(source, R.id.et_adver_content, "field 'et_adver_content'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
  }

  @Override
  public void unbind() {
    DoubleScreenFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_show_product_list = null;
    target.cb_show_product_pic = null;
    target.bt_save = null;
    target.et_adver_content = null;
    target.et_phone_num = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
