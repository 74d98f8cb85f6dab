/*
 * Base class for menu screens that share an animated background and a title logo. It owns a
 * separate "menu" world whose render state is given an opaque black override. Each tick it polls
 * the controller, updates the menu, and then resizes and moves the background from a clock that
 * all instances share. Subclasses can hide the logo or the background.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.Menu;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.android.widget.Button2;
import nl.veltabex.gfx.android.widget.Visibility;

public abstract class MenuScreen extends Menu implements ValueListener
{
  private final GameWorld menuItems = new GameWorld("menu");
  private final Button2 backgroundImage;
  private final Button2 logoImage;
  /**
   * Static, so every MenuScreen instance advances and reads the same clock.
   */
  private static float elapsedTime;

  public MenuScreen()
  {
    this.backgroundImage = new Button2("background", new nl.veltabex.gfx.android.render.AnimatedSprite("background", PNFActivity.backgroundSprite, EffectsFactory.dustEffect), -9999, null);
    this.backgroundImage.setSize(100.0F, 100.0F, false);
    this.backgroundImage.setOffset(50.0F, 50.0F);
    this.logoImage = new Button2("logo", new nl.veltabex.gfx.android.render.AnimatedSprite("logo", PNFActivity.titleSprite, EffectsFactory.dustEffect), -9998, null);
    this.logoImage.setSize(100.0F, 30.0F, false);
    // 15 is half of the logo's 30-unit height, giving a vertical offset of 85.
    float ratio = 30.0F / 2.0F;
    this.logoImage.setOffset(50.0F, 100.0F - ratio);
    addWidget(this.backgroundImage);
    addWidget(this.logoImage);
    this.menuItems.getRenderer().getRenderState().setOverride(new Color2(0.0F, 0.0F, 0.0F, 1.0F));
  }

  protected void setLogoVisible(boolean b)
  {
    this.logoImage.setVisibility(b ? Visibility.VISIBLE : Visibility.HIDDEN);
  }

  protected void setBackgroundVisible(boolean b) {
    this.backgroundImage.setVisibility(b ? Visibility.VISIBLE : Visibility.HIDDEN);
  }

  public void onValueChanged(float seconds) {
    MogaInput.update();
    updateMenu(seconds, true);

    elapsedTime += seconds;
    // A negative delta can never push the clock below zero.
    if (elapsedTime < 0.0F) elapsedTime = 0.0F;

    // let the background slowly pulse and drift
    float baseSize = 150.0F;
    // 1 plus sin ranges from 0 to 2, so the size swings between 150 and 170, with a period of
    // about 12.6 s (2π divided by 0.5).
    float animSize = (float)(baseSize + (1.0D + Math.sin(elapsedTime * 0.5F)) * 10.0D);
    this.backgroundImage.setSize(animSize, animSize, false);

    // x and y each drift by ±20 around 50, at different rates (0.2 and 0.3), so the motion does
    // not settle into a straight back-and-forth line.
    float moveX = (float)(Math.sin(elapsedTime * 0.2F) * 20.0D);
    float moveY = (float)(Math.sin(elapsedTime * 0.3F) * 20.0D);
    this.backgroundImage.setOffset(50.0F + moveX, 50.0F + moveY);
  }

  protected GameWorld getWorld() {
    return this.menuItems;
  }

  public void onActivate(ViewAttachListener v) {
    super.onActivate(v);
    PNFActivity.handleBack();
  }
}
