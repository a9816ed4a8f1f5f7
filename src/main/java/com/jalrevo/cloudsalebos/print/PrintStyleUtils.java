/*
 * Measures and fits receipt text into column widths, counting each character that
 * isChineseCharacter accepts as two units and every other character as one. calculateLength gives
 * a string's width, getPositionBySubtract turns a width to remove into a character index, and
 * strSub uses that index to cut from the front or the back. getSubStringList, getTruncation and
 * getTruncationTable build on strSub to split, trim or pad text for a column, and getLongStrPlies
 * counts how many lines a string wraps to.
 */
package com.jalrevo.cloudsalebos.print;

import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class PrintStyleUtils {
    /**
     * Counts wrapped lines by adding each character's width and starting a new line when the
     * running width passes textlength; the character that overflows opens the new line. For
     * example, "ab中" with textlength 3 reaches widths 1, 2 and then 4 > 3, giving 2 rows.
     */
    public static int getLongStrPlies(String strtmp, int textlength) {
        if (StringUtils.isEmpty(strtmp)) {
            return 0;
        }
        int rows = 1;
        //记录当前行 起始字符长度
        int rowstartlength = 0;
        for (int i = 0; i < strtmp.length(); i++) {//不管中文还是英文一次性循环
            char nextchar = strtmp.charAt(i);
            int len = 1;
            if (isChineseCharacter(nextchar)) {
                len = 2;
            }
            rowstartlength = rowstartlength + len;
            if (rowstartlength > textlength) {
                rows++;
                rowstartlength = len;
            }
        }
        return rows;
    }


    /**
     * 字符串截取
     *
     * @param name
     * @param isalignright
     * @param length
     * @return
     */
    public static String strSub(String name, boolean isalignright, int length) {
        // length is the width to remove, not the width to keep. With true the width is removed
        // from the start and the tail is kept; with false the head is kept. "abcdef" with length 2
        // gives "cdef" or "abcd". A wide character that crosses the cut is removed whole, so
        // "中文ab" with length 1 and true gives "文ab".
        String rs;
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        int totallen = calculateLength(name);
        //如果不需要删减，则直接返回
        if (length == 0) {
            return name;
        }
        //如果实际长度小于等于需要删减的长度，则返回空字符串
        if (totallen <= length) {
            return "";
        }
        if (isalignright) {
            rs = name.substring(getPositionBySubtract(name, length, true));
        } else {
            rs = name.substring(0, getPositionBySubtract(name, length, false));
        }
        return rs;
    }

    public static int calculateLength(String str) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        int totallen = 0;
        for (int i = 0; i < str.length(); i++) {//不管中文还是英文一次性循环
            char nextchar = str.charAt(i);
            if (isChineseCharacter(nextchar)) {
                totallen = totallen + 2;
            } else {
                totallen = totallen + 1;
            }
        }
        return totallen;
    }


    /**
     * 字符串分割
     *
     * @param name
     * @param width
     * @return
     */
    public static List<String> getSubStringList(String name, int width) {
        // Splits the text into pieces of at most width units by repeatedly keeping the head of the
        // rest with strSub. For "中文字" with width 4, 6 − 4 = 2 is cut from the end, leaving "中文";
        // the remaining "字" fits, so the result is ["中文", "字"]. Empty input gives an empty list.
        List<String> list = new ArrayList<>();
        int totallen = calculateLength(name);
        while (totallen > 0) {
            totallen = calculateLength(name);
            if (totallen > width) {
                int delength = totallen - width;
                int start = delength;
                String strtmp = strSub(name, false, start);
                //宽度放不下一个字时 这一段也取一个字
                if (strtmp.isEmpty()) {
                    // Without this step the rest of name would not get shorter and the loop would
                    // never end; with width 0, each character becomes its own piece.
                    strtmp = name.substring(0, 1);
                }
                list.add(strtmp);
                //进行字符串截取
                name = name.substring(strtmp.length());
            } else {
                list.add(name);
                break;
            }

        }
        return list;

    }

    /**
     * @param name  原原字符串
     * @param type  0 对齐，1 左对齐  2 右对齐
     * @param wigth 目前设定的打印宽度
     * @return
     */
    public static String getTruncation(String name, int type, int wigth) {
        // Type 1 keeps the rightmost wigth units by cutting from the start, and type 2 keeps the
        // leftmost; type 0 and any other value return the whole name. A name exactly wigth wide
        // reaches strSub with delength 0 and comes back unchanged. "abcdef" with wigth 4 and type
        // 2 gives "abcd". Exceptions are logged, shown as a toast, and the original name is
        // returned.
        try {
            int nameLength = calculateLength(name);
            //截取宽度为0，则直接打印空白字符串
            if (wigth == 0) {
                return "";
            }
            //目前设定的打印宽度 大于 字符串长度 ，则直接返回原字符串，不截取
            if (wigth > nameLength) {
                return name;
            }

            //需要删减的长度
            int delength = nameLength - wigth;
            //如果不需要删减，则直接返回
            if (type == 0) {
                return name;
            } else if (type == 1) {
                return strSub(name, true, delength);
            } else if (type == 2) {
                return strSub(name, false, delength);
            } else {
                return name;
            }
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "", String.format("TicketPrintContent-getTruncation: name: %s | maxlength:%s | textlength:%s", name, type, wigth));
            Toaster.show(String.format("TicketPrintContent-getTruncation: name: %s | maxlength:%s | textlength:%s", name, type, wigth));
        }
        return name;
    }

    /**
     * 获取获取存在表格位置的值
     *
     * @param name  原字符串
     * @param type  0 对齐，1 左对齐  2 右对齐
     * @param wigth 需要显示的字符长度
     * @return
     */
    public static String getTruncationTable(String name, int type, int wigth, int align, int autoline) {
        // When the name fits, the gap wigth − width is filled with spaces: align 1 pads after the
        // name, 2 centres it, and 3 pads before it. Names that are too wide, and align values
        // outside 1 to 3, go on to the type rules of getTruncation.
        try {
            int nameLength = calculateLength(name);
            //截取宽度为0，则直接打印空白字符串
            if (wigth == 0) {
                return "";
            }
            if (wigth >= nameLength) {
                int len = wigth - nameLength;
                //左对齐
                if (align == 1) {
                    return name + PrintStyleUtils.getSpaces(len);
                } else if (align == 2) {
                    //居中对齐
                    String tmp;
                    String frontstr = "";
                    String backstr = "";
                    // An odd gap puts the extra space after the name, so a gap of 5 gives 2 spaces
                    // before and 3 after.
                    if ((len % 2) != 0) {
                        frontstr = getSpaces(len / 2);
                        backstr = getSpaces(len - len / 2);
                    } else {
                        len = len / 2;
                        frontstr = getSpaces(len);
                        backstr = getSpaces(len);
                    }
                    tmp = frontstr + name + backstr;
                    return tmp;
                } else if (align == 3) {
                    //右对齐
                    return getSpaces(len) + name;
                }
            }

            //需要删减的长度
            int delength = nameLength - wigth;
            //如果不需要删减，则直接返回
            if (type == 0) {
                return name;
            } else if (type == 1) {
                return strSub(name, true, delength);
            } else if (type == 2) {
                return strSub(name, false, delength);
            }
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "", String.format("TicketPrintContent-getTruncationTable: name: %s | maxlength:%s | textlength:%s", name, type, wigth));
            Toaster.show(String.format("TicketPrintContent-getTruncationTable: name: %s| maxlength:%s | textlength:%s", name, type, wigth));
        }
        return name;
    }

    /**
     * 根据显示字符长度 获取对应的空白字符长度
     *
     * @param spaceWidth
     * @return
     */
    public static String getSpaces(int spaceWidth) {
        // A zero or negative width gives an empty string; getDottedLine below does the same with
        // dashes.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spaceWidth; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }


    public static String getDottedLine(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("-");
        }
        return sb.toString();
    }


    /**
     * 根据需要截取的总宽度 ，及对其方式 获取对应的截取位置
     *
     * @param name
     * @param subtract
     * @param isalignright
     * @return
     */
    public static int getPositionBySubtract(String name, int subtract, boolean isalignright) {
        // Returns the index at which strSub cuts. With isalignright true it walks from the start
        // and returns the index just past the character that brings the removed width up to
        // subtract. Otherwise it walks from the end and returns that character's own index, so the
        // removed part is name.substring(index). If subtract exceeds the total width, 0 is
        // returned.
        if (StringUtils.isEmpty(name)) {
            return 0;
        }
        int curlength = 0;
        if (isalignright) {
            for (int i = 0; i < name.length(); i++) {//不管中文还是英文一次性循环
                char nextchar = name.charAt(i);
                int len;
                if (isChineseCharacter(nextchar)) {
                    len = 2;
                } else {
                    len = 1;
                }
                curlength = curlength + len;
                if (subtract <= curlength) {
                    return i + 1;
                }
            }
        } else {
            //靠词末尾截取，像对齐右边那样
            for (int i = name.length() - 1; i >= 0; i--) {//不管中文还是英文一次性循环
                char nextchar = name.charAt(i);
                int len;
                if (isChineseCharacter(nextchar)) {
                    len = 2;
                } else {
                    len = 1;
                }
                curlength = curlength + len;
                if (subtract <= curlength) {
                    return i;
                }

            }
        }
        return 0;
    }


    /**
     * 判断是否为中文字符
     *
     * @param c
     * @return
     */
    public static boolean isChineseCharacter(char c) {
        // Characters in these ranges count as two width units: the CJK ideograph blocks, CJK
        // symbols and punctuation, and the halfwidth and fullwidth forms.
        return (c >= 0x4E00 && c <= 0x9FFF) ||   // 基本汉字
                (c >= 0x3400 && c <= 0x4DBF) ||   // 基本汉字扩展 A
                (c >= 0x20000 && c <= 0x2A6DF) || // 基本汉字扩展 B
                (c >= 0x2A700 && c <= 0x2B73F) || // 基本汉字扩展 C
                (c >= 0x2B740 && c <= 0x2B81F) || // 基本汉字扩展 D
                (c >= 0x2B820 && c <= 0x2CEAF) || // 基本汉字扩展 E
                (c >= 0x2CEB0 && c <= 0x2EBEF) || // 基本汉字扩展 F
                (c >= 0x3000 && c <= 0x303F) ||   // 中文标点符号
                (c >= 0xFF00 && c <= 0xFFEF);     // 全角符号
    }

}
