/*
 * Connects a WholeDiscountPriceDialog to its layout. Each view is looked up by resource id in a
 * source view, cast to its declared type and written into a field of the dialog. Every view except
 * the input field also gets a click listener that forwards to the dialog's single
 * onViewClicked(View) handler. The constructor must run after the dialog's content is in place,
 * and unbind() undoes the work once: it clears the dialog's fields, then detaches each listener
 * through the private copies kept here.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Holds the dialog being bound plus one private reference per clickable view, so that unbind() can
 * undo exactly what the constructor attached.
 */
public class WholeDiscountPriceDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the binding as already
   * released, which is the condition the guard in unbind() checks.
   */
  private WholeDiscountPriceDialog target;

  /**
   * Each of these private copies lets unbind() remove the listener even after the dialog's own
   * field has been set to null, or if the dialog has since reassigned that field.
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
   * Binds against the dialog window's decor view, so the dialog's content view has to be set
   * before this runs; otherwise the first required lookup cannot find iv_close and throws.
   */
  public WholeDiscountPriceDialog_ViewBinding(WholeDiscountPriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target fields are assigned directly rather than through setters, so they and onViewClicked
   * must not be private in the dialog.
   */
  public WholeDiscountPriceDialog_ViewBinding(final WholeDiscountPriceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source. castView throws when the view is not an ImageView. Either aborts the
    // whole binding.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Every listener calls the same onViewClicked with the tapped view, so the dialog must tell
    // the keys apart by the view, for example its id. The library's debouncing drops a click that
    // arrives before clicks are re-enabled after the previous one, so two very quick taps can
    // produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field gets no listener and no private copy, so unbind() only clears the dialog's
    // reference to it.
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_content, "field 'ivClearInputContent' and method 'onViewClicked'");
    target.ivClearInputContent = Utils.castView(view, R.id.iv_clear_input_content, "field 'ivClearInputContent'", ImageView.class);
    ivClearInputContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // This is the last of the seventeen clickable views. A new key needs a field here, a block
    // like this one, and both clearing steps in unbind().
    view = Utils.findRequiredView(source, R.id.bt_00, "field 'bt00' and method 'onViewClicked'");
    target.bt00 = Utils.castView(view, R.id.bt_00, "field 'bt00'", Button.class);
    bt00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Single-use: a second call finds target null and throws IllegalStateException rather than
   * clearing twice.
   */
  @Override
  public void unbind() {
    WholeDiscountPriceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects every later call.
    this.target = null;

    // From here on the dialog's view fields read null, so dialog code that touches them after
    // unbinding will throw NullPointerException.
    target.ivClose = null;
    target.etInputContent = null;
    target.ivClearInputContent = null;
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

    // Removing a listener releases the anonymous class that captured the dialog, so the views no
    // longer keep the dialog reachable through it.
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
