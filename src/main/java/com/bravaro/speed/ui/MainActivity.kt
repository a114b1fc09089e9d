/*
 * Reads a stored user id at startup and asks the server whether that user is still busy in an
 * unfinished quiz, then shows either the main screen or a prompt to resume or quit. Each request
 * runs on an IO thread, delivers its result on the main thread, and is added to a composite so
 * onDestroy can dispose of every pending one. A connectivity observer swaps the main content for a
 * connection notice while offline, and tapping that notice closes the activity. Quitting clears
 * the stored quiz preferences and sends a quit request, and the main screen appears once the
 * server answers.
 */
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
import com.bravaro.speed.databinding.ActivityMainBinding
import com.bravaro.speed.model.QuizQuit
import com.bravaro.speed.model.QuizResult
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.network.NetworkConnectivityChecker
import com.bravaro.speed.services.RetrofitBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers


class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    private lateinit var id: String
    /**
     * Assigned in checkForBusy before the quit button gets its listener, so completeQuiz can only
     * run after this holds a value.
     */
    private lateinit var quizId: String
    /**
     * Reused for each request; the composite keeps every subscription, so overwriting this field
     * drops no request.
     */
    private lateinit var disposable: Disposable
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val sharedPrefs = getSharedPreferences("key", Context.MODE_PRIVATE)
        id = sharedPrefs.getString("value", "").toString()
        // Must exist before checkBusy runs, because checkBusy adds its subscription to it.
        compositeDisposable = CompositeDisposable()
        setInternetConnectivityObserver()
        binding.internetConnection.setOnClickListener {
            finish()
        }
        // Runs after id is read from preferences, since the user request is keyed by it.
        checkBusy()
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        // Checks the connection again on every resume, so the observer can update the screen after
        // the user returns from elsewhere.
        NetworkConnectivityChecker.checkForConnection()
    }

    // INFO: Check if user is marked busy, i.e. was playing a quiz
    private fun checkBusy() {
        // On failure the error is only logged and no view changes, so the loader stays as it was.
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
        // Stored whether or not the user is busy, because the quit request needs the quiz id.
        quizId = userResponse.user.quiz
        if (userResponse.user.busy) {
            binding.circle.visibility = View.VISIBLE
            binding.notify.visibility = View.VISIBLE
            binding.continueGame.visibility = View.VISIBLE
            binding.quit.visibility = View.VISIBLE
            binding.titleNotify.visibility = View.VISIBLE
            binding.description.visibility = View.VISIBLE
            binding.loaderAnimation.visibility = View.GONE

            binding.continueGame.setOnClickListener {
                val intent = Intent(this, QuizActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so Back from the quiz does
                // not return to the prompt.
                finish()
            }

            binding.quit.setOnClickListener {
                val sharedPrefs = getSharedPreferences("quizPreferences", Context.MODE_PRIVATE)
                sharedPrefs.edit().clear().apply()
                // Disabled before the request is sent, so the user cannot resume a quiz that is
                // being quit.
                binding.continueGame.isEnabled = false
                completeQuiz()
            }
        }
        else {
            binding.main.visibility = View.VISIBLE
            binding.loader.visibility = View.GONE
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

    private fun quizCompleted(quizResult: QuizResult) {
        Log.i("Response", quizResult.toString())
        // The main screen appears only after a successful quit; on failure, quizCompletedError
        // just logs the error.
        binding.loader.visibility = View.GONE
        binding.main.visibility = View.VISIBLE
    }

    private fun quizCompletedError(t: Throwable) {
        Log.i("QUIZ ERROR", t.message.toString())
    }

    // INFO: OBSERVER FOR NETWORK CONNECTION
    private val liveDataObserver = Observer<Boolean> { isConnected ->
        if (!isConnected) {
            binding.main.visibility = View.GONE
            binding.connection.visibility = View.VISIBLE
            // The loader is also hidden while offline, so only the connection notice is shown.
            binding.loader.visibility = View.GONE
        } else {
            binding.main.visibility = View.VISIBLE
            binding.connection.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes of pending requests, so their callbacks never touch the binding after
        // the activity is gone.
        compositeDisposable.clear()
    }

    private fun setInternetConnectivityObserver() {
        NetworkConnectivityChecker.observe(this, liveDataObserver)
    }

    private fun setupNavigation() {
        // Needs the hostFragment container from the layout set in onCreate, so it must run after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.hostFragment)
        binding.bottomNavigation.setupWithNavController(navController)
    }
}
