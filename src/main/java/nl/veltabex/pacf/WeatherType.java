/*
 * Two weather kinds: clear or storm.
 */
package nl.veltabex.pacf;

enum WeatherType {
	CLEAR, STORM
}
