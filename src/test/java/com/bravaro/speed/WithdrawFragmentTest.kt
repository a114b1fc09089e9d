/*
 * Runs the app's withdraw screen under Robolectric against the scripted TestServer. Each test
 * opens MainActivity, switches to the wallet tab, taps withdraw, fills in and submits the form,
 * then checks the recorded bodies for /wallet/withdrawal and /wallet/payment and the dialog that
 * was shown. setUp scripts a user balance of 5000, a platform balance of 100000 and successful
 * withdrawal and payment replies. Tests replace single routes to steer into each other branch,
 * always before the submit that uses them. TestServer.idle() follows every UI step, before
 * anything is read.
 */
package com.bravaro.speed

import android.view.View
import android.widget.Button
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.bravaro.speed.fragment.WalletFragment
import com.bravaro.speed.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WithdrawFragmentTest {

    /**
     * Success reply for the withdrawal POST. eachFailureShowsItsDialog reuses it to restore that
     * route after making it fail.
     */
    private val withdrawal = """{"status":"success","message":"Transfer Queued","data":{"id":1,"account_bank":"058",""" +
        """"account_number":"0123456789","currency":"NGN","amount":1000,"bank_name":"GTBank Plc"}}"""

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.signIn()
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":5000}""")
        // 100000 is far above the 1000 the tests withdraw, so the "Transaction Approved" branch
        // stays off unless a test lowers it.
        platform(100000)
        TestServer.on("POST", "/wallet/withdrawal", withdrawal)
        TestServer.on("POST", "/wallet/payment", """{"user":"u1","amount":1000,"type":"WITHDRAW"}""")
    }

    /**
     * Sets the available and ledger balance to the same value. Tests call it again to replace this
     * route, as aShortPlatformBalanceEndsInTransactionApproved and eachFailureShowsItsDialog do.
     */
    private fun platform(balance: Int) = TestServer.on("GET", "/wallet/platform-balance",
        """{"status":"success","message":"ok","data":{"currency":"NGN","available_balance":$balance,"ledger_balance":$balance}}""")

    /**
     * Kept in a field so aWithdrawalGoesThroughAndIsRecordedWhileTheAppIsAway can pause and stop
     * the activity after submitting.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun openWithdraw(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        TestServer.idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.walletFragment
        TestServer.idle()
        activity.findViewById<View>(R.id.withdraw).performClick()
        TestServer.idle()
        return activity
    }

    private fun submit(activity: MainActivity, amount: String, account: String, bank: String) {
        activity.findViewById<EditText>(R.id.amountQuiz).setText(amount)
        activity.findViewById<EditText>(R.id.accountNumber).setText(account)
        // The false argument sets the text without filtering, so no dropdown opens. The bank is
        // chosen by its shown name alone.
        activity.findViewById<AutoCompleteTextView>(R.id.accountBankSelector).setText(bank, false)
        activity.findViewById<View>(R.id.withdrawButton).performClick()
        TestServer.idle()
    }

    /**
     * Gives null when the field has no error, which the assertNull checks depend on.
     */
    private fun error(activity: MainActivity, id: Int) = activity.findViewById<EditText>(id).error?.toString()

    /**
     * Reads the most recently shown dialog, so each check sees the dialog from the submit just
     * before it.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    private fun current(activity: MainActivity) = TestServer.screen(activity)

    @Test
    fun aWithdrawalIsMadeAndRecordedThenGoesBackToWallet() {
        val activity = openWithdraw()
        val banks = activity.findViewById<AutoCompleteTextView>(R.id.accountBankSelector).adapter
        // The list holds 19 banks. Item 7 is expected to go out as code 058.
        assertEquals(19, banks.count)
        submit(activity, "1000", "0123456789", banks.getItem(7).toString())

        assertEquals("""{"account_bank":"058","account_number":"0123456789","amount":1000,"currency":"NGN"}""",
            TestServer.body("POST", "/wallet/withdrawal"))
        // The payment record follows the withdrawal and must match exactly, including the trailing
        // space in the narration.
        assertEquals("""{"user":"u1","amount":1000,"type":"WITHDRAW","narration":"Credited to bank "}""",
            TestServer.body("POST", "/wallet/payment"))
        assertEquals("Success!!", dialogText(R.id.oops))
        // Dismissing the success dialog must leave the wallet screen showing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dismiss_button).performClick()
        TestServer.idle()
        assertTrue(current(activity) is WalletFragment)
    }

    @Test
    fun eachBankIsSentByItsCode() {
        val activity = openWithdraw()
        submit(activity, "1000", "0123456789", "Standard Chartered Bank")
        assertEquals("""{"account_bank":"068","account_number":"0123456789","amount":1000,"currency":"NGN"}""",
            TestServer.body("POST", "/wallet/withdrawal"))
        // A second submit on the same screen. body must return the latest POST for this check to
        // see 044 rather than 068.
        submit(activity, "1000", "0123456789", "Access Bank")
        assertEquals("""{"account_bank":"044","account_number":"0123456789","amount":1000,"currency":"NGN"}""",
            TestServer.body("POST", "/wallet/withdrawal"))
    }

    @Test
    fun aWithdrawalGoesThroughAndIsRecordedWhileTheAppIsAway() {
        val activity = openWithdraw()
        // The held reply is released only after the activity is paused and stopped. The payment
        // record must still be posted.
        TestServer.hold()
        submit(activity, "1000", "0123456789", "Zenith Bank")
        controller.pause().stop()
        TestServer.release()
        assertEquals("""{"user":"u1","amount":1000,"type":"WITHDRAW","narration":"Credited to bank "}""",
            TestServer.body("POST", "/wallet/payment"))
    }

    @Test
    fun theFormChecksAmountAccountNumberAndBank() {
        val activity = openWithdraw()
        // If the request count is unchanged at the end, none of these invalid forms reached the
        // server.
        val requests = TestServer.requests.size
        // "99" is below the ₦100 minimum, and five digits fail the account check.
        submit(activity, "99", "12345", "")
        assertEquals("Must be at least ₦100", error(activity, R.id.amountQuiz))
        assertEquals("Invalid Account Number", error(activity, R.id.accountNumber))
        assertEquals("Cannot be empty", error(activity, R.id.accountBankSelector))
        // "12345abcde" has ten characters yet fails as not a number. The empty amount fails the
        // emptiness rule.
        submit(activity, "", "12345abcde", "Zenith Bank")
        assertEquals("Cannot be empty", error(activity, R.id.amountQuiz))
        assertEquals("Must be a number", error(activity, R.id.accountNumber))
        assertNull(error(activity, R.id.accountBankSelector))
        submit(activity, "100", "", "Zenith Bank")
        // "100" passes, so the minimum is inclusive.
        assertNull(error(activity, R.id.amountQuiz))
        assertEquals("Cannot be empty", error(activity, R.id.accountNumber))
        assertEquals(requests, TestServer.requests.size)
    }

    @Test
    fun aShortPlatformBalanceEndsInTransactionApproved() {
        // A platform balance below the 1000 asked leads to "Transaction Approved" with no
        // withdrawal POST.
        platform(500)
        val activity = openWithdraw()
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Transaction Approved", dialogText(R.id.oops))
        assertNull(TestServer.body("POST", "/wallet/withdrawal"))
        // Even 1050, above the amount, still takes the approval branch, and no payment is recorded
        // either.
        platform(1050)
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Transaction Approved", dialogText(R.id.oops))
        assertNull(TestServer.body("POST", "/wallet/withdrawal"))
        assertNull(TestServer.body("POST", "/wallet/payment"))
    }

    @Test
    fun eachFailureShowsItsDialog() {
        val activity = openWithdraw()
        // A user balance of 500 cannot cover 1000.
        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":500}""")
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Insufficient Balance", dialogText(R.id.description))

        // An HTTP 500 with an empty body on the user balance gives the generic message.
        TestServer.on("GET", "/wallet/u1/balance", "", 500)
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Something went wrong", dialogText(R.id.description))

        TestServer.on("GET", "/wallet/u1/balance", """{"user":"u1","amount":5000}""")
        // A platform-balance failure must also put the withdraw button back, enabled and with its
        // normal label.
        TestServer.on("GET", "/wallet/platform-balance", "", 500)
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Error!!", dialogText(R.id.title))
        assertEquals("Transaction not successful", dialogText(R.id.description))
        val button = activity.findViewById<Button>(R.id.withdrawButton)
        assertEquals(true to activity.getString(R.string.withdraw), button.isEnabled to button.text.toString())

        platform(100000)
        // A withdrawal failure shows "Oops!!!", which differs from the "Error!!" title of the
        // platform-balance case.
        TestServer.on("POST", "/wallet/withdrawal", "", 500)
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Oops!!!", dialogText(R.id.title))
        assertEquals("Transaction not successful", dialogText(R.id.description))

        TestServer.on("POST", "/wallet/withdrawal", withdrawal)
        // The withdrawal succeeds here but recording the payment fails.
        TestServer.on("POST", "/wallet/payment", "", 500)
        submit(activity, "1000", "0123456789", "Zenith Bank")
        assertEquals("Something went wrong", dialogText(R.id.description))
    }
}
