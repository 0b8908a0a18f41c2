/*
 * Stand-in for CurrencyEditText (me.abhinay.input), which no registry serves: an amount field
 * that shows what is typed as "<currency> 1,234" and gives back the whole amount typed.
 */
package me.abhinay.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Groups digits only with commas, and has no setSeparator or getCleanDoubleValue as the library
 * does.
 */
public class CurrencyEditText extends AppCompatEditText {
    private String currency = "";
    private boolean delimiter;
    private boolean spacing;
    private boolean decimals = true;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(amountDigits(s.toString()));
                if (!formatted.equals(s.toString())) {
                    removeTextChangedListener(this);
                    setText(formatted);
                    setSelection(formatted.length());
                    addTextChangedListener(this);
                }
            }
        });
    }

    public void setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
    }

    public void setDelimiter(boolean delimiter) {
        this.delimiter = delimiter;
    }

    public void setSpacing(boolean spacing) {
        this.spacing = spacing;
    }

    public void setDecimals(boolean decimals) {
        this.decimals = decimals;
    }

    public int getCleanIntValue() {
        String digits = amountDigits(String.valueOf(getText()));
        int point = digits.indexOf('.');
        String whole = point < 0 ? digits : digits.substring(0, point);
        return whole.isEmpty() ? 0 : Integer.parseInt(whole);
    }

    private String amountDigits(String text) {
        return text.substring(text.startsWith(currency) ? currency.length() : 0)
                .replaceAll(decimals ? "[^0-9.]" : "[^0-9]", "");
    }

    private String format(String amount) {
        if (amount.isEmpty()) {
            return "";
        }
        int point = amount.indexOf('.');
        String whole = point < 0 ? amount : amount.substring(0, point);
        StringBuilder grouped = new StringBuilder(whole);
        for (int i = whole.length() - 3; delimiter && i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        return currency + (spacing && !currency.isEmpty() ? " " : "") + grouped + (point < 0 ? "" : amount.substring(point));
    }
}
