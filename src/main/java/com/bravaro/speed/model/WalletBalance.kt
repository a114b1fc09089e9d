/*
 * Pairs a status and message with the wallet balance data they come with.
 */
package com.bravaro.speed.model

data class WalletBalance(
    val status: String,
    val message: String,
    val data: WalletBalanceResponse
)
