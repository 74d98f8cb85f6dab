/*
 * Holds one side's airfield supplies in two forms: numbers that can be edited and serialized, and
 * the live aircraft and weapon Stock lists that game code reads. The constructor builds three
 * aircraft stocks for the side and three weapon stocks, all at count 0. apply copies the numbers
 * into those stocks, so the stocks stay empty until it runs. The addAmmo, find and count methods
 * then read and change the stocks.
 */
package nl.veltabex.pacf.resources;

import java.util.ArrayList;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.ammo.AmmoType;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.AvengerSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.CorsairSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.HellcatSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.JudySpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.KateAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.types.ZeroAircraft;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Manages the amount of available units and weapons for an airfield
 *
 */
@DesignerClass(name = "Airfield Resources")
public class ResourceAvailability implements MapElement
{
	/**
	 * Copied by apply into the first aircraft stock (Hellcat or Zero); XML may omit it, which
	 * keeps the default.
	 */
	@Attribute(name = "cat1", required = false)
	@DesignerOrder(order = 1)
	public int numCategory1 = 8;

	/**
	 * Copied into the second aircraft stock (Avenger or Kate).
	 */
	@Attribute(name = "cat2", required = false)
	@DesignerOrder(order = 2)
	public int numCategory2 = 8;

	/**
	 * Copied into the third aircraft stock (Corsair or Judy).
	 */
	@Attribute(name = "cat3", required = false)
	@DesignerOrder(order = 3)
	public int numCategory3 = 8;

	/**
	 * Fills the bomb stock in apply and also caps countLimitedAmmo, like the torpedo and rocket
	 * fields below.
	 */
	@Attribute(name = "bomb", required = false)
	@DesignerOrder(order = 4)
	public int numBombs = 12;

	@Attribute(name = "torpedo", required = false)
	@DesignerOrder(order = 5)
	public int numTorpedo = 8;

	@Attribute(name = "rocket", required = false)
	@DesignerOrder(order = 6)
	public int numRockets = 8;

	/**
	 * 0 selects the Hellcat, Avenger and Corsair stocks, and any other value selects the Zero,
	 * Kate and Judy stocks.
	 */
	@Element(name = "side")
	public final int side;

	private final ArrayList<AircraftStock> aircraftStocks;
	private final ArrayList<WeaponStock> weaponStocks;

	public ResourceAvailability(@Element(name = "side") int side)
	{
		this.side = side;

		this.aircraftStocks = new ArrayList<>();
		this.weaponStocks = new ArrayList<>();

		if (side == 0)
		{
			aircraftStocks.add(new AircraftStock(HellcatSpec.instance));
			aircraftStocks.add(new AircraftStock(AvengerSpec.instance));
			aircraftStocks.add(new AircraftStock(CorsairSpec.instance));
		}
		else
		{
			aircraftStocks.add(new AircraftStock(ZeroAircraft.INSTANCE));
			aircraftStocks.add(new AircraftStock(KateAircraft.INSTANCE));
			aircraftStocks.add(new AircraftStock(JudySpec.instance));
		}

		weaponStocks.add(new WeaponStock(EntityBomb.class));
		weaponStocks.add(new WeaponStock(EntityTorpedo.class));
		weaponStocks.add(new WeaponStock(EntityRocket.class));
	}

	/**
	 * Compares classes by identity, so a subclass of a stocked weapon finds nothing and the method
	 * throws.
	 */
	public WeaponStock getWeaponStock(Class<? extends EntityVisualWeapon> weaponClass)
	{
		for (WeaponStock ws : weaponStocks)
		{
			if (ws.getWeaponClass() == weaponClass)
				return ws;
		}
		throw new RuntimeException("UchsupWS");
	}

	/**
	 * Aircraft stocks are checked first, so a spec or AircraftStock feeds an aircraft stock,
	 * including the other side's counterpart. A Class, or an instance of exactly that class, feeds
	 * a weapon stock. A negative count lowers the stock, which setCount clamps at 0. Unmatched
	 * input throws.
	 */
	public void addAmmo(Object ammo, int count)
	{
		for (int i = 0; i < aircraftStocks.size(); i++)
		{
			AircraftStock as = aircraftStocks.get(i);
			if (as.matches(ammo))
			{
				as.setCount(as.getCount() + count);
				return;
			}
		}

		for (int i = 0; i < weaponStocks.size(); i++)
		{
			WeaponStock ws = weaponStocks.get(i);
			if (ws.matches(ammo))
			{
				ws.setCount(ws.getCount() + count);
				return;
			}
		}

		throw new RuntimeException("UchsupUr" + ammo.toString());
	}

	public Entity getEntity()
	{
		return GameAssets.getSide(side);
	}

	public ArrayList<AircraftStock> getAircraftStocks()
	{
		return aircraftStocks;
	}

	/**
	 * Returns null when nothing matches; because of counterpart matching, HellcatSpec.instance on
	 * a non-zero side returns the Zero stock.
	 */
	public AircraftStock findAircraftStock(AircraftSpec spec)
	{
		for (int i = 0; i < aircraftStocks.size(); i++)
		{
			AircraftStock s = aircraftStocks.get(i);
			if (s.matches(spec))
				return s;
		}
		return null;
	}

	/**
	 * Matches on the weapon class of the AmmoType and returns null when there is none.
	 */
	public WeaponStock findWeaponStock(AmmoType ammo)
	{
		for (int i = 0; i < weaponStocks.size(); i++)
		{
			WeaponStock s = weaponStocks.get(i);
			if (s.getWeaponClass() == ammo.getWeaponClass())
				return s;
		}
		return null;
	}

	public ArrayList<WeaponStock> getWeaponStocks()
	{
		return weaponStocks;
	}

	/**
	 * False when every weapon count is 0.
	 */
	public boolean hasAnyWeapon()
	{
		boolean found = false;
		for (int i = 0; i < weaponStocks.size(); i++)
		{
			WeaponStock ws = weaponStocks.get(i);

			if (ws.getCount() > 0)
			{
				found = true;
				break;
			}
		}

		return found;
	}

	public boolean hasAnyAircraft()
	{
		boolean found = false;
		for (int i = 0; i < aircraftStocks.size(); i++)
		{
			AircraftStock as = aircraftStocks.get(i);
			if (as.getCount() > 0)
			{
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Sums aircraft counts, not stocks, over every stock whose spec capabilities contain all flags
	 * in the mask.
	 */
	public int countByCategory(WeaponMask maskHas)
	{
		int count = 0;
		for (int i = 0; i < aircraftStocks.size(); i++)
		{
			AircraftStock as = aircraftStocks.get(i);

			if (as.getType().capabilities.containsAll(maskHas))
			{
				count += as.getCount();
			}
		}
		return count;
	}

	public int countCategoryThree()
	{
		return countByCategory(new WeaponMask(WeaponMask.LASER));
	}

	/**
	 * Caps each group of capable aircraft by the sorties its ammo allows. Bombs allow one per 4
	 * and rockets one per 8, both by integer division, and torpedoes allow one each. With 12 bombs
	 * and 5 bomb-capable aircraft, bomb becomes 3; 7 rockets give 0. The caps read the configured
	 * fields, not the current weapon stock counts, and an aircraft able to carry several weapons
	 * counts in each group.
	 */
	public int countLimitedAmmo()
	{
		int bomb = countByCategory(new WeaponMask(WeaponMask.BOMB));
		int tp = countByCategory(new WeaponMask(WeaponMask.TORPEDO));
		int rok = countByCategory(new WeaponMask(WeaponMask.ROCKET));

		if (bomb > numBombs / 4) bomb = numBombs / 4;
		if (tp > numTorpedo) tp = numTorpedo;
		if (rok > numRockets / 8) rok = numRockets / 8;

		int sum = bomb + tp + rok;
		return sum;
	}

	@Override
	public void onAttach(FieldEntry fe)
	{

	}

	@Override
	public void onUpdate(FieldEntry fe, int fieldIndex)
	{

	}

	/**
	 * The player's side is overridden before the copy below, so the override values are the ones
	 * that reach the stocks.
	 */
	@Override
	public void apply(boolean accept)
	{
		if (side == GameAssets.gameState.getPlayerTeam())
		{
			numCategory1 = 100;
			numCategory2 = 100;
			numCategory3 = 100;
			numBombs = 400;
			numTorpedo = 100;
			numRockets = 50;
		}

		if (side == 0)
		{
			findAircraftStock(HellcatSpec.instance).setCount(numCategory1);
			findAircraftStock(AvengerSpec.instance).setCount(numCategory2);
			findAircraftStock(CorsairSpec.instance).setCount(numCategory3);
		}
		else
		{
			findAircraftStock(ZeroAircraft.INSTANCE).setCount(numCategory1);
			findAircraftStock(KateAircraft.INSTANCE).setCount(numCategory2);
			findAircraftStock(JudySpec.instance).setCount(numCategory3);
		}

		// Weapon stocks take the field values the same way for either side.
		findWeaponStock(AmmoType.BOMB).setCount(numBombs);
		findWeaponStock(AmmoType.TORPEDO).setCount(numTorpedo);
		findWeaponStock(AmmoType.ROCKET).setCount(numRockets);
	}

	@Override
	public void revert(boolean accept)
	{

	}
}
