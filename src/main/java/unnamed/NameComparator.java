package unnamed;

import java.util.Comparator;

// Implement comparator interface to sort by name
final class NameComparator implements Comparator {
    // Sort by name
    public int compareByName(CatalogItem2 f1, CatalogItem2 f2) {
        // Both names must be non-null; the order is case-sensitive, by character code.
        return f1.name.compareTo(f2.name);
    }
    public int compare(Object f1, Object f2) {
        return compareByName((CatalogItem2)f1, (CatalogItem2)f2);
    }
}
