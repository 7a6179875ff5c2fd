/*
 * Maps each Menu value to a fragment class and asks the main activity to open that fragment when a
 * menu is chosen. initMenu must run before changeSelectedMenu, because until then the map is empty
 * and the lookup yields null. Extras from the caller are merged with the main activity's launch
 * intent extras before the fragment opens.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.fragment.FragmentAboutUs;
import ir.normeno.fragment.FragmentCarFolder;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.FragmentDiscount;
import ir.normeno.fragment.FragmentExtra;
import ir.normeno.fragment.FragmentPresentationCarList;
import ir.normeno.fragment.FragmentPresentationInfo;
import ir.normeno.fragment.FragmentProfile;
import ir.normeno.fragment.FragmentSupport;
import ir.normeno.fragment.FragmentTrack;
import ir.normeno.fragment.FragmentWorkplace;
import ir.normeno.util.HelperContext;

import java.util.HashMap;
import java.util.Map;

public class Footer extends FrameLayout {

    public enum Menu {
        PROFILE, CAR, CAR_C, WORKPLACE, SETTING, ABOUT, TRACK, MORE, FOLDER, SUPPORT, DISCOUNT, PRESENTATION, PRESENTATION_LIST
    }

    Map<Menu, Class> FragmentMap = new HashMap<>();

    View view;

    TextView unit, number;

    ImageView m1;
    ImageView m2;
    ImageView m3;
    ImageView m4;
    ImageView m6;
    ImageView mc;

    /**
     * The last menu passed to changeSelectedMenu, recorded before its fragment is opened.
     */
    Menu cur_selected_menu;

    public Footer(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public Footer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public Footer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    /**
     * Fills all thirteen Menu entries, and calling it again leaves the same map. Some entries
     * share a fragment: CAR and CAR_C both open FragmentCarInfo, and PROFILE and SETTING both open
     * FragmentProfile.
     */
    public void initMenu(boolean isWoekspace) {

        FragmentMap.put(Menu.PROFILE, FragmentProfile.class);
        FragmentMap.put(Menu.CAR, FragmentCarInfo.class);
        FragmentMap.put(Menu.CAR_C, FragmentCarInfo.class);
        FragmentMap.put(Menu.WORKPLACE, FragmentWorkplace.class);
        FragmentMap.put(Menu.SETTING, FragmentProfile.class);
        FragmentMap.put(Menu.ABOUT, FragmentAboutUs.class);
        FragmentMap.put(Menu.TRACK, FragmentTrack.class);
        FragmentMap.put(Menu.MORE, FragmentExtra.class);
        FragmentMap.put(Menu.SUPPORT, FragmentSupport.class);
        FragmentMap.put(Menu.DISCOUNT, FragmentDiscount.class);
        FragmentMap.put(Menu.PRESENTATION, FragmentPresentationInfo.class);
        FragmentMap.put(Menu.PRESENTATION_LIST, FragmentPresentationCarList.class);
        FragmentMap.put(Menu.FOLDER, FragmentCarFolder.class);
    }

    public void changeSelectedMenu(Menu selected_menu) {
        // With no extras of its own, only the launch intent extras are forwarded.
        changeSelectedMenu(selected_menu, null);
    }

    public void changeSelectedMenu(Menu selected_menu, Bundle extras) {
        cur_selected_menu = selected_menu;
        // A fresh Bundle is made so the intent extras below always have a target.
        if (extras == null) {
            extras = new Bundle();
        }
        // Intent extras are added after the caller's, so the intent wins on a shared key: caller
        // id=5 and intent id=9 give id=9.
        if (HelperContext.getMainActivity().getIntent().getExtras() != null) {
            extras.putAll(HelperContext.getMainActivity().getIntent().getExtras());
        }
        // A Menu with no mapping, for example before initMenu, passes null as the fragment class.
        HelperContext.getMainActivity().openMyFragment(FragmentMap.get(selected_menu), false, true, extras);
    }

    private void init(Context context, AttributeSet attrs) {
    }
}
