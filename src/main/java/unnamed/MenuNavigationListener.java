/*
 * Routes a choice from the main action popup to its screen. Every selection first clears
 * HotsPotActivity.pendingQuery, and then the action id picks one branch. Most branches start an
 * activity with the current user and language ids as the UserID and lngid extras. Id 9 runs
 * LogoutTask2 instead, and an id that matches no branch only clears the query.
 */
package unnamed;

import android.content.Intent;

import com.evridex.intellicataloge.AccidentalCategoryActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;
import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.CaptureImageActivity;
import com.evridex.intellicataloge.CategoryActivity;
import com.evridex.intellicataloge.FavouriteActivity;
import com.evridex.intellicataloge.FeedBackActivity;
import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.InventoryView;
import com.evridex.intellicataloge.Literatuer;
import com.evridex.intellicataloge.ManageOrders;
import com.evridex.intellicataloge.ModalSearch;
import com.evridex.intellicataloge.OrderActivity;
import com.evridex.intellicataloge.PartReturnHome;
import com.evridex.intellicataloge.PartSearchActivity;
import com.evridex.intellicataloge.PriceCheck;
import com.evridex.intellicataloge.SettingActivity;
import com.evridex.intellicataloge.VinSrchActivity;
import com.evridex.intellicataloge.VoiceActivity;

public class MenuNavigationListener implements OnActionItemListener 
{
    final BaseActivity activity;
    
    public MenuNavigationListener(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(ActionPopup popup, int position, int actionId) 
    {
        // Cleared before the branch test, so even an unmatched id or the logout path drops any
        // pending query.
        HotsPotActivity.pendingQuery = "";
        
        if(actionId == 1)
        {
            // Id 1 opens HomeActivity with the two extras and no flags, unlike HomeClickListener2,
            // which adds CLEAR_TOP.
            Intent catIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
            catIntent.putExtra("UserID", activity.userId);
            catIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(catIntent);
        }   
        else if(actionId == 18)
        {
            // Id 18 opens ModalSearch with UserID and lngid.
            Intent miniSrchIntent = new Intent(activity.getApplicationContext(), ModalSearch.class);
            miniSrchIntent.putExtra("UserID", activity.userId);
            miniSrchIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(miniSrchIntent);
        }   
        else if(actionId == 2)
        {
            // Id 2 opens CategoryActivity at its root: CID is a boxed 0 and ComeFrom is empty,
            // alongside the usual user and language extras.
            Intent intent = new Intent(activity.getApplicationContext(), CategoryActivity.class);
            intent.putExtra("CID", Integer.valueOf(0));
            intent.putExtra("UserID", activity.userId);
            intent.putExtra("lngid", activity.languageId);
            intent.putExtra("ComeFrom", "");
            activity.startActivity(intent);
        }         
        else if(actionId == 4)
        {
            // Id 4 opens VinSrchActivity, and id 3 below opens PartSearchActivity, both with
            // UserID and lngid.
            Intent intent = new Intent(activity.getApplicationContext(), VinSrchActivity.class);
            intent.putExtra("UserID", activity.userId);
            intent.putExtra("lngid", activity.languageId);
            activity.startActivity(intent);
        }
        else if(actionId == 3)
        {
            Intent intent = new Intent(activity.getApplicationContext(), PartSearchActivity.class);
            intent.putExtra("UserID", activity.userId);
            intent.putExtra("lngid", activity.languageId);
            activity.startActivity(intent);
        }
        else if(actionId == 19)
        {
            // Id 19 opens PriceCheck with UserID only; no language id is passed.
            Intent intent = new Intent(activity.getApplicationContext(), PriceCheck.class);
            intent.putExtra("UserID", activity.userId);
            activity.startActivity(intent);
        }
        else if(actionId == 10)
        {
            // Id 10 opens VoiceActivity with both extras.
            Intent intent = new Intent(activity.getApplicationContext(), VoiceActivity.class);
            intent.putExtra("UserID", activity.userId);
            intent.putExtra("lngid", activity.languageId);
            activity.startActivity(intent);
        }   
        else if(actionId == 5)
        {
            // Ids 5 and 6 open OrderActivity and CaptureImageActivity with the same pair of
            // extras.
            Intent orderIntent = new Intent(activity.getApplicationContext(), OrderActivity.class);
            orderIntent.putExtra("UserID", activity.userId);
            orderIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(orderIntent);
            
        }    
        else if(actionId == 6)
        {
            Intent orderIntent = new Intent(activity.getApplicationContext(), CaptureImageActivity.class);
            orderIntent.putExtra("UserID", activity.userId);
            orderIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(orderIntent);
        }
        else if(actionId == 7)
        {
            Intent favIntent = new Intent(activity.getApplicationContext(), FavouriteActivity.class);
            favIntent.putExtra("UserID", activity.userId);
            favIntent.putExtra("lngid", activity.languageId);
            // Only the favourites branch adds FLAG_ACTIVITY_CLEAR_TOP. An existing
            // FavouriteActivity in the task therefore has the activities above it closed instead
            // of gaining a second copy.
            favIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(favIntent);
        }    
        else if(actionId == 8)
        {
            // Id 8 opens FeedBackActivity with both extras.
            Intent feedbackIntent = new Intent(activity.getApplicationContext(), FeedBackActivity.class);
            feedbackIntent.putExtra("UserID", activity.userId);
            feedbackIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(feedbackIntent);
        }
        else if(actionId == 11)
        {
            Intent fitAccIntent = new Intent(activity.getApplicationContext(), AcessoryHomeActivity.class);
            fitAccIntent.putExtra("UserID", activity.userId);
            fitAccIntent.putExtra("lngid", activity.languageId);
            // Id 11 also passes the static BaseActivity.roleId as RoleId; it is the only branch
            // that forwards a role.
            fitAccIntent.putExtra("RoleId", BaseActivity.roleId);
            activity.startActivity(fitAccIntent);
        }
        else if(actionId == 12)
        {
            // Ids 12 and 13 open AccidentalCategoryActivity and SettingActivity with both extras.
            Intent fitAccIntent = new Intent(activity.getApplicationContext(), AccidentalCategoryActivity.class);
            fitAccIntent.putExtra("UserID", activity.userId);
            fitAccIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(fitAccIntent);
        }
        else if(actionId == 13)
        {
            Intent fitAccIntent = new Intent(activity.getApplicationContext(), SettingActivity.class);
            fitAccIntent.putExtra("UserID", activity.userId);
            fitAccIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(fitAccIntent);
        }
        else if(actionId == 14)
        {
            // Id 14 opens ManageOrders with UserID only, as ids 16 and 17 do for Literatuer and
            // InventoryView.
            Intent fitAccIntent = new Intent(activity.getApplicationContext(), ManageOrders.class);
            fitAccIntent.putExtra("UserID", activity.userId);
            activity.startActivity(fitAccIntent);
        }
        else if(actionId == 9)
        {
            // Id 9 starts no screen here. LogoutTask2 contacts the server and opens LoginActivity
            // itself once the reply is accepted.
            LogoutTask2 lolo = new LogoutTask2(activity);
            lolo.execute();
        }
        else if(actionId == 16)
        {
            Intent fitAccIntent = new Intent(activity.getApplicationContext(), Literatuer.class);
            fitAccIntent.putExtra("UserID", activity.userId);
            activity.startActivity(fitAccIntent);
        }
        else if(actionId == 17)
        {
            Intent fitAccIntent = new Intent(activity.getApplicationContext(), InventoryView.class);
            fitAccIntent.putExtra("UserID", activity.userId);
            activity.startActivity(fitAccIntent);
        }
        else if(actionId == 15)
        {
            Intent partReturnIntent = new Intent(activity.getApplicationContext(), PartReturnHome.class);
            partReturnIntent.putExtra("UserID", activity.userId);
            // Id 15 passes IntelliApp.distributorId as distributerId along with UserID, and no
            // language id.
            partReturnIntent.putExtra("distributerId", IntelliApp.distributorId);
            activity.startActivity(partReturnIntent);
        }
    }
}
