/*
 * Describes a deposit; omitted fields default to null, amount to zero.
 */
package com.bravaro.speed.model

data class Deposit(
    val user:String? = null,
    val amount: Int = 0,
    val type: String? = null,
    val narration: String? = null
)
