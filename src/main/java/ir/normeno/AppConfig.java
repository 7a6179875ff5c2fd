/*
 * Holds app-wide constants (site, contact, database name and version, service base URLs) and small
 * selectors that run one branch of a strategy object passed in. runProductType and runMarket each
 * call just one branch, so getBaseUrlServices, which builds its strategy inline, always resolves
 * through the real branch. The version getters read the installed package info through the context
 * stored in HelperContext, so that context must be set before they are called.
 */
package ir.normeno;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperMarket;
import ir.normeno.web_service.APIClient;

public class AppConfig {
    public static final String Site = "http://www.carsite.example";
    public static final String getAppId = "ir.normeno";
    public static final String telegramId = "AppMakerChannel";
    public static final String Email = "support@appmaker.example";

    public static final String DATABASE_NAME = "normeno.db";
    public static final int DATABASE_VERSION = 1;

    private static final String BASE_URL_SERVICE_MOCK="https://mock.carsite.example/car/";
    private static final String[] BASE_URL_SERVICE_REAL={
            "https://api.appmaker.example/api/",
    };

    /**
     * Calls only runOnReal on the given object; runOnMock is not invoked here, whatever the object
     * implements.
     */
    public static <T> T runProductType(APIClient.runType<T> productType) {
        return productType.runOnReal();
    }

    /**
     * Likewise calls only runOnSite on the market object.
     */
    public static <T> T runMarket(HelperMarket.MarketType<T> marketType) {
        return marketType.runOnSite();
    }

    public static String getBaseUrlServices() {

        return runProductType(new APIClient.runType<String>() {
            @Override
            public String runOnMock() {
                return BASE_URL_SERVICE_MOCK;
            }

            @Override
            public String runOnReal() {
                // Only the first entry of the real URL list is used, unless the normeno.api.url
                // system property names another server.
                return System.getProperty("normeno.api.url", BASE_URL_SERVICE_REAL[0]);
            }
        });
    }

    /**
     * Returns "1.0.0" when the package manager cannot find this app's own package name.
     */
    public static String getVersionName() {
        String version = "1.0.0";

        try {
            PackageInfo pinfo = HelperContext.getCurContext().getPackageManager().getPackageInfo(HelperContext.getCurContext().getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return version;
    }

    /**
     * Same lookup as getVersionName, but returns the integer versionCode, or 1 if the package is
     * not found.
     */
    public static int getVersionCode() {
        int version = 1;

        try {
            PackageInfo pinfo = HelperContext.getCurContext().getPackageManager().getPackageInfo(HelperContext.getCurContext().getPackageName(), 0);
            version = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return version;
    }
}
