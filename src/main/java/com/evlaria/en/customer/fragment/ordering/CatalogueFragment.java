/*
 * Shows a two-column grid of catalogue products for one sub-category, fetched from the ordering
 * API and filtered on the device. onCreateView builds the views and the shared item list, then
 * loadCatalogue sends the request with this fragment as the ApiClient.Listener. onSuccess hands
 * the JSON to parseCatalogue, which fills the list on the main thread and refreshes the adapter.
 * onFailure and the offline path show a placeholder image and message instead. The sub-category
 * comes from the arguments that Companion.newInstance sets and onCreate reads, so the fragment is
 * meant to be created through that factory.
 */
package com.evlaria.en.customer.fragment.ordering;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ordering.ui.ProductGridAdapter;
import app.ordering.ui.OrderSummary;
import app.account.AccountUtilsKt;
import app.api.OrderApi;

import co.obsalia.mbogavanlib.model.MessageResponse;
import co.obsalia.mbogavanlib.model.order.CatalogueResponse;
import co.obsalia.mbogavanlib.model.order.ProductSubCategory;
import co.obsalia.mbogavanlib.model.order.UnitPriceTypesObjectList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaria.en.customer.R;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * A simple {@link Fragment} subclass.
 */
public final class CatalogueFragment extends Fragment implements ApiClient.Listener {
    /**
     * Sub-category this fragment shows; only products whose sub-category id equals it are added to
     * the grid. It is null when the fragment has no arguments, and then no product is added.
     */
    private Integer subCategoryId;
    private RecyclerView recyclerView;
    private ProductGridAdapter adapter;
    /**
     * This same list instance is given to the adapter in onCreateView, so parseCatalogue appends
     * to it directly and then calls notifyDataSetChanged.
     */
    private List<OrderSummary> catalogueItems;
    private TextView missingExplanation;
    private ImageView placeholderImage;
    private ProgressBar progressBar;
    private static String ARG_PARAM1;
    private static String ARG_PARAM2;
    /**
     * Bundle key that Companion.newInstance writes and onCreate reads; both go through this one
     * value, so they stay in step.
     */
    private static String ARG_SUB_CATEGORY_ID;

    /**
     * Converts density-independent pixels to whole pixels for the current display. For example,
     * 10dp at a density of 2.0 becomes 20px.
     */
    private final int dpToPx(final int dp) {
        final Resources r = this.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Parses the response as a JSON array of CatalogueResponse, then turns each matching product
     * into an OrderSummary on the main thread. A JSON error lands in the outer catch and goes to
     * onFailure with status 200. That status matches none of onFailure's special cases, so only
     * the progress bar is hidden and the placeholder is shown.
     */
    private final void parseCatalogue(final String tag, String response) {
        try {
            final Gson gson = new Gson();
            final Type catalogueListType = (new TypeToken<List<? extends CatalogueResponse>>() {
            }).getType();
            List<CatalogueResponse> catalogueResponseList = gson.fromJson(response, catalogueListType);
            SharedMethods.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    int size = catalogueResponseList.size();

                    for (int i = 0; i < size; ++i) {
                        String productName = catalogueResponseList.get(i).getProductName();
                        List<UnitPriceTypesObjectList> unitPriceTypesObjectList = catalogueResponseList.get(i).getUnitPriceTypesObjectList();
                        // Price is zero when the product has no unit prices; otherwise the first
                        // unit price is used. Going through String.valueOf keeps the short decimal
                        // form, so 12.5 becomes BigDecimal 12.5 rather than the exact binary
                        // expansion of the double.
                        BigDecimal price = new BigDecimal(0);
                        if (unitPriceTypesObjectList.size() > 0) {
                            UnitPriceTypesObjectList firstUnitPrice = catalogueResponseList.get(i).getUnitPriceTypesObjectList().get(0);
                            Double amount = firstUnitPrice.getAmount();
                            String amountText = String.valueOf(amount.doubleValue());

                            price = new BigDecimal(amountText);
                        }


                        Integer quantity = catalogueResponseList.get(i).getQuantity();
                        String image = catalogueResponseList.get(i).getFileName();

                        // Products with an empty file name are skipped entirely.
                        if ((image.length() == 0 ? 1 : 0) == 0) {
                            CatalogueResponse singleProduct = catalogueResponseList.get(i);
                            // The whole product is serialised back to JSON and stored with its
                            // summary, so each grid item carries every field of the product.
                            String singleProductObject = gson.toJson(singleProduct, CatalogueResponse.class);

                            // An exception for one product, such as a missing sub-category, is
                            // logged and skips only that product; the loop continues with the next
                            // one.
                            try {
                                // Description of the product; it is built but not logged
                                StringBuilder debugLog = new StringBuilder();
                                ProductSubCategory productSubCategory = singleProduct.getProductSubCategory();
                                debugLog.append(productSubCategory.getSubCategoryId().intValue());
                                debugLog.append(": Tab - ");
                                debugLog.append(subCategoryId);
                                debugLog.append(" subCategoryName - ");
                                productSubCategory = singleProduct.getProductSubCategory();
                                debugLog.append(productSubCategory.getSubCategoryName());
                                debugLog.append(" Produce - ");
                                debugLog.append(singleProduct.getProductName());
                                debugLog.toString();
                                Integer currentSubCategoryId = subCategoryId;
                                if (currentSubCategoryId != null) {
                                    productSubCategory = singleProduct.getProductSubCategory();
                                    Integer productSubCategoryId = productSubCategory.getSubCategoryId();
                                    // equals on the boxed Integers compares ids by value, not by
                                    // identity.
                                    if (productSubCategoryId != null && ((productSubCategoryId).equals(currentSubCategoryId))) {
                                        if (catalogueItems != null) {
                                            int quantityInt = quantity.intValue();
                                            String currency = getString(R.string.currency_symbol);
                                            catalogueItems.add(new OrderSummary(productName, quantityInt, image, R.color.evlaria_accent, currency, price, singleProductObject));
                                        }
                                    } else {
                                        Log.e(tag, "mParamSubCategoryId is null");
                                    }
                                }
                            } catch (Exception ex) {
                                Log.e(tag, "productSubCategoryError " + ex.toString());
                            }
                        }
                    }

                    // A single notify after the loop refreshes the grid once for all the appended
                    // items.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        } catch (Exception ex) {
            Log.e(tag, ex.toString());
            onFailure(tag, 200, response);
        }

    }

    /**
     * Companion.newInstance uses this to store the sub-category id under the same key that
     * onCreate reads.
     */
    public static final String getSubCategoryIdKey() {
        return ARG_SUB_CATEGORY_ID;
    }

    /**
     * Sends the catalogue request through OrderApi when a network is available. Otherwise no
     * request is made, and the placeholder is shown with a connectivity message.
     */
    private final void loadCatalogue() {
        // Fallback country code, kept when no country code can be derived from the stored verified
        // number.
        String userCountry = "254";
        String loggedInNumber = SharedMethods.getPref("pref_verified_user_mobile_number", getContext());
        try {
            userCountry = String.valueOf(AccountUtilsKt.getCountryCode(loggedInNumber));
        }

        catch (Exception ex){
            Log.e("user_verifiedNO",ex.toString());
        }

        // The JSON body is built by string concatenation from category 1, the country code and the
        // stored ID preference.
        String data = "{\"categoryID\":\"1\",\"countryCode\":\"" + userCountry + "\",\"userAginID\":\"" + SharedMethods.getPref("pref_agin_ID", this.getActivity()) + "\"}";
        if (SharedMethods.isNetworkAvailable(this.getActivity())) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                // The request needs an attached activity; it is only sent with a non-null one.
                throw new NullPointerException();
            }

            OrderApi.getCatalogueList(data, this, activity);
        } else {
            if (this.missingExplanation != null) {
                this.missingExplanation.setVisibility(View.VISIBLE);
            }

            if (this.placeholderImage != null) {
                this.placeholderImage.setVisibility(View.VISIBLE);
            }

            if (this.missingExplanation != null) {
                this.missingExplanation.setText("Check your internet connection");
            }
        }

    }

    /**
     * Runs on the main thread. It first hides the progress bar and shows the placeholder image and
     * message view. Status 100 shows errorMessage as given. Status 412 parses the body as a
     * MessageResponse and shows a not-yet-wholesale text when the message contains the invalid-ID
     * phrase. Status 500 shows a server-unreachable text. Any other status keeps whatever text the
     * view already had.
     */
    @Override
    public void onFailure(String tag, int statusCode, String errorMessage) {
        try {
            SharedMethods.runOnMainThread(new Runnable() {

                @Override
                public final void run() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    if (missingExplanation != null) {
                        missingExplanation.setVisibility(View.VISIBLE);
                    }

                    if (placeholderImage != null) {
                        placeholderImage.setVisibility(View.VISIBLE);
                    }

                    if (statusCode == 100) {
                        if (missingExplanation == null) {
                            return;
                        }

                        missingExplanation.setText(errorMessage);
                    } else {

                        if (statusCode == 412) {
                            Type messageType = (new TypeToken<MessageResponse>() {
                            }).getType();
                            MessageResponse errorMessageInfo = (new Gson()).fromJson(errorMessage, messageType);
                            String exceptionMessage = errorMessageInfo.getMessage();
                            if (exceptionMessage.contains("Invalid agin ID")) {
                                if (missingExplanation != null) {
                                    missingExplanation.setText("You're not a wholesale customer yet");
                                }
                            }
                        }

                        // A 412 also reaches this check and returns, so its text is replaced only
                        // in the invalid-ID case.
                        if (statusCode != 500) {
                            return;
                        }

                        if (missingExplanation == null) {
                            return;
                        }

                        missingExplanation.setText("Sorry, the server is not reachable please try again later");
                    }

                }
            });
        } catch (Exception ex) {
            Log.e(tag, "onNetworkError " + ex);
        }

    }

    @Override
    public void onSuccess(final String tag, final String response, int statusCode) {
        // Switches to the main thread before parsing; parseCatalogue then posts its view work
        // again.
        SharedMethods.runOnMainThread(new Runnable() {

            @Override
            public final void run() {
                parseCatalogue(tag, response);
            }
        });
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    static {
        // These keys are set when the class loads, before any instance or Companion call, so
        // newInstance and onCreate see the same key.
        ARG_PARAM1 = "param1";
        ARG_PARAM2 = "param2";
        ARG_SUB_CATEGORY_ID = "catalogue_sub_category_id";
        Companion = new Companion();
    }

    public static final Companion Companion;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement OnCatalogueInteractionListener; the host
        // reference itself is not kept.
        if (!(context instanceof OnCatalogueInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // param1 and param2 are read and discarded. Bundle.getInt returns 0 for a missing key, so
        // arguments without the sub-category key give a subCategoryId of 0, not null.
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                arguments.getString(ARG_PARAM1);
            }

            arguments = this.getArguments();
            if (arguments != null) {
                arguments.getString(ARG_PARAM2);
            }

            arguments = this.getArguments();
            this.subCategoryId = arguments != null ? Integer.valueOf(arguments.getInt(ARG_SUB_CATEGORY_ID)) : null;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_catalogue, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);
        // The list is created before the adapter so both share it. loadCatalogue runs last, so all
        // views are found before any response arrives.
        catalogueItems = new ArrayList<>();
        this.adapter = new ProductGridAdapter(this.getActivity(), this.catalogueItems);

        progressBar = v.findViewById(R.id.progressBar);
        placeholderImage = v.findViewById(R.id.placeholder);
        missingExplanation = v.findViewById(R.id.list_missing_explanation);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        }

        if (recyclerView != null) {
            // Two columns with 10dp gaps, outer edges included; this span count must match the
            // GridLayoutManager's.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        loadCatalogue();

        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Factory holder; its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the sub-category id as an int argument, which onCreate turns back into
         * subCategoryId.
         */
        public final CatalogueFragment newInstance(int subCategoryId) {
            final CatalogueFragment fragment = new CatalogueFragment();
            final Bundle args = new Bundle();
            args.putInt(getSubCategoryIdKey(), subCategoryId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Spaces grid items evenly by splitting each gap between neighbouring columns.
     */
    public static final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;

            if (this.includeEdge) {
                // With spanCount 2, spacing 10 and includeEdge true, column 0 gets left 10 and
                // right 10*1/2 = 5. Column 1 gets left 10 - 10/2 = 5 and right 20/2 = 10. The
                // outer edges are therefore 10 and the inner gap is 5 + 5 = 10. Only the first row
                // gets a top of 10, and every item gets a bottom of 10.
                outRect.left = this.spacing - this.spacing * column / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }

                outRect.bottom = this.spacing;
            } else {
                // Without edges, and with the same numbers, column 0 gets left 0 and right 5, and
                // column 1 gets left 5 and right 0. Every row after the first gets top spacing, so
                // rows are separated but there is no outer border.
                outRect.left = this.spacing * column / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }
        }

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }
    }

    /**
     * Marker type the host activity must implement; it declares no methods.
     */
    public interface OnCatalogueInteractionListener {
    }
}
