/*
 * Wires AddVipDialog to its layout with ButterKnife. The two-argument constructor finds every
 * required view under source and stores the ones that have fields into the dialog. It attaches a
 * debouncing listener to each clickable view, and the listener forwards the click to
 * onViewClicked. Some views, such as the sex, clerk and member-type rows, are both fields and
 * click targets; others, such as the keypad keys, cancel and sure, are click targets only. Every
 * clicked view is also kept in this class, so unbind can detach its listener after nulling the
 * dialog's fields, and a second unbind throws.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds AddVipDialog's fields to the views of its layout and sends the listed clicks to onViewClicked.
 */
public class AddVipDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a repeated call.
   */
  private AddVipDialog target;

  /**
   * There is one field for each clicked view, twenty-five in all, each set in the constructor and
   * released in unbind. The binding gives the dialog no field for the keypad keys (bt0View to
   * bt9View, bt00View, btPointView, btBackView), cancel, sure, tvSelectPayWay or ivCalendar, so
   * these views are held only here.
   */
  private View ivCloseView;
  private View btCancelView;
  private View btSureView;
  private View llClerkView;
  private View llPaywayContainerView;
  private View llBirthdayTypeView;
  private View llMemberTypeView;
  private View tvSelectPayWayView;
  private View bt0View;
  private View bt1View;
  private View bt2View;
  private View bt3View;
  private View bt4View;
  private View bt5View;
  private View bt6View;
  private View bt7View;
  private View bt8View;
  private View bt9View;
  private View btPointView;
  private View btBackView;
  private View llSexView;
  private View llQkxfView;
  private View llPpMemberView;
  private View ivCalendarView;
  private View bt00View;

  public AddVipDialog_ViewBinding(AddVipDialog target) {
    // Roots every lookup at the window's decor view, so the dialog's layout must be in place
    // before binding or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final so that the anonymous listeners
   * below can capture it.
   */
  public AddVipDialog_ViewBinding(final AddVipDialog target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and is copied into its matching View field before
    // the next lookup overwrites it.
    View view;
    // Found once, cast to ImageView for the dialog's field and kept as a plain View for unbind;
    // castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Debouncing drops a click that arrives before the listener's posted reset runs on the main
    // thread, so a double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked, so that method must
        // branch on the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups: findRequiredViewAsType throws if the id is absent or the view has
    // another type, and the quoted text only names the field in that message.
    target.et_member_card_no = Utils.findRequiredViewAsType(source, R.id.et_member_card_no, "field 'et_member_card_no'", EditText.class);
    target.tv_cardno_title = Utils.findRequiredViewAsType(source, R.id.tv_cardno_title, "field 'tv_cardno_title'", TextView.class);
    target.tv_clerk = Utils.findRequiredViewAsType(source, R.id.tv_clerk, "field 'tv_clerk'", TextView.class);
    target.et_member_name = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'et_member_name'", EditText.class);
    // Rows such as ll_sex, ll_clerk and ll_member_type are both fields and click targets, so each
    // goes through the same steps: find, cast, store in the dialog, keep here, attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'onViewClicked'");
    target.ll_sex = Utils.castView(view, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clerk row is clickable, while tv_clerk above is bound as a field only.
    view = Utils.findRequiredView(source, R.id.ll_clerk, "field 'll_clerk' and method 'onViewClicked'");
    target.ll_clerk = Utils.castView(view, R.id.ll_clerk, "field 'll_clerk'", LinearLayout.class);
    llClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_clerk_container and rl_hycz are bound as fields only; no listener is attached to them
    // here.
    target.ll_clerk_container = Utils.findRequiredViewAsType(source, R.id.ll_clerk_container, "field 'll_clerk_container'", LinearLayout.class);
    target.rl_hycz = Utils.findRequiredViewAsType(source, R.id.rl_hycz, "field 'rl_hycz'", RelativeLayout.class);
    // Member-type row: both a field and a click target, followed by its container, which is bound
    // as a field only.
    view = Utils.findRequiredView(source, R.id.ll_member_type, "field 'll_member_type' and method 'onViewClicked'");
    target.ll_member_type = Utils.castView(view, R.id.ll_member_type, "field 'll_member_type'", LinearLayout.class);
    llMemberTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_member_type_container = Utils.findRequiredViewAsType(source, R.id.ll_member_type_container, "field 'll_member_type_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pp_member, "field 'll_pp_member' and method 'onViewClicked'");
    // Cast to RelativeLayout, unlike the other ll_ rows, so the widget type in the layout and the
    // dialog's field type must change together.
    target.ll_pp_member = Utils.castView(view, R.id.ll_pp_member, "field 'll_pp_member'", RelativeLayout.class);
    llPpMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birthday-type row follows the same pattern; tv_birthday_type right after it is bound as
    // a field only.
    view = Utils.findRequiredView(source, R.id.ll_birthday_type, "field 'll_birthday_type' and method 'onViewClicked'");
    target.ll_birthday_type = Utils.castView(view, R.id.ll_birthday_type, "field 'll_birthday_type'", LinearLayout.class);
    llBirthdayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_birthday_type = Utils.findRequiredViewAsType(source, R.id.tv_birthday_type, "field 'tv_birthday_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qkxf, "field 'll_qkxf' and method 'onViewClicked'");
    target.ll_qkxf = Utils.castView(view, R.id.ll_qkxf, "field 'll_qkxf'", LinearLayout.class);
    llQkxfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels and inputs are separate lookups that do not depend on each other, so their
    // order here has no effect.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_member_type = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tv_member_type'", TextView.class);
    target.tv_pp_member = Utils.findRequiredViewAsType(source, R.id.tv_pp_member, "field 'tv_pp_member'", TextView.class);
    target.tv_qkxf = Utils.findRequiredViewAsType(source, R.id.tv_qkxf, "field 'tv_qkxf'", TextView.class);
    target.vip_card_price = Utils.findRequiredViewAsType(source, R.id.vip_card_price, "field 'vip_card_price'", TextView.class);
    target.tv_init_balance = Utils.findRequiredViewAsType(source, R.id.tv_init_balance, "field 'tv_init_balance'", TextView.class);
    target.et_sell_card_price = Utils.findRequiredViewAsType(source, R.id.et_sell_card_price, "field 'et_sell_card_price'", EditText.class);
    target.et_recharge_num = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'et_recharge_num'", EditText.class);
    target.et_presentation_num = Utils.findRequiredViewAsType(source, R.id.et_presentation_num, "field 'et_presentation_num'", EditText.class);
    target.tv_sell_card_price = Utils.findRequiredViewAsType(source, R.id.tv_sell_card_price, "field 'tv_sell_card_price'", TextView.class);
    target.tv_skhj = Utils.findRequiredViewAsType(source, R.id.tv_skhj, "field 'tv_skhj'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    // The pay-way container is clickable, and tv_select_pay_way further down has its own listener,
    // so a tap on either reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_payway_container, "field 'll_payway_container' and method 'onViewClicked'");
    target.ll_payway_container = Utils.castView(view, R.id.ll_payway_container, "field 'll_payway_container'", LinearLayout.class);
    llPaywayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text inputs are bound without listeners; the binding neither reads nor writes their content.
    target.et_member_birthday = Utils.findRequiredViewAsType(source, R.id.et_member_birthday, "field 'et_member_birthday'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_sfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'et_sfz'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
    target.et_introducer = Utils.findRequiredViewAsType(source, R.id.et_introducer, "field 'et_introducer'", EditText.class);
    // The two check boxes are bound as fields only; no change listener is attached to them here.
    target.cb_member_cz = Utils.findRequiredViewAsType(source, R.id.cb_member_cz, "field 'cb_member_cz'", CheckBox.class);
    target.cb_print = Utils.findRequiredViewAsType(source, R.id.cb_print, "field 'cb_print'", CheckBox.class);
    target.et_cz_memo = Utils.findRequiredViewAsType(source, R.id.et_cz_memo, "field 'et_cz_memo'", EditText.class);
    // From here on the views are click targets with no dialog field, so each is found with
    // findRequiredView and kept only in this class.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_select_pay_way is click-only, unlike tv_pay_way, which is bound as a field with no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_select_pay_way, "method 'onViewClicked'");
    tvSelectPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keypad keys bt_0 to bt_9, bt_point, bt_back and bt_00 each get their own listener, and
    // each passes the pressed view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'onViewClicked'");
    bt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'onViewClicked'");
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'onViewClicked'");
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'onViewClicked'");
    bt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'onViewClicked'");
    bt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'onViewClicked'");
    bt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'onViewClicked'");
    bt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'onViewClicked'");
    bt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'onViewClicked'");
    bt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'onViewClicked'");
    bt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point, "method 'onViewClicked'");
    btPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only like the keypad keys; no dialog field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClicked'");
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target bound here; unbind also releases it last.
    view = Utils.findRequiredView(source, R.id.bt_00, "method 'onViewClicked'");
    bt00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the field can be cleared before the rest of the teardown
    // runs.
    AddVipDialog target = this.target;
    // Any call after the first one throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dialog fields are cleared first, in the order they were bound; after this the dialog finds
    // null in each of them.
    target.ivClose = null;
    target.et_member_card_no = null;
    target.tv_cardno_title = null;
    target.tv_clerk = null;
    target.et_member_name = null;
    target.ll_sex = null;
    target.ll_clerk = null;
    target.ll_clerk_container = null;
    target.rl_hycz = null;
    target.ll_member_type = null;
    target.ll_member_type_container = null;
    target.ll_pp_member = null;
    target.ll_birthday_type = null;
    target.tv_birthday_type = null;
    target.ll_qkxf = null;
    target.tv_sex = null;
    target.tv_member_type = null;
    target.tv_pp_member = null;
    target.tv_qkxf = null;
    target.vip_card_price = null;
    target.tv_init_balance = null;
    target.et_sell_card_price = null;
    target.et_recharge_num = null;
    target.et_presentation_num = null;
    target.tv_sell_card_price = null;
    target.tv_skhj = null;
    target.tv_pay_way = null;
    target.ll_payway_container = null;
    target.et_member_birthday = null;
    target.et_phone_num = null;
    target.et_password = null;
    target.et_sfz = null;
    target.et_address = null;
    target.et_memo = null;
    target.et_introducer = null;
    target.cb_member_cz = null;
    target.cb_print = null;
    target.et_cz_memo = null;

    // Each clicked view loses its listener before its reference is dropped, which breaks the
    // listener's hold on the dialog. This order differs from the binding order, which is fine as
    // long as all twenty-five views are covered.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    llClerkView.setOnClickListener(null);
    llClerkView = null;
    llPaywayContainerView.setOnClickListener(null);
    llPaywayContainerView = null;
    llBirthdayTypeView.setOnClickListener(null);
    llBirthdayTypeView = null;
    llMemberTypeView.setOnClickListener(null);
    llMemberTypeView = null;
    tvSelectPayWayView.setOnClickListener(null);
    tvSelectPayWayView = null;
    // A new clickable view needs a field, a bind step and a release step here; without the release
    // step its listener keeps the dialog reachable after unbind.
    bt0View.setOnClickListener(null);
    bt0View = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt6View.setOnClickListener(null);
    bt6View = null;
    bt7View.setOnClickListener(null);
    bt7View = null;
    bt8View.setOnClickListener(null);
    bt8View = null;
    bt9View.setOnClickListener(null);
    bt9View = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llQkxfView.setOnClickListener(null);
    llQkxfView = null;
    llPpMemberView.setOnClickListener(null);
    llPpMemberView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
    bt00View.setOnClickListener(null);
    bt00View = null;
  }
}
