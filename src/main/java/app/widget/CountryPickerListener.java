/*
 * Receives the four values of the row tapped in CountryPickerDialog.
 */
package app.widget;

/**
 * Told which country was picked in a CountryPickerDialog.
 */
public interface CountryPickerListener {
    void onCountrySelected(String name, String code, String dialCode, int flagDrawableResID);
}
