/*
 * Carries a required mode plus optional user, contest, category and amount values, with Gson
 * mapping the snake_case key contest_category onto contestCategory.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except mode has a default, so Kotlin callers can construct this with mode alone.
 */
data class OnlineResult(
    val mode: String,
    @SerializedName("user")
    val user: String = "",
    @SerializedName("contest")
    val contest: String = "",
    @SerializedName("contest_category")
    val contestCategory: String = "",
    @SerializedName("amount")
    val amount: Int = 0
)
