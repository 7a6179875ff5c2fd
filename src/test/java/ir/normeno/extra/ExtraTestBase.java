package ir.normeno.extra;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.normeno.AppTestBase;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.util.SettingMgr;

/**
 * Helpers of the extras, presentations and help tests: the started app, its screen and list rows.
 */
public abstract class ExtraTestBase extends AppTestBase {
    protected MainActivity activity;

    /**
     * Waits for the initial setup and then for a screen in the main frame. Each call launches a
     * fresh activity, so a test can call it again to restart the app.
     */
    protected MainActivity start() throws Exception {
        activity = launch().get();
        waitFor(() -> SettingMgr.getInstance().isInitSetup());
        waitFor(() -> screen() != null);
        return activity;
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /**
     * The list's row at the position, once the list has that many rows.
     */
    protected static View row(RecyclerView list, int position) throws Exception {
        // The view holder for a position is null until the adapter has that many items. Scrolling
        // there makes the list bind that row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the app's button views (RippleButton, LinkView, HelpButton) where they take clicks.
     */
    protected static void tap(View button) {
        // The app's button views take clicks on an inner frame or text view. A view with neither
        // is clicked itself.
        View inner = button.findViewById(R.id.btnFrame);
        if (inner == null)
            inner = button.findViewById(R.id.text_view);
        (inner == null ? button : inner).performClick();
    }
}
