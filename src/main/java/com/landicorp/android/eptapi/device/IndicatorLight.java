/*
 * Sends LED indicator commands for one application package to the master controller and returns
 * the status each request reports. Instances are cached in a static map keyed by package name, so
 * each name maps to a single shared object whose package name is fixed at creation. Every command
 * method follows the same path: it writes its int arguments into a Parcel, sends it with its own
 * fixed request code, and reads one int status back. If the request throws RequestException, the
 * method returns ERROR_FAILED instead. Both parcels are recycled on every path.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.Precondition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IndicatorLight {
    /** 操作成功*/
    public static final int ERROR_NONE=0;
    /** 参数错误*/
    public static final int ERROR_PARAM=139;
    /** 指示灯设备不可用*/
    public static final int ERROR_DEVICE_DISABLE=141;
    /** 操作失败*/
    public static final int ERROR_FAILED=143;

    /** 主控控制模式*/
    public static final int CTRL_MODE_MC=0;
    /** 应用控制模式*/
    public static final int CTRL_MODE_APP=1;

    /** LED灯颜色为白色*/
    public static final int DISPLAY_COLOR_WHITE=0x01;
    /** LED灯颜色为红色*/
    public static final int DISPLAY_COLOR_RED=0x02;
    /** LED灯颜色为绿色*/
    public static final int DISPLAY_COLOR_GREEN=0x03;

    /** LED灯显示方式为LED长亮*/
    public static final int DISPLAY_STYLE_ON=1;
    /** LED灯显示方式为LED闪烁*/
    public static final int DISPLAY_STYLE_BLINK=2;

    /** 为磁卡操作指示灯*/
    public static final int LIGHT_ID_MAG=1;
    /** 为IC卡操作指示灯*/
    public static final int LIGHT_ID_IC=0x02;
    /**
     * 为RF操作指示灯
     */
    public static final int LIGHT_ID_RF=0x03;
	
	/**
	 * Cache of one instance per package name; getInstance creates an entry on first use, and
	 * removeInstance is the only code that drops one.
	 */
	private static final Map<String,IndicatorLight> INSTANCES=new ConcurrentHashMap<String,IndicatorLight>();
	/**
	 * Set once, right after construction in getInstance, and passed as the caller identity with
	 * every request this instance sends.
	 */
	private String packageName;

	/**
	 * 获取IndicatorLight实例
	 * 
	 * 内部调用的是：
	 * IndicatorLight.getInstance(MasterController.getInstance().getDefaultAppName())
	 *
     */
	public static IndicatorLight getInstance(){
		// Resolves the default application name through MasterController, then uses the same
		// per-name cache as the overload below.
		return getInstance(MasterController.getInstance().getDefaultAppName());

	}

	/**
	 * 获取IndicatorLight实例
	 * 
     * @param packageName 应用程序的包名
	 * @return IndicatorLight对象。
	 */
	public static IndicatorLight getInstance(String packageName) {
		// The name is validated before the lock is taken, so an empty name never reaches the
		// cache.
		Precondition.checkNotEmpty(packageName);

		// The lock makes the containsKey check and the put one atomic step. Without it, two
		// threads could both miss and each create an instance, and the later put would replace the
		// one the first caller already holds.
		synchronized (INSTANCES) {
			if (INSTANCES.containsKey(packageName)) {
				return INSTANCES.get(packageName);
			} else {
				IndicatorLight inst = new IndicatorLight();
				inst.packageName = packageName;
				INSTANCES.put(packageName, inst);
				return inst;
			}
		}
	}
	
	private static void removeInstance(String packageName) {
		synchronized (INSTANCES) {
			INSTANCES.remove(packageName);
		}
	}
	
	/**
	 * Private, so getInstance is the only way to obtain an object and the cache stays the single
	 * source of instances.
	 */
	private IndicatorLight() {
	}
	
	/** 设置LED灯控制模式
	 * @param mode 模式。取值范围为：CTRL_MODE_APP（用户控制）、CTRL_MODE_MC（主控制）。
	 * @return 错误码。见{@link #ERROR_DEVICE_DISABLE},{@link #ERROR_PARAM}.
	 */
	public int setControlMode(int mode){
		// Stays ERROR_FAILED only when the request throws; otherwise it is replaced by whatever
		// status the controller writes back.
		int retVal=ERROR_FAILED;
		Parcel arg=Parcel.obtain();
		Parcel result=Parcel.obtain();
		try{			
			// The mode is sent as given; range checking is left to the receiving side, which
			// reports ERROR_PARAM.
			arg.writeInt(mode);
			MasterController.getInstance().request(packageName, 6145, arg, result);
			retVal=result.readInt();
		}catch(RequestException ex){
			ex.printStackTrace();
		}finally{
			// Recycling in finally returns both parcels to the pool even when the request throws.
			arg.recycle();
			result.recycle();
		}
		return retVal;
	}
	
	/** 设置应用程序控制模式的LED灯显示
	 * @param ledId LED灯id。取值范围为：LIGHT_ID_IC，LIGHT_ID_MAG
	 * @param style LED灯显示方式。取值范围为：DISPLAY_STYLE_ON，DISPLAY_STYLE_BLINK
	 * @param color LED灯显示颜色。取值范围为：DISPLAY_COLOR_WHITE，DISPLAY_COLOR_RED，DISPLAY_COLOR_GREEN
	 * @return 错误码。见{@link IndicatorLight#ERROR_DEVICE_DISABLE}, {@link IndicatorLight#ERROR_PARAM}.
	 */
	public int setDisplayStyle(int ledId, int style, int color){
		int retVal=ERROR_FAILED;
		Parcel arg=Parcel.obtain();
		Parcel result=Parcel.obtain();
		try{			
			// Arguments go in as ledId, style, color, the same order the method signature lists
			// them, and a Parcel is read back in the order it was written.
			arg.writeInt(ledId);
			arg.writeInt(style);
			arg.writeInt(color);
			MasterController.getInstance().request(packageName, 6146, arg, result);
			retVal=result.readInt();
		}catch(RequestException ex){
			ex.printStackTrace();
		}finally{
			arg.recycle();
			result.recycle();
		}
		return retVal;
	}
	
	/** 打开LED灯
	 * @param ledId LED灯id。取值范围为：LIGHT_ID_IC，LIGHT_ID_MAG,LIGHT_ID_RF
	 * @return 错误码。见{@link #ERROR_DEVICE_DISABLE}, {@link #ERROR_PARAM}.
	 */
	public int turnOn(int ledId){
		// The other methods in this class use this same Parcel request pattern; only the request
		// code and argument list change.
		int retVal=ERROR_FAILED;
		Parcel arg=Parcel.obtain();
		Parcel result=Parcel.obtain();
		try{			
			arg.writeInt(ledId);
			MasterController.getInstance().request(packageName, 6147, arg, result);
			retVal=result.readInt();
		}catch(RequestException ex){
			ex.printStackTrace();
		}finally{
			arg.recycle();
			result.recycle();
		}
		return retVal;
	}

	/** 关闭LED灯
	 * @param ledId LED灯id。取值范围为：LIGHT_ID_IC，LIGHT_ID_MAG
	 * @return 错误码。见{@link IndicatorLight#ERROR_DEVICE_DISABLE}, {@link IndicatorLight#ERROR_PARAM}.
	 */
	public int turnOff(int ledId){
		int retVal=ERROR_FAILED;
		Parcel arg=Parcel.obtain();
		Parcel result=Parcel.obtain();
		try{			
			arg.writeInt(ledId);
			MasterController.getInstance().request(packageName, 6148, arg, result);
			retVal=result.readInt();
		}catch(RequestException ex){
			ex.printStackTrace();
		}finally{
			arg.recycle();
			result.recycle();
		}
		return retVal;

	}
}
