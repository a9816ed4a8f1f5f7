/*
 * Connects PrintTicketFragment's views through ButterKnife. The constructor finds each required
 * view by id in the source view and casts it into the matching target field. For the twelve
 * clickable views, it installs a debouncing listener that forwards to the target's single
 * onViewClicked, and it keeps a reference to each of those views. unbind nulls every target field,
 * then detaches and releases those twelve views; it may be called only once.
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

public class PrintTicketFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private PrintTicketFragment target;

    /**
     * Each of these twelve fields keeps a clickable view so unbind can remove its listener. That
     * includes three views that have no field on the target.
     */
    private View view2131297461;
    private View view2131297254;
    private View view2131297275;
    private View view2131296403;
    private View view2131296404;
    private View view2131296405;
    private View view2131296468;
    private View view2131296514;
    private View view2131297390;
    private View view2131298451;
    private View view2131298068;
    private View view2131296481;

    public PrintTicketFragment_ViewBinding(final PrintTicketFragment target, View source) {
        this.target = target;

        // Reused for every view that needs both a target field and a click listener.
        View view;
        // findRequiredViewAsType fails with this description when the id is missing or the view is
        // not of the given class, so a layout change that drops or retypes a view fails here at
        // bind time.
        target.cbPrintDiscountPrice = Utils.findRequiredViewAsType(source, R.id.cb_print_discount_price, "field 'cbPrintDiscountPrice'", CheckBox.class);
        target.tv_usb_address = Utils.findRequiredViewAsType(source, R.id.tv_usb_address, "field 'tv_usb_address'", TextView.class);
        target.tv_bt_address = Utils.findRequiredViewAsType(source, R.id.tv_bt_address, "field 'tv_bt_address'", TextView.class);
        target.tv_com_address = Utils.findRequiredViewAsType(source, R.id.tv_com_address, "field 'tv_com_address'", TextView.class);
        // For a view with both a field and a click handler, the view is found once, cast into the
        // field, stored for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.ll_usb, "field 'll_usb' and method 'onViewClicked'");
        target.ll_usb = Utils.castView(view, R.id.ll_usb, "field 'll_usb'", LinearLayout.class);
        view2131297461 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap leads to a
        // single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this one handler, so the target must tell them apart
                // by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bt, "field 'll_bt' and method 'onViewClicked'");
        target.ll_bt = Utils.castView(view, R.id.ll_bt, "field 'll_bt'", LinearLayout.class);
        view2131297254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_com, "field 'll_com' and method 'onViewClicked'");
        target.ll_com = Utils.castView(view, R.id.ll_com, "field 'll_com'", LinearLayout.class);
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio group and its buttons are bound as fields only; this binding installs no
        // listener on them.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.rb_usb = Utils.findRequiredViewAsType(source, R.id.rb_usb, "field 'rb_usb'", RadioButton.class);
        target.rb_bt = Utils.findRequiredViewAsType(source, R.id.rb_bt, "field 'rb_bt'", RadioButton.class);
        target.rb_com = Utils.findRequiredViewAsType(source, R.id.rb_com, "field 'rb_com'", RadioButton.class);
        target.rb_58 = Utils.findRequiredViewAsType(source, R.id.rb_58, "field 'rb_58'", RadioButton.class);
        target.rb_76 = Utils.findRequiredViewAsType(source, R.id.rb_76, "field 'rb_76'", RadioButton.class);
        target.rb_80 = Utils.findRequiredViewAsType(source, R.id.rb_80, "field 'rb_80'", RadioButton.class);
        // The three buttons below follow the same find, cast, store and listen steps as the
        // layouts above.
        view = Utils.findRequiredView(source, R.id.bt_contact, "field 'bt_contact' and method 'onViewClicked'");
        target.bt_contact = Utils.castView(view, R.id.bt_contact, "field 'bt_contact'", Button.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_contact_bt, "field 'bt_contact_bt' and method 'onViewClicked'");
        target.bt_contact_bt = Utils.castView(view, R.id.bt_contact_bt, "field 'bt_contact_bt'", Button.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_contact_com, "field 'bt_contact_com' and method 'onViewClicked'");
        target.bt_contact_com = Utils.castView(view, R.id.bt_contact_com, "field 'bt_contact_com'", Button.class);
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same steps are repeated for the two buttons that select which settings section to
        // show.
        view = Utils.findRequiredView(source, R.id.bt_printer_set, "field 'bt_printer_set' and method 'onViewClicked'");
        target.bt_printer_set = Utils.castView(view, R.id.bt_printer_set, "field 'bt_printer_set'", Button.class);
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ticket_set, "field 'bt_ticket_set' and method 'onViewClicked'");
        target.bt_ticket_set = Utils.castView(view, R.id.bt_ticket_set, "field 'bt_ticket_set'", Button.class);
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These containers and text fields are plain fields, read and changed by the target
        // itself.
        target.ll_printer_set = Utils.findRequiredViewAsType(source, R.id.ll_printer_set, "field 'll_printer_set'", LinearLayout.class);
        target.ll_ticket_set = Utils.findRequiredViewAsType(source, R.id.ll_ticket_set, "field 'll_ticket_set'", LinearLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
        target.et_ticket_title_1 = Utils.findRequiredViewAsType(source, R.id.et_ticket_title_1, "field 'et_ticket_title_1'", EditText.class);
        target.et_ticket_title_2 = Utils.findRequiredViewAsType(source, R.id.et_ticket_title_2, "field 'et_ticket_title_2'", EditText.class);
        target.et_ticket_title_3 = Utils.findRequiredViewAsType(source, R.id.et_ticket_title_3, "field 'et_ticket_title_3'", EditText.class);
        target.et_ticket_foot_1 = Utils.findRequiredViewAsType(source, R.id.et_ticket_foot_1, "field 'et_ticket_foot_1'", EditText.class);
        target.et_ticket_foot_2 = Utils.findRequiredViewAsType(source, R.id.et_ticket_foot_2, "field 'et_ticket_foot_2'", EditText.class);
        target.et_ticket_foot_3 = Utils.findRequiredViewAsType(source, R.id.et_ticket_foot_3, "field 'et_ticket_foot_3'", EditText.class);
        // These two are cast to EditText, so the layout must declare them as EditText or a
        // subclass, or binding fails.
        target.tv_ticket_title_logo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title_logo, "field 'tv_ticket_title_logo'", EditText.class);
        target.tv_ticket_foot_logo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_foot_logo, "field 'tv_ticket_foot_logo'", EditText.class);
        target.ll_com_able = Utils.findRequiredViewAsType(source, R.id.ll_com_able, "field 'll_com_able'", LinearLayout.class);
        target.llUsB = Utils.findRequiredViewAsType(source, R.id.llUsB, "field 'llUsB'", LinearLayout.class);
        // This container is both a field and a click target, like the layouts bound earlier.
        view = Utils.findRequiredView(source, R.id.ll_printer_container, "field 'll_printer_container' and method 'onViewClicked'");
        target.ll_printer_container = Utils.castView(view, R.id.ll_printer_container, "field 'll_printer_container'", LinearLayout.class);
        view2131297390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_printer = Utils.findRequiredViewAsType(source, R.id.iv_printer, "field 'iv_printer'", ImageView.class);
        target.tv_printer = Utils.findRequiredViewAsType(source, R.id.tv_printer, "field 'tv_printer'", TextView.class);
        // tv_title_logo, tv_foot_logo and bt_save have only a click handler and no target field,
        // so the view fields are their only references.
        view = Utils.findRequiredView(source, R.id.tv_title_logo, "method 'onViewClicked'");
        view2131298451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_foot_logo, "method 'onViewClicked'");
        view2131298068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrintTicketFragment target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the target's references into this view hierarchy.
        target.cbPrintDiscountPrice = null;
        target.tv_usb_address = null;
        target.tv_bt_address = null;
        target.tv_com_address = null;
        target.ll_usb = null;
        target.ll_bt = null;
        target.ll_com = null;
        target.rg = null;
        target.rb_usb = null;
        target.rb_bt = null;
        target.rb_com = null;
        target.rb_58 = null;
        target.rb_76 = null;
        target.rb_80 = null;
        target.bt_contact = null;
        target.bt_contact_bt = null;
        target.bt_contact_com = null;
        target.bt_printer_set = null;
        target.bt_ticket_set = null;
        target.ll_printer_set = null;
        target.ll_ticket_set = null;
        target.et_title = null;
        target.et_store_name = null;
        target.et_ticket_title_1 = null;
        target.et_ticket_title_2 = null;
        target.et_ticket_title_3 = null;
        target.et_ticket_foot_1 = null;
        target.et_ticket_foot_2 = null;
        target.et_ticket_foot_3 = null;
        target.tv_ticket_title_logo = null;
        target.tv_ticket_foot_logo = null;
        target.ll_com_able = null;
        target.llUsB = null;
        target.ll_printer_container = null;
        target.iv_printer = null;
        target.tv_printer = null;

        // Each listener is an anonymous class that captures target, so removing the listeners cuts
        // the views' last path to the fragment.
        view2131297461.setOnClickListener(null);
        view2131297461 = null;
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
        view2131297390.setOnClickListener(null);
        view2131297390 = null;
        view2131298451.setOnClickListener(null);
        view2131298451 = null;
        view2131298068.setOnClickListener(null);
        view2131298068 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
    }
}
