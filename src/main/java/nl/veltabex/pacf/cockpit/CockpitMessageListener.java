/*
 * Sends each message, flattened to one line, to one of the screen's text gauges unless the game is
 * over. Default-colored messages go to the altitude gauge and others to the speed gauge, each
 * keeping its own color.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.pacf.Message;
import nl.veltabex.pacf.MessageListener;

class CockpitMessageListener implements MessageListener
{
    final CockpitScreen screen;

    CockpitMessageListener(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onMessage(Message message)
    {
        if (!screen.isGameOver()) {
            String text = message.buildText().replace('\n', ' ');
            (message.isDefaultColor() ? screen.altitudeGauge : screen.speedGauge).addMessage(text, message.getColor());
        }
    }
}
