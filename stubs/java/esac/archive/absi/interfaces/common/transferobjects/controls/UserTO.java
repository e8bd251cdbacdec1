/*
 * Stand-in for the archive framework's user transfer object (stubs/).
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import java.io.Serializable;

/**
 * A user of the archive: the one logged in the HTTP session, or the anonymous user.
 */
public class UserTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String userName;

    public UserTO(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
