package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.gfx.android.widget.TextButton;

/**
 * A menu button that lets the player select the side to fly for.
 */
public class SideSelector extends TextButton 
{
	/**
	 * Static and shared by every selector. List order sets cycle order, with id 0 for U.S.N. and
	 * id 1 for I.J.N.
	 */
	private static ArrayList<SideOption> sides = new ArrayList<SideOption>();
	static SelectionCycler<SideOption> sideCycler;
			
	static SideOption currentSide;

	static
	{
		sides.add(new SideOption(0, "U.S.N."));
		sides.add(new SideOption(1, "I.J.N."));

		sideCycler = new SelectionCycler<SideOption>(sides);
		// U.S.N. is selected at class load. Each new button then takes the side stored in game
		// state.
		currentSide = sides.get(0);
	}

	/**
	 * Constructor
	 */
	public SideSelector() 
	{
		super("Side", 0);
		setListener(new SideCycleListener(this));
		currentSide = sides.get(GameAssets.gameState.getPlayerTeam());
		notifyStateChanged();
	}

	/**
	 * Updates the label and stores the selected side.
	 */
	public void notifyStateChanged() 
	{
		setText("< Side: " + currentSide.label + " >");
		GameAssets.gameState.setSide(currentSide.id);
	}
	
	/**
	 * Only id 1 counts as IJN.
	 */
	public boolean isIjn(){ return currentSide.id == 1; }
}
