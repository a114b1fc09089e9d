/*
 * Robolectric tests for FindActivity, the screen that looks for an opponent. setUp signs in u1 and
 * stores category Football, amount 500 and mode LIVE, which the activity reads. find() starts the
 * activity and calls connect, which fires the socket's connect listeners by hand. The socket is
 * read from FindActivity's private field by reflection. The tests check the online post and its
 * outcomes, the quiz-created event, and both ways back to MainActivity.
 */
package com.bravaro.speed

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bravaro.speed.ui.ChatActivity
import com.bravaro.speed.ui.FindActivity
import com.bravaro.speed.ui.MainActivity
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FindActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.signIn()
        app.getSharedPreferences("keyQuiz", 0).edit().putString("categoryValue", "Football")
            .putInt("amountValue", 500).commit()
        app.getSharedPreferences("keyMode", 0).edit().putString("modeValue", "LIVE").commit()
    }

    private fun socket(activity: FindActivity) = FindActivity::class.java.getDeclaredField("socket")
        .apply { isAccessible = true }.get(activity) as Socket

    /** Starts FindActivity and lets its socket connect, which posts the player online. */
    private fun find(): ActivityController<FindActivity> {
        val controller = Robolectric.buildActivity(FindActivity::class.java).setup()
        connect(controller.get())
        return controller
    }

    private fun connect(activity: FindActivity) {
        // The socket's own connect listener (io.socket.client.Manager) is left out.
        socket(activity).listeners(Socket.EVENT_CONNECT)
            .filter { !it.javaClass.name.startsWith("io.socket") }.forEach { it.call() }
        TestServer.idle()
    }

    /**
     * Null when nothing was started, so assertNull can check that no screen opened.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun connectingPostsThePlayerOnlineAndAMatchOpensChat() {
        TestServer.on("POST", "/online", """{"code":"200","msg":"Opponent found"}""")
        TestServer.on("POST", "/online/disconnect", """{"code":"200","removedUser":{"user":"u1"}}""")
        val controller = find()

        // The post combines the stored mode, category and amount with the user id and the contest
        // QUIZ.
        assertEquals("""{"mode":"LIVE","user":"u1","contest":"QUIZ","contest_category":"Football","amount":500}""",
            TestServer.body("POST", "/online"))
        // A 200 reply opens ChatActivity and leaves contest QUIZ and mode LIVE in newKeyContest
        // for ChatActivity to read.
        assertEquals(ChatActivity::class.java.name, next(controller.get()))
        val contest = app.getSharedPreferences("newKeyContest", 0)
        assertEquals("QUIZ", contest.getString("newContestValue", null))
        assertEquals("LIVE", contest.getString("newModeValue", null))
        // Pausing posts a disconnect for the user, and after stop and restart a second online post
        // goes out.
        controller.pause()
        assertEquals("""{"user":"u1"}""", TestServer.body("POST", "/online/disconnect"))
        controller.stop().restart()
        TestServer.idle()
        assertEquals(2, TestServer.requests.count { it.path == "/online" })
    }

    @Test
    fun noOpponentShowsTheCardLaterWhileOtherErrorsShowTheDialog() {
        // A 404 means there is no opponent yet: the error card appears at 20 seconds, not 19, and
        // no dialog shows.
        TestServer.on("POST", "/online", """{"code":"404","msg":"No opponent yet"}""", 404)
        val waiting = find().get()
        val card = waiting.findViewById<View>(R.id.errorCard)
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS)
        assertEquals(View.GONE, card.visibility)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, card.visibility)
        assertNull(ShadowDialog.getLatestDialog())

        // Any other failed reply shows the Oops!!! dialog at once, and its button opens
        // MainActivity.
        TestServer.on("POST", "/online", """{"msg":"Server down"}""", 503)
        val failed = find().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Oops!!!", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.errorButton).performClick()
        assertEquals(MainActivity::class.java.name, next(failed))

        // With the route dropped the request fails outright, and a new dialog appears, not the old
        // one.
        TestServer.drop("POST", "/online")
        find()
        assertTrue(ShadowDialog.getLatestDialog() !== dialog)
        assertEquals("Oops!!!", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aCreatedQuizOpensChatOnlyForItsReceiver() {
        TestServer.on("POST", "/online", """{"code":"404","msg":"No opponent yet"}""", 404)
        val activity = find().get()
        // Connecting a second time must still leave exactly one createdQuiz listener.
        connect(activity) // a reconnect
        val created = socket(activity).listeners("createdQuiz")
        assertEquals(1, created.size)

        // An event for another receiver is ignored, and one that names u1 opens ChatActivity with
        // contest QUIZ saved.
        created.forEach { it.call(JSONObject("""{"receiver":"u2","quiz":"q1"}""")) }
        TestServer.idle()
        assertNull(next(activity))
        created.forEach { it.call(JSONObject("""{"receiver":"u1","quiz":"q1"}""")) }
        TestServer.idle()
        assertEquals(ChatActivity::class.java.name, next(activity))
        assertEquals("QUIZ", app.getSharedPreferences("newKeyContest", 0).getString("newContestValue", null))
    }

    @Test
    fun toolbarAndBackOpenMain() {
        val activity = find().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbarSearch)
        // The toolbar's navigation button and the back key both open MainActivity, and back also
        // finishes the activity.
        TestServer.tapBack(toolbar)
        assertEquals(MainActivity::class.java.name, next(activity))

        val other = find().get()
        other.onBackPressed()
        assertEquals(MainActivity::class.java.name, next(other))
        assertEquals(true, other.isFinishing)
    }
}
