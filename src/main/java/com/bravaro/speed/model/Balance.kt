/*
 * Gson fills this balance record from the JSON user and amount keys.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class Balance(@SerializedName("user") val user:String = "",
                   @SerializedName("amount") val amount: Int = 0)
