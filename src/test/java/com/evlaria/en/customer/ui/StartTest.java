/*
 * Robolectric tests that start MainActivity under the AppDriver rule and check four things: the
 * catalogue's tabs and first products, the bottom navigation's switch between fragments, that
 * subcategory replies arriving after the activity is destroyed do no harm, and the message for an
 * unknown customer. Each test builds its own activity. The screens fill in after replies arrive,
 * so every check goes through AppDriver.waitFor with a condition instead of reading the views
 * straight away.
 */
package com.evlaria.en.customer.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.fragment.account.AccountsPagerFragment;
import com.evlaria.en.customer.fragment.ordering.CataloguePagerFragment;
import com.evlaria.en.customer.fragment.ordering.OrdersListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void theAppStartsOnTheCatalogueWithTheServersSubcategoriesAsTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.content).findViewById(R.id.tab_layout);
        // The tabs are the server's subcategories, so the count stays 0 until that reply has been
        // handled.
        AppDriver.waitFor("the tabs", () -> tabs.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf gives "null" for a tab with no text instead of throwing, so a missing
            // title fails as a list mismatch.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("Vegetables", "Fruits", "Cereals"), titles);

        ViewPager pager = activity.findViewById(R.id.content).findViewById(R.id.view_pager);
        // The RecyclerView is looked up again on each check because the pager's first page may not
        // be built yet; 3 is the number of products expected on the first tab.
        AppDriver.waitFor("the products", () -> {
            RecyclerView grid = pager.findViewById(R.id.recycler_view);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3;
        });
        List<String> texts = AppDriver.texts(pager.findViewById(R.id.recycler_view));
        // There are four texts per product (name, price, unit, ADD), so the first 8 cover only the
        // first two products.
        assertEquals(List.of("Sukuma wiki", "KSh 30.00", "Bunch", "ADD", "Tomatoes", "KSh 120.00", "Kg", "ADD"), texts.subList(0, 8));
    }

    @Test
    public void theBottomNavigationSwitchesBetweenHomeOrdersAndAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_dashboard);
        // Each switch is awaited before the next one, and the last one returns to the catalogue,
        // so going back to the start screen is checked too.
        AppDriver.waitFor("the orders", () -> AppDriver.shown(activity) instanceof OrdersListFragment);
        navigation.setSelectedItemId(R.id.navigation_account);
        AppDriver.waitFor("the account", () -> AppDriver.shown(activity) instanceof AccountsPagerFragment);
        navigation.setSelectedItemId(R.id.navigation_home);
        AppDriver.waitFor("the catalogue", () -> AppDriver.shown(activity) instanceof CataloguePagerFragment);
    }

    @Test
    public void aSubcategoryReplyArrivingAfterTheAppIsClosedIsIgnored() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Kept before the activity is destroyed, so its callbacks can be called by hand
        // afterwards.
        CataloguePagerFragment catalogue = (CataloguePagerFragment) AppDriver.shown(controller.get());
        String subCategories = app.post(AppDriver.MAIN + "/product/subcategories/shopid/v2", "{\"countryCode\":\"254\",\"userAginID\":\"\"}", "");
        controller.pause().stop().destroy();

        // Both a success and a failure for the subcategory request are delivered after destroy;
        // the test passes as long as neither throws.
        catalogue.onSuccess("initiator_get_catalogue_subcategory_list", subCategories, 200);
        catalogue.onFailure("initiator_get_catalogue_subcategory_list", 100, "No connection");

        // The condition is always true, so this wait checks nothing on its own.
        AppDriver.waitFor("the late replies", () -> true);
    }

    @Test
    public void aCustomerTheServerDoesNotKnowIsToldSo() {
        // Stored before the activity is built, so its first requests carry an id the server has no
        // customer for.
        SharedMethods.storePref("pref_agin_ID", "CUS-9999", RuntimeEnvironment.getApplication());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppDriver.waitFor("the explanation", () -> {
            TextView shown = activity.findViewById(R.id.list_missing_explanation);
            return shown != null && shown.getVisibility() == View.VISIBLE
                    && shown.getText().toString().equals("You're not a wholesale customer yet");
        });
    }
}
