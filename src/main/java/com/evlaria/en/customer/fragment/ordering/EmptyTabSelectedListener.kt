/*
 * Tab-selection listener whose three callbacks do nothing; CataloguePagerFragment attaches it
 * after linking the tabs to the pager.
 */
package com.evlaria.en.customer.fragment.ordering

import com.google.android.material.tabs.TabLayout

/**
 * empty listener
 */

class EmptyTabSelectedListener internal constructor() : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
    override fun onTabSelected(tab: TabLayout.Tab) = Unit
}
