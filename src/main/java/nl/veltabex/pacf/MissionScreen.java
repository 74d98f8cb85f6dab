/*
 * Base for the controller help screens. It hides the logo, shows the supplied controller sprite
 * sheet as a full-screen image, and adds a Continue button that is preselected and closes the
 * screen. Activation makes the sprite sheet visible and records whether a pro device is present,
 * and deactivation hides the sheet again. Each tick closes the screen if the controller has
 * disconnected; if the device kind has changed, it passes the parent menu to runAfterAds.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SpriteSheet;
import nl.veltabex.gfx.android.widget.Button2;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;

public class MissionScreen extends MenuScreen {
	 /**
	  * A 512-unit texture coordinate maps to 100 percent of the screen offset.
	  */
	 private static float mapScale = 512.0F;
	 private final SpriteSheet fadeGroup;
	 private final TextButton continueButton;
	 private boolean wasRunning;
	 private final Button2 mogaImage;

	 public MissionScreen(SpriteSheet fadeGroup)
	 {
	   this.fadeGroup = fadeGroup;
	   setLogoVisible(false);
	   this.mogaImage = new Button2("moga", new nl.veltabex.gfx.android.render.AnimatedSprite("moga", fadeGroup, EffectsFactory.dustEffect), 99, null);
	   this.mogaImage.setSize(100.0F, 100.0F, false);
	   this.mogaImage.setOffset(50.0F, 50.0F);
	           addWidget(this.mogaImage);
	   this.continueButton = new TextButton("Continue...", 999);
	   this.continueButton.setSize(30.0F, 10.0F, false);
	   this.continueButton.setOffset(50.0F, 10.0F);
	   addWidget(this.continueButton);
	   // Preselected, so Continue has focus as soon as the screen appears.
	   setSelected(this.continueButton);
	   this.continueButton.setListener(new EmptyButtonListener() {
	     public void onFocus() {
	        MissionScreen.this.close();
	     }
	   });
	 }

	 public void onValueChanged(float seconds)
	 {
	   super.onValueChanged(seconds);
	   // leave when the controller is gone, reopen when its kind changes
	   if (!MogaInput.isConnected())
	     close();
	   else if (this.wasRunning != MogaInput.isProDevice())
	     PNFActivity.runAfterAds(getParentMenu());
	 }

	 public void onActivate(ViewAttachListener v)
	 {
	   super.onActivate(v);
	   this.fadeGroup.setVisible(true);
	   // Saved so that onValueChanged can detect a switch between the two device kinds.
	   this.wasRunning = MogaInput.isProDevice();
	 }

	 public void onDeactivate() {
	   super.onDeactivate();
	   this.fadeGroup.setVisible(false);
	 }

	 protected TextView2 createLabel(Vector3 position, String text) {
	   TextView2 label = TextView2.createLabel(text, 100);
	   label.setText(text);
	   label.wrapToWidth(6.0F);
	   label.setScrollDirection(ScrollDirection.BOTH);
	   // y is flipped to 100 minus the percentage. For example, (160, 289) becomes an x offset of
	   // 31.25 and a y offset of about 43.55.
	   label.setOffset(toPercent(position.x), 100.0F - toPercent(position.y));
	   addWidget(label);
	   return label;
	 }

	 private float toPercent(float value)
	 {
	   return value / mapScale * 100.0F;
	 }
}
