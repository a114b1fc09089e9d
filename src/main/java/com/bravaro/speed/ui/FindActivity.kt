/*
 * Matches the player into a quiz. On creation it reads the category, amount and mode left in
 * shared preferences, clearing those two stores, along with the stored user id, then opens a
 * socket.io connection and posts the player online over Retrofit on every connect. A successful
 * online post, or a "createdQuiz" socket event whose receiver equals the id, writes the contest
 * and mode through sendValues and opens ChatActivity. A 404 from the online post shows an error
 * card 20 s later, and other failures show a blocking dialog. onPause posts the player offline,
 * onRestart posts them online again, onDestroy closes the socket, and a connectivity LiveData
 * swaps the main layout for a no-connection layout.
 */
package com.bravaro.speed.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.bravaro.speed.R
import com.bravaro.speed.model.OnlineDisconnect
import com.bravaro.speed.model.OnlineResponse
import com.bravaro.speed.model.OnlineResult
import com.bravaro.speed.network.NetworkConnectivityChecker
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.util.toast
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.io.IOException

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

class FindActivity : AppCompatActivity() {
    /**
     * Holds the latest request subscription, which started and disconnectUser both overwrite; only
     * the ones from started are also added to compositeDisposable.
     */
    private lateinit var disposable: Disposable
    private lateinit var compositeDisposable: CompositeDisposable
    lateinit var id: String
    private lateinit var mode: String
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var sharedPreferencesMode: SharedPreferences
    private lateinit var sharedPreferencesKey: SharedPreferences
    private lateinit var keyCategory: String
    /**
     * Delegates.notNull makes a read before onCreate assigns it throw IllegalStateException; a
     * missing stored amount becomes 0.
     */
    private var keyAmount: Int by Delegates.notNull()
    private lateinit var socket: Socket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find)

        // The quiz choice is read once and then cleared, so a later launch without a fresh choice
        // gets an empty category and amount 0.
        sharedPreferencesKey = getSharedPreferences("keyQuiz", MODE_PRIVATE)
        keyCategory = sharedPreferencesKey.getString("categoryValue", "").toString()
        keyAmount = sharedPreferencesKey.getInt("amountValue", 0)
        sharedPreferencesKey.edit().clear().apply()

        sharedPreferencesMode = getSharedPreferences("keyMode", MODE_PRIVATE)
        mode = sharedPreferencesMode.getString("modeValue", "").toString()
        sharedPreferencesMode.edit().clear().apply()

        // Unlike the quiz and mode stores, the id store is read but left intact.
        sharedPreferences = getSharedPreferences("key", Context.MODE_PRIVATE)
        id = sharedPreferences.getString("value", "").toString()

        socket = IO.socket(RetrofitBuilder.BASE_URL)

        compositeDisposable = CompositeDisposable()
        setInternetConnectivityObserver()

        val toolbar = findViewById<Toolbar>(R.id.toolbarSearch)
        // Navigation returns to MainActivity and finishes this screen, which passes through
        // onPause and so posts the player offline.
        toolbar.setNavigationOnClickListener {
            Intent(this, MainActivity::class.java).also {
                startActivity(it)
                finish()
            }
        }
        // card must be set before any online request can fail, since the 404 path shows it;
        // requests only start once the socket connects below.
        card = findViewById(R.id.errorCard)

        makeSocketConnection()
    }

    private fun makeSocketConnection() {
        try {
            socket.connect()
            // This handler runs on every connect event, so each reconnect posts the user online
            // again; the "createdQuiz" listener is taken off first so that it stays a single one.
            socket.on(Socket.EVENT_CONNECT) {
                Log.i("CONNECT", "connected")
                sendUserOnline()

                socket.off("createdQuiz", createdListener)
                socket.on("createdQuiz", createdListener)
            }
        } catch (e: Exception) {
            toast("Something went wrong")
            Log.i("The handshake : ", e.message!!)
        }
    }

    private fun sendUserOnline() {
        started(OnlineResult(mode, id, "QUIZ", keyCategory, keyAmount))
    }

    /**
     * Fired on a socket thread. The first event argument is parsed as JSON and its receiver is
     * compared with this user's id. A missing receiver or a malformed payload throws
     * JSONException, which is only printed. The inner runOnUiThread runs at once, because the
     * outer block is already on the UI thread.
     */
    private val createdListener = Emitter.Listener {
        runOnUiThread {
            try {
                val data = JSONObject(it[0].toString())
                val receiver = data.getString("receiver")

                runOnUiThread {
                    Log.i("CREATED MESSAGE", data.toString())
                    if (id == receiver) {
                        sendValues()
                        Intent(this, ChatActivity::class.java).also {
                            startActivity(it)
                        }
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Null until onCreate assigns it, hence the safe call in the delayed 404 handler.
     */
    private var card: CardView? = null

    /**
     * The call runs on the IO scheduler and results arrive on the main thread, so the handlers can
     * touch views; adding it to compositeDisposable lets onPause cancel a request still in flight.
     */
    private fun started(user: OnlineResult) {
        val mObservable = RetrofitBuilder.apiService
            .sendOnlineUser(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable = mObservable.subscribe(
            { onSendUserOnlineSuccess(it) },
            { onSendUserOnlineError(it) }
        )
        compositeDisposable.add(disposable)
    }

    /**
     * This and createdListener are the two routes into ChatActivity, and each calls sendValues
     * first.
     */
    private fun onSendUserOnlineSuccess(onlineResponse: OnlineResponse) {
        Log.i("SEND USER RESPONSE", onlineResponse.msg)
        sendValues()
        startActivity(Intent(this, ChatActivity::class.java))
    }

    /**
     * A 404 body is parsed as an OnlineResponse, and the error card appears 20000 ms (20 s) later.
     * Any other status, and a failure with no status (timeout, lost network), shows the error
     * dialog.
     */
    private fun onSendUserOnlineError(t: Throwable) {
        if (t is HttpException) {
            if (t.code() == 404) {
                val errorBody = t.response()?.errorBody()!!
                val gson = Gson()
                val adapter = gson.getAdapter(OnlineResponse::class.java)
                // string() reads the body and fromJson parses it; an IOException from either is
                // only printed, and then the card is never scheduled.
                try {
                    val errorResponse: OnlineResponse? =
                        adapter.fromJson(errorBody.string())
                    Log.i("ERROR MESSAGE TAG", "Error:" + errorResponse!!.msg)
                    // Handler() binds to the current thread's looper, which is the main one here
                    // because of observeOn.
                    Handler().postDelayed({
                        card?.visibility = View.VISIBLE
                    }, 20000)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                Log.i("ERROR MESSAGE", t.message.toString())
                errorSearchDialog()
            }
        } else {
            Log.i("ERROR MESSAGE", t.message.toString())
            errorSearchDialog()
        }
    }

    private fun disconnectUser() {
        val disconnect = OnlineDisconnect(id)
        // Not added to compositeDisposable, so the clear() that follows in onPause does not cancel
        // this offline post.
        disposable = RetrofitBuilder.apiService.disconnectUser(disconnect)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onDisconnectSuccess(it) },
                { onDisconnectError(it) }
            )
    }

    private fun onDisconnectSuccess(onlineResponse: OnlineResponse) {
        Log.i("DISCONNECT SUCCESS", onlineResponse.removedUser.user.toString())
    }

    private fun onDisconnectError(t: Throwable) {
        Log.i("ERROR MESSAGE", t.message.toString())
    }

    /**
     * Called just before each start of ChatActivity; contest is always QUIZ, and mode is the value
     * read in onCreate.
     */
    fun sendValues() {
        val contest = "QUIZ"
        val keySharedPref = getSharedPreferences("newKeyContest", MODE_PRIVATE)
        val toEdit = keySharedPref.edit()
        toEdit.putString("newContestValue", contest)
        toEdit.putString("newModeValue", mode)
        toEdit.apply()
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out; the button starts
     * MainActivity without finishing this activity.
     */
    private fun errorSearchDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.error, null)
        val dialog = AlertDialog.Builder(this).create()

        dialog.setView(dialogView)

        val window = dialog.window

        dialog.setView(dialogView)
        dialog.setCancelable(false)

        // A transparent background leaves the window itself undrawn, and the inset places the
        // content 20 px in from each edge.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        window?.setBackgroundDrawable(inset)
        dialog.show()

        val title = dialogView.findViewById<TextView>(R.id.title)
        title.text = getString(R.string.oops)
        val description = dialogView.findViewById<TextView>(R.id.description)
        description.text = getString(R.string.wrong)

        val button = dialogView.findViewById<Button>(R.id.errorButton)
        button.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks connectivity whenever the screen comes back to the foreground.
        NetworkConnectivityChecker.checkForConnection()
    }

    // The player was posted offline when the screen went away, so coming back posts them again
    override fun onRestart() {
        super.onRestart()
        sendUserOnline()
    }

    override fun onPause() {
        // Runs on every pause, including the one caused by opening ChatActivity, so the player is
        // posted offline then too. clear() rather than dispose() keeps compositeDisposable usable
        // for the new online post from onRestart, and it drops pending online requests so their
        // handlers cannot open chat after leaving.
        disconnectUser()

        super.onPause()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disconnect the socket and remove the quiz listener ("off" removes it).
        socket.disconnect()
        socket.off("createdQuiz", createdListener)
    }

    override fun onBackPressed() {
        // super already finishes the activity, and MainActivity is then started explicitly.
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun setInternetConnectivityObserver() {
        NetworkConnectivityChecker.observe(this, liveDataObserver)
    }

    /**
     * Declared as a property, so it already exists when onCreate passes it to observe. false shows
     * connectionFind and hides main_find, and true reverses that.
     */
    private val liveDataObserver = Observer<Boolean> { isConnected ->
        if (!isConnected) {
            toast("Restore internet and Restart Speed App")
            val findContainer = findViewById<ConstraintLayout>(R.id.connectionFind)
            findContainer.visibility = View.VISIBLE
            val mainContainer = findViewById<ConstraintLayout>(R.id.main_find)
            mainContainer.visibility = View.GONE
        } else {
            val findContainer = findViewById<ConstraintLayout>(R.id.connectionFind)
            findContainer.visibility = View.GONE
            val mainContainer = findViewById<ConstraintLayout>(R.id.main_find)
            mainContainer.visibility = View.VISIBLE
        }
    }
}
