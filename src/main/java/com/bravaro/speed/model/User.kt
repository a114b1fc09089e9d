/*
 * Describes a user profile read by Gson: name, email, first name, last name and picture are
 * nullable, while busy, quiz, tic and contest have non-null types.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class User(
    val name: String? = "",
    val email: String? = "",
    @SerializedName("first_name")
    val firstName: String? = "",
    @SerializedName("last_name")
    val lastName: String? = "",
    @SerializedName("picture")
    val picture: String? = "",
    val busy: Boolean,
    val quiz: String,
    @SerializedName("tic_tac_toe")
    val tic: String,
    @SerializedName("latest_contest")
    val contest: String
)
