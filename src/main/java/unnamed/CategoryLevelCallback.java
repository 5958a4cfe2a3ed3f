/*
 * Handles a breadcrumb popup choice by winding the shared IntelliApp stack back to the chosen
 * level. It then reloads the category activity from that level's saved breadcrumb.
 */
package unnamed;

import com.evridex.intellicataloge.CategoryActivity;
import com.evridex.intellicataloge.IntelliApp;

public class CategoryLevelCallback implements OnActionItemListener 
{
    final CategoryActivity activity;
    
    public CategoryLevelCallback(CategoryActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(ActionPopup popup, int position, int id) 
    {
        
        String userId = activity.userId;
        String flag="";
        String categoryName="";
        Integer level=0;
        activity.breadcrumbPath = ""; 
        // The stack is rewound only when it is at least id deep. Id 1 clears the path; any other
        // id reads breadcrumb id-2. For id 3 at depth 4, breadcrumb 1 is used and the depth
        // becomes 1.
        if(IntelliApp.getStackDepth() >= id)
        {
            if(id==1)
                activity.breadcrumbPath = "";
            else
                activity.breadcrumbPath = IntelliApp.getBreadcrumb(id - 2);    
            
            IntelliApp.setStackDepth(id - 2);
        }
        
        String path [] = activity.breadcrumbPath.split("=");
        // The path needs more than four "="-separated fields. Otherwise level stays 0, flag and
        // name stay empty, and initFromIntent receives those defaults.
        if(path.length > 4)
        {
            //split category level, flag and name
            level = Integer.parseInt(path[1].toString());
            flag = path[2];
            categoryName = path[3];
            String fromAcc = path[4];
        }
        
        activity.initFromIntent(level, userId, activity.lngId, flag, categoryName, activity.filterValue, "", "", "", false);
    }


	
}
