/*
 * Checks the four static comparators on CatalogItem2 that order documents by date and by quantity.
 * Dates are month/day/year strings chosen so text order differs from calendar order ("01/15/2016"
 * comes first as text but last by date), so the asserts pass only if the dates are compared as
 * calendar values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** The literature list's sort options (Literatuer's sort menu) order documents by date and by count. */
public class CatalogItem2SortTest {

    /**
     * Sets name and title alike; names reads back only name.
     */
    private static CatalogItem2 doc(String name, String date, int quantity) {
        CatalogItem2 item = new CatalogItem2();
        item.name = name;
        item.title = name;
        item.date = date;
        item.quantity = quantity;
        return item;
    }

    private static String names(List<CatalogItem2> items) {
        StringBuilder sb = new StringBuilder();
        for (CatalogItem2 item : items) sb.append(item.name).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void datesSortByCalendarAndCountsByValue() {
        List<CatalogItem2> docs = new ArrayList<>();
        docs.add(doc("B", "02/01/2015", 10));
        docs.add(doc("A", "12/31/2014", 2));
        docs.add(doc("C", "01/15/2016", 7));

        // By date: 12/31/2014 (A), 02/01/2015 (B), 01/15/2016 (C), so ascending is A B C and
        // descending reverses it.
        Collections.sort(docs, CatalogItem2.byDateAscending);
        assertEquals("A B C", names(docs));
        Collections.sort(docs, CatalogItem2.byDateDescending);
        assertEquals("C B A", names(docs));
        // Quantities 2 (A), 7 (C) and 10 (B) give A C B ascending and B C A descending.
        Collections.sort(docs, CatalogItem2.byQuantityAscending);
        assertEquals("A C B", names(docs));
        Collections.sort(docs, CatalogItem2.byQuantityDescending);
        assertEquals("B C A", names(docs));
    }
}
