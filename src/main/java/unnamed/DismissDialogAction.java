/*
 * Dialog action that only dismisses the dialog it is given.
 */
package unnamed;

final class DismissDialogAction implements DialogAction {

    @Override
    public void perform(DialogHandle dialogHandle) {
        dialogHandle.dismiss();
    }
}
