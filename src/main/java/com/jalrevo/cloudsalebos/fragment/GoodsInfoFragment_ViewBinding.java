/*
 * Wires the goods-editing form into GoodsInfoFragment. The constructor finds 43 views in the
 * inflated layout by id and stores each in the matching fragment field. It gives twelve of them,
 * the selector text views and the buttons, debounced click listeners that all call the fragment's
 * single onViewClicked method, so the fragment must tell the sources apart by the view passed in.
 * unbind undoes both halves once: it clears all 43 fields and removes the twelve listeners, and
 * after that the fragment must not read those fields.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as cleared.
   */
  private GoodsInfoFragment target;

  /**
   * Each of the twelve View fields below pairs with one clickable control and exists so unbind can
   * reach that view after the fragment's own field is nulled.
   */
  private View btCodeRandomView;

  private View tvSelectGoodsUnitView;

  private View tvSelectPriceTypeView;

  private View tvSelectGoodsTypeView;

  private View tvSelectSupplierView;

  private View btSupplierView;

  private View tvSelectTypeView;

  private View tvSelectGoodsBrandView;

  private View tvSelectSalesTypeView;

  private View tvSelectRoyaltyTypeView;

  private View btUploadImageView;

  private View tvSelectGoodsStateView;

  /**
   * source is the root view to search, and every id below must occur in it, or the matching Utils
   * call throws IllegalStateException whose message carries that id's description string.
   */
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    // Scratch holder reused for every clickable control; the listeners do not capture it, because
    // each receives the clicked view as p0, so reassigning it later leaves earlier listeners
    // unaffected.
    View view;
    // findRequiredViewAsType both looks up and type-checks, so an id that resolves to a view that
    // is not an EditText fails here instead of at first use.
    target.et_goods_barcode = Utils.findRequiredViewAsType(source, R.id.et_goods_barcode, "field 'et_goods_barcode'", EditText.class);
    // Clickable controls take three steps: an untyped lookup, a checked cast into the fragment
    // field, and a copy into a private field for unbind. The description names both the field and
    // the method, so an error message points at either.
    view = Utils.findRequiredView(source, R.id.bt_code_random, "field 'bt_code_random' and method 'onViewClicked'");
    target.bt_code_random = Utils.castView(view, R.id.bt_code_random, "field 'bt_code_random'", Button.class);
    btCodeRandomView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's posted
    // re-enable has run, and that flag is shared by all such listeners, so a fast double tap, even
    // across two of these controls, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked gets no other hint of which of the twelve controls
        // fired.
        target.onViewClicked(p0);
      }
    });
    target.et_goods_name = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'et_goods_name'", EditText.class);
    // The selector fields are TextViews that act as buttons; the cast checks for TextView, so a
    // subclass such as Button would also pass.
    view = Utils.findRequiredView(source, R.id.tv_select_goods_unit, "field 'tv_select_goods_unit' and method 'onViewClicked'");
    target.tv_select_goods_unit = Utils.castView(view, R.id.tv_select_goods_unit, "field 'tv_select_goods_unit'", TextView.class);
    tvSelectGoodsUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_goods_specification = Utils.findRequiredViewAsType(source, R.id.et_goods_specification, "field 'et_goods_specification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_price_type, "field 'tv_select_price_type' and method 'onViewClicked'");
    target.tv_select_price_type = Utils.castView(view, R.id.tv_select_price_type, "field 'tv_select_price_type'", TextView.class);
    tvSelectPriceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Selector lookups are independent of one another, so their relative order has no effect on
    // the result.
    view = Utils.findRequiredView(source, R.id.tv_select_goods_type, "field 'tv_select_goods_type' and method 'onViewClicked'");
    target.tv_select_goods_type = Utils.castView(view, R.id.tv_select_goods_type, "field 'tv_select_goods_type'", TextView.class);
    tvSelectGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_supplier, "field 'tv_select_supplier' and method 'onViewClicked'");
    target.tv_select_supplier = Utils.castView(view, R.id.tv_select_supplier, "field 'tv_select_supplier'", TextView.class);
    tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_supplier has its own listener beside tv_select_supplier, so the fragment receives
    // distinct views for the two supplier controls.
    view = Utils.findRequiredView(source, R.id.bt_supplier, "field 'bt_supplier' and method 'onViewClicked'");
    target.bt_supplier = Utils.castView(view, R.id.bt_supplier, "field 'bt_supplier'", Button.class);
    btSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tv_select_type' and method 'onViewClicked'");
    target.tv_select_type = Utils.castView(view, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_self_code = Utils.findRequiredViewAsType(source, R.id.et_self_code, "field 'et_self_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_goods_brand, "field 'tv_select_goods_brand' and method 'onViewClicked'");
    target.tv_select_goods_brand = Utils.castView(view, R.id.tv_select_goods_brand, "field 'tv_select_goods_brand'", TextView.class);
    tvSelectGoodsBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_goods_place = Utils.findRequiredViewAsType(source, R.id.et_goods_place, "field 'et_goods_place'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_sales_type, "field 'tv_select_sales_type' and method 'onViewClicked'");
    target.tv_select_sales_type = Utils.castView(view, R.id.tv_select_sales_type, "field 'tv_select_sales_type'", TextView.class);
    tvSelectSalesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_royalty_type, "field 'tv_select_royalty_type' and method 'onViewClicked'");
    target.tv_select_royalty_type = Utils.castView(view, R.id.tv_select_royalty_type, "field 'tv_select_royalty_type'", TextView.class);
    tvSelectRoyaltyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_validity = Utils.findRequiredViewAsType(source, R.id.et_validity, "field 'et_validity'", EditText.class);
    // This ImageView gets no listener from this binding; in this form, clicks for the image go
    // only through bt_upload_image.
    target.iv_goodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'iv_goodsImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_upload_image, "field 'bt_upload_image' and method 'onViewClicked'");
    target.bt_upload_image = Utils.castView(view, R.id.bt_upload_image, "field 'bt_upload_image'", Button.class);
    btUploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_inventory_ceiling = Utils.findRequiredViewAsType(source, R.id.et_inventory_ceiling, "field 'et_inventory_ceiling'", EditText.class);
    target.et_inventory_offline = Utils.findRequiredViewAsType(source, R.id.et_inventory_offline, "field 'et_inventory_offline'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_goods_state, "field 'tv_select_goods_state' and method 'onViewClicked'");
    target.tv_select_goods_state = Utils.castView(view, R.id.tv_select_goods_state, "field 'tv_select_goods_state'", TextView.class);
    tvSelectGoodsStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes bound here get no listener from this binding, so changing their state
    // produces no onViewClicked call.
    target.cb_promotion = Utils.findRequiredViewAsType(source, R.id.cb_promotion, "field 'cb_promotion'", CheckBox.class);
    target.cb_market = Utils.findRequiredViewAsType(source, R.id.cb_market, "field 'cb_market'", CheckBox.class);
    target.cb_gai_jia = Utils.findRequiredViewAsType(source, R.id.cb_gai_jia, "field 'cb_gai_jia'", CheckBox.class);
    target.cb_discount = Utils.findRequiredViewAsType(source, R.id.cb_discount, "field 'cb_discount'", CheckBox.class);
    target.cb_give_away = Utils.findRequiredViewAsType(source, R.id.cb_give_away, "field 'cb_give_away'", CheckBox.class);
    target.cb_inventory = Utils.findRequiredViewAsType(source, R.id.cb_inventory, "field 'cb_inventory'", CheckBox.class);
    target.cb_integral = Utils.findRequiredViewAsType(source, R.id.cb_integral, "field 'cb_integral'", CheckBox.class);
    target.cb_cup_sticker = Utils.findRequiredViewAsType(source, R.id.cb_cup_sticker, "field 'cb_cup_sticker'", CheckBox.class);
    // The price, stock and limit fields are plain EditText lookups; nothing here parses or
    // validates their contents.
    target.et_opening_inventory = Utils.findRequiredViewAsType(source, R.id.et_opening_inventory, "field 'et_opening_inventory'", EditText.class);
    target.et_goods_purchasing_price = Utils.findRequiredViewAsType(source, R.id.et_goods_purchasing_price, "field 'et_goods_purchasing_price'", EditText.class);
    target.et_member_price = Utils.findRequiredViewAsType(source, R.id.et_member_price, "field 'et_member_price'", EditText.class);
    target.et_member_price_two = Utils.findRequiredViewAsType(source, R.id.et_member_price_two, "field 'et_member_price_two'", EditText.class);
    target.et_member_price_three = Utils.findRequiredViewAsType(source, R.id.et_member_price_three, "field 'et_member_price_three'", EditText.class);
    target.et_trade_price = Utils.findRequiredViewAsType(source, R.id.et_trade_price, "field 'et_trade_price'", EditText.class);
    target.et_trade_price_two = Utils.findRequiredViewAsType(source, R.id.et_trade_price_two, "field 'et_trade_price_two'", EditText.class);
    target.et_trade_price_three = Utils.findRequiredViewAsType(source, R.id.et_trade_price_three, "field 'et_trade_price_three'", EditText.class);
    target.et_retail_price = Utils.findRequiredViewAsType(source, R.id.et_retail_price, "field 'et_retail_price'", EditText.class);
    target.et_distribution_price = Utils.findRequiredViewAsType(source, R.id.et_distribution_price, "field 'et_distribution_price'", EditText.class);
    target.et_minimum_price = Utils.findRequiredViewAsType(source, R.id.et_minimum_price, "field 'et_minimum_price'", EditText.class);
    target.et_gross_profit_rate = Utils.findRequiredViewAsType(source, R.id.et_gross_profit_rate, "field 'et_gross_profit_rate'", EditText.class);
    target.et_order_goods_max = Utils.findRequiredViewAsType(source, R.id.et_order_goods_max, "field 'et_order_goods_max'", EditText.class);
    // If any lookup above throws, construction aborts with the fields assigned so far left in
    // place and no binding object to unbind.
    target.cb_serial = Utils.findRequiredViewAsType(source, R.id.cb_serial, "field 'cb_serial'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep using the fragment after this.target is cleared on the
    // next line.
    GoodsInfoFragment target = this.target;
    // Calling unbind twice throws, so the fragment must call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor must be cleared here; one left out keeps the fragment
    // pointing at a view from a layout it no longer uses.
    target.et_goods_barcode = null;
    target.bt_code_random = null;
    target.et_goods_name = null;
    target.tv_select_goods_unit = null;
    target.et_goods_specification = null;
    target.tv_select_price_type = null;
    target.tv_select_goods_type = null;
    target.tv_select_supplier = null;
    target.bt_supplier = null;
    target.tv_select_type = null;
    target.et_self_code = null;
    target.tv_select_goods_brand = null;
    target.et_goods_place = null;
    target.tv_select_sales_type = null;
    target.tv_select_royalty_type = null;
    target.et_validity = null;
    target.iv_goodsImage = null;
    target.bt_upload_image = null;
    target.et_inventory_ceiling = null;
    target.et_inventory_offline = null;
    target.tv_select_goods_state = null;
    target.cb_promotion = null;
    target.cb_market = null;
    target.cb_gai_jia = null;
    target.cb_discount = null;
    target.cb_give_away = null;
    target.cb_inventory = null;
    target.cb_integral = null;
    target.cb_cup_sticker = null;
    target.et_opening_inventory = null;
    target.et_goods_purchasing_price = null;
    target.et_member_price = null;
    target.et_member_price_two = null;
    target.et_member_price_three = null;
    target.et_trade_price = null;
    target.et_trade_price_two = null;
    target.et_trade_price_three = null;
    target.et_retail_price = null;
    target.et_distribution_price = null;
    target.et_minimum_price = null;
    target.et_gross_profit_rate = null;
    target.et_order_goods_max = null;
    target.cb_serial = null;

    // Listeners are removed through the private copies because the fragment fields were nulled
    // above; this drops the anonymous listeners, which capture target, and then each copy is
    // nulled as well.
    btCodeRandomView.setOnClickListener(null);
    btCodeRandomView = null;
    tvSelectGoodsUnitView.setOnClickListener(null);
    tvSelectGoodsUnitView = null;
    tvSelectPriceTypeView.setOnClickListener(null);
    tvSelectPriceTypeView = null;
    tvSelectGoodsTypeView.setOnClickListener(null);
    tvSelectGoodsTypeView = null;
    tvSelectSupplierView.setOnClickListener(null);
    tvSelectSupplierView = null;
    btSupplierView.setOnClickListener(null);
    btSupplierView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
    tvSelectGoodsBrandView.setOnClickListener(null);
    tvSelectGoodsBrandView = null;
    tvSelectSalesTypeView.setOnClickListener(null);
    tvSelectSalesTypeView = null;
    tvSelectRoyaltyTypeView.setOnClickListener(null);
    tvSelectRoyaltyTypeView = null;
    btUploadImageView.setOnClickListener(null);
    btUploadImageView = null;
    tvSelectGoodsStateView.setOnClickListener(null);
    // From here on, neither the fragment nor this object holds any of the bound views.
    tvSelectGoodsStateView = null;
  }
}
