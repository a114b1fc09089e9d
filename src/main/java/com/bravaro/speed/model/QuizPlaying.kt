/*
 * Carries one user's score, quiz level and quit_by value for a quiz, with the snake_case keys
 * mapped by @SerializedName.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class QuizPlaying(
    val scores: Int,
    @field:SerializedName("quit_by")
    val quitBy: String,
    @field:SerializedName("quiz_level")
    val quizLevel: String,
    val quiz: String,
    val user: String
)
