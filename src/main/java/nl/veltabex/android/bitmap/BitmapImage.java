/*
 * Wraps an Android Bitmap as a Node. Reading sizes, setting pixels and recycling act on the
 * wrapped bitmap. copyRegion, copyRegionFiltered, getNode and createNode build new BitmapImage
 * objects from their arguments or from resources. The no-argument instance that BitmapImageFactory
 * returns holds a null bitmap, so only those builder methods work on it. blit uploads another
 * node's bitmap to the currently bound GL texture.
 */
package nl.veltabex.android.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.surface.Node;

public class BitmapImage implements Node {

    private Bitmap bitmap;

    public BitmapImage() {
    }

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getId() {
        // Reports the bitmap width in pixels, and getSize reports the height.
        return bitmap.getWidth();
    }

    @Override
    public int getSize() {
        return bitmap.getHeight();
    }

    @Override
    public void release() {
        bitmap.recycle();
    }

    @Override
    public Node copyRegionFiltered(Node spi, int newWidth, int newHeight, boolean filter) {
        BitmapImage image = (BitmapImage) spi;
        // Scales the spi argument's bitmap, not this one. filter true gives bilinear smoothing,
        // and a spi that is not a BitmapImage throws ClassCastException.
        Bitmap resized = Bitmap.createScaledBitmap(image.bitmap, newWidth, newHeight, filter);
        return new BitmapImage(resized);
    }

    @Override
    public Node copyRegion(Node spi, int x, int y, int width, int height) {
        BitmapImage image = (BitmapImage) spi;
        // The region must fit inside the source. On a 64x64 bitmap, x 32 with width 32 works,
        // while x 40 with width 32 throws IllegalArgumentException.
        Bitmap resized = Bitmap.createBitmap(image.bitmap, x, y, width, height);
        return new BitmapImage(resized);
    }

    @Override
    public Node getNode(int resid) {
        return new BitmapImage(decodeResource(resid));
    }

    public static Bitmap decodeResource(int rawResource) {
        InputStream is = AppGlobals.activity.getResources().openRawResource(rawResource);
        try {
            // decodeStream returns null when the data cannot be decoded. The finally block closes
            // the stream either way and ignores any close error.
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void setPixel(int x, int y, int pixel) {
        bitmap.setPixel(x, y, pixel);
    }

    @Override
    public void blit(int face, int level, Node source, int border) {
        BitmapImage image = (BitmapImage) source;
        GLUtils.texImage2D(face, level, image.bitmap, border);
    }

    @Override
    public Node createNode(int width, int height) {
        // ARGB_8888 takes four bytes per pixel, so a 256x256 node holds 262144 bytes.
        return new BitmapImage(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
