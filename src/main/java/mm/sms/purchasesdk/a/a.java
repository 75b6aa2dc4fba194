/*
 * A plain mutable holder; b.a.a fills it from the shared state in c, and b.a joins its fields into
 * the order SMS text.
 */
package mm.sms.purchasesdk.a;

/**
 * The order's data, filled by the auth step.
 */
public class a {
	public String appId;
	public String appKey;
	public String paycode;
	public int count;
	public String userData;
	public int orderId;
}
