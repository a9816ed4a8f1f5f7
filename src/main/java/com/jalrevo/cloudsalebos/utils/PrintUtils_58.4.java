package com.jalrevo.cloudsalebos.utils;
import com.jalrevo.cloudsalebos.bean.ConvertProductBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.List;

/**
 * Prints member pickup and point-redemption tickets through the caysn printer library.
 */
public class PrintUtils_58 {

    public static void printPickupProductTicket(final MemberBean bean, final String dateTime, final List<VipDepositBean> productList) {
        // Printing runs as a pool task, so the caller returns before the ticket is printed.
        // Failures inside the task never reach the caller.
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer h = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    h = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    h = InitPrintUtil.getBTInstance();
                    break;
            }
            // When the print type is neither "1" nor "2", h stays null, and JNA's Pointer.NULL is
            // null, so nothing is printed and no error is raised. A null print type throws in the
            // switch before this check.
            if (h != Pointer.NULL) {

                // When the printer name is "群索", the reset, multibyte, scale and alignment
                // commands are skipped, and only text and the printer-control calls below are
                // sent.
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                }
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                }
                printHead(h);

                String title = "会员取货凭证";
                // The shortened title is used only to work out the leading padding. The full title
                // is still printed after the padding.
                title=title.substring(0,3);
                String titleSpace = getSpaceInfo(title,16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(titleSpace+"会员取货凭证"+"\r\n"));
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                }
                String ss= (String) SharedPreferencesUtils.get("VipPrivateProtect","0");
                String vipno = bean.getVipno();
                // Mask the card number when member privacy protection is on
                if("1".equals(ss)){
                    if(vipno.length()<4){
                        vipno="";
                        for(int y=0;y<bean.getVipno().length();y++){
                            vipno=vipno+"*";
                        }
                    }else if(vipno.length()>=4&&vipno.length()<=6){
                        vipno = vipno.substring(0, vipno.length() - 3)+"***";
                    }else{
                        vipno = vipno.substring(0, vipno.length() - 4)+"****";
                    }
                }
                printTitleInfo(h);
                String sVipNo= "会员卡号:"+vipno;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sVipNo+"\r\n"));
                String sVipName="会员姓名:"+bean.getVipname();
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sVipName+"\r\n"));
                String sMobile=bean.getMobile();
                // The phone and address lines are printed only when the value is not blank. The
                // card number and name lines are always printed.
                if (StringUtils.isNotBlank(sMobile)) {
                    sMobile="会员电话:"+sMobile;
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sMobile+"\r\n"));
                }
                String sAddress=bean.getAddress();
                if (StringUtils.isNotBlank(sAddress)) {
                    sAddress="会员地址:"+sAddress;
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sAddress+"\r\n"));
                }

                String sretainPic = "操作日期:" + dateTime;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sretainPic + "\r\n"));
                String wokerId1 = SpHelpUtils.getCurrentUserName();
                String worker = "操作员:" + wokerId1;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(worker + "\r\n"));

                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("品名/条码   本次取货   剩余数量\r\n"));

                for (VipDepositBean dep : productList) {
                    String name = dep.getName();
                    // Names are cut to 8 characters so the quantity columns stay aligned. A null
                    // name throws here.
                    if(name.length()>8){
                        name=name.substring(0,8);
                    }
                    String nameSpace= getSpaceInfo(name,15);
                    String f=dep.getQty()+"";
                    String fb=getSpaceInfo(f,11);
                    // The remaining quantity is addnum minus decnum minus this pickup's qty, so
                    // decnum must not already include this pickup. For example, 10 added, 3 taken
                    // earlier and 2 now gives 5.
                    String advnum= CalcUtils.sub(CalcUtils.sub(dep.getAddnum(),dep.getDecnum()),dep.getQty())+"";
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(
                            name+nameSpace+dep.getQty()+fb+advnum+"\r\n"));
                }

                printFootInfo(h);
                // Three blank lines are fed after the footer, then the printer beeps and half-cuts
                // the paper.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
            }
        });
    }

    public static void printConvertPoint2Product(final MemberBean bean,final double usepoint, final String dateTime, final List<ConvertProductBean> productList) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer h = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    h = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    h = InitPrintUtil.getBTInstance();
                    break;
            }
            if (h != Pointer.NULL) {
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                }
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                }
                printHead(h);
                String title ="会员积分兑换商品凭证";
                // As above, only the first 5 characters are measured for padding, and the full
                // title is printed.
                title=title.substring(0,5);
                String titleSpace = getSpaceInfo(title,16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(titleSpace+"会员积分兑换商品凭证"+"\r\n"));
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                }
                String ss= (String) SharedPreferencesUtils.get("VipPrivateProtect","0");
                String vipno =bean.getVipno();
                // Mask the card number when member privacy protection is on
                if("1".equals(ss)){
                    if(vipno.length()<4){
                        vipno="";
                        for(int y=0;y<bean.getVipno().length();y++){
                            vipno=vipno+"*";
                        }
                    }else if(vipno.length()>=4&&vipno.length()<=6){
                        vipno = vipno.substring(0, vipno.length() - 3)+"***";
                    }else{
                        vipno = vipno.substring(0, vipno.length() - 4)+"****";
                    }
                }
                printTitleInfo(h);
                String sName = "会员卡号:" + vipno;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sName + "\r\n"));
                String sSaleMan = "会员姓名:" + bean.getVipname();
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sSaleMan + "\r\n"));
                // This assumes nowpoint is still the balance before this redemption. The result is
                // printed as a double, so 120 minus 20 shows as "100.0".
                double surplus=  CalcUtils.sub(bean.getNowpoint(), usepoint);
                String sUsePoint = "剩余积分:" + surplus;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sUsePoint + "\r\n"));
                String sprintData = "操作日期:" + dateTime;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sprintData + "\r\n"));
                String wokerId = SpHelpUtils.getCurrentUserName();
                String worker = "操作员:" + wokerId;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(worker + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("兑换商品             消耗积分" + "\r\n"));

                for (ConvertProductBean dp : productList) {
                    // Pad the product code to a fixed column width
                    String space=" ";
                    // Codes shorter than 13 characters end up padded to 14 columns. A 4-character
                    // code gets 10 spaces, while codes of 13 or more characters get only one. The
                    // fixed 8 spaces that follow put the points further right.
                    if(dp.getProductcode().length()<13){
                        int re=13-dp.getProductcode().length();
                        for(int k=0;k<re;k++){
                            space=space+" ";
                        }
                    }

                    // The product name gets its own line. The code and the points share the next
                    // line.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(
                            dp.getProductname()+"\r\n"+dp.getProductcode()+space+"        "+dp.getPoint() + "\r\n"));
                }


                printFootInfo(h);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
            }
        });
    }
}
