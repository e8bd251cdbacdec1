/*
 * Singleton description of the POSH table, with POSH_OID, FILE_ID, SIZE and TYPE columns, sorted
 * by FILE_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity POSH: Planck observation schedule (POSH) files.
 */
public final class EPosh extends AbstractEntity {

    /**
     * Created once during class initialization via the private constructor.
     */
    private static final EPosh INSTANCE = new EPosh();

    public final Attribute POSH_OID = attribute("POSH_OID", LiteralType.LONG, null);
    public final Attribute FILE_ID = attribute("FILE_ID", LiteralType.STRING, null);
    /**
     * Size in bytes; every other column here passes a null unit.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    public final Attribute TYPE = attribute("TYPE", LiteralType.STRING, null);

    private EPosh() {
        super("POSH");
    }

    public static EPosh getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by the string file identifier.
     */
    public Attribute getOrderByAttribute() {
        return FILE_ID;
    }
}
