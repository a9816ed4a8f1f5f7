/*
 * A fixed refund confirmation built on TipsDialogV3, with a question icon and "继续退款"/"取消" buttons;
 * the user's choice reaches callBack through the parent.
 */
package com.jalrevo.cloudsalebos.dialog;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

/**
 * 移动支付退款提醒：退款里有微信/支付宝/云闪付时，确认后才原路退回
 */
public class MovePayReturnTipsDialog extends TipsDialogV3 {

    public MovePayReturnTipsDialog(BaseActivity activity, SureCancelCallBack<String> callBack) {
        super(activity, R.mipmap.icon_wen, "退款提示",
                "本次退款包含微信/支付宝/云闪付支付，退款将原路退回到顾客的付款账户，是否继续退款？",
                "继续退款", "取消", 0, callBack);
    }
}
