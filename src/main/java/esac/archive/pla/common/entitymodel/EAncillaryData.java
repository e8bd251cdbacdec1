/*
 * Describes the ANCILLARY_DATA table as a singleton whose public final fields are column
 * attributes; FILE_ID is its sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity ANCILLARY_DATA: ancillary data files (instrument models, beams).
 */
public final class EAncillaryData extends AbstractEntity {

    /**
     * Built once during class initialization through the private constructor, so getInstance
     * returns this same object on every call.
     */
    private static final EAncillaryData INSTANCE = new EAncillaryData();

    public final Attribute ANCILLARY_DATA_OID = attribute("ANCILLARY_DATA_OID", LiteralType.LONG, null);
    public final Attribute FILE_ID = attribute("FILE_ID", LiteralType.STRING, null);
    /**
     * SIZE is the only attribute here with a unit, bytes; the others pass null.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    public final Attribute START_TIME_UTC = attribute("START_TIME_UTC", LiteralType.DATE, null);
    public final Attribute END_TIME_UTC = attribute("END_TIME_UTC", LiteralType.DATE, null);
    public final Attribute DATA_TYPE = attribute("DATA_TYPE", LiteralType.STRING, null);

    private EAncillaryData() {
        super("ANCILLARY_DATA");
    }

    public static EAncillaryData getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by the string FILE_ID column, not by the numeric ANCILLARY_DATA_OID.
     */
    public Attribute getOrderByAttribute() {
        return FILE_ID;
    }
}
