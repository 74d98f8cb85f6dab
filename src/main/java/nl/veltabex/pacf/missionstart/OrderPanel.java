/*
 * Lets the player order a flight by choosing a friendly carrier, a mission category and a target,
 * and hands the resulting FlightSpec to a MissionListener. The cycle listeners write the
 * package-visible fields carrierVisual, targetVisual and selectedOption. onEnter binds the
 * controls, switches off the world updater and forces a refresh. Each onValueChanged tick then
 * either cancels or relabels the buttons, shows an ETA and eases an orbiting SpringCamera toward
 * the selected visual.
 */
package nl.veltabex.pacf.missionstart;

import java.util.ArrayList;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.WorldScreen;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.camera.SpringCamera;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.filter.AvailabilityDisplay;
import nl.veltabex.pacf.filter.EntityVisualList;
import nl.veltabex.pacf.filter.VisualLists;
import nl.veltabex.pacf.game.missions.builders.FlightCategory;
import nl.veltabex.pacf.game.missions.builders.FlightSpec;

/**
 * Panel for ordering a flight: pick a carrier, a mission type and a goal.
 * 
 */
public class OrderPanel extends WorldScreen implements ValueListener
{

	/**
	 * Visual last shown in the name label; updateCarrierInfo compares it with selectedVisual to
	 * skip relabelling when nothing changed.
	 */
	private EntityVisual lastVisual;
	private EntityVisual selectedVisual;
	/**
	 * Carrier and target recorded at the end of each tick or by the cycle listeners;
	 * onValueChanged snaps back to the current carrier when selectedVisual matches neither.
	 */
	EntityVisual carrierVisual;
	EntityVisual targetVisual;
	private final SpringCamera camera = new SpringCamera (null, 1000);
	/**
	 * Orbit angle for the camera offset; each tick with a selection adds value times
	 * accumulateRate, so a value of 0.05 adds 1.
	 */
	private float elapsedTime = 0;
	private final float accumulateRate = 20;
	boolean cameraDirty = true;
	private final ArrayList< MissionOption > missionOptions = new ArrayList< MissionOption >();
	/**
	 * Passes over options whose isSelectable is false, such as STRIKE while battleState has no
	 * visuals.
	 */
	final SelectionCycler< MissionOption > missionCycler = new SelectionCycler< MissionOption >(missionOptions);

	/**
	 * The current horizontal row offset.
	 */
	int layoutCursor = 2;

	private final StringBuilder timeText = new StringBuilder();
	private final StringBuilder labelText = new StringBuilder();
	/**
	 * True after construction and onEnter; updateCarrierInfo clears it once the name and
	 * availability are redrawn.
	 */
	private boolean forceRefresh = true;
	final VisualLists battleState;
	private final GameWorld gameState;
	private final MissionListener missionLauncher;
	MissionOption selectedOption;

	private final TextView2 titleLabel;
	private final TextView2 nameLabel;
	private final AvailabilityDisplay carrierInfoView;
	private final TextView2 etaLabel;
	private final TextView2 goalLabel;

	private final TextButton autoButton;
	private final TextButton carrierButton;
	private final TextButton missionButton;
	private final TextButton goalButton;
	private final TextButton okButton;

	public OrderPanel(VisualLists battleState, GameWorld gameState, MissionListener missionLauncher)
	{
		this.battleState = battleState;
		this.gameState = gameState;
		this.missionLauncher = missionLauncher;

		this.missionOptions.add(new MissionOption(this, FlightCategory.STRIKE));
		this.missionOptions.add(new MissionOption(this, FlightCategory.RECON));
		this.missionOptions.add(new MissionOption(this, FlightCategory.CAP));

		this.selectedOption = this.missionCycler.nextSelectable(null);

		float px;
		this.titleLabel = TextView2.createFixed(0, "Order flight...", 0);
		this.nameLabel = TextView2.createFixed(40, "name", 0);
		this.carrierInfoView = new AvailabilityDisplay(this);
		this.titleLabel.setOffset(10f, 100f - 10f);
		titleLabel.wrapToWidth(7);
		this.nameLabel.setOffset(10f, 100f - 20f);
		nameLabel.wrapToWidth(5);

		addView(this.titleLabel);
		addView(this.nameLabel);

		this.etaLabel = TextView2.createFixed(45, " ", 0);
		final TextView2 carrierLabel = TextView2.createFixed(0, "Carrier:", 0);
		final TextView2 missionLabel = TextView2.createFixed(0, "Mission:", 0);
		this.goalLabel = TextView2.createFixed(12, "GOAL:", 0);

		this.etaLabel.wrapToWidth(6);
		// The carrier caption's wrapped width is kept in px and later sets the ETA label's height
		// at px plus 19.
		px = carrierLabel.wrapToWidth(6);
		missionLabel.wrapToWidth(6);
		goalLabel.wrapToWidth(6);

		carrierLabel.setScrollDirection(ScrollDirection.HORIZONTAL);
		missionLabel.setScrollDirection(ScrollDirection.HORIZONTAL);
		goalLabel.setScrollDirection(ScrollDirection.HORIZONTAL);

		addView(carrierLabel);
		addView(missionLabel);
		addView(goalLabel);
		addView(etaLabel);

		// The five slot widths sum to 100 and fill the row from left to right; Auto takes the
		// initial focus.
		this.autoButton = layoutButton(12.5f, new TextButton("Auto", 0));
		this.carrierButton = layoutButton(25f, new TextButton("Carrier", 0));
		this.missionButton = layoutButton(25f, new TextButton("Mission", 0));
		this.goalButton = layoutButton(25f, new TextButton("Goal", 0));
		this.okButton = layoutButton(12.5f, new TextButton("O.K.", 0));
		setFocusView(this.autoButton);

		carrierLabel.setOffset(carrierButton.getOffsetX(), 17f);
		missionLabel.setOffset(missionButton.getOffsetX(), 17f);
		goalLabel.setOffset(goalButton.getOffsetX(), 17f);

		this.etaLabel.setOffset(50f, px + 17f + 2f);
		etaLabel.setScrollDirection(ScrollDirection.HORIZONTAL);
		etaLabel.setWrapText(true);
		etaLabel.setColor(Color2.WHITE);

		this.carrierButton.setListener(new CarrierCycleListener(this, battleState));

		this.goalButton.setListener(new TargetCycleListener(this));

		this.missionButton.setListener(new MissionCycleListener(this));

		this.okButton.setListener(new LaunchListener(this));

		this.autoButton.setListener(new AutoToggleListener(this));
	}

	final void updateAutoButton()
	{
		this.autoButton.setBackgroundColor(GameAssets.gameState.isAutoEnabled() ? Color2.GREEN : Color2.RED);
	}

	private TextButton layoutButton(float width, TextButton button)
	{
		// Moves to the slot's centre, places the button there at 80% of the slot width, then moves
		// to the slot's end, truncating each half to int. From 2, the buttons land at 8, 26, 50,
		// 74 and 92, leaving the cursor at 98.
		this.layoutCursor = (int) (this.layoutCursor + (width / 2f));

		button.setOffset(this.layoutCursor, 10f);
		button.setSize(width * 0.8f, 10f, false);

		this.layoutCursor += (int) (width / 2f);
		this.addView(button);
		this.attachView(button);
		return button;
	}

	/**
	 * Called to start the mission.
	 */
	final void launchMission()
	{
		// Cancels instead of launching when either list has no current entry; getCurrentTarget may
		// first reassign selectedOption, which the spec then uses.
		final EntityVisual carrier = this.battleState.getFriendlyCarriers().getCurrent();
		final EntityVisual target = getCurrentTarget().getCurrent();
		if (carrier != null && target != null)
		{
			final FlightSpec spec = new FlightSpec(GameAssets.getCurrentSide().team, this.selectedOption.mission);
			spec.getPrimaryRef().setEntity(carrier);
			spec.getTargetRef().setEntity(target);
			this.missionLauncher.onMissionChosen(spec);
		}
		else
		{
			this.missionLauncher.onCancel();
		}
	}

	@Override
	public void onEnter(ViewAttachListener listener)
	{
		super.onEnter(listener);
		Controls.buttonA.setListener(new RefreshListener(this));
		Controls.buttonStart.setListener(new BackListener(this));
		// Clearing both visuals and forcing a refresh makes the first tick snap the camera
		// instantly to the current carrier.
		this.gameState.getUpdater().setActive(false);
		this.forceRefresh = true;
		this.lastVisual = null;
		this.selectedVisual = null;

		updateAutoButton();
		onValueChanged(0f);
	}

	@Override
	public void onValueChanged(float value)
	{
		MogaInput.update();
		update(value, false);

		// No order is possible without an unfinished map and at least one friendly carrier, so the
		// launcher is told to cancel.
		if (this.gameState.getMap().isFinished() || this.battleState.getFriendlyCarriers().size() == 0)
		{
			this.missionLauncher.onCancel();
			return;
		}

		// The cycle listeners keep selectedVisual equal to carrierVisual or targetVisual. This
		// branch therefore fires on a forced refresh, on an empty selection, or when the selection
		// matches neither, and then jumps instantly to the current carrier.
		if (this.forceRefresh || this.selectedVisual == null || (this.selectedVisual != this.carrierVisual && this.selectedVisual != this.targetVisual))
		{
			this.selectedVisual = this.battleState.getFriendlyCarriers().getCurrent();
			setCameraTarget(this.selectedVisual, true);
			this.cameraDirty = true;
		}
		updateInfoPanel();
		// Retargeting every tick keeps the orbit offset, which depends on elapsedTime, and the
		// followed position current.
		setCameraTarget(this.selectedVisual, false);
		updateCarrierInfo();
		if (this.selectedVisual != null)
		{
			this.camera.updateSprings(value);
			this.gameState.setState(this.camera);
			this.elapsedTime += value * this.accumulateRate;
		}

		this.carrierVisual = this.battleState.getFriendlyCarriers().getCurrent();
		this.targetVisual = getCurrentTarget().getCurrent();
	}

	private void applyStatusText(TextButton button)
	{
		if (!button.appendText(this.labelText))
			button.setText(this.labelText.toString());
	}

	/**
	 * Reassigns selectedOption through missionCycler.nextSelectable on each call, then picks the
	 * list: all visuals for STRIKE, only ships for the other missions.
	 */
	final EntityVisualList getCurrentTarget()
	{
		this.selectedOption = this.missionCycler.nextSelectable(this.selectedOption);
		return this.selectedOption.mission == FlightCategory.STRIKE ? this.battleState.getAllVisuals() : this.battleState.getShips();
	}

	private void updateInfoPanel()
	{
		final EntityVisualList carrierList = this.battleState.getFriendlyCarriers();
		updateButton(this.carrierButton, carrierList);
		final EntityVisualList targetList = getCurrentTarget();
		updateButton(this.goalButton, targetList);

		this.labelText.setLength(0);
		this.labelText.append("< ");
		this.labelText.append(this.selectedOption.mission.toString());
		this.labelText.append(" >");
		applyStatusText(this.missionButton);

		this.timeText.setLength(0);
		final EntityVisual target = targetList.getCurrent();
		final EntityVisual carrier = carrierList.getCurrent();
		if (target != null && carrier != null)
		{
			etaLabel.setVisibility(Visibility.VISIBLE);
			// The ETA in seconds is the distance divided by 14.84, plus 25; a distance of 1484
			// gives 125 seconds, shown as 2:5 since seconds are not zero-padded.
			final float eta = (target.getBounds().distance(carrier.getBounds()) / 14.84f) + 25;
			final int minutes = (int) Math.floor(eta / 60);
			final int seconds = (int) Math.floor(eta - 60 * minutes);
			this.timeText.append("Estimated time to destination ");
			this.timeText.append(minutes);
			this.timeText.append(":");
			this.timeText.append(seconds);
			if (!etaLabel.appendText(this.timeText))
				etaLabel.setText(this.timeText.toString());
		}
		else
			etaLabel.setVisibility(Visibility.HIDDEN);

		goalLabel.setText(this.selectedOption.mission.getLabel());
	}

	private void updateButton(TextButton button, EntityVisualList list)
	{
		final EntityVisual visual = list.getCurrent();
		// A list with no current entry hides its button.
		if (visual == null)
		{
			button.setVisibility(Visibility.HIDDEN);
		}
		else
		{
			button.setVisibility(Visibility.VISIBLE);
			final EntityVisual next = list.peekNext(), last = list.peekPrevious();
			labelText.setLength(0);
			// Arrows appear only when both neighbours exist, so a list whose peeks return null
			// shows the bare label.
			if (next != null && last != null)
				labelText.append("< ");
			labelText.append(visual.getLabel(false));
			if (next != null && last != null)
				labelText.append(" >");
			applyStatusText(button);
		}
	}

	final void setCameraTarget(EntityVisual visual, boolean instant)
	{
		// selectedVisual is replaced even with null; the camera targets are then left as they
		// were.
		this.selectedVisual = visual;
		if (this.selectedVisual != null)
		{
			final Vector3 bounds = this.selectedVisual.getBounds();
			// The eye point is this offset rotated by elapsedTime and moved onto the visual, while
			// the camera aims at the visual, so a growing angle circles it.
			final Vector3 offset = new Vector3(0, 130, 30);
			offset.rotate(0, 0, this.elapsedTime);
			offset.add(bounds);
			this.camera.setTargets(offset, bounds, instant);
		}
	}

	private void updateCarrierInfo()
	{
		// Redraws only on a forced refresh or when the followed visual changed since the last
		// redraw.
		if (this.forceRefresh || this.lastVisual != this.selectedVisual)
		{
			this.forceRefresh = false;
			this.lastVisual = this.selectedVisual;
			this.nameLabel.setText(this.selectedVisual.getLabel(false));
			// Availability is shown only for carriers of the world's own side index; anything else
			// clears it with null.
			if (this.selectedVisual instanceof EntityCarrier && this.selectedVisual.getTeam() == this.gameState.getSideIndex())
			{
				final EntityCarrier carrier = (EntityCarrier) this.selectedVisual;
				this.carrierInfoView.setAvailability(carrier.getController().getResources());
			}
			else
				this.carrierInfoView.setAvailability(null);
		}
	}

	@Override
	protected GameWorld getGameState()
	{
		return this.gameState;
	}

}
