/*
 * ButterKnife binder that fills four view fields of SerialScaleActivity from required ids and
 * clears them again in unbind. No click listeners are attached here, so ivClose gets no handler
 * from this class.
 */
package com.jalrevo.cloudsalebos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class SerialScaleActivity_ViewBinding implements Unbinder {
  private SerialScaleActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public SerialScaleActivity_ViewBinding(SerialScaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SerialScaleActivity_ViewBinding(SerialScaleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SerialScaleActivity target = this.target;
    // Calling unbind twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.ivClose = null;
    target.llRoot = null;
  }
}
