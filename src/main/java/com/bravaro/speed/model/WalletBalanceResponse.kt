/*
 * Holds a currency plus available and ledger balances as Doubles, read from snake_case JSON keys.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse(
    val currency: String,
    @SerializedName("available_balance")
    val balance: Double,
    @SerializedName("ledger_balance")
    val ledger: Double
)
