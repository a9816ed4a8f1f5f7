/*
 * Connects the add-goods-unit dialog to its layout views. The constructor looks up each view by
 * resource id inside the source view, which is the dialog window's decor view when none is given,
 * and stores it in the dialog's package-visible fields. It also wires five of those views to the
 * dialog's single onViewClicked handler, which must tell them apart by view id. The clickable
 * views are kept here as well, so that unbind can later detach their listeners and null every
 * field.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class AddGoodsUnitDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private AddGoodsUnitDialog target;

  /**
   * These five references exist so unbind can remove the listeners it installed; confirm, cancel
   * and close are not stored on the dialog at all, so this is their only handle.
   */
  private View btCodeRandomView;
  private View tvSelectUnitView;
  private View btConfirmView;
  private View btCancelView;
  private View ivCloseView;

  public AddGoodsUnitDialog_ViewBinding(AddGoodsUnitDialog target) {
    // Requires the dialog's window to exist, since its decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsUnitDialog_ViewBinding(final AddGoodsUnitDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted description names the field in that error message.
    target.et_goods_barcode = Utils.findRequiredViewAsType(source, R.id.et_goods_barcode, "field 'et_goods_barcode'", EditText.class);
    View view;
    // This view is both a dialog field and a click source, so it is looked up once, cast
    // separately, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_code_random, "field 'bt_code_random' and method 'onViewClicked'");
    target.bt_code_random = Utils.castView(view, R.id.bt_code_random, "field 'bt_code_random'", Button.class);
    btCodeRandomView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap on the random-code button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_specification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'et_specification'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_unit, "field 'tv_select_unit' and method 'onViewClicked'");
    target.tv_select_unit = Utils.castView(view, R.id.tv_select_unit, "field 'tv_select_unit'", TextView.class);
    tvSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_pkg_num = Utils.findRequiredViewAsType(source, R.id.et_pkg_num, "field 'et_pkg_num'", EditText.class);
    target.et_inprice = Utils.findRequiredViewAsType(source, R.id.et_inprice, "field 'et_inprice'", EditText.class);
    target.et_sellprice = Utils.findRequiredViewAsType(source, R.id.et_sellprice, "field 'et_sellprice'", EditText.class);
    target.et_send_price = Utils.findRequiredViewAsType(source, R.id.et_send_price, "field 'et_send_price'", EditText.class);
    target.et_member_price = Utils.findRequiredViewAsType(source, R.id.et_member_price, "field 'et_member_price'", EditText.class);
    target.et_member_price_two = Utils.findRequiredViewAsType(source, R.id.et_member_price_two, "field 'et_member_price_two'", EditText.class);
    target.et_member_price_three = Utils.findRequiredViewAsType(source, R.id.et_member_price_three, "field 'et_member_price_three'", EditText.class);
    target.et_trade_price = Utils.findRequiredViewAsType(source, R.id.et_trade_price, "field 'et_trade_price'", EditText.class);
    target.et_trade_price_two = Utils.findRequiredViewAsType(source, R.id.et_trade_price_two, "field 'et_trade_price_two'", EditText.class);
    target.et_trade_price_three = Utils.findRequiredViewAsType(source, R.id.et_trade_price_three, "field 'et_trade_price_three'", EditText.class);
    target.cb_m_unit = Utils.findRequiredViewAsType(source, R.id.cb_m_unit, "field 'cb_m_unit'", CheckBox.class);
    // Confirm, cancel and close are looked up only for their clicks, and no dialog field receives
    // them.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsUnitDialog target = this.target;
    // A second unbind on the same binding fails here instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_goods_barcode = null;
    target.bt_code_random = null;
    target.et_name = null;
    target.et_specification = null;
    target.tv_title = null;
    target.tv_select_unit = null;
    target.et_pkg_num = null;
    target.et_inprice = null;
    target.et_sellprice = null;
    target.et_send_price = null;
    target.et_member_price = null;
    target.et_member_price_two = null;
    target.et_member_price_three = null;
    target.et_trade_price = null;
    target.et_trade_price_two = null;
    target.et_trade_price_three = null;
    target.cb_m_unit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold an
    // anonymous listener that refers back to the dialog.
    btCodeRandomView.setOnClickListener(null);
    btCodeRandomView = null;
    tvSelectUnitView.setOnClickListener(null);
    tvSelectUnitView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
