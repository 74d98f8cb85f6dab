/*
 * Builds four needle gauges and four panels, registers them in slots 0 to 7 along with a throttle
 * lever, and keeps the 3D node each view returns. The nodes are shown in one of two ways: as flat
 * screen widgets laid out by reset, or parented under the root node and placed inside the cockpit
 * by layoutCockpit. update is meant to run every frame. It switches layouts only when the cockpit
 * mode flips or after markDirty, and then feeds the fighter's values into the needles and panels.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.core.MogaInput;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.ButtonListener;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.WeaponSelector;
import nl.veltabex.pacf.cockpit.panels.BombPanel;
import nl.veltabex.pacf.cockpit.panels.ClickablePanel;
import nl.veltabex.pacf.cockpit.panels.EightLightPanel;
import nl.veltabex.pacf.cockpit.panels.NeedleGauge;
import nl.veltabex.pacf.cockpit.panels.NeedleGaugeView;
import nl.veltabex.pacf.cockpit.panels.PanelView;
import nl.veltabex.pacf.cockpit.panels.TorpedoPanel;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.moving.GearState;

/**
 * Manages any non-virtual instruments, panels, displays and gauges on a
 * cockpit.
 */
public class CockpitInstruments
{
    private final ViewAttachListener attachListener;
    private final SceneNode rootNode;

    protected NeedleGaugeView altimeter;
    protected NeedleGaugeView oilGauge;
    protected NeedleGaugeView rpmGauge;
    protected NeedleGaugeView compassGauge;
    protected PanelView<BombPanel> bombs;
    protected PanelView<TorpedoPanel> torpedoes;
    protected PanelView<EightLightPanel> rockets;
    protected PanelView<ClickablePanel> gear;

    /**
     * These are the nodes the views return. They are what gets parented under rootNode, positioned
     * and fed values, while the view fields only control 2D visibility, size and offset.
     */
    protected NeedleGauge altNeedle;

    protected NeedleGauge oilNeedle;

    protected NeedleGauge rpmNeedle;

    protected NeedleGauge compassNeedle;

    protected BombPanel bombPanel;

    protected TorpedoPanel torpedoPanel;

    protected EightLightPanel rocketPanel;

    protected ClickablePanel gearPanel;

    /**
     * Mode applied at the last relayout. It starts false, which matches the flat layout the
     * constructor sets up through reset.
     */
    private boolean cockpitMode;
    private Entity lastFighter;
    private final ThrottleLever throttle;

    /**
     * Creates a new instruments object
     *
     * @param manager
     *            The UI manager
     * @param attacher
     *            Attach listener
     * @param root
     *            Root 3D directive
     * @param listener
     *            Button listener to detect touches on the items
     */
    public CockpitInstruments(ScreenManager manager, ViewAttachListener attacher, SceneNode root, ButtonListener listener)
    {
        attachListener = attacher;
        rootNode = root;
        altimeter = new NeedleGaugeView("alt", 2, null);
        oilGauge = new NeedleGaugeView("oil", 2, null);
        rpmGauge = new NeedleGaugeView("rpm", 2, null);
        compassGauge = new NeedleGaugeView("compas", 2, null);
        manager.addWidget(altimeter);
        manager.addWidget(oilGauge);
        manager.addWidget(rpmGauge);
        manager.addWidget(compassGauge);
        bombs = new PanelView<>("bombs", new BombPanel(), 2, null);
        torpedoes = new PanelView<>("torpedo", new TorpedoPanel(), 2, null);
        rockets = new PanelView<>("rockets", new EightLightPanel(), 2, null);
        // Only the gear panel is given the button listener, so it is the one instrument whose
        // touches reach the caller.
        gear = new PanelView<>("gear", new ClickablePanel(listener), 3, listener);
        manager.addWidget(bombs);
        manager.addWidget(torpedoes);
        manager.addWidget(rockets);
        manager.addWidget(gear);
        altimeter.setSlot(0);
        oilGauge.setSlot(1);
        rpmGauge.setSlot(2);
        compassGauge.setSlot(3);
        torpedoes.setSlot(4);
        bombs.setSlot(5);
        rockets.setSlot(6);
        gear.setSlot(7);
        // Each view's node has to be fetched here, before reset runs, because reset writes into
        // these nodes through setAngle.
        altNeedle = altimeter.notifyStateChanged();
        oilNeedle = oilGauge.notifyStateChanged();
        rpmNeedle = rpmGauge.notifyStateChanged();
        compassNeedle = compassGauge.notifyStateChanged();
        bombPanel = bombs.notifyStateChanged();
        torpedoPanel = torpedoes.notifyStateChanged();
        rocketPanel = rockets.notifyStateChanged();
        gearPanel = gear.notifyStateChanged();
        throttle = new ThrottleLever();
        manager.addWidget(throttle);
        reset();
    }

    /**
     * Resets the instruments to their on-screen angles, sizes and positions.
     */
    public void reset()
    {
        // Clears the x bound that layoutCockpit sets to 90.
        setAngle(0);
        altimeter.setSize(12, 12, true);
        compassGauge.setSize(12, 12, true);
        rpmGauge.setSize(12, 12, true);
        oilGauge.setSize(12, 12, true);
        bombs.setSize(12, 12, true);
        torpedoes.setSize(12, 12, true);
        rockets.setSize(12, 12, true);
        gear.setSize(12, 12, true);
        // The gauges stack downward 12 units apart starting at y 92, giving 92, 80, 68 and 56. The
        // four panels share y 44, and updateVisibility decides which of them appear.
        altimeter.setOffset(6, 92);
        oilGauge.setOffset(6, 92 - 12);
        rpmGauge.setOffset(6, 92 - 24);
        compassGauge.setOffset(6, 92 - 36);
        torpedoes.setOffset(6, 92 - 48);
        rockets.setOffset(6, 92 - 48);
        bombs.setOffset(6, 92 - 48);
        gear.setOffset(6, 92 - 48);
    }

    /**
     * Writes degs into the x component of every node's getBoundsMax vector. reset passes 0 and
     * layoutCockpit passes 90.
     */
    private void setAngle(float degs)
    {
        altNeedle.getBoundsMax().x = degs;
        gearPanel.getBoundsMax().x = degs;
        oilNeedle.getBoundsMax().x = degs;
        compassNeedle.getBoundsMax().x = degs;
        rpmNeedle.getBoundsMax().x = degs;
        bombPanel.getBoundsMax().x = degs;
        torpedoPanel.getBoundsMax().x = degs;
        rocketPanel.getBoundsMax().x = degs;
    }

    /**
     * When attaching, all eight nodes are added and then the gear panel is reported at index 2.
     * When detaching, the gear panel is reported first and then all eight nodes are removed.
     */
    private void setAttached(boolean attach)
    {
        if (attach) {
            rootNode.addChild(altNeedle);
            rootNode.addChild(oilNeedle);
            rootNode.addChild(compassNeedle);
            rootNode.addChild(rpmNeedle);
            rootNode.addChild(bombPanel);
            rootNode.addChild(torpedoPanel);
            rootNode.addChild(rocketPanel);
            rootNode.addChild(gearPanel);
            attachListener.onViewAttachedAt(gearPanel, 2);
        } else {
            attachListener.onViewAttached(gearPanel);
            rootNode.removeChild(altNeedle);
            rootNode.removeChild(oilNeedle);
            rootNode.removeChild(compassNeedle);
            rootNode.removeChild(rpmNeedle);
            rootNode.removeChild(bombPanel);
            rootNode.removeChild(torpedoPanel);
            rootNode.removeChild(rocketPanel);
            rootNode.removeChild(gearPanel);
        }
    }

    /**
     * Lays out the views as they would be drawn inside the cockpit.
     */
    public void layoutCockpit()
    {
        // set all visibilities to hidden
        hideAll();
        // set scale and rotation.
        setAngle(90);
        // set previously calculated positions
        altNeedle.getPosition().set(0f, 0.19435f, 0.13217f);
        oilNeedle.getPosition().set(-0.08453f, 0.19501f, 0.11851f);
        compassNeedle.getPosition().set(0.04419f, 0.19582f, 0.12789f);
        rpmNeedle.getPosition().set(-0.04419f, 0.19500f, 0.12789f);
        // The three weapon panels sit in one row at z 0.10008, about 0.029 apart along x, and gear
        // sits to the right at x 0.0862.
        bombPanel.getPosition().set(-0.03003f, 0.19502f, 0.10008f);
        torpedoPanel.getPosition().set(-0.00081f, 0.19502f, 0.10008f);
        rocketPanel.getPosition().set(0.02841f, 0.19502f, 0.10008f);
        gearPanel.getPosition().set(0.08620f, 0.19684f, 0.11851f);
        // set sizes (pre-calculated static values).
        altNeedle.getCenter().set(0.03480f, 0.03480f, 0.03480f);
        // The same value goes on all three axes: 0.0348 for the large gauges, 0.02407 for oil and
        // gear, and 0.01859 for the weapon panels.
        oilNeedle.getCenter().set(0.02407f, 0.02407f, 0.02407f);
        compassNeedle.getCenter().set(0.03480f, 0.03480f, 0.03480f);
        rpmNeedle.getCenter().set(0.03480f, 0.03480f, 0.03480f);
        bombPanel.getCenter().set(0.01859f, 0.01859f, 0.01859f);
        torpedoPanel.getCenter().set(0.01859f, 0.01859f, 0.01859f);
        rocketPanel.getCenter().set(0.01859f, 0.01859f, 0.01859f);
        gearPanel.getCenter().set(0.02407f, 0.02407f, 0.02407f);
    }

    /**
     * The gauges follow showInstruments alone. Each panel shows only when both showInstruments and
     * its own flag are true, so passing false first hides all eight.
     */
    private void updateVisibility(boolean showInstruments, boolean showBombs, boolean showTorpedoes, boolean showRockets, boolean showGear)
    {
        Visibility instr = showInstruments ? Visibility.VISIBLE : Visibility.HIDDEN;
        altimeter.setVisibility(instr);
        oilGauge.setVisibility(instr);
        rpmGauge.setVisibility(instr);
        compassGauge.setVisibility(instr);
        bombs.setVisibility(showInstruments && showBombs ? Visibility.VISIBLE : Visibility.HIDDEN);
        torpedoes.setVisibility(showInstruments && showTorpedoes ? Visibility.VISIBLE : Visibility.HIDDEN);
        rockets.setVisibility(showInstruments && showRockets ? Visibility.VISIBLE : Visibility.HIDDEN);
        gear.setVisibility(showInstruments && showGear ? Visibility.VISIBLE : Visibility.HIDDEN);
    }

    private void hideAll()
    {
        updateVisibility(false, false, false, false, false);
    }

    /**
     * A null fighter, or one that is not root, hides the views, the root node and the throttle,
     * and returns before any value or lastFighter changes.
     */
    public void update(EntityFighter fighter, boolean cockpitMode, WeaponSelector weaponSelector)
    {
        if (fighter == null || !fighter.isRoot()) {
            hideAll();
            rootNode.setVisible(false);
            throttle.setVisibility(Visibility.HIDDEN);
            return;
        }
        // The throttle stays on screen in both modes and uses MOGA visibility while a MOGA
        // controller is connected.
        throttle.setVisibility(MogaInput.isConnected() ? Visibility.MOGA : Visibility.VISIBLE);
        throttle.updateThumb();
        rootNode.setVisible(cockpitMode);
        // dirty is cleared first, and setAttached runs before the new layout is applied.
        if (this.cockpitMode != cockpitMode || dirty) {
            dirty = false;
            setAttached(cockpitMode);
            this.cockpitMode = cockpitMode;
            if (cockpitMode)
                layoutCockpit();
            else
                reset();
        }
        // A panel shows only for a weapon type the fighter carries. The gear panel shows only when
        // the fighter carries none of the three.
        int nTorpedoes = fighter.getWeaponManager().getWeaponCount(EntityTorpedo.class);
        int nBombs = fighter.getWeaponManager().getWeaponCount(EntityBomb.class);
        int nRockets = fighter.getWeaponManager().getWeaponCount(EntityRocket.class);
        // Passing !cockpitMode as the first argument means the 2D views appear only outside
        // cockpit mode.
        updateVisibility(!cockpitMode, nBombs > 0, nTorpedoes > 0, nRockets > 0, nBombs == 0 && nTorpedoes == 0 && nRockets == 0);
        // The altimeter gets the z of getBounds times 10, with a tick value one tenth of that,
        // which equals z itself. For example, z 12 gives 120 and 12.
        float velMs = fighter.getBounds().z;
        final float velRange = velMs * 10.0f;
        final float velTicks = velRange * 0.1f;
        altNeedle.setTargets(velRange, velTicks, true, false);
        // Remaining life is scaled by 3.5, so 100 gives 350. The last argument is true only when
        // the same fighter was passed on the previous update.
        oilNeedle.setTargets(fighter.getRemainingLife() * 350.0f / 100.0f, 0, false, lastFighter == fighter);
        compassNeedle.setTargets(fighter.getHeight(), 0, false, false);
        // Scale is multiplied by 7, and the ticks are one tenth of that. For example, scale 100
        // gives 700 and 70.
        float rpm = fighter.getScale() * 7.0f;
        rpmNeedle.setTargets(rpm, rpm * 0.1f, true, false);
        bombPanel.setLitCount(nBombs);
        boolean locked = weaponSelector.isAimSteady();
        // The torpedo panel gets two flags: whether any torpedo is loaded, and whether the weapon
        // selector reports a steady aim.
        torpedoPanel.setState(nTorpedoes > 0, locked);
        rocketPanel.setLitCount(nRockets);
        // Gear lights while extending as well as when fully extended.
        gearPanel.setLit((fighter.getGearState() == GearState.EXTENDED || fighter.getGearState() == GearState.EXTENDING));
        lastFighter = fighter;
    }

    /**
     * Forces a relayout on the next update even when the mode is unchanged. update clears it.
     */
    private boolean dirty;

    public void markDirty()
    {
        dirty = true;
    }
}
