/*
 * Tests OpenNativeModule, which is found in AppReactPackage under the name OpenNative. With a
 * current activity registered through onHostResume, startActivity opens HotnActivity with NEW_TASK
 * and CLEAR_TASK set. With no current activity it throws JSApplicationIllegalArgumentException,
 * whose message starts with a fixed prefix.
 */
package com.sdk.kotcode.androidsdk.open

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.JSApplicationIllegalArgumentException
import com.facebook.react.bridge.ReactApplicationContext
import com.sdk.kotcode.androidsdk.hotn.HotnActivity
import com.sdk.kotcode.rnandroid.AppReactPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenNativeModuleTest {
    private val reactContext = ReactApplicationContext(RuntimeEnvironment.getApplication())
    private val module = AppReactPackage().createNativeModules(reactContext).first { it.name == "OpenNative" } as OpenNativeModule

    @Test
    fun startActivityOpensTheNewsScreenInANewClearedTask() {
        val current = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The module starts from the activity the context holds, so this must run before
        // startActivity. The intent is then read from that activity's shadow.
        reactContext.onHostResume(current)
        module.startActivity()
        val intent = shadowOf(current).nextStartedActivity
        assertEquals(HotnActivity::class.java.name, intent.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags checks that each is set, while other flags on the intent are
        // allowed.
        assertEquals(flags, intent.flags and flags)
    }

    @Test
    fun startActivityWithoutACurrentActivityThrows() {
        val error = assertThrows(JSApplicationIllegalArgumentException::class.java) { module.startActivity() }
        assertTrue(error.message!!.startsWith("不能打开Activity : "))
    }
}
