/*
 * Robolectric tests for AuthActivity's three outcomes: a fresh sign-in that reaches the server, an
 * account that is already signed in, and a sign-in whose server call fails. The sign-in tests
 * click the button's first child view and take the intent the activity started for a result. They
 * then feed back a successful Google result built by signInResult and call TestServer.idle before
 * checking. Each test starts from TestServer.reset.
 */
package com.bravaro.speed

import android.content.Context
import android.content.Intent
import android.view.View
import com.bravaro.speed.ui.AuthActivity
import com.bravaro.speed.ui.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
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
class AuthActivityTest {

    @Before
    fun setUp() = TestServer.reset()

    private fun signInResult(): Intent {
        // Builds an account whose id is "u1" and whose ID token is "token-1", the two values the
        // first test expects in the posted body.
        val account = GoogleSignInAccount.zaa("u1", "token-1", "ann@mail.example", "Ann", "Ann",
            "Lee", null, Long.MAX_VALUE / 1000, "u1", HashSet())
        return Intent().putExtra("googleSignInAccount", account)
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    @Test
    fun signInSendsTheIdKeepsItAndOpensMain() {
        TestServer.on("POST", "/auth/google", """{"id_token":"token-1","userId":"u1"}""")
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        activity.findViewById<android.view.ViewGroup>(R.id.sign_in_button).getChildAt(0).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK with the signInResult extras makes getSignedInAccountFromIntent yield that
        // account.
        shadowOf(activity).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, signInResult())
        TestServer.idle()

        assertEquals("""{"id_token":"token-1","userId":"u1"}""", TestServer.body("POST", "/auth/google"))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("key", Context.MODE_PRIVATE)
        assertEquals("u1", prefs.getString("value", null))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAccountAlreadySignedInGoesStraightOn() {
        // Makes getLastSignedInAccount find account u1, so onCreate opens MainActivity and stores
        // the id without any click.
        TestServer.googleAccount()
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("u1", RuntimeEnvironment.getApplication().getSharedPreferences("key", 0).getString("value", null))
    }

    @Test
    fun aFailedSignInHidesTheProgressAndSaysSo() {
        // No reply is registered for /auth/google, so the post fails and signInError runs. The
        // toast text must match AuthActivity's message word for word.
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        activity.findViewById<android.view.ViewGroup>(R.id.sign_in_button).getChildAt(0).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, signInResult())
        TestServer.idle()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.login_progress).visibility)
        assertEquals("Sign-in failed, please try again", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
