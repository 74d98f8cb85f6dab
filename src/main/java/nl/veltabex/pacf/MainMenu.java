/*
 * A pause menu for use during a mission. Activating it sets the session time scale to 0, and close
 * sets it back to 1. While the menu is active, the start button's listener closes the menu. The
 * calibrate button is hidden while a controller is connected. Abort marks the player's stats as
 * aborted before aborting the mission, and Exit finishes the activity on the UI thread.
 */
package nl.veltabex.pacf;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.Menu;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.pacf.stats.PlayerStatsTracker;

public class MainMenu extends Menu implements ValueListener {
	private final TextButton calibrateButton;

	public MainMenu() {
		addButton("Play", new EmptyButtonListener() {
			public void onFocus() {
				MainMenu.this.close();
			}
		});
		this.calibrateButton = addButton("Calibrate stick", new EmptyButtonListener() {
			public void onFocus() {
				// Calibrates and then closes, and the overridden close sets the time scale back to
				// 1.
				PNFActivity.ribbonList.calibrateStick();
				MainMenu.this.close();
			}
		});
		addSubmenu("Controls...", PNFActivity.profileState, this.layout);
		addSubmenu("Display...", PNFActivity.replayState, this.layout);
		addSubmenu("Sound...", PNFActivity.campaignState, this.layout);
		addButton("Abort mission", new EmptyButtonListener() {
			public void onFocus() {
				// If the tracker is null, setting the aborted flag is skipped, but the mission is
				// still aborted.
				PlayerStatsTracker t = (PlayerStatsTracker)PlayerStatsTracker.getInstance();
				if (t != null) {
					t.getStats().aborted = true;
				}
				PNFActivity.ribbonList.abortMission();
			}
		});
		addButton("Exit game", new EmptyButtonListener() {
			public void onFocus() {
				final PNFActivity activity = (PNFActivity)AppGlobals.activity;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.finish();
					}
				});
			}
		});
	}

	protected float getItemWidth() {
		return 92.0F;
	}

	public void refresh() {
		// The controller can connect or disconnect while the menu is open, so visibility is
		// recomputed on each refresh as well as on activation.
		this.calibrateButton.setVisibility(MogaInput.isConnected() ? Visibility.HIDDEN : Visibility.VISIBLE);
		super.refresh();
	}

	public void onActivate(ViewAttachListener listener) {
		this.calibrateButton.setVisibility(MogaInput.isConnected() ? Visibility.HIDDEN : Visibility.VISIBLE);
		super.onActivate(listener);
		// A time scale of 0 pauses the session for as long as this menu is active.
		PNFActivity.gameSession.setTimeScale(0.0F);
		// The start button's listener is replaced on each activation, so pressing Start closes
		// this menu.
		Controls.buttonStart.setListener(new EmptyButtonListener() {
			public void onFocus() {
				MainMenu.this.close();
			}
		});
	}

	public void close() {
		// Leaving the menu for the mission lets the session run again.
		PNFActivity.gameSession.setTimeScale(1.0F);
		super.close();
	}

	public void onValueChanged(float seconds) {
		// Input is polled before the menu update so that this tick's button states are used.
		MogaInput.update();
		updateMenu(seconds, true);
	}

	/**
	 * Uses the shared game world, unlike MenuScreen, which renders into its own "menu" world.
	 */
	protected GameWorld getWorld() {
		return GameGlobals.world;
	}
}
