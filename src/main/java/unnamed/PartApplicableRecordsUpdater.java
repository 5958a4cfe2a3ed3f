/*
 * Copies PartApplicableResult's previousSearchKey into its empty-message text;
 * PartApplicableResponseHandler posts it with runOnUiThread right after building that text.
 */
package unnamed;

class PartApplicableRecordsUpdater implements Runnable {
    final PartApplicableResponseHandler handler;

    @Override
    public void run()
    {
        handler.result.emptyMessageText.setText(handler.result.previousSearchKey);
    }

    PartApplicableRecordsUpdater(PartApplicableResponseHandler pa)
    {
        handler = pa;
    }
}
