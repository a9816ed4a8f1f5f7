// Stand-in for com.example.gbprinter.command.LabelCommand (the TSPL label command builder of the
// gprinter SDK family, not served on Maven Central): only the members this project calls. A byte
// builder: each add* appends one TSPL command line, getCommand() returns the bytes.
package com.example.gbprinter.command;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class LabelCommand {

    /** 钱箱引脚（ESC p 的 m） */
    public enum FOOT {
        F2(0), F5(1);
        final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);
        final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0), MIRROR(1);
        final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON("ON"), OFF("OFF");
        final String value;

        RESPONSE_MODE(String value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY4(4);
        final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90);
        final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2);
        final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0);
        final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    private void add(String line) {
        try {
            add(line.getBytes("GB18030"));
        } catch (UnsupportedEncodingException e) {
            add(line.getBytes());
        }
    }

    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm\r\n");
    }

    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm\r\n");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value + "\r\n");
    }

    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        add("SET RESPONSE " + mode.value + "\r\n");
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y + "\r\n");
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value + "\r\n");
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + (enable == EscCommand.ENABLE.ON ? "ON" : "OFF") + "\r\n");
    }

    public void addCls() {
        add("CLS\r\n");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScale.value + "," + yScale.value + ",\"" + text + "\"\r\n");
    }

    /** BITMAP x,y,宽字节数,高,模式,点阵 */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        add("BITMAP " + x + "," + y + "," + (width + 7) / 8 + "," + height + "," + mode.value + ",");
        add(invert(EscCommand.toMonoRows(bitmap, width, height)));
        add("\r\n");
    }

    /** 按宽度缩放后整幅打印 */
    public void addZLibNoTrembleBitmapheight(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, width, bitmap);
    }

    // TSPL 位图里 0 为黑点
    private static byte[] invert(byte[] rows) {
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (byte) ~rows[i];
        }
        return rows;
    }

    public void addDMATRIX(int x, int y, int width, int height, ROTATION rotation, String content) {
        add("DMATRIX " + x + "," + y + "," + width + "," + height + ",R" + rotation.value + ",\"" + content + "\"\r\n");
    }

    public void addDMATRIX(int x, int y, int width, int height, String content) {
        add("DMATRIX " + x + "," + y + "," + width + "," + height + ",\"" + content + "\"\r\n");
    }

    public void addDMATRIX(int x, int y, int width, int height, int moduleSize, String content) {
        add("DMATRIX " + x + "," + y + "," + width + "," + height + ",x" + moduleSize + ",\"" + content + "\"\r\n");
    }

    public void addDMATRIX(int x, int y, int width, int height, int escape, int moduleSize, String content) {
        add("DMATRIX " + x + "," + y + "," + width + "," + height + ",c" + escape + ",x" + moduleSize + ",\"" + content + "\"\r\n");
    }

    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies + "\r\n");
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval + "\r\n");
    }

    public Vector<Byte> getCommand() {
        return new Vector<>(command);
    }
}
