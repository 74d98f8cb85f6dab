/*
 * Sign of a per-tick stick change, with NEUTRAL for the dead band.
 */
package nl.veltabex.pacf.missionstart;

enum Direction {
    NEUTRAL, POSITIVE, NEGATIVE
}
