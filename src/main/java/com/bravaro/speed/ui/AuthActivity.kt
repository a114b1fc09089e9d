/*
 * Signs the player in with Google and then hands over to MainActivity. onCreate sets up Google
 * sign-in to request an ID token for the client id in BuildConfig, and an account that is already
 * signed in skips straight to openMain. Otherwise the button starts Google's sign-in screen. Its
 * result comes back in onActivityResult, which sends the token and account id to the server
 * through sendId, and only a successful reply opens the main screen. Every failure goes through
 * signInError, which hides the progress bar again so the player can retry.
 */
package com.bravaro.speed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bravaro.speed.BuildConfig
import com.bravaro.speed.databinding.ActivityAuthBinding
import com.bravaro.speed.model.Id
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.util.toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AuthActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAuthBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Holds the sign-in request so that onDestroy can drop it if the screen closes before the
     * server answers.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(BuildConfig.CLIENT)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        binding.signInButton.setOnClickListener {
            startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
        }

        // An account already signed in goes straight on
        GoogleSignIn.getLastSignedInAccount(this)?.let { openMain(it.id.toString()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException::class.java)
                // getResult throws ApiException when Google sign-in fails or is cancelled, which
                // sends control to signInError instead of the server call.
                sendId(account!!)
            } catch (e: ApiException) {
                signInError(e)
            }
        }
    }

    // Registers the account with the server before the main screen opens
    private fun sendId(account: GoogleSignInAccount) {
        binding.loginProgress.visibility = View.VISIBLE
        // The call runs on the IO scheduler and its callbacks run on the main thread, because both
        // of them change views or start an activity.
        val disposable = RetrofitBuilder.apiService.signIn(Id(account.idToken, account.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openMain(account.id.toString()) }, { signInError(it) })
        compositeDisposable.add(disposable)
    }

    private fun openMain(id: String) {
        // AuthActivityTest reads the player id back from this file and key.
        getSharedPreferences("key", Context.MODE_PRIVATE).edit().putString("value", id).apply()
        startActivity(Intent(this, MainActivity::class.java))
        // finish takes the sign-in screen off the back stack, so pressing back in MainActivity
        // does not return here.
        finish()
    }

    private fun signInError(t: Throwable) {
        Log.i("SIGN IN ERROR", t.message.toString())
        binding.loginProgress.visibility = View.GONE
        toast("Sign-in failed, please try again")
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    companion object {
        private const val RC_SIGN_IN = 9001
    }
}
