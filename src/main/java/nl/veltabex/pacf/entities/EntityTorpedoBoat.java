/*
 * Small warship that fires torpedoes at enemy ships that come near. isActive counts a timer down
 * by each frame's world delta, and onNear acts only once the timer has run out. When an eligible
 * ship is near and no tracker reports ready, the boat resets all four torpedo trackers. Either way
 * it then rearms the timer with a fresh random value.
 */
package nl.veltabex.pacf.entities;

import java.util.ArrayList;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.AngleRange;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.EntityWarShip;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.entities.classes.ship.ShipVisualTracker;

/**
 * Torpedo boat that launches torpedoes at nearby enemy ships
 *
 */
public class EntityTorpedoBoat extends EntityWarShip {
    /**
     * Countdown to the next torpedo attempt. onNear acts only once it is at or below zero.
     */
    private int torpedoTimer;

    private final ArrayList<ShipVisualTracker> torpedoes = new ArrayList<>(4);

    /**
     * instantiate a new EntityTorpedoBoat
     */
    public EntityTorpedoBoat(Entity group) {
        super(group, "raw/ptboat_obj", 3.5f, -3.1f);
        maxUpdateInterval = 3000;
        minUpdateInterval = 500;
        // Trackers come in pairs mirrored across x: the negative-x ones are turned to 345 and the
        // positive-x ones to 15 about z.
        torpedoes.add(new ShipVisualTracker(this, new Vector3(-1.00400f, 0.07316f, 0.73700f), new Vector3(0, 0, 345f)));
        torpedoes.add(new ShipVisualTracker(this, new Vector3(1.00400f, 0.07316f, 0.73700f), new Vector3(0, 0, 15f)));
        torpedoes.add(new ShipVisualTracker(this, new Vector3(-0.89100f, -1.57800f, 0.73700f), new Vector3(0, 0, 345f)));
        torpedoes.add(new ShipVisualTracker(this, new Vector3(0.89100f, -1.57800f, 0.73700f), new Vector3(0, 0, 15f)));
        size = 42f;
        name = MessageLog.formatString(StringIds.name_torpedo_boat_ship_type, null);
        updateTimer.setPeriod(400);
        avoidance.setInterval(1500);
        influenceRange = 800;

        addGun(new Vector3(0, 2.59000f, 0.48000f), new AngleRange(0, 359), null, 0, 100f, false).build().getCenter().set(0.6f, 0.6f, 0.6f);

        rudderControl.setRange(1f, 0.5f);
        resetTorpedoTimer();
        flagNode.getBoundsMin().set(0, -0.48440f, 1.47650f);
        flagNode.getCenter().scale(0.6f);
    }

    /**
     * Math.random is in [0, 1), so the value lies from 15000 to 29999. For example, 0.4 gives 6000
     * + 15000 = 21000.
     */
    private void resetTorpedoTimer() {
        // reset the frequency for launching torpedoes
        torpedoTimer = (int) (Math.random() * 15000) + 15000;
    }

    @Override
    public boolean isActive() {
        // The timer is decremented only while positive, so it stops after the first step that
        // reaches zero or below and may end slightly negative.
        if (torpedoTimer > 0) {
            torpedoTimer -= world.deltaTime;
        }
        boolean result = super.isActive();
        // Refreshed on each call from the current scale; for example, a scale of 42 gives 7.
        getRelativeBox().x = getScale() / 6f;
        return result;
    }

    public void launchTorpedoes() {
        for (int i = 0; i < torpedoes.size(); i++)
            torpedoes.get(i).reset();
    }

    /**
     * find the next torpedo available for launch
     */
    public ShipVisualTracker findReadyTorpedo() {
        // Returns the first tracker whose isReady is true, or null when none is.
        ShipVisualTracker result = null;
        for (int i = 0; i < torpedoes.size(); i++) {
            result = torpedoes.get(i);
            if (torpedoes.get(i).isReady())
                return result;
        }
        return null;
    }

    @Override
    public void onNear(Entity instance, float closeness) {
        super.onNear(instance, closeness);
        // fire torpedoes at near ships
        if (torpedoTimer <= 0 && instance.getTeam() != getTeam() && isOperative() && (instance instanceof EntityShip) && !(instance instanceof EntityTorpedoBoat)) {
            ShipVisualTracker tracker = findReadyTorpedo();
            // Trackers are reset only when none is ready. The timer is rearmed either way, so the
            // next attempt always waits a fresh random interval.
            if (tracker == null) {
                launchTorpedoes();
            }
            resetTorpedoTimer();
        }
    }

    @Override
    public void initState() {
        setLifeTime(GameAssets.playerState.SLOT_S);
    }

    @Override
    protected Texture getHullTexture() {
        return GameAssets.mutsukiTexture;
    }

    @Override
    protected String updateTrails() {
        return "raw/mutsuki_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0, 0.24258f, 0.46505f);
    }
}
