package nl.veltabex.pacf.ai;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.listener.EntityListener;
import nl.veltabex.pacf.DifficultyTuning;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.EntityWarShip;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftRole;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.types.AvengerSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.CorsairSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.HellcatSpec;
import nl.veltabex.pacf.entities.moving.EntityList;
import nl.veltabex.pacf.game.missions.builders.EntityGroupAircraft;
import nl.veltabex.pacf.game.missions.builders.FlightCategory;
import nl.veltabex.pacf.game.missions.builders.FlightSpec;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.ResourceAvailability;

/**
 * Coordinates aircraft based flight and strike missions.
 */
public class AirOpsController implements EntityListener
{
	/**
	 * Scratch list shared by every controller. pickStrikeTarget leaves it empty on every return
	 * path, so the next call starts clean.
	 */
	private static final ArrayList<Entity> cs = new ArrayList<>();
	private static final Random r = new Random();
	/**
	 * Shared by all controllers of a side. addAircraft raises them once per call, and shouldSpawn
	 * compares them against the per-side cap.
	 */
	public static int friendlyAircraftCount, enemyAircraftCount;


	private final AirBase host;
	private final GameWorld clock = GameGlobals.world;
	private ResourceAvailability resources;
	/**
	 * Set by the first successful strike. From then on, spawning waits for spawnDelay and the
	 * per-side cap, and CAP is tried before strike. Nothing in this class clears it again.
	 */
	private boolean fw;
	private EntityAircraft assignedAircraft;

	// All available aircraft
	private final ArrayList<EntityAircraft> aircraft = new ArrayList<>(20);
	// All available aircraft for CAP
	private final ArrayList<EntityAircraft> capAircraft = new ArrayList<>(8);
	// All available aircraft for bombing.
	private final ArrayList<EntityAircraft> bomberAircraft = new ArrayList<>(8);

	// Fallback strike targets
	private final EntityList reservePool = new EntityList();

	/**
	 * Defaults only; updateGroups replaces both before every spawn attempt.
	 */
	private int capTarget = 2, strikeTarget = 6;
	/**
	 * Initial countdown in milliseconds. It is only consumed once fw is set.
	 */
	private long spawnDelay = (long) (10000);
	private final EntityVisual owner;
	boolean active = true;

	public AirOpsController(EntityVisual owner)
	{
		// The owner must also implement AirBase, otherwise this cast throws ClassCastException.
		this.host = (AirBase) owner;
		this.owner = owner;
		resources = new ResourceAvailability(owner.getTeam());

		resources.addAmmo(HellcatSpec.instance, 24);
		resources.addAmmo(AvengerSpec.instance, 16);
		resources.addAmmo(CorsairSpec.instance, 10);
		resources.addAmmo(EntityBomb.class, 240);
		resources.addAmmo(EntityRocket.class, 160);
		resources.addAmmo(EntityTorpedo.class, 70);
	}

	public void setResources(ResourceAvailability resources)
	{
		this.resources = resources;
	}

	public EntityVisual getOwner()
	{
		return owner;
	}

	public nl.veltabex.gfx.api.SceneNode getOwnerNode()
	{
		return owner.getSprite();
	}

	private void setGroupTargets(int cap, int strike)
	{
		capTarget = cap;
		strikeTarget = strike;
	}

	public boolean hasAircraft()
	{
		return getAircraftCount() > 0;
	}

	public int getAircraftCount()
	{
		return aircraft.size();
	}

	/**
	 * Hands out the oldest aircraft and drops it from the general list only. It stays in
	 * capAircraft or bomberAircraft until onRemoved.
	 */
	public EntityAircraft takeAircraft()
	{
		if (!hasAircraft())
			return null;
		EntityAircraft air = aircraft.get(0);
		air.setOpsController(this);
		aircraft.remove(0);
		return air;
	}

	/**
	 * Roles other than BOMBER and CAP are kept only in the general list. Every call counts one
	 * more aircraft for the side.
	 */
	public void addAircraft(EntityAircraft aircraft)
	{
		aircraft.setOpsController(this);
		this.aircraft.add(aircraft);
		if (aircraft.getRole() == AircraftRole.BOMBER)
			bomberAircraft.add(aircraft);
		else
			if (aircraft.getRole() == AircraftRole.CAP)
			capAircraft.add(aircraft);
		countAircraft();
	}

	/**
	 * Acts only when this controller holds no aircraft. shouldSpawn is called here for its side
	 * effects on spawnDelay.
	 */
	public void updateGroups()
	{
		if (hasAircraft() || !shouldSpawn())
			return;

		setGroupTargets(DifficultyTuning.getRowCount(getOwner().isLocalTeam()), DifficultyTuning.getRowSpacing(getOwner().isLocalTeam()));

		// The local team, or any controller after its first strike, prefers CAP and falls back to
		// strike. Other controllers prefer strike and fall back to CAP.
		if (getOwner().isLocalTeam() || fw)
		{
			if (!spawnCap())
				spawnStrike();
		}
		else
		{
			if (!spawnStrike())
				spawnCap();
		}
	}

	/**
	 * Not a pure query: it counts spawnDelay down while waiting, and every true result restarts
	 * spawnDelay with a new random delay.
	 */
	public boolean shouldSpawn()
	{
		boolean team = getOwner().isLocalTeam();
		// Local team spawns wait until the game state allows them.
		if (team && !GameAssets.gameState.isAutoEnabled())
			return false;

		// No spawns from a war ship that is not operational.
		if (owner instanceof EntityWarShip && (!((EntityWarShip) owner).isOperative()))
			return false;

		if (fw)
		{
			if (spawnDelay > 0)
			{
				// The countdown can go below zero; the next call then proceeds.
				spawnDelay -= (long) clock.deltaMillis;
				return false;
			}

			// Limit the number of aircraft per side.
			int max = DifficultyTuning.getFontSize(team);
			if ((team ? friendlyAircraftCount : enemyAircraftCount) >= max)
				return false;
		}

		spawnDelay = DifficultyTuning.randomDelayMillis(team);
		return true;
	}

	private boolean spawnCap()
	{
		// Groups have at least 2 aircraft and at most mx. Example: capTarget 6, no CAP aircraft,
		// more than 16 category-three items gives missing 6, mx 4, so 4 are spawned.
		int missing = capTarget - capAircraft.size();
		if (missing <= 0)
			return false;

		if (missing < 2)
			missing = 2;

		// 4 CAP max
		int mx = resources.countCategoryThree() <= 16 ? 2 : 4;
		int sz = missing <= mx ? missing : mx;
		// A CAP flight uses the owner as both origin and target, with no strike aircraft.
		EntityGroupAircraft air = EntityGroupAircraft.create(new FlightSpec(FlightCategory.CAP, getOwner(), getOwner(), 0, sz));
		return air != null;
	}

	/**
	 * Selects a strike target.
	 *
	 * @return target of strike
	 */
	private EntityVisual pickStrikeTarget()
	{
		// Sometimes choose a random air base from the team groups
		if (DifficultyTuning.rollChance(owner.isLocalTeam()))
		{
			// Team 1 reads groupsA[0]; any other team reads groupsA[1].
			int side = getOwner().getTeam() == 1 ? 0 : 1;
			clock.groupsA[side].collectByType(cs, AirBase.class);
			for (int i = 0; i < cs.size(); i++)
			{
				Entity en = cs.get(i);
				// Skip bases that are not visible or not live.
				if (!en.isVisible() || !en.isLive())
				{
					// Removing shifts the next element into slot i, so i is stepped back to check
					// that element too.
					cs.remove(i);
					i--;
				}
			}

			if (!cs.isEmpty())
			{
				int indx = r.nextInt(cs.size());
				EntityVisual wing = (EntityVisual) cs.get(indx);
				cs.clear();
				return wing;
			}
		}

		// Use the reserve pool
		return (EntityVisual) reservePool.pickRandom();
	}

	/**
	 * Creates a strike group if conditions are satisfied.
	 *
	 * @return <code>true</code> if a strike group was created. <code>false</code> otherwise
	 */
	boolean spawnStrike()
	{
		EntityVisual target = pickStrikeTarget();
		if (target == null)
			return false;

		int strikeSize = strikeTarget - bomberAircraft.size();
		if (strikeSize <= 0)
			return false;

		// Randomly use a smaller strike group.
		if (strikeSize > 2)
		{
			// Math.random() is below 1, so this yields 2..strikeSize. Example: strikeSize 6 gives
			// 2 to 6.
			int random = (int) ((strikeSize - 2 + 1) * Math.random()) + 2;
			if (random <= strikeSize)
				strikeSize = random;
		}

		// Choose the strike group size.
		int ammo = resources.countLimitedAmmo();
		// With 16 or fewer limited ammo, the group is capped at 4. Any group is then raised to at
		// least 2, even when strikeSize is 1.
		int count = ammo > 16 ? strikeSize : 4;
		if (strikeSize <= count)
			count = strikeSize;
		if (count < 2)
			count = 2;

		// Choose the escort size.
		int mx = resources.countCategoryThree() <= 20 ? 2 : 4;
		if (count - 2 >= mx)
			mx = count - 2;
		int sz = (int) (1 + mx * Math.random());
		sz = sz > mx ? mx : sz;
		FlightSpec spec = new FlightSpec(FlightCategory.STRIKE, getOwner(), target, count, sz);

		// If reservation fails, nothing is created and fw keeps its value.
		if (!spec.tryReserve())
			return false;

		EntityGroupAircraft.create(spec);
		fw = true;
		return true;
	}

	public AirBase getHost()
	{
		return host;
	}

	@Override
	public void onAdded(Entity entity)
	{
	}

	@Override
	public void onDestroyed(Entity entity)
	{
		// Destruction only clears the leader and the reserve entry; the aircraft lists are updated
		// in onRemoved.
		if (assignedAircraft == entity)
			assignedAircraft = null;
		this.reservePool.remove(entity);
	}

	@Override
	public void onRemoved(Entity entity)
	{
		if (entity instanceof EntityAircraft)
		{
			if (assignedAircraft == entity)
				assignedAircraft = null;
			EntityAircraft craft = (EntityAircraft) entity;
			// Aircraft handed to another controller are left in that controller's lists.
			if (craft.getAirOps() == this)
			{
				this.aircraft.remove(craft);
				this.capAircraft.remove(craft);
				this.bomberAircraft.remove(craft);
			}
		}
		this.reservePool.remove(entity);
	}

	@Override
	public void onDiscoveredBy(Entity entity, Entity by)
	{
	}

	/**
	 * Attempts to assign the specified craft as the lead aircraft of this controller.
	 *
	 * @param plane craft to lock
	 * @return <code>true</code> if the craft was successfully locked as the lead. <code>false</code> otherwise.
	 */
	public boolean tryAssignLeader(EntityAircraft plane)
	{
		boolean result = false;

		// The current lead is replaced only when it is missing, depleted or not awake.
		if (owner.isOperative() && !plane.isDepleted() && plane.isAwake())
		{
			// Assigning the same plane again also returns true.
			if (assignedAircraft == null || assignedAircraft == plane || assignedAircraft.isDepleted() || !assignedAircraft.isAwake())
			{
				assignedAircraft = plane;
				result = true;
			}
		}

		return result;
	}

	/**
	 * Releases the lead aircraft if it is the given one.
	 */
	public void releaseLeader(EntityAircraft plane)
	{
		if (this.assignedAircraft == plane)
			this.assignedAircraft = null;
	}

	public nl.veltabex.pacf.resources.ResourceAvailability getResources()
	{
		return resources;
	}

	/**
	 * Returns an aircraft to the stock of its type.
	 *
	 * @param air aircraft to return
	 */
	public void refundAircraft(EntityAircraft air)
	{
		// Always clears the current leader, whichever aircraft is refunded.
		this.releaseLeader(this.assignedAircraft);

		// refund aircraft.
		AircraftStock stock = resources.findAircraftStock(air.getSpec());
		// With no stock for this spec, the refund is dropped.
		if (stock != null)
			stock.setCount(stock.getCount() + 1);
	}

	public EntityList getReservePool()
	{
		return this.reservePool;
	}

	private void countAircraft()
	{
		// Without an owner, neither side's counter changes.
		if (this.owner != null)
		{
			if (this.owner.isLocalTeam())
				friendlyAircraftCount++;
			else
				enemyAircraftCount++;
		}
	}
}
