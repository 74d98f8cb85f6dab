/*
 * Supplies a single-mission map model by creating a new MissionGenerator on every call and
 * returning the model of that generator's builder.
 */
package nl.veltabex.pacf;

import nl.veltabex.designer.core.MapModel;
import nl.veltabex.pacf.game.missions.builders.mission.MissionGenerator;

class MapModelFactory implements MapModelSource {
    final SingleMissionMenu owner;

    MapModelFactory(SingleMissionMenu owner) {
        this.owner = owner;
    }

    @Override
    public MapModel getMapModel() {
        MissionGenerator mf = new MissionGenerator();
        return mf.getBuilder().getModel();

    }
}
