/*
 * Lets the user pick a quiz category, then moves on to the mode screen. Four views, two cards and
 * two play icons, each post the chosen value under the KeyCategory result key in a category entry.
 * gotoMode then wipes the stored quiz preferences and navigates. The result is set before
 * navigating, so a screen listening for KeyCategory can read it once it is active.
 */
package com.bravaro.speed.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.bravaro.speed.R

class CategoryFragment : Fragment() {

    private val footballCategory = "FOOTBALL"
    private val entertainmentCategory = "ENTERTAINMENT"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    /**
     * Listeners are attached here because the view already exists by now; requireView throws if no
     * view has been created yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each card and its play icon post the same result, so a tap on either one picks that
        // category.
        requireView().findViewById<CardView>(R.id.football).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setFragmentResult("KeyCategory", bundleOf("category" to footballCategory))
                gotoMode()
            }
        })

        requireView().findViewById<ImageView>(R.id.playFootball).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setFragmentResult("KeyCategory", bundleOf("category" to footballCategory))
                gotoMode()
            }
        })

        requireView().findViewById<CardView>(R.id.entertainment).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                 setFragmentResult("KeyCategory", bundleOf("category" to entertainmentCategory))
                gotoMode()
            }
        })

        requireView().findViewById<ImageView>(R.id.playEntertainment).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setFragmentResult("KeyCategory", bundleOf("category" to entertainmentCategory))
                gotoMode()
            }
        })
    }
    private fun gotoMode(){
        // Clear quiz Data
        requireContext().getSharedPreferences("quizPreferences", Context.MODE_PRIVATE).edit().clear().apply()
        val action = CategoryFragmentDirections.actionCategoryFragmentToModeFragment()
        findNavController().navigate(action)
    }
}
