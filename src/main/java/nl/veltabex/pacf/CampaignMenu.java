/*
 * A top-level menu screen that offers mission selection, settings, awards and an exit button.
 * Activating it resets the game session, clears the NodeWrapper cache and the ribbon list,
 * requests garbage collection, and starts the main-menu music. Opening it checks ServiceCheck
 * first. If that check has not passed, the checker is restarted and a RetryScreen is shown, and
 * the retry screen's callback later performs the real open.
 */
package nl.veltabex.pacf;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.designer.core.NodeWrapper;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.resources.DrawableIds;
import nl.veltabex.service.check.CheckResult;
import nl.veltabex.service.check.ServiceCheck;

public class CampaignMenu extends MenuScreen {
	MissionMenuScreen missionSelector = new MissionMenuScreen();

	public CampaignMenu() {
		addSubmenu("Select mission...", this.missionSelector, this.layout);
		addSubmenu("Settings...", PNFActivity.caState, this.layout);
		addSubmenu("View awards...", PNFActivity.dialogState, this.layout);
		addButton("Exit", new EmptyButtonListener() {
			public void onFocus() {
				CampaignMenu.this.close();
			}
		});
	}

	public void onActivate(ViewAttachListener v) {
		super.onActivate(v);
		PNFActivity.gameSession.reset();
		NodeWrapper.clearCache();
		PNFActivity.ribbonList = null;
		System.gc();
		getAudio().playTrack(DrawableIds.musicmainmenu, true, 90.0F);
	}

	/**
	 * finish is posted to the activity's UI thread through runOnUiThread rather than being called
	 * directly from the button callback.
	 */
	public void close() {
		AppGlobals.activity.runOnUiThread(new Runnable() {
			public void run() {
				AppGlobals.activity.finish();
			}
		});
	}

	public void refresh() {
		super.refresh();
	}

	public void open(final Runnable onDone) {
		// With no checker, the result is forced to OKAY, so the restart below is never reached on
		// a null checker.
		if (ServiceCheck.checker == null) {
			ServiceCheck.result = CheckResult.OKAY;
		}
		// when the check has not succeeded, restart it and show the retry screen first
		if (ServiceCheck.result != CheckResult.OKAY) {
			ServiceCheck.checker.restart();
			new RetryScreen(new Runnable() {
				public void run() {
					// Calls the superclass open directly, because this class's own open would run
					// the service check a second time.
					CampaignMenu.super.open(onDone);
				}
			}).open(null);
		} else {
			super.open(onDone);
		}
	}
}
