// Stand-in for com.example.gbprinter.command.CpclCommand (the CPCL command builder of the gprinter
// SDK family, not served on Maven Central): only the members this project calls. A byte builder:
// each add* appends one CPCL command line, getCommand() returns the bytes.
package com.example.gbprinter.command;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class CpclCommand {

    public enum ALIGNMENT {
        LEFT, CENTER, RIGHT
    }

    public enum COMMAND {
        BARCODE
    }

    public enum CPCLBARCODETYPE {
        CODE128("128");
        final String value;

        CPCLBARCODETYPE(String value) {
            this.value = value;
        }
    }

    public enum TEXT_FONT {
        FONT_4(4), FONT_13(13);
        final int value;

        TEXT_FONT(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(String line) {
        byte[] bytes;
        try {
            bytes = line.getBytes("GB18030");
        } catch (UnsupportedEncodingException e) {
            bytes = line.getBytes();
        }
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public void addInitializePrinter(int height, int qty) {
        add("! 0 200 200 " + height + " " + qty + "\r\n");
    }

    public void addJustification(ALIGNMENT alignment) {
        add(alignment.name() + "\r\n");
    }

    public void addSetmag(int width, int height) {
        add("SETMAG " + width + " " + height + "\r\n");
    }

    public void addText(TEXT_FONT font, int x, int y, String text) {
        add("TEXT " + font.value + " 0 " + x + " " + y + " " + text + "\r\n");
    }

    /** EG 宽字节数 高 x y 十六进制点阵 */
    public void addEGraphics(int x, int y, int width, Bitmap bitmap) {
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        StringBuilder hex = new StringBuilder();
        for (byte b : EscCommand.toMonoRows(bitmap, width, height)) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        add("EG " + (width + 7) / 8 + " " + height + " " + x + " " + y + " " + hex + "\r\n");
    }

    public void addBarcodeText(int font, int offset) {
        add("BARCODE-TEXT " + font + " 0 " + offset + "\r\n");
    }

    public void addBarcode(COMMAND command, CPCLBARCODETYPE type, int height, int x, int y, String text) {
        add(command.name() + " " + type.value + " 1 1 " + height + " " + x + " " + y + " " + text + "\r\n");
    }

    public void addBQrcode(int x, int y, String text) {
        add("BARCODE QR " + x + " " + y + " M 2 U 6\r\nMA," + text + "\r\nENDQR\r\n");
    }

    public void addPrint() {
        add("PRINT\r\n");
    }

    public Vector<Byte> getCommand() {
        return new Vector<>(command);
    }
}
