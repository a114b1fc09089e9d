/*
 * Runs QuizActivity for u1 in quiz q1 against TestServer and drives its countdown through the
 * paused main looper's clock. The server returns a three-question quiz whose answer is always B.
 * setUp marks u1 busy in q1 and answers the playing and completed posts. Tests that need a
 * different host or completion state register the quiz route again before the activity loads it.
 * emit reads the activity's private socket field and invokes its listeners directly, and the
 * bodies the activity posts are compared with the playing and completed templates.
 */
package com.bravaro.speed

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bravaro.speed.ui.MainActivity
import com.bravaro.speed.ui.QuizActivity
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    @Before
    fun setUp() {
        TestServer.reset()
        // busy = true with quiz q1 makes the user record say u1 is already in q1.
        TestServer.signIn(busy = true, quiz = "q1")
        // host = u1 makes this user the host; the tests that pass u2 make u1 the receiver.
        quiz(host = "u1", completed = "false")
        TestServer.on("POST", "/quiz/playing", """{"my_scores":1}""")
        TestServer.on("POST", "/quiz/completed", """{"my_scores":1}""")
    }

    private fun quiz(host: String, completed: String) {
        // Builds questions 1 to 3, each answered by B, so the secondQuestion radio is the right
        // option.
        val questions = (1..3).joinToString(",") {
            """{"number":$it,"question":"Q$it","optionA":"A","optionB":"B","optionC":"C","optionD":"D","answer":"B"}"""
        }
        TestServer.on("GET", "/quiz/u1/q1",
            """{"foundQuiz":{"_id":"q1","host":"$host","completed":"$completed","questions":[$questions]}}""")
    }

    /**
     * The idle lets the user and quiz responses be applied before the activity is returned.
     */
    private fun start(): QuizActivity =
        Robolectric.buildActivity(QuizActivity::class.java).setup().get().also { TestServer.idle() }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * span, such as countdown ticks.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun QuizActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Picks an option, submits it, then drains the looper so the resulting post and UI updates
     * happen.
     */
    private fun QuizActivity.answer(option: Int) {
        findViewById<RadioButton>(option).performClick()
        findViewById<Button>(R.id.submitButton).performClick()
        TestServer.idle()
    }

    // The socket never connects in tests: run its connect listeners, then the event's.
    private fun QuizActivity.emit(event: String, json: String) {
        // Reflection ties this helper to the private field being named socket.
        val socket = QuizActivity::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(this) as Socket
        // Connect listeners run only while the event has no listener yet, so a second emit does
        // not register handlers again.
        if (!socket.hasListeners(event)) socket.listeners(Socket.EVENT_CONNECT).forEach { it.call() }
        socket.listeners(event).forEach { it.call(JSONObject(json)) }
        TestServer.idle()
    }

    private fun result(won: Boolean, draw: Boolean, taxFree: Boolean) = """{"eventType":"COMPLETED","Opponent":"Bo",
        "userScore":3,"opponentScore":1,"userImage":"","opponentImage":"","won":$won,"draw":$draw,
        "taxFree":$taxFree,"amount":"500"}"""

    /**
     * %d is filled by format: 1 for a right answer, 0 for a wrong one.
     */
    private val playing = """{"scores":%d,"quit_by":"","quiz_level":"PLAYING","quiz":"q1","user":"u1"}"""
    private val completed = """{"scores":0,"quit_by":"","quiz_level":"COMPLETED","quiz":"q1","user":"u1"}"""

    @Test
    fun playsTheQuestionsInTurnThenShowsTheResultAndGoesHome() {
        val controller = Robolectric.buildActivity(QuizActivity::class.java).setup()
        val activity = controller.get()
        TestServer.idle()
        // The shown total is 10 even though the route serves three questions.
        assertEquals("01 / 10", activity.text(R.id.number))
        assertEquals("Q1 ?", activity.text(R.id.questionText))
        activity.answer(R.id.secondQuestion)
        // The next question appears only after 2 s of clock time, not at once on submit.
        idleFor(2)
        assertEquals("02 / 10", activity.text(R.id.number))
        assertEquals("Q2 ?", activity.text(R.id.questionText))

        // Quiz events are named after the quiz id, here q1.
        activity.emit("q1-quizCompleted", result(won = true, draw = false, taxFree = true))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.resultPage).visibility)
        activity.findViewById<Button>(R.id.goHomeButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        controller.pause().stop().destroy()
        // Once the activity is destroyed after going home, the quiz preference file is expected to
        // be empty.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("quizPreferences", 0).all.isEmpty())
    }

    @Test
    fun beforeTheUserReturnsQuittingWaitsAndLeavingStillLoadsAndTimes() {
        // Holding before setup keeps the user and quiz requests pending, so the back press below
        // happens before the quiz loads.
        TestServer.hold()
        val controller = Robolectric.buildActivity(QuizActivity::class.java).setup()
        val activity = controller.get()
        activity.onBackPressed()
        // Before the quiz loads, the dialog's error button only closes it; the null quit body
        // checked at the end confirms that no quit was posted.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.error_button).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        controller.pause().stop()
        controller.restart().resume()
        TestServer.release()
        // After release, 5 s of clock time passes; the questions still load and the countdown
        // still runs although the activity went through stop and restart.
        idleFor(5)
        assertEquals("Q1 ?", activity.text(R.id.questionText))
        // A range rather than an exact value leaves slack for how much clock time passed before
        // the countdown started.
        assertTrue(activity.text(R.id.quizTimer).toInt() in 70..75)
        assertNull(TestServer.body("POST", "/quiz/quit"))
    }

    @Test
    fun aFailedUserRequestGoesBackToMain() {
        // A failing user request is expected to start MainActivity and finish the quiz.
        TestServer.on("GET", "/users/u1", "", 500)
        val activity = start()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRightAnswerPostsOneAWrongOneZeroAndTheRightOptionTurnsGreen() {
        val activity = start()
        val success = activity.getColor(R.color.success)
        activity.answer(R.id.secondQuestion)
        // body() reads the most recent post to that path, here with scores 1 for the right option
        // B.
        assertEquals(playing.format(1), TestServer.body("POST", "/quiz/playing"))
        assertEquals(success, activity.findViewById<RadioButton>(R.id.secondQuestion).currentTextColor)

        idleFor(2)
        activity.answer(R.id.firstQuestion)
        assertEquals(playing.format(0), TestServer.body("POST", "/quiz/playing"))
        // After a wrong pick, the right option still turns green and the picked one red.
        assertEquals(success, activity.findViewById<RadioButton>(R.id.secondQuestion).currentTextColor)
        assertEquals(activity.getColor(R.color.error), activity.findViewById<RadioButton>(R.id.firstQuestion).currentTextColor)
    }

    @Test
    fun theTimerTurnsRedUnder20sAndAtZeroTheHostPostsCompletedAtOnce() {
        val activity = start()
        // After 61 s the countdown is expected to be under 20 and shown in the error colour, and
        // nothing has been posted to completed yet.
        idleFor(61)
        assertEquals(activity.getColor(R.color.error), activity.findViewById<TextView>(R.id.quizTimer).currentTextColor)
        assertNull(TestServer.body("POST", "/quiz/completed"))
        // At 81 s in total the countdown has reached zero; the host shows the aggregating text and
        // posts completed right away.
        idleFor(20)
        assertEquals(activity.getString(R.string.aggregating), activity.text(R.id.waitingText))
        assertEquals(completed, TestServer.body("POST", "/quiz/completed"))
    }

    @Test
    fun atZeroTheReceiverPostsCompletedAfterA5sRecheck() {
        quiz(host = "u2", completed = "false")
        start()
        // 84 s passes without a post and 85 s brings one, so the receiver waits about 5 s after
        // zero and rechecks before posting.
        idleFor(84)
        assertNull(TestServer.body("POST", "/quiz/completed"))
        idleFor(1)
        assertEquals(completed, TestServer.body("POST", "/quiz/completed"))
    }

    @Test
    fun atZeroTheReceiverPostsNothingWhenTheRecheckFindsTheQuizCompleted() {
        quiz(host = "u2", completed = "false")
        start()
        idleFor(80)
        // Replacing the route under the same key makes the receiver's recheck see completed true,
        // so nothing is posted.
        quiz(host = "u2", completed = "true")
        idleFor(10)
        assertNull(TestServer.body("POST", "/quiz/completed"))
    }

    @Test
    fun theResultPageShowsAWinALossAndADraw() {
        // Each start() builds a new activity against the same routes.
        val won = start().apply { emit("q1-quizCompleted", result(won = true, draw = false, taxFree = true)) }
        assertEquals("You won", won.text(R.id.text))
        assertEquals(View.VISIBLE, won.findViewById<View>(R.id.resultAnim).visibility)
        // In order: the amount string from the event, the tax-free label, the user's score and the
        // opponent's score.
        assertEquals(listOf("500", "Tax free", "3", "1"),
            listOf(R.id.amountResultQuiz, R.id.taxText, R.id.yourScore, R.id.opponentScore).map { won.text(it) })

        val lost = start().apply { emit("q1-quizCompleted", result(won = false, draw = false, taxFree = false)) }
        assertEquals(lost.getString(R.string.loser), lost.text(R.id.text))
        assertEquals(View.VISIBLE, lost.findViewById<View>(R.id.lostImage).visibility)
        assertEquals(lost.getString(R.string.tax), lost.text(R.id.taxText))

        val draw = start().apply { emit("q1-quizCompleted", result(won = false, draw = true, taxFree = true)) }
        assertEquals(draw.getString(R.string.draw), draw.text(R.id.text))
        assertEquals(View.VISIBLE, draw.findViewById<View>(R.id.drawImage).visibility)
        assertEquals(View.GONE, draw.findViewById<View>(R.id.lostImage).visibility)
    }

    @Test
    fun theQuitEventBackAndTheToolbarAskToQuitAndQuittingOpensMain() {
        // Without this route the quit post would get the default 500 response.
        TestServer.on("POST", "/quiz/quit", """{"my_scores":0}""")
        val activity = start()
        activity.emit("q1-quizQuit", """{"otherUser":"Bo","title":"has quit the quiz"}""")
        // The quit event opens a dialog whose title is the other user's name from the payload.
        assertEquals("Bo", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())

        val toolbar = activity.findViewById<Toolbar>(R.id.quizToolbar)
        TestServer.tapBack(toolbar)
        assertEquals("Quit", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
        // stay closes the Quit dialog and keeps the quiz running.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.stay).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        activity.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Once the quiz has loaded, the same error button confirms the quit, unlike during loading
        // in the test above.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.error_button).performClick()
        TestServer.idle()
        // The quit post carries scores 0 and marks u1 as the one who quit.
        assertEquals("""{"scores":0,"quit_by":"u1","quiz_level":"QUIT","quiz":"q1","user":"u1"}""",
            TestServer.body("POST", "/quiz/quit"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theTimerAndThePositionSurviveStopAndStart() {
        val controller = Robolectric.buildActivity(QuizActivity::class.java).setup()
        val activity = controller.get()
        TestServer.idle()
        activity.answer(R.id.secondQuestion)
        idleFor(2)
        controller.pause().stop()
        controller.restart().resume() // restart() runs onStart too
        TestServer.idle()
        // The question position is kept across stop and start.
        assertEquals("02 / 10", activity.text(R.id.number))
        val shown = activity.text(R.id.quizTimer).toInt()
        idleFor(5)
        // The countdown keeps ticking one per second after the restart: shown minus 5 after 5 s.
        assertEquals(shown - 5, activity.text(R.id.quizTimer).toInt())

        activity.answer(R.id.secondQuestion)
        idleFor(2)
        assertEquals("03 / 10", activity.text(R.id.number))
        assertEquals("Q3 ?", activity.text(R.id.questionText))
    }

    @Test
    fun continuingAfterTheTimeRanOutAggregatesAndPostsCompleted() {
        // Seeds quizPreferences as if the countdown for q1 had been running and had ended one
        // second ago.
        RuntimeEnvironment.getApplication().getSharedPreferences("quizPreferences", 0).edit().putString("quizId", "q1")
            .putBoolean("timerRunning", true).putLong("endTime", System.currentTimeMillis() - 1000).commit()
        val activity = start()
        // On start, the activity goes straight to aggregating and posts completed without waiting
        // on the clock.
        assertEquals(activity.getString(R.string.aggregating), activity.text(R.id.waitingText))
        assertEquals(completed, TestServer.body("POST", "/quiz/completed"))
    }
}
