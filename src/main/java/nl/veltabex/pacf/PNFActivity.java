/*
 * Hosts the game as the main activity. A static initializer installs platform adapters into static
 * hooks, and onCreate runs one-time setup that builds the renderer, game world, sprite sheets,
 * ribbons and menu screens into static fields. Each resume starts a StartupRunnable thread.
 * startMission resets and replaces the static gameSession and cockpit. handleBack and postRefresh
 * post runnables to the UI thread of whatever activity AppGlobals holds, and onCompletion chains
 * the music tracks.
 */
package nl.veltabex.pacf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.app.crypto.i;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import nl.veltabex.android.designer.files.ExternalXmlFileResolver;
import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.View3dActivity;
import nl.veltabex.designer.core.MapModel;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.android.render.MeshCache;
import nl.veltabex.gfx.android.render.ProgramRegistry;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.SpriteSheet;
import nl.veltabex.gfx.android.render.TextureCache;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;
import nl.veltabex.pacf.game.GameApp;
import nl.veltabex.pacf.missionstart.SoundPreloader;
import nl.veltabex.gl.GlContext;
import nl.veltabex.logging.Log2;
import nl.veltabex.playback.SoundPlayers;
import nl.veltabex.preferences.Preferences;
import nl.veltabex.storage.FileStorageHelper;
import nl.veltabex.surface.SurfaceRegistry;
import nl.veltabex.android.matrix.MatrixOps;
import nl.veltabex.android.defaults.DefaultAdapter;
import nl.veltabex.android.sound.SoundBackendFactory;
import nl.veltabex.android.preferences.PreferencesStore;
import nl.veltabex.android.resources.ResourceStreamOpener;
import nl.veltabex.android.bitmap.BitmapImageFactory;
import nl.veltabex.resources.DrawableIds;
import nl.veltabex.resources.LayoutIds;
import nl.veltabex.resources.RawIds;
import nl.veltabex.resources.ViewIds;

/** 
 * Main activity of the game.
 */
public class PNFActivity extends View3dActivity 
{
	private final GameAssets loader = new GameAssets();
	/**
	 * The texture, mesh and program caches are passed together to EffectsFactory, SceneRenderer
	 * and the asset loader in initGame.
	 */
	final MeshCache sceneRoot = new MeshCache();
	private final TextureCache spriteFactory = new TextureCache();
	private final ProgramRegistry renderer = new ProgramRegistry();
	private i adView;
	protected static OptionsScreen optionsState;
	// Singleton instances
	public static GameWorld gameSession;
	public static MainMenu menuHandler;
	public static SoundMenu campaignState;
	public static MogaOptionsScreen profileState;
	public static OptionsScreen2 replayState;
	public static StatsScreen  briefingState;
	public static CampaignMenu adState;
	public static ViewAwardsScreen dialogState;
	public static AwardScreen bannerState;
	public static DifficultyMenu caState;
	public static SpriteSheet backgroundSprite;
	public static SpriteSheet buttonsSprite;
	public static SpriteSheet titleSprite;
	public static CockpitScreen ribbonList;
	public static String currentMapName;

	/**
	 * Runs at class load, before any instance exists, so these static hooks are filled before any
	 * lifecycle method of this activity runs.
	 */
	static
	{
		Log2.sink = new DefaultAdapter();
		SurfaceRegistry.provider = new BitmapImageFactory();
		GlContext.provider = new MatrixOps();
		Preferences.store = new PreferencesStore();
		FileStorageHelper.impl = new ResourceStreamOpener();
		SoundPlayers.factory = new SoundBackendFactory();	
	}	

	private void initGame(PNFActivity app)
	{	
		// GameGlobals.lock serves as the setup marker: once it is set, later calls skip the whole
		// block.
		if(GameGlobals.lock == null)
		{
			GameGlobals.lock = new EffectsFactory();
			EffectsFactory.getInstance().initTextures(spriteFactory, sceneRoot, renderer);
			GameGlobals.renderManager = new SceneRenderer(renderer,spriteFactory,sceneRoot);
    		GameGlobals.renderManager.setExceptionHandler(new ExceptionHandlerAdapter(this));
	        gameSession = new GameWorld("game");
			// The asset textures go into the same three caches that the effects factory and
			// renderer were given.
			loader.loadTextures(spriteFactory, sceneRoot, renderer);

			loader.initState();
			// The button sheet is cut into a 4 by 4 grid of tiles; the background and title are
			// single tiles.
			buttonsSprite = spriteFactory.obtainTiledTexture(DrawableIds.pnf_buttons,"pnfbtns", 4, 4, -1);
			buttonsSprite.setMipmaps(false);
			backgroundSprite = spriteFactory.obtainTiledTexture(DrawableIds.chrome,"background_pacific", 1, 1, -1);
			backgroundSprite.setMipmaps(false);
			titleSprite = spriteFactory.obtainTiledTexture(DrawableIds.title,"title_pacific", 1, 1, -1);
			titleSprite.setMipmaps(false);
			
			// Ribbons load into the shared list in ViewAwardsScreen.background, which
			// RibbonList.findRibbon searches.
			ViewAwardsScreen.background.loadRibbons(spriteFactory);

			campaignState = new SoundMenu();
			replayState = new OptionsScreen2();
			profileState = new MogaOptionsScreen();
			optionsState = new OptionsScreen();
			caState = new DifficultyMenu();
	    	menuHandler = new MainMenu();
	    	briefingState = new StatsScreen();
	    	dialogState = new ViewAwardsScreen();
	    	bannerState = new AwardScreen();
		}
		
	}

	@Override
	protected void onDestroy()
	{
		postRefresh();
		super.onDestroy();
	}
	
    @Override
	protected void onCreate(Bundle b)
    {        
        super.onCreate(b);
        MogaInput.suppressConnectNotices();
        // Global setup runs only while initialized is false; the content view, 3D view and
        // fullscreen mode are set up on every creation.
        if(!this.initialized)
        {
	        new GameApp();
	        MapModel.fileResolver = new ExternalXmlFileResolver(this);
	        AppGlobals.appName = this.getResources().getResourcePackageName(RawIds.eula);
	        AppGlobals.resources = this.getResources();
	        AppGlobals.activity = this;
	        this.initGame(this);
	        nl.veltabex.core.lighting.SceneRenderer.loadAmbientGamma();
	        EffectsFactory.runSetupTask();
        }
        
        this.setContentView(LayoutIds.frame3d);
        this.initView3d();
        this.setFullscreen();
    }
	
	@Override
	protected void onPause()
	{
		// Records whether the activity is leaving for good; the static flag starts as true.
		finishing = isFinishing();
		postRefresh();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		MogaInput.suppressConnectNotices();
		gameListener = new SoundPreloader();
		super.onResume();		
		adState = new CampaignMenu();
		Log2.logError("PNFAct", "Resuming activity");
		// Startup work runs on a new background thread on each resume.
		new Thread(new StartupRunnable(this)).start();
	 }
    
	static boolean finishing = true;
    
	boolean adsEnabled;
	volatile boolean initialized;

	/**
	 * Posts PhaseOneRunnable, then wraps a DismissRunnable in a ConditionalRunnable. If
	 * runAfterAds does not take that launcher, it runs right here on the calling thread.
	 */
	final void launchGame()
	{
			handleBack();
			DismissRunnable dismissRunner = new DismissRunnable(this);
			Runnable launcher = new ConditionalRunnable(this, dismissRunner);
			if(!runAfterAds(launcher))
			{ launcher.run(); }
	}
	
	/**
	 * Loads a map from an external file, falling back to the bundled raw resource.
	 */
	public static MapModel loadMap(String briefing, String name, StorageType storage)
	{
		// The external file is tried first. If it cannot be opened, the bundled asset is read,
		// with dots in the name turned into underscores: "mission1.xml" becomes
		// "raw/mission1_xml".
		File modelFile = MapModel.fileResolver.resolve(name);
		InputStream fin = null;
		try
		{
			try 
			{
				fin = new FileInputStream(modelFile);
			}
			catch (FileNotFoundException e) 
			{
				fin = FileStorageHelper.openAsset("raw/"+name.replace('.', '_'));
			}
			return readMap(briefing, fin);
		}
		finally
		{
			// The stream is closed whichever source opened it, even when readMap throws; a failure
			// to close is printed and swallowed.
			if(fin!=null)
			{
				try { fin.close(); }
				catch (IOException e) {e.printStackTrace();Log2.setVerbose(false); }
			}
		}
	}

	private static MapModel readMap(String briefing, InputStream fin)
	{
		MapModel map = MapModel.readFrom(fin);
		// A non-null briefing replaces the text read from the map file; null keeps the file's own
		// text.
		if(briefing != null){ map.briefingText = briefing; }
		return map;
	}
	
	public static void startMission(MapModelSource source, StorageType storage, Runnable completionListener)
	{
		PNFActivity.postRefresh();
		showNextScreen();
		// The old session is reset before MissionLoader receives it, and the cockpit is built only
		// after gameSession holds the returned world.
		gameSession.reset();
		gameSession = MissionLoader.load(source, gameSession, storage);
		ribbonList = new CockpitScreen(gameSession);
		Runnable startGameRoutine = new UpdateGameRunnable();
		final String briefing = gameSession.getMap().briefingText;
		// A non-empty briefing hands the start routine and completionListener to a LoadingScreen.
		// With no briefing the routine runs at once, and completionListener is not passed on.
		if(briefing != null && briefing.length()>0) 
		{ (new LoadingScreen(briefing,startGameRoutine)).show(completionListener); }
		else
		{ startGameRoutine.run(); }
	}
	
	/**
	 * Runs the given task through an ad screen when one applies.
	 * 
	 * @return true when the task was handed over, false when the caller has to run it
	 */
	public static boolean runAfterAds(Runnable r)
	{
		boolean delayedExecution = false;
		// Input state is refreshed before the connection check. With a gamepad connected, a pro
		// device gets the secondary layout screen and any other device the primary one, each
		// handed r. Otherwise the method returns false and the caller runs r.
		MogaInput.update();		
		if(MogaInput.isConnected())
		{
			if(MogaInput.isProDevice()){ runWithInterstitial(r); }
			else{ runWithoutAd(r); }
			delayedExecution = true;
		}
		return delayedExecution;
	}	
		
private static void runWithInterstitial(Runnable r)
{
	new GamepadLayoutSecondary().show(r);
}

private static void runWithoutAd(Runnable r)
{
	new GamepadLayoutPrimary().show(r);
}

public static void handleBack()
{
	final Activity activity = AppGlobals.activity;
	// The guarded cast means nothing is posted when AppGlobals.activity is null or of another
	// type.
	final PNFActivity instance = (activity instanceof PNFActivity) ? (PNFActivity)activity : null;
	if(instance != null) 
	{ instance.runOnUiThread(new PhaseOneRunnable(instance)); }
}

public static void postRefresh()
{
	final Activity activity = AppGlobals.activity;
	final PNFActivity instance = (activity instanceof PNFActivity) ? (PNFActivity)activity : null;
	if(instance != null)
	{ instance.runOnUiThread(new PhaseTwoRunnable(instance)); }
}

final synchronized void pauseLock()
{
}

final synchronized void removeAdView()
{
	// A second call does nothing, because adView is null after the first.
	if(adView != null)
	{
		LinearLayout layout = (LinearLayout)this.findViewById(ViewIds.adViewContainer);
		if(layout != null){ layout.removeAllViews(); }
		adView.a();
		adView = null;
	}
}

@Override
public void onCompletion(MediaPlayer mp)
{
	super.onCompletion(mp);
	final int vol = GameAssets.gameState.getMusicVolume();
	// Tracks chain in a cycle: urbanarmy to mission-select, mission-select to main-menu, and any
	// other track back to urbanarmy. Each is started with false and the stored music volume.
	if(getCurrentTrack()==DrawableIds.urbanarmy)
	{ playTrack(DrawableIds.musicmissionselect, false,vol); }
	else if(getCurrentTrack()==DrawableIds.musicmissionselect)
	{ playTrack(DrawableIds.musicmainmenu, false,vol); }
	else playTrack(DrawableIds.urbanarmy, false,vol);
}

public static void showNextScreen() 
{
	final Activity activity = AppGlobals.activity;
	if(activity != null)
	{
		final PNFActivity instance = (PNFActivity)activity;
		final int track = GameAssets.gameState.getMusic(),vol = GameAssets.gameState.getMusicVolume();
		// A music setting of -1 plays urbanarmy with false, and 0 and 1 play the main-menu and
		// mission-select tracks with true. -2 stops playback, and any other value plays urbanarmy
		// with true.
		switch(track)
		{
			case -1: instance.playTrack(DrawableIds.urbanarmy, false,vol); break;
			case 0: instance.playTrack(DrawableIds.musicmainmenu, true,vol); break;
			case 1: instance.playTrack(DrawableIds.musicmissionselect, true,vol); break;
			case -2: instance.stopTrack(); break;
			default: instance.playTrack(DrawableIds.urbanarmy, true,vol); break;
		}
	}
}
}
