package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.TextButton;

/** Represents a configurable option. */
public class SliderOption extends TextButton {

    private final String title;
    final Indexed setting;

    /**
     * Creates a new option instance with a specific title.
     * 
     * @param title the title of this option.
     * @param setting the setting that this option controls.
     */
    public SliderOption(String title, Indexed setting) {
        super("", 0);
        this.title = title;
        this.setting = setting;
        // Passes false so that building the option never calls showNextScreen.
        refresh(false);
        setListener(new SliderListener(this));
    }

    /**
     * Refreshes the text of this button.
     * 
     * @param doSaveOptions {@code true} to also call {@link PNFActivity#showNextScreen()}.
     */
    public void refresh(boolean doSaveOptions) {
        // Shows the raw index, e.g. "< title: 40 >".
        setText("< " + title + ": " + setting.getIndex() + " >");
        if (doSaveOptions) {
            // Runs only on user changes through the listener.
            PNFActivity.showNextScreen();
        }
    }

}
