/*
 * Binds the member and sub-card views of the card binding fragment through ButterKnife, and
 * forwards clicks on its two buttons to the fragment. The constructor fills the fragment's fields
 * from the root view and attaches debounced listeners. It also keeps the two button views so that
 * unbind can detach those listeners after it has nulled every field.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class ViceCardBindFragment_ViewBinding implements Unbinder {
  private ViceCardBindFragment target;

  private View btMemberBindView;
  private View btUnboundCardView;

  /**
   * Every field is required: a missing id or a view of the wrong type makes the constructor throw,
   * so the binding is never half built.
   */
  public ViceCardBindFragment_ViewBinding(final ViceCardBindFragment target, View source) {
    this.target = target;

    target.tv_vipno = Utils.findRequiredViewAsType(source, R.id.tv_vipno, "field 'tv_vipno'", TextView.class);
    target.tv_vipname = Utils.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tv_vipname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_member_birthday = Utils.findRequiredViewAsType(source, R.id.tv_member_birthday, "field 'tv_member_birthday'", TextView.class);
    target.tv_member_createtime = Utils.findRequiredViewAsType(source, R.id.tv_member_createtime, "field 'tv_member_createtime'", TextView.class);
    target.tv_member_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_member_valid_time, "field 'tv_member_valid_time'", TextView.class);
    target.tv_member_type = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tv_member_type'", TextView.class);
    target.tv_member_addres = Utils.findRequiredViewAsType(source, R.id.tv_member_addres, "field 'tv_member_addres'", TextView.class);
    target.rv_vicecard_list = Utils.findRequiredViewAsType(source, R.id.rv_vicecard_list, "field 'rv_vicecard_list'", RecyclerView.class);
    // Both buttons share target.onViewClicked, so which one was pressed must be decided from the
    // id of p0 inside the fragment.
    View view = Utils.findRequiredView(source, R.id.bt_member_bind, "field 'bt_member_bind' and method 'onViewClicked'");
    target.bt_member_bind = Utils.castView(view, R.id.bt_member_bind, "field 'bt_member_bind'", Button.class);
    btMemberBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This reuses the local view from the first button, and btUnboundCardView keeps this second
    // instance for unbind.
    view = Utils.findRequiredView(source, R.id.bt_unbound_card, "field 'bt_unbound_card' and method 'onViewClicked'");
    target.bt_unbound_card = Utils.castView(view, R.id.bt_unbound_card, "field 'bt_unbound_card'", Button.class);
    btUnboundCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViceCardBindFragment target = this.target;
    // A second call finds target null and throws, because this.target is cleared immediately
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vipno = null;
    target.tv_vipname = null;
    target.tv_phone = null;
    target.tv_member_birthday = null;
    target.tv_member_createtime = null;
    target.tv_member_valid_time = null;
    target.tv_member_type = null;
    target.tv_member_addres = null;
    target.rv_vicecard_list = null;
    target.bt_member_bind = null;
    target.bt_unbound_card = null;

    // The kept views are never null here, since the constructor would have thrown before storing a
    // missing one.
    btMemberBindView.setOnClickListener(null);
    btMemberBindView = null;
    btUnboundCardView.setOnClickListener(null);
    btUnboundCardView = null;
  }
}
