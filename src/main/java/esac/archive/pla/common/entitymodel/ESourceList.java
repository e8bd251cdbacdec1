/*
 * Describes the SOURCE_LIST entity as one shared instance whose public attributes give each
 * column's name, literal type and unit. getOrderByAttribute returns NAME as the sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity SOURCE_LIST: source lists of the catalogues.
 */
public final class ESourceList extends AbstractEntity {

    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final ESourceList INSTANCE = new ESourceList();

    public final Attribute SOURCE_LIST_OID = attribute("SOURCE_LIST_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    /**
     * DATE_OBS and DATE_END are DATE attributes without a unit; among these attributes SIZE alone
     * carries one, bytes.
     */
    public final Attribute DATE_OBS = attribute("DATE_OBS", LiteralType.DATE, null);
    public final Attribute DATE_END = attribute("DATE_END", LiteralType.DATE, null);
    public final Attribute CATALOGUE_OID = attribute("CATALOGUE_OID", LiteralType.LONG, null);

    private ESourceList() {
        super("SOURCE_LIST");
    }

    public static ESourceList getInstance() {
        return INSTANCE;
    }

    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
