/*
 * Gson maps the JSON key savedQuestions into a mutable ArrayList of Question entries.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class Quiz(
    @SerializedName("savedQuestions")
    val questions: ArrayList<Question>
)
