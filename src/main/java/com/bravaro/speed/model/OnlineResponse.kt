/*
 * Wraps a reply with code and message strings, plus two Online values: data and removedUser.
 */
package com.bravaro.speed.model

data class OnlineResponse(
    val code: String,
    val data: Online,
    val msg: String,
    val removedUser: Online
)
