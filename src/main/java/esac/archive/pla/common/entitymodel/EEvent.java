/*
 * Singleton description of EVENT, with title, description, start and end time, and EVENT_TYPE_OID
 * columns; rows sort chronologically by START_TIME_UTC.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity EVENT: mission events.
 */
public final class EEvent extends AbstractEntity {

    /**
     * Built during class initialization via the private constructor.
     */
    private static final EEvent INSTANCE = new EEvent();

    public final Attribute EVENT_OID = attribute("EVENT_OID", LiteralType.LONG, null);
    public final Attribute EVENT_TITLE = attribute("EVENT_TITLE", LiteralType.STRING, null);
    public final Attribute EVENT_DESCRIPTION = attribute("EVENT_DESCRIPTION", LiteralType.STRING, null);
    /**
     * Both time columns are DATE-typed with a null unit.
     */
    public final Attribute START_TIME_UTC = attribute("START_TIME_UTC", LiteralType.DATE, null);
    public final Attribute END_TIME_UTC = attribute("END_TIME_UTC", LiteralType.DATE, null);
    /**
     * This column has the same name as EEventType.EVENT_TYPE_OID, but it is a separate Attribute
     * owned by EVENT.
     */
    public final Attribute EVENT_TYPE_OID = attribute("EVENT_TYPE_OID", LiteralType.LONG, null);

    private EEvent() {
        super("EVENT");
    }

    public static EEvent getInstance() {
        return INSTANCE;
    }

    /**
     * Orders events by start time rather than by title.
     */
    public Attribute getOrderByAttribute() {
        return START_TIME_UTC;
    }
}
