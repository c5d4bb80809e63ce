/*
 * Loads the basic config properties once, on the first getInstance, and shares loadProperties with
 * IapIdProductIdTool for reading other properties assets. Assets are opened through
 * Yodo14GameApplication's static context, so that application must have run onCreate before the
 * first load, or getAssets is called on null.
 */
package com.zaldelix.zframework.billing.yodo1;

import com.yodo1.sdk.game.Yodo14GameApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtil {
    private static final String BASIC_CONFIG = "yodo1_basic_config.properties";
    private static ConfigUtil instance;

    private Properties basicConfigProperties;

    /**
     * Synchronized so that concurrent first calls build one instance. If the asset is unreadable,
     * the instance is still kept, with null properties, and the asset is never read again.
     */
    public static synchronized ConfigUtil getInstance() {
        if (instance == null) {
            instance = new ConfigUtil();
            instance.basicConfigProperties = loadProperties(BASIC_CONFIG);
        }
        return instance;
    }

    public Properties getBasicConfigProperties() {
        return basicConfigProperties;
    }

    // A properties asset, read through the SDK application's context; null when unreadable.
    static Properties loadProperties(String assetName) {
        // try-with-resources closes the stream whether load succeeds or throws.
        try (InputStream in = Yodo14GameApplication.getContext().getAssets().open(assetName)) {
            Properties props = new Properties();
            props.load(in);
            return props;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
