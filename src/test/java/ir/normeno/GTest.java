/*
 * Checks that Robolectric builds the manifest's application as G, and that starting it initialises
 * ACRA and fills G's static input-method and telephony manager fields.
 */
package ir.normeno;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GTest {

    @Test
    public void manifestApplicationStartsAcraAndCachesServices() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof G);
        assertTrue(ACRA.isInitialised());
        assertNotNull(G.sInputMethodManager);
        assertNotNull(G.sTelephonyManager);
    }
}
