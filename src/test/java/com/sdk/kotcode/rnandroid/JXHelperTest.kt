/*
 * Tests JXHelper, found by name in AppReactPackage, against Robolectric's application and package
 * manager. Each test gets a new context whose current activity is a plain activity, so the calls
 * that need an activity can run. callback records each invocation's arguments as one list in
 * calls, and tests compare calls[i] with the expected argument lists. updateApp is checked end to
 * end against a local HTTP server.
 */
package com.sdk.kotcode.rnandroid

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JSApplicationIllegalArgumentException
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.sdk.kotcode.rnandroid.jxhelper.JXHelper
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class JXHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reactContext = ReactApplicationContext(app)
    private val current = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val helper = AppReactPackage().createNativeModules(reactContext).first { it.name == "JXHelper" } as JXHelper
    private val calls = mutableListOf<List<Any?>>()
    private val callback = Callback { args -> calls += args.toList() }

    init {
        // This runs after the property initialisers above, so current already exists. Without it,
        // the web view openers throw, as the last test shows.
        reactContext.onHostResume(current)
    }

    @Test
    fun getCFUUIDWithoutPermissionKeepsOneRandomUuid() {
        helper.getCFUUID(callback)
        helper.getCFUUID(callback)
        assertEquals("deviceId", calls[0][0])
        // Without READ_PHONE_STATE the answer is the key deviceId followed by a value. The second
        // call gets the same arguments, so one UUID is kept between calls.
        assertEquals(calls[0], calls[1])
    }

    @Test
    fun getCFUUIDWithPermissionStoresTheDeviceIdsUuid() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setDeviceId("860000000000001")
        // nameUUIDFromBytes gives the type 3 UUID of the id's bytes, which is the same every run
        // for the same id.
        val expected = UUID.nameUUIDFromBytes("860000000000001".toByteArray()).toString()
        assertEquals(expected, helper.getCFUUID())
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        // The value is still the same after the permission is withdrawn, so the first result is
        // stored and reused.
        assertEquals(expected, helper.getCFUUID())
    }

    @Test
    fun appDetailsComeFromTheManifest() {
        helper.getVersionCode(callback)
        helper.getAppName(callback)
        helper.getAffCode(callback)
        // With no AFFCODE meta-data, getAffCode does not call back. Only two entries exist here,
        // so the next answer lands at calls[2].
        assertEquals(listOf(listOf("1.0"), listOf("HotNews")), calls)
        // This changes the meta-data that getApplicationInfo returns, as an AFFCODE entry in the
        // manifest would.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("AFFCODE", "A1001") }
        helper.getAffCode(callback)
        assertEquals(listOf("A1001"), calls[2])
    }

    @Test
    fun getAppInfoReportsTheUpdateFlag() {
        // The flag set here is what getAppInfo reports as isUpdated, as the string true or false.
        helper.resetLoadModleForJS(true)
        helper.getAppInfo(callback)
        val info = calls[0][0] as WritableMap
        assertEquals("com.sdk.kotcode.androidsdk", info.getString("applicationId"))
        assertEquals("HotNews", info.getString("appName"))
        assertEquals("1.0", info.getString("versionName"))
        assertEquals(helper.getCFUUID(), info.getString("deviceToken"))
        // Without AFFCODE meta-data, affcode is null; flags such as issdk are reported as strings.
        assertNull(info.getString("affcode"))
        assertEquals("false", info.getString("issdk"))
        assertEquals("true", info.getString("isUpdated"))
        helper.resetLoadModleForJS(false)
        helper.getAppInfo(callback)
        assertEquals("false", (calls[1][0] as WritableMap).getString("isUpdated"))
    }

    @Test
    fun rootAndIntelligenceBetCallBack() {
        helper.isAndroidRootDevice(callback)
        ShadowBuild.setTags("release-keys,test-keys")
        helper.isAndroidRootDevice(callback)
        helper.getCanShowIntelligenceBet(callback)
        // With the default build tags the root check answers false. Once the tags contain
        // test-keys it answers true, and getCanShowIntelligenceBet answers true as well.
        assertEquals(listOf(listOf(false), listOf(true), listOf(true)), calls)
    }

    /**
     * Starts the download, then polls up to 500 times, 20 ms apart (about 10 s). Each time it
     * idles the main looper so that the posted dismiss-and-install step can run. It returns the
     * started intent, or null if none was started.
     */
    private fun update(url: String): Intent? {
        helper.updateApp(url)
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        for (i in 0 until 500) {
            if (!dialog.isShowing) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, dialog.isShowing)
        return shadowOf(current).nextStartedActivity
    }

    @Test
    fun updateAppInstallsWhatWasDownloaded() {
        // The 100,000 bytes cycle through every byte value, so a corrupted or misplaced chunk
        // shows in the comparison. The known length lets the bar reach 100.
        val apk = ByteArray(100_000) { it.toByte() }
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val intent = update("$base/app.apk")!!
            assertEquals(100, (ShadowDialog.getLatestDialog() as ProgressDialog).progress)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("application/vnd.android.package-archive", intent.type)
            // A content scheme means the file was shared through the FileProvider. The URI's last
            // path segment is the file's name in the cache directory.
            assertEquals("content", intent.data!!.scheme)
            assertArrayEquals(apk, File(current.cacheDir, intent.data!!.lastPathSegment!!).readBytes())
            // The server has no handler for this path and answers 404, so the download fails and
            // no installer is started.
            assertNull(update("$base/missing.apk"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun webViewsLoadTheirUrl() {
        // Each opener is paired with the activity class it should start. All get the same URL, and
        // the game page also gets the title Game.
        val opens = listOf<Pair<() -> Unit, String>>(
            { helper.openWebViewFromJs("https://example.com/a") } to "JXWebView",
            { helper.openWebViewForKefu("https://example.com/a") } to "Live800ChattingActivity",
            { helper.openGameWebViewFromJs("https://example.com/a", "Game") } to "JXGameWebView")
        for ((open, name) in opens) {
            open()
            val intent = shadowOf(current).nextStartedActivity
            assertEquals("com.sdk.kotcode.rnandroid.webview.$name", intent.component!!.className)
            // Building the started activity from its intent checks that the page really loads that
            // URL with JavaScript enabled.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            val webView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            assertEquals(true, webView.settings.javaScriptEnabled)
            assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
            if (name == "JXGameWebView") assertEquals("Game", activity.title)
        }
        // With no current activity, every opener throws instead of starting anything.
        reactContext.onHostResume(null)
        for ((open, _) in opens) {
            assertThrows(JSApplicationIllegalArgumentException::class.java) { open() }
        }
    }
}
