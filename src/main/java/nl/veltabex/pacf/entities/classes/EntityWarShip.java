/*
 * Shared behaviour for armed ships: the constructor sets a default influence range, size and score
 * and creates a sonar tracker, and onNear hands nearby enemies to the matching turret list.
 * Visible enemy aircraft go to the anti-air list, while enemy ships reach the surface list only
 * after the sonar tracker reports a detection. Turrets are created through addGun, whose model
 * path and mount come from overridable hooks. resetLife and renderAirWeapons walk the lists to
 * clear targets or set materials, and updatePath advances the sonar tracker after the superclass
 * path update.
 */
package nl.veltabex.pacf.entities.classes;

import java.util.ArrayList;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.util.AngleRange;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.entities.classes.ship.submarine.SonarTracker;
import nl.veltabex.pacf.entities.moving.AaGun;
import nl.veltabex.pacf.entities.moving.GunTurret;
import nl.veltabex.pacf.entities.moving.MachineGun;

/** 
 * Base class for Entities that are naval warships.
 */
public abstract class EntityWarShip extends EntityShip
{
	// ------------------------------------------------------------------------------------------------------------------------
	public EntityWarShip(Entity parent, String model, float mass, float finSpeed)
	{
		super(parent, model,mass,finSpeed);
		
		// These are defaults that the battleship and carrier constructors overwrite after this
		// constructor returns.
		influenceRange = 1000;
		size = 26;
		score = 30;
		
		submarineSensor = new SonarTracker(this);
	}
	// ------------------------------------------------------------------------------------------------------------------------
	protected ArrayList<GunTurret> shipWeapons = new ArrayList<GunTurret>(4);
	protected ArrayList<GunTurret> airWeapons = new ArrayList<GunTurret>(4);
	public boolean weaponsEnabled = true;
	private final SonarTracker submarineSensor;

	// -----------------------------------------------------------------------------------------------------------------------------------------	
	@Override
	public void updatePath()
	{
		super.updatePath();
		
		submarineSensor.update();
	}
	// -----------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onNear(Entity what,float distance)
	{
		super.onNear(what, distance);
		
		// The guards run in order and any one of them ends the call: same team, target not
		// visible, this ship depleted, or weapons switched off through weaponsEnabled.
		if (what.getTeam()==getTeam()) return;
		if (!what.isVisible()) return;
		if (isDepleted()) return;
		if (!weaponsEnabled) return;
		
		if (what instanceof EntityAircraft)
		{
			notifyWeapons(airWeapons,what,distance);
		}else
		if (what instanceof EntityShip)
		{		
			// Ships reach the surface turrets only when the sonar tracker detects them at this
			// distance; entities that are neither aircraft nor ships are ignored.
			if (submarineSensor.detect(what,distance))
			{
				notifyWeapons(shipWeapons,what,distance);
			}
		}
	}
	// ------------------------------------------------------------------------------------------------------------------------
	public void notifyWeapons(ArrayList<GunTurret> weapons,Entity what,float distance)
	{
		int len = weapons.size();
		for (int a=0;a<len;a++)
		{
			// Every turret in the list gets the same target, and the cast expects an EntityVisual.
			weapons.get(a).setTarget((EntityVisual)what);
		}		
	}	
	// ------------------------------------------------------------------------------------------------------------------------
	protected GunTurret addGun(Vector3 mount, AngleRange aFwd, AngleRange angleLimits, float range, float refresh,boolean aaGun)
	{
		MachineGun mg = null;
		// Anti-air mounts become an AaGun and others a MachineGun; both kinds end up in
		// airWeapons. Their model path and mount come from the overridable hooks below.
		if (aaGun)
			mg = new AaGun(this,getAirGunModelPath(),mount,getAirGunMount(),range,refresh,GameAssets.instance.aaGunAsset);
		else
			mg = new MachineGun(this,updateTrails(),mount,getGunMount(),range,refresh,GameAssets.instance.machineGunAsset);
		
		// The forward arc is optional: a null aFwd leaves the arc list as it was.
		if (aFwd!=null)
		mg.arcList.add(aFwd);
		
		mg.arcLimits = angleLimits;		
		airWeapons.add(mg);
		
		return mg;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Applies the shared per-class asset value (GameAssets.instance) when the ship spawns: the
	 * life the hull can take.
	 */
	protected void applyAsset(int life)
	{
		setLifeTime(life);
	}
	// ------------------------------------------------------------------------------------------------------------------------
	public SonarTracker getSubmarineSensor()
	{
		return submarineSensor;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	protected String updateTrails()
	{
		return "raw/aagun1_obj";
	}
	// ------------------------------------------------------------------------------------------------------------------------
	protected String getAirGunModelPath()
	{
		return updateTrails();
	}
	// ------------------------------------------------------------------------------------------------------------------------		
	protected Vector3 getGunMount()
	{
		// Returns null unless a subclass overrides it; getAirGunMount falls back to this value.
		return null;
	}
	// ------------------------------------------------------------------------------------------------------------------------	
	protected Vector3 getAirGunMount()
	{
		return getGunMount();
	}
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Restores the entity and rearms its weapons.
	 */
	@Override
	public void resetLife()
	{
		super.resetLife();
		
		// Clears the targets of both turret lists, so a restored ship does not resume aiming at
		// old targets.
		for (int a=0;a<airWeapons.size();a++) airWeapons.get(a).stopTracking();
		for (int a=0;a<shipWeapons.size();a++) shipWeapons.get(a).stopTracking();
	}
	// ------------------------------------------------------------------------------------------------------------------------		
	public void renderAirWeapons(Texture t)
	{
		for (int a=0;a<airWeapons.size();a++)
		{
			GunTurret t1 = airWeapons.get(a);
			// Applies the same texture to every anti-air turret.
			t1.setMaterial(t);
		}		
	}
	// ------------------------------------------------------------------------------------------------------------------------		
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
