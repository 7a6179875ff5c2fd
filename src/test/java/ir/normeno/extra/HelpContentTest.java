package ir.normeno.extra;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.normeno.R;
import ir.normeno.custom_view.HelpButton;
import ir.normeno.fragment.FragmentPresentationCarList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpContentTest extends ExtraTestBase {

    @Test
    public void helpButtonShowsTheContentOfItsKey() throws Exception {
        start();
        // A help button as a screen has it, e.g. the insurance card's, given its key.
        HelpButton help = new HelpButton(activity);
        help.setKey("toll");
        tap(help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> "Freeway tolls".equals(text(dialog.findViewById(R.id.dialog_content_header), R.id.dialog_header_title)));
        RecyclerView parts = dialog.findViewById(R.id.recycler_content_list);
        assertEquals("Tolls are read by plate cameras.", text(row(parts, 0), R.id.item_content_text));
        View link = row(parts, 2).findViewById(R.id.item_content_url);
        assertTrue(link.isShown());
        assertEquals("Pay within 30 days.", text(row(parts, 3), R.id.item_content_html));
        assertTrue(row(parts, 4).findViewById(R.id.item_content_img).isShown());

        tap(link);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/toll"), view.getData());

        View deepLink = row(parts, 1).findViewById(R.id.item_content_deep_link);
        assertEquals("Car presentations", text(deepLink, R.id.btnFrame));
        tap(deepLink);
        waitFor(() -> screen() instanceof FragmentPresentationCarList);
    }
}
