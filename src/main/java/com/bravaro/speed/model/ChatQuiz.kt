/*
 * Holds five required strings; the constructor gives none of them defaults.
 */
package com.bravaro.speed.model

data class ChatQuiz(
    val contest:String,
    val mode:String,
    val body:String,
    val sender:String,
    val quiz:String
)
