/*
 * Drives the service-reminder card against the test server, end to end. Reminders are created in
 * the edit dialog, listed with their remaining km or due date, edited, moved to a next cycle from
 * the display dialog and finally deleted. The helpers open the card and wait until its list
 * matches the open reminders the server holds for the car. They also choose the reminder type in
 * the newest edit dialog and fetch rows once they are laid out. A synchronized block on the server
 * keeps a request unanswered, so the UI can be checked while that request is still pending.
 */
package ir.normeno.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.normeno.DialogActivity;
import ir.normeno.R;
import ir.normeno.fragment.dialog.DialogReminderDisplay;
import ir.normeno.fragment.dialog.DialogReminderEdit;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.server.ServiceApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReminderTest extends ServiceTestBase {

    /**
     * Returns the card only once its list has as many rows as mine() counts, so callers never read
     * a list that is still loading.
     */
    private DialogActivity openReminders() throws Exception {
        DialogActivity a = openCard("Service reminders");
        waitFor(() -> ((RecyclerView) view(a, R.id.recycler_reminder_list)).getAdapter().getItemCount() == mine());
        return a;
    }

    /**
     * Counts the server's reminders for this car whose compelited flag is false, which is the row
     * count the card's list is expected to reach.
     */
    private long mine() {
        return ServiceApi.reminders(server).stream().filter(r -> r.get("car_uid").getAsString().equals(carUid)
                && !r.get("compelited").getAsBoolean()).count();
    }

    /**
     * Works on the newest dialog, which must be the edit dialog, and sets the spinner only after
     * all three types have loaded; in the checks below, index 0 brings up the km form and index 2
     * the date form.
     */
    private static Dialog editDialog(int type) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DialogReminderEdit);
        Spinner types = d.findViewById(R.id.dialog_edit_reminder_sp_type);
        waitFor(() -> types.getCount() == 3);
        types.setSelection(type);
        waitFor(() -> true);
        return d;
    }

    /**
     * Waits for the holder at that adapter position to be bound, because a row can be asked for
     * before the RecyclerView has laid it out.
     */
    private static View row(DialogActivity a, int position) throws Exception {
        RecyclerView list = view(a, R.id.recycler_reminder_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void kmAndDateRemindersAreAddedEditedAndShown() throws Exception {
        setUpCar(1395);
        // 12000 is the starting odometer that every remaining-km value below is measured from.
        ServiceApi.setCar(server, tok, carUid, "{\"current_km\": 12000, \"monthly_km\": 1500}");
        DialogActivity a = openReminders();
        assertEquals("12000", text(a.getWindow().getDecorView(), R.id.card_f_reminder_current_kilometer));
        // Tapping the km area must open the car editor; it is dismissed so that the next latest
        // dialog is the reminder one.
        view(a, R.id.card_f_reminder_kilometer_edit_lay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShowEditCar);
        ShadowDialog.getLatestDialog().dismiss();

        tap(view(a, R.id.card_f_reminder_record));
        Dialog oil = editDialog(0);
        assertEquals(View.VISIBLE, oil.findViewById(R.id.dialog_edit_reminder_km_lay).getVisibility());
        // With no km the dialog stays while the server is asked, and the server refuses it; its
        // answer, a body without results, closes the dialog as any answer does.
        synchronized (server) {
            tap(oil.findViewById(R.id.dialog_edit_reminder_record));
            waitFor(() -> true);
            assertTrue(oil.isShowing());
        }
        // Once the lock is released, the refusal arrives and closes the dialog, and the server
        // still holds no open reminder.
        waitFor(() -> !oil.isShowing());
        assertEquals(0, mine());
        tap(view(a, R.id.card_f_reminder_record));
        Dialog km = editDialog(0);
        ((EditText) km.findViewById(R.id.dialog_edit_reminder_km)).setText("17000");
        tap(km.findViewById(R.id.dialog_edit_reminder_record));
        waitFor(() -> ((RecyclerView) view(a, R.id.recycler_reminder_list)).getAdapter().getItemCount() == 1);
        // The row shows the km left: 17000 due minus 12000 driven gives 5000.
        assertEquals("5000", text(row(a, 0), R.id.item_reminder_rem_value));

        tap(view(a, R.id.card_f_reminder_record));
        Dialog inspection = editDialog(2);
        assertEquals(View.VISIBLE, inspection.findViewById(R.id.dialog_edit_reminder_date_lay).getVisibility());
        inspection.findViewById(R.id.dialog_edit_reminder_date).performClick();
        // Clicking the date field raises the picker as the newest dialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        pickDate(picker, 1410, 2, 15);
        tap(inspection.findViewById(R.id.dialog_edit_reminder_record));
        waitFor(() -> ((RecyclerView) view(a, R.id.recycler_reminder_list)).getAdapter().getItemCount() == 2);
        assertEquals("1410/02/15", text(row(a, 1), R.id.item_reminder_rem_value));

        // Its next cycle is recorded with the date shown, without the picker.
        row(a, 1).findViewById(R.id.item_reminder_lay).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Waiting on the shown date makes sure the display dialog has loaded the reminder before
        // its next-cycle button is used.
        waitFor(() -> "1410/02/15".equals(text(shown.getWindow().getDecorView(), R.id.dialog_diaplay_reminder_rem_value)));
        tap(shown.findViewById(R.id.dialog_diaplay_reminder_next_cycle));
        Dialog next = editDialog(2);
        // The next-cycle form arrives with a date already filled in; whatever that date is, the
        // row must show it after saving.
        String due = ((TextView) next.findViewById(R.id.dialog_edit_reminder_date)).getText().toString();
        tap(next.findViewById(R.id.dialog_edit_reminder_record));
        waitFor(() -> due.equals(text(row(a, 1), R.id.item_reminder_rem_value)));

        // Edit the km reminder, then show it.
        row(a, 0).findViewById(R.id.item_reminder_edit).performClick();
        Dialog edit = editDialog(0);
        ((EditText) edit.findViewById(R.id.dialog_edit_reminder_km)).setText("20000");
        tap(edit.findViewById(R.id.dialog_edit_reminder_record));
        // Moving the due point to 20000 leaves 20000 - 12000 = 8000 km.
        waitFor(() -> "8000".equals(text(row(a, 0), R.id.item_reminder_rem_value)));

        row(a, 0).findViewById(R.id.item_reminder_lay).performClick();
        Dialog show = ShadowDialog.getLatestDialog();
        assertTrue(show instanceof DialogReminderDisplay);
        waitFor(() -> "Engine oil".equals(text(show.getWindow().getDecorView(), R.id.dialog_diaplay_reminder_title)));
        assertEquals("8000", text(show.getWindow().getDecorView(), R.id.dialog_diaplay_reminder_rem_value));

        // The car has gone 1000 km since.
        ServiceApi.setCar(server, tok, carUid, "{\"current_km\": 13000}");
        DialogActivity again = openReminders();
        // Reopening the card after the odometer moves to 13000 recomputes the row: 20000 - 13000 =
        // 7000.
        assertEquals("7000", text(row(again, 0), R.id.item_reminder_rem_value));
    }

    /**
     * Sets the first three NumberPickers under the first picker's parent, in child order, as year,
     * month and day, then confirms with the positive button; it relies on that parent holding the
     * pickers in this order.
     */
    private static void pickDate(AlertDialog picker, int year, int month, int day) throws Exception {
        ViewGroup layout = (ViewGroup) ((NumberPicker) findPicker(picker.getWindow().getDecorView())).getParent();
        ((NumberPicker) layout.getChildAt(0)).setValue(year);
        ((NumberPicker) layout.getChildAt(1)).setValue(month);
        ((NumberPicker) layout.getChildAt(2)).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker it meets, or null
     * when the tree holds none.
     */
    private static View findPicker(View v) {
        if (v instanceof NumberPicker)
            return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void nextCycleStartsFromTheCarsKmAndDeleteCompletesTheReminder() throws Exception {
        setUpCar(1395);
        // The car starts at 30000 km, so the next cycle's starting point can be told apart from
        // the old 31000 due point.
        ServiceApi.setCar(server, tok, carUid, "{\"current_km\": 30000}");
        DialogActivity a = openReminders();
        tap(view(a, R.id.card_f_reminder_record));
        Dialog oil = editDialog(0);
        ((EditText) oil.findViewById(R.id.dialog_edit_reminder_km)).setText("31000");
        tap(oil.findViewById(R.id.dialog_edit_reminder_record));
        waitFor(() -> ((RecyclerView) view(a, R.id.recycler_reminder_list)).getAdapter().getItemCount() == 1);

        // Next cycle does nothing before the reminder has loaded.
        View first = row(a, 0);
        // While the server is held, the display dialog cannot have its reminder yet, so the
        // next-cycle tap must leave the dialog open instead of starting an edit.
        synchronized (server) {
            first.findViewById(R.id.item_reminder_lay).performClick();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_diaplay_reminder_next_cycle));
        }
        Dialog show = ShadowDialog.getLatestDialog();
        assertTrue(show instanceof DialogReminderDisplay && show.isShowing());
        // 1000 is 31000 - 30000; seeing it means the reminder has loaded and the next-cycle button
        // may now act.
        waitFor(() -> "1000".equals(text(show.getWindow().getDecorView(), R.id.dialog_diaplay_reminder_rem_value)));
        tap(show.findViewById(R.id.dialog_diaplay_reminder_next_cycle));
        Dialog next = editDialog(0);
        // The proposed due point of 35000 lies 5000 above the car's 30000 km, not above the old
        // 31000.
        assertEquals("35000", ((EditText) next.findViewById(R.id.dialog_edit_reminder_km)).getText().toString());
        tap(next.findViewById(R.id.dialog_edit_reminder_record));
        // After saving, 35000 - 30000 leaves 5000 km.
        waitFor(() -> "5000".equals(text(row(a, 0), R.id.item_reminder_rem_value)));

        row(a, 0).findViewById(R.id.item_reminder_lay).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        waitFor(() -> "5000".equals(text(again.getWindow().getDecorView(), R.id.dialog_diaplay_reminder_rem_value)));
        tap(again.findViewById(R.id.dialog_diaplay_reminder_delete_reminder));
        waitFor(() -> ((RecyclerView) view(a, R.id.recycler_reminder_list)).getAdapter().getItemCount() == 0);
        // Deleting empties the list, yet the server keeps the record: its last reminder is now
        // flagged compelited and still holds the 35000 value.
        JsonObject deleted = ServiceApi.reminders(server).get(ServiceApi.reminders(server).size() - 1);
        assertTrue(deleted.get("compelited").getAsBoolean());
        assertEquals(35000, deleted.get("value").getAsLong());
    }
}
