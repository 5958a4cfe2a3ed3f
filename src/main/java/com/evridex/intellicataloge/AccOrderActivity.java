package com.evridex.intellicataloge;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessoryMenuActivity;
import unnamed.AddNameClickListener;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.CatalogData;
import unnamed.CatalogItem;
import unnamed.DialogHelper;
import unnamed.DismissDialogListener;
import unnamed.HitBuilder;
import unnamed.ItemDatabase;
import unnamed.OnApiResponseListener;
import unnamed.OrderListAdapter2;
import unnamed.OrderResponseHandler;
import unnamed.RemoveItemClickListener;
import unnamed.RenameItemClickListener;
import unnamed.TrackerType;
import unnamed.TransparentDialog;

/**
 * Accessory cart. It works like OrderActivity, the spare-parts cart, but on the accessory tables:
 * the lines of the active list are the EpcAccOrder rows of getCurrentId() (0 is the default list),
 * the named lists 1 to 5 are EpcAccOrderName rows and exactly one of them is visible at a time.
 * Replies come back through OrderResponseHandler: 40 syncs the list with the server, 46 checks a
 * typed part number and 32 validates the user before checkout.
 */
public class AccOrderActivity extends AccessoryMenuActivity implements View.OnLongClickListener, OnApiResponseListener {
    public Button buttonDefault;
    public Button buttonOne;
    public Button buttonTwo;
    public Button buttonThree;
    public Button buttonFour;
    public Button buttonFive;
    public EditText partNumberInput;
    public EditText quantityInput;
    public TextView totalText;
    TextView itemCountText;
    Button checkoutButton;
    ListView orderListView;
    public ArrayList<CatalogItem> orderItems = new ArrayList<CatalogItem>();
    /**
     * Filled by the reply to the part-number check (46); its first item decides the message.
     */
    public CatalogData cartAdapter;
    public String languageId2;
    public String userType;
    String[] configFlags;
    double orderTotal = 0;
    /**
     * Set after a line is deleted, so the next list redraw also refreshes the cart badge.
     */
    boolean itemDeleted = false;

    /**
     * Qty, PartNo and CountryID go through encryptForRequest. otype 1 marks the accessory cart (the
     * spare-parts cart sends 0), so the server can answer "spare parts" for a part of the other kind.
     */
    public JSONObject buildAddPartJson(int qty, String partNo) {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("Qty", DialogHelper.encryptForRequest(String.valueOf(qty)));
            requestJson.put("PartNo", DialogHelper.encryptForRequest(partNo));
            requestJson.put("CountryID", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            requestJson.put("hfOrderType", "");
            requestJson.put("otype", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /**
     * One PartNo per line of orderItems, so orderItems must be loaded first.
     */
    public JSONObject buildUpdatePartJson() {
        JSONArray plist = new JSONArray();
        JSONObject root = new JSONObject();
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                JSONObject part = new JSONObject();
                part.put("PartNo", orderItems.get(i).getPartNumber());
                plist.put(part);
            }
            root.put("Plist", plist);
            root.put("Qty", DialogHelper.encryptForRequest("1"));
            root.put("CountryID", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            root.put("hfOrderType", "");
            root.put("otype", 1);
            root.put("usertype", DialogHelper.encryptForRequest(userType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * The stored credentials are kept as "user/password".
     */
    public JSONObject buildValidateUserJson() {
        String[] credentials = new AppPreferences(this).getCredentials().split("/", 2);
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("sUserName", DialogHelper.encryptForRequest(credentials[0]));
            requestJson.put("sPassword", DialogHelper.encryptForRequest(credentials[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /**
     * Sum of price times quantity. The accessory lines keep the plain unit price in their note.
     */
    double totalOf(ArrayList<CatalogItem> items) {
        double total = 0;
        for (int i = 0; i < items.size(); i++) {
            total = total + Double.parseDouble(items.get(i).getNote().trim()) * items.get(i).getQuantity();
        }
        return total;
    }

    @Override
    public void onResponse(ApiResponse response, int requestCode) {
        DialogHelper.dismissLoading();
        uiHandler.post(new OrderResponseHandler(this, response, requestCode));
    }

    /**
     * Replaces orderItems and redraws the list, the total and the counter. Total and checkout are
     * shown only for a non-empty list; the total also needs rights flag 6.
     */
    public void displayItems(ArrayList<CatalogItem> items) {
        orderItems = items;
        orderTotal = totalOf(items);
        totalText.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
        itemCountText.setText("( " + items.size() + " items )");
        if (items.size() > 0) {
            totalText.setVisibility(View.VISIBLE);
            itemCountText.setVisibility(View.VISIBLE);
            checkoutButton.setVisibility(View.VISIBLE);
            if (!configFlags[6].equals("1")) {
                totalText.setVisibility(View.INVISIBLE);
            }
        } else {
            totalText.setVisibility(View.INVISIBLE);
            itemCountText.setVisibility(View.INVISIBLE);
            checkoutButton.setVisibility(View.INVISIBLE);
        }
        orderListView.setAdapter(new OrderListAdapter2(this, items, userId));
        orderListView.invalidate();
        updateCartBadge(false);
    }

    /**
     * Reloads the active list for the given user and redraws it. With lines, the part number and
     * quantity inputs are cleared.
     */
    public void setUserId(String user) {
        userId = user;
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        displayItems(db.loadItemsById(db.getCurrentId()));
        if (orderItems.size() > 0) {
            partNumberInput.setText("");
            quantityInput.setText("");
        }
    }

    /**
     * Clears and hides the button of a removed list (1 to 5) and highlights the default list,
     * which is the one shown once no named list is visible.
     */
    public void clearButton(int listId) {
        if (listId == 1) {
            buttonOne.setText("");
            buttonOne.setVisibility(View.GONE);
        } else if (listId == 2) {
            buttonTwo.setText("");
            buttonTwo.setVisibility(View.GONE);
        } else if (listId == 3) {
            buttonThree.setText("");
            buttonThree.setVisibility(View.GONE);
        } else if (listId == 4) {
            buttonFour.setText("");
            buttonFour.setVisibility(View.GONE);
        } else if (listId == 5) {
            buttonFive.setText("");
            buttonFive.setVisibility(View.GONE);
        }
        buttonDefault.setVisibility(View.VISIBLE);
        buttonDefault.setBackgroundResource(R.drawable.login_button);
    }

    public void setItemDeleted(boolean deleted) {
        itemDeleted = deleted;
    }

    /**
     * Redraws the active list after a line was deleted and selects a row; position is 1-based
     * here, as in OrderActivity.showOrderList.
     */
    public void showFilteredList(String user, int position) {
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        displayItems(db.loadItemsById(db.getCurrentId()));
        // The list keeps the user it was shown for, as the adapter hands it back on the next delete.
        orderListView.setAdapter(new OrderListAdapter2(this, orderItems, user));
        orderListView.setSelected(true);
        orderListView.setSelection(position - 1);
        if (itemDeleted) {
            updateCartBadge(true);
            itemDeleted = false;
        }
    }

    /**
     * Redraws the active list after a quantity change and selects the same row.
     */
    public void showListItemAt(String user, int position) {
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        orderItems = db.loadItemsById(db.getCurrentId());
        orderTotal = totalOf(orderItems);
        totalText.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
        orderListView.setAdapter(new OrderListAdapter2(this, orderItems, user));
        orderListView.setSelected(true);
        orderListView.setSelection(position);
    }

    /**
     * Marks the button of the given list and shows its lines; any other id marks the default
     * list.
     */
    void highlightList(int listId) {
        Button[] buttons = {buttonDefault, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBackgroundColor(getResources().getColor(R.color.iconcolor));
        }
        if (listId >= 1 && listId <= 5) {
            buttons[listId].setBackgroundResource(R.drawable.login_button);
        } else {
            buttonDefault.setVisibility(View.VISIBLE);
            buttonDefault.setBackgroundResource(R.drawable.login_button);
        }
    }

    /**
     * Makes the given list the visible one and shows it. A list with lines is first synchronised
     * with the server (40), whose reply redraws it; an empty list is drawn at once.
     */
    void switchList(int listId) {
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        db.deactivateAll();
        if (listId > 0) {
            db.setStatus(listId);
        }
        highlightList(listId);
        orderItems = db.loadItemsById(listId);
        if (orderItems.size() > 0) {
            DialogHelper.showLoading(this, "");
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 40);
        } else {
            displayItems(orderItems);
        }
    }

    public void perfromdefalt(View view) {
        switchList(0);
    }

    public void perfromOne(View view) {
        switchList(1);
    }

    public void perfromTwo(View view) {
        switchList(2);
    }

    public void perfromThree(View view) {
        switchList(3);
    }

    public void perfromFour(View view) {
        switchList(4);
    }

    public void perfromFive(View view) {
        switchList(5);
    }

    /**
     * Opens the dialog for naming a new list; AddNameClickListener puts it into the first free
     * slot.
     */
    public void perfromNew(View view) {
        final Dialog dialog = new TransparentDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.favorite_title_popup);
        final EditText listNameField = (EditText) dialog.findViewById(R.id.favoriteTitle);
        final Button createButton = (Button) dialog.findViewById(R.id.button_Add);
        final Button dismissButton = (Button) dialog.findViewById(R.id.button_close);
        dismissButton.setTextColor(Color.BLACK);
        dismissButton.setVisibility(View.VISIBLE);
        dismissButton.setText("Cancel");
        dismissButton.setOnClickListener(new DismissDialogListener(this, dialog));
        createButton.setOnClickListener(new AddNameClickListener(this, listNameField, dialog));
        dialog.show();
    }

    /**
     * Rename or remove the visible list: "Rename" stores the new name, "Remove" empties the list
     * and drops its button.
     */
    void showRenameDialog(Button linkedButton, int listId) {
        final Dialog dialog = new TransparentDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.favorite_title_popup);
        TextView headerLabel = (TextView) dialog.findViewById(R.id.title);
        final EditText listNameField = (EditText) dialog.findViewById(R.id.favoriteTitle);
        final Button renameButton = (Button) dialog.findViewById(R.id.button_Add);
        final Button removeButton = (Button) dialog.findViewById(R.id.button_close);
        String listName = linkedButton.getText().toString();
        headerLabel.setText("Edit List - " + listName);
        listNameField.setText(listName);
        listNameField.setSelection(listName.length());
        renameButton.setText("Rename");
        removeButton.setText("Remove");
        removeButton.setVisibility(View.VISIBLE);
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        removeButton.setOnClickListener(new RemoveItemClickListener(this, db, dialog));
        renameButton.setOnClickListener(new RenameItemClickListener(this, listNameField, listId, linkedButton, dialog));
        dialog.show();
    }

    /**
     * Only the visible list can be renamed or removed; the default list cannot. Always consumes
     * the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        int currentId = db.getCurrentId();
        if (view == buttonDefault) {
            Toast.makeText(this, "Can Not Edit & Remove Defalt List", Toast.LENGTH_SHORT).show();
        } else if (view == buttonOne && currentId == 1) {
            showRenameDialog(buttonOne, 1);
        } else if (view == buttonTwo && currentId == 2) {
            showRenameDialog(buttonTwo, 2);
        } else if (view == buttonThree && currentId == 3) {
            showRenameDialog(buttonThree, 3);
        } else if (view == buttonFour && currentId == 4) {
            showRenameDialog(buttonFour, 4);
        } else if (view == buttonFive && currentId == 5) {
            showRenameDialog(buttonFive, 5);
        }
        return true;
    }

    /**
     * Both inputs are required and the quantity must not be "0". The part number is checked by the
     * server (46) before it can be added.
     */
    public void perfromAddNewOrder(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(partNumberInput.getWindowToken(), 0);
        String partNoText = partNumberInput.getEditableText().toString();
        String quantityText = quantityInput.getEditableText().toString().trim();
        if (partNoText.equals("")) {
            Toast.makeText(this, "Please Enter The Part Number", Toast.LENGTH_SHORT).show();
        } else if (quantityText.equals("") || quantityText.equals("0")) {
            Toast.makeText(this, "Please Enter The Quantity", Toast.LENGTH_SHORT).show();
        } else {
            DialogHelper.showLoading(this, "");
            ApiClient.send(AppConstants.serviceUrl + "Addpart", buildAddPartJson(Integer.parseInt(quantityText), partNoText.trim()), this, 46);
        }
    }

    /**
     * Checkout starts by validating the stored credentials (32); the reply opens CheckOut.
     */
    public void perfromCheckOut(View view) {
        DialogHelper.showLoading(this, "");
        ApiClient.send(AppConstants.serviceUrl + "ValidateUser", buildValidateUserJson(), this, 32);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.acc_order_screen);
        DialogHelper.checkLicenseExpiry(this, this);
        configFlags = new AppPreferences(this).getRightsModule().split("#");
        totalText = (TextView) findViewById(R.id.accTotalLabel);
        itemCountText = (TextView) findViewById(R.id.accItemCountLabel);
        checkoutButton = (Button) findViewById(R.id.accCheckoutButton);
        partNumberInput = (EditText) findViewById(R.id.accPartNoInput);
        quantityInput = (EditText) findViewById(R.id.accQtyInput);
        buttonDefault = (Button) findViewById(R.id.accDefaultList);
        buttonOne = (Button) findViewById(R.id.accListOneBtn);
        buttonTwo = (Button) findViewById(R.id.accListTwoBtn);
        buttonThree = (Button) findViewById(R.id.accListThreeBtn);
        buttonFour = (Button) findViewById(R.id.accListFourBtn);
        buttonFive = (Button) findViewById(R.id.accListFiveBtn);
        orderListView = (ListView) findViewById(R.id.accOrderList);
        orderListView.setFocusableInTouchMode(false);
        buttonDefault.setOnLongClickListener(this);
        buttonOne.setOnLongClickListener(this);
        buttonTwo.setOnLongClickListener(this);
        buttonThree.setOnLongClickListener(this);
        buttonFour.setOnLongClickListener(this);
        buttonFive.setOnLongClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            languageId2 = (String) extras.get("lngid");
            if (languageId2 == null || languageId2.equals("")) {
                languageId2 = "1";
            }
        }
        userType = new AppPreferences(getApplicationContext()).getSlotZero();

        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        // Saved list records are matched to buttons by their key "One" to "Five".
        ArrayList<CatalogItem> savedLists = db.loadAllItems();
        Button[] slots = {buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive};
        String[] keys = {"One", "Two", "Three", "Four", "Five"};
        for (int i = 0; i < savedLists.size(); i++) {
            for (int k = 0; k < keys.length; k++) {
                if (keys[k].equals(savedLists.get(i).getBrand())) {
                    slots[k].setText(savedLists.get(i).getCategory());
                    slots[k].setVisibility(View.VISIBLE);
                }
            }
        }
        int currentId = db.getCurrentId();
        highlightList(currentId);
        orderItems = db.loadItemsById(currentId);
        displayItems(orderItems);
        // A list with lines is synchronised with the server on start; the reply redraws it.
        if (orderItems.size() > 0) {
            DialogHelper.showLoading(this, "");
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 40);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("AccOrderActivity Screen");
        tracker.send(new HitBuilder().build());
    }
}
