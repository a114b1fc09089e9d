/*
 * Lets the player pick a stake on the Live tab, checks it against the account balance fetched over
 * the network, and moves on to FindActivity when the balance covers it. Choosing a radio button
 * fills the potential-amount field. Tapping proceed parses the chosen amount, saves the mode and
 * stake to shared preferences, then starts the balance request. The request runs on the io
 * scheduler and reports back on the main thread, where success or error restores the button and
 * either navigates or shows an error dialog. Pending requests sit in one CompositeDisposable that
 * is cleared when the fragment pauses or stops.
 */
package com.bravaro.speed.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.bravaro.speed.R
import com.bravaro.speed.model.Balance
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.ui.FindActivity
import com.bravaro.speed.util.error
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

class LiveFragment : Fragment() {
    /**
     * Set only by the proceed handler just before checkBalance runs; reading it earlier throws
     * IllegalStateException, so checkBalanceSuccess relies on that order.
     */
    private var amount by Delegates.notNull<Int>()
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var id: String
    /**
     * Holds only the latest balance request; the composite below is what pause and stop clear.
     */
    private lateinit var disposable: Disposable
    private lateinit var compositeDisposable: CompositeDisposable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_live, container, false)
         compositeDisposable = CompositeDisposable()
        sharedPreferences = requireContext().getSharedPreferences("key", Context.MODE_PRIVATE)

        // Read once when the view is built and passed as the account id to every getBalance call
        // made from this view.
        id = sharedPreferences.getString("value", "").toString()

        val chooseAmount = view.findViewById<RadioGroup>(R.id.radioGroup)
        val proceedButton = view.findViewById<Button>(R.id.proceedButton)

        proceedButton.setOnClickListener {

            // get selected radio button from radioGroup
            val selectedId = chooseAmount.checkedRadioButtonId

            // -1 is the RadioGroup value for no selection, so nothing is saved or requested until
            // a stake is chosen.
            if (selectedId == -1) {
                val toast: Toast = Toast.makeText(requireContext(),
                    "Please select amount", Toast.LENGTH_SHORT)
                toast.show()
            }

            else {

                val radioButton = view.findViewById<RadioButton>(selectedId)
                val  textAmount = radioButton.text

                // The labels carry thousands separators that toInt cannot parse, so the button's
                // own text is rewritten first; for example "5,000" becomes "5000" and amount
                // becomes 5000. A label outside these four is parsed as it stands.
                when (textAmount) {
                    "500" -> radioButton.text = "500"
                    "1,000" -> radioButton.text = "1000"
                    "5,000" -> radioButton.text = "5000"
                    "10,000" -> radioButton.text = "10000"
                }

                amount = radioButton.text.toString().toInt()

                // The mode and stake are stored before the balance check starts, so they are
                // written whatever the check's outcome.
                requireActivity().getSharedPreferences("keyMode", Context.MODE_PRIVATE)
                    .edit {
                            putString("modeValue", "LIVE")
                    }

                requireActivity().getSharedPreferences("keyQuiz", Context.MODE_PRIVATE)
                    .edit {
                            putInt("amountValue", amount)

                    }

                checkBalance()

            }

        }

        chooseAmount.setOnCheckedChangeListener { _, checkedId ->
            findRadioButton(checkedId)
        }


        return view
    }

    /**
     * Shows the string resource that matches the chosen radio button in the potential-amount
     * field; any other id leaves the field unchanged.
     */
    private fun findRadioButton(checkedId: Int) {
        when (checkedId) {
            R.id.radio1 -> {
                val editTextPotentialAmount = requireView().findViewById<TextInputEditText>(R.id.potentialAmount)
                editTextPotentialAmount.text = Editable.Factory.getInstance().newEditable(getString(R.string.radio1))

            }
            R.id.radio2 -> {
                val editTextPotentialAmount = requireView().findViewById<TextInputEditText>(R.id.potentialAmount)
                editTextPotentialAmount.text = Editable.Factory.getInstance().newEditable(getString(R.string.radio2))

            }
            R.id.radio3 -> {
                val editTextPotentialAmount = requireView().findViewById<TextInputEditText>(R.id.potentialAmount)
                editTextPotentialAmount.text = Editable.Factory.getInstance().newEditable(getString(R.string.radio3))

            }
            R.id.radio4 -> {
                val editTextPotentialAmount = requireView().findViewById<TextInputEditText>(R.id.potentialAmount)
                editTextPotentialAmount.text = Editable.Factory.getInstance().newEditable(getString(R.string.radio4))

            }

        }

    }

    /**
     * Disables proceed and swaps its label for the progress bar, so a second tap cannot start
     * another request while this one is pending.
     */
    private fun checkBalance() {
        requireView().findViewById<Button>(R.id.proceedButton).isEnabled = false
        requireView().findViewById<Button>(R.id.proceedButton).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // subscribeOn moves the network call off the main thread and observeOn brings both
        // callbacks back to it, which the view updates inside them need.
        disposable = RetrofitBuilder.apiService.getBalance(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::checkBalanceSuccess, this::checkBalanceError)

        // Registering in the composite is what lets onPause and onStop cancel the request before
        // it calls back into the view.
        compositeDisposable.add(disposable)


    }

    private fun checkBalanceSuccess(balance: Balance) {
        Log.i("AMOUNT GOTTEN", balance.amount.toString())
        val balanceAmount = balance.amount
        // A stake equal to the balance passes: with amount 1000 and balance 1000 the player goes
        // on to search, while with balance 999 the error dialog shows.
        if (amount <= balanceAmount) {
            requireView().findViewById<Button>(R.id.proceedButton).isEnabled = true
            requireView().findViewById<Button>(R.id.proceedButton).text = getString(R.string.proceed)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            gotoSearch()
            Log.i("LIVE FRAGMENT", "Checking Successfully")

        } else {
            requireView().findViewById<Button>(R.id.proceedButton).isEnabled = true
            requireView().findViewById<Button>(R.id.proceedButton).text = getString(R.string.proceed)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            activity?.error("Insufficient Fund","Deposit to continue")
        }
    }

    /**
     * Any failure of the request, whatever its cause, shows the same insufficient-fund dialog and
     * restores the button.
     */
    private fun checkBalanceError(t: Throwable) {
        Log.i("WITHDRAWAL ERROR", t.message.toString())
        activity?.error("Insufficient Fund", "Deposit to continue")
        requireView().findViewById<Button>(R.id.proceedButton).isEnabled = true
        requireView().findViewById<Button>(R.id.proceedButton).text = getString(R.string.proceed)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    private fun gotoSearch() {
        startActivity(Intent(requireActivity(), FindActivity::class.java))
        // Finishing the host activity takes it off the back stack, so going back from FindActivity
        // does not return to this screen.
        activity?.finish()
    }


    override fun onPause() {
        super.onPause()
        // clear() rather than dispose() keeps the composite usable for later checks. A check it
        // cancels hands the button back, so the player can tap proceed again on return.
        compositeDisposable.clear()
        requireView().findViewById<Button>(R.id.proceedButton).isEnabled = true
        requireView().findViewById<Button>(R.id.proceedButton).text = getString(R.string.proceed)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Clearing a composite that onPause already emptied has no effect, so this second clear only
     * matters for requests added after the pause.
     */
    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()

    }

}
