/*
 * Singleton description of ESZ_SOURCE, a NAME column with GLON, GLAT, RA and DEC coordinates in
 * degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity ESZ_SOURCE: sources of the Early Sunyaev-Zeldovich catalogue.
 */
public final class EESZSource extends AbstractEntity {

    /**
     * Created once during class initialization and shared by every caller of getInstance.
     */
    private static final EESZSource INSTANCE = new EESZSource();

    /**
     * The first of five column attributes, all created with this entity as owner.
     */
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    private EESZSource() {
        super("ESZ_SOURCE");
    }

    public static EESZSource getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by NAME; no numeric key is declared here to sort by.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
