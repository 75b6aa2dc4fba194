/*
 * Android activity that hosts a Cocos2d-x game: it loads the native library, gives the social,
 * purchase and analytics helpers this activity as context, initializes the MSDK platform, and
 * forwards lifecycle and new-intent events to WGPlatform.
 */
package net.ellelor.mystars;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;

import net.ellelor.iaps.iapMgr;
import net.ellelor.utils.social;
import net.ellelor.utils.talkingdata;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class mystars extends Cocos2dxActivity{
	/**
	 * Foreground flag: true after onPause, false after onResume.
	 */
	public boolean isPaused = false;
    static {
        // Runs at class initialization, so the native library is loaded before onCreate.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        social.context = this;
        iapMgr.setContext(this);
        talkingdata.init(this);
    	// WGPlatform must be initialized here before WGSetPermission is called.
    	MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.qqAppId = "YOUR_QQ_APP_ID";
		baseInfo.qqAppKey = "YOUR_QQ_APP_KEY";
		baseInfo.offerId = "YOUR_OFFER_ID";
		WGPlatform.Initialized(this, baseInfo);
        // all 24 permission bits
        WGPlatform.WGSetPermission(16777215);
	}
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // mystars should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands an intent that relaunches the activity to the platform so it can deliver callback
		// results.
		WGPlatform.handleCallback(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		talkingdata.activityResume();
		WGPlatform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		talkingdata.activityPause();
		WGPlatform.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WGPlatform.onDestory(this);
	}
	
}
