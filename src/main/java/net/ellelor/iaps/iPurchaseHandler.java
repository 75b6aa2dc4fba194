/*
 * Contract each carrier handler meets: read its config, start a purchase by game id, and tell
 * whether an id is sold.
 */
package net.ellelor.iaps;

import org.json.JSONObject;

/**
 * A carrier payment handler; iapMgr builds one for each enabled type.
 */
public interface iPurchaseHandler {
	boolean init(JSONObject cfg);

	boolean purchase(String id);

	boolean isItemEnabled(String id);
}
