/*
 * Connects a ProductSearchFragment to its inflated layout. The constructor looks up each required
 * view in source by resource id and stores it in the matching field of the target. For the six
 * buttons, it also attaches a debouncing click listener that forwards to target.onViewClicked. The
 * raw button views are kept in this class's own fields so that unbind can later detach those
 * listeners. Create the binding once the layout exists, and call unbind exactly once; after that
 * the target's view fields are null.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class ProductSearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ProductSearchFragment target;

    /**
     * Each of these fields holds one clickable button. They exist so that unbind can remove its
     * listener without looking the view up again.
     */
    private View view2131296470;
    private View view2131296518;
    private View view2131296469;
    private View view2131296506;
    private View view2131296395;
    private View view2131296454;

    public ProductSearchFragment_ViewBinding(final ProductSearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when source has no view with this id or
        // the view has another type, so a layout without the view cannot bind.
        target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", EditText.class);
        // The button is fetched as a plain View first because that same reference receives the
        // listener and is stored below; castView then gives the typed Button for the fragment
        // field.
        view = Utils.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
        target.bt_query = Utils.castView(view, R.id.bt_query, "field 'bt_query'", Button.class);
        view2131296470 = view;
        // The debouncing listener drops a second click that arrives before the first one's
        // handling has been reset on the main thread, so a double tap on the button triggers one
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every button forwards to the same onViewClicked, so that method has to tell the
                // buttons apart by the passed view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_turn2sale, "field 'bt_turn2sale' and method 'onViewClicked'");
        target.bt_turn2sale = Utils.castView(view, R.id.bt_turn2sale, "field 'bt_turn2sale'", Button.class);
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views like this list have no click handling, so only the target field is set and nothing
        // is kept here for unbind.
        target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_product_detail, "field 'bt_product_detail' and method 'onViewClicked'");
        target.bt_product_detail = Utils.castView(view, R.id.bt_product_detail, "field 'bt_product_detail'", Button.class);
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_switch, "field 'bt_switch' and method 'onViewClicked'");
        target.bt_switch = Utils.castView(view, R.id.bt_switch, "field 'bt_switch'", Button.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text fields and the containers below are display-only lookups; none of them gets a
        // listener.
        target.tv_bar_code = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tv_bar_code'", TextView.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_member_price = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tv_member_price'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_inprice = Utils.findRequiredViewAsType(source, R.id.tv_inprice, "field 'tv_inprice'", TextView.class);
        target.tv_mini_price = Utils.findRequiredViewAsType(source, R.id.tv_mini_price, "field 'tv_mini_price'", TextView.class);
        target.tv_product_place = Utils.findRequiredViewAsType(source, R.id.tv_product_place, "field 'tv_product_place'", TextView.class);
        target.tv_brandname = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'tv_brandname'", TextView.class);
        target.tv_repertory = Utils.findRequiredViewAsType(source, R.id.tv_repertory, "field 'tv_repertory'", TextView.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_color_size, "field 'bt_color_size' and method 'onViewClicked'");
        target.bt_color_size = Utils.castView(view, R.id.bt_color_size, "field 'bt_color_size'", Button.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv_color_size = Utils.findRequiredViewAsType(source, R.id.rv_color_size, "field 'rv_color_size'", RecyclerView.class);
        target.rv_store_storage = Utils.findRequiredViewAsType(source, R.id.rv_store_storage, "field 'rv_store_storage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_other_store_repertory, "field 'bt_other_store_repertory' and method 'onViewClicked'");
        target.bt_other_store_repertory = Utils.castView(view, R.id.bt_other_store_repertory, "field 'bt_other_store_repertory'", Button.class);
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_product_detail_container = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_container, "field 'll_product_detail_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductSearchFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so even a partially completed unbind counts
        // as done.
        this.target = null;

        // Nulling the fragment's view fields releases the view hierarchy, so the fragment does not
        // keep views that are no longer on screen.
        target.et_input_content = null;
        target.bt_query = null;
        target.bt_turn2sale = null;
        target.rv_product_list = null;
        target.bt_product_detail = null;
        target.bt_switch = null;
        target.tv_bar_code = null;
        target.tv_product_name = null;
        target.tv_unit = null;
        target.tv_price = null;
        target.tv_member_price = null;
        target.tv_size = null;
        target.tv_inprice = null;
        target.tv_mini_price = null;
        target.tv_product_place = null;
        target.tv_brandname = null;
        target.tv_repertory = null;
        target.ll_container = null;
        target.bt_color_size = null;
        target.rv_color_size = null;
        target.rv_store_storage = null;
        target.bt_other_store_repertory = null;
        target.ll_product_detail_container = null;

        // Each anonymous listener holds the target fragment, so removing it also drops the
        // button's reference back to the fragment.
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
    }
}
