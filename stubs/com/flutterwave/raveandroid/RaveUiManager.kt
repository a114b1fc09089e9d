// Stand-in for the Rave payment UI, which no registry here serves at a version with this API:
// it keeps the settings and opens RavePayActivity, which answers unpaid.
package com.flutterwave.raveandroid

import android.content.Intent
import androidx.fragment.app.Fragment

class RaveUiManager(private val fragment: Fragment) {
    private val payment = Intent(fragment.requireContext(), RavePayActivity::class.java)

    fun setAmount(amount: Double) = apply { payment.putExtra("amount", amount) }
    fun setCurrency(currency: String) = apply { payment.putExtra("currency", currency) }
    fun setEmail(email: String) = apply { payment.putExtra("email", email) }
    fun setfName(name: String) = apply { payment.putExtra("fName", name) }
    fun setlName(name: String) = apply { payment.putExtra("lName", name) }
    fun setNarration(narration: String) = apply { payment.putExtra("narration", narration) }
    fun setPublicKey(key: String) = apply { payment.putExtra("publicKey", key) }
    fun setEncryptionKey(key: String) = apply { payment.putExtra("encryptionKey", key) }
    fun setTxRef(ref: String) = apply { payment.putExtra("txRef", ref) }
    fun acceptAccountPayments(accept: Boolean) = apply { payment.putExtra("account", accept) }
    fun acceptCardPayments(accept: Boolean) = apply { payment.putExtra("card", accept) }
    fun acceptUssdPayments(accept: Boolean) = apply { payment.putExtra("ussd", accept) }
    fun allowSaveCardFeature(allow: Boolean) = apply { payment.putExtra("saveCard", allow) }
    fun onStagingEnv(staging: Boolean) = apply { payment.putExtra("staging", staging) }
    fun shouldDisplayFee(display: Boolean) = apply { payment.putExtra("displayFee", display) }
    fun showStagingLabel(show: Boolean) = apply { payment.putExtra("stagingLabel", show) }

    @Suppress("DEPRECATION")
    fun initialize() {
        // In these stubs the activity started here finishes at once as cancelled, so no payment is
        // ever taken. The real Rave screen lets the user pay.
        fragment.startActivityForResult(payment, RavePayActivity.REQUEST_CODE)
    }
}
