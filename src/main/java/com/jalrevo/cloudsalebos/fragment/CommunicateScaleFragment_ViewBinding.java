/*
 * Connects the scale-communication fragment to its layout. The constructor looks up each widget by
 * id in the given root view, stores it in the matching field of target, and routes clicks on
 * eleven views to target.onViewClicked. This object's View fields keep those clickable views so
 * unbind can detach their listeners later. unbind clears target first, nulls the thirty-three
 * widget fields on the fragment, then removes the listeners, and it may run only once per binding.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class CommunicateScaleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null and uses that null to detect a
   * repeated call.
   */
  private CommunicateScaleFragment target;

  /**
   * Each clickable view is held here, apart from the fragment's fields, because unbind nulls those
   * fields before it clears the listeners, and bt_search has no fragment field at all.
   */
  private View llWeightUnitView;
  private View llWeightUnit1View;
  private View llCommuScaleContainerView;
  private View llCommuScalePortContainerView;
  private View llBaudContainerView;
  private View llGetWeightContainerView;
  private View btGetWeightView;
  private View btSaveView;
  private View btReturnCollectionView;
  private View llGetWeightType1View;
  private View btSearchView;

  /**
   * Expects source to be the fragment's inflated root. If an id is missing from it, or a view has
   * the wrong class, binding stops with an exception whose message carries the field description
   * string passed alongside.
   */
  public CommunicateScaleFragment_ViewBinding(final CommunicateScaleFragment target,
                                              View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is first found as a plain View, then cast into
    // its field, saved, and given its listener.
    View view;
    // Widgets that are only read, never clicked, are found and cast in one call.
    target.etSelfGetWeightRate = Utils.findRequiredViewAsType(source, R.id.et_self_get_weight_rate, "field 'etSelfGetWeightRate'", EditText.class);
    target.etSelfGetWeightRate_1 = Utils.findRequiredViewAsType(source, R.id.et_self_get_weight_rate_1, "field 'etSelfGetWeightRate_1'", EditText.class);
    target.cbObtainWeight = Utils.findRequiredViewAsType(source, R.id.cb_obtain_weight, "field 'cbObtainWeight'", CheckBox.class);
    target.cbManualPeel = Utils.findRequiredViewAsType(source, R.id.cb_manual_peel, "field 'cbManualPeel'", CheckBox.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    // The field tvWeightUnit_1 is bound to the layout id tv_unit_1, so the field name and the id
    // differ here.
    target.tvWeightUnit_1 = Utils.findRequiredViewAsType(source, R.id.tv_unit_1, "field 'tvWeightUnit_1'", TextView.class);
    // findRequiredView returns an untyped View; castView then checks that it is a LinearLayout
    // before assigning the field.
    view = Utils.findRequiredView(source, R.id.ll_weight_unit, "field 'llWeightUnit' and method 'onViewClicked'");
    target.llWeightUnit = Utils.castView(view, R.id.ll_weight_unit, "field 'llWeightUnit'", LinearLayout.class);
    llWeightUnitView = view;
    // Every listener forwards the clicked view to the single onViewClicked method, which has to
    // tell the sources apart by the view passed in. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight_unit_1, "field 'llWeightUnit_1' and method 'onViewClicked'");
    target.llWeightUnit_1 = Utils.castView(view, R.id.ll_weight_unit_1, "field 'llWeightUnit_1'", LinearLayout.class);
    llWeightUnit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWeightTips = Utils.findRequiredViewAsType(source, R.id.cb_weight_tips, "field 'cbWeightTips'", CheckBox.class);
    // The underscore-named fields from here on follow the same find, cast, save and listen steps
    // as the camel-case ones above.
    view = Utils.findRequiredView(source, R.id.ll_commu_scale_container, "field 'll_commu_scale_container' and method 'onViewClicked'");
    target.ll_commu_scale_container = Utils.castView(view, R.id.ll_commu_scale_container, "field 'll_commu_scale_container'", LinearLayout.class);
    llCommuScaleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commu_scale_port_container, "field 'll_commu_scale_port_container' and method 'onViewClicked'");
    target.ll_commu_scale_port_container = Utils.castView(view, R.id.ll_commu_scale_port_container, "field 'll_commu_scale_port_container'", LinearLayout.class);
    llCommuScalePortContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_commu_scale_port = Utils.findRequiredViewAsType(source, R.id.tv_commu_scale_port, "field 'tv_commu_scale_port'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baud_container, "field 'll_baud_container' and method 'onViewClicked'");
    target.ll_baud_container = Utils.castView(view, R.id.ll_baud_container, "field 'll_baud_container'", LinearLayout.class);
    llBaudContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_baud = Utils.findRequiredViewAsType(source, R.id.tv_baud, "field 'tv_baud'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_weight_container, "field 'll_get_weight_container' and method 'onViewClicked'");
    target.ll_get_weight_container = Utils.castView(view, R.id.ll_get_weight_container, "field 'll_get_weight_container'", LinearLayout.class);
    llGetWeightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_get_weight_way = Utils.findRequiredViewAsType(source, R.id.tv_get_weight_way, "field 'tv_get_weight_way'", TextView.class);
    target.ll_self_get_weight_rate_container = Utils.findRequiredViewAsType(source, R.id.ll_self_get_weight_rate_container, "field 'll_self_get_weight_rate_container'", LinearLayout.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_weight, "field 'bt_get_weight' and method 'onViewClicked'");
    target.bt_get_weight = Utils.castView(view, R.id.bt_get_weight, "field 'bt_get_weight'", Button.class);
    btGetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save and return buttons follow the same pattern and reach the same handler as the layout
    // rows.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_return_collection, "field 'bt_return_collection' and method 'onViewClicked'");
    target.bt_return_collection = Utils.castView(view, R.id.bt_return_collection, "field 'bt_return_collection'", Button.class);
    btReturnCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group, both radio buttons, the Bluetooth checkbox and list, and the three
    // container layouts are looked up but get no listener from this class.
    target.rg_connect_type = Utils.findRequiredViewAsType(source, R.id.rg_connect_type, "field 'rg_connect_type'", RadioGroup.class);
    target.rb_serial_port = Utils.findRequiredViewAsType(source, R.id.rb_serial_port, "field 'rb_serial_port'", RadioButton.class);
    target.rb_bluetooth = Utils.findRequiredViewAsType(source, R.id.rb_bluetooth, "field 'rb_bluetooth'", RadioButton.class);
    target.bluetoothOpenCheck = Utils.findRequiredViewAsType(source, R.id.bluetoothOpenCheck, "field 'bluetoothOpenCheck'", CheckBox.class);
    target.rv_blue_tooth = Utils.findRequiredViewAsType(source, R.id.rv_blue_tooth, "field 'rv_blue_tooth'", RecyclerView.class);
    // tv_connected_name is read from the layout id tv_name, not from an id matching its own name.
    target.tv_connected_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_connected_name'", TextView.class);
    target.ll_blue_container = Utils.findRequiredViewAsType(source, R.id.ll_blue_container, "field 'll_blue_container'", LinearLayout.class);
    target.ll_bluescale_container = Utils.findRequiredViewAsType(source, R.id.ll_bluescale_container, "field 'll_bluescale_container'", LinearLayout.class);
    target.ll_serial_scale_container = Utils.findRequiredViewAsType(source, R.id.ll_serial_scale_container, "field 'll_serial_scale_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_get_weight_type_1, "field 'll_get_weight_type_1' and method 'onViewClicked'");
    target.ll_get_weight_type_1 = Utils.castView(view, R.id.ll_get_weight_type_1, "field 'll_get_weight_type_1'", LinearLayout.class);
    llGetWeightType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_get_weight_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_get_weight_type_1, "field 'tv_get_weight_type_1'", TextView.class);
    // bt_search is bound only for its click: its description names just the method and no fragment
    // field receives it, so btSearchView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: afterwards the fragment holds none of the widgets bound here, and the
   * eleven saved views no longer call onViewClicked.
   */
  @Override
  public void unbind() {
    CommunicateScaleFragment target = this.target;
    // A second call finds target already null and throws instead of touching the fragment again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The local copy lets the rest of the method keep working on the fragment after the field is
    // cleared.
    this.target = null;

    // Every widget reference on the fragment is dropped, so it keeps no hold on the old layout's
    // views.
    target.etSelfGetWeightRate = null;
    target.etSelfGetWeightRate_1 = null;
    target.cbObtainWeight = null;
    target.cbManualPeel = null;
    target.tvWeightUnit = null;
    target.tvWeightUnit_1 = null;
    target.llWeightUnit = null;
    target.llWeightUnit_1 = null;
    target.cbWeightTips = null;
    target.ll_commu_scale_container = null;
    target.tv_type = null;
    target.ll_commu_scale_port_container = null;
    target.tv_commu_scale_port = null;
    target.ll_baud_container = null;
    target.tv_baud = null;
    target.ll_get_weight_container = null;
    target.tv_get_weight_way = null;
    target.ll_self_get_weight_rate_container = null;
    target.et_weight = null;
    target.bt_get_weight = null;
    target.bt_save = null;
    target.bt_return_collection = null;
    target.rg_connect_type = null;
    target.rb_serial_port = null;
    target.rb_bluetooth = null;
    target.bluetoothOpenCheck = null;
    target.rv_blue_tooth = null;
    target.tv_connected_name = null;
    target.ll_blue_container = null;
    target.ll_bluescale_container = null;
    target.ll_serial_scale_container = null;
    target.ll_get_weight_type_1 = null;
    target.tv_get_weight_type_1 = null;

    // Each saved clickable view loses its listener and the saved reference is cleared, which also
    // drops the listener's hold on target.
    llWeightUnitView.setOnClickListener(null);
    llWeightUnitView = null;
    llWeightUnit1View.setOnClickListener(null);
    llWeightUnit1View = null;
    llCommuScaleContainerView.setOnClickListener(null);
    llCommuScaleContainerView = null;
    llCommuScalePortContainerView.setOnClickListener(null);
    llCommuScalePortContainerView = null;
    llBaudContainerView.setOnClickListener(null);
    llBaudContainerView = null;
    llGetWeightContainerView.setOnClickListener(null);
    llGetWeightContainerView = null;
    btGetWeightView.setOnClickListener(null);
    btGetWeightView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    btReturnCollectionView.setOnClickListener(null);
    btReturnCollectionView = null;
    llGetWeightType1View.setOnClickListener(null);
    llGetWeightType1View = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
