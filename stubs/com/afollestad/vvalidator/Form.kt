// Stand-in for the vvalidator form-validation library, which no registry here serves: the form {}
// DSL that WithdrawFragment calls. A tap on the submit view runs every field's rules, shows each
// field's first failing rule as its error, and runs the block only when all pass.
package com.afollestad.vvalidator

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment

fun Fragment.form(builder: Form.() -> Unit): Form = Form().apply(builder)

class Form {
    private val fields = mutableListOf<InputField>()

    fun input(view: EditText, builder: InputField.() -> Unit) {
        fields.add(InputField(view).apply(builder))
    }

    fun submitWith(view: View, onSubmit: () -> Unit) {
        view.setOnClickListener {
            if (fields.map { it.validate() }.all { it }) onSubmit()
        }
    }
}

class InputField(private val view: EditText) {
    private val assertions = mutableListOf<Assertion>()

    fun isNotEmpty() = add(Assertion("Cannot be empty") { it.isNotEmpty() })

    fun isNumber() = add(NumberAssertion())

    fun length() = add(LengthAssertion())

    private fun <T : Assertion> add(assertion: T): T = assertion.also { assertions.add(it) }

    fun validate(): Boolean {
        val failed = assertions.firstOrNull { !it.isValid(view.text.toString()) }
        view.error = failed?.message
        return failed == null
    }
}

open class Assertion(var message: String, private val rule: (String) -> Boolean) {
    open fun isValid(text: String) = rule(text)

    fun description(text: String) = apply { message = text }
}

class NumberAssertion : Assertion("Must be a number", { it.toLongOrNull() != null }) {
    private var min: Long? = null

    fun greaterThan(value: Long) = apply {
        min = value
        message = "Must be greater than $value"
    }

    override fun isValid(text: String): Boolean {
        val number = text.toLongOrNull() ?: return false
        return min?.let { number > it } ?: true
    }
}

class LengthAssertion : Assertion("Wrong length", { true }) {
    private var exactly: Int? = null

    fun exactly(length: Int) = apply {
        exactly = length
        message = "Must be $length characters"
    }

    override fun isValid(text: String) = exactly?.let { text.length == it } ?: true
}
