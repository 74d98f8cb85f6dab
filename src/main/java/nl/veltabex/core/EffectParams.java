package nl.veltabex.core;

import nl.veltabex.gfx.api.Animator;
import nl.veltabex.gfx.api.Transform;

/**
 * Sprite-sheet animation of one effect sprite: shows the frames firstFrame up to (not including)
 * endFrame, each for frameMillis, plays them 1 + repeats times and grows the sprite by growth
 * (times its start size) per second. advance returns false when the last pass has ended, so the
 * sprite batch drops the sprite.
 */
public class EffectParams implements Animator
{
	private final float width;
	private final float height;
	private final int firstFrame;
	private final int endFrame;
	private final int frameMillis;
	private final int repeats;
	private final float growth;

	private Transform sprite;
	/** Time into the current pass. */
	private long passMillis;
	/** Time since the start. */
	private long totalMillis;
	private int pass;

	public EffectParams(float width, float height, int firstFrame, int endFrame, int frameMillis, int repeats,
			float growth)
	{
		this.width = width;
		this.height = height;
		this.firstFrame = firstFrame;
		this.endFrame = endFrame;
		this.frameMillis = frameMillis;
		this.repeats = repeats;
		this.growth = growth;
	}

	@Override
	public void attach(Transform transform)
	{
		sprite = transform;
		reset();
	}

	/**
	 * Back to the first frame at the start size.
	 */
	@Override
	public void reset()
	{
		passMillis = 0;
		totalMillis = 0;
		pass = 0;
		if (sprite != null)
		{
			sprite.setFrame(firstFrame);
			sprite.setOffset(width, height);
		}
	}

	@Override
	public boolean advance(long time)
	{
		passMillis += time;
		totalMillis += time;
		long passLength = (long) (endFrame - firstFrame) * frameMillis;
		while (passMillis >= passLength)
		{
			pass++;
			if (pass > repeats)
				return false;
			passMillis -= passLength;
		}
		float scale = 1.0f + growth * totalMillis / 1000.0f;
		sprite.setFrame(firstFrame + (int) (passMillis / frameMillis));
		sprite.setOffset(width * scale, height * scale);
		return true;
	}
}
