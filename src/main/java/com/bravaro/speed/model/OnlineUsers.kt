/*
 * Gson fills onlineUsers from the JSON key onlineUsers as a list of Online entries.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

data class OnlineUsers(
    @SerializedName("onlineUsers")
    val onlineUsers: List<Online>
)
