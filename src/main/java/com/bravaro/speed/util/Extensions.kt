package com.bravaro.speed.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bravaro.speed.databinding.ErrorBinding

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Shows the error layout as a dialog with the given title and description; its button dismisses it.
 */
fun Activity.error(title: String, description: String) {
    val binding = ErrorBinding.inflate(layoutInflater)
    val dialog = AlertDialog.Builder(this).setView(binding.root).create()
    binding.title.text = title
    binding.description.text = description
    binding.errorButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}
