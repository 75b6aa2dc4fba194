/*
 * Static checks run before init and order; each returns 0 or a success code when the check passes,
 * and a PurchaseCode failure code otherwise.
 */
package mm.sms.purchasesdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Arrays;

/**
 * The checks before init and order.
 */
class PreCheck {
	/**
	 * 0 when the app's manifest asks for SEND_SMS, else PERMISSION_DENIED.
	 */
	static int checkPermission(Context context) throws PackageManager.NameNotFoundException {
		// requestedPermissions lists what the manifest asks for, not what has been granted, and is
		// null when the manifest asks for nothing, which the null test turns into
		// PERMISSION_DENIED (1101).
		String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		return permissions != null && Arrays.asList(permissions).contains(Manifest.permission.SEND_SMS) ? 0
				: PurchaseCode.PERMISSION_DENIED;
	}

	/**
	 * INIT_OK when the SIM is ready, else SIM_NOT_READY.
	 */
	static int checkSim(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Every state other than ready, such as an absent or locked SIM, maps to SIM_NOT_READY
		// (1102).
		return phoneMgr.getSimState() == TelephonyManager.SIM_STATE_READY ? PurchaseCode.INIT_OK
				: PurchaseCode.SIM_NOT_READY;
	}
}
