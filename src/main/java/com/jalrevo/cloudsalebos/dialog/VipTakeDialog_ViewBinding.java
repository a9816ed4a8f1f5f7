/*
 * Binds views from the dialog's window into fields of a VipTakeDialog and wires six of them to its
 * single onViewClicked handler. The constructor resolves each id against the root view, casting
 * where the field needs a concrete widget type. It keeps the clickable views so unbind can detach
 * their listeners. unbind may be called at most once; it nulls the dialog's fields, then clears
 * and drops each stored listener reference.
 */
package com.jalrevo.cloudsalebos.dialog;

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

public class VipTakeDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null value here is what marks the
     * bindings as already cleared.
     */
    private VipTakeDialog target;

    /**
     * References to the six clickable views, kept only so unbind can remove their listeners
     * without searching the layout again.
     */
    private View viewIvShowZero;
    private View viewIvClose;
    private View viewBtCancel;
    private View viewIvKeybord;
    private View viewBtQuery;
    private View viewBtConfirm;

    public VipTakeDialog_ViewBinding(VipTakeDialog target) {
        // Searches the dialog's whole window through its decor view, so the dialog's content must
        // already be set for the required ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public VipTakeDialog_ViewBinding(final VipTakeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent, and castView does the same when the view has the wrong type, so a layout
        // mismatch fails here instead of as a later null dereference.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Every clickable view gets its own listener, but all of them forward to the same
        // onViewClicked, which must tell views apart by id; the debouncing base class drops clicks
        // that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are fetched and cast in one call, and no reference to them
        // is kept beyond the target field.
        target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_keybord, "field 'ivKeybord' and method 'onViewClicked'");
        target.ivKeybord = Utils.castView(view, R.id.iv_keybord, "field 'ivKeybord'", ImageView.class);
        viewIvKeybord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
        target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
        viewBtQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btSwipingFace = Utils.findRequiredViewAsType(source, R.id.bt_swiping_face, "field 'btSwipingFace'", Button.class);
        target.tvMemberCardNo = Utils.findRequiredViewAsType(source, R.id.tv_member_card_no, "field 'tvMemberCardNo'", TextView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_show_zero, "field 'ivShowZero' and method 'onViewClicked'");
        target.ivShowZero = Utils.castView(view, R.id.iv_show_zero, "field 'ivShowZero'", ImageView.class);
        viewIvShowZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View, so no type check is made for this id.
        target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.rvTimeCardList = Utils.findRequiredViewAsType(source, R.id.rv_timecard_list, "field 'rvTimeCardList'", RecyclerView.class);
        target.cbPrint = Utils.findRequiredViewAsType(source, R.id.cb_print, "field 'cbPrint'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        viewBtConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
        viewBtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipTakeDialog target = this.target;
        // Calling unbind twice throws, because the first call nulls target before doing anything
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the dialog's fields drops its hold on the views, so code in the dialog that
        // touches them after unbind sees null.
        target.ivClose = null;
        target.etInputContent = null;
        target.ivKeybord = null;
        target.llContainer = null;
        target.btQuery = null;
        target.btSwipingFace = null;
        target.tvMemberCardNo = null;
        target.tvMemberName = null;
        target.tvPhoneNum = null;
        target.ivShowZero = null;
        target.viewColor = null;
        target.tvColor = null;
        target.rvTimeCardList = null;
        target.cbPrint = null;
        target.btConfirm = null;
        target.btCancel = null;

        // Each anonymous listener captures target, so removing it from its view and dropping the
        // stored view stops the views from keeping the dialog reachable.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvKeybord.setOnClickListener(null);
        viewIvKeybord = null;
        viewBtQuery.setOnClickListener(null);
        viewBtQuery = null;
        viewIvShowZero.setOnClickListener(null);
        viewIvShowZero = null;
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
        viewBtCancel.setOnClickListener(null);
        viewBtCancel = null;
    }
}
