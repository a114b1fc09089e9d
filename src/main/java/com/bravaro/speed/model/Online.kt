/*
 * Gson fills this record from JSON, renaming snake_case keys such as first_name.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class Online(
    @SerializedName("_id") val id:String = "",
    val mode:String? = "",
    val user:String? = "",
    val contest:String? = "",
    @SerializedName("contest_category") val contestCategory: String? = "",
    val amount: Int = 0,
    val name: String? = "",
    val email: String? = "",
    @SerializedName("first_name") val firstName:String? = "",
    @SerializedName("last_name") val lastName:String? = "",
    @SerializedName("picture") val picture:String? = "",
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("updatedAt") val updatedAt: String = ""
)
