/*
 * Describes the entities of a data model over an HTTP response, either as an HTML page or as
 * VOTable XML. A non-empty resource class selects a table of that one entity's attributes and
 * their literal types. Otherwise a fixed list of entities is shown, each linked back to the same
 * metadata action for that entity in the same format. The constructor captures the response and
 * its writer, and show() dispatches on the resource class and then the return type to one of four
 * renderers. All four write straight to that shared writer, so the order of their print and helper
 * calls is the order of the output.
 */
package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.adqltoquerybean.QueryBeanFactory;
import esac.archive.pla.common.entitymodel.EAncillaryData;
import esac.archive.pla.common.entitymodel.EAncillaryMap;
import esac.archive.pla.common.entitymodel.ECatalogue;
import esac.archive.pla.common.entitymodel.EComponentMap;
import esac.archive.pla.common.entitymodel.ECosmology;
import esac.archive.pla.common.entitymodel.ECosmologyType;
import esac.archive.pla.common.entitymodel.EDatesObsMap;
import esac.archive.pla.common.entitymodel.EDocumentCosmology;
import esac.archive.pla.common.entitymodel.EDocumentMap;
import esac.archive.pla.common.entitymodel.EDocumentSourceList;
import esac.archive.pla.common.entitymodel.EECCSource;
import esac.archive.pla.common.entitymodel.EERCSCHighFreqSource;
import esac.archive.pla.common.entitymodel.EERCSCSource;
import esac.archive.pla.common.entitymodel.EESZSource;
import esac.archive.pla.common.entitymodel.EEvent;
import esac.archive.pla.common.entitymodel.EEventType;
import esac.archive.pla.common.entitymodel.EFile;
import esac.archive.pla.common.entitymodel.EFrequency;
import esac.archive.pla.common.entitymodel.EFrequencyMap;
import esac.archive.pla.common.entitymodel.ELegacyHighFreqSource;
import esac.archive.pla.common.entitymodel.ELegacySZSource;
import esac.archive.pla.common.entitymodel.ELegacySZUnionSource;
import esac.archive.pla.common.entitymodel.ELegacySZValidationSource;
import esac.archive.pla.common.entitymodel.ELegacySource;
import esac.archive.pla.common.entitymodel.EMap;
import esac.archive.pla.common.entitymodel.EMapPeriod;
import esac.archive.pla.common.entitymodel.EOperationalFile;
import esac.archive.pla.common.entitymodel.EOperationalFileType;
import esac.archive.pla.common.entitymodel.EPosh;
import esac.archive.pla.common.entitymodel.ERelease;
import esac.archive.pla.common.entitymodel.ESoftware;
import esac.archive.pla.common.entitymodel.ESource;
import esac.archive.pla.common.entitymodel.ESourceList;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PlaUmlDisplay {

    private static final Logger LOG    = Logger.getLogger(PlaUmlDisplay.class);

    private HttpServletResponse httpResponse;
    /**
     * Taken from the response in the constructor and shared by every renderer and helper; it is
     * left null if getWriter threw there.
     */
    private PrintWriter printWriter;
    /**
     * Entity name from the request; null or empty selects the whole-model listing instead of a
     * single entity.
     */
    private String resourceClass;
    /**
     * Null, or HTML in any letter case, selects HTML output; any other value selects VOTable XML.
     */
    private String returnType;

    /**
     * Filled by an instance initialiser of an anonymous ArrayList subclass, which is why it
     * carries its own serialVersionUID. The order of the add calls is the row order of both
     * project listings, in HTML and in VOTable.
     */
    private final ArrayList<IEntity> entityList = new ArrayList<IEntity>() {

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = -574731481037695005L;

        {
            add(EAncillaryData.getInstance());
            add(EAncillaryMap.getInstance());
            add(ECatalogue.getInstance());
            add(EComponentMap.getInstance());
            add(ECosmology.getInstance());
            add(ECosmologyType.getInstance());
            add(EDatesObsMap.getInstance());
            add(EDocumentCosmology.getInstance());
            add(EDocumentMap.getInstance());
            add(EDocumentSourceList.getInstance());
            add(EECCSource.getInstance());
            add(EERCSCHighFreqSource.getInstance());
            add(EERCSCSource.getInstance());
            add(EESZSource.getInstance());
            add(EEvent.getInstance());
            add(EEventType.getInstance());
            add(EFile.getInstance());
            add(EFrequency.getInstance());
            add(EFrequencyMap.getInstance());
            add(ELegacyHighFreqSource.getInstance());
            add(ELegacySource.getInstance());
            add(ELegacySZSource.getInstance());
            add(ELegacySZUnionSource.getInstance());
            add(ELegacySZValidationSource.getInstance());
            add(EMap.getInstance());
            add(EMapPeriod.getInstance());
            add(EOperationalFile.getInstance());
            add(EOperationalFileType.getInstance());
            add(EPosh.getInstance());
            add(ERelease.getInstance());
            add(ESource.getInstance());
            add(ESourceList.getInstance());
            add(ESoftware.getInstance());
        }
    };

    /**
     * Constructor.
     * 
     * @param inputHttpResponse Servlet Response object.
     * @param inputResourceClass Data Model Entity ID.
     * @param inputReturnType Return type (HTML or VOTABLE).
     */
    public PlaUmlDisplay(final HttpServletResponse inputHttpResponse,
            final String inputResourceClass,
            final String inputReturnType) {

        // Any exception is only logged, so the object is still built; fields assigned before the
        // failing call keep their values and the rest stay null.
        try {
            this.httpResponse = inputHttpResponse;

            this.resourceClass = inputResourceClass;

            LOG.info("Resource class: " + this.resourceClass);

            this.returnType = inputReturnType;

            this.printWriter = inputHttpResponse.getWriter();
        } catch (Exception e) {
            LOG.error("Exception in PlaUmlDisplay()", e);
        }
    }

    /**
     * Shows the Metadata UML
     * 
     * @throws Exception If something goes wrong.
     */
    public final void show() throws Exception {

        // The empty-string check makes an empty parameter behave the same as an absent one.
        if ((this.resourceClass != null) && (!((this.resourceClass).equals("")))) {
            showEntityUml();
        } else {
            showProjectUml();
        }
    }

    /**
     * Retrieve metadata UML
     * 
     * @throws Exception If something goes wrong.
     */
    private void showProjectUml() throws Exception {

        // For example, null, "html" or "HTML" give the HTML page, while "VOTABLE" or "xml" give
        // VOTable XML.
        if ((returnType != null)
                && (!"HTML".equalsIgnoreCase(returnType))) {
            showProjectUmlInVoTableFormat();
        } else {
            showFullProjectUmlInHtmlFormat();
        }
    }

    /**
     * Retrieve metadata UML for Entity
     * 
     * @throws Exception If something goes wrong
     */
    private void showEntityUml() throws Exception {

        // Same return-type rule as showProjectUml, applied to the single-entity views.
        if ((returnType != null)
                && (!"HTML".equalsIgnoreCase(returnType))) {
            showEntityUmlInVoTableFormat();
        } else {
            showEntityUmlInHtmlFormat();
        }
    }

    /**
     * Retrieve entity UML in VoTable Format
     * 
     * @throws Exception If something goes wrong.
     */
    private void showEntityUmlInVoTableFormat() throws Exception {
        // The numbered add calls on VOTABLE and the raw prints to printWriter go to the same
        // writer, so their order is the order of the emitted markup. The header part and the
        // closing sequence after the rows are the same as in showProjectUmlInVoTableFormat.
        VOTABLE voTable = new VOTABLE(printWriter);

        // Set before any markup is written.
        this.httpResponse.setContentType("text/xml");

        voTable.DTD();
        voTable.add(0, "version=\"1.1\"");
        voTable.add(2, "type=\"results\"");
        // The entity name comes from the request, so it is escaped before it goes into the
        // description text.
        voTable.DESCRIPTION("Description of Entity: " + escapeHtml(this.resourceClass));

        Attribute[] attributes = null;

        // If the lookup throws, the status reports the error but the document is still completed,
        // with no rows because attributes stays null.
        try {
            QueryBeanFactory queryBeanFactory = new QueryBeanFactory();
            attributes = queryBeanFactory.getAttributes(this.resourceClass);
            // Reached only if getAttributes returned without throwing.
            voTable.INFO("QUERY_STATUS", "OK");
        } catch (Exception e) {
            voTable.INFO("QUERY_STATUS", "ERROR ERROR: " + escapeHtml(this.resourceClass) + " not found in UML");
        }

        voTable.add(8);

        // Two columns, attribute name then literal type; each row below prints its two cells in
        // this order.
        final String fields = "<FIELD ID=\"Attribute.ID\"/> <FIELD ID=\"Attribute.Type\"/>";

        this.printWriter.print(fields);

        voTable.add(4);

        // Rows
        voTable.add(5);

        // A null result from a failed lookup and an empty array both give a table with no rows.
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                // Add Row
                voTable.add(10);

                voTable.add(12);
                this.printWriter.print(attribute.getAttributeName());
                voTable.add(13);

                voTable.add(12);
                this.printWriter.print(attribute.getLiteralType().toString());
                voTable.add(13);

                voTable.add(11);
            }
        }

        // End of Rows
        voTable.add(20);
        voTable.add(19);
        voTable.add(9);
        voTable.add(3);
        voTable.add(1);
    }

    /**
     * Retrieve metadata UML for Entity in HTML Table.
     * 
     * @throws Exception If something goes wrong
     */
    private void showEntityUmlInHtmlFormat() throws Exception {

        List<Attribute> attributes = null;

        // Finds the entity by reflection: resourceClass must match the name of a public field of
        // the PLAModel singleton exactly, including case, and that field must hold an IEntity.
        try {
            final Class<PLAModel> modelClass = PLAModel.class;
            final Object modelObject = PLAModel.getInstance();
            // An unknown name makes getField throw; a value that is not an IEntity makes the cast
            // throw. Either way the catch block below runs.
            final Field entityField = modelClass.getField(this.resourceClass);
            final IEntity entity = (IEntity) entityField.get(modelObject);
            final Class<? extends IEntity> entityClass = entity.getClass();
            // getFields returns only public fields, inherited ones included.
            final Field[] fields = entityClass.getFields();

            // Sized for every field, although only the Attribute-valued ones are added.
            attributes = new ArrayList<Attribute>(fields.length);

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];

                // Fields of other types are skipped, and so are fields holding null, since
                // instanceof is false for null.
                if (field.get(entity) instanceof Attribute) {
                    LOG.debug("Field: " + field.getName());
                    // The copy gets a name qualified by the model field name; for a model field
                    // Map and an entity field id the name is "Map.id". Type, units and public flag
                    // are taken from the existing attribute.
                    attributes.add(new Attribute(entityField.getName() + "." + field.getName(),
                            entity,
                            ((Attribute) field.get(entity)).getLiteralType(),
                            ((Attribute) field.get(entity)).getUnits(),
                            ((Attribute) field.get(entity)).isPublic()));
                }
            }
        } catch (Exception e) {
            // Only a short plain message is written, with no HTML header, and nothing else follows
            // for this request.
            LOG.error("Resource class error: " + e.getMessage());
            this.printWriter.print("Entity " + escapeHtml(this.resourceClass) + " not found in UML");
            return;
        }

        // The page is started only after the lookup has succeeded, so a failed lookup never leaves
        // a half-written table.
        htmlHeader();

        final String[] tableColumnsNames = new String[] {
                "Attribute ID", "Attribute Type" };

        htmlTableHeader(tableColumnsNames);

        for (Attribute attribute : attributes) {

            // Every row gets the same class.
            this.printWriter.print("<tr" + " class=\"" + "odd" + "\">");
            this.printWriter.print("<td>");
            this.printWriter.print(attribute.getAttributeName());
            this.printWriter.print("</td>");

            this.printWriter.print("<td>");
            this.printWriter.print(attribute.getLiteralType().toString());
            this.printWriter.print("</td>");

            this.printWriter.print("</tr>");
        }

        htmlTableFooter();

        htmlFooter();
    }

    /**
     * Retrieve the Full Project UML in HTML Format.
     * 
     * @throws Exception If something goes wrong.
     */
    private void showFullProjectUmlInHtmlFormat() throws Exception {

        // Page layout for both HTML views: header, table header, rows, table footer, then page
        // footer. The helpers open and close matching elements, so this order must be kept.
        htmlHeader();

        final String[] tableColumnsNames = new String[] {
                "Entity ID",
                "Entity Attributes Link" };

        htmlTableHeader(tableColumnsNames);

        // One row per entity, in entityList order.
        for (int i = 0; i < this.entityList.size(); i++) {

            final String entity = entityList.get(i).getEntityName();

            // Add Row
            printWriter.print("<tr>");

            printWriter.print("<td>");
            printWriter.print(entity);
            printWriter.print("</td>");

            printWriter.print("<td>");
            // The link calls this metadata action again for one entity with HTML return type, so
            // following it opens that entity's attribute table. It is appended to the prefix
            // returned by EnvironmentDefs.getPRODSERVERURL().
            final String reference = "metadata-action?FORMAT=METADATA&RESOURCE_CLASS=" + entity + "&" + "RETURN_TYPE" + "=" + "HTML";

            printWriter.print("<a href=\"" + EnvironmentDefs.getPRODSERVERURL() + reference
                    + "\">" + entity
                    + "</a>");
            printWriter.print("</td>");

            // End of Row
            printWriter.print("</tr>");
        }

        htmlTableFooter();
        htmlFooter();
    }

    /**
     * Retrieve the Full Project UML in VOTABLE Format.
     * 
     * @throws Exception If something goes wrong.
     */
    private void showProjectUmlInVoTableFormat() throws Exception {
        // Unlike the single-entity variant, this status is always OK, because the entity list is
        // fixed and needs no lookup.
        VOTABLE voTable = new VOTABLE(printWriter);

        this.httpResponse.setContentType("text/xml");

        voTable.DTD();
        voTable.add(0, "version=\"1.1\"");
        voTable.add(2, "type=\"results\"");
        voTable.DESCRIPTION("UML Description");
        voTable.INFO("QUERY_STATUS", "OK");

        voTable.add(8);

        // Two columns: entity name and the link to that entity's own description.
        final String fields = "<FIELD ID=\"Entity.ID\"/> <FIELD ID=\"Entity.LINK\"/>";

        this.printWriter.print(fields);

        voTable.add(4);

        // Rows
        voTable.add(5);

        for (int i = 0; i < this.entityList.size(); i++) {
            final String entity = entityList.get(i).getEntityName();

            // Add Row
            voTable.add(10);

            voTable.add(12);
            printWriter.print(entity);
            voTable.add(13);

            voTable.add(12);
            // Uses VOTABLE as the return type, so the linked document is the entity's attribute
            // list in the same format.
            final String reference = "metadata-action?FORMAT=METADATA&RESOURCE_CLASS=" + entity + "&" + "RETURN_TYPE" + "=" + "VOTABLE";

            // Written through VOTABLE.ACREF instead of a raw HTML anchor.
            voTable.ACREF(EnvironmentDefs.getPRODSERVERURL() + reference);
            voTable.add(13);

            voTable.add(11);
        }

        // End of Rows
        voTable.add(20);
        voTable.add(19);
        voTable.add(9);
        voTable.add(3);
        voTable.add(1);
    }

    /**
     * Escapes the HTML special characters of a text.
     */
    private static String escapeHtml(final String text) {
        // Null is returned unchanged; in the string concatenations of the callers it then prints
        // as "null".
        if (text == null) {
            return null;
        }
        // "&" is replaced first so the entities added by the later replacements are not escaped
        // again. For example "<a&b>" becomes "&lt;a&amp;b&gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Print HTML Header.
     */
    private void htmlHeader() {

        // Also sets the content type, so this must be the first call of a page, before anything
        // else is written.
        this.httpResponse.setContentType("text/html");

        // Opens html, head, body and several div elements that stay open until htmlFooter closes
        // them.
        this.printWriter.print("<!DOCTYPE HTML>");
        this.printWriter.print("<html>");
        this.printWriter.print("<head>");
        this.printWriter.print("   <title>PLAIO - Planck Legacy Archive Inter-Operability Subsystem</title>");
        this.printWriter.print("   <meta name=\"description\" content=\"Home page for the Planck Legacy Archive InterOperability Subsystem (PLAIO)\" />");
        this.printWriter.print("   <meta name=\"keywords\"    content=\"planck, SAT archive, planck data, planck retrieve, sat esac, esac, planck products, planck archive\" />");
        this.printWriter.print("   <meta http-equiv=\"content-type\" content=\"text/html; charset=windows-1252\" />");
        this.printWriter.print("   <link rel=\"shortcut icon\" href=\"favicon.ico\" type=\"image/x-icon\" />");
        this.printWriter.print("   <link rel=\"stylesheet\" type=\"text/css\" href=\"esa-style/esa-sat-style.css\" title=\"style\" />");
        this.printWriter.print("   <link rel=\"stylesheet\" type=\"text/css\" href=\"style/style.css\" title=\"style\" />");
        this.printWriter.print("</head>");
        this.printWriter.print("<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");
        this.printWriter.print("   <div style=\"overflow: visible;\">");
        this.printWriter.print("      <div id=\"head_metadataQuery\">");
        this.printWriter.print("         <div id=\"header_metadataQuery\">");
        this.printWriter.print("            <div class=\"shadow\"></div>");
        this.printWriter.print("            <div class=\"head_text\">Planck</div>");
        this.printWriter.print("            <div class=\"head_subtext\">Legacy Archive Inter-operability Subsystem (AIO)</div>");
        this.printWriter.print("            <div class=\"esa_logo\"><img src=\"style/esa_logo_white.png\"/></div>");
        this.printWriter.print("         </div>");
        this.printWriter.print("         <div id=\"bg_bottom_transparent_metadataQuery\"></div>");
        this.printWriter.print("      </div>");
        this.printWriter.print("      <div id=\"main_container_metadataQuery\">");
        this.printWriter.print("         <h2 class=\"esa\">RESULTS TABLE</h2>");
        this.printWriter.print("         <br/><br/>");
        this.printWriter.print("<div id=\"linkPlanckContainer\">");
        this.printWriter.print("<span> <a href=\"index.html\" target=\"_self\">");
        this.printWriter.print("<img src=\"style/home-ico.png\" />&nbsp; Access to PLAIO.</a>");
        this.printWriter.print("</span>");
        this.printWriter.print("</div>");
        this.printWriter.print("         <br/><br/>");
        this.printWriter.print("         <div id=\"results-container\">");
        this.printWriter.print("         <div id=\"ResultsTableContainer\">");
    }

    /**
     * Prints the Table Header.
     */
    private void htmlTableHeader(final String[] fields) {
        // Opens the table and a tbody that htmlTableFooter closes; the caller prints the rows in
        // between.
        this.printWriter.print("<table id='mytable'><thead>");
        this.printWriter.print("<tr>");

        for (String field : fields) {
            // Column names go out as they are given; both callers pass fixed literals.
            this.printWriter.print("<th scope=\"col\">" + field + "</th>");
        }

        this.printWriter.print("</tr></thead><tbody>");
    }

    /**
     * Prints the Table Footer.
     */
    private void htmlTableFooter() {
        this.printWriter.print("</tbody></table>");
    }

    /**
     * Print Footer of the Page.
     */
    private void htmlFooter() {
        // These three close ResultsTableContainer, results-container and
        // main_container_metadataQuery, which htmlHeader left open.
        this.printWriter.print("    </div>");
        this.printWriter.print("    </div>");
        this.printWriter.print("    </div>");
        this.printWriter.print("    <div id=\"footer_metadataQuery\">");
        this.printWriter.print("        Copyright &copy; <a href=\"http://www.esa.int\" target=\"blank\">ESA</a>");
        this.printWriter.print("            | <a href=\"http://www.esa.int/esaMI/ESAC/index.html\" target=\"blank\">ESAC</a>");
        this.printWriter.print("            | <a href=\"http://archives.esac.esa.int\" target=\"blank\">SCIENCE ARCHIVES TEAM</a><br />");
        this.printWriter.print("   </div>");
        // After the footer block has closed itself, this closes the outer overflow div opened
        // first in htmlHeader.
        this.printWriter.print("   </div>");
        this.printWriter.print("</body>");
        this.printWriter.print("</html>");
    }
}
