/*
 * Numbers instances from a shared static counter and orders them by creation: ids 3 and 7 compare
 * as -4.
 */
package nl.veltabex.gfx.android.render;

public class SequencedObject implements Comparable
{
    protected static int nextId = 1;
    protected final int id = nextId++;

    @Override
    public int compareTo(Object another)
    {
        return compareById((SequencedObject) another);
    }

    public int compareById(SequencedObject op2)
    {
        return id - op2.id;
    }
}
