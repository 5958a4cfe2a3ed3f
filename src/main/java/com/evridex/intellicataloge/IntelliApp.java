package com.evridex.intellicataloge;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.TrackerType;

/**
 * The application: reads the settings when the app starts and holds the state the screens share
 * (the signed-in user, navigation, the order being placed, the category breadcrumb).
 */
public class IntelliApp extends Application {

    private static IntelliApp instance;

    /** Identity of the signed-in user and dealer. */
    public static String userId = "";
    public static String dealerCode = "";

    /** Which screen opened which (compared by name). */
    public static String activityName = "", sourceActivity = "";
    public static String callingActivity = "", fromActivity = "", navigationSource = "";
    public static String backNavigationSource = "", previousScreen = "", currentScreen = "", comingFrom = "";
    public static String r = "";

    /** Bill-to address of the order being placed. */
    public static String billAddress1 = "", billAddress2 = "", billCity = "";
    public static String billCompany = "", billContact = "", billCountry = "", billEmail = "", billFax = "";
    public static String billName = "", billPhone = "";
    public static String billState = "", billZip = "";

    /** Billing address entered at checkout. */
    public static String billingAddress1 = "", billingAddress2 = "", billingAddress3 = "", billingCity = "";
    public static String billingCompany = "", billingCountry = "", billingEmail = "", billingFirstName = "";
    public static String billingLastName = "", billingPhone = "", billingPostalCode = "";
    public static String billingState = "";

    /** Ship-to address of the order being placed. */
    public static String shipAddress1 = "", shipAddress2 = "", shipAddress3 = "", shipCity = "";
    public static String shipCompany = "", shipContact = "", shipCountry = "", shipDate = "", shipEmail = "";
    public static String shipFax = "", shipFirstName = "", shipLastName = "", shipName = "", shipPhone = "";
    public static String shipPostalCode = "", shipState = "", shipVia = "", shipZip = "";

    /** Shipping mode chosen at checkout. */
    public static String shippingMode = "";

    /** The order being placed or shown. */
    public static String orderNumber = "", orderDate = "", orderStatus = "", orderNote = "";
    public static String orderComment = "", orderCompany = "", orderPostalCode = "", orderReference = "";
    public static String orderTypeCode = "", orderTypeName = "";
    public static String accountNo = "", paymentMethod = "", deliveryDate = "";
    public static String cartTotal = "", totalPrice = "";

    /** Checkout fields; custom attribute values and labels are joined with ",,,,&&&&". */
    public static String customAttributeName = "", customAttributes = "", checkoutFieldLabels = "";
    public static String checkoutFieldValues = "", checkoutNote = "", note = "", smartyNote = "";
    public static String storePostalCode = "";

    /** Discount, surcharge, shipping method and order type picked at checkout. */
    public static String discountMessage = "", discountText = "", discountTypeText = "", discountValue = "";
    public static String selectedSurcharge = "", currentShipMethod = "";
    public static String selectedOrderType = "", selectedOrderTypeCode = "";

    /** Checkout form fields, cleared together when a checkout starts. */
    public static String t = "", u = "", v = "", w = "", x = "", y = "", z = "", A = "", B = "", C = "";
    public static String D = "", E = "", I = "", J = "", K = "", L = "", M = "", N = "", O = "", P = "";
    public static String Q = "", R = "", S = "", T = "", U = "", V = "", X = "", Y = "", Z = "", aa = "";
    public static String ab = "", ac = "", ah = "", aj = "", ak = "";

    /** Role and distributor of the signed-in user. */
    public static int roleId, distributorId;

    /** Positions in the lists the detail screens page through with next/previous. */
    public static int voiceIndex, vinIndex, categoryIndex, accidentalIndex, favouriteIndex;
    public static int selectedRowIndex, selectedPartPosition, selectedPosition, selectedItemPosition;
    public static Integer favouritePosition = 0;

    /** Ids picked on the address, shipping and order-type forms. */
    public static int selectedCountryId, shipCountryId, shipStateId, shipCityId, shipAddressId;
    public static int shippingMethodId, selectedShipMethodId, selectedOrderTypeId, orderTypeId;

    /** Totals of the order request, and the discount or surcharge in percent. */
    public static double requestTotalAmount, discountPercent, surchargePercent;
    public static int requestTotalQuantity;

    /** State of the voice search, the checkout and the address forms. */
    public static boolean isVoiceSearch, d, aD;
    public static boolean shipAddressModified, shipAddressOpened;
    public static boolean shippingAddressChecked, cityEnteredManually, reloadShipAddress;
    public static boolean useStorePostalCode, orderPlaced, orderReviewActive;

    /** The category levels opened so far, first level first. */
    private static final ArrayList<String> history = new ArrayList<String>();

    /**
     * Address of the street-address validation service. Starts as the setting and is replaced by
     * the address the service names at checkout.
     */
    public String userKey;

    private final HashMap<TrackerType, AnalyticsTracker> trackers = new HashMap<TrackerType, AnalyticsTracker>();
    private String seed;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The static field R (a checkout field) hides the resource class here, hence the full name.
        AppConstants.serviceUrl = getString(com.evridex.intellicataloge.R.string.service_url);
        AppConstants.appName = getString(com.evridex.intellicataloge.R.string.brand_name);
        AppConstants.versionCheckUrl = getString(com.evridex.intellicataloge.R.string.version_check_url);
        AppConstants.directionsUrl = getString(com.evridex.intellicataloge.R.string.directions_url);
        AppConstants.addressValidationUrl = getString(com.evridex.intellicataloge.R.string.address_validation_url);
        DialogHelper.senderId = getString(com.evridex.intellicataloge.R.string.gcm_sender_id);
        userKey = AppConstants.addressValidationUrl;
    }

    public static IntelliApp getInstance() {
        return instance;
    }

    /** The analytics tracker of the given kind, made on first use. */
    public synchronized AnalyticsTracker getTracker(TrackerType trackerType) {
        AnalyticsTracker tracker = trackers.get(trackerType);
        if (tracker == null) {
            tracker = AnalyticsManager.getInstance(this).newTracker("UA-00000000-0");
            trackers.put(trackerType, tracker);
        }
        return tracker;
    }

    /** The seed the service handed out at start. */
    public void setSeed(String seed) {
        this.seed = seed;
    }

    /** Adds an opened category level to the breadcrumb. */
    public static void addHistory(String entry) {
        history.add(entry);
    }

    public static void clearHistory() {
        history.clear();
    }

    /** How many category levels are open. */
    public static int getStackDepth() {
        return history.size();
    }

    /** Goes back to the given number of open levels, dropping the deeper ones. */
    public static void setStackDepth(int depth) {
        while (history.size() > Math.max(depth, 0)) {
            history.remove(history.size() - 1);
        }
    }

    /** The level at the given position (0 = first level). */
    public static String getBreadcrumb(int index) {
        return history.get(index);
    }
}
