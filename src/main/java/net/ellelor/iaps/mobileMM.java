/*
 * Adapts the SMS purchase SDK to iapMgr. init reads the item table and app info from the config
 * and starts the SDK's init. purchase turns a game id into a paycode and starts an order on the UI
 * thread. The listener callbacks record whether init succeeded and report each order's result to
 * iapMgr by game id.
 */
package net.ellelor.iaps;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handler for Type_CMCC_MM on SMSPurchase; items maps game ids to paycodes, and "appid" and "appkey"
 * name the app.
 */
public class mobileMM implements iPurchaseHandler, OnSMSPurchaseListener {
	private JSONArray items;
	/**
	 * Only onInitFinish sets this, so purchases are refused until the SDK reports INIT_OK.
	 */
	private boolean initDone = false;
	@Override
	public boolean init(JSONObject cfg) {
		// A missing items, appid or appkey throws JSONException, which is caught below and makes
		// init return false.
		try {
			items = cfg.getJSONArray("items");
			SMSPurchase.getInstance().setAppInfo(cfg.getString("appid"), cfg.getString("appkey"));
			// init returns true before the SDK's init has finished; readiness arrives later
			// through onInitFinish.
			SMSPurchase.getInstance().smsInit(iapMgr.context, this);
		} catch (Exception e) {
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
		final String product = iapUtils.getProductById(items, id);
		if (product != null) {
			// purchase may be called from a non-UI thread, as the tests do, so the order is
			// started on the UI thread.
			iapMgr.context.runOnUiThread(new Runnable() {
				public void run() {
					SMSPurchase.getInstance().smsOrder(iapMgr.context, product, mobileMM.this);
				}
			});
			// true only means the order was started, not that it was paid.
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
	public void onInitFinish(int code) {
		initDone = code == PurchaseCode.INIT_OK;
	}

	/**
	 * An order done reports 1; anything else -1, with a dialog giving the code's reason. info is null
	 * when a check refused the order before it started.
	 */
	@Override
	public void onBillingFinish(int code, HashMap info) {
		// The paycode is mapped back to the game id; when info is null, the id passed on is null.
		String id = iapUtils.getIdByProduct(items, info == null ? null : (String) info.get(PAYCODE));
		if (code == PurchaseCode.ORDER_OK) {
			iapMgr.onPurchaseRes(id, 1);
		} else {
			iapMgr.onPurchaseRes(id, -1);
			// The dialog's message is the reason text for the code, for example the reason for
			// 1203 when the SMS was not sent.
			iapMgr.showDialog("购买失败", SMSPurchase.getReason(code));
		}
	}
}
