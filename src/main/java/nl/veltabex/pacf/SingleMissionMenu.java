/*
 * Menu with a side selector and a play button. Playing passes a new MapModelFactory, the
 * single-mission storage type and the menu's next action to PNFActivity.startMission.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;

public class SingleMissionMenu extends MenuScreen {

    public SingleMissionMenu() {
        final TextView2 header = TextView2.createLabel("header", 0);
        header.setText("Single mission:");

        addMenuItem(new SideSelector());

        addButton("Play!", new PlayClickListener(this));

        buildMenu();
    }

    final void startSingleMission() {
        final MapModelFactory map = new MapModelFactory(this);
        PNFActivity.startMission(map, StorageType.SINGLE_MISSION, nextAction);
    }
}
