/*
 * Finds the goods-unit screen's six text views, three buttons, a check box and an
 * RBCallbkRecyclerView in an inflated layout, assigns them into GoodsUnitFragment's fields, and
 * connects four of them to the fragment's single onViewClicked handler. The constructor must
 * finish before the fragment uses these fields. unbind, called once, nulls them and detaches the
 * four listeners so the views no longer reference the fragment.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

public class GoodsUnitFragment_ViewBinding implements Unbinder {
  private GoodsUnitFragment target;

  /**
   * There is one stored view per clicked control, four in all, so unbind can remove each listener
   * after the fragment's fields are cleared.
   */
  private View tvAddGoodsView;

  private View tvChangeView;

  private View tvDelGoodsView;

  private View cbCheckView;

  public GoodsUnitFragment_ViewBinding(final GoodsUnitFragment target, View source) {
    this.target = target;

    View view;
    target.tv_goods_barcode = Utils.findRequiredViewAsType(source, R.id.tv_goods_barcode, "field 'tv_goods_barcode'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tv_goods_unit'", TextView.class);
    target.tv_goods_specification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tv_goods_specification'", TextView.class);
    target.tv_goods_inprice = Utils.findRequiredViewAsType(source, R.id.tv_goods_inprice, "field 'tv_goods_inprice'", TextView.class);
    target.tv_goods_sellprice = Utils.findRequiredViewAsType(source, R.id.tv_goods_sellprice, "field 'tv_goods_sellprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods' and method 'onViewClicked'");
    // Despite the tv_ prefix, castView requires a Button here; a layout that declares a plain
    // TextView for this id makes binding throw IllegalStateException.
    target.tv_add_goods = Utils.castView(view, R.id.tv_add_goods, "field 'tv_add_goods'", Button.class);
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", Button.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_goods, "field 'tv_del_goods' and method 'onViewClicked'");
    target.tv_del_goods = Utils.castView(view, R.id.tv_del_goods, "field 'tv_del_goods'", Button.class);
    tvDelGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RBCallbkRecyclerView.class);
    // The check box is wired through a click listener, not a checked-change listener, so
    // onViewClicked runs on user taps but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'cb_check' and method 'onViewClicked'");
    target.cb_check = Utils.castView(view, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    cbCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsUnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any repeat call hits the guard above.
    this.target = null;

    target.tv_goods_barcode = null;
    target.tv_goods_name = null;
    target.tv_goods_unit = null;
    target.tv_goods_specification = null;
    target.tv_goods_inprice = null;
    target.tv_goods_sellprice = null;
    target.tv_add_goods = null;
    target.tv_change = null;
    target.tv_del_goods = null;
    target.recycleView = null;
    target.cb_check = null;

    // Detaching the listeners lets the views drop the anonymous listeners, each of which captures
    // target.
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvDelGoodsView.setOnClickListener(null);
    tvDelGoodsView = null;
    cbCheckView.setOnClickListener(null);
    cbCheckView = null;
  }
}
