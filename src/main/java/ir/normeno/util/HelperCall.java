/*
 * Builds an ACTION_CALL intent that dials a USSD code through a tel: URI.
 */
package ir.normeno.util;

import android.content.Intent;
import android.net.Uri;

public class HelperCall {
    public static Intent makeUssdCall(String ussd) {
        // Drops the final character and appends an encoded "#", so "*1#" becomes tel:*1%23. An
        // empty string throws here.
        StringBuilder stringBuilder= new StringBuilder( ussd).deleteCharAt(ussd.length()-1);
        Intent intent = new Intent(Intent.ACTION_CALL);
        String ussdCode = "#";
        String encodedHash = Uri.encode(ussdCode);
        intent.setData(Uri.parse("tel:" +stringBuilder.toString()+encodedHash));
        return intent;
    }
}
