/*
 * Carries the id_token and userId values; both default to null when absent.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class Id(@SerializedName("id_token") val idToken: String? = null,
              @SerializedName("userId") val userId: String? = null
)
