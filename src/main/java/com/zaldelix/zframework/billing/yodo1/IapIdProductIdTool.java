/*
 * Looks up the store product id for a game iapId in a properties asset, which is loaded lazily on
 * the first lookup.
 */
package com.zaldelix.zframework.billing.yodo1;

import java.util.Properties;

public class IapIdProductIdTool {
    private static final String IAPID_PRODUCTID = "yodo1_iapid_productid.properties";
    private static Properties productIds;

    // The Yodo1 product id that the game's iapId maps to, or null when unmapped.
    public static synchronized String getProductId(String iapId) {
        // A failed load leaves productIds null, so the next lookup retries the asset; ConfigUtil
        // does not retry.
        if (productIds == null) {
            productIds = ConfigUtil.loadProperties(IAPID_PRODUCTID);
        }
        return productIds == null ? null : productIds.getProperty(iapId);
    }
}
