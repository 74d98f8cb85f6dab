package nl.veltabex.gfx.android.widget;

/**
 * Button listener that ignores every event; subclasses override only the events they handle
 * (usually onFocus, the select/click event). ButtonListener.NO_OP is the shared plain instance.
 */
public class EmptyButtonListener implements ButtonListener {
	@Override
	public void onFocus() {
	}

	@Override
	public void onPress() {
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onHold() {
	}

	@Override
	public void onCancel() {
	}
}
