/*
 * Binds the views of LabelPrintActivity's layout to the activity's fields and sends clicks on nine
 * of them to the activity's onViewClicked. The constructor resolves each id through ButterKnife's
 * Utils, which throws when a required view is missing or is not of the requested class, so the
 * layout must define every id used here. Clicked views are also stored in private fields so unbind
 * can clear their listeners. unbind nulls the activity's fields and the stored views and can run
 * only once.
 */
package com.jalrevo.cloudsalebos.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

public class LabelPrintActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it, and a second unbind detects that and
   * throws.
   */
  private LabelPrintActivity target;

  /**
   * Held only so unbind can remove each click listener; every one of these views also has an
   * activity field.
   */
  private View view2131298269;

  private View view2131298268;

  private View view2131297999;

  private View view2131298107;

  private View view2131297096;

  private View view2131297046;

  private View view2131297008;

  private View view2131298118;

  private View view2131297923;

  /**
   * Looks up views under the window's decor view, so the content view must already be set or the
   * lookups throw.
   */
  public LabelPrintActivity_ViewBinding(LabelPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor holding these ids; the description strings serve only as
   * the error text when a view is missing or has the wrong class.
   */
  public LabelPrintActivity_ViewBinding(final LabelPrintActivity target, View source) {
    this.target = target;

    View view;
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    target.rvTopCategory = Utils.findRequiredViewAsType(source, R.id.rv_top_category, "field 'rvTopCategory'", RecyclerView.class);
    target.rvBottomCategory = Utils.findRequiredViewAsType(source, R.id.rv_bottom_category, "field 'rvBottomCategory'", RecyclerView.class);
    // Both of these ids are cast to RBCallbkRecyclerView, so the layout must use that class at
    // them or the cast check throws.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RBCallbkRecyclerView.class);
    target.rv_orderProduct = Utils.findRequiredViewAsType(source, R.id.rv_orderProduct, "field 'rv_orderProduct'", RBCallbkRecyclerView.class);
    // Each clicked view is found once, cast for its field and then given a listener, so field and
    // listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_printNum, "field 'tv_printNum' and method 'onViewClicked'");
    target.tv_printNum = Utils.castView(view, R.id.tv_printNum, "field 'tv_printNum'", TextView.class);
    view2131298269 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the re-enable
    // it posts to the main thread has run; the clicked view is handed on so onViewClicked can tell
    // the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'onViewClicked'");
    target.tv_print = Utils.castView(view, R.id.tv_print, "field 'tv_print'", TextView.class);
    view2131298268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_clear is bound to the field tvClear; the field names here do not always match
    // their ids.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131297999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and are only read or updated by the
    // activity.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_improtShop, "field 'tv_improtShop' and method 'onViewClicked'");
    target.tv_improtShop = Utils.castView(view, R.id.tv_improtShop, "field 'tv_improtShop'", TextView.class);
    view2131298107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_key_bord, "field 'ivKeyBord' and method 'onViewClicked'");
    target.ivKeyBord = Utils.castView(view, R.id.iv_key_bord, "field 'ivKeyBord'", ImageView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onViewClicked'");
    target.img_setting = Utils.castView(view, R.id.img_setting, "field 'img_setting'", ImageView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isSelect, "field 'tv_isSelect' and method 'onViewClicked'");
    target.tv_isSelect = Utils.castView(view, R.id.tv_isSelect, "field 'tv_isSelect'", TextView.class);
    view2131298118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allSelect, "field 'tv_allSelect' and method 'onViewClicked'");
    target.tv_allSelect = Utils.castView(view, R.id.tv_allSelect, "field 'tv_allSelect'", TextView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three display fields are bound last and have no click handling.
    target.ll_yewuOrder = Utils.findRequiredViewAsType(source, R.id.ll_yewuOrder, "field 'll_yewuOrder'", LinearLayout.class);
    target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
  }

  /**
   * Frees the activity and its views from this binding; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // Target is copied to a local before the field is cleared so the remaining lines can still
    // reach the activity.
    LabelPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that reads these fields after unbind will see null.
    target.rvProductList = null;
    target.rvTopCategory = null;
    target.rvBottomCategory = null;
    target.rvProduct = null;
    target.rv_orderProduct = null;
    target.tv_printNum = null;
    target.tv_print = null;
    target.tvClear = null;
    target.llNoData = null;
    target.etSearch = null;
    target.tv_improtShop = null;
    target.ivSearch = null;
    target.ivKeyBord = null;
    target.iv_back = null;
    target.img_setting = null;
    target.tv_isSelect = null;
    target.tv_allSelect = null;
    target.ll_yewuOrder = null;
    target.tv_orderType = null;
    target.tv_orderNo = null;

    // Listeners capture target, so each is removed before its view reference is dropped, or the
    // activity would stay reachable from a view that outlives it.
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
    view2131298268.setOnClickListener(null);
    view2131298268 = null;
    view2131297999.setOnClickListener(null);
    view2131297999 = null;
    view2131298107.setOnClickListener(null);
    view2131298107 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
  }
}
