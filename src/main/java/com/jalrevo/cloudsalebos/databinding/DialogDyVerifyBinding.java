/*
 * Binds the nine views of the dialog_dy_verify layout, among them two EditText inputs and two
 * buttons, to final fields over a ConstraintLayout root. inflate builds the tree and defers to
 * bind, which checks every id before the private constructor runs, so each field is non-null once
 * a binding exists.
 */
package com.jalrevo.cloudsalebos.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

public final class DialogDyVerifyBinding implements ViewBinding {
    /**
     * The searched view itself, cast to ConstraintLayout in bind; getRoot returns it with that
     * type.
     */
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final ImageView imageView18;

    public final EditText inputEditText;

    public final LinearLayout linearLayout2;

    public final EditText passwordEditText;

    public final RelativeLayout rvTitle;

    public final Button sureButton;

    public final TextView titleTextView;

    /**
     * Typed as plain View, so any widget class under this id is accepted.
     */
    public final View view2;

    private DialogDyVerifyBinding(ConstraintLayout rootView, Button cancelButton,
            ImageView imageView18, EditText inputEditText,
            LinearLayout linearLayout2, EditText passwordEditText,
            RelativeLayout rvTitle, Button sureButton,
            TextView titleTextView, View view2) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.imageView18 = imageView18;
        this.inputEditText = inputEditText;
        this.linearLayout2 = linearLayout2;
        this.passwordEditText = passwordEditText;
        this.rvTitle = rvTitle;
        this.sureButton = sureButton;
        this.titleTextView = titleTextView;
        this.view2 = view2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogDyVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDyVerifyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Here parent, if any, only shapes layout params; attaching is left to the check below so
        // the return value is the dialog's own root.
        View root = inflater.inflate(R.layout.dialog_dy_verify, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDyVerifyBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // A missed lookup breaks past the return, leaving id set to that view's id. For example,
        // if passwordEditText is absent, the checks stop after linearLayout2 succeeds, and
        // rv_title onward are never searched.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = (Button) rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.imageView18;
            ImageView imageView18 = (ImageView) rootView.findViewById(id);
            if (imageView18 == null) {
                break missingId;
            }

            id = R.id.inputEditText;
            EditText inputEditText = (EditText) rootView.findViewById(id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = (EditText) rootView.findViewById(id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.rv_title;
            RelativeLayout rvTitle = (RelativeLayout) rootView.findViewById(id);
            if (rvTitle == null) {
                break missingId;
            }

            id = R.id.sureButton;
            Button sureButton = (Button) rootView.findViewById(id);
            if (sureButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.view2;
            // No cast here, so this step can fail only when the id is absent.
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child was found.
            return new DialogDyVerifyBinding((ConstraintLayout) rootView, cancelButton, imageView18,
                    inputEditText, linearLayout2, passwordEditText, rvTitle, sureButton,
                    titleTextView, view2);
        }
        // Runs only after a break; it turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
