/*
 * Checks how PlaRetrievalBeanFactory.convertHashTable turns a table of request parameters into a
 * retrieval element: the product type it picks, which keys it keeps or drops, the RetrievalType it
 * sets, and how it rejects an empty table. Each test builds its table through convert and asserts
 * on entries of the returned table.
 */
package esac.archive.pla.modules.cl.plaio.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PlaProductType;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The rules that turn a product request's parameters into a retrieval element.
 */
public class PlaRetrievalBeanFactoryTest {

    /**
     * Parameters come as key, value pairs, so ("A", "1", "B", "2") gives {A=1, B=2}; an odd count
     * reads past the end of the array, and a null key or value makes Hashtable.put throw
     * NullPointerException.
     */
    private static Hashtable<String, Object> convert(String... parameters) throws Exception {
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        for (int i = 0; i < parameters.length; i += 2) {
            table.put(parameters[i], parameters[i + 1]);
        }
        // A fresh factory on each call keeps state from passing between tests.
        return new PlaRetrievalBeanFactory().convertHashTable(table);
    }

    @Test
    public void aSimpleRequestKeepsOnlyKeyAttributesAndDefaultsToProduct() throws Exception {
        // A MAP.MAP_ID key selects PlaProductType.MAP; NON_BROWSER must be dropped, and with no
        // retrieval type given the element carries PRODUCT.
        Hashtable<String, Object> element = convert("MAP.MAP_ID", "m1", "NON_BROWSER", "1");
        assertEquals(PlaProductType.MAP, element.get("ProductType"));
        assertEquals("m1", element.get("MAP.MAP_ID"));
        assertEquals("PRODUCT", element.get("RetrievalType"));
        assertFalse(element.containsKey("NON_BROWSER"));
    }

    @Test
    public void aSpecialCaseCopiesEveryKeyAndSelectsItsProductType() throws Exception {
        // Unlike the map case, a CATALOGUE.NAME request keeps NON_BROWSER too and selects
        // SOURCE_LIST.
        Hashtable<String, Object> element = convert("CATALOGUE.NAME", "PSZ2", "NON_BROWSER", "1");
        assertEquals(PlaProductType.SOURCE_LIST, element.get("ProductType"));
        assertEquals("PSZ2", element.get("CATALOGUE.NAME"));
        assertTrue(element.containsKey("NON_BROWSER"));
    }

    @Test
    public void theRetrievalTypeIsFoundInAnyCaseAndKeptAsGiven() throws Exception {
        // The key is matched whatever its case, RETRIEVALTYPE or retrievalType, while the value
        // keeps the case it was given.
        assertEquals("POSTCARD", convert("SOURCE.NAME", "s", "RETRIEVALTYPE", "POSTCARD").get("RetrievalType"));
        assertEquals("postcard", convert("SOURCE.NAME", "s", "retrievalType", "postcard").get("RetrievalType"));
    }

    @Test
    public void anEmptyRequestIsMalformed() throws Exception {
        // An empty table must throw MalformedException; fail() throws an AssertionError, which
        // this catch does not take, so the test fails if convert returns.
        try {
            convert();
            fail();
        } catch (MalformedException e) {
            assertEquals("Malformed retrieval request.", e.getMessage());
        }
    }
}
