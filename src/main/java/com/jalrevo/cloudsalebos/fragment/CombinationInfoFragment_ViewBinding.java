/*
 * Binds the single recycleView field of CombinationInfoFragment from its inflated view and clears
 * it again on unbind. No click handlers are wired, so unbinding only nulls that field and the
 * binding's own target reference.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

public class CombinationInfoFragment_ViewBinding implements Unbinder {
    private CombinationInfoFragment target;

    /**
     * recycleView must exist in the layout as an RBCallbkRecyclerView, or binding fails.
     */
    public CombinationInfoFragment_ViewBinding(CombinationInfoFragment target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception raised when the view is missing.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RBCallbkRecyclerView.class);
    }

    /**
     * Single use; a second call throws.
     */
    @Override
    public void unbind() {
        CombinationInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before the field is what makes the null check above guard against a
        // second call.
        this.target = null;

        // Nulling the field lets the list view be collected after the fragment's view is gone
        // while the fragment itself lives on.
        target.recycleView = null;
    }
}
