/*
 * Base for game activities. It keeps one SoundPlayer in a static field shared by every instance,
 * holds a screen wake lock while the activity is in the foreground, and writes the first uncaught
 * exception on the creating thread to a text file before passing it on to the thread group.
 * onCreate installs the crash handler, puts this activity and its thread in the globals through
 * setupEnvironment, and then calls the subclass hook initLibraries. onResume and onPause pair up
 * for the wake lock, MogaInput and the lifecycle timer's polling. The shared player is released
 * only when a pause happens while the activity is finishing, so a recreated activity reuses it.
 */
package nl.veltabex.core;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import nl.veltabex.android.sound2.SoundPlayer;
import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.ui.resources.LayoutResources;
import nl.veltabex.android.preferences.LocaleManager;
import nl.veltabex.logging.Log2;

/**
 * Base activity class for games: sound, wake lock and crash log.
 */
public abstract class CoreActivity extends Activity implements MediaPlayer.OnCompletionListener, Thread.UncaughtExceptionHandler {

    /**
     * Sound manager for sound and music.
     */
    static SoundPlayer soundManager;
    private boolean ready;
    PowerManager.WakeLock wakeLock;
    /**
     * Last id passed to playTrack; stopTrack leaves it unchanged, so getCurrentTrack still returns
     * it after stopping.
     */
    int currentTrack;
    /**
     * The loading dialog
     */
    private LoadingDialog loadingDialog;
    /**
     * Polls only between onResume and onPause.
     */
    private final MogaFocusNavigator lifecycleTimer = new MogaFocusNavigator();
    /**
     * Set by the first uncaught exception; any later one is neither logged nor forwarded.
     */
    private boolean crashReported = false;

    /**
     * Play the specified audio track on the UI thread.
     */
    public void playTrack(final int trackId, final boolean loop, final float volume) {
        // The work runs later on the UI thread, so currentTrack changes only when the runnable
        // runs. The player is created again there if a finishing pause has released it.
        runOnUiThread(new Runnable() {
            public void run() {
                if (soundManager == null) soundManager = new SoundPlayer(getApplicationContext());
                soundManager.play(trackId, loop, volume);
                currentTrack = trackId;
            }
        });
    }

    /**
     * Stop the current audio track.
     */
    public void stopTrack() {
        // Does nothing if a finishing pause has already released the shared player.
        runOnUiThread(new Runnable() {
            public void run() {
                if (soundManager != null) {
                    soundManager.stop();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (soundManager == null)
            soundManager = new SoundPlayer(getApplicationContext());
        // The handler is installed before any other setup, so exceptions thrown during
        // super.onCreate and the setup below are logged too.
        Thread.currentThread().setUncaughtExceptionHandler(this);
        super.onCreate(savedInstanceState);
        ready = true;
        if (ready) {
            // The globals are set before initLibraries runs, so the subclass hook already sees
            // this activity in AppGlobals.activity.
            setupEnvironment();
            MogaInput.init(this);
            setFullscreen();
            initLibraries();
        }
    }

    protected abstract void initLibraries();

    @Override
    protected void onResume() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This runs on every resume because onPause clears GameGlobals.mainThread.
        setupEnvironment();
        super.onResume();
        MogaInput.resume();
        // Each resume creates a new wake lock and onPause releases it, so acquire and release stay
        // paired.
        acquireWakeLock();
        lifecycleTimer.startPolling();

        // Skipped when a finishing pause has released the player.
        if (soundManager != null)
            soundManager.replay();
    }

    @Override
    protected void onStop() {
        stopTrack();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopTrack();
        MogaInput.shutdown();
        super.onDestroy();
    }

    /**
     * The activity is finishing.
     */
    protected void onFinishing() {
        // Called from onPause only when isFinishing() is true.
        showEmptyLayout();
    }

    @Override
    protected void onPause() {
        lifecycleTimer.stopPolling();
        dismissLoading();
        super.onPause();
        MogaInput.pause();
        releaseWakeLock();

        // A plain pause keeps the static player for the next resume. Only a finishing activity
        // stops it and drops it.
        if (soundManager != null && isFinishing()) {
            soundManager.stop();
            soundManager = null;
        }

        if (isFinishing())
            onFinishing();
        // Cleared on every pause; setupEnvironment sets it again in onResume.
        GameGlobals.mainThread = null;
    }

    private void showEmptyLayout() {
        setContentView(LayoutResources.emptylayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Sets the global activity and main thread.
     */
    protected void setupEnvironment() {
        AppGlobals.activity = this;
        GameGlobals.mainThread = Thread.currentThread();
        LocaleManager.applyDeviceLocale();
    }

    /**
     * Set the window to fullscreen.
     */
    protected void setFullscreen() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. The tag string only
        // labels the lock.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "3d Game");
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            // Clearing the field makes a second release call do nothing.
            wakeLock = null;
        }
    }

    /**
     * Dismiss loading dialog if it was shown.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            // If dismiss throws, Log2 logging is turned off. The field is cleared in both cases,
            // so the next call does nothing.
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                Log2.setEnabled(false);
            }
            loadingDialog = null;
        }
    }

    /**
     * Track completion from a MediaPlayer is ignored.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Return the current track
     */
    public int getCurrentTrack() {
        return currentTrack;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Handles only the first crash: it writes the log file, stops sound, switches the render
        // manager to debug, then forwards the exception to the thread group.
        if (!crashReported) {
            crashReported = true;
            try {
                File file = new File("/sdcard/pnf_crashlog.txt");
                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                // The file is UTF-16 text: a header line and the message, each ending in CRLF,
                // then the full stack trace.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos, "UTF-16");
                PrintWriter pw = new PrintWriter(outputStreamWriter);
                pw.print("Pacific Navy Fighter C.E. crash log:\r\n");
                pw.print(ex.getMessage() + "\r\n");
                ex.printStackTrace(pw);
                pw.flush();
                outputStreamWriter.flush();
                fos.flush();
                outputStreamWriter.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (soundManager != null) {
                soundManager.stop();
            }

            // Only done when a render manager exists.
            if (GameGlobals.renderManager != null)
                GameGlobals.renderManager.setDebug(true);

            // hand the exception on to the thread group's default handling
            Thread.currentThread().getThreadGroup().uncaughtException(thread, ex);

        }
    }
}
