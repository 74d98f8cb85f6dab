/*
 * Drives GL rendering for a scene: surface creation and resizing callbacks set up shaders,
 * textures and viewport, and update runs once per frame under GameGlobals.renderLock. Each frame
 * is throttled to the target rate and then takes one of three paths: the full scene, a rebuild of
 * dirty GPU resources, or the loading overlay. Scene rendering culls nodes with updateVisibility
 * and shouldRender, prepares each node's shader and state, and queues it in the sorted
 * visibleNodes list, which removeNodeVisitor then walks. Labels collect in shadowNodes and are
 * drawn after the main pass in pixel space. The class also creates nodes, renderers and sounds,
 * forwarding sound calls to a SoundPlayer that exists only while a view listener is attached.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import nl.veltabex.core.listener.ValueListener;
import nl.veltabex.gfx.api.Animator;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.Geometry;
import nl.veltabex.gfx.api.RenderCondition;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.gfx.android.pool.Label;
import nl.veltabex.gfx.android.pool.LabelPool;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.gfx.terrain.Terrain;
import nl.veltabex.callbacks.ExceptionHandler;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.ViewListener;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;
import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.preferences.Preferences;
import nl.veltabex.storage.FileStorageHelper;
import nl.veltabex.surface.Lifecycle;

/*
 * Manages GL lifecycle, asset caches, and per-frame workflow. 
 */
public class SceneRenderer extends GlStateCache implements Thread.UncaughtExceptionHandler, SceneFactory
{
	/** frames rendered since the last frame rate sample **/
	private static int frameCounter;

	/**
	 * Frustum used by renderScene whenever the current camera's getMode returns null.
	 */
	static final Geometry DEFAULT_DISTANCES = new DefaultDistances();

	/**
	 * Divisor for the per-frame time budget in throttleFrame: 30 gives 1000/30 = 33 ms after
	 * truncation.
	 */
	private static int targetFps = 30;

	/**
	 * Read by selectCameraProgram to choose the primary program over the secondary one; reloaded
	 * from preferences by loadQualitySettings.
	 */
	public static boolean useLightRendering = true;

	public static boolean useHighMesh = true;

	/**
	 * Fallback camera when the scene has no context listener, and after resetScene.
	 */
	private static final GfxHost DEFAULT_HOST = new DefaultCameraSettings();

	/**
	 * Returned by getAspectRatio; the per-surface ratio from setViewportSize is kept separately in
	 * aspectRatio.
	 */
	public static float defaultAspect;

	public static float defaultScale;

	/**
	 * Width over height, updated only for non-zero sizes; e.g. 1920x1080 gives 1.777. Used by
	 * setPerspective.
	 */
	private float aspectRatio;

	/**
	 * Frames per second sampled in renderFrame as twice the frames counted between throttle ticks;
	 * e.g. 14 frames gives 28.
	 */
	private static int fps = 20;

	/**
	 * Static viewport size, stored even when zero; used for the ortho projection, label bounds
	 * checks and projectToScreen.
	 */
	public static int viewportWidth;

	public static int viewportHeight;

	/**
	 * Incremented once per renderScene and once per loading-overlay frame; passed to shaders when
	 * they upload uniforms and draw meshes.
	 */
	private static long frameNumber = 0;

	/**
	 * When set, update renders after the listener's setWeight rather than before it, then clears
	 * the flag.
	 */
	private boolean needsRebuild;

	/**
	 * Round-robin counter from 0 to cullInterval; each fresh cull result stores it as the node's
	 * renderOrder, which spreads recomputations across frames.
	 */
	private int cullCounter;

	RenderScene currentScene;

	/**
	 * While true, update skips setWeight and renderScene draws nothing except resetting the
	 * matrices.
	 */
	private boolean sceneBypassed;

	ExceptionHandler exceptionHandler;

	/**
	 * True when sortState reports a camera change or a redraw was requested; it forces
	 * updateVisibility to recompute every cull result.
	 */
	private boolean cameraChanged;

	/**
	 * Counts update calls that see dirty resources; because of the post-increment, the rebuild
	 * runs on the sixth such call.
	 */
	private int idleFrames;

	/**
	 * Set whenever view or projection matrices change, so drawNode re-applies uniforms even if the
	 * shader is unchanged.
	 */
	private boolean matricesDirty;

	/**
	 * Kept from loadResources so reattachPhysics can build a new SoundPlayer and notify the same
	 * listener.
	 */
	private ViewListener viewListener;

	private Geometry distances;

	public final DebugStats stats = new DebugStats(this);

	private final Throttle throttle = new Throttle(500);

	private final FrameClock frameTimer = new FrameClock();

	/**
	 * Holds the last shader (entity) and mesh (renderable) bound, so drawNode skips redundant
	 * binds; cleared wherever GL state may have been changed outside drawNode.
	 */
	private final SceneSlot slot = new SceneSlot(this);

	/**
	 * Pixel-space orthographic projection rebuilt by setPerspective; resetMatrices combines it
	 * with a fixed view for overlays.
	 */
	private final MatrixStack orthoStack = new MatrixStack(1);

	private final MatrixStack projectionStack = new MatrixStack(1);

	private final MatrixStack viewStack = new MatrixStack(1);

	private final MatrixStack viewTransposeStack = new MatrixStack(1);

	private final MatrixStack viewInverseTransposeStack = new MatrixStack(1);

	/**
	 * Holds projection times view rather than a per-node model matrix; projectToScreen and the
	 * shaders' matrix upload read it.
	 */
	private final MatrixStack modelStack = new MatrixStack(1);

	private final ParticleBatch particleBatch = new ParticleBatch();

	private final SortedRenderList visibleNodes = new SortedRenderList();

	/**
	 * Labels queued by placeLabel, at most 15 per frame; renderScene draws them with nodeVisitor
	 * after the main pass, then clears the list.
	 */
	private final SortedRenderList shadowNodes = new SortedRenderList();

	private final LabelPool labelPool = new LabelPool(15);

	/**
	 * Recomputed as fps / 5 (30 fps gives 6). It bounds how many frames a cached cull result is
	 * reused and the range of cullCounter.
	 */
	private int cullInterval = 2;

	private final CameraTracker sortState = new CameraTracker();

	private final NodeVisitor2 addNodeVisitor = new AddNodeVisitor(this);

	private final NodeVisitor2 removeNodeVisitor = new RemoveNodeVisitor(this);

	private final NodeVisitor nodeVisitor = new NodeVisitor(this);

	/**The current Camera**/
	private GfxHost currentCamera = DEFAULT_HOST;

	/**The current sound player, only present while a view listener is attached**/
	SoundPlayer physicsWorld;

	/**
	 * Once set, update and uncaughtException return immediately; nothing in this class clears it.
	 */
	private boolean shutdownStarted = false;

	private long lastFrameTime = 0;

	/**
	 * Handler that was installed on the GL thread before clearScene replaced it with this
	 * instance.
	 */
	Thread.UncaughtExceptionHandler previousHandler;

	/**
	 * True until clearScene finishes; update returns at once while it is set, and loadResources
	 * sets it again for each new surface.
	 */
	private boolean surfaceReset = true;

	Lifecycle surfaceHandle;

	private boolean redrawRequested = true;

	private static float shadowScaleFactor = 0.f;

	/**
	 * One scratch node shared by every isOutOfView call; each call overwrites its distance and lod
	 * distance.
	 */
	private static SceneNode cullProbe = new SceneNode("cullDm");

	public SceneRenderer(final ProgramRegistry resources, final TextureCache typeRegistry,
		final MeshCache provider)
	{

		// The texture cache is stored as clock and the mesh cache as sceneGraph; later calls use
		// those names.
		this.clock = typeRegistry;
		this.sceneGraph = provider;
		this.resources = resources;
		this.culler = new Culler();
		defaultProgram = resources.getPrimaryProgram();
		spriteBatch = new SpriteBatch(this, resources.getTertiaryProgram());

		// Registers this instance globally before the loading and fading labels are created.
		GameGlobals.renderManager = this;
		loadingScreen = new LoadingLabel();
		loadingScreen.attachAll(null);
		fadingLabel = new FadingLabel();
		fadingLabel.attachAll(null);
	}

	public static void loadQualitySettings()
	{
		// Both flags default to true when no preference is stored.
		useLightRendering = Preferences.getBoolean("useLightRendering", true);
		useHighMesh = Preferences.getBoolean("useHighMesh", true);
	}

	/* ********Lifecycle callbacks*****************/
	@Override
	public void clearScene()
	{
		// Runs when a GL surface is created. Old GPU resources are released, capabilities are
		// re-queried, two programs and the font texture are rebuilt, and GL defaults are set, all
		// while holding the render lock.
		Log2.logInfo("SIMGAME", "Renderer.onSurfaceCreated()");
		GameGlobals.renderLock.lock();
		try
		{
			// The previous handler is saved before this instance takes over exceptions on the GL
			// thread.
			previousHandler = Thread.currentThread().getUncaughtExceptionHandler();
			Thread.currentThread().setUncaughtExceptionHandler(this);

			// The cached resources are released only when no mesh load is pending.
			if (!MeshCache.loadPending)
			{
				refreshSceneResources(false);
				clock.detachAll();
				resources.invalidateAll();
			}
			reset();
			GlCaps.queryCaps(gl);

			// Texture slots are assigned from the unit count just queried, so this line must stay
			// after queryCaps.
			clock.assignSlots(GlCaps.getMaxTextureUnits());

			// A failed build of either program aborts surface creation with an exception;
			// surfaceReset then stays true and update keeps idling.
			if (!resources.getSecondaryProgram().build(this, gl))
				throw new RuntimeException("Failed to create flat shader");

			if (!(resources.getTertiaryProgram().build(this, gl)))
				throw new RuntimeException("Failed to create flat shader");

			resources.getTexture().setVisible(true);
			resources.getTexture().updateBinding(true);

			initGl();
			// Cleared only after every step succeeded, which lets update start drawing.
			surfaceReset = false;
			requestRedraw();
		} finally
		{
			GameGlobals.renderLock.unlock();
		}
		Log2.logInfo("SIMGAME", "Renderer.onSurfaceCreated() end");
	}

	@Override
	public void setExceptionHandler(ExceptionHandler handler)
	{
		exceptionHandler = handler;
	}

	@Override
	public void uncaughtException(Thread thread, final Throwable e1)
	{
		// Only the first exception is handled; later ones, and any arriving after setDebug(true),
		// are ignored.
		if (shutdownStarted)
		{
			return;
		}
		shutdownStarted = true;
		try
		{
			// Errors while shutting down the sound player are swallowed so reporting still
			// happens.
			if (physicsWorld != null)
			{
				physicsWorld.shutdown(true);
				physicsWorld = null;
			}
		} catch (Exception e)
		{
		}
		// Releases the render lock if this thread holds it, so other threads waiting on it can
		// proceed after the crash.
		if (GameGlobals.renderLock.isHeldByCurrentThread())
		{
			GameGlobals.renderLock.unlock();
		}
		if (exceptionHandler != null)
		{
			// The report runs asynchronously through FileStorageHelper, and only when a handler
			// was set.
			FileStorageHelper.runAsync(new ExceptionReporter(this, thread, e1));
		}
	}

	@Override
	public void setViewportSize(int width, int height)
	{
		Log2.logInfo("SIMGAME", "Renderer.onSurfaceChanged()");
		GameGlobals.renderLock.lock();
		try
		{
			viewportWidth = width;
			viewportHeight = height;
			// A zero width or height keeps the previous aspect ratio and GL viewport, although the
			// zero sizes are still stored.
			if (width != 0 && height != 0)
			{
				aspectRatio = (float) width / (float) height;
				gl.glViewport(0, 0, viewportWidth, viewportHeight);
			}
			requestRedraw();

			// The overlays are refreshed only when the scene has a screen manager.
			ScreenManager manager = currentScene == null ? null : currentScene.getShader();

			if (manager != null)
			{
				manager.refreshAll();
				fadingLabel.refreshAll();
				loadingScreen.refreshAll();
			}

		} finally
		{
			GameGlobals.renderLock.unlock();
		}
		Log2.logInfo("SIMGAME", "Renderer.onSurfaceChanged() end");
	}

	/**
	 * Called once per frame. Renders the scene, or the loading overlay while resources
	 * are being rebuilt or no world is loaded.
	 */
	@Override
	public void update()
	{
		// Both early exits happen before throttleFrame, so a stopped or resetting renderer never
		// sleeps here.
		if (shutdownStarted)
		{
			return;
		}
		if (surfaceReset)
		{
			return;
		}
		// Sleeping happens before the lock is taken, so other threads can use the lock during the
		// wait.
		throttleFrame();
		try
		{
			GameGlobals.renderLock.lock();
			GameGlobals.profilingEnabled = true;
			boolean resourceContext = resources.isDirty() || clock.isDirty();
			// Three paths: draw the scene when resources are clean, no mesh load is pending and a
			// world exists; rebuild once resources have been dirty long enough; otherwise draw the
			// loading overlay. currentScene must be non-null whenever a world is set.
			if (!resourceContext && !MeshCache.loadPending && GameGlobals.world != null)
			{

				if (GameGlobals.world == null)
				{
					throw new RuntimeException("r:ond:c:nill");
				}
				if (GameGlobals.renderLock == null)
				{
					throw new RuntimeException("r:ond:c:l:nill");
				}
				ValueListener listener = currentScene.getContext();

				// Normally the frame is drawn before the listener advances; after a rebuild or a
				// renderer change it is drawn afterwards, so that frame shows the updated state.
				if (!needsRebuild)
				{
					updateCameraState();
					renderFrame();
				}

				long start = System.currentTimeMillis();
				if (!sceneBypassed)
				{
					listener.setWeight(frameTimer.getDeltaSeconds());
				}

				// The name aside, this stores the milliseconds spent in setWeight.
				stats.textureTotal = (int) (System.currentTimeMillis() - start);

				if (needsRebuild)
				{
					updateCameraState();
					renderFrame();
					needsRebuild = false;
				}

				frameTimer.tick();

			} else if (resourceContext && idleFrames++ >= 5 && !MeshCache.loadPending)
			{
				if (resourceContext)
				{
					resetForRebuild();
				}
			} else
			{
				// Loading overlay: 90 degree field of view, near 0.5, far 100. The black clear
				// colour is set after the clear, so it applies to the next clear.
				setPerspective(90.0f, 0.5f, 100.0f);
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
				gl.glClearColor(0.f, 0, 0, 1.f);
				// Switches to pixel-space matrices before the loading-screen views are queued and
				// drawn.
				resetMatrices();
				frameNumber++;
				visibleNodes.clear();
				loadingScreen.refreshAll();
				ArrayList<SceneNode> queue = loadingScreen.getVisibleViews();
				visitList(queue, addNodeVisitor);
				visibleNodes.visitAll(removeNodeVisitor);
				gl.glFlush();
			}
		} finally
		{
			GameGlobals.profilingEnabled = false;
			GameGlobals.renderLock.unlock();
		}
	}

	/**
	 * Rebuilds programs, reclaims texture memory and recreates mesh and sprite GPU data at once;
	 * needsRebuild makes the next scene frame draw after setWeight.
	 */
	private void resetForRebuild()
	{
		idleFrames = 0;
		needsRebuild = true;
		resources.rebuild(this, gl);
		clock.reclaimMemory();
		refreshSceneResources(true);
		frameTimer.requestReset();
	}

	private void updateCameraState()
	{
		// Without a context listener the default camera is used and cameraChanged keeps its
		// previous value.
		ValueListener listener = currentScene.getContext();

		if (listener == null)
		{
			currentCamera = DEFAULT_HOST;
		} else
		{
			currentCamera = listener.getTransform();
			cameraChanged = sortState.updateCamera(currentCamera);
			// A pending redraw request counts as one camera change and is consumed here.
			if (redrawRequested)
			{
				cameraChanged = true;
				redrawRequested = false;
			}
			// Any camera change invalidates the sound player.
			if (cameraChanged && physicsWorld != null)
			{
				physicsWorld.invalidate();
			}
		}
	}

	@Override
	public int getFrameCount()
	{
		return fps;
	}

	/**
	 * Caps the frame rate by sleeping off the remaining frame budget.
	 */
	private void throttleFrame()
	{
		// Example at 30 fps: the target is 33 ms, so a 10 ms gap sleeps 23 ms and a gap of 33 ms
		// or more sleeps nothing. A negative gap (clock moved back) counts as 1 ms, and gaps above
		// 250 ms are capped.
		long delta = System.currentTimeMillis() - lastFrameTime;
		if (delta < 0)
		{
			delta = 1;
		} else if (delta > 250)
		{
			delta = 250;
		}

		long target = (long) ((float) 1000 / (float) targetFps);
		if (target - delta > 0)
		{
			try
			{
				Thread.sleep(target - delta > target ? target : target - delta);
			} catch (InterruptedException e)
			{
			}
		}

		// The timestamp is taken after the sleep, so the next gap measures only work done outside
		// this method.
		lastFrameTime = System.currentTimeMillis();
	}

	/**
	 * Renders one frame and updates the frame rate statistics.
	 */
	public void renderFrame()
	{
		// A total time of zero marks a freshly reset timer, which invalidates the sound player.
		if (frameTimer.getTotalTime() == 0.f && physicsWorld != null)
			physicsWorld.invalidate();

		// setRenderState returns true when the state actually changed; such changes are tallied in
		// stats.frameCount.
		if (setRenderState(RenderState.OPAQ))
		{
			stats.frameCount++;
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
		// Clearing the slot forces the first node of the frame to bind its shader and mesh again.
		slot.clear();

		renderScene();

		frameCounter++;
		// Sampled on each throttle tick: 15 frames gives fps 30 and cullInterval 6; below 5 fps
		// the interval becomes 0, so nothing is cached.
		if (throttle.tick())
		{
			fps = 2 * frameCounter;
			frameCounter = 0;
			cullInterval = fps / 5;
		}
		gl.glFlush();

	}

	/**
	 * Note the argument order (near, field of view, far), which differs from setPerspective. The
	 * view, its transpose, its inverse transpose and projection times view are all published to
	 * static ShaderProgram buffers.
	 */
	private void applyCamera(GfxHost cam, float zNear, float fieldOfView, float zFar)
	{
		matricesDirty = true;

		setPerspective(fieldOfView, zNear, zFar);

		viewStack.setIdentity();
		Vector3 u = cam.getThirdBuffer(), f = cam.getFirstBuffer(), s = cam.getSecondBuffer();
		// The camera's third, first and second vectors are passed as the three look-at points in
		// that order.
		viewStack.setLookAt(u.x, u.y, u.z, f.x, f.y, f.z, s.x, s.y, s.z);

		ShaderProgram.viewBuffer = viewStack.getBuffer();

		viewTransposeStack.setTransposed(viewStack);
		ShaderProgram.viewTransposeBuffer = viewTransposeStack.getBuffer();

		viewInverseTransposeStack.setInverseTransposed(viewStack);
		ShaderProgram.viewInverseTransposeBuffer = viewInverseTransposeStack.getBuffer();

		// Projection is multiplied by view in this order; projectToScreen depends on that product.
		modelStack.set(projectionStack);
		modelStack.multiply(viewStack);
		ShaderProgram.viewProjectionBuffer = modelStack.getBuffer();
	}

	public static long getFrameNumber()
	{
		return frameNumber;
	}

	protected void renderScene()
	{
		frameNumber++;

		nl.veltabex.core.lighting.SceneRenderer state = currentScene.getRenderState();
		// The lighting state advances by the frame delta and is told whether the camera's third
		// vector has negative z.
		state.update(frameTimer.getDeltaSeconds(), currentCamera.getThirdBuffer().z < 0.0f);

		Color2 sky = state.skyColor;
		// renderFrame has already cleared this frame, so the sky colour takes effect on the next
		// frame's clear.
		gl.glClearColor(sky.red, sky.green, sky.blue, 1.f);

		Geometry distances = currentCamera.getMode();
		this.distances = distances == null ? DEFAULT_DISTANCES : distances;

		culler.configure(currentCamera, this.distances);

		applyCamera(currentCamera, this.distances.getNearDistance(), this.distances.getFieldOfView(),
			this.distances.getFarDistance());

		visibleNodes.clear();
		// The sprite batch enters the sorted queue first on every frame.
		visibleNodes.insertSorted(spriteBatch);

		Terrain terrain = currentScene.getTerrain();

		if (sceneBypassed)
		{
			resetMatrices();
		} else
		{

			long start = System.currentTimeMillis();
			if (terrain != null)
			{
				terrain.followCamera(this);
				// Terrain is positioned around the camera and queued with the cull test applied.
				prepareAndQueue(terrain, true);
			}
			visitList(currentScene.getChildren(), addNodeVisitor);
			stats.objectTotal = (int) (System.currentTimeMillis() - start);

			start = System.currentTimeMillis();
			visibleNodes.visitAll(removeNodeVisitor);
			stats.spriteTotal = (int) (System.currentTimeMillis() - start);
			// Labels are drawn in pixel space, so the matrices are reset before the shadowNodes
			// pass.
			resetMatrices();

			visitList(shadowNodes, nodeVisitor);
			shadowNodes.clear();

			// Optional second pass with the scene's own camera: clearing only depth lets its node
			// draw over the main scene.
			if (currentScene != null && currentScene.getCamera() != null
				&& currentScene.getSceneNode() != null)
			{
				gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
				visibleNodes.clear();

				Geometry frustum = currentScene.getCamera().getMode();

				applyCamera(currentScene.getCamera(), frustum.getNearDistance(),
					frustum.getFieldOfView(), frustum.getFarDistance());
				prepareAndQueue((SceneNode) currentScene.getSceneNode(), true);
				visibleNodes.visitAll(removeNodeVisitor);

				resetMatrices();
			}

			// Screen-manager views and the fading label are each drawn in their own queue, which
			// is cleared between passes.
			ScreenManager renderManager = currentScene.getShader();
			visibleNodes.clear();

			if (renderManager != null)
			{
				visitList(renderManager.getVisibleViews(), addNodeVisitor);
				visibleNodes.visitAll(removeNodeVisitor);
			}

			if (fadingLabel.fade(frameTimer.getDeltaSeconds()))
			{
				visibleNodes.clear();
				visitList(fadingLabel.getVisibleViews(), addNodeVisitor);
				visibleNodes.visitAll(removeNodeVisitor);
			}
		}

		// Sounds update only on frames where the timer reports a reset, and the accumulated time
		// is then cleared.
		if (physicsWorld != null && frameTimer.wasReset())
		{
			physicsWorld.update();
			frameTimer.clearAccumulated();
		}
	}

	private void resetMatrices()
	{
		viewStack.setIdentity();
		// Eye at the origin looking toward (0, 0, -5) with +y up; combined with the ortho matrix
		// this maps queued overlay nodes to pixels.
		viewStack.setLookAt(0, 0, 0, 0, 0, -5, 0, 1, 0);
		modelStack.set(orthoStack);
		modelStack.multiply(viewStack);
		ShaderProgram.viewProjectionBuffer = modelStack.getBuffer();
		matricesDirty = true;
	}

	/**
	 * Visits each node of the list; expired nodes are detached and recycled.
	 */
	public void visitList(ArrayList<SceneNode> iterator, NodeVisitor2 visitor)
	{
		float time = frameTimer.getDeltaSeconds();
		for (int i = 0; i < iterator.size(); i++)
		{
			SceneNode node = iterator.get(i);
			// An expired node is detached from its parent and recycled. i-- assumes that
			// removeChild removed it from this same list, shifting the next element into slot i.
			if (node.tickTimer(time))
			{
				node.getParent2();
				node.getParent2().removeChild(node);
				sceneGraph.recycle(node);
				i--;
			} else
			{

				// updateVisibility returns true for culled nodes; those only refresh their own
				// culler and their label's culler.
				if (!updateVisibility(node))
				{
					visitor.visit(node);
					placeLabel(node);
				} else if (node.culler != null)
				{
					node.culler.refresh();
					if (node.renderer != null && node.renderer.culler != null)
					{
						node.renderer.culler.refresh();
					}
				}
			}
		}
	}

	/** positions the node's label on screen, or refreshes its culler when it isn't shown **/
	private void placeLabel(SceneNode node)
	{
		Label lbl = node.renderer;
		// Nodes without a label, or with empty label text, get no screen placement.
		if (lbl == null || lbl.getText().length() == 0)
			return;

		// A label is placed only while fewer than 15 are queued and the node's distance is between
		// 50 and 300 inclusive.
		if (shadowNodes.size() >= 15)
		{
			if (lbl.culler != null)
			{
				lbl.culler.refresh();
			}
		} else if (node.distance > 300 || node.distance < 50)
		{
			if (lbl.culler != null)
			{
				lbl.culler.refresh();
			}
		} else
		{
			Vector3 posOut = lbl.getBoundsMin();
			posOut.setFrom(node.getPosition());

			float footPrint =node.getGeometry().radius;
			
			// Lifts the label above the node by its radius, with 5 used when the radius is under
			// 2: radius 1 adds 5, radius 8 adds 8.
			posOut.z += (footPrint < 2)?5:footPrint;
			projectToScreen(posOut);
			if (posOut.x < 0 || posOut.y < 0 || posOut.x > viewportWidth || posOut.y > viewportHeight)
			{
				if (lbl.culler != null)
				{
					lbl.culler.refresh();
				}
			} else
			{

				labelPool.assignLabel(lbl);
				posOut.z = 0;
				// x and y are non-negative here, so subtracting the fraction floors them to whole
				// pixels, e.g. 123.7 becomes 123.
				posOut.x -= posOut.x % 1;
				posOut.y -= posOut.y % 1;

				lbl.adjustPosition();
				shadowNodes.insertSorted(lbl);
			}
		}
	}

	@Override
	public Vector3 projectToScreen(Vector3 posOut)
	{
		// Applies projection times view, divides by -z, then maps to pixels. For an 800x600
		// viewport with x = 0.5, y = 0.5, z = -1: x becomes 0.5 * -400 + 400 = 200 and y becomes
		// -300 * 0.5 + 300 = 150.
		modelStack.transform(posOut);

		float x = ((posOut.x) / -(posOut.z));
		float y = ((posOut.y) / -(posOut.z));

		float l = viewportWidth / 2.f;
		float t = viewportHeight / 2.f;

		posOut.x = x * -l;
		posOut.y = -t * y;
		posOut.x += (l);
		posOut.y += (t);
		posOut.z = 0;

		return posOut;
	}

	/** returns true when the node is culled this frame **/
	public boolean updateVisibility(SceneNode node)
	{

		// Returns true when the node is culled; every call counts in stats.objectCount and first
		// marks the node as not in view.
		boolean result = true;
		stats.objectCount++;

		node.inView = false;

		boolean needsCulling;
		if (node.culler != null)
		{
			// An inactive culler culls at once, leaving culled and renderOrder untouched.
			if (!node.culler.isActive())
			{
				return result;
			}
			needsCulling = node.culler.needsRedraw();
		} else
		{
			needsCulling = true;
		}

		if (!node.visible)
		{
			node.culled = true;
			// MAX_VALUE exceeds any cullInterval, so the node's next visible frame always
			// recomputes its cull result.
			node.renderOrder = Integer.MAX_VALUE;
		} else
		{

			Vector3 position = node.translation;
			// The node's position is read when culling is needed, otherwise its bounds minimum;
			// the camera's third vector serves as the reference point for distance.
			position.setFrom(needsCulling ? node.getPosition() : node.getBoundsMin());
			node.distance = currentCamera.getThirdBuffer().distance(position);

			updateSensors(node);

			// the cached cull result is only reused for static lod nodes while the camera is still
			if (cameraChanged || node.pinned || node.getLodDistance() == 0.f)
			{
				result = false;
			}
			if (node.drawable == null && !node.isDirty())
			{
				result = false;
			}
			// With cullInterval 2, a node given renderOrder 1 reuses its result at orders 1 and 2
			// and recomputes on the third frame.
			if (result && node.renderOrder <= cullInterval)
			{
				node.renderOrder++;
				result = node.culled;
			} else
			{
				node.culled = shouldRender(node);
				cullCounter++;

				if (cullCounter > cullInterval)
				{
					cullCounter = 0;
				}
				node.renderOrder = cullCounter;
				result = node.culled;
			}
		}
		return result;
	}

	/**
	 * Returns true to cull. camZ exactly 0 never triggers either camera-side rule.
	 */
	private boolean shouldRender(SceneNode node)
	{
		boolean cull;

		float camZ = currentCamera.getThirdBuffer().z;

		if ((node.visibilityMode == RenderCondition.CAMERA_Z_LARGER_0 && camZ < 0)
			|| (node.visibilityMode == RenderCondition.CAMERA_Z_SMALLER_0 && camZ > 0))
		{
			cull = true;
		} else
		{
			// The level of detail is chosen from the culler scale; a node with no active drawable
			// is culled exactly when it is enabled.
			node.drawable = (Mesh) node.selectLod(culler.getScale());
			if (node.getActiveDrawable() == null)
			{
				cull = node.isEnabled();
			} else if (frameTimer.isPaused() && 0.f != node.getLodDistance())
			{
				cull = true;
			} else
			{
				cull = !culler.isInView(node, node.translation);
			}
		}
		return cull;
	}

	private boolean prepareNode(SceneNode node)
	{

		int effectCount = 0;
		final SceneNode parent = node.getParent2();
		// Without a culler, a node counts as visible only when it has a parent.
		boolean visible = parent != null;

		if (node.culler != null)
		{
			boolean inView = node.culler.isOutside(node.translation);
			if (!inView)
			{
				return false;
			}
			visible = node.culler.needsRedraw();
		}

		// A callback that returns false from update drops the node unless it is persistent.
		if (node.callback != null && !node.callback.update() && !node.callback.isPersistent())
		{
			return false;
		}

		final boolean custom = node.isDirty();

		// Effect counts accumulate down the tree: a parent at 2 and a node with 3 effects give 5,
		// which selects the shader variant.
		node.counter = parent == null ? 0 : parent.counter;

		final ItemList effects = node.effects;
		int counter = node.counter;
		if (effects != null)
		{
			effectCount = effects.size();
		}
		node.counter = effectCount + counter;

		ShaderProgram shaderProgram;
		if (!custom)
		{

			ShaderProgram shader = node.defaultAppearance == null ? selectCameraProgram()
				: node.defaultAppearance;

			shaderProgram = shader.withIndex(node.counter);
			node.cachedAppearance = shaderProgram;

		} else
		{
			shaderProgram = null;
		}

		// Dirty nodes have no program; the short-circuit keeps hasMatrixUniforms from being called
		// on null. The parent's animation is applied only when the node is visible and has a
		// parent.
		if (custom || shaderProgram.hasMatrixUniforms() || (node.getEffectCount() > 0 && !node.pinned))
		{
			node.applyState(visible && parent != null ? parent.getAnimation() : TransformState.IDENTITY);
		}

		node.inView = true;
		return true;
	}

	boolean prepareAndQueue(SceneNode node, boolean b)
	{
		boolean clearDepth = false;
		// With b false the cull test is skipped. Children are queued before the node itself, and
		// the return value reports whether the node was queued.
		if ((!b || !updateVisibility(node)) && prepareNode(node))
		{
			visitList(node.getChildren(), addNodeVisitor);
			visibleNodes.insertSorted(node);
			clearDepth = true;
		}
		return clearDepth;
	}

	public void renderNode(final SceneNode node)
	{
		// Draws immediately instead of queuing, then recurses into the children with nodeVisitor.
		if (!updateVisibility(node) && prepareNode(node))
		{
			drawNode(node);
			visitList(node.getChildren(), nodeVisitor);
		}
	}

	void drawNode(SceneNode node)
	{
		stats.meshCount++;

		if (!node.isCulledBy(this))
		{
			Mesh selected = node.getActiveDrawable();
			if (selected != null)
			{
				ShaderProgram shader = node.cachedAppearance;
				nl.veltabex.core.lighting.SceneRenderer lighting;
				if (currentScene == null)
				{
					lighting = null;
				} else
				{
					lighting = currentScene.getRenderState();
				}
				if (lighting != null)
				{
					particleBatch.fillBuffers(shader, node, lighting);
				}
				// A node's customShape overrides the render state cached on its shader.
				RenderState renderState = node.customShape != null ? node.customShape
					: shader.cacheKey;
				if (setRenderState(renderState))
				{
					stats.frameCount++;
				}

				// Uniforms are uploaded only when the shader differs from the last one bound or
				// the matrices changed.
				boolean switched = shader != slot.entity;
				if (switched || matricesDirty)
				{
					matricesDirty = false;
					shader.applyUniforms(frameTimer.getTotalTime(), currentCamera.getThirdBuffer(),
						frameNumber, lighting);
					slot.entity = shader;
					stats.spriteCount++;
				}

				shader.applyMatrices(modelStack, node, lighting);
				particleBatch.draw(shader);
				// The mesh is bound only when it differs from the last one bound.
				if (selected != slot.renderable)
				{
					stats.msCount++;
					shader.draw(selected, frameNumber);
					slot.renderable = selected;
				}

				stats.fileCount += selected.faceCount;
				// A positive vertexCount selects drawIndexed; otherwise the index buffer position
				// gives the count for drawTriangles.
				if (selected.vertexCount > 0)
				{
					drawIndexed(selected.vertexCount);
				} else
				{
					drawTriangles(selected.indexBuffer.getPosition());
				}
				shader.release();
			}
		}
	}

	private void updateSensors(SceneNode node)
	{
		if (!frameTimer.wasReset() || physicsWorld == null)
			return;

		// Accumulated milliseconds are passed as seconds: 1500 ms becomes 1.5.
		physicsWorld.emitSounds(node, frameTimer.getAccumulatedMs() / 1000.f);
	}

	protected void setPerspective(float fieldOfView, float zNear, float zFar)
	{

		// Converts degrees to radians after dividing the field of view by the aspect ratio. With
		// field of view 90, aspect 2 and near 0.5: half of 45 degrees is 22.5, tan is 0.414, so
		// top is 0.207 and right is 0.414.
		float top = (float) Math.tan(0.017453292f * fieldOfView * (1.f / aspectRatio) * 0.5f) * zNear;
		float bottom = -top;

		float left = aspectRatio * bottom;
		float right = aspectRatio * top;

		projectionStack.setIdentity();
		projectionStack.setFrustum(left, right, bottom, top, zNear, zFar);
		orthoStack.setIdentity();
		// The pixel-space ortho spans the whole viewport with depth -10 to 10 and is rebuilt on
		// every call.
		orthoStack.setOrtho(0, viewportWidth, 0, viewportHeight, -10, 10);
	}

	private void initGl()
	{
		GlCaps.queryCaps(gl);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glClearDepthf(1.0f);
		gl.glDepthRangef(0, 1.f);
		gl.glEnable(GL10.GL_BLEND);

		frameTimer.pause(gl.glGetVersion(0));
		gl.glFrontFace(GL10.GL_CCW);
		gl.glCullFace(GL10.GL_BACK);

		// Each texture unit gets linear magnification and mipmap-nearest minification.
		for (int i = 0; i < GlCaps.getMaxTextureUnits(); i++)
		{
			setActiveTexture(i);
			gl.reset();
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.reset();
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_NEAREST);
			gl.reset();
		}

		gl.reset();

		setActiveTexture(0);

		Log2.logInfo("SIMGAME", "Allocating VBO's");

		Log2.logInfo("SIMGAME", "VBO's allocated");
		frameTimer.reset();
		gl.glViewport(0, 0, viewportWidth, viewportHeight);

		// Forcing the opaque state keeps the cached render state in line with GL after these raw
		// calls.
		forceRenderState(RenderState.OPAQ);
		stats.frameCount++;
		slot.clear();

		gl.reset();
	}

	public void resetScene()
	{
		slot.clear();
		frameTimer.reset();
		visibleNodes.clear();
		shadowNodes.clear();
		sortState.reset();
		sceneGraph.clearPool();
		currentCamera = DEFAULT_HOST;
		// Passing null marks the renderer for rebuild and drops the scene reference.
		registerRenderer(null);

		requestRedraw();
	}

	@Override
	public void setDebug(boolean b)
	{
		// true stops all further frames and exception handling; false releases the surface,
		// resources and sound player under the render lock.
		if (b)
		{
			if (physicsWorld != null)
			{
				physicsWorld.shutdown(true);
			}
			shutdownStarted = true;
		} else
		{
			GameGlobals.renderLock.lock();
			flush();
			resetScene();
			if (physicsWorld != null)
			{
				physicsWorld.shutdown(true);
			}
			physicsWorld = null;
			GameGlobals.renderLock.unlock();
		}

	}

	@Override
	public boolean isOutOfView(Vector3 posToCheck, float radius)
	{
		// Uses the radius as the probe's lod distance; returns true when the sphere is outside the
		// view.
		cullProbe.distance = currentCamera.getThirdBuffer().distance(posToCheck);
		cullProbe.setLodDistance(radius);
		return !culler.isInView(cullProbe, posToCheck);
	}

	@Override
	public Transform createTransform(SpriteSheet spriteSheet, Animator animator)
	{
		return new SpriteNode(spriteSheet, animator);
	}

	@Override
	public PlaybackControl createTrigger(Vector3 posOut, int effectId, float trigger1, float trigger2,
		float pitch)
	{
		PlaybackControl result;
		if (physicsWorld == null)
		{
			// Without a sound player, a standalone Damper holds the parameters; its position is
			// set only when posOut is non-null.
			Damper damper = new Damper(effectId, trigger1, trigger2, pitch);
			result = damper;
			if (posOut != null)
				damper.position = posOut;
		} else
		{
			result = physicsWorld.createSound(posOut, effectId, trigger1, trigger2, pitch);
		}
		return result;
	}

	@Override
	public void placeAt(Vector3 posOut, int effectId, float pitch, float weight,
		float falloffDistance, boolean in)
	{
		if (physicsWorld != null)
		{
			// The camera's third vector is passed as the listener position.
			physicsWorld.playEffect(currentCamera.getThirdBuffer(), posOut, effectId, pitch, weight,
				falloffDistance, in);
		}
	}

	@Override
	public nl.veltabex.gfx.api.SceneNode createNode(String meshKey, String fileName,
		ShaderProgram shader, Texture tc1, Texture tc2, RenderState tex1, boolean transparent)
	{
		SceneNode result = sceneGraph.createInstance(meshKey, fileName, shader, tc1, tc2, transparent);
		result.customShape = tex1;
		return result;
	}

	@Override
	public void setFrameCount(int i)
	{
		if (physicsWorld != null)
		{
			physicsWorld.startLoop(i);
		}
	}

	@Override
	public int getCapacity(int bidId)
	{
		// Returns 0 when no sound player exists.
		return physicsWorld != null ? physicsWorld.getEffectId(bidId) : 0;
	}

	/** Supplies the surface to render to. 
	 * @param listener **/
	@Override
	public void loadResources(Lifecycle surface, ViewListener listener)
	{
		viewListener = listener;
		// Switching to a different surface first flushes the old one.
		if (this.surfaceHandle != null && surface != this.surfaceHandle)
			flush();

		if (surface != null)
		{
			GameGlobals.renderLock.lock();
			// update idles until clearScene runs for the new surface.
			surfaceReset = true;
			this.surfaceHandle = surface;

			if (physicsWorld != null)
			{
				physicsWorld.shutdown(false);
				physicsWorld = null;
			}

			// A sound player exists only when a listener is supplied, and the listener is told
			// this renderer is its view.
			if (listener != null)
			{
				physicsWorld = new SoundPlayer();
				listener.onViewChanged(this);
			}
			surface.start();

			GameGlobals.renderLock.unlock();

		}
	}

	@Override
	public void flush()
	{
		if (surfaceHandle != null)
		{
			surfaceHandle.stop();
			surfaceHandle = null;
		}

		// Releases textures, mesh and sprite data non-immediately and drops the sound player; the
		// slot is cleared so nothing stale is reused.
		clock.detachAll();
		refreshSceneResources(false);

		if (physicsWorld != null)
		{
			physicsWorld.shutdown(false);
			physicsWorld = null;
		}
		slot.clear();
	}

	public void requestRedraw()
	{
		frameTimer.requestReset();
		redrawRequested = true;
	}

	public void renderWith(ShaderProgram program, RenderState state)
	{
		slot.clear();
		// Marks the program as current, so a following drawNode with the same program skips
		// applyUniforms unless matrices change. currentScene must be non-null.
		slot.entity = program;
		if (setRenderState(state))
		{
			stats.frameCount++;
		}

		nl.veltabex.core.lighting.SceneRenderer ds = currentScene.getRenderState();
		program.applyUniforms(frameTimer.getTotalTime(), currentCamera.getThirdBuffer(), frameNumber, ds);
		program.applyMatrices(modelStack, null, ds);
		setActiveTexture(0);
	}

	private ShaderProgram selectCameraProgram()
	{
		ShaderProgram result;
		// defaultProgram is used only when it is set, is not the primary program and is enabled;
		// otherwise useLightRendering picks primary or secondary.
		if (defaultProgram == null || defaultProgram == resources.getPrimaryProgram()
			|| !defaultProgram.isEnabled())
		{
			result = useLightRendering ? resources.getPrimaryProgram() : resources
				.getSecondaryProgram();
		} else
		{
			result = defaultProgram;
		}
		return result;
	}

	@Override
	public GlStateCache getDevice()
	{
		return this;
	}

	@Override
	public void setProjection(ShaderProgram shader)
	{
		defaultProgram = shader;
	}

	@Override
	public Viewport getViewport()
	{
		// Returns a new instance on every call.
		return new SceneNode2();
	}

	private void refreshSceneResources(boolean immediate)
	{
		sceneGraph.refreshAll(immediate, gl, this);
		spriteBatch.setupMesh(immediate, gl, this);
	}

	@Override
	public GfxHost getGfxHost()
	{
		return currentCamera;
	}

	@Override
	public boolean isInActiveScene(nl.veltabex.gfx.api.SceneNode node)
	{
		// The argument must be this package's SceneNode, or the cast fails.
		return ((SceneNode) node).getScene() == currentScene;
	}

	@Override
	public float getTime()
	{
		return frameTimer.getDeltaSeconds();
	}

	@Override
	public Renderable createRenderable(String name)
	{
		return sceneGraph.getMesh(name);
	}

	@Override
	public nl.veltabex.gfx.api.SceneNode createSceneNode(String name)
	{
		return new SceneNode(name);
	}

	@Override
	public Renderer getActiveRenderer()
	{
		return currentScene;
	}

	@Override
	public void registerRenderer(Renderer renderer)
	{
		// The cast requires a RenderScene; the sprite queue is switched only for a non-null
		// renderer.
		currentScene = (RenderScene) renderer;

		if (currentScene != null)
		{
			spriteBatch.setQueue(currentScene.getRenderList());
		}

		needsRebuild = true;
		requestRedraw();
	}

	@Override
	public Renderer createRenderer(ValueListener context2)
	{
		return new RenderScene(context2);
	}

	@Override
	public float getAspectRatio()
	{
		// Returns defaultAspect, not the surface ratio computed in setViewportSize.
		return defaultAspect;
	}

	@Override
	public ShaderProgram getDefaultProgram()
	{
		return resources.getTertiaryProgram();
	}

	@Override
	public ShaderProgram getCamera()
	{
		return resources.getQuaternaryProgram();
	}

	@Override
	public ShaderProgram getTextProgram()
	{
		return resources.getQuinaryProgram();
	}

	@Override
	public Texture getFontTexture()
	{
		return resources.getTexture();
	}

	@Override
	public void setUniform(String text, Color2 color, float duration)
	{
		fadingLabel.show(text, color, duration);
	}

	private final ScreenManager loadingScreen;

	private final FadingLabel fadingLabel;

	protected final ProgramRegistry resources;

	private final Culler culler;

	/** the shader used for nodes without their own appearance **/
	protected ShaderProgram defaultProgram;

	private final SpriteBatch spriteBatch;

	private final TextureCache clock;

	private final MeshCache sceneGraph;

	/**
	 * Replaces the sound player with a new one when a view listener is known, otherwise leaves
	 * none.
	 */
	public void reattachPhysics()
	{
		if (physicsWorld != null)
		{
			physicsWorld.shutdown(false);
			physicsWorld = null;
		}

		if (viewListener != null)
		{
			physicsWorld = new SoundPlayer();
			viewListener.onViewChanged(this);
		}

	}

	Comparator<SceneNode> depthComparator = new DepthComparator(this);

}
