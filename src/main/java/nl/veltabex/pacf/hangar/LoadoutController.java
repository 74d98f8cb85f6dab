/*
 * Owns the hangar world and the current plane and ammo selection for the loadout screen. The
 * constructor sets up selection cyclers over the mission stocks, the spring camera and a
 * LoadoutInitTask. That task's execute builds the HangarScene and one symbol per aircraft and
 * weapon stock, then picks the first available plane and ammo. The first update selects the chosen
 * plane's symbol immediately; the prev/next methods later retarget the camera and the colour
 * follower. Each update steps the springs, blends the hangar light colour by how close the
 * follower is to its target, and animates the hangar.
 */
package nl.veltabex.pacf.hangar;

import java.util.ArrayList;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.camera.SpringCamera;
import nl.veltabex.core.camera.VectorSpring;
import nl.veltabex.core.globals.RenderManager;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.ContextTask;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.ResourceAvailability;
import nl.veltabex.pacf.resources.Stock;
import nl.veltabex.pacf.resources.WeaponStock;
import nl.veltabex.res.R;

/**
 * Manages resource selection
 * also doubles as a controller for the loadout screen
 */
public class LoadoutController
{
    /**
     * Light colour for a selected resource that is available; HIGHLIGHT_COLOR marks one that is
     * not.
     */
    private static final Color2 DEFAULT_COLOR   = new Color2( 0.81f, 0.8f, 0.8f, 1.0f );
    private static final Color2 HIGHLIGHT_COLOR = new Color2( 1.5f, 0.2f, 0.2f, 1.0f );

    private final float                            radius           = 2.0f;
    private final GameWorld                        scene            = new GameWorld( "hngr" );
    /**
     * FixedBounds gives near 1, far 100 and field of view 100, so with radius 2 the camera setup
     * does not depend on scene content.
     */
    private final SpringCamera                     animator         = new SpringCamera( new FixedBounds(), radius );
    private final ArrayList<Symbol>                entities         = new ArrayList<Symbol>();
    /**
     * Stays false until the first update, which makes the first immediate selection after the init
     * task has built the hangar and chosen a plane.
     */
    private       boolean                          initialized      = false;
    private final ResourceAvailability             resources;
    private final SelectionCycler<AircraftStock>    planeSelection;
    private final SelectionCycler<WeaponStock>     ammoSelection;
    private       VectorSpring                     cameraFollower;
    private       Symbol                           current;

    /**
     * currentColor is the blend target for the selected resource. highlightColor is replaced only
     * on immediate selections, and updateHangar blends between the two.
     */
    private Color2         currentColor,
            highlightColor;
    private AircraftStock selectedPlane;
    private WeaponStock               selectedAmmo;
    private HangarScene               hangar;

    /**
     * Create a new loadout controller
     *
     * @param mission   resources for the mission
     */
    public LoadoutController( ResourceAvailability mission )
    {
        // set up stock
        resources        = mission;
        planeSelection   = new SelectionCycler<AircraftStock>( resources.getAircraftStocks() );
        ammoSelection    = new SelectionCycler<WeaponStock>( resources.getWeaponStocks() );

        // initialize animator
        scene.setState( animator );
        scene.getRenderer().getRenderState().stop();

        // initialize the hangar via a context task
        ContextTask init = new LoadoutInitTask( this, scene );
        init.run();
    }

    /**
     * selects the first available plane and ammo
     */
    final void selectAvailable()
    {
        // Planes are chosen first because ammo availability reads the selected plane's
        // capabilities. When no stock is available, the field is left unchanged.
        for( AircraftStock availablePlane : resources.getAircraftStocks() )
        {
            if( isPlaneAvailable( availablePlane ) )
            {
                selectedPlane = availablePlane;
                break;
            }
        }
        for( WeaponStock availableAmmo : resources.getWeaponStocks() )
        {
            if( isAmmoAvailable( availableAmmo ) )
            {
                selectedAmmo = availableAmmo;
                break;
            }
        }
    }

    /**
     * moves the camera to a symbol and selects its resource
     *
     * @param immediately true to select the location immediately
     */
    private void select( Symbol symbol, boolean immediately )
    {
        current = symbol;
        // The camera gets the symbol's anchor and offset; the follower gets its bounds offset,
        // whose distance later drives the colour blend.
        animator.setTargets( current.anchorOffset, current.offset, immediately );
        cameraFollower.setTarget( current.boundsOffset );

        // Any symbol that is not a WeaponSymbol is cast to AircraftSymbol. The stock of either
        // kind becomes the selection even when it is unavailable; only the colour shows that.
        if( symbol instanceof WeaponSymbol )
        {
            WeaponStock stock = ((WeaponSymbol) symbol).getResource();
            currentColor = isAmmoAvailable( stock ) ? DEFAULT_COLOR : HIGHLIGHT_COLOR;
            selectedAmmo = stock;
        }
        else
        {
            AircraftStock stock = ((AircraftSymbol) symbol).getResource();
            currentColor = isPlaneAvailable( stock ) ? DEFAULT_COLOR : HIGHLIGHT_COLOR;
            selectedPlane = stock;
        }
        // An immediate selection skips the transition: the blend source becomes the new colour and
        // the follower jumps to its target, so the light shows the new colour at once.
        if( immediately )
        {
            highlightColor = currentColor;
            cameraFollower.snapTo( current.boundsOffset );
        }
    }

    /**
     * called by the init task, creates the hangar with all aircraft and weapons.
     */
    final void buildHangar()
    {
        hangar = new HangarScene( scene );
        // Must come after the HangarScene is created, so the spring can be built on its live
        // position vector.
        cameraFollower = new VectorSpring( hangar.getPosition(), 8.0f, 0.2f );
        buildEntities();
    }

    /**
     * attaches aircraft and weapons to the hangar
     */
    private void buildEntities()
    {
        // All plane symbols receive this one vector instance, and all weapon symbols share the one
        // created below.
        Vector3   offset = new Vector3( -3.4f, 18.0f, 0.4f ); // planes

        // create planes
        for( AircraftStock plane : resources.getAircraftStocks() )
        {
            EntityFighter ship = plane.getType().createFighter( resources.getEntity() );
            entities.add( new AircraftSymbol( hangar.getHangarModel(), ship, plane, offset, hangar.getPlaneSpawner() ) );
        }

        // add all weapons
        offset = new Vector3( 3.4f, 18.0f, 0.0f ); // weapons
        for( WeaponStock weapon : resources.getWeaponStocks() )
        {
            // create a weapon and a weapon carrier for it
            SceneNode cart = weapon.getWeaponClass() == EntityBomb.class ?
                    RenderManager.createNode( "raw/bombcart_obj", null, EffectsFactory.getGlowEffect(), GameAssets.weapons, null, null, false ) :
                    (weapon.getWeaponClass() == EntityTorpedo.class ?
                            RenderManager.createNode( "raw/torpedocart_obj", null, EffectsFactory.getGlowEffect(), GameAssets.weapons, null, null, false ) :
                            RenderManager.createNode( "raw/rocketcart_obj", null, EffectsFactory.getGlowEffect(), GameAssets.weapons, null, null, false ) );

            WeaponSymbol symbol = new WeaponSymbol( hangar.getHangarModel(), cart, offset, hangar.getPlaneSpawner(), weapon );
            entities.add( symbol );
        }

        // default selection
        current = entities.get( 0 );
    }

    public void update( float dt )
    {
        // default selection
        if( !initialized )
        {
            // Must run before updateHangar, since it sets both colours that the blend reads.
            select( findEntity( selectedPlane ), true );
            initialized = true;
        }

        // update camera effects
        animator.updateSprings( dt );

        // handle colors
        updateHangar( dt );

        // update swaying lamp etc
        hangar.update( dt );
    }

    /**
     * Linear scan using matches; returns null when no symbol matches the stock.
     */
    private Symbol findEntity( Stock target )
    {
        for( Symbol entity : entities )
            if( entity.matches( target ) )
                return entity;
        return null;
    }

    public AircraftStock getSelectedPlane() {
        return selectedPlane;
    }

    public WeaponStock getSelectedAmmo() {
        return selectedAmmo;
    }

    /**
     * Returns the name of the selected ammo type
     */
    public String getAmmoTypeName()
    {
        // determine the ammunition type
        Class capacityType = getSelectedAmmo().getWeaponClass();
        String result;

        // Classes are compared exactly, so subclasses of these weapon types fall through to the
        // exception.
        if( capacityType == EntityBomb.class )
            result = AppGlobals.activity.getString( R.string.ammo_typename_bomb );
        else if( capacityType == EntityTorpedo.class )
            result = AppGlobals.activity.getString( R.string.ammo_typename_torpedo );
        else if( capacityType == EntityRocket.class )
            result = AppGlobals.activity.getString( R.string.ammo_typename_rocket );
        else
            throw new RuntimeException( "HS-GSW_UKN" );
        return result;
    }

    /**
     * Any non-zero count qualifies, negative ones included. A torpedo stock of 5 is still
     * unavailable if the selected plane's capabilities lack torpedo support.
     */
    private boolean isAmmoAvailable( WeaponStock ammo )
    {
        return getSelectedPlane().getType().capabilities.supports( ammo.getWeaponClass() ) && ammo.getCount() != 0;
    }

    private boolean isPlaneAvailable( AircraftStock p ) {
        return p.getCount() != 0;
    }

    /**
     * updates the scene's light color to indicate available resources
     */
    private void updateHangar( float dt )
    {
        cameraFollower.step( dt );
        float dist = cameraFollower.distance();
        // The weight is 1 minus a tenth of the follower's distance, clamped to [0,1]: distance 0
        // gives 1, distance 4 gives 0.6, and 10 or more gives 0.
        dist   = 1.0f - dist / 10;
        dist    = dist > 1 ? 1 : (dist < 0 ? 0 : dist);
        hangar.getLightColor().lerp( highlightColor, currentColor, dist );
    }

    public void selectPrevPlane() {
        // true asks the cycler for the previous selectable stock and false for the next; the
        // result is mapped back to its symbol.
        select( findEntity( planeSelection.findSelectable( selectedPlane, true ) ), false );
    }

    public void selectNextPlane() {
        select( findEntity( planeSelection.findSelectable( selectedPlane, false ) ), false );
    }

    public void selectPrevAmmo() {
        select( findEntity( ammoSelection.findSelectable( selectedAmmo, true ) ), false );
    }

    public void selectNextAmmo() {
        select( findEntity( ammoSelection.findSelectable( selectedAmmo, false ) ), false );
    }

    public GameWorld getScene() {
        return scene;
    }
}
