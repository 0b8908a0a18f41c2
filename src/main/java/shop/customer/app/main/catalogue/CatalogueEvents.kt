/*
 * Relays cart changes from a ProductGridAdapter to the subscriber's onCartItemAdded.
 */
package shop.customer.app.main.catalogue

import app.ordering.ui.ProductGridAdapter
import java.math.BigDecimal

/**
 * Hands the catalogue's cart changes (ProductGridAdapter's cart listener) to one subscriber.
 */
class CatalogueEvents {

    fun subscribe(listener: Listener) {
        // Values pass by position. The adapter's count, name, position, currency and price arrive
        // as productId, productName, quantity, measurement and price.
        ProductGridAdapter().setCartChangeListener { count, name, position, currency, price ->
            listener.onCartItemAdded(count, name, position, currency, price)
        }
    }

    interface Listener {
        fun onCartItemAdded(productId: Int, productName: String?, quantity: Int, measurement: String?, price: BigDecimal)
        fun onCartCleared()
    }
}
