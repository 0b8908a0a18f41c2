/*
 * Parses a number once with libphonenumber when it is built and keeps the result; validity and
 * both formats are read from that parse.
 */
package ke.me.njesh.ericore.lib.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * A phone number read for a region (an ISO code such as "KE"); a number with a leading plus needs
 * no region. The formats throw IllegalArgumentException for a text that is no phone number.
 */
public class PhoneNumberInfo {
    /**
     * Shared with PhoneNumberWrapper, which uses it to turn a dial code into a region.
     */
    protected static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();

    private final String number;
    private final Phonenumber.PhoneNumber parsed;

    public PhoneNumberInfo(String number, String region) {
        this.number = number;
        Phonenumber.PhoneNumber result;
        try {
            result = UTIL.parse(number, region);
        } catch (NumberParseException e) {
            // A parse failure is kept as null rather than thrown, so building never fails. isValid
            // then reports false and the formats throw.
            result = null;
        }
        parsed = result;
    }

    public boolean isValid() {
        // A number can parse yet not be valid, for example when it is too short for its region's
        // numbering plan, so both checks are needed.
        return parsed != null && UTIL.isValidNumber(parsed);
    }

    /**
     * "0712345678" in "KE" gives "+254 712 345678".
     */
    public String getInternationalNumberFormat() {
        return format(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * "+254712345678" gives "0712 345678".
     */
    public String getNationalNumberFormat() {
        return format(PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    private String format(PhoneNumberUtil.PhoneNumberFormat format) {
        if (parsed == null) {
            throw new IllegalArgumentException("Not a phone number: " + number);
        }
        return UTIL.format(parsed, format);
    }
}
