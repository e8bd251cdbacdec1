package esac.archive.pla.modules.cl.plaio.utils;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;

import java.text.ParseException;

import org.apache.log4j.Logger;

/**
 * Maps exceptions to the HTTP codes in AioConstants, and those codes to user-facing messages;
 * static methods only.
 */
public class ErrorHandlingUtils
{
    /**
     * Constant Logger for the class
     */
    private final static Logger LOG = Logger.getLogger(ErrorHandlingUtils.class);

    
    protected ErrorHandlingUtils() {
        throw new UnsupportedOperationException();
      }

    /**
     * Translation of the Exception associated to the errorCode to an
     * understandable reason to the user
     * @param inputErrorCode     Error code that identifies the exception
     * @param inputErrorException Some information of the error to be displayed to
     * the user
     * @return Translation of the Exception associated to the errorCode to an
     * understandable reason to the user
     */
    public static String translateHttpError(int inputErrorCode,
            Exception inputErrorException)
    {
        // Every branch below calls getMessage() on inputErrorException, so it must not be null. A
        // null message is concatenated as the text "null", for example "Malformed Request: null".
        String errorMessage = "";
        switch(inputErrorCode)
        {
            case AioConstants.PROPRIETARY_ERROR:
                errorMessage = AioConstants.PROPRIETARY_ERROR_MESSAGE;
                LOG.debug("[translateHttpError]" +
                        AioConstants.PROPRIETARY_ERROR_MESSAGE + ": " +
                        inputErrorException.getMessage());

                break;

            case AioConstants.CREDENTIALS_ERROR:
                errorMessage = AioConstants.CREDENTIALS_ERROR_MESSAGE;
                LOG.debug("[translateHttpError]" +
                        AioConstants.CREDENTIALS_ERROR_MESSAGE + ": " +
                        inputErrorException.getMessage());

                break;

            // Only this branch and the default put the exception's own message into the returned
            // text; the others return fixed wording and keep the detail in the debug log.
            case AioConstants.MALFORMED_PRODUCT_REQUEST:
                errorMessage = AioConstants.MALFORMED_PRODUCT_REQUEST_MESSAGE
                        + ": " + inputErrorException.getMessage();
                LOG.debug("[translateHttpError]" +
                        AioConstants.MALFORMED_PRODUCT_REQUEST_MESSAGE +
                        ": " + inputErrorException.getMessage());
                break;
            case AioConstants.LIMIT_ERROR:
                errorMessage = AioConstants.LIMIT_ERROR_MESSAGE;
                LOG.debug("[translateHttpError]" +
                        AioConstants.LIMIT_ERROR_MESSAGE +
                        ": " + inputErrorException.getMessage());
                break;
            // Any code not listed above, including 500, lands here.
            default:
                errorMessage = AioConstants.INTERNAL_SERVER_ERROR_MESSAGE + ": "
                        + inputErrorException.getMessage();
                LOG.debug("[translateHttpError] " +
                		AioConstants.GENERIC_ERROR_MESSAGE +
                        ": " + inputErrorException.getMessage());
                break;
        }
        return errorMessage;
    }

    /**
     * Translation of the Exception associated to the errorCode to an
     * understandable reason to the user
     * @param inputErrorCode     Error code that identifies the exception
     * @param inputErrorException Some information of the error to be displayed to
     * the user
     * @return A human readable error
     */
    public static String translateVoTableError(int inputErrorCode,
            Exception inputErrorException)
    {
        // There is no space after the colon: code 400 with message "bad id" gives "ERROR
        // 400:Malformed Request: bad id".
        return "ERROR " + inputErrorCode + ":" +
            translateHttpError(inputErrorCode, inputErrorException);
    }

    /**
     * Returns the HTTP error code associated with an exception
     * @param inputException Exception to be translated
     * @return HTTP error code associated with the exception or its cause
     */
    public static int getHttpErrorCodeAssociatedWithException(
            Exception inputException)
    {
        // Obtaining the original exception (we don't want to obtain "we have
        // not obtained the requested data" as errorException, we want the
        // cause of that error, and show that information
        Exception originalException = inputException;
        // Only one level of cause is unwrapped, and when a cause exists the outer type is ignored,
        // except for a MalformedException, which stays a malformed request. The cast throws
        // ClassCastException if the cause is an Error, not an Exception, and a null inputException
        // throws NullPointerException.
        Exception exceptionCause = (Exception) inputException.getCause();
        if (exceptionCause != null && !(inputException instanceof MalformedException))
        {
            originalException = exceptionCause;
        }

        LOG.debug("Excepcion originalException: " + originalException.getClass().getName());

        // Checks run in this order and the first match wins, so ArchiveNestedException only
        // catches what none of the earlier types match.
        if(originalException instanceof AuthorizationException)
        {
            LOG.debug("[getHttpErrorCodeAssociatedWithException] Proprietary Error 401");
            return AioConstants.PROPRIETARY_ERROR;
        	}else	if(originalException instanceof  RemoteServiceException) 
        {

    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Internal server error: 500");
        	return AioConstants.INTERNAL_SERVER_ERROR;
}else	if(originalException instanceof  RuntimeArchiveNestedException) 
        {
    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Internal server error: 500");
        	return AioConstants.INTERNAL_SERVER_ERROR;
    		}       else	if(originalException instanceof  UnavailableThreadsException) 
        {
    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Internal server error: 500");
        	return AioConstants.INTERNAL_SERVER_ERROR;
    		}       else	if(originalException instanceof  MalformedException) 
        {
    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Malformed Product Request: 400");
        	return AioConstants.MALFORMED_PRODUCT_REQUEST;
            
        }
        else	if(originalException instanceof  ParseException) 
        {
    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Malformed Product Request: 400");
        	return AioConstants.MALFORMED_PRODUCT_REQUEST;        
        }
        else if(originalException instanceof QuotaExceededException)
		{
    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Limit Error: 465");
        	return AioConstants.LIMIT_ERROR;   
		}
		else if(originalException instanceof ArchiveNestedException)
        	{
    		LOG.debug("[getHttpErrorCodeAssociatedWithException] Internal server error: 500");
        	return AioConstants.INTERNAL_SERVER_ERROR;
        }else if (originalException.getMessage() != null && !originalException.getMessage().isEmpty()){
			String message = originalException.getMessage();
			LOG.debug("Exception message: " + message);
			LOG.debug("Exception errorException.getClass().getName(): " + originalException.getClass().getName());

			// Matches are case-sensitive substrings found anywhere in the message; only these four
			// phrases give 403, and everything else gives 500.
			if (message.contains("LDAP: error code 49") || //invalid credentials
			   message.contains("LDAP: error code 32")  || //No such object; numerous problems
               message.contains("Empty password user authentication") ||
               message.contains("Empty user name authentication")
            ) {
				return AioConstants.CREDENTIALS_ERROR;
            }
		}
		return AioConstants.INTERNAL_SERVER_ERROR;
    }
}
