/*
 * Backs a list with a letter index. Rows are maps whose display text is AcctypeName in mode 0 or
 * description in mode 1. The constructor collects each row's first character, drops
 * case-insensitive repeats and puts '#' in front to form the section labels. getPositionForSection
 * maps a label back to the first row that LetterCodeMatcher accepts for it. getView shows the text
 * and, in mode 0 only, an icon loaded by Acctypeid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionedAccessoryAdapter extends BaseAdapter implements SectionIndexer {
    private Activity activity;
    Integer listMode;
    private LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> items;
    /**
     * Stays "#" alone when the mode is neither 0 nor 1, giving a single section.
     */
    private String sectionIndex = "#";
    String sectionLetters = "";
    public ImageLoader imageLoader;
    String title;

    public SectionedAccessoryAdapter(Activity a, ArrayList<HashMap<String, String>> values, String title,
                                     Integer mode) {
        activity = a;
        items = values;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.title = title;
        listMode = mode;
        imageLoader = new ImageLoader(activity.getApplicationContext());
        // Every row must have a non-empty value under the mode's key, because charAt(0) is read
        // for each row.
        int theCount = items.size();
        if (listMode == 0) {
            for (int i = 0; i < theCount; i++) {
                String sourceString = String.valueOf(items.get(i).get("AcctypeName").charAt(0));
                // The inner loops run once per row and append exactly one character, so
                // sectionLetters ends up with one letter per row in list order.
                int count = 1;
                ArrayList<String> list = new ArrayList<String>(count);
                for (int i1 = 0; i1 < count; i1++) {
                    list.add(sourceString);
                    for (String str : list) {
                        sectionLetters += str;
                    }
                }
            }
            // Example: rows "Bolt", "belt" and "Cap" give sectionLetters "BbC", distinct letters
            // "BC" and sectionIndex "#BC".
            sectionIndex = "#" + distinctLetters(sectionLetters);
        }
        if (listMode == 1) {
            for (int i = 0; i < theCount; i++) {
                String sourceString = String.valueOf(items.get(i).get("description").charAt(0));
                int count = 1;
                ArrayList<String> list = new ArrayList<String>(count);
                for (int i1 = 0; i1 < count; i1++) {
                    list.add(sourceString);
                    for (String str : list) {
                        sectionLetters += str;
                    }
                }
            }
            sectionIndex = "#" + distinctLetters(sectionLetters);
        }
    }

    // Drops later repeats of each letter (case-insensitive), keeping the first occurrence.
    private static String distinctLetters(String source) {
        String result = source;
        // Trace for "BbC": at i=0 the tail "bC" loses its 'b', leaving "BC"; at i=1 the tail is
        // empty and nothing changes.
        for (int i = 0; i < result.length(); i++) {
            String tmp1 = result.substring(i + 1);
            char letter = result.charAt(i);
            while (tmp1.toLowerCase().indexOf(Character.toLowerCase(letter)) > -1) {
                int index = tmp1.toLowerCase().indexOf(Character.toLowerCase(letter));
                tmp1 = tmp1.substring(0, index) + tmp1.substring(index + 1, tmp1.length());
            }
            result = result.substring(0, i + 1).concat(tmp1);
        }
        return result;
    }

    public HashMap<String, String> getRow(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getRow(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getPositionForSection(int section) {
        // Starts at the requested section and steps back towards 0. It returns the first row whose
        // leading character LetterCodeMatcher accepts for that section's label; for section 0
        // ('#') it tries the digits 0 to 9 instead. If nothing matches down to section 0, row 0 is
        // returned.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                HashMap<String, String> item = getRow(j);
                if (i == 0) {
                    for (int k = 0; k <= 9; k++) {
                        String PName = "";
                        if (listMode == 0)
                            PName = String.valueOf(item.get("AcctypeName").charAt(0));
                        else
                            PName = String
                                    .valueOf(item.get("description").charAt(0));
                        if (LetterCodeMatcher.matchesCoded(PName, String.valueOf(k)))
                            return j;
                    }
                } else {
                    String PName = "";
                    if (listMode == 0)
                        PName = String.valueOf(item.get("AcctypeName").charAt(0));
                    else
                        PName = String
                                .valueOf(item.get("description").charAt(0));
                    // Example: with sectionIndex "#BC" and section 2, the rows are searched for a
                    // match with "C" first, then "B", then the digits.
                    if (LetterCodeMatcher.matchesCoded(PName, String.valueOf(sectionIndex.charAt(i))))
                        return j;

                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Makes one single-character string per index character, so the section count equals
        // sectionIndex's length, '#' included.
        String[] sections = new String[sectionIndex.length()];
        for (int i = 0; i < sectionIndex.length(); i++)
            sections[i] = String.valueOf(sectionIndex.charAt(i));
        return sections;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        if (view == null)
            vi = inflater.inflate(R.layout.list_rowbts, viewGroup, false);
        TextView tvNodename = (TextView) vi.findViewById(R.id.lblListItem);
        ImageView ico = (ImageView) vi.findViewById(R.id.icon);
        HashMap<String, String> item = items.get(i);
        ImageView mic = (ImageView) vi.findViewById(R.id.icon);
        // Mode 0 shows the icon and keys its image by Acctypeid, which must parse as an integer;
        // for example, "7" loads "7_Acessorytype". ico and mic are the same view, looked up twice.
        if (listMode == 0) {
            mic.setVisibility(View.VISIBLE);
            tvNodename.setText(item.get("AcctypeName"));
            Integer d = Integer.parseInt(item.get("Acctypeid"));
            imageLoader.display(d + "_Acessorytype", ico);
        } else {
            // Every other mode hides the icon and shows only the description.
            mic.setVisibility(View.GONE);
            tvNodename.setText(item.get("description"));
        }
        return vi;
    }

}
