/*
 * Builds one TSC label command for a sold item and sends it to every connected printer manager
 * that uses TSC commands. The label carries four text rows: table number, product name, quantity
 * times price, and print time. Each call prints one copy.
 */
package com.jalrevo.cloudsalebos.utils;

import com.example.gbprinter.command.EscCommand;
import com.example.gbprinter.command.LabelCommand;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.print.CollectionUtils;
import com.jalrevo.cloudsalebos.print.ConnectPrintUtils;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.print.PrinterCommand;

import java.util.Map;
import java.util.Vector;

/**
 * 40*30 商品标签（奶茶版杯贴）：TSC 指令发给已添加的标签打印机
 */
public class PrintUtils_Lable40_30 {

    public static void printLabelType(BaseActivity activity, SaleDetailBean saleDetailBean, String tableNo) {
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(40, 30);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(0, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        // Clears the label buffer so the text rows below are drawn on a blank label.
        tsc.addCls();
        // Rows start at y 10, 50, 90 and 130, 40 apart, all at x 10 with multiplier 1.
        tsc.addText(10, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "台号:" + tableNo);
        tsc.addText(10, 50, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, saleDetailBean.getProductname());
        tsc.addText(10, 90, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                UIUtils.getNumShow(saleDetailBean.getQty()) + " x " + saleDetailBean.getRrprice());
        // The time is taken when the label is built, not from the sale.
        tsc.addText(10, 130, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
        tsc.addPrint(1, 1);
        Vector<Byte> data = tsc.getCommand();
        Map<String, DeviceConnFactoryManager> managers = ConnectPrintUtils.getConnManagerMap();
        // The command is already built by this point, so with no managers it is discarded and only
        // an error is logged.
        if (CollectionUtils.isEmpty(managers)) {
            LogUtils.e("没有标签打印机");
            return;
        }
        for (DeviceConnFactoryManager manager : managers.values()) {
            // Managers with any other command type are skipped, so nothing prints if none uses
            // TSC.
            if (manager.getCommand() == PrinterCommand.TSC) {
                manager.sendDataImmediately(data, null);
            }
        }
    }
}
