/*
 * Drives the card reader on serial port 2 through a single static port and a singleton. startSwipe
 * sets swiping and sends a READ_CARD command. The frame callback registered in getSerialPort2
 * calls the singleton's onFrame. onFrame passes only the first frame after each command to the
 * CardInterface on the main thread.
 */
package com.jalrevo.cloudsalebos.nksreadcard.tools;

import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.utils.SerialPortUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;

import java.io.IOException;

/**
 * NKS 串口读卡器：接在串口 2（/dev/ttyS2，9600）上。startSwipe 发读卡命令，读卡器回一行卡号，
 * 在主线程交给 CardInterface
 */
public class SerialPortCardUtil {

    /**
     * Shared by every caller. It stays null while the setting is off or when opening failed, and a
     * later getSerialPort2 call then tries again.
     */
    private static SerialPort serialPort2;
    private static SerialPortCardUtil serialPortUtil;
    private CardInterface cardInterface;
    // 已发读卡命令，等卡号
    private volatile boolean swiping;

    /**
     * 设置里开启 NKS 刷卡后第一次取时打开串口 2；未开启或打不开时为 null
     */
    public static synchronized SerialPort getSerialPort2() {
        if (serialPort2 == null && SpHelpUtils.getOpenNKSRushCard()) {
            // The callback looks up the singleton on each frame rather than holding a reference,
            // so frames reach whichever CardInterface was set most recently.
            serialPort2 = SerialPortUtils.open("/dev/ttyS2", "9600", frame -> getSerialPortUtil().onFrame(frame));
        }
        return serialPort2;
    }

    public static synchronized SerialPortCardUtil getSerialPortUtil() {
        if (serialPortUtil == null) {
            serialPortUtil = new SerialPortCardUtil();
        }
        return serialPortUtil;
    }

    public void setCardInterface(CardInterface cardInterface) {
        this.cardInterface = cardInterface;
    }

    /**
     * 向读卡器发命令
     */
    public void sendSerialPort(byte[] data) {
        // With no open port the command is dropped without notice; after startSwipe, swiping stays
        // true and no card number arrives.
        SerialPort port = getSerialPort2();
        if (port == null) {
            return;
        }
        // Write failures are only logged and the caller is not told.
        try {
            port.getOutputStream().write(data);
            port.getOutputStream().flush();
        } catch (IOException e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "", "SerialPortCardUtil-sendSerialPort");
        }
    }

    /**
     * 开始刷卡：读 sector 扇区 block 块的卡号
     */
    public void startSwipe(int sector, int block, String key) {
        // The flag is set before the write, so a reply that arrives immediately after sending is
        // not discarded.
        swiping = true;
        sendSerialPort(Cmd.readCard(sector, block, key));
    }

    private void onFrame(String frame) {
        // Frames that arrive when no read is pending, and any frames after the first reply, are
        // ignored.
        if (!swiping) {
            return;
        }
        swiping = false;
        // cardInterface is read on the main thread at delivery, so the listener set at that moment
        // receives the frame; if none is set, the frame is lost.
        UIUtils.runInMainThread(() -> {
            if (cardInterface != null) {
                cardInterface.number(frame);
            }
        });
    }

    /**
     * Receives the raw frame text as the card number.
     */
    public interface CardInterface {
        void number(String vaues);
    }
}
