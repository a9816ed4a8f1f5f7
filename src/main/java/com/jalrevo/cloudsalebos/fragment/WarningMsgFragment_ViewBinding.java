/*
 * Binds the warning message fragment's query form and result list through ButterKnife, and sends
 * clicks on the query button and two layout rows to the fragment. The constructor resolves each
 * view from the root by id and assigns it to the fragment. It registers debounced listeners on the
 * three clickable views and stores those views locally. unbind reverses all of this exactly once.
 */
package com.jalrevo.cloudsalebos.fragment;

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
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

public class WarningMsgFragment_ViewBinding implements Unbinder {
  private WarningMsgFragment target;

  private View btQueryView;
  private View llTypeView;
  private View llZeroView;

  public WarningMsgFragment_ViewBinding(final WarningMsgFragment target, View source) {
    this.target = target;

    // The fragment field recycleView is bound to the id rv_all and must be an
    // RBCallbkRecyclerView, or the lookup throws.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'recycleView'", RBCallbkRecyclerView.class);
    target.et_warning_day = Utils.findRequiredViewAsType(source, R.id.et_warning_day, "field 'et_warning_day'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // iv_type and iv_zero_show are bound without listeners; only their parent rows ll_type and
    // ll_zero receive clicks.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.iv_zero_show = Utils.findRequiredViewAsType(source, R.id.iv_zero_show, "field 'iv_zero_show'", ImageView.class);
    target.tv_zero_show = Utils.findRequiredViewAsType(source, R.id.tv_zero_show, "field 'tv_zero_show'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole ll_type row is clickable, and its click reaches the same onViewClicked as the
    // query button, which branches on the id of p0.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zero, "field 'll_zero' and method 'onViewClicked'");
    target.ll_zero = Utils.castView(view, R.id.ll_zero, "field 'll_zero'", LinearLayout.class);
    llZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarningMsgFragment target = this.target;
    // Repeated unbind calls fail fast here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.et_warning_day = null;
    target.tv_type = null;
    target.et_content = null;
    target.iv_type = null;
    target.iv_zero_show = null;
    target.tv_zero_show = null;
    target.bt_query = null;
    target.ll_type = null;
    target.ll_zero = null;

    // Detaching the listeners releases each view's hold on the listener that captured the
    // fragment.
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llZeroView.setOnClickListener(null);
    llZeroView = null;
  }
}
