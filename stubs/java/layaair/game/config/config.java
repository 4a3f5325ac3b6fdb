// Stand-in for the LayaAir engine's settings: the key=value lines of config.ini.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static config sInstance;
    private final Properties mProperties = new Properties();
    /** From config.ini's CheckNetwork; true when absent. */
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        if (sInstance == null) {
            sInstance = new config();
        }
        return sInstance;
    }

    public void init(InputStream is) {
        try {
            mProperties.load(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        m_bCheckNetwork = !"0".equals(mProperties.getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
