/*
 * Includes another map file named by filename. apply reads it through MapModel.fileResolver,
 * activates it and merges its elements and signals into MapModel.current. revert reverts the
 * included model and removes those merged entries again.
 */
package nl.veltabex.designer.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Transient;

@DesignerClass(name = "Include")
public class MapInclude implements MapElement {
	@DesignerOrder
	@Element(name="filename")
	public String filename; 
	@Transient
	public MapModel model;

	@Override
	public void apply(boolean firstTime) { 
		// Reverting first removes anything merged earlier, so applying twice does not add the same
		// elements twice.
		revert(firstTime);
		
		// An empty or null filename leaves nothing included.
		if (filename == null || filename.length() == 0) return;
		
		// load map
		MapModel TempCurrent = MapModel.current;
			
		InputStream in; 
    		
		try {
			File resolvedFile = MapModel.fileResolver.resolve( filename );
    			
			in = new FileInputStream(resolvedFile);    			
   	
			model = MapModel.readFrom(in);
			
			FieldList.defaultFlag = true;
			// Reading a map constructs a new MapModel, and its constructor replaces
			// MapModel.current. The saved model is restored here before merging, and again in
			// finally.
			MapModel.current = TempCurrent;
    			
			model.activate(firstTime);
			MapModel.current.map.addAll( model.map );
			MapModel.current.signals.addAll( model.signals );
			
			FieldList.defaultFlag = false;
		} catch (FileNotFoundException ex) {
			// A missing file is printed, and nothing is merged.
			ex.printStackTrace();
		} finally { 
			MapModel.current = TempCurrent;
		}
	}

	@Override
	public void revert(boolean firstTime) { 
		if (model != null) {
			model.revertAll(); 
			MapModel.current.map.removeAll( model.map );
			MapModel.current.signals.removeAll( model.signals );
			MapModel.current.onAttach( NodeWrapper.findField(MapModel.current, "map") );
			MapModel.current.onAttach( NodeWrapper.findField(MapModel.current, "signals") );
		}
	}

	@Override
	public void onAttach(FieldEntry parent) {
		// Re-runs the include with firstTime true each time it is attached.
		revert(true);
		apply(true);
	}

	
	@Override
	public void onUpdate(FieldEntry target, int parent) {
	}
	
	@Override
	public String toString() { 
		StringBuilder sb = new StringBuilder("Include(");
		sb.append( filename == null ? "" : filename );
		return sb.toString();
	}
}
