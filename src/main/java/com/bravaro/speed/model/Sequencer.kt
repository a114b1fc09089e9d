/*
 * Carries mode, quiz and sequence strings together as one immutable value.
 */
package com.bravaro.speed.model

data class Sequencer(
    val mode: String,
    val quiz: String,
    val sequence: String
)
