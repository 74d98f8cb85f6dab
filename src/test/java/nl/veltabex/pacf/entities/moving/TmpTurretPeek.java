package nl.veltabex.pacf.entities.moving;

public class TmpTurretPeek
{
	public static String peek(Object ship) throws Exception
	{
		java.lang.reflect.Field f = nl.veltabex.pacf.entities.classes.EntityWarShip.class.getDeclaredField("airWeapons");
		f.setAccessible(true);
		StringBuilder sb = new StringBuilder();
		for (Object o : (java.util.List<?>) f.get(ship))
		{
			GunTurret t = (GunTurret) o;
			sb.append(t.getClass().getSimpleName()).append("[tgt=").append(t.targeting.getTarget()).append(" rng=").append(t.targeting.getRange()).append(" prng=").append(t.targeting.getPredictedRange())
				.append(" fireRange=").append(t.fireRange).append(" arc=").append(t.aimInfo.active).append(" aligned=").append(t.needsAim).append(" az=").append(t.targeting.getAzimuth()).append(" el=").append(t.targeting.getElevation())
				.append(" hdg=").append(t.build().getBoundsMax().z).append(" tgtHdg=").append(t.targetHeading).append(" filt=").append(t.trackingFilter.getValue()).append("->").append(t.trackingFilter.getDistance()).append("] ");
		}
		return sb.toString();
	}
}
