/*
 * Models a US fighter whose folding wings gate weapon use and landing. createCuller builds the two
 * wing nodes and the WingFold, then hands that same WingFold to the culler it returns, so the
 * culler and this entity share one wing state. isActive, leaveGroup and isReadyToLand then read or
 * drive that state.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.moving.FoldState;
import nl.veltabex.pacf.entities.moving.GearState;
import nl.veltabex.pacf.entities.moving.WingFold;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.CorsairSpec;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftAttitude;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;

@DesignerClass(name = "U.S. Corsair")
public class EntityCorsair extends EntityFighter
{
    /**
     * This is null until createCuller assigns it. isActive, leaveGroup and isReadyToLand all
     * dereference it, so they rely on createCuller having run first.
     */
    private WingFold wings;

    public EntityCorsair()
    {
        this(NationSide.US.getEntitySide());
    }

    public EntityCorsair(Entity team) {
        super(team,CorsairSpec.instance);
    }

    @Override
    public boolean isActive() {
        if( super.isActive()){

            // Only bombs or rockets count here; a plane carrying neither keeps whatever enabled
            // state it already had.
            boolean heavyWeapons = weaponManager.hasWeapon(EntityBomb.class) || weaponManager.hasWeapon(EntityRocket.class);
            // Example: rockets loaded, gear EXTENDED and wings not UNFOLDED gives
            // setEnabled(false); once the wings report UNFOLDED, the next call passes true. With
            // the gear in any other state, the last setting stays.
            if( heavyWeapons && getGearState()==GearState.EXTENDED )
                weaponManager.setEnabled(wings.getState()==FoldState.UNFOLDED);

            return true;
        }
        return false;
    }

    @Override
    public void leaveGroup() {
        super.leaveGroup();
        // isReadyToLand refuses any wing state other than UNFOLDED, so the state these two calls
        // leave behind decides whether the plane can land next.
        wings.fold(true);
        wings.unfold(false);
    }

    @Override
    public boolean isReadyToLand() {
        // The wing test comes first, so the base landing check runs only when the wings are
        // unfolded.
        if( wings.getState()!=FoldState.UNFOLDED )
            return false;

        return super.isReadyToLand();
    }

    @Override
    protected Culler createCuller(AircraftVisual tangibles,AircraftAttitude attitude)
    {
        // Both proxy nodes take the main graphic's render state, material and style.
        SceneNode leftWing = renderer.createNode("raw/corsair_leftwing_proxy_obj", null, graphic.getRenderStateInfo(), graphic.getMaterial(), graphic.getStyle(), null, false);
        SceneNode rightWing = renderer.createNode("raw/corsair_rightwing_proxy_obj", null, graphic.getRenderStateInfo(), graphic.getMaterial(), graphic.getStyle(), null, false);

        leftWing.getBoundsMin().set(-0.67793f,0.39911f,-0.21471f);
        rightWing.getBoundsMin().set(0.69689f,0.39911f,-0.21337f);

        wings = new WingFold(this, leftWing, rightWing,100.f,0.f);
        wings.unfold(true);
        return new EntityCorsair2(getSprite(),attitude,tangibles,wings);
    }
}
