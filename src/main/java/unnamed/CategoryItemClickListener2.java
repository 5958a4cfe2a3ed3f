/*
 * Handles a tap on a category row by copying that row's fields into the controller's activity,
 * showing the category name in a custom toast and extending the breadcrumb path. When fillType is
 * 4, the tap opens HotsPotActivity with the collected ids. Otherwise it picks parent and child ids
 * by fillType and calls the activity's initFromIntent to load the next level. All state is read
 * from and written to that activity, so its fields must be set before a row can be tapped.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import java.util.HashMap;

class CategoryItemClickListener2 implements AdapterView.OnItemClickListener
{
  final CategoryLoadTask2 controller;
  
  CategoryItemClickListener2(CategoryLoadTask2 controller)
  {
    this.controller = controller;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Stored in a static field, so the value outlives this listener.
    IntelliApp.selectedItemPosition = position;
    
    HashMap row = this.controller.activity.adapter.getRow(position);
    
    // The category id comes from the row's "thumb_url" field, the same value CatalogAdapter uses
    // as the thumbnail key.
    this.controller.activity.categoryId = ((String)row.get("thumb_url"));
    // parseBoolean gives true only for "true", in any case. A missing key yields false.
    this.controller.activity.isLastLevel = Boolean.parseBoolean((String)row.get("iSLatLevel"));
    
    this.controller.activity.categoryName = ((String)row.get("title"));
    Log.v("value ", "result is " + this.controller.activity.categoryName);
    
    LayoutInflater layoutInflater = this.controller.activity.getLayoutInflater();
    View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup)this.controller.activity.findViewById(R.id.toast_layout_root));
    TextView toastText = (TextView)toastView.findViewById(R.id.text);
    
    toastText.setText(this.controller.activity.categoryName);
    Toast toast = new Toast(this.controller.activity.getApplicationContext());
    toast.setGravity(Gravity.BOTTOM, 0, 50);
    // 0 equals Toast.LENGTH_SHORT.
    toast.setDuration(0);
    toast.setView(toastView);
    toast.show();
    
    String figNo = (String)row.get("FigNo");
    if (this.controller.activity.fillType.intValue() == 4)
    {
      this.controller.activity.pathSeparator = "";
    }
    else
    {
      this.controller.activity.pathSeparator = " >> ";
    }
    String fullPath = "";
    // With an existing path, the name is appended and the result is split on ">>". If the first
    // segment already equals the name, ignoring case and surrounding spaces, the path restarts
    // from this name. Example: "Engine >> " plus "Pump" gives "Engine >> Pump >> ", while "Engine
    // >> " plus "Engine" restarts at "Engine >> ".
    if (this.controller.activity.breadcrumbPath != "")
    {
      this.controller.activity.breadcrumbParts = null;
      String tappedPath = this.controller.activity.breadcrumbPath + this.controller.activity.categoryName;
      this.controller.activity.breadcrumbParts = tappedPath.split(">>");
      if (this.controller.activity.breadcrumbParts[0].trim().equalsIgnoreCase(this.controller.activity.categoryName.trim()))
      {
        this.controller.activity.breadcrumbPath = "";
        fullPath = this.controller.activity.breadcrumbPath + this.controller.activity.categoryName + this.controller.activity.pathSeparator;
        fullPath.trim();
      }
      else
      {
        fullPath = tappedPath + this.controller.activity.pathSeparator;
      }
    }
    else
    {
      fullPath = this.controller.activity.breadcrumbPath + this.controller.activity.categoryName + this.controller.activity.pathSeparator;
    }
    if (this.controller.activity.fillType.intValue() == 4)
    {
      // Coming from the aggregate screen, the model id extra replaces filterValue and a language
      // id of "0" is sent as "1".
      if (this.controller.activity.comeFrom.equals("AggregrateScreen"))
      {
        this.controller.activity.filterValue = String.valueOf(this.controller.activity.modelIdExtra);
        if ("0".equals(this.controller.activity.languageId)) {
          this.controller.activity.languageId = "1";
        }
      }
      Intent intent = new Intent(this.controller.activity, HotsPotActivity.class);
      intent.putExtra("UserID", this.controller.activity.userId);
      intent.putExtra("categoryID", this.controller.activity.categoryId);
      intent.putExtra("ModelID", this.controller.activity.filterValue);
      // The same filterValue goes out under both "ModelID" and "Model".
      intent.putExtra("Model", this.controller.activity.filterValue);
      intent.putExtra("Description", this.controller.activity.categoryName);
      intent.putExtra("FigNo", figNo);
      intent.putExtra("lngid", this.controller.activity.languageId);
      intent.putExtra("KeyPath", fullPath);
      intent.putExtra("FromActivity", "CategoryActivity");
      this.controller.activity.startActivity(intent);
    }
    else
    {
      String parentId = "0";
      String extraId = "";
      String primaryId = "";
      String secondaryId = "";
      // fillType 1 uses the tapped id as the primary id with parent "0". fillType 2 makes the
      // tapped id the parent, the filter and the secondary id. fillType 3 takes the parent from
      // filterValue and passes the tapped id as the extra id.
      if (this.controller.activity.fillType.intValue() == 1) {
        primaryId = this.controller.activity.categoryId;
      }
      if (this.controller.activity.fillType.intValue() == 2)
      {
        parentId = this.controller.activity.categoryId;
        this.controller.activity.categoryFilter = this.controller.activity.categoryId;
        primaryId = this.controller.activity.categorySubItemId;
        secondaryId = this.controller.activity.categoryId;
      }
      else if ((this.controller.activity.fillType.intValue() == 3) || (this.controller.activity.fillType.intValue() == 4))
      {
        parentId = this.controller.activity.filterValue;
        secondaryId = this.controller.activity.categorySubSubItemId;
        extraId = this.controller.activity.categoryId;
        primaryId = this.controller.activity.categorySubItemId;
      }
      
      this.controller.activity.initFromIntent(this.controller.activity.nextStep, this.controller.activity.userId, this.controller.activity.languageId, fullPath, this.controller.activity.categoryId, parentId, primaryId, secondaryId, extraId, false);
    }
  }
}
