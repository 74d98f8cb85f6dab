/*
 * Picks a random aircraft type from one of two fixed pools, chosen by the owner's team, keeping
 * only types whose capabilities cover the requested weapon mask. The static block fills the pools
 * once. pickAircraft reuses one shared candidate list, so its contents hold only until the next
 * call.
 */
package nl.veltabex.pacf;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.AvengerSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.CorsairSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.HellcatSpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.JudySpec;
import nl.veltabex.pacf.entities.classes.aircraft.types.K61Spec;
import nl.veltabex.pacf.entities.classes.aircraft.types.KateAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.types.ZeroAircraft;
import nl.veltabex.logging.Log2;

public class AircraftSpawner {
    /**
     * Pool used for team 0, holding three types added by the static initializer.
     */
    private static final ArrayList<AircraftSpec> initialAircraft = new ArrayList();
    /**
     * Pool used for every team number other than 0, holding four types.
     */
    private static final ArrayList<AircraftSpec> laterAircraft = new ArrayList();
    private static Random random = new Random();
    /**
     * Scratch list that is cleared at the start of each pickAircraft call and then refilled from
     * the chosen pool.
     */
    private static ArrayList<AircraftSpec> candidates = new ArrayList();

    public static AircraftSpec pickAircraft(Entity owner, WeaponMask mask) {
        candidates.clear();
        // Team 0 draws from initialAircraft, and any other team number draws from laterAircraft.
        ArrayList<AircraftSpec> pool = owner.getTeam() == 0 ? initialAircraft : laterAircraft;
        for (int idx = 0; idx < pool.size(); idx++) {
            AircraftSpec spec = pool.get(idx);
            // A type qualifies only if its capabilities contain every entry of the mask, so a
            // larger mask leaves fewer candidates.
            if (spec.capabilities.containsAll(mask)) {
                candidates.add(spec);
            }
        }
        Log2.setVerbose(!candidates.isEmpty());
        // Random.nextInt needs a positive bound, so an empty candidate list throws
        // IllegalArgumentException instead of returning null.
        return candidates.get(random.nextInt(candidates.size()));
    }

    static {
        initialAircraft.add(AvengerSpec.instance);
        initialAircraft.add(CorsairSpec.instance);
        initialAircraft.add(HellcatSpec.instance);
        laterAircraft.add(KateAircraft.INSTANCE);
        laterAircraft.add(ZeroAircraft.INSTANCE);
        laterAircraft.add(JudySpec.instance);
        laterAircraft.add(K61Spec.instance);
    }
}
