/*
 * Represents one serial port on a dock and forwards its operations to native methods loaded from
 * the eptand_jni library. An object is built inside the package with package, dock and port names
 * and starts closed. open must succeed first; every other operation checks isOpen and returns a
 * failure value without calling native code while the port is closed. All public methods are
 * synchronized on the instance, so the open flag and the native calls are serialized per port.
 * Status codes from the native side are returned unchanged.
 */
package com.landicorp.android.eptapi.dock;

import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.IntegerBuffer;
import com.landicorp.android.eptapi.utils.Precondition;

/** 代表一个扩展坞串口。
 */
public class DockPort {
    /** 操作成功 */
    public static final int ERROR_NONE = 0;
    /** 参数错误 */
    public static final int ERROR_PARAM = 139;
    /** 扩展坞设备不可用 */
    public static final int ERROR_DEVICE_DISABLE = 141;
    /** 操作超时 */
    public static final int ERROR_TIMEOUT = 138;
    /** 设备已被打开 */
    public static final int ERROR_DEVICE_USED = 137;

    static final Logger logger = Logger.getLogger(DockPort.class);
    /** 操作失败 */
    public static final int ERROR_FAIL = 1;
    /** 初始化失败 */
    public static final int ERROR_INIT = 176;
    /** 连接失败 */
    public static final int ERROR_COMM = 177;
    /** 扩展坞设备服务不存在 */
    public static final int ERROR_SERVER_NOT_EXIST = 165;
    /** 扩展坞设备状态错误 */
    public static final int ERROR_STATUS_ERROR = 167;
    /** 数据位7位 */
    public static final int DBS_7 = 7;
    /** 数据位8位 */
    public static final int DBS_8 = 8;
    /** 偶校验 */
    public static final int PAR_EVEN = 69;
    /** 无校验 */
    public static final int PAR_NONE = 78;
    /** 奇校验 */
    public static final int PAR_ODD = 79;
    /** 波特率为1200 bps */
    public static final int BPS_1200 = 1;
    /** 波特率为2400 bps */
    public static final int BPS_2400 = 2;
    /** 波特率为4800 bps */
    public static final int BPS_4800 = 3;
    /** 波特率为9600 bps */
    public static final int BPS_9600 = 4;
    /** 波特率为19200 bps */
    public static final int BPS_19200 = 7;
    /** 波特率为57600 bps */
    public static final int BPS_57600 = 8;
    /** 波特率为115200 bps */
    public static final int BPS_115200 = 9;
    /** 波特率为38400 bps */
    public static final int BPS_38400 = 10;

    static {
        // Runs once, when the class is first initialized, so the native methods are bound before
        // any instance can call them; if the library cannot be found, loading throws
        // UnsatisfiedLinkError.
        System.loadLibrary("eptand_jni");
    }

    /**
     * 打开扩展坞串口
     * 
     * @param bps
     *            波特率
     * @param dbs
     *            数据位
     * @param par
     *            校验位
     * @return 错误码，0-成功，有错误码表示操作失败
     */
    public synchronized int open(int bps, int dbs, int par) {
        // Reopening an open port closes it first, so new settings go through a fresh native open;
        // the close status is not looked at, and the open is attempted regardless.
        if (isOpen)
            close();
        int ret = nativePortOpen(dockerName, portName, bps, dbs, par);
        // The port counts as open only when the native open returns ERROR_NONE; any other code,
        // for example ERROR_DEVICE_USED (137), leaves it closed.
        isOpen = (ret == ERROR_NONE);
        return ret;
    }

    /**
     * 关闭已打开的扩展坞串口
     * 
     * @return 错误码，0-成功，有错误码表示操作失败
     */
    public synchronized int close() {
        // Closing a port that is not open does nothing and reports success.
        if (!isOpen)
            return ERROR_NONE;
        int ret = nativePortClose();
        // If the native close fails, the flag stays true, so the port is still treated as open and
        // close can be called again.
        isOpen = !(ret == ERROR_NONE);
        return ret;
    }

    /**
     * 更新扩展坞串口配置
     * 
     * @param bps
     *            波特率
     * @param dbs
     *            数据位
     * @param par
     *            校验位
     * @return 错误码，0-成功，有错误码表示操作失败
     */
    public synchronized int updateConfig(int bps, int dbs, int par) {
        // Settings can only be changed on an open port; when closed, this returns ERROR_FAIL (1).
        if (!isOpen)
            return ERROR_FAIL;
        return nativePortUpdateConfig(bps, dbs, par);
    }

    /**
     * 写数据到扩展坞串口
     * 
     * @param data
     *            写入串口的数据
     * @param timeOut
     *            超时时间，操作阻塞的最长时间，单位/毫秒
     * @return 错误码，0-成功，有错误码表示操作失败
     */
    public synchronized int write(byte[] data, int timeOut) {
        // Arguments are validated before the open state is checked, so bad input is rejected even
        // on a closed port.
        Precondition.checkNotNull(data);
        Precondition.checkArgument(timeOut >= 0, "timeout can't be negative!");

        if (!isOpen)
            return ERROR_FAIL;
        return nativePortWrite(data, timeOut);
    }

    /**
     * 从扩展坞串口读取数据
     * 
     * @param expectedLen
     *            要求读取的数据长度
     * @param data
     *            输出，存放读取的数据
     * @param timeOut
     *            超时时间，操作阻塞的最长时间，单位/毫秒
     * @return 错误码，">0"-成功，"<=0"- 失败
     */
    public synchronized int read(int expectedLen, BytesBuffer data,
            int timeOut) {
        Precondition.checkNotNull(data);
        Precondition.checkArgument(expectedLen >= 0,
                "expectedLen can't be negative!");
        Precondition.checkArgument(timeOut >= 0, "timeout can't be negative!");
        // Returns -ERROR_FAIL, which is -1, because this method's contract treats values of 0 or
        // less as failure; write, by contrast, returns plus 1 when closed.
        if (!isOpen)
            return -ERROR_FAIL;
        return nativePortRead(expectedLen, data, timeOut);
    }

    /**
     * 判断扩展坞串口接收缓冲区是否为空
     * 
     * @return true-扩展坞串口接收缓冲区为空，false-不为空
     */
    public synchronized boolean isBufferEmpty() {
        // A closed port is reported as having an empty buffer.
        if (!isOpen)
            return true;
        // The native call stores the number of buffered nodes here.
        IntegerBuffer nodeCount = new IntegerBuffer();
        // Reports empty only when the native call succeeds and the count is 0; a failed native
        // call yields false, the same as a non-empty buffer.
        return (nativePortIsBufferEmpty(nodeCount) == ERROR_NONE
                && nodeCount.getData() == 0);
    }

    /**
     * 清空扩展坞串口接收缓冲区
     * 
     * @return 错误码，0-成功，有错误码表示操作失败
     */
    public synchronized int clearBuffer() {
        if (!isOpen)
            return ERROR_FAIL;
        return nativePortClearBuffer();
    }

    /** DockPort的设备名称。*/
    private final String portName;
    /**
     * DockPort所属的Docker名称。
     */
    private final String dockerName;
    
    private final String packageName;

    /**
     * DockPort设备操作的句柄。
     */
    private int devHandle;
    /**
     * Changed only by open and close, and read by every other public method to decide whether to
     * call native code.
     */
    private boolean isOpen;

    /**
     * Package-private, so only code in this package can create ports; the open flag starts false.
     */
    DockPort(String packageName, String dockerName, String portName) {
        this.packageName = packageName;
        this.dockerName = dockerName;
        this.portName = portName;
    }  
    
    /**
     * @hide 
     * 扩展坞串口传输控制命令。
     * 
     * @param requestType
     *            要发送的命令类型
     * @param request
     *            要发送的命令
     * @param value
     *            要发送值的低16位数
     * @param index
     *            要发送值的高16位数
     * @param data
     *            要传输的数据内容
     * @param dataLength
     *            要传输的数据长度
     * @param responseData
     *            响应数据，存放读出的数据
     * @return 错误码，"<0"-失败，">0"-返回传输的数据长度
     */
    public synchronized int controlTransfer(int requestType, int request,
             int value,  int index, byte[] data, int dataLength,
             IntegerBuffer responseData) {
        // Returns -1 when closed, matching the contract that negative values mean failure and
        // positive values are a transfer length.
        if (!isOpen)
            return -ERROR_FAIL;
        return nativeControlTransfer(requestType, request, value, index, data,
                dataLength, responseData);
    }

    /**
     * @hide
     * 从扩展坞串口批量读取数据
     * 
     * @param expectedLen
     *            要求读取的数据长度
     * @param data
     *            输出，存放读取的数据
     * @param timeOut
     *            超时时间，操作阻塞的最长时间，单位/毫秒
     * @return 错误码，0-成功，有错误码表示操作失败
     */
    public synchronized int readBulk(int expectedLen, BytesBuffer data,
            int timeOut) {
        Precondition.checkNotNull(data);
        Precondition.checkArgument(expectedLen >= 0,
                "expectedLen can't be negative!");
        Precondition.checkArgument(timeOut >= 0, "timeout can't be negative!");
        // Unlike read, this returns plus ERROR_FAIL (1) when closed, in line with its own contract
        // where 0 means success.
        if (!isOpen)
            return ERROR_FAIL;
        return nativePortReadBulk(expectedLen, data, timeOut);
    }  

    /**
     * Only the native open receives the dock and port names; none of the later native calls takes
     * a port identifier as an argument.
     */
    private native int nativePortOpen(String dockerName, String portName,
            int bps, int dbs, int par);

    private native int nativePortClose();

    private native int nativePortUpdateConfig(int bps, int dbs, int par);

    private native int nativePortWrite(byte[] data, int timeOut);

    private native int nativePortRead(int expectedLen, BytesBuffer data,
            int timeOut);

    private native int nativePortIsBufferEmpty(IntegerBuffer nodeCount);

    private native int nativePortClearBuffer();

    private native int nativeControlTransfer(int requestType, int request,
            int value,int index, byte[] data, int dataLength,
            IntegerBuffer responseData);

    private native int nativePortReadBulk(int responseLen, BytesBuffer data,
            int timeOut);
}
