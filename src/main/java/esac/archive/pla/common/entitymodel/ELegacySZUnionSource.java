/*
 * Singleton description of LEGACY_SZ_UNION_SOURCE, laid out like the other source entities, with
 * NAME and four degree-valued coordinates, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity LEGACY_SZ_UNION_SOURCE: sources of the legacy Sunyaev-Zeldovich union catalogue.
 */
public final class ELegacySZUnionSource extends AbstractEntity {

    /**
     * Built once during class initialization via the private constructor.
     */
    private static final ELegacySZUnionSource INSTANCE = new ELegacySZUnionSource();

    /**
     * NAME carries no unit; the four coordinate attributes below carry deg.
     */
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    /**
     * super stores the entity name before the field initializers above create attributes that
     * reference this entity.
     */
    private ELegacySZUnionSource() {
        super("LEGACY_SZ_UNION_SOURCE");
    }

    public static ELegacySZUnionSource getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by NAME.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
