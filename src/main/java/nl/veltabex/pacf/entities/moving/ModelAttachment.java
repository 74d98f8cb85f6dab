package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntityTask;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.RenderCondition;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Performs tasks related to attaching some aspect of the model to another.
 */
public class ModelAttachment extends EntityTask
{
  private SceneNode model2;
  private Vector3 modelTransform;

  public ModelAttachment(EntityVisual owner)
  {
    super( owner );
  }

  @Override
  protected boolean update()
  {
    if (model2 !=null )
    {
      // Spin speed scales with the owner's health, so zero health stops the spin.
      float deltaValue =engine.deltaTime*visual.health.getValue()*22;
      modelTransform.y =Vector3.wrapDegrees(modelTransform.y +deltaValue) ;
    }

    // Always busy, so the task is never dropped from the queue.
    return true;
  }

  /**
   * Add a help model to be considered part of our entity.
   *
   * @param modelFile    the model path
   * @param localPosition the position relative to the entity center
   * @param scale         the initial scale on the new model
   */
  public void addModel(String modelFile, Vector3 localPosition, float scale)
  {
    SceneNode accessoryModel = GameGlobals.renderManager.createNode(modelFile, null, null, null, null, null, false);
    accessoryModel.getBoundsMin().setFrom( localPosition );
    accessoryModel.getCenter().set( scale, scale, scale );
    accessoryModel.setRenderCondition(RenderCondition.CAMERA_Z_SMALLER_0 );

    model.addChild( accessoryModel );
    // The first model drives the spin through modelTransform, which refers to its bounds max.
    // Later models are translated by that same vector.
    if (this.model2 == null)
    {
      this.model2 = accessoryModel;
      modelTransform =model2.getBoundsMax();
    }
    else
    {
      accessoryModel.setTranslation( this.model2.getBoundsMax() );
    }
  }
}
