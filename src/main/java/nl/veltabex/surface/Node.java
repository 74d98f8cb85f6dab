/*
 * Surface abstraction that creates, copies and blits nodes and writes pixels. TerrainSection
 * treats getId and getSize as width and height.
 */
package nl.veltabex.surface;

public interface Node {
    int getId();

    Node getNode(int blending);

    Node createNode(int width, int height);

    Node copyRegion(Node src, int x, int y, int id, int size);

    Node copyRegionFiltered(Node src, int x, int y, boolean srcAlpha);

    void setPixel(int x, int y, int pixel);

    void blit(int x, int y, Node src, int mode);

    int getSize();

    void release();
}
