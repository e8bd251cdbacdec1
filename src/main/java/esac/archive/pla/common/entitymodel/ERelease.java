/*
 * Singleton description of RELEASE, with OID, NAME and DATE columns, sorted by DATE.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity RELEASE: data releases.
 */
public final class ERelease extends AbstractEntity {

    /**
     * Created during class initialization and returned by every getInstance call.
     */
    private static final ERelease INSTANCE = new ERelease();

    public final Attribute RELEASE_OID = attribute("RELEASE_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    /**
     * DATE is DATE-typed, so sorting by it orders releases chronologically.
     */
    public final Attribute DATE = attribute("DATE", LiteralType.DATE, null);

    private ERelease() {
        super("RELEASE");
    }

    public static ERelease getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by release date rather than by NAME.
     */
    public Attribute getOrderByAttribute() {
        return DATE;
    }
}
