package nl.veltabex.pacf.cockpit;

import java.util.ArrayList;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.camera.CockpitCamera;
import nl.veltabex.android.designer.map.MapSurfaceView;
import nl.veltabex.core.ControllerState;
import nl.veltabex.core.GameScreen;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.View3dActivity;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.camera.Camera;
import nl.veltabex.core.camera.TailBombCamera;
import nl.veltabex.core.camera.TailCamera;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.core.engine.CameraManager;
import nl.veltabex.core.engine.Engine;
import nl.veltabex.core.listener.EntityListener;
import nl.veltabex.core.listener.ScreenContext;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.logging.Log2;
import nl.veltabex.gfx.android.render.ScreenScale;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.widget.Button2;
import nl.veltabex.gfx.android.render.gui.ControllerBindings;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextLayout;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.render.gui.Visibility;
import nl.veltabex.gfx.model.LoadMode;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.scene.SceneNode;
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
import nl.veltabex.pacf.controls.AircraftPicker;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.DeckPosition;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository;
import nl.veltabex.pacf.filter.VisualLists;
import nl.veltabex.pacf.settings.Preferences;
import nl.veltabex.pacf.settings.Reminder;

/**
 * Cockpit screen: on-screen controls, camera selection and game end handling.
 */
public class CockpitScreen extends GameScreen implements EntityListener, ValueListener
{

	/**
	 * Paces the carrier and aircraft-left checks in checkGameEnd.
	 */
	public final Throttle timer = new Throttle(3000);

	/** How the Cockpit is currently being viewed. */
	protected RenderState viewState = RenderState.OUTSIDE;

	public RenderState getViewState()
	{
		return viewState;
	}

	private final CockpitCamera cockpitCamera = new CockpitCamera(null);
	private final TailCamera externalSelector = new TailCamera(null);
	private final TailCamera bombSelector = new TailBombCamera(null);

	/** And the 3d models themselves. */
	private final SceneNode cockpitModel;

	private boolean ended;
	private boolean aircraftChanged;

	private TextButton continueButton;
	protected GameWorld sim;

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
	protected ControlsPanel controlsPanel;

	protected WeaponSelector weaponSelector;
	protected MessageLog2 speedGauge;
	protected MessageLog2 altitudeGauge;
	protected TextView2 statusText;
	protected boolean externalView;

	private final GfxHost cameraListener = new CockpitCameraHost(this);
	final View3dActivity activity;

	protected boolean pendingSwitch;

	private final AircraftJoystickController sensorController;

	private TouchController touchController;

	private static final Vector3 cockpitOffset = new Vector3(0, -0.21429f, 0.21806f);

	public CockpitScreen(GameWorld simulation)
	{
		super();

		this.sim = simulation;
		Log2.setVerbose(sim != null && sim.getMap() != null);
		Log2.logError("CISQ", "Create for world:" + sim.getName() + " sim hash:" + sim.hashCode() + " cockpit hash:" + hashCode());

		activity = (View3dActivity) AppGlobals.activity;
		cockpitModel = Engine.loadModel("raw/cockpit3d_obj", //
				null, EffectsFactory.getGlowEffect(), GameAssets.cockpitTexture, null, LoadMode.DEFAULT, false);
		// The cockpit model starts scaled, transparent and hidden. updateHud shows it only when
		// the cockpit camera is active.
		cockpitModel.getWorldMatrix().set(0.3f, 0.3f, 0.3f, 1);
		cockpitModel.setAlpha(0);
		cockpitModel.setVisibleAt(false, 0);

		createButtons();

		this.sensorController = new AircraftJoystickController(this, simulation);
		sim.groupListA.add(this);
	}

	public void setupSimulation()
	{
		elapsedMillis = 0;
		missionManager = MissionLoader.getCurrent();
		weaponSelector = new WeaponSelector(activity, this, sim);

		// add the 3d world
		activity.launchWorld(sim, this, this);
	}

	public void createButtons()
	{
		continueButton = new TextButton("Continue...", 0);
		continueButton.setSize(30, 10, false);
		continueButton.setOffset(50, 10);
		addObject(continueButton);
		addPressable(continueButton);
		continueButton.setListener(new ContinueListener(this));

		ShaderProgram fire = EffectsFactory.hudShader;
		ShaderProgram sfire = EffectsFactory.buttonShader;
		// Buttons need both shaders, so a missing one stops construction here.
		if (fire == null)
			throw new RuntimeException("CKSnill");

		if (sfire == null)
			throw new RuntimeException("BSSnill");

		controlsPanel = new ControlsPanel(1);
		controlsPanel.setLayer(15);
		controlsPanel.setSize(40f, 40f, true);
		controlsPanel.setOffset(80, 80);
		addObject(controlsPanel);

		fireButton = new Button2("buttonFire", PNFActivity.buttonsSprite, sfire, 3, null);
		fireButton.setLayer(10);
		fireButton.setFrame(1);
		fireButton.setSize(16f, 16f, true);
		fireButton.setOffset(92, 17f);
		addObject(fireButton);
		fireButton.setListener(new FireListener(this));

		weaponButton = new Button2("buttonWeapon", PNFActivity.buttonsSprite, sfire, 3, null);
		weaponButton.setLayer(10);
		weaponButton.setFrame(3);
		weaponButton.setSize(16f, 16f, true);
		weaponButton.setOffset(92, 34f);
		addObject(weaponButton);
		weaponButton.setListener(new WeaponListener(this));

		cockpitButton = new Button2("buttonCockpit", PNFActivity.buttonsSprite, sfire, 3, null);
		cockpitButton.setLayer(10);
		cockpitButton.setFrame(6);
		cockpitButton.setSize(16f, 16f, true);
		cockpitButton.setOffset(92, 51f);
		addObject(cockpitButton);
		cockpitButton.setListener(new CockpitToggleListener(this));

		micButton = new Button2("buttonMic", PNFActivity.buttonsSprite, sfire, 3, null);
		micButton.setLayer(10);
		micButton.setFrame(0);
		micButton.setSize(16f, 16f, true);
		micButton.setOffset(92, 68f);
		addObject(micButton);
		micButton.setListener(new MicListener(this));

		refuelText = TextView2.createFixed(0, "Refueling\nAircraft", 9999);
		refuelText.setColor(Color2.RED);
		// The refuel notice is placed 8 units below the mic button, which it replaces when that
		// button is hidden.
		refuelText.setOffset(micButton.getX(), micButton.getY() + 8);
		refuelText.setScrollDirection(ScrollDirection.BOTH);
		refuelText.wrapToWidth(4);
		refuelText.setScale(0.6f);
		addObject(refuelText);

		// Column spacing is scaled by the inverse aspect ratio. At 16:9 that gives ox of about
		// 9.56, so next/prev sit at x of about 82.4.
		float spacing = 1f / ScreenScale.getAspectRatio();
		float ox = 17 * spacing;

		nextButton = new Button2("buttonNext", PNFActivity.buttonsSprite, sfire, 3, null);
		nextButton.setLayer(10);
		nextButton.setFrame(8);
		nextButton.setSize(16f, 16f, true);
		nextButton.setOffset(92 - ox, 17f);
		addObject(nextButton);
		nextButton.setListener(new NextAircraftListener(this));

		prevButton = new Button2("buttonPrev", PNFActivity.buttonsSprite, sfire, 3, null);
		prevButton.setLayer(10);
		prevButton.setFrame(7);
		prevButton.setSize(16f, 16f, true);
		prevButton.setOffset(92 - ox, 34f);
		addObject(prevButton);
		prevButton.setListener(new PreviousAircraftListener(this));

		speedGauge = new MessageLog2(this, 6);
		speedGauge.layout(15, 80, 3f);

		float clampedHeight = TextLayout.clampWidth(4);
		// Three altitude lines are stacked directly above the speed gauge's row at 80.
		float top = 80 - 3 * clampedHeight;
		altitudeGauge = new MessageLog2(this, 3);
		altitudeGauge.layout(15, top, clampedHeight);

		// The listener is replaced while holding the log's monitor, so code locking the same
		// instance sees either the old or the new listener.
		synchronized (MessageLog.getInstance())
		{
			MessageLog.getInstance().listener = new MessageListener(this);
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

		touchController = new TouchController(this, activity.showEmptyLayout().getTouch(), cockpitModel, new TouchCallback(this));

	}

	public void recalibrateSensors()
	{
		sensorController.calibrate();
		MessageLog.getInstance().post(null, StringIds.sensors_reset_and_new_neutral_position_defined, 0, 2);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		touchController.reset();
		updateHud(0.0f);
	}

	@Override
	public void onExit()
	{
		// Clear the overlay, suspend the controller and detach camera and map handlers before the
		// base exit runs.
		sim.getRenderer().setOverlay((GfxHost) null, (SceneNode) null);
		ControllerState.setSuspended(true);
		sensorController.stop();
		sim.defaultCamera.setTarget(null);
		MapSurfaceView.current.setSelection(null);
		MapSurfaceView.current.setSelectionHandler(null);
		super.onExit();
	}

	@Override
	public void onEnter(ScreenContext context)
	{
		// Leave map edit mode and route map selections to this screen before the base enter.
		MapSurfaceView.current.editMode = false;
		MapSurfaceView.current.setSelection(null);
		MapSurfaceView.current.setSelectionHandler(new MapSelectionHandler(this));
		sensorController.start();
		super.onEnter(context);
		ProModeAction proAction = new ProModeAction(this);
		new SecondaryAction(this);
		ActionTarget target = new ActionTarget(this);
		ActionDispatcher dispatcher = new ActionDispatcher(this, target);
		ControllerBindings.ACTION.bind(dispatcher);
		// The pro controller gets select, shift and on-screen next/prev bindings. Other
		// controllers bind NEXT and PREVIOUS to key actions, because NEXT also acts as fire in
		// isFirePressed.
		if (ControllerState.isProModel())
		{
			ControllerBindings.SELECT.bind(proAction);
			ControllerBindings.PREVIOUS.bind(prevButton);
			ControllerBindings.NEXT.bind(nextButton);
			ControllerBindings.SHIFT.bind(dispatcher);
		}
		else
		{
			ControllerBindings.PREVIOUS.bind(new PreviousKeyAction(this));
			ControllerBindings.NEXT.bind(new NextKeyAction(this));
		}
		ControllerBindings.COCKPIT_ALT.bind(cockpitButton);
		ControllerBindings.MIC.bind(micButton);
		ControllerBindings.COCKPIT.bind(cockpitButton);
		ControllerBindings.CONTROLS.bind(controlsPanel);
		ControllerBindings.OPTIONS.bind(new OptionAction(this));
		ControllerBindings.MIC_ALT.bind(micButton);
		PNFActivity.overlay.setAlpha(1.0f);
	}

	/**
	 * On a pro controller the trigger fires. On other controllers NEXT fires, but only while SHIFT
	 * is not held.
	 */
	public static boolean isFirePressed()
	{
		boolean pressed = false;
		if (ControllerState.isConnected())
		{
			if (ControllerState.isProModel())
			{
				pressed = ControllerBindings.TRIGGER.isPressed();
			}
			else if (ControllerBindings.NEXT.isPressed() && !ControllerBindings.SHIFT.isPressed())
			{
				pressed = true;
			}
		}
		return pressed;
	}

	private void updateFireState()
	{
		// Fire state is driven from the controller only when one is connected: 2 while held, 0
		// otherwise.
		if (playerFighter != null && ControllerState.isConnected())
		{
			if (isFirePressed())
				playerFighter.setFireState(2);
			else
				playerFighter.setFireState(0);
		}
	}

	private EntityFighter findPlayerFighter()
	{
		Entity entity = sim.getPlayerEntity();
		return entity instanceof EntityFighter ? (EntityFighter) entity : null;
	}

	public void updateHud(float delta)
	{
		updateStatusPrompt();
		playerFighter = findPlayerFighter();
		boolean connected = ControllerState.isConnected();
		if (connected)
		{
			// With a controller connected, the rest of the HUD update is skipped while another
			// screen is active, so fire state and controller suspension are left alone.
			if (sim.getRenderer().getActiveScreen() != this)
				return;
			updateFireState();
		}
		EntityAircraft next = (EntityAircraft) missionManager.getAircraftList().getNext();
		EntityAircraft previous = (EntityAircraft) missionManager.getAircraftList().getPrevious();
		Visibility shown = connected ? Visibility.MOGA : Visibility.VISIBLE;
		boolean gameOver = isGameOver();
		ControllerState.setSuspended(gameOver);
		if (gameOver)
		{
			ControllerState.release();
			animate(delta, true);
		}
		// move on to another aircraft when the current one is no longer usable
		boolean switchAircraft = !(playerFighter != null && playerFighter.isActive());
		if (!gameOver && switchAircraft && !externalView)
		{
			if (next != null)
				selectAircraft(next, false);
			else if (previous != null)
				selectAircraft(previous, false);
			else if (playerFighter != null)
				selectAircraft((EntityAircraft) null, false);
		}
		// Because && binds tighter than ||, overview is true whenever externalView is set, or when
		// a switch is pending, the game has ended, or there is no player fighter. Only a live
		// fighter with none of these conditions gives the normal cockpit or chase view.
		boolean overview = !(!pendingSwitch && !ended && playerFighter != null || externalView);
		sim.getMapView().setActive(overview);
		if (overview || externalView)
			selectAircraft((EntityAircraft) null, false);

		float frameDelta = Engine.getFrameDelta();
		speedGauge.update(frameDelta);
		altitudeGauge.update(frameDelta);
		if (aircraftDescText.isVisible())
		{
			// The description shrinks by 0.15 per unit of frame delta. From scale 1 it hides after
			// about 6.7 units.
			float scale = aircraftDescText.getScale() - frameDelta * 0.15f;
			if (scale <= 0)
				aircraftDescText.setVisibility(Visibility.HIDDEN);
			else
				aircraftDescText.setScale(scale);
		}
		continueButton.setVisibility(ended ? Visibility.VISIBLE : Visibility.HIDDEN);
		updateCamera();

		Camera camera = CameraManager.getActiveCamera();
		boolean controlsShown = false;
		boolean inCockpit = false;
		weaponSelector.update();
		if (playerFighter != null)
		{
			controlsShown = !gameOver && playerFighter.deckPosition != DeckPosition.ELEVATOR;
			inCockpit = camera instanceof CockpitCamera;
		}
		if (playerFighter != null && playerFighter.isReady())
		{
			if (aircraftChanged)
			{
				aircraftChanged = false;
				aircraftDescText.setVisibility(Visibility.VISIBLE);
				aircraftDescText.setScale(1);
				aircraftDescText.setText(playerFighter.getDescription());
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
		nextButton.setVisibility(controlsShown && next != null && next != playerFighter ? shown : Visibility.HIDDEN);
		prevButton.setVisibility(controlsShown && previous != null && previous != playerFighter ? shown : Visibility.HIDDEN);

		int maxRefueling = DifficultyTuning.getMaxRefueling();
		// Refueling is blocked once the mission's refuel count reaches the difficulty limit. The
		// mic is hidden then, or when no aircraft is ready.
		boolean refueling = MissionLoader.getCurrent().getRefuelingCount() >= maxRefueling;
		boolean aircraftReady = missionManager.hasAircraftReady();
		micButton.setVisibility(gameOver || refueling || !aircraftReady ? Visibility.HIDDEN : shown);
		refuelText.setVisibility(!gameOver && (refueling || !aircraftReady) ? Visibility.VISIBLE : Visibility.HIDDEN);
		if ((refueling || !aircraftReady) && !gameOver)
			refuelText.setText(refueling ? "Carrier:\nRefueling\naircraft" : "Carrier:\nWaiting\nfor aircraft");

		cockpitModel.setVisible(inCockpit);
		if (inCockpit)
		{
			// The overlay is set every frame while inside the cockpit and cleared otherwise.
			sim.getRenderer().setOverlay(cameraListener, cockpitModel);
			Vector3 rotation = playerFighter.getRotation();
			cockpitModel.getRotation().set(rotation);
			cameraListener.getTransform().set(0, 0, 1);
			// follow the heading with a damped yaw
			float yaw = rotation.y;
			// Map the 0..360 yaw to a signed angle, scale it by 0.2, then map it back into 0..360.
			// For example, yaw 300 becomes -60, then -12, then 348, and yaw 90 becomes 18.
			float damped = (yaw > 180 ? -(360 - yaw) : yaw) * 0.2f;
			float angle = damped < 0 ? damped + 360 : damped;
			cameraListener.getTransform().rotate(0, angle, 0);
			cameraListener.getTransform().rotate(rotation.x, rotation.y, rotation.z);
			Vector3 target = cameraListener.getTarget();
			cockpitModel.transform(cockpitOffset, target);
			Vector3 eye = cameraListener.getPosition();
			eye.set(cockpitCamera.getOffset());
			eye.add(cockpitOffset);
		}
		else
		{
			sim.getRenderer().setOverlay((GfxHost) null, (SceneNode) null);
		}

		// Frame 3 is the default, matching the frame set when the button is created.
		if (weaponSelector.getSelectedWeapon() == EntityBomb.class)
			weaponButton.setFrame(2);
		else if (weaponSelector.getSelectedWeapon() == EntityRocket.class)
			weaponButton.setFrame(4);
		else if (weaponSelector.getSelectedWeapon() == EntityTorpedo.class)
			weaponButton.setFrame(5);
		else
			weaponButton.setFrame(3);
	}

	public void toggleViewState()
	{
		viewState = viewState == RenderState.INSIDE ? RenderState.OUTSIDE : RenderState.INSIDE;
		activity.applyViewState(this);
	}

	private void updateCamera()
	{
		if (externalView)
		{
			sim.setCamera(sim.defaultCamera);
		}
		else
		{
			EntityVisual visual = (EntityVisual) sim.getViewedEntity();
			EntityVisual player = (EntityVisual) sim.getPlayerEntity();
			// The player entity always overrides the viewed entity. The camera is left unchanged
			// for aircraft on the elevator and while the map view is active.
			if (player != null && visual != player)
				visual = player;
			if (visual != null && !sim.getMapView().isActive() && visual instanceof EntityAircraft
					&& ((EntityAircraft) visual).deckPosition != DeckPosition.ELEVATOR)
			{
				if (getViewState() == RenderState.INSIDE)
				{
					cockpitCamera.setTarget(visual);
					sim.setCamera(cockpitCamera);
				}
				else
				{
					externalSelector.setTarget(visual);
					bombSelector.setTarget(visual);
					boolean bombing = visual instanceof EntityAircraft && weaponSelector.getSelectedWeapon() == EntityBomb.class;
					// Targets are updated even without a player, but the outside camera is
					// switched only for the player. Bombing uses the bomb camera.
					if (visual == player)
						sim.setCamera(bombing ? bombSelector : externalSelector);
				}
			}
		}
	}

	public Class<? extends EntityVisualWeapon> getSelectedWeapon()
	{
		return weaponSelector.getSelectedWeapon();
	}

	public void selectAircraft(EntityAircraft aircraft, boolean refresh)
	{
		// Marks the change so the description is shown once the new fighter is ready. With refresh
		// false, a call from updateHud does not recurse.
		aircraftChanged = true;
		sim.setPlayerEntity(aircraft);
		playerFighter = (EntityFighter) aircraft;
		if (refresh)
			updateHud(0.0f);
	}

	final boolean isGameOver()
	{
		if (sim == null || sim.getMap() == null)
		{
			Log2.logError("CISQ", "Illegal state: hash " + hashCode());
			Log2.logError("CISQ", "Illegal state: sim=" + (sim == null ? "null" : "ok"));
			Log2.logError("CISQ", "Illegal state: sim hash " + sim.hashCode());
		}
		return sim.getMap().isGameOver();
	}

	protected void toggleGear()
	{
		EntityVisual visual = (EntityVisual) sim.getPlayerEntity();
		if (visual instanceof EntityAircraft)
		{
			EntityAircraft aircraft = (EntityAircraft) visual;
			// A retracting or retracted gear is extended with full flaps. Any other state retracts
			// it and sets flaps to 0.
			switch (aircraft.getGearState())
			{
			case RETRACTING:
			case RETRACTED:
				aircraft.extendGear(false);
				aircraft.setFlaps(aircraft.getMaxFlaps());
				break;
			default:
				aircraft.retractGear(false);
				aircraft.setFlaps(0.0f);
				break;
			}
		}
	}

	private void updateStatusPrompt()
	{
		// Once the game has ended, the end message set by endGame stays. Otherwise, paused takes
		// priority over launching, and launching over awaiting orders.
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
				if (!missionManager.hasActiveAircraft())
				{
					ArrayList<EntityVisual> carriers = missionManager.getCarriers().getAll();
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
		// The current player is captured before it is cleared, so the picker callback receives it.
		Entity previous = sim.getPlayerEntity();
		switchToAircraft((Entity) null);
		new AircraftPicker(missionManager, sim, new AircraftPickedCallback(this, previous)).show(owner);
	}

	private void switchToAircraft(Entity entity)
	{
		selectAircraft((EntityAircraft) entity, true);
		activity.launchWorld(sim, this, this);
	}

	@Override
	public void onEntityDestroyed(Entity entity)
	{
		// Reported only for the player's own aircraft, and only once it is actually destroyed.
		if (entity == sim.getPlayerEntity() && entity instanceof EntityAircraft && entity.isDestroyed())
		{
			EntityAircraft aircraft = (EntityAircraft) entity;
			MessageLog.getInstance().post(null,
					activity.getString(StringIds.flightactivity_killed_by) + " " + aircraft.killedBy, 0, 3);
		}
	}

	@Override
	public void onEntityAdded(Entity entity)
	{
	}

	@Override
	public void onEntityRemoved(Entity entity)
	{
	}

	@Override
	public void onEntitySpotted(Entity entity, Entity reporter)
	{
		// Spotting reports are posted only when the reporter is hostile.
		if (reporter.isHostile())
		{
			String text = MessageLog.formatMessage(StringIds.spotted_enemy_unit, null);
			String name = entity.name;
			MessageLog.getInstance().post(reporter, text + " " + name, 0, 4);
		}
	}

	@Override
	public void update(float delta)
	{
		ControllerState.poll();
		updateHud(delta);
		checkGameEnd();
		// The cast truncates, so a delta of 0.0166 adds 16 ms and the fraction is lost.
		setElapsedMillis(getElapsedMillis() + (int) (1000.0f * delta));
		sensorController.update(delta);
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
		// On the call from checkGameEnd, ended is still false here, so verbose logging is switched
		// on before the flag is set.
		Log2.setVerbose(!ended);
		ended = true;
		statusText.setColor(Color2.RED);
		statusText.setVisibility(Visibility.VISIBLE);
		statusText.setText(message);
		if (failed)
			sim.getMap().markLost();
		// ended is already true, so the refresh in updateHud sees overview mode and shows the
		// continue button.
		selectAircraft((EntityAircraft) null, true);
		EntityTitleRepository.getInstance();
		EntityTitleRepository.clearTransaction();
		EntityTitleRepository.getInstance().save(activity);
	}

	private void checkGameEnd()
	{
		if (!ended)
		{
			if (sim.getMap().isGameOver())
			{
				if (sim.getMap().isLost())
					endGame("GAME END: Mission failed...", true);
				else
					endGame("GAME END: Mission success!", false);
			}
			else if (timer.isReady())
			{
				if (missionManager.getCarriers().count() == 0)
				{
					endGame("GAME END: All carriers sunk!", true);
				}
				else if (!missionManager.hasActiveAircraft())
				{
					ArrayList<EntityVisual> carriers = missionManager.getCarriers().getAll();
					for (int i = 0; i < carriers.size(); i++)
					{
						EntityCarrier carrier = (EntityCarrier) carriers.get(i);
						// Any carrier with aircraft in its hangar, or still launching, keeps the
						// mission going.
						if (carrier.getDeck().getHangar().hasAircraft() || carrier.isLaunching())
							return;
					}
					endGame("GAME END: Not enough aircraft left!", true);
					return;
				}
			}
		}
	}

	public void exit()
	{
		Preferences preferences = (Preferences) Preferences.getInstance();
		if (preferences != null && !preferences.getOptions().suppressed)
			Reminder.show();
		PNFActivity.screenFlow.finish((Runnable) null);
	}

	@Override
	public void onBackPressed()
	{
		PNFActivity.navigator.show(owner);
	}

	@Override
	protected GameWorld getWorld()
	{
		return sim;
	}

	public boolean hasPlayerLanded()
	{
		return playerFighter != null && playerFighter.hasLanded();
	}

}
