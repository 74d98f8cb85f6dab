/*
 * The two precipitation kinds: none or rain.
 */
package nl.veltabex.pacf;

enum PrecipitationType {

	NONE, RAIN

}
