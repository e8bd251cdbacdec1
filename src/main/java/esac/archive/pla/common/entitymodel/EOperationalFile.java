/*
 * Singleton description of OPERATIONAL_FILE, with an identifier, a size, a start and end time, and
 * an OPERATIONAL_FILE_TYPE_OID column; rows sort by FILE_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity OPERATIONAL_FILE: operational files of the mission.
 */
public final class EOperationalFile extends AbstractEntity {

    /**
     * Built during class initialization; getInstance returns it on every call.
     */
    private static final EOperationalFile INSTANCE = new EOperationalFile();

    public final Attribute OPERATIONAL_FILE_OID = attribute("OPERATIONAL_FILE_OID", LiteralType.LONG, null);
    public final Attribute FILE_ID = attribute("FILE_ID", LiteralType.STRING, null);
    /**
     * Size in bytes, the only column here with a unit.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    /**
     * Both time attributes are DATE-typed with no unit.
     */
    public final Attribute START_TIME_UTC = attribute("START_TIME_UTC", LiteralType.DATE, null);
    public final Attribute END_TIME_UTC = attribute("END_TIME_UTC", LiteralType.DATE, null);
    /**
     * Has the same name as EOperationalFileType.OPERATIONAL_FILE_TYPE_OID, but it is a separate
     * Attribute owned by this entity.
     */
    public final Attribute OPERATIONAL_FILE_TYPE_OID = attribute("OPERATIONAL_FILE_TYPE_OID", LiteralType.LONG, null);

    private EOperationalFile() {
        super("OPERATIONAL_FILE");
    }

    public static EOperationalFile getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by file identifier, not by time.
     */
    public Attribute getOrderByAttribute() {
        return FILE_ID;
    }
}
