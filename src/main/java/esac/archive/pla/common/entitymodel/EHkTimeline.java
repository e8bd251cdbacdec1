/*
 * Singleton description of HK_TIMELINE, with TIMELINE_OID and HK_TYPE columns, that sorts by
 * TIMELINE_ID taken from the ETimeline entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity HK_TIMELINE: housekeeping timelines, a kind of TIMELINE.
 */
public final class EHkTimeline extends AbstractEntity {

    /**
     * Built once during class initialization through the private constructor.
     */
    private static final EHkTimeline INSTANCE = new EHkTimeline();

    public final Attribute TIMELINE_OID = attribute("TIMELINE_OID", LiteralType.LONG, null);
    public final Attribute HK_TYPE = attribute("HK_TYPE", LiteralType.STRING, null);

    private EHkTimeline() {
        super("HK_TIMELINE");
    }

    public static EHkTimeline getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an attribute owned by ETimeline rather than by this entity, so the order column is
     * not one of this table's own fields.
     */
    public Attribute getOrderByAttribute() {
        return ETimeline.getInstance().TIMELINE_ID;
    }
}
