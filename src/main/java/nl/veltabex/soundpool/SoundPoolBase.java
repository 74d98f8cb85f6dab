/*
 * Empty marker interface that SoundPool2 implements and PoolCallback receives as its pool
 * argument.
 */
package nl.veltabex.soundpool;

public interface SoundPoolBase {

}
