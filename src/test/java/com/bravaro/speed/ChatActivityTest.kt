/*
 * Robolectric tests for ChatActivity, the chat two matched players see before their quiz. setUp
 * signs in u1 as busy with quiz q1 and registers replies for the quiz lookup, quiz start, quit and
 * chat post. chat() writes the contest and mode preferences, starts the activity and calls the
 * activity's own connect listeners by hand. Socket events are simulated the same way, by calling
 * the registered listeners with JSON payloads. The tests cover showing the opponent, sending and
 * refreshing messages, the timed move to QuizActivity, the three ways to quit, and requests made
 * before the quiz lookup returns.
 */
package com.bravaro.speed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravaro.speed.ui.ChatActivity
import com.bravaro.speed.ui.MainActivity
import com.bravaro.speed.ui.QuizActivity
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The opponent picture's URL on the test server, so loading it shows up as a request for
     * /bob.png.
     */
    private val picture get() = System.getProperty("speed.server") + "bob.png"

    @Before
    fun setUp() {
        TestServer.reset()
        // The player is u1 and the quiz is q1, the ids that every expected request body below
        // carries.
        TestServer.signIn(busy = true, quiz = "q1")
        TestServer.on("GET", "/quiz/u1/q1", """{"foundQuiz":{"_id":"q1","host":"u1","host_name":"Ann",
            "receiver":"u2","receiver_name":"Bob","receiver_picture":"$picture"}}""")
        TestServer.on("POST", "/quiz/started", """{"questions_answered":0}""")
        TestServer.on("POST", "/quiz/quit", """{"questions_answered":0}""")
        TestServer.on("POST", "/chat", """{"msg":"Message sent","messages":[]}""")
    }

    /** Starts the chat as FindActivity leaves it, and lets the socket connect. */
    private fun chat(contest: String = "QUIZ", mode: String = "LIVE"): ActivityController<ChatActivity> {
        app.getSharedPreferences("newKeyContest", 0).edit().putString("newContestValue", contest)
            .putString("newModeValue", mode).commit()
        // setup runs create, start and resume, and idle then lets the quiz lookup and the start
        // post complete.
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        TestServer.idle()
        // The socket's own connect listener (io.socket.client.Manager) is left out.
        controller.get().socket.listeners(Socket.EVENT_CONNECT)
            .filter { !it.javaClass.name.startsWith("io.socket") }.forEach { it.call() }
        return controller
    }

    private fun send(activity: ChatActivity, text: String) {
        activity.findViewById<EditText>(R.id.message_box).setText(text)
        activity.findViewById<View>(R.id.send).performClick()
        TestServer.idle()
    }

    /**
     * Counts quit posts, which several tests require to stay at zero.
     */
    private fun quits() = TestServer.requests.count { it.path == "/quiz/quit" }

    @Test
    fun chatShowsTheOpponentSendsAndRefreshesThenOpensTheQuiz() {
        TestServer.on("GET", "/chat/QUIZ/u1/q1", """{"msg":"ok","messages":[{"body":"hi Bob","sender":"u1"}]}""")
        val controller = chat()
        val activity = controller.get()

        assertEquals("Bob", activity.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("""{"scores":0,"quit_by":"","quiz_level":"","quiz":"q1","user":"u1"}""",
            TestServer.body("POST", "/quiz/started"))
        // The picture loads off the main thread, so the test polls up to 50 times, 100 ms apart,
        // for the /bob.png request.
        for (i in 1..50) if (TestServer.requests.none { it.path == "/bob.png" }) { Thread.sleep(100); TestServer.idle() }
        assertTrue(TestServer.requests.any { it.path == "/bob.png" })

        send(activity, "hi Bob")
        assertEquals("""{"contest":"QUIZ","mode":"LIVE","body":"hi Bob","sender":"u1","quiz":"q1"}""",
            TestServer.body("POST", "/chat"))
        assertEquals("", activity.findViewById<EditText>(R.id.message_box).text.toString())

        // A chatUpdate for q1 makes the activity fetch chat/QUIZ/u1/q1 and list its single
        // message.
        activity.socket.listeners("chatUpdate").forEach { it.call(JSONObject("""{"quiz":"q1"}""")) }
        TestServer.idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerChat)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("hi Bob", list.getChildAt(0).findViewById<TextView>(R.id.message).text.toString())

        // After 16 seconds of main-looper time the activity has opened QuizActivity and finished,
        // and the later pause and destroy must not post a quit.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS)
        assertEquals(QuizActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(0, quits())
    }

    @Test
    fun aReceiverSeesTheHost() {
        TestServer.on("GET", "/quiz/u1/q1", """{"foundQuiz":{"_id":"q1","host":"u2","host_name":"Cat",
            "host_picture":"$picture","receiver":"u1","receiver_name":"Ann"}}""")
        assertEquals("Cat", chat().get().findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun goingToTheBackgroundQuitsTheMatch() {
        val controller = chat()
        // Five seconds in, before the move to the quiz, pausing counts as leaving the match: a
        // quit by u1 is posted and MainActivity opens.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        controller.pause()
        assertEquals("""{"scores":0,"quit_by":"u1","quiz_level":"QUIT","quiz":"q1","user":"u1"}""",
            TestServer.body("POST", "/quiz/quit"))
        TestServer.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun beforeTheLookupReturnsSendingUpdatesAndPausingWait() {
        // hold keeps the quiz lookup from answering, so the send, the chatUpdate and the pause all
        // happen before the activity knows its quiz.
        TestServer.hold()
        val controller = chat()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.message_box).setText("hi Bob")
        activity.findViewById<View>(R.id.send).performClick()
        activity.socket.listeners("chatUpdate").forEach { it.call(JSONObject("""{"quiz":"q1"}""")) }
        controller.pause()
        TestServer.release()
        // None of those three reached the server: there is no quit and no chat request. After
        // release the start post has been sent, and a new send goes through once.
        assertEquals(0, quits())
        assertEquals(0, TestServer.requests.count { it.path!!.startsWith("/chat") })
        assertNotNull(TestServer.body("POST", "/quiz/started"))
        send(activity, "hi Bob")
        assertEquals(1, TestServer.requests.count { it.path == "/chat" })
    }

    @Test
    fun sendingFollowsTheContestAndMode() {
        val demo = chat(mode = "DEMO").get()
        send(demo, "hello")
        assertEquals("""{"contest":"QUIZ","mode":"DEMO","body":"hello","sender":"u1","quiz":"q1"}""",
            TestServer.body("POST", "/chat"))

        // An empty contest makes sending show an "Error" toast without posting: the count stays at
        // the DEMO activity's single post, and the box is still cleared.
        val unknown = chat(contest = "").get()
        send(unknown, "hello")
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        assertEquals(1, TestServer.requests.count { it.path == "/chat" })
        assertEquals("", unknown.findViewById<EditText>(R.id.message_box).text.toString())
    }

    @Test
    fun backAsksToQuitAndQuittingOpensMain() {
        val activity = chat().get()
        activity.onBackPressed()
        // The quit dialog's stay button closes it without posting a quit, and its error_button
        // confirms the quit.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.stay).performClick()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, quits())

        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.error_button).performClick()
        TestServer.idle()
        assertEquals("""{"scores":0,"quit_by":"u1","quiz_level":"QUIT","quiz":"q1","user":"u1"}""",
            TestServer.body("POST", "/quiz/quit"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOpponentsCompletedQuitEndsTheChat() {
        val activity = chat().get()
        val quit = activity.socket.listeners("quizQuit")
        // An opponent quit with completed false is ignored. Only completed true shows the dialog,
        // which then waits for its dismiss button rather than a timer, so nothing has opened 20
        // seconds later.
        quit.forEach { it.call(JSONObject("""{"completed":false}""")) }
        TestServer.idle()
        assertNull(ShadowDialog.getLatestDialog())

        quit.forEach { it.call(JSONObject("""{"completed":true}""")) }
        TestServer.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Your Opponent Quit", dialog.findViewById<TextView>(R.id.something).text.toString())
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        dialog.findViewById<View>(R.id.dismiss_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
