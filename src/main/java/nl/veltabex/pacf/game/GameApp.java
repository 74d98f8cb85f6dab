/*
 * Empty subclass that takes all its behaviour from MessageLog unchanged.
 */
package nl.veltabex.pacf.game;

import nl.veltabex.pacf.MessageLog;

public class GameApp extends MessageLog {
}
