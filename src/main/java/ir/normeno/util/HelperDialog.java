package ir.normeno.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import ir.normeno.MainActivity;
import ir.normeno.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call and hands its answer to the listener on the main thread: afterSuccess for a
 * response with a body, afterFailed otherwise. With an activity, a waiting dialog shows meanwhile;
 * a call that can't reach the server (an IOException) shows the main screen's disconnect view, whose refresh runs it
 * again.
 */
public class HelperDialog {

    public static <T> void loadData(Call<T> call, CHD_Listener<Response<T>> listener) {
        loadData(null, call, listener);
    }

    public static <T> void loadData(final Activity activity, final Call<T> call, final CHD_Listener<Response<T>> listener) {
        // No activity, or one already finishing, gets no dialog; the call still runs.
        final ProgressDialog waiting = activity == null || activity.isFinishing() ? null
                : ProgressDialog.show(activity, null, activity.getString(R.string.helper_dialog_waiting), true, false);

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                dismiss(waiting);
                // Only a body counts as success; an error status with no body goes to afterFailed
                // along with the response.
                if (response.body() != null) {
                    listener.afterSuccess(response);
                } else {
                    listener.afterFailed(response);
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                dismiss(waiting);
                final MainActivity mainActivity = HelperContext.getMainActivity();
                // Only an IOException shows the disconnect view, with or without an activity;
                // every failure still reaches afterFailed with null below.
                if (t instanceof IOException && mainActivity != null && mainActivity.disconnectView != null && !mainActivity.isFinishing()) {
                    mainActivity.disconnectView.setRefreshOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainActivity.disconnectView.connect();
                            // A Retrofit call runs only once, so the retry uses a clone. Each
                            // failed retry sets this click listener again.
                            loadData(activity, call.clone(), listener);
                        }
                    });
                    mainActivity.disconnectView.disconnect();
                }
                listener.afterFailed(null);
            }
        });
    }

    private static void dismiss(ProgressDialog waiting) {
        if (waiting != null && waiting.isShowing()) {
            waiting.dismiss();
        }
    }
}
