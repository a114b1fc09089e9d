/*
 * Offers a demo entry point. Tapping the button stores DEMO under modeValue in the keyMode
 * preferences, then opens FindActivity and finishes the host activity, so Back does not return to
 * this screen.
 */
package com.bravaro.speed.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.bravaro.speed.R
import com.bravaro.speed.ui.FindActivity

class DemoFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_demo, container, false)

        view.findViewById<Button>(R.id.demoButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val sharedPref = requireActivity().getSharedPreferences("keyMode", Context.MODE_PRIVATE)
                with(sharedPref.edit()){
                    putString("modeValue", "DEMO")
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background, so a read made right after this sees DEMO.
                    apply()
                }

                val intent = Intent(requireActivity(), FindActivity::class.java)
                startActivity(intent)
                activity?.finish()

            }
        })
        return view
    }


}
