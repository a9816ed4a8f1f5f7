/*
 * Builds the ASCII command lines sent to the card reader; each command is terminated with CR LF.
 */
package com.jalrevo.cloudsalebos.nksreadcard.tools;

import java.nio.charset.StandardCharsets;

/**
 * NKS 读卡器命令（一行文本一条命令）
 */
public class Cmd {

    /**
     * 卡已处理：读卡器鸣响并回到等待刷卡
     */
    public static final byte[] set_card = "SET_CARD\r\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * 读卡：读指定扇区、块的卡号，key 为扇区密码
     */
    public static byte[] readCard(int sector, int block, String key) {
        // For sector 1 and block 2 the command is READ_CARD,1,2, then key, then CR LF. The key is
        // inserted unchanged, so a comma or line break in it would shift the fields.
        return ("READ_CARD," + sector + "," + block + "," + key + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }
}
