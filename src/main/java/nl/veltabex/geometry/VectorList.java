package nl.veltabex.geometry;

import java.util.ArrayList;

/**
 * Vector list
 * 
 */
public class VectorList extends ArrayList<Vector3>
{
}
