/*
 * Turns incoming push messages into system notifications. onMessageReceived stores the message
 * fields, with title and link in static fields that the static builder reads. When an image URL is
 * present the work goes to NotificationImageTask; otherwise the notification is built at once.
 * buildAndShowNotification sets sound, lights and vibration and adds either a custom expanded
 * layout with the picture or a big-text style. It then picks the activity to open from the page
 * code and the stored user info and posts the notification under a random id. downloadBitmap
 * fetches a picture over HTTP and returns null on failure.
 */
package com.evridex.intellicataloge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import unnamed.AppPreferences;
import unnamed.GcmBaseService;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.NotificationImageTask;
import unnamed.NotificationStyle;

public class GCMIntentService extends GcmBaseService {

    public String message;
    public String page;
    public String image;
    /**
     * Static because buildAndShowNotification is static and reads title and link from here rather
     * than from its parameters; each new message overwrites them.
     */
    static String title;
    static String link;
    /**
     * Filled only for a message with a picture on Jelly Bean or later, then attached as the
     * expanded view when the notification is posted.
     */
    static RemoteViews bigRemoteViews;
    static int notificationId = 1;
    static String defaultText = "";

    /**
     * Public static entry that builds and posts a notification from the given text, optional
     * picture and page code.
     */
    public static void showNotification(Context context, String message, Bitmap bitMap, String page) {
        buildAndShowNotification(context, message, bitMap, page);
    }

    /**
     * Everything runs inside one try block: any exception, such as a null page or a non-numeric id
     * field, is printed and no notification is posted.
     */
    private static void buildAndShowNotification(Context context, String message, Bitmap bitMap, String page) {

        AppPreferences appPreferences;

        Intent intent = null;

        Bitmap largeImage = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.m_logo);

        try {
            String title = GCMIntentService.title;
            NotificationBuilder builder = new NotificationBuilder(context)

                    .setAutoCancel(true).setContentTitle(title)
                    .setLargeIcon(largeImage).setSmallIcon(R.drawable.notification_icon).setContentTitle(title)
                    .setContentText(message);

            builder.setLights(0xff0000ff, 500, 500);
            long[] pattern = {500, 500, 500, 500, 500, 500};
            builder.setVibrate(pattern);
            Uri alert = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(alert);
            appPreferences = new AppPreferences(context);
            // With a picture, the expanded view is a custom layout holding title, message and
            // picture; without one, a big-text style shows the full message and a fixed summary
            // line. Below Jelly Bean neither is added.
            if (bitMap != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bigRemoteViews = new RemoteViews(
                            context.getPackageName(),
                            R.layout.collapsed_expanded_notification);

                    bigRemoteViews.setTextViewText(R.id.notification_title,
                            title);
                    bigRemoteViews.setTextViewText(R.id.notification_message,
                            message);

                    bigRemoteViews.setImageViewBitmap(R.id.imageNotify,
                            bitMap);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationStyle bigStyle = new NotificationStyle();
                    bigStyle.setBigText(message);
                    bigStyle.setBigContentTitle(title);
                    bigStyle.setSummaryText("By: Acme Parts Catalogue");
                    builder.setStyle(bigStyle);

                }
            }

            NotificationHelper nHelper = NotificationHelper.getInstance(context);
            String userDetails = appPreferences.getUserInfo();
            // Stored user info equal to this fixed value sends the tap to LoginActivity; any other
            // value is split into positional fields.
            if (userDetails.equals("######")) {
                intent = new Intent(context, LoginActivity.class);
                nHelper.addActivity(LoginActivity.class);
            } else {
                // Limit -1 keeps trailing empty fields so positions stay fixed. Example: "u1#2#5#"
                // gives four fields, so page 1 passes lngid as null and, with no fifth field, null
                // names and dealer code; without -1 only three fields would remain and lngid would
                // not be set.
                String[] nodes = userDetails.split("#", -1);
                AppPreferences appPrefs = new AppPreferences(context);
                // When the hint or authorized flag is set, the tap opens the splash screen
                // whatever the page code is, and the hint is cleared.
                if (appPrefs.isUserHint() || appPrefs.isAuthorized()) {
                    intent = new Intent(context, SplashPageActivity.class);
                    nHelper.addActivity(SplashPageActivity.class);
                    appPrefs.setUserHint(false);
                } else {
                    // Codes 1 to 9 each pick one screen and pass the user id from field 0, and
                    // codes 2 to 9 also clear the bool flag; any other code leaves intent null
                    // here.
                    if (page.trim().equals("1")) {
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("RoleId", Integer.parseInt(nodes[1]));
                        intent.putExtra("CountryId", Integer.parseInt(nodes[2]));
                        if (nodes.length >= 4) {
                            if (nodes[3].equals("")) {
                                intent.putExtra("lngid", (String) null);
                            } else {
                                intent.putExtra("lngid", nodes[3]);
                            }
                        }
                        if (nodes.length > 4) {
                            intent.putExtra("Fname", nodes[4]);
                            intent.putExtra("Lname", nodes[5]);
                            intent.putExtra("dealerCode", nodes[6]);
                        } else {
                            intent.putExtra("Fname", (String) null);
                            intent.putExtra("Lname", (String) null);
                            intent.putExtra("dealerCode", (String) null);
                        }
                        nHelper.addActivity(HomeActivity.class);
                        appPreferences.setUserHint(false);
                    } else if (page.trim().equals("2")) {
                        intent = new Intent(context, VinSrchActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        nHelper.addActivity(VinSrchActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("3")) {
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("lngid", "1");
                        intent.putExtra("CID", 0);
                        intent.putExtra("ComeFrom", "");
                        nHelper.addActivity(CategoryActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("4")) {
                        intent = new Intent(context, PartSearchActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("FromActivity", "GCM");
                        intent.putExtra("RoleId", Integer.parseInt(nodes[1]));
                        intent.putExtra("lngid", "1");
                        nHelper.addActivity(PartSearchActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("5")) {
                        intent = new Intent(context, AcessoryHomeActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("lngid", "1");
                        intent.putExtra("RoleId", Integer.parseInt(nodes[1]));
                        nHelper.addActivity(AcessoryHomeActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("6")) {
                        intent = new Intent(context, AccidentalCategoryActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("lngid", "1");
                        intent.putExtra("CID", 0);
                        nHelper.addActivity(AccidentalCategoryActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("7")) {
                        intent = new Intent(context, FavouriteActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("lngid", "1");
                        nHelper.addActivity(FavouriteActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("8")) {
                        intent = new Intent(context, OrderActivity.class);
                        intent.putExtra("UserID", nodes[0]);
                        nHelper.addActivity(OrderActivity.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    } else if (page.trim().equals("9")) {
                        intent = new Intent(context, ModalSearch.class);
                        intent.putExtra("UserID", nodes[0]);
                        intent.putExtra("lngid", "1");
                        nHelper.addActivity(ModalSearch.class);
                        appPreferences.setUserHint(false);
                        appPreferences.setBoolFlag(false);
                    }
                }
            }

            if (page.trim().equals("10") && link != null) {
                intent = new Intent(Intent.ACTION_VIEW);
                if (link != null) {
                    if (!link.startsWith("http") && !link.startsWith("https"))
                        link = "http://" + link;
                }
                intent.setData(Uri.parse(link));
                appPreferences.setUserHint(false);
                appPreferences.setBoolFlag(false);
            }
            // Page 0 or a null intent leaves the notification with no content intent. Otherwise
            // single-top plus clear-top reuses a running instance of the target and removes the
            // activities above it.
            if (!page.trim().equals("0") && intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nHelper.addIntent(intent);
                builder.setContentIntent(nHelper.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A local id from 0 to 99, so messages usually appear as separate notifications, while
            // a repeated id replaces the earlier one.
            int notificationId = new Random().nextInt(100);
            if (bitMap != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Notification n = builder.build();
                    // The custom expanded layout is set directly on the built Notification rather
                    // than through the builder.
                    n.bigContentView = bigRemoteViews;
                    nManager.notify(notificationId, n);
                } else {
                    nManager.notify(notificationId, builder.build());
                }
            } else {
                nManager.notify(notificationId, builder.build());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(String msg, Bundle bu) {
        message = bu.getString("message");
        page = bu.getString("page");
        image = bu.getString("image");
        link = bu.getString("link");
        title = bu.getString("title");
        AsyncTask<Void, Void, Void> asyncTask = new NotificationImageTask(this);
        if (image != null && !image.equals("")) {
            asyncTask.execute();
        } else {
            buildAndShowNotification(this, message, null, page);
        }
    }

    /**
     * Uses 30-second connect and read timeouts and follows redirects. If the stream does not
     * decode, the size logging throws; that error and any other failure are printed and null is
     * returned. The stream and the connection are closed in every case.
     */
    public Bitmap downloadBitmap(String url) {

        Bitmap bitMap = null;
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            URL aURL = new URL(url);
            conn = (HttpURLConnection) aURL.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitMap = BitmapFactory.decodeStream(bis);
            System.out.print(bitMap.getHeight() + "," + bitMap.getWidth());
            Log.d("height", "" + bitMap.getHeight());
            Log.d("width", "" + bitMap.getWidth());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitMap;
    }
}
