package nl.veltabex.pacf.game;

import nl.veltabex.pacf.DifficultyTuning;
import nl.veltabex.pacf.GameAssets;

/**
 * The constructor calls reset, so field initializers such as sortieLimit = 20 are overwritten,
 * giving 30.
 */
public class GameConfig {
    public int sortieLimit = 20;
    public int[] slots = new int[2];
    public boolean enabled;
    public float baseBank;
    public float maxBank;

    public int scoreFloor;
    public int scoreCeiling;

    public int burstCount;
    public int shotCount;

    public int wingmenMin;
    public int wingmenMax;
    public int spawnDistance;
    public int spawnLimit;

    public int accuracyLimit;
    public int rangeLimit;

    public int engagementRange;
    public int detectionRange;
    public int threatRadius;

    public int altitudeFloor;
    public int altitudeCeiling;

    public int evasionChance;
    public int lockTime;

    public float cruiseSpeed;
    public float stallSpeed;
    public float dashSpeed;
    public float turnRate;

    public float lowSpeedThreshold;
    public float mediumSpeedThreshold;
    public float highSpeedThreshold;
    public float maxSpeedThreshold;
    public float approachSpeedLimit;
    public float landingSpeedLimit;
    public float climbSpeedThreshold;
    public float descentSpeedThreshold;

    public int escortA;
    public int escortB;
    public int escortC;
    public int escortD;
    public int escortE;
    public int escortF;

    public int ammoCount;
    public int missionTime;
    public int sightRange;
    public int retreatCount;

    // Combat tuning read by the entities (aircraft, ships, guns and ammunition).
    /** Ship machine guns may fire. */
    public boolean SLOT_A;
    /** Fire range of the IJN ship AA guns: B and D for machine guns, C and E for flak. */
    public float SLOT_B, SLOT_C, SLOT_D, SLOT_E;
    /** Damage of one cannon shell. */
    public int SLOT_F;
    /** Shell velocity of ship machine guns (J) and flak guns (K). */
    public float SLOT_J, SLOT_K;
    /** Life of a torpedo boat. */
    public int SLOT_S;
    /** Fire range of the destroyer and tanker AA guns (gunModel flak, gunModelAlt machine gun). */
    public float gunModel, gunModelAlt;
    /** Fire range of the U.S. battleship AA guns (left flak, right machine gun). */
    public float leftTurretModel, rightTurretModel;
    /** Fire range of the U.S. carrier AA guns (left flak, right machine gun). */
    public float leftLiftModel, rightLiftModel;
    /** Shells per shot of a destroyer main gun, and of a battleship main turret. */
    public int gunEffect, shellCount;
    /** A surface-to-surface shell with more damage than this is lethal. */
    public int shellThreshold;
    /** Life of destroyers, oil tankers and cargo ships, set when they spawn. */
    public int destroyerTask, tankerTask, cargoTask;
    /** Life of the harbour objects (crane, houses). */
    public int defaultState;
    /** Damage of a torpedo (ships only), bomb, rocket and flak burst. */
    public int damage, bombDamage, rocketDamage, flakDamage;
    /** Damage of one aircraft gun round before difficulty scaling. */
    public int baseAmmo;
    /** Velocity of aircraft gun rounds; scaled by 0.212 in flight. */
    public float bulletSpeed;
    /** Altitude ceiling of all aircraft. */
    public float maxAltitude;
    /** Cruise altitude of flights; recon flies its pattern at 80% of it. */
    public float cruiseAltitude;
    /** Time in combat (ms) after which a fighter takes no new targets until its cooldown ends. */
    public float combatLimit;
    /** Flight time (ms) after which a protecting flight returns. */
    public float maxFlightTime;
    /** Speeds: torpedo run, torpedo release, strafing run. */
    public float maxSpeed, launchSpeed, strafeSpeed;
    /** Skill level 0..10 of the player's and of the enemy's aircraft. */
    public int playerDifficulty, enemyDifficulty;
    /** Life of every aircraft, set when it spawns. */
    public int textColor;

    public GameConfig() {
        reset();
    }

    public void reset() {
        this.sortieLimit = 30;
        // slots always has two entries, and reset zeroes both.
        this.slots[0] = 0;
        this.slots[1] = 0;
        this.enabled = true;
        this.baseBank = 0;
        this.maxBank = 200;
        this.scoreCeiling = 420000;
        this.scoreFloor = 240000;

        this.burstCount = 12;
        this.shotCount = 50;
        this.ammoCount = 100;

        this.wingmenMin = 15;
        this.wingmenMax = 25;
        this.spawnDistance = 400;
        this.spawnLimit = 75;
        this.evasionChance = 70;
        this.missionTime = 600;

        this.accuracyLimit = 75;
        this.rangeLimit = 1000;
        this.engagementRange = 1500;
        this.sightRange = 2400;
        this.lockTime = 300;
        this.altitudeCeiling = 6500;
        this.altitudeFloor = 5500;

        this.threatRadius = 80;
        this.detectionRange = 1400;

        // Difficulty is read from the global game state on every reset. For a value outside 0 to
        // 2, escorts keep their previous values (0 on first construction) and wingmen stay at 15
        // and 25.
        int difficulty = GameAssets.gameState.getDifficulty();
        float factor = DifficultyTuning.getScaleFactor();

        // Speed thresholds scale with the tuning factor. With a factor of 1.2, 140 becomes 168.
        this.lowSpeedThreshold = 140 * factor;
        this.mediumSpeedThreshold = 160 * factor;
        this.highSpeedThreshold = 150 * factor;
        this.maxSpeedThreshold = 175 * factor;
        this.approachSpeedLimit = 150 * factor;
        this.landingSpeedLimit = 175 * factor;
        this.climbSpeedThreshold = 125 * factor;
        this.descentSpeedThreshold = 150 * factor;

        this.cruiseSpeed = 750;
        this.stallSpeed = 500;
        this.dashSpeed = 750;
        this.turnRate = 40;
        this.retreatCount = 16;

        this.SLOT_A = true;
        // Flak reaches 400, machine guns 200 (the gunfire default range).
        this.SLOT_C = this.SLOT_E = this.gunModel = this.leftTurretModel = this.leftLiftModel = 400;
        this.SLOT_B = this.SLOT_D = this.gunModelAlt = this.rightTurretModel = this.rightLiftModel = 200;
        this.SLOT_F = 5;
        // Velocities are scaled by 0.212 in flight: 1000 becomes 212.
        this.SLOT_J = 1000;
        this.SLOT_K = 750;
        this.bulletSpeed = 1000;
        this.SLOT_S = 2000;
        this.destroyerTask = 10000;
        this.tankerTask = 8000;
        this.cargoTask = 6000;
        this.defaultState = 100;
        this.gunEffect = 50;
        this.shellCount = 100;
        this.shellThreshold = 75;
        this.damage = 3000;
        this.bombDamage = 2000;
        this.rocketDamage = 800;
        this.flakDamage = 4;
        this.baseAmmo = 5;
        this.maxAltitude = 300;
        // The height strike flights take on their ingress waypoint.
        this.cruiseAltitude = 120;
        this.combatLimit = 180000;
        this.maxFlightTime = 600000;
        this.maxSpeed = 40;
        this.launchSpeed = 40;
        this.strafeSpeed = 60;
        this.playerDifficulty = 5;
        this.enemyDifficulty = 5;
        this.textColor = 100;

        // Per-difficulty values
        if (difficulty == 0) {
            this.escortA = 2;
            this.escortB = 7;
            this.escortC = 3;
            this.escortD = 8;
            this.escortE = 3;
            this.escortF = 8;
            // This overrides the wingmen range set above for the known difficulties.
            this.wingmenMin = 1;
            this.wingmenMax = 2;
            this.enemyDifficulty = 3;
        } else if (difficulty == 1) {
            this.escortA = 5;
            this.escortB = 5;
            this.escortC = 5;
            this.escortD = 5;
            this.escortE = 5;
            this.escortF = 5;
            this.wingmenMin = 2;
            this.wingmenMax = 2;
        } else if (difficulty == 2) {
            this.escortA = 7;
            this.escortB = 2;
            this.escortC = 7;
            this.escortD = 1;
            this.escortE = 7;
            this.escortF = 2;
            this.wingmenMin = 2;
            this.wingmenMax = 3;
            this.enemyDifficulty = 7;
        }
    }
}
