/*
 * Shows one won award. setAward records the award, sets the label and launches this screen's own
 * world. show then resets that world, applies the shared camera, and spawns a flag for the
 * player's entity and a medal for the award's ribbon. setAward must run before show, because show
 * looks up the ribbon for the stored award. The ribbons on the awards background are switched on
 * in show and off again in hide.
 */
package nl.veltabex.pacf;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.View3dActivity;
import nl.veltabex.core.WorldScreen;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.pacf.awards.Award;
import nl.veltabex.logging.Log2;

public class AwardScreen extends WorldScreen implements ValueListener {

	/**
	 * World owned by this screen, returned by getWorld and launched by setAward.
	 */
	private final GameWorld wonAwardTitle = new GameWorld("WonAward");
	private Award award;
	private final TextView2 awardLabel = TextView2.createLabel("", 0);
	private final TextButton continueButton;
	/**
	 * Static, so every AwardScreen shares one camera and each constructor rewrites the same
	 * settings on it.
	 */
	private static WorldCamera camera = new WorldCamera();

	public AwardScreen() {
		awardLabel.wrapToWidth(7.0f);
		awardLabel.setScrollDirection(ScrollDirection.HORIZONTAL);
		awardLabel.setOffset(50.0f, 85.0f);
		addWidget(awardLabel);

		this.continueButton = new TextButton("Continue...", 0);
		this.continueButton.setSize(30.0f, 10.0f, false);
		this.continueButton.setOffset(50.0f, 10.0f);
		addWidget(this.continueButton);
		addButton(this.continueButton);
		this.continueButton.setListener(new ExitClickListener(this));

		camera.farDistance = 200.0f;
		camera.nearDistance = 1.0f;
		camera.fieldOfView = 90.0f;
		// The camera sits 20 units down the negative Y axis and aims at the origin.
		camera.position.set(0.0f, -20.0f, 0.0f);
		camera.target.set(0.0f, 0.0f, 0.0f);
	}

	@Override
	public void onValueChanged(float x) {
		// Polls controller input before the value is passed on to updateValue.
		MogaInput.update();
		updateValue(x, true);
	}

	@Override
	public void show(ViewAttachListener listener) {
		Log2.setVerbose(award != null);
		ViewAwardsScreen.background.setRibbonsVisible(true);
		wonAwardTitle.reset();
		// Each show resets the world, turns off its updater and halves its time scale before
		// spawning a fresh flag and medal.
		wonAwardTitle.getUpdater().setActive(false);
		wonAwardTitle.setState(camera);
		wonAwardTitle.setTimeScale(0.5f);
		new EntityFlag(GameAssets.gameState.getPlayerEntity(), 110.0f, 150.0f, -20.0f, 100.0f, 90.0f).spawn();
		new EntityMedal(ViewAwardsScreen.background.findRibbon(this.award), 0.0f, 0.0f, 0.0f, -8.0f).spawn();
		super.show(listener);
	}

	@Override
	public void hide() {
		super.hide();
		ViewAwardsScreen.background.setRibbonsVisible(false);
	}

	public void setAward(Award award) {
		this.award = award;
		// The award is marked as won as soon as it is set, before anything is displayed.
		award.setAwarded();
		this.awardLabel.setText("Award won:\n" + award.getTitle());
		((View3dActivity) AppGlobals.activity).launchWorld(this.wonAwardTitle, this, this);
	}

	@Override
	public void onBack() {
		// Back dismisses through the shared ad state, with no follow-up task.
		PNFActivity.adState.dismiss((Runnable) null);
	}

	@Override
	protected GameWorld getWorld() {
		return this.wonAwardTitle;
	}
}
