/*
 * Builds one pager page for each catalogue sub-category, in list order: the tab title is the
 * sub-category's name and the page is a CatalogueFragment created from its id. The list reference
 * is stored as given, and getCount reads its size on every call.
 */
package app.ordering.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.obsalia.mbogavanlib.model.order.subcatagories.CatalogueSubCategory;

import com.evlaria.en.customer.fragment.ordering.CatalogueFragment;

import java.util.List;

public final class SubCategoryPagerAdapter extends FragmentPagerAdapter {

  private List<? extends CatalogueSubCategory> subCategories;

  public SubCategoryPagerAdapter(final FragmentManager fm, final List<? extends CatalogueSubCategory> subCategoryList) {
    super(fm);
    subCategories = subCategoryList;
  }

  @Override public int getCount() {
    return subCategories.size();
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    String subCategoryName = subCategories.get(position).getSubCategoryName();
    return subCategoryName;
  }

  @Override public Fragment getItem(final int position) {
    // FragmentPagerAdapter calls this only when no fragment exists yet for the position, and keeps
    // that fragment afterward.
    Integer subCategoryId = subCategories.get(position).getSubCategoryId();
    return CatalogueFragment.Companion.newInstance(subCategoryId);
  }
}
