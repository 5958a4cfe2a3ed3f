/*
 * Feeds catalog rows, each a map of string fields, into a list of row views and supplies a
 * fast-scroll section index. The constructor collects the first character of every title, drops
 * case-insensitive repeats and puts "#" in front. The result is the section labels that
 * getSections returns and getPositionForSection searches. getView reuses row views through a
 * tag-held CatalogViewHolder and picks the second text and the thumbnail visibility from the row's
 * "Desc" value. It hands the thumbnail to the shared ImageLoader, whose caches are cleared once at
 * construction.
 */
package unnamed;

import com.evridex.intellicataloge.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CatalogAdapter
  extends ArrayAdapter
  implements SectionIndexer
{
  private Activity activity;
  private ArrayList<HashMap<String, String>> items;
  private LayoutInflater inflater = null;
  ImageLoader imageLoader;
  /**
   * Index 0 is always "#". Later indices hold the distinct first letters in order of first
   * appearance, not sorted.
   */
  private String sectionLabels = "#";
  /**
   * Holds the first character of every title, duplicates included. It is only read once, to build
   * sectionLabels.
   */
  String alphabet = "";
  
  public CatalogAdapter(Activity activity, int resource, ArrayList<HashMap<String, String>> items)
  {
    super(activity, resource, items);
    this.activity = activity;
    this.items = items;
    inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
    this.imageLoader = new ImageLoader(activity);
    this.imageLoader.clearCaches();
    
    // Every row needs a non-empty "title". A null title throws NullPointerException and an empty
    // one throws StringIndexOutOfBoundsException from charAt(0).
    int j = this.items.size();
    for (int k = 0; k < j; k++)
    {
      String firstLetter = String.valueOf(this.items.get(k).get("title").charAt(0));
      ArrayList letters = new ArrayList(1);
      // The one-element list and single-pass loop append exactly one character per row.
      for (int m = 0; m < 1; m++)
      {
        letters.add(firstLetter);
        Iterator letterIterator = letters.iterator();
        while (letterIterator.hasNext())
        {
          String letter = (String)letterIterator.next();
          this.alphabet += letter;
        }
      }
    }
    // Example: titles "Bolt", "bar" and "Axle" give alphabet "BbA". Deduping keeps "BA", so the
    // labels become "#BA".
    this.sectionLabels = ("#" + dedupeLetters(this.alphabet));
  }
  
  // Drops repeated letters (ignoring case), keeping each letter's first occurrence.
  private static String dedupeLetters(String text)
  {
    // For each kept character, the rest of the string is rebuilt without any later copy of it,
    // ignoring case. Because text shrinks as it goes, the loop bound is re-read on each pass.
    // Example: for "AbaC", i=0 removes the later "a" to give "AbC", and nothing else matches.
    for (int i = 0; i < text.length(); i++)
    {
      String rest = text.substring(i + 1);
      // indexOf runs again after every removal until it returns -1, so every copy goes, not just
      // the first.
      for (int j = rest.toLowerCase().indexOf(Character.toLowerCase(text.charAt(i))); j > -1; j = rest.toLowerCase().indexOf(Character.toLowerCase(text.charAt(i)))) {
        rest = rest.substring(0, j).concat(rest.substring(j + 1, rest.length()));
      }
      text = text.substring(0, i + 1).concat(rest);
    }
    return text;
  }
  
  public HashMap<String, String> getRow(int position)
  {
    return (HashMap)this.items.get(position);
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    return getRow(position);
  }
  
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids shift when the list changes.
    return position;
  }
  
  // Section 0 ("#") matches titles starting with a digit; falls back to earlier sections.
  public int getPositionForSection(int section)
  {
    // Searches from the requested section downward. If no title matches that label, the previous
    // section is tried, and the search ends at section 0 and then at position 0. With a non-empty
    // list, a section past the label count makes charAt throw.
    int i = section;
    while (i >= 0)
    {
      // Within one section, the first matching row in list order wins.
      for (int j = 0; j < getCount(); j++)
      {
        int k = j;
        HashMap<String, String> row = getRow(k);
        if (i == 0)
        {
          for (int digit = 0; digit <= 9; digit++) {
            if (LetterCodeMatcher.matchesCoded(String.valueOf(row.get("title").charAt(0)), String.valueOf(digit))) {
              return k;
            }
          }
        }
        else if (LetterCodeMatcher.matchesCoded(String.valueOf(row.get("title").charAt(0)), String.valueOf(this.sectionLabels.charAt(i))))
        {
          return k;
        }
      }
      i--;
    }
    return 0;
  }
  
  public int getSectionForPosition(int position)
  {
    // Every position reports section 0.
    return 0;
  }
  
  public Object[] getSections()
  {
    String[] sections = new String[this.sectionLabels.length()];
    for (int i = 0; i < this.sectionLabels.length(); i++) {
      sections[i] = String.valueOf(this.sectionLabels.charAt(i));
    }
    return sections;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object holder;
    // A null convertView means there is no recycled view to reuse. In that case a view is inflated
    // and its child views are cached in a holder on the tag; otherwise the holder from the earlier
    // inflation is reused.
    if (convertView == null)
    {
      convertView = inflater.inflate(R.layout.catalog_row, parent, false);
      holder = new CatalogViewHolder(this);
      ((CatalogViewHolder)holder).titleView = ((TextView)convertView.findViewById(R.id.title));
      ((CatalogViewHolder)holder).durationView = ((TextView)convertView.findViewById(R.id.catalog_row_duration));
      ((CatalogViewHolder)holder).thumbView = ((ImageView)convertView.findViewById(R.id.catalog_row_thumb));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CatalogViewHolder)convertView.getTag();
    }
    HashMap row = (HashMap)this.items.get(position);
    ((CatalogViewHolder)holder).titleView.setText((CharSequence)row.get("title"));
    ((CatalogViewHolder)holder).durationView.setText((CharSequence)row.get("duration"));
    // Assembly rows show "FigNo" in the duration slot and hide the thumbnail. Every other row must
    // set the thumbnail visible again, because a recycled view may still be hidden from an
    // assembly row.
    if ("AssemblyInfo".equals(row.get("Desc")))
    {
      ((CatalogViewHolder)holder).durationView.setText((CharSequence)row.get("FigNo"));
      ((CatalogViewHolder)holder).thumbView.setVisibility(View.GONE);
    }
    else
    {
      ((CatalogViewHolder)holder).thumbView.setVisibility(View.VISIBLE);
    }
    // Category-type rows pass the "thumb_url" value with "_cattype" appended. display is called
    // even when the thumbnail is hidden.
    if ("CategorytypeInfo".equals(row.get("Desc"))) {
      this.imageLoader.display((String)row.get("thumb_url") + "_cattype", ((CatalogViewHolder)holder).thumbView);
    } else {
      this.imageLoader.display((String)row.get("thumb_url"), ((CatalogViewHolder)holder).thumbView);
    }
    return convertView;
  }
}
