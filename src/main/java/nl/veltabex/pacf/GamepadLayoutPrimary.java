/*
 * A controller help screen that draws the pocket controller texture through MissionScreen and
 * places caption labels over its controls. Fixed captions are created first. The two stick groups
 * are then created empty and filled according to the MogaInput swap settings, so the captions
 * follow the player's current mapping. Positions are in texture pixels and are converted to
 * percentage offsets by createLabel.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;

public class GamepadLayoutPrimary extends MissionScreen
{
  /**
   * Each position is an (x, y) pair in texture pixels; createLabel reads only x and y.
   */
  private static Vector3 shiftSelectPos = new Vector3(160.0F, 289.0F, 0.0F);
  private static Vector3 menuStartPos = new Vector3(160.0F, 366.0F, 0.0F);
  private static Vector3 prevAircraftPos = new Vector3(130.0F, 40.0F, 0.0F);
  private static Vector3 nextAircraftPos = new Vector3(368.0F, 40.0F, 0.0F);
  private static Vector3 leftStickPos = new Vector3(120.0F, 189.0F, 0.0F);
  private static Vector3 rightLookPos = new Vector3(370.0F, 325.0F, 0.0F);
  private static Vector3 rightLookUpPos = new Vector3(370.0F, 275.0F, 0.0F);
  private static Vector3 rightLookDownPos = new Vector3(370.0F, 372.0F, 0.0F);
  private static Vector3 rightLookLeftPos = new Vector3(329.0F, 325.0F, 0.0F);
  private static Vector3 rightLookRightPos = new Vector3(416.0F, 325.0F, 0.0F);
  private static Vector3 leftStickUpPos = new Vector3(120.0F, 140.0F, 0.0F);
  private static Vector3 leftStickDownPos = new Vector3(120.0F, 245.0F, 0.0F);
  private static Vector3 leftStickLeftPos = new Vector3(65.0F, 189.0F, 0.0F);
  private static Vector3 leftStickRightPos = new Vector3(165.0F, 189.0F, 0.0F);
  private static Vector3 orderPos = new Vector3(396.0F, 125.0F, 0.0F);
  private static Vector3 viewPos = new Vector3(396.0F, 220.0F, 0.0F);
  private static Vector3 gearPos = new Vector3(360.0F, 175.0F, 0.0F);
  private static Vector3 radarPos = new Vector3(430.0F, 175.0F, 0.0F);
  private final LabelGroup leftGroup;
  private final LabelGroup rightGroup;

  public GamepadLayoutPrimary()
  {
    super(EffectsFactory.mogaPocketTexture);
    createLabel(shiftSelectPos, "SHIFT/Select");
    createLabel(menuStartPos, "Menu/Start");
    createLabel(prevAircraftPos, "Weapon / [SHIFT]Prev. aircraft");
    createLabel(nextAircraftPos, "Gun / [SHIFT]Next aircraft");
    // Labels are passed in the order centre, up, down, left, right, and setLabels fills them in
    // that same order. LabelGroup tints the centre label yellow.
    this.leftGroup = new LabelGroup(createLabel(leftStickPos, ""), createLabel(leftStickUpPos, ""), createLabel(leftStickDownPos, ""), createLabel(leftStickLeftPos, ""), createLabel(leftStickRightPos, ""));
    this.rightGroup = new LabelGroup(createLabel(rightLookPos, ""), createLabel(rightLookUpPos, ""), createLabel(rightLookDownPos, ""), createLabel(rightLookLeftPos, ""), createLabel(rightLookRightPos, ""));

    // Swapping sticks changes only which physical group receives which captions; the label
    // positions stay where they are.
    LabelGroup controlGroup = MogaInput.isSwapSticks() ? this.rightGroup : this.leftGroup;
    LabelGroup viewGroup = MogaInput.isSwapSticks() ? this.leftGroup : this.rightGroup;
    // When the control Y axis is swapped, the physical up label reads Down and the down label
    // reads Up.
    controlGroup.setLabels("Stick", MogaInput.isSwapControlY() ? "Down" : "Up", MogaInput.isSwapControlY() ? "Up" : "Down", "Left", "Right");
    // Each vertical caption on the look stick pairs a speed change with its direction. Look-Y
    // swapping flips only the direction word, so Speed+ always stays on the upper label.
    viewGroup.setLabels("Look", new StringBuilder().append("Speed+ / ").append(MogaInput.isSwapLookY() ? "Down" : "Up").toString(), new StringBuilder().append("Speed- / ").append(MogaInput.isSwapLookY() ? "Up" : "Down").toString(), "Left", "Right");

    createLabel(viewPos, "View");
    createLabel(radarPos, "Radar");
    createLabel(gearPos, "Gear");
    createLabel(orderPos, "Order");
  }
}
