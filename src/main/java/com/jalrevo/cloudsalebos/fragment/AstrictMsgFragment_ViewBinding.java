/*
 * Connects an AstrictMsgFragment to the views of its inflated layout. The constructor looks up
 * each view by id and stores it in the fragment's matching field. It also attaches listeners to
 * the query button and the two type rows, all forwarding to the fragment's single onViewClicked
 * handler, which tells them apart by id. unbind clears the fields and listeners, and may run only
 * once per binding.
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

public class AstrictMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a second unbind call is detected.
   */
  private AstrictMsgFragment target;

  /**
   * The three View fields keep the clickable views so unbind can still detach their listeners
   * after the fragment's own fields are cleared.
   */
  private View view2131296394;

  private View view2131296994;

  private View view2131296992;

  public AstrictMsgFragment_ViewBinding(final AstrictMsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'recycleView'", RBCallbkRecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.iv_warning_show = Utils.findRequiredViewAsType(source, R.id.iv_warning_show, "field 'iv_warning_show'", ImageView.class);
    target.tv_warning_show = Utils.findRequiredViewAsType(source, R.id.tv_warning_show, "field 'tv_warning_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    view2131296394 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warning_type, "field 'll_warning_type' and method 'onViewClicked'");
    target.ll_warning_type = Utils.castView(view, R.id.ll_warning_type, "field 'll_warning_type'", LinearLayout.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AstrictMsgFragment target = this.target;
    // Fails fast on a repeated unbind instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.et_content = null;
    target.tv_type = null;
    target.iv_type = null;
    target.iv_warning_show = null;
    target.tv_warning_show = null;
    target.bt_query = null;
    target.ll_type = null;
    target.ll_warning_type = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which capture the
    // fragment as target.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
