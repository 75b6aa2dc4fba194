/*
 * Drives SMS purchases through a lazily created singleton that owns two background threads. Init
 * and order requests are validated on the caller's thread and checked with PreCheck. They are then
 * posted as what=0 messages carrying an OrderCallback to the task thread's handler, whose steps
 * report to the response handler. Both smsInit and the order path call c.setContext and
 * c.clearOrder before posting. Argument errors surface as exceptions rethrown unchecked through
 * rethrow$.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.e.j;
import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.f.d;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.a;

public class SMSPurchase
{
  public static final String TAG = SMSPurchase.class.getSimpleName();

  /**
   * Handler on responseThread's looper; built in the constructor and handed to taskThread and to
   * every OrderCallback.
   */
  Handler responseHandler;
  private SMSReceiver receiver = null;
  /**
   * Handler of taskThread; every init and order request reaches the task thread as a what=0
   * message sent here.
   */
  Handler taskHandler; 
  private TaskThread taskThread = new TaskThread("purchase-task");
  private HandlerThread responseThread;
  /**
   * Singleton instance; the first getInstance call creates it, which also starts both threads.
   */
  private static SMSPurchase a; 
  
  public static String getDescription(int retCode)
  {
    return PurchaseCode.getDescription(retCode);
  }
  
  public static SMSPurchase getInstance()
  {
    if(a == null)
       a = new SMSPurchase();
    return a;
  }
  
  public static String getReason(int retCode)
  {
    return PurchaseCode.getReason(retCode);
  }
  
  /**
   * Registers the shared receiver for both SMSReceiver actions. The constructor always sets receiver,
   * so it is non-null here.
   */
  public void a(Context context){
	  IntentFilter localIntentFilter = new IntentFilter(SMSReceiver.i);
      localIntentFilter.addAction(SMSReceiver.j);
      context.registerReceiver(receiver, localIntentFilter);
	  
  }

  /**
   * Creates a receiver first if none exists, so unregisterReceiver is never handed null.
   */
  public void b(Context context){
	  if(receiver == null){
		  receiver = new SMSReceiver();
	  }
	  context.unregisterReceiver(receiver);
  }  
  
  
  /**
   * Rejects a null or blank id or key with a checked Exception, then calls d.u() and passes the
   * trimmed values to c.b.
   */
  public void setAppInfo(String appId , String appKey) throws Exception{
	  if(appId == null || appKey == null || appId.trim().length() == 0 || appKey.trim().length() == 0){
		  throw new Exception("invalid app parameter, pls check it");
	  }
	  d.u();
	  c.b(appId.trim() , appKey.trim());
  }
  /**
   * Same checks as the two-argument form plus c.d(channelId). The Exception is rethrown through
   * rethrow$, so callers still receive it although no throws clause is declared.
   */
  public void setAppInfo(String appId ,String appKey, int channelId){
	  
	  try{
		  if(appId == null || appKey == null || appId.trim().length() == 0 || appKey.trim().length() == 0){
			  throw new Exception("invalid app parameter, pls check it");
		  }
		  d.u();
		  c.b(appId.trim() , appKey.trim());
		  c.d(channelId);
	  }catch(Throwable localThrowable){
		  rethrow$(localThrowable);
	  }
  } 
  /**
   * Hands the init callback to the task thread as a what=0 message. If PreCheck.checkPermission
   * returns non-zero or PreCheck.checkSim returns anything but 1000, the result goes to
   * onInitFinish and no message is sent.
   */
  public synchronized void smsInit(Context context, OnSMSPurchaseListener listener)
  {
    try
    {
      if ((context == null) || (!(context instanceof Activity))) {
      	throw new Exception("Context Object is null or Context Object is not instance of Activity");
      }
      if (listener == null) {
      	throw new Exception("OnPurchaseListener Object is null");
      }
      // When c.a(0) is true the user only sees a toast; no callback fires and nothing is queued.
      if (c.a(0)) {
        Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", 0).show();
    	
      }else {
    	    c.setContext(context);
    	    OrderCallback callback = new OrderCallback(listener , this.taskHandler , this.responseHandler);
    	    if(this.receiver == null){
    	    	this.receiver = new SMSReceiver();
    	    }
    	    c.clearOrder();
    	    int retCode = PreCheck.checkPermission(context);
    	    if(retCode != 0){
    	    	callback.onInitFinish(retCode);
    	    }else {
    	    	retCode = PreCheck.checkSim(context);
    	    	if(retCode != 1000){
    	    		callback.onInitFinish(retCode);
    	    	}else {
    	    		// Only when the checker's c() yields 1104 are both handlers and the callback
    	    		// given to j.a().a. In that case IdentifyApp.saveSMS is also called if c.e()
    	    		// holds. The what=0 message below is sent either way.
    	    		a smsCodeChecker = new a();
    	    		int smscode = smsCodeChecker.c();
    	    		if(smscode == 1104){
    	    			j.a().a(this.taskHandler , this.responseHandler , callback);
    	    			if (c.e())
    	    				IdentifyApp.saveSMS(c.y() , 
    	    				c.t() , 
    	    				c.s() , 
    	    				c.getAppId() , 
    	    				c.z());
    	    		}
    	    		Message msg = this.taskHandler.obtainMessage();
    	    		msg.what = 0;
    	    		// The callback rides in msg.obj so the task thread can report back through it.
    	    		msg.obj = callback;
    	    		msg.sendToTarget();
    	    	}
    	    }

      }
    } catch (Throwable localThrowable) {
      rethrow$(localThrowable);
    }
  }
  
  /**
   * The task thread must be started before init() and getHandler(), because a HandlerThread has no
   * Looper until start(). responseHandler must exist before it is given to taskThread, whose steps
   * post their results to it.
   */
  private SMSPurchase(){

	  this.taskThread.start();
      this.taskThread.init();
	  responseThread=new HandlerThread("Response-thread");
	  responseThread.start();
	  receiver = new SMSReceiver();
	  responseHandler = new ResponseHandler(this , this.responseThread.getLooper());
	  taskThread.a(this.responseHandler);
	  taskHandler = taskThread.getHandler();
	  
  }

  /**
   * Shared body of both smsOrder overloads. It checks the context, listener, paycode, count (above
   * 0) and user data, then follows the same busy check, prechecks and what=0 posting as smsInit.
   * Unlike smsInit, precheck failures go to orderCallback.a(result, null) and return.
   */
  private synchronized void a(Context paramContext, String paramString1, int paramInt, boolean paramBoolean, OnSMSPurchaseListener paramOnPurchaseListener, String paramString2){
	  try{
	    	
	    	d.c(TAG, "enter order ");
	    	if((paramContext == null) || (!(paramContext instanceof Activity))){
	    		throw new Exception("Context Object is null or Context Object is not instance of Activity");
	    	}
	    	
	    	// The receiver is registered here on every call, before the remaining arguments are
	    	// checked.
	    	a(paramContext);
	    	
	    	if (paramOnPurchaseListener == null){
	    		throw new Exception("OnPurchaseListener Object is null");
	    	}
	    	if((paramString1 == null) || (paramString1.trim().length() == 0)){
	    		throw new Exception("Paycode is null");
	    	}
	    	if(paramInt <=0 ){
	    		throw new Exception("orderCout must be greater than 0 ");
	    	}
	    	// Only the trimmed length counts: 17 characters are rejected, while "  abc  " passes
	    	// and is stored untrimmed by c.d below.
	    	if(paramString2 != null && paramString2.trim().length() > 16){
	    		throw new Exception("UserData Error! UserData's length must be less than 16." + "You have input " + paramString2.length() + " bytes");
	    	}
	    	// A null user data is stored as an empty string.
	    	if(paramString2 == null){
	    		c.d("");
	    	}else {
	    		c.d(paramString2);
				
	    	}
	    	// Uses c.a(2) here rather than c.a(0) as in smsInit; when true, only a toast is shown.
	    	if(c.a(2)){
	    		Toast.makeText(paramContext, "尊敬的用户，已有其他支付请求正在发送。", 0).show();
	    	}else {
				d.c(TAG, "enter order 1");
	  		    c.setContext(paramContext);
	  		    c.b(paramString1);
	  		    c.e(paramInt);
	  		    c.clearOrder();
	  		    OrderCallback orderCallback = new OrderCallback(paramOnPurchaseListener , this.taskHandler , this.responseHandler);
	  		    if(this.receiver == null){
	  		    	this.receiver = new SMSReceiver();
	  		    }
	  		    int result = PreCheck.checkPermission(paramContext);
	  		    if(result !=  0){
	  		    	orderCallback.a(result , null);
	  		    	return;
	  		    }else {
	  		    	result = PreCheck.checkSim(paramContext);
	  		    	if(result != 1000){
	  		    		orderCallback.a(result , null);
	  		    		return;
	  		    	}else {
	  		    		c.h(c.w());

	  		    		Message msg = this.taskHandler.obtainMessage();
	  		    		msg.what = 0;
	  		    		msg.obj = orderCallback;
	  		    		msg.sendToTarget();
	  		    		d.c(TAG, "leave order ");

	  		    	}
	  		    }


	    	}
	  }catch (Throwable localThrowable){
		  rethrow$(localThrowable);
	  }

  }
  /**
   * Orders one unit with no user data.
   */
  public void smsOrder(Context paramContext, String paramString, OnSMSPurchaseListener paramOnPurchaseListener)
  {
    a(paramContext, paramString, 1, false, paramOnPurchaseListener, null);
  }
  /**
   * Orders one unit with user data, subject to the 16-character limit.
   */
  public void smsOrder(Context paramContext, String paramString1, OnSMSPurchaseListener paramOnPurchaseListener, String paramString2)
  {
    a(paramContext, paramString1, 1, false, paramOnPurchaseListener, paramString2);
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged. Callers
    // infer T as RuntimeException and need no throws clause.
    throw (T) thrown;
  }
}
