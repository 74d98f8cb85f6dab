/*
 * Walks a shared list to find the next item that reports itself selectable, wrapping at either
 * end. nextSelectable keeps the current choice while it stays selectable. findSelectable walks at
 * most one full lap and returns null when nothing qualifies.
 */
package nl.veltabex.core.util;

import java.util.ArrayList;

public class SelectionCycler<T extends Selectable> {
	private final ArrayList<T> items;

	public SelectionCycler(ArrayList<T> items) {
		this.items = items;
	}

	public T nextSelectable(T selected) {
		if(items.size() == 0)
			return null;
		if (selected != null && selected.isSelectable())
			return selected;

		return findSelectable(selected, true);
	}

	public T findSelectable(T from, boolean forward) {
		if(items.size() == 0)
			return null;
		// An item not in the list gives -1, so a forward walk starts at index 0 and a backward one
		// at the last.
		int startindex = items.indexOf(from);
		int index = startindex;
		@SuppressWarnings("unused")
		int debugstartindex = -1;

		while (true) {
			if (forward)
				index++;
			else
				index--;
			if (index < 0)
				index = items.size() - 1;
			else if (index >= items.size())
				index = 0;

			// Records the first index visited; reaching it again ends the lap, even when from is
			// not in the list.
			if (debugstartindex == -1)
				debugstartindex = index;
			else if (debugstartindex == index)
				return null;

			T selectable = items.get(index);
			if (selectable.isSelectable())
				return selectable;

			if (index == startindex)
				return from != null && from.isSelectable() ? from : null;
		}
	}

}
