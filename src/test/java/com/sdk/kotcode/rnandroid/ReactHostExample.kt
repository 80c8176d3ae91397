/*
 * Prints rather than asserts: the module names, what getAppInfo passes to its callback, and the
 * started screen's class, its row count and the time and title of each row on screen.
 * startActivity launches from the activity given to onHostResume, so that activity is registered
 * before any module is called.
 */
package com.sdk.kotcode.rnandroid

import android.app.Activity
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.sdk.kotcode.androidsdk.R
import com.sdk.kotcode.androidsdk.hotn.HotnActivity
import com.sdk.kotcode.androidsdk.open.OpenNativeModule
import com.sdk.kotcode.rnandroid.jxhelper.JXHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: does React Native's part with Android under Robolectric. It registers the package's
 * modules, calls them as the app's JavaScript does and opens the screen that OpenNative starts.
 * Run by the README's start command, not among the tests.
 */
@RunWith(RobolectricTestRunner::class)
class ReactHostExample {
    @Test
    fun run() {
        val reactContext = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val current = Robolectric.buildActivity(Activity::class.java).setup().get()
        reactContext.onHostResume(current)
        val modules = AppReactPackage().createNativeModules(reactContext).associateBy { it.name }
        println("modules: ${modules.keys}")

        (modules["JXHelper"] as JXHelper).getAppInfo(Callback { args -> println("JXHelper.getAppInfo -> ${args.toList()}") })
        (modules["OpenNative"] as OpenNativeModule).startActivity()

        // The started intent is taken from the host activity's shadow and used to build the news
        // screen, as the system would do.
        val intent = shadowOf(current).nextStartedActivity
        val screen = Robolectric.buildActivity(HotnActivity::class.java, intent).setup().get()
        // Idling lets the list lay itself out. childCount then counts only the rows attached on
        // screen, so rows further down are not printed.
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        println("OpenNative.startActivity -> ${intent.component!!.shortClassName}, ${list.adapter!!.itemCount} rows; on screen:")
        // Indexes here are child positions on screen, not adapter positions, so this loop never
        // scrolls the list.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("  ${row.findViewById<TextView>(R.id.tv_time).text}  ${row.findViewById<TextView>(R.id.tv_title).text}")
        }
    }
}
