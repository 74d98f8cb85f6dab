package nl.veltabex.pacf.entities.moving;

/**Describes the current state of the gear mechanism*/
public enum GearState
{
  /**
   * EXTENDING and RETRACTING end only once the smooth value settles.
   */
  EXTENDING,EXTENDED,RETRACTING,RETRACTED
}
