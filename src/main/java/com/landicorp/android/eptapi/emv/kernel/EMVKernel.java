/*
 * Gives each application package its own handle on an EMV transaction kernel that runs in a
 * separate service, and relays that kernel's events back to the app. Every public call builds a
 * RemoteInvoker, which writes a request code and its arguments into an Android Parcel. It sends
 * that Parcel through MasterController and turns the reply into an int error code plus any
 * optional output. Kernel progress comes back later through EMVProcessListener, which decodes each
 * event Parcel and forwards it to the EMVEventHandler set by startEMV or updateCallback. The
 * signalId and cardDriver fields are shared by requests and events, so the order of initEMV,
 * signalInDriver and startEMV decides what later signal calls send and accept.
 */
package com.landicorp.android.eptapi.emv.kernel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.card.CpuCardDriver;
import com.landicorp.android.eptapi.card.InsertDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.emv.EmvRequestExecutor;
import com.landicorp.android.eptapi.emv.data.EMVConfig;
import com.landicorp.android.eptapi.emv.process.data.CAPKey;
import com.landicorp.android.eptapi.emv.process.data.CVMData;
import com.landicorp.android.eptapi.emv.process.data.CandidateAIDInfo;
import com.landicorp.android.eptapi.emv.process.data.ECCLog;
import com.landicorp.android.eptapi.emv.process.data.FinalSelectData;
import com.landicorp.android.eptapi.emv.process.data.GroupParameter;
import com.landicorp.android.eptapi.emv.process.data.ICCLog;
import com.landicorp.android.eptapi.emv.process.data.RecCert;
import com.landicorp.android.eptapi.emv.process.data.RecordData;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKey;
import com.landicorp.android.eptapi.emv.process.data.TransactionData;
import com.landicorp.android.eptapi.emv.process.data.VerifyOfflinePinResult;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.RemoteListener;
import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.BinaryData;
import com.landicorp.android.eptapi.utils.BooleanBuffer;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Precondition;
import com.landicorp.android.eptapi.utils.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接触非接自动寻卡的交易流程接口
 * 按照EMV协议约定，本类提供接触IC卡探测时的交易流程能力。<br>
 * 同时还提供接触IC卡、非接卡、CPU卡进行命令交互的一些快捷方法。<br>
 * <br>基本流程如下：<br>
 * 1、{@link #initEMV}：初始化EMV数据；通过前期的多次的set方法来设置初始化数据<br>
 * 2、{@link #signalInDriver}：进行寻卡操作；卡片类型由drvier的实际对象决定。若要重新寻卡操作，只需clearCardDriver后再次调用该方法即可<br>
 * 3、{@link #startEMV}：开始EMV流程并响应EMV的回调消息；<br>
 * 4、{@link #stopEMV}：停止EMV流程<br>
 * 5、{@link #release}：释放所有状态；<br>
 * 本类其余设置相关的方法都基于以上5个基本的流程
 */
public class EMVKernel {
    /**
     * 消息不打印
     */
    public static final int DEBUG_MODE_CLOSE = 3;
    /**
     * 延时打印，交易结束后执行打印
     */
    public static final int DEBUG_MODE_AFTERTRANS = 1;
    /**
     * 实时打印
     */
    public static final int DEBUG_MODE_REALTIME = 2;
    /**
     * 使能蜂鸣器
     */
    public static final int OPTION_ENABLE_BEEPER = 0x11;
    /**
     * 设置蜂鸣声频率
     */
    public static final int OPTION_BEEPER_FREQUENCY = 0x12;
    /**
     * 默认内核
     */
    public static final int EMV_KERNELID_UNIVERSAL = 0;
    /**
     * EMV内核
     */
    public static final int EMV_KERNELID_EMV = EMV_KERNELID_UNIVERSAL;
    /**
     * PBOC内核
     */
    public static final int EMV_KERNELID_PBOC = 7;
    /**
     * PURE内核
     */
    public static final int EMV_KERNELID_PURE = 11;
    /**
     * MIR内核
     */
    public static final int EMV_KERNELID_MIR = 12;
    /**
     * PAGO内核
     */
    public static final int EMV_KERNELID_PAGO = 14;
    /**
     * MB内核
     */
    public static final int EMV_KERNELID_MB = 15;
    /**
     * Master Card非接触内核
     */
    public static final int EMV_KERNELID_MASTER = 0x02;
    /**
     * VISA内核
     */
    public static final int EMV_KERNELID_VISA = 0x03;
    /**
     * AMEX内核
     */
    public static final int EMV_KERNELID_AMEX = 0x04;
    /**
     * JCB内核
     */
    public static final int EMV_KERNELID_JCB = 0x05;
    /**
     * Discover内核
     */
    public static final int EMV_KERNELID_DISCOVER = 0x06;
    /**
     * EMV非接触内核
     */
    public static final int EMV_KERNELID_EMVCTLess = 0x01;
    /**
     * RuPay内核
     */
    public static final int EMV_KERNELID_RUPAY = 0x0D;
    /**
     * 获取EMV配置参数C0
     */
    public static final int EMV_CONFIG_C0 = 0xC0;
    /**
     * 获取EMV配置参数C1
     */
    public static final int EMV_CONFIG_C1 = 0xC1;
    /**
     * 获取EMV配置参数C2
     */
    public static final int EMV_CONFIG_C2 = 0xC2;
    /**
     * 获取EMV配置参数C3
     */
    public static final int EMV_CONFIG_C3 = 0xC3;
    /**
     * 获取EMV配置参数C4
     */
    public static final int EMV_CONFIG_C4 = 0xC4;
    /**
     * 获取EMV配置参数C5
     */
    public static final int EMV_CONFIG_C5 = 0xC5;
    /**
     * 获取EMV配置参数C6
     */
    public static final int EMV_CONFIG_C6 = 0xC6;
    /**
     * 自定义内核ID
     */
    public static final int EMV_KERNELID_DEFINE = 0xDE;
    /**
     * NSICC内核ID
     */
    public static final int EMV_KERNELID_NSICC = 0xDA;
    /**
     * 设置参数
     */
    public static final int EMV_FLAG_NORMAL = 0;                  //set or change data to current block
    /**
     * 增加参数
     */
    public static final int EMV_FLAG_ADD = 1;                 //add data to current block
    /**
     * 删除参数
     */
    public static final int EMV_FLAG_DELETE = 2;
    /**
     * 删除全部参数
     */
    public static final int EMV_FLAG_CLEAR = 0x03;                  //clear all date to current block
    /**
     * 校验cdcvm
     */
    public static final int EMV_FLAG_EXECUTE_CDCVM = 0x03; //执行cd-cvm
    /**
     * 再次读取卡片
     */
    public static final int EMV_FLAG_SHOW_CARD_AGAIN = 1;
    /**
     * set ISS script update flag
     */
    public static final int EMV_FLAG_ISS_SCRIPT_UPDATE = 2;
    /**
     * 开始信号（执行至GPO）
     */
    public static final int EMV_SIGNAL_ACT_GPO = 0x11;
    /**
     * 开始信号
     */
    public static final int EMV_SIGNAL_ACT = 1;
    /**
     * 继续信号
     */
    public static final int EMV_SIGNAL_NEXT = 2;
    /**
     * 清除信号
     */
    public static final int EMV_SIGNAL_CLEAN = 0xC0;
    /**
     * 停止信号
     */
    public static final int EMV_SIGNAL_STOP = 0xF0;
    /**
     * normal process
     */
    public static final int EMV_RESULT_NORMAL = 0;
    /**
     * 忙
     */
    public static final int EMV_RESULT_BUSY = 0xEE01;
    /**
     * 无应用
     */
    public static final int EMV_RESULT_NOAPP = 0xEE02;
    /**
     * 无公钥
     */
    public static final int EMV_RESULT_NOPUBKEY = 0xEE03;
    /**
     * 卡过期
     */
    public static final int EMV_RESULT_EXPIRY = 0xEE04;
    /**
     * 闪卡
     */
    public static final int EMV_RESULT_FLASHCARD = 0xEE06;
    /**
     * 接触非接同时放卡
     */
    public static final int EMV_RESULT_ALL_FLASH_CARD = 0xEE0F;
    /**
     * 停止交易
     */
    public static final int EMV_RESULT_STOP = 0xEE07;
    /**
     * re_powerIC
     */
    public static final int EMV_RESULT_REPOWERICC = 0xEE08;
    /**
     * reject transaction
     */
    public static final int EMV_RESULT_REFUSESERVICE = 0xEE09;
    /**
     * 卡被锁定
     */
    public static final int EMV_RESULT_CARDLOCK = 0xEE0A;
    /**
     * 应用锁定
     */
    public static final int EMV_RESULT_APPLOCK = 0xEE0B;
    /**
     * APDU错误
     */
    public static final int EMV_RESULT_APDU_ERROR = 0xEE0D;
    /**
     * APDU状态错误
     */
    public static final int EMV_RESULT_APDU_STATUS_ERROR = 0xEE0E;
    /**
     * 超出非接限额
     */
    public static final int EMV_RESULT_EXCEED_CTLMT = 0xEE0C;
    /**
     * L1错误：超时
     */
    public static final int EMV_L1_ERR_TIMEOUT = 1;
    /**
     * L1错误：传输错误
     */
    public static final int EMV_L1_ERR_TRANSMISSION = 2;
    /**
     * L1错误：协议错误
     */
    public static final int EMV_L1_ERR_PROTOCOL = 3;
    /**
     * L2错误：卡片数据缺失
     */
    public static final int EMV_L2_ERR_ICC_DATA_MISS = 1;
    /**
     * L2错误：CAM失败
     */
    public static final int EMV_L2_ERR_CAM_FAILED = 2;
    /**
     * L2错误：卡片状态
     */
    public static final int EMV_L2_ERR_ICC_STATUS = 3;
    /**
     * L2错误：解析错误
     */
    public static final int EMV_L2_ERR_PARSING = 4;
    /**
     * L2错误：超出上限
     */
    public static final int EMV_L2_ERR_MAX_EXCEEDED = 5;
    /**
     * L2错误：卡片数据
     */
    public static final int EMV_L2_ERR_ICC_DATA = 6;
    /**
     * L2错误：不支持磁条
     */
    public static final int EMV_L2_ERR_MAG_NOT_SUP = 7;
    /**
     * L2错误：无PPSE
     */
    public static final int EMV_L2_ERR_NO_PPSE = 8;
    /**
     * L2错误：PPSE错误
     */
    public static final int EMV_L2_ERR_PPSE_FAULT = 9;
    /**
     * L2错误：无候选AID
     */
    public static final int EMV_L2_ERR_NO_CAND_AID = 10;
    /**
     * L2错误：终端数据
     */
    public static final int EMV_L2_ERR_TERM_DATA = 15;
    /**
     * L3错误：超时
     */
    public static final int EMV_L3_ERR_TIMEOUT = 1;
    /**
     * L3错误：停止
     */
    public static final int EMV_L3_ERR_STOP = 2;
    /**
     * L3错误：金额
     */
    public static final int EMV_L3_ERR_AMOOUNT = 3;
    /**
     * To read EMV tag data
     */
    public static final int EMV_INS_TLVDATA = 0xA3;
    /**
     * To display amount or set display message
     */
    public static final int EMV_INS_DISPLAY = 0xA2;
    /**
     * 设置TORN日志
     */
    public static final int EMV_INS_SET_TORN = 0xA1;
    /**
     * 获取TORN日志
     */
    public static final int EMV_INS_GET_TORN = 0xB1;
    /**
     * 删除TORN日志
     */
    public static final int EMV_INS_DEL_TORN = 0xD1;
    /**
     * 保存异常日志
     */
    public static final int EMV_INS_DBLOG = 0xDB;
    /**
     * To set application selection data
     */
    public static final int EMV_INS_APPSELECT_DATA = 0xC1;
    /**
     * To close RF
     */
    public static final int EMV_INS_CLOSERF = 0xA4;
    /**
     * To set fail waterfall
     */
    public static final int EMV_INS_SET_FAIL_WATER = 0xA5;
    /**
     * To delete fail waterfall
     */
    public static final int EMV_INS_DEL_FAIL_WATER = 0xA6;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_APPROVED = 3;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_DECLINED = 7;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_APPROVED_SIGN = 26;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_AUTH_WAIT = 27;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_ERR_OTH_CARD = 28;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_INSERT_CARD = 29;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_CLEAR_DISPLAY = 30;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_ICC_ACCOUNT = 31;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_SEE_PHONE = 32;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_TRY_AGAIN = 33;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_READCARD_OK = 23;
    /**
     * 交易结果消息
     */
    public static final int EMV_MSGID_ONLINE_ODA_RESULT = 244;//0xf4
    /**
     * Further message IDs, written in decimal; with EMV_MSGID_ONLINE_ODA_RESULT (244) they form
     * the run 241 to 244.
     */
    public static final int EMV_MSGID_PCII = 241;
    public static final int EMV_MSGID_UNMATCH_PAN = 242;
    public static final int EMV_MSGID_READ_CARD_FAIL = 243;
    /**
     * none
     */
    public static final int EMV_ACTION_AAC = 0;
    /**
     * expect TC
     */
    public static final int EMV_ACTION_TC = 1;
    /**
     * expect ARPC
     */
    public static final int EMV_ACTION_ARQC = 2;
    /**
     * certificate type
     */
    public static final int CERT_TYPE_IDENTITY_CARD = 0;
    /**
     * certificate type
     */
    public static final int CERT_TYPE_MILITARY_CARD = 1;
    /**
     * certificate type
     */
    public static final int CERT_TYPE_PASSPORT = 2;
    /**
     * certificate type
     */
    public static final int CERT_TYPE_ENTRY_PERMIT = 3;
    /**
     * certificate type
     */
    public static final int CERT_TYPE_TEMPORARY_IDCARD = 4;
    /**
     * certificate type
     */
    public static final int CERT_TYPE_OTHERS = 5;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_EMV = 0x01;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_MSD = 0x13;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_ECASH = 0x03;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_QPBOC = 0x11;

    /**
     * Flow type value that sits numerically between EMV_FLOWTYPE_QPBOC (0x11) and EMV_FLOWTYPE_MSD
     * (0x13).
     */
    public static final int EMV_FLOWTYPE_PBOC_CTLESS = 0x12;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_MSD_LEGACY = 0x14;
    /**
     * flowType, standard
     */
    public static final int EMV_FLOWTYPE_QVSDC = 0x21;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_WAVE2 = 0x22;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_J_EMV = 0x33;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_J_MAG = 0x34;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_J_LEGACY = 0x35;

    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_M_CHIP = 0x31;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_M_STRIPE = 0x32;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_PAGO = 0x91;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_D_DPAS_MS = 0x51;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_D_DPAS_EMV = 0x52;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_D_ZIP = 0x53;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_A_XP2_MS = 0x41;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_A_XP2_EMV = 0x42;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_A_XPM_MS = 0x43;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_A_XPM_EMV = 0x44;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_R_LEGACY = 0x61;
    /**
     * flowType
     */
    public static final int EMV_FLOWTYPE_R_NONLEGACY = 0x62;
    /**
     * serviceType
     */
    public static final int EMV_SERVETYPE_SERVICE = 0x00;
    /**
     * serviceType
     */
    public static final int EMV_SERVETYPE_GOOD = 0x00;
    /**
     * serviceType
     */
    public static final int EMV_SERVETYPE_CASH = 0x01;
    /**
     * serviceType
     */
    public static final int EMV_SERVETYPE_REFUND = 0x20;
    /**
     * serviceType
     */
    public static final int EMV_SERVETYPE_CASHBACK = 0x09;
    /**
     * verification result 0x00 No CVM required
     */
    public static final int EMV_CVMFLAG_NOCVM = 0;
    /**
     * verification result 0x01 ifneeded offline pin
     */
    public static final int EMV_CVMFLAG_OFFLINEPIN = 1;
    /**
     * verification result 0x02 need perform online pin
     */
    public static final int EMV_CVMFLAG_ONLINEPIN = 2;
    /**
     * verification result 0x03 offline signature
     */
    public static final int EMV_CVMFLAG_SIGNATURE = 3;
    /**
     * verification result 0x04 offline pin and signature succ
     */
    public static final int EMV_CVMFLAG_OLPIN_SIGN = 4;
    /**
     * verification result 0x06 ccv
     */
    public static final int EMV_CVMFLAG_CCV = 6;
    /**
     * verification result 0x05 Consumer device CVM
     */
    public static final int EMV_CVMFLAG_CDV = 5;
    /**
     * verification result 0x11 Certificate
     */
    public static final int EMV_CVMFLAG_CERTIFICATE = 17;
    /**
     * verification result 0x21 e-cash pin
     */
    public static final int EMV_CVMFLAG_ECASHPIN = 33;

    //dolType
    /**
     * modify ddol information 允许修改DDOL
     */
    public static final int DOL_TYPE_DDOL = 1;
    /**
     * modify tdol information 允许修改TDOL
     */
    public static final int DOL_TYPE_TDOL = 2;
    /**
     * modify udol information 允许修改UDOL
     */
    public static final int DOL_TYPE_UDOL = 3;
    /**
     * Shared by every instance. invoke logs the error code of each non-empty reply through it, and
     * EMVProcessListener logs each incoming event.
     */
    private static final Logger logger = Logger.getLogger(EMVKernel.class);
    // 卡片驱动类型
    private static final int CARD_TYPE_UNKNOWN = 9;
    /**
     * 接触
     */
    private static final int CARD_TYPE_INSERT = 0;
    /**
     * 非接
     */
    private static final int CARD_TYPE_RF = CARD_TYPE_INSERT + 1;
    /**
     * ERROR_NONE is what transferEMV treats as success before it drops its listener.
     */
    private static final int ERROR_NONE = 0;
    /**
     * Returned by invoke whenever MasterController.request throws RequestException, so callers
     * cannot tell a transport failure from a service error code of 1.
     */
    private static final int ERROR_FAIL = 1;
    //普通的EMV流程请求代码
    private static final int REQ_INITIAL = 1;
    /**
     * Request codes are always written as the first int of each request Parcel, ahead of whatever
     * onRequest adds. The same numbers are turned back into names by toCodeName for the debug log.
     */
    private static final int REQ_SETPARAMBASE = 2;
    private static final int REQ_SETPARAMPBOC = 3;
    private static final int REQ_SETPARAMVISA = 4;
    private static final int REQ_MANAGEAID = 5;
    private static final int REQ_UPDATECAINDEXLIST = 6;
    private static final int REQ_SETCAPUBKEY = 7;
    private static final int REQ_SETCAPUBKEY_SM = 8;
    private static final int REQ_MANAGERECCERT = 9;
    private static final int REQ_MANAGEDOL = 10;
    private static final int REQ_SIGNALIN = 11;
    private static final int REQ_GETDATAAPDU = 14;
    private static final int REQ_SETCARDDRIVER = 22;
    private static final int REQ_SETVERIFYOFFLINEPINRESULT = 23;
    private static final int REQ_SIGNALINTLV = 24;
    private static final int REQ_CLEARCARDDRIVER = 25;
    private static final int REQ_SWITCHDEBUG = 26;//设置是否需要打印
    /**
     * These codes are declared out of numeric order; only their values matter on the wire, so
     * renumbering one changes which service request is made.
     */
    private static final int REQ_GETTRANSDATA = 12;
    private static final int REQ_GETBALANCE = 13;
    private static final int REQ_GETTLV = 20;
    private static final int REQ_GETICCLOG = 15;
    private static final int REQ_GETECCLOG = 16;
    private static final int REQ_KERNELVERSION = 17;
    private static final int REQ_SETTLV = 18;
    private static final int REQ_SETTLVLIST = 19;
    private static final int REQ_GETLOG = 21;
    /**
     * invoke treats this code specially: an empty reply gives 1 instead of 0. transferEMV
     * therefore only sees success when the service returns an explicit code.
     */
    private static final int REQ_TRANSFER = 101;
    private static final int REQ_SETEMVOPTIMIZATION = 102;
    private static final int REQ_MANAGECAPUBKEY = 103;
    private static final int REQ_MANAGESMCAPUBKEY = 104;
    private static final int REQ_PREPROCESS = 105;
    private static final int REQ_MANAGEAIDEX = 106;
    private static final int REQ_GETCHECKSUM = 107;
    private static final int REQ_SETEMVOPTION = 108;
    /**
     * toCodeName has no case for this code, so its log line shows the plain number 109.
     */
    private static final int REQ_MANAGEKIDMAP = 109;

    /**
     * Registry holding at most one kernel per package name. getInstance adds entries under a lock
     * on this map, and removeInstance deletes them.
     */
    private static final Map<String, EMVKernel> EMV_KERNELS =
            new ConcurrentHashMap<String, EMVKernel>();
    /**
     * Package this instance acts for; it is passed to every RemoteInvoker and to each listener
     * install and uninstall.
     */
    private final String packageName;
    /**
     * Built once in the constructor and never replaced. The repeated uninstall and install steps
     * in startEMV, updateCallback, release and transferEMV all work on this same object and its
     * fixed event ID.
     */
    private final EMVProcessListener processListener;
    private final MasterController mMCtl;
    /**
     * Starts at -1. initEMV replaces it from its reply, startEMV sets it to REQ_SIGNALINTLV, and a
     * transfer event sets it from the event data. signalInTLV only proceeds when it equals
     * REQ_SIGNALINTLV, and signalInDriver sends a 0 flag only when it equals REQ_SIGNALIN.
     */
    private int signalId = -1;
    /**
     * Read fresh by each event handler when an event arrives. release sets it to null, after which
     * events are logged but not dispatched.
     */
    private EMVEventHandler eventHandler;
    /**
     * Set by startEMV or signalInDriver and cleared only by a clearCardDriver that returns 0.
     * sendSignal reads it to describe the card device on an EMV_SIGNAL_ACT request.
     */
    private CpuCardDriver<?> cardDriver;

    /**
     * Private, so getInstance is the only way to obtain an instance. The listener is built and
     * registered here, so events can arrive as soon as the object exists. uninstallListeners is
     * called with the same package and event ID before installListener.
     */
    private EMVKernel(String packageName) {
        mMCtl = MasterController.getInstance();
        this.packageName = packageName;
        processListener = new EMVProcessListener();
        processListener.setPackageName(packageName);
        mMCtl.uninstallListeners(packageName, processListener.getEventId());
        mMCtl.installListener(packageName, processListener);
    }

    /**
     * 获取本类默认实例对，不建议使用
     *
     * @return 实例对象
     * @see #getInstance(String)
     */
    public static EMVKernel getInstance() {
        // Uses MasterController's default app name, so the result is the same object that
        // getInstance(name) returns for that name.
        return getInstance(MasterController.getInstance().getDefaultAppName());
    }

    /**
     * 根据应用包名获取本类对象
     *
     * @param appName {@code @NonEmpty} 应用包名
     * @return 应用对应的实例对象
     */
    public static EMVKernel getInstance(String appName) {
        // Empty or null names are rejected before the lock is taken.
        Precondition.checkNotEmpty(appName);
        // Locking the map makes the check and the insert one step. Two threads asking for the same
        // new name get one instance and one listener registration, which the concurrent map alone
        // would not guarantee.
        synchronized (EMV_KERNELS) {
            if (EMV_KERNELS.containsKey(appName)) {
                return EMV_KERNELS.get(appName);
            }

            // Constructing the kernel also registers its listener, so this happens at most once
            // per name while the entry stays in the map.
            EMVKernel instance = new EMVKernel(appName);
            EMV_KERNELS.put(appName, instance);
            return instance;
        }
    }

    /**
     * Removes the registry entry without the lock used by getInstance and without touching the
     * listener. A later getInstance for that name builds a fresh instance and registers a new
     * listener.
     */
    private static void removeInstance(String appName) {
        EMV_KERNELS.remove(appName);
    }

    /**
     * 初始化EMV
     * 开始EMV流程的接口，在调用本接口之前，记得各种初始化，例如初始化AID参数、CAPublicKey、CAPublicKey_SM等
     *
     * @return 错误码
     */
    public int initEMV() {
        // Sends no config and DEBUG_MODE_CLOSE, so the request carries only the debug mode int
        // after the code.
        return initEMV(null, DEBUG_MODE_CLOSE);
    }

    /**
     * 设置EMV运行时参数并初始化EMV
     *
     * @param config    EMV配置，可为空
     * @param debugMode {@link #DEBUG_MODE_CLOSE}      消息不打印
     *                  {@link #DEBUG_MODE_AFTERTRANS} 延时打印，交易结束后执行打印
     *                  {@link #DEBUG_MODE_REALTIME}   实时打印
     * @return 错误码
     */
    public int initEMV(EMVConfig config, int debugMode) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // Request layout after the code is the debug mode int, then the config bytes only
                // when config is non-null. A null config makes the request shorter rather than
                // carrying a null array.
                data.writeInt(debugMode);
                if (config != null) {
                    data.writeByteArray(config.toBinary());
                }
            }

            @Override
            protected void onResponse(Parcel reply) {
                // signalId is replaced only when data remains after invoke has read the error
                // code. An empty or code-only reply keeps the previous value.
                if (reply.dataAvail() > 0) {
                    signalId = reply.readInt();
                }
            }
        }.invoke(REQ_INITIAL);
    }

    /**
     * 开始EMV流程
     *
     * @param paramHex     事务Tag参数，可为空
     * @param cardDriver   cardDriver driver of card[InsertICDriver]
     * @param eventHandler 回调事件对象，必填，用于响应EMV核心事件，请尽快返回
     * @return 错误码
     */
    public int startEMV(
            String paramHex, CpuCardDriver<?> cardDriver, EMVEventHandler eventHandler) {
        // Required because every process event is forwarded to this handler; startEMV does not
        // check cardDriver, which may be null.
        Precondition.checkNotNull(eventHandler);
        this.cardDriver = cardDriver;
        this.eventHandler = eventHandler;
        // processListener is final and set in the constructor, so this branch always runs.
        // Re-registering here restores event delivery after release or transferEMV uninstalled the
        // listener.
        if (processListener != null) {
            mMCtl.uninstallListeners(packageName, processListener.getEventId());
            mMCtl.installListener(packageName, processListener);
        }
        // Puts the kernel into TLV signal mode before sending, so signalInTLV and signalInNext
        // accept calls from now on. This overrides whatever initEMV read from its reply.
        signalId = REQ_SIGNALINTLV;
        // A null or empty paramHex is sent as a null array. Because the signal is EMV_SIGNAL_ACT,
        // sendSignal also writes the card type and device name taken from the driver stored just
        // above.
        return sendSignal(EMV_SIGNAL_ACT, (TextUtils.isEmpty(paramHex) ? null : BytesUtil.hexString2Bytes(paramHex)));
    }

    /**
     * 终止EMV流程
     *
     * @return 错误码
     */
    public int stopEMV() {
        // Sent without the signal mode check used by signalInTLV, so it works whatever signalId
        // holds. No card information is added because the signal is not EMV_SIGNAL_ACT.
        return sendSignal(EMVKernel.EMV_SIGNAL_STOP, null);
    }

    /**
     * 释放当前包名的EMVKernel
     */
    public void release() {
        // Events still arriving after this point are logged but not forwarded. The instance stays
        // in EMV_KERNELS, so getInstance returns this same object, and startEMV or updateCallback
        // register the listener again.
        eventHandler = null;
        if (processListener != null) {
            mMCtl.uninstallListener(packageName, processListener);
        }
    }

    /**
     * 添加公钥索引
     * 设置密文处理的CA公钥索引
     *
     * @param rid       RID值,16进制串表示
     * @param indexList 公钥ID索引，所有值都在byte的长度之内（0x00-0xFF）
     * @return 错误码
     * @see CAPKey
     * @see #setCAPubKey(CAPKey)
     */
    public int updateCAIndexList(final String rid, final int[] indexList) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // Request layout is the RID bytes followed by the index bytes, or a null array
                // when no list is given.
                data.writeByteArray(BytesUtil.hexString2Bytes(rid));
                if (indexList != null) {
                    final byte[] temp = new byte[indexList.length];
                    for (int i = 0; i < indexList.length; i++) {
                        // Each int is narrowed by a byte cast, keeping only its low 8 bits; for
                        // example 0x1F2 is sent as 0xF2 and 255 as the byte 0xFF.
                        temp[i] = (byte) indexList[i];
                    }
                    data.writeByteArray(temp);
                } else {
                    data.writeByteArray(null);
                }
            }
        }.invoke(REQ_UPDATECAINDEXLIST);
    }

    /**
     * 添加密钥
     * 如需所执行的CA交易支持本地解密，请将所需密钥录入到内核中，此处采用EMV PubKey模型
     *
     * @param capKey 密钥对象
     * @return 错误码
     * @see CAPKey
     * @see #updateCAIndexList(String, int[])
     */
    public int setCAPubKey(final CAPKey capKey) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // A null key is not rejected here; it goes out as a null array and the service's
                // error code reports the outcome.
                data.writeByteArray((capKey == null) ? null : capKey.toBinary());
            }
        }.invoke(REQ_SETCAPUBKEY);
    }

    /**
     * 添加国密密钥
     * 如需所执行的CA交易支持本地解密，请将所需密钥录入到内核中，具体按照内核要求录入
     *
     * @param smCapKey 密钥对象
     * @return 错误码
     * @see SMCAPKey
     * @see #updateCAIndexList(String, int[])
     */
    public int setCAPubKeySM(final SMCAPKey smCapKey) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // Same layout as setCAPubKey: only the serialized key, or a null array when
                // smCapKey is null.
                data.writeByteArray(smCapKey == null ? null : smCapKey.toBinary());
            }
        }.invoke(REQ_SETCAPUBKEY_SM);
    }

    /**
     * 设置CD-CVM相关证书
     *
     * @param action 操作，例如{@link #EMV_FLAG_ADD}
     * @param cert   证书{@link RecCert}
     * @return 错误码
     */
    public int manageRecCert(final int action, final RecCert cert) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // The action int comes first, then the serialized certificate or a null array.
                data.writeInt(action);
                data.writeByteArray(cert == null ? null : cert.toBinary());
            }
        }.invoke(REQ_MANAGERECCERT);
    }

    /**
     * 设置DOL 
     * 强制设置DOL，会影响到EMV流程，请谨慎使用
     *
     * @param type 目前可以设置DDOL/TDOL
     * @param dol  DOL的TL的16进制串
     * @return 错误码
     */
    public int setDOL(final int type, final String dol) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // Shares REQ_MANAGEDOL with getDOL. The second int chooses the operation: 1 here
                // to write the DOL, 2 in getDOL to read it.
                data.writeInt(type);
                data.writeInt(1);
                // The DOL hex is decoded to bytes; null sends a null array.
                data.writeByteArray(dol == null ? null : BytesUtil.hexString2Bytes(dol));
            }
        }.invoke(REQ_MANAGEDOL);
    }

    /**
     * 查看卡片DOL
     *
     * @param type 目前可以取DDOL/TDOL
     * @param dol  DOL的TL的16进制串
     * @return 错误码
     */
    public int getDOL(final int type, final BytesBuffer dol) {
        // The output buffer is required up front, since onResponse writes into it.
        Precondition.checkNotNull(dol);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                data.writeInt(type);
                // Operation 2 on REQ_MANAGEDOL means read, so no DOL bytes follow the type.
                data.writeInt(2);
            }

            @Override
            public void onResponse(Parcel reply) {
                // dol is left untouched when nothing follows the error code, so a caller reusing a
                // buffer may still see older data after a failed read.
                if (reply.dataAvail() > 0) {
                    dol.setData(reply.createByteArray());
                }
            }
        }.invoke(REQ_MANAGEDOL);
    }

    /**
     * 管理AID
     *
     * @param action     操作，例如{@link #EMV_FLAG_ADD}
     * @param kernelId   内核ID
     * @param aid        AID的16进制串
     * @param partSelect 部分匹配标志
     * @return 错误码
     */
    public int manageAID(final int action, final int kernelId, final String aid, final int partSelect) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // The wire order is action, AID bytes, partSelect, kernelId, which differs from
                // the parameter order. A change on either side must keep both in step.
                data.writeInt(action);
                data.writeByteArray(aid == null ? null : BytesUtil.hexString2Bytes(aid));
                data.writeInt(partSelect);
                data.writeInt(kernelId);
            }

        }.invoke(REQ_MANAGEAID);
    }

    /**
     * 设置寻卡驱动
     *
     * @param cardDriver 卡片驱动
     * @return 错误码
     */
    public int signalInDriver(CpuCardDriver<?> cardDriver) {
        // The driver is stored before the request is sent, so sendSignal later describes this
        // device even if this request fails.
        Precondition.checkNotNull(cardDriver);
        this.cardDriver = cardDriver;
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                final int cardType;
                final String devcieName;
                // Mapping: InsertDriver gives CARD_TYPE_INSERT (0), RFDriver gives CARD_TYPE_RF
                // (1), and any other driver gives CARD_TYPE_UNKNOWN (9) with the fixed name
                // USERCARD. sendSignal uses the same types but an empty name for the unknown case.
                if (cardDriver instanceof InsertDriver) {
                    cardType = CARD_TYPE_INSERT;
                    devcieName = ((InsertDriver) cardDriver).getDeviceName();
                } else if (cardDriver instanceof RFDriver) {
                    cardType = CARD_TYPE_RF;
                    devcieName = ((RFDriver) cardDriver).getDeviceName();
                } else {
                    cardType = CARD_TYPE_UNKNOWN;
                    devcieName = "USERCARD";
                }
                data.writeInt(cardType);
                // The device name is sent as GBK bytes from StringUtil.getGBK, while sendSignal
                // encodes its name with BytesUtil.toGBK.
                data.writeByteArray(StringUtil.getGBK(devcieName));
                // The flag is 0 only when signalId equals REQ_SIGNALIN (11). After startEMV,
                // signalId is REQ_SIGNALINTLV (24), so the flag is then 1, and after a bare
                // initEMV it depends on the value the service replied with.
                data.writeInt((signalId == REQ_SIGNALIN) ? 0 : 1);
            }
        }.invoke(REQ_SETCARDDRIVER);
    }

    // ////////////////////////////////////////////////////////////////
    public int signalInNext(String paramHex) {
        // Shortcut for signalInTLV with EMV_SIGNAL_NEXT, so it throws the same
        // IllegalStateException if startEMV has not set TLV mode.
        return signalInTLV(EMV_SIGNAL_NEXT, paramHex);
    }

    /**
     * 提交外部TLV数据，需在{@link #startEMV}之后调用，否则抛出IllegalStateException
     *
     * @param signal   信号内容，例如{@link #EMV_SIGNAL_NEXT}等
     * @param paramHex 外部TLV数据
     * @return 错误码
     */
    public int signalInTLV(int signal, String paramHex) {
        // Rejects signalling before startEMV, or after initEMV or a transfer event has since left
        // a different signalId.
        if (signalId != EMVKernel.REQ_SIGNALINTLV) {
            throw new IllegalStateException("doesn't match the start mode!");
        }
        // Only null becomes a null array here, whereas startEMV also sends an empty string as
        // null. Signals other than EMV_SIGNAL_ACT carry no card details.
        return sendSignal(signal, (paramHex == null) ? null : BytesUtil.hexString2Bytes(paramHex));
    }

    // 清除卡片驱动
    public int clearCardDriver() {
        // Sends only the request code. The local driver is dropped only when the service returns
        // 0, so after a failure sendSignal still describes the old driver.
        final int ret = new RemoteInvoker(packageName) {
        }.invoke(REQ_CLEARCARDDRIVER);
        if (ret == 0) {
            cardDriver = null;
        }
        return ret;
    }

    // 如需要改变预设数据，请使用本方法
    public int setTLV(final int kernelId, final String tag, final String value) {
        // The tag must be non-empty hex; a null value is sent as a null array.
        Precondition.checkNotEmpty(tag);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // Order on the wire is kernelId, tag bytes, value bytes.
                data.writeInt(kernelId);
                data.writeByteArray(BytesUtil.hexString2Bytes(tag));
                data.writeByteArray((value == null) ? null : BytesUtil.hexString2Bytes(value));
            }
        }.invoke(REQ_SETTLV);
    }

    /**
     * 取TLV数据
     * 如需取某一个tag的数据，可使用本方法取当前tag的数据
     * @param tag      想获取的tag
     * @param value    返回tag的信息
     * @return 错误码
     */
    public int getTLV(final String tag, final BytesBuffer value) {
        // Both arguments are required; the tag is hex-decoded and sent alone.
        Precondition.checkNotNull(tag);
        Precondition.checkNotNull(value);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                data.writeByteArray(BytesUtil.hexString2Bytes(tag));
            }

            @Override
            public void onResponse(Parcel reply) {
                // Unlike getDOL, this overwrites the buffer without a dataAvail check, and invoke
                // calls it even when the reply was empty.
                value.setData(reply.createByteArray());
            }
        }.invoke(REQ_GETTLV);
    }

    /**
     * 取卡片余额
     * 如需取卡片余额，在卡片读取完成后可调用该接口
     *
     * @param balance 卡片余额，需要转换返回
     * @return 错误码
     */
    public int getBalance(final BytesBuffer balance) {
        // The buffer receives the raw bytes from the reply; turning them into an amount is left to
        // the caller.
        Precondition.checkNotNull(balance);
        return new RemoteInvoker(packageName) {
            @Override
            public void onResponse(Parcel reply) {
                balance.setData(reply.createByteArray());
            }
        }.invoke(REQ_GETBALANCE);
    }

    /**
     * 读卡片数据
     *
     * @param p1   APDU指令P1
     * @param p2   APDU指令P2
     * @param data 返回数据，需要外部解析
     * @return 错误码
     */
    public int getDataAPDU(final int p1, final int p2, final BytesBuffer data) {
        Precondition.checkNotNull(data);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel request) {
                // Only P1 and P2 are sent, in that order; the reply bytes are stored unparsed.
                request.writeInt(p1);
                request.writeInt(p2);
            }

            @Override
            public void onResponse(Parcel reply) {
                data.setData(reply.createByteArray());
            }
        }.invoke(REQ_GETDATAAPDU);
    }

    /**
     * 取卡片交易日志
     *
     * @param aid 交易AID
     * @param log 日志记录
     * @return 错误码
     */
    public int getICCLog(final String aid, final List<ICCLog> log) {
        Precondition.checkNotNull(aid);
        Precondition.checkNotNull(log);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                // The AID is required and sent as decoded hex; the list is filled rather than
                // returned.
                data.writeByteArray(BytesUtil.hexString2Bytes(aid));
            }

            @Override
            public void onResponse(Parcel reply) {
                // EmvRequestExecutor.getList appends the parsed ICCLog records to the caller's
                // list.
                EmvRequestExecutor.getList(reply, ICCLog.class, log);
            }
        }.invoke(REQ_GETICCLOG);
    }

    /**
     * 返回非接日志记录
     *
     * @param aid 交易aid
     * @param log 返回日志记录
     * @return 错误码
     */
    public int getECCLog(final String aid, final List<ECCLog> log) {
        Precondition.checkNotNull(aid);
        Precondition.checkNotNull(log);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                data.writeByteArray(BytesUtil.hexString2Bytes(aid));
            }

            @Override
            public void onResponse(Parcel reply) {
                // Same pattern as getICCLog, parsing ECCLog records into the caller's list.
                EmvRequestExecutor.getList(reply, ECCLog.class, log);
            }
        }.invoke(REQ_GETECCLOG);
    }

    /**
     * 返回内核版本信息
     *
     * @param version 返回版本信息
     * @return 错误码
     */
    public int getKernelVersion(final StringBuilder version) {
        Precondition.checkNotNull(version);
        return new RemoteInvoker(packageName) {
            @Override
            protected void onResponse(final Parcel reply) {
                // The builder is cleared before appending, so any earlier content is replaced by
                // the GBK-decoded version text.
                byte[] value = reply.createByteArray();
                version.setLength(0);
                version.append(StringUtil.fromGBK(value));
            }
        }.invoke(REQ_KERNELVERSION);
    }

    /**
     * EMV交易过程是否打印
     *
     * @param debugMode 打印模式<br/>
     */
    public void switchDebug(final int debugMode) {
        // The error code from invoke is discarded, so callers cannot see whether the debug mode
        // took effect.
        new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel request) {
                request.writeInt(debugMode);
            }
        }.invoke(REQ_SWITCHDEBUG);
    }

    // ///////////////////////////////////////////////////////////////
    /**
     * 转移当前流程到另一个应用内
     *
     * @param appName : 应用包名
     * @return 执行结果错误码，0为成功
     * @throws PackageManager.NameNotFoundException 应用不存在
     */
    public int transferEMV(final String appName) throws PackageManager.NameNotFoundException {
        // The target package must be found by the master control context's package manager;
        // otherwise NameNotFoundException is thrown before any request is sent.
        Precondition.checkNotEmpty(appName);
        if (!isApplicationExist(appName)) {
            throw new PackageManager.NameNotFoundException("Not found application:" + appName);
        }

        final int ret = new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel request) {
                request.writeByteArray(StringUtil.getGBK(appName));
            }
        }.invoke(REQ_TRANSFER);

        // On success this instance stops receiving events, since the flow now belongs to appName.
        // An empty reply to REQ_TRANSFER yields 1 from invoke, so the listener is kept unless the
        // service sends an explicit 0.
        if (ret == ERROR_NONE && processListener != null) {
            mMCtl.uninstallListener(packageName, processListener);
        }
        return ret;
    }

    /**
     * 重置回调对象
     *
     * @param eventHandler 回调对象
     */
    public void updateCallback(EMVEventHandler eventHandler) {
        // Installs the listener without first calling uninstallListeners, unlike the constructor
        // and startEMV.
        Precondition.checkNotNull(eventHandler);
        this.eventHandler = eventHandler;
        if (processListener != null) {
            mMCtl.installListener(packageName, processListener);
        }
    }

    /**
     * 设置非标准优化
     *
     * @param enable      是否使能
     * @param supportFlag 返回是否支持，可为空
     */
    public void setEMVOptimization(final boolean enable, final BooleanBuffer supportFlag) {
        new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel request) {
                // The boolean is sent as the int 1 or 0.
                request.writeInt(enable ? 1 : 0);
            }

            @Override
            public void onResponse(Parcel reply) {
                if (supportFlag != null) {
                    // supportFlag becomes false when nothing follows the error code, and true only
                    // when the next int is exactly 1. A null supportFlag skips reading entirely.
                    if (reply.dataAvail() == 0) {
                        supportFlag.setData(false);
                    } else {
                        supportFlag.setData((reply.readInt() == 1));
                    }
                }
            }
        }.invoke(REQ_SETEMVOPTIMIZATION);
    }

    /**
     * 管理公钥
     * @param action 操作，例如{@link #EMV_FLAG_ADD}
     * @param capKey 公钥
     * @return 错误码
     */
    public int manageCAPubKey(final int action, final CAPKey capKey) {
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel request) {
                // Action first, then the serialized key or a null array, under its own request
                // code distinct from setCAPubKey.
                request.writeInt(action);
                request.writeByteArray(capKey == null ? null : capKey.toBinary());
            }
        }.invoke(REQ_MANAGECAPUBKEY);
    }

    /**
     * 管理国密公钥
     * @param action         操作，例如{@link #EMV_FLAG_ADD}
     * @param smcapKey       国密公钥
     * @param groupParameter 组参数，可为空
     * @return 错误码
     */
    public int manageSMCAPubKey(final int action, final SMCAPKey smcapKey, final GroupParameter groupParameter) {
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel request) {
                request.writeInt(action);
                request.writeByteArray(smcapKey == null ? null : smcapKey.toBinary());
                // The group parameter is appended only when present, and no marker is written for
                // its absence, so the request simply ends after the key.
                if (groupParameter != null) {
                    groupParameter.writeToParcel(request);
                }
            }
        }.invoke(REQ_MANAGESMCAPUBKEY);
    }

    /**
     * Sends the offline PIN outcome produced by the handler back to the kernel. It is called from
     * onVerifyOfflinePin before that event handler returns, and its error code is ignored.
     */
    private void setVerifyOfflinePinResult(VerifyOfflinePinResult result) {
        Precondition.checkNotNull(result);
        final VerifyOfflinePinResult newResult = result;
        new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                newResult.writeToParcel(data);
            }
        }.invoke(REQ_SETVERIFYOFFLINEPINRESULT);
    }

    /**
     * Every signal, whether start, next or stop, goes out under REQ_SIGNALINTLV. Layout is the
     * signal int; for EMV_SIGNAL_ACT only, the card type int and GBK device name; then the TLV
     * bytes or a null array.
     */
    private int sendSignal(final int signal, final byte[] data) {
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data2) {
                data2.writeInt(signal);
                if (signal == EMV_SIGNAL_ACT) {
                    final int cardType;
                    final String devcieName;
                    if (cardDriver instanceof InsertDriver) {
                        cardType = CARD_TYPE_INSERT;
                        devcieName = ((InsertDriver) cardDriver).getDeviceName();
                    } else if (cardDriver instanceof RFDriver) {
                        cardType = CARD_TYPE_RF;
                        devcieName = ((RFDriver) cardDriver).getDeviceName();
                    } else {
                        // A null cardDriver, which startEMV allows, lands here too, giving
                        // CARD_TYPE_UNKNOWN and an empty device name.
                        cardType = CARD_TYPE_UNKNOWN;
                        devcieName = "";
                    }
                    data2.writeInt(cardType);
                    data2.writeByteArray(BytesUtil.toGBK(devcieName));
                }
                data2.writeByteArray(data);
            }
        }.invoke(REQ_SIGNALINTLV);
    }

    /**
     * Returns false instead of throwing when there is no master control context, the name is empty
     * or the lookup fails. It returns true only when the returned info carries exactly the
     * requested package name.
     */
    private boolean isApplicationExist(String appName) {
        Context masterControlContext = MasterController.getInstance().getMasterControlContext();
        if (masterControlContext == null) {
            return false;
        }
        if (TextUtils.isEmpty(appName)) {
            return false;
        }
        try {
            // 8192: GET_UNINSTALLED_PACKAGES
            return appName.equals(masterControlContext.getPackageManager().getApplicationInfo(appName, 8192).packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 对AID参数进行集中化管理
     *
     * @param action 操作{@link #EMV_FLAG_ADD}: 增加参数    {@link #EMV_FLAG_CLEAR}:删除全部参数
     * @param aid    aid
     * @param kid    密钥kid
     * @param tlvs   tlv参数
     * @return 错误码
     */
    public int manageAIDEx(final int action, final String aid, final String kid, final String tlvs) {
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel request) {
                // After the action, aid, kid and tlvs each go out as decoded hex or a null array,
                // always in that fixed order.
                request.writeInt(action);
                request.writeByteArray(aid == null ? null : BytesUtil.hexString2Bytes(aid));
                request.writeByteArray(kid == null ? null : BytesUtil.hexString2Bytes(kid));
                request.writeByteArray(tlvs == null ? null : BytesUtil.hexString2Bytes(tlvs));
            }
        }.invoke(REQ_MANAGEAIDEX);
    }

    /**
     * 获取参数校验值
     *
     * @param flag     标志
     * @param checkSum 返回校验值，可为空
     * @return 错误码
     */
    public int getCheckSum(final int flag, final StringBuilder checkSum) {
        // checkSum may be null, in which case the reply is not read.
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel data) {
                data.writeInt(flag);
            }

            @Override
            public void onResponse(Parcel reply) {
                if (checkSum != null) {
                    checkSum.setLength(0);
                    // The checksum arrives as a Parcel String, unlike most replies here, which are
                    // byte arrays; the builder is cleared first.
                    checkSum.append(reply.readString());
                }
            }
        }.invoke(REQ_GETCHECKSUM);
    }

    /**
     * 设置EMV选项
     *
     * @param key 定义参数
     * @param value 支持外部设置参数
     * @return 错误码
     */
    public int setEMVOption(final int key, final String value) {
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel data) {
                data.writeInt(key);
                // The value is sent as GBK text bytes, not decoded hex as in setTLV; null sends a
                // null array.
                data.writeByteArray(value == null ? null : StringUtil.getGBK(value));
            }
        }.invoke(REQ_SETEMVOPTION);
    }

    /**
     * KID映射管理
     *
     * @param action 操作
     * @param srcKId 原KID
     * @param iccSn  卡片KID的16进制串
     * @param dstKId 映射的KID
     * @return 错误码
     */
    public int manageKIDMap(final int action, final int srcKId, final String iccSn, final int dstKId) {
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel data) {
                // Order on the wire is action, source KID, card serial bytes (hex-decoded or
                // null), then destination KID.
                data.writeInt(action);
                data.writeInt(srcKId);
                data.writeByteArray(iccSn == null ? null : BytesUtil.hexString2Bytes(iccSn));
                data.writeInt(dstKId);
            }
        }.invoke(REQ_MANAGEKIDMAP);
    }
    /**
     * 设置输入TLV数据列表
     *
     * @param kernelId    内核ID
     * @param tlvListHex  标签及其对应值的16进制字符串
     * @return 错误码
     */
    public int setTLVList(final int kernelId, final String tlvListHex) {
        // The list is required and sent as one decoded hex block after the kernel ID.
        Precondition.checkNotNull(tlvListHex);
        return new RemoteInvoker(packageName) {
            @Override
            public void onRequest(Parcel data) {
                data.writeInt(kernelId);
                data.writeByteArray(BytesUtil.hexString2Bytes(tlvListHex));
            }
        }.invoke(REQ_SETTLVLIST);
    }
    /**
     * Sends optional TLV hex; a null preResult discards the reply bytes, and the error code is
     * still returned.
     */
    public int preProcess(final String tlvs, final BytesBuffer preResult) {
        return new RemoteInvoker(packageName) {
            @Override
            protected void onRequest(Parcel request) {
                request.writeByteArray(tlvs == null ? null : BytesUtil.hexString2Bytes(tlvs));
            }

            @Override
            public void onResponse(Parcel reply) {
                if (preResult != null) {
                    preResult.setData(reply.createByteArray());
                }
            }
        }.invoke(REQ_PREPROCESS);
    }
    /**
     * 远程请求调用的基类
     */
    private static abstract class RemoteInvoker {
        /**
         * Passed to MasterController.request to identify which package the call is made for.
         */
        private final String packageName;

        public RemoteInvoker(String packageName) {
            this.packageName = packageName;
        }

        /**
         * @param code 待执行对接口代码
         * @return 错误码，0：成功
         */
        public final int invoke(final int code) {
            // Stays 0 unless the reply carries a code or a RequestException occurs; empty replies
            // return earlier.
            int result = 0;
            // Both Parcels are pooled and recycled in finally, so onRequest and onResponse must
            // not keep references to them after invoke returns.
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                // The code is always the first int, ahead of everything onRequest writes.
                request.writeInt(code);
                onRequest(request);

                // The reply is read right after this returns, so the call is expected to fill it
                // in place before returning.
                MasterController.getInstance().request(packageName,
                        16711683, request, reply);

                // An empty reply counts as success (0) for every code except REQ_TRANSFER, which
                // returns 1. onResponse still runs, so overrides that read without checking
                // dataAvail read from an empty Parcel.
                if (reply.dataAvail() == 0) {
                    onResponse(reply);
                    if (code == REQ_TRANSFER) {
                        return 1;
                    }
                    return 0;
                }

                // Otherwise the first int is the error code, and onResponse sees only the data
                // after it. This is why several overrides check dataAvail() > 0 before reading
                // optional outputs.
                result = reply.readInt();
                logger.debug("# execute[" + toCodeName(code) + "] | errorCode = " + result);

                onResponse(reply);
            } catch (RequestException e) {
                e.printStackTrace();
                // The exception is printed and turned into ERROR_FAIL instead of being rethrown;
                // onResponse is not called in that case.
                result = ERROR_FAIL;
            } finally {
                // Runs on every path, including the early returns for empty replies.
                reply.recycle();
                request.recycle();
            }

            return result;
        }

        /**
         * 在调用{@link MasterController#request}前写入数据
         *
         * @param data {@link android.os.Parcel}对象
         */
        protected void onRequest(Parcel data) {
        }

        /**
         * 在调用{@link MasterController#request}后读取数据
         *
         * @param reply {@link android.os.Parcel}对象
         */
        protected void onResponse(Parcel reply) {
        }

        /**
         * Used only for the debug line in invoke; codes without a case fall back to their decimal
         * value.
         */
        private static String toCodeName(final int code) {
            switch (code) {
                case REQ_INITIAL:
                    return "REQ_INITIAL";
                case REQ_SETPARAMBASE:
                    return "REQ_SETPARAMBASE";
                case REQ_SETPARAMPBOC:
                    return "REQ_SETPARAMPBOC";
                case REQ_SETPARAMVISA:
                    return "REQ_SETPARAMVISA";
                case REQ_MANAGEAID:
                    return "REQ_MANAGEAID";
                case REQ_UPDATECAINDEXLIST:
                    return "REQ_UPDATECAINDEXLIST";
                case REQ_SETCAPUBKEY:
                    return "REQ_SETCAPUBKEY";
                case REQ_SETCAPUBKEY_SM:
                    return "REQ_SETCAPUBKEY_SM";
                case REQ_MANAGERECCERT:
                    return "REQ_MANAGERECCERT";
                case REQ_MANAGEDOL:
                    return "REQ_MANAGEDOL";
                case REQ_SIGNALIN:
                    return "REQ_SIGNALIN";
                case REQ_GETTRANSDATA:
                    return "REQ_GETTRANSDATA";
                case REQ_GETBALANCE:
                    return "REQ_GETBALANCE";
                case REQ_GETDATAAPDU:
                    return "REQ_GETDATAAPDU";
                case REQ_GETICCLOG:
                    return "REQ_GETICCLOG";
                case REQ_GETECCLOG:
                    return "REQ_GETECCLOG";
                case REQ_KERNELVERSION:
                    return "REQ_KERNELVERSION";
                case REQ_SETTLV:
                    return "REQ_SETTLV";
                case REQ_SETTLVLIST:
                    return "REQ_SETTLVLIST";
                case REQ_GETTLV:
                    return "REQ_GETTLV";
                case REQ_GETLOG:
                    return "REQ_GETLOG";
                case REQ_SETCARDDRIVER:
                    return "REQ_SETCARDDRIVER";
                case REQ_SETVERIFYOFFLINEPINRESULT:
                    return "REQ_SETVERIFYOFFLINEPINRESULT";
                case REQ_SIGNALINTLV:
                    return "REQ_SIGNALINTLV";
                case REQ_CLEARCARDDRIVER:
                    return "REQ_CLEARCARDDRIVER";
                case REQ_SWITCHDEBUG:
                    return "REQ_SWITCHDEBUG";
                case REQ_TRANSFER:
                    return "REQ_TRANSFER";
                case REQ_SETEMVOPTIMIZATION:
                    return "REQ_SETEMVOPTIMIZATION";
                case REQ_MANAGECAPUBKEY:
                    return "REQ_MANAGECAPUBKEY";
                case REQ_MANAGESMCAPUBKEY:
                    return "REQ_MANAGESMCAPUBKEY";
                case REQ_PREPROCESS:
                    return "REQ_PREPROCESS";
                case REQ_MANAGEAIDEX:
                    return "REQ_MANAGEAIDEX";
                case REQ_GETCHECKSUM:
                    return "REQ_GETCHECKSUM";
                case REQ_SETEMVOPTION:
                    return "REQ_SETEMVOPTION";
                default:
                    return Integer.toString(code);
            }
        }
    }

    /**
     * Receives kernel events for this instance's package and turns each Parcel into typed data for
     * eventHandler. Most events are handed to runOnCallbackThread after parsing. Offline PIN
     * verification instead calls the handler inline and replies to the kernel before returning.
     * Because it is an inner class, it reads and writes the enclosing kernel's eventHandler and
     * signalId.
     */
    private class EMVProcessListener extends RemoteListener {
        /**
         * Event codes arrive as the first int of each event Parcel; any other value, for example
         * 7, reaches the default branch and is only logged.
         */
        private static final int EVENT_WAIT_CARD = 1;
        private static final int EVENT_APP_SELECTION = 2;
        private static final int EVENT_FINAL_SELECT = 3;
        private static final int EVENT_READ_RECORD = 4;
        private static final int EVENT_CARD_HOLDER_VERIFY = 5;
        private static final int EVENT_ONLINE_PROCESS = 6;
        private static final int EVENT_END_PROCESS = 8;
        private static final int EVENT_SEND_OUT = 9;
        private static final int EVENT_OBTAIN = 10;
        private static final int EVENT_VERIFY_OFFLINE_PIN = 11;
        private static final int EVENT_TRANSFER_EMV = 12;

        public EMVProcessListener() {
            setRunOnIPCThread();
        }

        @Override
        protected void onListened(Parcel data) {
            // The fields after the event ID follow a fixed order for each event, and each handler
            // below must read them in exactly that order.
            final int eventId = data.readInt();

            logger.debug("## [EMVKernel] event  ->  " + getEventDescription(eventId) + " ##");

            switch (eventId) {
                case EVENT_WAIT_CARD:
                    onWaitCard(data);
                    break;

                case EVENT_APP_SELECTION:
                    onAppSelection(data);
                    break;

                case EVENT_FINAL_SELECT:
                    onFinalSelect(data);
                    break;

                case EVENT_READ_RECORD:
                    onReadRecord(data);
                    break;

                case EVENT_CARD_HOLDER_VERIFY:
                    onCardHolderVerify(data);
                    break;

                case EVENT_ONLINE_PROCESS:
                    onOnlineProcess(data);
                    break;

                case EVENT_END_PROCESS:
                    onEndProcess(data);
                    break;

                case EVENT_SEND_OUT:
                    onSendOut(data);
                    break;

                case EVENT_OBTAIN:
                    onObtain(data);
                    break;

                case EVENT_VERIFY_OFFLINE_PIN:
                    onVerifyOfflinePin(data);
                    break;
                case EVENT_TRANSFER_EMV:
                    onTransferEMV(data);
                    break;

                default:
                    logger.error("unknown EMV event!");
                    break;
            }
        }

        /**
         * Used only for logging; unknown IDs are shown in hex, whereas toCodeName shows unknown
         * request codes in decimal.
         */
        private String getEventDescription(int eventId) {
            switch (eventId) {
                case EVENT_WAIT_CARD:
                    return "EVENT_WAIT_CARD";
                case EVENT_APP_SELECTION:
                    return "EVENT_APP_SELECTION";
                case EVENT_FINAL_SELECT:
                    return "EVENT_FINAL_SELECT";
                case EVENT_READ_RECORD:
                    return "EVENT_READ_RECORD";
                case EVENT_CARD_HOLDER_VERIFY:
                    return "EVENT_CARD_HOLDER_VERIFY";
                case EVENT_ONLINE_PROCESS:
                    return "EVENT_ONLINE_PROCESS";
                case EVENT_END_PROCESS:
                    return "EVENT_END_PROCESS";
                case EVENT_SEND_OUT:
                    return "EVENT_SEND_OUT";
                case EVENT_OBTAIN:
                    return "EVENT_OBTAIN";
                case EVENT_VERIFY_OFFLINE_PIN:
                    return "EVENT_VERIFY_OFFLINE_PIN";
                case EVENT_TRANSFER_EMV:
                    return "EVENT_TRANSFER_EMV";
                default:
                    return Integer.toHexString(eventId);
            }
        }

        // ///////////////////////////////////////////////////
        // Event handler
        // ///////////////////////////////////////////////////
        private void onWaitCard(Parcel data) {
            // The trigger flag is the only field of this event and is passed through unchanged.
            final int triggerFlag = data.readInt();
            logger.debug("------------[onWaitCard(flag: %d)]------------", triggerFlag);

            // eventHandler is copied to a local first, so a release() that nulls the field while
            // the Runnable waits cannot cause a null dereference. If no handler is set, the event
            // is dropped after parsing; the same pattern repeats in the handlers below.
            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onWaitCard(triggerFlag);
                    }
                });
            }
        }

        private void onAppSelection(Parcel data) {
            // A non-zero int means reselect. The candidate list follows, then the currently
            // selected AID bytes.
            final boolean reselect = data.readInt() != 0;
            final List<CandidateAIDInfo> candList = EmvRequestExecutor.getList(data, CandidateAIDInfo.class);
            final byte[] selectedAid = data.createByteArray();
            logger.debug("------------[onAppSelection]------------");

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onAppSelection(reselect, candList, selectedAid);
                    }
                });
            }
        }

        private void onFinalSelect(Parcel data) {
            // load returns null for a null or empty array, so the handler may receive null
            // FinalSelectData; the log line guards the same case before formatting the AID.
            final FinalSelectData finalData = load(data, new FinalSelectData());
            logger.debug("------------[onFinalSelect(AID: %s)]------------",
                    BytesUtil.bytes2HexString((finalData == null) ? null : finalData.getAID()));

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFinalSelect(finalData);
                    }
                });
            }
        }

        private void onReadRecord(Parcel data) {
            // recordData may be null when the event carries no bytes.
            final RecordData recordData = load(data, new RecordData());
            logger.debug("------------[onReadRecord]------------");

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onReadRecord(recordData);
                    }
                });
            }
        }

        private void onCardHolderVerify(Parcel data) {
            // The CVM data is parsed on this thread; the handler later receives it, possibly as
            // null.
            final CVMData cvmData = load(data, new CVMData());
            logger.debug("------------[onCardHolderVerify]------------");

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onCardHolderVerify(cvmData);
                    }
                });
            }
        }

        private void onOnlineProcess(Parcel data) {
            // The handler is queued on the callback thread and this method returns at once,
            // without waiting for the online outcome.
            final TransactionData transactionData = load(data, new TransactionData());
            logger.debug("------------[onOnlineProcess]------------");

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOnlineProcess(transactionData);
                    }
                });
            }
        }

        private void onEndProcess(Parcel data) {
            // The end result int is read before the transaction data, which may be null via load.
            final int result = data.readInt();
            final TransactionData transactionData = load(data, new TransactionData());
            logger.debug("------------[onEndProcess(Result: %d)]------------", result);

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onEndProcess(result, transactionData);
                    }
                });
            }
        }

        private void onSendOut(Parcel data) {
            // The instruction int comes first, then raw bytes, which are passed to the handler
            // unparsed.
            final int ins = data.readInt();
            final byte[] outData = data.createByteArray();
            logger.debug("------------[onSendOut(ins: %d)]------------", ins);

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onSendOut(ins, outData);
                    }
                });
            }
        }

        private void onObtain(Parcel data) {
            // The expect int is logged under the label ins; the following bytes go to the handler
            // as they are.
            final int expect = data.readInt();
            final byte[] inData = data.createByteArray();
            logger.debug("------------[onObtain(ins: %d)]------------", expect);

            final EMVEventHandler handler = eventHandler;
            if (handler != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onObtain(expect, inData);
                    }
                });
            }
        }

        private void onVerifyOfflinePin(Parcel data) {
            // Reads flag, then random bytes, then the CA public key, which is null when its array
            // is empty.
            final int flag = data.readInt();
            final byte[] random = data.createByteArray();
            final CAPKey capKey = load(data, new CAPKey());
            logger.debug("------------[onVerifyOfflinePin(flag: %d, random: %s)]------------",
                    flag, (random == null) ? "null" : BytesUtil.bytes2HexString(random));

            // Unlike the other events, this reads eventHandler directly and calls it on the
            // listener's thread. The result is then sent back with setVerifyOfflinePinResult
            // before returning, so a slow handler delays this reply.
            if (eventHandler != null) {
                logger.debug("# begin verify offline PIN #");
                VerifyOfflinePinResult verifyResult = eventHandler.onVerifyOfflinePin(
                        flag, random, capKey);
                logger.debug("# end verify offline PIN, result: " + verifyResult.getResult()
                        + ", sw12: " + verifyResult.getSw1Sw2());

                // Only the low byte is compared; for example, a result of 0x1E6 masks to 0xE6 and
                // is submitted as 0. The handler must return a non-null result, since the log line
                // above already calls getResult.
                int result = verifyResult.getResult() & 0xff;
                if (result == 0xe6 || result == 0xe7) {// 结果码0xE6、0xE7按0提交
                    verifyResult.setResult(0);
                }

                setVerifyOfflinePinResult(verifyResult);
            }
        }

        private void onTransferEMV(Parcel data) {
            // Updates signalId only when the event carries it. Any value other than
            // REQ_SIGNALINTLV makes signalInTLV throw until startEMV runs again.
            if (data.dataAvail() > 0) {
                signalId = data.readInt();
                logger.debug("# onTransferEMV | signalId = " + signalId);
            }
        }

        @Override
        public void onCrash() {
            // Only logged; signalId, cardDriver and the handler keep their values.
            logger.error("MC service is down!!!");
        }

        /**
         * Fills the given object from the next byte array in the Parcel. Callers pass a fresh
         * object each time, so no parsed data is shared between events.
         */
        private <T extends BinaryData> T load(Parcel data, T object) {
            byte[] binary = data.createByteArray();
            if (binary == null || binary.length == 0) {
                return null;
            }

            object.fromBinary(binary);
            return object;
        }

        @Override
        public int getEventId() {
            // Fixed ID that the constructor and startEMV pass to uninstallListeners before
            // reinstalling this listener.
            return 1538;
        }
    }
}
