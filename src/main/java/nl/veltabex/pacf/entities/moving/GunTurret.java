package nl.veltabex.pacf.entities.moving;

import java.util.ArrayList;

import nl.veltabex.core.AngleUtils;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityLinearValue;
import nl.veltabex.core.entity.EntityTask;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.core.util.TimedFlag;
import nl.veltabex.easing.LinearEasing;
import nl.veltabex.easing.Tween;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.RenderCondition;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.entities.ammo.EntityGunFireSurfaceToSurface;
import nl.veltabex.pacf.entities.classes.ship.submarine.EntitySubmarine;

/**
 * Implements basic anti-aircraft or main gun AI.
 */
public class GunTurret extends EntityTask
{
  /**
   * A new target replaces the current one only after this many shots, and then only on about 20%
   * of calls.
   */
  private static int burstSize =2;
  /**Temporaries*/
  static Vector3 tmpAim =new Vector3(),tmpMuzzle =new Vector3(),tmpSpin =new Vector3();

  float sweepRate,targetHeading;
  int shotCount;
  protected float elevation=0,restHeading=0,turnRate=5;// how fast this gun spins
  float maxRange =900;// the most distant target we may engage
  float lostTrackRange =300;
  float fireRange =100;// don't fire if target is further than this
  public AngleRange arcLimits =null;// if set, the turret never swings through these limit angles
  public ArrayList<AngleRange> arcList =new ArrayList<>();
  SceneNode barrel =null ,mount =null;
  protected float effectScale =1;
  Vector3[] muzzles =new Vector3[1];// used to allow complicated firing patterns for shells
  public EntityVisual owner =null;
  Throttle fireTimer =new Throttle( 5000 );
  boolean needsAim =true;// true once the turret has swung to targetHeading, false while still turning
  final static Vector3 fireDirection =new Vector3(),upAxis =new Vector3(),scratchVec =new Vector3();
  boolean firing =false;// if true we are firing a burst
  public int soundId =DrawableIds.rec_gun,soundRange =250;// the sound played when we go off
  protected Entity lastTarget =null;
  protected boolean playEffects =true;
  protected Throttle retargetTimer =new Throttle( 1000 );
  int shellsPerShot =0;

  private boolean toggle =true;
  boolean enabled =true;
  final TimedFlag aimInfo =new TimedFlag();

  final EntityLinearValue trackingFilter;
  private final Viewport fireEffect;
  private final Tween sound;
  protected final TargetTracker targeting;

  /***
   * Create a gun turret.
   */
  public GunTurret(EntityVisual owner, String modelRoot, Vector3 base,Vector3 barrelOffset, float restHeading, int fireRate, float fireRange, int shellsPerShot,float effectScale)
  {
    super( owner);
    this.effectScale =effectScale;
    this.trackingFilter =new EntityLinearValue( owner,4 );
    this.trackingFilter.setNotify( false );
    this.shellsPerShot =shellsPerShot;
    this.fireRange =fireRange;
    // The track drops 10% beyond the fire range, e.g. fireRange 100 gives lostTrackRange 110.
    this.lostTrackRange =this.fireRange*1.1f;

    this.owner =owner;
    this.mount = owner.getSprite();
    this.model = owner.renderer.createNode(modelRoot, null, null, owner.getSprite().getMaterial(), null, null, false);
    if (barrelOffset!=null)
    {
      // Drops the last four characters, e.g. "raw/yamato_gun_obj" becomes
      // "raw/yamato_gunbarrel_obj".
      String barrelPath =modelRoot.substring( 0,modelRoot.length()-4 )+"barrel_obj";
      barrel = owner.renderer.createNode(barrelPath, null, null, model.getMaterial(), null, null, false);
      barrel.getBoundsMin().setFrom( barrelOffset );
      model.addChild( barrel );
    }
    else
      barrel =model;
    // The default is one muzzle at the barrel geometry's anchor; subclasses replace it through
    // setMuzzles.
    muzzles =new Vector3[]{barrel.getGeometry().center()};
    model.setLodDistance( 200 );
    barrel.setLodDistance( 180 );
    model.setRenderCondition( RenderCondition.CAMERA_Z_LARGER_0 );
    model.getBoundsMin().x =base.x;
    model.getBoundsMin().y =base.y;
    model.getBoundsMin().z =base.z;
    this.restHeading =restHeading;
    model.getBoundsMax().z =this.restHeading;
    mount.addChild( model );
    fireEffect =owner.renderer.getViewport();
    sound =new Tween( fireEffect,owner.getSprite(), LinearEasing.INSTANCE );
    targeting =new TargetTracker(model,barrel,maxRange);
    targeting.setRelativeAim( false );
  }

  /** @return the turret model node, for callers that size or place it */
  public SceneNode build()
  {
    return model;
  }

  public void showModel()
  {
    if (this.model!=null)
      this.model.setRenderCondition( RenderCondition.ALWAYS );
  }

  public void setAim(float minElevation,float elevation, float maxElevation)
  {
    targeting.setMaxElevation( maxElevation );
    targeting.setMinElevation( minElevation );
    this.elevation =elevation;
  }

  /**
   * Set the points on the gun barrel where bullets come out.
   * @param muzzles an array of points in the model relative to the model's center.
   * @param maxCount not used
   */
  protected void setMuzzles( Vector3[] muzzles, int maxCount )
  {
    this.muzzles =muzzles;
  }

  @Override
  public boolean update()
  {
    boolean busy =sound.accepts( engine.deltaMillis );

    if (!owner.isLive() )
    {
      // A dead owner drops its target; busy then depends only on the tween result.
      targeting.setTarget( null );
    }
    else
    {
      if (owner instanceof EntitySubmarine && ((EntitySubmarine)owner).isSubmerged() )
      {
        // a submerged sub can't use its guns
        this.stopTracking();
      }

      EntityVisual currentTarget =targeting.getTarget();
      float dist =targeting.getRange();

      if (currentTarget !=null )
      {
        // Drops the track when the target dies, moves beyond lostTrackRange, or its drop speed
        // exceeds 2.0.
        if (!currentTarget.isLive()||dist >lostTrackRange||currentTarget.getDropSpeed()>2.0 )
        {
          stopTracking();
        }
        else if (retargetTimer.tick() )
        {
          acquireTarget();
        }
      }

      updateAim();

      updateFiring();

      // The task stays queued while it has a target, is still swinging, or the tween is running.
      busy =targeting.getTarget()!=null||!needsAim||busy;
    }

    return busy;
  }

  /**Fire at the target while the turret is aimed and the target is in range*/
  private void updateFiring()
  {
    EntityVisual target =targeting.getTarget();
    float range =targeting.getPredictedRange();

    if (target !=null )           // if we have someone to shoot
    {
      float maxFireRange =fireRange;
      boolean inFiringArc = aimInfo.active;
      // Fires only inside 2% to 100% of fireRange, e.g. 2 to 100 for fireRange 100, and only when
      // the last arc check left aimInfo active.
      boolean inRange = inFiringArc && range < maxFireRange && range > maxFireRange * 0.02f;

      // needsAim is true only after updateAim reports alignment, so a swinging turret never fires.
      if (needsAim )
      {
        // The throttle paces shots; stopping a burst is also checked only on a tick.
        if( fireTimer.tick())
        {
          if (inRange )
          {
            fire();

            if (!firing )
            {
              // starting a fresh burst so alert client
              onFireStart();
              this.firing =true;
            }
          }
          else if (firing )
          {
            onFireStop();
            this.firing=false;
          }
        }
      }
    }
  }

  protected void onFireStart()
  {

  }

  protected void onFireStop()
  {

  }

  protected void playFireSound(Vector3 position)
  {
    GameGlobals.renderManager.placeAt(position, soundId, 1, (float) Math.random() / 5f + 0.9f, soundRange, true);
  }

  /**Swing the turret toward targetHeading and the barrel to the tracked elevation. Returns true once aligned.*/
  protected boolean updateAim()
  {
    boolean aligned=true;

    if (!needsAim )
    {
      aligned =false;

      Vector3 rot =model.getBoundsMax();
      float err = Math.abs( Vector3.angleDifference( rot.z, targetHeading ));
      if( err<1 )aligned=true;
      // The step scales with frame time and turnRate; its sign sets the swing direction.
      float rate =sweepRate*engine.deltaTime*turnRate;
      // Snapping when the remaining error fits in one step keeps the turret from overshooting and
      // oscillating.
      if ( err<=Math.abs( rate ) )
      {
        rot.z =targetHeading;
      }
      else
      {
        rot.z=Vector3.wrapDegrees( model.getBoundsMax().z+rate);
      }
      // Keeps the heading in 0..360; anything still outside throws.
      if (rot.z <0) rot.z+=360;
      if( rot.z<0||rot.z>360 ) throw new RuntimeException("acgun:brng:inval");

      trackingFilter.update();
      // Alignment needs the heading within 1 degree and the elevation filter within 1 of its
      // target.
      boolean stable =trackingFilter.getDistance()<1;

      barrel.getBoundsMax().x =trackingFilter.getValue();

      if (barrel.getBoundsMax().x <0) barrel.getBoundsMax().x +=360;

      aligned =stable&&aligned;
      needsAim =aligned;
    }

    return aligned;
  }

  /**
   * Recalculate the fire vector for the shot from the barrel orientation.
   *
   * @param deltaAzimuth not used
   * @param deltaPitch   not used
   */
  protected void aimMuzzles(float deltaAzimuth, float deltaPitch)
  {
    upAxis.set( 0,1,0 );

    // The fire direction comes from the barrel's up axis resolved into world space.
    barrel.resolve( upAxis, upAxis );
    Vector3 c =this.barrel.getPosition();
    float y=c.elevationTo( upAxis );
    float x=c.headingTo( upAxis );
    fireDirection.set( y,0,x );
  }

  /**
   * Set the position and scale of the light source when the gun fires. 
   * @return the effect length
   */
  public int configureEffect(Viewport effect)
  {
    effect.getColor().setRgba(3,2,1,1);
    effect.setRadius( 5 );
    return 250;
  }

  public void retargetCheck()
  {
    // The callback runs only on calls where alternateFrame returns false.
    if (!alternateFrame() )
      onRetarget();
  }

  public void releaseCheck()
  {
    if (!alternateFrame() )
      onRelease();
  }

  /**Every second call, renders the owner with its shape if it has one. Returns true if it did.*/
  private boolean alternateFrame()
  {
    boolean o =true;
    // Flips every call, so the owner is rendered at most every second call.
    toggle =!toggle;
    if (toggle )
    {
      WorldCamera shape = owner.getShape();
      if( shape!=null )
      {
        owner.render( shape );
        return o;
      }
    }
    return false;
  }

  /**Let client know we selected a new target.*/
  public void onRetarget()
  {

  }

  /**Let client know we let go of a (previously assigned) target.*/
  public void onRelease()
  {

  }

  /**Create the shell entity for one shot. */
  public Entity createShell(Vector3 shellOrigin, Vector3 a, float azimuth, float elevation)
  {
    return new EntityGunFireSurfaceToSurface( visual,shellOrigin, a, azimuth,elevation, maxRange,shellsPerShot);
  }

  /**Stop tracking. Use when target dies or otherwise ceases to exist.*/
  public void stopTracking()
  {
    if (firing )
      onFireStop();
    this.firing =false;
    targeting.setTarget( null );
    aimAt( restHeading,false );
    trackingFilter.setTarget( elevation); // reset elevation
  }

  @Override
  protected void onRemove()
  {
    super.onRemove();
    mount.removeChild( model);
  }

  /**Assign a new target, unless it is a submerged submarine, out of range, or we stay on the current one for now.*/
  public void setTarget(EntityVisual target)
  {
    EntityVisual currentTarget =targeting.getTarget()  ;

    if (currentTarget !=target )
    {
      if( target instanceof EntitySubmarine && ((EntitySubmarine)target).isSubmerged() )
      {
        // submerged submarines are ignored
      }
      else if (this.visual.getHitBox().distance( target.getHitBox() ) >lostTrackRange)
      {
        // out of range
      }
      else if (currentTarget !=null && (Math.random() <0.8f||shotCount<burstSize )) //don't be too jumpy
      {
        // don't retarget yet
      }
      else
      {
        // Reset so the new target also gets burstSize shots before another switch.
        shotCount =0;
        targeting.setTarget( target);
        acquireTarget();
        // Queue the task only once.
        if( !queued )
          this.visual.addTask( this);  // add job

        releaseCheck();
      }
    }
  }

  /**Calculate the gun and gun mount vectors necessary to point gun at the entity.*/
  public void acquireTarget()
  {
    targeting.update();
    trackingFilter.setTarget( targeting.getElevation());
    aimAt(targeting.getAzimuth(),true );
  }

  /**Swing the turret to face a specific heading.*/
  protected void aimAt(float heading,boolean checkLimits)
  {
    // Clearing needsAim makes updateAim swing the turret and blocks firing until aligned.
    needsAim =false;
    float origHeading =model.getBoundsMax().z;
    if (heading<0)heading+=360;

    // snapToRange writes the nearest allowed heading and the arc flag into aimInfo. Without the
    // check, aimInfo.active keeps its last value.
    if ( checkLimits )
      AngleUtils.snapToRange( arcList,heading,true,aimInfo );// get the nearest angle to the requested one
    else
      aimInfo.remaining =heading;

    targetHeading =aimInfo.remaining;
    float span = Vector3.angleDifference( aimInfo.remaining, origHeading); //plus vs minus mean left or right
    // The sign of the span picks the turn direction; the magnitude comes from the tracking
    // filter's speed.
    sweepRate =Math.signum( span) *trackingFilter.getSpeed();

    if (arcLimits !=null ) // check if we cross corner
    {
      // If the short way crosses a limit angle, turn the long way instead.
      if (span >0 && (AngleUtils.isInRange( arcLimits.min, origHeading, aimInfo.remaining,true )||AngleUtils.isInRange( arcLimits.max, origHeading, aimInfo.remaining,true)))
        sweepRate =-sweepRate; // turn other way
      else if (span <0 && (AngleUtils.isInRange( arcLimits.min, aimInfo.remaining, origHeading,true )||AngleUtils.isInRange( arcLimits.max, aimInfo.remaining, origHeading,true )))
        sweepRate =-sweepRate;
    }
  }

  /**Set the material for all gun meshes.*/
  public void setMaterial(Texture texture)
  {
    model.setMaterial( texture);

    if (this.barrel!=null)
      barrel.setMaterial( texture );// set barrel model
  }

  /**Launch a single shell burst toward the target point and play visual effects.*/
  protected void fire()
  {
    shotCount++;
    EntityVisual target =targeting.getTarget();
    for( int x=0;x<muzzles.length;x++)
    {
      tmpMuzzle.setFrom( muzzles[x]);
      tmpMuzzle.y*=1.3f;
      // The muzzle offset is stretched along y, then scaled by the barrel's center x, before being
      // resolved into world space.
      tmpMuzzle.scale(this.barrel.getCenter().x);
      barrel.resolve( tmpMuzzle, tmpMuzzle);
      tmpAim.setFrom( barrel.getBoundsMax());

      // add in parent headings
      SceneNode p =barrel.getParent();
      // Adding every ancestor's heading gives the heading in world terms, wrapped below 360.
      while (p !=null )
      {
        tmpAim.z += p.getBoundsMax().z;
        p =p.getParent();
      }
      tmpAim.z %=360;

      if( playEffects)
      {
        EffectsFactory.getInstance().spawnTrail(tmpMuzzle,tmpAim, effectScale);
        playFireSound( visual.getBounds() );
      }
      tmpSpin.setFrom(tmpAim);
      float jig =model.getBoundsMax().z;
      float elevateTweek =trackingFilter.getValue();
      float aliasEffect = 0;
      // With exactly three muzzles the outer ones get -1 and +1 offsets; other counts get none.
      if( muzzles.length==3)
      {
        if( x==0)
          aliasEffect=-1;
        else if( x==2)
          aliasEffect=1;
      }

      jig+=aliasEffect;
      // Wrap into 0..360 after the offset, e.g. -1 becomes 359.
      jig%=360;
      if( jig<0) jig+=360;
      elevateTweek+=aliasEffect;
      elevateTweek%=360;
      if( elevateTweek <0) elevateTweek+=360;

      aimMuzzles( jig, elevateTweek); // jig,elev

      // The shell takes fireDirection z and x as its azimuth and elevation.
      Entity shell =createShell(tmpMuzzle, target.getBounds(),fireDirection.z, fireDirection.x );
      shell.target =target;
      visual.world.groupListB.addEntity( shell );

      // The muzzle flash is placed and started only when point lights are enabled.
      if( EffectsFactory.isPointLightsEnabled())
      {
        visual.getSprite().setPivot(tmpMuzzle, this.fireEffect.getPosition());
        this.sound.start( configureEffect(fireEffect) );
      }
    }

    // see if we will consider the entity new target
    if (this.lastTarget != target )
      this.retargetCheck();

    // Recorded after the check, so a target change triggers retargetCheck once.
    lastTarget =target;
  }
}
