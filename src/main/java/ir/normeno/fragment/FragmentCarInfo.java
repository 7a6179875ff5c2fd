/*
 * Shows the car currently selected in the settings: its title, logo, plate image and feature
 * cards, plus an ads strip, a line chart and two pie charts. If no car uid is stored,
 * onActivityCreated shows an info dialog and switches the footer to the profile tab instead of
 * building anything. Otherwise it finds the views, wires the click listeners and creates the four
 * feature adapters and the ads adapter. Only then does it start the loads, because the success
 * callbacks write into those views and adapters. The loaded car is kept in the static curCarInfo,
 * which the edit dialogs and the "show removed" handler read, and each successful edit or feature
 * change calls loadData again to refresh it.
 */
package ir.normeno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResAdsMenuDto;
import ir.normeno.dto.ResCarMenuDto;
import ir.normeno.dto.ResForfeitPanelChartDto;
import ir.normeno.dto.request.ReqCarUidDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.adapter.AdapterCarInfoAdsRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.HelperMarket;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends FragmentBase, which provides getMainActivity for tab switching; every view field below
 * is assigned only in the non-empty-uid branch of onActivityCreated.
 */
public class FragmentCarInfo extends FragmentBase {

    private static final String TAG = FragmentCarInfo.class.getSimpleName();
    /**
     * Four feature adapters share one NotifyDataChangeListener and the same "card" extra; updateUI
     * splits the visible features among them with swapItems on every successful car load.
     */
    private AdapterCarFeaturesRecycler mAdapterRecycler_r;
    private AdapterCarFeaturesRecycler mAdapterRecycler_l;
    private AdapterCarFeaturesRecycler mAdapterRecycler_top;
    private AdapterCarFeaturesRecycler mAdapterRecycler_bottom;
    /**
     * Filled by loadAds with the ad items of the response; its RecyclerView is hidden whenever
     * there is nothing to show.
     */
    private AdapterCarInfoAdsRecycler mAdapterRecycler_ads;
    private Call<ResCarMenuDto.ResultsModelItem.FeaturesModelItem> resultListDto;
    ImageView qr_code;
    /**
     * Static, so the last car loaded by any instance stays available to the edit dialogs and to
     * later instances until the next successful updateUI replaces it.
     */
    static ResCarMenuDto.ResultsModelItem curCarInfo;
    public static ResCarMenuDto.ResultsModelItem getCurCarInfo(){return curCarInfo;}
    public static void setCurCarInfo(ResCarMenuDto.ResultsModelItem curCarInfo_) {curCarInfo = curCarInfo_;}
    ImageView share;
    ImageView folder;
    TextView show_removed_card;
    TextView show_car_folder;
    ImageView car_logo;
    ImageView car_pelak;
    TextView car_title;
    ImageView edit;
    LinearLayout carinfo;
    RecyclerView recyclerView_ads;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_car_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // TextUtils.isEmpty treats both null and "" as no car selected, so both paths skip all
        // view setup and data loading.
        if (TextUtils.isEmpty(SettingMgr.getInstance().getCurCarUid())) {
            NotificationMgr.getInstance().dialog("INFO", getString(R.string.f_carinfo_please_select_car));
            // Redirects to the profile tab, where a car can be chosen; this fragment is left
            // without listeners or adapters.
            getMainActivity().changeSelectedItem(Footer.Menu.PROFILE);
        } else {
            car_logo = (ImageView) getView().findViewById(R.id.carinfo_logo);
            car_pelak = (ImageView) getView().findViewById(R.id.carinfo_plack);
            car_title = (TextView) getView().findViewById(R.id.carinfo_title);
            show_removed_card = (TextView) getView().findViewById(R.id.carinfo_show_removed_card);
            show_car_folder = (TextView) getView().findViewById(R.id.carinfo_show_car_folder);
            edit = (ImageView) getView().findViewById(R.id.fragment_carinfo_edit);
            qr_code = (ImageView) getView().findViewById(R.id.fragment_carinfo_barcode);
            share = (ImageView) getView().findViewById(R.id.fragment_carinfo_share);
            folder = (ImageView) getView().findViewById(R.id.fragment_carinfo_folder);
            // The barcode button reuses the listener held by the main activity, so its behaviour
            // is defined there, not here.
            qr_code.setOnClickListener(HelperContext.getMainActivity().barcode_listener);

            carinfo = (LinearLayout) getView().findViewById(R.id.main_content);

            // Builds a text/plain ACTION_SEND intent from the share_body string and the market
            // download link, then lets the user pick the target app through a chooser.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Vibrates first as tap feedback, before the chooser appears.
                    NotificationMgr.getInstance().vibrate();
                    String shareBody = getResources().getString(R.string.share_body) + " " + HelperMarket.getAppDownloadLink();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "normeno");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                }
            });
            // The folder icon and the show_car_folder text both switch the footer to the FOLDER
            // tab.
            folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.FOLDER);
                }
            });
            // Opens the edit dialog in its "all" mode on the cached car; a successful save reloads
            // the car so the header and cards show the new values, and a failure leaves the screen
            // unchanged.
            View.OnClickListener onClickEditAllListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.all, getCurCarInfo(),
                            new CHD_Listener() {
                                @Override
                                public void afterSuccess(Object o) {
                                    loadData();
                                }

                                @Override
                                public void afterFailed(Object o) {

                                }
                            }
                    );
                    dialogShowEditCar.show();
                }
            };
            // Clears the per-car "removed" flag of every feature of the cached car, then reloads,
            // so all hidden cards come back at once. It needs curCarInfo from an earlier
            // successful updateUI.
            show_removed_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ResCarMenuDto.ResultsModelItem.FeaturesModelItem l : getCurCarInfo().getFeatures()) {
                        SettingMgr.getInstance().setRemoveCardFeature(SettingMgr.getInstance().getCurCarUid(), l.getUid(), false);
                    }
                    loadData();
                }
            });
            show_car_folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.FOLDER);
                }
            });
            // Logo and title taps open the creator editor only while the car has no ctype; once a
            // type is set, these taps do nothing.
            View.OnClickListener onClickEditCreatorListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isEmpty(getCurCarInfo().getCtype())) {
                        DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.creator, getCurCarInfo(),
                                new CHD_Listener() {
                                    @Override
                                    public void afterSuccess(Object o) {
                                        loadData();
                                    }

                                    @Override
                                    public void afterFailed(Object o) {

                                    }
                                }
                        );
                        dialogShowEditCar.show();
                    }
                }
            };
            // Plate taps open the pelak editor only while the car has no plate value (null or
            // empty by StringUtil.isEmpty); afterwards the plate cannot be changed from here.
            View.OnClickListener onClickEditPelakListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isEmpty(getCurCarInfo().getPelak())) {
                        DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.pelak, getCurCarInfo(),
                                new CHD_Listener() {
                                    @Override
                                    public void afterSuccess(Object o) {
                                        loadData();
                                    }

                                    @Override
                                    public void afterFailed(Object o) {

                                    }
                                }
                        );
                        dialogShowEditCar.show();
                    }
                }
            };
            // The edit icon gets the full editor, while the logo, title and plate get the narrower
            // editors with their empty-field guards.
            edit.setOnClickListener(onClickEditAllListener);
            car_logo.setOnClickListener(onClickEditCreatorListener);
            car_title.setOnClickListener(onClickEditCreatorListener);
            car_pelak.setOnClickListener(onClickEditPelakListener);
            // Passed to every feature adapter; whenever one of them reports a change, the whole
            // car is fetched again and redistributed through updateUI.
            AdapterCarFeaturesRecycler.NotifyDataChangeListener nlistener = new AdapterCarFeaturesRecycler.NotifyDataChangeListener() {
                @Override
                public void notifyDataChanged() {
                    loadData();
                }
            };
            RecyclerView recyclerView_r = (RecyclerView) getView().findViewById(R.id.recycler_carinfo_r);
            RecyclerView recyclerView_l = (RecyclerView) getView().findViewById(R.id.recycler_carinfo_l);
            RecyclerView recyclerView_top = (RecyclerView) getView().findViewById(R.id.recycler_carinfo_top);
            RecyclerView recyclerView_bottom = (RecyclerView) getView().findViewById(R.id.recycler_carinfo_bottom);
            recyclerView_ads = (RecyclerView) getView().findViewById(R.id.recycler_carinfo_ads);

            String card = "";
            // The "card" extra from the launching intent is passed to every feature adapter, once.
            // It stays "" when the intent has no extras.
            if (getActivity().getIntent().getExtras() != null)
                card = getActivity().getIntent().getExtras().getString("card");
            // Removing the extra after reading means a later onActivityCreated on the same
            // activity intent sees no card and passes null to the adapters.
            getActivity().getIntent().removeExtra("card");

            // ########################
            // ### right
            // ########################
            mAdapterRecycler_r = new AdapterCarFeaturesRecycler(card, 'r', nlistener);
            // Each feature column gets its own vertical LinearLayoutManager, because a layout
            // manager instance cannot be shared between RecyclerViews.
            RecyclerView.LayoutManager mLayoutManager_r = new LinearLayoutManager(getContext());
            recyclerView_r.setLayoutManager(mLayoutManager_r);
            recyclerView_r.setAdapter(mAdapterRecycler_r);

            // ########################
            // ### left
            // ########################
            mAdapterRecycler_l = new AdapterCarFeaturesRecycler(card, 'l', nlistener);
            RecyclerView.LayoutManager mLayoutManager_l = new LinearLayoutManager(getContext());
            recyclerView_l.setLayoutManager(mLayoutManager_l);
            recyclerView_l.setAdapter(mAdapterRecycler_l);

            // ########################
            // ### top
            // ########################
            mAdapterRecycler_top = new AdapterCarFeaturesRecycler(card, 't', nlistener);
            RecyclerView.LayoutManager mLayoutManager_top = new LinearLayoutManager(getContext());
            recyclerView_top.setLayoutManager(mLayoutManager_top);
            recyclerView_top.setAdapter(mAdapterRecycler_top);

            // ########################
            // ### bottom
            // ########################
            mAdapterRecycler_bottom = new AdapterCarFeaturesRecycler(card, 't', nlistener);
            RecyclerView.LayoutManager mLayoutManager_bottom = new LinearLayoutManager(getContext());
            recyclerView_bottom.setLayoutManager(mLayoutManager_bottom);
            recyclerView_bottom.setAdapter(mAdapterRecycler_bottom);

            mAdapterRecycler_ads = new AdapterCarInfoAdsRecycler();
            // The ads strip scrolls horizontally, in normal (not reversed) item order.
            LinearLayoutManager mLayoutManager_ads = new LinearLayoutManager(HelperContext.getCurContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView_ads.setLayoutManager(mLayoutManager_ads);
            recyclerView_ads.setAdapter(mAdapterRecycler_ads);

            // All four loads start only after every adapter and view above exists, since their
            // callbacks use them. drawPieCharts and draw still need getView to be non-null when
            // they run.
            loadData();
            loadAds();
            drawPieCharts();
            draw();
        }
    }

    /**
     * Caches the returned car and redraws the header and feature columns from it. A response with
     * null results changes nothing, so the previous car stays on screen.
     */
    private void updateUI(ResCarMenuDto body) {
        if (body.getResults() != null) {
            setCurCarInfo(body.getResults());
            // Prefers the car's own title; when it is null or empty, the car type title is shown
            // instead.
            if (!TextUtils.isEmpty(getCurCarInfo().getTitle())) {

                car_title.setText(getCurCarInfo().getTitle());

            } else {
                car_title.setText(getCurCarInfo().getCtypeTitle());
            }


            ImageMgr.getInstance().loadInto(getCurCarInfo().getCtypeLogo(), car_logo);
            {
                // A null plate becomes "" so the replace below cannot fail; "|" separators are
                // turned into "_" before the plate is placed in the image request.
                String pelak;
                if (getCurCarInfo().getPelak() == null)
                    pelak = "";
                else
                    pelak = getCurCarInfo().getPelak();

                ImageMgr.getInstance().loadInto("http://plates.example/pelak/?t=curve&f=" + pelak.replace("|", "_"), car_pelak);
            }
            List<ResCarMenuDto.ResultsModelItem.FeaturesModelItem> list_r = new ArrayList<>();
            List<ResCarMenuDto.ResultsModelItem.FeaturesModelItem> list_l = new ArrayList<>();
            List<ResCarMenuDto.ResultsModelItem.FeaturesModelItem> list_top = new ArrayList<>();
            List<ResCarMenuDto.ResultsModelItem.FeaturesModelItem> list_bottom = new ArrayList<>();
            List<ResCarMenuDto.ResultsModelItem.FeaturesModelItem> list_a = new ArrayList<>();
            // Features flagged as removed for this car uid in SettingMgr are dropped from list_a.
            // have_remove records whether at least one was dropped.
            boolean have_remove = false;
            for (ResCarMenuDto.ResultsModelItem.FeaturesModelItem l : getCurCarInfo().getFeatures()) {
                if (!SettingMgr.getInstance().isRemoveCardFeature(SettingMgr.getInstance().getCurCarUid(), l.getUid()))
                    list_a.add(l);
                else have_remove = true;
            }
            // The "show removed" link is visible only while at least one feature is hidden.
            show_removed_card.setVisibility((have_remove ? View.VISIBLE : View.GONE));
            // The first visible feature always goes to the top column, so an empty list leaves all
            // four columns empty.
            if (list_a.size() > 0)
                list_top.add(list_a.get(0));
            // With an odd count, every remaining feature alternates right, left, right and so on.
            // Example with 5 features: top gets 0, right gets 1 and 3, left gets 2 and 4, and
            // bottom stays empty. With just 1 feature, only top is filled.
            if (list_a.size() % 2 == 1) {
                for (int i = 1; i < list_a.size(); i++) {
                    if (i % 2 == 1) list_r.add(list_a.get(i));
                    else list_l.add(list_a.get(i));
                }
            } else {
                // With an even count, the last feature is held back for the bottom column and the
                // middle ones alternate. Example with 4 features: top 0, right 1, left 2, bottom
                // 3. With 2 features, the loop does not run, so only top and bottom are filled.
                for (int i = 1; i < list_a.size() - 1; i++) {
                    if (i % 2 == 1) list_r.add(list_a.get(i));
                    else list_l.add(list_a.get(i));
                }
                if (list_a.size() > 1) list_bottom.add(list_a.get(list_a.size() - 1));

            }
            // Every column is swapped on each load, including empty lists, so cards removed since
            // the last load disappear from all four columns.
            mAdapterRecycler_bottom.swapItems(list_bottom);
            mAdapterRecycler_l.swapItems(list_l);
            mAdapterRecycler_r.swapItems(list_r);
            mAdapterRecycler_top.swapItems(list_top);
        }
    }

    /**
     * Fetches the car named by the stored uid through HelperDialog.loadData with the main
     * activity. Edits, feature changes and the "show removed" action all come back here.
     */
    private void loadData() {
        Call<ResCarMenuDto> caller = ApiIntermediate.carMenu(new ReqUidDto(SettingMgr.getInstance().getCurCarUid()));
        HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResCarMenuDto>>() {
            @Override
            public void afterSuccess(Response<ResCarMenuDto> response) {
                // The main content block is shown only after a successful response and hidden on
                // failure, so a failed reload hides the whole car view.
                carinfo.setVisibility(View.VISIBLE);
                ResCarMenuDto body = response.body();
                updateUI(body);
            }

            @Override
            public void afterFailed(Response<ResCarMenuDto> resMyCarListDtoResponse) {
                carinfo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches ads independently of the car data; both the success and failure callbacks decide
     * only the visibility of the ads strip.
     */
    private void loadAds() {
        Call<ResAdsMenuDto> caller = ApiIntermediate.adsMenu(new ReqCarUidDto(true));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResAdsMenuDto>>() {
            @Override
            public void afterSuccess(Response<ResAdsMenuDto> response) {
                ResAdsMenuDto body = response.body();

                // The strip is shown only when results exist and hold at least one item. Null
                // results, an empty list or a failed call all hide it.
                if (body.getResults() != null && body.getResults().getItems().size() > 0) {
                    recyclerView_ads.setVisibility(View.VISIBLE);
                    mAdapterRecycler_ads.swapItems(body.getResults().getItems());

                } else {
                    recyclerView_ads.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterFailed(Response<ResAdsMenuDto> resMyCarListDtoResponse) {
                recyclerView_ads.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Draws two fixed 40-point series, x from 0 to 39, on the left axis of the line chart. The
     * company series uses the primary colours and the bazar series yellow and black. No network
     * data is involved.
     */
    void draw() {
        LineChart lineChart = (LineChart) getView().findViewById(R.id.lineChart);
        ArrayList<Entry> companyentries = new ArrayList<>();
        companyentries.add(new Entry(0, 60000000));
        companyentries.add(new Entry(1, 60000000));
        companyentries.add(new Entry(2, 20000000));
        companyentries.add(new Entry(3, 60000000));
        companyentries.add(new Entry(4, 60000000));
        companyentries.add(new Entry(5, 40000000));
        // 3.5f * 10000000 gives 35,000,000, and the 2f * 10000000 entries below give 20,000,000,
        // on the same scale as the 60,000,000 and 40,000,000 points.
        companyentries.add(new Entry(6, 3.5f * 10000000));
        companyentries.add(new Entry(7, 60000000));
        companyentries.add(new Entry(8, 60000000));
        companyentries.add(new Entry(9, 60000000));
        companyentries.add(new Entry(10, 60000000));
        companyentries.add(new Entry(11, 60000000));
        companyentries.add(new Entry(12, 60000000));
        companyentries.add(new Entry(13, 3.5f * 10000000));
        companyentries.add(new Entry(14, 3.5f * 10000000));
        companyentries.add(new Entry(15, 3.5f * 10000000));
        companyentries.add(new Entry(16, 3.5f * 10000000));
        companyentries.add(new Entry(17, 2f * 10000000));
        companyentries.add(new Entry(18, 2f * 10000000));
        companyentries.add(new Entry(19, 2f * 10000000));
        companyentries.add(new Entry(20, 60000000));
        companyentries.add(new Entry(21, 60000000));
        companyentries.add(new Entry(22, 20000000));
        companyentries.add(new Entry(23, 60000000));
        companyentries.add(new Entry(24, 60000000));
        companyentries.add(new Entry(25, 40000000));
        companyentries.add(new Entry(26, 3.5f * 10000000));
        companyentries.add(new Entry(27, 60000000));
        companyentries.add(new Entry(28, 60000000));
        companyentries.add(new Entry(29, 60000000));
        companyentries.add(new Entry(30, 60000000));
        companyentries.add(new Entry(31, 60000000));
        companyentries.add(new Entry(32, 20000000));
        companyentries.add(new Entry(33, 60000000));
        companyentries.add(new Entry(34, 60000000));
        companyentries.add(new Entry(35, 40000000));
        companyentries.add(new Entry(36, 3.5f * 10000000));
        companyentries.add(new Entry(37, 60000000));
        companyentries.add(new Entry(38, 60000000));
        companyentries.add(new Entry(39, 60000000));

        ArrayList<Entry> bazarentries = new ArrayList<>();
        bazarentries.add(new Entry(0, 20005000f));
        bazarentries.add(new Entry(1, 20005000f));
        bazarentries.add(new Entry(2, 20005000f));
        bazarentries.add(new Entry(3, 20005000f));
        bazarentries.add(new Entry(4, 20005000f));
        bazarentries.add(new Entry(5, 20005050f));
        bazarentries.add(new Entry(6, 20005000f));
        bazarentries.add(new Entry(7, 20200000f));
        bazarentries.add(new Entry(8, 20200000f));
        bazarentries.add(new Entry(9, 20200000f));
        bazarentries.add(new Entry(10, 40000000f));
        bazarentries.add(new Entry(11, 40000000f));
        bazarentries.add(new Entry(12, 40000000f));
        bazarentries.add(new Entry(13, 40000000f));
        bazarentries.add(new Entry(14, 40000000f));
        bazarentries.add(new Entry(15, 40000000f));
        bazarentries.add(new Entry(16, 50000000f));
        bazarentries.add(new Entry(17, 20200000f));
        bazarentries.add(new Entry(18, 20005000f));
        bazarentries.add(new Entry(19, 20000000f));
        bazarentries.add(new Entry(20, 20005000f));
        bazarentries.add(new Entry(21, 20005000f));
        bazarentries.add(new Entry(22, 20005000f));
        bazarentries.add(new Entry(23, 20005000f));
        bazarentries.add(new Entry(24, 20005000f));
        bazarentries.add(new Entry(25, 20005050f));
        bazarentries.add(new Entry(26, 20005000f));
        bazarentries.add(new Entry(27, 20200000f));
        bazarentries.add(new Entry(28, 20200000f));
        bazarentries.add(new Entry(29, 20200000f));
        bazarentries.add(new Entry(30, 20005000f));
        bazarentries.add(new Entry(31, 20005000f));
        bazarentries.add(new Entry(32, 20005000f));
        bazarentries.add(new Entry(33, 20005000f));
        bazarentries.add(new Entry(34, 20005000f));
        bazarentries.add(new Entry(35, 20005050f));
        bazarentries.add(new Entry(36, 20005000f));
        bazarentries.add(new Entry(37, 20200000f));
        bazarentries.add(new Entry(38, 20200000f));
        bazarentries.add(new Entry(39, 20200000f));
        // Empty labels leave the legend entries without text; circles are drawn at each point, but
        // value labels and area fill are turned off.
        LineDataSet companyDataSet = new LineDataSet(companyentries, "");
        companyDataSet.setColor(ContextCompat.getColor(HelperContext.getCurContext(), R.color.colorPrimary));
        companyDataSet.setValueTextColor(ContextCompat.getColor(HelperContext.getCurContext(), R.color.colorPrimaryDark));
        // Both datasets depend on the left axis, which is why the right axis can be disabled below
        // without losing either series.
        companyDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        companyDataSet.setHighlightEnabled(true);
        companyDataSet.setLineWidth(2);
        companyDataSet.setCircleRadius(2);
        companyDataSet.setDrawCircles(true);
        companyDataSet.setDrawHighlightIndicators(true);
        companyDataSet.setDrawFilled(false);
        companyDataSet.setDrawValues(false);
        LineDataSet bazarDataSet = new LineDataSet(bazarentries, "");
        bazarDataSet.setColor(ContextCompat.getColor(HelperContext.getCurContext(), R.color.yellow));
        bazarDataSet.setValueTextColor(ContextCompat.getColor(HelperContext.getCurContext(), R.color.black));
        bazarDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        bazarDataSet.setHighlightEnabled(true);
        bazarDataSet.setLineWidth(2);
        bazarDataSet.setCircleRadius(2);

        bazarDataSet.setDrawCircles(true);

        bazarDataSet.setDrawHighlightIndicators(true);
        bazarDataSet.setDrawFilled(false);
        bazarDataSet.setDrawValues(false);

        lineChart.getXAxis().setDrawGridLines(false);
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);
        rightYAxis.setDrawGridLines(false);
        // bazarDataSet is passed first and companyDataSet second, and the LineData holds them in
        // that order.
        LineData lineData = new LineData(bazarDataSet,companyDataSet );
        lineChart.setData(lineData);
        lineChart.getDescription().setText(getString(R.string.price_in_last_12_days));
        lineChart.getDescription().setTextSize(12f);
        lineChart.setDrawMarkers(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        lineChart.animateY(1000);
        lineChart.animateX(2500);

        lineChart.getXAxis().setGranularityEnabled(true);
        // Granularity 1 keeps the x labels on whole steps, and the label count is set to the
        // company entry count, 40, so the chart aims for one label per point.
        lineChart.getXAxis().setGranularity(1f);
        lineChart.getXAxis().setLabelCount(companyDataSet.getEntryCount());

        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.invalidate();
    }

    /**
     * Builds twelve sample entries with x from 0 to 11 and small y values, in a fresh list on each
     * call.
     */
    private List<Entry> getDataSet() {
        List<Entry> lineEntries = new ArrayList<>();
        lineEntries.add(new Entry(0, 1));
        lineEntries.add(new Entry(1, 2));
        lineEntries.add(new Entry(2, 3));
        lineEntries.add(new Entry(3, 4));
        lineEntries.add(new Entry(4, 2));
        lineEntries.add(new Entry(5, 3));
        lineEntries.add(new Entry(6, 1));
        lineEntries.add(new Entry(7, 5));
        lineEntries.add(new Entry(8, 7));
        lineEntries.add(new Entry(9, 6));
        lineEntries.add(new Entry(10, 4));
        lineEntries.add(new Entry(11, 5));

        return lineEntries;
    }

    /**
     * Hides both pie chart wrappers before the request, so a failed or non-OK answer leaves them
     * hidden. The type and code charts are then filled separately from the same response.
     */
    private void drawPieCharts() {


        final PieChart typeChart = (PieChart) getView().findViewById(R.id.typechart);
        final PieChart codeChart = (PieChart) getView().findViewById(R.id.codechart);
        final LinearLayout typeChartDiv = (LinearLayout) getView().findViewById(R.id.typechart_div);
        final LinearLayout codeChartDiv = (LinearLayout) getView().findViewById(R.id.codechart_div);

        typeChartDiv.setVisibility(View.GONE);
        codeChartDiv.setVisibility(View.GONE);
        Call<ResForfeitPanelChartDto> caller = ApiIntermediate.forfeitPanelChart(new ReqCarUidDto(true));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResForfeitPanelChartDto>>() {
            @Override
            public void afterSuccess(Response<ResForfeitPanelChartDto> resForfeitPanelChartDtoResponse) {
                ResForfeitPanelChartDto body = resForfeitPanelChartDtoResponse.body();

                // Charts are filled only for an OK answer. Otherwise both wrapper divs stay GONE
                // as set before the call.
                if (body.isOk()) {
                    if (body.getResults() == null) {
                        typeChartDiv.setVisibility(View.GONE);
                        codeChartDiv.setVisibility(View.GONE);
                    } else {
                        // Each chart is handled on its own, so a response can show one pie and
                        // hide the other when only one of the lists is empty.
                        if (body.getResults().getTypeChart().isEmpty()) {
                            typeChartDiv.setVisibility(View.GONE);
                        } else {
                            typeChartDiv.setVisibility(View.VISIBLE);
                            List<PieEntry> typeChartEntries = new ArrayList<PieEntry>();
                            List<ResForfeitPanelChartDto.ResultsModelItem.TypeChartModelItem> typeChartModelItem = body.getResults().getTypeChart();
                            for (ResForfeitPanelChartDto.ResultsModelItem.TypeChartModelItem type : typeChartModelItem) {
                                // Each slice uses the item's count, taken as a long and widened to
                                // the float that PieEntry stores, and is labelled with the title
                                // of its type.
                                typeChartEntries.add(new PieEntry(type.getCount().longValue(), type.getType().getTitle()));
                            }

                            // Both legends are set the same way: placed at the bottom right, read
                            // right to left, laid out horizontally and wrapping across lines when
                            // the labels do not fit.
                            Legend l = typeChart.getLegend();

                            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                            l.setWordWrapEnabled(true);
                            l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                            l.setYOffset(10f);
                            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);


                            final PieDataSet typeset = new PieDataSet(typeChartEntries, "");

                            // The dataset holds these five ARGB colours; when there are more than
                            // five slices, the charting library reuses them in order.
                            typeset.setColors(0xffd4145a, 0xfff7b31e, 0xfff15a24, 0xff1a73e8, 0xff00d378);

                            final PieData typedata = new PieData(typeset);
                            typeChart.setData(typedata);
                            typeChart.setEntryLabelColor(ContextCompat.getColor(HelperContext.getCurContext(), R.color.black));
                            // With the hole disabled, the chart is a full pie rather than a ring,
                            // and the description text is turned off.
                            typeChart.setDrawHoleEnabled(false);
                            typeChart.setEntryLabelTextSize(10f);
                            typeChart.getDescription().setEnabled(false);

                            typeChart.invalidate();
                        }


                        if (body.getResults().getCodeChart().isEmpty()) {
                            codeChartDiv.setVisibility(View.GONE);
                        } else {
                            codeChartDiv.setVisibility(View.VISIBLE);
                            List<PieEntry> codeChartEntries = new ArrayList<PieEntry>();
                            List<ResForfeitPanelChartDto.ResultsModelItem.CodeChartModelItem> codeChartModelItems = body.getResults().getCodeChart();
                            for (ResForfeitPanelChartDto.ResultsModelItem.CodeChartModelItem code : codeChartModelItems) {
                                // Same mapping as the type chart, with the count as the slice
                                // value and the type title as the label, applied to the code chart
                                // items.
                                codeChartEntries.add(new PieEntry(code.getCount().longValue(), code.getType().getTitle()));
                            }

                            Legend l = codeChart.getLegend();

                            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                            l.setWordWrapEnabled(true);
                            l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                            l.setYOffset(10f);
                            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

                            final PieDataSet codeset = new PieDataSet(codeChartEntries, "");
                            codeset.setColors(0xffd4145a, 0xfff7b31e, 0xfff15a24, 0xff1a73e8, 0xff00d378);

                            final PieData codedata = new PieData(codeset);
                            codeChart.setData(codedata);
                            codeChart.setEntryLabelColor(ContextCompat.getColor(HelperContext.getCurContext(), R.color.black));
                            codeChart.setEntryLabelTextSize(10f);
                            codeChart.setTransparentCircleRadius(20);
                            codeChart.setDrawHoleEnabled(false);
                            codeChart.getDescription().setEnabled(false);

                            codeChart.invalidate();
                        }
                    }
                }
            }

            // Nothing is done on failure; both wrappers keep the GONE state set before the
            // request.
            @Override
            public void afterFailed(Response<ResForfeitPanelChartDto> resForfeitPanelChartDtoResponse) {

            }
        });
    }
}
