/*
 * Builds small maps from XML that share five signals (a, b and c as inputs, w fed to the win
 * trigger, l to the lose trigger), wraps each test's logic between them, then triggers signals by
 * name and checks whether the map is still open, lost or finished. Each test calls load before
 * trigger, and a second load replaces the map entirely.
 */
package nl.veltabex.designer.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A map's own rules: signals fire once triggered, AND needs every input, OR any one, and the win
 * and lose triggers end the mission (lose wins a tie).
 */
@RunWith(RobolectricTestRunner.class)
public class MapModelTest
{
	private MapModel map;

	private void load(String logic)
	{
		// The logic string sits between the signal list and the triggers, so its refs can only
		// name a, b, c, w or l.
		map = MapModel.readFrom(new ByteArrayInputStream(("<mapmodel><signals>"
			+ "<signal id='a' name='a'/><signal id='b' name='b'/><signal id='c' name='c'/><signal id='w' name='w'/><signal id='l' name='l'/>"
			+ "</signals>" + logic + "<wintrigger ref='w'/><losetrigger ref='l'/></mapmodel>").getBytes(StandardCharsets.UTF_8)));
		map.activate(false);
	}

	private void trigger(String... names)
	{
		// Every signal whose name matches is triggered; a name with no match triggers nothing.
		for (String name : names)
			for (MapSignal s : map.signals)
				if (s.name.equals(name))
					s.trigger();
		// One update fires the signals and runs the logic, the next fires the logic's outputs.
		map.update();
		map.update();
	}

	@Test
	public void andNeedsEveryInputOrAnyOne()
	{
		load("<signalprocessmulti><logic operation='AND'><signals><signal ref='a'/><signal ref='b'/></signals><out ref='w'/></logic>"
			+ "<logic operation='OR'><signals><signal ref='c'/><signal ref='b'/></signals><out ref='l'/></logic></signalprocessmulti>");
		// a alone leaves the AND of a and b one input short and the OR of c and b unmet, so
		// neither w nor l fires.
		trigger("a");
		assertTrue(map.isOpen());
		// c meets the OR of c and b, which fires l.
		trigger("c");
		assertTrue(map.isLost());
	}

	@Test
	public void logicWithoutAnOutputFiresNothing()
	{
		// Neither the two-operand logic nor the multi logic names an out, so triggering a reaches
		// no trigger.
		load("<signalprocess><p operation='OR'><op1 ref='a'/><op2 ref='b'/></p></signalprocess>"
			+ "<signalprocessmulti><logic operation='OR'><signals><signal ref='a'/></signals></logic></signalprocessmulti>");
		trigger("a");
		assertTrue(map.isOpen());
	}

	@Test
	public void winAndLoseInOneUpdateIsLost()
	{
		load("<signalprocess><p operation='AND'><op1 ref='a'/><op2 ref='b'/><out ref='w'/></p>"
			+ "<p operation='OR'><op1 ref='c'/><op2 ref='b'/><out ref='l'/></p></signalprocess>");
		trigger("a");
		assertTrue(map.isOpen());
		// b completes the AND (w) and the OR (l) in the same update.
		trigger("b");
		assertTrue(map.isLost());
		load("<signalprocess><p operation='AND'><op1 ref='a'/><op2 ref='b'/><out ref='w'/></p></signalprocess>");
		// Both inputs in one call fire only w, since this map has no lose logic.
		trigger("a", "b");
		assertTrue(map.isFinished());
		assertFalse(map.isLost());
	}
}
