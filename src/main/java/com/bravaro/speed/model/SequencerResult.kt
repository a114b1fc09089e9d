/*
 * Holds the current list of questions read from quizCurrentSequnce; any entry may be null.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SequencerResult(
    @SerializedName("quizCurrentSequnce")
    val sequencer: ArrayList<Question?>,
)
