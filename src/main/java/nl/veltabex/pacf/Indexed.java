/*
 * Contract for objects that report and accept an integer index.
 */
package nl.veltabex.pacf;

public interface Indexed 
{	
	public int getIndex();
	public void setIndex(int index);
}
