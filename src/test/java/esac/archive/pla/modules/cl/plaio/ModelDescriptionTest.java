/*
 * Checks the model description that metadata-action returns for FORMAT=METADATA. Without
 * RESOURCE_CLASS it lists 33 entities, each linking to a description of that entity. A description
 * comes as VOTable or HTML, and an unknown entity name is reported as an error.
 */
package esac.archive.pla.modules.cl.plaio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * metadata-action?FORMAT=METADATA: the description of the data model.
 */
public class ModelDescriptionTest {

    /**
     * Parses the answer as XML without checking status or content type, so even an error answer
     * must be well-formed for the test to go on.
     */
    private static Document votable(String query) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(Webapp.get("metadata-action?FORMAT=METADATA&" + query).bytes));
    }

    @Test
    public void theListNamesEveryEntityAndEachLinkDescribesIt() throws Exception {
        String html = Webapp.get("metadata-action?FORMAT=METADATA").body();
        // Splitting on the link prefix gives one more piece than there are links, as long as the
        // page does not end with the prefix: 33 links give 34 pieces.
        assertEquals(33, html.split("FORMAT=METADATA&RESOURCE_CLASS=").length - 1);
        assertTrue(html.contains(">LEGACY_SZ_VALIDATION_SOURCE</a>"));

        NodeList rows = votable("RETURN_TYPE=VOTABLE").getElementsByTagName("TR");
        assertEquals(33, rows.getLength());
        for (int i = 0; i < rows.getLength(); i++) {
            // The second child of each row is the entity's description link, which is then
            // fetched.
            String link = rows.item(i).getChildNodes().item(1).getTextContent();
            Webapp.Response entity = Webapp.get(link);
            assertTrue(link, entity.body().contains("value=\"OK\""));
            // Each description must say OK and type at least one attribute LONG or DOUBLE.
            assertTrue(link, entity.body().contains("<TD>LONG</TD>") || entity.body().contains("<TD>DOUBLE</TD>"));
        }
        String map = Webapp.get("metadata-action?FORMAT=METADATA&RESOURCE_CLASS=MAP&RETURN_TYPE=HTML").body();
        assertTrue(map.contains("<td>MAP.NSIDE</td><td>INTEGER</td>"));
        String timeline = Webapp.get("metadata-action?FORMAT=METADATA&RESOURCE_CLASS=SCI_TIMELINE").body();
        assertTrue(timeline.contains("<td>SCI_TIMELINE.SCI_TYPE</td><td>STRING</td>"));
    }

    @Test
    public void anUnknownEntityIsReported() throws Exception {
        assertEquals("Entity NOPE not found in UML",
                Webapp.get("metadata-action?FORMAT=METADATA&RESOURCE_CLASS=NOPE&RETURN_TYPE=HTML").body());
        Document document = votable("RESOURCE_CLASS=NOPE&RETURN_TYPE=VOTABLE");
        assertEquals("ERROR ERROR: NOPE not found in UML",
                ((Element) document.getElementsByTagName("INFO").item(0)).getAttribute("value"));
        assertEquals(0, document.getElementsByTagName("TR").getLength());
    }
}
