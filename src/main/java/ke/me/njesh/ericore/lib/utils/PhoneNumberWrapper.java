/*
 * Turns a dial code into a region before the parent parses, and adds two aliases for the
 * international format.
 */
package ke.me.njesh.ericore.lib.utils;

/**
 * PhoneNumberInfo under the names the sign-up, reset and profile screens use. The second argument
 * may be a region ("KE") or a dial code ("+254").
 */
public class PhoneNumberWrapper extends PhoneNumberInfo {

    public PhoneNumberWrapper(String number, String regionOrDialCode) {
        super(number, regionOf(regionOrDialCode));
    }

    /**
     * For a number in international form, such as "+254712345678".
     */
    public PhoneNumberWrapper(String number) {
        // With a null region only a number starting with "+" parses; any other is invalid.
        super(number, null);
    }

    private static String regionOf(String regionOrDialCode) {
        // "+254" keeps the digits "254", whose region is "KE". A code with no digits, such as
        // "KE", passes through unchanged.
        String digits = regionOrDialCode.replaceAll("\\D", "");
        return digits.isEmpty() ? regionOrDialCode : UTIL.getRegionCodeForCountryCode(Integer.parseInt(digits));
    }

    public String getInternationalFormat() {
        return getInternationalNumberFormat();
    }

    public String getInternational() {
        return getInternationalNumberFormat();
    }
}
