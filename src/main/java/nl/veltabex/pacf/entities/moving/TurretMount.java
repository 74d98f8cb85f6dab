package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntitySmoothValue;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.RenderCondition;
import nl.veltabex.gfx.api.SceneNode;

public class TurretMount extends EntitySmoothValue
{
  private SceneNode model3;
  private final float spinRate;

  public TurretMount(EntityVisual entity,float spinRate)
  {
    super( entity,20 );
    // The rate is scaled by 0.0001 here and by 0.0005 again in update().
    this.spinRate =0.0001f* spinRate;
  }

  /***
   * Add a help model to be considered part of our entity.
   * @param modelFile the model path
   * @param localPosition the position relative to the entity center
   * @param scale the initial scale on the new model
   */
  public void addModel(String modelFile, Vector3 localPosition, float scale )
  {
    SceneNode node= GameGlobals.renderManager.createNode(modelFile,null,null,null,null,null,false);
    node.getBoundsMin().setFrom( localPosition );
    node.getCenter().set( scale, scale, scale );
    node.setRenderCondition(RenderCondition.CAMERA_Z_SMALLER_0 );

    model.addChild( node );
    if (model3 ==null)
    {
      model3 =node;
    }
    else
    {
      node.setTranslation( model3.getBoundsMax() );
    }
  }

  @Override public boolean update()
  {
    boolean r =super.update();
    // The first model is counter-rotated by the negated value, kept in 0..360, and only while the
    // value is still moving.
    if (model3 !=null&&r )
    {
      float v =-getValue();
      if (v<0) v+=360;
      model3.getBoundsMax().z =v;
    }

    // While engaged, the mount's own model spins at a speed proportional to the value.
    if (this.visual.isEngaged())
    {
      float deltaValue =getValue()*visual.getScale()*spinRate*engine.deltaTime*0.0005f;
      // The loop lifts large negative results into the positive range before wrapping.
      deltaValue += model.getBoundsMax().z ;
      while (deltaValue<0)  deltaValue +=360;
      model.getBoundsMax().z =Vector3.wrapDegrees(deltaValue);
    }



    // Stays busy while engaged with a nonzero value, so the spin continues after the value
    // settles.
    return r || (this.visual.isEngaged() && getValue()!=0);
  }
}
