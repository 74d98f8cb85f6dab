package nl.veltabex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.entity.EntityActionRemove;
import nl.veltabex.core.entity.EntityTest;
import nl.veltabex.core.entity.EntityVisualAction;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;

/**
 * The world step, which the renderer runs on each frame, moves an entity along its heading and
 * runs its action queue head first.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWorldTest
{
	@Test
	public void stepMovesAnEntityAndRunsItsActionsInOrder() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		GameWorld world = GameGlobals.world;
		EntityTest e = new EntityTest(null, GameGlobals.renderManager.createNode("raw/wire_obj", null, null,
				EffectsFactory.spotTexture, null, RenderState.TRANS, false));
		EntityVisualAction first = new EntityVisualAction(e);
		EntityActionRemove remove = new EntityActionRemove(e);
		e.actions.add(first);
		e.actions.add(remove);
		e.spawn();
		e.getRelativeBox().set(0, 0, 90); // heading 90 is +x
		e.addHealth(10); // the speed
		float seconds = 0;
		for (int i = 0; i < 10; i++)
		{
			host.frame();
			seconds += world.deltaTime;
		}
		// each step adds speed * seconds * 0.212 along the heading
		Vector3 p = e.getBounds().copy();
		assertEquals(10 * seconds * 0.212f, p.x, 1e-4f);
		assertEquals(0f, p.y, 1e-4f);
		assertEquals(0f, p.z, 0f);
		assertTrue(first.isActive());
		assertFalse(remove.isActive());

		// time scale 0 freezes the world
		world.setTimeScale(0);
		host.frames(5);
		assertTrue(p.isEqualTo(e.getBounds()));
		world.setTimeScale(1);

		// the selected entity's queue is held while the player has it
		world.setSelected(e);
		assertFalse(first.isActive());
		world.setSelected(null);
		assertTrue(first.isActive());

		// with the head gone the next action runs: it removes the entity from the world
		e.actions.removeHead();
		host.frames(2);
		assertFalse(first.isActive());
		assertTrue(remove.isActive());
		assertFalse(world.groupListA.contains(e));
	}
}
