/*
 * Runs a task body under GameGlobals.renderLock. When a world was given, GameGlobals.world is set
 * to it for the run. Both the world and the lock are restored afterwards, even if execute throws.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;

public abstract class ContextTask implements Runnable {
    private final GameWorld context;

    public ContextTask() {
        this.context = null; // do not set a context: keep the current one
    }

    public ContextTask(GameWorld context) {
        this.context = context;
    }

    @Override
    public void run() {
        boolean threadLocked;

        // Takes the lock only if this thread does not already hold it, so a nested task neither
        // blocks nor unlocks what the outer task holds.
        if (GameGlobals.renderLock.isHeldByCurrentThread()) {
            threadLocked = false;
        } else {
            threadLocked = true;
        }

        if (threadLocked) {
            GameGlobals.renderLock.lock();
        }

        GameWorld last = GameGlobals.world;

        if (context != null) {
            GameGlobals.world = context;
        }

        try {
            execute();
        } finally {
            if (context != null) {
                GameGlobals.world = last;
            }

            if (threadLocked) {
                GameGlobals.renderLock.unlock();
            }
        }
    }

    public abstract void execute();
}
