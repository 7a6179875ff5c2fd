package ir.normeno.fragment;

import android.support.v4.app.Fragment;

import ir.normeno.MainActivity;
import ir.normeno.util.HelperContext;

/**
 * Base of the app's screens; they reach the main activity to change screens.
 */
public class FragmentBase extends Fragment {

    /**
     * Taken from HelperContext rather than from this fragment's getActivity().
     */
    public MainActivity getMainActivity() {
        return HelperContext.getMainActivity();
    }
}
