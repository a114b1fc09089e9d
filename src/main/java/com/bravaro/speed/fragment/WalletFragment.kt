/*
 * Shows the user's wallet balance and transaction history from the backend, and runs deposits
 * through the Flutterwave Rave payment screen. Each request is a Retrofit call run with RxJava on
 * the io scheduler whose result returns on the main thread. A deposit goes dialog, user lookup,
 * payment screen, onActivityResult, saving the payment, then a balance refresh. The user id and
 * entered amount are fields shared across these steps, and every subscription goes into one
 * CompositeDisposable that is cleared with the view. onCreateView must run before
 * onActivityCreated, since the lateinit fields it sets are used by every request.
 */
package com.bravaro.speed.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravaro.speed.R
import com.bravaro.speed.adapter.HistoryAdapter
import com.bravaro.speed.model.Balance
import com.bravaro.speed.model.Deposit
import com.bravaro.speed.model.History
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.util.error
import com.facebook.shimmer.ShimmerFrameLayout
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RaveUiManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.util.UUID

class WalletFragment : Fragment() {

    private lateinit var viewBuilder: AlertDialog.Builder
    private lateinit var popup: View
    private lateinit var viewDialog: AlertDialog
    /**
     * Raw text of the deposit field. It is kept as a field because saveDeposit and
     * onActivityResult read it after the dialog's click handler has returned. It is unset until
     * the first deposit click.
     */
    private lateinit var amount: String
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Holds only the latest subscription. Each one is also added to compositeDisposable, so
     * overwriting this field does not stop tracking earlier ones.
     */
    private lateinit var disposable: Disposable
    /**
     * User id read in onCreateView and passed to every API call and to the saved Deposit.
     */
    private lateinit var id: String
    /**
     * Created in setupUI. handleResults appends to it, so setupUI must run before showHistory.
     */
    private lateinit var adapter: HistoryAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_wallet, container, false)

        // Created before onActivityCreated starts any request that is added to it.
        compositeDisposable = CompositeDisposable()

        //get user id from shared preferences
        val sharedPreferences = requireContext().getSharedPreferences("key", Context.MODE_PRIVATE)
        // Reads preferences file "key", entry "value".
        id = sharedPreferences.getString("value", "").toString()

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        //show deposit pop up
        requireView().findViewById<CardView>(R.id.deposit).setOnClickListener {
            showDepositBox()
        }

        //goto withdrawal fragment
        requireView().findViewById<CardView>(R.id.withdraw).setOnClickListener {
            goToWithdrawal()
        }

        // This order matters: setupUI installs the adapter that showHistory's result handler
        // fills.
        setupUI()
        showBalance()
        showHistory()

    }

    private fun goToWithdrawal(){
        // Builds the navigation action for the withdrawal destination declared in the nav graph.
        val action = WalletFragmentDirections.actionWalletFragmentToWithdrawFragment()
        findNavController().navigate(action)

    }

    //show dialog box on fragment
    private fun showDepositBox() {
        val inflater = LayoutInflater.from(requireContext())
        popup = inflater.inflate(R.layout.deposit, requireView().findViewById<MaterialCardView>(R.id.depositContainer))
        viewBuilder = AlertDialog.Builder(requireContext()).setView(popup)
        // A new dialog is built on every click. The viewDialog field then points at the latest
        // one, which saveDeposit and saveDepositError dismiss.
        viewDialog = viewBuilder.create()
        viewDialog.show()

        popup.findViewById<ImageView>(R.id.close).setOnClickListener {
            viewDialog.dismiss()
        }

        popup.findViewById<Button>(R.id.depositButton).setOnClickListener {

            amount = "${popup.findViewById<TextInputEditText>(R.id.amountDeposit)?.text}"
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(requireContext(), " Please input amount ", Toast.LENGTH_LONG).show()
            } else {
                // The spinner is shown, and the button is blanked and disabled, so further taps
                // cannot start a second lookup while this one runs.
                popup.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                popup.findViewById<Button>(R.id.depositButton)?.text = ""
                popup.findViewById<Button>(R.id.depositButton).isEnabled = false

                // The user is fetched first because the payment form needs the email and names. On
                // success saveDeposit opens the payment screen; on failure saveDepositError closes
                // the dialog.
                disposable = RetrofitBuilder.apiService.getUser(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ saveDeposit(it) }, { saveDepositError(it) })

                compositeDisposable.add(disposable)
            }

        }
    }

    //start the payment for the deposit
    fun saveDeposit(response: UserResponse){

        //send all parameters
        RaveUiManager(this)
            .setAmount(amount.toDouble() + 65)
            .setCurrency("NGN")
            .setEmail("${response.user.email}")
            .setfName("${response.user.firstName}")
            .setlName("${response.user.lastName}")
            .setNarration(getString(R.string.narration_deposit))
            .setPublicKey("YOUR_RAVE_PUBLIC_KEY")
            .setEncryptionKey("YOUR_RAVE_ENCRYPTION_KEY")
            .setTxRef(UUID.randomUUID().toString())
            .acceptAccountPayments(true)
            .acceptCardPayments(true)
            .acceptUssdPayments(true)
            .allowSaveCardFeature(false)
            .onStagingEnv(false)
            .shouldDisplayFee(true)
            .showStagingLabel(false)
            .initialize()
        // The payment screen is charged the entered amount plus 65. For example, "500" becomes
        // 565.0, while onActivityResult later records only 500. The dialog closes once the screen
        // is started, and its result arrives in onActivityResult because the manager was given
        // this fragment.
        viewDialog.dismiss()
    }

    //show deposit error
    fun saveDepositError(t: Throwable){
        Log.i("SAVE DEPOSIT ERROR", "${t.message}")
        // Error path: the dialog closes and an error is shown through the activity. The ?. skips
        // this step if the fragment is no longer attached.
        viewDialog.dismiss()
        activity?.error("Error!!", "Something went wrong")
    }


    //get balance of user
    private fun showBalance(){

        // Runs on first display and again from saveDepositMade after a deposit is stored.
        disposable = RetrofitBuilder.apiService.getBalance(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balanceResult(it) }, { balanceError(it) })

        compositeDisposable.add(disposable)
    }


    //show formatted balance
    private fun balanceResult(balanceResult: Balance){
        // The pattern "#,###" groups thousands and shows no decimals. For example, 1234567 is
        // displayed as "₦1,234,567".
        val formatter = DecimalFormat("#,###")
        requireView().findViewById<TextView>(R.id.balance).text = "₦${formatter.format(balanceResult.amount)}"
    }

    //error
    private fun balanceError(t: Throwable){
        // Failures are only logged, so the balance view keeps whatever text the layout gave it.
        Log.i("SHOW BALANCE ERROR", "${t.message}")
    }


    /**
     * Sets up the history list with a vertical linear layout, an initially empty adapter and row
     * dividers.
     */
    private fun setupUI(){

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = HistoryAdapter(ArrayList())
        // The divider orientation is read from the layout manager, so this must come after the
        // layoutManager assignment above.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.recyclerView).context,
                (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).orientation))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }


    //show history
    private fun showHistory(){

        disposable = RetrofitBuilder.apiService.getHistory(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleResults(it) }, { handleError(it) })

        compositeDisposable.add(disposable)
    }


    /**
     * A non-empty list replaces the shimmer placeholder with the list. An empty list hides both
     * and shows the empty-state view instead.
     */
    private fun handleResults(history: List<History>) {

        if (history.isNotEmpty()) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmerAnimation()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            // Rows are appended to the adapter's existing data, and then the whole list is
            // redrawn.
            adapter.addData(history)
            adapter.notifyDataSetChanged()
            Log.i("HISTORY MESSAGE ", "$history")
        } else {
            // The animation is not stopped here; the view is only hidden, and onPause stops it
            // later.
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.emptyState).visibility = View.VISIBLE

        }
    }

    //error while getting history
    private fun handleError(t: Throwable) {
        // On error only the placeholder is hidden. Neither the list nor the empty state is shown,
        // so that area stays blank apart from the toast.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility = View.GONE
        Log.i("SHOW HISTORY ERROR", "${t.message}")
        Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_LONG).show()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 4199 is the request code of the payment screen
        if (requestCode == 4199 && data != null) {
            // Rave's raw response text, used only for logging.
            val message = data.getStringExtra("response")
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                Log.i("SUCCESS", "" + message)

                // The saved amount comes from amount.toInt(), the entered value without the 65
                // added. It relies on the amount field still holding the text from the dialog.
                val deposit = Deposit(id, amount.toInt(), "DEPOSIT", "Deposit from bank ")

                disposable = RetrofitBuilder.apiService.savePayment(deposit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ saveDepositMade(it) }, { showDepositMadeError(it) })

                compositeDisposable.add(disposable)

            } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                Log.i("ERROR", "" + message)
                activity?.error("Oops!!!", "Transaction not successful")

            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                Log.i("CANCELLED", "" + message)
            }

        } else {
            // Any other request code, or a null intent, is passed to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    //save deposit made
    private fun saveDepositMade(deposit: Deposit){
        Log.i("SAVE DEPOSIT", "${deposit.amount}")
        // Reloads only the balance; the history list is not requested again.
        showBalance()
    }

    //error
    private fun showDepositMadeError(t: Throwable){
        Log.i("SAVE DEPOSIT ERROR", "${t.message}")
        activity?.error("Error!!", "Something went wrong")
    }


    override fun onResume() {
        super.onResume()
        // Started on every resume and stopped in onPause. handleResults also stops it once rows
        // arrive.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmerAnimation()
    }

    override fun onPause() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmerAnimation()
        super.onPause()
    }

    // Requests run on while the screen is away (e.g. during the payment) and end with its view
    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes every tracked subscription, so no callback touches requireView() after
        // the view is gone.
        compositeDisposable.clear()
    }

}
