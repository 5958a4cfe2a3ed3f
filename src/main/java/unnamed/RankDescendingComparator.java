package unnamed;

import java.util.Comparator;

// Implement comparator interface to sort by rank, highest first
final class RankDescendingComparator implements Comparator {
    // Sort by rank descending
    public int compareRankDescending(CatalogItem2 f1, CatalogItem2 f2) {
        // Higher ranks come first; compares rather than subtracts, so extreme values cannot
        // overflow.
        int result = 0;
        if (f1.rank > f2.rank)
            result = -1;
        else if (f1.rank < f2.rank)
            result = 1;
        return result;
    }
    public int compare(Object f1, Object f2) {
        return compareRankDescending((CatalogItem2)f1, (CatalogItem2)f2);
    }
}
