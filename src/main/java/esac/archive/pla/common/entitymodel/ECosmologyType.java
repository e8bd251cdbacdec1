/*
 * Singleton description of the COSMOLOGY_TYPE table: an OID column and a NAME column, sorted by
 * NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity COSMOLOGY_TYPE: types of cosmology products.
 */
public final class ECosmologyType extends AbstractEntity {

    private static final ECosmologyType INSTANCE = new ECosmologyType();

    /**
     * Has the same column name as ECosmology.COSMOLOGY_TYPE_OID, but it is a distinct Attribute
     * owned by this entity.
     */
    public final Attribute COSMOLOGY_TYPE_OID = attribute("COSMOLOGY_TYPE_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);

    private ECosmologyType() {
        super("COSMOLOGY_TYPE");
    }

    public static ECosmologyType getInstance() {
        return INSTANCE;
    }

    /**
     * Type rows are listed alphabetically by name.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
