/*
 * Opens MainActivity with u1 signed in both in the app's preferences and in Google sign-in,
 * switches the bottom navigation to the profile tab, then checks what that screen shows and where
 * its items lead. clickOpens clicks a view and returns the intent Robolectric recorded as started,
 * so the link checks read URL prefixes from that intent. Logout is polled because the sign-out
 * result may arrive on another thread.
 */
package com.bravaro.speed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bravaro.speed.fragment.FaqFragment
import com.bravaro.speed.fragment.ProfileFragment
import com.bravaro.speed.ui.AuthActivity
import com.bravaro.speed.ui.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.signIn()
        // Places an account in the process-wide Google sign-in cache; reset() in the next test's
        // setUp signs it out again.
        TestServer.googleAccount()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()
        // Setting the selected item switches tabs as a tap would; the idle that follows lets the
        // fragment transaction run.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.profileFragment
        TestServer.idle()
    }

    private fun screen() = TestServer.screen(activity)

    private fun clickOpens(id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        // Returns null when nothing was started, and the .data and !! uses on the result then fail
        // the test.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun profileShowsThePlayerAndItsLinks() {
        // These values match both the Google account and the /users/u1 route, so the check does
        // not show which of the two the screen reads.
        assertEquals("Ann", activity.findViewById<TextView>(R.id.name).text)
        assertEquals("ann@mail.example", activity.findViewById<TextView>(R.id.email).text)

        activity.findViewById<View>(R.id.howItWorks).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(clickOpens(R.id.community).data.toString().startsWith("https://play.google.com/"))
        assertTrue(clickOpens(R.id.youtube).data.toString().startsWith("https://www.youtube.com/"))
        assertTrue(clickOpens(R.id.instagram).data.toString().startsWith("https://www.instagram.com/"))
        // The gmail item starts a wrapper intent whose EXTRA_INTENT holds the mail intent; the
        // address is the scheme-specific part of that intent's data URI.
        val mail = clickOpens(R.id.gmail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("feedback@mail.example", mail.data?.schemeSpecificPart)

        shadowOf(activity).clickMenuItem(R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun logoutSignsOutAndOpensAuth() {
        activity.findViewById<View>(R.id.logout).performClick()
        // Google's sign-out completes on its own thread when Play services can't be reached
        var next: Intent? = null
        // Polls up to 50 times, 100 ms apart (about 5 s), draining the looper each time and
        // keeping the first intent seen, since nextStartedActivity removes what it returns.
        for (i in 0 until 50) {
            next = shadowOf(activity).nextStartedActivity ?: next
            if (next != null) break
            Thread.sleep(100)
            TestServer.idle()
        }
        assertEquals(AuthActivity::class.java.name, next?.component?.className)
        // A null last account shows that the cached Google account was cleared.
        assertEquals(null, GoogleSignIn.getLastSignedInAccount(activity))
    }

    @Test
    fun faqOpensFromProfileAndItsToolbarGoesBack() {
        activity.findViewById<View>(R.id.faq).performClick()
        TestServer.idle()
        assertTrue(screen() is FaqFragment)

        val toolbar = activity.findViewById<Toolbar>(R.id.faqToolbar)
        // Clicks the FAQ toolbar's navigation button, which is expected to return to the profile
        // screen.
        TestServer.tapBack(toolbar)
        TestServer.idle()
        assertTrue(screen() is ProfileFragment)
    }
}
