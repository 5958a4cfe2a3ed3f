/*
 * Starts an AlertMessageTask2 for the activity on the handler's thread. Any exception from
 * creating or starting it is swallowed.
 */
package unnamed;

class PeriodicCheckRunnable implements Runnable {
    final PeriodicCheckTask outer;

    PeriodicCheckRunnable(PeriodicCheckTask periodicCheckTask) {
        outer = periodicCheckTask;
    }

    @Override
    public void run() {
        try {
            new AlertMessageTask2(outer.activity).execute(new Void[0]);
        } catch (Exception e) {
        }
    }
}
