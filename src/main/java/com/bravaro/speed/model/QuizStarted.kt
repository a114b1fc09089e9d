/*
 * Describes a started quiz: its score, who quit, its level, and the quiz and user strings.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class QuizStarted(
    val scores: Int,
    @SerializedName("quit_by")
    val quitBy: String,
    @SerializedName("quiz_level")
    val quizLevel: String,
    val quiz: String,
    val user: String
)
