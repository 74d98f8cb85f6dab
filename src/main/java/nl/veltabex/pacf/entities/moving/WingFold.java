/*
 * Folds two wing parts between an unfolded and a folded angle, writing the inherited value onto
 * the parts' y rotation as +value and -value. fold attaches the parts to the owner's sprite before
 * the move starts. An animated unfold leaves them attached until update sees the move finish, and
 * only then removes them.
 */
package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntitySmoothValue;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.api.SceneNode;

public class WingFold extends EntitySmoothValue
{
  private FoldState state =FoldState.UNFOLDED;
  private boolean attached =false;
  private final float foldedAngle,unfoldedAngle;
  /**The parts we affect*/
  private final SceneNode leftPart,rightPart;

  public WingFold(EntityVisual owner, SceneNode leftPart, SceneNode rightPart, float foldedAngle,float unfoldedAngle )
  {
    super(owner,70);
    setSmoothing(false );
    this.leftPart =leftPart;
    this.rightPart =rightPart;
    this.foldedAngle =foldedAngle;
    this.unfoldedAngle =unfoldedAngle;

    setValue( unfoldedAngle );
  }

  @Override public boolean update()
  {
    boolean busy =super.update();
    updateParts();
    if (!busy )
    {
      // did the animation complete?
      state =(state ==FoldState.UNFOLDING)?FoldState.UNFOLDED :(state ==FoldState.FOLDING)?FoldState.FOLDED :state;
      // Only the end of an unfold detaches the parts, so a finished fold keeps them shown.
      if (state ==FoldState.UNFOLDED )setAttached( false );
    }
    return busy;
  }

  public FoldState getState()
  {
    return state;
  }

  /**Start animation to fold the wing. The wing parts are added to the model tree. */
  public void fold( boolean immediate )
  {
    // When already FOLDED this does nothing, and while FOLDING only an immediate call acts,
    // jumping straight to foldedAngle.
    if (state !=FoldState.FOLDED )
    {
      if (immediate )
      {
        setValue( foldedAngle );
        state =FoldState.FOLDED;
        setAttached( true );
        updateParts();
      }
      else if (state !=FoldState.FOLDING )
      {
        setAttached( true );
        state =FoldState.FOLDING;
        setTarget( foldedAngle );
      }
    }
  }

  /**Start animation to unfold the wing. The wing parts are removed from the model tree once unfolding is complete */
  public void unfold(boolean immediate)
  {
    if (state !=FoldState.UNFOLDED )
    {
      if (immediate )
      {
        setValue( unfoldedAngle );
        state =FoldState.UNFOLDED;
        setAttached( false );
        updateParts();
      }
      else if (state !=FoldState.UNFOLDING )
      {
        // The parts stay attached while unfolding, and update removes them when the move ends.
        state =FoldState.UNFOLDING;
        setTarget( unfoldedAngle );
      }
    }
  }

  private void setAttached( boolean attach )
  {
    if (attach )
    {
      // The attached flag stops repeated calls from adding or removing the parts twice.
      if (!attached )
      {
        visual.getSprite().addChild( leftPart);
        visual.getSprite().addChild( rightPart);
        attached =true;
      }
    }
    else
    {
      if (attached )
      {
        visual.getSprite().removeChild( leftPart);
        visual.getSprite().removeChild( rightPart);
        attached =false;
      }
    }
  }

  private void updateParts()
  {
    leftPart.getBoundsMax().y =value;
    // The right part gets the negated angle, so the two parts mirror each other.
    rightPart.getBoundsMax().y =-value;
  }
}
