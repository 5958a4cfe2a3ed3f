package unnamed;

import java.util.Comparator;

// Implement comparator interface to sort by quantity, smallest first
final class QuantityAscendingComparator implements Comparator {
    // Sort by quantity
    public int compareQuantityAscending(CatalogItem2 f1, CatalogItem2 f2) {
        // Compares rather than subtracts, so extreme quantities cannot overflow; equal values give
        // 0.
        int result = 0;
        if (f1.quantity > f2.quantity)
            result = 1;
        else if (f1.quantity < f2.quantity)
            result = -1;
        return result;
    }
    public int compare(Object f1, Object f2) {
        return compareQuantityAscending((CatalogItem2)f1, (CatalogItem2)f2);
    }
}
