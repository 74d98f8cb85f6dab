/*
 * Holds the game's textures, meshes, settings and the two faction sides in static fields, so any
 * code can reach them through the class once they are filled. loadTextures registers two meshes
 * with the MeshCache and fetches every texture from the TextureCache, attaching to most of them an
 * ordered list of resource ids through setEtc1Data or setEtc1Value; the texture fields stay null
 * until it runs. initState creates the GameSettings and GameConfig and publishes the instance, and
 * the side lookups read gameState, so they need initState to have run first. isVisible and
 * isHidden ask the terrain of GameGlobals.world whether a point is over land, while findController
 * scans the air bases of one team in a given GameWorld for a usable controller.
 */
package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntitySide;
import nl.veltabex.trails.TrailBuffers;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.GridMesh;
import nl.veltabex.gfx.android.render.MeshCache;
import nl.veltabex.gfx.android.render.ProgramRegistry;
import nl.veltabex.gfx.android.render.SpriteSheet;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.android.render.TextureCache;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.game.GameConfig;
import nl.veltabex.pacf.game.GameSettings;

/**
 * Every field that holds a texture, setting or side is static, so all instances share one set; the
 * constructor does nothing, and state arrives only through loadTextures and initState.
 */
public class GameAssets {
    /**
     * These static slots are filled by loadTextures and each is null before that call.
     */
    public static Texture scenery;
    public static Texture bombImpact;
    public static Texture misc;
    public static Texture prop;
    public static Texture skyClear;
    public static Texture skyStorm;

    public static Texture landscape;
    public static Texture mutsukiTexture;
    public static Texture steamer;
    public static Texture oilTanker;
    public static Texture yamato;
    public static Texture nCarol;
    public static Texture saratoga;
    public static Texture shokaku;
    public static Texture acus;
    public static Texture acusN;
    public static Texture acJp;
    public static Texture zeroN;
    public static Texture flag;
    public static Texture ki6Texture;
    public static Texture ki6Normal;
    public static Texture b5KateTexture;
    public static Texture b5KateNormal;
    public static Texture f6Hellcat;
    public static Texture f6HellcatNormal;
    public static Texture d4yJudy;
    public static Texture d4yJudyNormal;
    public static SpriteSheet panels;
    public static Texture hangar;
    public static Texture weapons;
    public static Texture cockpitTexture;

    public GameAssets() {
    }

    /**
     * Each obtainTexture call asks the cache for a Texture by resource id and name; the third
     * argument is -1 for every texture except flag (150) and landscape (100). A second call
     * reassigns every static texture field and registers the two meshes again.
     */
    public void loadTextures(TextureCache textureCache, MeshCache meshCache, ProgramRegistry programRegistry) {
        // The first two arguments each evaluate to 8000.0F; the mesh is stored under the key
        // terrainWater, and a lookup must use that same key to find it.
        meshCache.addMesh(new GridMesh(2.0F * 4000.0F, 2.0F * 4000.0F, 20, 20, true), "terrainWater");
        meshCache.addMesh(new TrailBuffers(), "trails");
        // ingTexture is declared further down as a SpriteSheet, the type obtainTiledTexture
        // returns, as it does for panels.
        ingTexture = textureCache.obtainTiledTexture(DrawableIds.ingame, "ing", 2, 2, -1);

        // prop gets no setEtc1Data list, unlike the ship and aircraft textures that follow.
        prop = textureCache.obtainTexture(DrawableIds.prop, "prop", -1);

        oilTanker = textureCache.obtainTexture(DrawableIds.oiltanker, "oiltanker", -1);
        // setEtc1Data receives ids ordered from mip_0 upward; here there are nine, mip_0 to mip_8.
        // List lengths vary from seven (flag) to eleven (landscape, the aircraft, hangar), so
        // changing a texture's levels means editing only its own array.
        this.oilTanker.setEtc1Data(new int[]{DrawableIds.oiltanker_mip_0,
                DrawableIds.oiltanker_mip_1,  DrawableIds.oiltanker_mip_2, DrawableIds.oiltanker_mip_3,
                DrawableIds.oiltanker_mip_4,  DrawableIds.oiltanker_mip_5, DrawableIds.oiltanker_mip_6, DrawableIds.oiltanker_mip_7, DrawableIds.oiltanker_mip_8

        });

        // The id is the literal 98 rather than a DrawableIds constant, so renumbering DrawableIds
        // does not move it; the id list that follows still comes from DrawableIds.
        nCarol = textureCache.obtainTexture(98, "ncarol", -1);
        this.nCarol.setEtc1Data(new int[]{DrawableIds.ncarol_mip_0,
                DrawableIds.ncarol_mip_1,  DrawableIds.ncarol_mip_2, DrawableIds.ncarol_mip_3,
                DrawableIds.ncarol_mip_4,  DrawableIds.ncarol_mip_5, DrawableIds.ncarol_mip_6, DrawableIds.ncarol_mip_7, DrawableIds.ncarol_mip_8,
                DrawableIds.ncarol_mip_9
        });

        yamato = textureCache.obtainTexture(DrawableIds.yamato, "yamato", -1);
        this.yamato.setEtc1Data(new int[]{DrawableIds.yamato_mip_0,
                DrawableIds.yamato_mip_1,  DrawableIds.yamato_mip_2, DrawableIds.yamato_mip_3,
                DrawableIds.yamato_mip_4,  DrawableIds.yamato_mip_5, DrawableIds.yamato_mip_6, DrawableIds.yamato_mip_7, DrawableIds.yamato_mip_8,
                DrawableIds.yamato_mip_9
        });

        // Another literal id (10), like misc (13) and landscape (35) below; the ten-entry list
        // matches the other ships except the oil tanker's nine.
        shokaku = textureCache.obtainTexture(10, "shokaku", -1);
        this.shokaku.setEtc1Data(new int[]{DrawableIds.shokaku_mip_0,
                DrawableIds.shokaku_mip_1,  DrawableIds.shokaku_mip_2, DrawableIds.shokaku_mip_3,
                DrawableIds.shokaku_mip_4,  DrawableIds.shokaku_mip_5, DrawableIds.shokaku_mip_6, DrawableIds.shokaku_mip_7, DrawableIds.shokaku_mip_8,
                DrawableIds.shokaku_mip_9
        });

        saratoga = textureCache.obtainTexture(DrawableIds.saratoga, "saratoga", -1);
        this.saratoga.setEtc1Data(new int[]{DrawableIds.saratoga_mip_0,
                DrawableIds.saratoga_mip_1,  DrawableIds.saratoga_mip_2, DrawableIds.saratoga_mip_3,
                DrawableIds.saratoga_mip_4,  DrawableIds.saratoga_mip_5, DrawableIds.saratoga_mip_6, DrawableIds.saratoga_mip_7, DrawableIds.saratoga_mip_8,
                DrawableIds.saratoga_mip_9
        });

        mutsukiTexture = textureCache.obtainTexture(DrawableIds.mutsuki, "mutsuki", -1);
        this.mutsukiTexture.setEtc1Data(new int[]{DrawableIds.mutsuki_mip_0,
                DrawableIds.mutsuki_mip_1,  DrawableIds.mutsuki_mip_2, DrawableIds.mutsuki_mip_3,
                DrawableIds.mutsuki_mip_4,  DrawableIds.mutsuki_mip_5, DrawableIds.mutsuki_mip_6, DrawableIds.mutsuki_mip_7, DrawableIds.mutsuki_mip_8,
                DrawableIds.mutsuki_mip_9
        });

        steamer = textureCache.obtainTexture(DrawableIds.steamer, "steamer", -1);
        this.steamer.setEtc1Data(new int[]{DrawableIds.steamer_mip_0,
                DrawableIds.steamer_mip_1,  DrawableIds.steamer_mip_2, DrawableIds.steamer_mip_3,
                DrawableIds.steamer_mip_4,  DrawableIds.steamer_mip_5, DrawableIds.steamer_mip_6, DrawableIds.steamer_mip_7, DrawableIds.steamer_mip_8,
                DrawableIds.steamer_mip_9
        });

        misc = textureCache.obtainTexture(13, "misc", -1);
        this.misc.setEtc1Data(new int[]{DrawableIds.misctex_mip_0,
                DrawableIds.misctex_mip_1,  DrawableIds.misctex_mip_2, DrawableIds.misctex_mip_3,
                DrawableIds.misctex_mip_4,  DrawableIds.misctex_mip_5, DrawableIds.misctex_mip_6, DrawableIds.misctex_mip_7
        });

        // flag is one of only two textures given a third argument other than -1; its list has
        // seven ids, the shortest here.
        flag = textureCache.obtainTexture(DrawableIds.flags, "flag", 150);
        this.flag.setEtc1Data(new int[]{DrawableIds.flags_mip_0,
                DrawableIds.flags_mip_1,  DrawableIds.flags_mip_2, DrawableIds.flags_mip_3,
                DrawableIds.flags_mip_4,  DrawableIds.flags_mip_5, DrawableIds.flags_mip_6
        });

        // landscape passes 100 as the third argument and carries eleven ids, mip_0 to mip_10.
        landscape = textureCache.obtainTexture(35, "landscape", 100);
        this.landscape.setEtc1Data(new int[]{DrawableIds.landscape_mip_0,
                DrawableIds.landscape_mip_1,  DrawableIds.landscape_mip_2, DrawableIds.landscape_mip_3, DrawableIds.landscape_mip_4,
                DrawableIds.landscape_mip_5, DrawableIds.landscape_mip_6, DrawableIds.landscape_mip_7, DrawableIds.landscape_mip_8,
                DrawableIds.landscape_mip_9, DrawableIds.landscape_mip_10
        });

        // From here through weapons the texture ids are literals (11, 14, 12, 15, 20 to 28 and 30)
        // while every id list still uses DrawableIds constants.
        acus = textureCache.obtainTexture(11, "acus", -1);
        this.acus.setEtc1Data(new int[]{DrawableIds.corsair_mip_0,
                DrawableIds.corsair_mip_1,  DrawableIds.corsair_mip_2, DrawableIds.corsair_mip_3,
                DrawableIds.corsair_mip_4,  DrawableIds.corsair_mip_5, DrawableIds.corsair_mip_6, DrawableIds.corsair_mip_7, DrawableIds.corsair_mip_8,
                DrawableIds.corsair_mip_9, DrawableIds.corsair_mip_10
        });

        // acusN follows acus with a list of the same length (eleven), and each later aircraft pair
        // does likewise, so both members of a pair expose the same number of levels.
        acusN = textureCache.obtainTexture(14, "acusn", -1);
        this.acusN.setEtc1Data(new int[]{DrawableIds.corsair_n_mip_0,
                DrawableIds.corsair_n_mip_1,  DrawableIds.corsair_n_mip_2, DrawableIds.corsair_n_mip_3,
                DrawableIds.corsair_n_mip_4,  DrawableIds.corsair_n_mip_5, DrawableIds.corsair_n_mip_6, DrawableIds.corsair_n_mip_7, DrawableIds.corsair_n_mip_8,
                DrawableIds.corsair_n_mip_9, DrawableIds.corsair_n_mip_10
        });

        acJp = textureCache.obtainTexture(12, "acjp", -1);
        this.acJp.setEtc1Data(new int[]{DrawableIds.zero_mip_0,
                DrawableIds.zero_mip_1,  DrawableIds.zero_mip_2, DrawableIds.zero_mip_3,
                DrawableIds.zero_mip_4,  DrawableIds.zero_mip_5, DrawableIds.zero_mip_6, DrawableIds.zero_mip_7, DrawableIds.zero_mip_8,
                DrawableIds.zero_mip_9, DrawableIds.zero_mip_10
        });

        zeroN = textureCache.obtainTexture(15, "zeron", -1);
        this.zeroN.setEtc1Data(new int[]{DrawableIds.zero_n_mip_0,
                DrawableIds.zero_n_mip_1,  DrawableIds.zero_n_mip_2, DrawableIds.zero_n_mip_3,
                DrawableIds.zero_n_mip_4,  DrawableIds.zero_n_mip_5, DrawableIds.zero_n_mip_6, DrawableIds.zero_n_mip_7, DrawableIds.zero_n_mip_8,
                DrawableIds.zero_n_mip_9, DrawableIds.zero_n_mip_10
        });

        // The ki6 list stops at mip_9, ten ids against eleven for the other aircraft, and its
        // companion below also has ten.
        ki6Texture = textureCache.obtainTexture(20, "k6ijn", -1);
        this.ki6Texture.setEtc1Data(new int[]{DrawableIds.ki6_tex_mip_0,
                DrawableIds.ki6_tex_mip_1,  DrawableIds.ki6_tex_mip_2, DrawableIds.ki6_tex_mip_3,
                DrawableIds.ki6_tex_mip_4,  DrawableIds.ki6_tex_mip_5, DrawableIds.ki6_tex_mip_6, DrawableIds.ki6_tex_mip_7,   DrawableIds.ki6_tex_mip_8,
                DrawableIds.ki6_tex_mip_9,
        });
        ki6Normal = textureCache.obtainTexture(21, "k6ijnnrm", -1);

        this.ki6Normal.setEtc1Data(new int[]{DrawableIds.ki6_normal_mip_0,
                DrawableIds.ki6_normal_mip_1,  DrawableIds.ki6_normal_mip_2, DrawableIds.ki6_normal_mip_3,
                DrawableIds.ki6_normal_mip_4,  DrawableIds.ki6_normal_mip_5, DrawableIds.ki6_normal_mip_6, DrawableIds.ki6_normal_mip_7,   DrawableIds.ki6_normal_mip_8,
                DrawableIds.ki6_normal_mip_9,
        });

        b5KateTexture = textureCache.obtainTexture(22, "b5kateijn", -1);
        this.b5KateTexture.setEtc1Data(new int[]{DrawableIds.b5n_kate_mip_0,
                DrawableIds.b5n_kate_mip_1,  DrawableIds.b5n_kate_mip_2, DrawableIds.b5n_kate_mip_3,
                DrawableIds.b5n_kate_mip_4,  DrawableIds.b5n_kate_mip_5, DrawableIds.b5n_kate_mip_6, DrawableIds.b5n_kate_mip_7, DrawableIds.b5n_kate_mip_8,
                DrawableIds.b5n_kate_mip_9, DrawableIds.b5n_kate_mip_10,
        });

        b5KateNormal = textureCache.obtainTexture(23, "b5kateijnnrm", -1);
        this.b5KateNormal.setEtc1Data(new int[]{DrawableIds.b5n_kate_normal_mip_0,
                DrawableIds.b5n_kate_normal_mip_1,  DrawableIds.b5n_kate_normal_mip_2, DrawableIds.b5n_kate_normal_mip_3,
                DrawableIds.b5n_kate_normal_mip_4,  DrawableIds.b5n_kate_normal_mip_5, DrawableIds.b5n_kate_normal_mip_6, DrawableIds.b5n_kate_normal_mip_7, DrawableIds.b5n_kate_normal_mip_8,
                DrawableIds.b5n_kate_normal_mip_9, DrawableIds.b5n_kate_normal_mip_10,
        });

        f6Hellcat = textureCache.obtainTexture(24, "f6hellcat", -1);
        this.f6Hellcat.setEtc1Data(new int[]{DrawableIds.hellcat_mip_0,
                DrawableIds.hellcat_mip_1,  DrawableIds.hellcat_mip_2, DrawableIds.hellcat_mip_3,
                DrawableIds.hellcat_mip_4,  DrawableIds.hellcat_mip_5, DrawableIds.hellcat_mip_6, DrawableIds.hellcat_mip_7, DrawableIds.hellcat_mip_8,
                DrawableIds.hellcat_mip_9, DrawableIds.hellcat_mip_10,
        });

        f6HellcatNormal = textureCache.obtainTexture(25, "f6hellcatnrm", -1);
        this.f6HellcatNormal.setEtc1Data(new int[]{DrawableIds.hellcat_normal_mip_0,
                DrawableIds.hellcat_normal_mip_1,  DrawableIds.hellcat_normal_mip_2, DrawableIds.hellcat_normal_mip_3,
                DrawableIds.hellcat_normal_mip_4,  DrawableIds.hellcat_normal_mip_5, DrawableIds.hellcat_normal_mip_6, DrawableIds.hellcat_normal_mip_7, DrawableIds.hellcat_normal_mip_8,
                DrawableIds.hellcat_normal_mip_9, DrawableIds.hellcat_normal_mip_10,
        });

        d4yJudy = textureCache.obtainTexture(26, "d4yjudy", -1);
        this.d4yJudy.setEtc1Data(new int[]{DrawableIds.d4y_judy_mip_0,
                DrawableIds.d4y_judy_mip_1,  DrawableIds.d4y_judy_mip_2, DrawableIds.d4y_judy_mip_3,
                DrawableIds.d4y_judy_mip_4,  DrawableIds.d4y_judy_mip_5, DrawableIds.d4y_judy_mip_6, DrawableIds.d4y_judy_mip_7, DrawableIds.d4y_judy_mip_8,
                DrawableIds.d4y_judy_mip_9, DrawableIds.d4y_judy_mip_10,
        });

        d4yJudyNormal = textureCache.obtainTexture(27, "d4yjudynrm", -1);
        this.d4yJudyNormal.setEtc1Data(new int[]{DrawableIds.d4y_judyn_mip_0,
                DrawableIds.d4y_judyn_mip_1,  DrawableIds.d4y_judyn_mip_2, DrawableIds.d4y_judyn_mip_3,
                DrawableIds.d4y_judyn_mip_4,  DrawableIds.d4y_judyn_mip_5, DrawableIds.d4y_judyn_mip_6, DrawableIds.d4y_judyn_mip_7, DrawableIds.d4y_judyn_mip_8,
                DrawableIds.d4y_judyn_mip_9, DrawableIds.d4y_judyn_mip_10,
        });

        hangar = textureCache.obtainTexture(28, "hangar", -1);
        // hangar is assigned without the this prefix; both forms reach the same static field.
        hangar.setEtc1Data(new int[]{DrawableIds.hangardeck_mip_0,
                DrawableIds.hangardeck_mip_1,  DrawableIds.hangardeck_mip_2, DrawableIds.hangardeck_mip_3,
                DrawableIds.hangardeck_mip_4,  DrawableIds.hangardeck_mip_5, DrawableIds.hangardeck_mip_6, DrawableIds.hangardeck_mip_7, DrawableIds.hangardeck_mip_8,
                DrawableIds.hangardeck_mip_9, DrawableIds.hangardeck_mip_10,
        });
        weapons = textureCache.obtainTexture(30, "weapons", -1);
        weapons.setEtc1Data(new int[]{DrawableIds.weapons_mip_0,
                DrawableIds.weapons_mip_1,  DrawableIds.weapons_mip_2, DrawableIds.weapons_mip_3,
                DrawableIds.weapons_mip_4,  DrawableIds.weapons_mip_5, DrawableIds.weapons_mip_6, DrawableIds.weapons_mip_7, DrawableIds.weapons_mip_8,
        });



        // bombImpact and scenery are fetched with no id list, like prop.
        this.bombImpact = textureCache.obtainTexture(DrawableIds.bombimpact, "bombimpact", -1);

        this.scenery = textureCache.obtainTexture(DrawableIds.scenery, "scenery", -1);

        // panels is fetched tiled with arguments 4 and 4, where ingTexture used 2 and 2.
        panels = textureCache.obtainTiledTexture(DrawableIds.panels, "panels", 4, 4, -1);

        // The cockpit interior seen from the player's seat.
        cockpitTexture = textureCache.obtainTexture(nl.veltabex.resources.DrawableIds.cockpitcorsair, "cockpit", -1);

        // The sky textures take a single id through setEtc1Value instead of a list, and both are
        // left invisible after loading.
        skyClear = textureCache.obtainTexture(DrawableIds.fb_skydome_day_clouds, "skyclear", -1);
        this.skyClear.setEtc1Value(DrawableIds.skydome_day_clouds);
        this.skyClear.setVisible(false);

        skyStorm = textureCache.obtainTexture(DrawableIds.fb_skydome_day_storm, "skystorm", -1);
        this.skyStorm.setEtc1Value(DrawableIds.skydome_day_storm);
        this.skyStorm.setVisible(false);
    }


    /**
     * Each call replaces gameState and playerState with new objects, discarding the earlier ones,
     * and assigns instance last. getCurrentSide and getOpponentSide dereference gameState, so
     * calling them before any initState throws NullPointerException.
     */
    public void initState() {
        gameState = new GameSettings();
        playerState = new GameConfig();
        instance = this;
    }

    /** The assets whose initState ran last; ships read their shared values from it. */
    public static GameAssets instance;
    /** Damage of one ship AA gun and machine gun round. */
    public int aaGunAsset = 5, machineGunAsset = 5;
    /** Life of a battleship and of a carrier, applied when they spawn. */
    public int battleshipAsset = 30000, carrierAsset = 25000;

    /**
     * Both remain null until initState runs; getCurrentSide and getOpponentSide read gameState.
     */
    public static GameSettings gameState;
    public static GameConfig playerState;

    public static SpriteSheet ingTexture;

    /**
     * Created when the class loads, so they exist before loadTextures or initState; getSide
     * returns these same two objects on every call.
     */
    public static EntitySide usSide = new EntitySide("U.S.", 0);
    public static EntitySide jnSide = new EntitySide("I.J.N.", 1);

    /**
     * Only 0 maps to usSide; any other value, such as 1, 2 or -1, yields jnSide.
     */
    public static EntitySide getSide(int nr) {
        if(nr == 0) return usSide;
        else return jnSide;
    }
    /**
     * With getPlayerTeam returning 0 this gives the U.S. side, and with 1 the I.J.N. side.
     */
    public static EntitySide getCurrentSide() {
        return getSide(gameState.getPlayerTeam());
    }

    /**
     * The opponent comes from getUserSideFlag rather than from getPlayerTeam, and is run through the
     * same mapping: anything that is not 0 gives the I.J.N. side.
     */
    public static EntitySide getOpponentSide() {
        // When getUserSideFlag and getPlayerTeam return the same number, this and getCurrentSide
        // return the same side object.
        return  getSide(gameState.getUserSideFlag());
    }

    private static long lastUpdate = -1L;

    /**
     * Negates isVisible, so it is true wherever the terrain reports no land section.
     */
    public static boolean isHidden(Vector3 pos) {
        return !isVisible(pos);
    }

    /**
     * True when pos lies over a land section of the terrain of GameGlobals.world; over open water
     * it is false. It reads that world's terrain on every call.
     */
    public static boolean isVisible(Vector3 pos) {
        // It always consults GameGlobals.world, not a GameWorld passed in by the caller as
        // findController's is.
        return GameGlobals.world.getRenderer().getTerrain().isOverSection(pos);
    }
    /**
     * Returns the controller of the first base on the user's team that is both operative and
     * awake, in the order collectByType fills the list. Returns null when the team has no such
     * base, so callers must handle null.
     */
    public static AirOpsController findController(GameWorld game, Entity user) {

        // A new list is built on each call, so nothing from an earlier search carries over.
        ArrayList<Entity> bases = new ArrayList<Entity>();
        // groupsA is indexed by the user's team, so a team number outside that array's bounds
        // throws ArrayIndexOutOfBoundsException.
        game.groupsA[user.getTeam()].collectByType(bases, AirBase.class);

        // The first match wins: with bases A (not operative), B (operative but asleep) and C
        // (operative and awake), C's controller is returned and later bases are never checked.
        for(Entity e: bases) {
            if(e.isOperative() && e.isAwake()) {
                // The cast depends on collectByType having gathered only AirBase entities.
                return((AirBase) e).getController();
            }
        }
        // Reached when the team has no air bases at all or none passes both checks.
        return null;
    }
}
