/*
 * Describes a finished quiz by score, quitter, level, quiz and user, with Gson reading the keys
 * quit_by and quiz_level.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class QuizCompleted(
    val scores: Int,
    @SerializedName("quit_by")
    val quitBy: String,
    @SerializedName("quiz_level")
    val quizLevel: String,
    val quiz: String,
    val user: String
)
