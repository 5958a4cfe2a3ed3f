package unnamed;

/**
 * Owns the data of a list and the two operations DeferredCallTask and OwnerRunnable post for it:
 * loading content from the data at an index, and refreshing. The subclass that shows the list
 * supplies both.
 */
abstract class ListOwner {
   /**
    * The current data. DeferredCallTask reads dataHolder.value when it runs, so a value set after
    * the task was posted is the one loaded.
    */
   final DataHolder dataHolder = new DataHolder();

   /** A mutable slot for the list's data. */
   static final class DataHolder {
      Object value;
   }

   /**
    * Loads content from data at index with flags; extra may be null (DeferredCallTask passes none).
    */
   abstract void loadContent(Object data, Object extra, int index, int flags);

   abstract void refresh();
}
