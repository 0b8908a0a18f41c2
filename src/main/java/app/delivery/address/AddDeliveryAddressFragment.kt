/*
 * Collects a new delivery address and registers it with the API. The street and its coordinates
 * come from one of two paths. Tapping the street text opens Places autocomplete, whose result
 * arrives in onActivityResult. Tapping the map opens NewEstablishmentMapTap, and on each resume
 * restoreMapTapLocation reads a "longitude,latitude" preference, reverse-geocodes it and pins it
 * on the map. Both paths set selectedLatLng and streetAddress, which validateInputs and
 * submitAddress depend on. DeliveryApi answers through onSuccess or onFailure, and confirming the
 * success dialog tells the host activity through OnAddressSavedListener.
 */
package app.delivery.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.account.AccountUtilsKt.showTestingLabel
import app.api.DeliveryApi
import app.ordering.ui.DeliveryAddressAdapter

import co.obsalia.mbogavanlib.model.order.RegisterDeliveryAddress

import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.evlaria.en.customer.R
import com.evlaria.en.customer.fragment.ordering.NewEstablishmentMapTap
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.rengwuxian.materialedittext.MaterialEditText

import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.SharedMethods

/**
 * Lets the user create a new delivery address: the street is picked through
 * Places autocomplete or a map tap, then the address is registered with the API.
 */
class AddDeliveryAddressFragment : Fragment(), DeliveryAddressAdapter.OnAddressActionListener
, View.OnClickListener, ApiClient.Listener, OnMapReadyCallback, GoogleMap.OnMapClickListener {

    private lateinit var shortStreetTextView: TextView
    private lateinit var buildingName: MaterialEditText
    private lateinit var officeOrApartmentName: MaterialEditText
    private lateinit var fabCreateNewDeliveryAddress: FloatingActionButton
    private lateinit var progressBar: ProgressBar
    // onActivityResult matches this code to recognise the autocomplete result.
    private val autocompleteRequestCode = 59
    // These three are assigned only by validateInputs; submitAddress reads two of them, so it must
    // run after validation or the lateinit access throws.
    lateinit var streetAddressText: String
    lateinit var buildingNameText: String
    lateinit var officeOrApartmentText: String
    // This is the full address sent to the API as the street, while the text view shows the
    // shorter place name, so the two can differ. It stays empty until a place is picked.
    private var streetAddress: String = ""

    // These are the south-west and north-east corners of the box given to autocomplete as a
    // location bias, which favours results inside it without excluding others.
    private val greaterKenyaBounds = LatLngBounds(LatLng(-5.0, 34.8), LatLng(5.0, 42.8))
    private val restrictionBounds = RectangularBounds.newInstance(greaterKenyaBounds)
    private var googleMap: GoogleMap? = null
    private var markLocationNoticeLayout: RelativeLayout? = null
    // The camera is moved here when no stored map-tap location is found.
    private var defaultLatLng: LatLng = LatLng(-1.299994, 36.815879)
    private val nullLatLng = LatLng(0.0, 0.0)
    // (0.0, 0.0) means "no place picked". validateInputs refuses to submit while selectedLatLng
    // still equals it. A successful autocomplete result or a map tap assigns it.
    private var selectedLatLng: LatLng = nullLatLng

    // This method is required by the adapter's listener interface and does nothing on this screen.
    override fun onAddressAction(position: Int, value: String?) {

    }

    // Only the autocomplete request code is handled here. Errors and cancellation only show a
    // toast, so any earlier selectedLatLng and streetAddress are kept.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == autocompleteRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    // The place must carry both LAT_LNG and ADDRESS, which getPlaceFields
                    // requests; the !! operators throw if either is null.
                    selectedLatLng = place.latLng!!
                    shortStreetTextView.text = place.name
                    streetAddress = place.address!!
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status: Status = Autocomplete.getStatusFromIntent(data!!)
                    Toast.makeText(activity, status.statusMessage, Toast.LENGTH_SHORT).show()
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // super runs for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var listener: OnAddressSavedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Places must be initialised before launchAutocomplete builds its intent.
        Places.initialize(activity!!, getString(R.string.google_places_key))
        Places.createClient(activity!!)

        val view = inflater.inflate(R.layout.fragment_add_delivery_address, container, false)
        // getMapAsync calls onMapReady later. If the map fragment is not found, googleMap stays
        // null and every map helper returns early.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_snapshot) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        // Set up the toolbar.
        (activity as AppCompatActivity)?.setSupportActionBar(toolbar)
        showTestingLabel(toolbar)
        shortStreetTextView = view.findViewById(R.id.fullAddressText)
        buildingName = view.findViewById(R.id.building)
        officeOrApartmentName = view.findViewById(R.id.office_or_apartment)
        fabCreateNewDeliveryAddress = view.findViewById(R.id.fab_create_address)
        progressBar = view.findViewById(R.id.progressBar)
        markLocationNoticeLayout = view.findViewById(R.id.mark_location_notice_layout)

        // Both views share onClick, which tells them apart by identity.
        fabCreateNewDeliveryAddress.setOnClickListener(this)
        shortStreetTextView.setOnClickListener(this)
        return view
    }

    // This returns every Place.Field value, which includes the ADDRESS and LAT_LNG that
    // onActivityResult reads.
    private fun getPlaceFields(): List<Place.Field> {
        val placeFields = ArrayList<Place.Field>()
        placeFields.add(Place.Field.ADDRESS)
        placeFields.add(Place.Field.LAT_LNG)
        return Place.Field.values().toList()
    }

    // The result comes back through onActivityResult, keyed by autocompleteRequestCode.
    private fun launchAutocomplete() {
        var intent: Intent = Autocomplete.IntentBuilder(
                getAutocompleteMode(),
                getPlaceFields()
        ).setLocationBias(restrictionBounds)
                .build(activity!!)
        startActivityForResult(intent, autocompleteRequestCode)
    }

    private fun getAutocompleteMode(): AutocompleteActivityMode {
        return AutocompleteActivityMode.FULLSCREEN
    }

    private fun validateInputs(): Boolean {
        var isValid = true
        streetAddressText = shortStreetTextView.text.toString()
        buildingNameText = buildingName.text.toString()
        officeOrApartmentText = officeOrApartmentName.text.toString()
        when {
            streetAddressText.length < 2 -> {
                isValid = false
                shortStreetTextView.error = "Street name format incorrect"
            }
            else -> shortStreetTextView.error = null
        }

        if (buildingNameText.length < 2) {
            isValid = false
            buildingName.error = "Name format incorrect"
        }
        if (officeOrApartmentText.length < 2) {
            isValid = false
            officeOrApartmentName.error = "Format incorrect, kindly describe in more detail"
        }
        // While selectedLatLng still equals nullLatLng, the method returns false even if every
        // text field passed.
        return if (selectedLatLng == nullLatLng) {
            shortStreetTextView.error = "Kindly select a street from Google drop down"
            false
        } else {
            shortStreetTextView.error = null
            isValid
        }
    }

    // Submission needs both the customer ID and data-points preferences; otherwise a login error
    // is shown and nothing is sent. The form is hidden behind the progress bar until onSuccess or
    // onFailure brings it back.
    private fun submitAddress() {
        if (SharedMethods.prefExists(PREF_CUSTOMER_ID, activity)
                && SharedMethods.prefExists(PREF_DATA_POINTS, activity)) {
            val gson = Gson()
            val customerId = SharedMethods.getPref(PREF_CUSTOMER_ID, activity)
            val address = RegisterDeliveryAddress()
            address.setBuilding(buildingNameText)
            address.setCountyID(1)
            address.setCutomerAginID(customerId)
            // The coordinates are sent as decimal strings.
            address.setLatitude(selectedLatLng.latitude.toString())
            address.setLongitude(selectedLatLng.longitude.toString())
            address.setOfficeOrApartment(officeOrApartmentText)
            address.setStreet(streetAddress)
            progressBar.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layout_add_delivery_address).visibility = View.GONE
            val json = gson.toJson(address, RegisterDeliveryAddress::class.java)
            // This fragment is passed as the ApiClient.Listener, so the reply comes to onSuccess
            // or onFailure.
            DeliveryApi.registerDeliveryAddress(json, this, activity!!)
        } else {
            SharedMethods.showErrorDialog("Error"
                    , "Please login first", activity)
        }
    }

    // The FAB submits only when validateInputs returns true, which also fills the lateinit texts
    // that submitAddress reads.
    override fun onClick(view: View?) {
        if (view == fabCreateNewDeliveryAddress) {
            if (validateInputs()) {
                submitAddress()
            }
        } else if (view == shortStreetTextView) {
            launchAutocomplete()
        } else if (view == fragmentManager?.findFragmentById(R.id.map_snapshot)) {
            startActivity(Intent(activity, NewEstablishmentMapTap::class.java))
        }
    }

    // The callback is moved onto the main thread before touching views. Only code 201 is acted on
    // here.
    override fun onSuccess(tag: String?, body: String?, code: Int) {
        SharedMethods.runOnMainThread {
            if (code == 201) {
                // Nothing is shown once the user has left the screen.
                val root = view ?: return@runOnMainThread
                progressBar.visibility = View.GONE
                root.findViewById<View>(R.id.layout_add_delivery_address).visibility = View.VISIBLE
                // Only the visible fields are cleared; selectedLatLng and streetAddress keep their
                // values.
                shortStreetTextView.text = ""
                buildingName.setText("")
                officeOrApartmentName.setText("")
                streetAddressText = ""
                val dialog = SharedMethods.buildDialog(SweetAlertDialog.SUCCESS_TYPE
                        , "SUCCESS"
                        , "New delivery address created successfully!"
                        , activity)
                // Confirming notifies the host through notifyListener, which does nothing once
                // onDetach has cleared listener.
                dialog.setConfirmClickListener {
                    notifyListener()
                    dialog.dismiss()
                }
                dialog.setCancelText("Add another")
                // Cancelling the dialog only dismisses it, so the host is not notified and the
                // cleared form stays open for another address.
                dialog.setOnCancelListener(DismissOnCancelListener(dialog))
                dialog.show()
            }
        }
    }

    // The form is restored first. Code 100 shows the message given with the failure as a warning,
    // and any other code shows a fixed error.
    override fun onFailure(tag: String?, code: Int, message: String?) {
        SharedMethods.runOnMainThread {
            progressBar.visibility = View.GONE
            // The safe call lets this run after the view is gone without throwing.
            view?.findViewById<View>(R.id.layout_add_delivery_address)?.visibility = View.VISIBLE
            when (code) {
                100 -> {
                    SharedMethods.showWarningDialog("HEADS UP", message, activity)
                }
                else -> {
                    SharedMethods.showErrorDialog("ERROR", "Failed to create address", activity)
                }
            }
        }
    }

    // Attaching to a context that does not implement OnAddressSavedListener throws here, before
    // any view is created.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAddressSavedListener) {
            listener = context
        } else {
            throw RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // If the map is not ready yet, restoreMapTapLocation returns without touching the map or
        // the stored tap preference.
        restoreMapTapLocation()
    }

    private fun notifyListener() {
        if (listener != null) {
            listener!!.onAddressSaved()
        }
    }

    /**
     * Must be implemented by the host activity; it is told when a new
     * delivery address has been saved.
     */
    interface OnAddressSavedListener {
        fun onAddressSaved()
    }

    // A style that fails to parse or load is only logged, and the map keeps its default look.
    // Disabling the toolbar, zoom and scrolling leaves the map as a fixed preview whose taps go to
    // onMapClick.
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.setOnMapClickListener(this)

        try {
            if (!this.googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity
                            , R.raw.style_light_json))) {
                Log.e("AddAddress", "Style parsing failed.")            }
        } catch (e: Resources.NotFoundException) {
            Log.e("AddAddress", "Can't find style. Error: "
                    , e)
        }
        googleMap.uiSettings?.setMapToolbarEnabled(false)
        googleMap.uiSettings?.setZoomControlsEnabled(false)
        googleMap.uiSettings?.setScrollGesturesEnabled(false)
    }

    // Without a stored tap, only the notice and camera change, and selectedLatLng keeps its value.
    private fun restoreMapTapLocation() {
        if (googleMap == null) {
            return
        }

        if (SharedMethods.prefExists(PREF_NEW_MAP_TAP_DATA, activity)) {
            markLocationNoticeLayout?.visibility = View.GONE
            // Stored as "longitude,latitude".
            val location = SharedMethods.getPref(PREF_NEW_MAP_TAP_DATA, activity)
            val locationArr = location.split(",")
            // For example, "37.0,-1.2" gives longitude 37.0 and latitude -1.2, so the LatLng is
            // (-1.2, 37.0). A value without a comma throws IndexOutOfBoundsException, and
            // non-numeric parts throw NumberFormatException.
            val longitude = locationArr[0].toDouble()
            val latitude = locationArr[1].toDouble()

            val latLng = LatLng(latitude, longitude)
            var addressShort = ""
            val addresses: List<Address?>? = geocodeAddresses(longitude, latitude)
            // Take the first address that has a named street.
            for (address in addresses.orEmpty()) {
                if (address == null) {
                    continue
                }
                if (!address.getAddressLine(0).contains("Unnamed")) {
                    addressShort = address.getAddressLine(0)
                    break
                }
            }
            shortStreetTextView.text = addressShort
            // The tapped place is the one saved, as a place picked in the search is.
            selectedLatLng = latLng
            streetAddress = addressShort

            // The map is cleared first so that only the newest marker stays.
            googleMap?.clear()
            // Place the marker.
            placeMarker(latLng)

            val position = CameraPosition.Builder()
                    .target(latLng)
                    .zoom(15.4f)
                    .bearing(90f)
                    .tilt(30f)
                    .build()
            googleMap?.uiSettings?.setMapToolbarEnabled(false)
            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            // The preference is deleted so the next resume does not apply the same tap again.
            SharedMethods.deletePref(PREF_NEW_MAP_TAP_DATA, context)
        } else {
            markLocationNoticeLayout?.visibility = View.VISIBLE
            moveCameraToDefault()
        }
    }

    override fun onMapClick(position: LatLng) {
        // The tapped position is not used, because the picker screen supplies the location through
        // the preference.
        startActivity(Intent(activity, NewEstablishmentMapTap::class.java))
    }

    private fun moveCameraToDefault() {
        if (googleMap == null) {
            return
        }
        val position = CameraPosition.Builder()
                .target(defaultLatLng)
                .zoom(15.4f)
                .bearing(90f)
                .tilt(30f)
                .build()
        googleMap?.uiSettings?.setMapToolbarEnabled(false)
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    private fun placeMarker(location: LatLng) {
        if (googleMap != null) {
            val options = com.google.android.gms.maps.model.MarkerOptions()
            options.position(location)
            googleMap?.addMarker(options)
        }
    }

    // This returns null when either coordinate is exactly 0.0. Otherwise it asks for up to four
    // results, and the local strings below are filled only from them.
    private fun geocodeAddresses(longitude: Double, latitude: Double): MutableList<Address?>? {
        if (latitude == 0.0 || longitude == 0.0) {
            return null
        }

        var address = ""
        var address2 = ""
        var address3 = ""
        var description = ""
        var country = ""

        var maxResults = 4
        var addresses: MutableList<Address?>? = null
        try {
            // If this call throws, the catch leaves addresses null.
            addresses = Geocoder(activity).getFromLocation(latitude, longitude, maxResults)
            // An empty list makes [0] throw, but addresses is already assigned, so an empty list
            // is returned.
            address = addresses!![0]?.getAddressLine(0).toString()
            address2 = if (addresses.size > 1) {
                addresses[1]?.getAddressLine(0).toString()
            } else {
                // null.toString() yields the text "null".
                null.toString()
            }

            address3 = if (addresses.size > 2) {
                addresses[2]?.getAddressLine(0).toString()
            } else {
                null.toString()
            }
            description = addresses[0]?.getAddressLine(1).toString()
            country = addresses[0]?.getAddressLine(2).toString()

            val noOfAddresses = addresses.size
            val report = ("address = " + address
                    + ", address2= " + address2
                    + ", address3= " + address3
                    + ", description = " + description
                    + ", country = " + country
                    + " noOfAddresses " + noOfAddresses)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        return addresses
    }

    // The preference keys are read through SharedMethods. PREF_NEW_MAP_TAP_DATA is consumed and
    // deleted by restoreMapTapLocation.
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val PREF_CUSTOMER_ID = "pref_agin_ID"
        private const val PREF_DATA_POINTS = "pref_produce_data_points_v3"
        private const val PREF_NEW_MAP_TAP_DATA = "new_map_tap_location"
    }
}
