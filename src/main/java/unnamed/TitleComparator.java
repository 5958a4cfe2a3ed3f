/*
 * Orders category rows by their title entry with String.compareTo, which is case-sensitive, so
 * "Zeta" sorts before "alpha". The owner task is only stored.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

class TitleComparator implements Comparator<Object> 
{
    final CategoryLoadTask2 owner;
    
    TitleComparator(CategoryLoadTask2 owner) 
    {
        this.owner = owner;
    }
    
    public int compareTitles(HashMap<String, String> first, HashMap<String, String> second) 
    {
        return first.get("title").compareTo(second.get("title"));
    }
    @Override
    public int compare(Object first, Object second) 
    {
        return compareTitles((HashMap<String, String>) first, (HashMap<String, String>) second);
    }
}
