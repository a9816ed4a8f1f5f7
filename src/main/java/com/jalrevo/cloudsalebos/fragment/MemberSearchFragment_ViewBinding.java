/*
 * Binds the member-search screen: a text input, eight buttons and a frame container are looked up
 * inside an inflated layout and stored in the fragment. Each button's clicks go to the fragment's
 * single onViewClicked handler. The binding works just like its sibling binding classes: the
 * constructor binds everything in one pass, and unbind clears the fragment's fields, then detaches
 * and drops the listeners. It may be called only once.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class MemberSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect and reject a second call.
   */
  private MemberSearchFragment target;

  /**
   * The eight button views kept here are the ones that get click listeners; unbind removes those
   * listeners through these fields after nulling the fragment's own.
   */
  private View btQueryView;
  private View btMemberFaceSwipingView;
  private View btTurnMemberConsumeView;
  private View btMemberInfoView;
  private View btTimeCardInfoView;
  private View btViceCardBindView;
  private View btConsumeDetailView;
  private View btMoreInfoView;

  /**
   * Source must contain all ten IDs used below. The first missing ID or wrong widget type throws,
   * leaving only the earlier fields assigned.
   */
  public MemberSearchFragment_ViewBinding(final MemberSearchFragment target, View source) {
    this.target = target;

    target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", EditText.class);
    // All eight buttons follow this pattern: one required lookup, a cast to Button for the
    // fragment field, and the raw View kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
    btQueryView = view;
    // Every button shares one handler, so onViewClicked must branch on the clicked view's ID.
    // Debouncing drops quick repeat taps, for example a second tap on bt_query before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_face_swiping, "field 'bt_member_face_swiping' and method 'onViewClicked'");
    target.bt_member_face_swiping = Utils.castView(view, R.id.bt_member_face_swiping, "field 'bt_member_face_swiping'", Button.class);
    btMemberFaceSwipingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_turn_member_consume, "field 'bt_turn_member_consume' and method 'onViewClicked'");
    target.bt_turn_member_consume = Utils.castView(view, R.id.bt_turn_member_consume, "field 'bt_turn_member_consume'", Button.class);
    btTurnMemberConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_info, "field 'bt_member_info' and method 'onViewClicked'");
    target.bt_member_info = Utils.castView(view, R.id.bt_member_info, "field 'bt_member_info'", Button.class);
    btMemberInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_time_card_info, "field 'bt_time_card_info' and method 'onViewClicked'");
    target.bt_time_card_info = Utils.castView(view, R.id.bt_time_card_info, "field 'bt_time_card_info'", Button.class);
    btTimeCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_vice_card_bind, "field 'bt_vice_card_bind' and method 'onViewClicked'");
    target.bt_vice_card_bind = Utils.castView(view, R.id.bt_vice_card_bind, "field 'bt_vice_card_bind'", Button.class);
    btViceCardBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_consume_detail, "field 'bt_consume_detail' and method 'onViewClicked'");
    target.bt_consume_detail = Utils.castView(view, R.id.bt_consume_detail, "field 'bt_consume_detail'", Button.class);
    btConsumeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_info, "field 'bt_more_info' and method 'onViewClicked'");
    target.bt_more_info = Utils.castView(view, R.id.bt_more_info, "field 'bt_more_info'", Button.class);
    btMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field with no listener; the fragment can use this FrameLayout to host other
    // content inside the search screen.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_content = null;
    target.bt_query = null;
    target.bt_member_face_swiping = null;
    target.bt_turn_member_consume = null;
    target.bt_member_info = null;
    target.bt_time_card_info = null;
    target.bt_vice_card_bind = null;
    target.bt_consume_detail = null;
    target.bt_more_info = null;
    target.fl_container = null;

    // Clearing each listener drops the captured fragment reference held by the button, so a view
    // that outlives the fragment no longer forwards clicks to it.
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    btMemberFaceSwipingView.setOnClickListener(null);
    btMemberFaceSwipingView = null;
    btTurnMemberConsumeView.setOnClickListener(null);
    btTurnMemberConsumeView = null;
    btMemberInfoView.setOnClickListener(null);
    btMemberInfoView = null;
    btTimeCardInfoView.setOnClickListener(null);
    btTimeCardInfoView = null;
    btViceCardBindView.setOnClickListener(null);
    btViceCardBindView = null;
    btConsumeDetailView.setOnClickListener(null);
    btConsumeDetailView = null;
    btMoreInfoView.setOnClickListener(null);
    btMoreInfoView = null;
  }
}
