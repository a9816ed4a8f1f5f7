/*
 * Binds SelectClerkDialog's views with ButterKnife: the constructor finds each view by id under a
 * root view and writes it into the dialog's fields. Each keypad button and both icons get a
 * debouncing click listener that forwards to the dialog's onViewClicked. Views that carry a
 * listener are also kept here so unbind can detach them, while the input, grid and radio buttons
 * are bound as fields only. unbind clears all of this once, and a second call throws.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class SelectClerkDialog_ViewBinding implements Unbinder {
  /**
   * Serves as the bound-state flag: it is non-null between construction and unbind.
   */
  private SelectClerkDialog target;

  /**
   * One field for each view given a click listener, kept only so unbind can remove that listener.
   */
  private View ivCloseView;
  private View ivClearInputContentView;
  private View bt7View;
  private View bt8View;
  private View bt9View;
  private View btBackView;
  private View bt4View;
  private View bt5View;
  private View bt6View;
  private View btCancekView;
  private View bt1View;
  private View bt2View;
  private View bt3View;
  private View btSureView;
  private View bt0View;
  private View btPointView;
  private View bt00View;

  /**
   * Uses the window's decor view as the root, so the dialog's content view must be set before this
   * runs, as onCreate does.
   */
  public SelectClerkDialog_ViewBinding(SelectClerkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectClerkDialog_ViewBinding(final SelectClerkDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes the description string if the layout lacks
    // the id; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input gets no listener here; it only changes through onViewClicked, setText or hardware
    // keys routed by the dialog.
    target.etClerkInput = Utils.findRequiredViewAsType(source, R.id.et_clerk_input, "field 'etClerkInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_content, "field 'ivClearInputContent' and method 'onViewClicked'");
    target.ivClearInputContent = Utils.castView(view, R.id.iv_clear_input_content, "field 'ivClearInputContent'", ImageView.class);
    ivClearInputContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid is found but not configured here; the dialog sets its layout manager and adapter in
    // initRecycler.
    target.rvClerk = Utils.findRequiredViewAsType(source, R.id.rv_clerk, "field 'rvClerk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_7, "field 'bt7' and method 'onViewClicked'");
    target.bt7 = Utils.castView(view, R.id.bt_7, "field 'bt7'", Button.class);
    bt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "field 'bt8' and method 'onViewClicked'");
    target.bt8 = Utils.castView(view, R.id.bt_8, "field 'bt8'", Button.class);
    bt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "field 'bt9' and method 'onViewClicked'");
    target.bt9 = Utils.castView(view, R.id.bt_9, "field 'bt9'", Button.class);
    bt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back key sends the "-1" backspace code through onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = Utils.castView(view, R.id.bt_4, "field 'bt4'", Button.class);
    bt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = Utils.castView(view, R.id.bt_5, "field 'bt5'", Button.class);
    bt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = Utils.castView(view, R.id.bt_6, "field 'bt6'", Button.class);
    bt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel key just dismisses the dialog, like the close icon.
    view = Utils.findRequiredView(source, R.id.bt_cancek, "field 'btCancek' and method 'onViewClicked'");
    target.btCancek = Utils.castView(view, R.id.bt_cancek, "field 'btCancek'", Button.class);
    btCancekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt_1, "field 'bt1'", Button.class);
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt_2, "field 'bt2'", Button.class);
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = Utils.castView(view, R.id.bt_3, "field 'bt3'", Button.class);
    bt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm key sends the "-2" code, which runs the substring filter rather than an exact
    // selection.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "field 'bt0' and method 'onViewClicked'");
    target.bt0 = Utils.castView(view, R.id.bt_0, "field 'bt0'", Button.class);
    bt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point, "field 'btPoint' and method 'onViewClicked'");
    target.btPoint = Utils.castView(view, R.id.bt_point, "field 'btPoint'", Button.class);
    btPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_00, "field 'bt00' and method 'onViewClicked'");
    target.bt00 = Utils.castView(view, R.id.bt_00, "field 'bt00'", Button.class);
    bt00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons get no click listener; the dialog reads rbWhole's checked state when it
    // returns a clerk and sets either button from F3 and F4.
    target.rbSingle = Utils.findRequiredViewAsType(source, R.id.rb_single, "field 'rbSingle'", RadioButton.class);
    target.rbWhole = Utils.findRequiredViewAsType(source, R.id.rb_whole, "field 'rbWhole'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SelectClerkDialog target = this.target;
    // Guards against a second unbind, since the target has already been released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the dialog even if a later step
    // throws.
    this.target = null;

    target.ivClose = null;
    target.etClerkInput = null;
    target.ivClearInputContent = null;
    target.rvClerk = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.btBack = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.btCancek = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.btSure = null;
    target.bt0 = null;
    target.btPoint = null;
    target.bt00 = null;
    target.rbSingle = null;
    target.rbWhole = null;

    // The anonymous listeners capture the dialog, so removing them breaks the view-to-dialog
    // reference before each view field is dropped.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivClearInputContentView.setOnClickListener(null);
    ivClearInputContentView = null;
    bt7View.setOnClickListener(null);
    bt7View = null;
    bt8View.setOnClickListener(null);
    bt8View = null;
    bt9View.setOnClickListener(null);
    bt9View = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt6View.setOnClickListener(null);
    bt6View = null;
    btCancekView.setOnClickListener(null);
    btCancekView = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    bt0View.setOnClickListener(null);
    bt0View = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    bt00View.setOnClickListener(null);
    bt00View = null;
  }
}
