/*
 * Builds fixed test-print jobs as byte vectors using the gbprinter command builders: an ESC
 * receipt, a label-command page, a label printed through ESC commands, a CPCL page, a compressed
 * bitmap job and a Data Matrix label. getVectorByte is the entry point and picks one of the first
 * three from a PrinterBean's printtype and labeltype. Each builder appends commands in printing
 * order to a new command object and returns that object's accumulated bytes. The PrinterBean
 * supplies paper width and height plus the optional buzzer settings fmflag, fmcount and fmtime.
 * The remaining helpers turn an Android View into a bitmap and build a three-cell table row.
 */
package com.jalrevo.cloudsalebos.print;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.FormatSizeUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.example.gbprinter.command.CpclCommand;
import com.example.gbprinter.command.EscCommand;
import com.example.gbprinter.command.LabelCommand;

import java.util.Vector;

public class EscTestPrintContent {
    /**
     * Builds the receipt test page. ESC settings such as justification, print modes and character
     * size stay in force on the printer until they are changed, so each block sets what it needs
     * before its text, and these calls must keep their order.
     */
    public static Vector<Byte> getReceipt(PrinterBean printerBean) {
        EscCommand esc = new EscCommand();
        // Initialization comes first so that settings left by an earlier job do not carry into
        // this one.
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // The bean's width is converted to dots by getDotsBySize and then cast to short, so a
        // result above 32767 would wrap.
        esc.addSetPrintingAreaWidth((short) FormatSizeUtils.getDotsBySize(printerBean.getWidth()));
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("");
        esc.addPrintAndLineFeed();
        // All print-mode flags are switched back off here, so the text that follows does not keep
        // the emphasis turned on by the call above.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText("");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText("");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText("");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_3, EscCommand.HEIGHT_ZOOM.MUL_3);
        esc.addText("两倍宽两倍高!\n");
        esc.addPrintAndLineFeed();
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_3, EscCommand.HEIGHT_ZOOM.MUL_3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addText("两倍宽两倍高超长居右啦啦啦啦啦!\n");
        esc.addPrintAndLineFeed();
        // Justification and size return to left and 1x before the barcode, so the later lines are
        // not right-aligned at triple size.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText("");
        // HRI position, barcode height and module width are set before addCODE128 because they
        // apply to the next barcode printed; genCodeB prepares the text for code set B.
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        esc.addSetBarcodeHeight((byte) 60);
        esc.addSetBarcodeWidth((byte) 2);
        esc.addCODE128(esc.genCodeB("barcode128"));
        esc.addPrintAndLineFeed();
        esc.addText("");
        // QR error correction and module size must be set before the data is stored, and the
        // stored data is printed only by addPrintQRCode.
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        esc.addSelectSizeOfModuleForQRCode((byte) 4);
        esc.addStoreQRCodeData("");
        esc.addPrintQRCode();
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectCharacterFont(EscCommand.FONT.FONTB);
        esc.addText("");
        esc.addPrintAndLineFeed();
        // The four line feeds come before the cut, so the cut falls below the last printed
        // content.
        esc.addPrintAndFeedLines((byte) 4);
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        esc.addCutPaper();
        // The buzzer is added only when fmflag is 1. The count is cast to a byte and fmtime is
        // divided by 50 with integer division, so fmtime 320 gives 6; a result above 127 wraps to
        // a negative byte.
        if(printerBean.getFmflag() == 1){
            esc.addSound((byte) printerBean.getFmcount(),(byte)(printerBean.getFmtime()/50));
        }
        esc.addUserCommand(new byte[]{});
        return esc.getCommand();
    }

    /**
     * Builds the label test page. Size and gap must be set and the buffer cleared with addCls
     * before any drawing command, and addPrint must come after all drawing.
     */
    public static Vector<Byte> getLabel(PrinterBean printerBean) {
        LabelCommand tsc = new LabelCommand();
        // Any exception thrown while building is written to the error log, and the commands
        // appended before it are still returned, so a failed build gives a partial job rather than
        // null.
        try {
            tsc.addSize(new Integer(printerBean.getWidth()), new Integer(printerBean.getHeight())); //设置标签尺寸，按照实际尺寸设置
            tsc.addGap(2); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
            tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
            tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
            tsc.addReference(0, 0);//设置原点坐标
            tsc.addDensity(LabelCommand.DENSITY.DNESITY4);//设置打印浓度
            tsc.addTear(EscCommand.ENABLE.ON); //撕纸模式开启
            tsc.addCls();// 清除打印缓冲区
            // 绘制图形
            tsc.addText(10, 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"欢迎使用Printer1," +
                    "长长长长长长长长长长长长长大大大大大");
            // The second text line is drawn at y 48, which is 32 dots below the first.
            tsc.addText(10, 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"");
            //自动居中
            int width = 100;

            // The 100-dot QR bitmap is centred on the width that getDotsBySize gives for "40", not
            // on the bean's width. The padding is (dots − 100) / 2, so if that call returned 320,
            // the bitmap would start at x 110.
            int padding = (FormatSizeUtils.getDotsBySize("40") - width) / 2;
            Bitmap qrCodeBitmap = QRCodeUtils.createQRCodeBitmap("", width);
            tsc.addBitmap(padding,80, LabelCommand.BITMAP_MODE.OVERWRITE, width, qrCodeBitmap);
            tsc.addPrint(1, 1); // 打印标签
            // Uses the same buzzer rule as the receipt: it is added only when fmflag is 1, with
            // fmtime divided by 50.
            if(printerBean.getFmflag() == 1){
                tsc.addSound((byte) printerBean.getFmcount(),(byte)(printerBean.getFmtime()/50));
            }
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e,"" ,"date:"+ DateUtils.getNowDateMMddHHmmss(), "test_print");
        }
        Vector<Byte> Command = tsc.getCommand(); // 标签命令集
        return Command;
    }

    /**
     * Prints label content through ESC commands. There is no label-size command here; the label
     * height only sets how many lines are fed before the cut.
     */
    public static Vector<Byte> getEscLabel(PrinterBean printerBean) {
        // Any exception here is logged and makes the method return null, unlike getLabel, so
        // getVectorByte can also return null.
        try {
            int height = new Integer(printerBean.getHeight());
            int devide = height / 3;

            EscCommand tsc = new EscCommand();
            tsc.addInitializePrinter();
            tsc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
            tsc.addSetPrintingAreaWidth((short) FormatSizeUtils.getDotsBySize(printerBean.getWidth())); //设置打印区域宽度
            tsc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
            tsc.addText("");
            tsc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

            tsc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            tsc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_1);
            tsc.addText("");
            tsc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
            tsc.addText("");
            tsc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
            tsc.addText("");


            tsc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            tsc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
            tsc.addText("");

            // The feed count is a third of the height minus 7, so height 30 gives 10 − 7 = 3
            // lines. Heights below 24 give zero or less, and then no feed is added; a count above
            // 127 would wrap when cast to byte.
            devide=devide-7;
            if(devide>0){
                tsc.addPrintAndFeedLines((byte) devide);
            }

            tsc.addUserCommand(new byte[]{});
            tsc.addCutPaper();
            // Uses the same buzzer rule as the receipt, added after the cut command.
            if(printerBean.getFmflag() == 1){
                tsc.addSound((byte) printerBean.getFmcount(),(byte)(printerBean.getFmtime()/50));
            }
            tsc.addUserCommand(new byte[]{});
            tsc.addUserCommand(new byte[]{});
            return tsc.getCommand(); 			//标签命令集
        } catch (Exception e) {
            LogUtils.e("getEscLabel-e:" + e.getMessage());
            WriteErrorLogUtils.writeErrorLog(e,"" ,"", "EscTestPrintContent-getEscLabel");
        }

        return null;
    }


    /**
     * labeltype 1 always gives the receipt. Any other labeltype gives the ESC label when printtype
     * is XBY and the label-command page for every other printtype. A null result from getEscLabel
     * is passed straight through.
     */
    public static Vector<Byte> getVectorByte(PrinterBean printerBean) {
        Vector<Byte> Command;
        int labeltype = printerBean.getLabeltype();
        int printtype = printerBean.getPrinttype();
        LogUtils.e("labeltype:"+labeltype+"|printtype:"+printtype);
        if(printtype== PrinterEnum.XBY.getCode()){
            if(labeltype==1){
                Command = getReceipt(printerBean);
            }else{
                Command = getEscLabel(printerBean);
            }
        }else{
            if(labeltype==1){
                Command = getReceipt(printerBean);
            }else{
                Command = getLabel(printerBean);
            }
        }
        return Command;
    }

    /*采用压缩位图指令
	 * 压缩指令不支持指定位置打印，只支持原位置打印
	 */
    public static Vector<Byte> printViewPhoto(Bitmap bitmap) {
        // The bitmap is placed at 0,0 with the fixed value 576 passed to the library call,
        // whatever the printer's width.
        LabelCommand tsc = new LabelCommand();
        tsc.addZLibNoTrembleBitmapheight(0, 0, 576, bitmap);
        Vector<Byte> Command = tsc.getCommand(); // 图片打印命令集
        return Command;
    }

    /**
     * Builds a fixed CPCL sample page with no PrinterBean input. Each text, graphic and barcode
     * carries its own y coordinate, so the layout runs top to bottom by those values, and addPrint
     * must come last.
     */
    public static Vector<Byte> getCPCL() {
        CpclCommand cpcl = new CpclCommand();
        cpcl.addInitializePrinter(1130, 1);
        cpcl.addJustification(CpclCommand.ALIGNMENT.CENTER);
        cpcl.addSetmag(1, 1);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 30, "Sample");
        cpcl.addSetmag(0, 0);
        cpcl.addJustification(CpclCommand.ALIGNMENT.LEFT);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 65, "Print text");
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 95, "Welcom to use SMARNET printer!");
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_13, 0, 135, "");
        // These three entries share y 195 and differ only in the justification set before each
        // one, so they land on the same row at left, centre and right.
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 195, "");
        cpcl.addJustification(CpclCommand.ALIGNMENT.CENTER);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 195, "");
        cpcl.addJustification(CpclCommand.ALIGNMENT.RIGHT);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 195, "");
        cpcl.addJustification(CpclCommand.ALIGNMENT.LEFT);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 230, "Print bitmap!");
        // Decodes a drawable through the application context, so the application must already be
        // initialized; the graphic starts at y 255, and the next text is placed at y 645.
        Resources res = BYCMApplication.getContext().getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.ic_goods);//需要打印的图片
        cpcl.addEGraphics(0, 255, 385, bmp);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 645, "Print code128!");

        // The barcode text settings are added before addBarcode so they apply to the CODE128
        // barcode that follows.
        cpcl.addBarcodeText(5, 2);
        cpcl.addBarcode(CpclCommand.COMMAND.BARCODE, CpclCommand.CPCLBARCODETYPE.CODE128, 50, 0, 680, "SMARNET");
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 775, "Print QRcode");
        cpcl.addBQrcode(0, 810, "QRcode");
        cpcl.addJustification(CpclCommand.ALIGNMENT.CENTER);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 1010, "Completed");
        cpcl.addJustification(CpclCommand.ALIGNMENT.LEFT);
        cpcl.addPrint();
        Vector<Byte> cpclData = cpcl.getCommand();
        return cpclData;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its own preferred size, lays it out at
     * that size, then reads its drawing cache. Layout must follow measure, or the cache would be
     * built at the view's old or zero size. The bitmap returned comes from the view's drawing
     * cache.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//利用控件的中measure方法来进行测量 参数为建议的宽度和高度
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());//利用view中的layout方法将控件的宽高指定到wrap_content
        view.buildDrawingCache();//刷新view上的图形缓存
        Bitmap bitmap = view.getDrawingCache();//获得利用view生成的位图
        return bitmap;
    }

    /**********************TextView行控件设置***********************/
    public static TableRow ctv(Context context, String name, int number, int sum) {
        // Returns a row of three black text cells at size 30 holding name, number and sum in that
        // order; the two ints become text through string concatenation.
        TableRow tr = new TableRow(context);
        tr.setLayoutParams(new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv1 = new TextView(context);
        tv1.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv1.setText(name);
        tv1.setTextColor(Color.BLACK);
        tv1.setTextSize(30);

        tr.addView(tv1);

        TextView tv2 = new TextView(context);
        tv2.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv2.setText(number + "");
        tv2.setTextColor(Color.BLACK);
        tv2.setTextSize(30);

        tr.addView(tv2);

        TextView tv3 = new TextView(context);
        tv3.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv3.setText(sum + "");
        tv3.setTextColor(Color.BLACK);
        tv3.setTextSize(30);

        tr.addView(tv3);

        return tr;
    }

    /**
     * 生成防伪二维码
     */
    public static Vector<Byte> getNewCommandToPrintQrcode() {
        // Builds a fixed addSize(80, 80) label with four Data Matrix codes, each drawn through a
        // different addDMATRIX overload, followed by one print and a fixed buzzer call. Nothing
        // here depends on a PrinterBean.
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(80, 80); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
        tsc.addReference(0, 0);//设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区

        //data matix 防伪码
        /**
         * x - 条码左上角在标签上的水平坐标（x坐标起点到条码左上角的距离(以点为单位)）
         * y - 条码左上角在标签上的垂直坐标（y坐标起点到条码左上角的距离(以点为单位)）
         * width - 二维码的宽度（以点为单位）
         * height - 二维码的高度（以点为单位）
         * rotation - 二维码旋转，90/180/270。
         * data -条码数据
         */
        tsc.addDMATRIX(10, 10, 400, 400, LabelCommand.ROTATION.ROTATION_90, "DMATRIX EXAMPLE 1");
        tsc.addDMATRIX(110, 10, 200, 200, "DMATRIX EXAMPLE 1");
        tsc.addDMATRIX(210, 10, 400, 400, 6, "DMATRIX EXAMPLE 2");
        tsc.addDMATRIX(10, 200, 100, 100, 126, 6, "");
        tsc.addPrint(1, 1);
        tsc.addSound(2, 100);
        Vector<Byte> datas = tsc.getCommand(); // 标签命令集
        return datas;
    }
}
