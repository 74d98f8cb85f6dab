/*
 * Writes the texture coordinates and vertex positions for one line of text into shared float
 * buffers, one quad per character, taking each glyph from a cell of a 16 by 16 texture grid.
 * layout takes one Pool slot per character, in order. It compares each slot's stored key and
 * position with the new values and rewrites only the quads that changed, otherwise stepping the
 * buffer positions past them. Several instances may share the same buffers and Pool, so each call
 * leaves both buffers and the Pool advanced by exactly the characters it covers, whether or not
 * anything was rewritten.
 */
package nl.veltabex.gfx.android.pool;

import java.nio.FloatBuffer;

import nl.veltabex.gfx.android.buffer.ScalarBuffer;

public class GlyphLayout {

	/**
	 * Left edge of each glyph inside its cell, in texture units, indexed by character code; the
	 * static block reads 256 entries, and layout adds the cell's column offset to it.
	 */
	private static final float[] glyphLeft = new float[]  {
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0234375f,
			0.01953125f,
			0.009765625f,
			0.015625f,
			0.009765625f,
			0.01171875f,
			0.0234375f,
			0.021484375f,
			0.01953125f,
			0.013671875f,
			0.01171875f,
			0.021484375f,
			0.01953125f,
			0.021484375f,
			0.01171875f,
			0.013671875f,
			0.017578125f,
			0.013671875f,
			0.013671875f,
			0.01171875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.01171875f,
			0.01171875f,
			0.021484375f,
			0.01953125f,
			0.01171875f,
			0.01171875f,
			0.01171875f,
			0.015625f,
			0.01171875f,
			0.01171875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.015625f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.015625f,
			0.01171875f,
			0.013671875f,
			0.013671875f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.01171875f,
			0.01171875f,
			0.013671875f,
			0.01171875f,
			0.009765625f,
			0.01171875f,
			0.01171875f,
			0.013671875f,
			0.021484375f,
			0.01171875f,
			0.01953125f,
			0.01171875f,
			0.009765625f,
			0.017578125f,
			0.013671875f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.01171875f,
			0.015625f,
			0.009765625f,
			0.015625f,
			0.017578125f,
			0.0078125f,
			0.015625f,
			0.01171875f,
			0.01171875f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.01953125f,
			0.015625f,
			0.017578125f,
			0.015625f,
			0.01171875f,
			0.009765625f,
			0.01171875f,
			0.01171875f,
			0.0078125f,
			0.015625f,
			0.0234375f,
			0.015625f,
			0.01171875f,
			0.0f,
			0.01171875f,
			0.0f,
			0.021484375f,
			0.009765625f,
			0.015625f,
			0.01171875f,
			0.013671875f,
			0.013671875f,
			0.017578125f,
			0.009765625f,
			0.013671875f,
			0.01953125f,
			0.01171875f,
			0.0f,
			0.013671875f,
			0.0f,
			0.0f,
			0.021484375f,
			0.021484375f,
			0.015625f,
			0.015625f,
			0.017578125f,
			0.009765625f,
			0.009765625f,
			0.017578125f,
			0.009765625f,
			0.015625f,
			0.021484375f,
			0.009765625f,
			0.0f,
			0.015625f,
			0.01171875f,
			0.0f,
			0.0234375f,
			0.013671875f,
			0.013671875f,
			0.015625f,
			0.01171875f,
			0.0234375f,
			0.015625f,
			0.017578125f,
			0.009765625f,
			0.015625f,
			0.013671875f,
			0.01171875f,
			0.01953125f,
			0.009765625f,
			0.017578125f,
			0.017578125f,
			0.01171875f,
			0.017578125f,
			0.017578125f,
			0.021484375f,
			0.015625f,
			0.01171875f,
			0.021484375f,
			0.01953125f,
			0.017578125f,
			0.013671875f,
			0.015625f,
			0.009765625f,
			0.009765625f,
			0.009765625f,
			0.013671875f,
			0.01171875f,
			0.01171875f,
			0.01171875f,
			0.01171875f,
			0.01171875f,
			0.01171875f,
			0.009765625f,
			0.013671875f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.009765625f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.009765625f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.01171875f,
			0.015625f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.009765625f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.015625f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.013671875f,
			0.01171875f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.015625f,
			0.01171875f,
			0.015625f,
			0.01171875f
	};

	/**
	 * Right edge of each glyph inside its cell, indexed the same way as glyphLeft; glyphRight
	 * minus glyphLeft is the glyph's width in texture units.
	 */
	private static final float[] glyphRight = new float[] {
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0f,
			0.0390625f,
			0.04296875f,
			0.05078125f,
			0.05078125f,
			0.048828125f,
			0.05078125f,
			0.037109375f,
			0.04296875f,
			0.041015625f,
			0.046875f,
			0.048828125f,
			0.0390625f,
			0.04296875f,
			0.037109375f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.05078125f,
			0.05078125f,
			0.048828125f,
			0.05078125f,
			0.05078125f,
			0.048828125f,
			0.05078125f,
			0.048828125f,
			0.037109375f,
			0.037109375f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.05078125f,
			0.05078125f,
			0.05078125f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.044921875f,
			0.052734375f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.05078125f,
			0.048828125f,
			0.05078125f,
			0.05078125f,
			0.05078125f,
			0.046875f,
			0.05078125f,
			0.05078125f,
			0.052734375f,
			0.05078125f,
			0.048828125f,
			0.04296875f,
			0.046875f,
			0.041015625f,
			0.048828125f,
			0.046875f,
			0.0390625f,
			0.048828125f,
			0.05078125f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.046875f,
			0.044921875f,
			0.0390625f,
			0.05078125f,
			0.046875f,
			0.05078125f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.04296875f,
			0.046875f,
			0.048828125f,
			0.05078125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.046875f,
			0.037109375f,
			0.046875f,
			0.048828125f,
			0.0f,
			0.046875f,
			0.0f,
			0.0390625f,
			0.05078125f,
			0.044921875f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.04296875f,
			0.052734375f,
			0.05078125f,
			0.041015625f,
			0.05078125f,
			0.0f,
			0.048828125f,
			0.0f,
			0.0f,
			0.0390625f,
			0.0390625f,
			0.044921875f,
			0.044921875f,
			0.04296875f,
			0.05078125f,
			0.05078125f,
			0.044921875f,
			0.046875f,
			0.048828125f,
			0.04296875f,
			0.052734375f,
			0.0f,
			0.046875f,
			0.05078125f,
			0.0f,
			0.0390625f,
			0.046875f,
			0.048828125f,
			0.046875f,
			0.05078125f,
			0.037109375f,
			0.046875f,
			0.04296875f,
			0.05078125f,
			0.044921875f,
			0.046875f,
			0.048828125f,
			0.04296875f,
			0.05078125f,
			0.04296875f,
			0.04296875f,
			0.048828125f,
			0.041015625f,
			0.04296875f,
			0.04296875f,
			0.05078125f,
			0.044921875f,
			0.037109375f,
			0.041015625f,
			0.04296875f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.048828125f,
			0.044921875f,
			0.05078125f,
			0.05078125f,
			0.05078125f,
			0.05078125f,
			0.05078125f,
			0.05078125f,
			0.048828125f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.05078125f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.05078125f,
			0.052734375f,
			0.05078125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.052734375f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.046875f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.048828125f,
			0.05078125f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.046875f,
			0.048828125f,
			0.05078125f,
			0.048828125f
	};

	/**
	 * Filled by the static block from the two edge tables and indexed by character code, so layout
	 * needs every character to be below 256.
	 */
	private static final float[] glyphWidth = new float[256];
	private static final float[] glyphAdvance = new float[256];

	static {
		for ( int i = 0; i < 256; ++i )
		{
			float width = glyphRight[i] - glyphLeft[i];
			glyphWidth[i] = width;
			// Advance is the texture width times 12.8: a glyph half a cell wide (0.03125) advances
			// 0.4 units, and a full cell of 0.0625 advances 0.8, against a line height of 1.
			glyphAdvance[i] = width * 16f * 0.80f;
		}
		// The space character gets a fixed advance of 0.25, overriding the value the loop computed
		// for it.
		glyphAdvance[(int) ' '] = 0.25f;
	}
	/**
	 * Scratch arrays shared by every instance and rewritten for each glyph before being appended;
	 * quadUv holds four u,v pairs and quadPos four x,y,z triples, whose z entries are never
	 * written and so stay 0.
	 */
	private static final float[] quadUv = new float[8];
	private static final float[] quadPos = new float[12];
	/**
	 * Cache of the last layout call: its text, its origin and the Pool used count at its start
	 * (revision); a call that matches all of them writes nothing.
	 */
	private String cachedText = "";
	private float lastX;
	private float lastY;
	/**
	 * Total advance of the last laid-out line, px minus x, returned by getWidth.
	 */
	private float width;
	/**
	 * Number of characters laid out last time, after truncation; the skip branch steps both
	 * buffers and the Pool by this count.
	 */
	private int charCount;
	private int revision;

	private final FloatBuffer uvBuffer, vertexBuffer;
	private final Pool batch;

	public GlyphLayout( FloatBuffer uvBuffer, FloatBuffer vertexBuffer, Pool batch )
	{
		this.uvBuffer = uvBuffer;
		this.vertexBuffer = vertexBuffer;
		this.batch = batch;
	}

	public void layout( float x, float y, String text, boolean flip )
	{
		// Text longer than the Pool's remaining slots is cut to fit, so with 3 slots left "Hello"
		// becomes "Hel" and the buffers never run past the Pool.
		int avail = batch.getCapacity() - batch.getUsed();
		if ( text.length() > avail )
		{
			text = text.substring( 0, avail );
		}
		// True when the flip flag differs from the Pool's lock flag, which TextMesh.layoutText
		// sets to the last flip used; it forces every quad to be rewritten, because the stored
		// slots hold the other orientation.
		final boolean forceReconfigure = flip ^ batch.isLocked();
		// Any change of origin, text, flip or starting offset in the Pool reruns the loop;
		// otherwise the else branch only skips ahead. revision is compared because the same text
		// at another Pool offset lands in other slots and buffer ranges.
		if ( forceReconfigure || ( revision != batch.getUsed() ) || ( lastX != x ) || ( lastY != y ) || !cachedText.equals( text ) )
		{
			revision = batch.getUsed();
			lastX = x;
			lastY = y;
			charCount = text.length();

			float px = x;
			for ( int i = 0; i < charCount; ++i )
			{
				// c indexes 256-entry tables, so it must be below 256.
				char c = text.charAt( i );
				float advance = glyphAdvance[c];
				// Slots come out in order, one per character, and pair with the quad at the
				// current buffer positions; each slot keeps the key and position last written
				// there.
				TouchPoint slot = batch.acquire();
				if ( forceReconfigure || !slot.matchesKey( c ) )
				{
					slot.key = c;
					// the glyph atlas is a 16x16 grid of cells, each 1/16 of the texture wide and high
					final int cy = c / 16;
					// For 'A' (65): cy = 4 and cx = 1, so l = glyphLeft[65] + 0.0625, t = 0.25625
					// and b = 0.3125.
					final int cx = c % 16;

					final float l = glyphLeft[c] + ( cx * 0.0625f );
					final float r = l + glyphWidth[c];
					// t is inset 0.00625 below the top of the cell, while b reaches the cell's
					// bottom edge.
					final float t = cy * 0.0625f + 0.00625f;
					final float b = ( cy * 0.0625f ) + 0.0625f;
					// Vertex order is top-left, top-right, bottom-left, bottom-right, which
					// matches the triangle indices TextMesh builds.
					quadUv[0] = quadUv[4] = l;
					quadUv[2] = quadUv[6] = r;
					quadUv[1] = quadUv[3] = t;
					quadUv[5] = quadUv[7] = b;
					ScalarBuffer.appendFloatsTo( uvBuffer, quadUv, 0, 8 );
				}
				else
				{
					// The UVs are unchanged and left in place, but the position still moves by 8
					// floats so the next glyph's quad lines up with the next slot.
					uvBuffer.position( uvBuffer.position() + 8 );
				}
				if ( forceReconfigure || !slot.matchesPosition( px, y, advance ) )
				{
					slot.x = px;
					slot.y = y;
					// The advance is stored in pointerId next to x and y, the three values passed
					// to matchesPosition on the next call.
					slot.pointerId = advance;

					// The top edge sits one unit above y, giving each line a height of 1, which
					// matches TextMesh stepping lines down by 1.
					float my = y + 1.0f;

					if ( flip )
					{
						// Flipped quads are sheared: the top edge is shifted 0.05 right and the
						// bottom edge 0.05 left, keeping the same width.
						quadPos[0] = px + 0.05f;
						quadPos[3] = px + advance + 0.05f;
						quadPos[1] = my;
						quadPos[4] = my;

						quadPos[6] = px - 0.05f;
						quadPos[9] = px + advance - 0.05f;
						quadPos[7] = y;
						quadPos[10] = y;

					}
					else
					{
						quadPos[0] = px;
						quadPos[3] = px + advance;
						quadPos[1] = my;
						quadPos[4] = my;

						quadPos[6] = px;
						quadPos[9] = px + advance;
						quadPos[7] = y;
						quadPos[10] = y;

					}

					ScalarBuffer.appendFloatsTo( vertexBuffer, quadPos, 0, 12 );
				}
				else
				{
					// Positions are unchanged, so skip 12 floats (four x,y,z vertices) to stay
					// aligned with the slots.
					vertexBuffer.position( vertexBuffer.position() + 12 );
				}
				// Glyphs sit side by side by their advances, so width after the loop is the sum of
				// all advances; "ab" with advances 0.2 and 0.3 gives 0.5.
				px += advance;
			}

			cachedText = text;
			width = px - x;
		}
		else
		{
			// Cache hit: nothing is rewritten, but both buffers and the Pool move past this line's
			// charCount quads so a following layout that shares them starts at the right place.
			vertexBuffer.position( vertexBuffer.position() + ( charCount * 12 ) );
			uvBuffer.position( uvBuffer.position() + ( charCount * 8 ) );
			batch.advance( charCount );
		}
	}

	public float getWidth()
	{
		return width;
	}
}
