/*
 * Generated ButterKnife binder for the promotion plan screen. The constructor finds each required
 * view, casts it into the activity's field and wires the click listeners. unbind reverses both
 * steps. The clickable views are also kept in fields of their own, so that unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Connects PromotionPlanActivity's fields to activity_promotion_plan; close, cancel and sure go to
 * onViewClicked.
 */
public class PromotionPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the binding as already released.
   */
  private PromotionPlanActivity target;

  /**
   * Held only so that unbind can remove the listeners from these three views.
   */
  private View ivCloseView;
  private View btCancelView;
  private View btSureView;

  /**
   * Looks views up under the activity window's decor view, so setContentView must come first.
   */
  public PromotionPlanActivity_ViewBinding(PromotionPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source. castView throws if the view is
   * not of the expected class, so a layout mismatch fails here at bind time rather than at first
   * use.
   */
  public PromotionPlanActivity_ViewBinding(final PromotionPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All three clicks go to the same onViewClicked, which has to tell them apart by view id. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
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
    // These five views are bound as fields only and get no listeners.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.flPromotion = Utils.findRequiredViewAsType(source, R.id.fl_promotion, "field 'flPromotion'", FrameLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PromotionPlanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btCancel = null;
    target.btSure = null;
    target.rvLeft = null;
    target.flPromotion = null;
    target.llRight = null;
    target.llContent = null;
    target.rlTitle = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
