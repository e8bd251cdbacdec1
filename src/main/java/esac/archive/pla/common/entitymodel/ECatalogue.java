/*
 * Singleton description of the CATALOGUE table, with two column attributes and NAME as the sort
 * column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity CATALOGUE: source catalogues.
 */
public final class ECatalogue extends AbstractEntity {

    /**
     * Created during class initialization, and the private constructor keeps other classes from
     * making more.
     */
    private static final ECatalogue INSTANCE = new ECatalogue();

    public final Attribute CATALOGUE_OID = attribute("CATALOGUE_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);

    private ECatalogue() {
        super("CATALOGUE");
    }

    public static ECatalogue getInstance() {
        return INSTANCE;
    }

    /**
     * Orders catalogues alphabetically by NAME rather than by CATALOGUE_OID.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
