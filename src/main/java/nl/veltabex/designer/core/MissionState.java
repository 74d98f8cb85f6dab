package nl.veltabex.designer.core;

/**
 * MapModel.update only moves it out of OPEN; lose() sets LOST from any state.
 */
enum MissionState { 
	OPEN, 	// mission open
	WON, 	// mission won 
	LOST 	// mission lost
}
