/*
 * Enters a random mission from the campaign menu, then builds a carrier and calls resetLife on it,
 * which must add that carrier's name and a sunk mark to the title listing. It then saves to
 * entitytitles.xml, loads again, and expects a new repository instance with the same listing.
 */
package nl.veltabex.pacf.entities.classes.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.EntitySaratoga;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;

/**
 * Ship names: a name handed to a ship counts as used, a sunk ship's name is marked sunk, and both
 * survive the save at mission end and the next load from entitytitles.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityTitleRepositoryTest
{
	/**
	 * Lists each title arriving within a very wide Date window as "name use", plus " sunk" where
	 * marked, one per line, so two repository states can be compared as plain strings.
	 */
	private static String state(EntityTitleRepository repository)
	{
		StringBuilder b = new StringBuilder();
		for (EntityTitle t : repository.getArrivals(0, new Date(0, 0, 1), new Date(200, 0, 1)))
			b.append(t.getName()).append(' ').append(t.getUse()).append(t.isSunk() ? " sunk\n" : "\n");
		return b.toString();
	}

	@Test
	public void usedAndSunkNamesSurviveSaveAndLoad() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Random mission");
		host.tap("Play!");
		EntityTitleRepository repository = EntityTitleRepository.getInstance();
		String before = state(repository);
		EntitySaratoga carrier = new EntitySaratoga(NationSide.US.getEntitySide());
		String name = carrier.getLabel(false);
		carrier.resetLife();
		String after = state(repository);
		// The listing itself is the failure message, so a failed check shows every title that was
		// present.
		assertTrue(after, after.contains(name + " ") && after.contains(" sunk\n") && !after.equals(before));

		repository.save(host.activity);
		assertTrue(host.activity.getFileStreamPath("entitytitles.xml").exists());
		EntityTitleRepository.load(host.activity, StorageType.CAMPAIGN);
		EntityTitleRepository.load(host.activity, StorageType.SINGLE_MISSION);
		// After both loads the instance must be a new object, so the equal listing below has to
		// come from the saved file rather than from the old repository.
		assertNotSame(repository, EntityTitleRepository.getInstance());
		assertEquals(after, state(EntityTitleRepository.getInstance()));
	}
}
