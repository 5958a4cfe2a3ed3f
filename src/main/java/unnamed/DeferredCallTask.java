/*
 * Runnable that defers one call to owner.loadContent, passing the owner's dataHolder value, a
 * null, and the index and flags fixed at construction.
 */
package unnamed;

class DeferredCallTask implements Runnable {
   final ListOwner owner;
   final int index;
   final int flags;

   DeferredCallTask(ListOwner owner, int index, int flags) {
      this.owner = owner;
      this.index = index;
      this.flags = flags;
   }

   public void run() {
      // dataHolder.value is read when run() executes, not when the task is built, so the call sees
      // whatever value the holder has at that moment.
      this.owner.loadContent(this.owner.dataHolder.value, null, this.index, this.flags);
   }
}
