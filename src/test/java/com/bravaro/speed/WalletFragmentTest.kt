/*
 * Opens MainActivity on the wallet tab with u1 signed in and a balance of 2500 served, then checks
 * the balance, the history list, withdraw navigation and the deposit flow through RavePayActivity.
 * openWallet builds a new activity each time, so routes set before it decide what the fragment
 * loads. deposit fills the dialog's amount and returns the intent started for result, or null when
 * none was started. answer delivers a result back to the activity, as the payment screen would.
 */
package com.bravaro.speed

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravaro.speed.fragment.WithdrawFragment
import com.bravaro.speed.ui.MainActivity
import com.flutterwave.raveandroid.RavePayActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.signIn()
        // Default balance route; a test that replaces it affects only requests made after that
        // point.
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":2500}""")
    }

    private fun openWallet(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()
        // Selecting the wallet item switches tabs; the idle lets the fragment and its balance and
        // history requests complete.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.walletFragment
        TestServer.idle()
        return activity
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun walletShowsBalanceAndHistoryAndWithdrawOpensWithdraw() {
        // One DEPOSIT entry and one WITHDRAW entry, each with its own icon and formatted date.
        TestServer.on("GET", "/wallet/u1/history", """[
            {"_id":"h1","user":"u1","type":"DEPOSIT","amount":"500","narration":"Deposit from bank ","date":"2026-12-17T10:00:00.000Z"},
            {"_id":"h2","user":"u1","type":"WITHDRAW","amount":"200","narration":"Credited to bank ","date":"2026-01-05T12:00:00.000Z"}]""")
        val activity = openWallet()

        // The balance is shown with the naira sign and a thousands separator: 2500 becomes ₦2,500.
        assertEquals("₦2,500", text(activity.window.decorView, R.id.balance))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(View.VISIBLE, list.visibility)
        // childCount counts the rows laid out, and both entries fit.
        assertEquals(2, list.childCount)
        val row = list.getChildAt(0)
        // The ISO timestamp is shown as a short month name and a zero-padded day.
        assertEquals("Dec 17", text(row, R.id.date))
        assertEquals("₦500", text(row, R.id.amountQuiz))
        assertEquals("Deposit from bank ", text(row, R.id.narration))
        // createdFromResId names the drawable resource: received for DEPOSIT and downward for
        // WITHDRAW.
        assertEquals(R.drawable.received, shadowOf(row.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        assertEquals("Jan 05", text(list.getChildAt(1), R.id.date))
        assertEquals(R.drawable.downward, shadowOf(list.getChildAt(1).findViewById<ImageView>(R.id.icon).drawable).createdFromResId)

        activity.findViewById<View>(R.id.withdraw).performClick()
        TestServer.idle()
        assertTrue(TestServer.screen(activity) is WithdrawFragment)
    }

    @Test
    fun emptyHistoryShowsTheEmptyStateAndAFailedOneSaysSo() {
        TestServer.on("GET", "/wallet/u1/history", "[]")
        // var because the test opens a second activity after switching the history route to a
        // failure.
        var activity = openWallet()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerView).visibility)

        TestServer.on("GET", "/wallet/u1/history", "", 500)
        activity = openWallet()
        // After a failed history request the shimmer is hidden and a toast is shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmer).visibility)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    private fun deposit(activity: MainActivity, amount: String): Intent? {
        activity.findViewById<View>(R.id.deposit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.amountDeposit).setText(amount)
        dialog.findViewById<View>(R.id.depositButton).performClick()
        TestServer.idle()
        // Returns null when no payment activity was started for result.
        return shadowOf(activity).nextStartedActivityForResult?.intent
    }

    private fun answer(activity: MainActivity, payment: Intent, code: Int, data: Intent) {
        // receiveResult delivers the result to the activity as if the started activity had
        // finished with it.
        shadowOf(activity).receiveResult(payment, code, data)
        TestServer.idle()
    }

    @Test
    fun aPaidDepositIsPostedAndTheBalanceRefreshed() {
        TestServer.on("GET", "/wallet/u1/history", "[]")
        TestServer.on("POST", "/wallet/payment", """{"user":"u1","amount":1000,"type":"DEPOSIT"}""")
        val activity = openWallet()
        val payment = deposit(activity, "1000")!!

        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(RavePayActivity::class.java.name, payment.component?.className)
        // The payment extra adds 65 to the amount entered: 1000 becomes 1065.0.
        assertEquals(1065.0, payment.getDoubleExtra("amount", 0.0), 0.0)
        assertEquals("ann@mail.example", payment.getStringExtra("email"))

        // Changing the balance route before the result makes the refresh that follows the payment
        // post read 3500.
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":3500}""")
        answer(activity, payment, RavePayActivity.RESULT_SUCCESS, Intent().putExtra("response", "paid"))
        // The posted body adds a narration to the user, amount and type.
        assertEquals("""{"user":"u1","amount":1000,"type":"DEPOSIT","narration":"Deposit from bank "}""",
            TestServer.body("POST", "/wallet/payment"))
        assertEquals("₦3,500", text(activity.window.decorView, R.id.balance))
    }

    @Test
    fun anEmptyAmountToastsAndUnpaidOrFailedPaymentsSaySo() {
        TestServer.on("GET", "/wallet/u1/history", "[]")
        val activity = openWallet()
        // An empty amount starts no payment and only shows a toast.
        assertNull(deposit(activity, ""))
        assertEquals("Please input amount", ShadowToast.getTextOfLatestToast().trim())

        val unpaid = deposit(activity, "300")!!
        // Creating RavePayActivity and passing on its untouched result code and intent acts like a
        // user who leaves without paying; no description dialog is expected.
        val rave = Robolectric.buildActivity(RavePayActivity::class.java, unpaid).create().get()
        answer(activity, unpaid, shadowOf(rave).resultCode, shadowOf(rave).resultIntent)
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.description))

        val failed = deposit(activity, "300")!!
        // Each deposit is expected to carry a new txRef.
        assertNotEquals(unpaid.getStringExtra("txRef"), failed.getStringExtra("txRef"))
        answer(activity, failed, RavePayActivity.RESULT_ERROR, Intent())
        assertEquals("Transaction not successful", dialogText(R.id.description))
        // Neither the unpaid nor the failed payment posts anything.
        assertNull(TestServer.body("POST", "/wallet/payment"))

        // A success result reaches the payment post, but no route is set for it, so the server
        // answers 500 and the dialog reports the failure.
        answer(activity, deposit(activity, "300")!!, RavePayActivity.RESULT_SUCCESS, Intent())
        assertEquals("Something went wrong", dialogText(R.id.description))
    }
}
