/*
 * Drives product-action through the deployed webapp. A MAP_ID returns the map file as an
 * attachment, RETRIEVALTYPE=POSTCARD returns a PNG for a map or a source, and a CATALOGUE name
 * returns its source lists in one zip. Bad requests end in error pages or statuses, and
 * outputFiles checks that no retrieval output is left behind.
 */
package esac.archive.pla.modules.cl.plaio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

/**
 * product-action: retrievals of products and postcards through the deployed webapp.
 */
public class ProductActionTest {

    /** The retrievals' output files left in the server's output folders, once it has deleted them. */
    private static int outputFiles() throws InterruptedException {
        int count = 0;
        // Waits 200 ms so the deletion that follows the response can finish before counting.
        Thread.sleep(200);
        for (File folder : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (folder.getName().startsWith("pla-retrievals")) {
                // Counts every entry in any folder whose name starts with pla-retrievals, so
                // leftovers from other runs in such a folder count too.
                count += folder.list().length;
            }
        }
        return count;
    }

    @Test
    public void aMapIdSendsTheMapFileAndTheRetrievalIsDeletedAfterwards() throws Exception {
        // Repeats the same retrieval twice; each pass must succeed and leave zero files.
        for (int i = 0; i < 2; i++) {
            Webapp.Response product = Webapp.get("product-action?MAP.MAP_ID=LFI_SkyMap_030_1024_R2.01_full");
            assertEquals(200, product.status);
            assertEquals("attachment; filename=\"LFI_SkyMap_030_1024_R2.01_full.fits\"",
                    product.header("Content-Disposition"));
            assertTrue(product.body().contains("LFI_SkyMap_030_1024_R2.01_full.fits"));
            assertEquals(0, outputFiles());
        }
    }

    @Test
    public void aPostcardIsSentForAMapAndForASource() throws Exception {
        Webapp.Response map = Webapp.get("product-action?MAP.MAP_ID=HFI_SkyMap_100_2048_R2.02_full&RETRIEVALTYPE=POSTCARD");
        assertEquals("image/png", map.header("Content-Type"));
        assertEquals("attachment; filename=\"HFI_SkyMap_100_2048_R2.02_full.png\"", map.header("Content-Disposition"));
        Webapp.Response source = Webapp.get("product-action?SOURCE.NAME=PSZ2+G006.76%2B30.45&RETRIEVALTYPE=POSTCARD");
        assertEquals("image/png", source.header("Content-Type"));
        // 0x89 is the first byte of the PNG signature, so the body really starts as a PNG.
        assertEquals((byte) 0x89, source.bytes[0]);
    }

    @Test
    public void aCatalogueNameSendsItsSourceListsOnlyInOneZip() throws Exception {
        Webapp.Response zip = Webapp.get("product-action?CATALOGUE.NAME=PSZ2");
        assertEquals("application/zip", zip.header("Content-Type"));
        List<String> names = new ArrayList<String>();
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes));
        for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
            names.add(entry.getName());
        }
        // Sorted because the zip's entry order is not part of the check.
        java.util.Collections.sort(names);
        assertEquals("[HFI_PCCS_SZ-MMF3_R2.08.fits, HFI_PCCS_SZ-union_R2.08.fits]", names.toString());
    }

    @Test
    public void failuresAreReportedByTheErrorPages() throws Exception {
        Webapp.Response unknown = Webapp.get("product-action?MAP.MAP_ID=nope&NON_BROWSER=1");
        assertEquals(500, unknown.status);
        assertTrue(unknown.body().contains("No product matches"));
        // The same unknown id from a browser gets the Malformed Request page instead of a status.
        assertTrue(Webapp.get("product-action?MAP.MAP_ID=nope").body().contains("<h2>Malformed Request</h2>"));
        // With no product parameter at all, a client gets 400 and a browser gets the Malformed
        // Request page.
        assertEquals(400, Webapp.get("product-action?NON_BROWSER=1").status);
        assertTrue(Webapp.get("product-action").body().contains("<h2>Malformed Request</h2>"));
    }
}
