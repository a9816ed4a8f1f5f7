/*
 * Connects the cashier page's layout to ReceiveMoneyFragment in one pass. The constructor looks up
 * each id, casts it to the type its field expects and assigns it. For ids tied to onViewClicked it
 * also installs a debouncing listener and keeps the view here. unbind reverses this in a fixed
 * order: it clears target so a repeat call fails, nulls every fragment field, then detaches each
 * kept listener. A view that is missing from the layout or has another type makes the Utils
 * helpers throw inside the constructor, rather than leaving a null field.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;

/**
 * Binds the cashier page's views (fragment_receive_money or fragment_receive_list_money, both
 * hold every id below) into ReceiveMoneyFragment's fields and sends every clickable one to
 * onViewClicked. unbind() undoes both.
 */
public class ReceiveMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. Null here means the bindings are
   * already gone.
   */
  private ReceiveMoneyFragment target;

  // Views that got a click listener, kept so unbind() can detach it.
  private View ivSettleView;
  private View ivClearClerkView;
  private View llClerkView;
  private View ivClearMemberView;
  private View llMemberView;
  private View tvClearView;
  private View ivSearchView;
  private View tvBackView;
  private View tvHangView;
  private View ivKeyBordView;
  private View tvWholeDiscountView;
  private View btn_ai_againSbView;
  private View btn_ai_shopStudyView;
  private View ivUpView;
  private View ivAliPayView;
  private View ivWeChatPayView;
  private View bt_aijz_modeView;
  private View tv_aijz_modeView;
  private View btManualPeelView;
  private View iv_consumption_payView;
  private View bt_face_swipingView;
  private View btZeroView;
  private View btTareView;
  private View btObtainAgainView;

  public ReceiveMoneyFragment_ViewBinding(final ReceiveMoneyFragment target, View source) {
    // Stored so that unbind can reach the fragment's fields. The listeners themselves capture the
    // constructor parameter.
    this.target = target;

    // Reused for each clickable id. It holds the found view while that view is cast into its
    // field, saved in the matching View field and given its listener.
    View view;
    // The description string is used only in the error message when the id is absent, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_settle, "field 'ivSettle' and method 'onViewClicked'");
    // castView checks the type, so iv_settle must be a LinearLayout or a subclass in both layouts,
    // or binding throws.
    target.ivSettle = Utils.castView(view, R.id.iv_settle, "field 'ivSettle'", LinearLayout.class);
    ivSettleView = view;
    // Each listener captures the final target parameter, not this.target, so it still points at
    // the fragment after unbind. Removing the listener in unbind is what stops further calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked tells the controls apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener and no saved View reference, since unbind
    // only has to null the field.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_clerk, "field 'ivClearClerk' and method 'onViewClicked'");
    target.ivClearClerk = Utils.castView(view, R.id.iv_clear_clerk, "field 'ivClearClerk'", ImageView.class);
    ivClearClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_clerk and iv_clear_clerk both go to onViewClicked, and the fragment separates the row
    // click from the clear-icon click by id.
    view = Utils.findRequiredView(source, R.id.ll_clerk, "field 'llClerk' and method 'onViewClicked'");
    target.llClerk = Utils.castView(view, R.id.ll_clerk, "field 'llClerk'", LinearLayout.class);
    llClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member row and its clear icon are paired the same way.
    view = Utils.findRequiredView(source, R.id.iv_clear_member, "field 'ivClearMember' and method 'onViewClicked'");
    target.ivClearMember = Utils.castView(view, R.id.iv_clear_member, "field 'ivClearMember'", ImageView.class);
    ivClearMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    // TextViews can be click targets too: tv_clear, tv_back and tv_hang are wired exactly like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tv_tipText = Utils.findRequiredViewAsType(source, R.id.tv_tipText, "field 'tv_tipText'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    // etSearch is bound without a listener, while the search icon after it is routed to
    // onViewClicked.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lists are plain field bindings. No adapters or layout managers are set here.
    target.rvTopCategory = Utils.findRequiredViewAsType(source, R.id.rv_topCategory, "field 'rvTopCategory'", RecyclerView.class);
    // rv_product must be an RBCallbkRecyclerView from the app's view package, not just a
    // RecyclerView, because the field is typed that way.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RBCallbkRecyclerView.class);
    target.rvBottomCategory = Utils.findRequiredViewAsType(source, R.id.rv_bottomCategory, "field 'rvBottomCategory'", RecyclerView.class);
    target.rvHangBills = Utils.findRequiredViewAsType(source, R.id.rv_hangBills, "field 'rvHangBills'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_settle is only a display field. Clicks for settling are taken on iv_settle.
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hang, "field 'tvHang' and method 'onViewClicked'");
    target.tvHang = Utils.castView(view, R.id.tv_hang, "field 'tvHang'", TextView.class);
    tvHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClerk = Utils.findRequiredViewAsType(source, R.id.tv_clerk, "field 'tvClerk'", TextView.class);
    target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_key_bord, "field 'ivKeyBord' and method 'onViewClicked'");
    target.ivKeyBord = Utils.castView(view, R.id.iv_key_bord, "field 'ivKeyBord'", ImageView.class);
    ivKeyBordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSaleFlowUpload = Utils.findRequiredViewAsType(source, R.id.llSaleFlowUpload, "field 'llSaleFlowUpload'", LinearLayout.class);
    // view_line uses findRequiredView without a cast, so any View type is accepted for this field.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.tv_whole_discount, "field 'tvWholeDiscount' and method 'onViewClicked'");
    target.tvWholeDiscount = Utils.castView(view, R.id.tv_whole_discount, "field 'tvWholeDiscount'", TextView.class);
    tvWholeDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBts = Utils.findRequiredViewAsType(source, R.id.ll_bts, "field 'llBts'", LinearLayout.class);
    // rv_AiProduct also needs the RBCallbkRecyclerView type.
    target.rv_AiProduct = Utils.findRequiredViewAsType(source, R.id.rv_AiProduct, "field 'rv_AiProduct'", RBCallbkRecyclerView.class);
    target.ll_AILayout = Utils.findRequiredViewAsType(source, R.id.ll_AILayout, "field 'll_AILayout'", LinearLayout.class);
    target.ll_rightFeature = Utils.findRequiredViewAsType(source, R.id.ll_rightFeature, "field 'll_rightFeature'", LinearLayout.class);
    // The two AI buttons reach onViewClicked like the rest. Their ids, not separate methods, tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.btn_ai_againSb, "field 'btn_ai_againSb' and method 'onViewClicked'");
    target.btn_ai_againSb = Utils.castView(view, R.id.btn_ai_againSb, "field 'btn_ai_againSb'", Button.class);
    btn_ai_againSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ai_shopStudy, "field 'btn_ai_shopStudy' and method 'onViewClicked'");
    target.btn_ai_shopStudy = Utils.castView(view, R.id.btn_ai_shopStudy, "field 'btn_ai_shopStudy'", Button.class);
    btn_ai_shopStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_aiInfo = Utils.findRequiredViewAsType(source, R.id.tv_aiInfo, "field 'tv_aiInfo'", TextView.class);
    target.tv_AItip = Utils.findRequiredViewAsType(source, R.id.tv_AItip, "field 'tv_AItip'", TextView.class);
    // img_pull_up is bound as a Button, so the layout element with that id must be a Button.
    target.img_pull_up = Utils.findRequiredViewAsType(source, R.id.img_pull_up, "field 'img_pull_up'", Button.class);
    // These two radio buttons are only bound and are not routed to onViewClicked.
    target.rbStable = Utils.findRequiredViewAsType(source, R.id.rb_stable, "field 'rbStable'", RadioButton.class);
    target.rbNotStable = Utils.findRequiredViewAsType(source, R.id.rb_not_stable, "field 'rbNotStable'", RadioButton.class);
    target.llSerialScale = Utils.findRequiredViewAsType(source, R.id.ll_serial_scale, "field 'llSerialScale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onViewClicked'");
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    ivUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // functionRecyclerView must be the app's ReceiveMoneyBtnRecycleView type.
    target.functionRecyclerView = Utils.findRequiredViewAsType(source, R.id.function_recycler_view, "field 'functionRecyclerView'", ReceiveMoneyBtnRecycleView.class);
    view = Utils.findRequiredView(source, R.id.iv_ali_pay, "field 'ivAliPay' and method 'onViewClicked'");
    // Both pay entries are LinearLayout containers bound as clickable rows.
    target.ivAliPay = Utils.castView(view, R.id.iv_ali_pay, "field 'ivAliPay'", LinearLayout.class);
    ivAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_we_chat_pay, "field 'ivWeChatPay' and method 'onViewClicked'");
    target.ivWeChatPay = Utils.castView(view, R.id.iv_we_chat_pay, "field 'ivWeChatPay'", LinearLayout.class);
    ivWeChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_aijz_mode and tv_aijz_mode are two separate clickable views. Both reach onViewClicked,
    // and each keeps its own stored reference.
    view = Utils.findRequiredView(source, R.id.bt_aijz_mode, "field 'bt_aijz_mode' and method 'onViewClicked'");
    target.bt_aijz_mode = Utils.castView(view, R.id.bt_aijz_mode, "field 'bt_aijz_mode'", Button.class);
    bt_aijz_modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aijz_mode, "field 'tv_aijz_mode' and method 'onViewClicked'");
    target.tv_aijz_mode = Utils.castView(view, R.id.tv_aijz_mode, "field 'tv_aijz_mode'", TextView.class);
    tv_aijz_modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_ai_del gets a field only, and no click is routed from it here.
    target.img_ai_del = Utils.findRequiredViewAsType(source, R.id.img_ai_del, "field 'img_ai_del'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_manual_peel, "field 'btManualPeel' and method 'onViewClicked'");
    target.btManualPeel = Utils.castView(view, R.id.bt_manual_peel, "field 'btManualPeel'", Button.class);
    btManualPeelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_consumption_pay is another LinearLayout row bound as a click target.
    view = Utils.findRequiredView(source, R.id.iv_consumption_pay, "field 'iv_consumption_pay' and method 'onViewClicked'");
    target.iv_consumption_pay = Utils.castView(view, R.id.iv_consumption_pay, "field 'iv_consumption_pay'", LinearLayout.class);
    iv_consumption_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_face_swiping, "field 'bt_face_swiping' and method 'onViewClicked'");
    target.bt_face_swiping = Utils.castView(view, R.id.bt_face_swiping, "field 'bt_face_swiping'", Button.class);
    bt_face_swipingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zero, "field 'btZero' and method 'onViewClicked'");
    target.btZero = Utils.castView(view, R.id.bt_zero, "field 'btZero'", Button.class);
    btZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btZero and btTare each have their own listener instance and stored view, so unbind detaches
    // them one by one.
    view = Utils.findRequiredView(source, R.id.bt_tare, "field 'btTare' and method 'onViewClicked'");
    target.btTare = Utils.castView(view, R.id.bt_tare, "field 'btTare'", Button.class);
    btTareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_obtain_again is the last clickable id bound, and its stored view is also the last one
    // detached in unbind.
    view = Utils.findRequiredView(source, R.id.bt_obtain_again, "field 'btObtainAgain' and method 'onViewClicked'");
    target.btObtainAgain = Utils.castView(view, R.id.bt_obtain_again, "field 'btObtainAgain'", Button.class);
    btObtainAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRootCheckBottom must be a RelativeLayout. It is bound without a listener.
    target.llRootCheckBottom = Utils.findRequiredViewAsType(source, R.id.ll_root_check_bottom, "field 'llRootCheckBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the field nulling below still has the
    // fragment.
    ReceiveMoneyFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call is refused even if a later step throws.
    this.target = null;

    // Every field set in the constructor is nulled, including the clickable ones, so the fragment
    // keeps no views from the destroyed layout.
    target.ivSettle = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.ivClearClerk = null;
    target.llClerk = null;
    target.ivClearMember = null;
    target.tvMember = null;
    target.llMember = null;
    target.tvAllCount = null;
    target.tvClear = null;
    target.tvPractice = null;
    target.tvWeight = null;
    target.tv_tipText = null;
    target.tvProductCount = null;
    target.tvProductPrice = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.rvTopCategory = null;
    target.rvProduct = null;
    target.rvBottomCategory = null;
    target.rvHangBills = null;
    target.tvBack = null;
    target.tvSettle = null;
    target.tvHang = null;
    target.tvClerk = null;
    target.ivShoppingCar = null;
    target.rvProductList = null;
    target.llNoData = null;
    target.ivKeyBord = null;
    target.llSaleFlowUpload = null;
    target.view_line = null;
    target.tvWholeDiscount = null;
    target.llBts = null;
    target.rv_AiProduct = null;
    target.ll_AILayout = null;
    target.ll_rightFeature = null;
    target.btn_ai_againSb = null;
    target.btn_ai_shopStudy = null;
    target.tv_aiInfo = null;
    target.tv_AItip = null;
    target.img_pull_up = null;
    target.rbStable = null;
    target.rbNotStable = null;
    target.llSerialScale = null;
    target.ivUp = null;
    target.functionRecyclerView = null;
    target.ivAliPay = null;
    target.ivWeChatPay = null;
    target.bt_aijz_mode = null;
    target.tv_aijz_mode = null;
    target.img_ai_del = null;
    target.btManualPeel = null;
    target.iv_consumption_pay = null;
    target.bt_face_swiping = null;
    target.btZero = null;
    target.btTare = null;
    target.btObtainAgain = null;
    target.llRootCheckBottom = null;

    // Listeners are removed only from the views that got one. Each reference is then dropped, so
    // this binding no longer holds the layout.
    ivSettleView.setOnClickListener(null);
    ivSettleView = null;
    ivClearClerkView.setOnClickListener(null);
    ivClearClerkView = null;
    llClerkView.setOnClickListener(null);
    llClerkView = null;
    ivClearMemberView.setOnClickListener(null);
    ivClearMemberView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvHangView.setOnClickListener(null);
    tvHangView = null;
    ivKeyBordView.setOnClickListener(null);
    ivKeyBordView = null;
    tvWholeDiscountView.setOnClickListener(null);
    tvWholeDiscountView = null;
    btn_ai_againSbView.setOnClickListener(null);
    btn_ai_againSbView = null;
    btn_ai_shopStudyView.setOnClickListener(null);
    btn_ai_shopStudyView = null;
    ivUpView.setOnClickListener(null);
    ivUpView = null;
    ivAliPayView.setOnClickListener(null);
    ivAliPayView = null;
    ivWeChatPayView.setOnClickListener(null);
    ivWeChatPayView = null;
    bt_aijz_modeView.setOnClickListener(null);
    bt_aijz_modeView = null;
    tv_aijz_modeView.setOnClickListener(null);
    tv_aijz_modeView = null;
    btManualPeelView.setOnClickListener(null);
    btManualPeelView = null;
    iv_consumption_payView.setOnClickListener(null);
    iv_consumption_payView = null;
    bt_face_swipingView.setOnClickListener(null);
    bt_face_swipingView = null;
    btZeroView.setOnClickListener(null);
    btZeroView = null;
    btTareView.setOnClickListener(null);
    btTareView = null;
    // Every stored View field gets the same two steps. Adding a clickable view therefore means
    // adding its field, its constructor block and both lines here.
    btObtainAgainView.setOnClickListener(null);
    btObtainAgainView = null;
  }
}
