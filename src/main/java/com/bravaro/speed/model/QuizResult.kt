/*
 * Holds a quiz outcome read by Gson: questions answered, own score and opponent score.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class QuizResult(
    @SerializedName("questions_answered")
    val answered: Int,
    @SerializedName("my_scores")
    val myScore: Int,
    @SerializedName("oponet_scores")
    val opponentScore: Int
)
