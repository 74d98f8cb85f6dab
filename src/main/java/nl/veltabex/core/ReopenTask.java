package nl.veltabex.core;

/**
 * Opens the owning screen again with the return task it was last opened with. Handed to the
 * screens it opens, so closing them comes back here.
 */
class ReopenTask implements Runnable
{
	final WorldScreen owner;

	ReopenTask(WorldScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.open(owner.getParentMenu());
	}
}
