/*
 * Describes the TIMELINE entity as one shared instance: the public attributes name its columns
 * with literal types and units, and results are sorted by TIMELINE_ID, the attribute
 * getOrderByAttribute returns.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity TIMELINE: timelines (time-ordered information).
 */
public final class ETimeline extends AbstractEntity {

    private static final ETimeline INSTANCE = new ETimeline();

    public final Attribute TIMELINE_OID = attribute("TIMELINE_OID", LiteralType.LONG, null);
    public final Attribute TIMELINE_ID = attribute("TIMELINE_ID", LiteralType.STRING, null);
    /**
     * SIZE is the only attribute with a unit, bytes; the rest pass null in its place.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    public final Attribute TYPE = attribute("TYPE", LiteralType.STRING, null);

    private ETimeline() {
        super("TIMELINE");
    }

    public static ETimeline getInstance() {
        return INSTANCE;
    }

    public Attribute getOrderByAttribute() {
        return TIMELINE_ID;
    }
}
