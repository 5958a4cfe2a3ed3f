/*
 * On a confirmed logout, empties the favourites table, finishes the current FavouriteActivity and
 * starts a new one carrying the same UserID extra.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evridex.intellicataloge.FavouriteActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener o) {
        this.owner=o;
    }

    @Override
    public void onClick(DialogInterface d, int whichButton) {
    	//Deleting all the favorite data from the table
        ItemDatabase favDB = new ItemDatabase(owner.activity, null, null, 1);
        favDB.clearTable();
        
        // finish() only schedules the close, so the activity can still start the new instance
        // right after it.
        owner.activity.finish();
        Context c = owner.activity.getApplicationContext();
        Intent a = new Intent(c, FavouriteActivity.class);
        a.putExtra("UserID", owner.activity.userId);
        owner.activity.startActivity(a);
    }
}
