/*
 * Hosts a tabbed pager of account pages under the fragment's own toolbar. onCreateView inflates
 * the layout, binds the tab strip and pager, and installs the toolbar as the activity's action
 * bar. onActivityCreated then sets the adapter and links the tabs to the pager. The link is made
 * at once if the tab strip is already laid out, or otherwise from a listener that fires once on
 * its first layout. Attaching fails unless the host context implements
 * OnFragmentInteractionListener.
 */
package com.evlaria.en.customer.fragment.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.account.AccountUtilsKt.showTestingLabel
import app.ordering.ui.AccountsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.evlaria.en.customer.R

/**
 * Both lateinit views are assigned in bindViews from onCreateView, so reading them earlier throws.
 */
class AccountsPagerFragment : Fragment() {

    interface OnFragmentInteractionListener

    /**
     * The TabLayout used in this fragment
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    private fun bindViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
    }

    private fun setupPagerAdapter(pager: ViewPager) {
        // The child fragment manager nests the page fragments inside this fragment rather than the
        // activity.
        pager.adapter = AccountsPagerAdapter(childFragmentManager)
    }

    private fun setUpTabs() {
        // With autoRefresh set to true, the tabs are rebuilt from the adapter's titles, so the
        // adapter must already be set, as onActivityCreated ensures.
        tabLayout.setupWithViewPager(viewPager, true)
        tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set up the ViewPager with the sections adapter.
        setupPagerAdapter(viewPager)

        // Linking waits for the tab strip's first layout when it has not been measured yet.
        if (ViewCompat.isLaidOut(tabLayout)) {
            // Now we attach the tabs
            setUpTabs()
        } else {
            tabLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    setUpTabs()
                    // Removing the listener makes setUpTabs run once; otherwise each later layout
                    // change would add another TabSelectedListener.
                    tabLayout.removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the marker interface; any other context makes attaching throw.
        if (context is OnFragmentInteractionListener) {
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val mParam1 = arguments!!.getString(ARG_PARAM1)
            val mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val mainView = inflater.inflate(R.layout.fragment_accounts_pager_host, container, false)
        bindViews(mainView)

        // Actionbar/toolbar
        val toolbar = mainView.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        showTestingLabel(toolbar)

        return mainView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * All callbacks have empty bodies, so choosing a tab only switches pages through the
     * setupWithViewPager link.
     */
    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

}
