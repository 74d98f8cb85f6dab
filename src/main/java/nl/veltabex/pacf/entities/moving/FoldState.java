package nl.veltabex.pacf.entities.moving;

/**Describes the state of the wing fold*/
public enum FoldState
{
  /**
   * FOLDING and UNFOLDING last until the smooth value settles in update().
   */
  FOLDED,UNFOLDED,FOLDING,UNFOLDING
}
