package nl.veltabex.texture;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.ETC1;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.logging.Log2;
import nl.veltabex.storage.FileStorageHelper;

public class EtcTextureLoader {
	/**
	 * Width of the first level loaded by any call; this class sets it once and never resets it.
	 */
	public static int baseWidth;

    /**
     * Attempts to load a texture from the resources.
     *
     * @param resourceIds The array of resource numbers. For mip-mapped textures, the first
     *        entry should be the base texture and the remaining entries should be
     *        progressively smaller mipmap levels.
     * @param maxTextureSize Levels wider or higher than this are skipped.
     * @return true if it successfully loads the texture.
     */

	public static boolean loadEtc1Mipmaps(int[] resourceIds, int maxTextureSize) {
		ByteBuffer compressedImage = null;
		int levelOneWidth = -1;
		int levelOneHeight = -1;
		// Counts uploaded levels only, so the first level that fits maxTextureSize is uploaded as
		// level 0 and oversized files are passed over.
		int level = 0;
		InputStream is = null;
		GlStateCache GlState = GameGlobals.renderManager.getDevice();
		if (!GlState.supportsEtc1() || resourceIds == null || resourceIds.length == 0) {
		    return false;
		}
		try {
		for (int i = 0; i < resourceIds.length; i++) {
			// Read file
			is = FileStorageHelper.openRawResource(resourceIds[i]);

			// 16-byte header: 8 bytes skipped, then width and height as big-endian 16-bit values,
			// then 4 more bytes skipped below. Bytes 0x01 0x00 give 256.
			is.skip(8);
			int width = is.read() * 0x100;
			width += is.read();
			int height = is.read() * 0x100;
			height += is.read();

			if (width > maxTextureSize || height > maxTextureSize) {
				is.close();
				continue;
			}
			
			if(baseWidth == 0)
				baseWidth = width;

			// Check that each level is half the size of the previous level
			if (level == 0) {
				levelOneWidth = width;
				levelOneHeight = height;
			} else {
				// Expected size halves per uploaded level: a 256x128 base expects 128x64, then
				// 64x32.
				levelOneWidth = Math.max(1, levelOneWidth / 2);
				levelOneHeight = Math.max(1, levelOneHeight / 2);
			}
			// Only a file smaller than expected fails; the upload uses the expected size, not the
			// size read from the file.
			if (width < levelOneWidth || height < levelOneHeight) {
				throw new RuntimeException("etc1tsml");
			}

			// If resource wasn't the base texture (i.e. mipmap levels were specified), check that the resource list was fully specified.
			if (resourceIds.length > 1 && (resourceIds.length - 1) == i
			    && (levelOneWidth != 1 || levelOneHeight != 1)) {
				throw new RuntimeException("etc1incmp");
			}

			// Skip the rest of the header.
			is.skip(4);

			// Everything still available after the header is taken as this level's payload.
			int remaining = is.available();
			
			if(remaining == 0)
				throw new RuntimeException("0LenPKM");

			// Allocated once at the first uploaded level's payload size; later levels must be no
			// larger.
			if (compressedImage == null) {
				compressedImage = ByteBuffer.allocateDirect(remaining).order(ByteOrder.nativeOrder());
			}
			
			Log2.setEnabled(compressedImage.capacity() >= remaining);

			// Read the file data into a byte array then place it into the buffer.
			((Buffer) compressedImage).rewind();
			final int BLIT_SIZE = 16384;
			byte[] buf = new byte[BLIT_SIZE];
			while (remaining > 0) {
				// Copied in 16 KiB chunks; the last chunk puts only the bytes still counted in
				// remaining.
				int number = remaining >= buf.length ? buf.length : remaining;
				number = is.read(buf, 0, number);
				compressedImage.put(buf, 0, number);
				remaining -= number;
			}
			is.close();
			// Bytes written into the buffer, passed to GL as the image size.
			int compressedImageSize = compressedImage.position();
			((Buffer) compressedImage).rewind();

			// Upload the compressed data.
			GlState.compressedTexImage2D(GL10.GL_TEXTURE_2D, level, ETC1.ETC1_RGB8_OES, levelOneWidth, levelOneHeight, 0, compressedImageSize, compressedImage);
			
			GlState.debugLog("etc1up-lvl-" + i);
			// Keep track of the current mipmap layer
			level++;
		}
		// Also reached when every level exceeded maxTextureSize and nothing was uploaded.
		return true;
		} catch (Exception e) {
			// Any failure, including the size checks above, ends here with false; levels already
			// uploaded stay in GL.
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
			System.gc();
		}
		return false;
	}
	
}
