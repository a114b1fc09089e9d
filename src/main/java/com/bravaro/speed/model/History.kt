/*
 * Holds one history entry read by Gson, mapping the _id key to id.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class History(@SerializedName("_id") val id:String = "",
                   @SerializedName("user") val user:String = "",
                   @SerializedName("type") val type:String = "",
                   @SerializedName("amount") val amount: String = "",
                   @SerializedName("narration") val narration: String = "",
                   @SerializedName("date") val date: String = "")
