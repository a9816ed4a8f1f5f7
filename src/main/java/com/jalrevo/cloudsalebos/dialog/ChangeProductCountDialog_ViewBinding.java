/*
 * Fills ChangeProductCountDialog's view fields and routes its clickable views to one handler, then
 * undoes all of it in unbind(). For each id, the constructor looks the view up under a root view,
 * fails if it is absent, and casts it to the field's type. For clickable views it also keeps the
 * view in a private field and attaches a DebouncingOnClickListener that calls
 * target.onViewClicked. unbind() works once: it nulls target, clears the dialog's fields and
 * removes the stored listeners.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Connects ChangeProductCountDialog's fields to item_whole_bill_discount and sends every keypad and
 * icon click to onViewClicked.
 */
public class ChangeProductCountDialog_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind(); null afterwards marks the binding as
   * cleared.
   */
  private ChangeProductCountDialog target;

  /**
   * Clickable views are held here, apart from the dialog's fields, so unbind() can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View ivClearInputContentView;
  private View ivCloseView;
  private View btCancekView;
  private View btSureView;
  private View bt7View;
  private View bt3View;
  private View bt5View;
  private View bt8View;
  private View bt0View;
  private View btBackView;
  private View bt9View;
  private View bt6View;
  private View bt2View;
  private View bt4View;
  private View bt1View;
  private View btPointView;
  private View bt00View;

  /**
   * Looks views up under the dialog window's decor view, so setContentView must come first.
   */
  public ChangeProductCountDialog_ViewBinding(ChangeProductCountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains every id. A missing id makes findRequiredView throw,
   * with the quoted field and method names in the message.
   */
  public ChangeProductCountDialog_ViewBinding(final ChangeProductCountDialog target, View source) {
    // target is set first so unbind() can later tell whether this binding was already cleared.
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the listener, so the field and
    // the click source are the same object.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after any other debounced click,
    // so two very fast keypad taps may count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_content, "field 'ivClearInputContent' and method 'onViewClicked'");
    target.ivClearInputContent = Utils.castView(view, R.id.iv_clear_input_content, "field 'ivClearInputContent'", ImageView.class);
    ivClearInputContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    // Every keypad key is wired the same way; onViewClicked tells the keys apart by the clicked
    // view it receives.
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
    // Backspace, cancel and confirm use the same handler as the digit keys.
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
    view = Utils.findRequiredView(source, R.id.bt_00, "field 'bt00' and method 'onViewClicked'");
    target.bt00 = Utils.castView(view, R.id.bt_00, "field 'bt00'", Button.class);
    bt00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rate labels, the description and the custom area are bound as plain fields with no click
    // listener.
    target.tv60Rate = Utils.findRequiredViewAsType(source, R.id.tv_60_rate, "field 'tv60Rate'", TextView.class);
    target.tv70Rate = Utils.findRequiredViewAsType(source, R.id.tv_70_rate, "field 'tv70Rate'", TextView.class);
    target.tv80Rate = Utils.findRequiredViewAsType(source, R.id.tv_80_rate, "field 'tv80Rate'", TextView.class);
    target.tv90Rate = Utils.findRequiredViewAsType(source, R.id.tv_90_rate, "field 'tv90Rate'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
  }

  /**
   * After this runs, every bound field on the dialog is null.
   */
  @Override
  public void unbind() {
    // Reading target into a local first lets the method check it and clear this.target before
    // touching the dialog.
    ChangeProductCountDialog target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views from the dialog; dialog code that touches them after
    // unbind() would hit null.
    target.ivClose = null;
    target.tvTitle = null;
    target.ivClearInputContent = null;
    target.etInputContent = null;
    target.llDes = null;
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
    target.tv60Rate = null;
    target.tv70Rate = null;
    target.tv80Rate = null;
    target.tv90Rate = null;
    target.tvDes = null;
    target.llCustom = null;
    target.tvProductName = null;

    // Removing each listener drops the link from the view back to the dialog, so a later click
    // cannot reach onViewClicked.
    ivClearInputContentView.setOnClickListener(null);
    ivClearInputContentView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btCancekView.setOnClickListener(null);
    btCancekView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    bt7View.setOnClickListener(null);
    bt7View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt8View.setOnClickListener(null);
    bt8View = null;
    bt0View.setOnClickListener(null);
    bt0View = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    bt9View.setOnClickListener(null);
    bt9View = null;
    bt6View.setOnClickListener(null);
    bt6View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    bt00View.setOnClickListener(null);
    bt00View = null;
  }
}
