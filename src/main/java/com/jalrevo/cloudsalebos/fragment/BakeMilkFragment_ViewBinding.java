/*
 * Connects a BakeMilkFragment to its inflated layout. Ten views are stored in the fragment's
 * fields. Seven clickable views get listeners that all call onViewClicked, which dispatches on
 * view id: the two tab buttons, the printer row, the connect button, and the add, delete and
 * update buttons. unbind clears the fields, detaches each listener and drops its stored reference,
 * and it throws if called a second time.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class BakeMilkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state makes a repeated unbind fail.
   */
  private BakeMilkFragment target;

  /**
   * Each of the seven View fields holds one clickable view, so unbind can remove its listener even
   * for views the fragment has no field for.
   */
  private View view2131296395;

  private View view2131296447;

  private View view2131297018;

  private View view2131296404;

  private View view2131296409;

  private View view2131296407;

  private View view2131296408;

  public BakeMilkFragment_ViewBinding(final BakeMilkFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws here with the field named in the message,
    // so layout mismatches fail at bind time instead of surfacing later as null fields.
    target.rt_taste_print = Utils.findRequiredViewAsType(source, R.id.rt_taste_print, "field 'rt_taste_print'", RelativeLayout.class);
    target.ll_member_type_container = Utils.findRequiredViewAsType(source, R.id.ll_member_type_container, "field 'll_member_type_container'", LinearLayout.class);
    target.rv_taste_print = Utils.findRequiredViewAsType(source, R.id.rv_taste_print, "field 'rv_taste_print'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_printer_set, "field 'bt_printer_set' and method 'onViewClicked'");
    target.bt_printer_set = Utils.castView(view, R.id.bt_printer_set, "field 'bt_printer_set'", Button.class);
    view2131296395 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not open two dialogs or start two connection checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_parameter_set, "field 'bt_parameter_set' and method 'onViewClicked'");
    target.bt_parameter_set = Utils.castView(view, R.id.bt_parameter_set, "field 'bt_parameter_set'", Button.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_printer = Utils.findRequiredViewAsType(source, R.id.iv_printer, "field 'iv_printer'", ImageView.class);
    target.tv_printer = Utils.findRequiredViewAsType(source, R.id.tv_printer, "field 'tv_printer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_printer_container, "field 'll_printer_container' and method 'onViewClicked'");
    target.ll_printer_container = Utils.castView(view, R.id.ll_printer_container, "field 'll_printer_container'", LinearLayout.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_contetn_status = Utils.findRequiredViewAsType(source, R.id.tv_contetn_status, "field 'tv_contetn_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_contact, "field 'bt_contact' and method 'onViewClicked'");
    target.bt_contact = Utils.castView(view, R.id.bt_contact, "field 'bt_contact'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add, delete and update buttons have no field in the fragment, so only their listener is
    // bound and the description names just the method.
    view = Utils.findRequiredView(source, R.id.bt_taste_add, "method 'onViewClicked'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_taste_del, "method 'onViewClicked'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_taste_update, "method 'onViewClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BakeMilkFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rt_taste_print = null;
    target.ll_member_type_container = null;
    target.rv_taste_print = null;
    target.bt_printer_set = null;
    target.bt_parameter_set = null;
    target.iv_printer = null;
    target.tv_printer = null;
    target.ll_printer_container = null;
    target.tv_contetn_status = null;
    target.bt_contact = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, each of
    // which captures the fragment.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
