/*
 * Abstract fragment transaction; each operation returns the transaction so calls chain, ending in
 * commit or commitAllowingStateLoss, which return an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Abstract set of fragment transaction operations.
 */
public abstract class FragmentTransactionBase {
	public abstract FragmentTransactionBase add(Fragment fragment, String tag);

	public abstract FragmentTransactionBase remove(Fragment fragment);

	public abstract FragmentTransactionBase detach(Fragment fragment);

	public abstract FragmentTransactionBase attach(Fragment fragment);

	public abstract FragmentTransactionBase addToContainer(int containerViewId, Fragment fragment, String tag);


	public abstract int commit();

	public abstract int commitAllowingStateLoss();
}
