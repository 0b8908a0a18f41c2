/*
 * Stand-in for the Google Places SDK's place search screen: the customer types a place and it is
 * looked up with the platform's Geocoder, inside the location bias first; the first address found
 * is returned as the Place, named by its feature name, else RESULT_ERROR with a Status.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

/**
 * Ends on the first search, with no list of predictions to choose from as the SDK's screen shows.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setHint("Search for a place");
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setSingleLine();
        query.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        Button search = new Button(this);
        search.setId(android.R.id.button1);
        search.setText("Search");
        search.setOnClickListener(v -> search());
        layout.addView(query);
        layout.addView(search);
        setContentView(layout);
    }

    private void search() {
        String text = query.getText().toString().trim();
        double[] bounds = getIntent().getDoubleArrayExtra(Autocomplete.BOUNDS);
        Geocoder geocoder = new Geocoder(this);
        List<Address> found;
        try {
            found = bounds == null ? null : geocoder.getFromLocationName(text, 1, bounds[0], bounds[1], bounds[2], bounds[3]);
            if (found == null || found.isEmpty()) {
                found = geocoder.getFromLocationName(text, 1);
            }
        } catch (IOException | IllegalArgumentException e) {
            found = null;
        }
        if (found == null || found.isEmpty()) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.STATUS, "No place found for \"" + text + "\""));
        } else {
            Address address = found.get(0);
            setResult(RESULT_OK, new Intent()
                    .putExtra(Autocomplete.NAME, address.getFeatureName() != null ? address.getFeatureName() : text)
                    .putExtra(Autocomplete.ADDRESS, address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : text)
                    .putExtra(Autocomplete.LATITUDE, address.getLatitude())
                    .putExtra(Autocomplete.LONGITUDE, address.getLongitude()));
        }
        finish();
    }
}
