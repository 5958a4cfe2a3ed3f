/*
 * Declares the fragment operations a concrete manager must supply: lookup by position or tag,
 * listing, transactions, swapping two positions, and an active flag. No behaviour is defined here.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.List;

public abstract class FragmentManagerBase {
	public abstract Fragment getFragmentAt(int position);

	public abstract Fragment findFragment(String tag);

	public abstract FragmentTransactionBase beginTransaction();

	public abstract void swapFragments(int fragmentPosition,
			int newFragmentPosition);

	public abstract boolean hasFragments();

	public abstract List<Fragment> getFragments();

	public abstract boolean isActive();
}
