/*
 * Shows a menu of business tiles and turns each tap into navigation. The root view is inflated
 * once and kept in a field, ButterKnife binds the tiles and their click handler on each
 * onCreateView, and onDestroyView releases that binding. onViewClicked switches on the tapped
 * view's id. The goods-info and supplier entries open directly for a user who passes
 * ToolsUtils.isSysMan or the matching CashFlagUtils flag, and otherwise go through a
 * UserEmpowerDialog. The goods-type entry checks a stored permission value, four entries only show
 * a toast with their label, and the four query entries start their activity with a plain Intent.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.AddVendorActivity;
import com.jalrevo.cloudsalebos.activity.AdjustmentQueryActivity;
import com.jalrevo.cloudsalebos.activity.BreakageQueryActivity;
import com.jalrevo.cloudsalebos.activity.GoodsInfoActivity;
import com.jalrevo.cloudsalebos.activity.GoodsTypeActivity;
import com.jalrevo.cloudsalebos.activity.PurchaseQueryActivity;
import com.jalrevo.cloudsalebos.activity.PurchaseReturnInquiryActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

public class BusinessFragment extends BaseFragment {

    LinearLayout ll_goods_info;
    LinearLayout ll_goods_type;
    LinearLayout ll_supplier_info;
    LinearLayout ll_cgrk;
    LinearLayout ll_kctz;
    LinearLayout ll_cgth;
    LinearLayout ll_kcbs;
    LinearLayout ll_rkcx;
    LinearLayout ll_bscx;
    LinearLayout ll_tzcx;
    LinearLayout ll_thcx;

    private Unbinder unbinder;

    /**
     * Root view kept across view recreations, so returning to this fragment reuses the same layout
     * instead of inflating it again.
     */
    private View fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment has no place in the layout, so no view is built.
        if (container == null) {
            return null;
        }
        if (fragment == null) {
            fragment = inflater.inflate(R.layout.fragment_business, container, false);
        }
        // Binding runs every time, even for a reused view, because onDestroyView clears the bound
        // fields and listeners.
        unbinder = ButterKnife.bind(this, fragment);
        initViews();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder keeps a repeated onDestroyView from calling unbind twice, which
        // throws once the bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void executeKeyCode(int keyCode) {


    }

    /**
     * 初始化相关Views
     */
    private void initViews() {

    }

    /**
     * 按钮的点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_info://商品资料
                // A system manager or the product-info cash flag opens the screen at once.
                // Otherwise the dialog, given the code 89, must report true through its callback
                // before the activity starts; on false nothing opens.
                if (!ToolsUtils.isSysMan() && !CashFlagUtils.getCashProductInfo()) {
                    new UserEmpowerDialog(mContext, 89, isSuccess -> {
                        if (isSuccess) {
                            GoodsInfoActivity.startGoodsInfoActivity(getActivity());
                        }
                    }).show();
                } else {
                    GoodsInfoActivity.startGoodsInfoActivity(getActivity());
                }
                break;
            case R.id.ll_goods_type://商品分类  需要权限验证
                // This entry offers no dialog. The stored value must be exactly "1", a missing key
                // reads as the default "0", and any other value shows a no-permission toast.
                String permission_cashprvi_89 = (String) SharedPreferencesUtils.get("permission_cashprvi_89", "0");
                if ("1".equals(permission_cashprvi_89)) {
                    GoodsTypeActivity.startGoodsTypeActivity(getActivity());
                } else {
                    ToastUtils.showMessage("无权限");
                }
                break;
            case R.id.ll_supplier_info://供应商管理
                // Same pattern as the goods-info entry, using the supplier-info cash flag and the
                // code 107.
                if (!ToolsUtils.isSysMan() && !CashFlagUtils.getCashSupInfo()) {
                    new UserEmpowerDialog(mContext, 107, isSuccess -> {
                        if (isSuccess) {
                            AddVendorActivity.startAddVendorActivity(getActivity());
                        }
                    }).show();
                } else {
                    AddVendorActivity.startAddVendorActivity(getActivity());
                }
                break;
            case R.id.ll_cgrk://采购入库
                ToastUtils.showMessage("采购入库");
                break;
            case R.id.ll_kctz://库存调整
                ToastUtils.showMessage("库存调整");
                break;
            case R.id.ll_cgth://采购退货
                ToastUtils.showMessage("采购退货");
                break;
            case R.id.ll_kcbs://库存报损
                ToastUtils.showMessage("库存报损");
                break;
            case R.id.ll_rkcx://采购查询
                // The query screens need no permission check and open through the fragment's own
                // startActivity.
                startActivity(new Intent(getActivity(), PurchaseQueryActivity.class));
                break;
            case R.id.ll_bscx://溢值报损查询
                startActivity(new Intent(getActivity(), BreakageQueryActivity.class));
                break;
            case R.id.ll_tzcx://调整查询
                startActivity(new Intent(getActivity(), AdjustmentQueryActivity.class));
                break;
            case R.id.ll_thcx://退货查询
                startActivity(new Intent(getActivity(), PurchaseReturnInquiryActivity.class));
                break;
            default:
                break;
        }
    }
}
