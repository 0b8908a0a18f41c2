/*
 * Supplies a two-page account pager: position 0 is an AccountFragment titled "Finance" and
 * position 1 is an AppAccountFragment titled "App".
 */
package app.ordering.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evlaria.en.customer.fragment.account.AccountFragment;
import com.evlaria.en.customer.fragment.account.AppAccountFragment;

public final class AccountsPagerAdapter extends FragmentPagerAdapter {
  public AccountsPagerAdapter(final FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(final int position) {
    switch (position) {
      case 0:
        return new AccountFragment();
      case 1:
        return new AppAccountFragment();
      case 2:
        return new AppAccountFragment();
      default:
        return new AppAccountFragment();
    }
  }

  @Override public int getCount() {
    // The pager asks getItem and getPageTitle only for positions below this count, so only 0 and 1
    // are requested; the other branches give an AppAccountFragment and the title "Accounts".
    return 2;
  }

  @Override public CharSequence getPageTitle(final int position) {
    switch (position) {
      case 0:
        return "Finance";
      case 1:
        return "App";
      default:
        return "Accounts";
    }
  }
}
