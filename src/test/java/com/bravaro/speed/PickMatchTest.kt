/*
 * Drives MainActivity under Robolectric from a category card to the mode screen and on to
 * FindActivity, with TestServer answering the app's requests. Each test begins in setUp, which
 * resets the server, signs u1 in and builds the activity. Each interaction is followed by
 * TestServer.idle(), so main-looper work queued by clicks and responses runs before anything is
 * asserted. openMode seeds a value in quizPreferences before clicking a card. Live stakes are
 * checked against the wallet balance route, which each test sets before pressing proceed.
 */
package com.bravaro.speed

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.bravaro.speed.fragment.CategoryFragment
import com.bravaro.speed.fragment.ModeFragment
import com.bravaro.speed.ui.FindActivity
import com.bravaro.speed.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PickMatchTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // reset clears every route and points speed.server at the mock server, so it must come
        // before signIn adds the /users/u1 route and before the activity is built.
        TestServer.reset()
        TestServer.signIn()
        // setup() runs create, start and resume; the controller is kept so a later test can pause
        // and resume the activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Drains the main looper so responses to requests made during startup are applied before a
        // test begins.
        TestServer.idle()
    }

    /**
     * Opens the app's own preference files by name, so tests can seed values and read back what
     * the screens stored.
     */
    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun screen() = TestServer.screen(activity)

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        TestServer.idle()
    }

    private fun openMode(card: Int) {
        // commit() writes synchronously, so the seeded counter is in place before the card is
        // clicked; the first test expects the whole file to be empty once the mode screen opens.
        prefs("quizPreferences").edit().putInt("counter", 3).commit()
        click(card)
    }

    @Test
    fun categoryCardsPublishTheirCategoryToMode() {
        openMode(R.id.football)
        assertTrue(screen() is ModeFragment)
        assertEquals("FOOTBALL", prefs("keyQuiz").getString("categoryValue", null))
        // The whole quizPreferences file is expected to be empty, not only the seeded counter.
        assertTrue(prefs("quizPreferences").all.isEmpty())

        // Going back to the category screen lets a second card open in the same activity; openMode
        // seeds the counter again first.
        activity.onBackPressed()
        TestServer.idle()
        openMode(R.id.playEntertainment)
        assertEquals("ENTERTAINMENT", prefs("keyQuiz").getString("categoryValue", null))
    }

    @Test
    fun modeShowsLiveAndDemoTabsAndItsToolbarGoesBack() {
        openMode(R.id.entertainment)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Maps each tab index to its label, so the check also fixes the tab count at two and the
        // order as Live, then Demo.
        assertEquals(listOf("Live", "Demo"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val toolbar = activity.findViewById<Toolbar>(R.id.modeToolbar)
        // tapBack clicks the toolbar's first ImageButton child, which is its navigation button.
        TestServer.tapBack(toolbar)
        TestServer.idle()
        assertTrue(screen() is CategoryFragment)
    }

    @Test
    fun liveStakeWithEnoughBalanceOpensFind() {
        openMode(R.id.football)
        click(R.id.proceedButton)
        // With no amount checked, proceed only shows a toast.
        assertEquals("Please select amount", ShadowToast.getTextOfLatestToast())

        // Checking the radio directly, without a click, is enough to update the potential amount
        // text.
        activity.findViewById<RadioButton>(R.id.radio2).isChecked = true
        assertEquals(activity.getString(R.string.radio2), activity.findViewById<TextView>(R.id.potentialAmount).text.toString())
        // A balance equal to the stake is enough
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":1000}""")
        // With radio2 checked, a balance of 1000 passes, and the stake stored at amountValue is
        // 1000.
        click(R.id.proceedButton)
        assertEquals("LIVE", prefs("keyMode").getString("modeValue", null))
        assertEquals(1000, prefs("keyQuiz").getInt("amountValue", 0))
        // nextStartedActivity returns and removes the intent Robolectric recorded for the activity
        // start.
        assertEquals(FindActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun liveStakeShortOrFailedIsInsufficient() {
        openMode(R.id.football)
        activity.findViewById<RadioButton>(R.id.radio3).isChecked = true
        // A balance of 4999 is expected to be short for radio3's stake.
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":4999}""")
        click(R.id.proceedButton)
        assertEquals("Insufficient Fund", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // Dismissing the first dialog means the isShowing check below cannot pass just because the
        // earlier dialog is still open.
        ShadowDialog.getLatestDialog().dismiss()
        // A 500 with an empty body is expected to end the same way as a short balance: a dialog is
        // shown and no activity is started.
        TestServer.on("GET", "/wallet/u1/balance", "", 500)
        click(R.id.proceedButton)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun leavingDuringTheBalanceCheckHandsTheButtonBack() {
        openMode(R.id.football)
        activity.findViewById<RadioButton>(R.id.radio3).isChecked = true
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":4999}""")
        val proceed = activity.findViewById<Button>(R.id.proceedButton)
        // hold swaps in a TestScheduler for io, so the balance request stays pending across the
        // pause and resume below.
        TestServer.hold()
        // This uses a plain performClick without idle, so the request is still under way when the
        // activity is paused.
        proceed.performClick()
        controller.pause()
        controller.resume()
        // release runs the queued request and drains the looper; after that the button must be
        // enabled again and show its proceed text.
        TestServer.release()
        assertTrue(proceed.isEnabled)
        assertEquals(activity.getString(R.string.proceed), proceed.text.toString())
    }

    @Test
    fun demoSavesDemoAndOpensFind() {
        openMode(R.id.football)
        // Page 1 is the Demo tab, given the Live, Demo tab order checked earlier.
        activity.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        TestServer.idle()
        click(R.id.demoButton)
        assertEquals("DEMO", prefs("keyMode").getString("modeValue", null))
        assertEquals(FindActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The demo path also finishes MainActivity after starting FindActivity.
        assertTrue(activity.isFinishing)
    }
}
