/*
 * Looks up the member-detail screen's views inside an inflated layout, stores them in the
 * fragment's fields, and gives 15 of them click listeners that all call the fragment's one
 * onViewClicked handler. The constructor does all the binding in one pass, and unbind undoes it.
 * Each clickable view is also kept in a private field here, so unbind can still reach it to remove
 * its listener after the fragment's own fields have been cleared. The fragment's fields can be
 * used only between construction and unbind, and unbind may run only once.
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

public class MemberInfoFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: it is non-null from construction until unbind runs, and unbind uses
   * a null value to reject a second call.
   */
  private MemberInfoFragment target;

  /**
   * These 15 fields hold exactly the views that get click listeners, so unbind can detach each one
   * without going through the fragment, whose matching fields are set to null first.
   */
  private View btIcCardView;
  private View ivPhotoView;
  private View btRegisterFaceView;
  private View btDeleteFaceView;
  private View btMemberCardView;
  private View btCardRechargeView;
  private View btPointHandleView;
  private View btMoreView;
  private View btEditView;
  private View ivCalendarView;
  private View llMemberTypeView;
  private View llDateDueView;
  private View llSexView;
  private View ivCalendarValidityView;
  private View llGjrView;

  /**
   * Source must be the root of a hierarchy that contains every ID below. Utils.findRequiredView
   * throws IllegalStateException on the first missing ID, and castView throws on a wrong widget
   * type, so a failure partway through leaves earlier fragment fields set and later ones
   * untouched.
   */
  public MemberInfoFragment_ViewBinding(final MemberInfoFragment target, View source) {
    this.target = target;

    // Plain lookup with a type check; these views are only stored and never given listeners.
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    // One lookup serves both the field and the click binding. The description string only names
    // the field and method in the exception message if the ID is absent.
    View view = Utils.findRequiredView(source, R.id.bt_ic_card, "field 'btIcCard' and method 'onViewClicked'");
    // Checks that the already-found view is a Button; the same View object is kept untyped below
    // for unbinding.
    target.btIcCard = Utils.castView(view, R.id.bt_ic_card, "field 'btIcCard'", Button.class);
    btIcCardView = view;
    // Every listener in this class captures the same final target and forwards the clicked view.
    // onViewClicked therefore has to tell the buttons apart by the view's ID.
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_member_card_no = Utils.findRequiredViewAsType(source, R.id.et_member_card_no, "field 'et_member_card_no'", EditText.class);
    target.tv_member_type = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tv_member_type'", TextView.class);
    // Bound as TextView, not EditText, so the layout may place any TextView subclass under this
    // ID. Code that needs EditText-only methods would have to cast.
    target.et_member_name = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'et_member_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_member_birthday = Utils.findRequiredViewAsType(source, R.id.et_member_birthday, "field 'et_member_birthday'", EditText.class);
    target.tv_open_card_time = Utils.findRequiredViewAsType(source, R.id.tv_open_card_time, "field 'tv_open_card_time'", TextView.class);
    target.tv_member_state = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tv_member_state'", TextView.class);
    // tv_date_due is display-only here; taps on the date are caught by ll_date_due, the layout
    // bound further down.
    target.tv_date_due = Utils.findRequiredViewAsType(source, R.id.tv_date_due, "field 'tv_date_due'", TextView.class);
    target.tv_give_card_store = Utils.findRequiredViewAsType(source, R.id.tv_give_card_store, "field 'tv_give_card_store'", TextView.class);
    target.et_introducer = Utils.findRequiredViewAsType(source, R.id.et_introducer, "field 'et_introducer'", TextView.class);
    target.tv_member_card_remaining_sum = Utils.findRequiredViewAsType(source, R.id.tv_member_card_remaining_sum, "field 'tv_member_card_remaining_sum'", TextView.class);
    target.tv_change_remaining_sum = Utils.findRequiredViewAsType(source, R.id.tv_change_remaining_sum, "field 'tv_change_remaining_sum'", TextView.class);
    target.tv_total_consume = Utils.findRequiredViewAsType(source, R.id.tv_total_consume, "field 'tv_total_consume'", TextView.class);
    target.tv_amount_arear = Utils.findRequiredViewAsType(source, R.id.tv_amount_arear, "field 'tv_amount_arear'", TextView.class);
    target.tv_total_recharge = Utils.findRequiredViewAsType(source, R.id.tv_total_recharge, "field 'tv_total_recharge'", TextView.class);
    target.tv_current_point = Utils.findRequiredViewAsType(source, R.id.tv_current_point, "field 'tv_current_point'", TextView.class);
    // The local variable view is reused for each clickable lookup. The value worth keeping is
    // copied into its own field just after, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClicked'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_face, "field 'bt_register_face' and method 'onViewClicked'");
    target.bt_register_face = Utils.castView(view, R.id.bt_register_face, "field 'bt_register_face'", Button.class);
    btRegisterFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete_face, "field 'bt_delete_face' and method 'onViewClicked'");
    target.bt_delete_face = Utils.castView(view, R.id.bt_delete_face, "field 'bt_delete_face'", Button.class);
    btDeleteFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_card, "field 'bt_member_card' and method 'onViewClicked'");
    target.bt_member_card = Utils.castView(view, R.id.bt_member_card, "field 'bt_member_card'", Button.class);
    btMemberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_recharge, "field 'bt_card_recharge' and method 'onViewClicked'");
    target.bt_card_recharge = Utils.castView(view, R.id.bt_card_recharge, "field 'bt_card_recharge'", Button.class);
    btCardRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point_handle, "field 'bt_point_handle' and method 'onViewClicked'");
    target.bt_point_handle = Utils.castView(view, R.id.bt_point_handle, "field 'bt_point_handle'", Button.class);
    btPointHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more, "field 'bt_more' and method 'onViewClicked'");
    target.bt_more = Utils.castView(view, R.id.bt_more, "field 'bt_more'", Button.class);
    btMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'bt_edit' and method 'onViewClicked'");
    target.bt_edit = Utils.castView(view, R.id.bt_edit, "field 'bt_edit'", Button.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ImageViews and title TextViews from here on are stored for the fragment to change later,
    // for example to show or restyle them; none of them gets a listener.
    target.iv_member_type = Utils.findRequiredViewAsType(source, R.id.iv_member_type, "field 'iv_member_type'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    // The calendar icon is clickable on its own, apart from the ll_calendar layout bound later,
    // which only gets a field.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'iv_calendar' and method 'onViewClicked'");
    target.iv_calendar = Utils.castView(view, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_end_date = Utils.findRequiredViewAsType(source, R.id.iv_end_date, "field 'iv_end_date'", ImageView.class);
    target.iv_give_card_store = Utils.findRequiredViewAsType(source, R.id.iv_give_card_store, "field 'iv_give_card_store'", ImageView.class);
    target.tv_cardno_title = Utils.findRequiredViewAsType(source, R.id.tv_cardno_title, "field 'tv_cardno_title'", TextView.class);
    target.tv_member_type_title = Utils.findRequiredViewAsType(source, R.id.tv_member_type_title, "field 'tv_member_type_title'", TextView.class);
    target.tv_member_name_title = Utils.findRequiredViewAsType(source, R.id.tv_member_name_title, "field 'tv_member_name_title'", TextView.class);
    target.tv_phone_num_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_title, "field 'tv_phone_num_title'", TextView.class);
    target.tv_member_birthday_title = Utils.findRequiredViewAsType(source, R.id.tv_member_birthday_title, "field 'tv_member_birthday_title'", TextView.class);
    target.tv_end_date_title = Utils.findRequiredViewAsType(source, R.id.tv_end_date_title, "field 'tv_end_date_title'", TextView.class);
    target.tv_introducer_title = Utils.findRequiredViewAsType(source, R.id.tv_introducer_title, "field 'tv_introducer_title'", TextView.class);
    // A LinearLayout row is clickable here, so a tap anywhere in the row, not only on
    // tv_member_type, reaches onViewClicked with this layout as the view.
    view = Utils.findRequiredView(source, R.id.ll_member_type, "field 'll_member_type' and method 'onViewClicked'");
    target.ll_member_type = Utils.castView(view, R.id.ll_member_type, "field 'll_member_type'", LinearLayout.class);
    llMemberTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container layouts are bound only so the fragment can change them as a whole. Taps inside
    // them reach onViewClicked only through the child views wired here.
    target.ll_member_type_container = Utils.findRequiredViewAsType(source, R.id.ll_member_type_container, "field 'll_member_type_container'", LinearLayout.class);
    target.ll_member_birthday = Utils.findRequiredViewAsType(source, R.id.ll_member_birthday, "field 'll_member_birthday'", LinearLayout.class);
    // Same row pattern as ll_member_type: the whole due-date row is the click target.
    view = Utils.findRequiredView(source, R.id.ll_date_due, "field 'll_date_due' and method 'onViewClicked'");
    target.ll_date_due = Utils.castView(view, R.id.ll_date_due, "field 'll_date_due'", LinearLayout.class);
    llDateDueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_validate_container = Utils.findRequiredViewAsType(source, R.id.ll_validate_container, "field 'll_validate_container'", LinearLayout.class);
    // The sex row is clickable as a whole, while tv_sex and iv_sex inside it are bound only as
    // plain fields.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'onViewClicked'");
    target.ll_sex = Utils.castView(view, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_calendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'll_calendar'", LinearLayout.class);
    target.et_validity = Utils.findRequiredViewAsType(source, R.id.et_validity, "field 'et_validity'", EditText.class);
    // There are two calendar icons, iv_calendar and iv_calendar_validity. Both go to the same
    // handler, which must tell them apart by ID to know which date field to fill.
    view = Utils.findRequiredView(source, R.id.iv_calendar_validity, "field 'iv_calendar_validity' and method 'onViewClicked'");
    target.iv_calendar_validity = Utils.castView(view, R.id.iv_calendar_validity, "field 'iv_calendar_validity'", ImageView.class);
    ivCalendarValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The last clickable row; tv_gjr_title, tv_gjr_name and iv_gjr below are its display parts and
    // get no listeners.
    view = Utils.findRequiredView(source, R.id.ll_gjr, "field 'll_gjr' and method 'onViewClicked'");
    target.ll_gjr = Utils.castView(view, R.id.ll_gjr, "field 'll_gjr'", LinearLayout.class);
    llGjrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_gjr_title = Utils.findRequiredViewAsType(source, R.id.tv_gjr_title, "field 'tv_gjr_title'", TextView.class);
    target.tv_gjr_name = Utils.findRequiredViewAsType(source, R.id.tv_gjr_name, "field 'tv_gjr_name'", TextView.class);
    target.iv_gjr = Utils.findRequiredViewAsType(source, R.id.iv_gjr, "field 'iv_gjr'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberInfoFragment target = this.target;
    // A second call finds target already null and fails fast instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so that any later call to unbind sees the bindings as gone,
    // even though the reset below is still running.
    this.target = null;

    // Every field the constructor set on the fragment is reset to null, including those that got
    // listeners. The view objects stay reachable only through this binding's own fields until the
    // block below.
    target.ivMember = null;
    target.btIcCard = null;
    target.et_member_card_no = null;
    target.tv_member_type = null;
    target.et_member_name = null;
    target.tv_sex = null;
    target.et_phone_num = null;
    target.et_member_birthday = null;
    target.tv_open_card_time = null;
    target.tv_member_state = null;
    target.tv_date_due = null;
    target.tv_give_card_store = null;
    target.et_introducer = null;
    target.tv_member_card_remaining_sum = null;
    target.tv_change_remaining_sum = null;
    target.tv_total_consume = null;
    target.tv_amount_arear = null;
    target.tv_total_recharge = null;
    target.tv_current_point = null;
    target.iv_photo = null;
    target.bt_register_face = null;
    target.bt_delete_face = null;
    target.bt_member_card = null;
    target.bt_card_recharge = null;
    target.bt_point_handle = null;
    target.bt_more = null;
    target.bt_edit = null;
    target.iv_member_type = null;
    target.iv_sex = null;
    target.iv_calendar = null;
    target.iv_end_date = null;
    target.iv_give_card_store = null;
    target.tv_cardno_title = null;
    target.tv_member_type_title = null;
    target.tv_member_name_title = null;
    target.tv_phone_num_title = null;
    target.tv_member_birthday_title = null;
    target.tv_end_date_title = null;
    target.tv_introducer_title = null;
    target.ll_member_type = null;
    target.ll_member_type_container = null;
    target.ll_member_birthday = null;
    target.ll_date_due = null;
    target.ll_validate_container = null;
    target.ll_sex = null;
    target.ll_calendar = null;
    target.et_validity = null;
    target.iv_calendar_validity = null;
    target.ll_bottom = null;
    target.ll_gjr = null;
    target.tv_gjr_title = null;
    target.tv_gjr_name = null;
    target.iv_gjr = null;

    // Each anonymous listener holds a reference to the fragment. Removing it from the view stops a
    // view that lives longer from keeping the fragment reachable or calling into it after unbind.
    // Each stored view is then dropped as well.
    btIcCardView.setOnClickListener(null);
    btIcCardView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    btRegisterFaceView.setOnClickListener(null);
    btRegisterFaceView = null;
    btDeleteFaceView.setOnClickListener(null);
    btDeleteFaceView = null;
    btMemberCardView.setOnClickListener(null);
    btMemberCardView = null;
    btCardRechargeView.setOnClickListener(null);
    btCardRechargeView = null;
    btPointHandleView.setOnClickListener(null);
    btPointHandleView = null;
    btMoreView.setOnClickListener(null);
    btMoreView = null;
    btEditView.setOnClickListener(null);
    btEditView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
    llMemberTypeView.setOnClickListener(null);
    llMemberTypeView = null;
    llDateDueView.setOnClickListener(null);
    llDateDueView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    ivCalendarValidityView.setOnClickListener(null);
    ivCalendarValidityView = null;
    llGjrView.setOnClickListener(null);
    llGjrView = null;
  }
}
