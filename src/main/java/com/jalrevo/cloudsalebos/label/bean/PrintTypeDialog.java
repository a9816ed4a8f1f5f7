/*
 * Shows a centered dialog where the user picks one label print type from a two-column grid, and
 * saves that choice. The caller supplies the type names. On create, the views are bound and the
 * grid and adapter are built. initData then reads the stored type, pairs each name with an image
 * and marks the stored one as selected. Tapping a grid item only records its name in typeName.
 * Confirm writes that name through LabelPrintType, notifies the caller's listener and closes.
 * Close, cancel, back and escape close without saving.
 */
package com.jalrevo.cloudsalebos.label.bean;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.label.LabelPrintType;
import com.jalrevo.cloudsalebos.label.LabelPrintTypeAdapter;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PrintTypeDialog extends BaseDialog implements CommonPopupWindow.ViewInterface {
    RecyclerView printtypeList;
    private BaseActivity activity;
    private OnClickItemListener onClickItemListener;
    /**
     * Passed to the listener on confirm; nothing in this class changes it, so the callback
     * receives 1.
     */
    private int printNum = 1;
    private List<String> labelTypes = new ArrayList<>();
    private List<Integer> labelImg = new ArrayList<>();
    private List<PrintTypeBean> printTypeBeans = new ArrayList<>();
    private LabelPrintTypeAdapter adapter;
    private String typeName = "";


    public PrintTypeDialog(BaseActivity activity, List<String> labelTypes, OnClickItemListener onClickItemListener) {
        super(activity);
        this.activity = activity;
        this.labelTypes = labelTypes;
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_type_dialog);
        getWindow().setGravity(Gravity.CENTER);
        // Must run before initViews: the binding assigns printtypeList and the click handlers, and
        // initViews dereferences printtypeList.
        ButterKnife.bind(this);
        // initViews has to come first because initData calls setData on the adapter that initViews
        // creates.
        initViews();
        initData();

    }

    private void initViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        printtypeList.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty list. initData later replaces printTypeBeans with a
        // new list, so that list only reaches the adapter through setData.
        adapter = new LabelPrintTypeAdapter(activity, printTypeBeans, new LabelPrintTypeAdapter.OnClickItemListener() {
            @Override
            public void clickItem(PrintTypeBean printTypeBean) {
                typeName = printTypeBean.getPrintNmae();

            }
        });
        printtypeList.setAdapter(adapter);

    }

    private void initData() {
        String printType = LabelPrintType.getLabelTypes();
        typeName = printType;
        printTypeBeans = new ArrayList<>();
        labelImg = new ArrayList<>();
        // Images are matched to type names by position: the type at index i gets the image at
        // index i, so this order must follow the order of labelTypes.
        labelImg.add( R.mipmap.print_hs);
        labelImg.add( R.mipmap.print_shop);
        labelImg.add(R.mipmap.print_shop_name);
        labelImg.add(R.mipmap.print_shop3);
        labelImg.add( R.mipmap.print_shop4);
        labelImg.add(R.mipmap.print_shop4);

        for (int i = 0; i < labelTypes.size(); i++) {
            // Only the name equal to the stored type is flagged as selected. For types [A, B, C]
            // with B stored, the beans are A/false, B/true, C/false.
            if (printType.equals(labelTypes.get(i))){
                printTypeBeans.add(new PrintTypeBean(labelTypes.get(i), labelImg.get(i), true));
            }else {
                printTypeBeans.add(new PrintTypeBean(labelTypes.get(i), labelImg.get(i), false));

            }
        }
        adapter.setData(printTypeBeans);

    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_confirm:
                // Stores the last tapped name; if nothing was tapped, typeName still holds the
                // stored type read in initData.
                LabelPrintType.setLabelPrintType("labelTypes",typeName);
                // Runs only after the chosen type has been saved, so the listener can read the new
                // value from LabelPrintType.
                onClickItemListener.clickItem(printNum);
                dismiss();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            default:
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter presses are consumed before normal dispatch, so they never reach the focused view
        // and cannot fire confirm or cancel.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape close the dialog without saving. F1 is consumed and does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            dismiss();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_F1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认打印类型后的回调
     */
    public interface OnClickItemListener {
        public void clickItem(int printNum);
    }
}
