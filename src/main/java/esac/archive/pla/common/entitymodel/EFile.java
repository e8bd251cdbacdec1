/*
 * Singleton description of the FILE table with OID, FILE_ID and SIZE columns, sorted by FILE_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity FILE: generic files.
 */
public final class EFile extends AbstractEntity {

    /**
     * The private constructor leaves class initialization as the only place this entity is built.
     */
    private static final EFile INSTANCE = new EFile();

    public final Attribute FILE_OID = attribute("FILE_OID", LiteralType.LONG, null);
    public final Attribute FILE_ID = attribute("FILE_ID", LiteralType.STRING, null);
    /**
     * Size in bytes, the only column here with a unit.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");

    private EFile() {
        super("FILE");
    }

    public static EFile getInstance() {
        return INSTANCE;
    }

    /**
     * Orders by the string identifier rather than by FILE_OID.
     */
    public Attribute getOrderByAttribute() {
        return FILE_ID;
    }
}
