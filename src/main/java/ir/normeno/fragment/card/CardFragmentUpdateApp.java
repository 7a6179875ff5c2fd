/*
 * Card that inflates the update layout. Its button opens HelperMarket's app download link, and its
 * state is the please-update text read through HelperContext's current context.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.normeno.R;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperMarket;

/**
 * Card of a feature this version does not know: it points to the app's download link.
 */
public class CardFragmentUpdateApp extends BaseCardFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_update_app, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView, because getView() is only non-null after
        // onCreateView has returned.
        getView().findViewById(R.id.cardf_update_app_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperContext.openLink(HelperMarket.getAppDownloadLink());
            }
        });
    }

    @Override
    public String getState() {
        return HelperContext.getCurContext().getString(R.string.adap_car_feature_please_update_your_app);
    }
}
