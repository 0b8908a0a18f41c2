/*
 * Hosts the customer app's main screen: a content frame whose fragments are swapped through
 * showFragment, a bottom navigation bar, subcategory tabs and a cart bar that slides in when the
 * stored cart has items. The activity is the listener for its fragments and for ApiClient. Each
 * network reply comes back to onSuccess or onFailure, is routed by its request tag, and updates
 * shared fields such as minimumOrderAmount, the payment mode lists and subCategories. Cart
 * contents live as JSON in the pref_produce_data_points_v3 preference, and cartShown mirrors
 * whether the bar is up. Whether the user is signed in is judged by whether pref_agin_ID exists;
 * that gates ordering, wallet login, support and the push token upload.
 */
package com.evlaria.en.customer.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import co.obsalia.mbogavanlib.model.DataPoints.ProduceDataPoints
import co.obsalia.mbogavanlib.model.order.CatalogueResponse
import co.obsalia.mbogavanlib.model.order.PaymentModes
import co.obsalia.mbogavanlib.model.order.UnitTypes
import co.obsalia.mbogavanlib.model.order.create.Item
import co.obsalia.mbogavanlib.model.order.subcatagories.CatalogueSubCategory
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.StartCheckoutEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlaria.en.customer.R
import com.evlaria.en.customer.fragment.account.AccountFragment
import com.evlaria.en.customer.fragment.account.AccountsPagerFragment
import com.evlaria.en.customer.fragment.account.AppAccountFragment
import com.evlaria.en.customer.fragment.account.ProfileFragment
import com.evlaria.en.customer.fragment.oauth.ResetPasswordFragment
import com.evlaria.en.customer.fragment.oauth.VerifyPhoneNumber
import com.evlaria.en.customer.fragment.ordering.AddToCartCounter
import com.evlaria.en.customer.fragment.ordering.CatalogueFragment
import com.evlaria.en.customer.fragment.ordering.CataloguePagerFragment
import com.evlaria.en.customer.fragment.ordering.CheckoutFragment
import com.evlaria.en.customer.fragment.ordering.DeliveryAddresses
import com.evlaria.en.customer.fragment.ordering.OrdersListFragment
import com.evlaria.en.customer.fragment.ordering.ThankYouFragment
import com.evlaria.en.customer.fragment.wallet.WalletFragment
import com.evlaria.en.customer.fragment.wallet.WalletLoginFragment
import com.evlaria.en.customer.fragment.wallet.WalletRegistrationFragment
import com.evlaria.en.customer.fragment.wallet.WalletStatement
import app.api.DeliveryApi
import app.api.OrderApi
import app.delivery.address.AddDeliveryAddressFragment
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.SharedMethods
import org.json.JSONObject
import app.account.AccountUtilsKt.getCartAmount
import app.account.AccountUtilsKt.getCartCurrency
import app.account.AccountUtilsKt.getItemCount
import shop.customer.app.main.catalogue.CatalogueEvents
import app.ordering.ui.SubCategoryPagerAdapter
import com.zendesk.logger.Logger
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.requestlist.RequestListActivity
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MainActivity : AppCompatActivity()
    , View.OnClickListener,
    OrdersListFragment.OnFragmentInteractionListener,
    CataloguePagerFragment.CataloguePagerListener,
    CatalogueFragment.OnCatalogueInteractionListener,
    CatalogueEvents.Listener,
    AddToCartCounter.CartListener,
    WalletLoginFragment.WalletLoginListener,
    ResetPasswordFragment.ResetCompleteListener,
    WalletRegistrationFragment.OnFragmentInteractionListener,
    WalletStatement.OnStatementListener,
    WalletFragment.OnFragmentInteractionListener,
    CheckoutFragment.CheckoutListener,
    ThankYouFragment.OnThankYouInteractionListener,
    DeliveryAddresses.DeliveryAddressListener,
    AddDeliveryAddressFragment.OnAddressSavedListener,
    AccountsPagerFragment.OnFragmentInteractionListener,
    AccountFragment.AccountListener,
    ProfileFragment.OnFragmentInteractionListener,
    AppAccountFragment.AccountNavigationListener,
    VerifyPhoneNumber.FragmentListener
    , ApiClient.Listener {

    // The item details are ignored because the bar is rebuilt from the stored cart. The refresh is
    // posted to the UI thread because it touches views and fragment transactions.
    override fun onCartItemAdded(
        productId: Int,
        productName: String?,
        quantity: Int,
        measurement: String?,
        price: BigDecimal
    ) {
        runOnUiThread{
            updateAddToCartBar()
        }
    }
    override fun onCartCleared() { }
    // Closes the address list by popping the top back stack entry.
    override fun onAddressSelected(streetName: String, id: Int) {
        supportFragmentManager.popBackStack()
    }

    // Checkout goes through the same minimum-amount and sign-in checks as a reorder.
    override fun placeOrder() {handleOrderAction("action_order")}

    // The refresh fires about one second later. By then handleOrderAction has hidden the bar
    // without deleting the stored cart, so the bar can come back for the reorder.
    override fun onReorderRequested() {
        scheduleCartRefresh()
        handleOrderAction("action_reorder")
        }

    override fun onViewCart() {showCartDialog()}

    private val tag: String = MainActivity::class.java.simpleName
    private lateinit var toolbar: Toolbar
    // Public because the error toast and snackbar runnables hide it. It is assigned in onCreate
    // before any request is sent.
    lateinit var progressBar : ProgressBar
    // Cart totals below this are refused by handleOrderAction. It stays zero until the server
    // reply arrives and is set back to zero when that request fails.
    var minimumOrderAmount : BigDecimal = BigDecimal(0.0)
    private var userName = ""
    private var userEmail = ""
    // True while the cart bar is meant to be up. hasCartItems overwrites it with the stored cart's
    // state, so any check that reaches hasCartItems also resyncs it.
    var cartShown = false
    // Rebuilt by buildCartSummary, with one entry per product whose count is above zero.
    private var cartItems : ArrayList<Item> = ArrayList()
    // Filled from the payment-modes reply in step with paymentModeIds, so index i in both lists
    // describes the same mode.
    private val paymentModeNames : ArrayList<String> = ArrayList()
    private val paymentModeIds : ArrayList<Int> = ArrayList()
    // Holds the subcategory reply after filtering to productCategoryID 1. Fragments can read it,
    // but only this class assigns it.
    var subCategories : ArrayList<CatalogueSubCategory> = ArrayList()
        private set

    // Returning true marks the tapped item as selected; an unknown id returns false and leaves the
    // selection as it was. Only home also refreshes the cart bar.
    private val  navigationListener = object:BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.navigation_home -> {
                    showFragment(CataloguePagerFragment(),getString(R.string.title_catalogue_host_fragment))
                    updateAddToCartBar()
                    return true
                }
                R.id.navigation_dashboard -> {
                    showFragment(OrdersListFragment(),getString(R.string.title_orders))
                    return true
                }
                R.id.navigation_account -> {
                    showFragment(AccountsPagerFragment(),getString(R.string.title_account))
                    return true
                }
            }
            return false
        }
    }

    override fun onNoop(fragmentTag: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Switched on before the layout is inflated so vector drawables referenced from resources
        // can load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initZendesk()
        setupToolbar()
        handleDynamicLinks()
        progressBar = findViewById(R.id.progressBar)
        fetchPushToken()
        handleNotificationIntent()
        // Replies come back through onSuccess and failures through onFailure, both
        // matched by tag. progressBar must already be assigned because both paths touch it.
        OrderApi.getPaymentModes(this, this)
        // Asks for the minimum order amount using the signed-in id. The reply comes back through
        // onSuccess or onFailure.
        sendAginId()
        CatalogueEvents().subscribe(this)
        val requestOptions = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.image_not_available)
            .error(R.drawable.image_not_available)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // The first catalogue screen is placed without a back stack entry. Popping back to it
        // therefore leaves the back stack empty, which onBackPressed checks.
        ft.replace(R.id.content, CataloguePagerFragment(), getString(R.string.title_catalogue_host_fragment))
        ft.commit()
        // Brings the cart bar up a second after start if a cart was stored earlier.
        scheduleCartRefresh()
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener(navigationListener)
    }

    private fun showTestingBanner(){
        // The subtitle only shows when the API base address is the testing server
        if("https://api.vendor.example" == "http://203.0.113.10:45922"){
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.subtitle = "TESTING ONLY"
        }
    }

    // Runs on each resume and resends a stored invite until a 200 reply to the link request
    // deletes pref_invite_uid.
    private fun handlePendingInvite() {
        if(SharedMethods.prefExists("pref_invite_uid",this)){
            val inviteUID = SharedMethods.getDefaults("pref_invite_uid", this)
            sendInviteUid(inviteUID)
        }
    }

    // Builds the cart dialog text from the stored cart and rebuilds cartItems on the way. The
    // stored data holds the full catalogue as JSON plus a list of counts.
    private fun buildCartSummary() : String {
        val gson = Gson()
        if(SharedMethods.prefExists("pref_produce_data_points_v3",this)){
            val retrievedProduceDataPoints = gson.fromJson(SharedMethods.getDefaults("pref_produce_data_points_v3",this), ProduceDataPoints::class.java)
            val catalogueJson = retrievedProduceDataPoints.item.completeCatalogueResponseJson // this serialized the catalogue
            val catalogueListType = object : TypeToken<List<CatalogueResponse>>() {}.type
            // The count for a product sits at the same index as that product in the catalogue
            // list.
            val count = retrievedProduceDataPoints.item.count
            val catalogueProducts : List<CatalogueResponse> = gson.fromJson(catalogueJson,catalogueListType)
            // Emptied first so that opening the dialog again does not pile up items.
            cartItems.clear() //clear incoming
            var printItems = ""
            var counter = 0
            for (singleCartProduct in catalogueProducts){
                counter++
                val productName = singleCartProduct.productName
                val quantity = count[catalogueProducts.indexOf(singleCartProduct)]
                val price = singleCartProduct.productPrice
                val unitTypes : UnitTypes = singleCartProduct.unitTypes
                val unitType : String? = unitTypes.unitTypeName

                if(quantity > 0){
                    // With quantity 2, unit kg, product Tomatoes and price 80, the line reads "1.
                    // (2 kg) Tomatoes @80".
                    printItems += counter.toString() + ". (" + quantity.toString() + " " + unitType + ") " + "$productName @$price" + "\n"
                    val item = Item()
                    item.setProductID(singleCartProduct.productID)
                    item.setQuantity(quantity)
                    cartItems.add(item)
                }
            }
            val cart = retrievedProduceDataPoints.cart
            val total = cart.amount
            // Locale.ENGLISH keeps a dot as the decimal separator on any device. A total of 1234.5
            // formats as "1234.50" before addThousandsSeparators is applied.
            return "$printItems\nTOTAL\t\t\t ${getString(R.string.label_currency_kenya)} ${SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH,"%.2f",total))}\n"
        }

        // Shown when no cart is stored, e.g. after onOrderPlaced or the CLEAR button has deleted
        // it.
        return "NO ITEMS FOUND"
    }

    // The identity, and Support itself, are set up only when an email is saved.
    // onSupportRequested checks the same preference before opening the request list.
    private fun initZendesk(){
        Logger.setLoggable(true)
        Zendesk.INSTANCE.init(
            this, getString(R.string.zendesk_url), getString(R.string.zendesk_app_id),
            getString(R.string.zendesk_client_id))

        if(SharedMethods.prefExists("pref_user_saved_email",this)){
            userEmail = SharedMethods.getDefaults("pref_user_saved_email",this)
            userName = SharedMethods.getDefaults("pref_user_saved_names",this)
            val identity = AnonymousIdentity.Builder()
                .withNameIdentifier(userName)
                .withEmailIdentifier(userEmail)
                .build()
            Zendesk.INSTANCE.setIdentity(identity)
            Support.INSTANCE.init(Zendesk.INSTANCE)
        }
    }

    // Returns whether the stored cart's quantity is above zero and writes the same answer into
    // cartShown. With no stored cart, both the result and cartShown are false.
    private fun hasCartItems() : Boolean{
        cartShown = false
        return if(SharedMethods.prefExists("pref_produce_data_points_v3",this)){
            val retrievedProduceData = Gson().fromJson(SharedMethods.getDefaults("pref_produce_data_points_v3",this), ProduceDataPoints::class.java)
            // A quantity of 3 makes both the result and cartShown true; a quantity of 0 makes both
            // false.
            cartShown = retrievedProduceData.cart.quantity.toInt() > 0
            cartShown
        }
        else{
            false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    // When pref_agin_ID exists, the sign-in item signs the user out; otherwise it opens the login
    // host. In both cases this screen is finished.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId
        if(id == R.id.action_sign_in){
            if(SharedMethods.prefExists("pref_agin_ID",this)){
                signOutAndLogin()
            }
            else {
                startActivity(Intent(this, LoginActivityHost::class.java))
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Deleting pref_agin_ID is the sign-out itself, since every signed-in check here looks for it.
    // CLEAR_TOP removes activities above the login host if it is already in the task, and
    // signin_with_mobile is passed as true.
    private fun signOutAndLogin(){
        SharedMethods.deletePref("pref_agin_ID",this)
        val loginActivityHostIntent = Intent(this,LoginActivityHost::class.java)
        loginActivityHostIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        loginActivityHostIntent.putExtra("signin_with_mobile",true)
        startActivity(loginActivityHostIntent)
        finish()
    }

    // Relabels the sign-in item to match pref_agin_ID. onResume calls invalidateOptionsMenu, so
    // this runs again after returning from login.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val signedInStatus = menu.findItem(R.id.action_sign_in)
        if(SharedMethods.prefExists("pref_agin_ID",this)) {
            signedInStatus.title = "LOGOUT"
        }
        else{
            signedInStatus.title = "SIGN IN"
        }

        return super.onPrepareOptionsMenu(menu)
    }

    // A TimerTask runs on the timer's own thread, so the refresh is handed to the UI thread. The
    // task fires once, 1000 ms after scheduling.
    private fun scheduleCartRefresh(){
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        updateAddToCartBar()
                    }
                })
            }
        }, 1000L)
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        handlePendingInvite()
    }

    // Shows the bar when it is down but the stored cart has items, and hides it when it is up but
    // the cart is empty; otherwise nothing changes.
    private fun updateAddToCartBar() {
        val addToCartBar = findViewById<ConstraintLayout>(R.id.add_to_cart_layout)
        if(!cartShown && hasCartItems()){
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_up,R.anim.slide_up,R.anim.slide_down,R.anim.slide_down)
            // The counter fragment is added without a back stack entry, so Back does not remove
            // it. hideCartBar and hideCartBarAnimated remove it by container id.
            ft.add(R.id.add_to_cart_layout, AddToCartCounter())
            ft.commit()
            addToCartBar.visibility = View.VISIBLE
            cartShown = true
        }
        else if(cartShown && !hasCartItems()){
            hideCartBar(false)
        }
    }

    // sendTokenToServer decides whether the token is sent, so only signed-in users upload one.
    private fun fetchPushToken() {
        val instanceID = FirebaseInstanceId.getInstance()
        sendTokenToServer(instanceID.getToken().toString())
    }

    // Creates the default notification channel with low importance on Android O and later, where
    // notifications need a channel. Creating an existing id again keeps that channel.
    private fun handleNotificationIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getSystemService(NotificationManager::class.java)
            } else {
                TODO("VERSION.SDK_INT < M")
            }
            notificationManager!!.createNotificationChannel(NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW))
        }

        if (intent.extras != null) {
            for (key in intent.extras!!.keySet()) {
                val value:Any? = intent.extras!!.get(key)
                "Key: $key Value: $value"
            }
        }
    }

    // The lookup is asynchronous. Both listeners are bound to this activity, so they are dropped
    // when it stops.
    private fun handleDynamicLinks() {
        val pendingDynamicLinkData = Firebase.dynamicLinks.getDynamicLink(intent)

        pendingDynamicLinkData.addOnSuccessListener(this) { pendingData ->
            // Get deep link from result (may be null if no link is found)
            val deepLink: Uri? = pendingData?.link
            // A link without an invitedby parameter only shows the welcome snackbar.
            if (deepLink != null) {
                Snackbar.make(findViewById<View>(android.R.id.content), "Welcome to My300 Home!", Snackbar.LENGTH_SHORT).show()
                // Extract invite
                val invitationId: String? = deepLink.getQueryParameter("invitedby")
                if (invitationId != null) saveInviteAndLink(invitationId)
            }
        }
        pendingDynamicLinkData.addOnFailureListener(this) { e -> Log.w(tag, "getDynamicLink:onFailure", e)
        }
    }

    // The inviter is stored first so that onResume can retry. It is sent now only when signed in,
    // since the request carries pref_agin_ID.
    private fun saveInviteAndLink(uid : String){
        SharedMethods.storePref("pref_invite_uid", uid, this)
        if (SharedMethods.prefExists("pref_agin_ID",this)) {
            sendInviteUid(uid)
        }
    }

    // The menu goes into the toolbar before the toolbar becomes the action bar.
    // setSupportActionBar must run before supportActionBar is read, or the read returns null.
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.inflateMenu(R.menu.main)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.app_name)
        showTestingBanner()
    }

    // The order path checks the minimum amount first, then sign-in, then logs analytics, then
    // opens the screen for the action. Example: with a minimum of 500, a 450 cart gets the warning
    // dialog, while a signed-in 600 cart opens checkout for "action_order".
    private fun handleOrderAction(action : String){
        if(getCartAmount(this).compareTo(minimumOrderAmount) >= 0) {
            if (SharedMethods.prefExists("pref_agin_ID", this)) {
                hideCartBarAnimated()
                // Analytics needs an ISO 4217 code, so any cart currency containing KSH in any
                // case, e.g. "Ksh", becomes "KES". Other strings pass through; an unknown one
                // makes Currency.getInstance throw into the catch below.
                val cartCurrency = getCartCurrency(applicationContext)!!
                val currency = if (cartCurrency.contains("KSH", true)) "KES" else cartCurrency
                // An analytics failure is logged and reported, and the order then goes on.
                try {
                    // Log event in Analytics
                    val answers = Answers.getInstance()
                    val event = StartCheckoutEvent()
                    event.putCurrency(Currency.getInstance(currency))
                    event.putItemCount(getItemCount(this))
                    event.putTotalPrice(getCartAmount(this))
                    answers.logStartCheckout(event)
                }
                catch (e : Exception){
                    Log.e("AnswersLogged-Checkout",e.toString())
                    Crashlytics.logException(e)

                }

                when (action) {
                    "action_reorder" -> showFragment(CataloguePagerFragment(),getString(R.string.title_catalogue_host_fragment))
                    "action_order" -> {showFragment(CheckoutFragment(),getString(R.string.check_out_fragment))}
                    else -> return
                }
            }
            else {
                // Without pref_agin_ID the user is sent to login and this screen closes.
                SharedMethods.runOnMainThread(Runnable {
                    startActivity(Intent(this, LoginActivityHost::class.java))
                    finish()
                    Toast.makeText(this,"Please login to complete the order",Toast.LENGTH_SHORT).show()
                })
            }
        }
        else{
            // The minimum prints as BigDecimal text, e.g. a parsed 500 shows as "KES 500".
            SharedMethods.showWarningDialog("Almost there!",
                "Please add some more stuff to your cart. Minimum order is KES $minimumOrderAmount",
                this)
        }
    }

    // Builds the subcategory tabs over a ViewPager. Exactly two tabs are fixed to fill the width;
    // any other count scrolls, e.g. three tabs scroll.
    private fun setupTabs(list: ArrayList<CatalogueSubCategory>) {
        setTabsVisibility(View.VISIBLE)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val pagerAdapter =
            SubCategoryPagerAdapter(supportFragmentManager, list)

        if(list.size == 2){tabLayout.tabMode = TabLayout.MODE_FIXED}
        else tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    // Toggles the pager and the tabs together and raises both above their sibling views so the
    // content frame does not cover them.
    private fun setTabsVisibility(show: Int){
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        viewPager.visibility = show
        tabLayout.visibility = show
        viewPager.bringToFront()
        tabLayout.bringToFront()
    }

    // OK only closes the dialog. CLEAR slides the bar away, deletes the stored cart when the slide
    // ends and reopens the catalogue.
    private fun showCartDialog(){
        val builder =
            AlertDialog.Builder(this,R.style.AppAccentAlertDialog)
        builder.setTitle("Items on cart")
        paymentModeNamesArray()
        val cartSummary = buildCartSummary()
        builder.setMessage(cartSummary)
        builder.setPositiveButton("OK", DialogDismissListener)
        builder.setNegativeButton("CLEAR", DialogInterface.OnClickListener { di, i ->
            hideCartBar(true)
        })

        val dialog = builder.create()
        // After create the dialog has a window, so the animation style can be set before show.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation3
        dialog.show()
    }

    fun sendAginId(){
        val json = "{\"aginID\":\"" + SharedMethods.getDefaults("pref_agin_ID", this) + "\"}"
        OrderApi.getMinimumOrderAmount(json,this,this)
    }

    // JSONObject.quote wraps the uid in quotes and escapes it, which is why that value has no
    // quotes of its own in the template.
    private fun sendInviteUid(uid: String){
        val json =
            "{\n" +
            "    \"customerAginID\": \"${SharedMethods.getDefaults("pref_agin_ID",this)}\",\n" +
            "    \"customerUID\": ${JSONObject.quote(uid)}\n" +
            "}"
        DeliveryApi.linkCustomerToYouth(json,this,this)
    }

    // Only signed-in users register a token, because the body pairs the token with pref_agin_ID.
    private fun sendTokenToServer(token : String){
        if (SharedMethods.prefExists("pref_agin_ID", this)) {
            DeliveryApi.registerFirebaseToken("{ \"tokenValue\":\"$token\", \"userAginID\": \"${SharedMethods.getDefaults("pref_agin_ID", this)}\"}\n\n",
                this,this)
        }
    }

    // Turns a failure into an ApiErrorRunnable on the UI thread, which picks the reaction by tag.
    // Anything thrown while posting is only logged.
    override fun onFailure(tag : String?,errorCode: Int,message: String?) {
        Log.e(tag,errorCode.toString())
        try {
            runOnUiThread(ApiErrorRunnable(this,message,tag,errorCode))
        }
        catch (e: Exception){
            Log.e(tag,e.toString())
        }
    }

    // Handles each reply by its tag, and unknown tags are ignored. Parse errors are logged and
    // leave the earlier state in place.
    override fun onSuccess(tag: String?, response: String?, statusCode: Int) {
        val gson =  Gson()

        when(tag){

            "initiator_get_minimum_order_amount" -> {
                try {
                    // If the reply's digits do not parse, the previous minimum is kept.
                    val digits = SharedMethods.getDigitsFromString(response)
                    minimumOrderAmount = BigDecimal(digits)
                }
                catch (e: Exception){
                    Log.e(tag,e.toString())
                }
            }

            "initiator_get_payment_modes" -> {
                try {
                    val listType = object : TypeToken<List<PaymentModes>>() {}.type
                    val paymentModes : List<PaymentModes> = gson.fromJson(response, listType)
                    // Names and ids are appended in the same order, which keeps the two lists in
                    // step.
                    for (i in paymentModes.indices){
                        paymentModeNames.add(paymentModes[i].modeName)
                        paymentModeIds.add(paymentModes[i].modeID)
                    }
                }
                catch (e : java.lang.Exception){
                    Log.e(tag, e.toString())
                    if(statusCode == 302){
                        Log.e(tag,"INTERNET MAY NOT BE AVAILABLE")
                    }
                }
            }

            "initiator_get_catalogue_subcategory_list" -> {
                try {
                    val listType =
                        object :TypeToken<List<CatalogueSubCategory>>() {}.type
                    subCategories = gson.fromJson<ArrayList<CatalogueSubCategory>>(response, listType)
                    val filteredCategories = ArrayList<CatalogueSubCategory>()
                    for (subList in subCategories){
                        // Only subcategories of product category 1 become tabs. For example, if
                        // two of five entries are in category 1, two tabs appear in fixed mode.
                        if(subList.categoryId.productCategoryID == 1) {
                            filteredCategories.add(subList)
                        }
                    }
                    subCategories = filteredCategories
                    // Views are touched only on the UI thread, and the progress bar is hidden once
                    // the tabs are ready.
                    runOnUiThread {
                        progressBar.visibility = View.GONE
                        setupTabs(subCategories) }
                }
                catch (e : Exception){
                    Log.e(tag, e.toString())
                }
            }

            "initiator_link_customer_to_youth" -> {
                // A 200 reply confirms the invite link, so the stored invite is dropped and
                // onResume stops resending it.
                if(statusCode == 200 && SharedMethods.prefExists("pref_invite_uid", this)){
                    SharedMethods.deletePref("pref_invite_uid",this)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id){

        }
    }

    // Restores what a wallet screen hid: the bottom navigation, plus the cart bar when it was up
    // and the stored cart still has items.
    override fun onLoginFragmentDetached() {
        val bottomNavigation = findViewById<FrameLayout>(R.id.navigation)
        bottomNavigation.visibility = View.VISIBLE

        if(cartShown && hasCartItems()) {
            val addToCartBar = findViewById<ConstraintLayout>(R.id.add_to_cart_layout)
            addToCartBar.visibility = View.VISIBLE
        }

    }

    // Visibility is set before the transaction. Each screen is pushed under its tag, which lets
    // onOrderPlaced pop the checkout entry by name.
    fun showFragment(fragment: Fragment, fragmentTag: String) {
        // Visibility is chosen from the tag, so a fragment shown under one of the wallet tags
        // hides the navigation.
        updateNavigationVisibility(fragmentTag)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        ft.replace(R.id.content, fragment, fragmentTag)
        ft.addToBackStack(fragmentTag)
        ft.commit()
    }

    // Wallet screens hide the bottom navigation and the cart bar
    private fun updateNavigationVisibility(currentTag: String) {
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.navigation)
        // findViewById on a view returns the view itself when its id matches, so navView is
        // bottomNavigation.
        val navView = bottomNavigation.findViewById<View>(R.id.navigation)
        if(currentTag == getString(R.string.wallet_fragment)
            || currentTag == getString(R.string.wallet_auth)
            || currentTag == getString(R.string.wallet_register_fragment)
            || currentTag == getString(R.string.wallet_statement_fragment)){

            navView.visibility = View.GONE

            if(cartShown && hasCartItems()) {
                val addToCartBar = findViewById<ConstraintLayout>(R.id.add_to_cart_layout)
                addToCartBar.visibility = View.GONE
            }
        }

        else{
            navView.visibility = View.VISIBLE

            if(cartShown && hasCartItems()) {
                val addToCartBar = findViewById<ConstraintLayout>(R.id.add_to_cart_layout)
                addToCartBar.visibility = View.VISIBLE
            }
        }
    }

    // super pops one entry. An empty stack afterwards means the home catalogue from onCreate is
    // showing again, so the tabs come back.
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            supportFragmentManager.popBackStack()
            setTabsVisibility(View.VISIBLE)
        }
    }

    // Returns a new array copy of the payment mode names.
    fun paymentModeNamesArray() : Array<String>{
        return paymentModeNames.toTypedArray()
    }

    // The verification type set here and in onResetComplete is deleted in onResetCompleted.
    override fun onResetPasswordRequested() {
        SharedMethods.storePref("tag_verification_type", "verification_type_reset_wallet_acc", this)
        showFragment(ResetPasswordFragment(),getString(R.string.reset_pass_frag))
    }

    // Verification is added on top of the reset screen rather than replacing it. Popping to the
    // reset entry in onResetCompleted removes both screens.
    override fun onResetComplete() {
        SharedMethods.storePref("tag_verification_type", "verification_type_reset_wallet_acc", this)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        ft.add(R.id.content, VerifyPhoneNumber())
        ft.addToBackStack(getString(R.string.label_verify))
        ft.commit()
    }

    // A wallet PIN reset ends back on the wallet login, where the new PIN logs in.
    override fun onResetCompleted(status: String) {
        SharedMethods.deletePref("tag_verification_type", this)
        supportFragmentManager.popBackStack(getString(R.string.reset_pass_frag), FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // Verification here only resets the wallet PIN; it signs no one in.
    override fun onLoginSuccess() {
    }

    override fun onLoginFailed() {
    }

    override fun openWalletAuth() {
        showFragment(WalletLoginFragment(),getString(R.string.wallet_auth))
    }

    // Wallet login needs the main account to be signed in, which is judged by pref_agin_ID.
    override fun openWalletAuthIfSignedIn() {
        if(SharedMethods.prefExists("pref_agin_ID",this))
            showFragment(WalletLoginFragment(), getString(R.string.wallet_auth))
        else
            runOnUiThread{
                Toast.makeText(this,"Please login on main account first.",Toast.LENGTH_SHORT).show()
            }

    }

    // A successful wallet login opens the wallet, whose tag hides the navigation and the cart bar.
    override fun onLoginSucceeded() {
        showFragment(WalletFragment(),getString(R.string.wallet_fragment))
    }

    override fun onAddAddressRequested() {
        showFragment(AddDeliveryAddressFragment(),getString(R.string.add_delivery_address))
    }

    override fun onRegisterRequested() {
        showFragment(WalletRegistrationFragment(),getString(R.string.wallet_register_fragment))
    }

    override fun onOpenStatement() {
        showFragment(WalletStatement(),getString(R.string.wallet_statement_fragment))
    }

    override fun onDeliveryAddressRequested() {
        showFragment(DeliveryAddresses(),getString(R.string.delivery_addresses))
    }

    override fun onNoop2() {
    }

    // Pops the checkout entry and anything above it, then adds the thank-you screen under an
    // unnamed entry. Deleting the stored cart keeps the cart bar from coming back.
    override fun onOrderPlaced() {
        supportFragmentManager.popBackStack(getString(R.string.check_out_fragment), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        ft.add(R.id.content, ThankYouFragment())
        ft.addToBackStack(null)
        ft.commit()
        SharedMethods.deletePref("pref_produce_data_points_v3", this)
        SharedMethods.deletePref("pref_set_delivery_address",this)
    }

    // Pops the thank-you entry, then performs a click on the home item so that navigationListener
    // shows the catalogue and refreshes the cart bar.
    override fun onContinue() {
        supportFragmentManager.popBackStack()
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.navigation)
        val navHome = bottomNavigation.findViewById<View>(R.id.navigation_home)
        navHome.performClick()
    }

    override fun onAddressSaved() {
        supportFragmentManager.popBackStack()
    }

    override fun onProfileRequested() {
        showFragment(ProfileFragment(),getString(R.string.user_profile))
    }

    // Support needs both a signed-in id and the saved email that initZendesk requires before it
    // sets up Support. Each missing piece gets its own toast.
    override fun onSupportRequested() {
        if(SharedMethods.prefExists("pref_agin_ID", this)) {
            if(SharedMethods.prefExists("pref_user_saved_email",this)) {
                runOnUiThread { RequestListActivity.builder().show(this) }
            }
            else{
                runOnUiThread { Toast.makeText(applicationContext,"Please logout then login to access support",Toast.LENGTH_LONG).show() }
                Log.e("ZendeskSupport","Please logout then login to access support")
            }
        }
        else{
            runOnUiThread { Toast.makeText(applicationContext,"Please login to access support",Toast.LENGTH_LONG).show() }
            Log.e("ZendeskSupport","Please logout then login to access support")

        }
    }

    // Clears the cart for good. After a one-second slide down it deletes the stored cart, removes
    // the counter fragment and hides the bar; when showCatalogue is true it also reopens the
    // catalogue pager.
    private fun hideCartBar(showCatalogue : Boolean) {
        val addToCartBar = findViewById<ConstraintLayout>(R.id.add_to_cart_layout)
        val animation = AnimationUtils.loadAnimation(this,R.anim.slide_down)
        animation.duration = 1000
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // The work waits for the slide to end so the bar stays visible while it moves. If
            // anything throws, the stack trace is printed and the rest of the block is skipped.
            override fun onAnimationEnd(animation: Animation?) {
                try {
                    SharedMethods.deletePref("pref_produce_data_points_v3",this@MainActivity)
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    fm.findFragmentById(R.id.add_to_cart_layout)?.let { ft.remove(it) }
                    ft.remove(CatalogueFragment())
                    ft.commit()
                    addToCartBar.visibility = View.GONE
                    cartShown = false
                    if (showCatalogue) {
                        showFragment(
                            CataloguePagerFragment(),
                            getString(R.string.title_catalogue_host_fragment)
                        )
                    }
                }
                catch (e : Exception){
                    e.printStackTrace()
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        addToCartBar.startAnimation(animation)
    }

    // Used when leaving for an order. Unlike hideCartBar it keeps the stored cart, which
    // onOrderPlaced deletes later, and it hides the bar as soon as the slide starts.
    fun hideCartBarAnimated(){
        val addToCartBar = findViewById<ConstraintLayout>(R.id.add_to_cart_layout)
        val animation = AnimationUtils.loadAnimation(this,R.anim.slide_down)
        animation.duration = 1000
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {
                try {
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    fm.findFragmentById(R.id.add_to_cart_layout)?.let { ft.remove(it) }
                    ft.remove(CatalogueFragment())
                    ft.commit()
                    cartShown = false
                    addToCartBar.visibility = View.GONE
                }
                catch (e : Exception){
                    e.printStackTrace()
                }
            }
        })
        addToCartBar.startAnimation(animation)
    }

}
