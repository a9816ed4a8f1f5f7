/*
 * Binds the five views of the dialog_version_update layout to final fields under a LinearLayout
 * root: two Buttons, an ImageView, a CheckBox and a TextView. inflate creates the tree and calls
 * bind, which finds and casts each view before the private constructor stores them, or else
 * throws, naming the first id it could not find.
 */
package com.jalrevo.cloudsalebos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btCancel;

    public final Button btUpdate;

    public final ImageView ivClose;

    /**
     * bind casts the view found under save_update to CheckBox, so any other widget class there
     * throws ClassCastException.
     */
    public final CheckBox saveUpdate;

    public final TextView tvDes;

    private DialogVersionUpdateBinding(LinearLayout rootView, Button btCancel,
            Button btUpdate, ImageView ivClose, CheckBox saveUpdate,
            TextView tvDes) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btUpdate = btUpdate;
        this.ivClose = ivClose;
        this.saveUpdate = saveUpdate;
        this.tvDes = tvDes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVersionUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVersionUpdateBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated LinearLayout is returned rather than parent,
        // whose only role here is to supply layout params.
        View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVersionUpdateBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // Lookups run from bt_cancel to tv_des; a break leaves id on the first one not found, and
        // the later ids are never searched.
        missingId: {
            id = R.id.bt_cancel;
            Button btCancel = (Button) rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_update;
            Button btUpdate = (Button) rootView.findViewById(id);
            if (btUpdate == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.save_update;
            CheckBox saveUpdate = (CheckBox) rootView.findViewById(id);
            if (saveUpdate == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = (TextView) rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root must be a LinearLayout for
            // this cast.
            return new DialogVersionUpdateBinding((LinearLayout) rootView, btCancel, btUpdate,
                    ivClose, saveUpdate, tvDes);
        }
        // Converts the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
