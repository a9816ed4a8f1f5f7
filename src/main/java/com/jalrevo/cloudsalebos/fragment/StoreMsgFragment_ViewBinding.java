/*
 * Connects a StoreMsgFragment to the views of an inflated layout and later releases them. The
 * constructor finds each view by id under source, casts it to the field's widget type and assigns
 * it to the fragment. Six of those views also get a debounced click listener that passes the
 * clicked view to the fragment's onViewClicked. The six are kept in private fields so that unbind,
 * which may run only once, can detach their listeners after it nulls the seventeen view fields.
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

public class StoreMsgFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind starts, and unbind uses its null state to reject a
   * second call.
   */
  private StoreMsgFragment target;

  /**
   * These fields exist only so unbind can remove the listeners. The two calendar icons have no
   * fragment field, so these are the binding's only references to them.
   */
  private View tvMsgTypeClick;
  private View btQueryClick;
  private View btAllMsgClick;
  private View btUnreadMsgClick;
  private View ivCalendarStartClick;
  private View ivCalendarEndClick;

  /**
   * Each lookup throws IllegalStateException, quoting its description string, if the id is missing
   * under source or the view has another class. So the layout under source must contain every id
   * bound here.
   */
  public StoreMsgFragment_ViewBinding(final StoreMsgFragment target, View source) {
    this.target = target;

    target.rv_all_msg = Utils.findRequiredViewAsType(source, R.id.rv_all_msg, "field 'rv_all_msg'", RBCallbkRecyclerView.class);
    target.rv_unread_msg = Utils.findRequiredViewAsType(source, R.id.rv_unread_msg, "field 'rv_unread_msg'", RBCallbkRecyclerView.class);
    target.et_sell_start_time = Utils.findRequiredViewAsType(source, R.id.et_sell_start_time, "field 'et_sell_start_time'", EditText.class);
    target.et_sell_end_time = Utils.findRequiredViewAsType(source, R.id.et_sell_end_time, "field 'et_sell_end_time'", EditText.class);
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
    target.et_msg_content = Utils.findRequiredViewAsType(source, R.id.et_msg_content, "field 'et_msg_content'", EditText.class);
    View view;
    // tv_msg_type is both a field and a click source. It is found once untyped, cast for the
    // field, and the same instance is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_msg_type, "field 'tv_msg_type' and method 'onViewClicked'");
    target.tv_msg_type = Utils.castView(view, R.id.tv_msg_type, "field 'tv_msg_type'", TextView.class);
    tvMsgTypeClick = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // dispatched, so a fast double tap reaches onViewClicked once. All six listeners call that
    // same method, and the passed view is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_operate_type = Utils.findRequiredViewAsType(source, R.id.iv_operate_type, "field 'iv_operate_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    btQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_all_msg, "field 'bt_all_msg' and method 'onViewClicked'");
    target.bt_all_msg = Utils.castView(view, R.id.bt_all_msg, "field 'bt_all_msg'", Button.class);
    btAllMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_unread_msg, "field 'bt_unread_msg' and method 'onViewClicked'");
    target.bt_unread_msg = Utils.castView(view, R.id.bt_unread_msg, "field 'bt_unread_msg'", Button.class);
    btUnreadMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    target.tv_msg_type_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_type_content, "field 'tv_msg_type_content'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_msg_time'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.ll_msg_type = Utils.findRequiredViewAsType(source, R.id.ll_msg_type, "field 'll_msg_type'", LinearLayout.class);
    // This icon is bound only for its click. No fragment field receives it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "method 'onViewClicked'");
    ivCalendarStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "method 'onViewClicked'");
    ivCalendarEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before any other work means a repeated call throws instead of running
    // on views that were already released.
    StoreMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_all_msg = null;
    target.rv_unread_msg = null;
    target.et_sell_start_time = null;
    target.et_sell_end_time = null;
    target.et_store_name = null;
    target.et_msg_content = null;
    target.tv_msg_type = null;
    target.iv_operate_type = null;
    target.bt_query = null;
    target.bt_all_msg = null;
    target.bt_unread_msg = null;
    target.tv_msg_title = null;
    target.tv_msg_type_content = null;
    target.tv_store_name = null;
    target.tv_msg_time = null;
    target.tv_msg_content = null;
    target.ll_msg_type = null;

    // Removing each listener drops the view's reference back to the fragment through the anonymous
    // class. None of these views is null here, because a constructed binding has assigned all six.
    tvMsgTypeClick.setOnClickListener(null);
    tvMsgTypeClick = null;
    btQueryClick.setOnClickListener(null);
    btQueryClick = null;
    btAllMsgClick.setOnClickListener(null);
    btAllMsgClick = null;
    btUnreadMsgClick.setOnClickListener(null);
    btUnreadMsgClick = null;
    ivCalendarStartClick.setOnClickListener(null);
    ivCalendarStartClick = null;
    ivCalendarEndClick.setOnClickListener(null);
    ivCalendarEndClick = null;
  }
}
