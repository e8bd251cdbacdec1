/*
 * Stand-in for the archive's directory service (stubs/): the sign-in check against the small user
 * list in users.properties (user name = password). It answers failures with the messages of the
 * real directory, which ErrorHandlingUtils maps to 403.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.naming.AuthenticationException;

/**
 * Checks a user name and password.
 */
final class UserDirectory {

    private UserDirectory() {
    }

    static UserTO authenticate(String userName, String password)
            throws AuthenticationException, IOException {
        if (userName == null || userName.isEmpty()) {
            throw new AuthenticationException("Empty user name authentication");
        }
        if (password == null || password.isEmpty()) {
            throw new AuthenticationException("Empty password user authentication");
        }
        Properties users = new Properties();
        InputStream in = UserDirectory.class.getClassLoader().getResourceAsStream("users.properties");
        try {
            users.load(in);
        } finally {
            in.close();
        }
        if (!password.equals(users.getProperty(userName))) {
            throw new AuthenticationException("[LDAP: error code 49 - Invalid Credentials]");
        }
        return new UserTO(userName);
    }
}
