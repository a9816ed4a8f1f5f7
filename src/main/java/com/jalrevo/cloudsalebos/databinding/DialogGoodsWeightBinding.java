/*
 * Binds the twelve views of the dialog_goods_weight layout, one ImageView and eleven TextViews, to
 * final fields over a LinearLayout root. Either inflate overload inflates that layout and passes
 * the tree to bind. bind searches for each id in a fixed order and builds the binding only after
 * all of them are found. If one is missing, it throws with the resource name of the first gap
 * instead.
 */
package com.jalrevo.cloudsalebos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

public final class DialogGoodsWeightBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;

    public final TextView tvCancel;

    public final TextView tvPeel;

    public final TextView tvPrice;

    /**
     * Bound from the id tv_productName, whose mixed case differs from the underscore style of the
     * other ids.
     */
    public final TextView tvProductName;

    public final TextView tvSetZero;

    public final TextView tvSure;

    public final TextView tvTitle;

    public final TextView tvTotalPrice;

    /**
     * A separate view from tvTotalPrice, bound from tv_total_price_1 rather than tv_total_price.
     */
    public final TextView tvTotalPrice1;

    public final TextView tvWeight;

    public final TextView tvWeightUnit;

    /**
     * Callers cannot construct this directly; bind supplies every argument after checking it is
     * non-null.
     */
    private DialogGoodsWeightBinding(LinearLayout rootView, ImageView ivClose,
            TextView tvCancel, TextView tvPeel, TextView tvPrice,
            TextView tvProductName, TextView tvSetZero, TextView tvSure,
            TextView tvTitle, TextView tvTotalPrice,
            TextView tvTotalPrice1, TextView tvWeight,
            TextView tvWeightUnit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvPeel = tvPeel;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvSetZero = tvSetZero;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPrice1 = tvTotalPrice1;
        this.tvWeight = tvWeight;
        this.tvWeightUnit = tvWeightUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogGoodsWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGoodsWeightBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflated LinearLayout the return value even when
        // parent is given; parent only lends its layout params.
        View root = inflater.inflate(R.layout.dialog_goods_weight, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout and must contain each of the twelve ids with the expected
     * widget class; otherwise a cast throws ClassCastException.
     */
    public static DialogGoodsWeightBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // Each break jumps past the return to the throw with id still holding the failed lookup,
        // so if tv_peel is missing, tv_price and later ids are never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_peel;
            TextView tvPeel = (TextView) rootView.findViewById(id);
            if (tvPeel == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // Lookup is by exact resource id, so this view must carry the id tv_productName.
            id = R.id.tv_productName;
            TextView tvProductName = (TextView) rootView.findViewById(id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_set_zero;
            TextView tvSetZero = (TextView) rootView.findViewById(id);
            if (tvSetZero == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = (TextView) rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = (TextView) rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_total_price_1;
            TextView tvTotalPrice1 = (TextView) rootView.findViewById(id);
            if (tvTotalPrice1 == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = (TextView) rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tv_weight_unit;
            TextView tvWeightUnit = (TextView) rootView.findViewById(id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            // All twelve lookups passed; only now is the root cast to LinearLayout.
            return new DialogGoodsWeightBinding((LinearLayout) rootView, ivClose, tvCancel, tvPeel,
                    tvPrice, tvProductName, tvSetZero, tvSure, tvTitle, tvTotalPrice, tvTotalPrice1,
                    tvWeight, tvWeightUnit);
        }
        // getResourceName yields a name in package:type/entry form for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
