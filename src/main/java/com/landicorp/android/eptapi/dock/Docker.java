/*
 * Wraps a native dock library behind a Java API. Synchronous queries (status, version, supported
 * devices, VSP config) pass the instance's dockerName to static native functions. They fill a
 * caller-supplied buffer or list only when the native code returns ERROR_NONE, and then hand back
 * the raw result code. Asynchronous operations (update, apply config, get config, file import or
 * export) only check their arguments and pass a listener to native code. Each listener type turns
 * a result code given to its protected onEvent into onSuccess or onError, posted to the main
 * thread by default. Config maps enum constants to the dock's key strings, and Query joins such
 * keys with '|' into the single string that getConfig sends.
 */
package com.landicorp.android.eptapi.dock;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.IntegerBuffer;
import com.landicorp.android.eptapi.utils.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连接设备的外拓坞
 */
public abstract class Docker {
    static {
        // Runs once when the class is initialised; every native method below needs this library
        // loaded.
        System.loadLibrary("eptand_jni");
    }

    /**
     * 操作成功
     */
    public static final int ERROR_NONE = 0;
    /**
     * 操作失败
     */
    public static final int ERROR_FAIL = 1;
    /**
     * JNI不兼容或不匹配（引用的动态库异常）
     */
    public static final int ERROR_UNSUPPORTED_VERSION = 37;
    /**
     * 不支持的功能
     */
    public static final int ERROR_FUNCTION_LIMITED = 38;
    /**
     * 外拓坞已经被打开
     */
    public static final int ERROR_DEVICE_USED = 137;

    /**
     * 外拓坞操作超时
     */
    public static final int ERROR_TIMEOUT = 138;
    /**
     * 参数不合法
     */
    public static final int ERROR_PARAM = 139;
    /**
     * 配置的外拓坞被禁用
     */
    public static final int ERROR_DEVICE_DISABLE = 141;
    /**
     * 对Dock侧通讯失败
     */
    public static final int ERROR_COMM_ERROR = 166;
    /**
     * 外拓坞状态错误
     */
    public static final int ERROR_STATUS_ERROR = 167;
    /**
     * 配对成功，连接失败
     */
    public static final int ERROR_PAIR_SUCC_CONNECT_FAIL = 168;

    /**
     * 服务器不存在
     */
    public static final int ERROR_SERVER_NOT_EXIST = 165;
    /**
     * 应用配置成功，连接失败
     */
    public static final int ERROR_APPLY_CONFIG_SUCC_CONNECT_FAIL = 170;

    /**
     * 当前组网状态未连接
     */
    public static final int STATUS_CHANNEL_NOT_OPENED = 161;
    /**
     * 当前未配对
     */
    public static final int STATUS_UNPAIRED = 162;
    /**
     * 当前已配对
     */
    public static final int STATUS_PAIRED = 163;
    /**
     * 当前连接组网通道已连接
     */
    public static final int STATUS_CHANNEL_CONNECTED = 164;

    public static final String BASECOM0 = "BASECOM0";
    public static final String BASEUSBCOM1 = "BASEUSBCOM1";
    public static final String BASEUSBD = "BASEUSBD";

    public static final String BASEUSBCOM2 = "BASEUSBCOM2";

    /**
     * The number in parentheses, not the ordinal, is what getVersion sends to native code, so
     * reordering constants changes nothing but editing those numbers changes the request.
     */
    public enum VersionType {
        CTRL(1), // 主控版本
        BOOT(2); // 启动版本

        private final int typeValue;

        VersionType(int value) {
            typeValue = value;
        }

        public int typeValue() {
            return typeValue;
        }
    }

    /**
     * Likewise, typeValue 1 to 8 is what nativeDockerGetVersion receives as its moduleType
     * argument.
     */
    public enum ModuleType {
        ALL(1),
        DEVICE_TYPE(2),
        VERSION_INFO(3),
        TIME(4),
        HARDWARE_CONFIG(5),
        POS_VERSION_INFO(6),
        DOCK_VERSION_INFO(7),
        POS_CONFIG_VERSION(8);

        private final int typeValue;

        ModuleType(int value) {
            typeValue = value;
        }

        public int typeValue() {
            return typeValue;
        }
    }

    private static final Logger logger = Logger.getLogger(Docker.class);

    private static final int INVALID_HANDLE = -1;

    final static String DOCKER_BT = "BT";//蓝牙的外拓坞
    final static String DOCKER_WIFI = "WIFI";//wifi的外拓坞
    public static final String CHANNEL_BT = "BT_CHANNEL";
    public static final String CHANNEL_USB = "USB_CHANNEL";
    public static final String CHANNEL_WIFI = "WIFI_CHANNEL";

    public static final String DEVICE_ETH = "ETH";
    /**
     * Alias of DEVICE_ETH with the same value "ETH", so either name compares equal to a reported
     * device type.
     */
    public static final String ETH = DEVICE_ETH;
    public static final String DEVICE_USBDEVICE = "USBDEVICE";
    public static final String DEVICE_USBHOST1 = "USBHOST1";
    public static final String DEVICE_USBHOST2 = "USBHOST2";

    public static final String DEVICE_RS232 = "RS232";


    /**
     * Item names for getVspConfig; of these only CONFIG_VSP_PAR comes back as decoded text, and
     * every other item comes back as a hex string.
     */
    public static final String CONFIG_VSP_DBS = "VSP_DBS";
    public static final String CONFIG_VSP_SPS = "VSP_SPS";
    public static final String CONFIG_VSP_PAR = "VSP_PAR";
    public static final String CONFIG_VSP_BPS = "VSP_BPS";
    public static final String CONFIG_VSP_PID = "VSP_PID";
    public static final String CONFIG_VSP_VID = "VSP_VID";

    /**
     * Operation codes are grouped by base offset. The VSP codes run from 256 (open) to 262 (update
     * config). The Ethernet codes start at 512; after 513 the next is 516, because offsets 2 and 3
     * have no constant.
     */
    private static final int DOCKER_VSP_OFFSET = 256;
    private static final int DOCKER_ETH_OFFSET = 512;
    //获取外拓坞状态，连接模式下表示是否已经成功建立通道，配对模式下表示是否已经完成配对。
    private static final int DOCKER_GET_DOCKER_STATUS = 2;
    //获取当前连接的所有有效的外拓坞
    private static final int DOCKER_GET_ALL_DOCKER_INFOS = 1;

    static final int DOCKER_VSP_OPEN = DOCKER_VSP_OFFSET + 0;
    static final int DOCKER_VSP_CLOSE = DOCKER_VSP_OFFSET + 1;
    static final int DOCKER_VSP_WRITE = DOCKER_VSP_OFFSET + 2;
    static final int DOCKER_VSP_READ = DOCKER_VSP_OFFSET + 3;
    static final int DOCKER_VSP_IS_BUFFER_EMPTY = DOCKER_VSP_OFFSET + 4;
    static final int DOCKER_VSP_CLEAR_BUFFER = DOCKER_VSP_OFFSET + 5;
    static final int DOCKER_VSP_UPDATE_CONFIG = DOCKER_VSP_OFFSET + 6;

    static final int DOCKER_ETH_OPEN = DOCKER_ETH_OFFSET + 0;
    static final int DOCKER_ETH_CLOSE = DOCKER_ETH_OFFSET + 1;
    static final int DOCKER_ETH_SET_NETWORK_INFO = DOCKER_ETH_OFFSET + 4;
    static final int DOCKER_ETH_GET_NETWORK_INFO = DOCKER_ETH_OFFSET + 5;
    static final int DOCKER_ETH_GET_CONFIG = DOCKER_ETH_OFFSET + 6;
    static final int DOCKER_ETH_SET_CONFIG = DOCKER_ETH_OFFSET + 7;
    static final int DOCKER_ETH_APPLY_CONFIG = DOCKER_ETH_OFFSET + 8;

    protected int devHandle = INVALID_HANDLE;

    protected String packageName;
    //静态预定义的外拓坞类型
    protected String dockerName;

    /**
     * Package-private on an abstract class, so only subclasses in this package can create a
     * Docker; dockerName is the key every static native query receives.
     */
    Docker(String packageName, String dockerName) {
        this.packageName = packageName;
        this.dockerName = dockerName;
    }

    /**
     * Open and close are instance natives for subclasses, whereas the query natives below are
     * static and take dockerName explicitly instead of reading instance state.
     */
    protected native int nativeDockerOpen(String dockerName);

    protected native int nativeDockerClose();

    private static native int nativeDockerGetStatus(String dockerName, IntegerBuffer status);

    /**
     * 同步获取Dock当前状态
     *
     * @param status 获取的Dock状态
     *               <ul>
     *               <li>外拓坞模式下表示是否已经建立连接</li>
     *               <li>配对模式下表示是否已经配对成功</li>
     *               </ul>
     * @return 参考 “返回错误码”
     */
    public int getDockStatus(IntegerBuffer status) {
        // The status comes back through this buffer; the return value carries only the error code.
        Precondition.checkNotNull(status);
        return nativeDockerGetStatus(dockerName, status);
    }

    /**
     * 同步获取Dock的版本信息
     *
     * @param type       版本类型
     * @param moduleType 有效信息
     * @param versionStr 获取到的版本信息
     * @return 参考 “返回错误码”
     */
    public int getVersion(VersionType type, ModuleType moduleType, StringBuffer versionStr) {
        Precondition.checkNotNull(type);
        Precondition.checkNotNull(moduleType);
        Precondition.checkNotNull(versionStr);
        // A fresh buffer per call, so no output from an earlier call can appear in this result.
        BytesBuffer outputData = new BytesBuffer();
        int ret = nativeDockerGetVersion(dockerName, type.typeValue(), moduleType.typeValue(), outputData);
        // On any code other than ERROR_NONE, versionStr is left untouched, so a caller reusing the
        // buffer must check the return value before reading it.
        if (ret == ERROR_NONE) {
            // Clearing is needed because the StringBuffer belongs to the caller and may hold
            // earlier text. trim then strips leading and trailing characters up to and including
            // space, which covers NUL padding too.
            versionStr.setLength(0);
            versionStr.append(BytesUtil.fromBytes(outputData.getData()).trim());
        }
        return ret;
    }

    /**
     * Immutable triple. When parseDevices builds it from a partial record, the channel and name
     * are empty strings rather than null.
     */
    public static class SupportedDevice {
        private final String deviceType;
        private final String deviceChannel;
        private final String deviceName;

        public SupportedDevice(String deviceType, String deviceChannel, String deviceName) {
            this.deviceType = deviceType;
            this.deviceChannel = deviceChannel;
            this.deviceName = deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceChannel() {
            return deviceChannel;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }

    /**
     * 同步获取Dock支持的外设类型只返回设备类型的list
     *
     * @param deviceList 获取到的外设类型的列表
     * @return 参考 “返回错误码”
     */
    public int getHardwareSupportDevices(List<String> deviceList) {
        Precondition.checkNotNull(deviceList);
        BytesBuffer outputData = new BytesBuffer();
        // This method and getDockSupportDevices call the same native function and parser; this one
        // keeps only the type field.
        int ret = nativeDockerGetHardwareSupportDevices(dockerName, outputData);
        if (ret == ERROR_NONE) {
            // Parses into a temporary list so that only type strings are appended. Existing
            // entries in deviceList are not cleared, so repeated calls with one list add
            // duplicates.
            List<SupportedDevice> deviceList2 = new ArrayList<SupportedDevice>();
            parseDevices(outputData, deviceList2);
            for (SupportedDevice s : deviceList2) {
                deviceList.add(s.deviceType);
            }
        }
        return ret;
    }

    /**
     * 同步获取Dock支持的外设类型，返回设备类型、通道、和名字的list
     *
     * @param deviceList 获取到的外设类型的列表
     * @return 参考 “返回错误码”
     */
    public int getDockSupportDevices(List<SupportedDevice> deviceList) {
        Precondition.checkNotNull(deviceList);
        BytesBuffer outputData = new BytesBuffer();
        // Appends to deviceList without clearing it; a reused list keeps its old entries.
        int ret = nativeDockerGetHardwareSupportDevices(dockerName, outputData);
        if (ret == ERROR_NONE) {
            parseDevices(outputData, deviceList);
        }
        return ret;
    }

    private static native int nativeDockerGetHardwareSupportDevices(String dockerName, BytesBuffer outputVersion);

    private static native int nativeDockerGetVersion(String dockerName, int versionType, int moduleType, BytesBuffer out);

    /**
     * The decoded text is split into records on '#' and each record into fields on ','. For
     * example, "USBHOST1,USB_CHANNEL,Printer#RS232" yields (USBHOST1, USB_CHANNEL, Printer) and
     * (RS232, "", ""). Fields beyond the third are ignored, and each field is trimmed.
     */
    private static void parseDevices(BytesBuffer outputData, List<SupportedDevice> deviceList) {
        if (deviceList == null)
            return;
        String config = BytesUtil.fromBytes(outputData.getData()).trim();
        // If the decoded text is empty, split returns one empty string, which becomes a single
        // SupportedDevice with all three fields empty.
        String[] types = config.split("#");
        for (String type : types) {
            // String.split drops trailing empty fields, so "ETH,," gives one field; a record made
            // only of commas gives zero fields and is skipped below.
            String[] items = type.split(",");
            if (items.length == 0)
                continue;
            if (items.length == 1) {//只有设备类型，不包含通道和名字
                deviceList.add(new SupportedDevice(items[0].trim(), "", ""));
            } else if (items.length == 2) {
                deviceList.add(new SupportedDevice(items[0].trim(), items[1].trim(), ""));
            } else if (items.length >= 3) {
                deviceList.add(new SupportedDevice(items[0].trim(), items[1].trim(), items[2].trim()));
            }
        }
    }


    /**
     * 同步获取当前VSP配置。<br/>
     * 注意：除VSP_PAR外，获取到的配置为16进制字符串
     *
     * @param deviceType 设备接口名称
     * @param itemType   配置名称
     * @param value      获取到的配置
     * @return 参考 “返回错误码”
     */
    public int getVspConfig(String deviceType, String itemType, StringBuffer value) {
        Precondition.checkNotNull(deviceType);
        Precondition.checkNotNull(itemType);
        Precondition.checkNotNull(value);
        BytesBuffer outBytesBuffer = new BytesBuffer();
        int ret = nativeDockerGetVspConfig(dockerName, deviceType, itemType, outBytesBuffer);
        if (ret == ERROR_NONE) {
            value.setLength(0);
            // contentEquals is exact and case-sensitive, so only "VSP_PAR" is decoded as text; any
            // other item, including "vsp_par", is returned as a hex string of the raw bytes.
            if (itemType.contentEquals(CONFIG_VSP_PAR)) {
                value.append(BytesUtil.fromBytes(outBytesBuffer.getData()).trim());
            } else {
                value.append(BytesUtil.bytes2HexString(outBytesBuffer.getData()));
            }
        }
        return ret;
    }

    private static native int nativeDockerGetVspConfig(String dockerName, String deviceType, String itemType, BytesBuffer outputData);

    /**
     * 异步发起外拓坞升级
     *
     * @param listener 执行升级结果的回调接口
     * @return 参考 “返回错误码”
     */
    public int updateDock(OnUpdateDockListener listener) {
        // Only the listener is checked. The return code reflects the call itself, and the update
        // outcome arrives later through the listener's onEvent.
        Precondition.checkNotNull(listener);
        return nativeDockerUpdateDock(listener);
    }

    private native int nativeDockerUpdateDock(OnUpdateDockListener listener);

    /**
     * 设置某项配置
     *
     * @param config 配置项
     * @param value  配置值
     * @return <ul>
     *         <li>{@link Docker#ERROR_NONE}: 操作成功</li>
     *         <li>{@link Docker#ERROR_DEVICE_DISABLE}: 配置的外拓坞被禁用</li>
     *         <li>{@link Docker#ERROR_COMM_ERROR}: 对Dock侧通讯失败</li>
     *         <li>{@link Docker#ERROR_TIMEOUT}: 设置的值未在Dock中生效</li>
     *         <li>{@link Docker#ERROR_PARAM}: 参数不合法</li>
     *         </ul>
     */
    public int setConfig(Config config, String value) {
        Precondition.checkNotNull(config);
        // Sends the enum's dock key string, not its constant name; for example, WAN_IP sends
        // "wanIp". The value is passed on as given, with no null check.
        return nativeDockerSetConfig(config.value, value);
    }

    /**
     * 设置某项配置
     *
     * @param key   配置key
     * @param value 配置值
     * @return <ul>
     *         <li>{@link Docker#ERROR_NONE}: 操作成功</li>
     *         <li>{@link Docker#ERROR_DEVICE_DISABLE}: 配置的外拓坞被禁用</li>
     *         <li>{@link Docker#ERROR_COMM_ERROR}: 对Dock侧通讯失败</li>
     *         <li>{@link Docker#ERROR_TIMEOUT}: 设置的值未在Dock中生效</li>
     *         <li>{@link Docker#ERROR_PARAM}: 参数不合法</li>
     *         </ul>
     */
    public int setConfig(String key, String value) {
        // Raw-key form for keys outside Config; the key reaches native code unchanged, with no
        // case normalisation.
        return nativeDockerSetConfig(key, value);
    }

    private native int nativeDockerSetConfig(String key, String value);

    /**
     * 异步应用配置
     *
     * @return <ul>
     *         <li>{@link Docker#ERROR_NONE}: 操作成功，配置生效</li>
     *         <li>{@link Docker#ERROR_COMM_ERROR}: 对Dock侧通讯失败</li>
     *         <li>{@link Docker#ERROR_PARAM}: 参数不合法</li>
     *         <li>{@link Docker#ERROR_APPLY_CONFIG_SUCC_CONNECT_FAIL}: 应用配置成功，连接失败</li>
     *         </ul>
     */
    public int applyConfig(OnApplyConfigListener listener) {
        Precondition.checkNotNull(listener);
        return nativeDockerApplyConfig(listener);
    }

    private native int nativeDockerApplyConfig(final OnApplyConfigListener listener);


    /**
     * 异步查询配置
     *
     * @param query    查询内容
     * @param listener 查询结果的回调
     * @return <ul>
     *         <li>{@link Docker#ERROR_NONE}: 操作成功</li>
     *         <li>{@link Docker#ERROR_COMM_ERROR}: 对Dock侧通讯失败</li>
     *         <li>{@link Docker#ERROR_PARAM}: 参数不合法</li>
     *         </ul>
     */
    public int getConfig(Query query, OnGetConfigListener listener) {
        Precondition.checkNotNull(query);
        Precondition.checkNotNull(listener);
        // The query is flattened to a '|'-separated string; for example, Query.of(Config.WAN_IP,
        // Config.LAN_IP) becomes "wanIp|lanIp".
        return nativeDockerGetConfig(query.toString(), listener);
    }

    private native int nativeDockerGetConfig(String configs, OnGetConfigListener listener);

    /**
     * 异步通过文件设置Dock配置
     *
     * @param file     配置文件
     * @param listener 设置结果的回调
     * @return 参考 “返回错误码”
     */
    public int setConfigsWithFile(String file, OnConfigWithFileListener listener) {
        // Only the listener is checked; the file path is passed to native code as given.
        Precondition.checkNotNull(listener);
        return nativeDockerSetConfigsWithFile(file, listener);
    }

    /**
     * 异步读取Dock配置并写入文件
     *
     * @param file     配置文件
     * @param listener 收到配置并写入文件的回调
     * @return 参考 “返回错误码”
     */
    public int getConfigsWithFile(String file, OnConfigWithFileListener listener) {
        Precondition.checkNotNull(listener);
        return nativeDockerGetConfigsWithFile(file, listener);
    }

    private native int nativeDockerSetConfigsWithFile(String file, OnConfigWithFileListener listener);

    private native int nativeDockerGetConfigsWithFile(String file, OnConfigWithFileListener listener);

    //============================== listener ============================================
    private static class BaseListener {

        /**
         * 成功
         */
        public static final int ERROR_NONE = 0;

        /**
         * Defaults to true, so callbacks run on the main thread unless a subclass calls
         * setRunOnUiThread(false).
         */
        private boolean runOnUiThread = true;

        protected void setRunOnUiThread(boolean val) {
            runOnUiThread = val;
        }

        /**
         * When runOnUiThread is true, the runnable is queued on the main looper and runs later.
         * When false, it runs synchronously on whatever thread called onEvent, so the user
         * callback may then run off the UI thread. A null runnable is ignored.
         */
        protected void invokeCallback(Runnable r) {
            if (r != null) {
                if (runOnUiThread) {
                    uiHandler.post(r);
                } else {
                    r.run();
                }
            }
        }

        /**
         * Built from Looper.getMainLooper() rather than the current thread's looper, so a listener
         * can be constructed on any thread, even one without a looper, and still post to the main
         * thread.
         */
        private final Handler uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 监听Dock侧配置应用回调
     */
    public abstract static class OnApplyConfigListener extends BaseListener {

        /**
         * 通讯错误
         */
        public static final int ERROR_COMM_ERROR = Docker.ERROR_COMM_ERROR;

        /**
         * 应用配置成功，连接失败
         */
        public static final int ERROR_APPLY_CONFIG_SUCC_CONNECT_FAIL = Docker.ERROR_APPLY_CONFIG_SUCC_CONNECT_FAIL;

        /**
         * 参数不合法
         */
        public static final int ERROR_PARAM = Docker.ERROR_PARAM;


        /**
         * 成功时调用
         */
        public abstract void onSuccess();

        /**
         * 失败时调用
         *
         * @param error 错误码
         */
        public abstract void onError(int error);


        /**
         * Copies the code into a final local so the anonymous Runnable can capture it. 0
         * (ERROR_NONE) goes to onSuccess; every other value goes to onError, including codes not
         * listed above.
         */
        protected final void onEvent(int error) {
            final int error2 = error;
            this.invokeCallback(new Runnable() {
                @Override
                public void run() {
                    if (error2 == BaseListener.ERROR_NONE) {
                        OnApplyConfigListener.this.onSuccess();
                    } else {
                        OnApplyConfigListener.this.onError(error2);
                    }
                }
            });
        }
    }

    /**
     * 查询Dock配置回调
     */
    public abstract static class OnGetConfigListener extends BaseListener {

        /**
         * 通讯错误
         */
        public static final int ERROR_COMM_ERROR = Docker.ERROR_COMM_ERROR;


        /**
         * 参数不合法
         */
        public static final int ERROR_PARAM = Docker.ERROR_PARAM;


        /**
         * 成功时调用
         */
        public abstract void onSuccess(Map<String, String> configs);

        /**
         * 失败时调用
         *
         * @param error 错误码
         */
        public abstract void onError(int error);


        protected final void onEvent(final int error, final byte[] bytes) {
            // The map is created up front so onSuccess never receives null; it stays empty when
            // error is nonzero or bytes is null. Parsing happens on the calling thread before
            // posting, so only the finished map is handed to the callback.
            final Map<String, String> configs = new HashMap<String, String>();
            if (error == ERROR_NONE && bytes != null) {
                parseConfigs(bytes, configs);
            }
            this.invokeCallback(new Runnable() {
                @Override
                public void run() {
                    if (error == BaseListener.ERROR_NONE) {
                        OnGetConfigListener.this.onSuccess(configs);
                    } else {
                        OnGetConfigListener.this.onError(error);
                    }
                }
            });
        }

        // 格式：4字节BCD条目数，每条为2字节BCD键长+键+2字节BCD值长+值
        private static void parseConfigs(byte[] config, Map<String, String> configsMap) {
            // Fewer than 4 bytes cannot hold the entry-count field, so the map is left empty.
            if (config == null || configsMap == null || config.length < 4) {
                return;
            }
            int count = BytesUtil.bcd2Int(Arrays.copyOfRange(config, 0, 4));
            int i = 0;
            int begin = 4;
            // Stops after count entries or when the cursor reaches the end of the array, whichever
            // comes first.
            while (i < count && begin < config.length) {
                int len;
                // The cursor walks each entry in four steps. For an entry at offset 4 with key
                // length 3 and value length 5, begin moves 4→6 (key length read from bytes 4..6),
                // 6→9 (key), 9→11 (value length) and 11→16 (value). The next entry then starts at
                // 16.
                int end = begin;
                begin = end + 2;
                len = BytesUtil.bcd2Int(Arrays.copyOfRange(config, end, begin));
                end = begin;
                begin += len;
                byte[] key = Arrays.copyOfRange(config, end, begin);
                end = begin;
                begin += 2;
                len = BytesUtil.bcd2Int(Arrays.copyOfRange(config, end, begin));
                end = begin;
                begin += len;
                byte[] value = Arrays.copyOfRange(config, end, begin);
                // HashMap.put replaces an existing value, so if the dock repeats a key the last
                // occurrence wins.
                configsMap.put(BytesUtil.fromBytes(key), BytesUtil.fromBytes(value));
                i++;
            }
        }
    }

    /**
     * Dock升级结果回调
     */
    public abstract static class OnUpdateDockListener extends BaseListener {

        /**
         * Dock无法连接上wifi
         */
        public static final int ERROR_CONNECT_DOCK_WIFI_FAIL = 112;
        /**
         * 固件无效
         */
        public static final int ERROR_INVALID_FIRMWARE = 113;
        /**
         * Dock版本和升级包版本比较失败
         */
        public static final int ERROR_VERSION_COMPARE = 114;
        /**
         * Dock取得参数与升级包比较失败
         */
        public static final int ERROR_PARAM_COMPARE = 115;
        /**
         * Dock版本和参数与升级包比较失败
         */
        public static final int ERROR_VERSION_PARAM_COMPARE = 116;

        /**
         * 与Dock通讯失败
         */
        public static final int ERROR_COMM_WITH_DOCK = Docker.ERROR_COMM_ERROR;


        /**
         * 成功时调用
         */
        public abstract void onSuccess();

        /**
         * 失败时调用
         *
         * @param error 错误码
         */
        public abstract void onError(int error);


        /**
         * The error code is forwarded as is, so onError can receive the update-specific codes 112
         * to 116 as well as 166.
         */
        protected final void onEvent(int error) {
            final int error2 = error;
            this.invokeCallback(new Runnable() {
                @Override
                public void run() {
                    if (error2 == BaseListener.ERROR_NONE) {
                        OnUpdateDockListener.this.onSuccess();
                    } else {
                        OnUpdateDockListener.this.onError(error2);
                    }
                }
            });
        }
    }

    /**
     * 文件方式配置Dock的回调
     */
    public abstract static class OnConfigWithFileListener extends BaseListener {

        /**
         * 通讯错误
         */
        public static final int ERROR_COMM_ERROR = Docker.ERROR_COMM_ERROR;


        /**
         * 重连失败
         */
        public static final int ERROR_RECONNECT_FAIL = 0x000000e1;


        /**
         * 文件未发现
         */
        public static final int ERROR_FILE_NOT_FOUND = 0x000000e2;


        /**
         * 配置内容非法
         */
        public static final int ERROR_FILE_ILLEGAL = 0x000000e3;


        /**
         * 读取文件失败
         */
        public static final int ERROR_READ_FILE = 0x000000e4;

        /**
         * 写文件失败
         */
        public static final int ERROR_WRITE_FILE = 0x000000e5;


        /**
         * 成功时调用
         */
        public abstract void onSuccess();

        /**
         * 失败时调用
         *
         * @param error 错误码
         */
        public abstract void onError(int error);


        /**
         * The file-specific codes 0xe1 to 0xe5 (225 to 229) reach onError unchanged, alongside
         * ERROR_COMM_ERROR (166) or any other nonzero code.
         */
        protected final void onEvent(int error) {
            final int error2 = error;
            this.invokeCallback(new Runnable() {
                @Override
                public void run() {
                    if (error2 == BaseListener.ERROR_NONE) {
                        OnConfigWithFileListener.this.onSuccess();
                    } else {
                        OnConfigWithFileListener.this.onError(error2);
                    }
                }
            });
        }
    }

    /**
     * Docker配置的key
     */
    public static enum Config {

        /**
         * Each constant's string is the key exchanged with the dock; setConfig and Query send this
         * string, never name().
         */
        ACCESS_IP("accessIP"),

        ACCESS_MAC("accessMAC"),

        DMZ_ENABLED("dmzEnabled"),

        DMZ_HOST("dmzHost"),

        DHCP_RSV("dhcpRsv"),

        DHCP_RSV_NUM("dhcpRsvNum"),

        DHCP_RSV_IP1("dhcpRsvIP1"),

        DHCP_RSV_MAC1("dhcpRsvMAC1"),

        DHCP_RSV_NAME1("dhcpRsvName1"),

        DHCP_RSV_IP2("dhcpRsvIP2"),

        DHCP_RSV_MAC2("dhcpRsvMAC2"),

        DHCP_RSV_NAME2("dhcpRsvName2"),

        DHCP_RSV_IP3("dhcpRsvIP3"),

        DHCP_RSV_MAC3("dhcpRsvMAC3"),

        DHCP_RSV_NAME3("dhcpRsvName3"),

        DHCP_RSV_IP4("dhcpRsvIP4"),

        DHCP_RSV_MAC4("dhcpRsvMAC4"),

        DHCP_RSV_NAME4("dhcpRsvName4"),

        DHCP_RSV_IP5("dhcpRsvIP5"),

        DHCP_RSV_MAC5("dhcpRsvMAC5"),

        DHCP_RSV_NAME5("dhcpRsvName5"),

        WAN_MODE("wanMode"),

        WAN_IP("wanIp"),

        WAN_NET_MASK("wanNetmask"),

        WAN_GATE_WAY("wanGateway"),

        WAN_DNS1("dns1"),

        WAN_DNS2("dns2"),

        WAN_DNS3("dns3"),

        WAN_PPP_USER_NAME("pppUserName"),

        WAN_PPP_PASSWORD("pppPassword"),

        LAN_IP("lanIp"),

        LAN_NET_MASK("lanNetmask"),

        LAN_DHCP("dhcp"),

        LAN_DHCP_START("dhcpStart"),

        LAN_DHCP_END("dhcpEnd"),

        LAN_DHCP_LEASE("dhcpLease"),

        OP_MODE("opMode"),

        OP_REPEATRE_SSID("repeaterSSID"),

        OP_REPEATER_PSK("repeaterPsk"),

        WLAN_2G_ENCRYPT("2G_ENCRYPT"),

        WLAN_2G_PSK("2G_PSK"),

        WLAN_2G_RSIP("2G_RSIP"),

        WLAN_2G_RSPASS("2G_RSPASS"),

        WLAN_2G_RSPORT("2G_RSPORT"),

        WLAN_5G_ENCRYPT("5G_ENCRYPT"),

        WLAN_5G_PSK("5G_PSK"),

        WLAN_5G_RSIP("5G_RSIP"),

        WLAN_5G_RSPASS("5G_RSPASS"),

        WLAN_5G_RSPORT("5G_RSPORT"),

        ACCESS_SN("accessSN"),

        WEB_LANG("webLang"),

        REG_CODE("REG_CODE"),

        SSID_2G("2G_SSID"),

        CHANNEL_2G("2G_CHANNEL"),

        BANDWIDTH_2G("2G_BANDWIDTH"),

        HIDDEN_SSID_2G("2G_HIDDEN_SSID"),

        RFPOWER_2G("2G_RFPOWER"),

        SSID_5G("5G_SSID"),

        CHANNEL_5G("5G_CHANNEL"),

        BANDWIDTH_5G("5G_BANDWIDTH"),

        HIDDEN_SSID_5G("5G_HIDDEN_SSID"),

        RFPOWER_5G("5G_RFPOWER"),

        ACTION("action"),

        STATIC_DHCP_LIST_NUM("staticDhcpListNum"),

        STATIC_DHCP_LIST_IP0("staticDhcpListIP0"),

        STATIC_DHCP_LIST_MAC0("staticDhcpListMAC0"),

        STATIC_DHCP_LIST_NAME0("staticDhcpListName0"),

        REG_DOMAIN("REG_DOMAIN"),

        WLAN_CLIENTS_NUM("wlanClientsNum"),

        WLAN_CLIENTS_MAC0("wlanClientsMAC0"),

        WLAN_CLIENTS_BAND0("wlanClientsBand0"),

        WLAN_CLIENTS_MODE0("wlanClientsMode0"),

        WLAN_CLIENTS_RSSI0("wlanClientsRssi0"),

        WLAN_CLIENTS_TX0("wlanClientsTx0"),

        WLAN_CLIENTS_RX0("wlanClientsRx0"),

        WLAN_CLIENTS_EXPIRE0("wlanClientsExpire0"),

        WLAN_CLIENTS_LINK_TIME0("wlanClientsLinkTime0"),

        DHCP_CLIENTS_NUM("dhcpClientsNum"),

        DHCP_CLIENTS_NAME0("dhcpClientsName0"),

        DHCP_CLIENTS_IP0("dhcpClientsIP0"),

        DHCP_CLIENTS_MAC0("dhcpClientsMAC0"),

        DHCP_CLIENTS_EXPIRES0("dhcpClientsExpires0"),

        VERSION("version"),

        HW_VERSION("hw_version"),

        PRODUCT_NAME("product_name"),

        SERIAL_NUM("serial_num"),

        WAN_MAC("wanMac"),

        WIFI_2G_MAC("2G_MAC"),

        WIFI_5G_MAC("5G_MAC"),
        ;

        /**
         * Config key在Dock中的命名
         */
        private final String value;

        private Config(String value) {
            this.value = value;
        }

        /**
         * 获取对应Config对应的Dock字符串key
         */
        public String getValue() {
            return value;
        }

        /**
         * 通过Dock的key获取Config
         *
         * @param configKey Dock中对配置的命名
         * @return Config object
         */
        public static Config of(String configKey) {
            // Case-insensitive linear scan over all constants: "WANIP" and "wanip" both return
            // WAN_IP. equalsIgnoreCase(null) is false, so a null or unknown key returns null.
            Config[] all = values();
            for (Config c : all) {
                if (c.value.equalsIgnoreCase(configKey)) {
                    return c;
                }
            }
            return null;
        }
    }


    /**
     * 查询Docker配置的条件
     */
    public static class Query {

        /**
         * Keys are kept in insertion order and duplicates are allowed, so a key joined twice
         * appears twice in toString.
         */
        private final List<String> items;

        public Query() {
            items = new ArrayList<String>(64);
        }

        /**
         * Stores each constant's dock key rather than its name; reached only through
         * Query.of(Config...) and Query.all().
         */
        private Query(Config... configs) {
            items = new ArrayList<String>(64);
            for (Config config : configs) {
                items.add(config.value);
            }
        }

        private Query(String... keys) {
            items = new ArrayList<String>(64);
            // Keys are added exactly as given, with no empty or null filtering, unlike
            // join(String), which skips both.
            items.addAll(Arrays.asList(keys));
        }

        public static Query of(Config... configs) {
            return new Query(configs);
        }

        public static Query of(String... keys) {
            return new Query(keys);
        }

        /**
         * Includes every Config constant in declaration order, so the query string runs from
         * "accessIP" to "5G_MAC".
         */
        public static Query all() {
            return new Query(Config.values());
        }

        public Query join(Config config) {
            // Null is ignored and this is still returned, so a chain of joins continues.
            if (config != null) {
                items.add(config.value);
            }
            return this;
        }

        public Query join(String key) {
            // TextUtils.isEmpty treats both null and "" as empty, so neither is added.
            if (!TextUtils.isEmpty(key)) {
                items.add(key);
            }
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (String s : items) {
                sb.append(s).append('|');
            }
            // Removes the '|' after the last key; an empty query yields "", and the length check
            // avoids deleting from an empty builder.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
    }

}
