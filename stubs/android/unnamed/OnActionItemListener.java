// Stand-in: the listener of the quick-action popup (ActionPopup), told which item was tapped.
package unnamed;

public interface OnActionItemListener {
    void onItemSelected(ActionPopup popup, int position, int actionId);
}
