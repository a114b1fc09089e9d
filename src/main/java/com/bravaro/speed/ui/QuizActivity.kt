/*
 * Runs one timed ten-question quiz round against an opponent. It first fetches the user to learn
 * the quiz id, then fetches the quiz and shows the question at index counter. Each submit posts a
 * 1 or 0 score, reveals the right option and, 1.5 s later, fetches the quiz again for the next
 * question. When the countdown ends, checkQuiz decides whether to post the completed record.
 * Socket events for this quiz id then slide in the result page or open the quit dialog. Timer
 * state, counter and numbers are written to the "quizPreferences" store in onStop and read back in
 * onStart, so a stopped screen resumes where it was.
 */
package com.bravaro.speed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.Observer

import coil.api.load
import coil.transform.CircleCropTransformation

import com.airbnb.lottie.LottieAnimationView
import com.bravaro.speed.R
import com.bravaro.speed.model.QuizCompleted
import com.bravaro.speed.model.QuizPlaying
import com.bravaro.speed.model.QuizQuit
import com.bravaro.speed.model.QuizResponse
import com.bravaro.speed.model.QuizResult
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.network.NetworkConnectivityChecker
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.util.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONException
import org.json.JSONObject

import kotlin.properties.Delegates

class QuizActivity : AppCompatActivity() {
    /**
     * Default round length in ms (80 s). onStart uses it as the fallback when no saved timeLeft
     * exists.
     */
    private val time : Long = 80000
    /**
     * Remaining ms. Each tick updates it, onStop saves it, and onStart recomputes it from endTime
     * when the timer was running.
     */
    private var timeLeft : Long = 0
    private var timerRunning : Boolean = false
    /**
     * User id sent with every request. It is read from the "key" store under "value", and a
     * missing entry gives the empty default.
     */
    internal lateinit var id : String
    /**
     * Holds only the latest subscription and is reassigned by every request. Each one is also
     * added to compositeDisposable, and that is what onDestroy clears.
     */
    private lateinit var disposable: Disposable
    private lateinit var compositeDisposable: CompositeDisposable
    private var score = 0
    /**
     * Zero-based index of the next question to show. beginQuizSuccess advances it right after
     * displaying a question.
     */
    private var counter = 0
    /**
     * One-based number of the question on screen, used for the "NN / 10" label.
     */
    private var numbers = 0
    /**
     * Wall-clock ms at which the countdown ends. It is saved so onStart can work out the remaining
     * time after the screen was stopped.
     */
    private var endTime : Long = 0
    private var timer: CountDownTimer? = null
    /**
     * notNull delegates throw if read before the first assignment. checkOption assigns checkedId
     * and correct before anything reads them.
     */
    private var checkedId by Delegates.notNull<Int>()
    private var correct by Delegates.notNull<Boolean>()
    /**
     * Text of the right option for the current question. It is compared with radio button text in
     * checkOption and showAnswer.
     */
    private lateinit var answer : String
    private lateinit var chooseAnswer :RadioGroup
    /**
     * Kept as fields so the same instances can be removed with socket.off in onDestroy.
     */
    private val completedListener = CompletedListener()
    private val quitListener = QuitListener()
    private lateinit var socket: Socket
    /**
     * These four dialog fields are replaced on every quitDialog call, so they always refer to the
     * latest dialog.
     */
    private var builderQuit : AlertDialog.Builder? = null
    private var dialogQuit: AlertDialog? = null
    private var quitView: View? = null
    private var windowQuit : Window? = null
    /**
     * Set once a final score is posted, the quit succeeds or the user leaves from the result page.
     * It makes back finish directly and stops onStop from saving state.
     */
    private var gameCompleted = false
    /**
     * Set in startingQuiz, or from preferences in onStart when time ran out while the screen was
     * away. Code that may run earlier checks isInitialized first.
     */
    private lateinit var quizId :String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        val sharedPreferences = getSharedPreferences("key", Context.MODE_PRIVATE)
        id = sharedPreferences.getString("value", "").toString()

        // Registered after setContentView because the observer toggles views from this layout.
        setInternetConnectivityObserver()

        val toolbar = findViewById<Toolbar>(R.id.quizToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.show()
        // The navigation icon asks for confirmation rather than leaving, because quitting is
        // reported to the server.
        toolbar.setNavigationOnClickListener {
            quitDialog("Quit", "Opponent would win automatically")
        }

        val internetToolbar = findViewById<Toolbar>(R.id.internetQuizIcon)
        // Tapping this icon closes the screen directly, without sending a quit request.
        internetToolbar.setOnClickListener {
            finish()
        }

        // Must exist before loadUser, which adds its subscription to it.
        compositeDisposable = CompositeDisposable()
        // The socket is only created here. It connects in makeSocketConnection, once quizId is
        // known and the event names can be built.
        socket = IO.socket(RetrofitBuilder.BASE_URL)
        chooseAnswer = findViewById(R.id.questionGroup)
        loadUser()
        // The posted start runs after onStart, which runs in the same launch pass and loads
        // timeLeft from preferences. Started here directly, the timer would run with timeLeft
        // still 0.
        Handler().postDelayed({
            startTimer()
        }, 1)
    }

    @SuppressLint("CheckResult")
    private fun makeSocketConnection(){
        try {
            // Listeners are registered inside the connect callback, keyed by quizId, so only this
            // quiz's completed and quit events reach the activity.
            socket.connect()
            socket.on(Socket.EVENT_CONNECT) {
                Log.i("CONNECT", "connected")

                // LISTEN FOR THIS QUIZ'S COMPLETED AND QUIT EVENTS
                socket.on("$quizId-quizCompleted", completedListener)
                socket.on("$quizId-quizQuit", quitListener)
            }
        }catch (e: java.lang.Exception){
            toast("Please close the app and try again")
            Log.i("The handshake : ", e.message!!)
        }
    }

    private fun startTimer() {
        // Storing the absolute end time lets onStart compute the true remaining time after the
        // timer was cancelled in onStop.
        endTime = System.currentTimeMillis() + timeLeft
         // Ticks every 1000 ms, and onTick receives the remaining ms. Starting from 80000, the
         // first tick shows 79 or 80 seconds depending on timing.
         timer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(progress: Long) {
                timeLeft = progress
                updateCountdownText()
            }
            // At the end of the round, the game view gives way to the loader, and checkQuiz starts
            // the completion handshake.
            override fun onFinish() {
                timerRunning = false
                findViewById<TextView>(R.id.quizTimer).text = "0"
               findViewById<ConstraintLayout>(R.id.quizGame)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.quizLoader)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.waitingText).text = getString(R.string.aggregating)
                checkQuiz()
            }
        }.start()
        timerRunning = true
    }

    private fun updateCountdownText() {
        // Integer division shows whole seconds; for example, 20999 ms shows 20.
        findViewById<TextView>(R.id.quizTimer).text ="${(timeLeft/ 1000)}"
        // From 20 seconds down, the timer text and progress background turn the error colour, with
        // the background alpha at 80 of 255. Nothing here restores the earlier colours.
        if (((timeLeft / 1000).toInt()) <= 20){
            findViewById<TextView>(R.id.quizTimer).setTextColor(resources.getColor(R.color.error))
            findViewById<View>(R.id.quizProgress).background
                .setColorFilter(resources.getColor(R.color.error), PorterDuff.Mode.SRC_ATOP)
            findViewById<View>(R.id.quizProgress).background.alpha = 80
        }
    }

    // GET USER //
    @SuppressLint("CheckResult")
    private fun loadUser(){
        // The loader covers the question area until beginQuizSuccess reveals it.
        findViewById<ConstraintLayout>(R.id.loaderLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.questionText).visibility = View.GONE
        findViewById<RadioGroup>(R.id.questionGroup).visibility = View.GONE
        findViewById<Button>(R.id.submitButton).visibility = View.GONE

        // The request runs on the io scheduler and delivers on the main thread, because both
        // handlers touch views.
        disposable = RetrofitBuilder.apiService.getUser(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::startingQuiz,this::startQuizError)
        compositeDisposable.add(disposable)
    }

    // START QUIZ
    private fun startingQuiz(userResponse: UserResponse){
        // The user record names the quiz this player is in. Every later request and socket event
        // name uses it.
        quizId = userResponse.user.quiz

        // Saved so onStart can recover the quiz id when the timer expired while the screen was
        // stopped.
        val sharedPreference = getSharedPreferences("quizPreferences", Context.MODE_PRIVATE)
        sharedPreference.edit {
            putString("quizId", quizId)
        }

        // quizId is already set above, so both the quiz request and the socket event names can use
        // it.
        beginQuiz()
        makeSocketConnection()
    }
    // START QUIZ ERROR
    @SuppressLint("LongLogTag")
    private fun startQuizError(t:Throwable){
        Log.i("ERROR STARTING QUIZ", t.message.toString())
        // Without the user no quiz can load: back to main, which offers to continue or quit
        toast("Something went wrong")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    @SuppressLint("CheckResult")
    private fun beginQuiz(){
        // Fetches the whole quiz each time. beginQuizSuccess then picks the question at counter,
        // so calling this again after an answer loads the next one.
        disposable = RetrofitBuilder.apiService.getQuiz(id, quizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::beginQuizSuccess, this::beginQuizError)

        compositeDisposable.add(disposable)
    }

    @SuppressLint("SetTextI18n")
    private fun beginQuizSuccess(quizResponse: QuizResponse) {
        // Reverses the hiding done in loadUser and in showAnswer's delayed step.
        findViewById<ConstraintLayout>(R.id.loaderLayout).visibility = View.GONE
        findViewById<TextView>(R.id.questionText).visibility = View.VISIBLE
        findViewById<RadioGroup>(R.id.questionGroup).visibility = View.VISIBLE
        findViewById<Button>(R.id.submitButton).visibility = View.VISIBLE

        Log.i("QUIZ RESPONSE", quizResponse.foundQuiz.questions.toString())

        val size = quizResponse.foundQuiz.questions.size
        // Shows the question at counter while any remain.
        if (counter < size) {
            // numbers is raised before display, so the first question reads "01 / 10". The total
            // in the label is fixed at 10 whatever size is.
            numbers += 1
            val question = quizResponse.foundQuiz.questions[counter].question
            val optionA = quizResponse.foundQuiz.questions[counter].optionA
            val optionB = quizResponse.foundQuiz.questions[counter].optionB
            val optionC = quizResponse.foundQuiz.questions[counter].optionC
            val optionD = quizResponse.foundQuiz.questions[counter].optionD
            answer = quizResponse.foundQuiz.questions[counter].answer

             if (numbers < 10) {
                 findViewById<TextView>(R.id.number).text = "0$numbers / 10"
             }else {
                 findViewById<TextView>(R.id.number).text = "$numbers / 10"
             }
            // The question text is shown with " ?" appended.
            findViewById<TextView>(R.id.questionText).text = "$question ?"
            findViewById<RadioButton>(R.id.firstQuestion).text = optionA
            findViewById<RadioButton>(R.id.secondQuestion).text = optionB
            findViewById<RadioButton>(R.id.thirdQuestion).text = optionC
            findViewById<RadioButton>(R.id.fourthQuestion).text = optionD
            // The ++ inside this log call is what advances counter to the next question. Removing
            // the log line would make the same question repeat.
            Log.i("COUNTER", (++counter).toString())

            // The listener is set again for every question. Disabling the button on the first tap
            // prevents a second score post; showAnswer re-enables it when the next question loads.
            findViewById<Button>(R.id.submitButton).setOnClickListener {
                findViewById<Button>(R.id.submitButton).isClickable = false
                findViewById<Button>(R.id.submitButton).isEnabled = false
                checkOption()
            }

        }else if (counter > size.compareTo(10)){
            findViewById<ConstraintLayout>(R.id.quizGame)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.quizLoader)?.visibility = View.VISIBLE
        }
    }

    fun slideLayout(
        amount : String,
        youScore : String,
        youImage : String,
        opponentScore : String,
        opponentImage : String,
        mode: Boolean,
        win: Boolean,
        draw: Boolean
    ){
        // Cancelling stops onFinish from running checkQuiz after the result is already shown.
        timer?.cancel()
        findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility = View.GONE
        val animation : Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)

        findViewById<ViewGroup>(R.id.resultPage).apply {
            startAnimation(animation)
            visibility = View.VISIBLE
        }

        // The default is the win state: animation shown, lost and draw images hidden. The flag
        // checks below override it.
        findViewById<ConstraintLayout>(R.id.resultFinal)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.resultAnim)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.drawImage)?.visibility = View.GONE
        findViewById<ImageView>(R.id.lostImage)?.visibility = View.GONE

        // mode false means the round was not tax free, so the tax notice is shown.
        if (!mode){
            findViewById<TextView>(R.id.taxText).text = getString(R.string.tax)
        }
        // Checked before draw, so draw with win false ends showing the draw image and text.
        // taxText keeps the tax string set here.
        if (!win){
            findViewById<ImageView>(R.id.lostImage)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.drawImage)?.visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.resultAnim)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.text).text = getString(R.string.loser)
            findViewById<TextView>(R.id.taxText).text = getString(R.string.tax)
        }
        if (draw){
            findViewById<ImageView>(R.id.drawImage)?.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.resultAnim)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.lostImage)?.visibility = View.GONE
            findViewById<TextView>(R.id.text).text = getString(R.string.draw)
        }
        findViewById<TextView>(R.id.amountResultQuiz).text = amount
        findViewById<TextView>(R.id.yourScore).text = youScore

        // Coil loads the image URL with a circle crop.
        findViewById<ImageView>(R.id.yourImage).load(youImage) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }

        findViewById<TextView>(R.id.opponentScore).text = opponentScore
        findViewById<ImageView>(R.id.opponentImage).load(opponentImage) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }

        // gameCompleted is set before finish, so onStop skips saving, and the cleared store lets
        // the next quiz start from question one.
        findViewById<Button>(R.id.goHomeButton).setOnClickListener {
            gameCompleted = true
            getSharedPreferences("quizPreferences", Context.MODE_PRIVATE).edit().clear().apply()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    // BEGIN QUIZ ERROR //
    @SuppressLint("LongLogTag")
    private fun beginQuizError(t: Throwable){
        // Only logs; the loader stays on screen and no retry is made.
        Log.i("USER START ERROR", t.message.toString())
    }

    // CHECKING THE OPTION
    @SuppressLint("LongLogTag")
    private fun checkOption(){
        checkedId = chooseAnswer.checkedRadioButtonId
        // -1 means no option is selected; this counts as a wrong answer.
        if (checkedId == -1){
        correct = false
            sendUserScore()
        showAnswer()
        } else {
        // The chosen option's text is compared exactly with answer. correct is assigned before
        // sendUserScore because that method reads it.
        val selected = findViewById<RadioButton>(checkedId).text.toString()

        if (selected == answer) {
            // score is kept locally. The server receives only the per-question 1 or 0.
            score++
            correct = true
            sendUserScore()
        }else {
            correct = false
            sendUserScore()
        }
        showAnswer()
        }
    }

    // SHOWING THE RIGHT ANSWER // compare answer with text
    private fun showAnswer(){
        // All four options turn the error colour first, then only the one whose text equals answer
        // turns the success colour. If none matches, all four stay red.
        findViewById<RadioButton>(R.id.firstQuestion).setTextColor(resources.getColor(R.color.error))
        findViewById<RadioButton>(R.id.secondQuestion).setTextColor(resources.getColor(R.color.error))
        findViewById<RadioButton>(R.id.thirdQuestion).setTextColor(resources.getColor(R.color.error))
        findViewById<RadioButton>(R.id.fourthQuestion).setTextColor(resources.getColor(R.color.error))

        if(answer == findViewById<RadioButton>(R.id.firstQuestion).text){
            findViewById<RadioButton>(R.id.firstQuestion).setTextColor(resources.getColor(R.color.success))
        }else if(answer == findViewById<RadioButton>(R.id.secondQuestion).text){
           findViewById<RadioButton>(R.id.secondQuestion).setTextColor(resources.getColor(R.color.success))
        }else if(answer == findViewById<RadioButton>(R.id.thirdQuestion).text){
            findViewById<RadioButton>(R.id.thirdQuestion).setTextColor(resources.getColor(R.color.success))
        }else if(answer == findViewById<RadioButton>(R.id.fourthQuestion).text){
            findViewById<RadioButton>(R.id.fourthQuestion).setTextColor(resources.getColor(R.color.success))
        }

        // After 1.5 s the colours reset, the choice is cleared so it does not carry over, and the
        // next question is requested. The button is re-enabled only now.
        Handler().postDelayed({
                findViewById<RadioButton>(R.id.firstQuestion).setTextColor(Color.DKGRAY)
                findViewById<RadioButton>(R.id.secondQuestion).setTextColor(Color.DKGRAY)
                findViewById<RadioButton>(R.id.thirdQuestion).setTextColor(Color.DKGRAY)
                findViewById<RadioButton>(R.id.fourthQuestion).setTextColor(Color.DKGRAY)

                findViewById<ConstraintLayout>(R.id.loaderLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.questionText).visibility = View.GONE
                findViewById<RadioGroup>(R.id.questionGroup).visibility = View.GONE
                findViewById<Button>(R.id.submitButton).visibility = View.GONE

                chooseAnswer.clearCheck()
            beginQuiz()
            findViewById<Button>(R.id.submitButton).isEnabled = true
            findViewById<Button>(R.id.submitButton).isClickable = true
        }, 1500 )
    }

    // SEND USER SCORE //
    @SuppressLint("CheckResult", "LongLogTag")
    private fun sendUserScore() {
        // The two branches differ only in scores: 1 for a right answer, 0 otherwise.
        if(correct) {
            val quizPlaying =
                QuizPlaying(scores = 1, quitBy = "", quizLevel = "PLAYING", quiz = quizId, user = id)
            Log.i("PLAYING POST TAG", "1 , , PLAYING, $quizId, $id")

            // Posted with the PLAYING level, the quiz id and the user id. The result is only
            // logged.
            disposable = RetrofitBuilder.apiService.playingQuiz(quizPlaying).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendScoreSuccess, this::sendScoreError)
            compositeDisposable.add(disposable)

        }else {
            val quizPlaying =
                QuizPlaying(scores = 0, quitBy = "", quizLevel = "PLAYING", quiz = quizId, user = id)
            Log.i("PLAYING POST TAG", "0 , , , PLAYING, $quizId, $id")

            disposable = RetrofitBuilder.apiService.playingQuiz(quizPlaying).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendScoreSuccess, this::sendScoreError)
            compositeDisposable.add(disposable)
        }
    }

    // SEND SCORE SUCCESS
    @SuppressLint("LongLogTag")
    private fun sendScoreSuccess(quiz: QuizResult){
        Log.i("PLAYING RESPONSE", quiz.toString())
    }

    // SEND SCORE ERROR
    @SuppressLint("LongLogTag")
    private fun sendScoreError(t: Throwable){
        // A failed score post is only logged, never retried.
        Log.i("QUIZ ERROR", t.message.toString())
    }

    // CHECK IF PLAYER HAS COMPLETED QUIZ BY THEIR POSTS
    @SuppressLint("CheckResult")
    private fun checkQuiz(){
        // Runs once the countdown ends, to learn who hosts the quiz and whether it is already
        // marked completed.
        disposable = RetrofitBuilder.apiService.getQuiz(id, quizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::checkQuizSuccess, this::checkQuizError)

        compositeDisposable.add(disposable)
    }
    // CHECK QUIZ SUCCESS
    @SuppressLint("LongLogTag")
    private fun checkQuizSuccess(quizResponse: QuizResponse){
        // completed is a string and is compared with "true".
        val completedPlayers = quizResponse.foundQuiz.completed
        val user = quizResponse.foundQuiz.host

        // The host posts its completed record at once. The other player waits 5 s and checks the
        // flag from this same response; if it is not "true", it fetches the quiz again through
        // makeNewCall.
        if (user==id){
            Log.i("CHECKERS", completedPlayers)
            sendFinalUserScore()
        }else {
            Log.i("CHECKERS", completedPlayers)
            Handler().postDelayed({
                if (completedPlayers =="true"){
                    Log.i("MR NOTHING TAG", "DOING NOTHING AGAIN")
                } else {
                    makeNewCall()
                }
            }, 5000)
        }
    }
    //CHECK QUIZ ERROR
    @SuppressLint("LongLogTag")
    private fun checkQuizError(t: Throwable){
        Log.i("QUIZ ERROR", t.message.toString())
    }

    // MAKE NEW CALL TO CHECK FOR QUIZ BY THEIR POSTS
    @SuppressLint("CheckResult")
    private fun makeNewCall() {
        // Second fetch, made after the 5 s wait, to read a fresh completed flag.
        disposable = RetrofitBuilder.apiService.getQuiz(id, quizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::newQuizSuccess, this::newQuizError)

        compositeDisposable.add(disposable)
    }
    // NEW QUIZ SUCCESS
    @SuppressLint("LongLogTag")
    private fun newQuizSuccess(quizResponse: QuizResponse) {
        val completed = quizResponse.foundQuiz.completed
        // The completed record is posted only if the fresh response still does not show "true".
        if (completed == "true") {
            Log.i("MR NOTHING TAG", "DOING NOTHING FOR THE THIRD TIME")
        } else {
            sendFinalUserScore()
        }

    }
    // NEW QUIZ ERROR
    @SuppressLint("LongLogTag")
    private fun newQuizError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    @SuppressLint("LongLogTag")
    private fun sendFinalUserScore() {
        // The completed record carries scores 0, because each question's score was already posted
        // with its PLAYING record.
        val quizCompleted = QuizCompleted(scores = 0, quitBy = "", quizLevel = "COMPLETED", quiz = quizId, user = id)
        Log.i("COMPLETED POST TAG", "0 , , , COMPLETED, $quizId, $id")

        disposable = RetrofitBuilder.apiService.completedQuiz(quizCompleted).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::sendFinalScoreSuccess, this::sendFinalScoreError)
        compositeDisposable.add(disposable)
    }

    // SEND FINAL SCORE SUCCESS //
    @SuppressLint("LongLogTag")
    private fun sendFinalScoreSuccess(quiz: QuizResult){
        Log.i("FINAL RESULT", quiz.toString())
        // From here on, back closes the screen without the quit dialog, and onStop stops saving
        // state.
        gameCompleted = true

    }

    // SEND FINAL SCORE ERROR //
    @SuppressLint("LongLogTag")
    private fun sendFinalScoreError(t: Throwable){
        Log.i("SEND FINAL SCORE ERROR", t.message.toString())
    }

    private fun quitDialog(title:String, description: String) {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        // Inflated with no parent and replaced on each call, so every dialog starts with fresh
        // buttons.
        quitView = inflater.inflate(R.layout.quit, null)

        builderQuit = AlertDialog.Builder(this)
        dialogQuit = builderQuit?.create()
        dialogQuit?.setView(quitView)
        windowQuit = dialogQuit?.window
        dialogQuit?.setView(quitView)
        // Not cancelable, so only the stay icon or the yes button closes it.
        dialogQuit?.setCancelable(false)
        // A transparent background inset by 20 px on each side lets the inflated layout's own
        // shape show.
        windowQuit?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT),20))
        dialogQuit?.show()
        quitView?.findViewById<TextView>(R.id.title)?.text = title
        quitView?.findViewById<TextView>(R.id.description)?.text = description

        // CANCEL BUTTON //
        quitView?.findViewById<ImageView>(R.id.stay)?.setOnClickListener { dialogQuit?.dismiss() }

        // YES BUTTON //
        quitView?.findViewById<Button>(R.id.error_button)?.setOnClickListener {
            // A spinner replaces the button text, and the button stops responding while the quit
            // request runs.
            quitView?.findViewById<ProgressBar>(R.id.progress_quit)?.visibility = View.VISIBLE
            quitView?.findViewById<Button>(R.id.error_button)?.text = ""
            quitView?.findViewById<Button>(R.id.error_button)?.isClickable = false
            quitUser()
        }
    }

    // USER QUITS QUIZ //
    @SuppressLint("LongLogTag")
    private fun quitUser(){
        // No quit can name the quiz before the user request returns; the dialog closes to be tried again
        if (!::quizId.isInitialized) {
            dialogQuit?.dismiss()
            return
        }
        // quitBy and user are both this user's id. The scores value is 0.
        val quiz = QuizQuit(scores = 0, quitBy = id, quizLevel = "QUIT", quiz = quizId, user = id)
        Log.i("QUIT TAG", "0 , $id, $id, QUIT, $quizId, $id")

        disposable = RetrofitBuilder.apiService.quitQuiz(quiz)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::userQuitSuccess,this::userQuitError)
        compositeDisposable.add(disposable)
    }
    // USER QUIT SUCCESS //
    @SuppressLint("LongLogTag")
    private fun userQuitSuccess(quiz: QuizResult){
        Log.i("USER QUIT", quiz.toString())
        // After a confirmed quit, the saved quiz state is cleared and the user returns to the main
        // screen.
        dialogQuit?.dismiss()
        gameCompleted = true
        getSharedPreferences("quizPreferences", Context.MODE_PRIVATE).edit().clear().apply()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    // USER QUIT ERROR //
    @SuppressLint("LongLogTag")
    private fun userQuitError(t: Throwable){
        // Only logs. The dialog stays with its spinner and disabled button until the stay icon
        // closes it.
        Log.i("QUIZ ERROR", t.message.toString())
    }

    // LIVE DATA INITIALIZER //
    private val liveDataObserver: Observer<Boolean> = Observer {
        // false hides the quiz and shows the connection-lost layout; true restores the quiz.
        if (!it) {
            toast("Restore internet and Restart Speed App")
            findViewById<ConstraintLayout>(R.id.quizLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.connectionQuiz).visibility = View.VISIBLE

        } else {
            findViewById<ConstraintLayout>(R.id.quizLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.connectionQuiz).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the connectivity checker for a fresh check each time the screen resumes.
        NetworkConnectivityChecker.checkForConnection()
    }

    override fun onStop() {
        super.onStop()
        // Saves what onStart needs to resume: remaining time, whether the timer ran, its end time
        // and question progress.
        val sharedPreferences = getSharedPreferences("quizPreferences", Context.MODE_PRIVATE).edit()

        sharedPreferences.putLong("timeLeft", timeLeft)
        sharedPreferences.putBoolean("timerRunning", timerRunning)
        sharedPreferences.putLong("endTime", endTime)
        sharedPreferences.putInt("counter", counter)
        sharedPreferences.putInt("number", numbers)

        // A game that is over and closing keeps nothing, so the next quiz starts afresh
        if (!(isFinishing && gameCompleted)) sharedPreferences.apply()
        // A CountDownTimer keeps ticking after the screen stops. It is cancelled here, and onStart
        // restarts it from the saved endTime.
        timer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        val sharedPreferences = getSharedPreferences("quizPreferences", Context.MODE_PRIVATE)
        // Without a saved value the round starts at the full 80 s.
        timeLeft = sharedPreferences.getLong("timeLeft", time)
        timerRunning = sharedPreferences.getBoolean("timerRunning", false)

        // The current field values are the defaults, so a fresh screen with nothing saved keeps 0.
        counter = sharedPreferences.getInt("counter", counter)
        numbers = sharedPreferences.getInt("number", numbers)

        // Nothing saved means the quiz starts at the beginning. Otherwise both values step back
        // one, because counter was already advanced past the question on screen. For example,
        // saved 3 and 3 become 2 and 2, so index 2 loads again and its label reads "03 / 10".
        if (counter == 0 && numbers <= 0){
            counter = 0
            numbers = 0
        }else {
            numbers -= 1
            counter -= 1
        }

        // Shows the restored time right away, before any timer tick arrives.
        updateCountdownText()
        if (timerRunning) {
            endTime = sharedPreferences.getLong("endTime", 0)
            // For example, if endTime was 30000 ms ahead when the screen stopped and it comes back
            // 10 s later, 20000 ms remain.
            timeLeft = endTime - System.currentTimeMillis()

            // Time ran out while the screen was away. A timer started with 1 ms or less finishes
            // right away, so onFinish runs checkQuiz with the quiz id read back from preferences.
            if (timeLeft <= 1) {
                timerRunning = false
                quizId = sharedPreferences.getString("quizId", "").toString()

                findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility = View.GONE
                startTimer()
                updateCountdownText()
            } else if (timer != null) {
                // A restart: the first start leaves the timer to onCreate
                startTimer()
                // The next question is requested again only if the user request has already
                // supplied the quiz id.
                if (::quizId.isInitialized) beginQuiz()
            }
        }
    }

    override fun onBackPressed() {
        // Before the game is over, back asks for confirmation, because leaving is reported as a
        // quit.
        if (!gameCompleted){
            quitDialog("Quit", "Opponent would win automatically")
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the subscriptions stops any late response from touching views of the destroyed
        // screen.
        compositeDisposable.clear()
        socket.disconnect()
        // The quiz id is only known once the user request has succeeded
        if (::quizId.isInitialized) {
            socket.off("$quizId-quizCompleted", completedListener)
            socket.off("$quizId-quizQuit", quitListener)
        }
    }

    private fun setInternetConnectivityObserver() {
        NetworkConnectivityChecker.observe(this, liveDataObserver)
    }

    // SOCKET LISTENERS //
    private inner class CompletedListener: Emitter.Listener {
        /**
         * Socket callbacks arrive off the main thread, so all view work is moved onto the UI
         * thread.
         */
        override fun call(vararg args: Any?) {
            runOnUiThread {
                try {
                    val obj = args[0] as JSONObject
                    // The "Opponent" key is read first for logging. A payload without it throws,
                    // and the whole event is skipped through the catch below.
                    Log.i("RECEIVED", obj.getString("Opponent"))
                    val eventType = obj.getString("eventType")

                    // The eventType field selects the view. Other values do nothing, and each
                    // branch reads its own key names from the payload.
                    when(eventType){
                        "QUIT"-> {
                            val title = obj.getString("title")
                            val description = obj.getString("user")
                            quitDialog(title, description)
                        }
                        "PLAYING" -> {
                            val opponentScore = obj.getString("opponent_score")
                            val opponentImage = obj.getString("opposingImage")
                            val you = obj.getString("user_score")
                            val yourImage = obj.getString("userImage")
                            val amount = obj.getString("amount")
                            val mode = true
                            val win = false
                            val draw = false
                            slideLayout(amount, you, yourImage, opponentScore, opponentImage,
                                mode, win, draw)
                        }
                        "COMPLETED" -> {
                            val opponentScore = obj.getString("opponentScore")
                            val opponentImage = obj.getString("opponentImage")
                            val you = obj.getString("userScore")
                            val yourImage = obj.getString("userImage")
                            val mode = obj.getBoolean("taxFree")
                            val win = obj.getBoolean("won")
                            val draw = obj.getBoolean("draw")
                            val amount = obj.getString("amount")
                            slideLayout(amount, you, yourImage, opponentScore, opponentImage,
                                mode, win, draw)
                        }
                    }
                }catch (e: JSONException){
                    // A missing key or wrong type is only logged, and no result is shown.
                    Log.i("ERROR TAG", e.message.toString())
                }
            }
        }
    }

    private inner class QuitListener : Emitter.Listener {
        override fun call(vararg args: Any?) {
            runOnUiThread{
                val obj = args[0] as JSONObject
                Log.i("RECEIVED QUIT", obj.toString())
                // The otherUser field becomes the dialog title, and title becomes its description.
                val title  = obj.getString("otherUser")
                val description = obj.getString("title")
                quitDialog(title, description)

            }
        }
    }
}
