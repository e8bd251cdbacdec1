package esac.archive.pla.common.model.utils;

/**
 * Constants of the PLA retrievals.
 */
public class PlaRetrievalConstants {

    /**
     * The kinds of product that a retrieval element asks for.
     */
    public enum PlaProductType {
        SOURCE_LIST, SOURCE, MAP, OP_FILE, POSH, GENERIC_FILE, DOCUMENT_MAP, DOCUMENT_COSMOLOGY,
        DOCUMENT_SOURCE_LIST, COSMO, ANC_DATA, SW_FILE, TOI
    }

    protected PlaRetrievalConstants() {
        throw new UnsupportedOperationException();
    }
}
