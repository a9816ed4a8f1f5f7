/*
 * Connects the fragment's fields to views in the inflated layout and sends their clicks to
 * onViewClicked. The constructor looks up each required view in source, casts it to the field's
 * type and assigns it; clickable ones also get a debouncing listener that calls
 * target.onViewClicked. It keeps the clickable views in fields so unbind can remove their
 * listeners later. unbind clears the fragment's fields and those listeners, and works only once; a
 * second call throws.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class DisplalyClassFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null is what marks the bindings as cleared.
   */
  private DisplalyClassFragment target;

  /**
   * These ten fields keep the views that got click listeners, so unbind can remove those listeners
   * after the fragment's own fields are cleared.
   */
  private View view2131296452;

  private View view2131296451;

  private View view2131297369;

  private View view2131297277;

  private View view2131297278;

  private View view2131297246;

  private View view2131296481;

  private View view2131296480;

  private View view2131297282;

  private View view2131297281;

  /**
   * source is the inflated root; each required lookup fails with its description text when the id
   * is not found, which names the field that could not be bound.
   */
  public DisplalyClassFragment_ViewBinding(final DisplalyClassFragment target, View source) {
    this.target = target;

    View view;
    // Bound with no listener; clicks that toggle this button reach the fragment through the
    // ll_open_usb_rush_card view instead.
    target.btOpenUsbRushCard = Utils.findRequiredViewAsType(source, R.id.bt_open_usb_rush_card, "field 'btOpenUsbRushCard'", Button.class);
    // The raw View is kept for unbind, while castView gives the fragment field its typed Button.
    view = Utils.findRequiredView(source, R.id.bt_open_nks_card, "field 'bt_open_nks_card' and method 'onViewClicked'");
    target.bt_open_nks_card = Utils.castView(view, R.id.bt_open_nks_card, "field 'bt_open_nks_card'", Button.class);
    view2131296452 = view;
    // The debouncing listener ignores a second click that comes in before the first is handled,
    // then forwards the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_open_mh_card, "field 'bt_open_mh_card' and method 'onViewClicked'");
    target.bt_open_mh_card = Utils.castView(view, R.id.bt_open_mh_card, "field 'bt_open_mh_card'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound into a TextView field; its click is the case in which the fragment toggles
    // btOpenUsbRushCard.
    view = Utils.findRequiredView(source, R.id.ll_open_usb_rush_card, "field 'llOpenUsbRushCard' and method 'onViewClicked'");
    target.llOpenUsbRushCard = Utils.castView(view, R.id.ll_open_usb_rush_card, "field 'llOpenUsbRushCard'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment measures this row for the width of the model popup, so it has to be bound
    // before that popup can open.
    view = Utils.findRequiredView(source, R.id.ll_commu_scale_container, "field 'll_commu_scale_container' and method 'onViewClicked'");
    target.ll_commu_scale_container = Utils.castView(view, R.id.ll_commu_scale_container, "field 'll_commu_scale_container'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels are only looked up and assigned; the fragment reads and sets their text.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_baud = Utils.findRequiredViewAsType(source, R.id.tv_baud, "field 'tv_baud'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commu_scale_port_container, "field 'll_commu_scale_port_container' and method 'onViewClicked'");
    target.ll_commu_scale_port_container = Utils.castView(view, R.id.ll_commu_scale_port_container, "field 'll_commu_scale_port_container'", LinearLayout.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_commu_scale_port = Utils.findRequiredViewAsType(source, R.id.tv_commu_scale_port, "field 'tv_commu_scale_port'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baud_container, "field 'll_baud_container' and method 'onViewClicked'");
    target.ll_baud_container = Utils.castView(view, R.id.ll_baud_container, "field 'll_baud_container'", LinearLayout.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save click leads to clickSave in the fragment.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_return_collection, "field 'bt_return_collection' and method 'onViewClicked'");
    target.bt_return_collection = Utils.castView(view, R.id.bt_return_collection, "field 'bt_return_collection'", Button.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consumerPort, "field 'll_consumerPort' and method 'onViewClicked'");
    target.ll_consumerPort = Utils.castView(view, R.id.ll_consumerPort, "field 'll_consumerPort'", LinearLayout.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The consumer labels are bound after their rows; order makes no difference here, since all
    // binding ends before initView runs.
    target.tv_consumerPort = Utils.findRequiredViewAsType(source, R.id.tv_consumerPort, "field 'tv_consumerPort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_consumerBaud, "field 'll_consumerBaud' and method 'onViewClicked'");
    target.ll_consumerBaud = Utils.castView(view, R.id.ll_consumerBaud, "field 'll_consumerBaud'", LinearLayout.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_consumerBaud = Utils.findRequiredViewAsType(source, R.id.tv_consumerBaud, "field 'tv_consumerBaud'", TextView.class);
  }

  /**
   * target is copied to a local and the field is nulled first, so a repeat call finds null and
   * throws.
   */
  @Override
  public void unbind() {
    DisplalyClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views once its view is destroyed.
    target.btOpenUsbRushCard = null;
    target.bt_open_nks_card = null;
    target.bt_open_mh_card = null;
    target.llOpenUsbRushCard = null;
    target.ll_commu_scale_container = null;
    target.tv_type = null;
    target.tv_baud = null;
    target.ll_commu_scale_port_container = null;
    target.tv_commu_scale_port = null;
    target.ll_baud_container = null;
    target.bt_save = null;
    target.bt_return_collection = null;
    target.ll_consumerPort = null;
    target.tv_consumerPort = null;
    target.ll_consumerBaud = null;
    target.tv_consumerBaud = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
  }
}
