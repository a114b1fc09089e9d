/*
 * Shows the FAQ screen and installs its own toolbar as the activity's action bar. The toolbar's
 * navigation control goes to the profile screen through the navigation graph action.
 */
package com.bravaro.speed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bravaro.speed.R

class FaqFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_faq, container, false)
        // Set toolbar as action bar
        val toolbar = view.findViewById<Toolbar>(R.id.faqToolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.show()

        // The listener is set on the toolbar itself, so it runs only when its navigation icon is
        // tapped.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val action = FaqFragmentDirections.actionFaqFragmentToProfileFragment()
                findNavController().navigate(action)
            }
        })

        return view
    }
}
