/*
 * Connects UpdateLogActivity's annotated view fields to the views in its layout and routes
 * back-button clicks to onViewClicked; unbind undoes both. The one-argument constructor searches
 * the window's decor view, so the content view must already be set when it runs.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class UpdateLogActivity_ViewBinding implements Unbinder {
  private UpdateLogActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View ivBackView;

  @UiThread
  public UpdateLogActivity_ViewBinding(UpdateLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLogActivity_ViewBinding(final UpdateLogActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.iv_back, "field 'backImageView'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProductDetailList = Utils.findRequiredViewAsType(source, R.id.rv_product_detail_list, "field 'rvProductDetailList'", RecyclerView.class);
    target.rvProductDetailList2 = Utils.findRequiredViewAsType(source, R.id.rv_product_detail_list2, "field 'rvProductDetailList2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpdateLogActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them holding views after unbinding.
    target.titleTextView = null;
    target.backImageView = null;
    target.rvProductDetailList = null;
    target.rvProductDetailList2 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
