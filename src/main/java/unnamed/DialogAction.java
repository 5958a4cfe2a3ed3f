package unnamed;

/** What the button of a DialogHelper alert does; it gets a handle on the dialog it belongs to. */
interface DialogAction {
    void perform(DialogHandle dialogHandle);
}
