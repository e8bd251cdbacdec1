package esac.archive.pla.modules.cl.plaio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;

import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Writes one page of metadata results as a VOTable. The VOTABLE helper and the raw
 * printWriter.print calls share one writer, so the order of calls is the order of the output.
 */
public class VOTableView extends AbstractMetadataView {
    private static Logger logger = Logger.getLogger(VOTableView.class);

    public VOTableView(PrintWriter inputPrintWriter, IResultBean inputResultBean, DataContainer outputDataContainer) {
        super(inputPrintWriter, inputResultBean, outputDataContainer);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void write() throws Exception {
        logger.debug("Into VOTableView.write()");
        VOTABLE voTable = new VOTABLE(printWriter);

        PaginationRB pagination = (PaginationRB) resultBean.getPaginationRB();

        int numberOfRecords = pagination.getCountItems();
        int numberOfPage = pagination.getPage();
        int pageSize = pagination.getPageSize();

        // One-based count of rows written in this call; field declarations are emitted only before
        // row 1.
        int index = 1;

        // Compared with numberOfRecords at the end to decide whether this page closes the
        // document.
        int lastRecord = pagination.lastElement();

        // We start the VOTable if we are in standard mode (i.e. just one round)
        // or we are in streamed mode and we are the first page.
        if ((!streamedFormat) || (numberOfPage == 1)) {
            showVOTableHeader(voTable, numberOfRecords, pageSize, numberOfPage);
        }

        String primaryAttributeKey = null;
        String primaryAttributeValue = null;
        IEntity primaryAttributeEntity = null;


        // With no rows in standard mode or on the first streamed page, DATA and TABLEDATA are still
        // opened so the footer's closing tags have matching openings; no FIELD elements are written.
        if (((!streamedFormat) || (numberOfPage == 1)) && !resultBean.hasNextItem()) {
            // No data: open the data and table data without field headers.
            voTable.add(4);// VOTABLE.DATA
            voTable.add(5);// VOTABLE.TABLEDATA
        }

        // ////////////////////////
        // DATA ROWS
        while (resultBean.hasNextItem()) {

            ResultBeanItem resultBeanItem = (ResultBeanItem) prepareResultBeanItem(resultBean.nextItem(), selectedFields);

            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            primaryAttributeKey = null;
            primaryAttributeValue = null;
            primaryAttributeEntity = null;

            // We show "FIELDS" if we are in standard mode or streamed mode and
            // we
            // are the first page.
            if ((!streamedFormat || (numberOfPage == 1)) && (index == 1)) {
                // SHOW FIELDS
                showVOTableFields(attributeMap);
                // Field declarations are printed inside the TABLE that the header opened, before
                // DATA and TABLEDATA, and take their structure from the first record's attributes.
                voTable.add(4);// VOTABLE.DATA
                voTable.add(5);// VOTABLE.TABLEDATA
            }

            StringBuffer record = new StringBuffer();

            PlaRetrievalConstants.PlaProductType productType = null;

            // Iterate over the attributes of each record.
            voTable.add(10);// VOTABLE.TR
            for (Iterator<Attribute> it = attributeMap.keySet().iterator(); it.hasNext();) {

                Attribute att = it.next();

                Object obj = attributeMap.get(att);
                // Null values and empty strings both print as "-".
                String value = "-";

                if (obj != null && (!((obj instanceof String) && (((String) obj).isEmpty())))) {
                    value = obj.toString();
                }

                // If more than one attribute is a key attribute, the last one iterated wins, along
                // with its entity.
                if (isKeyAttribute(att.getCompleteName())) {
                    primaryAttributeKey = att.getCompleteName();
                    primaryAttributeValue = value;
                    primaryAttributeEntity = att.getEntity();
                }

                record.append("<TD>");
                // Escape XML special characters so the value cannot break the document.
                record.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                record.append("</TD>");

                productType = hasProductType(att);

            }

            // The data cells are buffered and printed after the row has been opened through
            // voTable.
            printWriter.print(record);

            // Link cells follow the data cells in the order download, postcard, details, which
            // matches the order of the link FIELD declarations.
            if (showDownload && (primaryAttributeValue != null)) {

                voTable.add(12);// VOTABLE.TD
                String encodedRetrieveURL = retrieveURL + "product-action?" + primaryAttributeKey + "="
                        + URLEncoder.encode(primaryAttributeValue, "UTF-8");

                voTable.ACREF(encodedRetrieveURL);
                voTable.add(13);// VOTABLE.TD

            }

            if (showPostcard && (primaryAttributeValue != null)) {

                voTable.add(12);// VOTABLE.TD
                String encodedPostcardURL = postcardURL + "product-action?" + primaryAttributeKey + "="
                        + URLEncoder.encode(primaryAttributeValue, "UTF-8") + "&" + "RETRIEVALTYPE" + "=" + "POSTCARD";

                voTable.ACREF(encodedPostcardURL);
                voTable.add(13);// VOTABLE.TD

            }

            if (showDetails && (primaryAttributeValue != null)) {

                // Never null here, because it is set together with primaryAttributeValue.
                String requestedEntityName = primaryAttributeEntity.getEntityName();
                logger.info("ENTITY NAME: " + requestedEntityName);

                voTable.add(12);// VOTABLE.TD
                String encodedDetailsURL = detailsURL + "metadata-action?" + primaryAttributeKey + "="
                        + URLEncoder.encode(primaryAttributeValue, "UTF-8") + "&" + "RESOURCE_CLASS" + "=" + requestedEntityName + "&"
                        + "SELECTED_FIELDS" + "=" + requestedEntityName +"&"  + "RETURN_TYPE" + "=" + "VOTABLE";

                voTable.ACREF(encodedDetailsURL);
                voTable.add(13);// VOTABLE.TD

            }

            voTable.add(11);// VOTABLE.TR

            index++;
        }

        // We close the VOTable if we are in standard mode (i.e. just one round)
        // or we are in streamed mode and the last record (last page) is
        // reached
        if ((!streamedFormat) || (lastRecord >= numberOfRecords)) {
            showVOTableFooter(voTable);
        }

    }


    /**
     * Creates the header of the VOTable
     * 
     * @param voTable
     * @param numberOfRecords
     * @param pageSize
     * @param numberOfPage
     * @throws Exception
     */
    private void showVOTableHeader(VOTABLE voTable, int numberOfRecords, int pageSize, int numberOfPage) throws Exception {

        // DTD
        voTable.DTD();

        // VOTABLE
        voTable.add(0, "version=\"1.1\"");

        // RESOURCE
        voTable.add(2, "type=\"results\"");

        // Pagination details appear only in standard mode, since in streamed mode the single
        // header covers every page.
        String description = "PLA Archive Inter-operability Service - ";

        // Add pagination information, if in standard mode (i.e. just one
        // round)
        if (!streamedFormat) {
            description = description + "\n" + "Total number of records:" + "\t" + numberOfRecords + "\n" + "Page Size:" + "\t" + pageSize + "\n" + "Page number:" + "\t"
                    + numberOfPage;
        }

        // DESCRIPTION
        voTable.DESCRIPTION(description);

        // INFO
        voTable.INFO("QUERY_STATUS", "OK");

        voTable.add(8);// VOTABLE.TABLE
    }

    /**
     * Creates the footer of the VOTable
     * 
     * @param voTable
     */
    private void showVOTableFooter(VOTABLE voTable) {
        // Closes the open elements in reverse of the order they were opened.
        voTable.add(20);// VOTABLE.TABLEDATA
        voTable.add(19);// VOTABLE.DATA
        voTable.add(9);// VOTABLE.table
        voTable.add(3);// VOTABLE.resource
        voTable.add(1);// VOTABLE.VOTABLE
    }

    /**
     * Creates the "list of fields" part of the VOTable
     * 
     * @param attributes
     */
    private void showVOTableFields(Map<Attribute, Object> attributes) {

        // A link FIELD is declared only when the given attributes include a key attribute and the
        // matching show flag is set. This mirrors the per-row rule for writing link cells.
        String record = "";
        boolean hasKeyAttribute = false;

        // Iterate over the attributes of each record.
        for (Iterator<Attribute> it = attributes.keySet().iterator(); it.hasNext();) {
            Attribute att = it.next();

            if (isKeyAttribute(att.getCompleteName())) {
                hasKeyAttribute = true;
            }
            record += "<FIELD ID=\"" + att.getCompleteName() + "\" " + VOTABLE.getDataTypeFromLiteralType(att.getLiteralType()) + "/>";

        }

        if (showDownload && hasKeyAttribute) {
            record += "<FIELD ID=\"DATA_LINK\"/>";
        }

        if (showPostcard && hasKeyAttribute) {
            record += "<FIELD ID=\"POSTCARD_LINK\"/>";
        }

        if (showDetails && hasKeyAttribute) {
            record += "<FIELD ID=\"DETAILS_LINK\"/>";
        }


        printWriter.print(record);
    }

}
