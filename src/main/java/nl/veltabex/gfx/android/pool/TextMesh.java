/*
 * A mesh holding a fixed number of text lines, each laid out by its own GlyphLayout into vertex
 * and texture coordinate buffers and a Pool that all of them share. The constructor prebuilds two
 * triangles per character slot. layoutText splits text on newlines, lays the lines out one unit
 * apart going down, then sets the buffer positions so that only the characters used are drawn.
 * Static counters track live meshes and their estimated bytes; the constructor adds to them and
 * finalize subtracts.
 */
package nl.veltabex.gfx.android.pool;

import java.nio.FloatBuffer;

import nl.veltabex.gfx.android.render.Mesh;
import nl.veltabex.gfx.android.render.Texture;

public class TextMesh extends Mesh {

	public static int liveCount;
	public static int totalBytes;

	private String text;
	private final GlyphLayout[] layouts;
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer texCoordBuffer;
	private float maxWidth;
	private float lineCount;
	private final Pool batch;
	private boolean flipped;
	private long allocatedBytes;

	@Override
	protected void finalize() throws Throwable
	{
		totalBytes -= allocatedBytes;
		liveCount -= 1;
		super.finalize();
	}

	public TextMesh( Texture texture, int charsPerLayout, int layouts )
	{
		// Sized at four and two per character across all lines, matching the four vertices and two
		// triangles written for each character; 40 characters by 4 lines gives 160 characters.
		super( charsPerLayout * 4 * layouts, charsPerLayout * 2 * layouts, true, false, false, false );
		final int capacity = charsPerLayout * layouts;
		batch = new Pool( capacity );
		vertexBuffer = pointBuffer.floatsAt( 0 );
		texCoordBuffer = uvBuffer.floatsAt( 0 );
		this.layouts = new GlyphLayout[layouts];
		for ( int i = 0; i < layouts; ++i )
		{
			this.layouts[i] = new GlyphLayout( texCoordBuffer, vertexBuffer, batch );
		}

		for ( int i = 0; i < capacity; ++i )
		{
			final int vi = i * 4;
			// Triangles (2,0,1) and (2,1,3) of each quad follow GlyphLayout's vertex order:
			// top-left, top-right, bottom-left, bottom-right.
			indexBuffer.addTriangle( (short) ( vi + 2 ), (short) vi, (short) ( vi + 1 ) );
			indexBuffer.addTriangle( (short) ( vi + 2 ), (short) ( vi + 1 ), (short) ( vi + 3 ) );
		}

		indexBuffer.setPosition( 0 );
		uvBuffer.setPosition( 0 );

		// Floats cost 4 bytes each, plus two triangles of three 2-byte indices per character: 160
		// characters add 1920 bytes.
		allocatedBytes = ( vertexBuffer.capacity() + texCoordBuffer.capacity() ) * 4L + capacity * 2L * 3L * 2L;
		totalBytes += allocatedBytes;
		liveCount += 1;
	}

	public void layoutText( final String value )
	{
		if ( ( text != value ) || ( batch.isLocked() != flipped ) )
		{
			// Reached when the reference differs; an equal string with an unchanged flip state
			// still returns without a new layout.
			if ( value.equals( text ) && ( batch.isLocked() == flipped ) )
			{
				return;
			}

			text = value;
			// Each line uses the next GlyphLayout, so text may have at most as many lines as there
			// are layouts; split drops trailing empty lines.
			String[] lines = value.split( "\n" );

			texCoordBuffer.position( 0 );
			vertexBuffer.position( 0 );
			// Both buffers and the Pool restart at zero, so each line lands at the same offsets as
			// last time and the GlyphLayout caches can hit.
			batch.reset();

			int lineNo = 0;
			float py = 0.0f;
			float maxWidth = 0.0f;
			for ( String line : lines )
			{
				GlyphLayout layout = layouts[lineNo];
				layout.layout( 0.0f, py, line, flipped );
				py--;
				float width = layout.getWidth();
				if ( width > maxWidth )
				{
					maxWidth = width;
				}
				++lineNo;
			}

			// Storing the flip state in the Pool's lock flag lets the next call and each
			// GlyphLayout detect a change of flip.
			batch.setLocked( flipped );
			int capacity = batch.getUsed();

			// Draw ranges cover only the characters laid out: 10 characters give 40 vertices and
			// 20 triangles.
			uvBuffer.setPosition( capacity * 4 );
			pointBuffer.setPosition( capacity * 4 );
			indexBuffer.setPosition( capacity * 2 );

			this.maxWidth = maxWidth;
			this.lineCount = lines.length;
		}
	}

	public float getMaxWidth()
	{
		return maxWidth;
	}

	public float getLineCount()
	{
		return lineCount;
	}

	private static char[] charBuf = new char[1];

	public boolean textEquals( StringBuilder sb )
	{
		// Compares only the first sb.length() characters with the stored text, one char at a time
		// through the shared charBuf; text must be non-null and at least that long.
		int len = sb.length();
		for ( int i = 0; i < len; i++ )
		{
			sb.getChars( i, i + 1, charBuf, 0 );
			if ( text.charAt( i ) != charBuf[0] )
			{
				return false;
			}
		}
		return true;
	}

	public void setFlipped( boolean flipped )
	{
		// Takes effect at the next layoutText, which lays the text out again because flipped no
		// longer matches the Pool's lock flag.
		this.flipped = flipped;
	}
}
