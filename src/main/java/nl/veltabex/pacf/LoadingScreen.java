/*
 * Shows scrolling text whose visible part grows each frame, plus a ">>>" button that runs the
 * completion callback directly. update moves a progress value upward from the first line's size
 * and fires the callback once the text's max height is passed.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextRenderer;

public class LoadingScreen extends MenuScreen {

    private final Runnable onComplete;
	private final TextRenderer progressBar;
	private float progress = 0;
	private final TextButton continueButton;
	/**
	 * Latch that keeps the timed path in update from firing onComplete more than once.
	 */
	private boolean completed;

	public LoadingScreen(String text, final Runnable onComplete) {
		this.onComplete = onComplete;
		setLogoVisible(false);
        setBackgroundVisible(false);
		progressBar = new TextRenderer(text, this);
		continueButton = new TextButton(">>>", 100);
		continueButton.setSize(10, 8, false);
		continueButton.setOffset(90, 5);
		addWidget(continueButton);
		register(continueButton);
		continueButton.setListener(new LoadingContinueAction(this, onComplete));
		progress = progressBar.getFirstLineSize();
	}

    @Override
	public void update(float timeStep) {
		progressBar.updateVisibleLabels(progress);
		// Progress grows by 7 per unit of timeStep, so a step of 0.5 adds 3.5; the labels were
		// just updated with the value from before this step.
		progress += 7 * timeStep;
		// Once past the max height, onComplete runs once.
		if (progress > progressBar.getMaxHeight() && !completed){
			completed = true;
			onComplete.run();
		}
		super.update(timeStep);
	}
}
