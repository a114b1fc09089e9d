/*
 * Holds one numbered question, its four option texts and its answer string.
 */
package com.bravaro.speed.model

data class Question(
    val number: Int,
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val answer: String
)
