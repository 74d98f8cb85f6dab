/*
 * Wraps one aircraft spec as a counted Stock and decides which requests that stock can serve.
 * matches accepts a spec or another AircraftStock and treats three cross-side pairs as the same
 * type, so that a lookup for one side's aircraft also finds the other side's counterpart stock.
 */
package nl.veltabex.pacf.resources;

import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.AvengerSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.CorsairSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.HellcatSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.JudySpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.KateAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.types.ZeroAircraft;

import java.util.Objects;

/**
 * A stock of a single aircraft type
 */
public class AircraftStock extends Stock
{
	private final AircraftSpec type;

	public AircraftStock(AircraftSpec type)
	{
		this.type = type;
	}

	public AircraftSpec getType()
	{
		return type;
	}

	/**
	 * The argument must not be null, because o.equals runs first; an exact equal returns true
	 * without the checks below.
	 */
	public boolean matches(Object o)
	{
		boolean match = true;
		if (!o.equals(type))
		{
			// Unwraps another stock to its spec, so that two stocks holding equal specs match
			// through the final equality test.
			if (o instanceof AircraftStock)
			{
				o = ((AircraftStock) o).type;
			}

			// Compares by identity in both directions; for example, a stock of
			// ZeroAircraft.INSTANCE matches HellcatSpec.instance, and a Judy stock matches
			// CorsairSpec.instance.
			if ( //
					(o == CorsairSpec.instance && type == JudySpec.instance) //
							|| (o == HellcatSpec.instance && type == ZeroAircraft.INSTANCE) //
							|| (o == AvengerSpec.instance && type == KateAircraft.INSTANCE) //
							|| (type == CorsairSpec.instance && o == JudySpec.instance) //
							|| (type == HellcatSpec.instance && o == ZeroAircraft.INSTANCE) //
							|| (type == AvengerSpec.instance && o == KateAircraft.INSTANCE))
			{
				// The matching aircraft of the other side counts as the same type
				match = true;
			}
			else
			{
				match = Objects.equals(o, type);
			}
		}

		return match;
	}

	public String getTypeName()
	{
		return type.displayName;
	}
}
