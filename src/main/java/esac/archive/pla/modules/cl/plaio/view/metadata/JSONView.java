/*
 * Renders one page of metadata query results as JSON text on the shared print writer, inheriting
 * the writer, result bean, field selection, link flags and base URLs from the parent view. write()
 * reads the pagination bean to decide whether to emit the document header, walks the page's items,
 * and prints each record's attributes followed by optional download, postcard and details links
 * built by the three link helpers. In streamed mode successive calls append to one document, so
 * only the first page opens it and only the page reaching the total count closes it. An empty
 * result bean produces a separate compact document instead.
 */
package esac.archive.pla.modules.cl.plaio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class JSONView extends AbstractMetadataView {
    private static Logger logger = Logger.getLogger(JSONView.class);

    public JSONView(PrintWriter inputPrintWriter, IResultBean inputResultBean, DataContainer outputDataContainer) {
        super(inputPrintWriter, inputResultBean, outputDataContainer);
    }

    /**
     * Writes one page; when streamedFormat is set it must be called once per page in page order,
     * because the header and the closing brackets are each written by a single page.
     */
    @Override
    public final void write() throws Exception {
        logger.debug("Into JSONView.write()");

        // With no items on this page the compact empty document is printed and nothing else,
        // whatever the streaming state.
        if (resultBean.size() == 0) {
            logger.warn("No results found. Returning empty JSON document.");
            printWriter.print(generateEmptyJSON());
            return;
        }

        PaginationRB pagination = (PaginationRB) resultBean.getPaginationRB();

        int numberOfRecords = pagination.getCountItems();
        int pageSize = pagination.getPageSize();

        int numberOfPage = pagination.getPage();

        // Zero-based offset of the page's first record: page 3 with page size 50 gives (3 - 1) *
        // 50 = 100.
        int firstRecord = (pagination.getPage() - 1) * pagination.getPageSize();

        logger.info("------------------------------------------------------------------\n");
        logger.info(" Total Number of Records Returned:  " + pagination.getPageSize());
        logger.info(" Total Number of Records Available: " + numberOfRecords);
        logger.info(" Number of Page:                    " + numberOfPage);
        logger.info(" Records per Page:                  " + pageSize);
        logger.info(" First Record Position:             " + firstRecord);
        logger.info("------------------------------------------------------------------\n");

        List<IResultBeanItem> rbiList = resultBean.getResultBeanItems();
        // Compared against the total count below to tell whether this page finishes a streamed
        // document.
        int lastRecord = pagination.lastElement();

        // JSON Structure header
        if ((!streamedFormat) || (numberOfPage == 1)) {
            printWriter.print("{" + "\n");
            // The returned count is the size of this page's item list, not the page size, so a
            // short last page reports fewer.
            printWriter.print("     \"totalResultsReturned\":" + rbiList.size() + "," + "\n");
            printWriter.print("     \"totalResultsAvailable\":" + numberOfRecords + "," + "\n");
            printWriter.print("     \"firstResultPosition\":" + firstRecord + "," + "\n");
            printWriter.print("     \"pageSize\":" + pageSize + "," + "\n");
            printWriter.print("     \"pageNumber\":" + numberOfPage + "," + "\n");
            printWriter.print("     \"data\":" + "[" + "\n");
        }

        String primaryAttributeKey = null;
        String primaryAttributeValue = null;

        // Each item is reduced by prepareResultBeanItem to the selected fields before its
        // attributes are printed.
        for (int i = 0; i < rbiList.size(); i++) {
            ResultBeanItem resultBeanItem = (ResultBeanItem) prepareResultBeanItem(rbiList.get(i), selectedFields);

            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            StringBuffer recordLine = new StringBuffer();

            // Reset per record so a key found in one record never yields links for the next.
            primaryAttributeKey = null;
            primaryAttributeValue = null;

            // A record with no attributes prints no braces at all and, having no key attribute, no
            // links either.
            if (attributeMap.keySet().size() > 0) {
                printWriter.print("     {" + "\n");
            }

            // Iterate over the attributes of each record.
            for (Iterator<Attribute> it = attributeMap.keySet().iterator(); it.hasNext();) {

                Attribute att = it.next();

                Object obj = attributeMap.get(att);

                // Initialise value field with dash.
                String value = "-";

                // Null values and empty strings are both written as the dash placeholder.
                if (obj != null) {
                    if (!((obj instanceof String) && (((String) obj).isEmpty()))) {
                        value = obj.toString();
                    }
                }
                // If several attributes count as key attributes, the last one iterated supplies
                // the link key and value.
                if (isKeyAttribute(att.getCompleteName())) {
                    primaryAttributeKey = att.getCompleteName();
                    primaryAttributeValue = value;
                }

                recordLine.append("          ");
                recordLine.append("\"");
                recordLine.append(att.getCompleteName());
                recordLine.append("\"");
                recordLine.append(":");
                // String, date and boolean values are quoted; other types are written bare as
                // numbers, except the dash placeholder, which is always quoted so the output stays
                // valid JSON.
                if (att.getLiteralType().equals(LiteralType.STRING) || att.getLiteralType().equals(LiteralType.DATE)
                        || att.getLiteralType().equals(LiteralType.BOOLEAN) || value.equals("-")) {
                    recordLine.append("\"");
                }
                // Escape backslashes and quotes so the value cannot break the JSON string.
                recordLine.append(value.replace("\\", "\\\\").replace("\"", "\\\""));
                if (att.getLiteralType().equals(LiteralType.STRING) || att.getLiteralType().equals(LiteralType.DATE)
                        || att.getLiteralType().equals(LiteralType.BOOLEAN) || value.equals("-")) {
                    recordLine.append("\"");
                }
                // No comma after the last attribute; each link helper prints its own leading
                // comma, so links attach correctly after it.
                if (it.hasNext()) {
                    recordLine.append(",");
                    recordLine.append("\n");
                }
            }

            printWriter.print(recordLine);

            // PREPARING SHOW LINKS
            if (showDownload && (primaryAttributeValue != null)) {
                generateDownloadLinkJSON(primaryAttributeValue, primaryAttributeKey);
            }

            if (showPostcard && (primaryAttributeValue != null)) {
                generatePostcardLinkJSON(primaryAttributeValue, primaryAttributeKey);
            }

            if (showDetails && (primaryAttributeValue != null)) {
                // The details link uses the model's entity name, not the entity of the key
                // attribute.
                String requestedEntityName = PLAModel.getInstance().MAP.getEntityName();
                generateDetailsLinkJSON(primaryAttributeValue, primaryAttributeKey, requestedEntityName);
            }

            if (attributeMap.keySet().size() > 0) {
                // Records are separated by commas; only the last record of the document gets none,
                // so a streamed page that is not the last one ends with a comma.
                if (i != (rbiList.size() - 1) || (streamedFormat && lastRecord < numberOfRecords)) {
                    printWriter.print("},\n");
                } else {
                    printWriter.print("}\n");
                }
            }
        }
        // We close the json structure if we are in standard mode (i.e. just one
        // round) or we are in streamed mode and the last record (last page) is
        // reached
        if ((!streamedFormat) || (lastRecord >= numberOfRecords)) {
            // Middle pages of a streamed document print neither header nor these closing brackets.
            printWriter.print("]");
            printWriter.print("}");
        }
        logger.debug("End of JSONView.write()");
    }


    /**
     * This method prepares a link to the Retrieval page
     * 
     * @param primaryAttributeValue
     * @throws UnsupportedEncodingException
     */
    private void generateDownloadLinkJSON(String primaryAttributeValue, String primaryAttributeKey) throws UnsupportedEncodingException {

        // Builds a download field for the current record; it starts with a comma because it is
        // printed right after the record's last attribute and before its closing brace.
        StringBuffer showRetrieveLine = new StringBuffer();

        showRetrieveLine.append(",");
        showRetrieveLine.append("\n");
        showRetrieveLine.append("     ");
        showRetrieveLine.append("     ");

        showRetrieveLine.append("\"");
        showRetrieveLine.append("download");
        showRetrieveLine.append("\"");
        showRetrieveLine.append(":");

        showRetrieveLine.append("\"");
        showRetrieveLine.append(retrieveURL);
        showRetrieveLine.append("product-action?");
        // Key and value are URL-encoded as UTF-8, so for example a space becomes "+" and "&"
        // becomes "%26", keeping them from splitting the query string.
        showRetrieveLine.append(URLEncoder.encode(primaryAttributeKey, "UTF-8"));
        showRetrieveLine.append("=");
        showRetrieveLine.append(URLEncoder.encode(primaryAttributeValue, "UTF-8"));

        showRetrieveLine.append("\"");

        printWriter.print(showRetrieveLine);
    }

    /**
     * This method prepares a link to the Postcard page
     * 
     * @param inputPostcardId
     * @throws UnsupportedEncodingException
     */
    private void generatePostcardLinkJSON(String inputPostcardId, String primaryAttributeKey) throws UnsupportedEncodingException {

        // Same layout as the download link, with the postcard base URL and a fixed
        // RETRIEVALTYPE=POSTCARD parameter added.
        StringBuffer showPostcardLine = new StringBuffer();
        showPostcardLine.append(",");
        showPostcardLine.append("\n");
        showPostcardLine.append("     ");
        showPostcardLine.append("     ");

        showPostcardLine.append("\"");
        showPostcardLine.append("postcard");
        showPostcardLine.append("\"");
        showPostcardLine.append(":");

        showPostcardLine.append("\"");
        showPostcardLine.append(postcardURL);
        showPostcardLine.append("product-action?");
        showPostcardLine.append(URLEncoder.encode(primaryAttributeKey, "UTF-8"));
        showPostcardLine.append("=");
        showPostcardLine.append(URLEncoder.encode(inputPostcardId, "UTF-8"));
        showPostcardLine.append("&");
        showPostcardLine.append("RETRIEVALTYPE");
        showPostcardLine.append("=");
        showPostcardLine.append("POSTCARD");
        showPostcardLine.append("\"");

        printWriter.print(showPostcardLine);
    }

    /**
     * Builds a details link to the metadata action for the current record, passing the entity name
     * as both RESOURCE_CLASS and SELECTED_FIELDS and asking for a JSON reply.
     */
    private void generateDetailsLinkJSON(String primaryAttributeValue, String primaryAttributeKey, String inputEntityName) throws UnsupportedEncodingException {

        StringBuffer showDetailsLine = new StringBuffer();
        showDetailsLine.append(",");
        showDetailsLine.append("\n");
        showDetailsLine.append("     ");
        showDetailsLine.append("     ");
        showDetailsLine.append("\"");
        showDetailsLine.append("details");
        showDetailsLine.append("\"");
        showDetailsLine.append(":");

        showDetailsLine.append("\"");
        showDetailsLine.append(detailsURL);
        showDetailsLine.append("metadata-action?");
        showDetailsLine.append(URLEncoder.encode(primaryAttributeKey, "UTF-8"));
        showDetailsLine.append("=");
        showDetailsLine.append(URLEncoder.encode(primaryAttributeValue, "UTF-8"));
        showDetailsLine.append("&");
        showDetailsLine.append("RESOURCE_CLASS");
        showDetailsLine.append("=");
        // The entity name is URL-encoded too, as it is placed inside the query string.
        showDetailsLine.append(URLEncoder.encode(inputEntityName, "UTF-8"));
        showDetailsLine.append("&");
        showDetailsLine.append("SELECTED_FIELDS");
        showDetailsLine.append("=");
        showDetailsLine.append(URLEncoder.encode(inputEntityName, "UTF-8"));
        showDetailsLine.append("&");
        showDetailsLine.append("RETURN_TYPE");
        showDetailsLine.append("=");
        showDetailsLine.append("JSON");
        showDetailsLine.append("\"");

        printWriter.print(showDetailsLine);
    }

    /**
     * Produces a single-line document with no whitespace and only two members, a zero count and an
     * empty data array; the pagination members of the normal header are absent.
     */
    private String generateEmptyJSON() {
        logger.debug("Into JSONView.generateEmptyJSON()");
        int totalNumberOfResults = 0;
        StringBuffer emptyJSON = new StringBuffer();

        emptyJSON.append("{");

        emptyJSON.append("\"");
        emptyJSON.append("totalResultsAvailable");
        emptyJSON.append("\"");
        emptyJSON.append(":");
        emptyJSON.append(totalNumberOfResults);
        emptyJSON.append(",");

        emptyJSON.append("\"");
        emptyJSON.append("data");
        emptyJSON.append("\"");
        emptyJSON.append(":");
        emptyJSON.append("[");

        emptyJSON.append("]");

        emptyJSON.append("}");


        return emptyJSON.toString();
    }
}
