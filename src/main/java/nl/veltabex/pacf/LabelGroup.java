/*
 * Groups the five caption labels of one stick so that all of them can be rewritten in a single
 * call. Callers pass the labels as centre, up, down, left, right. The first label is tinted yellow
 * once, at construction.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.widget.TextView2;

public class LabelGroup
{
  private final TextView2 firstLabel;
  private final TextView2 secondLabel;
  private final TextView2 thirdLabel;
  private final TextView2 fourthLabel;
  private final TextView2 fifthLabel;

  public LabelGroup(TextView2 first, TextView2 second, TextView2 third, TextView2 fourth, TextView2 fifth)
  {
    this.firstLabel = first;
    this.secondLabel = second;
    this.thirdLabel = third;
    this.fourthLabel = fourth;
    this.fifthLabel = fifth;
    // Only the first label is coloured; the other four keep their default colour.
    first.setColor(Color2.YELLOW);
  }

  /**
   * Texts are assigned by position to the labels given to the constructor. Each label must be
   * non-null, because setText is called on all five without any check.
   */
  public void setLabels(String first, String second, String third, String fourth, String fifth) {
    this.firstLabel.setText(first);
    this.secondLabel.setText(second);
    this.thirdLabel.setText(third);
    this.fourthLabel.setText(fourth);
    this.fifthLabel.setText(fifth);
  }
}
