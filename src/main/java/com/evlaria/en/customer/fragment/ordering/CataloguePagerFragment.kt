/*
 * Shows product subcategories as swipeable tabs, one page per subcategory, loaded from the server
 * when the view is created. onCreateView binds the tab strip and pager and installs the toolbar,
 * then requestSubCategories sends the country code and stored user ID through OrderApi, with this
 * fragment as the listener. onSuccess parses and filters the reply, then on the main thread builds
 * the pager adapter from subCategories and links the tabs to the pager. The host activity must
 * implement CataloguePagerListener, or attaching fails.
 */
package com.evlaria.en.customer.fragment.ordering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.account.AccountUtilsKt.getCountryCode
import app.account.AccountUtilsKt.logout
import app.account.AccountUtilsKt.showTestingLabel
import app.ordering.ui.SubCategoryPagerAdapter
import co.obsalia.mbogavanlib.model.order.subcatagories.CatalogueSubCategory
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.evlaria.en.customer.R
import com.evlaria.en.customer.ui.LoginActivityHost
import java.util.Timer
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.SharedMethods
import app.api.OrderApi

class CataloguePagerFragment : Fragment(), ApiClient.Listener {

    /**
     * Both are assigned by bindViews during onCreateView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    /**
     * Replaced wholesale in onSuccess, then handed to the pager adapter by setupPager, so the
     * adapter sees only the list present when the pager was set up.
     */
    private var subCategories: ArrayList<CatalogueSubCategory> = ArrayList()
    /**
     * Nothing is scheduled on it in this class; it is cancelled in onDetach.
     */
    private val refreshTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            args.getString(ARG_PARAM1)
            args.getString(ARG_PARAM2)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * The sign-in item toggles on whether an OAuth token preference exists: with a token it logs
     * out, without one it opens the login screen and closes the host activity. The super result is
     * returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sign_in) {
            if (SharedMethods.prefExists("pref-oauth-token", activity)) {
                logout(activity!!)
            } else {
                val loginIntent = Intent(activity, LoginActivityHost::class.java)
                startActivity(loginIntent)
                activity?.finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The host must be an AppCompatActivity, because the cast to it throws otherwise. The
     * subcategory request is sent here on every view creation, and the pager stays unset until
     * onSuccess runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_catalogue_pager_host, container, false)
        bindViews(view)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        toolbar.inflateMenu(R.menu.main)

        showTestingLabel(toolbar)

        requestSubCategories()
        return view
    }

    private fun bindViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
    }

    private fun setupPager(pager: ViewPager) {
        pager.adapter = SubCategoryPagerAdapter(childFragmentManager, subCategories)
    }

    private fun requestSubCategories() {
        val aginId = SharedMethods.getPref("pref_agin_ID", context)

        // Kept as the fallback only when reading the verified number throws, and passed to
        // getCountryCode either way.
        var phone = "254"

        try {
            phone = SharedMethods.getPref("pref_verified_user_mobile_number", context)
        } catch (e: Exception) {
            Log.e("user_verifiedNO", e.toString())
        }

        val payLoad = "{\n" +
                "  \"countryCode\": \"" + getCountryCode(phone) + "\",\n" +
                "  \"userAginID\": \"" + aginId + "\"\n" +
                "}"

        // context!! throws if the fragment is not attached when this runs.
        OrderApi.getCatalogueSubcategoryList(payLoad, this, context!!)
    }

    /**
     * Passing true makes the tabs follow later changes to the adapter's data.
     */
    private fun attachTabsToPager() {
        tabLayout.setupWithViewPager(viewPager, true)
        tabLayout.addOnTabSelectedListener(EmptyTabSelectedListener())
    }


    /**
     * The host is only checked here and never stored.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is CataloguePagerListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        refreshTimer.cancel()
    }

    /**
     * Only code 100 produces a toast, and every other failure is dropped silently. The toast is
     * skipped if the fragment has left its activity by the time the main thread runs it.
     */
    override fun onFailure(initiator: String?, code: Int, message: String?) {
        if (code == 100) {
            SharedMethods.runOnMainThread {
                if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only replies tagged with the subcategory initiator are handled. Parsing happens on the
     * calling thread, and the view work is posted to the main thread.
     */
    override fun onSuccess(initiator: String?, response: String?, code: Int) {
        if (initiator == "initiator_get_catalogue_subcategory_list") {

            val gson = Gson()
            val type = CatalogueSubCategoryListTypeToken().type

            subCategories = gson.fromJson<ArrayList<CatalogueSubCategory>>(response, type)
        // Keeps entries whose category's productCategoryID equals 1. For example, IDs [1, 2, 1]
        // leave two pages. An entry with a null categoryId throws here.
        subCategories = subCategories.filter {
                it.categoryId!!.productCategoryID == 1
            } as ArrayList<CatalogueSubCategory>

            SharedMethods.runOnMainThread {
                // Once the fragment's view is gone there is no pager to set up.
                if (view == null) return@runOnMainThread
                tabLayout.visibility = View.VISIBLE
                val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar)
                progressBar?.visibility = View.GONE
                setupPager(viewPager)
                // Tabs are linked only after the tab strip has been laid out. If it has not been,
                // a one-shot layout listener does the linking on the next layout pass.
                if (ViewCompat.isLaidOut(tabLayout)) {
                    attachTabsToPager()
                } else {
                    tabLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int,
                            bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            attachTabsToPager()
                            // Removing itself makes the linking happen once and not on every later
                            // layout change.
                            tabLayout.removeOnLayoutChangeListener(this)
                        }
                    })
                }
            }
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface CataloguePagerListener

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
