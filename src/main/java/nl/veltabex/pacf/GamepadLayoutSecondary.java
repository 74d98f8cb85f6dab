/*
 * Help screen for the second controller texture. It has the same structure as the primary layout,
 * but the trigger captions are split into separate weapon and gun labels, and there is an extra
 * Menu label. All fixed captions are created before the stick groups are filled from the MogaInput
 * swap settings, so the stick captions reflect the mapping at the moment this screen is
 * constructed.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;

public class GamepadLayoutSecondary extends MissionScreen
{
  /**
   * Coordinates are in texture pixels of the 512-unit space that MissionScreen maps to percent.
   * For example, x 157 becomes about 30.7%.
   */
  private static Vector3 menuSelectPos = new Vector3(157.0F, 120.0F, 0.0F);
  private static Vector3 menuStartPos = new Vector3(311.0F, 120.0F, 0.0F);
  private static Vector3 prevAircraftPos = new Vector3(117.0F, 86.0F, 0.0F);
  private static Vector3 nextAircraftPos = new Vector3(384.0F, 86.0F, 0.0F);
  private static Vector3 launchWeaponPos = new Vector3(117.0F, 30.0F, 0.0F);
  private static Vector3 fireGunPos = new Vector3(384.0F, 30.0F, 0.0F);
  private static Vector3 menuPos = new Vector3(141.0F, 320.0F, 0.0F);
  private static Vector3 leftStickPos = new Vector3(99.0F, 190.0F, 0.0F);
  private static Vector3 rightLookPos = new Vector3(355.0F, 320.0F, 0.0F);
  private static Vector3 rightLookUpPos = new Vector3(355.0F, 280.0F, 0.0F);
  private static Vector3 rightLookDownPos = new Vector3(355.0F, 359.0F, 0.0F);
  private static Vector3 rightLookLeftPos = new Vector3(320.0F, 320.0F, 0.0F);
  private static Vector3 rightLookRightPos = new Vector3(390.0F, 320.0F, 0.0F);
  private static Vector3 leftStickUpPos = new Vector3(99.0F, 146.0F, 0.0F);
  private static Vector3 leftStickDownPos = new Vector3(99.0F, 236.0F, 0.0F);
  private static Vector3 leftStickLeftPos = new Vector3(60.0F, 190.0F, 0.0F);
  private static Vector3 leftStickRightPos = new Vector3(138.0F, 190.0F, 0.0F);
  private static Vector3 orderPos = new Vector3(400.0F, 128.0F, 0.0F);
  private static Vector3 viewPos = new Vector3(400.0F, 207.0F, 0.0F);
  private static Vector3 gearPos = new Vector3(370.0F, 170.0F, 0.0F);
  private static Vector3 radarPos = new Vector3(433.0F, 170.0F, 0.0F);
  private final LabelGroup leftGroup;
  private final LabelGroup rightGroup;

  public GamepadLayoutSecondary()
  {
    super(EffectsFactory.mogaProTexture);
    createLabel(menuSelectPos, "Menu/Select");
    createLabel(menuStartPos, "Menu/Start");
    createLabel(prevAircraftPos, "Prev. aircraft");
    createLabel(nextAircraftPos, "Next aircraft");
    createLabel(launchWeaponPos, "Launch weapon");
    createLabel(fireGunPos, "Fire gun");
    // The stick labels start empty and receive their text only in the setLabels calls at the end
    // of the constructor.
    this.leftGroup = new LabelGroup(createLabel(leftStickPos, ""), createLabel(leftStickUpPos, ""), createLabel(leftStickDownPos, ""), createLabel(leftStickLeftPos, ""), createLabel(leftStickRightPos, ""));
    this.rightGroup = new LabelGroup(createLabel(rightLookPos, ""), createLabel(rightLookUpPos, ""), createLabel(rightLookDownPos, ""), createLabel(rightLookLeftPos, ""), createLabel(rightLookRightPos, ""));

    createLabel(menuPos, "Menu");
    createLabel(viewPos, "View");
    createLabel(radarPos, "Radar");
    createLabel(gearPos, "Gear");
    createLabel(orderPos, "Order");

    // The stick groups are chosen after every label exists. The order of label creation does not
    // affect which group gets which captions.
    LabelGroup controlGroup = MogaInput.isSwapSticks() ? this.rightGroup : this.leftGroup;
    LabelGroup viewGroup = MogaInput.isSwapSticks() ? this.leftGroup : this.rightGroup;
    // Direction words for the control stick. When Y is swapped, the captions on the up and down
    // positions trade places.
    controlGroup.setLabels("Stick", MogaInput.isSwapControlY() ? "Down" : "Up", MogaInput.isSwapControlY() ? "Up" : "Down", "Left", "Right");
    // The look stick's up and down captions carry the speed change first and then the direction,
    // which isSwapLookY inverts.
    viewGroup.setLabels("Look", new StringBuilder().append("Speed+ / ").append(MogaInput.isSwapLookY() ? "Down" : "Up").toString(), new StringBuilder().append("Speed- / ").append(MogaInput.isSwapLookY() ? "Up" : "Down").toString(), "Left", "Right");
  }
}
