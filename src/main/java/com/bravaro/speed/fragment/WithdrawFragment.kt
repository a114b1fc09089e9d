/*
 * Runs a bank withdrawal screen where the user enters an amount, a ten-digit account number and a
 * bank from a fixed list. A validated submit starts a chain of network calls: the user's balance
 * by stored id, then the wallet balance, then the withdrawal request, then a WITHDRAW payment
 * record. Each call runs on the io scheduler, delivers on the main thread and starts the next step
 * from its success callback. All subscriptions share one CompositeDisposable, and the button and
 * progress bar act as a busy indicator that failure and final branches restore.
 */
package com.bravaro.speed.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.form
import com.bravaro.speed.R
import com.bravaro.speed.model.Balance
import com.bravaro.speed.model.Deposit
import com.bravaro.speed.model.WalletBalance
import com.bravaro.speed.model.WithdrawRequest
import com.bravaro.speed.model.WithdrawResponse
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.util.error
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

class WithdrawFragment : Fragment() {
    /**
     * Amount text captured in makeWithdrawal and read again by saveWithdrawal for the payment
     * record, so it is initialised only once a withdrawal request has been built.
     */
    private lateinit var amountInput: String
    /**
     * Looked up in onCreateView and made visible when the form submits.
     */
    var card: CardView? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * User id read from shared preferences; sent to getBalance and stored in the payment record,
     * falling back to the default given to getString when the key is missing.
     */
    private lateinit var id: String
    /**
     * Wallet balance from the last getWalletBalance response; reading it before checkWalletBalance
     * sets it throws, and saveWithdrawal only runs after that point in the chain.
     */
    private var balance by Delegates.notNull<Double>()
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Holds only the most recent subscription; teardown goes through the composite, which holds
     * every one of them.
     */
    private lateinit var disposable: Disposable
    /**
     * Names shown in the bank picker; each has a matching branch in makeWithdrawal's when, and a
     * name without one would be sent as its own bank code.
     */
    private val banks = listOf(
        "Access Bank",
        "CitiBank",
        "Diamond Bank",
        "Ecobank Plc",
        "Fidelity Bank",
        "First Bank of Nigeria",
        "First City Monument Bank",
        "GTBank Plc",
        "Heritage",
        "Keystone Bank",
        "Skye Bank",
        "Stanbic IBTC Bank",
        "Standard Chartered Bank",
        "Sterling Bank",
        "United Bank for Africa",
        "Union Bank",
        "Unity Bank",
        "Wema Bank",
        "Zenith Bank"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_withdraw, container, false)
        compositeDisposable = CompositeDisposable()
        // Private preferences file for this app; toString turns the nullable getString result into
        // a non-null String for the requests.
        sharedPreferences = requireContext().getSharedPreferences("key", Context.MODE_PRIVATE)
        id = sharedPreferences.getString("value", "").toString()

        val toolbar = view.findViewById<Toolbar>(R.id.withdrawToolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        // show the action bar backed by this toolbar
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        // The back arrow navigates to the wallet screen through the generated direction.
        toolbar.setNavigationOnClickListener {
            val direction = WithdrawFragmentDirections.actionWithdrawFragmentToWalletFragment()
            this.findNavController().navigate(direction)
        }

        card = view.findViewById(R.id.withdrawCard)

        return view
    }

    @SuppressLint("RestrictedApi", "CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set up the bank name adapter for AutoCompleteTextView for bank selection
        val adapter = ArrayAdapter<String>(requireContext(), R.layout.account_bank_text, banks)
        // A threshold of 1 lets suggestions appear after a single character.
        requireView().findViewById<AutoCompleteTextView>(R.id.accountBankSelector).threshold = 1
        // TYPE_NULL stops keyboard input, so the field behaves as a pick-only dropdown fed by the
        // adapter.
        requireView().findViewById<AutoCompleteTextView>(R.id.accountBankSelector).inputType =
            InputType.TYPE_NULL
        requireView().findViewById<AutoCompleteTextView>(R.id.accountBankSelector)
            .setAdapter(adapter)
        // After a bank is picked the soft keyboard is hidden using the picker's window token.
        requireView().findViewById<AutoCompleteTextView>(R.id.accountBankSelector)
            .setOnItemClickListener { adapterView, _, _, _ ->
                val imm: InputMethodManager =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(adapterView.applicationWindowToken, 0)
            }

        // The submit callback runs only when every input below passes its rules.
        form {
            val amount = requireView().findViewById<TextInputEditText>(R.id.amountQuiz)
            input(amount) {
                isNotEmpty()
                // greaterThan(99) makes 100 the smallest accepted amount, so 99 is rejected and
                // 100 passes.
                isNumber()
                    .greaterThan(99)
                    .description("Must be at least \u20a6100")
            }

            val accountNumber = requireView().findViewById<TextInputEditText>(R.id.accountNumber)
            input(accountNumber) {
                isNotEmpty()
                isNumber()
                // Exactly ten characters are required, so a nine-digit number fails with this
                // message.
                length().exactly(10).description("Invalid Account Number")
            }

            val selectedBank =
                requireView().findViewById<AutoCompleteTextView>(R.id.accountBankSelector)
            input(selectedBank) {
                isNotEmpty()
            }

            val withdrawButton = requireView().findViewById<Button>(R.id.withdrawButton)
            // checkBalance returns as soon as it subscribes, so the card becomes visible while the
            // balance request is still pending.
            submitWith(withdrawButton) {
                // Check the account balance before withdrawing
                checkBalance()
                card?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Puts the UI into its busy state and requests the user's balance, handing the result to
     * startWithdrawal or showWithdrawalError.
     */
    fun checkBalance() {
        // Initiate loading progressbar
        requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = false
        requireView().findViewById<Button>(R.id.withdrawButton).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // Results arrive on the main thread, where the callbacks can touch views.
        RetrofitBuilder.apiService.getBalance(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::startWithdrawal, this::showWithdrawalError).also {
                disposable = it
                compositeDisposable.add(disposable)
            }
    }

    /**
     * First gate of the chain: the entered amount must not exceed Balance.amount; passing it moves
     * on to the wallet check with the busy state still on.
     */
    private fun startWithdrawal(balanceAvailable: Balance) {
        Log.i("AMOUNT ENTERED", balanceAvailable.amount.toString())

        val balance = balanceAvailable.amount
        val inputtedAmt = requireView().findViewById<TextInputEditText>(R.id.amountQuiz)

        // The comparison is inclusive, so an amount of 500 against a balance of 500 proceeds and
        // 501 is refused.
        if (inputtedAmt.text.toString().toInt() <= balance) {
            // Check wallet balance
            checkForWalletBalance()
        } else {
            // reset the button and progress bar
            requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
            requireView().findViewById<Button>(R.id.withdrawButton).text =
                getString(R.string.withdraw)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            activity?.error(
                "Oops!!!",
                "Insufficient Balance"
            )
        }
    }

    /**
     * Failure path of the balance request; shows a generic error and restores the button and
     * progress bar.
     */
    private fun showWithdrawalError(throwable: Throwable) {
        Log.i("WITHDRAWAL ERROR", throwable.message.toString())
        activity?.error(
            "Error",
            "Something went wrong"
        )
        // reset the button and progress bar
        requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
        requireView().findViewById<Button>(R.id.withdrawButton).text =
            getString(R.string.withdraw)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Fetches the wallet balance without the user id; the button stays disabled from checkBalance
     * until a callback resets it.
     */
    private fun checkForWalletBalance() {
        RetrofitBuilder.apiService.getWalletBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::checkWalletBalance, this::checkWalletBalanceError).also {
                disposable = it
                compositeDisposable.add(disposable)
            }
    }

    /**
     * Second gate: the entered amount plus 100 must fit in the wallet balance, otherwise the busy
     * state is cleared and a dialog is shown.
     */
    private fun checkWalletBalance(balance: WalletBalance) {
        Log.i("WALLET BALANCE", balance.data.balance.toString())
        // Stored so saveWithdrawal can repeat the same test after the withdrawal request returns.
        this.balance = balance.data.balance

        val inputtedAmt = requireView().findViewById<TextInputEditText>(R.id.amountQuiz)
        // With a wallet balance of 1000, an amount of 900 gives 1000 and proceeds, while 901 gives
        // 1001 and takes the else branch.
        if (inputtedAmt.text.toString().toInt() + 100 <= this.balance) {
            // make the withdrawal
            makeWithdrawal()
        } else {
            // reset the button and progress bar
            requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
            requireView().findViewById<Button>(R.id.withdrawButton).text =
                getString(R.string.withdraw)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

            // This branch shows the approval dialog whose dismiss button returns to the wallet
            // screen.
            showSuccessBox(
                "Transaction Approved",
                "Your money would be available for \nwithdrawal after 24 hours\nMore info contact support@mail.example"
            )
        }
    }

    /**
     * Failure path of the wallet request; shows an error and restores the button and progress bar.
     */
    private fun checkWalletBalanceError(throwable: Throwable) {
        Log.i("WALLET BALANCE ERROR", throwable.message.toString())
        // display error message
        activity?.error(
            "Error!!",
            "Transaction not successful"
        )
        // reset the button and progress bar
        requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
        requireView().findViewById<Button>(R.id.withdrawButton).text =
            getString(R.string.withdraw)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Builds the withdrawal request from the three form fields and sends it, passing the response
     * to saveWithdrawal or showError.
     */
    private fun makeWithdrawal() {
        val bankName = requireView().findViewById<AutoCompleteTextView>(R.id.accountBankSelector)
        val accountNumber = requireView().findViewById<TextInputEditText>(R.id.accountNumber)
        // Maps the picked display name to the code sent in the request; any text without a branch
        // is passed through unchanged.
        val bankCode = when (bankName.text.toString()) {
            "Access Bank" -> "044"
            "CitiBank" -> "023"
            "Diamond Bank" -> "063"
            "Ecobank Plc" -> "050"
            "Fidelity Bank" -> "070"
            "First Bank of Nigeria" -> "011"
            "First City Monument Bank" -> "214"
            "GTBank Plc" -> "058"
            "Heritage" -> "030"
            "Keystone Bank" -> "082"
            "Skye Bank" -> "076"
            "Stanbic IBTC Bank" -> "221"
            "Standard Chartered Bank" -> "068"
            "Sterling Bank" -> "232"
            "United Bank for Africa" -> "033"
            "Union Bank" -> "032"
            "Unity Bank" -> "215"
            "Wema Bank" -> "035"
            "Zenith Bank" -> "057"
            else -> bankName.text.toString()
        }

        val amount = requireView().findViewById<TextInputEditText>(R.id.amountQuiz)
        // Kept in the field so saveWithdrawal builds the payment record from the same amount text.
        amountInput = amount.text.toString()
        // Arguments are the bank code, the account number text, the amount as an Int and the fixed
        // currency "NGN".
        val data = WithdrawRequest(
            bankCode,
            accountNumber.text.toString(), amountInput.toInt(), "NGN"
        )

        Log.i("DETAILS ", "${accountNumber.text} & $bankCode & $amountInput & NGN")

        // Initiate loading progressbar
        requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = false
        requireView().findViewById<Button>(R.id.withdrawButton).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // Make the withdrawal of the requested amount
        RetrofitBuilder.apiService.createWithdrawal(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::saveWithdrawal, this::showError).also {
                disposable = it
                compositeDisposable.add(disposable)
            }
    }

    /**
     * Repeats the amount plus 100 test against the stored wallet balance, reading the amount field
     * again, so an edit made while the request was pending can change the branch taken.
     */
    private fun saveWithdrawal(withdrawData: WithdrawResponse) {
        val inputtedAmt = requireView().findViewById<TextInputEditText>(R.id.amountQuiz)
        if (inputtedAmt.text.toString().toInt() + 100 <= this.balance) {
            val bankDetails = withdrawData.data
            Log.i(
                "tag",
                "Amount : ${bankDetails.amount} \n Bank : ${bankDetails.bankName} \n Currency : ${bankDetails.currency}"
            )

            // record the withdrawal as a payment
            val usersDeposit = Deposit(id, amountInput.toInt(), "WITHDRAW", "Credited to bank ")
            // The record is saved asynchronously; the success dialog comes later from savePayment,
            // not from this method.
            RetrofitBuilder.apiService.savePayment(usersDeposit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::savePayment, this::showPaymentError).also {
                    disposable = it
                    compositeDisposable.add(disposable)
                }

            Log.i("WITHDRAW STATUS", "Withdrawal successful")

            // reset the button and progress bar
            requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
            requireView().findViewById<Button>(R.id.withdrawButton).text =
                getString(R.string.withdraw)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        } else {
            // reset the button and progress bar
            requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
            requireView().findViewById<Button>(R.id.withdrawButton).text =
                getString(R.string.withdraw)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

            showSuccessBox(
                "Transaction Approved",
                "Your money would be available for \nwithdrawal after 24 hours\nMore info contact support@mail.example"
            )
        }
    }

    /**
     * Failure path of the withdrawal request; shows an error and restores the button and progress
     * bar.
     */
    private fun showError(throwable: Throwable) {
        Log.i("Failure Tag", throwable.message.toString())
        // display error message
        activity?.error(
            "Oops!!!",
            "Transaction not successful"
        )

        requireView().findViewById<Button>(R.id.withdrawButton).isEnabled = true
        requireView().findViewById<Button>(R.id.withdrawButton).text =
            getString(R.string.withdraw)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Final success step of the chain; the dialog's dismiss button navigates back to the wallet
     * screen.
     */
    private fun savePayment(withdraw: Deposit) {
        // show success message
        Log.i("PAYMENT SAVED", "${withdraw.user} & ${withdraw.amount}")
        showSuccessBox(
            "Success!!",
            "Your transaction is been processed"
        )
    }

    /**
     * Leaves the button alone because saveWithdrawal already restored it before this request
     * finished.
     */
    private fun showPaymentError(throwable: Throwable) {
        Log.i("Failure Tag", throwable.message.toString())
        // display error message
        activity?.error(
            "Error",
            "Something went wrong"
        )
    }

    /**
     * Shows a custom dialog with the given title and text; its only exit wired here dismisses it
     * and navigates to the wallet screen.
     */
    private fun showSuccessBox(title: String, description: String) {
        val inflater = LayoutInflater.from(requireContext())
        // The layout is inflated against the successContainer card looked up in the fragment's
        // view.
        val newDialogView: View =
            inflater.inflate(
                R.layout.withdraw,
                requireView().findViewById<MaterialCardView>(R.id.successContainer)
            )
        val viewDialog = AlertDialog.Builder(requireContext()).create()
        val window = viewDialog.window
        viewDialog.setView(newDialogView)
        // A transparent background inset by 20 pixels on every side leaves the custom layout's own
        // shape visible with a margin.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        window?.setBackgroundDrawable(insetDrawable)
        viewDialog.show()
        // The texts are set after show on views held by the dialog's view, so they appear once the
        // dialog is on screen.
        newDialogView.findViewById<TextView>(R.id.oops).text = title
        newDialogView.findViewById<TextView>(R.id.something).text = description
        // Dismissing first closes the dialog before the navigation replaces this screen.
        newDialogView.findViewById<Button>(R.id.dismiss_button).setOnClickListener {
            viewDialog.dismiss()
            val direction = WithdrawFragmentDirections.actionWithdrawFragmentToWalletFragment()
            this.findNavController().navigate(direction)
        }
    }

    // A withdrawal and its record run on while the app is away, and end with the view
    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes every pending subscription so no callback reaches requireView() after the
        // view is gone; onCreateView creates a fresh composite next time.
        compositeDisposable.clear()
    }
}
