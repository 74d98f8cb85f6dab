/*
 * Menu with two buttons that open a historic or a random mission screen; both screens are built as
 * fields with the menu, so the listeners only show existing instances.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.TextButton;

/** Main mission menu allows you to choose historic and random missions. */
public class MissionMenuScreen extends MenuScreen {

    final HistoricMissionScreen historicScreen = new HistoricMissionScreen();
    final SingleMissionMenu randomScreen = new SingleMissionMenu();
    private final TextButton historicButton;
    private final TextButton randomButton;

    public MissionMenuScreen() {
        historicButton = addButton("Historic mission", new HistoricMissionClickListener(this));
        randomButton = addButton("Random mission", new RandomMissionClickListener(this));
        buildMenu();
    }

}
