/*
 * Wraps one GLSL shader. The constructor reads the source text from a stream and, for fragment
 * shaders, prepends a float precision block. repeatSource and replaceSource edit that text, and
 * compile builds the GL shader from it, so edits made after compile do not reach the created
 * shader.
 */
package nl.veltabex.gfx.android.render;

import java.io.InputStream;

import android.opengl.GLES20;
import nl.veltabex.gl.GlExtended;

public class Shader
{
    protected int handle;
    protected String infoLog = "";
    
    private String source = "";
    private final int shaderType;
    private final String shaderName;
    private boolean suppressErrors;
    
    public Shader(String name, InputStream inputStream, int shaderType)
    {
        String tmp = new TextResource(inputStream).toString();
        String t = addPrecision(tmp, shaderType);
        
        source = t;
        this.shaderType = shaderType;
        this.shaderName = name;
    }
    
    /**
     * Fragment shaders get a block that picks highp when GL_FRAGMENT_PRECISION_HIGH is defined and
     * mediump otherwise. Other shader types pass through unchanged.
     */
    private String addPrecision(String text, int shaderType)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        
        if (shaderType == GLES20.GL_FRAGMENT_SHADER)
        {
            String pre = "";

            pre += "#ifdef GL_FRAGMENT_PRECISION_HIGH\r\n";
            pre += "   precision highp float;\r\n";
            pre += "#else\r\n";
            pre += "   precision mediump float;\r\n";
            pre += "#endif\r\n";
            
            sb.insert(0, pre);
        }
        
        return sb.toString();
    }
    
    /**
     * Builds nested copies by recursion. With indexes 1 to 2, copy 1 has its INDEX markers set to
     * 1, and copy 2 is placed at copy 1's REPEAT-HERE marker.
     */
    private String expandRepeats(String pattern, int j, int last)
    {
        String s0 = new String(pattern).replace("/*INDEX*/", Integer.toString(j));
        
        if (j < last)
            s0 = s0.replace("/*REPEAT-HERE*/", expandRepeats(pattern, j + 1, last));

        return s0;
    }
    
    public void repeatSource(int numberOfIterations)
    {
        // Both markers must be present, since a missing one makes indexOf return -1 and substring
        // throw. The pattern starts at the REPEAT marker and stops before REPEAT-END.
        int start = source.indexOf("/*REPEAT*/");
        int end = source.indexOf("/*REPEAT-END*/");
        
        String repeat = source.substring(start, end);
        
        // Base indexes become 0 before the copies are inserted, so the copies keep their own
        // numbers. For 3 iterations, copies 1 and 2 follow.
        source = source.replace("/*INDEX*/", "0");
        source = source.replace("/*REPEAT-HERE*/", expandRepeats(repeat, 1, numberOfIterations-1));
    }
    
    public void replaceSource(String find, String with)
    {
        source = source.replace(find, with);
    }
    
    /**
     * Compiles shader from source
     */
    protected int compile(GlExtended ge)
    {
        int result = 0;
        
        // Throws if GL cannot create the shader. Otherwise compile returns the handle, or 0 after
        // a failed compile when errors are suppressed, in which case the shader is deleted.
        handle = ge.glCreateShader(shaderType);

        if (handle == 0)
            throw new RuntimeException("glCS failure (type="+shaderType+" name="+shaderName);
    
        ge.glShaderSource(handle, source);
        ge.glCompileShader(handle);

        final int[] compileStatus = new int[1];
        ge.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        if (compileStatus[0] == 0)
        {
            infoLog = ge.glGetShaderInfoLog(handle);
            infoLog = infoLog.replace("\n", "");
            infoLog = infoLog.replace("\r", "");
            infoLog = "Cfail(type="+shaderType+" name="+shaderName+") rap("+infoLog+")";
            
            if (!suppressErrors)
            {
                throw new RuntimeException(infoLog); 
            }
            else
                ge.glDeleteShader(handle);
        }
        else
            result = handle;
        
        return result;
    }
}
