/*
 * Singleton description of the COSMOLOGY table, including a COSMOLOGY_TYPE_OID column; FILE_ID is
 * its sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity COSMOLOGY: cosmology products (likelihoods, parameter chains).
 */
public final class ECosmology extends AbstractEntity {

    private static final ECosmology INSTANCE = new ECosmology();

    public final Attribute COSMOLOGY_OID = attribute("COSMOLOGY_OID", LiteralType.LONG, null);
    public final Attribute FILE_ID = attribute("FILE_ID", LiteralType.STRING, null);
    public final Attribute FILE = attribute("FILE", LiteralType.STRING, null);
    /**
     * SIZE carries the unit bytes, and every other column here passes null as its unit.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    public final Attribute COSMOLOGY_TYPE_OID = attribute("COSMOLOGY_TYPE_OID", LiteralType.LONG, null);

    /**
     * super runs before the field initializers above, so the entity name is already set when each
     * attribute is built with this entity as its owner.
     */
    private ECosmology() {
        super("COSMOLOGY");
    }

    public static ECosmology getInstance() {
        return INSTANCE;
    }

    public Attribute getOrderByAttribute() {
        return FILE_ID;
    }
}
