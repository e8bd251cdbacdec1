package esac.archive.pla.modules.cl.plaio.utils;

/**
 * Text pieces for building JSON by hand; here EQUALS is the JSON colon, unlike
 * AioConstants.EQUALS. QUOTES + DATA_KEYWORD + QUOTES + EQUALS + DATA_BLOCK_START gives "data":[.
 */
public class JSONKeyword {

	//File hierarchy.
	public final static String FILE_START = "{";
	public final static String FILE_END = "}";

	//Keywords at the start of the file
	public final static String TOTAL_RECORDS_RETURNED_KEYWORD = "totalResultsReturned";
	public final static String TOTAL_RECORDS_AVAILABLE_KEYWORD = "totalResultsAvailable";
	public final static String PAGE_NUMBER_KEYWORD = "pageNumber";
	public final static String PAGE_SIZE_KEYWORD = "pageSize";
	public final static String FIRST_RESULT_POSITION = "firstResultPosition";

	//Keywords at the start of the data block of the file
	public final static String DATA_KEYWORD = "data";
	public final static String DATA_BLOCK_START = "[";
	public final static String DATA_BLOCK_END = "]";

	public final static String DATA_ELEMENT_START = "{";
	public final static String DATA_ELEMENT_END = "}";

	public final static String END_OF_LINE = "\n";

	//Generic keyword of files
	public final static String EQUALS = ":";
	public final static String QUOTES = "\"";
	/**
	 * Five spaces, used as one indentation step.
	 */
	public final static String EMPTY_SPACE = "     ";
	public final static String COMMA = ",";

	//External links
	public final static String LINK_DOWNLOAD = "download";
	public final static String LINK_POSTCARD = "postcard";
	public final static String LINK_DETAILS = "details";
	
  /**
   * Any instantiation throws, subclasses included.
   */
  protected JSONKeyword() {
    throw new UnsupportedOperationException();
  }
}
