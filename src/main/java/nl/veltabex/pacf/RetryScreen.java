package nl.veltabex.pacf;

import nl.veltabex.gfx.android.render.LoadingLabel;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.net.check.OnlineCheck;

/**
 * Screen that waits for the online check. When the check fails, a "Retry" button is presented to
 * the user that restarts the check when clicked.
 * 
 */
public class RetryScreen extends MenuScreen {

    private final Runnable onRetry;
    private final TextView2 onlineMessage;
    private final TextView2 offlineMessage;
    private final TextButton retryButton;

    public RetryScreen(Runnable onRetry) {
        this.onRetry = onRetry;
        setLogoVisible(false);
        setBackgroundVisible(false);
        onlineMessage = LoadingLabel.createLoadingLabel(this);
        // Both messages are loading labels; only the offline one gets its own text.
        offlineMessage = LoadingLabel.createLoadingLabel(this);
        offlineMessage.setText("Connect to the internet...");
        retryButton = new TextButton("Retry...", 0);
        retryButton.setSize(50, getHeight(), false);
        retryButton.setOffset(50, getRowOffset(3));
        addItem(retryButton);
        addFocusable(retryButton);
        retryButton.setListener(new RetryClickListener(this));
        // Start in online mode: the loading label is visible and the retry button is hidden.
        setRetryVisible(false);
    }

    /**
     * Displays or hides the "Retry..." button. This allows us to switch between "offline" and
     * "online" modes.
     * 
     * @param visible {@code true} to hide the loading label and display the retry button.
     */
    void setRetryVisible(boolean visible) {
        // The two modes are exclusive: the offline text and button are shown together, and the
        // loading label only when both are hidden.
        offlineMessage.setVisibility(visible ? Visibility.VISIBLE : Visibility.HIDDEN);
        retryButton.setVisibility(visible ? Visibility.VISIBLE : Visibility.HIDDEN);
        onlineMessage.setVisibility(visible ? Visibility.HIDDEN : Visibility.VISIBLE);
    }

    @Override
    public void onValueChanged(float value) {
        super.onValueChanged(value);
        // Polled on every value change; any status other than OKAY or NOT_OKAY leaves the current
        // mode as it is.
        switch (OnlineCheck.result) {
            case OKAY:
                onRetry.run();
                break;
            case NOT_OKAY:
                setRetryVisible(true);
                break;
            default:
                break;
        }
    }

}
