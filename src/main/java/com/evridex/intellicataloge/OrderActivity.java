/*
 * Runs an Android order screen over a local ItemDatabase cart that holds a default list (id 0) and
 * up to five named lists, each with its own button. Every display path loads the list chosen by
 * getLastId() or by a tapped button, totals unit price times quantity with the price parsed from
 * after the "$" in each item's note, and passes the items to an OrderListAdapter. Total, count,
 * update and checkout controls are shown or hidden by the '#'-separated rights fields in
 * configFlags. Server calls for add part, part refresh, alternate parts and user validation go
 * through ApiClient with request codes 41, 38, 39 and 32. Each reply reaches onResponse, which
 * posts an OrderResponseRunnable to the UI thread; orderItems, orderTotal and the static pending
 * values carry state between requests and replies, and the screen also scans part numbers and
 * exports the order table to CSV.
 */
package com.evridex.intellicataloge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.utility.scanner.ZBarScannerActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

import com.opencsv.CSVWriter;
import unnamed.HitBuilder;
import unnamed.AnalyticsTracker;
import unnamed.TrackerType;
import unnamed.ItemDatabase;
import unnamed.OrderAddClickListener;
import unnamed.ClearOrdersClickListener;
import unnamed.DismissClickListener;
import unnamed.AddNameClickListener2;
import unnamed.SelectItemClickListener;
import unnamed.RenameClickListener;
import unnamed.OrderResponseRunnable;
import unnamed.OrderListAdapter;
import unnamed.CatalogItem;
import unnamed.AppPreferences;
import unnamed.CatalogData;
import unnamed.ProductDetail;
import unnamed.SearchResultAdapter;
import unnamed.AppConstants;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.TransparentDialog;
import unnamed.DialogHelper;

public class OrderActivity extends BaseActivity implements View.OnLongClickListener, OnApiResponseListener {
    Button secondaryButton;
    /**
     * Button for the default list (id 0); it is marked with the selected drawable whenever no
     * named list is active, and its long click only shows a toast.
     */
    public Button defaultListButton;
    LinearLayout contentLayout;
    TextView itemCountView;

    /**
     * Storage root chosen by exportOrdersToCsv; exportFile is then the CSV file that call created,
     * kept public after the export finishes.
     */
    File exportDir;
    public File exportFile;
    /**
     * Row count of the cursor read during the last export; zero selects the "nothing to export"
     * alert path.
     */
    Integer rowCount;

    Button scanButton;
    public EditText partNoInput;
    public EditText quantityInput;
    public Button checkoutButton;
    public Button listFiveButton;
    public Button listFourButton;
    public Button listThreeButton;
    public Button listTwoButton;
    public Button listOneButton;
    public TextView totalPriceView;
    /**
     * Items of the list currently on screen, replaced by every load; buildUpdatePartJson reads it,
     * so it must already hold the list to refresh before that request is built.
     */
    public ArrayList<CatalogItem> orderItems;
    public CatalogData listModel;
    public String statusText = "";
    public Button updateButton;
    ListView orderListView;
    public String userId;
    public String languageId;
    Integer listCount = 0;
    /**
     * Running order sum; each display path resets it to 0 before adding item totals, except
     * onCreate, which relies on the field's initial 0.
     */
    double orderTotal = 0;
    SQLiteDatabase database = null;
    NodeList xmlNodes = null;
    String inputStatus = null;
    /**
     * Result of the last export: 1 when the cursor had no rows, 0 when rows were written; an
     * IOException leaves the previous value.
     */
    public Integer exportStatus = 0;
    /**
     * Created with the no-argument constructor while the activity is built, so it posts to that
     * thread's looper and the runnables from onResponse can touch views.
     */
    Handler uiHandler = new Handler();
    public String userType;
    public String selectedLabel;
    public ProductDetail listDataSource;
    /**
     * Rights string from AppPreferences split on '#'; index 3 gates the update button and index 6
     * gates both the total and the update button, so the string needs at least seven fields or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    String[] configFlags;
    AppPreferences sessionPrefs;
    public AppConfig appConfig;
    /**
     * Static, so the values outlive this instance; fetchAlternateParts sets all three before its
     * request, and updateOrderPart and showListDialog read them once the reply is handled, getting
     * null if no alternate-part request was made yet.
     */
    static String pendingOrderKey;
    static String pendingOrderToken;
    static String pendingOrderGroup;
    /**
     * Untrimmed part-number text captured by the last add attempt, set before validation, so it is
     * replaced even when the request is not sent.
     */
    String partNoText;
    /**
     * Body for the "Addpart" request: Qty, PartNo and CountryID pass through
     * DialogHelper.encryptForRequest, while hfOrderType and otype go as plain values; a
     * JSONException is only printed, so the caller can get a partly filled object.
     */
    public JSONObject buildAddPartJson(int qty,String partNo) {

        JSONObject requestJson = new JSONObject();

        try {
            requestJson.put("Qty", DialogHelper.encryptForRequest(String.valueOf(qty)));
            requestJson.put("PartNo", DialogHelper.encryptForRequest(partNo));
            requestJson.put("CountryID", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            requestJson.put("hfOrderType", "");
            requestJson.put("otype", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /**
     * Adds a quantity to an existing cart line: the quantity of the first row matching orderKey in
     * the active list is added to qty, a new entry is saved with the pending static values, the
     * row is updated, and the whole list is redrawn through refreshOrderList. With qty "2.0" and
     * an existing row of 3, the stored quantity becomes 5.
     */
    public void updateOrderPart(Context context, String orderKey, String partNo, String qty, String price, int totalQty, String orderGroup, String taskId, int id) {
        ItemDatabase database = new ItemDatabase(context, null, null,
                1);
        // Parsing through double and then intValue accepts text like "2.0" and truncates toward
        // zero, so "2.9" becomes 2; text that is not a number throws NumberFormatException.
        int quantity = Double.valueOf(Double.parseDouble(qty)).intValue();

        int lastId = database.getLastId();
        ArrayList<CatalogItem> checkList = database.loadItems(lastId, orderKey.trim());
        // Without a matching row the new quantity stands alone; with several matches only the
        // first row's quantity is added.
        int updatedQty = quantity;
        if (checkList.size() > 0) {
            updatedQty = quantity + checkList.get(0).getQuantity();
        }
        // The key stored for the part is the trimmed order key plus a fixed suffix;
        // buildUpdatePartJson splits on the same suffix to get the bare part number back.
        String partKey = orderKey.trim() + "Intellinet";
        // Depends on the pending static values set by fetchAlternateParts, so this method belongs
        // to the reply path of that request.
        saveOrderPart(pendingOrderKey, pendingOrderToken, pendingOrderGroup, partKey);
        database.updateItemDetails(pendingOrderKey, partKey, partNo, orderGroup, Double.parseDouble(price), String.valueOf(id), taskId, updatedQty, lastId);
        Toast.makeText(context, " Successfully Update Order ", Toast.LENGTH_SHORT).show();
        refreshOrderList(userId);
    }
    /**
     * Body for the "AlternatePartList" request: PID carries orderKey, and Qty, cid and usertype
     * carry their numbers as text, all four encrypted; rType, GroupId and lngid are sent plain,
     * and ID, MId and decAId are empty strings.
     */
    public JSONObject buildAlternatePartJson(String requestType, String orderKey,String partId, int qty,int countryId, int languageCode, int userRole,String groupId) {

        JSONObject requestJson = new JSONObject();

        try {

            requestJson.put("rType", requestType);
            requestJson.put("PID", DialogHelper.encryptForRequest(orderKey));
            requestJson.put("ID", "");
            requestJson.put("Qty", DialogHelper.encryptForRequest(String.valueOf(qty)));
            requestJson.put("GroupId", groupId);
            requestJson.put("cid", DialogHelper.encryptForRequest(String.valueOf(countryId)));
            requestJson.put("lngid", languageCode);
            requestJson.put("usertype", DialogHelper.encryptForRequest(String.valueOf(userRole)));
            requestJson.put("MId", "");
            requestJson.put("decAId", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }
    /**
     * For ids 1 to 5, marks that list's button as selected and loads and shows that list through
     * displayOrderItems; any other id only marks and shows the default button without loading
     * items, leaving orderItems as it was.
     */
    public void highlightList(int listId) {
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);

        // Other buttons' backgrounds are not reset here; onCreate calls this once, before any
        // button has been selected.
        if (listId == 1) {

            listOneButton.setBackgroundResource(R.drawable.selected_btn_category);
            orderItems = db.loadItemsExtended(1);
            displayOrderItems(orderItems);
        } else if (listId == 2) {

            listTwoButton.setBackgroundResource(R.drawable.selected_btn_category);
            orderItems = db.loadItemsExtended(2);
            displayOrderItems(orderItems);
        } else if (listId == 3) {

            listThreeButton.setBackgroundResource(R.drawable.selected_btn_category);
            orderItems = db.loadItemsExtended(3);
            displayOrderItems(orderItems);
        } else if (listId == 4) {

            listFourButton.setBackgroundResource(R.drawable.selected_btn_category);
            orderItems = db.loadItemsExtended(4);
            displayOrderItems(orderItems);
        } else if (listId == 5) {

            listFiveButton.setBackgroundResource(R.drawable.selected_btn_category);
            orderItems = db.loadItemsExtended(5);
            displayOrderItems(orderItems);
        } else {

            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);
            defaultListButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the list-edit dialog with the current name and creation text taken from the last row
     * of loadFlaggedItems; the "Rename" button hands the new name to RenameClickListener, which
     * updates linkedButton for listId, and the close button goes to SelectItemClickListener.
     */
    public void showRenameDialog(final Button linkedButton, final int listId) {
        final Dialog dialog = new TransparentDialog(this,
                R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.favorite_title_popup);

        TextView headerLabel = (TextView) dialog.findViewById(R.id.title);
        TextView selectedDateLabel = (TextView) dialog.findViewById(R.id.selectIte);
        final EditText listNameField = (EditText) dialog.findViewById(R.id.favoriteTitle);
        final Button removeButton = (Button) dialog.findViewById(R.id.button_Add);
        selectedDateLabel.setVisibility(View.VISIBLE);
        removeButton.setTextSize(18);
        removeButton.setTextColor(Color.BLACK);
        removeButton.setBackgroundResource(R.drawable.custombutton);
        final Button dismissButton = (Button) dialog.findViewById(R.id.button_close);
        removeButton.setBackgroundResource(R.drawable.custombutton);
        removeButton.setText("Rename");
        dismissButton.setVisibility(View.VISIBLE);
        dismissButton.setTextSize(18);
        final ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        // An empty result makes itemList.size() - 1 equal -1, and get(-1) throws
        // IndexOutOfBoundsException, so at least one flagged row must exist before this dialog
        // opens.
        ArrayList<CatalogItem> itemList = db.loadFlaggedItems();
        String category = itemList.get(itemList.size() - 1
                ).getCategory().toString();
        String note = itemList.get(itemList.size() - 1)
                .getModel().toString();
        try {
            selectedDateLabel.setText("Created Date :- " + note);
            listNameField.setText(category);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String tabName = category;
        listNameField.setText(tabName);
        // Places the cursor after the existing name so typing appends to it.
        listNameField.setSelection(tabName.length());
        String dialogTitle = "Edit List" + " - " + tabName;
        headerLabel.setText(dialogTitle);

        dismissButton.setOnClickListener(new SelectItemClickListener(this, db, listId, dialog));

        removeButton.setOnClickListener(new RenameClickListener(this, listNameField, db, listId, linkedButton, dialog));

        dialog.show();
    }
    /**
     * Shows the child entries of detail in a list dialog; SearchResultAdapter also receives
     * pendingOrderKey, so picks from this dialog stay tied to the order set up by
     * fetchAlternateParts.
     */
    public void showListDialog(ProductDetail detail) {
        final Dialog dialog = new TransparentDialog(this,
                R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.details_lisview);
        ListView parentListView = (ListView) dialog.findViewById(R.id.resultList);
        ArrayList<ProductDetail> displayItems = detail
                .getChildren();
        SearchResultAdapter adapter = new SearchResultAdapter(this,
                dialog, displayItems,pendingOrderKey);
        parentListView.setAdapter(adapter);
        dialog.show();

    }
    /**
     * Replies may arrive off the main thread; posting to uiHandler moves handling to the
     * activity's thread. requestId is the code given to ApiClient.send (32, 38, 39 or 41), which
     * lets OrderResponseRunnable tell the request types apart.
     */
    @Override
    public void onResponse(ApiResponse response, int requestId) {
        uiHandler.post(new OrderResponseRunnable(this, response,requestId));
    }
    /**
     * The three trailing values are stored in the statics before the request is sent, so they are
     * in place when reply code 39 is handled; the loading indicator shown here is not hidden
     * anywhere in this class.
     */
    public void fetchAlternateParts(String requestType, String orderKey,String partId, int qty,int countryId, int languageCode, int userRole,String groupId,String orderKeyValue, String token, String groupValue) {
        pendingOrderKey = orderKeyValue;
        pendingOrderToken = token;
        pendingOrderGroup = groupValue;
        DialogHelper.showLoading(this, "");
        ApiClient.send(AppConstants.serviceUrl + "AlternatePartList", buildAlternatePartJson(requestType, orderKey,partId, qty,countryId,languageCode, userRole, groupId), this, 39);


    }
    /**
     * Loads the active list, or list 0 when getLastId() is 0 or less, recomputes orderTotal, fills
     * the total and count labels, and scrolls to position - 1, so position is counted from 1 here.
     */
    public void showOrderList(String user, int position) {
        orderTotal = 0;
        ArrayList<CatalogItem> items;
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        int listId = db.getLastId();
        if (listId > 0) {
            items = db.loadItemsExtended(listId);
        } else {
            items = db.loadItemsExtended(0);
        }
        // A note without "$" gives indexOf -1, so substring starts at 0 and the whole note is
        // parsed; unless that note is itself a number, Double.valueOf throws
        // NumberFormatException. With note "$ 12.50" and quantity 3, 37.5 is added.
        for (int i = 0; i < items.size(); i++) {
            // the unit price follows the "$" sign in the note
            String priceText = items
                    .get(i)
                    .getNote()
                    .substring(
                            items.get(i).getNote().indexOf("$") + 1).trim();
            double unitPrice = Double.valueOf(priceText);
            orderTotal = orderTotal + (unitPrice * items.get(i).getQuantity());
        }
        totalPriceView.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
        itemCountView.setText("( " + items.size() + " items )");
        // Only the empty case changes visibility; a non-empty list keeps whatever visibility
        // earlier calls set.
        if (items.size() == 0) {
            itemCountView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            updateButton.setVisibility(View.INVISIBLE);
            checkoutButton.setVisibility(View.INVISIBLE);
        }
        orderListView.setAdapter(new OrderListAdapter(this, items, user));
        orderListView.setSelected(true);

        // With position 0 the selection index becomes -1.
        orderListView.setSelection(position - 1);
        orderListView.getItemAtPosition(position - 1);


    }
    /**
     * Inserts one row with the third column fixed at "1"; String.valueOf(description) turns a null
     * description into the text "null".
     */
    public void saveOrderPart(String note, String category, String description, String model) {
        ItemDatabase database = new ItemDatabase(this, null,null,
                1);
        database.insertEntry(note, category, String.valueOf(1), String.valueOf(description), model);
    }
    /**
     * Makes items the current list and recomputes orderTotal before any view is changed. When the
     * list is not empty, the checks run in a fixed order: the app-name check may show the update
     * button, and the later rights checks can only hide it, so a rights field 6 other than "1"
     * hides total and update whatever the app name.
     */
    public void displayOrderItems(ArrayList<CatalogItem> items) {

        orderItems = items;
        orderTotal = 0;
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String priceText = items
                        .get(i)
                        .getNote()
                        .substring(
                                items.get(i).getNote().indexOf("$") + 1)
                        .trim();
                double unitPrice = Double.valueOf(priceText);
                orderTotal = orderTotal + (unitPrice * items.get(i).getQuantity());
            }
            totalPriceView.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
            itemCountView.setText("( " + items.size() + " items )");
            orderListView.setAdapter(new OrderListAdapter(this, items, userId));
            orderListView.invalidate();
            totalPriceView.setVisibility(View.VISIBLE);
            itemCountView.setVisibility(View.VISIBLE);
            // For one specific app name the update button is removed from the layout instead of
            // shown.
            if (AppConstants.appName.equalsIgnoreCase("Mahindra Farm")) {
                updateButton.setVisibility(View.GONE);
            } else {
                updateButton.setVisibility(View.VISIBLE);
            }

            checkoutButton.setVisibility(View.VISIBLE);
            if (!configFlags[3].equals("1")) {
                updateButton.setVisibility(View.INVISIBLE);
            }
            if (!configFlags[6].equals("1")) {
                totalPriceView.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
            }
        } else {

            checkoutButton.setVisibility(View.INVISIBLE);
            updateButton.setVisibility(View.INVISIBLE);
            totalPriceView.setVisibility(View.INVISIBLE);
            itemCountView.setVisibility(View.INVISIBLE);


            orderListView.setAdapter(new OrderListAdapter(this, items, userId));
            orderListView.invalidate();
        }
        // Runs in both branches, so the cart badge follows every redraw.
        updateCartBadge(true);
    }
    /**
     * Clears the text of a named list's button, hides it, refreshes the cart badge and marks the
     * default button as selected; for any id outside 1 to 5 the default button is only made
     * visible and selected. No database rows are changed here.
     */
    public void resetListButton(int listId) {
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        if (listId == 1) {
            listOneButton.setText("");
            listOneButton.setVisibility(View.GONE);
            updateCartBadge(true);
            if (db.getLastId() == 0) {
            }
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);
        } else if (listId == 2) {
            listTwoButton.setText("");
            listTwoButton.setVisibility(View.GONE);
            updateCartBadge(true);
            if (db.getLastId() == 0) {
            }
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);

        } else if (listId == 3) {
            listThreeButton.setText("");
            listThreeButton.setVisibility(View.GONE);
            updateCartBadge(true);
            if (db.getLastId() == 0) {
            }
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);

        } else if (listId == 4) {
            listFourButton.setText("");
            listFourButton.setVisibility(View.GONE);
            updateCartBadge(true);
            if (db.getLastId() == 0) {
            }
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);

        } else if (listId == 5) {
            listFiveButton.setText("");
            listFiveButton.setVisibility(View.GONE);
            updateCartBadge(true);
            if (db.getLastId() == 0) {
            }
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);
        } else {
            defaultListButton.setVisibility(View.VISIBLE);
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);

        }
    }
    /**
     * Reloads the active list (list 0 when getLastId() is 0 or less), sets orderItems, and redraws
     * the cart; unlike displayOrderItems, the update button can only appear for user types "0",
     * "2" and "3".
     */
    public void refreshOrderList(String user) {
        orderTotal = 0;
        totalPriceView.setVisibility(View.VISIBLE);
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        int listId = db.getLastId();
        if (listId > 0) {
            orderItems = db.loadItemsExtended(listId);
        } else {
            orderItems = db.loadItemsExtended(0);
        }
        if (orderItems.size() > 0) {
            checkoutButton.setVisibility(View.VISIBLE);
            totalPriceView.setVisibility(View.VISIBLE);
            // Any other user type keeps the update button hidden, whatever the rights fields say.
            if (userType.equals("0") || userType.equals("2")
                    || userType.equals("3")) {
                if (AppConstants.appName.equalsIgnoreCase("Mahindra Farm")) {
                    updateButton.setVisibility(View.GONE);
                } else {
                    updateButton.setVisibility(View.VISIBLE);
                }
                if (!configFlags[3].equals("1")) {
                    updateButton.setVisibility(View.INVISIBLE);
                }
                if (!configFlags[6].equals("1")) {
                    totalPriceView.setVisibility(View.INVISIBLE);
                    updateButton.setVisibility(View.INVISIBLE);
                }
            } else {
                updateButton.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < orderItems.size(); i++) {
                String priceText = orderItems
                        .get(i)
                        .getNote()
                        .substring(
                                orderItems.get(i).getNote().indexOf("$") + 1).trim();
                double unitPrice = Double.valueOf(priceText);
                orderTotal = orderTotal + (unitPrice * orderItems.get(i).getQuantity());
            }
            totalPriceView.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
            itemCountView.setVisibility(View.VISIBLE);
            itemCountView.setText("( " + orderItems.size() + " items )");

            orderListView.setAdapter(new OrderListAdapter(this, orderItems, user));
            orderListView.invalidate();
            // After a successful reload both input fields are cleared, ready for the next part.
            partNoInput.setText("");
            quantityInput.setText("");
            updateCartBadge(true);
        } else {
            updateCartBadge(true);
            orderListView.setAdapter(new OrderListAdapter(this, orderItems, user));
            orderListView.invalidate();
            totalPriceView.setVisibility(View.GONE);
            itemCountView.setVisibility(View.GONE);
            updateButton.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Loads the list numbered getLastId() and redraws list and total without touching the count
     * label or orderItems; unlike showOrderList, position is used as is, so it is counted from 0.
     */
    public void showListItems(String user, int position) {
        orderTotal = 0;
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        ArrayList<CatalogItem> items;
        int listId = db.getLastId();
        if (listId > 0) {
            items = db.loadItemsExtended(listId);
        } else {
            items = db.loadItemsExtended(listId);
        }
        for (int i = 0; i < items.size(); i++) {
            String priceText = items
                    .get(i)
                    .getNote()
                    .substring(
                            items.get(i).getNote().indexOf("$") + 1).trim();
            double unitPrice = Double.valueOf(priceText);
            orderTotal = orderTotal + (unitPrice * items.get(i).getQuantity());
        }
        totalPriceView.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
        orderListView.setAdapter(new OrderListAdapter(this, items, user));
        orderListView.setSelected(true);
        orderListView.setSelection(position);
        orderListView.getItemAtPosition(position);


    }

    /**
     * Builds the "UpdatePart" body from orderItems: each item gives a plain PartNo, cut before the
     * fixed suffix, so a stored "AB12" plus suffix becomes "AB12", and a number without the suffix
     * passes unchanged. Qty is fixed at "1" and is sent encrypted with CountryID and usertype; an
     * empty orderItems gives an empty Plist.
     */
    public JSONObject buildUpdatePartJson(){
        JSONArray plist = new JSONArray();
        JSONObject root = new JSONObject();
        try {
            for (int i = 0; i < orderItems.size(); i++) {

                JSONObject part = new JSONObject();
                part.put("PartNo", orderItems.get(i).getPartNumber().split("Intellinet")[0]);
                plist.put(part);

            }
            root.put("Plist", plist);
            root.put("Qty", DialogHelper.encryptForRequest("1"));
            root.put("CountryID", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            root.put("hfOrderType", "");
            root.put("otype", 0);
            root.put("usertype", DialogHelper.encryptForRequest(userType));


        } catch (JSONException e) {
            e.printStackTrace();
        }
return root;

    }

    /**
     * Tests the system feature "android.hardware.camera", which Android reports for a rear-facing
     * camera, so a device with only a front camera returns false.
     */
    public boolean hasCamera() {
        return getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    /**
     * Shows the no-camera message in the custom toast layout, centred vertically and shown for the
     * long duration.
     */
    public void showNoCameraToast() {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        ((TextView) layout.findViewById(R.id.text)).setText(getResources().getString(R.string.no_camera_found));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Writes the order cursor to a CSV file in the external storage root. The file name is a
     * string resource followed by Date.toString() with each colon replaced by a hyphen. The file is
     * created before the row check, so an empty cursor still leaves an empty file.
     */
    public void exportOrdersToCsv() {
        // The database path is only printed to standard output; the rows come from
        // ItemDatabase.openCursor.
        File databasePath = getDatabasePath("epcDB.db");
        System.out.println(databasePath);
        // An empty child name resolves to the external storage root itself, so mkdirs only matters
        // when that root is missing.
        exportDir = new File(Environment.getExternalStorageDirectory(), "");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // new File(parent, child) joins the two parts, so the leading "/" still places the file
        // inside exportDir; replacing each ":" gives a file name without colons.
        exportFile = new File(exportDir, "/" + getResources().getString(R.string.order_file_prefix) + new Date().toString().replace(":", "-") + ".csv");
        try {
            // The file is created before the rows are checked, which is why an empty cursor still
            // leaves an empty file behind.
            exportFile.createNewFile();
            CSVWriter csvWriter = new CSVWriter(new FileWriter(exportFile));
            Cursor cursor = new ItemDatabase(this, null, null, 1).openCursor();
            rowCount = cursor.getCount();
            // With no rows, only the alert is shown and exportStatus becomes 1; written rows set
            // it back to 0, so the e-mail dialog follows.
            if (rowCount.equals(0)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.no_order_to_export) + "</font>"));
                builder.setPositiveButton(getResources().getString(R.string.alert_ok), null);
                builder.show();
                exportStatus = 1;
            } else {
                exportStatus = 0;
                // The header lists every column name of the cursor, while each data row takes only
                // columns 0 to 3, with the second and fourth passed through
                // DialogHelper.decryptForResponse.
                csvWriter.writeNext(cursor.getColumnNames());
                while (cursor.moveToNext()) {
                    csvWriter.writeNext(new String[]{cursor.getString(0), DialogHelper.decryptForResponse(cursor.getString(1)), cursor.getString(2),
                            DialogHelper.decryptForResponse(cursor.getString(3))});
                }
            }
            // The writer is closed before the cursor; closing the writer flushes the rows to the
            // file.
            csvWriter.close();
            cursor.close();
        } catch (IOException e) {
            Log.e("OrderSendActivity", e.getMessage(), e);
        }
    }

    /**
     * Takes the id from getLastId(), calls deleteById with it, reloads the same id and shows the
     * result through displayOrderItems; every branch runs these same steps with its own id,
     * including an id of 0 or any value above 5.
     */
    public void reloadCurrentList() {
        ItemDatabase db = new ItemDatabase(this, null, null,
                1);
        int listId = db.getLastId();
        if (listId == 1) {
            db.deleteById(listId);
            orderItems = db.loadItemsExtended(listId);
        } else if (listId == 2) {
            db.deleteById(listId);
            orderItems = db.loadItemsExtended(listId);
        } else if (listId == 3) {
            db.deleteById(listId);
            orderItems = db.loadItemsExtended(listId);
        } else if (listId == 4) {
            db.deleteById(listId);
            orderItems = db.loadItemsExtended(listId);
        } else if (listId == 5) {
            db.deleteById(listId);
            orderItems = db.loadItemsExtended(listId);
        } else {
            db.deleteById(listId);
            orderItems = db.loadItemsExtended(listId);
        }
        displayOrderItems(orderItems);
    }

    public JSONObject buildValidateUserJson() {
        // stored credentials are kept as "user/password"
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
     * The part-number field is cleared first because onActivityResult only writes a scan into an
     * empty field; the scanner is started with request code 0.
     */
    public void launchBarAndQRCodeScanner(View view) {
        if (hasCamera()) {
            partNoInput.setText("");
            partNoInput.setTextSize(13);
            quantityInput.setTextSize(13);
            startActivityForResult(new Intent(this, ZBarScannerActivity.class), 0);
        } else {
            showNoCameraToast();
        }
    }

    /**
     * Codes 0 and 1 are handled alike. On RESULT_OK the scanned SCAN_RESULT fills the part-number
     * field only if it is still empty, so text typed meanwhile wins; on RESULT_CANCELED a
     * non-empty ERROR_INFO extra is shown as a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
            case 1:
                if (resultCode == RESULT_OK) {
                    if (partNoInput.getText().toString().isEmpty()) {
                        partNoInput.setText(data.getStringExtra("SCAN_RESULT"));
                    }
                    break;
                }
                if (resultCode == RESULT_CANCELED && data != null) {
                    String errorInfo = data.getStringExtra("ERROR_INFO");
                    if (!TextUtils.isEmpty(errorInfo)) {
                        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the views, reads the rights fields, user id, language and user type, then either
     * highlights the active named list or loads and totals the default list, labels the saved list
     * buttons, attaches the add and checkout listeners, and finally asks the server to refresh
     * part data for a non-empty cart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.order_send_screen);
        appConfig = AppConfig.getInstance();
        ItemDatabase database = new ItemDatabase(this, null,null,
                1);
        // DialogHelper.checkLicenseExpiry gets the activity as both arguments; it runs before any
        // view is bound.
        DialogHelper.checkLicenseExpiry(this, this);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        totalPriceView = (TextView) findViewById(R.id.totalLabel);
        updateButton = (Button) findViewById(R.id.orderPrice);
        sessionPrefs=new AppPreferences(this);
        // Parsed before any visibility check in this method, because every later check reads
        // configFlags.
        configFlags=sessionPrefs.getRightsModule().split("#");
        checkoutButton = (Button) findViewById(R.id.orderButton);
        secondaryButton = (Button) findViewById(R.id.more_list_button);
        defaultListButton = (Button) findViewById(R.id.defaultOrderList);
        scanButton = (Button) findViewById(R.id.orderAddButton);
        partNoInput = (EditText) findViewById(R.id.PartNo_input);
        quantityInput = (EditText) findViewById(R.id.Qty_input);
        itemCountView = (TextView) findViewById(R.id.itemCountLabel);
        listOneButton = (Button) findViewById(R.id.listOneBtn);
        listTwoButton = (Button) findViewById(R.id.listTwoBtn);
        listThreeButton = (Button) findViewById(R.id.listThreeBtn);
        listFourButton = (Button) findViewById(R.id.listFourBtn);
        listFiveButton = (Button) findViewById(R.id.listFiveBtn);
        orderListView = (ListView) findViewById(R.id.orderList);
        orderListView.setFocusableInTouchMode(false);
        listOneButton.setOnLongClickListener(this);
        listOneButton.setOnLongClickListener(this);
        listTwoButton.setOnLongClickListener(this);
        listThreeButton.setOnLongClickListener(this);
        listFourButton.setOnLongClickListener(this);
        listFiveButton.setOnLongClickListener(this);
        defaultListButton.setOnLongClickListener(this);
        // With no extras, userId and languageId stay null; with extras, an empty or missing
        // "lngid" falls back to "1".
        Bundle intentParams = getIntent().getExtras();
        if (intentParams != null) {
            userId = (String) intentParams.get("UserID");
            languageId = (String) intentParams.get("lngid");
            if (languageId == null || languageId.equals("")) {
                languageId = "1";
            }
        }
        // The user type comes from preferences, not from the intent.
        userType = new AppPreferences(getApplicationContext()).getSlotZero();
        ArrayList<CatalogItem> savedLists = database.loadRecentItems();
        // For one specific app name the scan button is removed from the layout.
        if (AppConstants.appName.equals("MahindraUSA")) {
            scanButton.setVisibility(View.GONE);
        }
        if (!configFlags[3].equals("1")) {
            updateButton.setVisibility(View.INVISIBLE);
        }
        if (!configFlags[6].equals("1")) {
            totalPriceView.setVisibility(View.INVISIBLE);
            updateButton.setVisibility(View.INVISIBLE);
        }
        int lastId = database.getLastId();
        // A positive id means a named list is active; highlightList then loads and shows it
        // through displayOrderItems.
        if (lastId > 0) {
            highlightList(lastId);
            if (savedLists.size() > 0) {
                // The default button loses its selected look only when saved lists exist, because
                // the active named button was just marked.
                defaultListButton.setBackgroundResource(R.color.background);
                // Each saved row is mapped by getBrand() values "One" to "Five" to the matching
                // button, labelled with getCategory(); rows with any other brand value are
                // skipped.
                for (int i = 0; i < savedLists.size(); i++) {

                    if (savedLists.get(i).getBrand().equals("One")) {
                        listOneButton.setText(savedLists.get(i).getCategory());
                        listOneButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Two")) {
                        listTwoButton.setText(savedLists.get(i).getCategory());
                        listTwoButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Three")) {
                        listThreeButton.setText(savedLists.get(i)
                                .getCategory());
                        listThreeButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Four")) {
                        listFourButton.setText(savedLists.get(i).getCategory());
                        listFourButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Five")) {
                        listFiveButton.setText(savedLists.get(i).getCategory());
                        listFiveButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            defaultListButton.setVisibility(View.VISIBLE);
            defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);

            // No named list is active, so the default list 0 is loaded and totalled here instead
            // of through displayOrderItems.
            orderItems = database.loadItemsExtended(0);
            if (orderItems.size() > 0) {
                checkoutButton.setVisibility(View.VISIBLE);
            } else {

                checkoutButton.setVisibility(View.GONE);
            }

            for (int i = 0; i < orderItems.size(); i++) {

                String priceText = orderItems
                        .get(i)
                        .getNote()
                        .substring(orderItems.get(i).getNote().indexOf("$") + 1).trim();
                double unitPrice = Double.valueOf(priceText);

                double qty = orderItems.get(i).getQuantity();

                orderTotal = orderTotal
                        + (Double.valueOf(priceText) * qty);

            }
            updateButton = (Button) findViewById(R.id.orderPrice);
            if (userType.equals("0") || userType.equals("2")
                    || userType.equals("3")) {
                if (AppConstants.appName.equalsIgnoreCase("Mahindra Farm")) {
                    updateButton.setVisibility(View.GONE);
                } else {
                    updateButton.setVisibility(View.VISIBLE);
                }

                // In this path the rule tied to rights field 3 applies only to user type "2",
                // while the field-6 rule that follows applies to every allowed type.
                if (userType.equals("2") && !configFlags[3].equals("1")) {
                    updateButton.setVisibility(View.INVISIBLE);
                }
                if (!configFlags[6].equals("1")) {
                    totalPriceView.setVisibility(View.INVISIBLE);
                    updateButton.setVisibility(View.INVISIBLE);
                }

            } else {
                updateButton.setVisibility(View.INVISIBLE);
            }
            totalPriceView.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
            Integer prodCount = orderItems.size();

            // An empty default list also hides the scan button, and the count label keeps its
            // layout text.
            if (prodCount == 0) {

                scanButton.setVisibility(View.INVISIBLE);
                checkoutButton.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
                totalPriceView.setVisibility(View.INVISIBLE);
            } else {
                itemCountView.setText("( " + prodCount + " items )");
            }
            orderListView.setAdapter(new OrderListAdapter(this,
                    orderItems, userId));

            if (savedLists.size() > 0) {
                for (int i = 0; i < savedLists.size(); i++) {

                    if (savedLists.get(i).getBrand()
                            .equals("One")) {
                        listOneButton.setText(savedLists.get(i).getCategory());
                        listOneButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Two")) {
                        listTwoButton.setText(savedLists.get(i).getCategory());
                        listTwoButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Three")) {
                        listThreeButton.setText(savedLists.get(i)
                                .getCategory());
                        listThreeButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Four")) {
                        listFourButton.setText(savedLists.get(i).getCategory());
                        listFourButton.setVisibility(View.VISIBLE);
                    } else if (savedLists.get(i)
                            .getBrand().equals("Five")) {
                        listFiveButton.setText(savedLists.get(i).getCategory());
                        listFiveButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        scanButton.setOnClickListener(new OrderAddClickListener(
                this));
        checkoutButton.setOnClickListener(new ClearOrdersClickListener(this));
        // orderItems here is the list loaded by highlightList or by the default branch; a
        // non-empty cart triggers the "UpdatePart" request with code 38 so the server can refresh
        // the stored parts.
        if (orderItems.size() > 0) {
            DialogHelper.showLoading(this, "");
            ApiClient.send(AppConstants.serviceUrl+"UpdatePart", buildUpdatePartJson(), this, 38);

        }

    }

    /**
     * Rename is offered only for the list that is currently active, that is when getLastId()
     * equals the button's list number; returning true consumes the long press, so the button's
     * normal click does not also fire.
     */
    @Override
    public boolean onLongClick(View view) {
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        switch (view.getId()) {
            case R.id.listOneBtn:
                if (db.getLastId() == 1) {
                    showRenameDialog(listOneButton, 1);
                }

                break;
            case R.id.listTwoBtn:
                if (db.getLastId() == 2) {
                    showRenameDialog(listTwoButton, 2);
                }
                break;
            case R.id.listThreeBtn:
                if (db.getLastId() == 3) {
                    showRenameDialog(listThreeButton, 3);
                }
                break;
            case R.id.listFourBtn:
                if (db.getLastId() == 4) {
                    showRenameDialog(listFourButton, 4);
                }
                break;
            case R.id.listFiveBtn:
                if (db.getLastId() == 5) {
                    showRenameDialog(listFiveButton, 5);
                }
                break;
            case R.id.defaultOrderList:
                Toast.makeText(this, "Can Not Edit & Remove Defalt List",
                        Toast.LENGTH_SHORT).show();
                break;

        }
        return true;
    }
    /**
     * Sends a screen-view hit through the app tracker on every start, including returning from the
     * scanner.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("OrderActivity Screen");
        tracker.send(new HitBuilder().build());
    }

    /**
     * Hides the keyboard, then checks the input: an empty part number or a quantity of "" or "0"
     * shows a toast, and anything else is sent as "Addpart" with code 41 and the part number
     * trimmed.
     */
    public void perfromAddNewOrder(View view) {

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

         partNoText = partNoInput.getEditableText().toString();
        String quantityText = quantityInput.getEditableText().toString().trim();
        if (partNoText.equals("")) {
            Toast.makeText(this,
                    "Please Enter The Part Number", Toast.LENGTH_SHORT).show();
        } else if (quantityText.equals("")
                || quantityText.equals("0")) {
            Toast.makeText(this,
                    "Please Enter The Quantity", Toast.LENGTH_SHORT).show();
        } else {
            DialogHelper.showLoading(this,"");
            ApiClient.send(AppConstants.serviceUrl + "Addpart", buildAddPartJson(Integer.parseInt(quantityText), partNoText.trim()), this, 41);

        }
    }

    /**
     * Only sends the "ValidateUser" request with code 32; what checkout does next depends on the
     * handling of that reply.
     */
    public void perfromCheckOut(View view) {

        sessionPrefs.getCredentials();
        DialogHelper.showLoading(this, "");
        ApiClient.send(AppConstants.serviceUrl + "ValidateUser", buildValidateUserJson(), this, 32);



    }
    /**
     * Shows list 5: the tapped view gets the selected drawable, the other five list buttons get
     * the plain background color, and activateAll then clearFlag(5) run before list 5 is loaded
     * into orderItems.
     */
    public void perfromFive(View view) {
        view.setBackgroundResource(R.drawable.selected_btn_category);
        defaultListButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listOneButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listTwoButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listThreeButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFourButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        db.activateAll();
        db.clearFlag(5);
        orderItems = db.loadItemsExtended(5);
        // With items, the "UpdatePart" request is built from the list just loaded and the view is
        // not redrawn here; with none, displayOrderItems hides the order controls at once.
        if (orderItems.size() > 0) {

            checkoutButton.setVisibility(View.VISIBLE);
            DialogHelper.showLoading(this,"");
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 38);




        } else {
            checkoutButton.setVisibility(View.INVISIBLE);
            displayOrderItems(orderItems);
        }

    }

    /**
     * Same steps as perfromFive for list 4; listFourButton is not reset because it is the tapped
     * view.
     */
    public void perfromFour(View view) {
        view.setBackgroundResource(R.drawable.selected_btn_category);
        defaultListButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listOneButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listTwoButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listThreeButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFiveButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        db.activateAll();
        db.clearFlag(4);
        orderItems = db.loadItemsExtended(4);
        // orderItems must be set to list 4 before this point, since buildUpdatePartJson reads it
        // when the request is built.
        if (orderItems.size() > 0) {
            DialogHelper.showLoading(this, "");
            checkoutButton.setVisibility(View.VISIBLE);
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 38);

        } else {
            checkoutButton.setVisibility(View.INVISIBLE);
            displayOrderItems(orderItems);
        }

    }


    /**
     * Opens the name popup for a new list: "Cancel" closes it through DismissClickListener, and
     * the add button hands the typed name to AddNameClickListener2; no list is created in this
     * method.
     */
    public void perfromNew(View view) {
        final Dialog dialog = new TransparentDialog(
                this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.favorite_title_popup);
        final EditText listNameField = (EditText) dialog.findViewById(R.id.favoriteTitle);
        final Button createButton = (Button) dialog.findViewById(R.id.button_Add);
        final Button dismissButton = (Button) dialog.findViewById(R.id.button_close);
        dismissButton.setTextColor(Color.BLACK);
        dismissButton.setVisibility(View.VISIBLE);
        dismissButton.setText("Cancel");
        dismissButton.setBackgroundResource(R.drawable.custombutton);
        dismissButton.setOnClickListener(new DismissClickListener(this, dialog));
        createButton.setOnClickListener(new AddNameClickListener2(this,
                listNameField, dialog));
        dialog.show();
    }


    /**
     * Same steps as perfromFive for list 1; the loading indicator is shown before checkoutButton
     * changes, which does not alter the request.
     */
    public void perfromOne(View view) {
        view.setBackgroundResource(R.drawable.selected_btn_category);
        defaultListButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listTwoButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listThreeButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFourButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFiveButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        db.activateAll();
        db.clearFlag(1);
        orderItems = db.loadItemsExtended(1);
        // An empty list 1 is drawn at once through displayOrderItems; a non-empty one waits for
        // the code-38 reply.
        if (orderItems.size() > 0) {
    DialogHelper.showLoading(this,"");
            checkoutButton.setVisibility(View.VISIBLE);
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 38);

        } else {
            checkoutButton.setVisibility(View.INVISIBLE);
            displayOrderItems(orderItems);
        }

    }

    /**
     * Same steps as perfromFive for list 3, with the buttons of lists 1, 2, 4 and 5 and the
     * default button set to the plain background color.
     */
    public void perfromThree(View view) {
        view.setBackgroundResource(R.drawable.selected_btn_category);
        defaultListButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listOneButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listTwoButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFourButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFiveButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        db.activateAll();
        db.clearFlag(3);
        orderItems = db.loadItemsExtended(3);
        if (orderItems.size() > 0) {
            checkoutButton.setVisibility(View.VISIBLE);

            DialogHelper.showLoading(this,"");
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 38);

        } else {
            checkoutButton.setVisibility(View.INVISIBLE);
            displayOrderItems(orderItems);
        }

    }

    /**
     * Same steps as perfromFive for list 2; activateAll always runs before clearFlag(2).
     */
    public void perfromTwo(View view) {
        view.setBackgroundResource(R.drawable.selected_btn_category);
        defaultListButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listOneButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listThreeButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFourButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFiveButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        db.activateAll();
        db.clearFlag(2);
        orderItems = db.loadItemsExtended(2);

        if (orderItems.size() > 0) {
            DialogHelper.showLoading(this,"");
            checkoutButton.setVisibility(View.VISIBLE);
            ApiClient.send(AppConstants.serviceUrl + "UpdatePart", buildUpdatePartJson(), this, 38);


        } else {
            checkoutButton.setVisibility(View.INVISIBLE);
            displayOrderItems(orderItems);
        }

    }

    /**
     * Shows the default list 0 directly: the five named buttons get the plain background, the
     * default button is shown and selected, then the list is totalled and drawn here without
     * waiting for the server.
     */
    public void perfromdefalt(View view) {

        listOneButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listTwoButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listThreeButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFourButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        listFiveButton.setBackgroundColor(getResources().getColor(
                R.color.background));
        defaultListButton.setVisibility(View.VISIBLE);
        defaultListButton.setBackgroundResource(R.drawable.selected_btn_category);
        ItemDatabase db = new ItemDatabase(this, null,null,
                1);
        db.activateAll();
        orderItems = db.loadItemsExtended(0);
        orderTotal = 0;
        // These visibility rules match displayOrderItems, without the user-type check used by
        // refreshOrderList.
        if (orderItems.size() > 0) {

            checkoutButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderItems.size(); i++) {

                String priceText = orderItems
                        .get(i)
                        .getNote()
                        .substring(orderItems.get(i).getNote().indexOf("$") + 1).trim();
                double unitPrice = Double.valueOf(priceText);

                double qty = orderItems.get(i).getQuantity();

                orderTotal = orderTotal
                        + (Double.valueOf(priceText) * qty);

            }
            totalPriceView.setVisibility(View.VISIBLE);

            totalPriceView.setText(appConfig.currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(orderTotal)));
            itemCountView.setVisibility(View.VISIBLE);
            if (AppConstants.appName.equalsIgnoreCase("Mahindra Farm")) {
                updateButton.setVisibility(View.GONE);
            } else {
                updateButton.setVisibility(View.VISIBLE);
            }
            if (!configFlags[3].equals("1")) {
                updateButton.setVisibility(View.INVISIBLE);
            }
            if (!configFlags[6].equals("1")) {
                totalPriceView.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
            }

            itemCountView.setText("( " + orderItems.size() + " items )");
            orderListView.setAdapter(new OrderListAdapter(this, orderItems, userId));
            orderListView.invalidate();

        } else {

            itemCountView.setVisibility(View.INVISIBLE);
            updateButton.setVisibility(View.INVISIBLE);
            totalPriceView.setVisibility(View.INVISIBLE);
            checkoutButton.setVisibility(View.INVISIBLE);

            orderListView.setAdapter(new OrderListAdapter(this, orderItems, userId));
            orderListView.invalidate();
        }
        updateCartBadge(true);
        // clearFlag(0) runs only after the list was drawn, and list 0 is reloaded afterwards so
        // the request body reflects the state after the flag change.
        db.clearFlag(0);
        orderItems = db.loadItemsExtended(0);
        // Unlike the numbered handlers, this request is sent even when the list is empty, which
        // then gives an empty Plist.
        DialogHelper.showLoading(this,"");
        ApiClient.send(AppConstants.serviceUrl+"UpdatePart", buildUpdatePartJson(), this, 38);

    }

}
