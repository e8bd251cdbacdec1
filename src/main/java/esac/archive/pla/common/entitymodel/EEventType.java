/*
 * Singleton description of EVENT_TYPE, an OID column and a NAME column, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity EVENT_TYPE: types of mission events.
 */
public final class EEventType extends AbstractEntity {

    /**
     * Created once when the class initializes, and returned by every getInstance call.
     */
    private static final EEventType INSTANCE = new EEventType();

    /**
     * A separate Attribute from EEvent.EVENT_TYPE_OID, although the column name is the same.
     */
    public final Attribute EVENT_TYPE_OID = attribute("EVENT_TYPE_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);

    private EEventType() {
        super("EVENT_TYPE");
    }

    public static EEventType getInstance() {
        return INSTANCE;
    }

    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
