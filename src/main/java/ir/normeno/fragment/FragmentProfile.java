/*
 * Profile screen that loads the user's account info, car list and, for workplace accounts,
 * workplace list from the web service, and lets the user register a new car. onActivityCreated
 * binds the views, attaches the two recycler adapters, wires the click listeners and then starts
 * loadCarData and loadUserData. Car registration runs through a dialog: picking a company stores
 * selected_car_uid and triggers loadSpenner2Data, which fills car_type_sub_list and the spinner in
 * the same order, and the record button then uses the spinner position as an index into that list.
 * Shared state lives in SettingMgr: the current car uid, current workplace uid, workplace flag,
 * public token and mobile, which the loaders fill in when empty.
 */
package ir.normeno.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.Footer;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResCarListDto;
import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.ResWorkplaceMyworkplacesDto;
import ir.normeno.dto.base.ResUidTitleDto;
import ir.normeno.dto.base.ResUidTitleListDto;
import ir.normeno.dto.request.ReqAddCarDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.adapter.AdapterMyCarRecycler;
import ir.normeno.fragment.adapter.AdapterMyworkplaceRecycler;
import ir.normeno.fragment.dialog.DialogCarcompanyActive;
import ir.normeno.fragment.dialog.DialogPricePlan;
import ir.normeno.fragment.dialog.DialogVerifyMobile;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.util.ValidatorUtil;
import ir.normeno.web_service.ApiIntermediate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentProfile extends FragmentBase implements MessagesListAdapter.SelectionListener {


    TextView coin, balance, age, title, mobile;
    ImageView avator_url;
    LinearLayout coin_card;
    FloatingActionButton record;
    /**
     * Sub-types of the most recently loaded company, stored in the same order as the spinner
     * entries, so spinner position i maps to element i; it stays null until the first sub-type
     * load succeeds.
     */
    List<ResUidTitleDto.UidTitleDto> car_type_sub_list;
    /**
     * Uid of the company picked in the registration dialog; it is a field, so it keeps its value
     * after the dialog closes and a later dialog starts with it already set.
     */
    String selected_car_uid;
    RecyclerView recyclerView, recyclerViewMyworkplace;
    /**
     * Replaced each time the registration dialog opens, so sub-type loads always fill the spinner
     * of the latest dialog.
     */
    private ArrayAdapter<String> spinnerCtypeSubAdapter;
    /**
     * Horizontal car list; its listener reloads the cars whenever the adapter reports success.
     */
    private AdapterMyCarRecycler mAdapterRecycler;
    private AdapterMyworkplaceRecycler adapterMyworkplaceRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment framework adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because getView() returns the layout inflated in onCreateView
        // only after that method has finished.
        recyclerViewMyworkplace = getView().findViewById(R.id.recycler_myworkplace_list);
        record = getView().findViewById(R.id.fragment_profile_record_car);
        avator_url = getView().findViewById(R.id.fragment_profile_avator_url);
        coin = getView().findViewById(R.id.fragment_profile_coin);
        balance = getView().findViewById(R.id.fragment_profile_balance);
        age = getView().findViewById(R.id.fragment_profile_age);
        title = getView().findViewById(R.id.fragment_profile_title);
        mobile = getView().findViewById(R.id.fragment_profile_mobile);
        coin_card = getView().findViewById(R.id.fragment_profile_coin_card);


        // Nested scrolling is turned off for the workplace list so it does not run its own nested
        // scroll handling inside the profile layout.
        recyclerViewMyworkplace.setNestedScrollingEnabled(false);
        adapterMyworkplaceRecycler = new AdapterMyworkplaceRecycler();
        RecyclerView.LayoutManager mLayoutManagerMyworkplace = new LinearLayoutManager(getContext());
        recyclerViewMyworkplace.setLayoutManager(mLayoutManagerMyworkplace);
        recyclerViewMyworkplace.setAdapter(adapterMyworkplaceRecycler);

        // When the adapter reports success the whole car list is fetched again; failures are
        // ignored.
        mAdapterRecycler = new AdapterMyCarRecycler(new CHD_Listener() {
            @Override
            public void afterSuccess(Object o) {
                loadCarData();
            }

            @Override
            public void afterFailed(Object o) {

            }
        });
        recyclerView = getView().findViewById(R.id.recycler_mycar_list);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(HelperContext.getCurContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapterRecycler);
        // Opens the car registration dialog; loadCarData also triggers this through callOnClick
        // when the server reports zero cars.
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(HelperContext.getCurContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_record_car);
                // Layout size and background are set after setContentView: full width, content
                // height and a transparent window so only the layout's own drawing shows.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DialogHeader dialogHeader = dialog.findViewById(R.id.dialog_record_car_header);
                final TextView creator_txt = dialog.findViewById(R.id.dialog_record_car_creator);
                final ImageView creator_img = dialog.findViewById(R.id.dialog_record_car_logo_creator);
                final Spinner car_type = dialog.findViewById(R.id.mycar_ctype_sub);
                final TextInputEditText model = dialog.findViewById(R.id.mycar_model);
                RippleButton record_btn = dialog.findViewById(R.id.mycar_add);
                final LinearLayout ctype_sub_lay = dialog.findViewById(R.id.dialog_record_car_ctype_sub_lay);
                dialog.show();

                // A new company picker is built for each registration dialog and is shown when the
                // company logo is tapped.
                final DialogCarcompanyActive dialogCarcompanyActive = new DialogCarcompanyActive(HelperContext.getCurContext());
                creator_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCarcompanyActive.show();
                    }
                });
                dialogCarcompanyActive.setOnSelectItemListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked company's uid, title and logo are copied into the field and
                        // the dialog's views.
                        selected_car_uid = dialogCarcompanyActive.getSelectedItem(position).getUid();
                        creator_txt.setText(dialogCarcompanyActive.getSelectedItem(position).getTitle());
                        ImageMgr.getInstance().loadInto(dialogCarcompanyActive.getSelectedItem(position).getLogo(), creator_img);
                        dialogCarcompanyActive.dismiss();
                        // The sub-type row is hidden until a company is chosen; its spinner is
                        // then filled from the server for selected_car_uid.
                        ctype_sub_lay.setVisibility(View.VISIBLE);
                        loadSpenner2Data();
                    }
                });

                // The spinner starts with no entries, so its selected position is -1 until
                // sub-types arrive, which the check in the record button relies on.
                List<String> list = new ArrayList<>();
                spinnerCtypeSubAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
                spinnerCtypeSubAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                car_type.setAdapter(spinnerCtypeSubAdapter);
                record_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Registration is blocked unless the model passes validation, a company
                        // has been picked and the spinner holds a selected sub-type.
                        if (!ValidatorUtil.validModel(StringUtil.convertToInt(model,  true))
                                || TextUtils.isEmpty(selected_car_uid) || car_type.getSelectedItemPosition() < 0) {
                            Toast.makeText(getActivity(), getString(R.string.f_profile_please_complite_content),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The model is read again with the second flag false and normalised by
                        // correctModel before it is sent.
                        int model_int = ValidatorUtil.correctModel(StringUtil.convertToInt(model,  false));
                        // The spinner position indexes car_type_sub_list directly; this holds
                        // because loadSpenner2Data adds titles in list order.
                        int type_sub = car_type.getSelectedItemPosition();
                        regNewCar(model_int, car_type_sub_list.get(type_sub).getUid());
                        // The dialog closes without waiting for the request; the car list reloads
                        // once the add has answered.
                        dialog.dismiss();
                    }
                });
                dialogHeader.setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Tapping the mobile number opens verification only when no mobile is stored; after a
        // successful verification the number is shown and the car list reloads.
        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(SettingMgr.getInstance().getCurUserMobile())) {
                    DialogVerifyMobile dialogVerifyMobile = new DialogVerifyMobile(HelperContext.getMainActivity(), new CHD_Listener<Response<ResUserInfoDto>>() {
                        @Override
                        public void afterSuccess(Response<ResUserInfoDto> response) {
                            ResUserInfoDto body = response.body();
                            if (body.getResults() != null) {
                                ResUserInfoDto.ResultsModelItem results = body.getResults();
                                if (!StringUtil.isEmpty(results.getMobile())) {
                                    mobile.setText(results.getMobile());
                                    loadCarData();
                                }
                            }
                        }

                        @Override
                        public void afterFailed(Response<ResUserInfoDto> chd_data) {

                        }
                    });
                    dialogVerifyMobile.show();
                }
            }
        });
        // Tapping the coin card opens the price plan dialog with no listener.
        coin_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPricePlan dialogPricePlan = new DialogPricePlan(HelperContext.getCurContext(), null);
                dialogPricePlan.show();
            }
        });
        // Both requests start at once, so their answers may arrive in either order.
        loadCarData();
        loadUserData();
    }


    /**
     * Fetches the user's cars and replaces the adapter contents; with zero cars it opens the
     * registration dialog, and with cars but no current car it makes one current and switches the
     * footer to the car tab.
     */
    private void loadCarData() {
        Call<ResCarListDto> caller = ApiIntermediate.myCars(new ReqDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResCarListDto>>() {
            @Override
            public void afterSuccess(Response<ResCarListDto> response) {
                ResCarListDto body = response.body();
                // Nothing is updated unless the results, the adapter and the item list are all
                // present and the screen is still shown.
                if (body.getResults() != null && mAdapterRecycler != null && body.getResults().getItems() != null && isAdded()) {
                    mAdapterRecycler.swapItems(body.getResults().getItems());

                    // An empty account is taken straight to car registration.
                    if (body.getResults().getTotalsize() == 0)
                        record.callOnClick();

                    if (body.getResults().getTotalsize() > 0 && StringUtil.isEmpty(SettingMgr.getInstance().getCurCarUid())) {
                        // The last item becomes the current car, e.g. items [A, B, C] make C
                        // current; this runs only while no current car uid is stored.
                        SettingMgr.getInstance().setCurCarUid(body.getResults().getItems().get(body.getResults().getItems().size() - 1).getUid());
                        getMainActivity().changeSelectedItem(Footer.Menu.CAR);
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResCarListDto> chd_data) {

            }
        });
    }

    /**
     * Loads the workplace list, which loadUserData requests only for workplace accounts; this call
     * passes the activity to loadData, unlike the others.
     */
    private void loadWorkplaceData() {
        Call<ResWorkplaceMyworkplacesDto> caller = ApiIntermediate.workplaceMyworkplace(new ReqDto());
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResWorkplaceMyworkplacesDto>>() {
            @Override
            public void afterSuccess(Response<ResWorkplaceMyworkplacesDto> response) {
                ResWorkplaceMyworkplacesDto body = response.body();

                if (body.getResults() != null) {
                    if (body.getResults().getItems() != null) {
                        adapterMyworkplaceRecycler.swapItems(body.getResults().getItems());
                    }
                    if (body.getResults().getTotalsize() > 0) {
                        // When no workplace is current, the last item is chosen, as with cars, and
                        // the workplace flag is set whenever at least one workplace exists.
                        if (StringUtil.isEmpty(SettingMgr.getInstance().getCurWorkplaceUid()))
                            SettingMgr.getInstance().setCurWorkplaceUid(body.getResults().getItems().get(body.getResults().getItems().size() - 1).getUid());
                        if (!SettingMgr.getInstance().isWorkplace())
                            SettingMgr.getInstance().setWorkplace(true);
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResWorkplaceMyworkplacesDto> chd_data) {

            }
        });
    }

    /**
     * Fetches the active sub-types of selected_car_uid and replaces the spinner entries with their
     * titles.
     */
    private void loadSpenner2Data() {
        Call<ResUidTitleListDto> caller = ApiIntermediate.carcompanySubActives(new ReqUidDto(selected_car_uid));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResUidTitleListDto>>() {
            @Override
            public void afterSuccess(Response<ResUidTitleListDto> response) {
                ResUidTitleListDto body = response.body();
                if (body.getResults() != null) {
                    car_type_sub_list = response.body().getResults().getItems();
                    // Clearing first means picking another company replaces the old sub-types
                    // instead of appending to them.
                    spinnerCtypeSubAdapter.clear();
                    for (ResUidTitleDto.UidTitleDto dto : car_type_sub_list) {
                        spinnerCtypeSubAdapter.add(dto.getTitle());
                    }
                    spinnerCtypeSubAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterFailed(Response<ResUidTitleListDto> chd_data) {

            }
        });
    }

    @Override
    public void onSelectionChanged(int i) {

    }

    /**
     * Sends the new car to the server. The response carries the updated car list, which replaces
     * the adapter contents; the list is then reloaded.
     */
    private void regNewCar(int model, String type_sub_uid) {
        // The model is turned into text, passed through correctText and parsed back to an int; the
        // sub-type uid goes through correctText as well.
        Call<ResCarListDto> caller = ApiIntermediate.addCar(new ReqAddCarDto(Integer.parseInt
                (StringUtil.correctText(model + "")), StringUtil.correctText(type_sub_uid)));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResCarListDto>>() {
            @Override
            public void afterSuccess(Response<ResCarListDto> response) {
                ResCarListDto body = response.body();
                if (body.getResults() != null && mAdapterRecycler != null && body.getResults().getItems() != null) {
                    mAdapterRecycler.swapItems(body.getResults().getItems());
                    // Unlike loadCarData, this picks the first item as the current car when none
                    // is stored.
                    if (body.getResults().getTotalsize() > 0 && TextUtils.isEmpty(SettingMgr.getInstance().getCurCarUid()))
                        SettingMgr.getInstance().setCurCarUid(body.getResults().getItems().get(0).getUid());
                }
                // The list is fetched again after both success and failure, so the screen ends up
                // showing what the server holds.
                loadCarData();
            }

            @Override
            public void afterFailed(Response<ResCarListDto> chd_data) {
                loadCarData();
            }
        });
    }

    /**
     * Fetches account info, stores the public token and mobile in SettingMgr, fills the profile
     * views and, for workplace accounts, starts the workplace load.
     */
    private void loadUserData() {
        Call<ResUserInfoDto> caller = ApiIntermediate.userInfo(new ReqDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResUserInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResUserInfoDto> response) {
                ResUserInfoDto body = response.body();

                if (body.getResults() != null) {
                    ResUserInfoDto.ResultsModelItem results = body.getResults();
                    // Settings are saved before the isAdded check, so they are stored even when
                    // the screen is no longer shown.
                    SettingMgr.getInstance().setUserPublicTok(results.getPublicTok());
                    SettingMgr.getInstance().setCurUserMobile(results.getMobile());
                    // The views are filled only while the screen is still shown.
                    if (!isAdded())
                        return;

                    ImageMgr.getInstance().loadInto(results.getAvatorUrl(), avator_url);

                    if (!StringUtil.isEmpty(results.getTitle()))
                        title.setText(results.getTitle());
                    else
                        title.setText("");

                    if (!StringUtil.isEmpty(results.getMobile()))
                        mobile.setText(results.getMobile());

                    // The coin count is shown followed by the coin unit text, otherwise "0".
                    if (!StringUtil.isEmpty(String.valueOf(results.getCoin())))
                        coin.setText(results.getCoin() + " " + getString(R.string.fragment_profile_coin));
                    else
                        coin.setText("0");

                    if (!StringUtil.isEmpty(String.valueOf(results.getBalance())))
                        balance.setText(StringUtil.connecteToToman(results.getBalance()));
                    else
                        balance.setText("0");

                    if (results.getRegisterline() != null) {
                        // Registerline is read as seconds: the current time in milliseconds
                        // divided by 1000, minus registerline, divided by 86400 gives whole days,
                        // e.g. a difference of 200000 seconds shows 2 days, since integer division
                        // drops the remainder.
                        Long day = (DateMgr.getInstance().getCurDate().getTime() / 1000 - results.getRegisterline()) / (60 * 60 * 24);
                        age.setText(day + " " + getString(R.string.fragment_profile_day));
                    } else
                        age.setText("0");

                    // The workplace list is loaded only after user info succeeds and the account
                    // type equals "workplace".
                    if (StringUtil.isEqual(results.getAccountType(), "workplace")) {
                        loadWorkplaceData();
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResUserInfoDto> chd_data) {

            }
        });
    }
}
