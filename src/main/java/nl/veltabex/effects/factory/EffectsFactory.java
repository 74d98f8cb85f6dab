/*
 * Builds the game's visual effects. It loads textures, registers shader programs with a renderer
 * registry, and creates scene nodes for explosions, glows, splashes, smoke, trails, sparks and
 * shadows. Construction records the object as the shared instance. initTextures stores the static
 * registry and textures that everything else reads, so it must run before runSetupTask and before
 * any spawn or create method. setupEffects turns the light and glow passes on or off from
 * preferences. The spawn methods skip positions that isOutOfView rejects, fill in each node's
 * bounds, centre and level-of-detail distance, and attach it to a parent or to the world renderer.
 */
package nl.veltabex.effects.factory;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.effects.DrawableResources;
import nl.veltabex.easing.TriangleEasing;
import nl.veltabex.easing.Tween;
import nl.veltabex.shader.SkexShader;
import nl.veltabex.shader.TerrainShader;
import nl.veltabex.shader.ZenShader;
import nl.veltabex.shader.variant.AmbientShader;
import nl.veltabex.shader.variant.BasicShader;
import nl.veltabex.shader.variant.BlitShader;
import nl.veltabex.shader.variant.BlitexShader;
import nl.veltabex.shader.variant.FlagShader;
import nl.veltabex.shader.variant.LitShader;
import nl.veltabex.shader.variant.LitexShader;
import nl.veltabex.effects.programs.water.SpStreakShader;
import nl.veltabex.effects.programs.water.WaterShader;
import nl.veltabex.shaders.clear.ClearShader;
import nl.veltabex.shaders.BwShader;
import nl.veltabex.shaders.BwexShader;
import nl.veltabex.shaders.ExdShader;
import nl.veltabex.shaders.FireShader;
import nl.veltabex.shaders.FlakShader;
import nl.veltabex.shaders.GbShader;
import nl.veltabex.shaders.GspShader;
import nl.veltabex.shaders.MexplShader;
import nl.veltabex.shaders.ShipTrailShader;
import nl.veltabex.shaders.SmstckShader;
import nl.veltabex.shaders.SolidShader;
import nl.veltabex.shaders.SplShader;
import nl.veltabex.gfx.android.render.MeshCache;
import nl.veltabex.gfx.android.render.ProgramRegistry;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.SpriteSheet;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.android.render.TextureCache;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.preferences.Preferences;

public class EffectsFactory
{
	/**
	 * These resource ids are copied from DrawableResources when an instance is built. The
	 * constructor rejects zero for each of them except bwexId.
	 */
	private final int waterMapId = DrawableResources.wavemap;
	private final int trailId = DrawableResources.trail;
	private final int smokeId = DrawableResources.firesmoke;
	private final int fireId = DrawableResources.firesmall;
	private final int explodeId = DrawableResources.explode;
	private final int bwexId = DrawableResources.bwex;
	private final int splashId = DrawableResources.splashx;
	private final int blastId = DrawableResources.myexblst;

	/**
	 * These static textures stay null until initTextures fills them. The spawn and create methods
	 * and the program bindings in initTextures all read them.
	 */
	public static Texture waterTexture;
	public static Texture trailTexture;
	public static Texture smokeTexture;
	public static Texture fireTexture;
	public static SpriteSheet explodeTexture;
	public static Texture bwexTexture;
	public static Texture blastTexture;
	public static Texture splashTexture;
	public static SpriteSheet mogaPocketTexture, mogaProTexture;
	public static Texture rainTexture;
	public static Texture spotTexture;

	public static Texture fontTexture;

	/**
	 * setupEffects overwrites this from the "effectsHigh" preference. In spawnExplosion it selects
	 * a view distance of 2000 over 800 and adds two extra smoke bursts.
	 */
	public static boolean highEffectsEnabled = true;

	/**
	 * setupEffects sets this from "usePointLights". isPointLightsEnabled and the two effect
	 * getters read it.
	 */
	private static boolean pointLightsEnabled = true;

	/**
	 * All programs are built once at class load. initTextures binds their textures and activates
	 * them, and setupEffects toggles the light and glow ones.
	 */
	public final static ShaderProgram sparkEffect = new FlagShader();
	public final static SkexShader noEffect = new SkexShader();
	public final static ShaderProgram dustEffect = new BasicShader();
	public final static ShaderProgram debrisEffect = new AmbientShader();
	public final static ShaderProgram blurPass = new LitShader();
	private final static ShaderProgram lightPass = new BlitShader();

	/**
	 * These four passes become sub-shaders of blurEffect and glowEffect in setupEffects, and they
	 * are activated or deactivated together with those two.
	 */
	private final static ShaderProgram glowPassSmall = new LitexShader(2);
	private final static ShaderProgram glowPassMedium = new BlitexShader(2);
	private final static ShaderProgram glowPassLarge = new LitexShader(5);
	private final static ShaderProgram glowPassXLarge = new BlitexShader(5);

	private final static LitexShader blurEffect = new LitexShader(8);
	private final static LitexShader glowEffect = new BlitexShader(8);

	public final static ShaderProgram sparkleEffect = new SpStreakShader();
	public final static ShaderProgram waterEffect = new WaterShader();
	public final static ShaderProgram streakEffect = new TerrainShader();
	public final static ShaderProgram shockwaveEffect = new ZenShader();

	public final static ShaderProgram wispEffect = new ShipTrailShader();
	public final static ShaderProgram quadEffect = new ClearShader();
	/**
	 * pathEffect is the same object as quadEffect. Activating quadEffect and setting it as the
	 * quaternary program in initTextures therefore act on one program.
	 */
	public final static ShaderProgram pathEffect = quadEffect;
	public final static ShaderProgram smallSpriteEffect = new FireShader();
	public final static ShaderProgram mediumSpriteEffect = new FlakShader();
	public final static ShaderProgram flashEffect = new SplShader();
	public final static ShaderProgram trailEffect = new GbShader();
	public final static ShaderProgram glintEffect = new BwShader();
	public final static ShaderProgram puffEffect = new BwexShader();

	public final static ShaderProgram sparkTrailEffect = new GspShader();
	public final static ShaderProgram blastEffect = new MexplShader();
	public final static ShaderProgram quadSmokeEffect = new ExdShader();
	public final static ShaderProgram spriteSmokeEffect = new SmstckShader();

	public final static ShaderProgram shadowEffect = new SolidShader();

	/**
	 * Holds the most recently constructed factory, or null if none has been constructed yet.
	 */
	private static EffectsFactory instance = null;

	/**
	 * initTextures stores this registry. setupEffects dereferences it, so calling setupEffects
	 * before initTextures throws a NullPointerException.
	 */
	private static ProgramRegistry renderer;

	/**
	 * spawnExplosion keeps the location it was given here before it replaces location with the
	 * parent-relative pivot. The viewport light is then placed at the unconverted position.
	 */
	private final Vector3 scratchVector = new Vector3();

	public static EffectsFactory getInstance()
	{
		return instance;
	}

	/**
	 * instance is assigned before the id check. A constructor that throws still leaves getInstance
	 * returning this object.
	 */
	public EffectsFactory()
	{
		instance = this;

		if (0 == waterMapId || 0 == trailId || 0 == smokeId || 0 == fireId || 0 == explodeId || 0 == splashId
				|| 0 == blastId)
			throw new RuntimeException("Platform implementation should prepare resourceID's for effectsfactory");
	}

	/**
	 * Wraps setupEffects in an EffectsSetupTask and calls its run method.
	 */
	public static void runSetupTask()
	{
		new EffectsSetupTask().run();
	}

	/**
	 * Each of the three preferences defaults to true. Light rendering gates everything: with
	 * useLightRendering false, the glow branch is skipped whatever usePointLights says, and the
	 * projection becomes null. Sub-shaders are reassigned on every call, so calling this
	 * repeatedly is harmless to their wiring.
	 */
	static void setupEffects()
	{
		highEffectsEnabled = Preferences.getBoolean("effectsHigh", true);
		pointLightsEnabled = Preferences.getBoolean("usePointLights", true);
		boolean useLightRendering = Preferences.getBoolean("useLightRendering", true);

		// glowEffect combines lightPass with the medium and extra-large passes. blurEffect
		// combines blurPass with the small and large passes.
		glowEffect.setSubShaders(lightPass, glowPassMedium, glowPassXLarge);
		blurEffect.setSubShaders(blurPass, glowPassSmall, glowPassLarge);

		// light rendering
		if (useLightRendering)
		{
			renderer.activate(blurPass);
			renderer.activate(lightPass);
		}
		else
		{
			renderer.deactivate(blurPass);
			renderer.deactivate(lightPass);
		}

		if (pointLightsEnabled && useLightRendering)
		{
			// glow passes and programs
			renderer.activate(glowPassSmall);
			renderer.activate(glowPassMedium);
			renderer.activate(glowPassLarge);
			renderer.activate(glowPassXLarge);

			renderer.activate(blurEffect);
			renderer.activate(glowEffect);

			// The projection is the blurEffect instance, the LitexShader built with 8.
			GameGlobals.renderManager.setProjection(blurEffect);
		}
		else
		{
			renderer.deactivate(blurEffect);
			renderer.deactivate(glowEffect);

			renderer.deactivate(glowPassSmall);
			renderer.deactivate(glowPassMedium);
			renderer.deactivate(glowPassLarge);
			renderer.deactivate(glowPassXLarge);

			GameGlobals.renderManager.setProjection((ShaderProgram) null);
		}
	}

	/**
	 * Builds a fire-textured glow under parent and returns it. parent must be non-null because
	 * addChild is called on it. There is no isOutOfView check here, unlike the other spawn
	 * methods.
	 */
	public SceneNode spawnGlow(SceneNode parent, Vector3 location, float size)
	{
		SceneFactory factory = GameGlobals.renderManager;

		// Size is tripled before use. For example, size 2 gives 6, the node's centre x becomes 6,
		// and z drops by 12 from the location.
		size *= 3.0f;
		SceneNode node = factory.createNode(getQuad10Path(), getQuad5Path(),
		smallSpriteEffect, fireTexture, null, null, false);

		node.getBoundsMin().setFrom(location);
		node.getBoundsMin().z -= size * 2.0f;
		// The lowered z is clamped to at least 1.5. A location at z 10 with size 2 would give -2,
		// which becomes 1.5.
		node.getBoundsMin().z = node.getBoundsMin().z < 1.5f ? 1.5f : node.getBoundsMin().z;
		node.getCenter().x = size;
		parent.addChild(node);
		node.setLodDistance(2000.0f);
		node.getGeometry().radius = 15.0f;
		node.setVisibleAt(true, 0);
		node.setPickable(false);
		return node;
	}

	/**
	 * Always spawns with burst true, so smoke particles and a viewport light are added along with
	 * the blast quad.
	 */
	public void spawnFlash(SceneNode parent, Vector3 location, float size)
	{
		spawnExplosion(parent, location, size, true);
	}

	/**
	 * Skips the whole effect when the original location is beyond the chosen distance, which is
	 * 800 in low mode and 2000 in high mode. With a parent, the node is positioned in the parent's
	 * pivot space and added to the parent; otherwise it goes to the world renderer. The node's
	 * centre x and its radius are both 2 × size.
	 */
	public void spawnExplosion(SceneNode parent, Vector3 location, float size,
	boolean burst)
	{
		scratchVector.setFrom(location);

		SceneFactory factory = GameGlobals.renderManager;
		Renderer renderer = GameGlobals.world.getRenderer();

		float distance = !highEffectsEnabled ? 800 : 2000;
		// No node is spawned when isOutOfView reports true.
		if (factory.isOutOfView(location, distance))
			return;

		if (null != parent)
		{
			// The pivot result is written into a fresh vector and location is rebound to it. The
			// caller's vector is therefore not replaced by this method.
			Vector3 p2 = new Vector3();
			parent.setPivot(location, p2);
			location = p2;
		}

		SceneNode node = factory.createNode(getQuad1Path(), getQuad1Path(),
		blastEffect, blastTexture, null, null, true);

		node.getBoundsMin().setFrom(location);
		node.getCenter().x = 2.0f * size;
		node.setLodDistance(distance);
		node.getGeometry().radius = 2.0f * size;

		node.setVisibleAt(true, 0);
		node.setPickable(false);
		if (null != parent)
			parent.addChild(node);
		else
			renderer.addNode(node);

		// Low mode adds one burst at yaw 0. High mode adds two more, at 0.75× size with yaw 120
		// and 1.25× size with yaw 240.
		if (burst)
		{
			spawnParticleBurst(distance, parent, location, size, 0.0f);
			if (highEffectsEnabled)
			{
				spawnParticleBurst(distance, parent, location, size * 0.75f, 120.0f);
				spawnParticleBurst(distance, parent, location, size * 1.25f, 240.0f);
			}

			Viewport vp = factory.getViewport();
			// The light radius is 60 × size, and the tween length is 750 + 100 × size. For size 2
			// that gives a radius of 120 and a tween of 950.
			vp.setRadius(60.0f * size);
			vp.getColor().setRgba(0.7f, 0.4f, 0.0f, 1.0f);
			vp.getPosition().setFrom(scratchVector);
			Tween tween = new Tween(vp, TriangleEasing.INSTANCE);
			vp.setFilter(tween);
			tween.start((int) (750.0f + (100.0f * size)));
			factory.getActiveRenderer().getRenderState().getEntities().add(vp);
		}
	}

	/**
	 * Creates one smoke-particle node at location. The alpha argument goes straight to
	 * setLodDistance, and spawnExplosion passes its view distance there. The bounds max holds two
	 * random values in [0, 10) and the yaw in z.
	 */
	private void spawnParticleBurst(float alpha, SceneNode parent, Vector3 location,
	float size, float yaw)
	{
		SceneFactory factory = GameGlobals.renderManager;
		Renderer renderer = GameGlobals.world.getRenderer();

		SceneNode node = factory.createNode("raw/quad40particles_obj", "raw/quad40particles_obj",
		quadSmokeEffect, smokeTexture, null, null, true);

		node.getBoundsMin().setFrom(location);
		// smoke orientation
		node.getBoundsMax().set((float) (10.0 * Math.random()), (float) (10.0 * Math.random()),
		yaw);
		node.getCenter().x = size;
		node.setLodDistance(alpha);

		node.setVisibleAt(true, 0);
		node.setPickable(false);
		if (null != parent)
			parent.addChild(node);
		else
			renderer.addNode(node);
	}

	/**
	 * Ignores the location's z and places the splash at z 0. The node always goes to the world
	 * renderer, never to a parent.
	 */
	public void spawnSplash(Vector3 location, float size)
	{
		SceneFactory factory = GameGlobals.renderManager;

		if (factory.isOutOfView(location, 800))
			return;

		SceneNode node = factory.createNode(getQuad10Path(), getQuad5Path(),
		flashEffect, splashTexture, null, null, true);
		node.getBoundsMin().setFrom(location);
		node.getBoundsMin().z = 0.0f;
		node.getCenter().x = size;
		node.setLodDistance(800.0f);
		node.setVisibleAt(true, 0);
		node.setPickable(false);

		GameGlobals.world.getRenderer().addNode(node);
	}

	/**
	 * Uses mediumSpriteEffect with the fire texture at 800 units. The result is not returned; the
	 * node is added to the world renderer.
	 */
	public void spawnSmoke(Vector3 location, float size)
	{
		SceneFactory factory = GameGlobals.renderManager;

		if (factory.isOutOfView(location, 800))
			return;

		SceneNode node = factory.createNode(getQuad10Path(), getQuad5Path(),
		mediumSpriteEffect, fireTexture, null, null, true);
		node.getBoundsMin().setFrom(location);
		node.setLodDistance(800.0f);
		node.getCenter().x = size;
		node.setVisibleAt(true, 0);
		node.setPickable(false);

		GameGlobals.world.getRenderer().addNode(node);
	}

	/**
	 * dir must be non-null. Only its z and x are passed to Vector3.setFromAngles, which rewrites
	 * the bounds max that was first set to (0, 1, 0).
	 */
	public void spawnTrail(Vector3 location, Vector3 dir, float size)
	{
		SceneFactory factory = GameGlobals.renderManager;

		if (factory.isOutOfView(location, 1000))
			return;

		SceneNode node = factory.createNode(getQuad10Path(), null,
		trailEffect, explodeTexture, null, null, true);
		node.getBoundsMin().setFrom(location);
		node.getBoundsMax().set(0.0f, 1.0f, 0.0f);
		// align effect
		Vector3.setFromAngles(dir.z, dir.x, node.getBoundsMax(), false);
		node.getCenter().x = size;
		node.setLodDistance(1000.0f);
		node.getGeometry().radius = 10.0f;
		node.setVisibleAt(true, 0);
		node.setPickable(false);

		GameGlobals.world.getRenderer().addNode(node);
	}

	/**
	 * Returns an unpositioned, unattached node. The caller must set its position and add it to a
	 * scene.
	 */
	public SceneNode createFlashSprite()
	{
		SceneFactory factory = GameGlobals.renderManager;
		SceneNode node = factory.createNode(getQuad10Path(),
		getQuad10Path(), glintEffect, splashTexture, null, null, false);
		node.setLodDistance(700.0f);
		node.setVisibleAt(true, 0);
		node.setPickable(false);
		return node;
	}

	/**
	 * The node starts hidden through setVisibleAt(false, …) and uses RenderState.DCL1. It is not
	 * positioned or attached here.
	 */
	public SceneNode createBlastSprite()
	{
		SceneFactory factory = GameGlobals.renderManager;
		SceneNode node = factory.createNode("raw/bwex_obj",
		null, puffEffect, bwexTexture, null,
		RenderState.DCL1, false);
		node.setLodDistance(700.0f);
		node.setVisibleAt(false, -999950);
		node.getGeometry().radius = 10.0f;
		node.setPickable(false);
		return node;
	}

	public SceneNode createSmokeSprite()
	{
		SceneFactory factory = GameGlobals.renderManager;
		SceneNode node = factory.createNode(getQuad5Path(), null,
		spriteSmokeEffect, smokeTexture, null, null, false);
		node.setLodDistance(600.0f);
		node.setVisibleAt(true, 0);
		node.getGeometry().radius = 15.0f;
		node.setPickable(false);
		return node;
	}

	/**
	 * The spread length is random in [0, 90), and the bounds max scales it as (3, 1.7, 1). For
	 * example, a length of 10 gives (30, 17, 10). The centre is fixed at 0.2 on each axis.
	 */
	public void spawnSparks(Vector3 location, float size)
	{
		SceneFactory factory = GameGlobals.renderManager;

		if (factory.isOutOfView(location, 500))
			return;

		SceneNode node = factory.createNode(getQuad10Path(), null,
		sparkTrailEffect, explodeTexture, null, null, true);
		node.getBoundsMin().setFrom(location);
		float len = (float) Math.random() * 90.0f;
		node.getBoundsMax().set(len * 3.0f, len * 1.7f, len);
		node.getCenter().set(0.2f, 0.2f, 0.2f);
		node.setLodDistance(500.0f);
		node.setVisibleAt(true, 0);
		node.setPickable(false);

		GameGlobals.world.getRenderer().addNode(node);
	}

	/**
	 * Creates a black, initially hidden shadow node with the spot texture and RenderState.DCL2.
	 * The caller positions and attaches it.
	 */
	public SceneNode createShadow()
	{
		SceneFactory factory = GameGlobals.renderManager;
		SceneNode node = factory.createNode("raw/shadow_obj", null,
		quadEffect, spotTexture, null, RenderState.DCL2, false);
		node.setVisibleAt(false, -999940);
		node.setLodDistance(500.0f);
		node.setPickable(false);
		node.getColor().setRgba(0.0f, 0.0f, 0.0f, 1.0f);
		return node;
	}

	/**
	 * These three helpers return fixed mesh asset names used by the spawn and create methods.
	 */
	private String getQuad1Path()
	{
		return "raw/quad1particles_obj";
	}

	private String getQuad5Path()
	{
		return "raw/quad5particles_obj";
	}

	private String getQuad10Path()
	{
		return "raw/quad10particles_obj";
	}

	/**
	 * Stores the registry for setupEffects, then fills the static textures. explodeTexture and the
	 * font are tiled 4 × 4 and 16 × 16 respectively. Each program is activated with its texture
	 * bound, and several programs share one texture. The primary to quinary program slots and the
	 * font texture are then set on the registry. All of this must happen before runSetupTask or
	 * any spawn call.
	 */
	public void initTextures(TextureCache textureCache, MeshCache meshCache, ProgramRegistry rendrrr)
	{
		renderer = rendrrr;

		splashTexture = textureCache.obtainTexture(splashId, "splshx", 5);
		smokeTexture = textureCache.obtainTexture(smokeId, "smk", 5);
		fireTexture = textureCache.obtainTexture(fireId, "fir", 10);
		blastTexture = textureCache.obtainTexture(blastId, "mexb", 50);
		explodeTexture = textureCache.obtainTiledTexture(explodeId, "ex2", 4, 4, 100);
		bwexTexture = textureCache.obtainTexture(bwexId, "bwex", 100);
		trailTexture = textureCache.obtainTexture(trailId, "trl", 150);
		waterTexture = textureCache.obtainTexture(waterMapId, "wat", 150);
		rainTexture = textureCache.obtainTexture(DrawableResources.rain, "rain", 151);

		spotTexture = textureCache.obtainTexture(DrawableResources.dot, "spot", -1);
		fontTexture = textureCache.obtainTiledTexture(DrawableResources.font_up, "fnt", 16, 16, -1);

		mogaProTexture = textureCache.obtainTiledTexture(DrawableResources.moga_tex_pro, "mogaPro", 1, 1, -1);
		mogaPocketTexture = textureCache.obtainTiledTexture(
		DrawableResources.moga_tex_pocket, "mogaPocket", 1, 1, -1);
		// Both controller textures are one-tile sheets with mipmapping turned off.
		mogaProTexture.setMipmaps(false);
		mogaPocketTexture.setMipmaps(false);

		renderer.activate(noEffect);

		// effects
		renderer.activate(sparkleEffect.withTexture(waterTexture));
		renderer.activate(dustEffect);
		renderer.activate(debrisEffect);
		renderer.activate(wispEffect.withTexture(trailTexture));
		renderer.activate(shockwaveEffect);
		renderer.activate(smallSpriteEffect.withTexture(fireTexture));
		renderer.activate(mediumSpriteEffect.withTexture(fireTexture));
		renderer.activate(flashEffect.withTexture(splashTexture));
		renderer.activate(sparkTrailEffect.withTexture(explodeTexture));
		renderer.activate(trailEffect.withTexture(explodeTexture));
		renderer.activate(glintEffect.withTexture(splashTexture));
		renderer.activate(puffEffect.withTexture(bwexTexture));
		renderer.activate(quadEffect);
		renderer.activate(blastEffect.withTexture(blastTexture));
		renderer.activate(quadSmokeEffect.withTexture(smokeTexture));
		renderer.activate(spriteSmokeEffect.withTexture(smokeTexture));
		renderer.activate(shadowEffect);
		renderer.activate(sparkEffect);
		renderer.activate(streakEffect);

		renderer.setTertiaryProgram(dustEffect);
		renderer.setSecondaryProgram(debrisEffect);

		renderer.setPrimaryProgram(blurPass);
		renderer.setQuaternaryProgram(pathEffect);
		renderer.setQuinaryProgram(shadowEffect);

		// fonts
		renderer.setTexture(fontTexture);
	}

	public static boolean isPointLightsEnabled()
	{
		return pointLightsEnabled;
	}

	/**
	 * Returns the program built in setupEffects from lightPass and the medium and extra-large
	 * passes, or null. It reads SceneRenderer.useLightRendering, not the preference, so both flags
	 * must be true to get a program.
	 */
	public static ShaderProgram getBlurEffect()
	{
		return isPointLightsEnabled() && SceneRenderer.useLightRendering ? EffectsFactory.glowEffect : null;
	}

	/**
	 * Returns the program built from blurPass and the small and large passes when point lights and
	 * SceneRenderer.useLightRendering are both on; otherwise returns null.
	 */
	public static ShaderProgram getGlowEffect()
	{
		return isPointLightsEnabled() && SceneRenderer.useLightRendering ? EffectsFactory.blurEffect : null;
	}
}
