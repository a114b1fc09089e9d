/*
 * WithdrawResponse wraps the reply's status and message around the Withdraw record.
 */
package com.bravaro.speed.model

data class WithdrawResponse(val status: String?, val message: String?, val data: Withdraw)
