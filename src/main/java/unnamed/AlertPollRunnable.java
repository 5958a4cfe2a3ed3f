/*
 * Bridges the timer to the UI thread: AlertPollTimerTask posts this to the main-thread handler,
 * which starts an AlertMessageTask there; any exception from starting it is swallowed.
 */
package unnamed;

class AlertPollRunnable implements Runnable {
    final AlertPollTimerTask parent;

    AlertPollRunnable(AlertPollTimerTask parentTask) {
        parent = parentTask;
    }

    @Override
    public void run() {
        try {
            new AlertMessageTask(parent.activity).execute(new Void[0]);
        } catch (Exception e) {
        }
    }
}
