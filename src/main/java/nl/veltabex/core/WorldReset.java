/*
 * ContextTask whose execute clears the owner GameWorld; GameWorld.reset creates one with itself as
 * both owner and context.
 */
package nl.veltabex.core;

import nl.veltabex.gfx.android.render.ContextTask;

class WorldReset extends ContextTask {

    final GameWorld owner;

    WorldReset(GameWorld world, GameWorld context) {
        super(context);
        owner = world;

    }

    @Override
    public void execute() {
        owner.clearWorld();
    }
}
