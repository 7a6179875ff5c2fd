/*
 * Picks store-specific values (channel name, download link, rating-page intent) by passing a
 * MarketType with one branch per distribution channel to AppConfig.runMarket and returning its
 * result. It also derives a fixed AES key from the package id and decrypts strings with it.
 */
package ir.normeno.util;

import android.content.Intent;
import android.net.Uri;

import ir.normeno.AppConfig;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class HelperMarket {
    /**
     * Channel names. The Myket value is also reused as the host name in the download link and as
     * the URI scheme in the rating intent, so changing it changes both.
     */
    public static MarketType<String> marketName = new MarketType<String>() {
        @Override
        public String runOnCafebazar() {
            return "cafebazar";
        }

        @Override
        public String runOnMyket() {
            return "MyketBuy";
        }

        @Override
        public String runOnSite() {
            return "site";
        }
    };

    public static String getAppId() {
        return "ir.normeno";
    }


    public static String getAppDownloadLink() {
        return AppConfig.runMarket(new MarketType<String>() {
            @Override
            public String runOnCafebazar() {
                return "https://cafebazaar.ir/app/" + getAppId() + "/?l=fa";
            }

            @Override
            public String runOnMyket() {
                return "https://" + HelperMarket.marketName.runOnMyket() + ".ir/app/" + getAppId();
            }

            @Override
            public String runOnSite() {
                return "http://app-download.example/dl";
            }
        });
    }


    public static Intent getStarPageIntent() {
        Intent intent = AppConfig.runMarket(new HelperMarket.MarketType<Intent>() {
            @Override
            public Intent runOnCafebazar() {
                // The Cafebazar branch opens a details URI with ACTION_EDIT, limited to the
                // package named here.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_EDIT);
                intent.setPackage("com.farsitel.bazaar");
                intent.setData(Uri.parse("bazaar://details?id=" + getAppId()));
                return intent;
            }

            @Override
            public Intent runOnMyket() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(HelperMarket.marketName.runOnMyket() + "://comment/#Intent;scheme=comment;package=" + getAppId()
                        + ";refId=app;end"));
                return intent;
            }

            @Override
            public Intent runOnSite() {
                // Site builds reuse the Cafebazar rating intent.
                return runOnCafebazar();
            }
        });

        return intent;
    }


    public static String getSecKey() {
        // Key text is the app id plus ".mfa". Its default-charset bytes become the AES key.
        return getAppId() + ".mfa";
    }

    /**
     * Decrypts the raw bytes of the given string with that key. Any of the caught cipher errors
     * makes the result an empty string.
     */
    public static String decrypt(String encrypted) {
        SecretKeySpec skeySpec = new SecretKeySpec(getSecKey().getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(encrypted.getBytes());
            return new String(decrypted);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            return "";
        }
    }

    /**
     * One method per distribution channel; every implementation must supply a value for all three.
     */
    public interface MarketType<T> {
        T runOnCafebazar();

        T runOnMyket();

        T runOnSite();
    }

}
