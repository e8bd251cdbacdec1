/*
 * Renders a page of metadata query results as an HTML table, one row per result item, with
 * optional links to retrieve data, postcards and details keyed on the row's key attribute. The
 * constructor reads the selected-field list from the data container and the PLANCK_PRODUCT request
 * flag. write() then pulls pagination figures and items from the inherited result bean and prints
 * straight to the inherited writer. Page chrome and the table header come before the rows and the
 * matching closing tags after them; streamed output spreads these across pages, so only the first
 * page opens the document and only the final page closes it.
 */
package esac.archive.pla.modules.cl.plaio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;

import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Relies on the superclass for the writer, result bean, link base URLs, show flags and the
 * key-attribute and product-type tests.
 */
public class HTMLView extends AbstractMetadataView {

    private static Logger LOG = Logger.getLogger(HTMLView.class);

    /**
     * Raw PLA_SELECTED_FIELDS entries; each entry may hold several comma-separated complete
     * attribute names.
     */
    private String[] plaSelectedFields;
    /**
     * True only when the container carried PLA_SELECTED_FIELDS; when false, every attribute
     * becomes a column and plaSelectedFieldsMap is not consulted.
     */
    private Boolean existPlaSelectedFields = false;
    /**
     * Used as a set of complete attribute names: only the keys are read, and the values are always
     * empty strings.
     */
    private HashMap<String, String> plaSelectedFieldsMap = new HashMap<String, String>();
    /**
     * Set when the request has a PLANCK_PRODUCT parameter, whatever its value; it suppresses the
     * Planck header and footer chrome, so only the bare document and table are written.
     */
    private Boolean isPlanckProductsQuery = false;

    public HTMLView(HttpServletRequest inputRequest,PrintWriter inputPrintWriter,
                IResultBean inputResultBean,DataContainer outputDataContainer){

        super(inputPrintWriter, inputResultBean, outputDataContainer);

        // Only the presence of the key is tested; otherwise the selection stays empty and is
        // ignored.
        if(outputDataContainer.getExtraFields().containsKey("PLA_SELECTED_FIELDS")){
            existPlaSelectedFields = true;
            plaSelectedFields = outputDataContainer.getExtraFields().get("PLA_SELECTED_FIELDS");
            // The guard skips walking the whole table when debug logging is off.
            if(LOG.isDebugEnabled()){
                showHashTable(outputDataContainer.getExtraFields());
            }
            plaSelectedFieldsMap = convertStringArrayToMap(plaSelectedFields);
        }

        // Only the parameter name is checked, so even an empty value counts.
        if(inputRequest.getParameterMap().containsKey("PLANCK_PRODUCT")){
            isPlanckProductsQuery = true;
        }

    }

    /**
     * Emits the document in a fixed order: the document head and chrome, a table header built from
     * the first item's attribute map, one row per item, then the closing tags. The streamed checks
     * make each call emit only its own page's share, so that calls for consecutive pages join into
     * one document.
     */
    @Override
    public void write() throws Exception {

        LOG.debug("Into HTMLView.write()");

        // Pagination Variables //
        PaginationRB pagination = (PaginationRB) resultBean.getPaginationRB();
        int numberOfRecords = pagination.getCountItems();
        int numberOfPage = pagination.getPage();
        int pageSize = pagination.getPageSize();
        // Compared with the total count at the end to decide whether this page finishes a streamed
        // document.
        int lastRecord = pagination.lastElement();

        LOG.info("-------------------------------------------------------------\n");
        LOG.info(" Total Number of Records Returned: "+numberOfRecords);

        if(streamedFormat) {
            LOG.info(" Streaming page number:            "+numberOfPage);
        } else {
            LOG.info(" Number of Page:                   "+numberOfPage);
        }

        LOG.info(" Records per Page:                 "+pageSize);
        LOG.info("-------------------------------------------------------------\n");

        int index = 1;

        // In streamed mode only page 1 opens the document; later pages continue the table body
        // that is already open.
        if(!streamedFormat || numberOfPage == 1){
            writeHTMLHeader();
            if(!isPlanckProductsQuery){
                addPlanckHeader(numberOfRecords,pageSize,numberOfPage);
            }
        }

        // Reset for each item so one row's key never leaks into the next; if several attributes
        // are keys, the last one in iteration order wins.
        String primaryAttributeKey = null;
        String primaryAttributeValue = null;
        IEntity primaryAttributeEntity = null;

        while (resultBean.hasNextItem()) {

            ResultBeanItem resultBeanItem = (ResultBeanItem) prepareResultBeanItem (resultBean.nextItem(), selectedFields);
            Map<Attribute,Object> attributeMap = resultBeanItem.getAttributes();

            primaryAttributeKey = null;
            primaryAttributeValue = null;
            primaryAttributeEntity = null;

            if(!streamedFormat || numberOfPage == 1){
                // The header columns come from the first item's attribute map, so header and rows
                // line up only while every item has the same attributes in the same order.
                if(index == 1){
                    htmlTableHeader(attributeMap,numberOfRecords,pageSize,numberOfPage);
                }
            }

            // Non-key cells are buffered here and written after the link cells, while key cells go
            // straight to the writer, giving each row the order key cells, data and postcard
            // links, other cells, details link.
            StringBuffer record = new StringBuffer();

            PlaRetrievalConstants.PlaProductType productType = null;

            printWriter.print("<tr>");

            LOG.debug("============================================================");
            LOG.debug("List of Attributes returned from the entity requested: \n");
            Iterator<Attribute> it = attributeMap.keySet().iterator();

            while(it.hasNext()){

                Attribute att = it.next();
                Object obj = attributeMap.get(att);
                // Null and empty strings both show as "-": null gives "-", "" gives "-", and an
                // Integer 0 gives "0".
                String value = "-";

                if(obj != null){
                    if(obj instanceof String){
                        if(!((String) obj).isEmpty()){
                            value = obj.toString();
                        }
                    } else {
                        value = obj.toString();
                    }
                }

                LOG.debug(" [ " + att.getAttributeName() + " ]=[ " + value + " ]");

                // Recorded even when the key column is filtered out, so link cells still appear
                // for rows whose key is not displayed.
                if(isKeyAttribute(att.getCompleteName())){
                    primaryAttributeKey = att.getCompleteName();
                    primaryAttributeValue = value;
                    primaryAttributeEntity = att.getEntity();
                }

                // With a selection list, only listed attributes get a cell; the else branch makes
                // the same key/non-key split without filtering.
                if(existPlaSelectedFields){

                    if(plaSelectedFieldsMap.containsKey(att.getCompleteName())){
                        if(isKeyAttribute(att.getCompleteName())){
                            printWriter.print("<td>"+ escapeHtml(value) +"</td>");
                        } else {
                            record.append("<td>");
                            record.append(escapeHtml(value));
                            record.append("</td>");
                        }
                    }

                } else {
                    if(isKeyAttribute(att.getCompleteName())){
                        printWriter.print("<td>"+ escapeHtml(value) +"</td>");
                    } else {
                        record.append("<td>");
                        record.append(escapeHtml(value));
                        record.append("</td>");
                    }
                }

                // Product type carried by this attribute, if any
                productType = hasProductType(att);

                LOG.debug("[ "+ att.getCompleteName() + " ] ---> [ " + value + " ]");

            }

            LOG.debug("============================================================\n");

            // primaryAttributeValue is non-null exactly when the row had a key attribute, because
            // it then holds at least "-"; this matches the hasKeyAttribute test that decided
            // whether the header has this column.
            if(showDownload && primaryAttributeValue != null){

                printWriter.print("<td>");

                // The key value is URL-encoded as UTF-8, so for example "a b" becomes "a+b" in the
                // query.
                String encodedRetrieveURL = retrieveURL + "product-action?" + primaryAttributeKey + "=" + URLEncoder.encode(primaryAttributeValue,"UTF-8");

                // Restrict the retrieval to the detected product type
                if(productType != null){
                    LOG.debug("[write] productType: [" + productType.toString().toUpperCase() + " ]");
                    encodedRetrieveURL = encodedRetrieveURL + "&PRODUCTTYPE="+productType.toString().toUpperCase();
                }

                printWriter.print("<a href=\"" + encodedRetrieveURL+ "\">");
                printWriter.print("Retrieve Data</a>");
                printWriter.print("</td>");

                LOG.debug("[write] Encoded Retrieval URL: " + encodedRetrieveURL);
            }

            if(showPostcard && primaryAttributeValue != null){

                printWriter.print("<td>");

                // Same key parameter as the data link plus RETRIEVALTYPE=POSTCARD, opened in a new
                // window.
                String encodedPostcardURL = postcardURL + "product-action?" + primaryAttributeKey + "=" + URLEncoder.encode(primaryAttributeValue,"UTF-8") + "&" + "RETRIEVALTYPE" + "=" +"POSTCARD";

                printWriter.print("<a href=\"" + encodedPostcardURL + "\" target=\"_blank\">");
                printWriter.print("Retrieve Postcard(s)</a>");
                printWriter.print("</td>");

                LOG.debug("[write] Encoded Postcard URL: " + encodedPostcardURL);
            }

            // The buffered non-key cells land after the data and postcard link cells, matching the
            // header order.
            printWriter.print(record);

            //Show Details
            if(showDetails && primaryAttributeValue != null){

                // primaryAttributeEntity is set together with primaryAttributeValue, so it is
                // non-null here.
                String requestedEntityName = primaryAttributeEntity.getEntityName();

                LOG.info("ENTITY NAME: " + requestedEntityName);

                printWriter.print("<td>");

                // Asks the metadata action for the entity in VOTABLE form, naming the entity both
                // as the resource class and as the selected fields.
                String encodedDetailsURL = detailsURL + "metadata-action?" + primaryAttributeKey + "=" + URLEncoder.encode(primaryAttributeValue,"UTF-8") + "&"
                        +"RESOURCE_CLASS" + "=" + requestedEntityName + "&"
                        + "SELECTED_FIELDS" + "=" + requestedEntityName + "&"
                        + "RETURN_TYPE" + "=" + "VOTABLE";

                printWriter.print("<a href=\"" + encodedDetailsURL + "\">");
                printWriter.print("View Details</a>");
                printWriter.print("</td>");

                LOG.debug("[write] Encoded Details URL: " + encodedDetailsURL);
            }

            printWriter.print("</tr>");

            productType = null;
            // index only decides that the table header is printed before the first row.
            index++;

            LOG.debug("[write] index++: " + index);

        }

        // In streamed mode the table and the document are closed only on the page whose last
        // record reaches the total count.
        if(!streamedFormat || lastRecord >= numberOfRecords){
            htmlTableFooter();
            if(!isPlanckProductsQuery){
                addPlanckFooter();
            }
            htmlFooter();
        }
    }

    /**
     * Opens html and body; htmlFooter closes both, so each document needs exactly one call to
     * each.
     */
    private void writeHTMLHeader() throws Exception {

        printWriter.print("<!DOCTYPE HTML>");
        printWriter.print("<html>");
        printWriter.print("<head>");
        printWriter.print("   <title>PLAIO - Planck Legacy Archive Inter-Operability Subsystem</title>");
        printWriter.print("   <meta name=\"description\" content=\"Home page for the Planck Legacy Archive InterOperability Subsystem (PLAIO)\" />");
        printWriter.print("   <meta name=\"keywords\"    content=\"planck, SAT archive, planck data, planck retrieve, sat esac, esac, planck products, planck archive\" />");
        printWriter.print("   <meta http-equiv=\"content-type\" content=\"text/html; charset=windows-1252\" />");
        printWriter.print("   <link rel=\"shortcut icon\" href=\"favicon.ico\" type=\"image/x-icon\" />");
        printWriter.print("   <link rel=\"stylesheet\" type=\"text/css\" href=\"esa-style/esa-sat-style.css\" title=\"style\" />");
        printWriter.print("   <link rel=\"stylesheet\" type=\"text/css\" href=\"style/style.css\" title=\"style\" />");
        printWriter.print("</head>");
        printWriter.print("<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");

    }

    /**
     * Leaves four divs open around the table: the outer wrapper, main container, results-container
     * and ResultsTableContainer. addPlanckFooter closes them, which is why both calls sit behind
     * the same isPlanckProductsQuery test.
     */
    private void addPlanckHeader(int numberOfRecords,int pageSize,int pageNumber) throws Exception{

        // Add components to the HTML
        printWriter.print("   <div style=\"overflow: visible;\">");

        // Header Container
        printWriter.print("      <div id=\"head_metadataQuery\">");
        printWriter.print("         <div id=\"header_metadataQuery\">");
        printWriter.print("            <div class=\"shadow\"></div>");
        printWriter.print("            <div class=\"head_text\">Planck</div>");
        printWriter.print("            <div class=\"head_subtext\">Legacy Archive Inter-operability Subsystem (AIO)</div>");
        printWriter.print("            <div class=\"esa_logo\"><img src=\"style/esa_logo_white.png\"/></div>");
        printWriter.print("         </div>");
        printWriter.print("         <div id=\"bg_bottom_transparent_metadataQuery\"></div>");
        printWriter.print("      </div>");

        // Main Container
        printWriter.print("      <div id=\"main_container_metadataQuery\">");
        printWriter.print("         <h2 class=\"esa\">RESULTS TABLE</h2>");
        printWriter.print("         <br/><br/>");

        printWriter.print("<div id=\"linkPlanckContainer\">");
        printWriter.print("<span> <a href=\"index.html\" target=\"_self\">");
        printWriter.print("<img src=\"style/home-ico.png\" />&nbsp; Access to PLAIO.</a>");
        printWriter.print("</span>");
        printWriter.print("</div>");

        // Streamed output shows only the total, since this header is written once, on page 1, for
        // the whole stream.
        if(streamedFormat){
            printWriter.print("<span class=\"greyTitle\"> Total number of records returned: " + numberOfRecords + " </span><br/><br/>");
        } else {
            printWriter.print("<span class=\"greyTitle\"> Total number of records available: " + numberOfRecords + ", Page Size: " + pageSize + ", Page Number: " + pageNumber + " </span><br/><br/>");
        }

        printWriter.print("         <br/><br/>");

        // Results table Container
        printWriter.print("         <div id=\"results-container\">");
        printWriter.print("         <div id=\"ResultsTableContainer\">");

    }

    /**
     * Prints the caption and column headers in the same order write() fills each row: key headers
     * directly, other headers buffered, link headers between them, and the details header last.
     */
    private void htmlTableHeader(Map<Attribute,Object> attributes,int numberOfRecords,int pageSize,int pageNumber) {

        printWriter.print("<table id='mytable' style='width:100%'><thead>");

        if(streamedFormat){
            printWriter.print("<caption> Total number of records available: " + numberOfRecords + " </caption>");
        } else {
            printWriter.print("<caption> Total number of records available: " + numberOfRecords + ", Page Size: " + pageSize + ", Page Number: " + pageNumber + " </caption>");
        }

        printWriter.print("<tr>");

        StringBuffer stringBuffer = new StringBuffer();
        boolean hasKeyAttribute = false;

        Iterator<Attribute> it = attributes.keySet().iterator();

        while(it.hasNext()){
            Attribute att = it.next();
            // The rows get link cells for a key attribute whether or not its column is shown.
            hasKeyAttribute = hasKeyAttribute || isKeyAttribute(att.getCompleteName());

            if(existPlaSelectedFields){

                if(plaSelectedFieldsMap.containsKey(att.getCompleteName())){
                    if(isKeyAttribute(att.getCompleteName())){
                        printWriter.print("<th scope=\"col\">" + escapeHtml(att.getAttributeName()) +"</th>");
                        hasKeyAttribute = true;
                    } else {
                        stringBuffer.append("<th scope=\"col\">" + escapeHtml(att.getAttributeName()) +"</th>");
                    }
                }

            } else {

                if(isKeyAttribute(att.getCompleteName())){
                    printWriter.print("<th scope=\"col\">" + escapeHtml(att.getAttributeName()) + "</th>");
                    hasKeyAttribute = true;
                } else {
                    stringBuffer.append("<th scope=\"col\">" + escapeHtml(att.getAttributeName()) + "</th>");
                }
            }
        }

        // Link headers appear only if the rows hold a key attribute, since the link cells depend on
        // a key value.
        if(showDownload && hasKeyAttribute){
            printWriter.print("<th scope=\"col\">DATA_LINK</th>");
        }

        if(showPostcard && hasKeyAttribute){
            printWriter.print("<th scope=\"col\">POSTCARD_LINK</th>");
        }

        printWriter.print(stringBuffer.toString());

        if(showDetails && hasKeyAttribute){
            printWriter.print("<th scope=\"col\">DETAILS_LINK</th>");
        }

        printWriter.print("</tr>");
        printWriter.print("</thead><tbody>");

    }

    /**
     * Closes the table body and table opened by htmlTableHeader.
     */
    private void htmlTableFooter() {

        printWriter.print("</tbody>");
        printWriter.print("</table>");

    }

    private void htmlFooter() {

        printWriter.print("</body>");
        printWriter.print("</html>");
    }

    /**
     * Closes three of the wrappers opened by addPlanckHeader, writes the footer block, and closes
     * the outermost wrapper with the last div.
     */
    private void addPlanckFooter() {

        printWriter.print("    </div>");// end ResultsTableContainer
        printWriter.print("    </div>");// end results-container
        printWriter.print("    </div>");// end main container

        printWriter.print("    <div id=\"footer_metadataQuery\">");
        printWriter.print("        Copyright &copy; <a href=\"http://www.esa.int\" target=\"blank\">ESA</a>");
        printWriter.print("            | <a href=\"http://www.esa.int/esaMI/ESAC/index.html\" target=\"blank\">ESAC</a>");
        printWriter.print("            | <a href=\"http://archives.esac.esa.int\" target=\"blank\">SCIENCE ARCHIVES TEAM</a><br />");
        printWriter.print("   </div>");
        printWriter.print("   </div>");
    }

    /**
     * Debug dump of every extra field, each key logged with its value's toString().
     */
    private void showHashTable(Hashtable<String, String[]> extraFields) {

        LOG.debug("\n");
        LOG.debug("showHashTable Method");
        LOG.debug("-------------------\n");

        Iterator<String> it = extraFields.keySet().iterator();

        while(it.hasNext()){
            String clave = it.next();
            String valor = extraFields.get(clave).toString();
            LOG.debug(" [ " + clave + " ]=[ " + valor + " ]");
        }

    }

    /**
     * Escapes the five HTML-special characters so values are safe in both text and quoted
     * attributes; for example "a<b" becomes "a&lt;b". Null gives null.
     */
    private static String escapeHtml(String text) {
        if(text == null){
            return null;
        }
        // The input length is enough capacity when no character needs escaping.
        StringBuilder sb = new StringBuilder(text.length());
        for(int i = 0; i < text.length(); i++){
            char c = text.charAt(i);
            switch(c){
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Splits each entry on commas and keeps every piece as a key, so {"A.x,A.y", "B.z"} yields
     * A.x, A.y and B.z. Duplicates collapse into one key. Pieces are not trimmed, so "A.x, A.y"
     * yields " A.y" with a leading space.
     */
    private HashMap<String, String> convertStringArrayToMap(String[] inputStringArray) {

        HashMap<String, String> plaSelectedFieldsMap = new HashMap<String, String>();

        for(int i = 0; i < inputStringArray.length; i++) {

            String key = inputStringArray[i];
            String[] tempValues = key.split(",");

            // split returns an empty array for an entry made only of commas, such as ",", so such
            // an entry adds nothing.
            if(tempValues.length > 0){
                for(int j = 0;j < tempValues.length; j++){
                    String att = tempValues[j];
                    plaSelectedFieldsMap.put(att,"");
                    LOG.debug("[convertStringArrayToMap] stringArray: [ " + j + " ]=[ " + att + " ]");
                }
            }

        }

        return plaSelectedFieldsMap;
    }

}
