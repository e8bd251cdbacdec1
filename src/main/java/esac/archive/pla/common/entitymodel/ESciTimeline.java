/*
 * Singleton description of SCI_TIMELINE, with TIMELINE_OID and SCI_TYPE columns, that sorts by
 * TIMELINE_ID from the ETimeline entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity SCI_TIMELINE: science timelines, a kind of TIMELINE.
 */
public final class ESciTimeline extends AbstractEntity {

    /**
     * Built once through the private constructor when the class initializes.
     */
    private static final ESciTimeline INSTANCE = new ESciTimeline();

    public final Attribute TIMELINE_OID = attribute("TIMELINE_OID", LiteralType.LONG, null);
    public final Attribute SCI_TYPE = attribute("SCI_TYPE", LiteralType.STRING, null);

    private ESciTimeline() {
        super("SCI_TIMELINE");
    }

    public static ESciTimeline getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an attribute owned by ETimeline, so the order column is not among this entity's own
     * fields; the call initializes ETimeline if it is not yet loaded.
     */
    public Attribute getOrderByAttribute() {
        return ETimeline.getInstance().TIMELINE_ID;
    }
}
