/*
 * Withdraw is the withdrawal record that Gson reads from JSON, with each property bound by
 * @SerializedName to its snake_case key. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves that property null.
 */
package com.bravaro.speed.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys requires_approval and is_approved map to approval and approved as Int values. Fee
 * and meta are typed Any?, so Gson gives them its generic form: numbers become Double and objects
 * become maps.
 */
data class Withdraw(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("account_bank")
        val accountBank: String? = null,
        @SerializedName("account_number")
        val accountNumber: String? = null,
        @SerializedName("full_name")
        val fullName: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("amount")
        val amount: Int? = null,
        @SerializedName("fee")
        val fee: Any? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("reference")
        val reference: String? = null,
        @SerializedName("meta")
        val meta: Any? = null,
        @SerializedName("complete_message")
        val completeMessage: String? = null,
        @SerializedName("requires_approval")
        val approval: Int? = null,
        @SerializedName("is_approved")
        val approved: Int? = null,
        @SerializedName("bank_name")
        val bankName: String? = null
)
