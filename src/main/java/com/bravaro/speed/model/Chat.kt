/*
 * Pairs a message string with a list of ChatQuiz entries.
 */
package com.bravaro.speed.model

data class Chat(
    val msg:String,
    val messages:List<ChatQuiz>
)
