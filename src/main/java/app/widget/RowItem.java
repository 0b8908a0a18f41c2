/*
 * Builds one cached, name-sorted list of countries from the regions libphonenumber supports and
 * looks countries up in it by device locale or by English name. Each item fixes its code, dial
 * code and English name when it is constructed; only its title changes, through bind.
 */
package app.widget;

import android.content.Context;

import com.evlaria.en.customer.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country as the country picker lists it: its ISO code, its dial code and its name, from the
 * regions libphonenumber knows. All countries show one placeholder flag.
 */
public class RowItem {
    /**
     * Built on the first getCountries call and then shared, items included, by every caller.
     */
    private static List<RowItem> countries;

    private final String code;
    private final String dialCode;
    private final String name;
    private String title;

    private RowItem(String code) {
        this.code = code;
        // For region "US" libphonenumber gives 1, so the dial code is "+1".
        this.dialCode = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
        // Always English, whatever the device language; the sort and getCountryByName both rely on
        // it.
        this.name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
        this.title = name;
    }

    /** Every country, sorted by name. */
    public static synchronized List<RowItem> getCountries() {
        // The method is synchronized, so concurrent first calls still build the list only once.
        if (countries == null) {
            List<RowItem> list = new ArrayList<>();
            for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
                list.add(new RowItem(region));
            }
            Collections.sort(list, Comparator.comparing(RowItem::getName));
            // Callers get a read-only view, so none of them can reorder or change the shared list.
            countries = Collections.unmodifiableList(list);
        }
        return countries;
    }

    /** The country of the device's locale, or null when it has none. */
    public static RowItem getCountryByLocale(Context context) {
        // A locale without a country gives an empty code, which matches no region, so the result
        // is null.
        String code = context.getResources().getConfiguration().locale.getCountry();
        for (RowItem country : getCountries()) {
            if (country.code.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    /** The country of this English name, or null. */
    public static RowItem getCountryByName(String name) {
        for (RowItem country : getCountries()) {
            if (country.name.equalsIgnoreCase(name)) {
                return country;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getName() {
        return name;
    }

    public int getFlagResId() {
        return R.drawable.flag_placeholder;
    }

    /** The row's text: the name in the device's language, and the dial code. */
    public String getTitle() {
        return title + " (" + dialCode + ")";
    }

    /** Takes the country's name in the language of the screen that shows the row. */
    public void bind(Context context) {
        // The item is shared through the cached list, so this changes the title for every holder
        // until the next bind.
        title = new Locale("", code).getDisplayCountry(context.getResources().getConfiguration().locale);
    }

    public int getIconRes() {
        return getFlagResId();
    }
}
