package esac.archive.pla.modules.cl.plaio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Metadata view that writes the result bean items as CSV.
 */
public class CsvView extends AbstractMetadataView{

	private static Logger logger = Logger.getLogger(CsvView.class);
	
	private static final String CSV_SEPARATOR = ",";
	
	public static final String QUOTES = "\"";

    
    public static final String END_OF_LINE = "\n";
   	
	/**
	 * @param inputPrintWriter
	 * @param inputResultBean
	 * @param outputDataContainer
	 */
	public CsvView(
			PrintWriter inputPrintWriter,
			IResultBean inputResultBean,
			DataContainer outputDataContainer
			)
	{
		super(inputPrintWriter, inputResultBean, outputDataContainer);

	}
	
	/**
	 * Writes the pagination details, the header line and one line per record.
	 */
	@Override
	public final void write() throws Exception {
			
		logger.debug("Into CsvView.write()");
		
		// An empty result writes nothing, not even the pagination line or a header.
		if (super.resultBean.size() == 0) {

			// Return empty CSV document.
			logger.warn(
					"No results found. Returning empty CSV document."
			);

		} 
		else {

			// Retrieve and print pagination details.
			PaginationRB pagination = (PaginationRB) super.resultBean.getPaginationRB();
			int numberOfPage = pagination.getPage();
			int numberOfRecords = pagination.getCountItems();
			int pageSize = pagination.getPageSize();
			List<IResultBeanItem> rbiList = super.resultBean.getResultBeanItems();
			
			// Output is a blank line, the pagination summary, then another blank line before the
			// data.
			super.printWriter.print(CsvView.END_OF_LINE);
			super.printWriter.print("Total number of records available: " + numberOfRecords + ", " +
					"Page Size: " + pageSize + ", Page Number: " + numberOfPage);
			super.printWriter.print(CsvView.END_OF_LINE);
			super.printWriter.print(CsvView.END_OF_LINE);
			
			int recordNumber = 0;
			for(int i = 0; i < rbiList.size(); i++){
				// The header is built from the first filtered item's attributes; later items are
				// not checked against those columns.
				ResultBeanItem resultBeanItem = (ResultBeanItem) AbstractMetadataView.prepareResultBeanItem(rbiList.get(i), super.selectedFields);
				Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
				StringBuffer recordLine = new StringBuffer();
				StringBuffer headerLine = new StringBuffer();
			
				Iterator<Attribute> it = attributeMap.keySet().iterator();
				while(it.hasNext()){
					Attribute att = it.next();
					Object obj = attributeMap.get(att);
					// Null and empty-string values both print as an empty quoted field.
					String value = "";

					if(obj == null){
						// Not value for current attribute. Current attribute as a
						//void value.
						// Nothing to do.
					}
					else{
						if((obj instanceof String) && (((String) obj).isEmpty())){
							// Void value for current attribute.
							// Nothing to do.
						}
						else{
							value = obj.toString();
						}
					}
					
					// Add header only the first time.
					if(
							(super.streamedFormat == false
							||
							numberOfPage == 1)
							&&
							recordNumber == 0
					){
						headerLine.append(CsvView.QUOTES);
						headerLine.append(escapeCharactersForCsv(att.getCompleteName()));
						headerLine.append(CsvView.QUOTES);
						// The separator is written only between columns, so a line never ends with
						// a comma.
						if(it.hasNext()){
							headerLine.append(CsvView.CSV_SEPARATOR);
						}
					}
					
					// Every value is quoted whatever its type, so 3.5 is written as "3.5".
					recordLine.append(CsvView.QUOTES);
					recordLine.append(escapeCharactersForCsv(value));
					recordLine.append(CsvView.QUOTES);
					if(it.hasNext()){
						recordLine.append(CsvView.CSV_SEPARATOR);
					}
				}
				// Add header only the first time.
				if(
						(super.streamedFormat == false
						||
						numberOfPage == 1)
						&&
						recordNumber == 0
				){
					super.printWriter.print(headerLine);
					super.printWriter.print(CsvView.END_OF_LINE);
				}
				super.printWriter.print(recordLine);
				super.printWriter.print(CsvView.END_OF_LINE);
				recordNumber++;
			}
		}
		
		logger.debug("End of CsvView.write()");
	}

	/**
	 * Functiont to escape any reserved character for a CSV file format.
	 * 
	 * @param record
	 * @return
	 */
	private String escapeCharactersForCsv(
			String record){
		
		logger.debug("Into CsvView.escapeCharactersForCsv()");
		if(record == null){
			return null;
		}
		// Only double quotes are escaped, by doubling them: a"b becomes "a""b" once wrapped in
		// quotes. Commas and line breaks stay inside the quotes unchanged.
		return record.replace(CsvView.QUOTES, CsvView.QUOTES + CsvView.QUOTES);
	}
}
