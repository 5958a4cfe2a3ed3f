package unnamed;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

// Implement comparator interface to sort by date, newest first
final class DateDescendingComparator implements Comparator {
	/**
	 * Dates must be month/day/four-digit year; this one format object is reused by every
	 * comparison.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yyyy");
	
    // Sort by date descending
    public int compareDateDescending(CatalogItem2 f1, CatalogItem2 f2) {
        Date date1 = null;
        Date date2 = null;
        try {
            // Each date is parsed on its own; a failure is printed and that item sorts after parseable ones.
            date1 = sdf.parse(f1.date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        try {
            date2 = sdf.parse(f2.date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (date1 == null || date2 == null)
              return date1 == null ? (date2 == null ? 0 : 1) : -1;
        // Later dates sort first; equal timestamps compare as 0.
        if (date1.getTime() == date2.getTime())
              return 0;
        else if (date1.getTime() > date2.getTime())
              return -1;
        else if (date1.getTime() < date2.getTime())
              return 1;
        else
              return 0;
    }
    public int compare(Object f1, Object f2) {
        return compareDateDescending((CatalogItem2)f1, (CatalogItem2)f2);
    }
}
