/*
 * Extra screen that only inflates the coming-soon card layout, the same one CardFragmentSoon uses,
 * with no data or listeners.
 */
package ir.normeno.fragment.extra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.normeno.R;
import ir.normeno.fragment.FragmentBase;

/**
 * Extra that is coming soon.
 */
public class FragmentExtraSoon extends FragmentBase {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_soon, container, false);
    }
}
