/*
 * Configures GunTurret as a three-barrel turret, setting its own model and barrel offset, three
 * muzzle points, a heavier gun sound heard over 400 units, slower traverse, a 5000 fire period and
 * a larger, longer muzzle flash.
 */
package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.drawable.DrawableIds;

public class YamatoGunTurret extends GunTurret
{
  static Vector3 barrelOffset =new Vector3( 0,//
    1.69411f, //
    0.30475f);

  public YamatoGunTurret( EntityVisual owner, Vector3 base, float restHeading, float fireRange)
  {
    super( owner,"raw/yamato_gun_obj",base,barrelOffset,restHeading,5000,fireRange, GameAssets.playerState.shellCount,1);

    Vector3[] muzzleOffsets =new Vector3[3];
    muzzleOffsets[0] =new Vector3( -1.12241f, 4.15468f, 0.007873f );
    muzzleOffsets[1] =new Vector3( 0, 4.15468f, -0.007873f );
    muzzleOffsets[2] =new Vector3( 1.12241f, 4.15468f, 0.007873f );
    soundId = DrawableIds.rec_16inchgun;
    soundRange =400;
    // Each fire() call loops over these three points and creates one shell per muzzle.
    this.setMuzzles( muzzleOffsets,4 );

    setAim( 3f,5f,30f);
    this.fireTimer.setPeriod(5000);
    model.setLodDistance( 500 );
    barrel.setLodDistance( 500 );

    // This scales the swing step in updateAim, which the base class sets to 5.
    turnRate =1.2f;
  }

  /**Set the position and scale of the light source when the gun fires. */
  @Override public int configureEffect(Viewport effect)
  {
    effect.getColor().setRgba(3,2,1,1);
    effect.setRadius( 14 );
    return 350;
  }
}
