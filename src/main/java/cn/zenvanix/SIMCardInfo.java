/*
 * Wraps TelephonyManager to read the line number, the IMSI and a carrier name taken from the IMSI
 * prefix; getProvidersName and getImsi each refresh the cached IMSI field.
 */
package cn.zenvanix;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {  
	  
	   private TelephonyManager telephonyManager;  
	   private String IMSI;  
	   public SIMCardInfo(Context context)  
	   {  
	    // Obtained once; each getter queries it again on every call.
	    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
	   }  
	   /** 
	    * 取得本机的移动电话号码 
	    * @return 
	    */  
	   public String getNativePhoneNumber()  
	   {  
	    String NativePhoneNumber=null;    
	    // The platform may return null or an empty string when the SIM does not store the number.
	    NativePhoneNumber=telephonyManager.getLine1Number();  
	    return NativePhoneNumber;  
	   }  
	  
	   /** 
	    * 根据IMSI前缀取得运营商的名称，无法识别时返回null 
	    * @return 
	    */  
	   public String getProvidersName()  
	   {  
	    String ProvidersName=null;  
	    IMSI = telephonyManager.getSubscriberId();  
	    System.out.println(IMSI);  
	    if (IMSI == null) // 没有 SIM 卡  
	    {  
	           return null;  
	    }  
	    // An IMSI begins with the country and network codes, so five digits pick the carrier:
	    // "46000" and "46002" share a name, and unmatched prefixes return null.
	    if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) 
	    {  
	           ProvidersName = "中国移动";  
	    } 
	    else if(IMSI.startsWith("46001")) 
	    {  
	           ProvidersName = "中国联通";  
	    } 
	    else if(IMSI.startsWith("46003"))
	    {  
	           ProvidersName = "中国电信";  
	    }  
	    return ProvidersName;  
	   }  
	   /** 
	    * 取得IMSI（国际移动用户识别码），储存在SIM卡里 
	    *     
	    * @return imsi   
	    */  
	   public String getImsi()  
	   {  
	    IMSI=telephonyManager.getSubscriberId();  
	    return IMSI;  
	   }  
}
