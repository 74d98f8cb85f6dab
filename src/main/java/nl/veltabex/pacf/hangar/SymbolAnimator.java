/*
 * Culler used as a per-frame hook: isOutside always returns true. Each call rebuilds the node's
 * position and size from the bounds minimum and centre saved at construction, so nothing
 * accumulates between frames. The position is shifted along -x by config.value and pushed away
 * from the camera in the horizontal plane, and the size grows with camera distance.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;

class SymbolAnimator implements Culler {
  private final SceneNode node;
  private final Viewport camera;
  private final SwayState config;
  private final float baseScale;
  private final Vector3 tmpPosition = new Vector3();
  private final Vector3 tmpCamera = new Vector3();
  private final Vector3 tmpVelocity = new Vector3();

  public SymbolAnimator(SceneNode gfxNode, Viewport camera, SwayState config) {
    this.node = gfxNode;
    this.camera = camera;
    this.config = config;
    this.tmpPosition.setFrom(gfxNode.getBoundsMin());
    this.tmpCamera.setFrom(gfxNode.getCenter());
    this.baseScale = Math.min(gfxNode.getCenter().x, gfxNode.getCenter().y);
  }

  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public boolean needsRedraw() {
    return true;
  }

  @Override
  public boolean isOutside(Vector3 bounds) {
    this.node.getBoundsMin().setFrom(this.tmpPosition);
    this.node.getBoundsMin().x -= 0.08f * baseScale * this.config.value;
    this.tmpVelocity.setFrom(this.tmpPosition);
    this.tmpVelocity.subtract(this.camera.getPosition());
    // t is the camera distance divided by 6 and clamped to 1. At distance 3, t is 0.5, the push is
    // 0.1 times baseScale and the size factor is 0.8; from distance 6 on, the full saved centre is
    // used.
    float t = this.tmpVelocity.length() / 6;
    if (t > 1) t = 1.0f;
    this.tmpVelocity.z = 0;
    this.tmpVelocity.normalize();
    this.tmpVelocity.scale(baseScale * t * 0.2f);

    this.node.getBoundsMin().add(this.tmpVelocity);
    this.node.getCenter().setFrom(this.tmpCamera);
    this.node.getCenter().scale(0.4f * t + 0.6f);
    return true;
  }

  @Override
  public void refresh() {

  }
}
