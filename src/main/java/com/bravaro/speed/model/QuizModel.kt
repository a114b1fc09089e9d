/*
 * Holds one quiz record in the shape Gson reads from JSON. @SerializedName maps snake_case keys
 * such as host_scores onto camelCase properties, and the _id key onto id. The record carries both
 * players' names, pictures and scores, start and end times, outcome fields and the list of
 * questions.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

/**
 * The score fields fall back to 0 only when Kotlin code builds an instance without them. Flags
 * such as draw and completed are held as strings, not booleans.
 */
data class QuizModel(
    @field:SerializedName("_id")
    val id: String,

    val mode: String,

    val contest: String,

    @field:SerializedName("contest_category")
    val contestCategory: String,

    val amount: Int,

    val host: String,

    @field:SerializedName("host_name")
    val hostName: String,

    @field:SerializedName("host_scores")
    val hostScores: Int = 0,

    @field:SerializedName("host_picture")
    val hostPicture: String,

    val receiver: String,

    @field:SerializedName("receiver_scores")
    val receiverScores: Int = 0,

    @field:SerializedName("receiver_name")
    val receiverName: String,

    @field:SerializedName("receiver_picture")
    val receiverPicture: String,

    @field:SerializedName("start_time")
    val startTime: String,

    @field:SerializedName("end_time")
    val endTime: String,

    val draw: String,

    val winner: String,

    val questions: ArrayList<Question>,

    @field:SerializedName("win_type")
    val winType: String,

    @field:SerializedName("quit_by")
    val quitBy: String,

    val completed: String,

    val successful: String,

    val createdAt: String,

    val updatedAt: String
)
