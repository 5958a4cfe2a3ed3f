/*
 * Shows the parts saved as favorites in the local ItemDatabase in a portrait list, with a count
 * label and a clear button whose clicks go to ClearFavoritesClickListener. onCreate reads the user
 * and language from the intent extras, rebuilds the shared image loader and clears its caches,
 * then loads the favorites once and attaches a FavoritePartsAdapter. refreshList repeats the load
 * on demand and moves the selection. When there are no favorites, the clear button is hidden and a
 * short toast is shown. onStart reports the screen to the app analytics tracker.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import unnamed.AccessoryMenuActivity;
import unnamed.AppConfig;
import unnamed.AnalyticsTracker;
import unnamed.ClearFavoritesClickListener;
import unnamed.FavoritePartsAdapter;
import unnamed.HitBuilder;
import unnamed.ImageLoader;
import unnamed.ItemDatabase;
import unnamed.PartInfo;
import unnamed.TrackerType;

public class AccessoryFavoriteActivity extends AccessoryMenuActivity {
    /**
     * Static, so other classes reach the loader through the class rather than an instance; each
     * onCreate replaces it with a new one.
     */
    public static ImageLoader dataLoader;
    ListView listView;
    ItemDatabase favoriteStore;
    List<PartInfo> favorites;
    TextView countText;
    Button emptyButton;
    /**
     * Language id handed to every adapter; it stays "1" when the activity starts without extras.
     */
    String languageId3 = "1";
    AnalyticsTracker tracker2;
    public String userId;
    public AppConfig session3;
    
    /**
     * Reloads the favorite parts into the list and selects the given position.
     */
    public void refreshList(int position){
    	// A new ItemDatabase is opened on every refresh, so both the count and the rows come from
    	// a fresh read rather than from the list loaded in onCreate.
    	favoriteStore = new ItemDatabase(this, null, null, 1);
   	 	favorites = favoriteStore.loadTags();
   	 	Integer total = favorites.size();
   	 	// This adapter is attached before the count check, so the list is rebound even when it is
   	 	// now empty; loadTags is called again instead of reusing favorites.
   	 	FavoritePartsAdapter fadapter = new FavoritePartsAdapter(this, favoriteStore.loadTags(), userId, languageId3, session3.currencySymbol);
   	 	listView.setAdapter(fadapter);
   	 	fadapter.notifyDataSetChanged();
        fadapter.notifyDataSetInvalidated();
   	 	
   	 	// When empty, both the clear button and the count label are hidden; onCreate hides only
   	 	// the button.
   	 	if (total == 0)
        {
   	 		emptyButton.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Favorites Data Not Found.",
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The count is shown in parentheses, so 4 favorites gives "(4)".
            countText.setText("(" + total + ")");
	    	 	FavoritePartsAdapter fadapter1 = new FavoritePartsAdapter(this, favoriteStore.loadTags(), userId, languageId3, session3.currencySymbol);
	        listView.setAdapter(fadapter1);
	        listView.setSelected(true);
	        // position is treated as 1-based: refreshList(3) selects row index 2.
	        listView.setSelection(position-1);
	        listView.getItemAtPosition(position-1);
	        fadapter1.notifyDataSetChanged();
	        fadapter1.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_favorites);

        emptyButton = (Button) findViewById(R.id.btnemptyfavorite);
        countText = (TextView) findViewById(R.id.favorites_count);
        
        Intent incomingIntent = getIntent();
        session3 = AppConfig.getInstance();
       
        Bundle extras = incomingIntent.getExtras();
        
        // Parse intent data if available
        if (extras != null) {
            // A UserID in the extras takes precedence; when it is missing, the app-wide
            // IntelliApp.userId is used.
            userId = (String) extras.get("UserID");
            if (userId == null)
            {
                userId = IntelliApp.userId;
            }
            // The extras are cast to String. The default "1" is restored when lngid is absent,
            // because get would otherwise overwrite the initializer with null.
            languageId3 = (String) extras.get("lngid");
            if (languageId3 == null)
            {
            	languageId3 = "1";
            }
            
        } else {
            userId = IntelliApp.userId;
        }

        dataLoader = new ImageLoader(this);
        dataLoader.clearCaches();
        System.gc();


        listView = (ListView) findViewById(R.id.accessory_favorites_list);
        listView.setFocusableInTouchMode(false);
        favoriteStore = new ItemDatabase(this, null, null, 1);
        favorites = favoriteStore.loadTags();
        // Same empty check as refreshList; when there are no favorites, no adapter is set here.
        Integer total = favorites.size();
        
        if (total == 0) {
        	emptyButton.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Favorite Data Not Found.", Toast.LENGTH_SHORT).show();
        }
        else{
            countText.setText("(" + total + ")");
            listView.setAdapter(new FavoritePartsAdapter(this, favorites, userId, languageId3, session3.currencySymbol));
        }

        emptyButton.setOnClickListener(new ClearFavoritesClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A screen hit is sent every time the activity becomes visible, not only when it is first
        // created.
        tracker2 = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker2.setScreenName("AccessoryFavoriteActivity Screen");
        tracker2.send(new HitBuilder().build());
    }
}
