/*
 * Connects the dialog's fields to the views of its layout and its clicks to onViewClicked, and
 * undoes both on unbind. Construction looks up each view by id under a root view and writes it
 * into the dialog's package-private field. Clickable views also get a DebouncingOnClickListener
 * that forwards the clicked view, so one handler serves all of them and switches on the id. The
 * target and the clickable views are kept in fields only so unbind can clear them; unbind works
 * once and throws on a second call.
 */
package com.jalrevo.cloudsalebos.dialog;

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

public class UnknowPriceDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private UnknowPriceDialog target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the views that take no clicks
   * (title, product name, input fields and row containers) have no such field.
   */
  private View ivCloseClickView;
  private View bt7ClickView;
  private View bt8ClickView;
  private View bt9ClickView;
  private View btBackClickView;
  private View bt4ClickView;
  private View bt5ClickView;
  private View bt6ClickView;
  private View btCancekClickView;
  private View bt1ClickView;
  private View bt2ClickView;
  private View bt3ClickView;
  private View btSureClickView;
  private View bt0ClickView;
  private View btPointClickView;
  private View bt00ClickView;
  private View ivClearInputCountClickView;
  private View ivClearInputContentClickView;
  private View ivClearInputMoneyClickView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set;
   * onCreate calls setContentView before ButterKnife.bind.
   */
  public UnknowPriceDialog_ViewBinding(UnknowPriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one. An id absent from the inflated layout, or a view of another
   * class, fails with an exception whose message quotes the description string, so layout ids and
   * field types must stay in step.
   */
  public UnknowPriceDialog_ViewBinding(final UnknowPriceDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found as plain View, kept for unbind, cast for the field and given the
    // forwarding listener; the same four steps repeat for each key below.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener filters rapid repeat clicks, then doClick hands the clicked view to
    // onViewClicked, which reads its id to decide the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_7, "field 'bt7' and method 'onViewClicked'");
    target.bt7 = Utils.castView(view, R.id.bt_7, "field 'bt7'", Button.class);
    bt7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "field 'bt8' and method 'onViewClicked'");
    target.bt8 = Utils.castView(view, R.id.bt_8, "field 'bt8'", Button.class);
    bt8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "field 'bt9' and method 'onViewClicked'");
    target.bt9 = Utils.castView(view, R.id.bt_9, "field 'bt9'", Button.class);
    bt9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back key goes to the same handler, where it becomes the backspace marker "-1" rather
    // than closing anything.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = Utils.castView(view, R.id.bt_4, "field 'bt4'", Button.class);
    bt4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = Utils.castView(view, R.id.bt_5, "field 'bt5'", Button.class);
    bt5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = Utils.castView(view, R.id.bt_6, "field 'bt6'", Button.class);
    bt6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel shares the handler and dismisses the dialog without reporting to the listener.
    view = Utils.findRequiredView(source, R.id.bt_cancek, "field 'btCancek' and method 'onViewClicked'");
    target.btCancek = Utils.castView(view, R.id.bt_cancek, "field 'btCancek'", Button.class);
    btCancekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt_1, "field 'bt1'", Button.class);
    bt1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt_2, "field 'bt2'", Button.class);
    bt2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = Utils.castView(view, R.id.bt_3, "field 'bt3'", Button.class);
    bt3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm key's click leads to clickSure, the same path the Enter keys take.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "field 'bt0' and method 'onViewClicked'");
    target.bt0 = Utils.castView(view, R.id.bt_0, "field 'bt0'", Button.class);
    bt0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Point and "00" are plain append tokens; a second point is only caught when clickSure fails
    // to parse the text.
    view = Utils.findRequiredView(source, R.id.bt_point, "field 'btPoint' and method 'onViewClicked'");
    target.btPoint = Utils.castView(view, R.id.bt_point, "field 'btPoint'", Button.class);
    btPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_00, "field 'bt00' and method 'onViewClicked'");
    target.bt00 = Utils.castView(view, R.id.bt_00, "field 'bt00'", Button.class);
    bt00ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count field is bound without a listener, because it only receives text; its clear icon,
    // bound next, is the clickable part.
    target.etInputCount = Utils.findRequiredViewAsType(source, R.id.et_input_count, "field 'etInputCount'", EditText.class);
    // In COUNT_PRICE mode this icon's click also sets countFlag, moving keypad input to the count
    // field.
    view = Utils.findRequiredView(source, R.id.iv_clear_input_count, "field 'ivClearInputCount' and method 'onViewClicked'");
    target.ivClearInputCount = Utils.castView(view, R.id.iv_clear_input_count, "field 'ivClearInputCount'", ImageView.class);
    ivClearInputCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row containers are bound without listeners; initViews toggles their visibility for each
    // mode.
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_content, "field 'ivClearInputContent' and method 'onViewClicked'");
    target.ivClearInputContent = Utils.castView(view, R.id.iv_clear_input_content, "field 'ivClearInputContent'", ImageView.class);
    ivClearInputContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // The amount field is used only in MONEY mode but is a required lookup for every mode, so the
    // layout must always contain it.
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_money, "field 'ivClearInputMoney' and method 'onViewClicked'");
    target.ivClearInputMoney = Utils.castView(view, R.id.iv_clear_input_money, "field 'ivClearInputMoney'", ImageView.class);
    ivClearInputMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
  }

  /**
   * Reading target into a local first lets the field be nulled before the clearing starts; the
   * view fields are cleared first, then the click listeners.
   */
  @Override
  public void unbind() {
    UnknowPriceDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the dialog's references to the views; any use of a view field after
    // unbind throws NullPointerException.
    target.tvTitle = null;
    target.ivClose = null;
    target.tvProductName = null;
    target.etInputContent = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.btBack = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.btCancek = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.btSure = null;
    target.bt0 = null;
    target.btPoint = null;
    target.bt00 = null;
    target.etInputCount = null;
    target.ivClearInputCount = null;
    target.llCount = null;
    target.ivClearInputContent = null;
    target.llPrice = null;
    target.etInputMoney = null;
    target.ivClearInputMoney = null;
    target.llMoney = null;

    // Each stored view loses its listener, so a late click cannot reach onViewClicked on an
    // unbound dialog, and then the stored reference itself is dropped.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    bt7ClickView.setOnClickListener(null);
    bt7ClickView = null;
    bt8ClickView.setOnClickListener(null);
    bt8ClickView = null;
    bt9ClickView.setOnClickListener(null);
    bt9ClickView = null;
    btBackClickView.setOnClickListener(null);
    btBackClickView = null;
    bt4ClickView.setOnClickListener(null);
    bt4ClickView = null;
    bt5ClickView.setOnClickListener(null);
    bt5ClickView = null;
    bt6ClickView.setOnClickListener(null);
    bt6ClickView = null;
    btCancekClickView.setOnClickListener(null);
    btCancekClickView = null;
    bt1ClickView.setOnClickListener(null);
    bt1ClickView = null;
    bt2ClickView.setOnClickListener(null);
    bt2ClickView = null;
    bt3ClickView.setOnClickListener(null);
    bt3ClickView = null;
    btSureClickView.setOnClickListener(null);
    btSureClickView = null;
    bt0ClickView.setOnClickListener(null);
    bt0ClickView = null;
    btPointClickView.setOnClickListener(null);
    btPointClickView = null;
    bt00ClickView.setOnClickListener(null);
    bt00ClickView = null;
    ivClearInputCountClickView.setOnClickListener(null);
    ivClearInputCountClickView = null;
    ivClearInputContentClickView.setOnClickListener(null);
    ivClearInputContentClickView = null;
    ivClearInputMoneyClickView.setOnClickListener(null);
    ivClearInputMoneyClickView = null;
  }
}
