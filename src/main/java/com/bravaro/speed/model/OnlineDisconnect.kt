/*
 * Holds the user string carried by a disconnect payload.
 */
package com.bravaro.speed.model

data class OnlineDisconnect(
    val user: String
)
