package nl.veltabex.platform.edition;

/**
 * The edition of the game this process runs; set by the edition's launcher activity before the
 * game activity starts.
 */
public abstract class Edition
{
	public static Edition current;
}
