/*
 * Runs the init, auth and order steps one at a time on its own looper. Each step updates the step
 * counter in c.a, logs it, and posts a report carrying the OrderCallback to responseHandler, whose
 * reply decides the next step. orderData is a single static object that the auth step fills and
 * the order step reads. responseHandler must be set through a(Handler) before any step runs,
 * because every step calls obtainMessage on it.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.a.a;
import mm.sms.purchasesdk.a.b;
import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.f.d;

/**
 * Worker thread named "purchase-task". Its handler runs the purchase steps, and every step reports
 * to responseHandler, which SMSPurchase sets to its response handler.
 */
public class TaskThread extends HandlerThread
{
  /**
   * Static, so it is shared by every TaskThread and kept from one order to the next.
   */
  private static a orderData;
  static boolean b_4 = false;
  Handler responseHandler;
  Handler handler;

  public TaskThread(String paramString)
  {
    super(paramString);
  }

  public static a a()
  {
    return orderData;
  }

  /**
   * Init step. It always reports what=0 with 1000 as the result code.
   */
  void a(OrderCallback paramOrderCallback)
  {

	 d.c("TaskThread", "init() called");
	 // The channel id is passed as the decimal string from c.r; for example, channel 7 becomes
	 // "7".
	 MobileAgent.init(c.getContext() , c.getAppId() , c.r());
	 mm.sms.purchasesdk.c.a.n = 1;
	 mm.sms.purchasesdk.c.a.log();
	 // The shared result is reset to -1 at every init.
	 c.f(-1);
	 Message msg = this.responseHandler.obtainMessage();
	 msg.what = 0;
	 msg.obj = paramOrderCallback;
	 // 1000 is INIT_OK; ResponseHandler either passes it to onInitFinish or, when an order is
	 // open, treats the message as the cue to start auth.
	 msg.arg1 = 1000;
	 msg.sendToTarget();
	  
	  
  }

 /**
  * Reports what=0 with an arbitrary result code.
  */
 final void a(OrderCallback paramOrderCallback, int paramInt)
  {
    // This has the same shape as the init report, so with an order open ResponseHandler starts
    // auth whatever paramInt holds, and only with no order open does paramInt reach onInitFinish.
    Message localMessage = this.responseHandler.obtainMessage();
    localMessage.what = 0;
    localMessage.arg1 = paramInt;
    localMessage.obj = paramOrderCallback;
    localMessage.sendToTarget();
  }

  public static boolean a_3()
  {
    return b_4;
  }

  /**
   * Auth step. orderData is created once and reused across calls. Both branches post what=2 with the
   * current status code; a successful check sets that code to 1202 first.
   */
  final void b(OrderCallback paramOrderCallback)
  {
	  d.c("TaskThread", " enter auth  ");
	  // After the first auth, every later auth overwrites all of its fields, so the order step
	  // sees the latest order's data.
	  if(orderData == null)
		  orderData = new a();
	  mm.sms.purchasesdk.c.a.n = 2;
	  mm.sms.purchasesdk.c.a.log();
	    // b.a.a fills orderData before it checks anything, so even a refused order leaves its data
	    // there.
	    if (mm.sms.purchasesdk.b.a.a(orderData)) {
	      PurchaseCode.setStatusCode(1202);
	      Message localMessage1 = this.responseHandler.obtainMessage();
	      localMessage1.what = 2;
	      localMessage1.arg1 = PurchaseCode.getStatusCode();
	      localMessage1.obj = paramOrderCallback;
	      localMessage1.sendToTarget();
	    } else {
	     // The failed check has already set the status code, for example 1103 without app info or
	     // 1105 without a kept channel, and ResponseHandler passes that code to the app.
	     d.d("TaskThread", "AuthManager checkAuth ret = null.code=" + PurchaseCode.getStatusCode());
	      Message localMessage2 = this.responseHandler.obtainMessage();
	      localMessage2.what = 2;
	      localMessage2.arg1 = PurchaseCode.getStatusCode();
	      localMessage2.obj = paramOrderCallback;
	      localMessage2.sendToTarget();
	    }

  }

  /**
   * Unlike the other steps, the message is not sent here but handed to b.a. orderData stays null unless
   * the auth step ran first.
   */
  final void c(OrderCallback paramOrderCallback)
  {
	    d.c("TaskThread", " enter order  ");
	    // Clearing the reported flag lets SMSReceiver deliver exactly one result for this new SMS.
	    c.d(Boolean.valueOf(false));
	    Message localMessage = this.responseHandler.obtainMessage();
	    localMessage.what = 2;
	    // SMSReceiver replaces arg1 with ORDER_OK or ORDER_FAILED before sending, so this value
	    // never reaches the app.
	    localMessage.arg1 = PurchaseCode.getStatusCode();
	    localMessage.obj = paramOrderCallback;
	    b.a(orderData, localMessage);
	  }
  
  /**
   * Creates the handler on first use. This needs start() to have run first, because getLooper()
   * returns null before then.
   */
  public Handler getHandler(){
	  if(this.handler == null){
		  init();
	  }
	  return this.handler;
  }
  public void a(Handler handler){
	  this.responseHandler = handler;
  }
  /**
   * Replaces handler on every call.
   */
  public void init(){
	  // Each new handler uses the same looper; messages already queued stay with the handler they
	  // were sent to.
	  this.handler = new TaskHandler(this, getLooper());
  }
}
