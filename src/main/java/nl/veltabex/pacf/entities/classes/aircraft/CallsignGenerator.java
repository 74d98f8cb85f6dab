/*
 * Hands out callsigns and builds display names from them: nextName draws a random name without
 * replacement from a working copy of the static list, refills that copy when it is empty, and
 * records the draw in currentName. formatName then builds group member names from currentName.
 * Because currentName is shared static state, formatName for a non-player team reflects whichever
 * name was last drawn or set through setCurrentName, so it should be called after nextName. The
 * player's team never draws and always gets a fixed name.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.pacf.GameAssets;

/**
 * Hands out random callsigns from a fixed list.
 */
public class CallsignGenerator {
    /**
     * Starts null; a shallow clone of names is made on first use and again whenever it runs empty,
     * so no entry is handed out twice before the next refill.
     */
    private static ArrayList<String> remainingNames; // copied list of remaining names
    /**
     * Null until nextName draws for a non-player team or setCurrentName is called; before that,
     * formatName returns null for single aircraft and puts the text null into group names.
     */
    private static String currentName;

    /**
     * Only read after the static block fills it; all removals happen on the clone.
     */
    private static ArrayList<String> names; // original list
    static {
        names = new ArrayList<String>();

        names.add("Anteater");
        names.add("Apex");
        names.add("Apollo");
        names.add("Axe");
        names.add("Argon");

        names.add("Badger");
        names.add("Banana");
        names.add("Barracuda");
        names.add("Beagle");
        names.add("Blackjack");
        names.add("Blaze");
        names.add("Brick");
        names.add("Bull");
        names.add("Buster");
        names.add("Butcher");

        names.add("Carrot");
        names.add("Camel");
        names.add("Caveman");
        names.add("Chief");
        names.add("Coyote");
        names.add("Cruise");
        names.add("Curly");

        names.add("Dash");
        names.add("Dice");
        names.add("Digger");
        names.add("Dino");
        names.add("Dutch");

        names.add("Eagle");
        names.add("Exodus");

        names.add("Fire");
        names.add("Firefly");
        names.add("Flash");
        names.add("Flare");
        names.add("Fridge");
        names.add("Frolic");
        names.add("Farm");
        names.add("Furball");

        names.add("Giggles");
        names.add("Gadget");
        names.add("Game");
        names.add("Gator");
        names.add("Genesis");
        names.add("Ghost");
        names.add("Golf");
        names.add("Gold");
        names.add("Good");
        names.add("Gunner");

        names.add("Hectic");
        names.add("Handsome");
        names.add("Hash");
        names.add("Hercules");
        names.add("Hurricane");

        names.add("Inch");
        names.add("Iron");
        names.add("Icon");

        names.add("Juggler");
        names.add("Java");
        names.add("Jaws");
        names.add("Judge");
        names.add("Juice");
        names.add("Jungle");
        names.add("Junior");

        names.add("Ketchup");
        names.add("Killer");
        names.add("Knuckles");
        names.add("Kid");

        names.add("Lab");
        names.add("Leather");
        names.add("Legend");
        names.add("Lemon");
        names.add("Link");
        names.add("Little");
        names.add("Lunch");
        names.add("Lips");
        names.add("Lover");

        names.add("Mace");
        names.add("Magnet");
        names.add("Mama");
        names.add("Mango");
        names.add("Master");
        names.add("Meat");
        names.add("Mexican");
        names.add("Mile");
        names.add("Milk");
        names.add("Mongoose");
        names.add("Muskrat");
        names.add("Merlin");
        names.add("Meat");
        names.add("Maverick");
        names.add("Moose");

        names.add("Nosey");
        names.add("Notch");
        names.add("Nozzle");
        names.add("Nail");
        names.add("Neck");

        names.add("Oscar");
        names.add("Opaque");

        names.add("Paco");
        names.add("Pagan");
        names.add("Painter");
        names.add("Pamper");
        names.add("Pancacke");
        names.add("Panda");
        names.add("Panic");
        names.add("Pappa");
        names.add("Peanut");
        names.add("Penguin");
        names.add("Pink");
        names.add("Pistol");
        names.add("Piston");
        names.add("Poacher");
        names.add("Poet");
        names.add("Point");
        names.add("Princess");
        names.add("Prank");
        names.add("Psycho");
        names.add("Punch");
        names.add("Puppy");
        names.add("Pyro");
        names.add("Paint");
        names.add("Patch");
        names.add("Pumpkin");

        names.add("Quirck");
        names.add("Quasi");

        names.add("Razor");
        names.add("Rebound");
        names.add("Rhino");
        names.add("Rage");
        names.add("Ranger");
        names.add("Rattle");
        names.add("Raven");
        names.add("Ripple");
        names.add("Rock");
        names.add("Roller");
        names.add("Romeo");
        names.add("Rush");
        names.add("Rally");
        names.add("Rebel");
        names.add("Red");
        names.add("Roach");

        names.add("Sugar");
        names.add("Saint");
        names.add("Salad");
        names.add("Sandbag");
        names.add("Sand");
        names.add("Scroch");
        names.add("Scuba");
        names.add("Shaker");
        names.add("Shocker");
        names.add("Shooter");
        names.add("Short");
        names.add("Skipper");
        names.add("Silver");
        names.add("Skunk");
        names.add("Slick");
        names.add("Slash");
        names.add("Sloppy");
        names.add("Smile");
        names.add("Snack");
        names.add("Snake");
        names.add("Sniper");
        names.add("Soup");
        names.add("Spice");
        names.add("Spider");
        names.add("Splinter");
        names.add("Spoiler");
        names.add("Sport");
        names.add("Squid");
        names.add("Stash");
        names.add("Stingray");
        names.add("Stich");
        names.add("Stream");
        names.add("Strech");
        names.add("Stud");
        names.add("Sweet");

        names.add("Vapor");
        names.add("Violet");
        names.add("Viper");
        names.add("Voodoo");

        names.add("Weaver");
        names.add("Warbird");
        names.add("Wash");
        names.add("Water");
        names.add("Wax");
        names.add("Wedge");
        names.add("Werewolf");
        names.add("Whip");
        names.add("Wise");
        names.add("Wrong");
        names.add("Wildman");

        names.add("Zipper");
        names.add("Zulu");
    }

    /**
     * One generator shared by every draw.
     */
    private static Random random = new Random();

    /**
     * Replaces the name formatName uses without touching the remaining pool.
     */
    public static void setCurrentName(String name) {
        currentName = name;
    }

    /**
     * Returns a fixed name for the player's side, otherwise a random callsign not handed out since the list was last refilled.
     *
     * @return next name
     */
    public static String nextName(int team) {
        String s;
        // The player's team returns the fixed name and leaves both currentName and the pool
        // unchanged.
        if(team == GameAssets.gameState.getPlayerTeam()) {
            s = "A.I.Plane";
        } else {
            // Refills on null or empty; names is never empty, so nextInt below always gets a
            // positive bound.
            if(remainingNames == null || remainingNames.size() == 0) {
                remainingNames = (ArrayList<String>) names.clone();
            }
            int index = random.nextInt(remainingNames.size());
            s = remainingNames.get(index);
            currentName = s;
            // Removing by index drops this entry until the next refill; e.g. with 3 left, drawing
            // index 1 leaves 2.
            remainingNames.remove(index);
        }
        return s;
    }

    /**
     * Reused for every formatted name; setLength(0) below clears the previous result first.
     */
    private static StringBuilder builder = new StringBuilder();

    /**
     * Format names according to index and current team
     *
     * @param index (starts at 0, singles ignore index)
     * @param count count of aircraft in group
     * @return string with name
     */
    public static String formatName(int team, int index, int count) {
        String name = null;

        if(team == GameAssets.gameState.getPlayerTeam()) {
            // Player names are numbered from 1 whatever the count; e.g. index 2 gives the fixed
            // name, a dash, then 3.
            name = "A.I.Plane" + "-" + (index + 1);
        } else if(count <= 1) {
            name = currentName;
        } else {
            builder.setLength(0);
            builder.append(currentName);
            builder.append("-");
            builder.append(index + 1);
            name = builder.toString();
        }

        return name;
    }
}
