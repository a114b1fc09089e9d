/*
 * Pairs a message with question text, which Gson reads from the JSON key f_live.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class Questions(
    val msg: String,
    @SerializedName("f_live")
    val question: String
)
