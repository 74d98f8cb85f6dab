/*
 * Sound menu with a music selector, sliders for in-game and engine volume, and an Android version
 * toggle, all reading and writing GameAssets.gameState. The toggle listeners change the stored
 * value and then call the refresh methods here to rewrite their button text.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.TextButton;

/**
 * Controls sound options and mix.
 */
public class SoundMenu extends MenuScreen {
    private final TextButton musicLabel;

    private final SliderOption inGameVolumeSlider;

    private final SliderOption engineVolumeSlider;

    private final TextButton androidVersionLabel;

    public SoundMenu() {
        musicLabel = addButton("", new MusicToggle(this));
        inGameVolumeSlider = (SliderOption) addMenuItem(new SliderOption(
                "In-game volume", new InGameVolumeSetting(this)));
        engineVolumeSlider = (SliderOption) addMenuItem(new SliderOption(
                "Engine volume", new EngineVolumeSetting(this)));
        androidVersionLabel = addButton("", new AndroidVersionToggle(this));

        buildMenu();
    }

    /**
     * Only a stored 0 gives "< Android >"; any other value shows the 4.3 label.
     */
    final void refreshAndroidVersionLabel() {
        androidVersionLabel
                .setText(GameAssets.gameState.getAndroidVersion() == 0 ? "< Android >"
                        : "< Android 4.3 >");
    }

    final void refreshMusicLabel() {
        String name = "Mix";
        final int music = GameAssets.gameState.getMusic();
        // Example: 0 is Theme, 1 is Heroic, 2 or more is Urban, -2 is OFF, and any other value,
        // such as -1, keeps the default Mix.
        if (music == 0)
            name = "Theme";
        else if (music == 1)
            name = "Heroic";
        else if (music >= 2)
            name = "Urban";
        else if (music == -2)
            name = "OFF";
        musicLabel.setText("< In-game music: " + name + " >");
    }

    @Override
    public void attach(final ViewAttachListener al) {
        // The labels and the in-game slider are refreshed before super.attach so they show the
        // stored values.
        refreshMusicLabel();
        inGameVolumeSlider.refresh(false);
        refreshAndroidVersionLabel();
        super.attach(al);
    }

}
