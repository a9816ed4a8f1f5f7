/*
 * Fills the widget fields of PurchaseReturnInquiryActivity from its layout, wires twelve views to
 * its shared onViewClicked method, and tears both down again in unbind. Construction resolves each
 * id under a root view and checks the widget class. Clickable views are also kept in the views
 * fields with a debouncing click listener attached. unbind reads those kept views to remove the
 * listeners, then leaves both the activity's fields and the binding's references null.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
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

public class PurchaseReturnInquiryActivity_ViewBinding implements Unbinder {
  private PurchaseReturnInquiryActivity target;

  /**
   * Kept for unbind along with views1 to views11. Twelve clickable views are set here, eight of
   * which also appear in activity fields.
   */
  private View views;

  private View views1;

  private View views2;

  private View views3;

  private View views4;

  private View views5;

  private View views6;

  private View views7;

  private View views8;

  private View views9;

  private View views10;

  private View views11;

  /**
   * Uses the activity window's decor view as the lookup root. Any id that is absent beneath it
   * makes the matching required lookup throw.
   */
  public PurchaseReturnInquiryActivity_ViewBinding(PurchaseReturnInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first failure: a missing view, or one of an
   * unexpected class, throws. Fields already assigned keep their values, and the caller never gets
   * the binding.
   */
  public PurchaseReturnInquiryActivity_ViewBinding(final PurchaseReturnInquiryActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    // One findRequiredView call supplies both the typed tv_person field, through castView, and the
    // untyped reference used for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onViewClicked'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    views = view;
    // Each listener closes over the final target, so the activity stays reachable from this view
    // until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed to the shared handler. Twelve identical listeners feed this
        // one method, so the view is the only thing that differs between them.
        target.onViewClicked(p0);
      }
    });
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    views1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'iv_store' and method 'onViewClicked'");
    target.iv_store = Utils.castView(view, R.id.iv_store, "field 'iv_store'", ImageView.class);
    views2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tv_store' and method 'onViewClicked'");
    target.tv_store = Utils.castView(view, R.id.tv_store, "field 'tv_store'", TextView.class);
    views3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_return_store = Utils.findRequiredViewAsType(source, R.id.ll_return_store, "field 'll_return_store'", LinearLayout.class);
    target.et_return_no = Utils.findRequiredViewAsType(source, R.id.et_return_no, "field 'et_return_no'", EditText.class);
    target.rv_bill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rv_bill'", RecyclerView.class);
    target.rv_bill_info = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rv_bill_info'", RecyclerView.class);
    target.tv_all_qty = Utils.findRequiredViewAsType(source, R.id.tv_all_qty, "field 'tv_all_qty'", TextView.class);
    target.tv_all_give = Utils.findRequiredViewAsType(source, R.id.tv_all_give, "field 'tv_all_give'", TextView.class);
    // This field's name differs from its id: tv_all_money is bound from tv_all_amt, and a lookup
    // error would report the field name.
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_amt, "field 'tv_all_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_printer, "field 'bt_printer' and method 'onViewClicked'");
    target.bt_printer = Utils.castView(view, R.id.bt_printer, "field 'bt_printer'", Button.class);
    views4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onViewClicked'");
    target.bt_pay = Utils.castView(view, R.id.bt_pay, "field 'bt_pay'", Button.class);
    views5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'bt_del' and method 'onViewClicked'");
    target.bt_del = Utils.castView(view, R.id.bt_del, "field 'bt_del'", Button.class);
    views6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'bt_update' and method 'onViewClicked'");
    target.bt_update = Utils.castView(view, R.id.bt_update, "field 'bt_update'", Button.class);
    views7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound for clicks only. Their sole reference here is views8 to views11,
    // and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    views8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "method 'onViewClicked'");
    views9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onViewClicked'");
    views10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onViewClicked'");
    views11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseReturnInquiryActivity target = this.target;
    // Reading target into a local variable and then nulling the field makes any repeat call fail
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null exactly the twenty-one activity fields filled during construction. The
    // click-only views have no field, so there is nothing of theirs to clear here.
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.tv_person = null;
    target.iv_person = null;
    target.ll_person = null;
    target.iv_check = null;
    target.tv_check = null;
    target.ll_check = null;
    target.iv_store = null;
    target.tv_store = null;
    target.ll_return_store = null;
    target.et_return_no = null;
    target.rv_bill = null;
    target.rv_bill_info = null;
    target.tv_all_qty = null;
    target.tv_all_give = null;
    target.tv_all_money = null;
    target.bt_printer = null;
    target.bt_pay = null;
    target.bt_del = null;
    target.bt_update = null;

    // Detaching each listener drops the view's hold on the captured activity. No null check is
    // needed, because a constructed binding always has all twelve views fields set.
    views.setOnClickListener(null);
    views = null;
    views1.setOnClickListener(null);
    views1 = null;
    views2.setOnClickListener(null);
    views2 = null;
    views3.setOnClickListener(null);
    views3 = null;
    views4.setOnClickListener(null);
    views4 = null;
    views5.setOnClickListener(null);
    views5 = null;
    views6.setOnClickListener(null);
    views6 = null;
    views7.setOnClickListener(null);
    views7 = null;
    views8.setOnClickListener(null);
    views8 = null;
    views9.setOnClickListener(null);
    views9 = null;
    views10.setOnClickListener(null);
    views10 = null;
    views11.setOnClickListener(null);
    views11 = null;
  }
}
