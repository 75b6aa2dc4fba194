/*
 * Picks and drives a billing handler for the game activity. setContext reads the ENABLED_PAY and
 * PREFERED_PAY manifest metadata, and init builds and configures a handler for each enabled type
 * found in a JSON config. The SIM operator then decides which handler becomes currHandler.
 * purchase and isItemEnabled try currHandler first and fall back to the preferred type's handler.
 * All state is static, so setContext must run before init, and init's UI-thread task must finish
 * before purchases are routed.
 */
package net.ellelor.iaps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.ellelor.mystars.mystars;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class iapMgr {
	/**
	 * Type codes shared by the manifest metadata, the JSON config's "type" field and the
	 * iapHandlers keys.
	 */
	private static final int Type_CMCC_MM = 11;
	private static final int Type_CMCC_BASE = 12;
	private static final int Type_CUTC = 13;
	private static final int Type_CTC = 14;
	private static final int Type_NONE = 19;
	public static mystars context;
	private static int simType = 0;
	/**
	 * Handlers by type code; filled only by createHandler.
	 */
	private static Map<Integer, iPurchaseHandler> iapHandlers = new HashMap<Integer, iPurchaseHandler>();
	private static iPurchaseHandler currHandler = null;
	public static String cfgStr = null;
	public static Set<Integer> enabledSdk = new HashSet<Integer>();
	/**
	 * Fallback type used when currHandler is null or refuses; Type_CUTC unless PREFERED_PAY
	 * overrides it.
	 */
	private static int preferedPay = Type_CUTC;
	
	public static void setContext(mystars c) {
		context = c;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = null;
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
			Object tmpobj = applicationInfo.metaData.get("ENABLED_PAY");
			// ENABLED_PAY is a comma-separated list of type codes, e.g. "11,14" enables
			// Type_CMCC_MM and Type_CTC.
			String[] payStrs = (tmpobj.toString()).split(",");
			for (int i = 0; i<payStrs.length; i++) {
				enabledSdk.add(Integer.parseInt(payStrs[i]));
			}
			tmpobj = applicationInfo.metaData.get("PREFERED_PAY");
			if (tmpobj != null) {
				preferedPay = Integer.parseInt(tmpobj.toString());
			    // The preferred type is enabled even if ENABLED_PAY omits it, so it can serve as
			    // the fallback.
			    enabledSdk.add(preferedPay);
			}
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
    public static boolean init(String cfg) {
    	cfgStr = cfg;
    	// Parsing runs later on the UI thread while init returns true at once, so currHandler
    	// stays unset until this Runnable has run.
    	context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JSONTokener jsonParser=new JSONTokener(cfgStr);  
		    	try {
		    		// The config must be a JSON array of objects with an int "type". A
		    		// JSONException stops at that entry, but handler selection below still runs.
		    		JSONArray iapCfgs = (JSONArray) jsonParser.nextValue();
		    		for (int i = 0; i<iapCfgs.length(); i++) {
		    			JSONObject obj = iapCfgs.getJSONObject(i);
		    			int type = obj.getInt("type");
		    			/* 只初始化已启用的支付SDK */
		    			if (enabledSdk.contains(type)) {
		    			   // A handler already built is reused and initialized again with the new
		    			   // entry.
		    			   iPurchaseHandler tmp = iapHandlers.get(type);
			    		   if (tmp == null) {
			    				 tmp = createHandler(type);
			    		   }
			    		   if (tmp != null) {
			    				 tmp.init(obj);
			    		   }
		    			}
		    		}
		    	} catch (JSONException e) {
		    		e.printStackTrace();
		    	}
		    	simType = getSimType();
		    	// With ENABLED_PAY "13" and a SIM that maps to Type_CTC, no handler exists for 14.
		    	// currHandler is then null, and purchases go to the Type_CUTC handler through
		    	// preferedPay.
		    	currHandler = iapHandlers.get(simType);
		    	if (currHandler == null && simType == Type_CMCC_MM && iapHandlers.get(Type_CMCC_BASE) != null) {
		    			currHandler = iapHandlers.get(Type_CMCC_BASE);
		    	}
			}
    		
		});
		return true;
	}
    public static boolean isItemEnabled(String id) {
    	return (currHandler != null && currHandler.isItemEnabled(id)) || 
    			iapHandlers.get(preferedPay) != null && iapHandlers.get(preferedPay).isItemEnabled(id);
    }
	public static boolean purchase(String id) {
		return (currHandler != null &&  currHandler.purchase(id)) || 
				(iapHandlers.get(preferedPay) != null && iapHandlers.get(preferedPay).purchase(id));
	}
    public static void onPurchaseRes(String id, int res) {
    	// Handlers call this from SDK callbacks; the result is moved onto the GL thread through
    	// notifyIapRes.
    	context.runOnGLThread(new notifyIapRes(id, res));
    }
	public static void showDialog(String title, String msg) {
		// A null message is replaced with a fixed default text.
		String s = msg == null ? "\u03b4\u05aa\ufffd\ufffd\ufffd\ufffd" : msg;
		context.showDialog(title, s);
	}
	public static native void reportRes(String id, int res);
	
	/**
	 * Instantiates the handler by class name through reflection and caches it under the given
	 * type. An unlisted type, or a class that fails to load, returns null and caches nothing.
	 * Type_NONE gets its own mobileCUTC instance under key 19.
	 */
	public static iPurchaseHandler createHandler(int type) {
		String className = null;
		switch (type) {
		case Type_CMCC_MM:
			className = "net.ellelor.iaps.mobileMM";
			break;
		case Type_CUTC:
		case Type_NONE: // by default enable CUTC
			className = "net.ellelor.iaps.mobileCUTC";
			break;
		case Type_CTC:
			className = "net.ellelor.iaps.mobileCTC";
			break;
		}
		iPurchaseHandler ret = null;
		if (className != null) {
	        try {
	        	ret = (iPurchaseHandler)Class.forName(className).newInstance();
	        } catch (Exception e){
	        	Log.i("info", "class not found for " + className);
	        }
		}
		if (ret != null) {
			iapHandlers.put(type, ret);
		}
		return ret;
	}
	public static int getSimType() {
		int sim = Type_NONE;
		try {
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE); // 取得相关系统服务
			String SimOperator = phoneMgr.getSimOperator();
			Log.i("info", "getSimType SimOperator == " + SimOperator);
			// Any operator string not listed, and any exception while reading it, leaves
			// Type_NONE.
			if (SimOperator.equals("46000")
					|| SimOperator.equals("46002")
					|| SimOperator.equals("46007")) {
				sim = Type_CMCC_MM;
			} else if (SimOperator.equals("46001")) {
				sim = Type_CUTC;
			} else if (SimOperator.equals("46003")) {
				sim = Type_CTC;
			}
		} catch (Exception e) {

		}
		return sim;
	}
	public static String getCopyright() {
		String ret = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = null;
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
			Object tmpobj = applicationInfo.metaData.get("COPYRIGHT");
			ret = tmpobj.toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
