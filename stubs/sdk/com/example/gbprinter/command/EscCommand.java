// Stand-in for com.example.gbprinter.command.EscCommand (the ESC/POS command builder of the
// gprinter SDK family, not served on Maven Central): only the members this project calls. It is a
// byte builder, not a device: each add* appends the ESC/POS bytes of that command, getCommand()
// returns them.
package com.example.gbprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class EscCommand {

    public enum ENABLE {
        OFF(0), ON(1);
        final int value;

        ENABLE(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTA(0), FONTB(1);
        final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);
        final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum WIDTH_ZOOM {
        MUL_1(0x00), MUL_2(0x10), MUL_3(0x20);
        final int value;

        WIDTH_ZOOM(int value) {
            this.value = value;
        }
    }

    public enum HEIGHT_ZOOM {
        MUL_1(0x00), MUL_2(0x01), MUL_3(0x02);
        final int value;

        HEIGHT_ZOOM(int value) {
            this.value = value;
        }
    }

    public enum HRI_POSITION {
        NO_PRINT(0), ABOVE(1), BELOW(2);
        final int value;

        HRI_POSITION(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    private static byte[] gbk(String text) {
        try {
            return text.getBytes("GB18030");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    /** 文本，GBK 编码 */
    public void addText(String text) {
        add(gbk(text));
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte n) {
        add(0x1B, 0x64, n);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    /** GS W nL nH */
    public void addSetPrintingAreaWidth(short width) {
        add(0x1D, 0x57, width & 0xFF, (width >> 8) & 0xFF);
    }

    /** ESC ! n：字体、加粗、倍高、倍宽、下划线 */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int n = font.value | (emphasized.value << 3) | (doubleHeight.value << 4) | (doubleWidth.value << 5) | (underline.value << 7);
        add(0x1B, 0x21, n);
    }

    /** ESC M n */
    public void addSelectCharacterFont(FONT font) {
        add(0x1B, 0x4D, font.value);
    }

    /** GS ! n */
    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(0x1D, 0x21, width.value | height.value);
    }

    /** GS H n */
    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        add(0x1D, 0x48, position.value);
    }

    /** GS h n */
    public void addSetBarcodeHeight(byte height) {
        add(0x1D, 0x68, height);
    }

    /** GS w n */
    public void addSetBarcodeWidth(byte width) {
        add(0x1D, 0x77, width);
    }

    /** CODE128 的 B 字符集数据 */
    public String genCodeB(String content) {
        return "{B" + content;
    }

    /** GS k 73 n data */
    public void addCODE128(String data) {
        byte[] bytes = data.getBytes();
        add(0x1D, 0x6B, 73, bytes.length);
        add(bytes);
    }

    /** GS ( k：纠错等级 */
    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        add(0x1D, 0x28, 0x6B, 3, 0, 49, 69, level);
    }

    /** GS ( k：模块大小 */
    public void addSelectSizeOfModuleForQRCode(byte size) {
        add(0x1D, 0x28, 0x6B, 3, 0, 49, 67, size);
    }

    /** GS ( k：存入二维码数据 */
    public void addStoreQRCodeData(String content) {
        byte[] bytes = gbk(content);
        int len = bytes.length + 3;
        add(0x1D, 0x28, 0x6B, len & 0xFF, (len >> 8) & 0xFF, 49, 80, 48);
        add(bytes);
    }

    /** GS ( k：打印已存的二维码 */
    public void addPrintQRCode() {
        add(0x1D, 0x28, 0x6B, 3, 0, 49, 81, 48);
    }

    /** ESC p m t1 t2：钱箱脉冲 */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add(0x1B, 0x70, foot.value, t1, t2);
    }

    /** GS V 1：切纸 */
    public void addCutPaper() {
        add(0x1D, 0x56, 0x01);
    }

    /** ESC B n t：蜂鸣 n 次，每次 t×50ms */
    public void addSound(byte times, byte time) {
        add(0x1B, 0x42, times, time);
    }

    /** 原样追加 */
    public void addUserCommand(byte[] bytes) {
        add(bytes);
    }

    /** GS v 0：光栅位图，缩放到 width 点宽 */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        int rowBytes = (width + 7) / 8;
        add(0x1D, 0x76, 0x30, mode, rowBytes & 0xFF, (rowBytes >> 8) & 0xFF, height & 0xFF, (height >> 8) & 0xFF);
        add(toMonoRows(bitmap, width, height));
    }

    /** 位图按行转 1 位黑白点阵（1 为黑），每行 (width+7)/8 字节 */
    static byte[] toMonoRows(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int rowBytes = (width + 7) / 8;
        byte[] out = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = scaled.getPixel(x, y);
                int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                if (Color.alpha(c) > 127 && gray < 128) {
                    out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }

    public Vector<Byte> getCommand() {
        return new Vector<>(command);
    }
}
