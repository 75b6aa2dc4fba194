/*
 * Holds the SDK's numeric status codes and maps each one to an English description and a Chinese
 * reason. It also keeps one process-wide status code: the auth step writes it, and later steps
 * copy it into their report messages.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's status codes, with a description and a reason for each, and the status of the order in
 * hand.
 */
public class PurchaseCode {
	public static final int INIT_OK = 1000;
	public static final int ORDER_OK = 1001;
	public static final int PERMISSION_DENIED = 1101;
	public static final int SIM_NOT_READY = 1102;
	public static final int APPINFO_MISSING = 1103;
	public static final int CMCC_SIM = 1104;
	public static final int NOT_CMCC_SIM = 1105;
	public static final int AUTH_OK = 1202;
	public static final int ORDER_FAILED = 1203;

	/**
	 * Each value is a two-element array, with the description at index 0 and the reason at index
	 * 1; a code that is not put here has no text.
	 */
	private static final Map<Integer, String[]> texts = new HashMap<Integer, String[]>();
	/**
	 * Static and shared by every thread, so the last write wins; it is 0 until some step sets it.
	 */
	private static int statusCode;

	static {
		texts.put(INIT_OK, new String[] { "init ok", "初始化成功" });
		texts.put(ORDER_OK, new String[] { "order ok", "订购成功" });
		texts.put(PERMISSION_DENIED, new String[] { "no SEND_SMS permission", "应用没有发送短信的权限" });
		texts.put(SIM_NOT_READY, new String[] { "SIM not ready", "SIM卡不可用" });
		texts.put(APPINFO_MISSING, new String[] { "app info missing", "未设置应用信息" });
		texts.put(CMCC_SIM, new String[] { "China Mobile SIM", "中国移动SIM卡" });
		texts.put(NOT_CMCC_SIM, new String[] { "not a China Mobile SIM", "不是中国移动SIM卡" });
		texts.put(AUTH_OK, new String[] { "auth ok", "鉴权成功" });
		texts.put(ORDER_FAILED, new String[] { "order SMS not sent", "订购短信发送失败" });
	}

	public static String getDescription(int code) {
		return text(code, 0);
	}

	public static String getReason(int code) {
		return text(code, 1);
	}

	private static String text(int code, int which) {
		String[] t = texts.get(code);
		// An unknown code gives null instead of throwing; for example, text(1106, 0) is null.
		return t == null ? null : t[which];
	}

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}
