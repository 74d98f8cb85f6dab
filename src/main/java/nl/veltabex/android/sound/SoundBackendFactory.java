package nl.veltabex.android.sound;

import android.os.Build;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.playback.SoundPlayer;
import nl.veltabex.playback.SoundPlayerFactory;

public class SoundBackendFactory implements SoundPlayerFactory {

    /**
     * True only on API 18 exactly, not on later releases.
     */
    public static boolean isJellyBeanMr2() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    // The native player is used on API 18 or when the "soundsystem" setting is 1, if allowed.
    @Override
    public SoundPlayer createPlayer(int streams, boolean niceToHave) {
        // With niceToHave false the result is always a SoundPoolPlayer.
        if (((isJellyBeanMr2() || GameGlobals.getIntSetting("soundsystem", 0) == 1)) && niceToHave) {
            return new NativeSoundPlayer(streams);
        }
        return new SoundPoolPlayer(streams);
    }
}
