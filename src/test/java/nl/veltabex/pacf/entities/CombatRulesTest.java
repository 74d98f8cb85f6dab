/*
 * Each test starts a random mission in the cockpit, then builds extra entities by hand at
 * coordinates near 9000, 9000. It spawns them and runs frames through the host to watch weapons,
 * damage, status labels, banking, landing and crashes. bomber and enemyShip build a loaded Avenger
 * and a Mutsuki. released finds a projectile in groupListB once it has left the aircraft. sink
 * places an aircraft so its lowest wheel lies a set depth under a carrier's deck.
 */
package nl.veltabex.pacf.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.pool.Label;
import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.ammo.AmmoType;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionCrash;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;

/**
 * Weapon, damage, ship status, flight, landing and crash rules, in a random mission running in the
 * cockpit. The entities are built with the constructors the mission code uses, far from its fleets.
 */
@RunWith(RobolectricTestRunner.class)
public class CombatRulesTest
{
	private GameHost host;
	private GameWorld world;

	@Before
	public void startMission() throws Exception
	{
		host = GameHost.start();
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Random mission");
		host.tap("Play!");
		host.tap(">>>");
		assertTrue(host.runUntil(() -> host.screen() instanceof CockpitScreen, 200));
		// Read only after the cockpit shows, so every test uses the world that holds the mission.
		world = GameGlobals.world;
	}

	private EntityAvenger bomber(AmmoType load, float altitude)
	{
		EntityAvenger a = new EntityAvenger(NationSide.US.getEntitySide());
		// weapon is set before reloadWeapons, which loads that ammo type; a BOMB load gives four
		// bombs.
		a.weapon = load;
		a.reloadWeapons();
		// Position is set before spawn so the entity enters the world where the test wants it.
		a.getHitBox().set(9000, 9000, altitude);
		a.spawn();
		return a;
	}

	private EntityMutsuki enemyShip(float x, float y)
	{
		EntityMutsuki s = new EntityMutsuki(NationSide.IJN.getEntitySide());
		s.getHitBox().set(x, y, 0);
		s.spawn();
		return s;
	}

	private <T> T released(Class<T> type)
	{
		ArrayList<Entity> found = new ArrayList<>();
		world.groupListB.collectByType(found, type);
		// Takes the first entity of the type that collectByType finds, and throws if there is
		// none.
		return type.cast(found.get(0));
	}

	@Test
	public void bombLeavesTheAircraftAndDamagesWithinItsBlastRadiusOnly() throws Exception
	{
		EntityAvenger bomber = bomber(AmmoType.BOMB, 100);
		EntityMutsuki near = enemyShip(0, 0), far = enemyShip(0, 0);
		assertEquals(4, bomber.getWeaponManager().getWeaponCount(EntityBomb.class));
		bomber.getWeaponManager().startFiring(near, EntityBomb.class);
		// The count drops to 3 once a bomb is released, within a runUntil limit of 20.
		assertTrue(host.runUntil(() -> bomber.getWeaponManager().getWeaponCount(EntityBomb.class) == 3, 20));
		EntityBomb bomb = released(EntityBomb.class);
		// A released bomb's sprite is no longer parented to the bomber's sprite.
		assertTrue(bomb.getSprite().getParent() != bomber.getSprite());
		// Blast radius 6: one hull centre 5.5 from where the bomb will fall (clear of its 10-wide
		// hull), one 6.5.
		Vector3 drop = new Vector3(EntityBomb.predictImpact(bomb));
		near.getHitBox().set(drop.x + 5.5f, drop.y, 0);
		far.getHitBox().set(drop.x - 6.5f, drop.y, 0);
		// The bomb stops being awake when it lands; by then near has lost life and far is still at
		// 100.
		assertTrue(host.runUntil(() -> !bomb.isAwake(), 400));
		assertTrue(near.getRemainingLife() < 100);
		assertEquals(100, far.getRemainingLife());
	}

	@Test
	public void torpedoDamagesShipsOnly() throws Exception
	{
		EntityAvenger bomber = bomber(AmmoType.TORPEDO, 10);
		EntityMutsuki ship = enemyShip(9000, 9000);
		bomber.getWeaponManager().startFiring(ship, EntityTorpedo.class);
		// hasWeapons turns false once the whole torpedo load has left the aircraft.
		assertTrue(host.runUntil(() -> !bomber.getWeaponManager().hasWeapons(), 20));
		EntityTorpedo torpedo = released(EntityTorpedo.class);
		assertTrue(host.runUntil(() -> ship.getRemainingLife() < 100, 400));
		assertFalse(torpedo.isLive());
		EntityZero fighter = new EntityZero();
		fighter.getHitBox().set(9000, 9100, 50);
		fighter.spawn();
		// A torpedo hit leaves an airborne fighter live, while a bomb hit kills it.
		fighter.onHit(new EntityTorpedo(bomber, null));
		assertTrue(fighter.isLive());
		fighter.onHit(new EntityBomb(bomber, null));
		assertFalse(fighter.isLive());
	}

	@Test
	public void shipStatusTurnsWarningBelow65AndCriticalBelow25() throws Exception
	{
		EntityMutsuki ship = enemyShip(9000, 9000);
		// A torpedo from an unarmed bomber serves only as the hit source for repeated onHit calls
		// until the ship is no longer live.
		EntityTorpedo torpedo = new EntityTorpedo(bomber(AmmoType.NONE, 100), null);
		// SceneNode's private renderer field holds the Label that shows the ship's status.
		Field f = nl.veltabex.gfx.android.render.SceneNode.class.getDeclaredField("renderer");
		f.setAccessible(true);
		ArrayList<Color2> seen = new ArrayList<>();
		while (ship.isLive())
		{
			// Two frames run before each read so the label shows the life left by the last hit.
			host.frames(2);
			int life = ship.getRemainingLife();
			Label status = (Label) f.get(ship.getSprite());
			assertTrue(status.getText(), status.getText().endsWith("\n" + life + "%"));
			// Under 25 is critical, under 65 is warning, and the rest is OK; e.g. 70 is OK, 40 is
			// warning and 20 is critical.
			Color2 expected = life < 25 ? Color2.STATUS_CRITICAL : life < 65 ? Color2.STATUS_WARNING : Color2.STATUS_OK;
			Color2 c = status.getColor();
			// Only red, green and blue are compared; alpha may differ.
			assertTrue(life + "%", c.red == expected.red && c.green == expected.green && c.blue == expected.blue);
			if (!seen.contains(expected))
				seen.add(expected);
			ship.onHit(torpedo);
		}
		// All three colours must appear while the ship's life runs down.
		assertEquals(3, seen.size());
	}

	@Test
	public void bankedAircraftTurns() throws Exception
	{
		EntityZero fighter = new EntityZero();
		fighter.getHitBox().set(9000, 9000, 100);
		fighter.spawn();
		fighter.setBank(60);
		host.frames(120);
		// The bank shows as roll (rotation y) and turns the heading (rotation z) and the path.
		assertEquals(60, fighter.getRelativeBox().y, 2);
		assertTrue(fighter.getRelativeBox().z > 10);
		assertTrue(fighter.getBounds().x > 9000);
	}

	/** Puts the aircraft's lower wheel this far under the carrier's deck. */
	private static void sink(EntityAircraft aircraft, EntitySaratoga carrier, float depth)
	{
		Vector3 left = new Vector3(), right = new Vector3();
		aircraft.syncGearPoints(left, right);
		// Raises z by deck height minus depth minus the lowest wheel's z. E.g. deck 5, lowest
		// wheel 8, depth 0.1 gives z += −3.1, leaving that wheel at 4.9.
		aircraft.getHitBox().z += carrier.getRadius() - depth - Math.min(left.z, right.z);
	}

	@Test
	public void playerLandingCrashesWhenAWheelSinksMoreThan015UnderTheDeck() throws Exception
	{
		EntitySaratoga carrier = new EntitySaratoga(NationSide.US.getEntitySide());
		carrier.getHitBox().set(9000, 9000, 0);
		carrier.spawn();
		EntityCorsair aircraft = new EntityCorsair(NationSide.US.getEntitySide());
		aircraft.getHitBox().set(9000, 9000, 30);
		aircraft.spawn();
		// Selecting the aircraft makes this landing the player's.
		world.setSelected(aircraft);
		aircraft.flightState = FlightState.APPROACH;
		aircraft.setGearExtended(true);
		// At 0.1 under the deck the aircraft stays awake, and the frame sets its lowest wheel back
		// to deck height within 0.01.
		sink(aircraft, carrier, 0.1f);
		host.frame();
		Vector3 left = new Vector3(), right = new Vector3();
		aircraft.syncGearPoints(left, right);
		assertTrue(aircraft.isAwake());
		assertEquals(carrier.getRadius(), Math.min(left.z, right.z), 0.01f);
		// At 0.2, past 0.15, the next frame crashes it with the hard-landing cause.
		sink(aircraft, carrier, 0.2f);
		host.frame();
		assertFalse(aircraft.isAwake());
		assertEquals(host.activity.getString(StringIds.hard_landing_crashcause), aircraft.statusMessage);
	}

	@Test
	public void aircraftCrashesBelowTheTerrainAndSpiralsDownWhenKilledInFlight() throws Exception
	{
		EntityZero low = new EntityZero(), high = new EntityZero();
		// z −1 starts this fighter below the terrain, so it crashes within 20 runs.
		low.getHitBox().set(9000, 9000, -1);
		high.getHitBox().set(9100, 9000, 100);
		low.spawn();
		high.spawn();
		assertTrue(host.runUntil(() -> !low.isAwake(), 20));
		assertEquals(host.activity.getString(StringIds.aircraft_ground_crash), low.statusMessage);
		high.onHit(new EntityBomb(high, null));
		// Killed in flight, the aircraft gets a crash action at the head of its queue and is still
		// awake a frame later.
		assertTrue(high.actions.peek() instanceof AircraftActionCrash);
		host.frame();
		assertTrue(high.isAwake());
		EntityAircraft onDeck = new EntityZero();
		onDeck.getHitBox().set(9200, 9000, 10);
		// Spawned on deck, the same bomb hit puts it to sleep at once.
		onDeck.spawnOnDeck();
		onDeck.onHit(new EntityBomb(high, null));
		assertFalse(onDeck.isAwake());
	}
}
