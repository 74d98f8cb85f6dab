/*
 * Keeps the player's settings in fields and mirrors each one into the GameGlobals int settings
 * store under a fixed key. The constructor calls loadSettings, which reads every key with its own
 * default, so the field initializers are overwritten at once and the stored defaults apply (engine
 * volume starts at 50, not 70). Each setter updates the field and writes its key straight away, so
 * no separate save step is needed. Booleans are stored as 1 or 0, and the label size as a whole
 * percentage.
 */
package nl.veltabex.pacf.game;

import nl.veltabex.android.sound.SoundBackendFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.gfx.android.pool.Label;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;

public class GameSettings {
	
    private int stickSensitivity;
    private int difficulty = 1;
    private int userSide = 0;
    private boolean autoSorties;
    private boolean stickAbsolute;
    private int lastMissionSelected = 0;
    private boolean soundOn;
    private int inGameMusicVolume = 50;
    private int inGameMusicSelect = -1;
    private int engineVolume = 70;
    private float labelSizeFactor;

    public GameSettings() {
            loadSettings();
    }

    public int getDifficulty() {
            return difficulty;
    }

    /**
     * Writes the key first, then sets the field through applyDifficulty, the same path
     * loadSettings uses.
     */
    public void setDifficulty(int difficulty) {		
            GameGlobals.setIntSetting("Difficulty", difficulty);
            applyDifficulty(difficulty);		
    }

    public void setStickSensitivity(int stickSensitivity) {		
     	GameGlobals.setIntSetting("StickSensitivity", stickSensitivity);
     	this.stickSensitivity = stickSensitivity;
    }

    public int getStickSensitivity() {		
            return stickSensitivity;
    }

    /**
     * Only 0 and 1 have their own names; any other value, such as 2 or an out-of-range 5, gets the
     * hard label.
     */
    public String getDifficultyName() {
            if (difficulty == 0)
                    return MessageLog.formatString(StringIds.difficulty_level_easy,
                                    null);
            else if (difficulty == 1)
                    return MessageLog.formatString(StringIds.difficulty_level_normal,
                                    null);
            else
                    return MessageLog.formatString(StringIds.difficulty_level_hard,
                                    null);
    }

    private void applyDifficulty(int difficulty) {
            this.difficulty = difficulty;
    }

    public void loadSettings() {
        // Stored values are taken as they are, with no range checks.
        stickSensitivity = GameGlobals.getIntSetting("StickSensitivity", 5);
        difficulty = GameGlobals.getIntSetting("Difficulty", 1);
        userSide = GameGlobals.getIntSetting("userside", 0);
        lastMissionSelected = GameGlobals.getIntSetting("LastMissionSelected", 0);
        // A boolean is true only when its stored int is exactly 1, so any other stored number
        // reads as false.
        autoSorties = GameGlobals.getIntSetting("autosorties", 0) == 1;
        soundOn = GameGlobals.getIntSetting("sound", 1) == 1;
        stickAbsolute = GameGlobals.getIntSetting("stickabs", 1) == 1;
        inGameMusicVolume = GameGlobals.getIntSetting("ingamemusicvolume", 50);
        engineVolume = GameGlobals.getIntSetting("enginevolume", 50);
        inGameMusicSelect = GameGlobals
                                    .getIntSetting("ingamemusicselect", -1);
        // Stored as an int percentage and divided by 100, so 100 gives a scale of 1.0 and 125
        // gives 1.25, which Label.setScale2 then receives.
        labelSizeFactor = GameGlobals.getIntSetting(
                            "labelsizefactor", 100) / 100.0f;
        Label.setScale2(labelSizeFactor);
        applyDifficulty(difficulty);
    }
	
    /**
     * Returns 1 whenever SoundBackendFactory.isJellyBeanMr2 is true, ignoring the stored value;
     * otherwise it returns the stored soundsystem setting, default 0.
     */
    public int getAndroidVersion() {        
        return SoundBackendFactory.isJellyBeanMr2() ? 1 : GameGlobals.getIntSetting("soundsystem", 0);
    }

    public void setAndroidVersion(int v) {
    	GameGlobals.setIntSetting("soundsystem", v);
    }

    public void setSide(int userSide) {
            this.userSide = userSide;
            GameGlobals.setIntSetting("userside", userSide);
    }

    public boolean isAutoEnabled() {
            return autoSorties;
    }

    public void setSoundOn(boolean b) {
            this.soundOn = b;
            GameGlobals.setIntSetting("sound", b ? 1 : 0);
    }

    public void setAutoEnabled(boolean b) {
            this.autoSorties = b;
            GameGlobals.setIntSetting("autosorties", b ? 1 : 0);
    }

    public boolean isStickAbsolute() {
            return stickAbsolute;
    }

    public void setStickAbsolute(boolean b) {
            this.stickAbsolute = b;
            GameGlobals.setIntSetting("stickabs", b ? 1 : 0);
    }

    public int getPlayerTeam() {
            return userSide;
    }

    /**
     * Inverts the side: side 0 gives 1, any other side gives 0.
     */
    public int getUserSideFlag() {
            return userSide == 0 ? 1 : 0;
    }

    /**
     * Side 0 maps to GameAssets.usSide; any other value, not just 1, maps to GameAssets.jnSide.
     */
    public Entity getPlayerEntity() {
            return userSide == 0 ? GameAssets.usSide : GameAssets.jnSide;
    }

    public void setInGameVolume(int value) {
            inGameMusicVolume = value;
            GameGlobals.setIntSetting("ingamemusicvolume", inGameMusicVolume);
    }

    public int getMusicVolume() {
            return inGameMusicVolume;
    }

    public void setMusic(int value) {
            inGameMusicSelect = value;
            GameGlobals.setIntSetting("ingamemusicselect", inGameMusicSelect);
    }

    public int getMusic() {
            return inGameMusicSelect;
    }

    public void setLabelSize(float value) {
            labelSizeFactor = value;
            // The cast truncates, so 1.257 is stored as 125 and reloads as 1.25.
            GameGlobals.setIntSetting("labelsizefactor", (int) (100 * labelSizeFactor));
    }

    public float getLabelSize() {
            return labelSizeFactor;
    }

    public int getEngineVolume() {
    	return engineVolume;
    }
    
    public void setEngineVolume(int value) {
    	// Clamps to 0..100 before storing, so -5 stores 0 and 130 stores 100.
    	engineVolume = value < 0 ? 0 : (value > 100 ? 100 : value);
    	GameGlobals.setIntSetting("enginevolume", engineVolume);
    }
}
