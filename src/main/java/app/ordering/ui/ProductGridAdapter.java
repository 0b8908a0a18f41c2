/*
 * Shows catalogue products as grid cards and keeps a cart saved as JSON in the preference
 * pref_produce_data_points_v3. That preference holds a Cart total (amount, quantity, currency) and
 * an Item with a JSON list of catalogue entries plus a count list matched to it by index. Binding
 * a card reads that cart to restore its count label and button visibility, and for an out-of-stock
 * product replays remove clicks to take its saved units back out. Add and remove clicks go through
 * updateCartQuantity, which adjusts the total and hands the per-product count to updateCartPoints
 * before writing the whole cart back. After each such click the static listeners are told.
 */
package app.ordering.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.obsalia.mbogavanlib.model.DataPoints.Cart;
import co.obsalia.mbogavanlib.model.DataPoints.Item;
import co.obsalia.mbogavanlib.model.DataPoints.ProduceDataPoints;
import co.obsalia.mbogavanlib.model.order.CatalogueResponse;
import co.obsalia.mbogavanlib.model.order.UnitPriceTypesObjectList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaria.en.customer.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.shts.android.library.TriangleLabelView;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder> {
    /**
     * Units that one add puts in the cart for a product not yet listed, and also the stock
     * threshold: a stock below it marks the product out of stock.
     */
    private int initialQuantity = 1;
    private List<OrderSummary> products;
    private Context context;
    /**
     * Static, so a listener set through any instance replaces it for every ProductGridAdapter, and
     * it stays set until replaced.
     */
    private static CartChangeListener cartChangeListener,secondaryCartChangeListener;
    /**
     * Written by every row's spinner, so it holds the unit type last picked on any card, or -1
     * when a spinner reports nothing selected.
     */
    private int selectedUnitTypeId;

    /**
     * Leaves context and products unset, though the other members read both.
     */
    public ProductGridAdapter() {

    }

    public ProductGridAdapter(Context context, List<OrderSummary> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Holds one card's views, and its click handler runs the cart add and remove steps for the
     * product at the holder's current adapter position.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title, addToCartButton, priceView, itemCountView;
        ImageView thumbnail, removeButton;
        GradientDrawable strokeBackground;
        Spinner unitTypeSpinner;
        TriangleLabelView outOfStockLabel;

        ProductViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            addToCartButton = view.findViewById(R.id.add_to_cart);
            thumbnail = view.findViewById(R.id.thumbnail_product);
            priceView = view.findViewById(R.id.currency_price);
            itemCountView = view.findViewById(R.id.item_count);
            outOfStockLabel = view.findViewById(R.id.outOfStockLabel);
            // The count label's background must be a GradientDrawable for this cast to succeed;
            // onBindViewHolder later tints its stroke.
            strokeBackground = (GradientDrawable) itemCountView.getBackground();
            removeButton = view.findViewById(R.id.remove_item);
            unitTypeSpinner = view.findViewById(R.id.spinner_unittype);

            // The card and the thumbnail share this handler but match no case in the switch, so
            // tapping them changes nothing.
            view.setOnClickListener(this);

            thumbnail.setOnClickListener(this);
            addToCartButton.setOnClickListener(this);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            OrderSummary order = products.get(getAdapterPosition());
            String productJson = order.getProductJson();

            // The product's stock, which is also the denominator of the count label, so 3/5 means
            // 3 in the cart out of 5 available.
            int stockCount = order.getCount();

            int counter = stockCount;
            int existingCount;

            String json;

            Gson gson = new Gson();

            switch (view.getId()) {
                case R.id.remove_item:

                    // This block only adjusts visibility; the count itself changes in
                    // updateCartQuantity below. A saved count of 1 is the last unit, so the label
                    // and remove button hide as it drops to zero.
                    if (SharedMethods.prefExists("pref_produce_data_points_v3", context)) {

                        json = SharedMethods.getPref("pref_produce_data_points_v3", context);
                        ProduceDataPoints produceDataPoints = gson.fromJson(json, ProduceDataPoints.class);
                        String catalogueJson = produceDataPoints.getItem().getCompleteCatalogueResponseJson();
                        Type typeResponse = new TypeToken<List<CatalogueResponse>>() {
                        }.getType();
                        List<CatalogueResponse> catalogueResponse = gson.fromJson(catalogueJson, typeResponse);
                        CatalogueResponse currentResponse = gson.fromJson(productJson, CatalogueResponse.class);
                        String currentUUID = currentResponse.getUUID();

                        for (CatalogueResponse data : catalogueResponse) {
                            String dataUUID = data.getUUID();
                            int index = catalogueResponse.indexOf(data);
                            if (currentUUID.equals(dataUUID)) {
                                existingCount = produceDataPoints.getItem().getCount().get(index);

                                if (existingCount == 1) {
                                    removeButton.setVisibility(View.INVISIBLE);
                                    itemCountView.setVisibility(View.INVISIBLE);
                                }else{
                                    itemCountView.setVisibility(View.VISIBLE);
                                    removeButton.setVisibility(View.VISIBLE);
                                }
                                // One unit fewer is below the stock again.
                                addToCartButton.setVisibility(View.VISIBLE);


                                break;
                            }
                        }
                    }

                    // Runs after the visibility step so the label text is rewritten with the
                    // decremented count. With no saved cart, a remove changes nothing here.
                    updateCartQuantity(false, itemCountView, removeButton, counter, products.size(), getAdapterPosition(), productJson, order.getCurrency(), order.getPrice());

                    // The primary listener is only told while a saved cart exists, the secondary
                    // one on every click. Both receive the product list size, not a cart count.
                    if (cartChangeListener != null && SharedMethods.prefExists("pref_produce_data_points_v3", context))
                        cartChangeListener.onCartChanged(products.size(), order.getName(), getAdapterPosition(), order.getCurrency(), order.getPrice());
                    if (secondaryCartChangeListener != null)
                        secondaryCartChangeListener.onCartChanged(products.size(), order.getName(), getAdapterPosition(), order.getCurrency(), order.getPrice());

                    break;

                case R.id.add_to_cart:

                    // A product not yet in the saved cart gets initialQuantity from this click,
                    // which is the last unit when that is the stock.
                    if (counter == initialQuantity) {
                        addToCartButton.setVisibility(View.INVISIBLE);
                    }
                    if (SharedMethods.prefExists("pref_produce_data_points_v3", context)) {
                        json = SharedMethods.getPref("pref_produce_data_points_v3", context);
                        ProduceDataPoints produceDataPoints = gson.fromJson(json, ProduceDataPoints.class);
                        String catalogueJson = produceDataPoints.getItem().getCompleteCatalogueResponseJson();
                        Type typeResponse = new TypeToken<List<CatalogueResponse>>() {
                        }.getType();
                        List<CatalogueResponse> catalogueResponse = gson.fromJson(catalogueJson, typeResponse);
                        CatalogueResponse currentResponse = gson.fromJson(productJson, CatalogueResponse.class);
                        String currentUUID = currentResponse.getUUID();

                        for (CatalogueResponse data : catalogueResponse) {
                            String dataUUID = data.getUUID();
                            int index = catalogueResponse.indexOf(data);
                            if (currentUUID.equals(dataUUID)) {
                                existingCount = produceDataPoints.getItem().getCount().get(index);

                                // Hide the add button when the last available unit is being added
                                if (existingCount == counter - 1) {
                                    addToCartButton.setVisibility(View.INVISIBLE);
                                } else {
                                    addToCartButton.setVisibility(View.VISIBLE);
                                }


                                // A matched count is shown even when it is zero, because this add
                                // raises it to at least one.
                                if (existingCount >= 0) {
                                    itemCountView.setVisibility(View.VISIBLE);
                                    removeButton.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                    }

                    // updateCartQuantity writes the cart pref, creating it if it is absent.
                    updateCartQuantity(true, itemCountView, removeButton, counter, products.size(), getAdapterPosition(), productJson, order.getCurrency(), order.getPrice());

                    // After an add the saved cart always exists, since updateCartQuantity creates
                    // it when absent, so the primary listener is called here every time.
                    if (cartChangeListener != null && SharedMethods.prefExists("pref_produce_data_points_v3", context))
                        cartChangeListener.onCartChanged(products.size(), order.getName(), getAdapterPosition(), order.getCurrency(), order.getPrice());
                    if (secondaryCartChangeListener != null)
                        secondaryCartChangeListener.onCartChanged(products.size(), order.getName(), getAdapterPosition(), order.getCurrency(), order.getPrice());

                    break;
            }
        }

    }


    // Replays clicks on the given view once per saved cart unit when the product is out of stock
    private void applySavedClicks(ImageView view, OrderSummary currentOrder) {
        if (SharedMethods.prefExists("pref_produce_data_points_v3", context)) {

            String json = SharedMethods.getPref("pref_produce_data_points_v3", context);
            Gson gson = new Gson();
            ProduceDataPoints produceDataPoints = gson.fromJson(json, ProduceDataPoints.class);

            String catalogueJson = produceDataPoints.getItem().getCompleteCatalogueResponseJson();

            List<Integer> counts = produceDataPoints.getItem().getCount();

            Type catalogueListType = new TypeToken<List<CatalogueResponse>>() {
            }.getType();

            List<CatalogueResponse> catalogueResponse = gson.fromJson(catalogueJson, catalogueListType);

            // The product is matched by the UUID in its own JSON against each saved entry, and
            // counts.get(i) is that entry's saved count.
            String uuid = gson.fromJson(currentOrder.getProductJson(), CatalogueResponse.class).getUUID();

            for (int i = 0; i < catalogueResponse.size(); i++) {

                CatalogueResponse product = catalogueResponse.get(i);

                if (uuid.equals(product.getUUID())) {
                    int count = counts.get(i);

                    // Only a stock below initialQuantity triggers the replay. With the remove
                    // button as the view, each call runs the remove branch once, so a saved count
                    // of 3 removes three units, lowers the cart total by three times the price and
                    // fires the listeners three times.
                    if (currentOrder.getCount() < initialQuantity) {
                        for (int a = 0; a < count; a++) {
                            view.callOnClick();
                        }
                    }
                }
            }
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_product_grid_card, parent, false);

        return new ProductViewHolder(itemView);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final OrderSummary order = products.get(position);
        holder.title.setText(order.getName());
        holder.addToCartButton.setText(R.string.add_to_cart);
        // Two decimals in Locale.ENGLISH keep a dot as the decimal mark whatever the device
        // locale. For example, a price of 1234.5 becomes 1234.50 before thousands separators are
        // added and the currency is prefixed.
        String price = order.getCurrency() +
                SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH,"%.2f", order.getPrice()));
        holder.priceView.setText(price);
        // getColorRes must be a colour resource id, because ContextCompat.getColor resolves it as one.
        holder.priceView.setTextColor(ContextCompat.getColor(context, order.getColorRes()));
        holder.itemCountView.setTextColor(ContextCompat.getColor(context, order.getColorRes()));
        holder.title.setTextColor(ContextCompat.getColor(context, order.getColorRes()));
        // The stroke width of 3 is in pixels, as GradientDrawable.setStroke takes pixels.
        holder.strokeBackground.setStroke(3, ContextCompat.getColor(context, order.getColorRes()));

        String productJson = order.getProductJson();
        CatalogueResponse catalogueResponse = new Gson().fromJson(productJson, CatalogueResponse.class);
        final String productName = catalogueResponse.getProductName();
        // Unit type names are gathered in the same order as unitPriceTypesObjectLists, so one
        // spinner position indexes both lists.
        List<UnitPriceTypesObjectList> unitPriceTypesObjectLists = catalogueResponse.getUnitPriceTypesObjectList();

        ArrayList<String> unitTypes = new ArrayList<>();

        for (int i = 0; i < unitPriceTypesObjectLists.size(); i++) {
            unitTypes.add(unitPriceTypesObjectLists.get(i).getUnitType().getUnitTypeName());
        }

        bindUnitTypeSpinner(holder.unitTypeSpinner, unitTypes, order, unitPriceTypesObjectLists, holder.priceView);

        int orderCount = order.getCount();
        // A stock below initialQuantity (0 or less while it is 1) marks the card out of stock and
        // hides both cart buttons. bindCartState runs next and may change the buttons again for a
        // product found in the saved cart.
        if (orderCount < initialQuantity) {
            holder.outOfStockLabel.setVisibility(View.VISIBLE);
            holder.addToCartButton.setVisibility(View.INVISIBLE);
            holder.removeButton.setVisibility(View.INVISIBLE);
        } else {
            holder.outOfStockLabel.setVisibility(View.INVISIBLE);
            holder.addToCartButton.setVisibility(View.VISIBLE);
        }

        // Any failure while reading the saved cart, such as malformed JSON, is logged and the
        // whole cart preference is deleted. Later binds then find no cart, and the next add starts
        // a new one.
        try {
            bindCartState(holder, order, position, orderCount);
        } catch (Exception e) {
            Log.e("setPreviousValues", e.toString());
            SharedMethods.deletePref("pref_produce_data_points_v3", context);
        }
        // Runs after bindCartState, and passing the remove button means each replayed click takes
        // one saved unit out of the cart. If the cart was just deleted above, this does nothing.
        applySavedClicks(holder.removeButton, order);

        Uri uri = Uri.parse(order.getImageUri());

        // Both cache policies are off, so the image is loaded again on every bind, and the
        // placeholder shows until it arrives.
        Picasso.get().load(uri)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.app_brand_banner_300px)
                .into(holder.thumbnail);
    }

    /**
     * Fills the spinner with unit type names. Choosing one replaces the card's price with that
     * unit type's amount, formatted as in onBindViewHolder, and records its id in the shared
     * selectedUnitTypeId.
     */
    private void bindUnitTypeSpinner(Spinner spinner, ArrayList<String> unitTypes, OrderSummary order, List<UnitPriceTypesObjectList> unitPriceTypesObjectLists, TextView priceView) {
        ArrayAdapter<String> targetAdapter = new ArrayAdapter<>(context, R.layout.layout_drop_unittype, unitTypes);
        spinner.setAdapter(targetAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String price = order.getCurrency() +
                        SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH,"%.2f", unitPriceTypesObjectLists.get(pos).getAmount()));
                priceView.setText(price);
                selectedUnitTypeId = unitPriceTypesObjectLists.get(pos).getUnitType().getUnitTypeID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedUnitTypeId = -1;
            }
        });
    }

    /**
     * Restores a card's count label and buttons from the saved cart, where counter is the
     * product's stock. Does nothing when no cart is saved.
     */
    @SuppressLint("DefaultLocale")
    private void bindCartState(ProductViewHolder holder, OrderSummary currentOrder, int position, int counter) {
        int counts;
        if (SharedMethods.prefExists("pref_produce_data_points_v3", context)) {
            // Restore the item count from the saved cart
            String json = SharedMethods.getPref("pref_produce_data_points_v3", context);
            Gson gson = new Gson();
            ProduceDataPoints produceDataPoints = gson.fromJson(json, ProduceDataPoints.class);

            CatalogueResponse catalogueResponse = gson.fromJson(currentOrder.getProductJson(), CatalogueResponse.class);
            String uuid = catalogueResponse.getUUID();

            String catalogueJson = produceDataPoints.getItem().getCompleteCatalogueResponseJson();

            List<Integer> count = produceDataPoints.getItem().getCount();

            Type catalogueListType = new TypeToken<List<CatalogueResponse>>() {
            }.getType();

            List<CatalogueResponse> cart = gson.fromJson(catalogueJson, catalogueListType);

            boolean bitFound = false;

            // Every entry visited writes its own count into the label, so when the loop breaks on
            // the match the label shows the matched count. For example, a saved 2 with a stock of
            // 5 reads 2/5.
            for (CatalogueResponse data : cart) {
                String dataUUID = data.getUUID();
                int index = cart.indexOf(data);

                counts = count.get(index);
                holder.itemCountView.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.itemCountView.setText(String.format(Locale.ENGLISH, "%d", counts) + "/" + counter);

                counts = count.get(index);

                if (uuid.equals(dataUUID)) {

                    // A saved count equal to the stock leaves nothing more to add, so the add
                    // button hides.
                    if (counts == counter) {
                        holder.addToCartButton.setVisibility(View.INVISIBLE);
                    } else {
                        holder.addToCartButton.setVisibility(View.VISIBLE);
                    }
                    bitFound = true;
                    if (counts == 0) {
                        holder.removeButton.setVisibility(View.INVISIBLE);
                        holder.itemCountView.setVisibility(View.INVISIBLE);
                    } else {
                        holder.itemCountView.setVisibility(View.VISIBLE);
                        holder.removeButton.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }

            // A product absent from the cart hides its label and remove button and resets the text
            // to 0, replacing what the loop wrote for other entries.
            if (!bitFound) {
                holder.itemCountView.setVisibility(View.INVISIBLE);
                holder.removeButton.setVisibility(View.INVISIBLE);
                holder.itemCountView.setText(String.format(Locale.ENGLISH ,"%d", 0));
            }
        }
    }

    /**
     * Applies one unit of change to the saved cart: the Cart amount moves by price, its quantity
     * moves by one, and its currency becomes this product's. updateCartPoints then adjusts the
     * per-product count before the whole object is written back. Example: amount 300 and quantity
     * 3 with a price of 120 become 420 and 4 on an add, or 180 and 2 on a remove.
     */
    @SuppressLint("DefaultLocale")
    private void updateCartQuantity(boolean add, TextView itemCountView, ImageView removeImage, int counter, int productListSize, int position, String productJson, String currency, BigDecimal price) {
        // Only used when a new cart is created, where it holds [initialQuantity] for an add.
        List<Integer> counts = new ArrayList<>();

        if (add)
            counts.add(initialQuantity);

        if (SharedMethods.prefExists("pref_produce_data_points_v3", context)) {
            String json = SharedMethods.getPref("pref_produce_data_points_v3", context);
            Gson gson = new Gson();
            ProduceDataPoints produceDataPoints = gson.fromJson(json, ProduceDataPoints.class);

            BigDecimal cartAmount = produceDataPoints.getCart().getAmount();
            BigDecimal cartResult;

            // The price is the one the click handler passes, order.getPrice(), not the amount of
            // the unit type picked in the spinner.
            BigDecimal cartUnitPrice = price;

            int cartQuantity = produceDataPoints.getCart().getQuantity();
            int cartUpdatedQuantity;

            if (add) {
                cartResult = cartAmount.add(cartUnitPrice);
                cartUpdatedQuantity = cartQuantity + 1;
            } else {
                cartResult = cartAmount.subtract(cartUnitPrice);
                cartUpdatedQuantity = cartQuantity - 1;
            }

            produceDataPoints.getCart().setAmount(cartResult);
            produceDataPoints.getCart().setQuantity(cartUpdatedQuantity);
            produceDataPoints.getCart().setCurrency(currency);

            // Must run before serialising, because it mutates produceDataPoints in place,
            // replacing its count list and catalogue JSON.
            updateCartPoints(add, itemCountView, removeImage, counter, produceDataPoints, productJson);

            Type dataPointsType = new TypeToken<ProduceDataPoints>() {
            }.getType();

            String cartJson = gson.toJson(produceDataPoints, dataPointsType);
            SharedMethods.storePref("pref_produce_data_points_v3", cartJson, context);

        } else if (add) {
            // With no saved cart, an add creates one holding only this product: amount is the
            // price, quantity is 1 and counts is [initialQuantity]. A remove changes nothing.
            Gson gson = new Gson();
            Type type = new TypeToken<List<CatalogueResponse>>() {
            }.getType();
            CatalogueResponse catalogueResponse = gson.fromJson(productJson, CatalogueResponse.class);
            List<CatalogueResponse> catalogue = new ArrayList<>();
            catalogue.add(catalogueResponse);
            String catalogueJson = gson.toJson(catalogue, type);

            itemCountView.setText(initialQuantity + "/" + counter);
            itemCountView.setVisibility(View.VISIBLE);
            removeImage.setVisibility(View.VISIBLE);

            String cartJson = buildCartJson(price, 1, catalogueJson, counts, currency);
            SharedMethods.storePref("pref_produce_data_points_v3", cartJson, context);
        }
    }

    /**
     * Changes the saved count of the clicked product by one and rewrites the label as count/stock.
     * The catalogue list and count list stay aligned by index, so a UUID match in one gives the
     * position in the other.
     */
    @SuppressLint("DefaultLocale")
    private void updateCartPoints(boolean add, TextView itemCountView, ImageView removeImage, int counter, ProduceDataPoints produceDataPoints, String productJson) {
        List<Integer> counts;
        String itemCountDisplay;

        Gson gson = new Gson();
        String catalogueJson = produceDataPoints.getItem().getCompleteCatalogueResponseJson();

        Type catalogueListType = new TypeToken<List<CatalogueResponse>>() {
        }.getType();

        List<CatalogueResponse> cart = gson.fromJson(catalogueJson, catalogueListType);

        CatalogueResponse currentResponse = gson.fromJson(productJson, CatalogueResponse.class);


        String currentUUID = currentResponse.getUUID();

        counts = produceDataPoints.getItem().getCount();

        boolean bitFound = false;

        for (CatalogueResponse data : cart) {
            String dataUUID = data.getUUID();
            int index = cart.indexOf(data);

            if (currentUUID.equals(dataUUID)) {
                int existingCount = counts.get(index);
                if (add) {
                    existingCount++;
                } else {
                    existingCount--;
                }

                // Removing and then inserting at the same index replaces the value without
                // shifting other entries. For example, counts [2,1] with a match at index 1 become
                // [2,2] on an add, and the label reads 2/5 for a stock of 5. An entry that reaches
                // zero stays in both lists.
                counts.remove(index);
                counts.add(index, existingCount);

                itemCountDisplay = String.valueOf(existingCount) + "/" + counter;

                itemCountView.setText(itemCountDisplay);

                produceDataPoints.getItem().setCount(counts);
                bitFound = true;
                break;
            }
        }

        if (!bitFound) {
            // Product not in the cart yet: append it with the initial quantity
            cart.add(currentResponse);

            // Appending to the end of both lists keeps the new catalogue entry and its count at
            // the same index.
            counts.add(initialQuantity);
            produceDataPoints.getItem().setCount(counts);

            String itemCountDisplay1 = String.valueOf(initialQuantity) + "/" + counter;
            itemCountView.setText(itemCountDisplay1);

            itemCountView.setVisibility(View.VISIBLE);
            removeImage.setVisibility(View.VISIBLE);
        }

        // The catalogue is serialised again each time so an appended entry reaches the saved item,
        // and the caller then stores the result.
        String json = gson.toJson(cart, catalogueListType);
        produceDataPoints.getItem().setCompleteCatalogueResponseJson(json);
    }


    /**
     * Builds a new cart document marked available and returns its JSON without storing it.
     */
    public String buildCartJson(BigDecimal price, int quantity, String json, List<Integer> number, String currency) {
        Gson gson = new Gson();
        ProduceDataPoints produceDataPoints = new ProduceDataPoints();
        Cart cart = new Cart();
        cart.setAmount(price);
        cart.setAvailable(true);
        cart.setQuantity(quantity);
        cart.setCurrency(currency);
        Item item = new Item();
        item.setCount(number);
        item.setCompleteCatalogueResponseJson(json);

        produceDataPoints.setCart(cart);
        produceDataPoints.setItem(item);

        Type dataPointsType = new TypeToken<ProduceDataPoints>() {
        }.getType();

        String cartJson = gson.toJson(produceDataPoints, dataPointsType);

        return cartJson;
    }


    public void setCartChangeListener(ProductGridAdapter.CartChangeListener listener) {
        cartChangeListener = listener;
    }

    public void setSecondaryCartChangeListener(ProductGridAdapter.CartChangeListener listener) {
        secondaryCartChangeListener = listener;
    }

    /**
     * Called after each add or remove click with the product list size, the product's name, its
     * adapter position, its currency and its price.
     */
    public interface CartChangeListener {
        //Update UI on this interface
        void onCartChanged(int count, String productName, int position, String currency, BigDecimal price);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
