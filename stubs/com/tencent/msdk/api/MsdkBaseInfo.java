// Stand-in for the sign-in platform's app description (the platform is not part of this project).
package com.tencent.msdk.api;

public class MsdkBaseInfo {
	public String qqAppId;
	public String qqAppKey;
	public String offerId;
}
