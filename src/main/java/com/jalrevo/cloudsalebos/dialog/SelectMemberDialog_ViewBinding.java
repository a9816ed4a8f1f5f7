/*
 * Wires a SelectMemberDialog to its layout with ButterKnife. The constructor finds the card-info
 * text views, the input field and the containers, and stores them in the dialog's fields. Every
 * button, the close image, the delete image and bt_recharge get a debouncing click listener that
 * hands the clicked view to the dialog's one onViewClicked, which must tell them apart by view id.
 * The binding keeps its own reference to each clickable view, so unbind can null the dialog's
 * fields first and detach all listeners after. Lookups run against the decor view or a given root,
 * so the layout must already be set.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds SelectMemberDialog's fields to the views of its layout and sends the listed clicks to onViewClicked.
 */
public class SelectMemberDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on this to refuse a
   * second call.
   */
  private SelectMemberDialog target;

  /**
   * These twenty fields mirror the clickable views one to one, so their listeners can still be
   * removed after the dialog's own fields are cleared; bt_recharge has only its entry here and no
   * dialog field.
   */
  private View bt1View;
  private View bt2View;
  private View bt3View;
  private View bt4View;
  private View bt5View;
  private View bt6View;
  private View bt7View;
  private View bt8View;
  private View bt9View;
  private View btBackView;
  private View btReadCardView;
  private View bt0View;
  private View btPointView;
  private View btSureView;
  private View ivCloseView;
  private View btPayView;
  private View btRechargeView;
  private View btCancekView;
  private View ivDeleteUnitPriceView;
  private View bt00View;

  /**
   * Searches from the dialog window's decor view, so call it after setContentView or the required
   * lookups throw.
   */
  public SelectMemberDialog_ViewBinding(SelectMemberDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong widget type throws IllegalStateException with a message naming the
   * field and method. That stops the whole bind partway, so fields bound before the failure stay
   * set.
   */
  public SelectMemberDialog_ViewBinding(final SelectMemberDialog target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and typed in one step and get no listener.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tvChangeMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Each clickable view is found untyped, cast into the dialog's field, kept in the binding's
    // own field and only then given its listener; the same four steps repeat for each button
    // below.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores taps that arrive before its pending reset has run, which
    // keeps a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTop and rlCardInfo are containers bound for the dialog's own use, with no click handling.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'rlCardInfo'", RelativeLayout.class);
    // bt_0 to bt_9, bt_00, bt_point and bt_back all route to the same onViewClicked as every other
    // button, so the handler can distinguish them only by the view passed in.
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
    view = Utils.findRequiredView(source, R.id.bt_read_card, "field 'btReadCard' and method 'onViewClicked'");
    target.btReadCard = Utils.castView(view, R.id.bt_read_card, "field 'btReadCard'", Button.class);
    btReadCardView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llInput is looked up between the sure and pay buttons but is only a container with no click
    // binding.
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field are spelled bt_cancek and btCancek, and both must match the layout id and
    // the dialog field exactly.
    view = Utils.findRequiredView(source, R.id.bt_cancek, "field 'btCancek' and method 'onViewClicked'");
    target.btCancek = Utils.castView(view, R.id.bt_cancek, "field 'btCancek'", Button.class);
    btCancekView = view;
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
    // tv_fk_store keeps its underscore name unlike the other fields; the binding assigns the
    // dialog field with exactly that name.
    target.tv_fk_store = Utils.findRequiredViewAsType(source, R.id.tv_fk_store, "field 'tv_fk_store'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_unit_price, "field 'ivDeleteUnitPrice' and method 'onViewClicked'");
    target.ivDeleteUnitPrice = Utils.castView(view, R.id.iv_delete_unit_price, "field 'ivDeleteUnitPrice'", ImageView.class);
    ivDeleteUnitPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_recharge is bound for its click only. The message names just the method, there is no
    // castView and the dialog gets no field, so after binding the view is reachable only through
    // btRechargeView.
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onViewClicked'");
    btRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberDialog target = this.target;
    // Checking and clearing target before anything else makes a second unbind throw instead of
    // touching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the dialog outlive its views without holding them; dialog
    // code reading these fields after unbind sees null.
    target.tvCardName = null;
    target.tvCardNum = null;
    target.tvScore = null;
    target.tvTotalMoney = null;
    target.tvChangeMoney = null;
    target.tvType = null;
    target.tvPhone = null;
    target.etInput = null;
    target.ivClose = null;
    target.rlTop = null;
    target.rlCardInfo = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.btBack = null;
    target.btReadCard = null;
    target.bt0 = null;
    target.btPoint = null;
    target.btSure = null;
    target.llInput = null;
    target.btPay = null;
    target.btCancek = null;
    target.bt00 = null;
    target.tv_fk_store = null;
    target.ivDeleteUnitPrice = null;

    // Listeners are detached through the binding's own copies because the dialog's fields were
    // nulled above; the detach order has no effect.
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt6View.setOnClickListener(null);
    bt6View = null;
    bt7View.setOnClickListener(null);
    bt7View = null;
    bt8View.setOnClickListener(null);
    bt8View = null;
    bt9View.setOnClickListener(null);
    bt9View = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btReadCardView.setOnClickListener(null);
    btReadCardView = null;
    bt0View.setOnClickListener(null);
    bt0View = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
    // btRechargeView is cleared like the others even though the dialog never had a field for it.
    btRechargeView.setOnClickListener(null);
    btRechargeView = null;
    btCancekView.setOnClickListener(null);
    btCancekView = null;
    ivDeleteUnitPriceView.setOnClickListener(null);
    ivDeleteUnitPriceView = null;
    bt00View.setOnClickListener(null);
    bt00View = null;
  }
}
