/*
 * Builds the mystars activity under Robolectric and checks, through the static fields the stub
 * SDKs record, that the game registers itself with each SDK, shows a Cocos2dxGLSurfaceView asking
 * for an 8-bit stencil, and forwards pause, resume, new-intent and destroy calls to them.
 */
package net.ellelor.mystars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.tencent.msdk.api.WGPlatform;
import com.tendcloud.tenddata.TCAgent;

import java.util.Arrays;
import java.util.HashSet;

import net.ellelor.iaps.iapMgr;
import net.ellelor.utils.social;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class mystarsTest {
	@Test
	public void startsAndFollowsTheLifeCycle() {
		// setup() runs create, start, postCreate, resume and visible, so every init and resume
		// call has already happened before the first assertion.
		ActivityController<mystars> controller = Robolectric.buildActivity(mystars.class).setup();
		mystars game = controller.get();

		assertSame(game, social.context);
		assertSame(game, iapMgr.context);
		assertEquals(new HashSet<Integer>(Arrays.asList(11, 13, 14)), iapMgr.enabledSdk);
		assertSame(game, WGPlatform.activity);
		assertEquals("YOUR_QQ_APP_ID", WGPlatform.baseInfo.qqAppId);
		assertEquals(16777215, WGPlatform.permission);
		assertSame(game, TCAgent.context);
		ViewGroup content = game.findViewById(android.R.id.content);
		// The config chooser is read from GLSurfaceView's private field by reflection, so this
		// line depends on the framework's internal field names.
		Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		assertFalse(game.isPaused);
		assertSame(game, TCAgent.session);
		assertTrue(WGPlatform.resumed);

		// Pausing must clear the analytics session and the platform's resumed flag, and resuming
		// must clear isPaused again.
		controller.pause();
		assertTrue(game.isPaused);
		assertNull(TCAgent.session);
		assertFalse(WGPlatform.resumed);
		controller.resume();
		assertFalse(game.isPaused);

		// The activity must pass this same Intent object on to WGPlatform.handleCallback, since
		// assertSame checks identity.
		Intent intent = new Intent("wakeup");
		controller.newIntent(intent);
		assertSame(intent, WGPlatform.callback);
		// Pause and stop come before destroy to keep a valid lifecycle order, and only onDestory
		// in the stub sets WGPlatform.activity to null.
		controller.pause().stop().destroy();
		assertNull(WGPlatform.activity);
	}
}
