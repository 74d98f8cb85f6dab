/*
 * Builds the model renderables and the optional control-surface sprites of an aircraft from its
 * spec, then attaches them to the owner's scene node and shows or hides them. The constructor
 * creates up to three renderables. For each aileron, rudder and flap pair that is configured on
 * both sides, and for a single tail rudder, it builds a wrapper node that holds the part's sprite.
 * updateSprites adds these wrappers to the owner's node, and setVisible switches them together.
 * GameGlobals.renderManager must be set before construction.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;

/**
 *         Handles aircraft visual appearance for aircraft entity
 */
public class AircraftVisual {
	protected final ShaderProgram canvas;
	protected final Texture primaryTexture;
	protected final Texture secondaryTexture;
	private final AircraftSpec config;
	private boolean visible = true;
	protected final Renderable leftSprite;
	protected final Renderable bodySprite;
	protected final Renderable rightSprite;
	protected SpritePair frontPair;
	protected SpritePair rearPair;
	protected SpritePair sidePair;
	protected SpriteWrap singleWrap;
	
	public AircraftVisual(ShaderProgram canvas, Texture primaryTexture, Texture secondaryTexture, AircraftSpec config) {
		this.canvas = canvas;
		this.primaryTexture = primaryTexture;
		this.secondaryTexture = secondaryTexture;
		this.config = config;

		final SceneFactory factory = GameGlobals.renderManager;
		// Only the body renderable is always created; the parts and low-detail renderables stay
		// null when their paths are missing.
		this.leftSprite = config.partsModelPath != null ? factory.createRenderable(config.partsModelPath) : null;
		this.bodySprite = factory.createRenderable(config.modelPath);
		this.rightSprite = config.lowDetailModelPath != null ? factory.createRenderable(config.lowDetailModelPath) : null;
		
		// A pair is built only when both sides are configured; a single side leaves the field null
		// and that surface is never shown.
		if(config.leftAileron!=null && config.rightAileron!=null)
			this.frontPair = new SpritePair(buildWrap(config.leftAileron), buildWrap(config.rightAileron));
		if(config.leftRudder!=null && config.rightRudder!=null)
			this.rearPair = new SpritePair(buildWrap(config.leftRudder), buildWrap(config.rightRudder));
		if(config.leftFlap!=null && config.rightFlap!=null)
			this.sidePair = new SpritePair(buildWrap(config.leftFlap),buildWrap(config.rightFlap));
		if(config.tailRudder!=null)
			this.singleWrap = buildWrap(config.tailRudder);
	}
	
	protected void updateSprites(EntityAircraft owner) {
		final SceneNode renderer = owner.getSprite();
		// Wrappers are attached only when the parts renderable exists, so a spec without
		// partsModelPath adds no surfaces even if their wrappers were built.
		if(leftSprite!=null) {
			if(sidePair!=null)
				sidePair.applyTo(renderer);
			if(frontPair!=null)
				frontPair.applyTo(renderer);
			if(rearPair!=null)
				rearPair.applyTo(renderer);
			if(singleWrap!=null)
				renderer.addChild(singleWrap.node);
		}
	}
	
	/**
	 * The outer node, named after the spawn point plus "wrap", takes the point's orientation into
	 * bounds max and its position into bounds min. The sprite is its child, so the sprite moves
	 * with it. Picking is turned off for the wrapper.
	 */
	private SpriteWrap buildWrap(SpawnPoint point) {
		final SceneFactory renderManager = GameGlobals.renderManager;
		SpriteWrap m2 = new SpriteWrap();
		m2.node = renderManager.createSceneNode(point.getName()+"wrap");
		m2.sprite = renderManager.createNode(point.getName(), null, canvas, primaryTexture, secondaryTexture, null,false);
		m2.node.getBoundsMax().setFrom(point.getOrientation());
		m2.node.getBoundsMin().setFrom(point.getPosition());
		m2.node.addChild(m2.sprite);
		m2.node.setPickable(false);
		return m2;
	}

	public void setVisible(boolean newState) {
		// Acts only on a change of state, and visible starts true, so the first setVisible(true)
		// does nothing. Only the surface wrappers are toggled, not the three renderables.
		if(visible!=newState) {
			this.visible = newState;
			if(sidePair!=null)
				sidePair.setVisible(visible);
			if(frontPair!=null)
				frontPair.setVisible(visible);
			if(rearPair!=null)
				rearPair.setVisible(visible);
			if(singleWrap!=null)
				singleWrap.node.setVisible(visible);
		}
	}
	
	public AircraftSpec getConfig() {
		return this.config;
	}
}
