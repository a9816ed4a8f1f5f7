/*
 * Connects MemberTakeSaveActivity to its layout: each annotated field is looked up by id and cast
 * to its declared widget type. Ten clickable views get a click listener that forwards to the
 * activity's onViewClicked. Those ten views are kept in fields so unbind can later remove the
 * listeners and clear the activity's view fields. A single instance binds once and can be unbound
 * once.
 */
package com.jalrevo.cloudsalebos.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class MemberTakeSaveActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which also marks the binding as released.
   */
  private MemberTakeSaveActivity target;

  /**
   * Each of the ten View fields below holds a view that received a click listener, so unbind can
   * detach it.
   */
  private View view2131297072;

  private View view2131297425;

  private View view2131297424;

  private View view2131296359;

  private View view2131296353;

  private View view2131296357;

  private View view2131296425;

  private View view2131296485;

  private View view2131296379;

  private View view2131296504;

  public MemberTakeSaveActivity_ViewBinding(MemberTakeSaveActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MemberTakeSaveActivity_ViewBinding(final MemberTakeSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at once if the id is missing from the layout, naming the field and
    // method in the message. castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297072 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another click. This stops
    // a double tap from, for example, opening two popups or closing the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without a listener and are not kept in a field here.
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_type, "field 'llSearchType' and method 'onViewClicked'");
    target.llSearchType = Utils.castView(view, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchStore = Utils.findRequiredViewAsType(source, R.id.tv_search_store, "field 'tvSearchStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_store, "field 'llSearchStore' and method 'onViewClicked'");
    target.llSearchStore = Utils.castView(view, R.id.ll_search_store, "field 'llSearchStore'", LinearLayout.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7_day, "field 'bt7Day' and method 'onViewClicked'");
    target.bt7Day = Utils.castView(view, R.id.bt_7_day, "field 'bt7Day'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_30_day, "field 'bt30Day' and method 'onViewClicked'");
    target.bt30Day = Utils.castView(view, R.id.bt_30_day, "field 'bt30Day'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_60_day, "field 'bt60Day' and method 'onViewClicked'");
    target.bt60Day = Utils.castView(view, R.id.bt_60_day, "field 'bt60Day'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_half_year, "field 'btHalfYear' and method 'onViewClicked'");
    target.btHalfYear = Utils.castView(view, R.id.bt_half_year, "field 'btHalfYear'", Button.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberNo = Utils.findRequiredViewAsType(source, R.id.tv_member_no, "field 'tvMemberNo'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvProCode = Utils.findRequiredViewAsType(source, R.id.tv_pro_code, "field 'tvProCode'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rvTake = Utils.findRequiredViewAsType(source, R.id.rv_take, "field 'rvTake'", RecyclerView.class);
    // The cancel and confirm buttons are wired the same way; onViewClicked tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberTakeSaveActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer references its views after unbinding.
    target.ivClose = null;
    target.tvSearchType = null;
    target.llSearchType = null;
    target.tvSearchStore = null;
    target.llSearchStore = null;
    target.bt7Day = null;
    target.bt30Day = null;
    target.bt60Day = null;
    target.btHalfYear = null;
    target.btSearch = null;
    target.tvMemberNo = null;
    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvProName = null;
    target.tvProCode = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rvTake = null;
    target.btCancel = null;
    target.btSure = null;

    // Removes each click listener so the views stop holding the listener and, through it, the
    // activity, then drops the stored view.
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
