/*
 * Connects twenty-two clickable views in MoreFragment's inflated layout to the fragment, then
 * takes those links down again. The constructor looks up each view by id in the source view. It
 * casts twenty of them to LinearLayout and stores them in the fragment's fields, and keeps every
 * one of the twenty-two in a field of its own here. It then gives each a debouncing listener that
 * calls the fragment's single onViewClicked method. unbind reverses both steps and may run only
 * once per instance: a second call throws IllegalStateException.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * 更多
 */
public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and the click calls. unbind sets it to null, and that
   * null is how a repeated unbind is detected.
   */
  private MoreFragment target;

  /**
   * Each of the twenty-two view fields holds one looked-up view so unbind can detach its listener.
   * For the last two, which have no matching field in the fragment, this is the only reference
   * kept to them.
   */
  private View view2131297299;

  private View view2131297245;

  private View view2131297383;

  private View view2131297416;

  private View view2131297274;

  private View view2131297441;

  private View view2131297367;

  private View view2131297357;

  private View view2131297265;

  private View view2131297244;

  private View view2131297373;

  private View view2131297350;

  private View view2131297349;

  private View view2131297451;

  private View view2131297385;

  private View view2131297310;

  private View view2131297334;

  private View view2131297341;

  private View view2131297476;

  private View view2131297474;

  private View view2131297242;

  private View view2131297459;

  /**
   * Every id looked up must exist under source: findRequiredView fails when a view is missing, and
   * the quoted description names the field and method for that error. castView also fails if the
   * view is not a LinearLayout. Bindings are applied one after another, so a failure partway
   * leaves the earlier fields set and their listeners installed.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup. Its value is copied into the matching view field
    // before the listener is attached, and unbind later relies on that field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_convert_point, "field 'll_convert_point' and method 'onViewClicked'");
    target.ll_convert_point = Utils.castView(view, R.id.ll_convert_point, "field 'll_convert_point'", LinearLayout.class);
    view2131297299 = view;
    // The debouncing listener passes only the first of rapidly repeated clicks on to doClick, so a
    // fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty-two listeners forward the clicked view to the same method, so MoreFragment
        // has to tell the views apart itself, for instance by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_batch_no, "field 'll_batch_no' and method 'onViewClicked'");
    target.ll_batch_no = Utils.castView(view, R.id.ll_batch_no, "field 'll_batch_no'", LinearLayout.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice_collection, "field 'll_practice_collection' and method 'onViewClicked'");
    target.ll_practice_collection = Utils.castView(view, R.id.ll_practice_collection, "field 'll_practice_collection'", LinearLayout.class);
    view2131297383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_query, "field 'll_sale_query' and method 'onViewClicked'");
    target.ll_sale_query = Utils.castView(view, R.id.ll_sale_query, "field 'll_sale_query'", LinearLayout.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_statistics, "field 'll_collection_statistics' and method 'onViewClicked'");
    target.ll_collection_statistics = Utils.castView(view, R.id.ll_collection_statistics, "field 'll_collection_statistics'", LinearLayout.class);
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_storage_card_detail, "field 'll_storage_card_detail' and method 'onViewClicked'");
    target.ll_storage_card_detail = Utils.castView(view, R.id.ll_storage_card_detail, "field 'll_storage_card_detail'", LinearLayout.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_box, "field 'll_open_box' and method 'onViewClicked'");
    target.ll_open_box = Utils.castView(view, R.id.ll_open_box, "field 'll_open_box'", LinearLayout.class);
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_midway_drawings, "field 'll_midway_drawings' and method 'onViewClicked'");
    target.ll_midway_drawings = Utils.castView(view, R.id.ll_midway_drawings, "field 'll_midway_drawings'", LinearLayout.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'll_change_password' and method 'onViewClicked'");
    target.ll_change_password = Utils.castView(view, R.id.ll_change_password, "field 'll_change_password'", LinearLayout.class);
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_barcode_scales, "field 'll_barcode_scales' and method 'onViewClicked'");
    target.ll_barcode_scales = Utils.castView(view, R.id.ll_barcode_scales, "field 'll_barcode_scales'", LinearLayout.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parameter_setting, "field 'll_parameter_setting' and method 'onViewClicked'");
    target.ll_parameter_setting = Utils.castView(view, R.id.ll_parameter_setting, "field 'll_parameter_setting'", LinearLayout.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_take_stock, "field 'll_member_take_stock' and method 'onViewClicked'");
    target.ll_member_take_stock = Utils.castView(view, R.id.ll_member_take_stock, "field 'll_member_take_stock'", LinearLayout.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_stock, "field 'll_member_stock' and method 'onViewClicked'");
    target.ll_member_stock = Utils.castView(view, R.id.ll_member_stock, "field 'll_member_stock'", LinearLayout.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timecard_consume, "field 'll_timecard_consume' and method 'onViewClicked'");
    target.ll_timecard_consume = Utils.castView(view, R.id.ll_timecard_consume, "field 'll_timecard_consume'", LinearLayout.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pre_print_ticket, "field 'll_pre_print_ticket' and method 'onViewClicked'");
    target.ll_pre_print_ticket = Utils.castView(view, R.id.ll_pre_print_ticket, "field 'll_pre_print_ticket'", LinearLayout.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_goods, "field 'll_exchange_goods' and method 'onViewClicked'");
    target.ll_exchange_goods = Utils.castView(view, R.id.ll_exchange_goods, "field 'll_exchange_goods'", LinearLayout.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_print, "field 'll_label_print' and method 'onViewClicked'");
    target.ll_label_print = Utils.castView(view, R.id.ll_label_print, "field 'll_label_print'", LinearLayout.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_barcode, "field 'll_line_barcode' and method 'onViewClicked'");
    target.ll_line_barcode = Utils.castView(view, R.id.ll_line_barcode, "field 'll_line_barcode'", LinearLayout.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yoyo, "field 'll_yoyo' and method 'onViewClicked'");
    target.ll_yoyo = Utils.castView(view, R.id.ll_yoyo, "field 'll_yoyo'", LinearLayout.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the twenty views that also fill a fragment field; the two lookups after
    // it bind a click only.
    view = Utils.findRequiredView(source, R.id.ll_xfxz, "field 'll_xfxz' and method 'onViewClicked'");
    target.ll_xfxz = Utils.castView(view, R.id.ll_xfxz, "field 'll_xfxz'", LinearLayout.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_alter_price has no field on the fragment, so the description names only the method and
    // there is no castView step. The view is still kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_alter_price, "method 'onViewClicked'");
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only binding as the one above, for ll_update_log.
    view = Utils.findRequiredView(source, R.id.ll_update_log, "method 'onViewClicked'");
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before any cleanup. A second call therefore hits
   * the null check and throws, instead of running again against views already cleared.
   */
  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twenty fragment fields leaves the fragment with no reference into this layout
    // after its views are torn down. The two click-only views never had such a field.
    target.ll_convert_point = null;
    target.ll_batch_no = null;
    target.ll_practice_collection = null;
    target.ll_sale_query = null;
    target.ll_collection_statistics = null;
    target.ll_storage_card_detail = null;
    target.ll_open_box = null;
    target.ll_midway_drawings = null;
    target.ll_change_password = null;
    target.ll_barcode_scales = null;
    target.ll_parameter_setting = null;
    target.ll_member_take_stock = null;
    target.ll_member_stock = null;
    target.ll_timecard_consume = null;
    target.ll_pre_print_ticket = null;
    target.ll_exchange_goods = null;
    target.ll_label_print = null;
    target.ll_line_barcode = null;
    target.ll_yoyo = null;
    target.ll_xfxz = null;

    // Each listener is an anonymous class holding the final target parameter, so a listener left
    // set would keep the fragment reachable from its view. Removing the listener and then nulling
    // the field releases both links. These calls assume the constructor finished, because a field
    // that is still null here throws NullPointerException.
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    // The two click-only views are detached the same way, which is why they were kept in fields.
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
  }
}
