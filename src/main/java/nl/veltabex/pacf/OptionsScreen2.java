/*
 * Menu with an object-gamma button and a label-size button.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.listener.ViewAttachListener;

/**
 * Screen showing the object gamma and label size options.
 * 
 */
public class OptionsScreen2 extends MenuScreen {

    private final ObjectGammaScreen gammaOptions;
    private final LabelSizeScreen labelSizeOptions;

    public OptionsScreen2() {
        gammaOptions = (ObjectGammaScreen) addMenuItem(new ObjectGammaScreen());
        labelSizeOptions = (LabelSizeScreen) addMenuItem(new LabelSizeScreen());
        buildMenu();
    }

    /** {@inheritDoc} */
    @Override
    public void show(ViewAttachListener listener) {
        // Done on every show, not only at construction, so both buttons display the current
        // settings whenever the menu appears.
        gammaOptions.notifyStateChanged();
        labelSizeOptions.notifyStateChanged();
        super.show(listener);
    }

}
