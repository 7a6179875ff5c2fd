/*
 * Fills the about-us layout with the site, e-mail, Telegram channel address and version name taken
 * from AppConfig.
 */
package ir.normeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.AppConfig;
import ir.normeno.R;

/**
 * The app's site, e-mail, Telegram channel and version.
 */
public class FragmentAboutUs extends FragmentBase {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so getView() returns the inflated layout. The version text is
        // the about_us_version format string filled with the version name.
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(R.id.about_us_site)).setText(AppConfig.Site);
        ((TextView) getView().findViewById(R.id.about_us_email)).setText(AppConfig.Email);
        ((TextView) getView().findViewById(R.id.about_us_telegram)).setText("https://telegram.me/" + AppConfig.telegramId);
        ((TextView) getView().findViewById(R.id.about_us_version)).setText(getString(R.string.about_us_version, AppConfig.getVersionName()));
    }
}
