/*
 * Robolectric tests for MainActivity's home state, which follows what TestServer.signIn reports
 * about the player. A player who is not busy sees the main layout with the loader hidden, and a
 * busy player with quiz q1 gets continue and quit buttons. Continuing opens QuizActivity. Quitting
 * clears quizPreferences, posts the quit and shows the main layout. Losing the network shows the
 * connection screen, whose button closes the activity.
 */
package com.bravaro.speed

import android.content.Context
import android.view.View
import com.bravaro.speed.network.NetworkConnectivityChecker
import com.bravaro.speed.ui.MainActivity
import com.bravaro.speed.ui.QuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = TestServer.reset()

    private fun view(activity: MainActivity, id: Int) = activity.findViewById<View>(id)

    @Test
    fun notBusyShowsMainAndBusyShowsTheNotice() {
        TestServer.signIn(busy = false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idle lets the user lookup finish before the visibility checks.
        TestServer.idle()
        assertEquals(View.VISIBLE, view(home, R.id.main).visibility)
        assertEquals(View.GONE, view(home, R.id.loader).visibility)

        TestServer.signIn(busy = true, quiz = "q1")
        val busy = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()
        assertEquals(View.VISIBLE, view(busy, R.id.continue_game).visibility)
        assertEquals(View.VISIBLE, view(busy, R.id.quit).visibility)
    }

    @Test
    fun continueResumesTheQuiz() {
        TestServer.signIn(busy = true, quiz = "q1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()

        view(activity, R.id.continue_game).performClick()
        assertEquals(QuizActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun quitClearsTheQuizPostsTheQuitAndShowsMain() {
        TestServer.signIn(busy = true, quiz = "q1")
        TestServer.on("POST", "/quiz/quit", """{"questions_answered":0,"my_scores":0,"oponet_scores":0}""")
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("quizPreferences", Context.MODE_PRIVATE)
        // A counter left in quizPreferences must be gone after quitting, and the check requires
        // the whole file to be empty.
        prefs.edit().putInt("counter", 4).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()

        view(activity, R.id.quit).performClick()
        TestServer.idle()
        assertTrue(prefs.all.isEmpty())
        assertEquals("""{"scores":0,"quit_by":"u1","quiz_level":"QUIT","quiz":"q1","user":"u1"}""",
            TestServer.body("POST", "/quiz/quit"))
        assertEquals(View.VISIBLE, view(activity, R.id.main).visibility)
        assertEquals(View.GONE, view(activity, R.id.loader).visibility)
    }

    @Test
    fun offlineShowsNoConnectionAndItsBarClosesMain() {
        TestServer.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // The test removes the active network and calls checkForConnection directly, so the
        // checker posts false without waiting for a network callback.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        NetworkConnectivityChecker.checkForConnection()
        TestServer.idle()
        assertEquals(View.VISIBLE, view(activity, R.id.connection).visibility)
        assertEquals(View.GONE, view(activity, R.id.main).visibility)

        view(activity, R.id.internetConnection).performClick()
        assertTrue(activity.isFinishing)
    }
}
