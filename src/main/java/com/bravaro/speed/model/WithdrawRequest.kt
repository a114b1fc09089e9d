/*
 * WithdrawRequest is the outgoing withdrawal body; amount and currency use their property names as
 * JSON keys.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class WithdrawRequest(
    @field:SerializedName("account_bank")
    val accountBank: String? = null,
    @field:SerializedName("account_number")
    val accountNumber: String? = null,
    val amount: Int? = null,
    val currency: String? = null
)
