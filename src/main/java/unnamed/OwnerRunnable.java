/*
 * Wraps the owner's refresh() in a Runnable, so whatever runs it triggers that refresh.
 */
package unnamed;

class OwnerRunnable implements Runnable
{
	final ListOwner owner;

	OwnerRunnable(ListOwner listOwner)
	{
		this.owner = listOwner;
	}

	@Override
	public void run()
	{
		this.owner.refresh();
	}
}
