/*
 * Binds a DyVerifyDialog. The sureButton and cancelButton are found, cast, stored on the dialog
 * and given debounced listeners that both call onViewClicked with the tapped view. The title,
 * input field, linearLayout2 and view2 are only stored. unbind nulls all six fields, then removes
 * the two listeners through the Views kept here, and throws if called a second time.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class DyVerifyDialog_ViewBinding implements Unbinder {
  private DyVerifyDialog target;

  /**
   * Kept only so unbind can detach the listeners after the dialog's fields are cleared.
   */
  private View cancelButtonView;

  private View sureButtonView;

  /**
   * Marks that binding touches views and belongs on the main thread.
   */
  @UiThread
  public DyVerifyDialog_ViewBinding(DyVerifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyVerifyDialog_ViewBinding(final DyVerifyDialog target, View source) {
    this.target = target;

    View view;
    // Both buttons go to the same handler, so onViewClicked tells sure from cancel by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.sureButton, "field 'sureButton' and method 'onViewClicked'");
    target.sureButton = Utils.castView(view, R.id.sureButton, "field 'sureButton'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    // view2 is stored as a plain View, so no cast or type check applies.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DyVerifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureButton = null;
    target.cancelButton = null;
    target.titleTextView = null;
    target.inputEditText = null;
    target.view2 = null;
    target.linearLayout2 = null;

    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
