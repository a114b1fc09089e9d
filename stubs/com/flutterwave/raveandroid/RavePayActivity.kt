// Stand-in for the Rave payment screen (a billing service, not rebuilt): no payment is taken, and
// it always finishes unpaid (cancelled).
package com.flutterwave.raveandroid

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class RavePayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELLED, Intent().putExtra("response", "cancelled"))
        finish()
    }

    companion object {
        const val REQUEST_CODE = 4199
        const val RESULT_SUCCESS = RESULT_OK
        const val RESULT_ERROR = RESULT_FIRST_USER
        const val RESULT_CANCELLED = RESULT_CANCELED
    }
}
