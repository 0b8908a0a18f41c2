/*
 * Shows a titled list dialog of the countries from RowItem.getCountries and reports a tapped row's
 * name, code, dial code and flag to a listener. newInstance puts the title into the fragment
 * arguments, setCountryPickerListener must be called before taps can be reported, and
 * onCreateDialog builds the list and wires the tap.
 */
package app.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * A dialog listing every country (through RowAdapter); a tap tells the listener.
 */
public class CountryPickerDialog extends DialogFragment {
    private static final String TITLE = "title";
    /**
     * Kept only in this instance's memory; while it is null, taps are ignored.
     */
    private CountryPickerListener listener;

    public static CountryPickerDialog newInstance(String title) {
        CountryPickerDialog dialog = new CountryPickerDialog();
        Bundle arguments = new Bundle();
        // Stored in the arguments rather than in a field, since onCreateDialog reads it back
        // through requireArguments.
        arguments.putString(TITLE, title);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setCountryPickerListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<RowItem> countries = RowItem.getCountries();
        ListView list = new ListView(requireContext());
        list.setAdapter(new RowAdapter(requireContext(), countries));
        list.setOnItemClickListener((parent, view, position, id) -> {
            RowItem country = countries.get(position);
            if (listener != null) {
                listener.onCountrySelected(country.getName(), country.getCode(), country.getDialCode(), country.getFlagResId());
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(TITLE))
                .setView(list)
                .create();
    }
}
