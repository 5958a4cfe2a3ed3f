/*
 * Applies a finished request's result to the category screen. A success shows its body as a toast.
 * Otherwise, for request code 50, an empty raw JSON array steps the category navigation back. A
 * non-empty array rebuilds the shared CategoryActivity.filteredItems and allItems lists, the
 * adapter and the list view from its rows. Each row becomes a map of title, id and last-level
 * flag, with a Desc chosen by activity.fillType, and the filtered list is kept sorted by title
 * through TitleComparator.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.ListView;
import android.widget.Toast;

import com.evridex.intellicataloge.CategoryActivity;
import com.evridex.intellicataloge.IntelliApp;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoadTask2 implements Runnable
{
    /**
     * Only code 50 is handled; a failed result with any other code does nothing.
     */
    final int requestCode;
    final ApiResponse result;
    final CategoryActivity activity;
    
    public CategoryLoadTask2(CategoryActivity activity, ApiResponse result, int requestCode) 
    {
        this.activity = activity;
        this.result = result;
        this.requestCode = requestCode;
    }
    
    
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() 
    {
        if (result.isSuccess()) 
        {
            Toast.makeText(activity, result.getBody(), Toast.LENGTH_SHORT).show();
            
        } 
        else 
        {
            if (requestCode == 50) 
            {
                if (result.getRawJson() != null) 
                {
                    // Set once the shared lists are emptied, so the catch block resets the adapter
                    // only when the old rows are already gone. A failure before that point leaves
                    // the current list on screen.
                    boolean listsCleared = false;
                    try 
                    {
                        JSONArray jArryObj = new JSONArray(result.getRawJson());
                        // modelId holds the row count and is also shown as the title count, e.g.
                        // "(12)" for twelve rows.
                        activity.modelId = jArryObj.length();
                        if (activity.modelId.intValue() < 1)
                        {
                            activity.fillType = activity.fillType.intValue() - 1;
                            activity.nextStep = activity.nextStep.intValue() - 1;
                            // An empty reply undoes the step. fillType and nextStep each drop by
                            // one, the breadcrumb two below the top is reread, and its third
                            // "="-field is kept, e.g. "a=b=c" gives "c". A breadcrumb with fewer
                            // than three fields throws and reaches the catch.
                            activity.breadcrumbPath = IntelliApp.getBreadcrumb(IntelliApp.getStackDepth() - 2);
                            String category[] = activity.breadcrumbPath.split("=");
                            activity.breadcrumbPath = category[2];
                            // The stack then shrinks by one, e.g. from depth 3 to 2.
                            IntelliApp.setStackDepth(IntelliApp.getStackDepth() - 1);
                            
                            Toast.makeText(activity.getBaseContext(), "Record not found", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {   if(!activity.breadcrumbPath.equals(""))
                                activity.populateBreadcrumb(activity.fillType.intValue());
                            activity.titleView.setText("(" + activity.modelId + ")");
                            
                            // Both lists are static and share the same map objects, so a change to
                            // one row shows in both.
                            CategoryActivity.filteredItems.clear();
                            CategoryActivity.allItems.clear();
                            listsCleared = true;
                            
                            for (int i = 0; i < jArryObj.length(); i++) 
                            {
                                HashMap<String, String> map = new HashMap<String, String>();
                                
                                JSONObject resObj = jArryObj.getJSONObject(i);                
                                map.put("title", resObj.getString("CategoryName"));
                                // thumb_url carries the row Id as text, and iSLatLevel is stored
                                // as "true" or "false".
                                map.put("thumb_url", String.valueOf(resObj.getInt("Id")));
                                map.put("iSLatLevel", String.valueOf(resObj.getBoolean("iSLatLevel")));
                
                                // fillType 4 adds FigNo, so every row must have that key. fillType
                                // 0 and fillTypes 1 to 3 set other Desc values, and any other
                                // fillType leaves Desc unset.
                                if (activity.fillType.intValue() == 4) 
                                {
                                    map.put("Desc", "AssemblyInfo");
                                    map.put("FigNo", resObj.getString("FigNo"));
                                }
                                if (activity.fillType.intValue() == 0) 
                                {
                                    map.put("Desc", "CategorytypeInfo");
                                }
                                if (activity.fillType.intValue() == 1 || activity.fillType.intValue() == 2 || activity.fillType.intValue() == 3) 
                                {
                                    map.put("Desc", "CategoryInfo");
                                }
                                CategoryActivity.filteredItems.add(map);
                                CategoryActivity.allItems.add(map);
                                
                                // Sorting after each add keeps filteredItems ordered by title,
                                // while allItems stays in reply order.
                                Collections.sort(CategoryActivity.filteredItems, new TitleComparator(CategoryLoadTask2.this));
                            }
                            
                            
                            // A fresh adapter over filteredItems replaces the old one, and the
                            // item click listener is attached to the list view again.
                            activity.adapter = new CatalogAdapter(activity, android.R.id.title, CategoryActivity.filteredItems);
                            CategoryActivity.getListView(activity).setAdapter(activity.adapter);
                             
                            
                            CategoryActivity.getListView(activity).setFastScrollEnabled(true);
                            CategoryActivity.getListView(activity).setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                            CategoryActivity.getListView(activity).setOnItemClickListener(new CategoryItemClickListener2(CategoryLoadTask2.this));
                        }
                    } 
                    catch (Exception e) 
                    {
                        // A missing key or bad field stops the loop; the lists are emptied, the
                        // adapter is replaced and the user is told.
                        e.printStackTrace();
                        if (listsCleared)
                        {
                            CategoryActivity.filteredItems.clear();
                            CategoryActivity.allItems.clear();
                            activity.adapter = new CatalogAdapter(activity, android.R.id.title, CategoryActivity.filteredItems);
                            CategoryActivity.getListView(activity).setAdapter(activity.adapter);
                        }
                        Toast.makeText(activity.getBaseContext(), "Could not load records", Toast.LENGTH_SHORT).show();
                    }
                    
                }
            }
        }
    }

}
