/*
 * Shows an order review screen and lets the user continue, print or go back. onCreate loads cart
 * items from the local item database, reads the user id, checkout text and discount or surcharge
 * from the intent extras, and fills the billing, shipping and order rows from IntelliApp's shared
 * static fields. It then requests a checkout description. Every service reply reaches onResponse,
 * which closes the loading dialog and posts an OrderReviewResponseHandler with the request id: 63
 * for the checkout description and 32 for user validation. buildOrderJson assembles an order
 * payload from the same shared fields, the discount and the cart. The PDF path writes the visible
 * rows to a file, stamps a copy with a watermark and opens that copy in a viewer.
 */
package com.evridex.intellicataloge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import unnamed.ItemDatabase;
import unnamed.CatalogItem;
import unnamed.OrderReviewNoOpTask;
import unnamed.OrderReviewResponseHandler;
import unnamed.AppPreferences;
import unnamed.AppConstants;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.SharedFileProvider;
import unnamed.ApiClient;
import unnamed.DialogHelper;

/**
 * ApiClient calls back through OnApiResponseListener. The request id passed to ApiClient.send
 * comes back in onResponse and is the only way to tell the two service calls apart.
 */
public class OrderReview extends BaseActivity implements OnApiResponseListener {
    Button continueButton;
    LinearLayout billingLayout;
    /**
     * For shipping and billing, true means the next tap shows the section. This is the opposite
     * sense from detailsExpanded, where true means the section is visible now.
     */
    boolean shippingExpanded = true;
    boolean billingExpanded = true;
    ImageView shippingArrowImage;
    ImageView billingArrowImage;
    ImageView detailsArrowImage;
    TextView userNameTextView, companyTextView, shippingAddress1TextView, shippingAddress2TextView, address3TextView,
            emailTextView, phoneTextView, shippingCityTextView, shippingStateTextView, shippingCountryTextView,
            billingUserNameTextView, billingCompanyTextView, address1TextView, address2TextView, address3DetailTextView,
            billingEmailTextView, billingPhoneTextView, postalCodeTextView, countryTextView, stateTextView, cityTextView,
            orderCompanyTextView,
            hiddenTextView, orderNameTextView, orderPostalTextView, discountMessageTextView;
    public TextView totalTextView;
    Button hiddenButton;
    LinearLayout shippingLayout;
    LinearLayout detailsLayout;
    LinearLayout discountLayout;
    ImageView discountIconImage;
    boolean detailsExpanded = true;
    /**
     * Filled in onCreate by splitting checkoutInfo on "~!".
     */
    String[] checkoutLines;
    String checkoutInfo;
    /**
     * Comes from the "UserId" extra. buildOrderJson parses it as an int, so it must hold digits
     * only.
     */
    public String userId;
    List<CatalogItem> cartItems;
    int itemCount;
    public String fromActivity;
    public LinearLayout orderSummaryLayout;
    public TextView itemCountTextView;
    /**
     * These four discount fields come from the intent extras. When discountIsSurcharge is true the
     * percentage is added to the subtotal; otherwise it is subtracted.
     */
    public double discountPercent;
    public boolean discountIsSurcharge;
    public String discountMessage;
    public int discountId;
    /**
     * Copied into BaseActivity's static userId in onCreate.
     */
    public String userIdCopy;

    /**
     * Set by writeReviewPdf. generatePdf reads the source and writes the output here.
     */
    static String sourcePdfPath = null;
    static String outputPdfPath = null;

    /**
     * Created anew by each writeReviewPdf call. addPdfLines adds to it, so it must already be open
     * when that runs.
     */
    Document pdfDocument = null;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it,
     * which for an activity field is the main thread. Replies posted through it therefore run on
     * the UI thread.
     */
    Handler handler = new Handler();

    /**
     * Holds the formatted total only when onCreate finds it different from "USD 0.00"; otherwise
     * it stays empty.
     */
    public String totalText = "";


    // Sums price times quantity of all items and adds or subtracts the given percentage
    public static String formatTotal(List<CatalogItem> cartItems, double parcentage, boolean isSurcharge) {
        // An empty list gives a subtotal of 0, so the result is the currency symbol followed by
        // the formatted zero.
        double total = 0;
        double Subtotal = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            // The price is the text after the first "$" in the note, trimmed; a note of "Each
            // $12.50" yields "12.50". With no "$", indexOf returns -1 and the whole note is
            // parsed. Text that is not a number throws NumberFormatException, which is not caught
            // here.
            String priceString = cartItems.get(i).getNote().substring(cartItems.get(i).getNote().indexOf("$") + 1).trim();
            double quantity = cartItems.get(i).getQuantity();
            Subtotal = Subtotal + (Double.parseDouble(priceString) * quantity);
        }
        // For a subtotal of 200 and 10 percent, a surcharge gives 200 + 20 = 220 and a discount
        // gives 200 - 20 = 180. A percentage of 0 leaves the subtotal unchanged.
        if (isSurcharge && parcentage != 0) {
            total = Subtotal + ((parcentage / 100) * Subtotal);
        } else if (!isSurcharge && parcentage != 0) {
            total = Subtotal - ((parcentage / 100) * Subtotal);
        } else total = Subtotal;
        // The currency symbol is trimmed, followed by one space, then the total run through
        // DialogHelper.formatPrice.
        return AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(total));
    }


    /**
     * The Context parameter is used both to build the content address and to start the viewer.
     */
    public static void openPdf(File watermarkPdf, Context startActivity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack, and the viewer may read
        // the file through its content address. When no app can show PDFs, the user gets a
        // message instead of a crash.
        intent.setDataAndType(SharedFileProvider.getUri(startActivity, watermarkPdf), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showToast(startActivity, "PDF Reader Application is not installed in your device");
            e.printStackTrace();
        }
    }


    /**
     * The body carries only "ID": 1. If put fails, the exception is printed and the empty object
     * is still returned.
     */
    private JSONObject buildCheckoutJson() {
        JSONObject checkoutJson = new JSONObject();
        try {
            checkoutJson.put("ID", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkoutJson;
    }

    /**
     * No super call, so the back key does nothing on this screen. The user leaves through
     * perfromGoShipiing or perfromGoOrderDetails, which both call finish.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The loading dialog opened here is closed in onResponse, which receives this call with
     * request id 32.
     */
    public void PerfromNext(View v) {
        //build the json object and call the service
        DialogHelper.showLoading(this, "");
        ApiClient.send(AppConstants.serviceUrl + "ValidateUser", buildUserJson(), this, 32);
    }

    @Override
    public void onResponse(final ApiResponse response, final int requestId) {
        // The dialog is closed for every reply, whatever its id, before the reply is handed on.
        DialogHelper.dismissLoading();

        // The response and request id go to OrderReviewResponseHandler, which runs on the
        // handler's thread.
        handler.post(new OrderReviewResponseHandler(
                OrderReview.this, response, requestId));
    }


    /**
     * Reads sourcePdfPath and writes outputPdfPath, so writeReviewPdf must run first to set both
     * paths.
     */
    public void generatePdf() throws IOException, DocumentException {
        PdfReader reader = new PdfReader(sourcePdfPath);
        int n = reader.getNumberOfPages();
        // Add watermark
        Rectangle pageSize;
        PdfContentByte over;
        int i;
        PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(outputPdfPath));
        // PdfReader numbers pages from 1, so the loop runs from 1 to n inclusive.
        for (i = 1; i <= n; i++) {
            over = stamp.getOverContent(i);
            // A Helvetica font with the Cp1252 encoding, embedded, is created for each page.
            BaseFont font = BaseFont.createFont("Helvetica", "Cp1252", true);
            pageSize = reader.getPageSize(i);
            PdfGState gstate = new PdfGState();
            // A fill opacity of 0.8 lets the page content show through the stamped text.
            gstate.setFillOpacity(0.8f);
            over.setGState(gstate);
            // saveState and restoreState keep the font, colour and opacity settings from carrying
            // over to content drawn later on the same layer.
            over.saveState();
            over.beginText();
            over.setFontAndSize(font, 50);
            over.setColorFill(Color.LIGHT_GRAY);
            // Alignment 1 is iText's centred alignment. The text is centred on the page midpoint
            // and rotated 45 degrees, at size 50 in light grey.
            over.showTextAligned(1, "Sample Company Ltd.", pageSize.getWidth() / 2.0f, pageSize.getHeight() / 2.0f, 45);
            over.endText();
            over.restoreState();
        }
        // The stamped file is only complete once the stamper is closed.
        stamp.close();

    }

    public JSONObject buildOrderJson() {
        // Any exception inside the try, such as a failed int parse, is printed. The object is then
        // returned holding only the keys added before the failure.
        JSONObject jorderjson = new JSONObject();
        try {
            AppPreferences sp = new AppPreferences(this);
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date();
            // The "PO_No:" prefix is written back into the shared IntelliApp field, so any code
            // that reads it later sees the prefixed value.
            if (IntelliApp.customAttributeName.equals("PO Number")) {
                IntelliApp.customAttributes = "PO_No:" + IntelliApp.customAttributes;
            }
            // Today's date as a four-digit year, month and day separated by slashes, also kept in
            // IntelliApp.orderDate.
            IntelliApp.orderDate = df.format(date);

            // The accessory-order flow sends orderfor 1 and every other flow sends 0. onCreate and
            // the Ordertypename branch below use the same test.
            if(IntelliApp.sourceActivity!=null && IntelliApp.sourceActivity.equals("AccOrderActivity"))
                jorderjson.put("orderfor", 1);
            else
                jorderjson.put("orderfor",0);

            jorderjson.put("shippingid", IntelliApp.shipAddressId);
            // Ids, email, currency and discount values are passed through
            // DialogHelper.encryptForRequest; names, address lines and phone are sent as they are.
            jorderjson.put("distributorid", DialogHelper.encryptForRequest(String.valueOf(IntelliApp.distributorId)));
            jorderjson.put("fname", IntelliApp.billingFirstName);
            jorderjson.put("lname", IntelliApp.billingLastName);
            jorderjson.put("company", IntelliApp.billingCompany);
            jorderjson.put("address1", IntelliApp.billingAddress1);
            jorderjson.put("address2", IntelliApp.billingAddress2);
            jorderjson.put("address3", IntelliApp.billingAddress3);
            jorderjson.put("phone", IntelliApp.billingPhone.trim());
            jorderjson.put("countryid", String.valueOf(IntelliApp.shipCountryId));
            jorderjson.put("stateid", String.valueOf(IntelliApp.shipStateId));
            jorderjson.put("cityid", String.valueOf(IntelliApp.shipCityId));
            jorderjson.put("pincode", IntelliApp.billingPostalCode);
            jorderjson.put("email", DialogHelper.encryptForRequest(IntelliApp.billingEmail));
            jorderjson.put("addresstype", 0);
            // The value goes from String to int and back. A null or non-numeric userId throws
            // here, and the outer catch then returns the object without any of the later keys.
            jorderjson.put("userid", DialogHelper.encryptForRequest(String.valueOf(Integer.parseInt(userId))));
            jorderjson.put("cityname", IntelliApp.billingCity);
            jorderjson.put("orderid", DialogHelper.encryptForRequest("0"));

            if(IntelliApp.sourceActivity!=null && IntelliApp.sourceActivity.equals("AccOrderActivity"))
                jorderjson.put("Ordertypename", IntelliApp.orderTypeName);
            else {
                // Outside the accessory flow, the shared order type name is cleared before it is
                // sent.
                IntelliApp.orderTypeName = "";
                jorderjson.put("Ordertypename", IntelliApp.orderTypeName);
            }
            jorderjson.put("CustAttrbutes", IntelliApp.customAttributes);
            jorderjson.put("DelearId", DialogHelper.encryptForRequest(String.valueOf(IntelliApp.distributorId)));
            jorderjson.put("OrderDate", IntelliApp.orderDate);
            jorderjson.put("OTypeId", IntelliApp.orderTypeId);
            // The order-level Amount, tax, discount amount and shipping cost are sent as zero. The
            // per-item amounts are carried in pdata.
            jorderjson.put("Amount", DialogHelper.encryptForRequest("0.0"));
            jorderjson.put("Status", 0);
            jorderjson.put("TaxAmt", 0.0);
            jorderjson.put("DisAmt", 0.0);
            jorderjson.put("ShippingMethodId", IntelliApp.shippingMethodId);
            jorderjson.put("ShippingCost", 0.0);
            jorderjson.put("OrderNote", IntelliApp.orderNote);
            jorderjson.put("ShipID", 0);
            jorderjson.put("AccountNo", IntelliApp.accountNo);
            jorderjson.put("Currency", DialogHelper.encryptForRequest(String.valueOf(sp.getCurrency())));
            jorderjson.put("DiscountId", DialogHelper.encryptForRequest(String.valueOf(discountId)));
            jorderjson.put("Discount", DialogHelper.encryptForRequest(String.valueOf(discountPercent)));
            JSONArray jpdata = new JSONArray();
            // Each cart item becomes one pdata entry, with its price parsed from the note the same
            // way formatTotal does it. A quantity of 3 at price 4.5 gives an Amount of 13.5.
            for (int i = 0; i <= cartItems.size() - 1; i++) {
                JSONObject jorder = new JSONObject();
                String priceString = cartItems.get(i).getNote().substring(cartItems.get(i).getNote().indexOf("$") + 1).trim();
                jorder.put("ID", 0);
                // The part type must be an integer string, or the parse throws and pdata is never
                // added.
                jorder.put("PartId", Integer.parseInt(cartItems.get(i).getPartType()));
                jorder.put("Price", Double.parseDouble(priceString));
                jorder.put("Qty", cartItems.get(i).getQuantity());
                jorder.put("Amount", (cartItems.get(i).getQuantity() * Double.parseDouble(priceString)));
                jorder.put("TaxAmount", Double.parseDouble("0.0"));
                jpdata.put(jorder);
            }
            jorderjson.put("pdata", jpdata);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jorderjson;
    }


    public JSONObject buildUserJson() {
        AppPreferences prefStore = new AppPreferences(this);
        String username, password;
        String usnpwd = prefStore.getCredentials();
        // Stored credentials must have the form name/password. With no "/", reading index 1
        // throws, and all the text after the first "/" is sent as the password.
        String[] unpwd = usnpwd.split("/", 2);
        username = unpwd[0];
        password = unpwd[1];
        JSONObject userJson = new JSONObject();

        try {
            // Both fields pass through DialogHelper.encryptForRequest before they go to
            // ValidateUser.
            userJson.put("sUserName", DialogHelper.encryptForRequest(username));
            userJson.put("sPassword", DialogHelper.encryptForRequest(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userJson;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        hiddenButton = (Button) findViewById(R.id.btnClear);
        hiddenTextView = (TextView) findViewById(R.id.textViewQuantityLabel);
        // The layout's clear button and quantity label are hidden on this screen.
        hiddenButton.setVisibility(View.GONE);
        hiddenTextView.setVisibility(View.GONE);
        userNameTextView = (TextView) findViewById(R.id.textViewUserName);
        companyTextView = (TextView) findViewById(R.id.textViewCompany);
        phoneTextView = (TextView) findViewById(R.id.textViewPhone);
        emailTextView = (TextView) findViewById(R.id.textViewEmail);
        shippingAddress1TextView = (TextView) findViewById(R.id.textViewAddress1);
        shippingAddress2TextView = (TextView) findViewById(R.id.textViewAddress2);
        address3TextView = (TextView) findViewById(R.id.textViewAddress3);

        shippingCityTextView = (TextView) findViewById(R.id.textViewCity);
        shippingStateTextView = (TextView) findViewById(R.id.textViewState);
        shippingCountryTextView = (TextView) findViewById(R.id.textViewCountry);


        discountMessageTextView = (TextView) findViewById(R.id.textViewDiscountMessage);
        orderSummaryLayout = (LinearLayout) findViewById(R.id.linearLayoutOrderSummary);
        itemCountTextView = (TextView) findViewById(R.id.textViewAddressDetails);

        shippingArrowImage = (ImageView) findViewById(R.id.imageViewShipping);
        detailsArrowImage = (ImageView) findViewById(R.id.imageViewDetailsArrow);
        billingArrowImage = (ImageView) findViewById(R.id.imageViewBillingArrow);
        totalTextView = (TextView) findViewById(R.id.textViewTotal);


        billingUserNameTextView = (TextView) findViewById(R.id.textViewBillingUserName);
        billingCompanyTextView = (TextView) findViewById(R.id.textViewBillingCompany);
        billingPhoneTextView = (TextView) findViewById(R.id.textViewBillingPhone);
        postalCodeTextView = (TextView) findViewById(R.id.textViewPostal);
        billingEmailTextView = (TextView) findViewById(R.id.textViewBillingEmail);
        address1TextView = (TextView) findViewById(R.id.textViewBillingAddress1);
        address2TextView = (TextView) findViewById(R.id.textViewBillingAddress2);
        address3DetailTextView = (TextView) findViewById(R.id.textViewBillingAddress3);

        cityTextView = (TextView) findViewById(R.id.textViewBillingCity);
        stateTextView = (TextView) findViewById(R.id.textViewBillingState);
        countryTextView = (TextView) findViewById(R.id.textViewBillingCountry);

        orderCompanyTextView = (TextView) findViewById(R.id.textViewOrderCompany);
        orderNameTextView = (TextView) findViewById(R.id.textViewOrderName);
        orderPostalTextView = (TextView) findViewById(R.id.textViewOrderPostal);

        billingLayout = (LinearLayout) findViewById(R.id.linearLayoutBilling);
        shippingLayout = (LinearLayout) findViewById(R.id.linearLayoutShipping);
        detailsLayout = (LinearLayout) findViewById(R.id.linearLayoutDetails);
        continueButton = (Button) findViewById(R.id.buttonNext);
        discountLayout = (LinearLayout) findViewById(R.id.linearLayoutDiscount);
        discountIconImage = (ImageView) findViewById(R.id.imageViewDiscountMessage);


        continueButton.setClickable(true);

        // The item database is opened with version 1. Its queries below pick the item list
        // according to the source-activity flag.
        ItemDatabase cartManager = new ItemDatabase(this, null, null, 1);

        if(IntelliApp.sourceActivity!=null && IntelliApp.sourceActivity.equals("AccOrderActivity"))
            cartItems = cartManager.toAccessoryItems(cartManager.queryAccessoryOrders());
        else
            cartItems = cartManager.loadItemsExtended(cartManager.getLastId());

        itemCount = cartItems.size();
        // The initial summary is the item count, " # ", and IntelliApp.cartTotal; with 3 items
        // this reads as "3 # " followed by that value.
        itemCountTextView.setText(itemCount + " # " + IntelliApp.cartTotal);
        Bundle bundle = getIntent().getExtras();
        // The extras are required. Without them, checkoutInfo and discountMessage stay null, and
        // the equals and split calls below throw.
        if (bundle != null) {
            checkoutInfo = (String) bundle.get("checkOutInfo");
            userId = (String) bundle.get("UserId");
            fromActivity = bundle.getString("FromActivity");
            userIdCopy = userId;
            BaseActivity.userId = userIdCopy;

            // Bundle getters return 0.0, false and 0 for absent keys. A missing percentage
            // therefore leaves the total equal to the subtotal.
            discountPercent = bundle.getDouble("discountOrSurchgeInpercentege");
            discountIsSurcharge = bundle.getBoolean("discountOrSurchgeType");
            discountId = bundle.getInt("discountOrSurchgeId");
            discountMessage = bundle.getString("discountOrSurchgeMessage");

            String total = formatTotal(cartItems, discountPercent, discountIsSurcharge);
            // The comparison only matches when the currency symbol is "USD" and the total is zero.
            // With any other symbol, the summary is always replaced.
            if (!total.equalsIgnoreCase("USD 0.00")) {
                itemCountTextView.setText(itemCount + " # " + total);
                totalText = total;
            }

        }
        if (fromActivity != null && fromActivity.equals("AccOrderActivity")) {
        }
        // A surcharge message shows a plus icon and a discount message a minus icon. An empty
        // message hides the text row but leaves the discount layout's visibility unchanged.
        if (!discountMessage.equals("") && discountIsSurcharge == true) {
            discountMessageTextView.setText(discountMessage);
            discountMessageTextView.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            discountIconImage.setImageResource(R.drawable.plus_circle);
        } else if (!discountMessage.equals("") && discountIsSurcharge == false) {
            discountIconImage.setImageResource(R.drawable.minus_circled);
            discountLayout.setVisibility(View.VISIBLE);
            discountMessageTextView.setText(discountMessage);
            discountMessageTextView.setVisibility(View.VISIBLE);
        } else {
            discountMessageTextView.setVisibility(View.GONE);
        }
        checkoutLines = checkoutInfo.split("~!");


        billingUserNameTextView.setText("User Name : " + IntelliApp.billingFirstName + " " + IntelliApp.billingLastName);
        billingCompanyTextView.setText("Company    : " + IntelliApp.billingCompany);
        address1TextView.setText("Address1    : " + IntelliApp.billingAddress1);
        // The second and third billing address rows become visible only when they have text. The
        // PDF later skips any row that is not visible.
        if (!IntelliApp.billingAddress2.equals("")) {
            address2TextView.setVisibility(View.VISIBLE);
            address2TextView.setText("Address2    : " + IntelliApp.billingAddress2);
        }
        if (!IntelliApp.billingAddress3.equals("")) {
            address3DetailTextView.setVisibility(View.VISIBLE);
            address3DetailTextView.setText("Address3    : " + IntelliApp.billingAddress3);
        }
        postalCodeTextView.setText("Postl Code  : " + IntelliApp.billingPostalCode);
        billingPhoneTextView.setText("Phone No   : " + IntelliApp.billingPhone);
        billingEmailTextView.setText("Email          : " + IntelliApp.billingEmail.trim());
        cityTextView.setText("City              : " + IntelliApp.billingCity);
        stateTextView.setText("State            : " + IntelliApp.billingState);
        countryTextView.setText("Country      : " + IntelliApp.billingCountry);


        userNameTextView.setText("User Name : " + IntelliApp.shipFirstName + " " + IntelliApp.shipLastName);
        companyTextView.setText("Company   : " + IntelliApp.shipCompany);
        shippingAddress1TextView.setText("Address1    : " + IntelliApp.shipAddress1);
        // For shipping, only the text is set and the visibility is left as the layout defines it.
        if (!IntelliApp.shipAddress2.equals(""))
            shippingAddress2TextView.setText("Address2 : " + IntelliApp.shipAddress2);
        if (!IntelliApp.shipAddress3.equals(""))
            address3TextView.setText("Address3 : " + IntelliApp.shipAddress3);
        emailTextView.setText("Email          : " + IntelliApp.shipEmail);
        phoneTextView.setText("Phone No   : " + IntelliApp.shipPhone);
        shippingCityTextView.setText("City              : " + IntelliApp.shipCity);
        shippingStateTextView.setText("State            : " + IntelliApp.shipState);
        shippingCountryTextView.setText("Country      : " + IntelliApp.shipCountry);

        String[] splitPONo = IntelliApp.customAttributeName.split(",,,,&&&&");
        // The custom attributes are split on ",,,,&&&&" and the first piece is shown as the order
        // name. An empty string still splits into one element, so index 0 exists.
        String[] splitCustAtrb = IntelliApp.customAttributes.split(",,,,&&&&");

        orderNameTextView.setText(splitCustAtrb[0]);
        orderPostalTextView.setText(IntelliApp.orderPostalCode);
        orderCompanyTextView.setText(IntelliApp.orderCompany);


        // Requests the checkout description with request id 63. The reply arrives in onResponse,
        // which closes this loading dialog.
        DialogHelper.showLoading(this, "");
        ApiClient.send(AppConstants.serviceUrl + "GetCheckoutDescription", buildCheckoutJson(), this, 63);

    }

    /**
     * Here the flag means the section is currently visible; each tap hides it or shows it and
     * swaps the arrow to match.
     */
    public void performDetails(View v) {
        if (detailsExpanded) {
            detailsLayout.setVisibility(View.GONE);
            detailsExpanded = false;
            detailsArrowImage.setImageResource(R.drawable.right_arrow_green);
        } else {
            detailsArrowImage.setImageResource(R.drawable.down_arrow);
            detailsLayout.setVisibility(View.VISIBLE);
            detailsExpanded = true;
        }
    }

    public void perfromBilling(View v) {
        if (billingExpanded) {
            billingLayout.setVisibility(View.VISIBLE);
            billingExpanded = false;
            billingArrowImage.setImageResource(R.drawable.down_arrow);
        } else {
            billingLayout.setVisibility(View.GONE);
            billingArrowImage.setImageResource(R.drawable.right_arrow_green);
            billingExpanded = true;
        }
    }

    public void perfromShipping(View view) {
        if (shippingExpanded) {
            shippingLayout.setVisibility(View.VISIBLE);
            shippingArrowImage.setImageResource(R.drawable.down_arrow);
            shippingExpanded = false;
        } else {
            shippingLayout.setVisibility(View.GONE);
            shippingArrowImage.setImageResource(R.drawable.right_arrow_green);
            shippingExpanded = true;
        }

    }

    /**
     * Clears the shared navigation fields before closing, so the next screen sees no return from
     * the review.
     */
    public void perfromGoShipiing(View view) {
        IntelliApp.orderReviewActive = false;
        IntelliApp.previousScreen = "";
        IntelliApp.backNavigationSource = "";
        IntelliApp.shippingMode = "";
        this.finish();
    }

    /**
     * Before closing, marks the shared fields with this screen's name, a back-navigation source
     * and the store-shipping mode.
     */
    public void perfromGoOrderDetails(View view) {
        IntelliApp.orderReviewActive = false;
        IntelliApp.previousScreen = "OrderReview";
        IntelliApp.backNavigationSource = "FromBackOrderReview";
        IntelliApp.shippingMode = "IsStoreShipping";
        this.finish();
    }


    /**
     * The order matters: the PDF must be written, then stamped from that file, then the stamped
     * copy is opened. An IOException from any of these steps shows a toast; a DocumentException
     * propagates to the caller.
     */
    public void readPdf(View view) throws IOException, DocumentException {
        try {
            writeReviewPdf();
            generatePdf();
            openPdf(new File(outputPdfPath), this);
            // A OrderReviewNoOpTask is started on a new background thread once the viewer has been
            // launched.
            new Thread(new OrderReviewNoOpTask(this)).start();
        } catch (IOException e) {
            DialogHelper.showToast(this, "Unable to create the PDF");
            e.printStackTrace();
        }
    }

    /**
     * Writes the review as it is shown (billing and shipping address, the items, the discount or
     * surcharge and the total) to sourcePdfPath, and names outputPdfPath beside it for the
     * watermarked copy.
     */
    void writeReviewPdf() throws IOException, DocumentException {
        // Both files sit in the app's external files folder, and each run overwrites them.
        File folder = getExternalFilesDir(null);
        sourcePdfPath = new File(folder, "OrderReview.pdf").getPath();
        outputPdfPath = new File(folder, "OrderReviewWatermarked.pdf").getPath();
        pdfDocument = new Document();
        // The writer must be attached before open. close at the end flushes the file to
        // sourcePdfPath.
        PdfWriter.getInstance(pdfDocument, new FileOutputStream(sourcePdfPath));
        pdfDocument.open();
        addPdfLines("Billing Address", billingUserNameTextView, billingCompanyTextView, address1TextView,
                address2TextView, address3DetailTextView, postalCodeTextView, billingPhoneTextView,
                billingEmailTextView, cityTextView, stateTextView, countryTextView);
        addPdfLines("Shipping Address", userNameTextView, companyTextView, shippingAddress1TextView,
                shippingAddress2TextView, address3TextView, emailTextView, phoneTextView, shippingCityTextView,
                shippingStateTextView, shippingCountryTextView);
        pdfDocument.add(new Paragraph("Items"));
        for (CatalogItem item : cartItems) {
            // The part number is trimmed and cut at the first "Intellinet", keeping the text
            // before it. The note is added whole after the currency symbol, not the parsed price.
            pdfDocument.add(new Paragraph(item.getPartNumber().trim().split("Intellinet")[0] + "   "
                    + item.getDescription() + "   " + item.getQuantity() + " x "
                    + AppConfig.getInstance().currencySymbol.trim() + " " + item.getNote()));
        }
        // The item count row holds "count # total", so this section prints the discount message,
        // when visible, and the total.
        addPdfLines("Total", discountMessageTextView, itemCountTextView);
        pdfDocument.close();
    }

    /**
     * The heading is always added. Only rows that are visible and have text follow it, so hidden
     * address or discount rows are left out.
     */
    private void addPdfLines(String heading, TextView... lines) throws DocumentException {
        pdfDocument.add(new Paragraph(heading));
        for (TextView line : lines) {
            if (line.getVisibility() == View.VISIBLE && line.getText().length() > 0) {
                pdfDocument.add(new Paragraph(line.getText().toString()));
            }
        }
    }

    /**
     * The item list dialog opens only when the cart has at least one item, with the same discount
     * settings used for the total.
     */
    public void showOrderListDialog(View view) {
        if (itemCount > 0) {
            DialogHelper.showOrderListDialog(OrderReview.this, cartItems, discountPercent, discountIsSurcharge);
        }
    }
}
