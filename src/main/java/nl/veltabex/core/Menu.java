package nl.veltabex.core;

import java.util.ArrayList;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.gfx.android.widget.ButtonListener;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.Widget;

/**
 * A screen that lists its items as a column of rows, one row per visible item, centred on the
 * screen. Hidden items give up their row: the column is laid out again when an item's visibility
 * changes.
 */
public abstract class Menu extends WorldScreen
{
	private static final float TOP_ROW = 62.0f;
	private static final float ROW_PITCH = 9.0f;
	private static final float ROW_HEIGHT = 7.5f;

	private final ArrayList<Widget> menuItems = new ArrayList<Widget>();
	/** Visibility of each item at the last layout; null until the first layout. */
	private boolean[] laidOut;

	/**
	 * Adds a text button row that calls the listener.
	 */
	public TextButton addButton(String text, ButtonListener listener)
	{
		TextButton button = new TextButton(text, 0);
		button.setListener(listener);
		addMenuItem(button);
		return button;
	}

	/**
	 * Adds a button row that opens the target screen; closing that screen runs onReturn.
	 */
	public TextButton addSubmenu(String text, final WorldScreen target, final Runnable onReturn)
	{
		return addButton(text, new EmptyButtonListener() {
			public void onFocus() {
				target.show(onReturn);
			}
		});
	}

	public TextButton addStateButton(String text, WorldScreen target, Runnable onReturn)
	{
		return addSubmenu(text, target, onReturn);
	}

	/**
	 * Adds a row to the menu and to the focus cycle.
	 *
	 * @return the widget given, for the caller to keep
	 */
	public Widget addMenuItem(Widget item)
	{
		menuItems.add(item);
		addWidget(item);
		register(item);
		laidOut = null;
		return item;
	}

	/**
	 * Places the visible rows from the top, each getItemWidth() wide and getHeight() high.
	 */
	public void buildMenu()
	{
		int count = menuItems.size();
		laidOut = new boolean[count];
		int row = 0;
		for (int i = 0; i < count; i++)
		{
			Widget item = menuItems.get(i);
			laidOut[i] = item.isVisible();
			if (laidOut[i])
			{
				item.setSize(getItemWidth(), getHeight(), false);
				item.setOffset(50.0f, getRowOffset(row));
				row++;
			}
		}
	}

	/**
	 * Width of a row in screen percent.
	 */
	protected float getItemWidth()
	{
		return 60.0f;
	}

	/**
	 * Height of a row in screen percent.
	 */
	public float getHeight()
	{
		return ROW_HEIGHT;
	}

	/**
	 * Vertical centre of the given row in screen percent, row 0 at the top.
	 */
	public float getRowOffset(int row)
	{
		return TOP_ROW - row * ROW_PITCH;
	}

	/**
	 * Re-applies the widgets' places and lays out the column again if needed.
	 */
	public void refresh()
	{
		refreshAll();
		updateVisibility();
	}

	/**
	 * Lays out the column again when it was never laid out or a row was shown or hidden since.
	 */
	@Override
	public void updateVisibility()
	{
		boolean changed = laidOut == null || laidOut.length != menuItems.size();
		for (int i = 0; !changed && i < laidOut.length; i++)
			changed = laidOut[i] != menuItems.get(i).isVisible();
		if (changed)
			buildMenu();
		super.updateVisibility();
	}
}
