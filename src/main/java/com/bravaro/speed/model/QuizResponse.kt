/*
 * Wraps the quiz object that a response carries under its foundQuiz key.
 */
package com.bravaro.speed.model

data class QuizResponse(
    val foundQuiz: QuizModel
)
