/*
 * Keeps four sets of ship names, hands them out to entities and tracks the titles handed out so
 * they can be released again. load returns the cached repository for the same storage type.
 * Otherwise it reads the repository from XML with Simple's Persister, or builds defaults and saves
 * them. save writes the whole object to a file chosen by storage type and, for campaigns, by the
 * player's team. Titles from getTitle stay in the shared transaction list until save, load or
 * revertTransaction clears it.
 */
package nl.veltabex.pacf.entities.classes.names;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.util.ArrayList;
import java.util.Date;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.storage.FileStorageHelper;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.EntityFreighter;
import nl.veltabex.pacf.entities.EntityOilTanker;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.EntityWarShip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

@Root(name = "EntityTitleRepository")
public class EntityTitleRepository
{
	public enum StorageType
	{
		SINGLE_MISSION,
		CAMPAIGN
	}

	/**
	 * Single missions share one file, and campaigns get one file per player side.
	 */
	private static String STORE_FILENAME_SINGLEMISSION = "entitytitles.xml";
	private static String STORE_FILENAME_CAMPAIGN_IJN = "entitytitles_ijncampaign.xml";
	private static String STORE_FILENAME_CAMPAIGN_US = "entitytitles_uscampaign.xml";
	
	/**
	 * Both constructors set it, so getInstance returns the most recently built or loaded
	 * repository.
	 */
	private static EntityTitleRepository instance;
	
	public static EntityTitleRepository getInstance()
	{
		return instance;
	}
	
	@Element(name = "battleShips")
	private final BattleShipTitles battleShips;
	@Element(name = "freighters")
	private final FreighterTitles freighters;
	@Element(name = "destroyers")
	private final DestroyerTitles destroyers;
	@Element(name = "carriers")
	private final CarrierTitles carriers;
	
	@Element(name = "storeType")
	private final StorageType storageType;
	
	private EntityTitle result;

	/**
	 * Creates a repository filled with the default titles.
	 */
	public EntityTitleRepository(StorageType storageType)
	{
		this.storageType = storageType;
		this.battleShips = new BattleShipTitles();
		this.battleShips.init();
		this.freighters = new FreighterTitles();
		this.freighters.init();
		this.destroyers = new DestroyerTitles();
		this.destroyers.init();
		this.carriers = new CarrierTitles();
		this.carriers.init();
		instance = this;
	}
	
	/**
	 * Constructor used by Simple framework serializer.
	 */
	public EntityTitleRepository(@Element(name = "battleShips") BattleShipTitles battleShips, @Element(name = "freighters") FreighterTitles freighters, @Element(name = "destroyers") DestroyerTitles destroyers, @Element(name = "carriers") CarrierTitles carriers, @Element(name = "storeType") StorageType storageType)
	{
		super();
		this.battleShips = battleShips;
		this.freighters = freighters;
		this.destroyers = destroyers;
		this.carriers = carriers;
		this.storageType = storageType;
		instance = this;
	}

	/**
	 * Returns an EntityTitle based on the given Entity, or null if the entity has no titles.
	 */
	public EntityTitle getTitle(Entity baseClass)
	{
		EntityTitles container = null;
		// Battleship and carrier are tested before the general warship check, so an entity
		// matching several of these types gets the first set listed. An entity matching none gets
		// null.
		if (baseClass instanceof EntityBattleShip)
			container = battleShips;
		else if (baseClass instanceof EntityCarrier)
			container = carriers;
		else if (baseClass instanceof EntityOilTanker || baseClass instanceof EntityFreighter)
			container = freighters;
		else if (baseClass instanceof EntityWarShip)
			container = destroyers;
		
		EntityTitle result = null;
		if (container!=null) 
		{
			// The title is recorded in the shared transaction list so that revertTransaction can
			// release it later.
			this.result = container.getRandomFor(baseClass.getTeam());
			transaction.add(this.result);
			result = this.result;
		}
		return result;
	}
	
	/**
	 * Static, so every repository instance shares it and it survives replacing the singleton.
	 */
	private static ArrayList<EntityTitle> transaction = new ArrayList<EntityTitle>(); 
	
	public void releaseTitle(EntityTitle title)
	{
		title.unUse();
		// ArrayList.remove drops the first matching occurrence. EntityTitle does not override
		// equals, so the match is by identity.
		transaction.remove(title);
	}
	
	public void revertTransaction()
	{
		// A title recorded twice is released twice.
		for (EntityTitle title : transaction)
			title.unUse();
		clearTransaction();
	}
	
	public static void clearTransaction()
	{
		transaction.clear();
	}
	
	public void save(Context context)
	{
		BufferedOutputStream out = null;
		try
		{
			// Clearing first keeps the titles handed out so far, and they can no longer be
			// reverted.
			clearTransaction();
			String filename = getStoreFilename(storageType);

			out = new BufferedOutputStream(FileStorageHelper.openOutput(filename, Context.MODE_PRIVATE));
			Persister p = new Persister();
			p.write(this, out);
			out.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Write failures reach the caller as an unchecked exception, while read failures in
			// loadInternal are swallowed.
			throw new RuntimeException(ex);
		}
		finally
		{
			if (out != null)
				try { out.close(); } catch (Exception e) { }
		}
	}
		
	public static EntityTitleRepository load(Context context, StorageType type)
	{
		EntityTitleRepository result = loadInternal(context, type);
		if (result == null)
		{
			// Reached on any read failure, such as a missing or unparseable file. The defaults are
			// written at once so the next load finds a file.
			result = new EntityTitleRepository(type);
			result.save(context);
		}
		return result;
	}
	
	private static EntityTitleRepository loadInternal(Context context, StorageType type)
	{
		clearTransaction();
		// The cached instance is matched on storage type alone. The player team that picks the
		// campaign file is not compared.
		if (instance!=null && instance.storageType == type)
			return instance;
		EntityTitleRepository result = null;
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(FileStorageHelper.openInput(getStoreFilename(type)));
			Persister p = new Persister();
			result = p.read(EntityTitleRepository.class, in);
		} catch (Exception ex) {

		} finally {
			if (in != null)
				try { in.close(); } catch (Exception e) { }
		}
		return result;
	}
	
	// campaign titles are stored separately for each side
	private static String getStoreFilename(StorageType type)
	{
		if (type == StorageType.SINGLE_MISSION)
		return STORE_FILENAME_SINGLEMISSION;
		// Team 0 selects the US campaign file, and any other team value selects the IJN file.
		if (GameAssets.gameState.getPlayerTeam() == 0)
			return STORE_FILENAME_CAMPAIGN_US;
		return STORE_FILENAME_CAMPAIGN_IJN;		
	}
	
	/**
	 * Freighter titles are not consulted. Carriers are passed the list first, then battleships,
	 * then destroyers.
	 */
	public ArrayList<EntityTitle> getArrivals(int team, Date from, Date to)
	{
		ArrayList<EntityTitle> result = new ArrayList<EntityTitle>();
		carriers.getArrivals(result, team, from, to);
		battleShips.getArrivals(result, team, from, to);
		destroyers.getArrivals(result, team, from, to);
		return result;
	}

}
