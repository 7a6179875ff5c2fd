/*
 * Shows the details of one presentation, picked by the "p_uid" string in the fragment's arguments,
 * as a screen with four tabs: tech info, introduction, comments and price. onActivityCreated looks
 * up the views, wires each tab header to its method, starts the basic-info request in loadData and
 * opens the introduction tab. Each tab method shows its own panel and triangle marker and hides
 * the other three. The comments and tech-info tabs also fetch their lists through
 * HelperDialog.loadData every time they are selected. The arguments must hold "p_uid" before the
 * fragment is shown, because all three requests read it from there.
 */
package ir.normeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResPresentationCommentsDto;
import ir.normeno.dto.ResPresentationInfoDto;
import ir.normeno.dto.ResPresentationTechInfoDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.ReqPresentationInfoDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.adapter.AdapterPresentationCommentRecycler;
import ir.normeno.fragment.adapter.AdapterPresentationTechInfoRecycler;
import ir.normeno.fragment.adapter.AdapterSliderRecycler;
import ir.normeno.fragment.dialog.DialogAddComment;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.web_service.ApiIntermediate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Views are looked up once in onActivityCreated. The three adapters are created there too and
 * reused across tab switches, so each swapItems call replaces what an adapter showed before.
 */
public class FragmentPresentationInfo extends FragmentBase {

    /**
     * The slider scrolls horizontally and gets its layout manager once. The comment and tech-info
     * recyclers get a fresh vertical layout manager each time their tab opens.
     */
    RecyclerView recyclerSliderView, recyclerCommentView, recyclerTechInfoView;
    /**
     * Only the triangle marker of the selected tab is VISIBLE. The others are INVISIBLE, not GONE,
     * so they keep their space and the tab row does not shift.
     */
    ImageView logo, tri_tech_info, tri_comment, tri_intro, tri_price, back;
    TextView title, intro;
    /**
     * Holds the description from the last successful info response; the same text is put into
     * intro.
     */
    String describtion;
    RatingBar ratingBar;
    /**
     * The names ending in _lay are the content panels. The names without that suffix are the
     * clickable tab headers that switch between them.
     */
    LinearLayout tech_info_lay, introduction_lay, comment_lay, price_lay, tech_info, introduction, comment, price;
    RippleButton record;
    AdapterSliderRecycler adapterSliderRecycler;
    AdapterPresentationCommentRecycler adapterPresentationCommentRecycler;
    AdapterPresentationTechInfoRecycler adapterPresentationTechInfoRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_presentation_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // getView() is non-null from here on, because onCreateView returned the inflated layout
        // before this callback runs.
        super.onActivityCreated(savedInstanceState);

        back = (ImageView) getView().findViewById(R.id.fragment_presentation_info_back);
        tri_comment = (ImageView) getView().findViewById(R.id.fragment_presentation_info_tri_comments);
        tri_intro = (ImageView) getView().findViewById(R.id.fragment_presentation_info_tri_introduction);
        tri_price = (ImageView) getView().findViewById(R.id.fragment_presentation_info_tri_price);
        tri_tech_info = (ImageView) getView().findViewById(R.id.fragment_presentation_info_tri_tech_info);
        logo = (ImageView) getView().findViewById(R.id.fragment_presentation_info_logo);
        title = (TextView) getView().findViewById(R.id.fragment_presentation_info_title);
        tech_info_lay = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_lay_tech_info);
        introduction_lay = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_lay_introduction);
        comment_lay = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_lay_comments);
        price_lay = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_lay_price);
        tech_info = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_tech_info);
        introduction = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_introduction);
        comment = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_comments);
        price = (LinearLayout) getView().findViewById(R.id.fragment_presentation_info_price);
        recyclerSliderView = (RecyclerView) getView().findViewById(R.id.fragment_presentation_info_recycler_slider);
        adapterSliderRecycler = new AdapterSliderRecycler();
        recyclerCommentView = (RecyclerView) getView().findViewById(R.id.fragment_presentation_info_recycler_comments_list);
        adapterPresentationCommentRecycler = new AdapterPresentationCommentRecycler();
        record = (RippleButton) getView().findViewById(R.id.fragment_presentation_info_record_comment_btn);
        ratingBar = (RatingBar) getView().findViewById(R.id.fragment_presentation_info_comments_rating);
        recyclerTechInfoView = (RecyclerView) getView().findViewById(R.id.fragment_presentation_info_recycler_tech_info_list);
        adapterPresentationTechInfoRecycler = new AdapterPresentationTechInfoRecycler();
        intro = (TextView) getView().findViewById(R.id.fragment_presentation_info_txt_introduction);
        // The slider uses the context from HelperContext rather than getContext(), unlike the
        // vertical layout managers built later in comment() and techInfo().
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(HelperContext.getCurContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerSliderView.setLayoutManager(layoutManager);
        recyclerSliderView.setAdapter(adapterSliderRecycler);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back means asking the main activity to select the presentation-list footer
                // item; this fragment does not pop itself.
                HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.PRESENTATION_LIST);
            }
        });

        tech_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                techInfo();
            }
        });
        introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introduction();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment();
            }
        });
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price();
            }
        });

        // The request in loadData is asynchronous, so introduction() shows its panel right away;
        // the intro text fills in once the response arrives.
        loadData();
        introduction();
    }

    /**
     * Fetches the presentation's basic info with the fixed flag set (false, false, true, false)
     * and fills the title, star rating, intro text, brand logo and image slider.
     */
    private void loadData() {

        String uid = getArguments().getString("p_uid");

        Call<ResPresentationInfoDto> caller = ApiIntermediate.presentationInfo(
                new ReqPresentationInfoDto(uid, false, false, true, false)
        );

        HelperDialog.loadData(caller, new CHD_Listener<Response<ResPresentationInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResPresentationInfoDto> resPresentationInfoDtoResponse) {
                ResPresentationInfoDto body = resPresentationInfoDtoResponse.body();
                // When results is null, every view keeps whatever it showed before.
                if (body.getResults() != null) {
                    ResPresentationInfoDto.ResultsModelItem result = body.getResults();
                    title.setText(result.getTitle());
                    describtion = result.getDescription();
                    // longValue() drops any fraction before the rating is set, so a star value of
                    // 3.7 is shown as 3 stars.
                    ratingBar.setRating(result.getUserStars().longValue());
                    intro.setText(describtion);
                    ImageMgr.getInstance().loadInto(result.getBrandLogo(), logo);
                    adapterSliderRecycler.swapItems(result.getImgUrls());
                    // GONE removes the slider from the layout when there are no images, so no
                    // empty strip is left. Any non-empty list makes it VISIBLE again.
                    if (result.getImgUrls().size() == 0)
                        recyclerSliderView.setVisibility(View.GONE);
                    else
                        recyclerSliderView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterFailed(Response<ResPresentationInfoDto> resPresentationInfoDtoResponse) {

            }
        });

    }

    /**
     * Switches to the comments panel, then requests the comment list again on every selection.
     * Repeated clicks send repeated requests into the same adapter.
     */
    private void comment() {
        tri_tech_info.setVisibility(View.INVISIBLE);
        tri_comment.setVisibility(View.VISIBLE);
        tri_intro.setVisibility(View.INVISIBLE);
        tri_price.setVisibility(View.INVISIBLE);

        tech_info_lay.setVisibility(View.GONE);
        introduction_lay.setVisibility(View.GONE);
        comment_lay.setVisibility(View.VISIBLE);
        price_lay.setVisibility(View.GONE);

        // A new vertical LinearLayoutManager is built on each call and replaces the previous one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerCommentView.setLayoutManager(layoutManager);
        recyclerCommentView.setAdapter(adapterPresentationCommentRecycler);

        Call<ResPresentationCommentsDto> caller = ApiIntermediate.presentationComments(
                new ReqUidDto(getArguments().getString("p_uid"))
        );
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResPresentationCommentsDto>>() {
            @Override
            public void afterSuccess(Response<ResPresentationCommentsDto> resPresentationCommentsDtoResponse) {
                ResPresentationCommentsDto body = resPresentationCommentsDtoResponse.body();
                if (body.getResults() != null) {
                    ResListDto<ResPresentationCommentsDto.ResultsModelItem> results = body.getResults();
                    // Read into a final local so the click listeners below can capture it.
                    final String uid = getArguments().getString("p_uid");
                    // The rating bar and the record button get their add-comment listeners only
                    // after a successful comments response. Each later successful load replaces
                    // them with new ones that open the dialog for the same uid.
                    ratingBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogAddComment dialogAddComment = new DialogAddComment(HelperContext.getCurContext(), uid);
                            dialogAddComment.show();
                        }
                    });
                    record.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogAddComment dialogAddComment = new DialogAddComment(HelperContext.getCurContext(), uid);
                            dialogAddComment.show();
                        }
                    });
                    // When items is null, the adapter keeps the comments from the previous load.
                    if (results.getItems() != null) {
                        List<ResPresentationCommentsDto.ResultsModelItem> items = results.getItems();
                        adapterPresentationCommentRecycler.swapItems(items);
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResPresentationCommentsDto> resPresentationCommentsDtoResponse) {

            }
        });

    }

    /**
     * Shows the price panel by visibility alone. It makes no request and fills no data, so the
     * panel shows only what its layout holds.
     */
    private void price() {
        tri_tech_info.setVisibility(View.INVISIBLE);
        tri_comment.setVisibility(View.INVISIBLE);
        tri_intro.setVisibility(View.INVISIBLE);
        tri_price.setVisibility(View.VISIBLE);

        tech_info_lay.setVisibility(View.GONE);
        introduction_lay.setVisibility(View.GONE);
        comment_lay.setVisibility(View.GONE);
        price_lay.setVisibility(View.VISIBLE);
    }

    /**
     * This is the default tab. It makes no request; its text view is filled by loadData.
     */
    private void introduction() {
        tri_tech_info.setVisibility(View.INVISIBLE);
        tri_comment.setVisibility(View.INVISIBLE);
        tri_intro.setVisibility(View.VISIBLE);
        tri_price.setVisibility(View.INVISIBLE);

        tech_info_lay.setVisibility(View.GONE);
        introduction_lay.setVisibility(View.VISIBLE);
        comment_lay.setVisibility(View.GONE);
        price_lay.setVisibility(View.GONE);
    }

    /**
     * Follows the same pattern as comment(): show the panel, attach a fresh vertical layout
     * manager, then request the tech-info list for the same uid on every selection.
     */
    private void techInfo() {
        tri_tech_info.setVisibility(View.VISIBLE);
        tri_comment.setVisibility(View.INVISIBLE);
        tri_intro.setVisibility(View.INVISIBLE);
        tri_price.setVisibility(View.INVISIBLE);

        tech_info_lay.setVisibility(View.VISIBLE);
        introduction_lay.setVisibility(View.GONE);
        comment_lay.setVisibility(View.GONE);
        price_lay.setVisibility(View.GONE);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerTechInfoView.setLayoutManager(layoutManager);
        recyclerTechInfoView.setAdapter(adapterPresentationTechInfoRecycler);
        String uid = getArguments().getString("p_uid");
        Call<ResPresentationTechInfoDto> caller = ApiIntermediate.presentationTechInfo(
                new ReqUidDto(uid)
        );
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResPresentationTechInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResPresentationTechInfoDto> resPresentationTechInfoDtoResponse) {
                ResPresentationTechInfoDto body = resPresentationTechInfoDtoResponse.body();
                if (body.getResults() != null) {
                    ResListDto<ResPresentationTechInfoDto.ResultsModelItem> results = body.getResults();
                    // A null items list leaves the previously loaded rows in place. A non-null one
                    // replaces them all through swapItems.
                    if (results.getItems() != null) {

                        adapterPresentationTechInfoRecycler.swapItems(results.getItems());
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResPresentationTechInfoDto> resPresentationTechInfoDtoResponse) {

            }
        });
    }
}
