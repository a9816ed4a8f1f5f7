/*
 * Binds the fragment's layout to its fields and routes clicks back to it. The constructor looks up
 * each view by resource id under the given root and stores it in a field of the fragment. The
 * submit buttons, the delete image and the buttons from bt_sure through bt_00 also get a click
 * listener that calls the fragment's single onViewClicked handler. The views that carry listeners
 * are also kept here, so unbind can clear the fragment's view fields and detach every listener.
 * unbind may run only once per binding and must come after the constructor.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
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
 * Holds one fragment and the listener-bearing views bound to it until unbind runs. The target is
 * passed in from outside, and after unbind this object can no longer be used.
 */
public class CurrentSubmitFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind. A null value means the bindings
     * are already cleared, so a second unbind fails rather than running again.
     */
    private CurrentSubmitFragment target;

    /**
     * These views are kept only so unbind can reach them and remove their listeners. The five from
     * btSubmitThisTimeView to btSubmit1View are also stored in fragment fields. The rest, bt_sure
     * through bt_00, are held nowhere else in this class.
     */
    private View btSubmitThisTimeView;
    private View btSubmitHistoryView;
    private View btSubmitView;
    private View ivDeleteView;
    private View btSubmit1View;
    private View btSureView;
    private View btBackView;
    private View btCancelView;
    private View bt7View;
    private View bt8View;
    private View bt9View;
    private View bt4View;
    private View bt5View;
    private View bt6View;
    private View bt1View;
    private View bt2View;
    private View bt3View;
    private View bt0View;
    private View btPointView;
    private View bt00View;

    /**
     * Takes the fragment and the root view to search. Every lookup is a required one, so any id
     * missing from that hierarchy makes construction fail with an exception that quotes the
     * description string. The fragment is then left partly bound, up to the failing view. Both
     * arguments must be non-null.
     */
    public CurrentSubmitFragment_ViewBinding(final CurrentSubmitFragment target, View source) {
        this.target = target;

        View view;
        // Finds the view and casts it to the given class in one step. If the view under that id is
        // a different widget type, the cast fails and the description string names the field.
        target.cbPrint1 = Utils.findRequiredViewAsType(source, R.id.cb_print_1, "field 'cbPrint1'", CheckBox.class);
        // Clickable fields are looked up once as a plain View. The same instance is then cast into
        // the fragment field and given a listener, so the field and the listener always refer to
        // one view.
        view = Utils.findRequiredView(source, R.id.bt_submit_this_time, "field 'bt_submit_this_time' and method 'onViewClicked'");
        target.bt_submit_this_time = Utils.castView(view, R.id.bt_submit_this_time, "field 'bt_submit_this_time'", Button.class);
        // Kept here because unbind clears the fragment field before it detaches listeners. It
        // needs its own handle to the view.
        btSubmitThisTimeView = view;
        // Each anonymous listener captures the final target parameter, so every view here holds a
        // reference to the fragment until unbind removes the listener. The debouncing base class
        // drops a click that arrives before its previous click's posted re-enable has run. That
        // flag is shared across these listeners, so two taps in the same frame produce one handler
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same method with the clicked view. The fragment
                // has to tell the buttons apart by the view's id, so two buttons that share an id
                // would be indistinguishable there.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as bt_submit_this_time: one lookup, a cast into the field, a stored copy
        // for unbind, and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.bt_submit_history, "field 'bt_submit_history' and method 'onViewClicked'");
        target.bt_submit_history = Utils.castView(view, R.id.bt_submit_history, "field 'bt_submit_history'", Button.class);
        btSubmitHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plain display fields from here on get no listener. They are only assigned, and
        // unbind later resets each one to null.
        target.tv_person_on_duty = Utils.findRequiredViewAsType(source, R.id.tv_person_on_duty, "field 'tv_person_on_duty'", TextView.class);
        target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
        target.tv_login_time = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'tv_login_time'", TextView.class);
        target.tv_login_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_login_time_1, "field 'tv_login_time_1'", TextView.class);
        // bt_submit follows the same find, cast, store and listen order. The fragment also has a
        // separate bt_submit_1 that reports to the same handler.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onViewClicked'");
        target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
        btSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_total_collection = Utils.findRequiredViewAsType(source, R.id.tv_total_collection, "field 'tv_total_collection'", TextView.class);
        target.tv_total_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_total_should_pay, "field 'tv_total_should_pay'", TextView.class);
        target.tv_total_pay_in_fact = Utils.findRequiredViewAsType(source, R.id.tv_total_pay_in_fact, "field 'tv_total_pay_in_fact'", TextView.class);
        target.tv_submit_running_no = Utils.findRequiredViewAsType(source, R.id.tv_submit_running_no, "field 'tv_submit_running_no'", TextView.class);
        target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
        target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", TextView.class);
        target.tv_refund_num = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tv_refund_num'", TextView.class);
        target.tv_refund_amt = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt, "field 'tv_refund_amt'", TextView.class);
        target.tv_midway_drawings = Utils.findRequiredViewAsType(source, R.id.tv_midway_drawings, "field 'tv_midway_drawings'", TextView.class);
        target.tv_submit_running_no_1 = Utils.findRequiredViewAsType(source, R.id.tv_submit_running_no_1, "field 'tv_submit_running_no_1'", TextView.class);
        target.tv_submit_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_submit_time_1, "field 'tv_submit_time_1'", TextView.class);
        target.tv_login_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_login_time_2, "field 'tv_login_time_2'", TextView.class);
        target.tv_trade_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_trade_num_1, "field 'tv_trade_num_1'", TextView.class);
        target.tv_refund_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_num_1, "field 'tv_refund_num_1'", TextView.class);
        target.tv_refund_amt_1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt_1, "field 'tv_refund_amt_1'", TextView.class);
        target.tv_midway_drawings_1 = Utils.findRequiredViewAsType(source, R.id.tv_midway_drawings_1, "field 'tv_midway_drawings_1'", TextView.class);
        target.tv_checker_1 = Utils.findRequiredViewAsType(source, R.id.tv_checker_1, "field 'tv_checker_1'", TextView.class);
        target.tv_check_machno_1 = Utils.findRequiredViewAsType(source, R.id.tv_check_machno_1, "field 'tv_check_machno_1'", TextView.class);
        // RecyclerView comes from the v7 support library. The layout must use that same class
        // under this id, or the typed lookup fails.
        target.rv_payway_list_consume = Utils.findRequiredViewAsType(source, R.id.rv_payway_list_consume, "field 'rv_payway_list_consume'", RecyclerView.class);
        target.rv_collection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rv_collection'", RecyclerView.class);
        target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
        target.tv_checker = Utils.findRequiredViewAsType(source, R.id.tv_checker, "field 'tv_checker'", TextView.class);
        target.tv_check_machno = Utils.findRequiredViewAsType(source, R.id.tv_check_machno, "field 'tv_check_machno'", TextView.class);
        target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
        target.tv_total_payableamt = Utils.findRequiredViewAsType(source, R.id.tv_total_payableamt, "field 'tv_total_payableamt'", TextView.class);
        // The LinearLayout fields are cast to that exact class. A layout that uses another
        // ViewGroup under these ids fails here.
        target.ll_consume_title = Utils.findRequiredViewAsType(source, R.id.ll_consume_title, "field 'll_consume_title'", LinearLayout.class);
        target.ll_product_list_title = Utils.findRequiredViewAsType(source, R.id.ll_product_list_title, "field 'll_product_list_title'", LinearLayout.class);
        target.ll_product_list_bottom = Utils.findRequiredViewAsType(source, R.id.ll_product_list_bottom, "field 'll_product_list_bottom'", LinearLayout.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
        target.tv_original_amt = Utils.findRequiredViewAsType(source, R.id.tv_original_amt, "field 'tv_original_amt'", TextView.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.ll_container_1 = Utils.findRequiredViewAsType(source, R.id.ll_container_1, "field 'll_container_1'", LinearLayout.class);
        // The amount input is bound as an EditText with no listener. Its input handling is not set
        // up in this class.
        target.et_submit_amt = Utils.findRequiredViewAsType(source, R.id.et_submit_amt, "field 'et_submit_amt'", EditText.class);
        // The delete control is an ImageView, not a Button. It still goes through the same find,
        // cast and listen steps, and its clicks reach the same handler as the buttons.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_submit_1 is the last view bound both to a field and to a listener. It is stored in
        // btSubmit1View for unbind.
        view = Utils.findRequiredView(source, R.id.bt_submit_1, "field 'bt_submit_1' and method 'onViewClicked'");
        target.bt_submit_1 = Utils.castView(view, R.id.bt_submit_1, "field 'bt_submit_1'", Button.class);
        btSubmit1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_duty_amt = Utils.findRequiredViewAsType(source, R.id.tv_duty_amt, "field 'tv_duty_amt'", TextView.class);
        target.tv_duty_amt_1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_amt_1, "field 'tv_duty_amt_1'", TextView.class);
        target.tv_title_consume = Utils.findRequiredViewAsType(source, R.id.tv_title_consume, "field 'tv_title_consume'", TextView.class);
        target.tv_title_recharge = Utils.findRequiredViewAsType(source, R.id.tv_title_recharge, "field 'tv_title_recharge'", TextView.class);
        target.tv_title_add_vip = Utils.findRequiredViewAsType(source, R.id.tv_title_add_vip, "field 'tv_title_add_vip'", TextView.class);
        target.tv_title_buy_timecard = Utils.findRequiredViewAsType(source, R.id.tv_title_buy_timecard, "field 'tv_title_buy_timecard'", TextView.class);
        target.tv_title_refund = Utils.findRequiredViewAsType(source, R.id.tv_title_refund, "field 'tv_title_refund'", TextView.class);
        target.rv_payway_list_recharge = Utils.findRequiredViewAsType(source, R.id.rv_payway_list_recharge, "field 'rv_payway_list_recharge'", RecyclerView.class);
        target.rv_payway_list_add_vip = Utils.findRequiredViewAsType(source, R.id.rv_payway_list_add_vip, "field 'rv_payway_list_add_vip'", RecyclerView.class);
        target.rv_payway_list_refund = Utils.findRequiredViewAsType(source, R.id.rv_payway_list_refund, "field 'rv_payway_list_refund'", RecyclerView.class);
        target.rv_payway_list_timecard = Utils.findRequiredViewAsType(source, R.id.rv_payway_list_timecard, "field 'rv_payway_list_timecard'", RecyclerView.class);
        // The three check boxes are bound as fields only, with no listener attached here. Changes
        // to their checked state are not reported through onViewClicked.
        target.cb_print = Utils.findRequiredViewAsType(source, R.id.cb_print, "field 'cb_print'", CheckBox.class);
        target.cb_sale = Utils.findRequiredViewAsType(source, R.id.cb_sale, "field 'cb_sale'", CheckBox.class);
        target.cb_category = Utils.findRequiredViewAsType(source, R.id.cb_category, "field 'cb_category'", CheckBox.class);
        target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        target.ll_sale_title = Utils.findRequiredViewAsType(source, R.id.ll_sale_title, "field 'll_sale_title'", LinearLayout.class);
        target.rv_list_sale = Utils.findRequiredViewAsType(source, R.id.rv_list_sale, "field 'rv_list_sale'", RecyclerView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.ll_category_title = Utils.findRequiredViewAsType(source, R.id.ll_category_title, "field 'll_category_title'", LinearLayout.class);
        target.rv_list_category = Utils.findRequiredViewAsType(source, R.id.rv_list_category, "field 'rv_list_category'", RecyclerView.class);
        // bt_sure has no fragment field, which is why its description mentions only the method.
        // This class's btSureView is its sole handle here, and that handle is what lets unbind
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
        btSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_back is bound for its click only, with no field in the fragment. It follows the same
        // pattern as bt_sure.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
        btBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_cancel is bound for its click only. All three of bt_sure, bt_back and bt_cancel reach
        // the same onViewClicked as the submit buttons.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
        btCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The twelve buttons from bt_7 through bt_00 are bound in the order 7, 8, 9, 4, 5, 6, 1,
        // 2, 3, 0, point, 00. Each is lookup-only with a forwarding listener, and the order has no
        // effect on behaviour. Each one must exist in the layout, or construction stops at that
        // button.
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
        view = Utils.findRequiredView(source, R.id.bt_0, "method 'onViewClicked'");
        bt0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_point and bt_00 go through the same required lookup and handler as the single-digit
        // buttons before them.
        view = Utils.findRequiredView(source, R.id.bt_point, "method 'onViewClicked'");
        btPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt00View is the last view bound. If construction reaches the end of this block, all
        // twenty listener fields are non-null, which unbind relies on when it calls
        // setOnClickListener on each.
        view = Utils.findRequiredView(source, R.id.bt_00, "method 'onViewClicked'");
        bt00View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases every reference made by the constructor. It first clears the fragment's view
     * fields, then removes each stored view's listener and drops the stored view. Calling it twice
     * throws, and calling it after a failed constructor would hit a null listener view.
     */
    @Override
    public void unbind() {
        // Copies the target into a local so this.target can be cleared at once, while the fields
        // below are still reset through the copy.
        CurrentSubmitFragment target = this.target;
        // The message is fixed. A second call on the same binding always ends here, because the
        // line below has already set the field to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field work, so even if a later step throws, the binding still counts
        // as spent and will not run again.
        this.target = null;

        // Nulling the view fields lets the fragment object outlive its views without keeping the
        // old hierarchy reachable. Code in the fragment that reads these fields after unbind will
        // find null.
        target.cbPrint1 = null;
        target.bt_submit_this_time = null;
        target.bt_submit_history = null;
        target.tv_person_on_duty = null;
        target.tv_over_time = null;
        target.tv_login_time = null;
        target.tv_login_time_1 = null;
        target.bt_submit = null;
        target.tv_total_collection = null;
        target.tv_total_should_pay = null;
        target.tv_total_pay_in_fact = null;
        target.tv_submit_running_no = null;
        target.tv_submit_time = null;
        target.tv_trade_num = null;
        target.tv_refund_num = null;
        target.tv_refund_amt = null;
        target.tv_midway_drawings = null;
        target.tv_submit_running_no_1 = null;
        target.tv_submit_time_1 = null;
        target.tv_login_time_2 = null;
        target.tv_trade_num_1 = null;
        target.tv_refund_num_1 = null;
        target.tv_refund_amt_1 = null;
        target.tv_midway_drawings_1 = null;
        target.tv_checker_1 = null;
        target.tv_check_machno_1 = null;
        target.rv_payway_list_consume = null;
        target.rv_collection = null;
        target.rv_product_list = null;
        target.tv_checker = null;
        target.tv_check_machno = null;
        target.tv_total_amt = null;
        target.tv_total_payableamt = null;
        target.ll_consume_title = null;
        target.ll_product_list_title = null;
        target.ll_product_list_bottom = null;
        target.tv_amount = null;
        target.tv_amt = null;
        target.tv_original_amt = null;
        target.ll_container = null;
        target.ll_container_1 = null;
        target.et_submit_amt = null;
        target.iv_delete = null;
        target.bt_submit_1 = null;
        target.tv_duty_amt = null;
        target.tv_duty_amt_1 = null;
        target.tv_title_consume = null;
        target.tv_title_recharge = null;
        target.tv_title_add_vip = null;
        target.tv_title_buy_timecard = null;
        target.tv_title_refund = null;
        target.rv_payway_list_recharge = null;
        target.rv_payway_list_add_vip = null;
        target.rv_payway_list_refund = null;
        target.rv_payway_list_timecard = null;
        target.cb_print = null;
        target.cb_sale = null;
        target.cb_category = null;
        target.tv_sale = null;
        target.ll_sale_title = null;
        target.rv_list_sale = null;
        target.tv_category = null;
        target.ll_category_title = null;
        target.rv_list_category = null;

        // The listener is removed because it holds the fragment through the captured target. Views
        // that stay reachable elsewhere would otherwise keep the fragment alive and could still
        // call onViewClicked after unbind.
        btSubmitThisTimeView.setOnClickListener(null);
        // Dropping the stored view as well means this binding keeps no reference into the
        // hierarchy once unbind has finished.
        btSubmitThisTimeView = null;
        btSubmitHistoryView.setOnClickListener(null);
        btSubmitHistoryView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        btSubmit1View.setOnClickListener(null);
        btSubmit1View = null;
        // bt_sure, bt_back and bt_cancel had no fragment field to clear, so this detach step is
        // the only cleanup they receive.
        btSureView.setOnClickListener(null);
        btSureView = null;
        btBackView.setOnClickListener(null);
        btBackView = null;
        btCancelView.setOnClickListener(null);
        btCancelView = null;
        // The twelve buttons from bt_7 through bt_00 are detached in the same order they were
        // bound. The order does not matter, since each step touches only its own view.
        bt7View.setOnClickListener(null);
        bt7View = null;
        bt8View.setOnClickListener(null);
        bt8View = null;
        bt9View.setOnClickListener(null);
        bt9View = null;
        bt4View.setOnClickListener(null);
        bt4View = null;
        bt5View.setOnClickListener(null);
        bt5View = null;
        bt6View.setOnClickListener(null);
        bt6View = null;
        bt1View.setOnClickListener(null);
        bt1View = null;
        bt2View.setOnClickListener(null);
        bt2View = null;
        bt3View.setOnClickListener(null);
        bt3View = null;
        bt0View.setOnClickListener(null);
        bt0View = null;
        btPointView.setOnClickListener(null);
        btPointView = null;
        // This is the last stored view to be released. After it, every field of this binding is
        // null, and the object holds nothing from the fragment or its layout.
        bt00View.setOnClickListener(null);
        bt00View = null;
    }
}
