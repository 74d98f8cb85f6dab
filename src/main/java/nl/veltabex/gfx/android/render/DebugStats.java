/*
 * Holds renderer statistics as plain counters and formats them into one debug line. The counters
 * are package-visible ints that nothing here updates. toString reads them together with the
 * renderer's bind count and current scene, so it shows whatever values were last written.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.gfx.android.pool.TextMesh;

class DebugStats
{
    int stateCount;
    int shaderCount;
    int textureCount;
    int meshCount;
    int msCount;
    int objectCount;
    int objectTotal;
    int objectGroup;
    int objectGroupCount;
    int spriteCount;
    int frameCount;
    int textureTotal;
    int textureLoaded;
    int texturePending;
    int fileCount;
    int spriteTotal;
    final SceneRenderer r;

    DebugStats(SceneRenderer r)
    {
        this.r = r;
    }
    
    @Override
    public String toString()
    {
        // A missing scene counts as an empty render list rather than throwing.
        int size = r.currentScene == null ? 0 : r.currentScene.getRenderList().size();
        String s = "";
        s += "Tc:"+textureTotal+" Tl:"+textureLoaded+" Tp:"+texturePending+" o:"+objectCount+"("+objectTotal+")";
        
        String frameStats = frameCount+" s:"+spriteCount+" m:"+meshCount+" txsw:"+r.bindCount+" M{o:"+objectGroup+"("+objectGroupCount+") st:"+stateCount+" sh:"+shaderCount+" ms:"+msCount+" tx:"+textureCount+"}";

        // Object and memory counters, built but left out of the returned summary
        String objectStats = "o3:"+SceneNode.instanceCount+" e:"+Entity.liveCount+" u:"+EntityList.discardCount+" ul:"+EntityList.processedCount
            +" spr:"+size
            +" fc:"+fileCount
            +" txt:"+TextMesh.liveCount+","+(TextMesh.totalBytes/1024)+"kb";
        
        // Only the texture and object prefix and the frame counters reach the returned string.
        s += " "+frameStats;
        
        return s;         
    }
}
