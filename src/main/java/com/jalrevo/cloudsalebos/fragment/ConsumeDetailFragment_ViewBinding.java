/*
 * Binds the consumption-detail fragment to its layout. The constructor finds each widget by id in
 * the supplied root view, assigns it to the fragment's field, and sends clicks on the two calendar
 * icons and the query button to target.onViewClicked. Those three views are also kept in this
 * object's own fields, so unbind, which may run only once, can null the fragment's widgets and
 * then remove the listeners.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class ConsumeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and treats a null value as a second call.
   */
  private ConsumeDetailFragment target;

  /**
   * Saved copies of the three clickable views, needed because unbind clears the fragment's fields
   * before it detaches the listeners.
   */
  private View ivCalendarStartView;
  private View ivCalendarEndView;
  private View btQueryView;

  /**
   * If an id is missing from source, or a widget there has a different class, binding fails with
   * an exception that quotes the matching field description.
   */
  public ConsumeDetailFragment_ViewBinding(final ConsumeDetailFragment target,
                                           View source) {
    this.target = target;

    View view;
    // The two date fields are only read, so they are found and cast without a listener.
    target.et_start_time = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'et_start_time'", EditText.class);
    target.et_end_time = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'et_end_time'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar_start, "field 'iv_calendar_start' and method 'onViewClicked'");
    target.iv_calendar_start = Utils.castView(view, R.id.iv_calendar_start, "field 'iv_calendar_start'", ImageView.class);
    ivCalendarStartView = view;
    // Both calendar icons and the query button share onViewClicked, which must tell them apart by
    // the view it receives; the debouncing listener ignores rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_end, "field 'iv_calendar_end' and method 'onViewClicked'");
    target.iv_calendar_end = Utils.castView(view, R.id.iv_calendar_end, "field 'iv_calendar_end'", ImageView.class);
    ivCalendarEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_gather = Utils.findRequiredViewAsType(source, R.id.cb_gather, "field 'cb_gather'", CheckBox.class);
    target.et_product_info = Utils.findRequiredViewAsType(source, R.id.et_product_info, "field 'et_product_info'", EditText.class);
    // iv_keybord is bound as a plain ImageView field with no click listener from this class.
    target.iv_keybord = Utils.findRequiredViewAsType(source, R.id.iv_keybord, "field 'iv_keybord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_consume_detail = Utils.findRequiredViewAsType(source, R.id.rv_consume_detail, "field 'rv_consume_detail'", RecyclerView.class);
    target.ll_consume_title = Utils.findRequiredViewAsType(source, R.id.ll_consume_title, "field 'll_consume_title'", LinearLayout.class);
    target.ll_consume_title_gather = Utils.findRequiredViewAsType(source, R.id.ll_consume_title_gather, "field 'll_consume_title_gather'", LinearLayout.class);
    // The four line views are kept as plain View, so findRequiredView is used without a cast.
    target.view_line_color = Utils.findRequiredView(source, R.id.view_line_color, "field 'view_line_color'");
    target.view_line_color_1 = Utils.findRequiredView(source, R.id.view_line_color_1, "field 'view_line_color_1'");
    target.view_line_size = Utils.findRequiredView(source, R.id.view_line_size, "field 'view_line_size'");
    target.view_line_size_1 = Utils.findRequiredView(source, R.id.view_line_size_1, "field 'view_line_size_1'");
    target.tv_head_color = Utils.findRequiredViewAsType(source, R.id.tv_head_color, "field 'tv_head_color'", TextView.class);
    target.tv_head_color_1 = Utils.findRequiredViewAsType(source, R.id.tv_head_color_1, "field 'tv_head_color_1'", TextView.class);
    target.tv_head_size = Utils.findRequiredViewAsType(source, R.id.tv_head_size, "field 'tv_head_size'", TextView.class);
    target.tv_head_size_1 = Utils.findRequiredViewAsType(source, R.id.tv_head_size_1, "field 'tv_head_size_1'", TextView.class);
    // tv_total_amout and tv_total_amt are two separate TextViews bound to two distinct ids.
    target.tv_total_amout = Utils.findRequiredViewAsType(source, R.id.tv_total_amout, "field 'tv_total_amout'", TextView.class);
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumeDetailFragment target = this.target;
    // Throws on a repeated call instead of clearing an already released fragment.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment holds none of the twenty-one widgets bound in the constructor.
    target.et_start_time = null;
    target.et_end_time = null;
    target.iv_calendar_start = null;
    target.iv_calendar_end = null;
    target.cb_gather = null;
    target.et_product_info = null;
    target.iv_keybord = null;
    target.bt_query = null;
    target.rv_consume_detail = null;
    target.ll_consume_title = null;
    target.ll_consume_title_gather = null;
    target.view_line_color = null;
    target.view_line_color_1 = null;
    target.view_line_size = null;
    target.view_line_size_1 = null;
    target.tv_head_color = null;
    target.tv_head_color_1 = null;
    target.tv_head_size = null;
    target.tv_head_size_1 = null;
    target.tv_total_amout = null;
    target.tv_total_amt = null;

    // Removing the listeners stops the old views from calling into target, and clearing the saved
    // views completes the release.
    ivCalendarStartView.setOnClickListener(null);
    ivCalendarStartView = null;
    ivCalendarEndView.setOnClickListener(null);
    ivCalendarEndView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
  }
}
