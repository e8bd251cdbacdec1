/*
 * Stand-in for the archive framework's environment settings (stubs/): reads aio.properties from
 * the classpath.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The project's settings: its name, the base URL of the links it writes, and its classes factory.
 */
public final class EnvironmentDefs {

    private static final Properties SETTINGS = new Properties();

    private static ProjectClassesFactory projectClassesFactory;

    static {
        InputStream in = EnvironmentDefs.class.getClassLoader().getResourceAsStream("aio.properties");
        try {
            SETTINGS.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("aio.properties can't be read", e);
        }
    }

    private EnvironmentDefs() {
    }

    /**
     * @return the one instance of the class that PROJECT_CLASSES_FACTORY names
     */
    public static synchronized ProjectClassesFactory getProjectClassesFactory() {
        if (projectClassesFactory == null) {
            try {
                projectClassesFactory = (ProjectClassesFactory) Class
                        .forName(SETTINGS.getProperty("PROJECT_CLASSES_FACTORY"))
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No project classes factory", e);
            }
        }
        return projectClassesFactory;
    }

    public static String getPROJECT() {
        return SETTINGS.getProperty("PROJECT");
    }

    /**
     * @return the base URL of the links, ending with "/"
     */
    public static String getPRODSERVERURL() {
        return SETTINGS.getProperty("PRODSERVERURL");
    }
}
