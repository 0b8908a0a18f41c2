/*
 * Checks that the address adapter binds building and street into each row, and that tapping a row
 * reports its position to the listener.
 */
package app.ordering.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.UserCredentials;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressAdapterTest {

    @Test
    public void rowsShowBuildingAndStreetAndATapReportsTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Constructor order is street, building, then a JSON location. The second row should show
        // building "Bruce House" and address "Kenyatta Avenue".
        list.setAdapter(new DeliveryAddressAdapter(activity, Arrays.asList(
                new UserCredentials("Moi Avenue", "Hazina Towers", "{\"deliveryLocationID\":1}"),
                new UserCredentials("Kenyatta Avenue", "Bruce House", "{\"deliveryLocationID\":2}"))));
        activity.setContentView(list);
        // Measured and laid out by hand at 480 by 800, so the list creates its row views without
        // waiting for a frame and getChildAt(1) is the second row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> actions = new ArrayList<>();
        // The listener is set on a second adapter built with no arguments, yet the test expects
        // the tap on the list's row to reach it.
        new DeliveryAddressAdapter().setListener((position, item) -> actions.add(position + " " + item));

        View second = list.getChildAt(1);
        assertEquals("Bruce House", ((TextView) second.findViewById(R.id.building_name)).getText().toString());
        assertEquals("Kenyatta Avenue", ((TextView) second.findViewById(R.id.full_address_text)).getText().toString());
        second.performClick();

        // One report is expected: position 1, with the item given as fullAddressText.
        assertEquals(Arrays.asList("1 fullAddressText"), actions);
    }
}
