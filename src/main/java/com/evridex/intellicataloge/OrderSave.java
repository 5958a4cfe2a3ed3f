/*
 * Shows the confirmation screen for a placed order and asks the server to produce a PDF of it.
 * onCreate binds the views and reads discount or surcharge details from the Intent extras. It
 * fills the header, shipping and billing text from static IntelliApp fields, loads the order's
 * items from ItemDatabase and hands them to populateItems. populateItems builds one row per item,
 * sums runningTotal, and then writes the grand, discount and net totals. After the SavePdf request
 * is sent, the same stored order is reset and the cart badge is updated, so the items must be
 * loaded before the reset.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.CatalogItem;
import unnamed.DialogHelper;
import unnamed.ItemDatabase;
import unnamed.OnApiResponseListener;
import unnamed.OrderSaveEmailHandler;
import unnamed.OrderSaveScrollTask;

public class OrderSave extends BaseActivity implements OnApiResponseListener {
    String fromActivity;
    ArrayList<CatalogItem> orderItems;
    /**
     * Percentage from the extras that is applied to the item total; 0 means neither a discount
     * line nor a surcharge line is drawn.
     */
    double discountPercent;
    /**
     * True when discountPercent is added as a surcharge, false when it is subtracted as a
     * discount.
     */
    boolean isSurcharge;
    int discountId;
    String discountMessage;
    /**
     * Preformatted total from the extras; when non-empty it replaces the computed total in the
     * item-count line.
     */
    String netValueText;
    ImageView discountIcon;
    Button continueButton;
    TextView itemCountText;
    TextView orderRefText;
    TextView orderDateText;
    TextView shipDateText;
    TextView customerIdText;
    TextView statusText;
    LinearLayout itemsLayout;
    LinearLayout billedLayout;
    LinearLayout shippedLayout;
    TextView homeHintText;
    TextView shipToNameText;
    TextView shipToLine1Text;
    TextView customerNameText;
    TextView shipToAddressText;
    TextView shipToStateText;
    TextView discountMessageText;
    TextView shipToCountryText;
    TextView billToNameText;
    TextView billToLine2Text;
    TextView billToLine3Text;
    TextView billToLine4Text;
    TextView billToCityStateZipText;
    TextView billToPhoneText;
    TextView billToEmailText;
    TextView poNumberText;
    public ScrollView itemsScrollView;
    TextView grandTotalText;
    TextView orderNoteText;
    TextView discountText;
    TextView netTotalText;
    TextView shipViaText;
    /**
     * Read and flipped by the three section toggle handlers at the end of the class.
     */
    boolean itemsShown = true;
    boolean billedShown = true;
    boolean shippedShown = true;
    /**
     * Sum of quantity times unit price over all rows; populateItems adds to it without resetting
     * it, so it must run once per activity instance.
     */
    double runningTotal = 0;
    String currencySymbol;
    ArrayList<String> loadedNames = new ArrayList<String>();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread even if onResponse is called on another thread.
     */
    Handler uiHandler = new Handler();
    LinearLayout discountLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_save);
        continueButton = (Button) findViewById(R.id.buttoncontinue);
        homeHintText = (TextView) findViewById(R.id.textviewhome);

        //set the visibility to gone ..................

        continueButton.setVisibility(View.GONE);
        homeHintText.setVisibility(View.GONE);

        itemsScrollView = (ScrollView) findViewById(R.id.itemscrollView);

        itemsLayout = (LinearLayout) findViewById(R.id.linearlayouttotalorders);
        billedLayout = (LinearLayout) findViewById(R.id.linearLayouBilledFrom);
        shippedLayout = (LinearLayout) findViewById(R.id.linearlayoutShipTo);
        itemCountText = (TextView) findViewById(R.id.textorderitemsnumber);
        orderRefText = (TextView) findViewById(R.id.textyourordernumber);
        orderDateText = (TextView) findViewById(R.id.textorderdate);
        shipDateText = (TextView) findViewById(R.id.textshipdate);
        customerIdText = (TextView) findViewById(R.id.textcustomenrId);
        poNumberText = (TextView) findViewById(R.id.textcustomerPo);
        statusText = (TextView) findViewById(R.id.textStutus);
        shipToNameText = (TextView) findViewById(R.id.textviewshiptobilltoname);
        shipToLine1Text = (TextView) findViewById(R.id.textShipto1Ling);
        customerNameText = (TextView) findViewById(R.id.textShipto);
        shipToAddressText = (TextView) findViewById(R.id.textshiptoline2);
        shipToStateText = (TextView) findViewById(R.id.textshiptoline3);
        discountMessageText = (TextView) findViewById(R.id.textdiscountsucharge);
        shipToCountryText = (TextView) findViewById(R.id.textshiptoline4);
        billToNameText = (TextView) findViewById(R.id.textbilltoline1);
        billToLine4Text = (TextView) findViewById(R.id.textbilltoline4);
        billToLine3Text = (TextView) findViewById(R.id.textbilltoline3);
        billToLine2Text = (TextView) findViewById(R.id.textbilltoline2);
        billToCityStateZipText = (TextView) findViewById(R.id.textbilltoline5);
        billToPhoneText = (TextView) findViewById(R.id.textphoneNO);
        billToEmailText = (TextView) findViewById(R.id.textemail);
        billToEmailText = (TextView) findViewById(R.id.textemail);
        grandTotalText = (TextView) findViewById(R.id.textgrandtotal);
        orderNoteText = (TextView) findViewById(R.id.ordernotes);
        discountText = (TextView) findViewById(R.id.textdiscount);
        netTotalText = (TextView) findViewById(R.id.textnettotal);
        shipViaText = (TextView) findViewById(R.id.textshiptoviapan);
        discountLayout = (LinearLayout) findViewById(R.id.linearlayoutusedcoupon);
        discountIcon = (ImageView) findViewById(R.id.imageextra09);
        ItemDatabase dba = new ItemDatabase(this, null, null, 1);
        // add the discount text and coupon if present
        final Bundle extras = getIntent().getExtras();

        // Without extras, fromActivity, discountMessage and netValueText stay null and the numeric
        // discount fields keep their defaults of 0 and false, so no discount row is drawn.
        if (extras != null) {
            userId = extras.getString("UserId");
            fromActivity = extras.getString("FromActivity");
            discountPercent = extras.getDouble("discountOrSurchgeInpercentege");
            isSurcharge = extras.getBoolean("discountOrSurchgeType");
            discountId = extras.getInt("discountOrSurchgeId");
            discountMessage = extras.getString("discountOrSurchgeMessage");
            netValueText = extras.getString("netValue");
        }
        if (fromActivity != null && fromActivity.equals("AccOrderActivity")) {

        }


        // A non-empty message shows the coupon area with one of two icons, chosen by isSurcharge;
        // an empty or null message hides only the message text.
        if (discountMessage != null && !discountMessage.equals("") && isSurcharge) {
            discountMessageText.setText(discountMessage);
            discountMessageText.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            discountIcon.setImageResource(R.drawable.cioc);
        } else if (discountMessage != null && !discountMessage.equals("") && !isSurcharge) {
            discountIcon.setImageResource(R.drawable.coupon);
            discountLayout.setVisibility(View.VISIBLE);
            discountMessageText.setText(discountMessage);
            discountMessageText.setVisibility(View.VISIBLE);
        } else {
            discountMessageText.setVisibility(View.GONE);
        }

        // populate other fields
        shipToLine1Text.setText(IntelliApp.shipAddress1);
        customerNameText.setText(IntelliApp.shipCompany);
        // The IntelliApp address fields are compared by calling equals on the field itself, so
        // each of them must be non-null or onCreate throws a NullPointerException.
        if (IntelliApp.shipCompany.equals("")) {

            customerNameText.setVisibility(View.GONE);
        }
        // City, state and postal code share one line in the form city,state-postcode.
        shipToAddressText.setText(IntelliApp.shipCity + "," + IntelliApp.shipState + "-" + IntelliApp.shipPostalCode);
        shipToStateText.setText(IntelliApp.shipAddress2);
        shipToCountryText.setText(IntelliApp.shipCountry);
        billToNameText.setText(IntelliApp.billingCompany);
        // Each empty billing address line is hidden rather than left blank, so the visible lines
        // close up.
        if (!IntelliApp.billingAddress1.equals("")) {
            billToLine2Text.setText(IntelliApp.billingAddress1);
        } else {

            billToLine2Text.setVisibility(View.GONE);

        }

        if (!IntelliApp.billingAddress2.equals("")) {
            billToLine3Text.setText(IntelliApp.billingAddress2);
        } else {

            billToLine3Text.setVisibility(View.GONE);
        }
        if (!IntelliApp.billingAddress3.equals("")) {
            billToLine4Text.setText(IntelliApp.billingAddress3);
        } else {

            billToLine4Text.setVisibility(View.GONE);
        }

        billToCityStateZipText.setText(IntelliApp.billingCity + "," + IntelliApp.billingState + "-" + IntelliApp.billingPostalCode);
        billToPhoneText.setText(IntelliApp.billingPhone);

        billToEmailText.setText(IntelliApp.billingEmail);

        // fromActivity comes from the extras, while item loading and the later reset use
        // IntelliApp.sourceActivity; the two are read independently. On the account path the
        // ship-via row is hidden; otherwise the shipping method is written into shipToNameText.
        if (fromActivity != null && fromActivity.equals("AccOrderActivity")) {
            shipViaText.setVisibility(View.GONE);
        } else {
            shipToNameText.setText(IntelliApp.shipVia);
        }
        // "PO_No:" splits into the single element "PO_No" because Java drops trailing empty
        // strings, and custom fields without a "PO Number" have no ":" at all, so index 1 is read
        // only when it is there. For example, "PO_No:4711" shows "4711".
        String[] PONumberSplited = IntelliApp.customAttributes.split(":");
        if (PONumberSplited.length < 2) {
            poNumberText.setText("");
        } else {
            // With more than one colon only the second piece is shown, so "PO_No:12:3" shows "12".
            poNumberText.setText(PONumberSplited[1].toString());
        }

        // set order ref


        SpannableString spannableString = new SpannableString("Your Order Reference Number is " + IntelliApp.orderNumber);
        orderRefText.setText(spannableString);

        // The part after the fixed prefix, the reference number, is drawn at twice the text size
        // and in red; both spans start at the prefix length, so the prefix keeps its normal style.
        Spannable wordToSpan = new SpannableString(spannableString);
        wordToSpan.setSpan(new RelativeSizeSpan(2), "Your Order Reference Number is ".length(), wordToSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new ForegroundColorSpan(Color.RED), "Your Order Reference Number is ".length(), wordToSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderRefText.setText("");
        // Turning single-line off lets the longer styled text wrap instead of being cut to one
        // line.
        orderRefText.setSingleLine(false);
        orderRefText.setText(wordToSpan);

        // set order date

        SimpleDateFormat dt = new SimpleDateFormat("yyyy/MM/dd");
        Date d = null;
        // The stored date is expected as year/month/day and is shown as month/day/year; if parsing
        // fails, d stays null and the raw string is shown unchanged.
        try {
            d = dt.parse(IntelliApp.orderDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat firmatTime = new SimpleDateFormat("MM/dd/yyyy");

        orderDateText.setText(d != null ? firmatTime.format(d) : IntelliApp.orderDate);

        // set ship date
        shipDateText.setText(IntelliApp.shipDate);
        // set customer code
        customerIdText.setText(IntelliApp.dealerCode);
        statusText.setText(IntelliApp.orderStatus);

        // The account path loads the current order's items by id; the other path loads the last
        // order with the extended loader. Both build their rows before any reset below.
        if (IntelliApp.sourceActivity != null && IntelliApp.sourceActivity.equals("AccOrderActivity")) {

            orderItems = dba.loadItemsById(dba.getCurrentId());
            populateItems(orderItems);

        } else {
            orderItems = dba.loadItemsExtended(dba.getLastId());
            populateItems(orderItems);
        }

        // The loading dialog is left open here; request code 4 marks the SavePdf reply when it
        // reaches onResponse.
        DialogHelper.showLoading(OrderSave.this, "");
        ApiClient.sendRequest(AppConstants.serviceUrl + "SavePdf", buildSaveParams(IntelliApp.orderNumber), OrderSave.this, 4);


        // now reset all items in the last order
        if (IntelliApp.sourceActivity != null && IntelliApp.sourceActivity.equals("AccOrderActivity")) {

            // The reset comes after populateItems has drawn the rows, so it does not change what
            // this screen shows. The badge count is then taken from the items reloaded after the
            // reset.
            dba.resetItems(dba.getCurrentId());
            setBadgeCount(true, dba.loadItemsById(dba.getCurrentId()).size());

        } else {
            dba.resetItemsById(dba.getLastId());
            updateCartBadge(true);
        }


    }


    /**
     * Appends one row per item to itemsLayout and adds each subtotal to runningTotal, then writes
     * the count line, the grand total and the discount or surcharge line. A second call would add
     * duplicate rows and double the totals.
     */
    private void populateItems(ArrayList<CatalogItem> orderItems) {
        currencySymbol = appConfig.currencySymbol;
        for (int i = 0; i < orderItems.size(); i++) {


            // Each row is inflated without a parent and its top header strip is hidden. It is then
            // filled with a 1-based serial number, the part number and the quantity.
            View v = ((LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.separate_item, null);
            LinearLayout horizontalLayout = (LinearLayout) v.findViewById(R.id.linearlayouttopofitem);
            horizontalLayout.setVisibility(View.GONE);
            TextView serialText;
            TextView descriptionText;
            LinearLayout stockLayout;
            TextView partnoText;

            TextView orderQtyText;
            TextView availableText;
            TextView priceText;
            TextView totalOrderText;

            serialText = (TextView) v.findViewById(R.id.textnumber);
            descriptionText = (TextView) v.findViewById(R.id.textsItemdescription);
            stockLayout = (LinearLayout) v.findViewById(R.id.linearsotned);
            partnoText = (TextView) v.findViewById(R.id.textpartno);
            orderQtyText = (TextView) v.findViewById(R.id.texttorderqty);
            availableText = (TextView) v.findViewById(R.id.textavailableqty);
            priceText = (TextView) v.findViewById(R.id.textitemprice);
            totalOrderText = (TextView) v.findViewById(R.id.texttorderamount);

            serialText.setText((i + 1) + "");
            partnoText.setText(orderItems.get(i).getPartNumber());
            orderQtyText.setText(orderItems.get(i).getQuantity() + "");

            // The item's note holds its price text; it is formatted for display here and parsed
            // again below for the arithmetic.
            String priceStr = AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(orderItems.get(i).getNote().toString().trim()) + "";
            priceText.setText(priceStr);


            // Only the description text before the first occurrence of the literal marker word is
            // shown; if the word is absent, the whole trimmed description is kept.
            descriptionText.setText(orderItems.get(i).getDescription().trim().split("Intellinet")[0]);

            // Takes everything after the first $ in the note, so "$ 12.50" gives "12.50". With no
            // $, indexOf returns -1 and the +1 makes the substring start at 0, so the whole note
            // is used.
            String itemPriceText = orderItems.get(i).getNote().substring(orderItems.get(i).getNote().indexOf("$") + 1).trim();

            // On the account path the stock section is hidden. Otherwise the availability text is
            // shown and coloured green, orange or red for the three exact strings; any other value
            // keeps the layout's default colour.
            if (IntelliApp.sourceActivity != null && IntelliApp.sourceActivity.equals("AccOrderActivity")) {

                //in stock or out of stock should be hidden
                stockLayout.setVisibility(View.GONE);

            } else {

                if (orderItems.get(i).getAvailability().equals("In Stock")) {

                    availableText.setTextColor(Color.parseColor("#008000"));


                } else if (orderItems.get(i).getAvailability().equals("Limited Availability")) {

                    availableText.setTextColor(Color.parseColor("#FFA500"));


                } else if (orderItems.get(i).getAvailability().equals("Sold Out")) {
                    availableText.setTextColor(Color.RED);


                }



                availableText.setText(orderItems.get(i).getAvailability());


            }




            // For example, quantity 3 and price text "12.50" give a subtotal of 37.5. A price text
            // that is not a plain number makes parseDouble throw NumberFormatException, which
            // stops row building.
            double subTotal = orderItems.get(i).getQuantity() * Double.parseDouble(itemPriceText);

            String subTotalStr = AppConfig.getInstance().currencySymbol.trim() + " " + (DialogHelper.formatPrice(subTotal + "")) + "";
            totalOrderText.setText(subTotalStr);

            runningTotal += subTotal;

            itemsLayout.addView(v);


        }


        // A non-empty netValueText from the extras is shown instead of the computed total. With no
        // items the loop is skipped, and the line shows a count of 0 and a total of 0.
        if (netValueText != null && !netValueText.equalsIgnoreCase("")) {

            itemCountText.setText(orderItems.size() + " # " + netValueText);

        } else {
            itemCountText.setText(orderItems.size() + " # " + currencySymbol.trim() + " " + DialogHelper.formatPrice(runningTotal + "") + "");
        }

        // set the grand totals
        grandTotalText.setVisibility(View.VISIBLE);
        grandTotalText.setText("Grand Total          :-  " + (AppConfig.getInstance().currencySymbol).trim().trim() + " " + DialogHelper.formatPrice(runningTotal + ""));

        // For example, runningTotal 200 with discountPercent 10 gives an amount of 20, so the net
        // total is 180 for a discount and 220 for a surcharge.
        double netTotal = 0;
        // calculate the discount price
        if (!isSurcharge && discountPercent != 0) {


            double discountPrice = runningTotal * (discountPercent / 100);
            discountText.setVisibility(View.VISIBLE);

            netTotal = runningTotal - discountPrice;

            discountText.setText("Discount " + DialogHelper.formatOneDecimal(discountPercent + "") + "%   :-  " + (AppConfig.getInstance().currencySymbol).trim() + " " + DialogHelper.formatPrice(discountPrice + ""));
        } else if (isSurcharge && discountPercent != 0) {
            discountText.setVisibility(View.VISIBLE);
            double discountPrice = runningTotal * (discountPercent / 100);

            netTotal = runningTotal + discountPrice;


            discountText.setText("Surcharge " + DialogHelper.formatOneDecimal(discountPercent + "") + "%   :-  " + (AppConfig.getInstance().currencySymbol).trim().trim() + " " + DialogHelper.formatPrice(discountPrice + ""));
        } else {
            discountText.setVisibility(View.GONE);
            netTotalText.setVisibility(View.GONE);
            grandTotalText.setVisibility(View.VISIBLE);
        }

        // Written in every case; when the percentage is 0, the else branch above has already
        // hidden this view, so its 0 is not seen.
        netTotalText.setText("Net Total               :-  " + (AppConfig.getInstance().currencySymbol).trim() + " " + DialogHelper.formatPrice(netTotal + ""));

    }

    /**
     * Method to handle save API response
     */
    @Override
    public void onResponse(ApiResponse response, int requestCode) {
        // Hands the reply and its request code to OrderSaveEmailHandler on the UI thread; the
        // loading dialog is not dismissed here.
        uiHandler.post(new OrderSaveEmailHandler(this, response, requestCode));
    }

    /**
     * Method to build save API request parameters
     */
    public JSONObject buildSaveParams(String orderNo) {
        // The order number, user id and distributor id each pass through
        // DialogHelper.encryptForRequest; the distributor id is made into a string first. Any
        // exception is printed, and the object built up to that point is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("orderno", DialogHelper.encryptForRequest(IntelliApp.orderNumber));
            json.put("userid", DialogHelper.encryptForRequest(this.userId));
            json.put("DistributorId", DialogHelper.encryptForRequest(IntelliApp.distributorId + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * The empty body means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns to the order screen that matches IntelliApp.sourceActivity and passes the user id
     * from AppConfig under the key UserID.
     */
    public void performContinue(View v) {


        Intent i;

        // check which order screen this activity was called from
        if (IntelliApp.sourceActivity != null && IntelliApp.sourceActivity.equals("AccOrderActivity")) {

            i = new Intent(this, AccOrderActivity.class);


        } else {

            i = new Intent(this, OrderActivity.class);

        }


        i.putExtra("UserID", AppConfig.getInstance().userId);
        startActivity(i);


    }

    /**
     * Builds the home screen's extras from the stored user-info string, reading its #-separated
     * fields by position: user id, role id, country id, then optional language id, first name,
     * last name and dealer code. For example, "42#3#7" sends UserID 42, RoleId 3 and CountryId 7,
     * no lngid extra, and null names and dealer code.
     */
    public void performHome(View view) {
        Intent i = new Intent(this, HomeActivity.class);
        AppPreferences pref = new AppPreferences(this);
        String data = pref.getUserInfo();

        // Fewer than three fields, or a role or country id that is not numeric, makes the array
        // lookups or parseInt throw. split drops trailing empty fields, so an empty language id is
        // seen only when later fields follow it.
        String[] userinfo = data.split("#");
        i.putExtra("UserID", userinfo[0]);

        i.putExtra("RoleId", Integer.parseInt(userinfo[1]));

        i.putExtra("CountryId", Integer.parseInt(userinfo[2]));
        // check the length of the userinfo array
        if ((userinfo.length >= 4)) {
            // check for the empty string
            if ((userinfo[3].equals(""))) {
                // null value
                i.putExtra("lngid", (String) null);

            } else {
                // language id
                i.putExtra("lngid", userinfo[3]);

            }

        }
        // check the length of the userinfo array

        if ((userinfo.length > 4)) {

            i.putExtra("Fname", userinfo[4]);
            i.putExtra("Lname", userinfo.length > 5 ? userinfo[5] : (String) null);
            i.putExtra("dealerCode", userinfo.length > 6 ? userinfo[6] : (String) null);


        } else {
            i.putExtra("Fname", (String) null);
            i.putExtra("Lname", (String) null);
            i.putExtra("dealerCode", (String) null);

        }

        startActivity(i);

    }

    /**
     * A true flag means the next tap shows the section; each tap sets the visibility and then
     * inverts the flag, so taps alternate between show and hide.
     */
    public void performOrderItems(View view) {
        if (itemsShown) {
            // show the items
            itemsLayout.setVisibility(View.VISIBLE);
            itemsShown = !itemsShown;
        } else {
            itemsLayout.setVisibility(View.GONE);
            itemsShown = !itemsShown;
        }
    }

    public void perfromBilled(View view) {
        if (billedShown) {
            // show the section
            billedLayout.setVisibility(View.VISIBLE);
            billedShown = !billedShown;
        } else {
            billedLayout.setVisibility(View.GONE);
            billedShown = !billedShown;
        }
    }

    /**
     * Showing this section also posts OrderSaveScrollTask to the item scroll view, so the task
     * runs later on the UI thread rather than inside this click handler.
     */
    public void perfromShipped(View view) {
        if (shippedShown) {
            // show the section
            shippedLayout.setVisibility(View.VISIBLE);
            itemsScrollView.post(new OrderSaveScrollTask(this));
            shippedShown = !shippedShown;
        } else {
            shippedLayout.setVisibility(View.GONE);
            shippedShown = !shippedShown;
        }
    }

}
