/*
 * Singleton description of PTG_TIMELINE, which declares only TIMELINE_OID and sorts by TIMELINE_ID
 * from the ETimeline entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity PTG_TIMELINE: pointing timelines, a kind of TIMELINE.
 */
public final class EPtgTimeline extends AbstractEntity {

    /**
     * Built once during class initialization through the private constructor.
     */
    private static final EPtgTimeline INSTANCE = new EPtgTimeline();

    public final Attribute TIMELINE_OID = attribute("TIMELINE_OID", LiteralType.LONG, null);

    private EPtgTimeline() {
        super("PTG_TIMELINE");
    }

    public static EPtgTimeline getInstance() {
        return INSTANCE;
    }

    /**
     * The sort attribute is owned by ETimeline, not by this entity, since this entity declares no
     * identifier column of its own.
     */
    public Attribute getOrderByAttribute() {
        return ETimeline.getInstance().TIMELINE_ID;
    }
}
