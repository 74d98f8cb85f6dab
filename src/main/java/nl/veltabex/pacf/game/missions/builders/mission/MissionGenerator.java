/*
 * Fills the current map model with a random player task force, an optional second player force,
 * and enemy fleets and convoys. It attaches defend or attack objectives to some of them through
 * MissionObjectives and one shared MissionBuilder. All the work runs in the constructor, and each
 * chance check passes with probability 0.3 at difficulty 1 and 0.6 at any other difficulty. Attack
 * objectives stop once the running count, which includes a secondary defend objective, reaches one
 * plus the difficulty. A main-force defend objective is forced when nothing else was assigned, so
 * each run ends with at least one objective.
 */
package nl.veltabex.pacf.game.missions.builders.mission;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.WeightedVector;
import nl.veltabex.designer.core.MapModel;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet;

/**
 * Generates battle instance objectives automatically.
 */
public class MissionGenerator
{
    private final MissionBuilder builder = new MissionBuilder();

    /**
     * Eight candidate positions on a ring around the origin. pickSpawnPoint removes each point it
     * returns, so no two picks share a point.
     */
    private final ArrayList<Vector3> spawnPoints = new ArrayList<>();

    public MissionGenerator()
    {
        spawnPoints.add(new Vector3(1400.0f, 0.0f, 0.0f));
        spawnPoints.add(new Vector3(-1400.0f, 0.0f, 0.0f));
        spawnPoints.add(new Vector3(0.0f, 1400.0f, 0.0f));
        spawnPoints.add(new Vector3(0.0f, -1400.0f, 0.0f));

        spawnPoints.add(new Vector3(-1200.0f, 1200.0f, 0.0f));
        spawnPoints.add(new Vector3(-1200.0f, -1200.0f, 0.0f));
        spawnPoints.add(new Vector3(1200.0f, -1200.0f, 0.0f));
        spawnPoints.add(new Vector3(1200.0f, 1200.0f, 0.0f));

        EntityGroupFleet mainForce = createPlayerFleet(true);
        mainForce.buildRoute(Vector3.ZERO, 1500, 30, 15, 45, false);
        // Ships go onto the map of the global current model, while objective signals and logic go
        // into the builder's own model.
        MapModel.current.map.add(mainForce);

        int difficulty = GameAssets.gameState.getDifficulty();
        // Uses the same chance as rollReinforcement, here to decide whether a second player force
        // appears.
        float reinforce = difficulty == 1 ? 0.3f : 0.6f;
        boolean hasSecondaryForce = Math.random() < reinforce;
        int reinforcementsUsed = 0;

        if (hasSecondaryForce)
        {
            EntityGroupFleet secondary = createPlayerFleet(true);
            secondary.copyFrom(mainForce, pickSpawnPoint());
            MapModel.current.map.add(secondary);
            if (rollReinforcement())
            {
                reinforcementsUsed++;
                MissionObjectives.defendFleet("Defend secondary force", secondary, getBuilder(), false, true);
            }
        }

        // Example: difficulty 1 with a secondary force gives 3 enemy fleets and a cap of 2.
        // nextInt(3) then adds 0 to 2 convoys.
        int numberOfFleets = 1 + difficulty + (hasSecondaryForce ? 1 : 0);
        int numberOfReinforcable = 1 + difficulty;
        int numberOfConvoys = new Random().nextInt(3);

        for (int i = 0; i < numberOfFleets; ++i)
        {
            EntityGroupFleet enemyFleet = createFleet(i == 0);
            WeightedVector zone = createSpawnZone(mainForce, enemyFleet);
            enemyFleet.position.setFrom(zone);
            MapModel.current.map.add(enemyFleet);

            if (reinforcementsUsed < numberOfReinforcable && rollReinforcement())
            {
                reinforcementsUsed++;
                MissionObjectives.attackFleet("Attack enemy force",
                        enemyFleet,
                        getBuilder(),
                        false,
                        true);
            }
        }

        for (int i = 0; i < numberOfConvoys; ++i)
        {
            // In buildFleet, 2 is the minimum ship count and 4 the size limit.
            EntityGroupFleet convoy = buildFleet(GameAssets.getOpponentSide().team, 2, 4);
            WeightedVector zone = createSpawnZone(mainForce, convoy);
            convoy.position.setFrom(zone);
            MapModel.current.map.add(convoy);

            if (reinforcementsUsed < numberOfReinforcable && rollReinforcement())
            {
                reinforcementsUsed++;
                MissionObjectives.attackFleet("Attack enemy convoy",
                        convoy,
                        getBuilder(),
                        false,
                        true);
            }
        }

        // Short-circuit: with no objective assigned yet, no roll is made and the defend objective
        // is always added. Otherwise it depends on a roll and ignores the cap.
        if (reinforcementsUsed == 0 || rollReinforcement())
        {
            MissionObjectives.defendFleet("Defend main force", mainForce, getBuilder(), false, true);
            reinforcementsUsed++;
        }
    }

    private WeightedVector createSpawnZone(EntityGroupFleet playerFleet, EntityGroupFleet enemy)
    {
        // Example: elevations 10 and 20 give 45, so the call passes 2545 and 45 as its second and
        // third arguments.
        float maxElevation = (playerFleet.getElevation() + enemy.getElevation()) * 1.5F;
        return GameGlobals.world.findSpawnPosition(playerFleet.position, 2500 + maxElevation, maxElevation, false, null, 0, -1);
    }

    private EntityGroupFleet createFleet(boolean validateAssignmentFleet)
    {
        // Short-circuit: the first fleet makes no roll and includes carriers. A later fleet that
        // fails the first roll becomes a createConvoyFleet group. One that passes rolls again to
        // decide whether it gets carriers.
        if (rollReinforcement() || validateAssignmentFleet)
            return createEnemyFleet(rollReinforcement() || validateAssignmentFleet);
        return createConvoyFleet();
    }

    private boolean rollReinforcement()
    {
        float reinforce = GameAssets.gameState.getDifficulty() == 1 ? 0.3f : 0.6f;
        boolean hasReinforcement = Math.random() < reinforce;
        return hasReinforcement;
    }

    private Vector3 pickSpawnPoint()
    {
        // Random.nextInt throws IllegalArgumentException once all eight points are used; the
        // constructor calls this at most once.
        int idx = new Random().nextInt(spawnPoints.size());
        Vector3 v = spawnPoints.get(idx);
        spawnPoints.remove(idx);
        return v;
    }

    private EntityGroupFleet buildFleet(int side, int numShips, int maxFleetSize)
    {
        FleetBuilder fleet = new FleetBuilder(GameAssets.getOpponentSide().team);
        boolean playerSide = side == GameAssets.getCurrentSide().team;

        // Ensure at least 1 ship of each type is present, add more on random
        int difficulty = GameAssets.gameState.getDifficulty();

        // add freighters until numShips is reached
        int numOilTankers = randomInRange(1, maxFleetSize);
        // randomInRange leaves out its maximum when it is above the minimum. So with maxFleetSize
        // 4, each count is 1 to 3 and their sum is 2 to 6.
        int numFreighters = randomInRange(1, maxFleetSize);
        int currentFleetSize = numFreighters + numOilTankers;
        // Only freighters are added to reach numShips.
        while (currentFleetSize < numShips)
        {
            numFreighters++;
            currentFleetSize++;
        }

        // shrink both types until maxFleetSize is respected
        while (currentFleetSize - maxFleetSize > 0)
        {
            // Each pass removes one ship of each type still present, so the sum can end below
            // maxFleetSize. For example, 3 + 2 ends at 2 + 1.
            if (numOilTankers > 0)
                numOilTankers--;
            if (numFreighters > 0)
                numFreighters--;
            currentFleetSize = numFreighters + numOilTankers;
        }

        int minDestroyers = 1;
        // Integer division: 3 ships allow at most 1 destroyer before the difficulty adjustments.
        int maxDestroyers = currentFleetSize / 2;

        if (playerSide)
        {
            switch (difficulty)
            {
                case 0:
                {
                    break;
                }

                case 2:
                {
                    // The compound assignment truncates back to int, so 2 * 0.4 gives 0.
                    // randomInRange then returns the minimum, 1, because the maximum is below it.
                    maxDestroyers *= 0.4f;
                    break;
                }

                default:
                {
                    maxDestroyers *= 0.7f;
                    break;
                }
            }
        }
        else
        {
            switch (difficulty)
            {
                case 0:
                {
                    // randomInRange(0, 2) yields 0 or 1 destroyer.
                    maxDestroyers = 2;
                    minDestroyers = 0;
                    break;
                }

                case 2:
                {
                    // The base maximum becomes the floor. For example, 2 gives the range 2 to 3,
                    // for which randomInRange yields 2.
                    minDestroyers = maxDestroyers;
                    maxDestroyers *= 1.5f;
                    break;
                }

                default:
                {
                    break;
                }
            }
        }

        EntityGroupFleet fleets = fleet.buildConvoy(numOilTankers, numFreighters, randomInRange(minDestroyers, maxDestroyers));
        return fleets;
    }

    private EntityGroupFleet createConvoyFleet()
    {
        int difficulty = GameAssets.gameState.getDifficulty();
        float armed = 0.05f;
        if (difficulty == 1)
            armed = 0.1f;
        else if (difficulty == 2)
            armed = 0.3f;

        // A battleship is added when the draw exceeds the armed chance, so at difficulty 0 one
        // appears 95 percent of the time.
        int battleships = Math.random() > armed ? 1 : 0;
        // Destroyers: 1 at difficulty 0 (range 1 to 1), 1 to 2 at difficulty 1, and 1 to 3 at
        // difficulty 2.
        int warships = randomInRange(1, difficulty == 1 ? 3 : difficulty == 2 ? 4 : 1);

        FleetBuilder fleet = new FleetBuilder(GameAssets.getOpponentSide().team);
        return fleet.buildTaskForce(warships, battleships, 0);
    }

    private EntityGroupFleet createPlayerFleet(boolean includeCarriers)
    {
        FleetBuilder fleet = new FleetBuilder(GameAssets.getCurrentSide().team);
        int difficulty = GameAssets.gameState.getDifficulty();
        // Difficulty 0 gives 0 or 1 battleship, and difficulties 1 and 2 give none. When carriers
        // are included, the call below yields 1 carrier at each of these difficulties.
        int battleships = randomInRange(0, 2 - difficulty);
        int carriers = 0;
        if (includeCarriers)
            carriers = randomInRange(1, 2 - difficulty);
        // Example: difficulty 0 with one battleship and one carrier gives the range 1 to 5, so 1
        // to 4 destroyers.
        int destroyers = randomInRange(1, battleships + carriers * (2 - difficulty) + 2);
        return fleet.buildTaskForce(destroyers, battleships, carriers);
    }

    private EntityGroupFleet createEnemyFleet(boolean includeCarriers)
    {
        // Same sizing as createPlayerFleet, for the opposing team.
        FleetBuilder fleet = new FleetBuilder(GameAssets.getOpponentSide().team);
        int difficulty = GameAssets.gameState.getDifficulty();
        int battleships = randomInRange(0, 2 - difficulty);
        int carriers = 0;
        if (includeCarriers)
            carriers = randomInRange(1, 2 - difficulty);
        int destroyers = randomInRange(1, battleships + carriers * (2 - difficulty) + 2);
        return fleet.buildTaskForce(destroyers, battleships, carriers);
    }

    public MissionBuilder getBuilder()
    {
        return builder;
    }

    private int randomInRange(int minnocupi, int maxnocupi)
    {
        // When the maximum is below the minimum, the minimum is returned.
        if (maxnocupi < minnocupi)
            return minnocupi;

        int range = (int) Math.ceil(maxnocupi - minnocupi);
        // Truncation gives min to max - 1 when max is above min, and exactly min when they are
        // equal.
        int result = minnocupi + (int) (Math.random() * range);
        return result > maxnocupi ? maxnocupi : result;
    }
}
