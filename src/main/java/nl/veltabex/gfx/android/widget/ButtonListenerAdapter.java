package nl.veltabex.gfx.android.widget;

/**
 * Convenience class for implementing a button pressed listener.
 */
public abstract class ButtonListenerAdapter implements ButtonListener {
	/**
	 * Empty defaults for focus, release and press. Subclasses must still implement onHold and
	 * onCancel.
	 */
	@Override
	public void onFocus() {

	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onPress() {
	}
}
