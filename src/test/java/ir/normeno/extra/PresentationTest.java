/*
 * Robolectric tests of the car presentation screens. The options menu opens a list, a row opens
 * the info screen, and the tech-info and comments tabs are read back by position. The second test
 * checks that a comment needs a rating before it is recorded. It then reopens the same
 * presentation to see the average rating recomputed. Both tests share openPresentation, which
 * waits until the info title is filled, so every later read sees loaded data.
 */
package ir.normeno.extra;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.fragment.FragmentPresentationCarList;
import ir.normeno.fragment.FragmentPresentationInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PresentationTest extends ExtraTestBase {

    /**
     * Opens the presentations list from the options menu and taps the row at the position.
     */
    private View openPresentation(int position) throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.main_more_presentations);
        waitFor(() -> screen() instanceof FragmentPresentationCarList);
        // The list is found in the current fragment's own view, not through the activity.
        View row = row((RecyclerView) screen().getView().findViewById(R.id.list_recycler), position);
        row.findViewById(R.id.item_presentation_List_lay).performClick();
        // The info screen can be current before its data arrives, so the wait also needs a
        // non-empty title; reads made earlier would see blank views.
        waitFor(() -> screen() instanceof FragmentPresentationInfo && !text(screen().getView(), R.id.fragment_presentation_info_title).isEmpty());
        return screen().getView();
    }

    /**
     * Reads the average rating on the info screen; callers compare it with exact floats such as 3f
     * and 4f.
     */
    private float stars(View view) {
        return ((RatingBar) view.findViewById(R.id.fragment_presentation_info_comments_rating)).getRating();
    }

    @Test
    public void presentationsListOpensOneWithItsTabs() throws Exception {
        View view = openPresentation(0);
        assertEquals("p1", screen().getArguments().getString("p_uid"));
        assertEquals("Peugeot 206", text(view, R.id.fragment_presentation_info_title));
        assertEquals("A small hatchback, made in Iran since 1380.", text(view, R.id.fragment_presentation_info_txt_introduction));
        assertEquals(3f, stars(view), 0);

        // The tech-info tab fills a list whose rows each hold a nested list of key and value rows;
        // here row 0 is Engine and its second sub-row is Power.
        view.findViewById(R.id.fragment_presentation_info_tech_info).performClick();
        View engine = row((RecyclerView) view.findViewById(R.id.fragment_presentation_info_recycler_tech_info_list), 0);
        assertEquals("Engine", text(engine, R.id.item_presentation_tech_info_title));
        View power = row((RecyclerView) engine.findViewById(R.id.item_presentation_tech_info_sub_list), 1);
        assertEquals("Power", text(power, R.id.item_presentation_tech_info_sub_key));
        assertEquals("75 hp", text(power, R.id.item_presentation_tech_info_sub_value));

        // The comments tab fills the comment list, whose rows are then read by position.
        view.findViewById(R.id.fragment_presentation_info_comments).performClick();
        RecyclerView comments = view.findViewById(R.id.fragment_presentation_info_recycler_comments_list);
        assertEquals("Ali", text(row(comments, 0), R.id.item_comments_title));
        assertEquals("Small boot.", text(row(comments, 1), R.id.item_comments_text));
    }

    @Test
    public void commentWithoutStarsIsRefusedAndOneWithStarsIsAdded() throws Exception {
        View view = openPresentation(1);
        assertEquals(2f, stars(view), 0);
        view.findViewById(R.id.fragment_presentation_info_comments).performClick();
        RecyclerView comments = view.findViewById(R.id.fragment_presentation_info_recycler_comments_list);
        // The returned row is unused; the call only touches the comments list before the add
        // dialog opens.
        row(comments, 0);
        tap(view.findViewById(R.id.fragment_presentation_info_record_comment_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_add_comment_context)).setText("Good on fuel.");
        // Recording with the rating still at zero gives a toast and leaves the dialog showing, so
        // nothing is sent.
        tap(dialog.findViewById(R.id.dialog_add_comment_record));
        assertEquals(activity.getString(R.string.presentation_add_comment_complite), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.dialog_add_comment_rating)).setRating(5);
        tap(dialog.findViewById(R.id.dialog_add_comment_record));
        waitFor(() -> !dialog.isShowing());

        // The comments tab is tapped again to reload the list; the new comment is the second row,
        // after the one shown before.
        view.findViewById(R.id.fragment_presentation_info_comments).performClick();
        View added = row(comments, 1);
        assertEquals("Guest", text(added, R.id.item_comments_title));
        assertEquals("Good on fuel.", text(added, R.id.item_comments_text));
        assertEquals(5f, ((RatingBar) added.findViewById(R.id.item_presentation_comment_rating)).getRating(), 0);

        // Going back and reopening the second row fetches the presentation again. The star count
        // therefore moves from the 2 shown earlier to the new average, not a value kept on screen.
        view.findViewById(R.id.fragment_presentation_info_back).performClick();
        waitFor(() -> screen() instanceof FragmentPresentationCarList);
        row((RecyclerView) screen().getView().findViewById(R.id.list_recycler), 1).findViewById(R.id.item_presentation_List_lay).performClick();
        // (2 + 5) / 2, rounded
        waitFor(() -> screen() instanceof FragmentPresentationInfo && stars(screen().getView()) == 4f);
    }
}
