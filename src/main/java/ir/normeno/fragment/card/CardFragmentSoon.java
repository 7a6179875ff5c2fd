/*
 * Card that inflates the coming-soon layout and reports the coming-soon text as its state.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.normeno.R;
import ir.normeno.util.HelperContext;

/**
 * Card of a feature that is coming soon.
 */
public class CardFragmentSoon extends BaseCardFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_soon, container, false);
    }

    @Override
    public String getState() {
        // The text is read through HelperContext's current context, not through this fragment's
        // own context.
        return HelperContext.getCurContext().getString(R.string.cardf_soon_state);
    }
}
