package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.resources.AircraftStock;

/**
 * The world fights on its own: our destroyer abeam of an enemy carrier. Ship guns hit ships, the
 * carrier launches its aircraft off the bow at flying speed, they fly the heading they steer by, and
 * the destroyer's flak hits them. The carrier's strike flies in and releases its bombs, rockets or
 * torpedoes, which hit the destroyer, and its flights come back: caught by a wire, they land and
 * the carrier's hangar counts them again.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCombatTest
{
	static final String MAP = "<mapmodel><signals><signal id='l' name='lost'/><signal id='t' name='time up'/></signals><map>"
		+ "<timer class='nl.veltabex.designer.core.MapTimer'><delaySeconds>600</delaySeconds><out ref='t'/></timer>"
		+ MissionEndTest.fleet(-60, "<ship class='nl.veltabex.pacf.entities.EntityGridley'/>")
		+ MissionEndTest.fleet(60, "<ship class='nl.veltabex.pacf.entities.EntityShokaku'/>")
		+ "</map><title>Combat map</title><wintrigger ref='t'/><losetrigger ref='l'/></mapmodel>";

	@Test
	public void gunsAndFlakHitAndAircraftLeaveTheBowAtFlyingSpeed() throws Exception
	{
		GameHost host = GameHost.playHistoric(MAP);
		// Nothing here deals a hit: the turrets pick their targets and fire, the shells fly.
		boolean[] hit = new boolean[2];
		float[] launchSpeed = { -1 };
		assertTrue(host.runUntil(() -> {
			for (int i = 0; i < GameGlobals.world.groupListA.size(); i++)
			{
				Entity e = GameGlobals.world.groupListA.getEntity(i);
				hit[0] |= e instanceof EntityShip && e.getRemainingLife() < 100;
				hit[1] |= e instanceof EntityAircraft && e.getRemainingLife() < 100;
				if (e instanceof EntityAircraft && ((EntityAircraft) e).flightState == FlightState.COMBAT && launchSpeed[0] < 0)
					launchSpeed[0] = e.getScale();
			}
			return hit[0] && hit[1];
		}, 1500));
		// The launch ends past the bow at flying speed, not on the elevator at rest.
		assertTrue("" + launchSpeed[0], launchSpeed[0] > 80);
		// The heading an aircraft steers and aims by is the one it flies.
		EntityAircraft flying = null;
		for (int i = 0; i < GameGlobals.world.groupListA.size(); i++)
			if (GameGlobals.world.groupListA.getEntity(i) instanceof EntityAircraft && ((EntityAircraft) GameGlobals.world.groupListA.getEntity(i)).flightState == FlightState.COMBAT)
				flying = (EntityAircraft) GameGlobals.world.groupListA.getEntity(i);
		Vector3 track = new Vector3(flying.getBounds());
		host.frames(3);
		track.subtract(flying.getBounds());
		track.scale(-1);
		assertEquals(0, Vector3.angleDifference(flying.getHeading(), track.heading()), 10);
	}

	@Test
	public void strikeAircraftReleaseOrdnanceThatHitsAndFlightsLandBackOnTheirCarrier() throws Exception
	{
		GameHost host = GameHost.playHistoric(MAP);
		// A ship's life drops while ordnance is in the world; the gun duel alone takes ~1 % a 500 frames.
		boolean[] released = new boolean[2];
		int[] life = { 100 };
		// A returning aircraft caught by a wire, its type's hangar stock the frame before it landed.
		EntityAircraft[] caught = { null };
		AircraftStock[] stock = { null };
		int[] before = { 0 };
		assertTrue("released " + released[0] + ", caught " + caught[0], host.runUntil(() -> {
			boolean flying = false;
			for (int i = 0; i < GameGlobals.world.groupListB.size(); i++)
				flying |= GameGlobals.world.groupListB.getEntity(i) instanceof EntityVisualWeapon;
			released[0] |= flying;
			int now = 0;
			for (int i = 0; i < GameGlobals.world.groupListA.size(); i++)
			{
				Entity e = GameGlobals.world.groupListA.getEntity(i);
				if (e instanceof EntityShip)
					now += e.getRemainingLife();
			}
			released[1] |= released[0] && now < life[0] - 5;
			life[0] = flying ? life[0] : now;
			if (caught[0] != null && caught[0].flightState == FlightState.LANDED)
				return released[1] && stock[0].getCount() == before[0] + 1;
			if (caught[0] == null || caught[0].flightState != FlightState.ARRESTED)
			{
				caught[0] = arrested();
				stock[0] = caught[0] == null ? null : caught[0].getOpsController().getResources().findAircraftStock(caught[0].getSpec());
			}
			before[0] = stock[0] == null ? 0 : stock[0].getCount();
			return false;
		}, 14000));
	}

	private static EntityAircraft arrested()
	{
		for (EntityList[] lists : new EntityList[][] { GameGlobals.world.groupsA, GameGlobals.world.groupsB })
			for (EntityList list : lists)
				for (int i = 0; list != null && i < list.size(); i++)
					if (list.getEntity(i) instanceof EntityAircraft && ((EntityAircraft) list.getEntity(i)).flightState == FlightState.ARRESTED)
						return (EntityAircraft) list.getEntity(i);
		return null;
	}
}
