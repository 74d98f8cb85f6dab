/*
 * Builds an after-mission table of five columns with seven unit-type rows: type names, friendly
 * fire, your kills, allied losses and enemy losses, each under a yellow title. addRow takes each
 * row's y from getNextRowY and then bumps rowCount, so the constructor resets rowCount before
 * every column. attach fills the numbers from the PlayerStatsTracker instance. continueGame,
 * reached from the continue button or from refresh, picks the next state by whether any award is
 * earned.
 */
package nl.veltabex.pacf;

import nl.veltabex.android.stats.CounterGroup;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.pacf.awards.Award;
import nl.veltabex.pacf.awards.AwardSelector;
import nl.veltabex.pacf.stats.CombatStats;
import nl.veltabex.pacf.stats.PlayerStatsTracker;

/**
 * Overlay that displays units lost in mission vs. units destroyed vs. friendly
 * fire.
 */
public class StatsScreen extends MenuScreen {
    /**
     * Number of rows already placed in the current column; getNextRowY reads it, so it must go
     * back to 0 before a new column starts.
     */
    int rowCount = 0;
    int rowSpacing = 20;

    private final TextButton continueButton;
    /**
     * Your-kills column at x 60; each view shows "0" until attach writes a count.
     */
    private final TextView2 yourAircraftKills;
    private final TextView2 yourCarrierKills;
    private final TextView2 yourBattleshipKills;
    private final TextView2 yourDestroyerKills;
    private final TextView2 yourOtherShipKills;
    private final TextView2 yourGroundUnitKills;
    private final TextView2 yourBuildingKills;
    /**
     * Friendly-fire column at x 40, built before the your-kills column but laid out the same way.
     */
    private final TextView2 friendlyFireAircraft;
    private final TextView2 friendlyFireCarriers;
    private final TextView2 friendlyFireBattleships;
    private final TextView2 friendlyFireDestroyers;
    private final TextView2 friendlyFireOtherShips;
    private final TextView2 friendlyFireGroundUnits;
    private final TextView2 friendlyFireBuildings;
    /**
     * Allied-losses column at x 75.
     */
    private final TextView2 alliedAircraft;
    private final TextView2 alliedCarriers;
    private final TextView2 alliedBattleships;
    private final TextView2 alliedDestroyers;
    private final TextView2 alliedOtherShips;
    private final TextView2 alliedGroundUnits;
    private final TextView2 alliedBuildings;
    /**
     * Enemy-losses column at x 90, the rightmost.
     */
    private final TextView2 enemyAircraft;
    private final TextView2 enemyCarriers;
    private final TextView2 enemyBattleships;
    private final TextView2 enemyDestroyers;
    private final TextView2 enemyOtherShips;
    private final TextView2 enemyGroundUnits;
    private final TextView2 enemyBuildings;

    public StatsScreen() {
        // Set up before the table, at offset (50, 10); its listener calls continueGame.
        continueButton = new TextButton("Continue...", 0);
        continueButton.setSize(30, 10, false);
        continueButton.setOffset(50, 10);
        addWidget(continueButton);
        register(continueButton);
        continueButton.setListener(new ContinueClickListener(this));

        // Column x positions: 10 for the type names, then 40, 60, 75 and 90 for the number
        // columns; the header row reuses them.
        float col1;
        float col2;
        float col3;
        float col4;
        float col5;

        final TextView2 aircraft = TextView2.createLabel("Aircraft", 0);
        final TextView2 carriers = TextView2.createLabel("Carriers", 0);
        final TextView2 battleships = TextView2.createLabel("Battleships", 0);
        final TextView2 destroyers = TextView2.createLabel("Destroyers", 0);
        final TextView2 otherShips = TextView2.createLabel("Other ships", 0);
        final TextView2 groundUnits = TextView2.createLabel(
                "Ground units", 0);
        final TextView2 buildings = TextView2.createLabel("Buildings", 0);
        // Example of the stacking: with a line height of 4, row 0 lands at y 52 and row 6, the
        // seventh, at y 28, each row 4 lower in y than the one before.
        rowCount = 0;
        col1 = 10;
        addRow(aircraft, col1);
        addRow(carriers, col1);
        addRow(battleships, col1);
        addRow(destroyers, col1);
        addRow(otherShips, col1);
        addRow(groundUnits, col1);
        addRow(buildings, col1);

        friendlyFireAircraft = TextView2.createLabel("0", 0);
        friendlyFireCarriers = TextView2.createLabel("0", 0);
        friendlyFireBattleships = TextView2.createLabel("0", 0);
        friendlyFireDestroyers = TextView2.createLabel("0", 0);
        friendlyFireOtherShips = TextView2.createLabel("0", 0);
        friendlyFireGroundUnits = TextView2.createLabel("0", 0);
        friendlyFireBuildings = TextView2.createLabel("0", 0);
        col2 = 40;
        // Without this reset the friendly-fire rows would continue from rowCount 7 instead of
        // lining up with the type names.
        rowCount = 0;
        addRow(friendlyFireAircraft, col2);
        addRow(friendlyFireCarriers, col2);
        addRow(friendlyFireBattleships, col2);
        addRow(friendlyFireDestroyers, col2);
        addRow(friendlyFireOtherShips, col2);
        addRow(friendlyFireGroundUnits, col2);
        addRow(friendlyFireBuildings, col2);

        yourAircraftKills = TextView2.createLabel("0", 0);
        yourCarrierKills = TextView2.createLabel("0", 0);
        yourBattleshipKills = TextView2.createLabel("0", 0);
        yourDestroyerKills = TextView2.createLabel("0", 0);
        yourOtherShipKills = TextView2.createLabel("0", 0);
        yourGroundUnitKills = TextView2.createLabel("0", 0);
        yourBuildingKills = TextView2.createLabel("0", 0);
        col3 = 60;
        rowCount = 0;
        addRow(yourAircraftKills, col3);
        addRow(yourCarrierKills, col3);
        addRow(yourBattleshipKills, col3);
        addRow(yourDestroyerKills, col3);
        addRow(yourOtherShipKills, col3);
        addRow(yourGroundUnitKills, col3);
        addRow(yourBuildingKills, col3);

        alliedAircraft = TextView2.createLabel("0", 0);
        alliedCarriers = TextView2.createLabel("0", 0);
        alliedBattleships = TextView2.createLabel("0", 0);
        alliedDestroyers = TextView2.createLabel("0", 0);
        alliedOtherShips = TextView2.createLabel("0", 0);
        alliedGroundUnits = TextView2.createLabel("0", 0);
        alliedBuildings = TextView2.createLabel("0", 0);
        col4 = 75;
        rowCount = 0;
        addRow(alliedAircraft, col4);
        addRow(alliedCarriers, col4);
        addRow(alliedBattleships, col4);
        addRow(alliedDestroyers, col4);
        addRow(alliedOtherShips, col4);
        addRow(alliedGroundUnits, col4);
        addRow(alliedBuildings, col4);

        enemyAircraft = TextView2.createLabel("0", 0);
        enemyCarriers = TextView2.createLabel("0", 0);
        enemyBattleships = TextView2.createLabel("0", 0);
        enemyDestroyers = TextView2.createLabel("0", 0);
        enemyOtherShips = TextView2.createLabel("0", 0);
        enemyGroundUnits = TextView2.createLabel("0", 0);
        enemyBuildings = TextView2.createLabel("0", 0);
        col5 = 90;
        rowCount = 0;
        addRow(enemyAircraft, col5);
        addRow(enemyCarriers, col5);
        addRow(enemyBattleships, col5);
        addRow(enemyDestroyers, col5);
        addRow(enemyOtherShips, col5);
        addRow(enemyGroundUnits, col5);
        addRow(enemyBuildings, col5);

        // The titles sit at y 56 (4 + 50 + 2), one line height above the first row at 52.
        float lineHeight = getLineHeight() + 50 + 2;

        final TextView2 unitsLostLabel = TextView2.createLabel(
                "UNITS LOST:", 0);
        // The UNITS LOST title uses x 10 directly, matching col1, and unlike the other four titles
        // gets no horizontal scroll direction.
        unitsLostLabel.setOffset(10, lineHeight);
        unitsLostLabel.wrapToWidth(getLineHeight() + 1);
        unitsLostLabel.setColor(Color2.YELLOW);
        addWidget(unitsLostLabel);

        final TextView2 friendlyFireLabel = TextView2.createLabel(
                "FRIENDLY FIRE:", 0);
        // Each number column's title shares that column's x so the title and its seven cells line
        // up.
        friendlyFireLabel.setOffset(col2, lineHeight);
        friendlyFireLabel.wrapToWidth(getLineHeight() + 1);
        friendlyFireLabel.setScrollDirection(ScrollDirection.HORIZONTAL);
        friendlyFireLabel.setColor(Color2.YELLOW);
        addWidget(friendlyFireLabel);

        final TextView2 yourKills = TextView2.createLabel("YOUR KILLS:", 0);
        yourKills.setOffset(col3, lineHeight);
        yourKills.wrapToWidth(getLineHeight() + 1);
        yourKills.setScrollDirection(ScrollDirection.HORIZONTAL);
        yourKills.setColor(Color2.YELLOW);
        addWidget(yourKills);

        final TextView2 allied = TextView2.createLabel("ALLIED:", 0);
        allied.setOffset(col4, lineHeight);
        allied.wrapToWidth(getLineHeight() + 1);
        allied.setScrollDirection(ScrollDirection.HORIZONTAL);
        allied.setColor(Color2.YELLOW);
        addWidget(allied);

        final TextView2 enemy = TextView2.createLabel("ENEMY:", 0);
        enemy.setOffset(col5, lineHeight);
        enemy.wrapToWidth(getLineHeight() + 1);
        enemy.setScrollDirection(ScrollDirection.HORIZONTAL);
        enemy.setColor(Color2.YELLOW);
        addWidget(enemy);
    }

    /**
     * Chooses where to go after the stats: if the tracker's stats give no eligible award, the ad
     * state is entered; otherwise the banner state is given the award. The cast needs
     * CounterGroup's shared instance to be a PlayerStatsTracker, or it throws ClassCastException.
     */
    final void continueGame() {
        PlayerStatsTracker tracker = (PlayerStatsTracker) CounterGroup
                .getInstance();
        final Award a = new AwardSelector(tracker.getStats()).findEligibleAward();
        if (a == null)
            PNFActivity.adState.enter(null);
        else
            PNFActivity.bannerState.setAward(a);
    }

    /**
     * Places the view col1 at x col2 and at the y for the current rowCount, adds it to the screen,
     * then counts the row, so each call moves where the next row goes.
     */
    public void addRow(TextView2 col1, float col2) {
        col1.wrapToWidth(getLineHeight());
        col1.setOffset(col2, getNextRowY());
        addWidget(col1);
        rowCount++;
    }

    /**
     * Example: rowCount 3 gives 50 - 12 + 2 = 40.
     */
    public float getNextRowY() {
        final float height = 50 - (rowCount * getLineHeight()) + 2;
        return height;
    }

    /**
     * Fixed row pitch of 4, also used for the header height and for view wrapping.
     */
    public float getLineHeight() {
        return 4;
    }

    @Override
    public void attach(final ViewAttachListener listener) {
        // super.attach runs first, then every number cell is overwritten, so the values reflect
        // the tracker when the screen is attached and stay until the next attach.
        super.attach(listener);

        final PlayerStatsTracker tracker = (PlayerStatsTracker) PlayerStatsTracker
                .getInstance();
        // One CombatStats object feeds all four number columns; kills, friendlyLosses, otherLosses
        // and friendlyFire each expose the same seven per-type counters.
        final CombatStats stats = tracker.getStats();

        // Rows follow the order of the type labels: aircraft, carriers, battleships, destroyers,
        // other ships, ground units, buildings; the other-ships row reads shipKills.
        yourAircraftKills.setText(formatCount(stats.kills.aircraftKills.getCount()));
        yourCarrierKills.setText(formatCount(stats.kills.carrierKills.getCount()));
        yourBattleshipKills.setText(formatCount(stats.kills.battleshipKills
                .getCount()));
        yourDestroyerKills.setText(formatCount(stats.kills.destroyerKills
                .getCount()));
        yourOtherShipKills.setText(formatCount(stats.kills.shipKills.getCount()));
        yourGroundUnitKills.setText(formatCount(stats.kills.groundKills
                .getCount()));
        yourBuildingKills.setText(formatCount(stats.kills.buildingKills.getCount()));

        // Allied losses come from friendlyLosses, and enemy losses below from otherLosses.
        alliedAircraft.setText(formatCount(stats.friendlyLosses.aircraftKills.getCount()));
        alliedCarriers.setText(formatCount(stats.friendlyLosses.carrierKills
                .getCount()));
        alliedBattleships.setText(formatCount(stats.friendlyLosses.battleshipKills
                .getCount()));
        alliedDestroyers.setText(formatCount(stats.friendlyLosses.destroyerKills
                .getCount()));
        alliedOtherShips.setText(formatCount(stats.friendlyLosses.shipKills
                .getCount()));
        alliedGroundUnits.setText(formatCount(stats.friendlyLosses.groundKills
                .getCount()));
        alliedBuildings.setText(formatCount(stats.friendlyLosses.buildingKills
                .getCount()));

        enemyAircraft.setText(formatCount(stats.otherLosses.aircraftKills.getCount()));
        enemyCarriers.setText(formatCount(stats.otherLosses.carrierKills.getCount()));
        enemyBattleships.setText(formatCount(stats.otherLosses.battleshipKills
                .getCount()));
        enemyDestroyers.setText(formatCount(stats.otherLosses.destroyerKills
                .getCount()));
        enemyOtherShips.setText(formatCount(stats.otherLosses.shipKills
                .getCount()));
        enemyGroundUnits.setText(formatCount(stats.otherLosses.groundKills
                .getCount()));
        enemyBuildings.setText(formatCount(stats.otherLosses.buildingKills.getCount()));

        // Friendly fire is filled last, from stats.friendlyFire; the order here has no effect on
        // layout, which the constructor fixed.
        friendlyFireAircraft.setText(formatCount(stats.friendlyFire.aircraftKills.getCount()));
        friendlyFireCarriers.setText(formatCount(stats.friendlyFire.carrierKills.getCount()));
        friendlyFireBattleships.setText(formatCount(stats.friendlyFire.battleshipKills
                .getCount()));
        friendlyFireDestroyers.setText(formatCount(stats.friendlyFire.destroyerKills
                .getCount()));
        friendlyFireOtherShips.setText(formatCount(stats.friendlyFire.shipKills
                .getCount()));
        friendlyFireGroundUnits.setText(formatCount(stats.friendlyFire.groundKills
                .getCount()));
        friendlyFireBuildings.setText(formatCount(stats.friendlyFire.buildingKills.getCount()));
    }

    /**
     * Zero is shown as "-"; any other value, negatives included, prints through Integer.toString,
     * so 12 gives "12".
     */
    private String formatCount(int value) {
        if (value == 0)
            return "-";
        return Integer.toString(value);
    }

    @Override
    public void refresh() {
        // A refresh therefore takes the same award-check path as pressing continue.
        continueGame();
    }

}
