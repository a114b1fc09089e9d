/*
 * Shows the signed-in user's profile alongside a set of help, social and feedback links, plus a
 * share action in the options menu. onCreateView inflates the binding, installs the toolbar as
 * action bar and creates the subscription container; onActivityCreated then builds the Google
 * sign-in client, fetches the user over Retrofit when Google reports a signed-in account, and
 * wires every click handler. The response fills name, email and a circle-cropped avatar on the
 * main thread, while a failure is logged and shown as a toast. onCreateView must run before
 * onActivityCreated, because the lateinit binding and container are set there.
 */
package com.bravaro.speed.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.LoadRequestBuilder
import coil.transform.CircleCropTransformation
import com.bravaro.speed.R
import com.bravaro.speed.databinding.FragmentProfileBinding
import com.bravaro.speed.model.UserResponse
import com.bravaro.speed.services.RetrofitBuilder
import com.bravaro.speed.ui.AuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileFragment : Fragment() {


    /**
     * Set in onActivityCreated before the logout listener that uses it is attached; only signOut
     * reads it.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Holds only the latest getUser subscription; the copy added to compositeDisposable is the one
     * that gets cleared.
     */
    private lateinit var disposable: Disposable
    /**
     * Created in onCreateView so getUser, called later from onActivityCreated, can add to it.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Reassigned on each onCreateView; the other methods reach the screen's views through it.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        val view = binding.root
        // The toolbar becomes the action bar only when the host is an AppCompatActivity; otherwise
        // the as? casts yield null and both calls are skipped.
        val toolbar = binding.profileToolbar
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

        (activity as? AppCompatActivity)?.supportActionBar?.show()

        // A new container per view, matching the clear in onDestroyView.
        compositeDisposable = CompositeDisposable()

        return view


    }

    // The binding's views below belong to the view returned by onCreateView, so
    // the listeners are attached here, after it exists.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Without a cached Google account no request is made, and the name, email and image keep
        // their layout values.
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            getUser()
        }

        // Each label and its icon share one handler, so tapping either opens the same target.
        binding.howItWorks.setOnClickListener {
            showHowBox()
        }

        binding.howIcon.setOnClickListener {
            showHowBox()
        }

        binding.community.setOnClickListener {
            gotoCommunity()
        }

        binding.communityIcon.setOnClickListener {
            gotoCommunity()
        }

        binding.faq.setOnClickListener {
            gotoFaq()
        }

        binding.faqIcon.setOnClickListener {
            gotoFaq()
        }

        binding.youtube.setOnClickListener {
            gotoYoutube()
        }

        binding.gmail.setOnClickListener {
            gotoGmail()
        }

        binding.instagram.setOnClickListener {
            gotoInstagram()
        }

        // The when matches the logout id, which is the only view given this listener, so each
        // click signs out.
        binding.logout.setOnClickListener {
            when (it.id) {
                R.id.logout -> {
                    signOut()
                }
            }
        }





    }


    private fun signOut() {

        // addOnCompleteListener fires whether sign-out succeeded or failed, so the toast and
        // navigation run in both cases.
        mGoogleSignInClient.signOut().addOnCompleteListener {

            Toast.makeText(requireContext(), "Logout Successful!", Toast.LENGTH_SHORT).show()
            // The auth screen is started and the host activity finished, so Back does not return
            // to the profile.
            val intent = Intent(activity, AuthActivity::class.java)
            startActivity(intent)
            activity?.finish()

        }

    }

    private fun getUser() {
        // The Google id is read from app-private preferences.
        val pref: SharedPreferences =
            requireContext().getSharedPreferences("key", Context.MODE_PRIVATE)
        val googleId: String? = pref.getString("value", "")

        if (googleId != null) {
            // The call runs on the IO scheduler and results arrive on the main thread, where
            // showProfile and showError touch views.
            disposable = RetrofitBuilder.apiService.getUser(googleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProfile, this::showError)
            // The container owns the subscription, so clearing it in onDestroyView drops the
            // callbacks.
            compositeDisposable.add(disposable)

        }
    }

    private fun showProfile(userResponse: UserResponse) {

        binding.name.text = userResponse.user.name.toString()
        binding.email.text = userResponse.user.email.toString()
        val picture = userResponse.user.picture.toString()

        // The loader and the request both use the image view's context; crossfade and a
        // placeholder show while loading, and the circle crop makes the avatar round.
        val loader = Coil.imageLoader(binding.image.context)
        val request = LoadRequestBuilder(binding.image.context)
            .data(picture)
            .target(binding.image)
            .apply {
                crossfade(true)
                placeholder(R.drawable.placeholder)
                transformations(CircleCropTransformation())
            }
            .build()
        loader.execute(request)


    }


    private fun showError(t: Throwable) {

        // t.message can be null, in which case toString logs the text "null".
        Log.i("ERROR MESSAGE", t.message.toString())

        val toast = Toast.makeText(requireContext(), " Please try again ", Toast.LENGTH_LONG)
        // Places the toast at the top of the screen, 40 pixels down.
        toast.setGravity(Gravity.TOP, 0, 40)
        toast.show()
    }

    private fun showHowBox() {

        // Inflated with no parent because the dialog supplies its own container; a fresh dialog is
        // built on every click.
        val howView = LayoutInflater.from(requireContext())
            .inflate(R.layout.how, null)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(howView)
            .create()

        dialog.show()

    }


    private fun gotoCommunity() {
        // ACTION_VIEW with a web URI lets the system pick a browser or app that handles the link.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=community.example&hl=en")
            )
        )
    }

    private fun gotoFaq() {
        // The Safe Args directions class supplies the action that leads to the FAQ destination in
        // the nav graph.
        val action = ProfileFragmentDirections.actionProfileFragmentToFaqFragment()
        findNavController().navigate(action)
    }

    private fun gotoYoutube() {

        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/CHANNEL_ID_PLACEHOLDER")
            )
        )
    }


    private fun gotoGmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps, with the subject
        // prefilled.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", "feedback@mail.example", null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share us your feedback : ")

        startActivity(Intent.createChooser(intent, null))

    }


    private fun gotoInstagram() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/example_account/")
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Called only because onCreate turns on setHasOptionsMenu.
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the system never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share item is handled here; other items go straight to super.
        if (item.itemId == R.id.share) {
            // Sends plain text with a subject and a recommendation message through a chooser
            // titled by share_string.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.share_subject)
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, "Hi, I recommend this multi-player gaming app called Speed, where " +
                        "you can contest against real players and win money \n" +
                        "https://play.google.com/store/apps/details?id=com.example.game"
            )
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.share_string)
                )
            )
        }


        return super.onOptionsItemSelected(item)


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // clear() cancels the pending user request with the view, so showProfile never touches a
        // view that is gone. Unlike dispose(), it leaves the container usable for later add() calls.
        compositeDisposable.clear()
    }


}
