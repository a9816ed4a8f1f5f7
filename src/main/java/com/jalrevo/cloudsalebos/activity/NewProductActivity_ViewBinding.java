/*
 * Looks up the new-product screen's views inside a root view, casts each one to its widget type
 * and stores it in the matching field of the NewProductActivity. Clicks on the close icon,
 * category row, unit arrow, cancel button and sure button all go to the activity's single
 * onViewClicked handler. Those five clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. The constructor must run after the activity has
 * set its content view, because Utils.findRequiredView throws when an id is absent. unbind works
 * once: a second call throws IllegalStateException.
 */
package com.jalrevo.cloudsalebos.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class NewProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private NewProductActivity target;

  /**
   * Holds the close icon only so unbind can clear its click listener. The four view fields below
   * do the same for the other clickable views.
   */
  private View view2131297072;

  private View view2131297260;

  private View view2131297167;

  private View view2131296379;

  private View view2131296504;

  public NewProductActivity_ViewBinding(NewProductActivity target) {
    // Searches from the window's decor view, so any id in the activity's whole content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NewProductActivity_ViewBinding(final NewProductActivity target, View source) {
    this.target = target;

    View view;
    // Views that need a listener are found as a plain View and then cast, rather than through
    // findRequiredViewAsType, because the same View is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297072 = view;
    // The debouncing listener lets one click through and ignores further clicks until its posted
    // re-enable runs. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the five listeners passes the tapped view to the same handler, so the activity
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that get no listener are found and cast in one step and are not remembered here.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etProductCode = Utils.findRequiredViewAsType(source, R.id.et_product_code, "field 'etProductCode'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onViewClicked'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCategoryItem = Utils.findRequiredViewAsType(source, R.id.ll_category_item, "field 'llCategoryItem'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_unit_arrow, "field 'ivUnitArrow' and method 'onViewClicked'");
    target.ivUnitArrow = Utils.castView(view, R.id.iv_unit_arrow, "field 'ivUnitArrow'", ImageView.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.llUnitItem = Utils.findRequiredViewAsType(source, R.id.ll_unit_item, "field 'llUnitItem'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.etSellPrice = Utils.findRequiredViewAsType(source, R.id.et_sell_price, "field 'etSellPrice'", EditText.class);
    target.etSpec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", EditText.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.etInPrice = Utils.findRequiredViewAsType(source, R.id.et_in_price, "field 'etInPrice'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.etMemberPrice = Utils.findRequiredViewAsType(source, R.id.et_member_price, "field 'etMemberPrice'", EditText.class);
    target.etStorage = Utils.findRequiredViewAsType(source, R.id.et_storage, "field 'etStorage'", EditText.class);
    target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    // These fields are bound to the ViewStub objects themselves, not to the layouts the stubs turn
    // into once inflated.
    target.vsCategory = Utils.findRequiredViewAsType(source, R.id.vs_category, "field 'vsCategory'", ViewStub.class);
    target.vsUnit = Utils.findRequiredViewAsType(source, R.id.vs_unit, "field 'vsUnit'", ViewStub.class);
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
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared before any work, so a second
    // unbind fails at the null check instead of clearing twice.
    NewProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references means the activity cannot reach the views after
    // unbinding.
    target.ivClose = null;
    target.rlTitle = null;
    target.etProductCode = null;
    target.tvCategory = null;
    target.llCategory = null;
    target.llCategoryItem = null;
    target.llOne = null;
    target.etProductName = null;
    target.etUnit = null;
    target.ivUnitArrow = null;
    target.llUnit = null;
    target.llUnitItem = null;
    target.llTwo = null;
    target.etSellPrice = null;
    target.etSpec = null;
    target.llThree = null;
    target.etInPrice = null;
    target.etAddress = null;
    target.llFour = null;
    target.etMemberPrice = null;
    target.etStorage = null;
    target.llFive = null;
    target.vsCategory = null;
    target.vsUnit = null;
    target.btCancel = null;
    target.btSure = null;
    target.rlRoot = null;

    // Each stored view has its listener removed before its reference is dropped. After that, no
    // view can call back into the activity through these listeners.
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
