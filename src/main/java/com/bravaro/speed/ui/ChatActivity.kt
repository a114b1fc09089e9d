/*
 * Runs a timed chat between two players before a quiz. onCreate reads the user id and the contest
 * and mode choices from shared preferences, starts a 15 second countdown, looks the user up over
 * REST and opens a Socket.IO connection. The user lookup supplies quizId, which then drives the
 * opponent header lookup, a started post, a chat fetch on each chatUpdate socket event, message
 * sends and quits. Each REST call subscribes on the io scheduler, delivers on the main thread and
 * joins compositeDisposable, which onDestroy clears. When the countdown ends the activity moves to
 * QuizActivity; a successful quit or the opponent's quit leads back to MainActivity.
 */
package com.bravaro.speed.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.LoadRequestBuilder
import coil.transform.CircleCropTransformation

import com.bravaro.speed.R
import com.bravaro.speed.adapter.ChatAdapter
import com.bravaro.speed.model.Chat
import com.bravaro.speed.model.ChatQuiz
import com.bravaro.speed.model.QuizQuit
import com.bravaro.speed.model.QuizResponse
import com.bravaro.speed.model.QuizResult
import com.bravaro.speed.model.QuizStarted
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.util.error
import com.bravaro.speed.util.toast
import com.google.android.material.card.MaterialCardView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONException
import org.json.JSONObject

class ChatActivity : AppCompatActivity() {
    /**
     * Built in onCreate from RetrofitBuilder.BASE_URL; it only connects once makeSocketConnection
     * runs.
     */
    lateinit var socket: Socket
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Holds only the latest subscription; each assignment is also added to compositeDisposable, so
     * overwriting it does not lose anything onDestroy must clean up.
     */
    private lateinit var disposable: Disposable
    /**
     * User id from the "key" preferences under "value"; an absent entry gives an empty string,
     * because getString falls back to "".
     */
    private lateinit var id: String
    private lateinit var quizId: String
    private lateinit var recyclerChat: RecyclerView
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var sharedPreferenceNewContest: SharedPreferences
    /**
     * Only "QUIZ" is handled in getUserSuccess and sendMessage; any other value shows an error or
     * a toast instead.
     */
    private lateinit var newKeyContest: String
    /**
     * sendMessage acts only on "LIVE" or "DEMO"; any other value sends nothing.
     */
    private lateinit var mode: String

    private lateinit var adapter: ChatAdapter

    // Chat quit
    private var quitChat: View? = null
    /**
     * The quit view, builder and dialog are rebuilt on every quitChatDialog call, so these hold
     * the most recent dialog.
     */
    private var builderQuit: AlertDialog.Builder? = null
    private var dialogQuit: AlertDialog? = null

    //Chat timer
    private val startTime: Long = 15000
    /**
     * Length of the countdown passed to CountDownTimer: 15000 ms, the 15 seconds the opening toast
     * announces.
     */
    private var timeLeft: Long = 15000
    /**
     * True from startChatTimer until onFinish; onPause reads it to tell a timed hand-over from a
     * pause.
     */
    private var timerRunning: Boolean = false
    /**
     * Null until the delayed startChatTimer runs, so every cancel goes through a safe call.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        socket = IO.socket(RetrofitBuilder.BASE_URL)
        compositeDisposable = CompositeDisposable()



        //USER DETAILS
        sharedPreferences = this.getSharedPreferences("key", Context.MODE_PRIVATE)
        id = sharedPreferences.getString("value", "").toString()

        // USE THIS TO FILTER TYPE OF CONTEST : QUIZ, PENALTY KICK, LUDO
        sharedPreferenceNewContest =
            this.getSharedPreferences("newKeyContest", Context.MODE_PRIVATE)
        newKeyContest = sharedPreferenceNewContest.getString("newContestValue", "").toString()
        mode = sharedPreferenceNewContest.getString("newModeValue", "").toString()
        // The contest preferences are wiped right after reading, so a later launch sees empty
        // values unless they are written again; the values read here stay in the fields.
        sharedPreferenceNewContest.edit().clear().apply()

        recyclerChat = findViewById(R.id.recyclerChat)

        // Implement chat timer
        toast("You have 15 seconds to chat with each other...")
        // Handler() binds to the main looper here, so the countdown starts 3 ms after posting,
        // once onCreate has returned.
        Handler().postDelayed(Runnable { startChatTimer() }, 3)

        // loadUser's callbacks arrive later on the main thread, after setupUI has created the
        // adapter that showChatSuccess writes to.
        loadUser()
        setupUI()
        makeSocketConnection()

        // Executes when user presses send button
        val send: ImageView = findViewById(R.id.send)
        // Send posts the typed text, then hides the soft keyboard using the clicked view's window
        // token.
        send.setOnClickListener {
            // Sends message to options filtered above
            sendMessage()

            // Hides keyboard after pressing send button
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(it.applicationWindowToken, 0)

        }
    }

    private fun startChatTimer(){
        // Ticks every 1000 ms; onTick shows whole seconds by integer division, e.g. 9999 ms left
        // shows "9".
        timer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val text = (millisUntilFinished / 1000).toInt()

                val sec: TextView = findViewById(R.id.timerChat)
                sec.text = text.toString()
            }

            override fun onFinish() {
                // Cleared before finish, so the onPause that follows sees finishing with no
                // running timer and posts no quit.
                timerRunning = false

                val timer: TextView = findViewById(R.id.timerChat)
                timer.text = "0"

                startActivity(Intent(this@ChatActivity, QuizActivity::class.java))
                finish()
            }
        }.start()
        timerRunning = true
    }

    /**
     * Kept in a field so the same instance can be handed to socket.off. Socket callbacks arrive
     * off the main thread, hence runOnUiThread. A payload with completed true shows the
     * opponent-quit box, false is only logged, and a missing key throws JSONException, which is
     * logged.
     */
    val quitListener = Emitter.Listener {
        runOnUiThread {
            val obj = it[0] as JSONObject
            try {
                val isCompleted = obj.getBoolean("completed")
                if (isCompleted) {
                    showSuccessBox("Success", "Your Opponent Quit")
                } else {
                    Log.i("QUIT MESSAGE", obj.toString())
                }
            } catch (e: JSONException) {
                Log.i("ERROR MESSAGE", e.toString())
            }
        }
    }

    private fun makeSocketConnection() {
        try {
            socket.connect()

            // The chatUpdate and quizQuit handlers are attached inside the connect callback, so
            // nothing is registered until a connect event fires; a reconnect first drops the pair
            // that the last connect added.
            socket.on(Socket.EVENT_CONNECT) {
                Log.i("CONNECT", "connected")
                // off without a listener removes every chatUpdate handler, so the lambda added
                // below is the only one left.
                socket.off("chatUpdate")
                socket.off("quizQuit", quitListener)
                socket.on("chatUpdate") {
                    // Runs on the socket thread; showChat fetches the chat over REST, and its
                    // result is delivered on the main thread. The event payload is not read.
                    showChat()

                }
                socket.on("quizQuit", quitListener)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Failed : ", Toast.LENGTH_SHORT).show()
            Log.i("The handshake : ", e.message!!)
        }
    }

    private fun setupUI() {
        recyclerChat.layoutManager = LinearLayoutManager(this)
        // Starts with an empty list; entries arrive only through showChatSuccess.
        adapter = ChatAdapter(ArrayList())
        recyclerChat.adapter = adapter
    }

    private fun loadUser() {
        disposable =
            RetrofitBuilder.apiService.getUser(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { getUserSuccess(it) },
                    { getUserError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * quizId is a lateinit set only here; showChat, sendMessage and quitUser do nothing before
     * this callback.
     */
    private fun getUserSuccess(it: UserResponse) {
        // The quiz id comes from the user record and names the game for every later request.
        quizId = it.user.quiz

        // Only a "QUIZ" contest loads the opponent header; any other value shows the error dialog
        // helper.
        when (newKeyContest) {
            "QUIZ" -> {
                disposable =
                    RetrofitBuilder.apiService.getQuiz(id, quizId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            { getQuizPlayer(it) },
                            { getQuizPlayerError(it) })
                compositeDisposable.add(disposable)

                Log.i("GAME ID ", quizId)
            }
            else -> {
                error("Oops", "Something went wrong")
            }
        }

        // Runs on every successful user lookup, whichever branch above was taken.
        startPlaying()
    }

    private fun startPlaying() {
        // Posts 0, two empty strings, quizId and this user's id, in constructor order; the reply
        // is only logged.
        val startedPost = QuizStarted(0, "", "", quizId, id)
        Log.i("START POST TAG", "0 , , , $quizId, $id")
        disposable =
            RetrofitBuilder.apiService.startedQuiz(startedPost).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { userStartSuccess(it) }, { userStartError(it) }
                )
        compositeDisposable.add(disposable)
    }

    private fun userStartSuccess(it: QuizResult) {
        Log.i("START RESPONSE", it.answered.toString())
        Log.i("CHAT NOTHING", "JUST STARTING SERVER")
    }

    private fun userStartError(t: Throwable) {
        Log.i("USER START ERROR", t.message.toString())
    }

    private fun getQuizPlayer(it: QuizResponse) {
        // Kind of filtering to know who is user_2 and who is user_1
        if (id == it.foundQuiz.host) {
            val name: TextView = findViewById(R.id.name)
            name.text = it.foundQuiz.receiverName
            Log.i("RECEIVER NAME ", it.foundQuiz.receiverName)

            val imageLink: String = it.foundQuiz.receiverPicture
            val image: ImageView = findViewById(R.id.image)
            val imageLoader: ImageLoader = Coil.imageLoader(image.context)
            // Coil loads the picture URL into the header image with a crossfade, cropped to a
            // circle.
            val request = LoadRequestBuilder(image.context).data(imageLink).target(image)
            request.crossfade(true)
            request.transformations(CircleCropTransformation())
            imageLoader.execute(request.build())
        } else if (id == it.foundQuiz.receiver) {
            val name: TextView = findViewById(R.id.name)
            name.text = it.foundQuiz.hostName
            Log.i("HOST NAME", it.foundQuiz.hostName)

            val imageLink: String = it.foundQuiz.hostPicture
            val image: ImageView = findViewById(R.id.image)
            val imageLoader: ImageLoader = Coil.imageLoader(image.context)
            val request = LoadRequestBuilder(image.context).data(imageLink).target(image)
            request.crossfade(true)
            request.transformations(CircleCropTransformation())
            imageLoader.execute(request.build())
        }

    }

    private fun getQuizPlayerError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    private fun getUserError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    private fun sendMessage() {
        if (!::quizId.isInitialized) return
        val sender = id
        val message = findViewById<EditText>(R.id.message_box).text.toString()
        // A message goes out only for "QUIZ" in "LIVE" or "DEMO", both with the same payload. The
        // box is cleared in every case, even when nothing was sent, and empty text is sent as an
        // empty string.
        when (newKeyContest) {
            "QUIZ" -> {
                when (mode) {
                    "LIVE" -> {
                        sendChat(ChatQuiz(newKeyContest, mode, message, sender, quizId))
                    }
                    "DEMO" -> {
                        sendChat(ChatQuiz(newKeyContest, mode, message, sender, quizId))
                    }
                }
            }
            else -> {
                toast("Error")
            }
        }
        findViewById<EditText>(R.id.message_box).text.clear()
    }

    fun showChat() {
        if (!::quizId.isInitialized) return
        disposable =
            RetrofitBuilder.apiService
                .getUserChat("QUIZ", id, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showChatSuccess(it) }, { showChatError(it) })
        compositeDisposable.add(disposable)
    }

    private fun showChatSuccess(it: Chat) {
        // Each fetched Chat is handed to the adapter, and the whole list is redrawn.
        adapter.addData(it)
        adapter.notifyDataSetChanged()
        Log.i("CHAT MESSAGES", it.toString())
    }

    private fun showChatError(t: Throwable) {
        Log.i("CHAT MESSAGES ERROR", t.message.toString())
    }

    private fun sendChat(message: ChatQuiz) {
        disposable =
            RetrofitBuilder.apiService.sendChat(message).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { sendChatSuccess(it) }, { sendChatError(it) }
                )
        compositeDisposable.add(disposable)
    }

    private fun sendChatSuccess(it: Chat) {
        // The send reply is only logged; the list changes only through showChat.
        Log.i("CHAT RESPONSE", it.toString())
    }

    private fun sendChatError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    private fun quitChatDialog() {
        // Inflated with no parent; the layout supplies the title, description, stay icon, button
        // and progress bar used below.
        quitChat = LayoutInflater.from(this).inflate(R.layout.quit, null)
        builderQuit = AlertDialog.Builder(this)
        dialogQuit = builderQuit?.create()
        dialogQuit?.setView(quitChat)
        val window = dialogQuit?.window
        dialogQuit?.setView(quitChat)
        dialogQuit?.setCancelable(false)

        // To ensure there is a space on the side of the dialog box
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        window?.setBackgroundDrawable(insetDrawable)
        dialogQuit?.show()


        // Texts are set after show, since the view's children can be found as soon as it is
        // inflated.
        quitChat?.findViewById<TextView>(R.id.title)?.text = "Quit"
        quitChat?.findViewById<TextView>(R.id.description)?.text =
            "Opponent would win automatically"

        quitChat?.findViewById<ImageView>(R.id.stay)?.setOnClickListener {
            dialogQuit?.dismiss()
        }

        // Using the dialog button
        quitChat?.findViewById<Button>(R.id.error_button)?.setOnClickListener {
            quitChat?.findViewById<ProgressBar>(R.id.progress_quit)?.visibility =
                View.VISIBLE
            quitChat?.findViewById<Button>(R.id.error_button)?.text = ""
            quitChat?.findViewById<Button>(R.id.error_button)?.isClickable = false

            // Code to do a post request of the quit()
            quitUser()
        }
    }

    private fun quitUser() {
        // No quit can name the quiz before the user lookup; the dialog closes to be tried again
        if (!::quizId.isInitialized) {
            dialogQuit?.dismiss()
            return
        }
        // id fills two of the QuizQuit fields, in constructor order.
        val quizQuit = QuizQuit(0, id, "QUIT", quizId, id)
        Log.i("QUIT TAG", "0 , $id, $id, QUIT, $quizId, $id")
        disposable = RetrofitBuilder.apiService.quitQuiz(quizQuit).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    userQuitSuccess(it)
                }, { userQuitError(it) })
        compositeDisposable.add(disposable)
    }

    private fun userQuitSuccess(it: QuizResult) {
        Log.i("USER QUIT", it.toString())
        // Cancelling the timer keeps onFinish from opening QuizActivity after the user has left
        // for MainActivity.
        timer?.cancel()
        dialogQuit?.dismiss()
        startActivity(Intent(this@ChatActivity, MainActivity::class.java))
        finish()
    }

    fun showSuccessBox(title: String, description: String) {
        // Stops the countdown so it cannot move to QuizActivity while this box is on screen; the
        // dismiss button then leads to MainActivity.
        timer?.cancel()
        // Inflated into the successContainer card looked up in the activity's layout; the texts
        // are then set through the returned view.
        val view = LayoutInflater.from(this).inflate(
            R.layout.withdraw, findViewById<MaterialCardView>(R.id.successContainer)
        )

        val viewDialogChat = AlertDialog.Builder(this).create()
        val window = viewDialogChat.window
        viewDialogChat.setView(view)
        viewDialogChat.setCancelable(false) // to disable click outside the dialog box

        // To ensure there is a space on the side of the dialog box
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        window?.setBackgroundDrawable(insetDrawable)
        viewDialogChat.show()

        view.findViewById<TextView>(R.id.oops)?.text = title
        view.findViewById<TextView>(R.id.something)?.text = description
        view.findViewById<Button>(R.id.dismiss_button)?.setOnClickListener {
            viewDialogChat.dismiss()
            startActivity(Intent(this@ChatActivity, MainActivity::class.java))
            finish()
        }
    }

    private fun userQuitError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    /**
     * Back opens the quit dialog instead of calling super, so it never closes the activity on its
     * own.
     */
    override fun onBackPressed() {
        quitChatDialog()
    }

    /**
     * A pause posts a quit for this user before the timer is stopped, except when the finished
     * timer has handed over to QuizActivity (finishing, timerRunning false). Requests, the quit
     * among them, run on until onDestroy.
     */
    override fun onPause() {
        // Automatically quits the player when the app is in the background i.e Home page is visible
        if (!isFinishing || timerRunning) quitUser()

        super.onPause()
        // The countdown is not restarted on resume, so after any pause the timer stays stopped.
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Runs again after onPause; cancelling twice has no further effect.
        timer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending request, including a quit posted by onPause that has not yet
        // returned; its callbacks will then not run.
        compositeDisposable.clear()

        // After disconnecting, both handler sets are removed so no socket event reaches the
        // destroyed activity.
        socket.disconnect()
        socket.off("chatUpdate")
        socket.off("quizQuit", quitListener)
    }
}
