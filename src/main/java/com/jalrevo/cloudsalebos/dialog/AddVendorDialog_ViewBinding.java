/*
 * Binds an AddVendorDialog to its layout. The constructor finds each required view under a root
 * view, stores the typed views in the dialog's fields, and gives seven of them debounced click
 * listeners that all call the dialog's single onViewClicked handler. unbind undoes this by
 * clearing the dialog's view fields and detaching every listener. It works only once per binding
 * instance.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class AddVendorDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. A null value here marks the binding as already cleared.
   */
  private AddVendorDialog target;

  /**
   * Clicked views are kept separately so unbind can detach their listeners. For bt_confirm,
   * bt_cancel and iv_close these fields are the only references the binding has, since the dialog
   * has no field for them.
   */
  private View btRandomView;

  private View tvSelectTypeView;

  private View tvSelectSalesmanView;

  private View tvSelectSupplierView;

  private View btConfirmView;

  private View btCancelView;

  private View ivCloseView;

  public AddVendorDialog_ViewBinding(AddVendorDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be in place, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddVendorDialog_ViewBinding(final AddVendorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not an
    // EditText. The quoted description is what names the failing binding in that error.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Found and cast in two steps because the same view both fills a field and receives a
    // listener. The description names both uses, so a failure points at either.
    view = Utils.findRequiredView(source, R.id.bt_random, "field 'bt_random' and method 'onViewClicked'");
    target.bt_random = Utils.castView(view, R.id.bt_random, "field 'bt_random'", Button.class);
    btRandomView = view;
    // The debouncing listener drops further clicks until the main thread runs the reset it posts
    // after a click. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler, so the dialog must tell the clicks apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tv_select_type' and method 'onViewClicked'");
    target.tv_select_type = Utils.castView(view, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_vendor_name = Utils.findRequiredViewAsType(source, R.id.et_vendor_name, "field 'et_vendor_name'", EditText.class);
    target.et_contacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'et_contacts'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_fax_no = Utils.findRequiredViewAsType(source, R.id.et_fax_no, "field 'et_fax_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_salesman, "field 'tv_select_salesman' and method 'onViewClicked'");
    target.tv_select_salesman = Utils.castView(view, R.id.tv_select_salesman, "field 'tv_select_salesman'", TextView.class);
    tvSelectSalesmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_Initial_amount = Utils.findRequiredViewAsType(source, R.id.et_Initial_amount, "field 'et_Initial_amount'", EditText.class);
    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", EditText.class);
    target.et_balance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'et_balance'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.et_business_license = Utils.findRequiredViewAsType(source, R.id.et_business_license, "field 'et_business_license'", EditText.class);
    target.et_tax_id = Utils.findRequiredViewAsType(source, R.id.et_tax_id, "field 'et_tax_id'", EditText.class);
    target.et_create_date = Utils.findRequiredViewAsType(source, R.id.et_create_date, "field 'et_create_date'", EditText.class);
    target.et_creator = Utils.findRequiredViewAsType(source, R.id.et_creator, "field 'et_creator'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_supplier, "field 'tv_select_supplier' and method 'onViewClicked'");
    target.tv_select_supplier = Utils.castView(view, R.id.tv_select_supplier, "field 'tv_select_supplier'", TextView.class);
    tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_banding = Utils.findRequiredViewAsType(source, R.id.et_banding, "field 'et_banding'", EditText.class);
    target.cb_stop = Utils.findRequiredViewAsType(source, R.id.cb_stop, "field 'cb_stop'", CheckBox.class);
    // Listener only: no dialog field is assigned, so this view is reachable only through
    // btConfirmView.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVendorDialog target = this.target;
    // A second call to unbind fails here instead of dereferencing already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as unbound even if a later line
    // throws.
    this.target = null;

    // Nulling the dialog's view fields stops it from keeping the view hierarchy alive after
    // unbinding.
    target.et_code = null;
    target.bt_random = null;
    target.tv_select_type = null;
    target.et_vendor_name = null;
    target.et_contacts = null;
    target.et_tel = null;
    target.et_fax_no = null;
    target.tv_select_salesman = null;
    target.et_Initial_amount = null;
    target.et_addr = null;
    target.et_balance = null;
    target.et_remark = null;
    target.et_bank_name = null;
    target.et_bank_num = null;
    target.et_business_license = null;
    target.et_tax_id = null;
    target.et_create_date = null;
    target.et_creator = null;
    target.tv_select_supplier = null;
    target.tv_title = null;
    target.et_banding = null;
    target.cb_stop = null;

    // Listeners are removed because each anonymous listener captures target. A view that outlives
    // the binding would otherwise still keep the dialog reachable and deliver clicks to it.
    btRandomView.setOnClickListener(null);
    btRandomView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
    tvSelectSalesmanView.setOnClickListener(null);
    tvSelectSalesmanView = null;
    tvSelectSupplierView.setOnClickListener(null);
    tvSelectSupplierView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
