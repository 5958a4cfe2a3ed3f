/*
 * Orders OrderItem objects by orderNo, trimmed and parsed as an integer, highest first.
 */
package unnamed;

import java.util.Comparator;

// Implement comparator interface to sort by number, highest first
final class PositionComparator implements Comparator {
    // Sort by orderitem number
    public int compareByNumber(OrderItem f1, OrderItem f2) {
        // Stays 0 for equal numbers. Example: " 12" against "7" gives -1, so 12 sorts first. A
        // non-numeric orderNo makes parseInt throw NumberFormatException out of the sort.
        int result = 0;
        if (Integer.parseInt(f1.orderNo.trim()) != Integer.parseInt(f2.orderNo.trim())) {
            if (Integer.parseInt(f1.orderNo.trim()) > Integer.parseInt(f2.orderNo.trim()))
                result = -1;
            else if (Integer.parseInt(f1.orderNo.trim()) < Integer.parseInt(f2.orderNo.trim()))
                result = 1;
        }
        return result;
               }
    public int compare(Object f1, Object f2) {
        return compareByNumber((OrderItem)f1, (OrderItem)f2);
    }
}
