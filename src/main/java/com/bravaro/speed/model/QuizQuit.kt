/*
 * Has the same fields and JSON key mapping as QuizPlaying, so one instance's values fit the
 * other's constructor.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class QuizQuit(
    val scores: Int,
    @field:SerializedName("quit_by")
    val quitBy: String,
    @field:SerializedName("quiz_level")
    val quizLevel: String,
    val quiz: String,
    val user: String
)
