/*
 * Both lookups use one linear search that returns a field of the first matching item.
 */
package net.ellelor.iaps;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a handler's "items" array, [{"id": game id, "product": SDK product code}], both ways. null
 * items, an unknown id or an unknown product give null.
 */
public class iapUtils {
	public static String getProductById(JSONArray items, String id) {
		return find(items, "id", id, "product");
	}

	public static String getIdByProduct(JSONArray items, String product) {
		return find(items, "product", product, "id");
	}

	private static String find(JSONArray items, String key, String value, String wanted) {
		if (items == null) {
			return null;
		}
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			// optString gives an empty string for a missing key, so an item without the key
			// matches only an empty value, and a null value never matches.
			if (item != null && item.optString(key).equals(value)) {
				// With the null fallback, a matched item that lacks the wanted field gives null
				// rather than an empty string.
				return item.optString(wanted, null);
			}
		}
		return null;
	}
}
