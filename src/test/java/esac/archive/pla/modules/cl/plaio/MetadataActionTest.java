/*
 * Exercises metadata-action through the deployed webapp in the JSON, VOTABLE, CSV and HTML return
 * types. It checks default columns and order, the added download and postcard links, filtering,
 * paging, field selection and the error and empty-result paths. json and votable issue a query and
 * parse the answer, and column pulls one field from every JSON row. streamed drives the metadata
 * views directly, page by page, to show that separately written pages join into one document.
 */
package esac.archive.pla.modules.cl.plaio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.modules.cl.plaio.view.metadata.AbstractMetadataView;
import esac.archive.pla.modules.cl.plaio.view.metadata.HTMLView;
import esac.archive.pla.modules.cl.plaio.view.metadata.JSONView;
import esac.archive.pla.modules.cl.plaio.view.metadata.VOTableView;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * metadata-action: queries of the archive's metadata through the deployed webapp.
 */
public class MetadataActionTest {

    /**
     * Requires status 200 before parsing, so a failing query stops here rather than at a JSON
     * parse error.
     */
    private static JsonNode json(String query) throws Exception {
        Webapp.Response response = Webapp.get("metadata-action?RETURN_TYPE=JSON&" + query);
        assertEquals(200, response.status);
        return new ObjectMapper().readTree(response.bytes);
    }

    private static Document votable(String query) throws Exception {
        Webapp.Response response = Webapp.get("metadata-action?RETURN_TYPE=VOTABLE&" + query);
        // Splitting at ';' drops any charset parameter, so text/xml;charset=UTF-8 also passes.
        assertEquals("text/xml", response.header("Content-Type").split(";")[0]);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(response.bytes));
    }

    private static List<String> column(JsonNode result, String name) {
        List<String> values = new ArrayList<String>();
        // Reads the top-level data array; asText turns numbers into strings, so a size of 1024
        // comes back as "1024".
        for (JsonNode row : result.get("data")) {
            values.add(row.get(name).asText());
        }
        return values;
    }

    /** The pages of a streamed answer of that many maps, one a page, as the view of that type writes them. */
    private static String streamed(String returnType, int maps) throws Exception {
        StringWriter out = new StringWriter();
        // Every call on this request answers with an empty map, so the HTML view reads no
        // parameters from it.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(MetadataActionTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, arguments) -> Collections.emptyMap());
        // Runs at least once: with zero maps, one page with no items is still written, which is
        // the empty case the VOTable check parses.
        for (int page = 1; page <= Math.max(maps, 1); page++) {
            List<IResultBeanItem> items = new ArrayList<IResultBeanItem>();
            if (maps > 0) {
                ResultBeanItem item = new ResultBeanItem();
                item.setAttribute(PLAModel.getInstance().MAP.MAP_ID, "map" + page);
                items.add(item);
            }
            DataContainer container = new DataContainer();
            container.setResourceClass("MAP");
            container.setFields("MAP.MAP_ID");
            // The page size is 1 and the last value is items.size() times page: two maps give
            // (1,1,2,1) then (2,1,2,2), and zero maps give (1,1,0,0).
            container.setResultBean(new ResultBean(items, new PaginationRB(page, 1, maps, items.size() * page)));
            // Each page gets a new writer over the same StringWriter and is flushed after writing,
            // so the output of all pages piles up in order in out.
            PrintWriter writer = new PrintWriter(out);
            AbstractMetadataView view = "JSON".equals(returnType) ? new JSONView(writer, container.getResultBean(), container)
                    : "HTML".equals(returnType) ? new HTMLView(request, writer, container.getResultBean(), container)
                    : new VOTableView(writer, container.getResultBean(), container);
            // The assertions below rely on this flag making each page a piece of one document
            // rather than a whole document.
            view.setStreamedFormat(true);
            view.write();
            writer.flush();
        }
        return out.toString();
    }

    @Test
    public void streamedPagesMakeOneDocument() throws Exception {
        // Two streamed JSON pages must parse as a single object with two data rows, not as two
        // objects.
        assertEquals(2, new ObjectMapper().readTree(streamed("JSON", 2)).get("data").size());
        String html = streamed("HTML", 2);
        // indexOf finds the first </html>; it equals the end offset only if the closing tag
        // appears once, at the very end.
        assertEquals(html.length() - "</html>".length(), html.indexOf("</html>"));
        // Zero maps must still give well-formed XML; parse throws otherwise, which fails the test.
        DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(streamed("VOTABLE", 0).getBytes("UTF-8")));
    }

    @Test
    public void mapsComeInDefaultFieldsAndOrderWithLinksThatWork() throws Exception {
        JsonNode maps = json("RESOURCE_CLASS=MAP");
        // The archive queried holds eight maps, and with no PAGE_SIZE given all of them come back.
        assertEquals(8, maps.get("totalResultsAvailable").asInt());
        assertEquals(8, maps.get("data").size());
        JsonNode first = maps.get("data").get(0);
        List<String> fields = new ArrayList<String>();
        first.fieldNames().forEachRemaining(fields::add);
        // The four default MAP columns come first, then the added download and postcard links.
        assertEquals("[MAP.MAP_ID, MAP.SIZE, MAP.NSIDE, MAP.ORDERING, download, postcard]", fields.toString());
        List<String> ids = column(maps, "MAP.MAP_ID");
        List<String> sorted = new ArrayList<String>(ids);
        java.util.Collections.sort(sorted);
        // Rows must already be sorted by MAP_ID, which is checked by comparing against a sorted
        // copy.
        assertEquals(sorted, ids);
        assertTrue(first.get("MAP.SIZE").isNumber());

        Webapp.Response product = Webapp.get(first.get("download").asText());
        assertEquals(200, product.status);
        assertTrue(product.header("Content-Disposition").contains(first.get("MAP.MAP_ID").asText() + ".fits"));
        Webapp.Response postcard = Webapp.get(first.get("postcard").asText());
        assertEquals("image/png", postcard.header("Content-Type"));
    }

    @Test
    public void votableHasAFieldPerColumnAndARowPerMap() throws Exception {
        Document document = votable("RESOURCE_CLASS=MAP");
        // Six FIELD elements: the four MAP columns plus the two link columns; one TR per map,
        // eight in all.
        assertEquals(6, document.getElementsByTagName("FIELD").getLength());
        assertEquals(8, document.getElementsByTagName("TR").getLength());
        assertEquals("OK", ((org.w3c.dom.Element) document.getElementsByTagName("INFO").item(0)).getAttribute("value"));
        // The fifth child of the first row follows the four column cells, so it holds the download
        // link; this counts right only if no whitespace nodes sit between the cells.
        String link = document.getElementsByTagName("TR").item(0).getChildNodes().item(4).getTextContent();
        assertEquals(200, Webapp.get(link).status);
    }

    @Test
    public void csvStatesCountPageSizeAndPageThenAHeaderAndARowPerMap() throws Exception {
        String[] lines = Webapp.get("metadata-action?RETURN_TYPE=CSV&RESOURCE_CLASS=MAP&PAGE_SIZE=5&PAGE=2").body().split("\n");
        assertEquals("Total number of records available: 8, Page Size: 5, Page Number: 2", lines[1]);
        assertEquals("\"MAP.MAP_ID\",\"MAP.SIZE\",\"MAP.NSIDE\",\"MAP.ORDERING\"", lines[3]);
        // Four lines come before the rows; page 2 of size 5 over 8 records holds records 6 to 8,
        // which makes three rows.
        assertEquals(4 + 3, lines.length);
    }

    @Test
    public void htmlShowsOnlyThePlaSelectedFieldsWithTheKeyAndItsLinksFirst() throws Exception {
        String page = Webapp.get("metadata-action?RESOURCE_CLASS=SOURCE&PLA_SELECTED_FIELDS=SOURCE.RA,SOURCE.NAME").body();
        // Whatever order PLA_SELECTED_FIELDS lists, the key NAME leads, then its POSTCARD_LINK,
        // then RA; the headers drop the entity prefix.
        assertTrue(page, page.contains("<tr><th scope=\"col\">NAME</th><th scope=\"col\">POSTCARD_LINK</th><th scope=\"col\">RA</th></tr>"));
        assertFalse(page.contains(">GLON<"));
        // The postcard link carries the name URL-encoded: the space as + and the + as %2B.
        assertTrue(page.contains("product-action?SOURCE.NAME=PSZ2+G006.76%2B30.45&RETRIEVALTYPE=POSTCARD"));
        assertFalse(page.contains("Retrieve Data"));
        String withoutKey = Webapp.get("metadata-action?RESOURCE_CLASS=SOURCE&PLA_SELECTED_FIELDS=SOURCE.RA").body();
        assertTrue(withoutKey, withoutKey.contains("<tr><th scope=\"col\">POSTCARD_LINK</th><th scope=\"col\">RA</th></tr>"));
    }

    @Test
    public void aMapSubtypeGivesTheMapColumnsAndItsOwnForItsRowsOnly() throws Exception {
        JsonNode maps = json("RESOURCE_CLASS=COMPONENT_MAP");
        assertEquals(2, maps.get("totalResultsAvailable").asInt());
        // COMPONENT_MAP rows carry their own COMPONENT column beside the MAP columns and the
        // download link checked next.
        assertEquals("[CMB, Thermal dust]", column(maps, "COMPONENT_MAP.COMPONENT").toString());
        assertTrue(maps.get("data").get(0).has("MAP.NSIDE"));
        assertTrue(maps.get("data").get(0).has("download"));
    }

    @Test
    public void sourceListsCarryDownloadLinksAndNoPostcards() throws Exception {
        JsonNode lists = json("RESOURCE_CLASS=SOURCE_LIST");
        assertTrue(lists.get("data").get(0).has("download"));
        // Source lists get a download link but, unlike maps, no postcard.
        assertFalse(lists.get("data").get(0).has("postcard"));
    }

    @Test
    public void aDocumentQueryIsDistinct() throws Exception {
        JsonNode documents = json("RESOURCE_CLASS=DOCUMENT_MAP");
        assertEquals(2, documents.get("totalResultsAvailable").asInt());
        assertEquals("[Component_maps_explanatory_supplement.pdf, Frequency_maps_explanatory_supplement.pdf]",
                column(documents, "DOCUMENT_MAP.DOCUMENT_ID").toString());
    }

    @Test
    public void aColumnParameterNarrowsAndPagesCutTheResult() throws Exception {
        // A column name used as a parameter filters the rows: NSIDE=256 leaves one map.
        JsonNode one = json("RESOURCE_CLASS=MAP&MAP.NSIDE=256");
        assertEquals("[COM_CompMap_Dust-commander_0256_R2.00]", column(one, "MAP.MAP_ID").toString());
        JsonNode page = json("RESOURCE_CLASS=MAP&PAGE=3&PAGE_SIZE=3");
        assertEquals(2, page.get("data").size());
        assertEquals(2, page.get("totalResultsReturned").asInt());
        // Page 3 of size 3 over 8 maps: the pages hold 3, 3 and 2 rows, and the first position is
        // 6, counting from 0, since the two full pages hold positions 0 to 5.
        assertEquals(6, page.get("firstResultPosition").asInt());
        assertEquals(8, page.get("totalResultsAvailable").asInt());
    }

    @Test
    public void anEntityAsSelectedFieldsGivesTheMapTransferObject() throws Exception {
        // Giving an entity name as SELECTED_FIELDS returns the properties MapTO exposes:
        // DISTRIBUTION_PATH and COORDSYS appear, while MAP.TYPE, which MapTO has no property for,
        // does not.
        JsonNode map = json("RESOURCE_CLASS=MAP&SELECTED_FIELDS=MAP&MAP.MAP_OID=3").get("data").get(0);
        assertEquals("maps/component", map.get("MAP.DISTRIBUTION_PATH").asText());
        assertEquals("GALACTIC", map.get("MAP.COORDSYS").asText());
        assertFalse(map.has("MAP.TYPE"));
    }

    @Test
    public void anEmptyResultRedirectsABrowserAndFailsAProductClient() throws Exception {
        Webapp.Response browser = Webapp.get("metadata-action?RESOURCE_CLASS=MAP&MAP.MAP_ID=none");
        // A browser with no matching rows is redirected to a static page, which must itself be
        // served.
        assertEquals(302, browser.status);
        assertTrue(browser.header("Location").endsWith("/empty_metadata.html"));
        assertEquals(200, Webapp.get("empty_metadata.html").status);
        Webapp.Response product = Webapp.get("metadata-action?RESOURCE_CLASS=MAP&MAP.MAP_ID=none&PLANCK_PRODUCT=1");
        // A PLANCK_PRODUCT client gets status 500 with the message in the body instead.
        assertEquals(500, product.status);
        assertTrue(product.body().contains("There are no metadata associated to this query"));
    }

    @Test
    public void anUnknownColumnOrOrderEndsInTheErrorDisplay() throws Exception {
        Webapp.Response client = Webapp.get("metadata-action?RESOURCE_CLASS=MAP&SELECTED_FIELDS=MAP.NOPE&NON_BROWSER=1");
        assertEquals(500, client.status);
        // An unknown selected column reaches a client as 500, with the generic error text followed
        // by the cause.
        assertTrue(client.body().contains("Internal Server Error. Please, try it again later.: Unknown attribute MAP.NOPE"));
        Webapp.Response browser = Webapp.get("metadata-action?RESOURCE_CLASS=MAP&ORDER_BY=MAP.NOPE");
        // A browser with an unknown ORDER_BY gets a 200 page titled Malformed Request rather than
        // an error status.
        assertEquals(200, browser.status);
        assertTrue(browser.body().contains("<h2>Malformed Request</h2>"));
        Webapp.Response unknownClass = Webapp.get("metadata-action?RESOURCE_CLASS=NOPE&NON_BROWSER=1");
        assertEquals(500, unknownClass.status);
        assertTrue(unknownClass.body(), unknownClass.body().contains("Unknown entity NOPE"));
        assertEquals(500, Webapp.get("metadata-action?RESOURCE_CLASS=MAP&PAGE=x&NON_BROWSER=1").status);
    }
}
