/*
 * Bridges iapMgr to the EgamePay SDK. init reads an "items" array and initializes the SDK, and
 * purchase maps a game id to a product alias and starts payment with this object as listener. The
 * three callbacks map the alias back to an id and report 1 for success, 0 for cancel and -1 for
 * failure through iapMgr.onPurchaseRes.
 */
package net.ellelor.iaps;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileCTC implements iPurchaseHandler, EgamePayListener {
	private JSONArray items;
	/**
	 * Stays false if the config has no "items" array, because getJSONArray throws before
	 * EgamePay.init; purchase then refuses every id.
	 */
	private boolean initDone = false;
	private String recentProduct = null;
	@Override
	public boolean init(JSONObject cfg) {
		try {
			items = cfg.getJSONArray("items");
	    	EgamePay.init(iapMgr.context);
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
    		recentProduct = product;
    	    HashMap<String, String> payParams = new HashMap<String, String>();   
    	    // The alias travels as "toolsAlias"; the callbacks read the same key back to find the
    	    // id.
    	    payParams.put("toolsAlias", product);   
    	    EgamePay.pay(iapMgr.context, payParams, this);    	 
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
	public void payCancel(Map<String, String> params) {
		String product = params.get("toolsAlias"); 
		final int res = 0;
		iapMgr.onPurchaseRes(iapUtils.getIdByProduct(items, product),res);
	}

	@Override
	public void payFailed(Map<String, String> params, int errorInt) {
		String product = params.get("toolsAlias"); 
		final int res = -1;
		iapMgr.onPurchaseRes(iapUtils.getIdByProduct(items, product),res);
		// A failure also shows a dialog carrying the SDK's error code.
		iapMgr.showDialog("购买失败", "购买失败，错误代码：" + errorInt);
	}

	@Override
	public void paySuccess(Map<String, String> params) {
		String product = params.get("toolsAlias"); 
		final int res = 1;
		iapMgr.onPurchaseRes(iapUtils.getIdByProduct(items, product),res);
	}
	

}
