/*
 * Checks login-action end to end against the deployed webapp. A browser logs in, reuses its
 * session cookie for a product request and logs out. Clients marked by NON_BROWSER or
 * PLANCK_PRODUCT get bare HTTP statuses. Browsers with missing or refused credentials get HTML
 * pages, and a refusal carries a login form whose submission succeeds.
 */
package esac.archive.pla.modules.cl.plaio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * login-action: logging in and out through the deployed webapp, with the sign-in stand-in's users.
 */
public class LoginActionTest {

    @Test
    public void aUserLogsInKeepsTheSessionAndLogsOut() throws Exception {
        Webapp.Response login = Webapp.get("login-action?USERNAME=planck&PASSWORD=planck2009");
        assertTrue(login.body().contains("<h2>LOGIN SUCCESS!</h2>"));
        String session = login.sessionCookie();
        // The session cookie from the login is passed on, so this product request runs as the
        // logged-in user.
        assertEquals(200, Webapp.send("product-action?FILE.FILE_ID=PLA_README.txt", session, null).status);
        // Logging out still sends a user and a password, here a dash; SUBMIT=LOGOUT together with
        // the same session selects the logout.
        Webapp.Response logout = Webapp.send("login-action?USERNAME=planck&PASSWORD=-&SUBMIT=LOGOUT", session, null);
        assertTrue(logout.body().contains("<h2>USER LOGGED OUT SUCCESSFULLY!</h2>"));
    }

    @Test
    public void aClientGetsOnlyStatuses() throws Exception {
        Webapp.Response login = Webapp.get("login-action?USERNAME=planck&PASSWORD=planck2009&NON_BROWSER=1");
        assertEquals(200, login.status);
        assertEquals("", login.body());
        // PLANCK_PRODUCT also marks a client, so a wrong password yields 401 with no page; a
        // missing PASSWORD yields 400.
        assertEquals(401, Webapp.get("login-action?USERNAME=planck&PASSWORD=wrong&PLANCK_PRODUCT=1").status);
        assertEquals(400, Webapp.get("login-action?USERNAME=planck&NON_BROWSER=1").status);
    }

    @Test
    public void aBrowserWithoutUserOrPasswordIsToldWhatToSend() throws Exception {
        String page = Webapp.get("login-action?PASSWORD=x").body();
        assertTrue(page.contains("<h2>Malformed Request</h2>"));
        assertTrue(page.contains("\"PASSWORD\" and \"SUBMIT=LOGIN\""));
    }

    @Test
    public void aRefusedBrowserGetsThePromptWhoseFormLogsIn() throws Exception {
        for (String credentials : new String[] { "USERNAME=&PASSWORD=x", "USERNAME=planck&PASSWORD=",
                "USERNAME=planck&PASSWORD=wrong" }) {
            String page = Webapp.get("login-action?" + credentials).body();
            assertTrue(credentials, page.contains("<h2>USER CREDENTIALS ERROR</h2>"));
            assertTrue(page.contains("<form action=\"login-action?\" method=\"post\">"));
        }
        // Posts the fields the prompt's form carries, with no session, as a browser submitting
        // that form would.
        Webapp.Response submitted = Webapp.send("login-action?", null, "USERNAME=guest&PASSWORD=guest&SUBMIT=LOGIN");
        assertTrue(submitted.body().contains("<h2>LOGIN SUCCESS!</h2>"));
    }
}
