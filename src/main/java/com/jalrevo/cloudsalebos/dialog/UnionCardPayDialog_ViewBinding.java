/*
 * Connects UnionCardPayDialog's view fields and click handling to the inflated layout, and undoes
 * that on unbind. ButterKnife.bind(dialog) in the dialog's onCreate builds this binder, using the
 * dialog's decor view as the lookup root. The constructor looks up each id, checks its type and
 * assigns the dialog's field. For each of the eighteen clickable views it also installs a listener
 * that forwards to onViewClicked and keeps the view so the listener can be removed later. unbind
 * clears the dialog's fields and those listeners, and may run only once.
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

public class UnionCardPayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is how a second unbind call is detected.
   */
  private UnionCardPayDialog target;

  /**
   * Kept only so unbind can detach the click listeners; views without a listener are not stored
   * here.
   */
  private View ivCloseView;
  private View ivClearRoundMoneyView;
  private View ivClearRealPayView;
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
   * Uses the window's decor view as the search root, so the dialog's content must already be set,
   * or the required-view lookups fail.
   */
  public UnionCardPayDialog_ViewBinding(UnionCardPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnionCardPayDialog_ViewBinding(final UnionCardPayDialog target, View source) {
    this.target = target;

    // Reused for each clickable control: the view is found, cast into the dialog's field,
    // remembered, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout mismatch shows up here rather than
    // as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string only feeds the exception message if the view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks; doClick passes the clicked
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels, inputs and containers get no listener and are not kept, since unbind only needs to
    // null their fields.
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.etNeedPay = Utils.findRequiredViewAsType(source, R.id.et_need_pay, "field 'etNeedPay'", EditText.class);
    target.llNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_need_pay, "field 'llNeedPay'", LinearLayout.class);
    target.tvRoundMoney = Utils.findRequiredViewAsType(source, R.id.tv_round_money, "field 'tvRoundMoney'", TextView.class);
    target.etRoundMoney = Utils.findRequiredViewAsType(source, R.id.et_round_money, "field 'etRoundMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_round_money, "field 'ivClearRoundMoney' and method 'onViewClicked'");
    target.ivClearRoundMoney = Utils.castView(view, R.id.iv_clear_round_money, "field 'ivClearRoundMoney'", ImageView.class);
    ivClearRoundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoundMoney = Utils.findRequiredViewAsType(source, R.id.ll_round_money, "field 'llRoundMoney'", LinearLayout.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.etRealPay = Utils.findRequiredViewAsType(source, R.id.et_real_pay, "field 'etRealPay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_real_pay, "field 'ivClearRealPay' and method 'onViewClicked'");
    target.ivClearRealPay = Utils.castView(view, R.id.iv_clear_real_pay, "field 'ivClearRealPay'", ImageView.class);
    ivClearRealPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRealPay = Utils.findRequiredViewAsType(source, R.id.ll_real_pay, "field 'llRealPay'", LinearLayout.class);
    target.tvMaxRound = Utils.findRequiredViewAsType(source, R.id.tv_max_round, "field 'tvMaxRound'", TextView.class);
    // All keypad buttons share onViewClicked; the view id, not the listener, decides which
    // character is typed.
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
    // Cancel takes the same path; dismissing and then posting RefreshChangeEvent happens in
    // onViewClicked.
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
    // The confirm button reaches clickSure through onViewClicked, so a press must get past both
    // this debounce and the isFastClick check.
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
    // Double zero goes through the same handler, and setTextDetail appends both characters at
    // once.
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
   * Reverses the constructor; the target reference is cleared first, so a repeated call throws
   * instead of working on already-cleared state.
   */
  @Override
  public void unbind() {
    UnionCardPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so its methods that touch views must not run
    // once it is unbound.
    target.tvTitle = null;
    target.ivClose = null;
    target.tvNeedPay = null;
    target.etNeedPay = null;
    target.llNeedPay = null;
    target.tvRoundMoney = null;
    target.etRoundMoney = null;
    target.ivClearRoundMoney = null;
    target.llRoundMoney = null;
    target.tvRealPay = null;
    target.etRealPay = null;
    target.ivClearRealPay = null;
    target.llRealPay = null;
    target.tvMaxRound = null;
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

    // Listeners are removed before the references are dropped, so the views stop calling
    // onViewClicked on a dialog that is no longer bound.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivClearRoundMoneyView.setOnClickListener(null);
    ivClearRoundMoneyView = null;
    ivClearRealPayView.setOnClickListener(null);
    ivClearRealPayView = null;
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
    // The last stored view; each of the eighteen clickable views kept by the constructor is
    // detached and cleared here.
    bt00View.setOnClickListener(null);
    bt00View = null;
  }
}
