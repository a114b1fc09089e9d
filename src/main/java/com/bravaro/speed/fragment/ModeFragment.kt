/*
 * Hosts the Live and Demo tabs in a ViewPager under a toolbar whose navigation icon returns to the
 * category screen. While the view exists it listens on the parent fragment manager for contest and
 * category results and stores each in shared preferences, the category going into keyQuiz beside
 * the stake LiveFragment saves there. The pager is built in onActivityCreated, once the view is
 * inflated, and the TabLayout takes its tab titles from the adapter.
 */
package com.bravaro.speed.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.bravaro.speed.R
import com.google.android.material.tabs.TabLayout

/**
 * retainInstance, onActivityCreated and this FragmentPagerAdapter constructor are deprecated,
 * hence the suppression.
 */
@Suppress("DEPRECATION")
class ModeFragment : Fragment() {

    private lateinit var category: String
    private lateinit var contest: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this fragment instance across configuration changes, so the contest and category
        // fields outlive a rotation.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_mode, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.modeToolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

        (activity as? AppCompatActivity)?.supportActionBar?.show()
        toolbar.setNavigationOnClickListener {
            val action = ModeFragmentDirections.actionModeFragmentToCategoryFragment()
            findNavController().navigate(action)
        }

        // Registered with this fragment as lifecycle owner, so a result is handed over only while
        // it is at least started; the !! throws if the sender leaves out the contest key.
        parentFragmentManager
            .setFragmentResultListener("KeyContest", this) { _, bundle ->

                contest = bundle.getString("contest")!!
                Log.i("CONTEST TAG", contest)

                requireActivity().getSharedPreferences("Contest", Context.MODE_PRIVATE)
                    .edit {
                        putString("contestValue", contest)
                    }

            }

        parentFragmentManager
            .setFragmentResultListener("KeyCategory", this) { _, bundle ->

                category = bundle.getString("category")!!
                Log.i("CATEGORY TAG", category)

                requireActivity().getSharedPreferences("keyQuiz", Context.MODE_PRIVATE)
                    .edit {
                        putString("categoryValue", category)
                    }

            }


        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

         val viewpager = requireView().findViewById<ViewPager>(R.id.viewpager)
        // Each call gives the pager a new adapter holding new LiveFragment and DemoFragment
        // instances.
        setupViewPager(viewpager)

        val tabs = requireView().findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(requireView().findViewById(R.id.viewpager))

    }

    private fun setupViewPager(viewpager: ViewPager) {
        val adapter = Adapter(childFragmentManager)
        adapter.addFragment(LiveFragment(), "Live")
        adapter.addFragment(DemoFragment(), "Demo")

         viewpager.adapter = adapter
    }

    /**
     * Two parallel lists that addFragment keeps index-aligned: position 0 is Live and 1 is Demo,
     * in the order setupViewPager adds them. A null manager makes the constructor's !! throw.
     */
    class Adapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)

        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]


        }
    }


}
