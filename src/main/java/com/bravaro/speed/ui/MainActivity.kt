package com.bravaro.speed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController

import com.bravaro.speed.R
import com.bravaro.speed.model.QuizQuit
import com.bravaro.speed.model.QuizResult
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.network.NetworkConnectivityChecker
import com.bravaro.speed.services.RetrofitBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    private lateinit var id: String
    private lateinit var quizId: String
    private lateinit var disposable: Disposable
    private lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val sharedPrefs = getSharedPreferences("key", Context.MODE_PRIVATE)
        // getString returns a nullable String, and toString() on null gives the text "null" rather
        // than failing.
        id = sharedPrefs.getString("value", "").toString()
        compositeDisposable = CompositeDisposable()
        // The observer is registered before the busy check so connectivity changes can update the
        // views while the request is pending.
        setInternetConnectivityObserver()
        internetConnection.setOnClickListener {
            // Tapping the no-connection view closes the activity.
            finish()
        }
        // The busy check runs asynchronously, so navigation is set up before the user response
        // arrives.
        checkBusy()
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        // The check runs again on every resume so the observer gets current state after returning
        // to the screen.
        NetworkConnectivityChecker.checkForConnection()
    }

    // INFO: Check if user is marked busy, i.e. was playing a quiz
    private fun checkBusy() {
        // Each request overwrites this field, but every one is also added to compositeDisposable,
        // so earlier subscriptions stay tracked there.
        disposable = RetrofitBuilder.apiService.getUser(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                checkForBusy(it)
            }, {
                showError(it)
            })
        compositeDisposable.add(disposable)
    }

    // INFO: Notify user of previous busy state and allow for quiz to resume or quit quiz
    private fun checkForBusy(userResponse: UserResponse) {
        // quizId is set before the busy check so it is initialized by the time the quit listener
        // can run; completeQuiz reads it.
        quizId = userResponse.user.quiz
        if (userResponse.user.busy) {
            circle.visibility = View.VISIBLE
            notify.visibility = View.VISIBLE
            continueGame.visibility = View.VISIBLE
            quit.visibility = View.VISIBLE
            titleNotify.visibility = View.VISIBLE
            description.visibility = View.VISIBLE
            loaderAnimation.visibility = View.GONE

            continueGame.setOnClickListener {
                val intent = Intent(this, QuizActivity::class.java)
                startActivity(intent)
                // Finishing keeps this screen off the back stack once the quiz resumes.
                finish()
            }

            quit.setOnClickListener {
                val sharedPrefs = getSharedPreferences("quizPreferences", Context.MODE_PRIVATE)
                // The saved quiz state is cleared before the quit request is sent, whether or not
                // that request succeeds.
                sharedPrefs.edit().clear().apply()
                // Disabling continue stops a resume while the quit is still in flight.
                continueGame.isEnabled = false
                completeQuiz()
            }
        }
        else {
            main.visibility = View.VISIBLE
            loader.visibility = View.GONE
        }
    }

    private fun showError(t: Throwable) {
        Log.i("CHECK FOR BUSY ERROR", t.message.toString())
    }

    // INFO: Quit quiz should user select the quit button
    private fun completeQuiz() {
        val quitObj = QuizQuit(0, id, "QUIT", quizId, id)
        disposable = RetrofitBuilder.apiService.quitQuiz(quitObj)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                quizCompleted(it)
            }, {
                quizCompletedError(it)
            })
        compositeDisposable.add(disposable)
    }

    private fun quizCompleted(quizResponse: QuizResult) {
        Log.i("Response", quizResponse.toString())
        loader.visibility = View.GONE
        main.visibility = View.VISIBLE
    }

    private fun quizCompletedError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    // INFO: OBSERVER FOR NETWORK CONNECTION
    private val liveDataObserver = Observer<Boolean> { isConnected ->
        if (!isConnected) {
            main.visibility = View.GONE
            connection.visibility = View.VISIBLE
            loader.visibility = View.GONE
        } else {
            main.visibility = View.VISIBLE
            connection.visibility = View.GONE
        }
    }

    private fun setInternetConnectivityObserver() {
        NetworkConnectivityChecker.observe(this, liveDataObserver)
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(this, R.id.hostFragment)
        bottomNavigation.setupWithNavController(navController)
    }
}
