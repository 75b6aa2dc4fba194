/*
 * Captures an id and a result so they can be posted to another thread and passed to
 * iapMgr.reportRes when run.
 */
package net.ellelor.iaps;

/**
 * Hands a purchase result to the game's native code; iapMgr runs it on the GL thread.
 */
public class notifyIapRes implements Runnable {
	private String id;
	private int res;

	public notifyIapRes(String id, int res) {
		this.id = id;
		this.res = res;
	}

	@Override
	public void run() {
		iapMgr.reportRes(id, res);
	}
}
