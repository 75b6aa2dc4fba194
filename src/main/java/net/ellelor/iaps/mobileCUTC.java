/*
 * Bridges iapMgr to the Utils pay SDK. init reads the "items" array and starts the SDK, and
 * purchase maps the game id to a product alias and starts payment on the UI thread. PayResult maps
 * the result flag back to iapMgr.onPurchaseRes as 1, 0 or -1.
 */
package net.ellelor.iaps;

import android.util.Log;

import com.unicom.dcLoader.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileCUTC implements iPurchaseHandler, Utils.UnipayPayResultListener {
	private JSONArray items;
	/**
	 * Set only after initSDK returns; purchase refuses every id while it is false.
	 */
	private boolean initDone = false;
	@Override
	public boolean init(JSONObject cfg) {
		try {
			items = cfg.getJSONArray("items");
			Utils.getInstances().initSDK(iapMgr.context, 0);
			initDone = true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		    	
		return true;
	}

	@Override
	public boolean purchase(String id) {
	 	if (!initDone) {
	 		return false;
	 	}
     	String product = iapUtils.getProductById(items, id);
    	if (product != null) {
    		// pay runs on the UI thread with the product this call was made for.
    		iapMgr.context.runOnUiThread(new Runnable() {   
    		   public void run() {
    		      Utils.getInstances().pay(iapMgr.context, product, mobileCUTC.this);
    		   }   
    		});  
    		 
    	    // Returns true once payment is scheduled, before the SDK has run or reported.
    	    return true;
        }
		return false;
	}

	@Override
	public boolean isItemEnabled(String id) {
		String product = iapUtils.getProductById(items, id);
		return product != null;
	}

	@Override
	public void PayResult(String paycode, int flag, String msg) {
		// the product alias is the last three characters of the paycode
		String alias = paycode.substring(paycode.length() - 3);
		String id = iapUtils.getIdByProduct(items, alias);
		Log.i("info", String.format("cutc purchase %s, result:%d, desc:%s", alias, flag, msg));
		// Flag 2 and unknown flags report -1 with a dialog, 3 reports 0, and 9 or 15 report 1. For
		// example, a paycode ending in "005" with flag 9 reports success for the id mapped to
		// "005".
		switch (flag) {
		case 2:
			iapMgr.onPurchaseRes(id, -1);
			iapMgr.showDialog("购买失败", "错误原因：" + msg);
			break;
		case 3:
			iapMgr.onPurchaseRes(id, 0);
			break;
		case 9:
		case 15:
        	iapMgr.onPurchaseRes(id, 1);
        	break;
		default:
			iapMgr.onPurchaseRes(id, -1);
			iapMgr.showDialog("购买失败", "未知错误");
			break;
		}
	}
}
