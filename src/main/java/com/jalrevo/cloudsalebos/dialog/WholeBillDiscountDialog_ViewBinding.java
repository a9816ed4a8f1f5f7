/*
 * Connects the widgets of a discount dialog's layout to the fields of a WholeBillDiscountDialog
 * and routes their clicks to its onViewClicked method. The constructor looks up each id under a
 * source view, casts it to the declared widget type and stores it on the target, keeping a private
 * copy of every clickable view. Twenty-one of the twenty-two bound widgets get a debouncing click
 * listener; the input field only gets its reference. unbind may run only once, after which the
 * target's widget fields are null and every listener is removed.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Holds the target only between construction and unbind; a private View field per clickable widget
 * lets unbind detach listeners without reading back through the target, whose fields it has
 * already cleared by then.
 */
public class WholeBillDiscountDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private WholeBillDiscountDialog target;

  /**
   * Mirrors target.ivClose so its listener can still be removed after target.ivClose is set to
   * null; the other view fields below play the same role for their widgets.
   */
  private View viewIvClose;

  private View viewIvClearInputContent;

  private View viewTv90Rate;

  private View viewTv80Rate;

  private View viewTv70Rate;

  private View viewTv60Rate;

  private View viewBt7;

  private View viewBt8;

  private View viewBt9;

  private View viewBtBack;

  private View viewBt4;

  private View viewBt5;

  private View viewBt6;

  private View viewBtCancek;

  private View viewBt1;

  private View viewBt2;

  private View viewBt3;

  private View viewBtSure;

  private View viewBt0;

  private View viewBtPoint;

  private View viewBt00;

  /**
   * Uses the window's decor view as the search root, so it must run after the dialog's content
   * view is set or the required lookups below fail.
   */
  public WholeBillDiscountDialog_ViewBinding(WholeBillDiscountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each block follows the same order: find the required view, cast and assign it to the target,
   * remember it locally, then attach the listener. A missing id or a widget of another type makes
   * the ButterKnife utility throw, with the quoted field description in the message, so binding
   * stops at the first absent view instead of leaving a null field.
   */
  public WholeBillDiscountDialog_ViewBinding(final WholeBillDiscountDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the re-enable it posts
    // to the main thread has run, and that state is shared by all such listeners, so two rapid
    // presses on different keys can register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget calls the same target method with the clicked view, leaving the
        // dialog to dispatch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // The input field is bound without a listener, so it has no private view copy and unbind only
    // clears the target field.
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_content, "field 'ivClearInputContent' and method 'onViewClicked'");
    target.ivClearInputContent = Utils.castView(view, R.id.iv_clear_input_content, "field 'ivClearInputContent'", ImageView.class);
    viewIvClearInputContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four rate labels are cast to TextView; the keypad keys that follow are cast to Button.
    view = Utils.findRequiredView(source, R.id.tv_90_rate, "field 'tv90Rate' and method 'onViewClicked'");
    target.tv90Rate = Utils.castView(view, R.id.tv_90_rate, "field 'tv90Rate'", TextView.class);
    viewTv90Rate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_80_rate, "field 'tv80Rate' and method 'onViewClicked'");
    target.tv80Rate = Utils.castView(view, R.id.tv_80_rate, "field 'tv80Rate'", TextView.class);
    viewTv80Rate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_70_rate, "field 'tv70Rate' and method 'onViewClicked'");
    target.tv70Rate = Utils.castView(view, R.id.tv_70_rate, "field 'tv70Rate'", TextView.class);
    viewTv70Rate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_60_rate, "field 'tv60Rate' and method 'onViewClicked'");
    target.tv60Rate = Utils.castView(view, R.id.tv_60_rate, "field 'tv60Rate'", TextView.class);
    viewTv60Rate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Keypad keys are bound in the order 7-8-9-back, 4-5-6-cancel, 1-2-3-confirm, 0-point-00; the
    // order only decides which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.bt_7, "field 'bt7' and method 'onViewClicked'");
    target.bt7 = Utils.castView(view, R.id.bt_7, "field 'bt7'", Button.class);
    viewBt7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "field 'bt8' and method 'onViewClicked'");
    target.bt8 = Utils.castView(view, R.id.bt_8, "field 'bt8'", Button.class);
    viewBt8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "field 'bt9' and method 'onViewClicked'");
    target.bt9 = Utils.castView(view, R.id.bt_9, "field 'bt9'", Button.class);
    viewBt9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    viewBtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = Utils.castView(view, R.id.bt_4, "field 'bt4'", Button.class);
    viewBt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = Utils.castView(view, R.id.bt_5, "field 'bt5'", Button.class);
    viewBt5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = Utils.castView(view, R.id.bt_6, "field 'bt6'", Button.class);
    viewBt6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field keep the spelling bt_cancek and btCancek, so a renamed layout id must be
    // renamed in both places here too.
    view = Utils.findRequiredView(source, R.id.bt_cancek, "field 'btCancek' and method 'onViewClicked'");
    target.btCancek = Utils.castView(view, R.id.bt_cancek, "field 'btCancek'", Button.class);
    viewBtCancek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt_1, "field 'bt1'", Button.class);
    viewBt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt_2, "field 'bt2'", Button.class);
    viewBt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = Utils.castView(view, R.id.bt_3, "field 'bt3'", Button.class);
    viewBt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    viewBtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "field 'bt0' and method 'onViewClicked'");
    target.bt0 = Utils.castView(view, R.id.bt_0, "field 'bt0'", Button.class);
    viewBt0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point, "field 'btPoint' and method 'onViewClicked'");
    target.btPoint = Utils.castView(view, R.id.bt_point, "field 'btPoint'", Button.class);
    viewBtPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_00, "field 'bt00' and method 'onViewClicked'");
    target.bt00 = Utils.castView(view, R.id.bt_00, "field 'bt00'", Button.class);
    viewBt00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WholeBillDiscountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work so that a repeated call hits the guard above even
    // if a later step throws.
    this.target = null;

    // Nulling the target's widget fields drops the dialog's references to the view tree; target
    // code that touches them afterwards gets a NullPointerException.
    target.ivClose = null;
    target.etInputContent = null;
    target.ivClearInputContent = null;
    target.tv90Rate = null;
    target.tv80Rate = null;
    target.tv70Rate = null;
    target.tv60Rate = null;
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

    // Each listener is an anonymous class that captures the target, so clearing it cuts the view's
    // link back to the dialog; the local field is then nulled as well.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvClearInputContent.setOnClickListener(null);
    viewIvClearInputContent = null;
    viewTv90Rate.setOnClickListener(null);
    viewTv90Rate = null;
    viewTv80Rate.setOnClickListener(null);
    viewTv80Rate = null;
    viewTv70Rate.setOnClickListener(null);
    viewTv70Rate = null;
    viewTv60Rate.setOnClickListener(null);
    viewTv60Rate = null;
    viewBt7.setOnClickListener(null);
    viewBt7 = null;
    viewBt8.setOnClickListener(null);
    viewBt8 = null;
    viewBt9.setOnClickListener(null);
    viewBt9 = null;
    viewBtBack.setOnClickListener(null);
    viewBtBack = null;
    viewBt4.setOnClickListener(null);
    viewBt4 = null;
    viewBt5.setOnClickListener(null);
    viewBt5 = null;
    viewBt6.setOnClickListener(null);
    viewBt6 = null;
    viewBtCancek.setOnClickListener(null);
    viewBtCancek = null;
    viewBt1.setOnClickListener(null);
    viewBt1 = null;
    viewBt2.setOnClickListener(null);
    viewBt2 = null;
    viewBt3.setOnClickListener(null);
    viewBt3 = null;
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;
    viewBt0.setOnClickListener(null);
    viewBt0 = null;
    viewBtPoint.setOnClickListener(null);
    viewBtPoint = null;
    // The last pair matches the last binding in the constructor; a widget added there needs both a
    // target-field reset and a listener reset here.
    viewBt00.setOnClickListener(null);
    viewBt00 = null;
  }
}
