/*
 * Holds typed references to the seventeen views of the activity_yun_picker_select layout and to
 * its RelativeLayout root, so callers reach them without their own lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up every required id and casts
 * each result, and only then calls the private constructor, so a binding never exists with a null
 * field. The references are final and stay tied to the one tree they were found in.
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
import com.jalrevo.cloudsalebos.view.YunPictureSelectRecycleview;

public final class ActivityYunPickerSelectBinding implements ViewBinding {
    /**
     * Kept apart from the public view fields and exposed only through getRoot; bind stores the
     * very view it searched, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final YunPictureSelectRecycleview YunPictureSelectRecycleview;

    public final Button btSave;

    public final Button btSearch;

    public final Button btUpload;

    public final ConstraintLayout clSearchLayout;

    public final EditText etSearchContent;

    public final ImageView ivAutoimgFlag;

    public final ImageView ivBack;

    public final ImageView ivClose;

    public final ImageView ivProductPicture;

    public final LinearLayout llContent1;

    public final RelativeLayout rlTitle;

    public final TextView tvShow;

    public final TextView tvShow2;

    public final TextView tvTip1;

    public final TextView tvTip2;

    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every argument has been checked
     * non-null; each argument is stored as passed.
     */
    private ActivityYunPickerSelectBinding(RelativeLayout rootView,
            YunPictureSelectRecycleview YunPictureSelectRecycleview, Button btSave,
            Button btSearch, Button btUpload,
            ConstraintLayout clSearchLayout, EditText etSearchContent,
            ImageView ivAutoimgFlag, ImageView ivBack, ImageView ivClose,
            ImageView ivProductPicture, LinearLayout llContent1,
            RelativeLayout rlTitle, TextView tvShow, TextView tvShow2,
            TextView tvTip1, TextView tvTip2, TextView tvTitle) {
        this.rootView = rootView;
        this.YunPictureSelectRecycleview = YunPictureSelectRecycleview;
        this.btSave = btSave;
        this.btSearch = btSearch;
        this.btUpload = btUpload;
        this.clSearchLayout = clSearchLayout;
        this.etSearchContent = etSearchContent;
        this.ivAutoimgFlag = ivAutoimgFlag;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivProductPicture = ivProductPicture;
        this.llContent1 = llContent1;
        this.rlTitle = rlTitle;
        this.tvShow = tvShow;
        this.tvShow2 = tvShow2;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers get the layout type without
     * a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and is added
     * nowhere.
     */
    public static ActivityYunPickerSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityYunPickerSelectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the return value is the layout's own root
        // and not parent; parent, when given, only supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.activity_yun_picker_select, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; with a null parent
            // this throws NullPointerException before any binding is made.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a tree inflated elsewhere; findViewById searches rootView and its descendants.
     * A view with a matching id but another class fails its cast with ClassCastException, and
     * rootView itself must be a RelativeLayout for the final cast.
     */
    public static ActivityYunPickerSelectBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found; the checks run in field order, so if bt_save and tv_title are both
        // absent, bt_save is the one reported.
        missingId: {
            id = R.id.YunPictureSelectRecycleview;
            YunPictureSelectRecycleview YunPictureSelectRecycleview = (YunPictureSelectRecycleview) rootView.findViewById(id);
            if (YunPictureSelectRecycleview == null) {
                break missingId;
            }

            id = R.id.bt_save;
            Button btSave = (Button) rootView.findViewById(id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.bt_search;
            Button btSearch = (Button) rootView.findViewById(id);
            if (btSearch == null) {
                break missingId;
            }

            id = R.id.bt_upload;
            Button btUpload = (Button) rootView.findViewById(id);
            if (btUpload == null) {
                break missingId;
            }

            id = R.id.cl_search_layout;
            ConstraintLayout clSearchLayout = (ConstraintLayout) rootView.findViewById(id);
            if (clSearchLayout == null) {
                break missingId;
            }

            id = R.id.et_search_content;
            EditText etSearchContent = (EditText) rootView.findViewById(id);
            if (etSearchContent == null) {
                break missingId;
            }

            id = R.id.iv_autoimg_flag;
            ImageView ivAutoimgFlag = (ImageView) rootView.findViewById(id);
            if (ivAutoimgFlag == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_product_picture;
            ImageView ivProductPicture = (ImageView) rootView.findViewById(id);
            if (ivProductPicture == null) {
                break missingId;
            }

            id = R.id.ll_content1;
            LinearLayout llContent1 = (LinearLayout) rootView.findViewById(id);
            if (llContent1 == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = (TextView) rootView.findViewById(id);
            if (tvShow == null) {
                break missingId;
            }

            id = R.id.tv_show2;
            TextView tvShow2 = (TextView) rootView.findViewById(id);
            if (tvShow2 == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = (TextView) rootView.findViewById(id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = (TextView) rootView.findViewById(id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded.
            return new ActivityYunPickerSelectBinding((RelativeLayout) rootView,
                    YunPictureSelectRecycleview, btSave, btSearch, btUpload, clSearchLayout,
                    etSearchContent, ivAutoimgFlag, ivBack, ivClose, ivProductPicture, llContent1,
                    rlTitle, tvShow, tvShow2, tvTip1, tvTip2, tvTitle);
        }
        // getResourceName returns the full name in package:type/entry form, ending for example in
        // id/bt_search, and it throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
