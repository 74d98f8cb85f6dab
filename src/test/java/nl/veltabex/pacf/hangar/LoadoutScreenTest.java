package nl.veltabex.pacf.hangar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.game.missions.builders.ResourceSlot;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.ResourceAvailability;
import nl.veltabex.resources.StringIds;

/**
 * The loadout's count over a small stock: up past 4 or past the plane's stock wraps to 0, down
 * past 0 wraps to the stock; the count is capped by the plane's and the weapon's stock, and the
 * count the player chose comes back on a plane with more stock. O.K. hands the choice to the slot.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadoutScreenTest
{
	private ResourceSlot slot;
	private LoadoutScreen screen;

	/** The count O.K. hands to the slot. */
	private int count()
	{
		screen.confirm();
		return slot.getCount();
	}

	@Test
	public void countWrapsAndIsCappedByTheStock() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		slot = new ResourceSlot(0);
		ResourceAvailability stock = new ResourceAvailability(0);
		AircraftStock few = stock.getAircraftStocks().get(0), many = stock.getAircraftStocks().get(1);
		few.setCount(3);
		many.setCount(6);
		stock.getWeaponStocks().forEach(w -> w.setCount(20));
		int[] confirmed = { 0 };
		screen = new LoadoutScreen(StringIds.header_select_bombers, stock, slot, () -> confirmed[0]++, null, true);
		assertSame(few, screen.loadout.getSelectedPlane());
		assertEquals(2, count());
		screen.incrementCount();
		assertEquals(3, count());
		screen.incrementCount();
		assertEquals(0, count());
		screen.decrementCount();
		assertEquals(3, count());
		// On the plane with more stock the count runs up to 4, then wraps.
		screen.loadout.selectPrevPlane();
		screen.refresh();
		assertEquals(3, count());
		assertSame(many, slot.getPrimaryResource());
		screen.incrementCount();
		assertEquals(4, count());
		// Back on the small stock it shows 3, on the larger one the chosen 4 again.
		screen.loadout.selectNextPlane();
		screen.refresh();
		assertEquals(3, count());
		screen.loadout.selectPrevPlane();
		screen.refresh();
		assertEquals(4, count());
		screen.incrementCount();
		assertEquals(0, count());
		// The weapon's stock caps the count too.
		screen.incrementCount();
		screen.incrementCount();
		screen.incrementCount();
		screen.loadout.getSelectedAmmo().setCount(1);
		screen.refresh();
		assertEquals(1, count());
		assertSame(screen.loadout.getSelectedAmmo(), slot.getSecondaryResource());
		assertEquals(10, confirmed[0]);
	}
}
