/*
 * Animates a pair of landing gear nodes between a retracted angle and zero, keeping a GearState
 * alongside the inherited smoothed value. extend and retract start a move by setting the smoothed
 * target. update copies the value into both nodes' y rotation and, while a move is under way,
 * calls extend or retract again with false so the state becomes final once the value settles. The
 * nodes stay in the model tree only from the start of extension until retraction settles.
 */
package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntitySmoothValue;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;

public class LandingGear extends EntitySmoothValue
{
  private GearState gearState =GearState.RETRACTED;
  public final SceneNode gearLeft,gearRight;
  private float retractAngle =90;
  private final ArrestorHook parent;
  private final EntityAircraft aircraft;

  public LandingGear(EntityAircraft owner, ArrestorHook parent, AircraftVisual config, Texture texture)
  {
    super( owner,15.0f );
    this.aircraft =owner;
    this.parent =parent;
    gearLeft =aircraft.renderer.createNode("raw/corsair_gear_right_obj",null,null,texture,null,null,false);
    gearRight =aircraft.renderer.createNode("raw/corsair_gear_right_obj",null,null,texture,null,null,false);
    gearLeft.setLodDistance( 140 );
    gearRight.setLodDistance( 140 );

    gearLeft.setPickable( false );
    gearRight.setPickable( false );

    gearLeft.getBoundsMin().setFrom( config.getConfig().leftWingPivot );
    gearRight.getBoundsMin().setFrom( config.getConfig().rightWingPivot );
    retractAngle =config.getConfig().wingFoldAngle;
    // Start at the retracted angle, matching the RETRACTED state, so the first animated extend
    // runs from retractAngle down to 0.
    this.value = retractAngle;
  }

  @Override public boolean update()
  {
    gearLeft.getBoundsMax().y =this.value;
    gearRight.getBoundsMax().y =this.value;
    boolean moving =super.update();

    // while animating, poll so the state becomes final once the gear has settled
    if (gearState ==GearState.RETRACTING )
    {
      // Each poll also forwards retract to the hook, and flightState is set to COMBAT on every
      // poll, including the one that reaches RETRACTED.
      retract( false );
      aircraft.flightState =FlightState.COMBAT;
    }
    else if (gearState ==GearState.EXTENDING )
    {
      extend( false );
      aircraft.flightState =FlightState.APPROACH;
    }

    return moving;
  }

  /**Returns the current gear state*/
  public GearState getState()
  {
    return gearState;
  }

  /***
   * Start animation to extend landing gear
   * @param now if true don't animate
   */
  public void extend( boolean now )
  {
    // The hook follows the gear out except while the aircraft is on the elevator, holding or
    // launching.
    if (parent !=null && aircraft.flightState !=FlightState.ELEVATOR && aircraft.flightState !=FlightState.HOLDING && aircraft.flightState !=FlightState.LAUNCHING )
      parent.extend( now );

    if (gearState !=GearState.EXTENDED || now )
    {
      if (now )
      {
        // Immediate extend jumps to 0 and attaches the nodes, with the left one at z 180 and the
        // right one at z 0.
        setValue( 0 );

        model.addChild( gearLeft );
        model.addChild( gearRight );
        gearLeft.getBoundsMax().set( 0,0,180 );
        gearRight.getBoundsMax().set( 0,0,0 );

        this.gearState =GearState.EXTENDED;
      }
      else
      {
        if (gearState ==GearState.EXTENDING )
        {
          // A repeat call while extending only checks whether the value has settled, so the
          // running move is not restarted.
          if (this.isSettled() )
            this.gearState =GearState.EXTENDED;
        }
        else
        {
          // Nodes are attached only when coming from RETRACTED, because while RETRACTING they are
          // still in the tree.
          if (this.gearState ==GearState.RETRACTED )
          {
            model.addChild( gearLeft );
            model.addChild( gearRight );
            gearLeft.getBoundsMax().set( 0,95,180 );
            gearRight.getBoundsMax().set( 0,95,0 );
          }

          setTarget( 0 );
          this.gearState =GearState.EXTENDING;
        }
      }
    }
  }

  /**
   * Start animation to retract landing gear
   * @param now if true don't animate
   */
  public void retract( boolean now )
  {
    if (parent!=null )
      parent.retract( now );

    if (gearState !=GearState.RETRACTED || now )
    {
      if (now )
      {
        model.removeChild( gearLeft );
        model.removeChild( gearRight );
        gearState =GearState.RETRACTED;
        setValue( retractAngle );
      }
      else
      {
        if (gearState ==GearState.RETRACTING )
        {
          // Nodes leave the tree only once the retract move has settled, so they stay visible
          // through the whole animation.
          if (this.isSettled() )
          {
            model.removeChild( gearLeft );
            model.removeChild( gearRight );
            gearState =GearState.RETRACTED;
          }
        }
        else
        {
          setTarget( retractAngle );
          gearState =GearState.RETRACTING;
        }
      }
    }
  }
}
