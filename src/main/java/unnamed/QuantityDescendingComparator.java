package unnamed;

import java.util.Comparator;

// Implement comparator interface to sort by quantity, largest first
final class QuantityDescendingComparator implements Comparator {
    // Sort by quantity descending
    public int compareQuantityDescending(CatalogItem2 f1, CatalogItem2 f2) {
        // Larger quantities come first; compares rather than subtracts, so extreme values cannot
        // overflow.
        int result = 0;
        if (f1.quantity > f2.quantity)
            result = -1;
        else if (f1.quantity < f2.quantity)
            result = 1;
        return result;
    }
    public int compare(Object f1, Object f2) {
        return compareQuantityDescending((CatalogItem2)f1, (CatalogItem2)f2);
    }
}
