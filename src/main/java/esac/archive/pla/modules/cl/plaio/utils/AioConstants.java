/*
 * Holds the fixed strings and status codes used to read requests, choose a response format and
 * label its content, build servlet links, report errors as pages or text, and name the database
 * columns selected for each kind of record. ErrorHandlingUtils maps exceptions to the integer
 * codes here and uses those same codes as switch labels to pick the matching message, so the codes
 * must remain compile-time constants with distinct values.
 */
package esac.archive.pla.modules.cl.plaio.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Only static members are used; the constructor throws, so no instance can exist.
 */
public class AioConstants
{
    //Default format for dates
    public static final String DEFAULT_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";

    /**
     * Value used for a request with no logged-in user.
     */
    public static final String ANONYMOUS_USER = "anonymous";

    public static final String ORIGIN = "AIO";

    public static final String FLAG_NON_BROWSER = "NON_BROWSER";
    /**
     * One Cookie object shared by every user of this class; the servlet Cookie has setters, so
     * changing its value or max age here changes it everywhere. No max age is set, so the servlet
     * API default of -1 makes it a session cookie.
     */
    public static final Cookie NON_BROWSER_COOKIE =
            new Cookie(FLAG_NON_BROWSER, "true");

    //Request protocol
    public static final String HTTP_PROTOCOL = "HTTP";
    /**
     * Same text as RETURN_TYPE_HTML; the two names are kept separate, so changing one does not
     * change the other.
     */
    public static final String HTML_PROTOCOL = "HTML";
    
    //Indicates the format of the response
    public static final String FORMAT_KEY = "FORMAT";

    //Paging parameters
    public static final String PAGE         = "PAGE";
    /**
     * Paired with PAGE, which gives the page number, to cut a result set into pages.
     */
    public static final String PAGE_SIZE    = "PAGE_SIZE";

    public static final String FORMAT_METADATA = "METADATA";
    
    /**
     * Request parameter whose value is RETURN_TYPE_JSON, RETURN_TYPE_HTML, RETURN_TYPE_VOTABLE or
     * RETURN_TYPE_CSV.
     */
    public static final String RETURN_TYPE_KEY = "RETURN_TYPE";

    public static final String RESOURCE_CLASS_KEY = "RESOURCE_CLASS";
    
    //Indicates the columns/fields to be selected for each record
    public static final String SELECTED_FIELDS_KEY = "SELECTED_FIELDS";
    public static final String PLA_SELECTED_FIELDS_KEY = "PLA_SELECTED_FIELDS";
    
    //Indicates the columns/fields to be ordered
    public static final String ORDER_BY_KEY = "ORDER_BY";

    //Possible values for the parameter RETURN_TYPE_KEY.
    public static final String RETURN_TYPE_JSON = "JSON";
    /**
     * Each return type has a matching CONTENT_TYPE_ and CONTENT_DISPOSITION_ constant, so a new
     * format needs all three.
     */
    public static final String RETURN_TYPE_HTML = "HTML";
    public static final String RETURN_TYPE_VOTABLE = "VOTABLE";
    public static final String RETURN_TYPE_CSV = "CSV";

    //Content-type of possible responses.
    public static final String CONTENT_TYPE_VOTABLE = "text/xml";
    /**
     * VOTABLE output is sent as plain XML.
     */
    public static final String CONTENT_TYPE_HTML = "text/html";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_CSV = "text/csv";

    public static final String CONTENT_DISPOSITION_HEADER = "Content-disposition";
    /**
     * CSV and VOTABLE values start with "attachment", which asks the browser to save the file; the
     * HTML and JSON values give only a filename and no attachment type.
     */
    public static final String CONTENT_DISPOSITION_CSV = "attachment;filename=PLA-Results.csv";
    public static final String CONTENT_DISPOSITION_VOTABLE = "attachment;filename=PLA-Results.xml";
    public static final String CONTENT_DISPOSITION_HTML = "filename=PLA-Results.html";
    public static final String CONTENT_DISPOSITION_JSON = "filename=PLA-Results.json";
    
   //Para el caso en el que no se quiera un string en un JSON con valor "null"
   //se le da un valor, "-", pero que no produzca NullPointer.
   public static final String JSON_STRING_NULL_VALUE = "-";
   /**
    * Same "-" as the JSON placeholder, but held as a separate constant so each format's null text
    * can change on its own.
    */
   public static final String VOTABLE_STRING_NULL_VALUE = "-";

    //VoTable keywords
    public static final String VOTABLE_QUERY_STATUS = "QUERY_STATUS";
    /**
     * Values for the QUERY_STATUS keyword in a VOTABLE response.
     */
    public static final String VOTABLE_QUERY_STATUS_OK = "OK";
    public static final String VOTABLE_QUERY_STATUS_FAILED = "ERROR";

    /**
     * Charset name in the form accepted by URLEncoder.encode(String, String).
     */
    public static final String URL_ENCODING = "UTF-8";
    
    //End-of-line char
    public static final String END_OF_LINE = "\n";

    public static final String PLANCK_PRODUCT = "PLANCK_PRODUCT";

    //Generic keyword/values of files
    public static final String EQUALS = "=";
    /**
     * Together with EQUALS, joins query parameters into a link.
     */
    public static final String AMPERSAND = "&";
    
    /**
     * Each servlet name already ends in "?", so parameters go straight after it:
     * METADATA_ACTION_SERVLET + PAGE + EQUALS + "2" + AMPERSAND + PAGE_SIZE + EQUALS + "50" gives
     * "metadata-action?PAGE=2&PAGE_SIZE=50".
     */
    public static final String METADATA_ACTION_SERVLET = "metadata-action?";
    public static final String PRODUCT_ACTION_SERVLET = "product-action?";
    public static final String LOGIN_ACTION_SERVLET = "login-action?";
    
    //Error HTTP codes
    public static final int INTERNAL_SERVER_ERROR = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
    /**
     * 400; ErrorHandlingUtils returns it for MalformedException and ParseException, and its
     * message then gets ": " and the exception text added.
     */
    public static final int MALFORMED_PRODUCT_REQUEST = HttpServletResponse.SC_BAD_REQUEST;
    /**
     * 465 is not a standard HTTP status; ErrorHandlingUtils returns it for QuotaExceededException.
     */
    public static final int LIMIT_ERROR = 465; // record limit reached
    /**
     * 401, returned for AuthorizationException.
     */
    public static final int PROPRIETARY_ERROR = HttpServletResponse.SC_UNAUTHORIZED;
    /**
     * 403, returned when an exception message contains one of the LDAP or empty-credential texts
     * checked in ErrorHandlingUtils.
     */
    public static final int CREDENTIALS_ERROR = HttpServletResponse.SC_FORBIDDEN;
    //Login/logout constants
    public static final String SUBMIT = "SUBMIT";
    public static final String REQUEST_LOGIN = "LOGIN";
    public static final String REQUEST_LOGOUT = "LOGOUT";

    /**
     * Names of page templates for login, login failure, download failure and empty results.
     */
    public static final String HTML_LOGIN = "login.html";

    public static final String HTML_LOGIN_ERROR = "login_error.html";

    public static final String HTML_DOWNLOAD_ERROR = "download_error.html";

    /**
     * Shown together with EMPTY_METADATA_TITLE and EMPTY_METADATA_MESSAGE.
     */
    public static final String HTML_EMPTY_METADATA = "empty_metadata.html";  
    //Page information
    public static final String EMPTY_METADATA_TITLE = "EMPTY METADATA";
    /**
     * Titles pair with the messages below by their shared prefix.
     */
    public static final String DEFAULT_ERROR_TITLE = "ERROR FOUND";
    public static final String PROPRIETARY_ERROR_TITLE = "PROPRIETARY DATA";
    public static final String CREDENTIALS_ERROR_TITLE = "USER CREDENTIALS ERROR";
    public static final String MALFORMED_PRODUCT_REQUEST_TITLE = "MALFORMED PRODUCT REQUEST";
    public static final String INTERNAL_SERVER_ERROR_TITLE = "INTERNAL_SERVER_ERROR_TITLE";
    public static final String LIMIT_ERROR_TITLE = "LIMIT ERROR";
    
    //Error information
    public static final String EMPTY_METADATA_MESSAGE = 
        " There are no metadata associated to this query." +
        " Please check your input parameters.";

    /**
     * These messages start with a space, so they read correctly when added after a label or
     * prefix.
     */
    public static final String EMPTY_PRODUCT_MESSAGE =
        " No product was found that matches this query."
        + " Please check your input parameters.";
    /**
     * Plain-text form of the generic error; ErrorHandlingUtils logs it for codes that match no
     * other case.
     */
    public static final String GENERIC_ERROR_MESSAGE =
        " There has been a error whilst trying to retrieve the requested data." +
        " If problems persist, please verify that: " +
        " a) you are authorised to retrieve this particular data, b) the " +
        "requested data has been spelt correctly in the above URL.";
    
    /**
     * Holds HTML markup, so it fits only HTML bodies; GENERIC_ERROR_MESSAGE is the plain form.
     */
    public static final String GENERIC_ERROR_MESSAGE_HTML =
        " <p>There has been a error whilst trying to retrieve the requested data." +
        " If problems persist, please verify that: </p>" +
        " <ul><li>You are authorised to retrieve this particular data </li> <li>The " +
        "requested data has been spelt correctly in the above URL</li>" +
        " <li>Cookies are enabled in your browser.</li>" +
        " <li>Any popup windows have been allowed to be shown.</li></ul>";

    public static final String PROPRIETARY_ERROR_MESSAGE =
        "User is not authorised to request this data.";
    public static final String CREDENTIALS_ERROR_MESSAGE =
        "User does not have sufficient credentials to access this data!";
    public static final String INTERNAL_SERVER_ERROR_MESSAGE =
        "Internal Server Error. Please, try it again later.";
    /**
     * translateHttpError adds the exception text, giving for example "Malformed Request: missing
     * id".
     */
    public static final String MALFORMED_PRODUCT_REQUEST_MESSAGE =
        "Malformed Request";    
    /**
     * The other fixed messages are returned as they are, with no exception text added.
     */
    public static final String LIMIT_ERROR_MESSAGE =
    		"Maximum limit of result records exceeded in query";
    public static final String LOGIN_SUCCESS_TITLE =
        "LOGIN SUCCESS!";
    public static final String LOGOUT_SUCCESS_TITLE =
        "USER LOGGED OUT SUCCESSFULLY!";
    public static final String LOGIN_SUCCESS_MESSAGE =
        "User has successfully logged into Planck Legacy Archive";
    public static final String LOGOUT_SUCCESS_MESSAGE =
        "Your session on Planck Legacy Archive has ended.";

    // Empty metadata
    public static final String EMPTY_METADATA = "EMPTY_METADATA";
    

    //QUERY SELECT STATEMENT
    public static final String SF_ANCILLARY_DATA = "ANCILLARY_DATA.FILE_ID,"+
											"ANCILLARY_DATA.SIZE,"+
											"ANCILLARY_DATA.START_TIME_UTC,"+
											"ANCILLARY_DATA.END_TIME_UTC,"+
											"ANCILLARY_DATA.DATA_TYPE";
    
    /**
     * Select lists are comma-separated TABLE.COLUMN names with no trailing comma, so they can go
     * straight into a SELECT clause. This one mixes MAP and ANCILLARY_MAP columns, so the query
     * must join both tables.
     */
    public static final String SF_ANCILLARY_MAP = "MAP.MAP_ID,"+
    									    "ANCILLARY_MAP.CATEGORY,"+
    									    "MAP.SIZE,"+
    									    "MAP.NSIDE,"+
    									    "MAP.ORDERING";
    
    public static final String SF_CATALOGUE = "CATALOGUE.NAME";
    
    public static final String SF_COMPONENT_MAP = "MAP.MAP_ID,"+
    									    "COMPONENT_MAP.COMPONENT,"+
    									    "COMPONENT_MAP.METHOD,"+
    									    "MAP.SIZE,"+
    									    "MAP.NSIDE,"+
    									    "MAP.ORDERING";
    
    /**
     * The last entry, and the EVENT_DESCRIPTION entry in SF_EVENT, start with a space; SQL ignores
     * it, but code that splits these lists on commas keeps it unless it trims.
     */
    public static final String SF_DATES_OBS_MAP = "MAP.MAP_ID,"+									    
    										"MAP.SIZE,"+
    										"MAP.NSIDE,"+
    										"MAP.ORDERING,"+
    										" DATES_OBS_MAP.PARTIAL_MAP";
    
    public static final String SF_COSMOLOGY = "COSMOLOGY.FILE,"+
											"COSMOLOGY.SIZE,"+
											"COSMOLOGY.FILE_ID";
    
    public static final String SF_COSMOLOGY_TYPE = "COSMOLOGY_TYPE.NAME";
    
    public static final String SF_DOCUMENT_MAP = "DOCUMENT_MAP.DOCUMENT_ID,"+
									    "DOCUMENT_MAP.SIZE";
    
    public static final String SF_DOCUMENT_SOURCE_LIST = "DOCUMENT_SOURCE_LIST.DOCUMENT_ID,"+
											    "DOCUMENT_SOURCE_LIST.SIZE";
    
    public static final String SF_SOURCE = "SOURCE.NAME,"+
  					     "SOURCE.GLON,"+
  					     "SOURCE.GLAT,"+
  					     "SOURCE.RA,"+
  					     "SOURCE.DEC,"+
  					     "SOURCE.COMMENT";
    public static final String SF_EVENT = "EVENT.EVENT_TITLE,"+
	    " EVENT.EVENT_DESCRIPTION,"+
	    "EVENT.START_TIME_UTC,"+
	    "EVENT.END_TIME_UTC";
    
    public static final String SF_EVENT_TYPE = "EVENT_TYPE.NAME";
    
    public static final String SF_FILE = "FILE.FILE_ID,"+
    					"FILE.SIZE";
    
    public static final String SF_FREQUENCY = "FREQUENCY.VALUE";
    
    public static final String SF_FREQUENCY_MAP = "MAP.MAP_ID,"+							
									    "FREQUENCY_MAP.RING_HALF,"+
									    "FREQUENCY_MAP.ZODI_CORR,"+
									    "MAP.SIZE,"+
									    "MAP.NSIDE,"+
									    "MAP.ORDERING";
    
    /**
     * Base map columns; the ancillary, component, dates-obs and frequency map lists repeat them
     * next to their own columns.
     */
    public static final String SF_MAP = "MAP.MAP_ID," +
    				         "MAP.SIZE," +
    				         "MAP.NSIDE," +
    				         "MAP.ORDERING";
    
    public static final String SF_MAP_PERIOD = "MAP_PERIOD.NAME";
    
    public static final String SF_OPERATIONAL_FILE = "OPERATIONAL_FILE.FILE_ID,"+
    						 "OPERATIONAL_FILE.SIZE,"+
    						 "OPERATIONAL_FILE.START_TIME_UTC,"+
    						 "OPERATIONAL_FILE.END_TIME_UTC";
    
    public static final String SF_OPERATIONAL_FILE_TYPE = "OPERATIONAL_FILE_TYPE.NAME,"+
    						     "OPERATIONAL_FILE_TYPE.DESCRIPTION";
    
    public static final String SF_POSH = "POSH.FILE_ID,"+
    			   "POSH.SIZE,"+
    			   "POSH.TYPE";
    
    public static final String SF_RELEASE = "RELEASE.NAME,"+
    					   "RELEASE.DATE";
    
    public static final String SF_SOURCE_LIST = "SOURCE_LIST.NAME,"+
    						"SOURCE_LIST.SIZE,"+
    						"SOURCE_LIST.DATE_OBS,"+
    						"SOURCE_LIST.DATE_END";
    
    public static final String SF_SOFTWARE = "SOFTWARE.FILE_ID,"+
    					  "SOFTWARE.SIZE";
    
    public static final String SF_TIMELINE = "TIMELINE.TIMELINE_ID,"+
    					  "TIMELINE.SIZE,"+
    					  "TIMELINE.TYPE";
    /**
     * Timeline variants add one column to the three in SF_TIMELINE; SF_PTG_TIMELINE adds none and
     * equals SF_TIMELINE.
     */
    public static final String SF_HK_TIMELINE = "TIMELINE.TIMELINE_ID,"+
    					  "TIMELINE.SIZE,"+
    					  "TIMELINE.TYPE,"+
    					  "HK_TIMELINE.HK_TYPE";
    public static final String SF_SCI_TIMELINE = "TIMELINE.TIMELINE_ID,"+
			          "TIMELINE.SIZE,"+
			          "TIMELINE.TYPE,"+
			          "SCI_TIMELINE.SCI_TYPE";  
    
    public static final String SF_PTG_TIMELINE = "TIMELINE.TIMELINE_ID,"+
			          "TIMELINE.SIZE,"+
			          "TIMELINE.TYPE";
    
    /**
     * A subclass constructor also ends up calling this one through super(), so subclasses cannot
     * be created either.
     */
    protected AioConstants() {
        throw new UnsupportedOperationException();
      }
}
