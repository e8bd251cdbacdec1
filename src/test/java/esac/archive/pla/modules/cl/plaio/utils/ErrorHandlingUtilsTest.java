/*
 * Checks the two mappings in ErrorHandlingUtils: from an exception to an HTTP status code, where a
 * wrapped cause decides and some directory login messages give 403, and from a code and an
 * exception to the text shown to the user, in plain and VOTable form.
 */
package esac.archive.pla.modules.cl.plaio.utils;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;

import java.text.ParseException;

import org.junit.Test;

/**
 * The mapping of exceptions to HTTP codes and of codes to messages that every error display uses.
 */
public class ErrorHandlingUtilsTest {

    private static int code(Exception e) {
        return ErrorHandlingUtils.getHttpErrorCodeAssociatedWithException(e);
    }

    @Test
    public void exceptionTypesMapToTheirCodes() {
        // ParseException shares 400 with MalformedException, ArchiveNestedException shares 500
        // with RemoteServiceException, and quota overruns get 465, a code outside the standard
        // HTTP set.
        assertEquals(401, code(new AuthorizationException("no")));
        assertEquals(500, code(new RemoteServiceException("down")));
        assertEquals(400, code(new MalformedException("bad")));
        assertEquals(400, code(new ParseException("bad", 0)));
        assertEquals(465, code(new QuotaExceededException("too many")));
        assertEquals(500, code(new ArchiveNestedException("nested")));
    }

    @Test
    public void theCauseDecidesOverTheWrapper() {
        // The cause is looked at, not only the outer type: a RuntimeException around a
        // MalformedException gives 400, whereas a plain exception with no known cause gives 500.
        assertEquals(400, code(new RuntimeException(new MalformedException("bad"))));
        assertEquals(500, code(new Exception("wrapper", new RemoteServiceException("down"))));
    }

    @Test
    public void directoryMessagesMapTo403AndOthersTo500() {
        // Only the exact "[LDAP: error code 49" text and the two empty-credential messages give
        // 403; the lower-case "ldap: error code 49" gives 500, so the match is case-sensitive, and
        // a NullPointerException, whose message is null, still gets 500.
        assertEquals(403, code(new javax.naming.AuthenticationException("[LDAP: error code 49 - Invalid Credentials]")));
        assertEquals(403, code(new Exception("Empty user name authentication")));
        assertEquals(403, code(new Exception("Empty password user authentication")));
        assertEquals(500, code(new Exception("ldap: error code 49")));
        assertEquals(500, code(new NullPointerException()));
    }

    @Test
    public void codesTranslateToMessages() {
        // For 400 and 500 the exception's message follows the text after ": ", as in "Malformed
        // Request: detail"; 401 leaves it out, and the VOTable text for 465 carries only "ERROR
        // 465:" and its fixed text.
        Exception e = new Exception("detail");
        assertEquals("Malformed Request: detail", ErrorHandlingUtils.translateHttpError(400, e));
        assertEquals("User is not authorised to request this data.", ErrorHandlingUtils.translateHttpError(401, e));
        assertEquals("Internal Server Error. Please, try it again later.: detail", ErrorHandlingUtils.translateHttpError(500, e));
        assertEquals("ERROR 465:Maximum limit of result records exceeded in query", ErrorHandlingUtils.translateVoTableError(465, e));
    }
}
