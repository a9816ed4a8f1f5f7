/*
 * Connects MoreGoodsInfoFragment's views through ButterKnife. The constructor finds each required
 * view in the source view and stores it in the target's matching field. Clicks on tv_jfbl go to
 * the target's onViewClicked through a debouncing listener. unbind nulls those fields and detaches
 * that listener, and it may run only once.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;

public class MoreGoodsInfoFragment_ViewBinding implements Unbinder {
    private MoreGoodsInfoFragment target;

    /**
     * Keeps the one clickable view so unbind can remove its listener after the target's fields are
     * cleared.
     */
    private View view2131298123;

    public MoreGoodsInfoFragment_ViewBinding(final MoreGoodsInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so
        // the layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.tv_jfbl, "field 'tv_jfbl' and method 'onViewClicked'");
        target.tv_jfbl = Utils.castView(view, R.id.tv_jfbl, "field 'tv_jfbl'", TextView.class);
        view2131298123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, which is why unbind must detach it.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also fails when the found view is not an EditText.
        target.et_yhsx = Utils.findRequiredViewAsType(source, R.id.et_yhsx, "field 'et_yhsx'", EditText.class);
        target.et_jfsl = Utils.findRequiredViewAsType(source, R.id.et_jfsl, "field 'et_jfsl'", EditText.class);
        target.et_jxsl = Utils.findRequiredViewAsType(source, R.id.et_jxsl, "field 'et_jxsl'", EditText.class);
        target.et_jfje = Utils.findRequiredViewAsType(source, R.id.et_jfje, "field 'et_jfje'", EditText.class);
        target.et_xxsl = Utils.findRequiredViewAsType(source, R.id.et_xxsl, "field 'et_xxsl'", EditText.class);
    }

    @Override
    public void unbind() {
        MoreGoodsInfoFragment target = this.target;
        // Because target is nulled below on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_jfbl = null;
        target.et_yhsx = null;
        target.et_jfsl = null;
        target.et_jxsl = null;
        target.et_jfje = null;
        target.et_xxsl = null;

        // The listener is removed last, after the fields, so the view no longer reaches the
        // target.
        view2131298123.setOnClickListener(null);
        view2131298123 = null;
    }
}
