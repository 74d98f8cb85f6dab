/*
 * Runs the in-mission screen: it builds the on-screen buttons, gauges and status texts, binds
 * gamepad buttons to them in onEnter, and on each update polls the gamepad, refreshes the HUD,
 * checks for mission end and adds to the elapsed time. updateHud takes the player's fighter from
 * the world's selection and moves to a neighbouring aircraft from the mission lists when that
 * fighter is no longer active. Through updateCamera it picks the cockpit, tail or bomb camera, and
 * it shows or hides the controls. The mission ends either on the map's finished flag or, on
 * throttled ticks, when carriers or aircraft run out. setupSimulation must run before the first
 * updateHud, because that method dereferences missionManager and weaponSelector.
 */
package nl.veltabex.pacf.cockpit;

import java.util.ArrayList;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.camera.CockpitCamera;
import nl.veltabex.android.designer.map.MapSurfaceView;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.WorldScreen;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.View3dActivity;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.camera.TailBombCamera;
import nl.veltabex.core.camera.TailCamera;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.core.engine.CameraManager;
import nl.veltabex.core.engine.Engine;
import nl.veltabex.core.listener.EntityListener;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.logging.Log2;
import nl.veltabex.gfx.android.render.ScreenScale;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.widget.Button2;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextLayout;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.resources.StringIds;
import nl.veltabex.pacf.PNFActivity;
import nl.veltabex.pacf.DifficultyTuning;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MissionLoader;
import nl.veltabex.pacf.WeaponSelector;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.MessageLog2;
import nl.veltabex.pacf.missionstart.AircraftJoystickController;
import nl.veltabex.pacf.missionstart.OrderPanel;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository;
import nl.veltabex.pacf.filter.VisualLists;
import nl.veltabex.pacf.stats.PlayerStatsTracker;
import nl.veltabex.pacf.settings.Preferences;
import nl.veltabex.pacf.settings.Reminder;

/**
 * Cockpit screen: on-screen controls, camera selection and game end handling.
 */
public class CockpitScreen extends WorldScreen implements EntityListener, ValueListener
{

	/**
	 * Gates the carrier and aircraft checks in checkGameEnd, so they run only when tick() reports
	 * true rather than on every frame.
	 */
	public final Throttle timer = new Throttle(3000);

	/** How the Cockpit is currently being viewed. */
	protected RenderState viewState = RenderState.OUTSIDE;

	/**
	 * Read by updateCamera: INSIDE selects the cockpit camera and OUTSIDE selects one of the tail
	 * cameras.
	 */
	public RenderState getViewState()
	{
		return viewState;
	}

	/**
	 * Only one of these three cameras is made the world's state at a time; bombSelector is used
	 * instead of externalSelector while bombs are the selected weapon.
	 */
	private final CockpitCamera cockpitCamera = new CockpitCamera(null);
	private final TailCamera externalSelector = new TailCamera(null);
	private final TailCamera bombSelector = new TailBombCamera(null);

	/** And the 3d models themselves. */
	private final SceneNode cockpitModel;

	/**
	 * Set only by endGame and never cleared here; it stops further end checks and status prompts,
	 * and it shows the Continue button.
	 */
	private boolean ended;
	/**
	 * Set by selectAircraft and cleared in updateHud, but only once a live fighter is selected;
	 * until then the description waits.
	 */
	private boolean aircraftChanged;

	private TextButton continueButton;
	protected GameWorld sim;

	/**
	 * Reset in setupSimulation and increased in update by each delta times 1000, truncated to
	 * whole milliseconds.
	 */
	protected long elapsedMillis;
	public VisualLists missionManager;
	protected EntityFighter playerFighter;
	protected Button2 fireButton;
	protected Button2 weaponButton;
	protected Button2 cockpitButton;
	protected Button2 micButton;
	protected Button2 nextButton;
	protected Button2 prevButton;
	protected TextView2 aircraftDescText;
	protected TextView2 refuelText;
	protected MapWidget controlsPanel;

	protected WeaponSelector weaponSelector;
	protected MessageLog2 speedGauge;
	protected MessageLog2 altitudeGauge;
	protected TextView2 statusText;
	protected boolean externalView;

	/**
	 * Attached to the renderer together with the cockpit model only while the cockpit camera is
	 * active; updateHud fills its first, second and third buffers each frame.
	 */
	private final GfxHost cameraListener = new CockpitHost(this);
	final View3dActivity activity;

	/**
	 * While true, updateHud treats the screen as an overview: the updater is active and the
	 * aircraft is deselected.
	 */
	protected boolean pendingSwitch;

	private final AircraftJoystickController sensorController;

	private CockpitInstruments touchController;

	/**
	 * Offset resolved through the cockpit model to get the camera target, and added to the cockpit
	 * camera transform to get the eye position.
	 */
	private static final Vector3 cockpitOffset = new Vector3(0, -0.21429f, 0.21806f);

	public CockpitScreen(GameWorld simulation)
	{
		super();

		this.sim = simulation;
		Log2.setVerbose(sim != null && sim.getMap() != null);
		Log2.logError("CISQ", "Create for world:" + sim.getName() + " sim hash:" + sim.hashCode() + " cockpit hash:" + hashCode());

		// activity and cockpitModel must be assigned before createButtons, which hands both to
		// CockpitInstruments.
		activity = (View3dActivity) AppGlobals.activity;
		cockpitModel = Engine.loadModel("raw/cockpit3d_obj", //
				null, EffectsFactory.getGlowEffect(), GameAssets.cockpitTexture, null, null, false);
		// The cockpit model starts tinted, with LOD distance 0, and hidden. updateHud shows it only when
		// the cockpit camera is active.
		cockpitModel.getTint().setRgba(0.3f, 0.3f, 0.3f, 1);
		cockpitModel.setLodDistance(0);
		cockpitModel.setVisibleAt(false, 0);

		createButtons();

		this.sensorController = new AircraftJoystickController(this, simulation);
		// Registers for entity events, so onDestroyed and onDiscoveredBy report on entities of
		// this world.
		sim.groupListA.addListener(this);
	}

	public void setupSimulation()
	{
		elapsedMillis = 0;
		missionManager = MissionLoader.getVisualLists();
		// The weapon selector and visual lists must exist before updateHud runs.
		weaponSelector = new WeaponSelector(activity, this, sim);

		// add the 3d world
		activity.launchWorld(sim, this, this);
	}

	/**
	 * Fire, weapon, cockpit and mic buttons form a column at x 92, 17 apart from y 17 to 68. Next
	 * and previous sit one column to the left, shifted by 17 divided by the aspect ratio; at an
	 * aspect of 16/9 that is about 9.56, so x is about 82.4.
	 */
	public void createButtons()
	{
		continueButton = new TextButton("Continue...", 0);
		continueButton.setSize(30, 10, false);
		continueButton.setOffset(50, 10);
		addObject(continueButton);
		addPressable(continueButton);
		continueButton.setListener(new ContinueListener(this));

		ShaderProgram fire = EffectsFactory.dustEffect;
		ShaderProgram sfire = EffectsFactory.dustEffect;
		// Both references read the same dust effect; if it is absent, construction stops with a
		// RuntimeException instead of creating buttons with a null shader.
		if (fire == null)
			throw new RuntimeException("CKSnill");

		if (sfire == null)
			throw new RuntimeException("BSSnill");

		controlsPanel = new MapWidget(1);
		controlsPanel.setSlot(15);
		controlsPanel.setSize(40f, 40f, true);
		controlsPanel.setOffset(80, 80);
		addObject(controlsPanel);

		fireButton = new Button2("buttonFire", PNFActivity.buttonsSprite, sfire, 3, null);
		fireButton.setSlot(10);
		fireButton.setFrame(1);
		fireButton.setSize(16f, 16f, true);
		fireButton.setOffset(92, 17f);
		addObject(fireButton);
		fireButton.setListener(new FireWeaponButton(this));

		weaponButton = new Button2("buttonWeapon", PNFActivity.buttonsSprite, sfire, 3, null);
		weaponButton.setSlot(10);
		weaponButton.setFrame(3);
		weaponButton.setSize(16f, 16f, true);
		weaponButton.setOffset(92, 34f);
		addObject(weaponButton);
		weaponButton.setListener(new CycleWeaponButton(this));

		cockpitButton = new Button2("buttonCockpit", PNFActivity.buttonsSprite, sfire, 3, null);
		cockpitButton.setSlot(10);
		cockpitButton.setFrame(6);
		cockpitButton.setSize(16f, 16f, true);
		cockpitButton.setOffset(92, 51f);
		addObject(cockpitButton);
		cockpitButton.setListener(new ToggleViewButton(this));

		micButton = new Button2("buttonMic", PNFActivity.buttonsSprite, sfire, 3, null);
		micButton.setSlot(10);
		micButton.setFrame(0);
		micButton.setSize(16f, 16f, true);
		micButton.setOffset(92, 68f);
		addObject(micButton);
		micButton.setListener(new MicListener(this));

		refuelText = TextView2.createFixed(0, "Refueling\nAircraft", 9999);
		refuelText.setColor(Color2.RED);
		// Placed just below the mic button; updateHud shows this text only in states where it
		// hides the mic.
		refuelText.setOffset(micButton.getOffsetX(), micButton.getOffsetY() + 8);
		refuelText.setScrollDirection(ScrollDirection.BOTH);
		refuelText.wrapToWidth(4);
		refuelText.setScale(0.6f);
		addObject(refuelText);

		float spacing = 1f / ScreenScale.getAspectRatio();
		float ox = 17 * spacing;

		nextButton = new Button2("buttonNext", PNFActivity.buttonsSprite, sfire, 3, null);
		nextButton.setSlot(10);
		nextButton.setFrame(8);
		nextButton.setSize(16f, 16f, true);
		nextButton.setOffset(92 - ox, 17f);
		addObject(nextButton);
		nextButton.setListener(new SelectPrimaryAircraftButton(this));

		prevButton = new Button2("buttonPrev", PNFActivity.buttonsSprite, sfire, 3, null);
		prevButton.setSlot(10);
		prevButton.setFrame(7);
		prevButton.setSize(16f, 16f, true);
		prevButton.setOffset(92 - ox, 34f);
		addObject(prevButton);
		prevButton.setListener(new SelectSecondaryAircraftButton(this));

		speedGauge = new MessageLog2(this, 6);
		speedGauge.layout(15, 80, 3f);

		float clampedHeight = TextLayout.clampWidth(4);
		// The top is three clamped line heights from the speed gauge's y of 80, and the aircraft
		// description is placed 5 further from that.
		float top = 80 - 3 * clampedHeight;
		altitudeGauge = new MessageLog2(this, 3);
		altitudeGauge.layout(15, top, clampedHeight);

		// The listener is replaced while holding the log's own monitor, matching any code that
		// synchronizes on the same instance.
		synchronized (MessageLog.getInstance())
		{
			MessageLog.getInstance().listener = new CockpitMessageListener(this);
		}

		aircraftDescText = TextView2.createFixed(60, "acdesc", -1);
		aircraftDescText.setOffset(10, top - 5);
		aircraftDescText.setColor(Color2.GREEN_TRANSLUCENT);
		aircraftDescText.wrapToWidth(5);
		addObject(aircraftDescText);

		statusText = TextView2.createFixed(60, "gameStatePrompt", 0);
		statusText.setScale(0.7f);
		statusText.setOffset(20, 50);
		statusText.wrapToWidth(7);
		statusText.setVisibility(Visibility.HIDDEN);
		addObject(statusText);

		// Built last because it needs the view's touch input, the cockpit model and the other
		// widgets already set up.
		touchController = new CockpitInstruments(this, activity.getView3d().getTouch(), cockpitModel, new TouchCallback(this));

	}

	public void calibrateStick()
	{
		sensorController.onPause();
		// The sensor controller's onPause is what the posted message reports as the new neutral
		// stick position.
		MessageLog.getInstance().addMessage(null, StringIds.sensors_reset_and_new_neutral_position_defined, 0, 2);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		touchController.reset();
		// Refreshes the HUD at once, so visibilities match the current state before the next
		// frame; the zero delta means animate gets no time.
		updateHud(0.0f);
	}

	@Override
	public void onExit()
	{
		// Undoes onEnter: detaches the cockpit host, returns stick mapping and button bindings to
		// their defaults, detaches sensors and clears the map selection handler.
		sim.getRenderer().attach((GfxHost) null, (SceneNode) null);
		MogaInput.setStickMappingEnabled(true);
		MogaInput.resetMappings();
		sensorController.onDetach();
		sim.gridIndex.setVisual(null);
		MapSurfaceView.current.setSelection(null);
		MapSurfaceView.current.setSelectionHandler(null);
		super.onExit();
	}

	@Override
	public void onEnter(ViewAttachListener context)
	{
		MapSurfaceView.current.editMode = false;
		MapSurfaceView.current.setSelection(null);
		MapSurfaceView.current.setSelectionHandler(new SelectionRemover(this));
		sensorController.onAttach();
		super.onEnter(context);
		ProModeAction proAction = new ProModeAction(this);
		new FireAllWeaponsButton(this);
		ActionTarget target = new ActionTarget(this);
		ActionDispatcher dispatcher = new ActionDispatcher(this, target);
		// Bindings left by the screens shown in between (the hangar's SHIFT) go first.
		MogaInput.resetMappings();
		// L2 goes to the dispatcher on both kinds of device. A pro device also maps X, L1, R1 and
		// Select, while other devices get their own L1 and R1 handlers.
		Controls.buttonL2.setListener(dispatcher);
		if (MogaInput.isProDevice())
		{
			Controls.buttonX.setListener(proAction);
			Controls.buttonL1.setListener(prevButton);
			Controls.buttonR1.setListener(nextButton);
			Controls.buttonSelect.setListener(dispatcher);
		}
		else
		{
			Controls.buttonL1.setListener(new SelectOrCycleButton(this));
			Controls.buttonR1.setListener(new NextButtonHandler(this));
		}
		Controls.buttonThumbR.setListener(cockpitButton);
		Controls.buttonY.setListener(micButton);
		Controls.buttonA.setListener(cockpitButton);
		Controls.buttonB.setListener(controlsPanel);
		Controls.buttonStart.setListener(new RunOnUiButton(this, new BackPressRunnable(this)));
		Controls.buttonThumbL.setListener(micButton);
		MapSurfaceView.current.setAlpha(1.0f);
	}

	/**
	 * With no gamepad connected this is false. A pro device fires on R2; other devices fire on R1,
	 * but only while Select is not held.
	 */
	public static boolean isFirePressed()
	{
		boolean pressed = false;
		if (MogaInput.isConnected())
		{
			if (MogaInput.isProDevice())
			{
				pressed = Controls.buttonR2.isPressed();
			}
			else if (Controls.buttonR1.isPressed() && !Controls.buttonSelect.isPressed())
			{
				pressed = true;
			}
		}
		return pressed;
	}

	/**
	 * Fire state 2 while the fire button is held and 0 otherwise; without a gamepad the fire state
	 * is not touched here.
	 */
	private void updateFireState()
	{
		if (playerFighter != null && MogaInput.isConnected())
		{
			if (isFirePressed())
				playerFighter.setFireState(2);
			else
				playerFighter.setFireState(0);
		}
	}

	/**
	 * Returns null when nothing is selected or when the selection is an aircraft that is not a
	 * fighter.
	 */
	private EntityFighter findPlayerFighter()
	{
		Entity entity = sim.getSelected();
		return entity instanceof EntityFighter ? (EntityFighter) entity : null;
	}

	public void updateHud(float delta)
	{
		updateStatusPrompt();
		playerFighter = findPlayerFighter();
		boolean connected = MogaInput.isConnected();
		if (connected)
		{
			// With a gamepad connected, the rest of the update runs only while the renderer
			// reports this screen as its shader; otherwise the HUD stays as it was.
			if (sim.getRenderer().getShader() != this)
				return;
			updateFireState();
		}
		// These neighbours serve both for the automatic switch below and for deciding whether the
		// next and previous buttons are shown.
		EntityAircraft next = (EntityAircraft) missionManager.getAircraft().peekNext();
		EntityAircraft previous = (EntityAircraft) missionManager.getAircraft().peekPrevious();
		Visibility shown = connected ? Visibility.MOGA : Visibility.VISIBLE;
		boolean gameOver = isGameOver();
		// Stick mapping is enabled only once the game is over, and the button bindings are reset
		// on every such frame.
		MogaInput.setStickMappingEnabled(gameOver);
		if (gameOver)
		{
			MogaInput.resetMappings();
			animate(delta, true);
		}
		// move on to another aircraft when the current one is no longer usable
		boolean switchAircraft = !(playerFighter != null && playerFighter.isActive());
		if (!gameOver && switchAircraft && !externalView)
		{
			// The next aircraft is preferred, then the previous one; with neither, the current
			// fighter is deselected.
			if (next != null)
				selectAircraft(next, false);
			else if (previous != null)
				selectAircraft(previous, false);
			else if (playerFighter != null)
				selectAircraft((EntityAircraft) null, false);
		}
		// overview is true when a switch is pending, the game has ended, no fighter is selected,
		// or the view is external. For example, with no pending switch, not ended, a fighter
		// selected and an internal view, it is false, the updater is inactive, and updateCamera
		// may assign a camera.
		boolean overview = !(!pendingSwitch && !ended && playerFighter != null || externalView);
		sim.getUpdater().setActive(overview);
		if (overview || externalView)
			selectAircraft((EntityAircraft) null, false);

		float frameDelta = Engine.getFrameDelta();
		speedGauge.fadeMessages(frameDelta);
		altitudeGauge.fadeMessages(frameDelta);
		if (aircraftDescText.isVisible())
		{
			// The scale shrinks by 0.15 per unit of frame delta; starting from 1, it is hidden
			// after the deltas add up to about 6.67.
			float scale = aircraftDescText.getScale() - frameDelta * 0.15f;
			if (scale <= 0)
				aircraftDescText.setVisibility(Visibility.HIDDEN);
			else
				aircraftDescText.setScale(scale);
		}
		continueButton.setVisibility(ended ? Visibility.VISIBLE : Visibility.HIDDEN);
		updateCamera();

		WorldCamera camera = CameraManager.getActiveCamera();
		boolean controlsShown = false;
		boolean inCockpit = false;
		weaponSelector.clearInvalidWeapon();
		if (playerFighter != null)
		{
			// Controls appear only while the game is running and the fighter is not on the
			// elevator; inCockpit can only be true when a fighter exists.
			controlsShown = !gameOver && playerFighter.flightState != FlightState.ELEVATOR;
			inCockpit = camera instanceof CockpitCamera;
		}
		if (playerFighter != null && playerFighter.isLive())
		{
			// The description is shown once per change, at full scale, with the new fighter's
			// label.
			if (aircraftChanged)
			{
				aircraftChanged = false;
				aircraftDescText.setVisibility(Visibility.VISIBLE);
				aircraftDescText.setScale(1);
				aircraftDescText.setText(playerFighter.getLabelText());
			}
		}
		else
		{
			aircraftDescText.setVisibility(Visibility.HIDDEN);
		}
		touchController.update(playerFighter, inCockpit, weaponSelector);
		controlsPanel.setVisibility(controlsShown ? Visibility.VISIBLE : Visibility.HIDDEN);
		Visibility buttonVisibility = controlsShown ? shown : Visibility.HIDDEN;
		fireButton.setVisibility(buttonVisibility);
		weaponButton.setVisibility(buttonVisibility);
		cockpitButton.setVisibility(buttonVisibility);
		// A neighbour that is the current fighter does not count, so its button stays hidden.
		nextButton.setVisibility(controlsShown && next != null && next != playerFighter ? shown : Visibility.HIDDEN);
		prevButton.setVisibility(controlsShown && previous != null && previous != playerFighter ? shown : Visibility.HIDDEN);

		int maxRefueling = DifficultyTuning.getFontSize(true);
		// Refueling is blocked once the friendly aircraft count reaches the difficulty's cap. The
		// mic is hidden then, or when no aircraft is ready.
		boolean refueling = MissionLoader.getVisualLists().getAirborneCount() >= maxRefueling;
		boolean aircraftReady = missionManager.anyCarrierReady();
		micButton.setVisibility(gameOver || refueling || !aircraftReady ? Visibility.HIDDEN : shown);
		// When the refuel text is visible the mic is hidden. When both conditions hold, the
		// refueling message takes priority over the waiting one.
		refuelText.setVisibility(!gameOver && (refueling || !aircraftReady) ? Visibility.VISIBLE : Visibility.HIDDEN);
		if ((refueling || !aircraftReady) && !gameOver)
			refuelText.setText(refueling ? "Carrier:\nRefueling\naircraft" : "Carrier:\nWaiting\nfor aircraft");

		cockpitModel.setVisible(inCockpit);
		// inCockpit implies playerFighter is non-null, so getRelativeBox can be called here.
		if (inCockpit)
		{
			sim.getRenderer().attach(cameraListener, cockpitModel);
			Vector3 rotation = playerFighter.getRelativeBox();
			cockpitModel.getBoundsMax().setFrom(rotation);
			cameraListener.getSecondBuffer().set(0, 0, 1);
			// follow the heading with a damped yaw
			float yaw = rotation.y;
			// For example, a yaw of 350 becomes -(10) * 0.2 = -2 and then 358; a yaw of 90 becomes
			// 18.
			float damped = (yaw > 180 ? -(360 - yaw) : yaw) * 0.2f;
			float angle = damped < 0 ? damped + 360 : damped;
			cameraListener.getSecondBuffer().rotate(0, angle, 0);
			// The full aircraft rotation is applied after the damped yaw.
			cameraListener.getSecondBuffer().rotate(rotation.x, rotation.y, rotation.z);
			Vector3 target = cameraListener.getFirstBuffer();
			cockpitModel.resolve(cockpitOffset, target);
			Vector3 eye = cameraListener.getThirdBuffer();
			eye.setFrom(cockpitCamera.getCockpitTransform());
			eye.add(cockpitOffset);
		}
		else
		{
			sim.getRenderer().attach((GfxHost) null, (SceneNode) null);
		}

		// Frames: bomb 2, rocket 4, torpedo 5, and 3 for any other weapon, which is also the
		// initial frame.
		if (weaponSelector.getWeaponClass() == EntityBomb.class)
			weaponButton.setFrame(2);
		else if (weaponSelector.getWeaponClass() == EntityRocket.class)
			weaponButton.setFrame(4);
		else if (weaponSelector.getWeaponClass() == EntityTorpedo.class)
			weaponButton.setFrame(5);
		else
			weaponButton.setFrame(3);
	}

	public void toggleViewState()
	{
		// Flips between INSIDE and OUTSIDE; updateCamera switches to the matching camera on the
		// next HUD update.
		viewState = viewState == RenderState.INSIDE ? RenderState.OUTSIDE : RenderState.INSIDE;
		activity.setScreen(this);
	}

	private void updateCamera()
	{
		// In external view the world is set to its grid index state and no aircraft camera is
		// assigned.
		if (externalView)
		{
			sim.setState(sim.gridIndex);
		}
		else
		{
			EntityVisual visual = (EntityVisual) sim.getCurrentEntity();
			EntityVisual player = (EntityVisual) sim.getSelected();
			// The selected entity takes precedence over the world's current entity.
			if (player != null && visual != player)
				visual = player;
			// Cameras are assigned only while the updater is inactive and the aircraft is not on
			// the elevator.
			if (visual != null && !sim.getUpdater().isActive() && visual instanceof EntityAircraft
					&& ((EntityAircraft) visual).flightState != FlightState.ELEVATOR)
			{
				if (getViewState() == RenderState.INSIDE)
				{
					cockpitCamera.setVisual(visual);
					sim.setState(cockpitCamera);
				}
				else
				{
					externalSelector.setVisual(visual);
					bombSelector.setVisual(visual);
					boolean bombing = visual instanceof EntityAircraft && weaponSelector.getWeaponClass() == EntityBomb.class;
					// The world state changes only when the visual is the selected entity; without
					// a selection the outside view keeps its current camera.
					if (visual == player)
						sim.setState(bombing ? bombSelector : externalSelector);
				}
			}
		}
	}

	public Class<? extends EntityVisualWeapon> getWeaponClass()
	{
		return weaponSelector.getWeaponClass();
	}

	/**
	 * aircraft must be null or an EntityFighter, because it is cast. Pass false from inside
	 * updateHud; refresh true runs updateHud again at once.
	 */
	public void selectAircraft(EntityAircraft aircraft, boolean refresh)
	{
		aircraftChanged = true;
		sim.setSelected(aircraft);
		playerFighter = (EntityFighter) aircraft;
		if (refresh)
			updateHud(0.0f);
	}

	/**
	 * Logs details when the world or its map is missing, then returns the map's finished flag.
	 */
	final boolean isGameOver()
	{
		if (sim == null || sim.getMap() == null)
		{
			Log2.logError("CISQ", "Illegal state: hash " + hashCode());
			Log2.logError("CISQ", "Illegal state: sim=" + (sim == null ? "null" : "ok"));
			Log2.logError("CISQ", "Illegal state: sim hash " + sim.hashCode());
		}
		return sim.getMap().isFinished();
	}

	/**
	 * While the gear is retracting or retracted it is extended with the landing trim; in any other
	 * state it is retracted and the pitch trim reset to 0. A selection that is not an aircraft is
	 * ignored.
	 */
	protected void toggleGear()
	{
		EntityVisual visual = (EntityVisual) sim.getSelected();
		if (visual instanceof EntityAircraft)
		{
			EntityAircraft aircraft = (EntityAircraft) visual;
			switch (aircraft.getGearState())
			{
			case RETRACTING:
			case RETRACTED:
				aircraft.setGearExtended(false);
				aircraft.setPitchTrim(aircraft.getLandingTrim());
				break;
			default:
				aircraft.setGearRetracted(false);
				aircraft.setPitchTrim(0);
				break;
			}
		}
	}

	private void updateStatusPrompt()
	{
		// Once ended, the text keeps the message set by endGame.
		if (!ended)
		{
			if (sim.getTimeScale() == 0.0f)
			{
				statusText.setText("Game paused...");
				statusText.setColor(Color2.RED);
				statusText.setVisibility(Visibility.VISIBLE);
			}
			else
			{
				// With no aircraft, the prompt shows launching if any friendly carrier is
				// launching, and awaiting orders otherwise.
				if (!missionManager.hasAircraft())
				{
					ArrayList<EntityVisual> carriers = missionManager.getFriendlyCarriers().getVisuals();
					for (int i = 0; i < carriers.size(); i++)
					{
						if (((EntityCarrier) carriers.get(i)).isLaunching())
						{
							statusText.setText("Aircraft launching...");
							statusText.setColor(Color2.HIGHLIGHT);
							statusText.setVisibility(Visibility.VISIBLE);
							return;
						}
					}
					statusText.setText("Awaiting orders...");
					statusText.setColor(Color2.HIGHLIGHT);
					statusText.setVisibility(Visibility.VISIBLE);
					return;
				}
				statusText.setVisibility(Visibility.HIDDEN);
			}
		}
	}

	protected void pickAircraft()
	{
		// The previous selection goes to the order panel's listener, while the world is shown with
		// nothing selected.
		Entity previous = sim.getSelected();
		switchToAircraft((Entity) null);
		new OrderPanel(missionManager, sim, new MissionChoiceListener(this, previous)).show(owner);
	}

	/**
	 * Selects the entity with an immediate HUD refresh, then hands the world to the activity
	 * again.
	 */
	void switchToAircraft(Entity entity)
	{
		selectAircraft((EntityAircraft) entity, true);
		activity.launchWorld(sim, this, this);
	}

	@Override
	public void onDestroyed(Entity entity)
	{
		// Reports only the death of the currently selected aircraft, and only when it is depleted,
		// using the aircraft's status message.
		if (entity == sim.getSelected() && entity instanceof EntityAircraft && entity.isDepleted())
		{
			EntityAircraft aircraft = (EntityAircraft) entity;
			MessageLog.getInstance().addMessage(null,
					activity.getString(StringIds.flightactivity_killed_by) + " " + aircraft.statusMessage, 0, 3);
		}
	}

	@Override
	public void onAdded(Entity entity)
	{
	}

	@Override
	public void onRemoved(Entity entity)
	{
	}

	@Override
	public void onDiscoveredBy(Entity entity, Entity reporter)
	{
		// A spotted message is posted only when the reporter is not on the local team.
		if (!reporter.isLocalTeam())
		{
			String text = MessageLog.formatString(StringIds.spotted_enemy_unit, null);
			String name = entity.name;
			MessageLog.getInstance().addMessage(reporter, text + " " + name, 0, 4);
		}
	}

	@Override
	public void update(float delta)
	{
		// The gamepad is polled before the HUD, so fire state and bindings use this frame's
		// buttons; the HUD updates before end checks.
		MogaInput.update();
		updateHud(delta);
		checkGameEnd();
		// A delta of 0.0166 adds 16, because the fraction is truncated.
		setElapsedMillis(getElapsedMillis() + (int) (1000.0f * delta));
		sensorController.onValueChanged(delta);
	}

	private long getElapsedMillis()
	{
		return elapsedMillis;
	}

	private void setElapsedMillis(long elapsedMillis)
	{
		this.elapsedMillis = elapsedMillis;
	}

	private void endGame(String message, boolean failed)
	{
		// Verbose logging is switched on by the first end, before ended is set; callers guard with
		// !ended, so this runs once.
		Log2.setVerbose(!ended);
		ended = true;
		statusText.setColor(Color2.RED);
		statusText.setVisibility(Visibility.VISIBLE);
		statusText.setText(message);
		if (failed)
			sim.getMap().lose();
		PlayerStatsTracker tracker = (PlayerStatsTracker) PlayerStatsTracker.getInstance();
		if (tracker != null)
			tracker.onMissionEnd(failed);
		// Deselecting with refresh runs updateHud with ended already set, so the Continue button
		// appears at once.
		selectAircraft((EntityAircraft) null, true);
		EntityTitleRepository.getInstance();
		// The title repository's transaction is cleared before it is saved to the activity.
		EntityTitleRepository.clearTransaction();
		EntityTitleRepository.getInstance().save(activity);
	}

	private void checkGameEnd()
	{
		if (!ended)
		{
			// The map's own result is checked on every frame; the carrier and aircraft checks run
			// only on throttled ticks.
			if (sim.getMap().isFinished())
			{
				if (sim.getMap().isLost())
					endGame("GAME END: Mission failed...", true);
				else
					endGame("GAME END: Mission success!", false);
			}
			else if (timer.tick())
			{
				if (missionManager.getFriendlyCarriers().size() == 0)
				{
					endGame("GAME END: All carriers sunk!", true);
				}
				else if (!missionManager.hasAircraft())
				{
					ArrayList<EntityVisual> carriers = missionManager.getFriendlyCarriers().getVisuals();
					for (int i = 0; i < carriers.size(); i++)
					{
						EntityCarrier carrier = (EntityCarrier) carriers.get(i);
						// Any carrier that still holds aircraft or is launching prevents the loss;
						// only when none do does the mission end as failed.
						if (carrier.getController().getResources().hasAnyAircraft() || carrier.isLaunching())
							return;
					}
					endGame("GAME END: Not enough aircraft left!", true);
					return;
				}
			}
		}
	}

	/**
	 * Ends the running mission from the pause menu as lost, then leaves it as Continue does.
	 */
	public void abortMission()
	{
		// An already ended mission is not ended again; either way the screen leaves through exit.
		if (!ended)
			endGame("GAME END: Mission aborted...", true);
		exit();
	}

	public void exit()
	{
		Preferences preferences = Preferences.getInstance();
		// The reminder shows unless the preferences are missing or suppressed, and then the
		// briefing is shown.
		if (preferences != null && !preferences.getOptions().suppressed)
			Reminder.show();
		PNFActivity.briefingState.show((Runnable) null);
	}

	@Override
	public void onBackPressed()
	{
		// Back opens the menu instead of leaving the mission directly.
		PNFActivity.menuHandler.show(owner);
	}

	@Override
	protected GameWorld getWorld()
	{
		return sim;
	}

	public boolean isPlayerReady()
	{
		// True only when a fighter is selected and grounded.
		return playerFighter != null && playerFighter.isGrounded();
	}

}
