/*
 * Resolves a weapon's impact. handleImpact removes the weapon's damage callback and active
 * registration, collects the entities within the blast radius and notifies each of them through
 * onContact. It also reports friendly and enemy counts. With nothing in range, it falls back to
 * detonate, which shows a splash over water, or an explosion or smoke plus a debris node on land.
 * applyHit plays an explosion on a single entity and posts its hit message.
 */
package nl.veltabex.pacf.entities.ammo;

import java.util.ArrayList;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.playback.PlaybackControl;

public class ImpactHandler {
	/**
	 * Scratch list that handleImpact clears, refills and clears again on each call.
	 */
	private final ArrayList<Entity> hitEntities = new ArrayList<Entity>(10);
	private final GameWorld world;
	private final PlaybackControl damageModel;
	private final int nameResId;

	private final float blastRadius;
	/**
	 * Passed as explodeAir to detonate when no entity is in range.
	 */
	private final boolean useFallback;
	private final EntityVisualWeapon weapon;

	public ImpactHandler(GameWorld world, PlaybackControl damageModel, EntityVisualWeapon owner, int nameResId,
			float blastRadius, boolean useFallback) {
		this.world = world;
		this.damageModel = damageModel;
		this.weapon = owner;
		this.nameResId = nameResId;
		this.blastRadius = blastRadius;
		this.useFallback = useFallback;
	}

	public void detonate(Intersection result, boolean explodeAir) {
		Vector3 bombPos = weapon.getBounds();
		// A behind hit means water, so only a splash is spawned and no debris node is created.
		if (result.isBehind())
			EffectsFactory.getInstance().spawnSplash(bombPos, blastRadius);
		else {
			if (explodeAir)
				playExplosion(null, blastRadius);
			else
				EffectsFactory.getInstance().spawnSmoke(bombPos, blastRadius);
			SceneNode sprite = GameGlobals.renderManager.createNode("raw/bombimpact_obj", null,
					EffectsFactory.debrisEffect, GameAssets.bombImpact, null, RenderState.DCL3, false);
			sprite.setVisibleAt(false, -999950);
			sprite.getBoundsMin().set(bombPos.x, bombPos.y, result.distance);
			sprite.getBoundsMax().set(result.plane.x, result.plane.y, 0);
			// Debris radius is blastRadius plus up to 2 at random; blastRadius 3 gives 3 to 5.
			float qRad = blastRadius + (float) Math.random() * 2f;
			sprite.getCenter().set(qRad, qRad, 0);
			sprite.setLodDistance(800);
			// For example, blastRadius 3 gives a lifetime of 180.
			sprite.setLifetime(60 * blastRadius);
			world.getRenderer().addNode(sprite);
		}
	}

	public void applyHit(Entity entity, HitResult where) {
		this.playExplosion(entity.getSprite(), blastRadius + 2);

		StringBuilder sb = new StringBuilder();
		sb.append(entity.getLabel(true));
		sb.append("\n");
		sb.append(MessageLog.formatString(nameResId, null));

		// Friendly fire is flagged when the entity shares both the player entity's team and the
		// weapon's team.
		if (entity.getTeam() == GameAssets.gameState.getPlayerEntity().getTeam()
				&& entity.getTeam() == weapon.getTeam())
			sb.append(MessageLog.formatString(StringIds.friendly_fire_, null));

		MessageLog.getInstance().addMessage(null, sb.toString(), 1, 2);
		// The weapon is removed from groupListB only if it is still awake.
		if (weapon.isAwake())
			GameGlobals.world.groupListB.remove(weapon);

	}

	public void handleImpact(Intersection result) {
		// The damage callback is detached before anything else so it no longer runs on the
		// weapon's sprite.
		weapon.getSprite().removeCallback(damageModel);
		if (weapon.isAwake())
			GameGlobals.world.groupListB.remove(weapon);
		// The weapon is placed 0.2 above the hit surface before the blast search.
		weapon.getBounds().z = result.distance + .2f;
		// A weapon whose owner is the root searches groupListA; otherwise it searches groupsA of
		// the other team, index 1 for team 0 and index 0 for any other team.
		boolean top = weapon.getOwner().isRoot();
		EntityList list = top ? world.groupListA
				: world.groupsA[weapon.getTeam() == 0 ? 1 : 0];
		hitEntities.clear();
		list.collectNear(weapon.getBounds(), blastRadius, null, hitEntities, true);
		if (!hitEntities.isEmpty()) {
			playExplosion(null, 8);
			int friendly = 0;
			int enemy = 0;
			for (Entity other : hitEntities) {
				if (other.getTeam() == world.getSideIndex())
					friendly++;
				else
					enemy++;
				other.onContact(weapon, null);
			}
			// Counts are reported only for root-owned weapons and use the first hit entity's name;
			// for example, 3 enemies gives "3x" followed by that name.
			if (top) {
				if (friendly > 0)
					MessageLog.getInstance().addMessage(
							null,
							MessageLog.formatString(StringIds.friendly_fire_, null)
									+ "\n"
									+ friendly
									+ "x "
									+ hitEntities.get(0).name + "\n"
									+ MessageLog.formatString(nameResId, null), 2,
							2);
				if (enemy > 0)
					MessageLog.getInstance().addMessage(
							null,
							enemy + "x " + hitEntities.get(0).name + "\n"
									+ MessageLog.formatString(nameResId, null), 2,
							2);
			}
			hitEntities.clear();
		} else
			detonate(result, useFallback);

	}

	private void playExplosion(SceneNode victim, float size) {
		Vector3 pos = this.weapon.getBounds();
		EffectsFactory.getInstance().spawnFlash(victim, pos, size);
		GameGlobals.renderManager.placeAt(pos.copy(), DrawableIds.rec_explosion, 1, 1, 300, true);
	}

}
