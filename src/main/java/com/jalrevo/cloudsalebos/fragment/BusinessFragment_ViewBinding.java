/*
 * Connects BusinessFragment to its layout. The constructor looks up eleven required views by id in
 * the given root, casts each to LinearLayout into the fragment's matching field, keeps its own
 * reference to the view, and attaches a debouncing click listener that forwards the tapped view to
 * the fragment's onViewClicked. unbind reverses this once: it clears the fragment fields and
 * removes every listener, so the layout no longer holds listeners that lead back to the fragment.
 * Each instance binds in its constructor and can be unbound exactly once.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private BusinessFragment target;

  /**
   * Each of these eleven fields keeps one clickable view, so that unbind can detach its listener
   * after the fragment's fields have been cleared.
   */
  private View view2131297318;

  private View view2131297319;

  private View view2131297445;

  private View view2131297263;

  private View view2131297331;

  private View view2131297264;

  private View view2131297330;

  private View view2131297409;

  private View view2131297253;

  private View view2131297456;

  private View view2131297448;

  /**
   * source is the root view passed to ButterKnife.bind, and it must contain every id looked up
   * below.
   */
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, when the id is missing. A
    // layout that drops one of these ids therefore fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ll_goods_info, "field 'll_goods_info' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and uses the description in its
    // error if not.
    target.ll_goods_info = Utils.castView(view, R.id.ll_goods_info, "field 'll_goods_info'", LinearLayout.class);
    view2131297318 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, until the main thread re-enables it, so a rapid double tap is less likely to
    // start two screens. doClick passes the actual view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining ten blocks repeat the same find, cast, store and listen steps for the other
    // tiles.
    view = Utils.findRequiredView(source, R.id.ll_goods_type, "field 'll_goods_type' and method 'onViewClicked'");
    target.ll_goods_type = Utils.castView(view, R.id.ll_goods_type, "field 'll_goods_type'", LinearLayout.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier_info, "field 'll_supplier_info' and method 'onViewClicked'");
    target.ll_supplier_info = Utils.castView(view, R.id.ll_supplier_info, "field 'll_supplier_info'", LinearLayout.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cgrk, "field 'll_cgrk' and method 'onViewClicked'");
    target.ll_cgrk = Utils.castView(view, R.id.ll_cgrk, "field 'll_cgrk'", LinearLayout.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kctz, "field 'll_kctz' and method 'onViewClicked'");
    target.ll_kctz = Utils.castView(view, R.id.ll_kctz, "field 'll_kctz'", LinearLayout.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cgth, "field 'll_cgth' and method 'onViewClicked'");
    target.ll_cgth = Utils.castView(view, R.id.ll_cgth, "field 'll_cgth'", LinearLayout.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kcbs, "field 'll_kcbs' and method 'onViewClicked'");
    target.ll_kcbs = Utils.castView(view, R.id.ll_kcbs, "field 'll_kcbs'", LinearLayout.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rkcx, "field 'll_rkcx' and method 'onViewClicked'");
    target.ll_rkcx = Utils.castView(view, R.id.ll_rkcx, "field 'll_rkcx'", LinearLayout.class);
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bscx, "field 'll_bscx' and method 'onViewClicked'");
    target.ll_bscx = Utils.castView(view, R.id.ll_bscx, "field 'll_bscx'", LinearLayout.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tzcx, "field 'll_tzcx' and method 'onViewClicked'");
    target.ll_tzcx = Utils.castView(view, R.id.ll_tzcx, "field 'll_tzcx'", LinearLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thcx, "field 'll_thcx' and method 'onViewClicked'");
    target.ll_thcx = Utils.castView(view, R.id.ll_thcx, "field 'll_thcx'", LinearLayout.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    // Calling unbind twice is an error. The target is read into a local first, so the field can be
    // cleared before the rest of the teardown runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's tile fields are nulled, so no stale view references remain until the next
    // bind sets them again.
    target.ll_goods_info = null;
    target.ll_goods_type = null;
    target.ll_supplier_info = null;
    target.ll_cgrk = null;
    target.ll_kctz = null;
    target.ll_cgth = null;
    target.ll_kcbs = null;
    target.ll_rkcx = null;
    target.ll_bscx = null;
    target.ll_tzcx = null;
    target.ll_thcx = null;

    // The anonymous listeners capture the constructor's target parameter, not the field, so only
    // removing them cuts the link from each view to the fragment.
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
  }
}
