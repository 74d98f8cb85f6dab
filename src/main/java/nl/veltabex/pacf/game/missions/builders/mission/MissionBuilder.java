/*
 * Assembles a map model for a generated mission from signals, timers, logic blocks, radio messages
 * and briefing text. The constructor sets up two multi-signal logic blocks. The win block fires
 * the model's win trigger only when every win signal has fired, and the lose block fires the lose
 * trigger on any lose signal. Objective code creates signals and timers here, feeds them into
 * those blocks and writes the briefing, which is copied into the model whenever getModel is
 * called.
 */
package nl.veltabex.pacf.game.missions.builders.mission;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.core.CombineMode;
import nl.veltabex.designer.core.MapModel;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.designer.core.MapSignalLogicMulti;
import nl.veltabex.designer.core.MapTimer;
import nl.veltabex.pacf.briefing.BriefingBuilder;
import nl.veltabex.pacf.radio.MapPacificFighterRadioMessage;
import nl.veltabex.pacf.radio.MapPacificFighterRadioMessages;

public class MissionBuilder
{
    private final MapSignalLogicMulti winLogic = new MapSignalLogicMulti();
    private final MapSignalLogicMulti loseLogic = new MapSignalLogicMulti();

    private final MapModel model = new MapModel();
    private final BriefingBuilder briefingBuilder = new BriefingBuilder();

    /**
     * Single container for every message added through addRadioMessage; the constructor places it
     * on the map once.
     */
    private final MapPacificFighterRadioMessages radioMessages;

    public MissionBuilder()
    {
        winLogic.operation = CombineMode.AND;
        loseLogic.operation = CombineMode.OR;

        this.getModel().triggerWin = createSignal("Win");
        winLogic.output = getModel().triggerWin;
        this.getModel().triggerLose = createSignal("Lose");
        loseLogic.output = getModel().triggerLose;

        getModel().processingMulti.add(loseLogic);
        getModel().processingMulti.add(winLogic);

        radioMessages = new MapPacificFighterRadioMessages();
        radioMessages.name = "Generated radio msgs";
        getModel().map.add(radioMessages);
    }

    public void addRadioMessage(EntityVisual emitter, int delay, MapSignal when, String text)
    {
        MapPacificFighterRadioMessage radioMessage = new MapPacificFighterRadioMessage();
        radioMessage.source = emitter;
        radioMessage.secondsdelay = delay;
        radioMessage.trigger = when;
        radioMessage.message = text;
        radioMessages.messages.add(radioMessage);
    }

    public MapSignal createSignal(String name)
    {
        MapSignal signal = new MapSignal();
        signal.name = name;
        // Every signal made here is registered on the model, so later map objects can refer to it
        // by reference.
        getModel().signals.add(signal);
        return signal;
    }

    public MapSignal createWinSignal(String name)
    {
        MapSignal newSignal = createSignal(name);
        winLogic.signals.add(newSignal);
        return newSignal;
    }

    /**
     * Unlike createWinSignal, this does not register the signal again, so it suits a signal that
     * already exists, such as a timer output.
     */
    public MapSignal addWinTrigger(MapSignal trigger)
    {
        winLogic.signals.add(trigger);
        return trigger;
    }

    public MapSignal createLoseSignal(String name)
    {
        MapSignal newSignal = createSignal(name);
        loseLogic.signals.add(newSignal);
        return newSignal;
    }

    public MapSignal createTimer(MapSignal in, int seconds, int minutes, String out)
    {
        MapTimer timer = new MapTimer();
        timer.trigger = in;
        timer.seconds = seconds;
        timer.minutes = minutes;
        timer.output = createSignal(out);
        timer.output.name = out;
        getModel().map.add(timer);
        return timer.output;
    }

    public MapModel getModel()
    {
        // This is refreshed on each call, so the model only holds the briefing written so far.
        // Fetch the model again after the last briefing text has been added.
        model.briefingText = briefingBuilder.toString();
        return model;
    }

    public MapSignalLogicMulti createLogic()
    {
        MapSignalLogicMulti logic = new MapSignalLogicMulti();
        // Uses the field directly rather than getModel, so the briefing is not copied here. The
        // caller still sets the operation, inputs and output.
        model.processingMulti.add(logic);
        return logic;
    }

    public BriefingBuilder getBriefing()
    {
        return briefingBuilder;
    }
}
