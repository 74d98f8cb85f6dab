/*
 * Parses a raw text resource into a list of MissionInfo records. Blank lines and lines starting
 * with # are dropped first. The remaining lines are read in groups of five: title, type, target,
 * image and description.
 */
package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.tools.ResourceLoader;

public class MenuLayout
{
    private final ArrayList<MissionInfo> items = new ArrayList<MissionInfo>();
    
    public MenuLayout(String resource)
    {
        String text = ResourceLoader.readRawResource(resource);
        // Splits on \n only; the trim below also removes a trailing \r from lines with CRLF
        // endings.
        String[] lines = text.split("\n");
        
        // combine lines into items
       ArrayList<String> clean = new ArrayList<String>();
       for (String l : lines)
       {
    	   l = l.trim();
    	   if ((l.length() == 0) || (l.startsWith("#")))
    		   continue;
    	   clean.add(l);
       }
       
       // each item takes five consecutive lines
       for (int i = 0; i < clean.size(); )
       {
    	   String title = clean.get(i++);
    	   if ((title.length() == 0) || (title.startsWith("#")))
    		   continue;
    	   // The number of clean lines must be a multiple of five. With 12 lines, two items are
    	   // built, and then reading the third item's target at index 12 throws
    	   // IndexOutOfBoundsException.
    	   String type = clean.get( i++ );
    	   String target = clean.get( i++ );
    	   String image = clean.get( i++ );
    	   String desc = clean.get( i++ );
    	   MissionInfo e = new MissionInfo(title, type, target, image, desc);
    	   this.items.add(e);
       }
    }

    public int getCount()
    {
        return this.items.size();
    }
    
    public MissionInfo getItem( int index )
    {
        // index must lie in 0 to getCount() minus 1, and items keep their order from the file.
        return this.items.get( index );
    }
}
