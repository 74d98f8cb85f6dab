package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.android.camera.CockpitCamera;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.gfx.android.widget.Widget;
import nl.veltabex.pacf.MainMenu;
import nl.veltabex.pacf.MogaOptionsScreen;
import nl.veltabex.pacf.OptionsScreen2;
import nl.veltabex.pacf.SoundMenu;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.cockpit.RenderState;
import nl.veltabex.pacf.cockpit.ThrottleLever;
import nl.veltabex.pacf.cockpit.panels.PanelView;
import nl.veltabex.pacf.entities.EntityAvenger;
import nl.veltabex.pacf.entities.EntityMutsuki;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityGunFire3d;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.pacf.entities.moving.GearState;
import nl.veltabex.pacf.hangar.LoadoutScreen;
import nl.veltabex.pacf.missionstart.OrderPanel;

/**
 * A mission from the front menu, played through the cockpit's own widgets: the radio orders a
 * strike that the carrier launches with its loadout, the cockpit flies and fights the aircraft,
 * the pause menu stops and resumes the mission.
 */
@RunWith(RobolectricTestRunner.class)
public class CockpitMissionTest
{
	/** Our carrier with an enemy destroyer inside its lookout range, so a strike can be ordered at once. */
	static final String MAP = "<mapmodel><map>" + HistoricMissionTest.fleet("Saratoga", 0) + HistoricMissionTest.fleet("Mutsuki", 500)
		+ "</map><title>Cockpit test map</title></mapmodel>";

	private GameHost host;

	private CockpitScreen play() throws Exception
	{
		host = GameHost.playHistoric(MAP);
		return (CockpitScreen) host.screen();
	}

	/** Leaves the mission the way the player does, back to the front menu where the next test starts. */
	@After
	public void abort() throws Exception
	{
		// A finished activity starts again into the front menu.
		if (host.activity.isFinishing())
		{
			host = host.restart();
			return;
		}
		host.back();
		host.tap("Abort mission");
		host.tap("Continue...");
	}

	/** Waits until the carrier has launched the ordered flight and the player flies one of its aircraft. */
	private EntityAircraft launched() throws InterruptedException
	{
		assertTrue(host.describe(), host.runUntil(() -> GameGlobals.world.getSelected() instanceof EntityAircraft
				&& ((EntityAircraft) GameGlobals.world.getSelected()).flightState == FlightState.COMBAT, 2000));
		return (EntityAircraft) GameGlobals.world.getSelected();
	}

	private static int count(EntityList list, Class<?> kind)
	{
		int n = 0;
		for (int i = 0; i < list.size(); i++)
			n += kind.isInstance(list.getEntity(i)) ? 1 : 0;
		return n;
	}

	/** The sprite frame (icon) a button shows. */
	private static int frame(Widget button) throws ReflectiveOperationException
	{
		Field f = button.getView().getClass().getDeclaredField("frame");
		f.setAccessible(true);
		return f.getInt(button.getView());
	}

	@Test
	public void radioOrderIsLaunchedFromTheCarrierWithItsLoadout() throws Exception
	{
		play();
		// The carrier's lookout spots the destroyer: a strike on it can be ordered.
		assertTrue(host.runUntil(() -> GameGlobals.world.groupListA.stream().anyMatch(e -> e instanceof EntityMutsuki && ((EntityMutsuki) e).isVisible()), 300));
		// The order panel's lists are rebuilt once a frame: the next frame holds the sighting.
		host.frame();
		host.tap(host.named("buttonMic"));
		assertTrue(host.describe(), host.screen() instanceof OrderPanel);
		assertTrue(host.describe(), host.texts().contains("< Strike >"));
		host.tap("O.K.");
		assertTrue(host.describe(), host.screen() instanceof LoadoutScreen && host.texts().contains("Select bombers"));
		host.tap("Hellcat");
		host.tap("Bomb");
		host.tap("2x");
		host.tap("3x");
		host.tap("4x");
		assertTrue(host.describe(), host.texts().contains("Cancel"));
		host.tap("0x");
		host.tap("1x");
		host.tap("O.K.");
		// The bombers are reserved while the escort is chosen; backing out gives them back.
		assertTrue(host.describe(), host.texts().containsAll(List.of("Select escort fighters", "14x Avenger", "68x Torpedo")));
		host.back();
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
		host.tap(host.named("buttonMic"));
		assertTrue(host.describe(), host.texts().containsAll(List.of("16x Avenger", "70x Torpedo")));
		host.tap("O.K.");
		host.tap("Hellcat");
		host.tap("Bomb");
		host.tap("O.K.");
		host.tap("O.K.");
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
		// The player flies one of the flight's aircraft: an Avenger with its torpedo or a Hellcat
		// of its escort, off to attack the destroyer.
		assertTrue(host.runUntil(() -> GameGlobals.world.getSelected() instanceof EntityAircraft, 2000));
		EntityAircraft aircraft = (EntityAircraft) GameGlobals.world.getSelected();
		assertEquals(aircraft instanceof EntityAvenger ? 1 : 0, aircraft.getWeaponManager().getWeaponCount(EntityTorpedo.class));
		assertTrue(host.describe(), host.texts().stream().anyMatch(t -> t.matches(".*(Avenger|Hellcat) \\(.*\\) Attack .*")));
		// Auto, which lets the carrier send its own patrols, is stored.
		assertTrue(host.runUntil(() -> host.named("buttonMic") != null, 2000));
		host.tap(host.named("buttonMic"));
		host.tap("Auto");
		assertEquals(1, GameGlobals.getIntSetting("autosorties", 0));
		host.back();
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
	}

	@Test
	public void cockpitWidgetsFlyAndFightTheAircraft() throws Exception
	{
		CockpitScreen cockpit = play();
		host.tap(host.named("buttonMic"));
		host.tap("O.K.");
		host.tap("O.K.");
		host.tap("O.K.");
		EntityAircraft aircraft = launched();
		// Fire with no weapon selected: the guns.
		host.tap(host.named("buttonFire"));
		assertTrue(host.runUntil(() -> count(GameGlobals.world.groupListB, EntityGunFire3d.class) > 1, 100));
		// Weapon: guns, then the bombs the aircraft carries, then guns again; the icon follows.
		Widget weapon = host.named("buttonWeapon");
		host.tap(weapon);
		assertSame(EntityBomb.class, cockpit.getWeaponClass());
		assertEquals(2, frame(weapon));
		host.tap(weapon);
		assertEquals(null, cockpit.getWeaponClass());
		assertEquals(3, frame(weapon));
		host.tap(weapon);
		int bombs = aircraft.getWeaponManager().getWeaponCount(EntityBomb.class);
		host.tap(host.named("buttonFire"));
		assertEquals(bombs - 1, aircraft.getWeaponManager().getWeaponCount(EntityBomb.class));
		assertEquals(1, count(GameGlobals.world.groupListB, EntityBomb.class));
		// The instruments stand in their column, the altimeter above the compass.
		android.graphics.Rect altimeter = new android.graphics.Rect(), compass = new android.graphics.Rect();
		host.named("alt").layoutOn(host.view, altimeter);
		host.named("compas").layoutOn(host.view, compass);
		assertTrue(altimeter.bottom <= compass.top);
		// The mini map zooms out a step on each tap.
		Widget map = host.named("map");
		Field range = map.getView().getClass().getDeclaredField("targetRange");
		range.setAccessible(true);
		float zoom = range.getFloat(map.getView());
		host.tap(map);
		assertEquals(2 * zoom, range.getFloat(map.getView()), 0);
		// Cockpit: inside view with the cockpit camera, and out again.
		host.tap(host.named("buttonCockpit"));
		assertSame(RenderState.INSIDE, cockpit.getViewState());
		assertTrue(GameGlobals.world.getCurrentState() instanceof CockpitCamera);
		host.tap(host.named("buttonCockpit"));
		assertSame(RenderState.OUTSIDE, cockpit.getViewState());
		// Throttle lever: its top is full throttle, which the aircraft takes.
		android.graphics.Rect lever = new android.graphics.Rect();
		host.named("raw/speedlever_obj").layoutOn(host.view, lever);
		float before = aircraft.getThrottle();
		host.touch(lever.exactCenterX(), lever.top + 2);
		assertEquals(1, ThrottleLever.getThrottle(), 0.01f);
		assertTrue(aircraft.getThrottle() > before);
		// Tilt steering: the first reading is the neutral position; a tilt pitches the aircraft
		// until "Calibrate stick" makes the tilted position the neutral one.
		for (int i = 0; i < 3; i++)
			host.tilt(0, 0, 9.8f);
		for (int i = 0; i < 10; i++)
			host.tilt(0, 4, 9);
		assertTrue(Math.abs(aircraft.getPitch()) > 5);
		host.back();
		host.tap("Calibrate stick");
		assertTrue(host.describe(), host.texts().contains("Sensors reset and new neutral position defined"));
		for (int i = 0; i < 10; i++)
			host.tilt(0, 4, 9);
		host.frames(30);
		assertTrue(Math.abs(aircraft.getPitch()) < 2);
		// With every bomb gone the gear panel shows; a tap lowers the gear, another raises it.
		for (int i = 0; i < 8 && aircraft.getWeaponManager().hasWeapons(); i++)
			host.tap(host.named("buttonFire"));
		assertEquals(null, cockpit.getWeaponClass());
		host.frames(2);
		Widget gear = host.widgets().stream().filter(w -> w instanceof PanelView).findFirst().get();
		host.tap(gear);
		assertSame(GearState.EXTENDING, aircraft.getGearState());
		host.tap(gear);
		assertSame(GearState.RETRACTING, aircraft.getGearState());
		// Next aircraft: shown once another aircraft of ours is up, it hands the player that one.
		assertTrue(host.runUntil(() -> host.named("buttonNext") != null, 1000));
		host.tap(host.named("buttonNext"));
		assertNotSame(aircraft, GameGlobals.world.getSelected());
	}

	@Test
	public void pauseMenuStopsTheMissionAndResumesIt() throws Exception
	{
		CockpitScreen cockpit = play();
		host.back();
		assertTrue(host.describe(), host.screen() instanceof MainMenu);
		assertEquals(0, GameGlobals.world.getTimeScale(), 0);
		host.tap("Controls...");
		assertTrue(host.describe(), host.screen() instanceof MogaOptionsScreen);
		host.back();
		host.tap("Display...");
		assertTrue(host.describe(), host.screen() instanceof OptionsScreen2);
		host.back();
		host.tap("Sound...");
		assertTrue(host.describe(), host.screen() instanceof SoundMenu);
		host.back();
		assertTrue(host.describe(), host.screen() instanceof MainMenu);
		host.tap("Play");
		assertSame(cockpit, host.screen());
		assertEquals(1, GameGlobals.world.getTimeScale(), 0);
		host.back();
		host.tap("Exit game");
		assertTrue(host.activity.isFinishing());
	}
}
