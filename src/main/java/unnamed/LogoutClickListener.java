/*
 * Shows a logout confirmation on FavouriteActivity, with title and message wrapped in white font
 * markup through Html.fromHtml. OK goes to LogoutConfirmListener, which clears the favourites
 * table and restarts the activity. Cancel goes to DialogCancelListener2, which only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.FavouriteActivity;
import com.evridex.intellicataloge.R;

public class LogoutClickListener implements View.OnClickListener {
	final FavouriteActivity activity;
	
	public LogoutClickListener(FavouriteActivity activity){
		this.activity = activity;
	}
	
	 @Override
	 public void onClick(View v) {
	
			AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
	        builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+activity.getResources().getString(R.string.logout)+"</font>"));
	        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>"+activity.getResources().getString(R.string.log_message)+"</font>"));
	        builder.setPositiveButton( activity.getResources().getString(R.string.ok),
	        		new LogoutConfirmListener(this));
	        builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogCancelListener2(this));
	        builder.show();
	     	
		 
	}
}
