package com.bravaro.speed

import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The game server in tests: answers "METHOD /path" with the JSON set for it, else 500, and keeps
 * every request. The app is pointed at it through the speed.server setting.
 */
object TestServer {
    private val routes = ConcurrentHashMap<String, MockResponse>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return routes["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(500)
            }
        }
        start()
    }

    /** Called before each test: requests run at once on the calling thread. */
    fun reset() {
        System.setProperty("speed.server", server.url("/").toString())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        routes.clear()
        requests.clear()
        // Google sign-in keeps its account in a process-wide cache: sign out between tests
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd()
    }

    private var held: TestScheduler? = null

    /** From now on requests wait, as if still under way, until release() lets them run. */
    fun hold() {
        held = TestScheduler().also { io -> RxJavaPlugins.setIoSchedulerHandler { io } }
    }

    fun release() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        held?.triggerActions()
        idle()
    }

    /** Google has u1 signed in on this device. */
    fun googleAccount() {
        val account = GoogleSignInAccount.zaa("u1", "token-1", "ann@mail.example", "Ann", "Ann",
            "Lee", null, Long.MAX_VALUE / 1000, "u1", HashSet())
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
    }

    fun on(method: String, path: String, json: String, code: Int = 200) {
        routes["$method $path"] = MockResponse().setResponseCode(code).setBody(json)
    }

    /** The request reaches the server, which closes the connection without an answer. */
    fun drop(method: String, path: String) {
        routes["$method $path"] = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
    }

    fun body(method: String, path: String): String? =
        requests.lastOrNull { it.method == method && it.path == path }?.body?.readUtf8()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The fragment that the nav host shows. */
    fun screen(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Taps the toolbar's navigation (back) button. */
    fun tapBack(toolbar: Toolbar) =
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()

    /** Signs u1 in as the app keeps it, and has the server know u1. */
    fun signIn(busy: Boolean = false, quiz: String = "") {
        RuntimeEnvironment.getApplication().getSharedPreferences("key", 0).edit()
            .putString("value", "u1").commit()
        on("GET", "/users/u1", """{"user":{"name":"Ann","email":"ann@mail.example","first_name":"Ann",
            "last_name":"Lee","picture":"","busy":$busy,"quiz":"$quiz","tic_tac_toe":"",
            "latest_contest":""}}""")
    }
}
