/*
 * Shows the stored favourite items from ItemDatabase in a list through FavouriteAdapter, with a
 * count label and a button wired to LogoutClickListener. onCreate reads the user and language ids,
 * clears the image loader's caches and calls loadFavourites. showFavourites rebuilds the list and
 * selects the row just before the given id. The list and the loader are held in static fields.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DialogHelper;
import unnamed.FavouriteAdapter;
import unnamed.FavouriteItem;
import unnamed.HitBuilder;
import unnamed.ImageLoader;
import unnamed.ItemDatabase;
import unnamed.LogoutClickListener;
import unnamed.TrackerType;

public class FavouriteActivity extends BaseActivity {
    /**
     * Replaced on each onCreate. The static favourites list is reloaded by both load methods.
     */
    public static ImageLoader favouriteLoader;
    public static List<FavouriteItem> favourites;

    TextView countLabel;
    /**
     * Language id passed to FavouriteAdapter; it defaults to '1' when no extra supplies it.
     */
    String lngId;
    Button emptyButton;
    public String userId;
    ListView listView;
    ItemDatabase dataHelper;

    public FavouriteActivity() {
        this.lngId = "1";
    }

    /**
     * Reloads favourites and rebuilds the adapter. With none, the button and count are hidden and
     * a toast is shown. Otherwise the count shows as '(n)' and the selection moves to position
     * removedItemId - 1, so 3 selects row 2.
     */
    public void showFavourites(int removedItemId) {
        this.dataHelper = new ItemDatabase(this, null, null, 1);
        favourites = this.dataHelper.loadNotes();
        Integer favCount = Integer.valueOf(favourites.size());
        // This first adapter is replaced below when the list is not empty.
        FavouriteAdapter rowAdapter = new FavouriteAdapter(this, this.dataHelper.loadNotes(), this.userId, this.lngId);
        this.listView.setAdapter(rowAdapter);
        rowAdapter.notifyDataSetChanged();
        rowAdapter.notifyDataSetInvalidated();
        if (favCount.intValue() == 0) {
            this.emptyButton.setVisibility(View.INVISIBLE);
            this.countLabel.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Favorites Data Not Found.", Toast.LENGTH_SHORT).show();
            return;
        }
        this.countLabel.setText("(" + favCount + ")");
        rowAdapter = new FavouriteAdapter(this, this.dataHelper.loadNotes(), this.userId, this.lngId);
        this.listView.setAdapter(rowAdapter);
        this.listView.setSelected(true);
        this.listView.setSelection(removedItemId - 1);
        this.listView.getItemAtPosition(removedItemId - 1);
        rowAdapter.notifyDataSetChanged();
        rowAdapter.notifyDataSetInvalidated();
    }

    /**
     * Initial load. Unlike showFavourites, an empty result hides only the button and leaves the
     * count label as laid out.
     */
    public void loadFavourites() {
        this.dataHelper = new ItemDatabase(this, null, null, 1);
        favourites = this.dataHelper.loadNotes();
        Integer favCount = Integer.valueOf(favourites.size());
        if (favCount.intValue() == 0) {
            this.emptyButton.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Favorites Data Not Found.", Toast.LENGTH_SHORT).show();
            return;
        }
        this.countLabel.setText("(" + favCount + ")");
        this.listView.setAdapter(new FavouriteAdapter(this, this.dataHelper.loadNotes(), this.userId, this.lngId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.favorite_activity);
        DialogHelper.checkLicenseExpiry((Context) this, (Activity) this);
        this.emptyButton = (Button) findViewById(R.id.cEmptyButton);
        this.countLabel = (TextView) findViewById(R.id.cCount);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.userId = extras.getString("UserID");
            // A missing lngid keeps the default '1'.
            this.lngId = (String) extras.get("lngid");
            if (this.lngId == null) {
                this.lngId = "1";
            }
        }
        // A fresh loader with emptied caches is made each time the screen is created.
        favouriteLoader = new ImageLoader(this);
        favouriteLoader.clearCaches();
        System.gc();
        this.listView = (ListView) findViewById(R.id.favorite_list);
        this.listView.setFocusableInTouchMode(false);
        loadFavourites();
        this.emptyButton.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the inherited cart badge on every return to the screen.
        updateCartBadge(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports this screen's name to the app tracker each time the activity starts.
        AnalyticsTracker t = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        t.setScreenName("FavouriteActivity Screen");
        t.send(new HitBuilder().build());
    }
}
