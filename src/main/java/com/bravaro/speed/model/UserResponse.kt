/*
 * Wraps the single User object that a response carries under its user key.
 */
package com.bravaro.speed.model

data class UserResponse(
    val user: User,
)
