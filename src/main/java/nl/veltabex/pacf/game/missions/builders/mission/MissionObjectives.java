/*
 * Adds objectives for one fleet to a MissionBuilder. Each method writes briefing text, gives the
 * chosen ships destroy signals (and escape signals when escape matters), and wires them through
 * new logic blocks into the builder's win or lose logic. A radio message announces the outcome. A
 * defend objective succeeds on a timer and fails when the watched ships are sunk. An attack
 * objective succeeds when every chosen target is destroyed, and unless dontEscape is set it fails
 * as soon as one escapes. Destroyers are chosen only when ShipClass.classify returns DESTROYER for
 * the fleet's content.
 */
package nl.veltabex.pacf.game.missions.builders.mission;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.designer.core.CombineMode;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.designer.core.MapSignalLogicMulti;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.briefing.BriefingBuilder;
import nl.veltabex.pacf.briefing.FleetDescriber;
import nl.veltabex.pacf.entities.EntityDestroyer;
import nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.entities.classes.ship.ShipClass;

public class MissionObjectives
{
    public static void defendFleet(String title, EntityGroupFleet fleet, MissionBuilder missionBuilder, boolean anyShip, boolean dontEscape)
    {
        BriefingBuilder briefingBuilder = missionBuilder.getBriefing();

        briefingBuilder.appendStyled("missionheader", title);
        briefingBuilder.appendText("\n\n");

        FleetDescriber fleetDesc = new FleetDescriber(fleet, true);
        briefingBuilder.appendStyled("missionbody", "Operating in the area is ");
        briefingBuilder.appendStyled("missionbody", fleetDesc.toString());
        briefingBuilder.appendStyled("missionbody", " which must be defended against any enemy attacks.\n\n");

        boolean includeDestroyers = ShipClass.classify(fleet.content) == ShipClass.DESTROYER;

        MapSignalLogicMulti signalLogic = missionBuilder.createLogic();
        // With anyShip set, the first loss fails the objective; otherwise failure needs every
        // listed ship to be sunk.
        signalLogic.operation = anyShip ? CombineMode.OR : CombineMode.AND;

        ArrayList<EntityShip> shipsToDefend = new ArrayList<>();

        for (EntityShip ship : fleet.content)
        {
            // Skipped destroyers get no signal, so losing them cannot fail this objective.
            if (ship instanceof EntityDestroyer && !includeDestroyers)
                continue;

            MapSignal sinkSignal = missionBuilder.createSignal(ship.getLabel(false) + " is sunk");
            signalLogic.signals.add(sinkSignal);
            ship.destroySignal = sinkSignal;
            shipsToDefend.add(ship);
            if (!dontEscape)
                ship.escapeSignal = ship.destroySignal;

            ship.setText("GOAL (Defend)");
        }

        FleetDescriber defendedDescriber = new FleetDescriber(shipsToDefend, false);
        briefingBuilder.appendStyled("missionbody", "See to it that at least ");
        briefingBuilder.appendText(defendedDescriber.toString());
        briefingBuilder.appendStyled("missionbody", " survive the battle.\n\n");
        if (!dontEscape)
            briefingBuilder.appendStyled("missionbody", "These assets are vital to operations in the area, prevent them from taking heavy damage that requires them to escape the scene!\n\n");

        MapSignal failure = missionBuilder.createLoseSignal(title + " Failed! (defend fleet)");
        // The failure signal feeds the builder's OR lose logic, so this objective alone can lose
        // the mission.
        signalLogic.output = failure;

        missionBuilder.addRadioMessage(null, 2, failure, failure.name);

        // Make mission succeed after a number of minutes
        int timerOutput = GameAssets.gameState.getDifficulty() == 0 ? 10 : 25;
        // The timer gets a null trigger. Its output is only one input of the builder's AND win
        // logic, so every other win signal still has to fire too.
        MapSignal win = missionBuilder.createTimer(null, 0, timerOutput, title + " completed (defend fleet)");
        missionBuilder.addRadioMessage(null, 2, win, win.name);

        // addWinTrigger is used because createTimer has already registered this signal on the
        // model.
        missionBuilder.addWinTrigger(win);
    }

    public static void attackFleet(String title, EntityGroupFleet fleet, MissionBuilder missionBuilder, boolean anyShip, boolean dontEscape)
    {
        BriefingBuilder briefingBuilder = missionBuilder.getBriefing();

        briefingBuilder.appendStyled("missionheader", title);
        briefingBuilder.appendText("\n\n");
        briefingBuilder.appendStyled("missionbody", "The enemy has ");
        briefingBuilder.appendText(new FleetDescriber(fleet, true).toString());
        briefingBuilder.appendStyled("missionbody", " operating in the area.\n\n");

        boolean includeDestroyers = ShipClass.classify(fleet.content) == ShipClass.DESTROYER;

        MapSignalLogicMulti killAll = missionBuilder.createLogic();
        // killAll only receives the targets' destroy signals, and anyLost only receives escape
        // signals.
        killAll.operation = CombineMode.AND;

        MapSignalLogicMulti anyLost = missionBuilder.createLogic();
        anyLost.operation = CombineMode.OR;

        ArrayList<EntityShip> destroyed = new ArrayList<>();

        for (EntityShip ship : fleet.content)
            if (ship instanceof EntityDestroyer && !includeDestroyers)
                continue;
            else
                destroyed.add(ship);

        if (!anyShip && GameAssets.gameState.getDifficulty() < 2)
        {
            // For difficulty 0 and 1 only a share of the ships has to be sunk
            int sinkPercent = GameAssets.gameState.getDifficulty() == 0 ? 25 : 50;
            int initial = destroyed.size();
            // remove is the number of targets kept. For example, 8 targets keep 2 at difficulty 0
            // and 4 at difficulty 1. With 3 targets at difficulty 0 the product is 0.75, which
            // truncates to 0 and is raised to 1.
            int remove = (int) (sinkPercent * (initial / 100.0f));
            if (remove <= 0)
                remove = 1;
            while (remove < destroyed.size())
            {
                // initial tracks the current size, so each draw picks a valid index in the
                // shrinking list.
                int idxToRemove = new Random().nextInt(initial);
                destroyed.remove(idxToRemove);
                initial--;
            }
        }

        FleetDescriber fleetCompositionATK = new FleetDescriber(destroyed, false);
        String atkPrefix = "You are ordered to find and destroy at least ";
        briefingBuilder.appendStyled("missionbody", atkPrefix);
        briefingBuilder.appendText(fleetCompositionATK.toString());
        briefingBuilder.appendStyled("missionbody", ".\n\n");
        if (!dontEscape)
            briefingBuilder.appendStyled("missionbody", "They pose a serious threat to other operations and must be completely destroyed, letting one of them escape means mission failure!");

        for (EntityShip ship : destroyed)
        {
            MapSignal destroyedSignal = missionBuilder.createSignal("Destroyed " + ship.getLabel(false));
            killAll.signals.add(destroyedSignal);
            ship.destroySignal = destroyedSignal;
            if (!dontEscape)
            {
                MapSignal escapeSignal = missionBuilder.createSignal(ship.getLabel(false) + " has escaped");
                anyLost.signals.add(escapeSignal);
                ship.escapeSignal = escapeSignal;
            }

            ship.setText("GOAL (Attack)");
        }

        // Created through createWinSignal, so the mission cannot be won until this signal and
        // every other win signal have fired.
        MapSignal win = missionBuilder.createWinSignal(title + " completed (attack ships)");
        killAll.output = win;
        missionBuilder.addRadioMessage(null, 2, killAll.output, killAll.output.name);

        if (!dontEscape)
        {
            MapSignal missionFailed = missionBuilder.createLoseSignal(title + " failed (a ship escaped)");
            anyLost.output = missionFailed;
            missionBuilder.addRadioMessage(null, 2, anyLost.output, anyLost.output.name);
        }
    }

}
