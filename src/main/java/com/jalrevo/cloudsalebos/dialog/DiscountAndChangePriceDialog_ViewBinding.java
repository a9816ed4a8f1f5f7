/*
 * Wires a DiscountAndChangePriceDialog once its layout is set. Each clickable view is looked up by
 * id, cast to the field's declared type and stored on the dialog. It also gets a debounced
 * listener that passes the tapped View to onViewClicked, so the dialog tells keys apart by view
 * id. The three edit fields, the product name and the check box are only stored. Each clickable
 * view is also kept here, so unbind can null the dialog's fields first and strip the listeners
 * afterwards.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

/**
 * Connects DiscountAndChangePriceDialog's fields to item_change_price_dialog and sends the keypad,
 * clear icons, preset rates and the update-price row to onViewClicked.
 */
public class DiscountAndChangePriceDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private DiscountAndChangePriceDialog target;

  /**
   * One reference per view that got a click listener, 24 in all, kept only so unbind can remove
   * those listeners after the dialog's own fields are nulled.
   */
  private View bt0View;
  private View bt00View;
  private View bt1View;
  private View bt2View;
  private View bt3View;
  private View bt4View;
  private View bt5View;
  private View bt6View;
  private View bt7View;
  private View bt8View;
  private View bt9View;
  private View btBackView;
  private View btCancekView;
  private View btPointView;
  private View btSureView;
  private View ivDeletePriceView;
  private View ivDeleteRateView;
  private View ivDeleteUnitPriceView;
  private View llUpdatePriceView;
  private View tv60RateView;
  private View tv70RateView;
  private View tv80RateView;
  private View tv90RateView;
  private View ivCloseView;

  /**
   * Looks views up under the dialog window's decor view, so setContentView must come first.
   */
  public DiscountAndChangePriceDialog_ViewBinding(DiscountAndChangePriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws here, with the quoted text naming the field, so a
   * layout change fails as soon as the dialog is bound and not on the first click.
   */
  public DiscountAndChangePriceDialog_ViewBinding(final DiscountAndChangePriceDialog target, View source) {
    this.target = target;

    // One variable reused for every clickable view; it holds the View currently being wired.
    View view;
    // bt_1 opens the keypad group, and each key follows the same steps: find, cast to Button,
    // remember the View, attach the listener.
    view = Utils.findRequiredView(source, R.id.bt_1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt_1, "field 'bt1'", Button.class);
    bt1View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-loop pass, so two taps in the same pass count once, even when they land on
    // different keys.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the single handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Digit keys 2 to 9 differ only in id, field and the View slot they fill.
    view = Utils.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt_2, "field 'bt2'", Button.class);
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = Utils.castView(view, R.id.bt_3, "field 'bt3'", Button.class);
    bt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = Utils.castView(view, R.id.bt_4, "field 'bt4'", Button.class);
    bt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = Utils.castView(view, R.id.bt_5, "field 'bt5'", Button.class);
    bt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = Utils.castView(view, R.id.bt_6, "field 'bt6'", Button.class);
    bt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "field 'bt7' and method 'onViewClicked'");
    target.bt7 = Utils.castView(view, R.id.bt_7, "field 'bt7'", Button.class);
    bt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "field 'bt8' and method 'onViewClicked'");
    target.bt8 = Utils.castView(view, R.id.bt_8, "field 'bt8'", Button.class);
    bt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "field 'bt9' and method 'onViewClicked'");
    target.bt9 = Utils.castView(view, R.id.bt_9, "field 'bt9'", Button.class);
    bt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bt_cancek id, the btCancek field and btCancekView must keep matching names, because the
    // lookup text, the cast and unbind all refer to them.
    view = Utils.findRequiredView(source, R.id.bt_cancek, "field 'btCancek' and method 'onViewClicked'");
    target.btCancek = Utils.castView(view, R.id.bt_cancek, "field 'btCancek'", Button.class);
    btCancekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Point key, wired the same way as the digits.
    view = Utils.findRequiredView(source, R.id.bt_point, "field 'btPoint' and method 'onViewClicked'");
    target.btPoint = Utils.castView(view, R.id.bt_point, "field 'btPoint'", Button.class);
    btPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_0 is bound after bt_point; the order has no effect because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.bt_0, "field 'bt0' and method 'onViewClicked'");
    target.bt0 = Utils.castView(view, R.id.bt_0, "field 'bt0'", Button.class);
    bt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_00 gets its own field and slot, though it goes to the same handler as bt_0.
    view = Utils.findRequiredView(source, R.id.bt_00, "field 'bt00' and method 'onViewClicked'");
    target.bt00 = Utils.castView(view, R.id.bt_00, "field 'bt00'", Button.class);
    bt00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sure key closes the Button group; the views after it are of other types.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five fields get no listener, so findRequiredViewAsType finds and casts in one call and
    // no View is kept for unbind.
    target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", EditText.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // The check box itself gets no listener here; the clickable view bound next is the
    // ll_update_price row.
    target.cbUpdatePrice = Utils.findRequiredViewAsType(source, R.id.cb_update_price, "field 'cbUpdatePrice'", CheckBox.class);
    // The row is cast to LinearLayout; if the layout gives it another type, this cast throws when
    // the dialog is bound.
    view = Utils.findRequiredView(source, R.id.ll_update_price, "field 'llUpdatePrice' and method 'onViewClicked'");
    target.llUpdatePrice = Utils.castView(view, R.id.ll_update_price, "field 'llUpdatePrice'", LinearLayout.class);
    llUpdatePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivClose and the three delete icons below are ImageViews, but they share the keys' single
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_unit_price, "field 'ivDeleteUnitPrice' and method 'onViewClicked'");
    target.ivDeleteUnitPrice = Utils.castView(view, R.id.iv_delete_unit_price, "field 'ivDeleteUnitPrice'", ImageView.class);
    ivDeleteUnitPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_rate, "field 'ivDeleteRate' and method 'onViewClicked'");
    target.ivDeleteRate = Utils.castView(view, R.id.iv_delete_rate, "field 'ivDeleteRate'", ImageView.class);
    ivDeleteRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_price, "field 'ivDeletePrice' and method 'onViewClicked'");
    target.ivDeletePrice = Utils.castView(view, R.id.iv_delete_price, "field 'ivDeletePrice'", ImageView.class);
    ivDeletePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Preset rate labels 60 to 90 are TextViews that only forward to onViewClicked, which can tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_60_rate, "field 'tv60Rate' and method 'onViewClicked'");
    target.tv60Rate = Utils.castView(view, R.id.tv_60_rate, "field 'tv60Rate'", TextView.class);
    tv60RateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_70_rate, "field 'tv70Rate' and method 'onViewClicked'");
    target.tv70Rate = Utils.castView(view, R.id.tv_70_rate, "field 'tv70Rate'", TextView.class);
    tv70RateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_80_rate, "field 'tv80Rate' and method 'onViewClicked'");
    target.tv80Rate = Utils.castView(view, R.id.tv_80_rate, "field 'tv80Rate'", TextView.class);
    tv80RateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_90_rate, "field 'tv90Rate' and method 'onViewClicked'");
    target.tv90Rate = Utils.castView(view, R.id.tv_90_rate, "field 'tv90Rate'", TextView.class);
    tv90RateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Bindings are one-shot: a second call throws IllegalStateException because target was nulled on
   * the first.
   */
  @Override
  public void unbind() {
    DiscountAndChangePriceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means unbind cannot run again, even if a later step throws.
    this.target = null;

    // All 29 dialog fields are cleared, including the five with no listener, so the dialog keeps
    // no views after unbind.
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.btCancek = null;
    target.btPoint = null;
    target.bt0 = null;
    target.bt00 = null;
    target.btBack = null;
    target.btSure = null;
    target.etUnitPrice = null;
    target.etRate = null;
    target.etPrice = null;
    target.tvProductName = null;
    target.cbUpdatePrice = null;
    target.llUpdatePrice = null;
    target.ivClose = null;
    target.ivDeleteUnitPrice = null;
    target.ivDeleteRate = null;
    target.ivDeletePrice = null;
    target.tv60Rate = null;
    target.tv70Rate = null;
    target.tv80Rate = null;
    target.tv90Rate = null;

    // Listeners are removed through the stored Views because the dialog's fields were nulled
    // above; this also drops each listener's captured reference to the dialog.
    bt0View.setOnClickListener(null);
    bt0View = null;
    bt00View.setOnClickListener(null);
    bt00View = null;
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
    btBackView.setOnClickListener(null);
    btBackView = null;
    btCancekView.setOnClickListener(null);
    btCancekView = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    ivDeletePriceView.setOnClickListener(null);
    ivDeletePriceView = null;
    ivDeleteRateView.setOnClickListener(null);
    ivDeleteRateView = null;
    ivDeleteUnitPriceView.setOnClickListener(null);
    ivDeleteUnitPriceView = null;
    llUpdatePriceView.setOnClickListener(null);
    llUpdatePriceView = null;
    tv60RateView.setOnClickListener(null);
    tv60RateView = null;
    tv70RateView.setOnClickListener(null);
    tv70RateView = null;
    tv80RateView.setOnClickListener(null);
    tv80RateView = null;
    tv90RateView.setOnClickListener(null);
    tv90RateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
