package nl.veltabex.pacf.entities.classes.ship.submarine;

/**
 * Contact information for a submarine
 *
 * @see nl.veltabex.pacf.entities.classes.ship.submarine.EntitySubmarine#getContact(nl.veltabex.core.entity.EntityVisual)
 */
public class SubmarineContact {
    /**
     * The amount of sonar contact a submarine makes
     */
    public float sonarLevel;

    /**
     * The amount of contact a submarine makes for torpedoes
     */
    public float torpedoLevel;
    /**
     * The submarine this contact belongs to, fixed at construction.
     */
    final EntitySubmarine submarine;

    public SubmarineContact(EntitySubmarine submarine) {
        this.submarine = submarine;
    }
}
