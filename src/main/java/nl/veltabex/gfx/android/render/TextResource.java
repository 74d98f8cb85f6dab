/*
 * Reads a whole text stream line by line into one string, which toString returns; every line, the
 * last one included, ends with a newline.
 */
package nl.veltabex.gfx.android.render;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextResource 
{
	String content="unread";
	
	/**
	 * Read text file data. Throws a RuntimeException if reading fails.
	 * @param patchStream
	 */
	public TextResource(InputStream patchStream)
	{
		BufferedReader in=null;
        try 
        {
           in = new BufferedReader(new InputStreamReader(patchStream));
           StringBuilder buf=new StringBuilder();
           String str;
           while ((str = in.readLine()) != null)
        	   buf.append(str).append('\n');
           content=buf.toString();
        } catch (IOException e) {
              // Any read failure becomes an unchecked exception, so content is never left holding
              // a partial read.
              throw new RuntimeException("read error");
        } finally {
        	if (in != null) 
        	{ 
        		// Closing the reader also closes the wrapped stream, and a failure on close is
        		// ignored.
        		try { in.close(); } catch (IOException ignore) {};
        	}  
        }
	}
	
	/**
	 * Return the file content
	 */
	@Override
	public String toString()
	{
		return content;
	}
}
