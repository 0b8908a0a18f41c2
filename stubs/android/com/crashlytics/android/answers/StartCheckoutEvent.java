/* Stand-in for Crashlytics Answers' StartCheckoutEvent; see Answers. */
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public final class StartCheckoutEvent {
    private Currency currency;
    private int itemCount;
    private BigDecimal totalPrice;

    public StartCheckoutEvent putCurrency(Currency currency) {
        this.currency = currency;
        return this;
    }

    public StartCheckoutEvent putItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public StartCheckoutEvent putTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    @Override
    public String toString() {
        return itemCount + " items, " + currency + " " + totalPrice;
    }
}
