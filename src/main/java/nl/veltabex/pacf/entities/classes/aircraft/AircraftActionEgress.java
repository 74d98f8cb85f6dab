/*
 * Leaves the area through the core egress action and, on activation, marks the aircraft as
 * RETURNING. It is listed in the designer as Egress.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityActionEgress;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;

import org.simpleframework.xml.Element;

@DesignerClass(name = "Egress")
public class AircraftActionEgress extends EntityActionEgress implements MapElement {
    public final EntityAircraft aircraft;

    /**
     * The entity argument is bound from the XML element named entity. The aircraft is kept with
     * its own type so onActivate can set its flight state.
     */
    public AircraftActionEgress(@Element(name = "entity") EntityAircraft aircraft) {
        super(aircraft, EntityVisual.class, 3500.0F);
        this.aircraft = aircraft;
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Runs after the base activation, so the RETURNING state holds while the egress runs.
        aircraft.flightState = FlightState.RETURNING;
    }

    @Override
    public void onAttach(FieldEntry fieldEntry) {
    }
}
