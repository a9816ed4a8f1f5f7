/*
 * Connects the views of a parameter-settings screen to fields of ParmSettingFragment and sends
 * their clicks to one handler on that fragment. The constructor looks up each view by resource id
 * inside the given root view, casts it to the declared widget type and stores it in the fragment's
 * field. For clickable views it also attaches a debouncing listener that calls
 * target.onViewClicked with the clicked view, and keeps that view in a private field. unbind()
 * reverses this: it clears the fragment's fields, removes every listener it attached, and can run
 * only once per binding.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Binds one fragment instance to one inflated layout; the Unbinder contract lets the owner release
 * the views later through unbind().
 */
public class ParmSettingFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fragment; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private ParmSettingFragment target;

  /**
   * Each viewNNNN field keeps a view that received a click listener, so unbind() can detach that
   * listener; the digits are part of the name and are used here only as names.
   */
  private View view2131297473;

  private View view2131297044;

  private View view2131296481;

  private View view2131296346;

  private View view2131296347;

  private View view2131296936;

  private View view2131296909;

  private View view2131297308;

  private View view2131296530;

  private View view2131297399;

  private View view2131297268;

  private View view2131297368;

  private View view2131297397;

  private View view2131297327;

  private View view2131296484;

  private View view2131297339;

  private View view2131297446;

  private View view2131297243;

  private View view2131296571;

  private View view2131296497;

  private View view2131296362;

  private View view2131296398;

  private View view2131297241;

  private View view2131296430;

  private View view2131296493;

  private View view2131297465;

  private View view2131297312;

  private View view2131297378;

  private View view2131297340;

  private View view2131297285;

  private View view2131297290;

  private View view2131297291;

  private View view2131297292;

  private View view2131297293;

  private View view2131297294;

  private View view2131297295;

  private View view2131297296;

  private View view2131297286;

  private View view2131297415;

  private View view2131297287;

  private View view2131297288;

  private View view2131297289;

  private View view2131296435;

  private View view2131297480;

  private View view2131296384;

  /**
   * source must be the root that already contains every id looked up below, and target is final
   * because each anonymous listener captures it. Lookups run in order, so if one id is missing or
   * has the wrong widget type, an IllegalStateException stops the constructor and the fragment
   * fields after that point stay unset.
   */
  public ParmSettingFragment_ViewBinding(final ParmSettingFragment target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view; it is only a temporary between
    // lookup, cast, storing and adding the listener.
    View view;
    // Utils.findRequiredView throws IllegalStateException when the id is not under source; the
    // quoted description names the field and method so the message points at the binding that
    // failed.
    view = Utils.findRequiredView(source, R.id.ll_wipe_type_mode, "field 'll_wipe_type_mode' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws IllegalStateException on a
    // mismatch instead of letting a ClassCastException surface later in fragment code.
    target.ll_wipe_type_mode = Utils.castView(view, R.id.ll_wipe_type_mode, "field 'll_wipe_type_mode'", LinearLayout.class);
    // Saved in addition to the fragment field because unbind() must call setOnClickListener(null)
    // on this exact view after the fragment field is cleared.
    view2131297473 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run,
    // so a quick double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked, so the fragment
        // has to tell the source apart by the passed view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The arrow image gets its own listener to the same handler, so a tap on the arrow and a tap
    // on the wipe-mode row both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_arrow_wipe, "field 'iv_arrow_wipe' and method 'onViewClicked'");
    target.iv_arrow_wipe = Utils.castView(view, R.id.iv_arrow_wipe, "field 'iv_arrow_wipe'", ImageView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; views bound this way get no
    // listener here and no viewNNNN field.
    target.tv_wipe_mode = Utils.findRequiredViewAsType(source, R.id.tv_wipe_mode, "field 'tv_wipe_mode'", TextView.class);
    // The save button is bound with a listener; its changes are applied only when onViewClicked
    // handles this view.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound as a field only; any checked-change handling has to be set up by
    // the fragment itself.
    target.rg_container = Utils.findRequiredViewAsType(source, R.id.rg_container, "field 'rg_container'", RadioGroup.class);
    // bt_1 to bt_10 are bound as fields only, so a tap on them does not reach onViewClicked
    // through this class.
    target.bt_1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt_1'", Button.class);
    target.bt_2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt_2'", Button.class);
    target.bt_3 = Utils.findRequiredViewAsType(source, R.id.bt_3, "field 'bt_3'", Button.class);
    target.bt_4 = Utils.findRequiredViewAsType(source, R.id.bt_4, "field 'bt_4'", Button.class);
    target.bt_5 = Utils.findRequiredViewAsType(source, R.id.bt_5, "field 'bt_5'", Button.class);
    target.bt_6 = Utils.findRequiredViewAsType(source, R.id.bt_6, "field 'bt_6'", Button.class);
    target.bt_7 = Utils.findRequiredViewAsType(source, R.id.bt_7, "field 'bt_7'", Button.class);
    target.bt_8 = Utils.findRequiredViewAsType(source, R.id.bt_8, "field 'bt_8'", Button.class);
    target.bt_9 = Utils.findRequiredViewAsType(source, R.id.bt_9, "field 'bt_9'", Button.class);
    target.bt_10 = Utils.findRequiredViewAsType(source, R.id.bt_10, "field 'bt_10'", Button.class);
    // Unlike bt_1 to bt_10, bt_11 and bt_12 take a click listener and are kept in view fields for
    // unbind().
    view = Utils.findRequiredView(source, R.id.bt_11, "field 'bt_11' and method 'onViewClicked'");
    target.bt_11 = Utils.castView(view, R.id.bt_11, "field 'bt_11'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_12, "field 'bt_12' and method 'onViewClicked'");
    target.bt_12 = Utils.castView(view, R.id.bt_12, "field 'bt_12'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_13 to bt_15 and bt_ztl are fields only; taps in the ztl area reach onViewClicked through
    // the ll_ztl container bound near the end.
    target.bt_13 = Utils.findRequiredViewAsType(source, R.id.bt_13, "field 'bt_13'", Button.class);
    target.bt_14 = Utils.findRequiredViewAsType(source, R.id.bt_14, "field 'bt_14'", Button.class);
    target.bt_15 = Utils.findRequiredViewAsType(source, R.id.bt_15, "field 'bt_15'", Button.class);
    target.bt_ztl = Utils.findRequiredViewAsType(source, R.id.bt_ztl, "field 'bt_ztl'", Button.class);
    // The five type radio buttons are looked up one by one; the cast requires each id to be a
    // RadioButton or a subclass of it.
    target.rb_type_1 = Utils.findRequiredViewAsType(source, R.id.rb_type_1, "field 'rb_type_1'", RadioButton.class);
    target.rb_type_2 = Utils.findRequiredViewAsType(source, R.id.rb_type_2, "field 'rb_type_2'", RadioButton.class);
    target.rb_type_3 = Utils.findRequiredViewAsType(source, R.id.rb_type_3, "field 'rb_type_3'", RadioButton.class);
    target.rb_type_4 = Utils.findRequiredViewAsType(source, R.id.rb_type_4, "field 'rb_type_4'", RadioButton.class);
    target.rb_type_5 = Utils.findRequiredViewAsType(source, R.id.rb_type_5, "field 'rb_type_5'", RadioButton.class);
    // The product-list mode group and its three radio buttons are bound without listeners; the
    // fragment reads or sets their checked state itself.
    target.rg_productlist_mode = Utils.findRequiredViewAsType(source, R.id.rg_productlist_mode, "field 'rg_productlist_mode'", RadioGroup.class);
    target.rb_pic_mode = Utils.findRequiredViewAsType(source, R.id.rb_pic_mode, "field 'rb_pic_mode'", RadioButton.class);
    target.rb_word_mode = Utils.findRequiredViewAsType(source, R.id.rb_word_mode, "field 'rb_word_mode'", RadioButton.class);
    target.rb_list_mode = Utils.findRequiredViewAsType(source, R.id.rb_list_mode, "field 'rb_list_mode'", RadioButton.class);
    // Plain EditText fields with no listener; the fragment reads their text when it needs the
    // values.
    target.et_line = Utils.findRequiredViewAsType(source, R.id.et_line, "field 'et_line'", EditText.class);
    target.et_column = Utils.findRequiredViewAsType(source, R.id.et_column, "field 'et_column'", EditText.class);
    target.et_sign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'et_sign'", EditText.class);
    target.et_barcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'et_barcode'", EditText.class);
    // Cast to TextView although the field name starts with et; castView accepts any TextView
    // subclass, so an EditText in the layout still binds, and a tap on it goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_weight, "field 'et_weight' and method 'onViewClicked'");
    target.et_weight = Utils.castView(view, R.id.et_weight, "field 'et_weight'", TextView.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_sum follows the same pattern as et_weight: TextView type with a click listener.
    view = Utils.findRequiredView(source, R.id.et_sum, "field 'et_sum' and method 'onViewClicked'");
    target.et_sum = Utils.castView(view, R.id.et_sum, "field 'et_sum'", TextView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_verify and the three weight and sum radio buttons that follow are fields only, with no
    // listener attached here.
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.rb_weight = Utils.findRequiredViewAsType(source, R.id.rb_weight, "field 'rb_weight'", RadioButton.class);
    target.rb_sum = Utils.findRequiredViewAsType(source, R.id.rb_sum, "field 'rb_sum'", RadioButton.class);
    target.rb_weight_sum = Utils.findRequiredViewAsType(source, R.id.rb_weight_sum, "field 'rb_weight_sum'", RadioButton.class);
    // The ads button is a field only, while its surrounding row ll_down_ads takes the click; the
    // same split is used below for the clear-barcode, open-face and member-pay-tips rows.
    target.btDownAds = Utils.findRequiredViewAsType(source, R.id.bt_down_ads, "field 'btDownAds'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_down_ads, "field 'llDownAds' and method 'onViewClicked'");
    target.llDownAds = Utils.castView(view, R.id.ll_down_ads, "field 'llDownAds'", LinearLayout.class);
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the ads row, the voice-tips button itself takes the click and has no row bound here.
    view = Utils.findRequiredView(source, R.id.bt_voice_tips, "field 'btVoiceTips' and method 'onViewClicked'");
    target.btVoiceTips = Utils.castView(view, R.id.bt_voice_tips, "field 'btVoiceTips'", Button.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sort-rule text, row and arrow image are bound together; only the row gets a listener, so
    // the text and image act only through the fragment's fields.
    target.tvProductSortRule = Utils.findRequiredViewAsType(source, R.id.tv_product_sort_rule, "field 'tvProductSortRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_sort_rule, "field 'llProductSortRule' and method 'onViewClicked'");
    target.llProductSortRule = Utils.castView(view, R.id.ll_product_sort_rule, "field 'llProductSortRule'", LinearLayout.class);
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivProductSortRule = Utils.findRequiredViewAsType(source, R.id.iv_product_sort_rule, "field 'ivProductSortRule'", ImageView.class);
    // Field only; clicks for this setting arrive through ll_clear_barcode on the next line.
    target.btClearBarcode = Utils.findRequiredViewAsType(source, R.id.bt_clear_barcode, "field 'btClearBarcode'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_barcode, "field 'llClearBarcode' and method 'onViewClicked'");
    target.llClearBarcode = Utils.castView(view, R.id.ll_clear_barcode, "field 'llClearBarcode'", LinearLayout.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only; clicks for the open-face setting arrive through ll_open_face.
    target.btOpenFace = Utils.findRequiredViewAsType(source, R.id.bt_open_face, "field 'btOpenFace'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_open_face, "field 'llOpenFace' and method 'onViewClicked'");
    target.llOpenFace = Utils.castView(view, R.id.ll_open_face, "field 'llOpenFace'", LinearLayout.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product-row text and arrow are fields only, and ll_product_row after them takes the
    // click.
    target.tvProductRow = Utils.findRequiredViewAsType(source, R.id.tv_product_row, "field 'tvProductRow'", TextView.class);
    target.ivProductRow = Utils.findRequiredViewAsType(source, R.id.iv_product_row, "field 'ivProductRow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_row, "field 'llProductRow' and method 'onViewClicked'");
    target.llProductRow = Utils.castView(view, R.id.ll_product_row, "field 'llProductRow'", LinearLayout.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input-member row is bound before its text and image, which are bound further down; the
    // order does not matter because each lookup searches source on its own.
    view = Utils.findRequiredView(source, R.id.ll_input_member, "field 'llInputMember' and method 'onViewClicked'");
    target.llInputMember = Utils.castView(view, R.id.ll_input_member, "field 'llInputMember'", LinearLayout.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan-pay button takes the click directly.
    view = Utils.findRequiredView(source, R.id.bt_scan_pay, "field 'btScanPay' and method 'onViewClicked'");
    target.btScanPay = Utils.castView(view, R.id.bt_scan_pay, "field 'btScanPay'", Button.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The les-exit text and image are fields, and the row between them takes the click.
    target.tvLesExit = Utils.findRequiredViewAsType(source, R.id.tv_les_exit, "field 'tvLesExit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_les_exit, "field 'llLesExit' and method 'onViewClicked'");
    target.llLesExit = Utils.castView(view, R.id.ll_les_exit, "field 'llLesExit'", LinearLayout.class);
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLesExit = Utils.findRequiredViewAsType(source, R.id.iv_les_exit, "field 'ivLesExit'", ImageView.class);
    // The sweep-way image and text are fields only, and the ll_sweep_way row takes the click.
    target.ivSweepWay = Utils.findRequiredViewAsType(source, R.id.iv_sweep_way, "field 'ivSweepWay'", ImageView.class);
    target.tv_sweep_way = Utils.findRequiredViewAsType(source, R.id.tv_sweep_way, "field 'tv_sweep_way'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sweep_way, "field 'llSweepWay' and method 'onViewClicked'");
    target.llSweepWay = Utils.castView(view, R.id.ll_sweep_way, "field 'llSweepWay'", LinearLayout.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputMember = Utils.findRequiredViewAsType(source, R.id.tv_input_member, "field 'tvInputMember'", TextView.class);
    target.ivInputMember = Utils.findRequiredViewAsType(source, R.id.iv_input_member, "field 'ivInputMember'", ImageView.class);
    // Field only; clicks for the member-pay-tips setting arrive through ll_ask_member_pay_tips.
    target.btAskMemberPayTips = Utils.findRequiredViewAsType(source, R.id.bt_ask_member_pay_tips, "field 'btAskMemberPayTips'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_ask_member_pay_tips, "field 'llAskMemberPayTips' and method 'onViewClicked'");
    target.llAskMemberPayTips = Utils.castView(view, R.id.ll_ask_member_pay_tips, "field 'llAskMemberPayTips'", LinearLayout.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_start_ai uses the btn prefix while its neighbours use bt; the id and field name must
    // match the layout and fragment exactly as written.
    view = Utils.findRequiredView(source, R.id.btn_start_ai, "field 'btn_start_ai' and method 'onViewClicked'");
    target.btn_start_ai = Utils.castView(view, R.id.btn_start_ai, "field 'btn_start_ai'", Button.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The correction, AI-confirm and configuration buttons each get their own listener and
    // viewNNNN field, all going to the shared handler.
    view = Utils.findRequiredView(source, R.id.bt_start_correction, "field 'bt_start_correction' and method 'onViewClicked'");
    target.bt_start_correction = Utils.castView(view, R.id.bt_start_correction, "field 'bt_start_correction'", Button.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_AI_confirm, "field 'bt_AI_confirm' and method 'onViewClicked'");
    target.bt_AI_confirm = Utils.castView(view, R.id.bt_AI_confirm, "field 'bt_AI_confirm'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_configuration, "field 'bt_configuration' and method 'onViewClicked'");
    target.bt_configuration = Utils.castView(view, R.id.bt_configuration, "field 'bt_configuration'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the row takes clicks for the AI type; the text, activation-number input and image bound
    // after it are fields only.
    view = Utils.findRequiredView(source, R.id.ll_aiType, "field 'll_aiType' and method 'onViewClicked'");
    target.ll_aiType = Utils.castView(view, R.id.ll_aiType, "field 'll_aiType'", LinearLayout.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_aiType = Utils.findRequiredViewAsType(source, R.id.tv_aiType, "field 'tv_aiType'", TextView.class);
    target.et_activateNum = Utils.findRequiredViewAsType(source, R.id.et_activateNum, "field 'et_activateNum'", EditText.class);
    target.iv_aiType = Utils.findRequiredViewAsType(source, R.id.iv_aiType, "field 'iv_aiType'", ImageView.class);
    // The ip-data-sync and sett buttons each take the click directly.
    view = Utils.findRequiredView(source, R.id.bt_ipDataSyn, "field 'bt_ipDataSyn' and method 'onViewClicked'");
    target.bt_ipDataSyn = Utils.castView(view, R.id.bt_ipDataSyn, "field 'bt_ipDataSyn'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sett, "field 'bt_sett' and method 'onViewClicked'");
    target.bt_sett = Utils.castView(view, R.id.bt_sett, "field 'bt_sett'", Button.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox has no listener here, so its checked state is read or changed only through the
    // fragment's field.
    target.cb_wei = Utils.findRequiredViewAsType(source, R.id.cb_wei, "field 'cb_wei'", CheckBox.class);
    // The row id spelling vioce must match the layout as written; its text and image below are
    // fields only.
    view = Utils.findRequiredView(source, R.id.ll_vioce_exit, "field 'llVioceExit' and method 'onViewClicked'");
    target.llVioceExit = Utils.castView(view, R.id.ll_vioce_exit, "field 'llVioceExit'", LinearLayout.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVioceExit = Utils.findRequiredViewAsType(source, R.id.tv_vioce_exit, "field 'tvVioceExit'", TextView.class);
    target.ivVioceExit = Utils.findRequiredViewAsType(source, R.id.iv_vioce_exit, "field 'ivVioceExit'", ImageView.class);
    // tv_les is a separate field from tvLesExit above and has no listener.
    target.tv_les = Utils.findRequiredViewAsType(source, R.id.tv_les, "field 'tv_les'", TextView.class);
    // The font-size row takes the click; the text and image after it are fields only.
    view = Utils.findRequiredView(source, R.id.ll_fontSize, "field 'll_fontSize' and method 'onViewClicked'");
    target.ll_fontSize = Utils.castView(view, R.id.ll_fontSize, "field 'll_fontSize'", LinearLayout.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_fontSize = Utils.findRequiredViewAsType(source, R.id.tv_fontSize, "field 'tv_fontSize'", TextView.class);
    target.iv_fontSize = Utils.findRequiredViewAsType(source, R.id.iv_fontSize, "field 'iv_fontSize'", ImageView.class);
    // The pending-order and limit-weight rows take clicks, while their buttons bound after them
    // are fields only.
    view = Utils.findRequiredView(source, R.id.ll_pending_order, "field 'll_pending_order' and method 'onViewClicked'");
    target.ll_pending_order = Utils.castView(view, R.id.ll_pending_order, "field 'll_pending_order'", LinearLayout.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_limit_weight_item_qty, "field 'll_limit_weight_item_qty' and method 'onViewClicked'");
    target.ll_limit_weight_item_qty = Utils.castView(view, R.id.ll_limit_weight_item_qty, "field 'll_limit_weight_item_qty'", LinearLayout.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_pending_order = Utils.findRequiredViewAsType(source, R.id.btn_pending_order, "field 'btn_pending_order'", Button.class);
    target.bt_limit_weight_item_qty = Utils.findRequiredViewAsType(source, R.id.bt_limit_weight_item_qty, "field 'bt_limit_weight_item_qty'", Button.class);
    // From here on, the description names only the method: these views are not stored in the
    // fragment and are reachable only through their viewNNNN field, kept for unbind().
    view = Utils.findRequiredView(source, R.id.ll_container_1, "method 'onViewClicked'");
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_2, "method 'onViewClicked'");
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_3, "method 'onViewClicked'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_4, "method 'onViewClicked'");
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_5, "method 'onViewClicked'");
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_6, "method 'onViewClicked'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_7, "method 'onViewClicked'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_8, "method 'onViewClicked'");
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_10, "method 'onViewClicked'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_sale_need_member sits among the numbered containers but follows the same listener-only
    // pattern.
    view = Utils.findRequiredView(source, R.id.ll_sale_need_member, "method 'onViewClicked'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_13, "method 'onViewClicked'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_14, "method 'onViewClicked'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_15, "method 'onViewClicked'");
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_learen is listener-only even though it is a button; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.bt_learen, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_ztl carries the click for the ztl area, while bt_ztl stays a plain field.
    view = Utils.findRequiredView(source, R.id.ll_ztl, "method 'onViewClicked'");
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; if any lookup above throws, this listener is never attached.
    view = Utils.findRequiredView(source, R.id.bt_cc, "method 'onViewClicked'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be set to null right away while the fields are still cleared
    // through the copy.
    ParmSettingFragment target = this.target;
    // A second call finds this.target null and fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, fragment code that reads any of these fields gets null, so view access
    // must not run after unbind().
    target.ll_wipe_type_mode = null;
    target.iv_arrow_wipe = null;
    target.tv_wipe_mode = null;
    target.bt_save = null;
    target.rg_container = null;
    target.bt_1 = null;
    target.bt_2 = null;
    target.bt_3 = null;
    target.bt_4 = null;
    target.bt_5 = null;
    target.bt_6 = null;
    target.bt_7 = null;
    target.bt_8 = null;
    target.bt_9 = null;
    target.bt_10 = null;
    target.bt_11 = null;
    target.bt_12 = null;
    target.bt_13 = null;
    target.bt_14 = null;
    target.bt_15 = null;
    target.bt_ztl = null;
    target.rb_type_1 = null;
    target.rb_type_2 = null;
    target.rb_type_3 = null;
    target.rb_type_4 = null;
    target.rb_type_5 = null;
    target.rg_productlist_mode = null;
    target.rb_pic_mode = null;
    target.rb_word_mode = null;
    target.rb_list_mode = null;
    target.et_line = null;
    target.et_column = null;
    target.et_sign = null;
    target.et_barcode = null;
    target.et_weight = null;
    target.et_sum = null;
    target.et_verify = null;
    target.rb_weight = null;
    target.rb_sum = null;
    target.rb_weight_sum = null;
    target.btDownAds = null;
    target.llDownAds = null;
    target.btVoiceTips = null;
    target.tvProductSortRule = null;
    target.llProductSortRule = null;
    target.ivProductSortRule = null;
    target.btClearBarcode = null;
    target.llClearBarcode = null;
    target.btOpenFace = null;
    target.llOpenFace = null;
    target.tvProductRow = null;
    target.ivProductRow = null;
    target.llProductRow = null;
    target.llInputMember = null;
    target.btScanPay = null;
    target.tvLesExit = null;
    target.llLesExit = null;
    target.ivLesExit = null;
    target.ivSweepWay = null;
    target.tv_sweep_way = null;
    target.llSweepWay = null;
    target.tvInputMember = null;
    target.ivInputMember = null;
    target.btAskMemberPayTips = null;
    target.llAskMemberPayTips = null;
    target.btn_start_ai = null;
    target.bt_start_correction = null;
    target.bt_AI_confirm = null;
    target.bt_configuration = null;
    target.ll_aiType = null;
    target.tv_aiType = null;
    target.et_activateNum = null;
    target.iv_aiType = null;
    target.bt_ipDataSyn = null;
    target.bt_sett = null;
    target.cb_wei = null;
    target.llVioceExit = null;
    target.tvVioceExit = null;
    target.ivVioceExit = null;
    target.tv_les = null;
    target.ll_fontSize = null;
    target.tv_fontSize = null;
    target.iv_fontSize = null;
    target.ll_pending_order = null;
    target.ll_limit_weight_item_qty = null;
    target.btn_pending_order = null;
    target.bt_limit_weight_item_qty = null;

    // Each listener captured the constructor's target parameter, not this.target, so only
    // setOnClickListener(null) drops a view's path back to the fragment; the field is nulled
    // afterwards so this binding no longer holds the view.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    // The listener-only containers are cleared the same way; only this binding held them, so after
    // this no reference to them remains here.
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    // Last cleanup step; after it the binding holds no views, and unbind() cannot be run again.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
