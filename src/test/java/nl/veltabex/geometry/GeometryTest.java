/*
 * Checks the plain Vector3 and BoxCorners maths without the game running: distances, normalising,
 * cross products, rotations against angle-built directions, signed angle differences, segment
 * crossing and box bounds.
 */
package nl.veltabex.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The vector and box maths the world, the entities and the renderer rest on.
 */
public class GeometryTest
{
	/**
	 * Compares by distance from the expected point, one tolerance for all three axes, and names
	 * both vectors in the failure message.
	 */
	private static void assertVector(float x, float y, float z, Vector3 v)
	{
		assertEquals(x + "," + y + "," + z + " vs " + v, 0f, v.distance(new Vector3(x, y, z)), 1e-4f);
	}

	@Test
	public void distancesNormalizeAndCross()
	{
		Vector3 a = new Vector3(1, 2, 3), b = new Vector3(4, 6, 15);
		// The difference is (3, 4, 12): 9 + 16 + 144 = 169, whose root is 13; the 2D distance
		// drops z, giving sqrt(9 + 16) = 5.
		assertEquals(13f, a.distance(b), 1e-5f);
		assertEquals(169f, a.distanceSquared(b), 1e-3f);
		assertEquals(5f, a.distance2D(b), 1e-5f);
		assertTrue(a.isWithin(b, 13.01f));
		assertFalse(a.isWithin(b, 13f)); // strict: at the radius is outside

		Vector3 v = new Vector3(3, 4, 0);
		// normalize returns the length it had before scaling to unit length.
		assertEquals(5f, v.normalize(), 1e-5f);
		assertVector(0.6f, 0.8f, 0, v);

		Vector3 p = new Vector3(2, 1, 0), q = new Vector3(-1, 3, 2), n = Vector3.cross(p, q);
		assertEquals(0f, n.x * p.x + n.y * p.y + n.z * p.z, 1e-4f);
		assertEquals(0f, n.x * q.x + n.y * q.y + n.z * q.z, 1e-4f);
		// |p|² = 5, |q|² = 14, p·q = 1, so |p × q|² = 5·14 − 1² = 69.
		assertEquals(Math.sqrt(5 * 14 - 1), n.length(), 1e-4f); // |p||q| sin
		// difference(q, p) is q − p.
		assertVector(-3, 2, 2, Vector3.difference(q, p));
	}

	@Test
	public void rotationsAndAnglesAgree()
	{
		// forward (+y) rotated by pitch 30, heading 120 is the direction setFromAngles builds
		Vector3 r = new Vector3(0, 1, 0), d = new Vector3(), table = new Vector3();
		r.rotate(new Vector3(30, 0, 120));
		// The true and false forms of setFromAngles must both give the rotated forward vector.
		Vector3.setFromAngles(120, 30, d, true);
		Vector3.setFromAngles(120, 30, table, false);
		assertVector(d.x, d.y, d.z, r);
		assertVector(d.x, d.y, d.z, table);
		assertEquals(120f, r.heading(), 1e-3f);
		assertEquals(30f, r.elevation(), 1e-3f);

		Vector3 v = new Vector3(1, 2, 3);
		v.rotate(10, 20, 30);
		v.rotateInverse(new Vector3(10, 20, 30));
		assertVector(1, 2, 3, v);
		// The difference is signed and wraps across 0/360: 10 to 350 is 20, not −340.
		assertEquals(20f, Vector3.angleDifference(10, 350), 1e-4f);
		assertEquals(-20f, Vector3.angleDifference(350, 10), 1e-4f);
	}

	@Test(expected = RuntimeException.class)
	public void anglesOutOfRangeAreRefused()
	{
		// A negative pitch is refused with a RuntimeException.
		Vector3.setFromAngles(10, -5, new Vector3(), true);
	}

	@Test
	public void segmentsAndBoxes()
	{
		assertTrue(Vector3.intersectSegments(new Vector3(0, 0, 0), new Vector3(4, 4, 0), new Vector3(0, 4, 0), new Vector3(4, 0, 0)));
		// The two diagonals of the 4 by 4 square meet at its centre, left in the static
		// INTERSECTION.
		assertVector(2, 2, 0, Vector3.INTERSECTION);
		assertFalse(Vector3.intersectSegments(new Vector3(0, 0, 0), new Vector3(4, 0, 0), new Vector3(0, 1, 0), new Vector3(4, 1, 0)));

		BoxCorners box = new BoxCorners("b");
		box.include(new Vector3(5, 5, 5)); // the first point replaces the empty bounds
		box.include(new Vector3(9, 9, 6));
		assertVector(7, 7, 5.5f, box.center());
		// Corners (5,5,5) and (9,9,6) give half-extents 2, 2, 0.5, and the radius is that
		// half-diagonal, sqrt(8.25).
		assertEquals(Math.sqrt(2 * 2 + 2 * 2 + 0.5 * 0.5), box.radius, 1e-5f);
		assertTrue(box.contains(new Vector3(5, 9, 6))); // faces count as inside
		// Each of these lies just outside one face on a single axis.
		assertFalse(box.contains(new Vector3(4.9f, 7, 5.5f)));
		assertFalse(box.contains(new Vector3(7, 9.1f, 5.5f)));
		assertFalse(box.contains(new Vector3(7, 7, 6.1f)));
	}
}
