/*
 * Wires a dialog's fields and clicks with ButterKnife. The constructor finds each required view
 * under a root view, stores it in the dialog, and attaches a debouncing listener that forwards the
 * click to the dialog's single onViewClicked(View). Every clickable view is also kept here, so
 * unbind can later detach its listener. unbind clears the dialog's fields and these references,
 * and it can run only once.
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
 * Connects UserEmpowerDialogV2's fields to dialog_user_empower and sends every keypad and icon click
 * to onViewClicked.
 */
public class UserEmpowerDialogV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to mark the bindings as already
   * cleared.
   */
  private UserEmpowerDialogV2 target;

  /**
   * These view references exist only so unbind can remove the listeners. The title and the two
   * input fields take no clicks, so they have no entry here.
   */
  private View ivCloseView;
  private View ivClearInputUserView;
  private View ivClearInputPwView;
  private View bt7View;
  private View bt8View;
  private View bt9View;
  private View bt4View;
  private View bt5View;
  private View bt6View;
  private View bt1View;
  private View bt2View;
  private View bt3View;
  private View bt0View;
  private View btPointView;
  private View btBackView;
  private View btCancekView;
  private View btSureView;
  private View bt00View;

  /**
   * Looks views up under the dialog window's decor view, so setContentView must come first.
   */
  public UserEmpowerDialogV2_ViewBinding(UserEmpowerDialogV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. They call this parameter, not
   * this.target, so they still reach the dialog after unbind until their listener is removed. A
   * missing id makes a required lookup throw IllegalStateException with the description string in
   * its message. A wrong view type makes the cast throw. Any fields assigned before such a failure
   * stay set.
   */
  public UserEmpowerDialogV2_ViewBinding(final UserEmpowerDialogV2 target, View source) {
    this.target = target;

    View view;
    // The title is bound as a field only, with no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped first, so the same object can be cast into the dialog field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener drops a second click that comes before the first has been
    // processed, so a double tap reaches onViewClicked once. Every clickable view forwards to this
    // same method, which can tell them apart only through the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user field gets no listener; the dialog sees its contents only by reading the field.
    target.etInputUser = Utils.findRequiredViewAsType(source, R.id.et_input_user, "field 'etInputUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_user, "field 'ivClearInputUser' and method 'onViewClicked'");
    target.ivClearInputUser = Utils.castView(view, R.id.iv_clear_input_user, "field 'ivClearInputUser'", ImageView.class);
    ivClearInputUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the user field, the password field is a plain field binding; only its clear icon below
    // takes clicks.
    target.etInputPw = Utils.findRequiredViewAsType(source, R.id.et_input_pw, "field 'etInputPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_pw, "field 'ivClearInputPw' and method 'onViewClicked'");
    target.ivClearInputPw = Utils.castView(view, R.id.iv_clear_input_pw, "field 'ivClearInputPw'", ImageView.class);
    ivClearInputPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each keypad button gets an identical forwarding listener. So the lookup order only decides
    // which missing view is reported first, not how the keys behave.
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
    view = Utils.findRequiredView(source, R.id.bt_0, "field 'bt0' and method 'onViewClicked'");
    target.bt0 = Utils.castView(view, R.id.bt_0, "field 'bt0'", Button.class);
    bt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every key from here on routes through the same listener as the digits, so whatever sets them
    // apart is handled inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_point, "field 'btPoint' and method 'onViewClicked'");
    target.btPoint = Utils.castView(view, R.id.bt_point, "field 'btPoint'", Button.class);
    btPointView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_cancek, "field 'btCancek' and method 'onViewClicked'");
    target.btCancek = Utils.castView(view, R.id.bt_cancek, "field 'btCancek'", Button.class);
    btCancekView = view;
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
    // The last binding. If any lookup above fails, construction stops before this point and the
    // remaining views stay unbound.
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

  @Override
  public void unbind() {
    UserEmpowerDialogV2 target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no views through these fields; any later read of them in the
    // dialog gets null.
    target.tvTitle = null;
    target.ivClose = null;
    target.etInputUser = null;
    target.ivClearInputUser = null;
    target.etInputPw = null;
    target.ivClearInputPw = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt0 = null;
    target.btPoint = null;
    target.btBack = null;
    target.btCancek = null;
    target.btSure = null;
    target.bt00 = null;

    // Each anonymous listener holds the dialog, so removing it breaks that link from the view. The
    // stored reference is then dropped as well.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivClearInputUserView.setOnClickListener(null);
    ivClearInputUserView = null;
    ivClearInputPwView.setOnClickListener(null);
    ivClearInputPwView = null;
    bt7View.setOnClickListener(null);
    bt7View = null;
    bt8View.setOnClickListener(null);
    bt8View = null;
    bt9View.setOnClickListener(null);
    bt9View = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt6View.setOnClickListener(null);
    bt6View = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    bt0View.setOnClickListener(null);
    bt0View = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btCancekView.setOnClickListener(null);
    btCancekView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    bt00View.setOnClickListener(null);
    bt00View = null;
  }
}
