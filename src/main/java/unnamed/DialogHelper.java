package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.FeedBackActivity;
import com.evridex.intellicataloge.ImageEditingActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Helpers shared by every screen: request encoding, network state, the loading indicator,
 * alerts and toasts, formatting, dates, the version check, and the data lists screens hand to
 * each other.
 */
public class DialogHelper {

    /** Sender id the push registration asks a token for. */
    public static String senderId = "";

    // Lists shared between screens. They are replaced as a whole by some handlers, so they are
    // plain mutable fields.
    public static ArrayList<OrderDetail> engineItems = new ArrayList<OrderDetail>();
    public static ArrayList<OrderItem> fitmentItems = new ArrayList<OrderItem>();
    public static ArrayList<OrderItem> orderHistory = new ArrayList<OrderItem>();
    public static ArrayList<ShippingRecord> fuelItems = new ArrayList<ShippingRecord>();
    public static ArrayList<OrderItem> cancelledOrders = new ArrayList<OrderItem>();
    public static ArrayList<ShipmentItem> shipmentItems = new ArrayList<ShipmentItem>();
    public static ArrayList<HashMap<String, String>> historyRecords = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> cachedItems = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> tempRecords = new ArrayList<HashMap<String, String>>();
    public static ArrayList<PriceRecord> catalogItems = new ArrayList<PriceRecord>();
    public static ArrayList<OptionRecord> categoryList = new ArrayList<OptionRecord>();
    public static ArrayList<LabeledText> partList = new ArrayList<LabeledText>();
    public static ArrayList<IdNameItem> modelFilter = new ArrayList<IdNameItem>();
    public static ArrayList<LabelItem> accessoryFilter = new ArrayList<LabelItem>();
    public static ArrayList<NamedItem> brandFilter = new ArrayList<NamedItem>();
    public static ArrayList<StringRecord> illustrations = new ArrayList<StringRecord>();
    public static ArrayList<ShipAddress> shippingAddresses = new ArrayList<ShipAddress>();
    public static ArrayList<CustomerAddress> featureList = new ArrayList<CustomerAddress>();
    public static ArrayList<HashMap<String, String>> cartItems = new ArrayList<HashMap<String, String>>();
    public static ArrayList<View> viewList = new ArrayList<View>();

    // Values of the quantity/price dialogs and the paging of the lists.
    public static int dialogQuantity;
    public static double unitPrice;
    public static double originalPrice;
    public static int currentPage;
    public static String selectedVehicle = "";

    /** The loading indicator currently shown, if any. */
    private static LoadingDialog loading = new LoadingDialog();

    // ------------------------------------------------------------------ request encoding

    /**
     * Encodes a request value the way the service expects it: Base64 of the UTF-8 bytes. The same
     * value always gives the same text, and {@link #decryptForResponse(String)} reverses it.
     */
    public static String encryptForRequest(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses {@link #encryptForRequest(String)}. */
    public static String decryptForResponse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ network and versions

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads the latest published version number from the version-check address. Blocking: call
     * it off the main thread. When the address can't be read, "0" is returned (no newer version
     * known), so the start goes on.
     */
    public static String fetchLatestVersion(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                reader.close();
                String version = text.toString().trim();
                Double.parseDouble(version);
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "0";
    }

    /** The installed version name (numeric, e.g. "1.2"). */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    // ------------------------------------------------------------------ loading indicator

    public static void showLoading(Context context, String message) {
        loading.dismiss();
        loading = new LoadingDialog();
        loading.show(context, message);
    }

    public static void dismissLoading() {
        loading.dismiss();
    }

    // ------------------------------------------------------------------ toasts and alerts

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an alert with one button; the button runs the given action with a handle on the
     * dialog.
     */
    private static void showActionAlert(Context context, String title, String message, String button,
                                        final DialogAction action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.perform(new DialogHandle(dialog));
            }
        });
        builder.create().show();
    }

    /** Tells that there is no connection; OK sends the screen to the background, to be restarted. */
    public static void showNoInternetDialog(Context context) {
        String message = "No Internet Connection. Please check your network settings and try again.";
        if (context instanceof Activity) {
            showActionAlert(context, AppConstants.appName, message, "OK",
                    new RestartActivityAction((Activity) context));
        } else {
            showToast(context, message);
        }
    }

    /** An account-level stop (the account was deactivated): OK leaves the app. */
    public static void showAlert(Activity activity, String message) {
        showActionAlert(activity, AppConstants.appName, message, "OK", new ExitAppAction(activity));
    }

    /** A notice on the current screen: OK only closes it. */
    public static void showOkAlert(Context context, Activity activity, String message) {
        showActionAlert(activity, AppConstants.appName, message, "OK", new DismissDialogAction());
    }

    /** The device was deactivated: OK opens the activation screen. */
    public static void showAlertWithCallback(Context context, Activity activity, String message) {
        showActionAlert(activity, AppConstants.appName, message, "OK", new LoginRedirectAction(activity));
    }

    /** A message with its own title and button text; the button only closes it. */
    public static void showAlertNoOp(Activity activity, String message, String title, String button) {
        showActionAlert(activity, title, message, button, new DismissDialogAction());
    }

    /**
     * Offers the newer version: "Update" opens the app's store page and leaves. When mandatory
     * the dialog can't be dismissed otherwise.
     */
    public static void showUpgradeDialog(final Activity activity, String message, boolean mandatory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(AppConstants.appName);
        builder.setMessage(message);
        builder.setCancelable(!mandatory);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                activity.finish();
            }
        });
        builder.create().show();
    }

    // ------------------------------------------------------------------ picture sources

    /**
     * Camera or gallery for the profile picture. The camera writes temp.jpg in the storage root
     * (request 1); the gallery answers request 2.
     */
    public static void showImageSourceDialog(Context context, final Activity activity) {
        showPictureSources(context, "Add Photo!", new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                activity.startActivityForResult(intent, 1);
            }
        }, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 2);
            }
        });
    }

    /** Camera or gallery for a feedback attachment. */
    public static void showPurchaseOptions(Context context, final Activity activity) {
        showPictureSources(context, "Add Attachment", new Runnable() {
            @Override
            public void run() {
                ((FeedBackActivity) activity).captureImage();
            }
        }, new Runnable() {
            @Override
            public void run() {
                ((FeedBackActivity) activity).pickImageFromGallery();
            }
        });
    }

    /** Camera or gallery for the picture being edited. */
    public static void showAccessoryOptions(Context context, final Activity activity) {
        showPictureSources(context, "Add Photo!", new Runnable() {
            @Override
            public void run() {
                ((ImageEditingActivity) activity).captureCameraImage();
            }
        }, new Runnable() {
            @Override
            public void run() {
                ((ImageEditingActivity) activity).pickImageFromGallery();
            }
        });
    }

    /** Take Photo / Choose from Gallery / Cancel: runs the camera or the gallery step, or closes. */
    private static void showPictureSources(Context context, String title, final Runnable camera,
                                           final Runnable gallery) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    camera.run();
                } else if (item == 1) {
                    gallery.run();
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    // ------------------------------------------------------------------ formatting

    /** A price with two decimals ("12.5" → "12.50"); text that is no number is returned as it is. */
    public static String formatPrice(String value) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** A number with one decimal ("7.25" → "7.3"); text that is no number is returned as it is. */
    public static String formatOneDecimal(String value) {
        try {
            return String.format(Locale.US, "%.1f", Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    // ------------------------------------------------------------------ dates

    /** Midnight of the given day (month 0-based, as the date picker gives it). */
    public static Date buildDate(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Compares a "dd-MMM-yyyy" date text with a date: below 0 when the text is earlier, 0 when
     * the same, above 0 when later.
     */
    public static int compareExpiry(String date, Date other) {
        try {
            Date parsed = new SimpleDateFormat("dd-MMM-yyyy").parse(date.trim());
            return parsed.compareTo(other);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a dd-MMM-yyyy date: " + date, e);
        }
    }

    /** True when the given day is before today. */
    public static boolean isOutdated(Date date) {
        Calendar today = Calendar.getInstance();
        Date midnight = buildDate(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR));
        return date.before(midnight);
    }

    /**
     * Compares the stored licence end date with today. When it has passed, the alert shows and
     * its button leaves the app. With no date stored there is nothing to compare.
     */
    public static void checkLicenseExpiry(Context context, Activity activity) {
        String licenseDate = AppPreferences.getInstance(context).getLicenseDate();
        if (licenseDate == null || licenseDate.trim().length() == 0) {
            return;
        }
        Calendar now = Calendar.getInstance();
        Date today = buildDate(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), now.get(Calendar.YEAR));
        if (compareExpiry(licenseDate, today) < 0) {
            showActionAlert(activity, AppConstants.appName,
                    "Your Licence Has Expired, Please Contact System Administrator!", "OK",
                    new ExitAppAction(activity));
        }
    }

    /**
     * The parts of an assembly in a list dialog (part number and description); picking one closes
     * the dialog and shows that part on the screen: HotsPotActivity.showEntry or
     * PartListActivity.showPart.
     */
    public static void showSearchResults(Activity activity, ArrayList<HashMap<String, String>> parts) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> part : parts) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("line1", part.get("Id"));
            row.put("line2", part.get("title"));
            rows.add(row);
        }
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setTitle("Parts (" + parts.size() + ")");
        android.widget.ListView listView = new android.widget.ListView(activity);
        listView.setAdapter(new android.widget.SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                new String[] { "line1", "line2" }, new int[] { android.R.id.text1, android.R.id.text2 }));
        if (activity instanceof com.evridex.intellicataloge.HotsPotActivity) {
            listView.setOnItemClickListener(new HotsPotDialogClickListener(dialog, activity));
        } else {
            listView.setOnItemClickListener(new PartListDialogClickListener(dialog, activity));
        }
        dialog.setContentView(listView);
        dialog.show();
    }

    /**
     * Asks for a part number's price, stock and alternate parts (PartPriceAll, reply 44 to the
     * context, which is the screen's OnApiResponseListener; it shows them with showPartNumberList).
     */
    public static void requestAlternateParts(String partNo, Context context) {
        org.json.JSONObject request = new org.json.JSONObject();
        try {
            request.put("Qty", encryptForRequest("1"));
            request.put("PartNo", encryptForRequest(partNo));
            request.put("CountryID", encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            request.put("hfOrderType", "0");
            request.put("otype", 0);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        showLoading(context, "");
        ApiClient.post(AppConstants.serviceUrl + "PartPriceAll", request, (OnApiResponseListener) context, 44);
    }

    /** The parts of a code-44 reply (number, price, quantity, stock status) in a dialog; OK closes it. */
    public static void showPartNumberList(Activity activity, ArrayList<PropertyRecord> parts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Part Details (" + parts.size() + ")");
        builder.setAdapter(new StockItemAdapter(activity, parts), null);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * Asks for the stock of a part about to be ordered (AlternatePartList, with the fields of
     * OrderActivity.buildAlternatePartJson); the reply, code 45, goes to the context, which is the
     * screen's OnApiResponseListener, and leads to showPartDetails or fetchAlternateParts.
     */
    public static void addOrderIllustration(Context context, String requestType, String orderKey, String partId,
            String qty, int countryId, String languageId, String userType, String groupId) {
        org.json.JSONObject request = new org.json.JSONObject();
        try {
            request.put("rType", requestType);
            request.put("PID", encryptForRequest(orderKey));
            request.put("ID", partId);
            request.put("Qty", encryptForRequest(qty));
            request.put("GroupId", groupId);
            request.put("cid", encryptForRequest(String.valueOf(countryId)));
            request.put("lngid", languageId);
            request.put("usertype", encryptForRequest(userType));
            request.put("MId", "");
            request.put("decAId", "");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        showLoading(context, "");
        ApiClient.send(AppConstants.serviceUrl + "AlternatePartList", request, (OnApiResponseListener) context, 45);
    }

    /**
     * The part is not in stock: asks for the parts offered for it (PartPriceAll for its number and
     * quantity); the reply, code 43, is shown with showPartDetails.
     */
    public static void fetchAlternateParts(Activity activity, ProductDetail part) {
        org.json.JSONObject request = new org.json.JSONObject();
        try {
            request.put("Qty", encryptForRequest(String.valueOf(part.quantity)));
            request.put("PartNo", encryptForRequest(part.name));
            request.put("CountryID", encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
            request.put("hfOrderType", "0");
            request.put("otype", 0);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        showLoading(activity, "");
        ApiClient.post(AppConstants.serviceUrl + "PartPriceAll", request, (OnApiResponseListener) activity, 43);
    }

    /**
     * Parts that can be put in the spare order, each with price, stock, quantity and an add button
     * (ProductAdapter): the one part of a code-45 reply, or the list of a code-43 reply. Back or a
     * touch outside closes it.
     */
    public static void showPartDetails(ProductDetail part, ArrayList<PropertyRecord> parts, Activity activity) {
        if (parts == null) {
            // The stock reply and the listing reply carry the same fields.
            PropertyRecord record = new PropertyRecord();
            record.caption = part.name;
            record.hint = part.code;
            record.name = part.unit;
            record.height = part.quantity;
            record.code = String.valueOf(part.price);
            record.note = part.description;
            parts = new ArrayList<PropertyRecord>();
            parts.add(record);
        }
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.evridex.intellicataloge.R.layout.part_details_dialog);
        android.widget.ListView listView = (android.widget.ListView) dialog
                .findViewById(com.evridex.intellicataloge.R.id.part_details_list);
        android.widget.LinearLayout footer = (android.widget.LinearLayout) dialog
                .findViewById(com.evridex.intellicataloge.R.id.part_details_footer);
        android.widget.FrameLayout footerFrame = (android.widget.FrameLayout) dialog
                .findViewById(com.evridex.intellicataloge.R.id.part_details_footer_frame);
        listView.setAdapter(new ProductAdapter(activity, dialog, parts, footer, footerFrame));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The price dialog of an accessory part: its number, description and price, the quantity
     * already in the accessory cart, and a quantity to add. Add (AddToCartClickListener2) puts the
     * part in the cart, or adds to the quantity held when heldQty is not "0"; the part's price and
     * id go with it through originalPrice and selectedVehicle. Back or a touch outside closes it.
     */
    public static void showPriceDialog(Activity activity, String partNo, String description, String price,
                                       String heldQty, String id) {
        originalPrice = Double.parseDouble(price.trim());
        selectedVehicle = id;
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.evridex.intellicataloge.R.layout.dialog_price);
        ((android.widget.TextView) dialog.findViewById(com.evridex.intellicataloge.R.id.price_dialog_part_no)).setText(partNo);
        ((android.widget.TextView) dialog.findViewById(com.evridex.intellicataloge.R.id.price_dialog_description)).setText(description);
        ((android.widget.TextView) dialog.findViewById(com.evridex.intellicataloge.R.id.price_dialog_price))
                .setText(AppConfig.getInstance().currencySymbol.trim() + " " + formatPrice(price));
        ((android.widget.TextView) dialog.findViewById(com.evridex.intellicataloge.R.id.price_dialog_held_qty)).setText(heldQty);
        android.widget.EditText quantityField = (android.widget.EditText) dialog
                .findViewById(com.evridex.intellicataloge.R.id.price_dialog_quantity);
        dialog.findViewById(com.evridex.intellicataloge.R.id.price_dialog_add).setOnClickListener(
                new AddToCartClickListener2(quantityField, activity, partNo, description, heldQty, dialog));
        dialog.show();
    }

    /**
     * The lines of the shipment-wise list for one ship order number: of the first count items, those
     * whose partNumber (the ship order number) is key (ItemSummaryAdapter rows).
     */
    public static void showShipmentItems(Context context, int count, ArrayList<ShipmentItem> items, String key) {
        ArrayList<ShipmentItem> rows = new ArrayList<ShipmentItem>();
        for (int i = 0; i < count; i++) {
            if (items.get(i).partNumber.equals(key)) {
                rows.add(items.get(i));
            }
        }
        showItemRows(context, key, new ItemSummaryAdapter(context, rows));
    }

    /**
     * The lines of the part-wise list for one part: of the first count items, those whose name (the
     * part number) is key (ItemDetailAdapter rows).
     */
    public static void showPartItemsList(Context context, int count, ArrayList<ShipmentItem> items, String key) {
        ArrayList<ShipmentItem> rows = new ArrayList<ShipmentItem>();
        for (int i = 0; i < count; i++) {
            if (items.get(i).name.equals(key)) {
                rows.add(items.get(i));
            }
        }
        showItemRows(context, key, new ItemDetailAdapter(context, rows));
    }

    /** A list dialog of the given rows under the key and their number; OK closes it. */
    private static void showItemRows(Context context, String key, android.widget.ArrayAdapter<ShipmentItem> adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(key + " (" + adapter.getCount() + ")");
        builder.setAdapter(adapter, null);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * "Add to cart" of a part row (AddToCartListener2): puts the part into the active spare order
     * list, or adds the quantity to the line that already holds it. qty is parsed as a double and
     * truncated; totalQty is not used, as in OrderActivity.updateOrderPart. The cart screen then
     * shows the list again; any other screen's cart badge grows. From the accessory cart (its part
     * check opens the dialog) the part goes into the active accessory list instead.
     */
    public static void addToCart(Context context, String partNo, String description, String qty, String price, int totalQty, String availability, String partId) {
        ItemDatabase database = new ItemDatabase(context, null, null, 1);
        int quantity = Double.valueOf(Double.parseDouble(qty)).intValue();
        if (context instanceof com.evridex.intellicataloge.AccOrderActivity) {
            com.evridex.intellicataloge.AccOrderActivity accessoryCart = (com.evridex.intellicataloge.AccOrderActivity) context;
            int listId = database.getCurrentId();
            ArrayList<CatalogItem> held = database.loadItemsByName(listId, partNo);
            if (held.size() > 0) {
                database.updateItemField(partNo, quantity + held.get(0).getQuantity(), listId);
            } else {
                database.insertItem(new CatalogItem(partNo, description, quantity, price, availability, listId, partId));
            }
            Toast.makeText(context, "Part Successfully Added To Cart ", Toast.LENGTH_SHORT).show();
            accessoryCart.setUserId(accessoryCart.userId);
            return;
        }
        int lastId = database.getLastId();
        ArrayList<CatalogItem> existing = database.loadItems(lastId, partNo);
        if (existing.size() > 0) {
            database.updateItemAll(partNo, quantity + existing.get(0).getQuantity(), lastId);
        } else {
            database.insertDetailedItem(new CatalogItem(partNo, description, quantity, price, availability, lastId, partId));
        }
        Toast.makeText(context, "Part Successfully Added To Cart ", Toast.LENGTH_SHORT).show();
        if (context instanceof com.evridex.intellicataloge.OrderActivity) {
            ((com.evridex.intellicataloge.OrderActivity) context).refreshOrderList(((com.evridex.intellicataloge.OrderActivity) context).userId);
        } else if (context instanceof com.evridex.intellicataloge.BaseActivity) {
            ((com.evridex.intellicataloge.BaseActivity) context).updateCartBadge(true);
        }
    }

    /**
     * The address check's candidates for the typed address: picking one (ShipMethodClickListener)
     * takes its ZIP+4, "Use As Entered" (ShipMethodConfirmClickListener) keeps the typed address.
     * Both then ask for the ship methods.
     */
    public static void showIllustrationDetails(com.evridex.intellicataloge.ShipAddressInfo activity, ArrayList<StringRecord> candidates, String address, String state, String city, String postalCode) {
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setTitle("Verify Shipping Address");
        android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setPadding(20, 10, 20, 10);

        android.widget.TextView entered = new android.widget.TextView(activity);
        entered.setText("You Entered : " + address + ", " + city + ", " + state + " " + postalCode);
        layout.addView(entered);

        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < candidates.size(); i++) {
            StringRecord candidate = candidates.get(i);
            rows.add(candidate.code + ", " + candidate.name + ", " + candidate.description + " " + candidate.value);
        }
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setAdapter(new android.widget.ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new ShipMethodClickListener(candidates, dialog, activity));
        layout.addView(list);

        android.widget.Button asEntered = new android.widget.Button(activity);
        asEntered.setText("Use As Entered");
        asEntered.setOnClickListener(new ShipMethodConfirmClickListener(dialog, activity));
        layout.addView(asEntered);

        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * The saved shipping addresses (GetShippingAddress) in a dialog; each row can fill the form or
     * be used as it is (AddressSelectionAdapter), and either closes the dialog.
     */
    public static void showPreviousAddresses(com.evridex.intellicataloge.ShipAddressInfo activity, ArrayList<ShipAddress> addresses) {
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setTitle("Previous Shipping Addresses");
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setAdapter(new AddressSelectionAdapter(activity, addresses, dialog));
        dialog.setContentView(list);
        dialog.show();
    }

    /**
     * The cart lines on the order review, with the total after the discount or surcharge
     * (OrderReview.formatTotal).
     */
    public static void showOrderListDialog(Activity activity, java.util.List<CatalogItem> items, double percentage, boolean isSurcharge) {
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setAdapter(new OrderListAdapter3(activity, items));
        new AlertDialog.Builder(activity)
                .setTitle(items.size() + " # " + com.evridex.intellicataloge.OrderReview.formatTotal(items, percentage, isSurcharge))
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The part an alternate part replaced, as ItemDatabase.getSummary gives it:
     * "partNo#@description#@quantity#@price".
     */
    public static void showOrderDetail(Activity activity, String summary) {
        String[] fields = summary.split("#@");
        new AlertDialog.Builder(activity)
                .setTitle("Replaced Part")
                .setMessage("Part No : " + fields[0] + "\nDescription : " + fields[1]
                        + "\nQuantity : " + fields[2] + "\nPrice : " + fields[3])
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shows the part-return statistics GetViewStats returns: one count for each of the six
     * statuses the request list marks, in the order Pending, In Process, Fully Accepted, Partially
     * Accepted, Rejected, Cancelled, each beside that status's icon.
     */
    public static void showSixValueDetails(Context context, ArrayList<Integer> values) {
        String[] labels = {"Pending", "In Process", "Fully Accepted", "Partially Accepted", "Rejected", "Cancelled"};
        int[] icons = {com.evridex.intellicataloge.R.drawable.svg__55_c50100ff_options_square,
                com.evridex.intellicataloge.R.drawable.svg__47_c50bdbaff_options_square,
                com.evridex.intellicataloge.R.drawable.svg__83_c57ff67ff_options_square,
                com.evridex.intellicataloge.R.drawable.svg__54_cffab29ff_options_square,
                com.evridex.intellicataloge.R.drawable.svg__00_cff7b54ff_options_square,
                com.evridex.intellicataloge.R.drawable.svg__21_c454545ff_options_square};
        android.widget.LinearLayout table = new android.widget.LinearLayout(context);
        table.setOrientation(android.widget.LinearLayout.VERTICAL);
        table.setPadding(30, 20, 30, 10);
        for (int i = 0; i < labels.length && i < values.size(); i++) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(0, 8, 0, 8);
            android.widget.ImageView icon = new android.widget.ImageView(context);
            icon.setImageResource(icons[i]);
            row.addView(icon, new android.widget.LinearLayout.LayoutParams(40, 40));
            android.widget.TextView label = new android.widget.TextView(context);
            label.setText(labels[i] + " : " + values.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            label.setPadding(20, 0, 0, 0);
            row.addView(label);
            table.addView(row);
        }
        new android.app.AlertDialog.Builder(context)
                .setTitle(com.evridex.intellicataloge.R.string.pr_statistics)
                .setView(table)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
