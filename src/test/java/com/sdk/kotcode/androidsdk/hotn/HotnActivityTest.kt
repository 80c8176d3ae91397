/*
 * Robolectric tests of the news screen. JUnit makes a new instance per test, so each test starts
 * with a freshly set-up HotnActivity and drives its list, tag bar, row clicks and sliding menu
 * through real views. row scrolls to a position and idles the main looper so that RecyclerView has
 * laid out that row before its holder is fetched, and title reads that row's title text.
 */
package com.sdk.kotcode.androidsdk.hotn

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.sdk.kotcode.androidsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HotnActivityTest {
    private val activity = Robolectric.buildActivity(HotnActivity::class.java).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.recycleView)
    private val tabs = activity.findViewById<TagSelectView>(R.id.tagSelectView)
    private val orange = Color.parseColor("#FF7C34")

    private fun row(position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(position: Int) = row(position).findViewById<TextView>(R.id.tv_title).text.toString()

    private fun tab(index: Int) = tabs.getChildAt(index) as TextView

    @Test
    fun opensWithTheNewsHeadlinesFiveTimes() {
        assertEquals(60, list.adapter!!.itemCount)
        val first = row(0)
        assertEquals("特朗普怼拜登：一次讲话提我76次，他要有大麻烦了", title(0))
        assertEquals("2019-6-22", first.findViewById<TextView>(R.id.tv_time).text.toString())
        // Glide keeps its request on the view it loads into.
        assertNotNull(first.findViewById<ImageView>(R.id.img_view).tag)
        // Five copies of 12 headlines make 60 rows, so row 48 (4 × 12) repeats row 0.
        assertEquals(title(0), title(48))
    }

    @Test
    fun tabsSwitchBetweenNewsAndSports() {
        assertEquals("资讯", tab(0).text.toString())
        assertEquals("头条", tab(1).text.toString())
        tab(1).performClick()
        // The second tab swaps in a 12-row list. The selected tab turns orange and the other turns
        // white, and clicking back restores the 60 rows.
        assertEquals(12, list.adapter!!.itemCount)
        assertEquals("曝中超第16轮实行新政：可登场4外援 U23球员必须一人在场", title(0))
        assertEquals(orange, tab(1).currentTextColor)
        assertEquals(Color.WHITE, tab(0).currentTextColor)
        tab(0).performClick()
        assertEquals(60, list.adapter!!.itemCount)
        assertEquals(orange, tab(0).currentTextColor)
        assertEquals(Color.WHITE, tab(1).currentTextColor)

        var calls = 0
        tabs.setTagSelectListener(object : TagSelectView.TagSelectListener {
            override fun onTagSelect(pos: Int) { calls++ }
        })
        // Clicking the tab that is already selected must not notify the listener, so calls stays
        // 0.
        tab(0).performClick()
        assertEquals(0, calls)
    }

    @Test
    fun tappingARowLoadsThatRowsUrl() {
        tab(1).performClick()
        // row(2) scrolls first, so the click reaches the laid-out third row of the second tab's
        // list. Its link then loads into main_webview, which becomes visible.
        row(2).performClick()
        val webView = activity.findViewById<WebView>(R.id.main_webview)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals("https://www.toutiao.com/group/6701905503494078983/", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun swipeOpensTheMenuWhoseAboutRowOpensAbout() {
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        // The SlidingMenu has taken the content's place, so it is found by walking up the parents
        // from the toolbar.
        val menu = generateSequence(toolbar) { it.parent as? View }.first { it is SlidingMenu }
        val time = SystemClock.uptimeMillis()
        // The events go down at x=10, move to 150 and up at 300, all at y=400. The 140 px move is
        // past the touch slop and mostly horizontal, so it counts as a drag, and on release the
        // content slides right by the menu's width.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 300f)) {
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 400f, 0))
        }
        val location = IntArray(2)
        toolbar.getLocationInWindow(location)
        // The toolbar then starts where the menu ends. For example, a 480 px menu view with a 60
        // px offset puts it at x = 420.
        assertEquals(menu.width - activity.resources.getDimensionPixelSize(R.dimen.slidingmenu_offset), location[0])

        activity.findViewById<View>(R.id.ll_about).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val about = Robolectric.buildActivity(About::class.java, intent).setup().get()
        val text = about.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertTrue(text.text.toString(), text.text.contains("HotNews") && text.text.contains("1.0"))
    }
}
