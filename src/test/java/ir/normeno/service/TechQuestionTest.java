/*
 * Checks the expert-question card against the test server. It shows the mobile prompt to a user
 * without a mobile and asks for the car's maker and model year when they are missing. A ready user
 * gets the question form, where a blank question is not sent. An answer added on the server is
 * listed and can be rated only once. A first page shorter than the question total is listed while
 * the stored summary counts every question. Each change made on the server is followed by a fresh
 * openCard, so the card reloads its data.
 */
package ir.normeno.service;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.normeno.DialogActivity;
import ir.normeno.R;
import ir.normeno.dto.request.ReqAddTechQuestionDto;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.fragment.dialog.DialogVerifyMobile;
import ir.normeno.server.ServiceApi;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TechQuestionTest extends ServiceTestBase {
    private static final String CARD = "Ask an expert";

    /**
     * Counts every question on the server for the given car, answered or not.
     */
    private static int mine(String carUid) {
        int n = 0;
        for (JsonObject q : ServiceApi.questions(server))
            n += q.get("car_uid").getAsString().equals(carUid) ? 1 : 0;
        return n;
    }

    @Test
    public void questionsNeedAMobileAndTheCarsMakerAndModelYear() throws Exception {
        setUpCar(1395);
        DialogActivity a = openCard(CARD);
        // With no mobile set, only the mobile prompt shows, and its button opens mobile
        // verification.
        assertEquals(View.VISIBLE, view(a, R.id.cardf_tech_question_mobile_lay).getVisibility());
        assertEquals(View.GONE, view(a, R.id.Cardf_tech_question_lay).getVisibility());
        tap(view(a, R.id.cardf_tech_question_mobile_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogVerifyMobile);
        ShadowDialog.getLatestDialog().dismiss();

        SettingMgr.getInstance().setCurUserMobile("+989121234567");
        // Clearing ctype and create_year makes the card ask for the car to be completed instead of
        // showing the question form.
        ServiceApi.setCar(server, tok, carUid, "{\"ctype\": null, \"create_year\": null}");
        a = openCard(CARD);
        assertEquals(View.VISIBLE, view(a, R.id.cardf_tech_question_editcar_lay).getVisibility());
        assertEquals(View.GONE, view(a, R.id.Cardf_tech_question_lay).getVisibility());
        tap(view(a, R.id.cardf_tech_question_editcar_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShowEditCar);
        ShadowDialog.getLatestDialog().dismiss();

        // An empty question is not sent.
        ServiceApi.setCar(server, tok, carUid, "{\"ctype\": \"c1\", \"create_year\": 1395}");
        a = openCard(CARD);
        assertEquals(View.VISIBLE, view(a, R.id.Cardf_tech_question_lay).getVisibility());
        ((EditText) view(a, R.id.tech_question_text_question)).setText("  ");
        tap(view(a, R.id.tech_question_send_btn));
        waitFor(() -> true);
        assertEquals(View.VISIBLE, view(a, R.id.tech_question_lay).getVisibility());
        assertEquals(0, mine(carUid));
    }

    @Test
    public void anExpertsAnswerIsListedAndRatedOnce() throws Exception {
        setUpCar(1395);
        SettingMgr.getInstance().setCurUserMobile("+989121234567");
        DialogActivity a = openCard(CARD);
        ((EditText) view(a, R.id.tech_question_text_question)).setText("Why does the engine knock when cold?");
        tap(view(a, R.id.tech_question_send_btn));
        DialogActivity asked = a;
        // The input block hides once sending has completed, so waiting on it puts the server
        // checks after the request.
        waitFor(() -> view(asked, R.id.tech_question_lay).getVisibility() == View.GONE);
        assertEquals(1, mine(carUid));
        // A new question starts with an answer list whose totalsize is 0.
        assertEquals(0, ServiceApi.questions(server).get(ServiceApi.questions(server).size() - 1)
                .getAsJsonObject("answer").get("totalsize").getAsInt());

        String answer = ServiceApi.answer(server, "Why does the engine knock when cold?", "Expert Karimi", "Check the spark plugs.");
        DialogActivity b = openCard(CARD);
        waitFor(() -> b.getWindow().getDecorView().findViewById(R.id.item_techquestion_answer_lay) != null);
        View row = b.getWindow().getDecorView().findViewById(R.id.item_techquestion_answer_lay);
        assertEquals("Check the spark plugs.", ((TextView) row.findViewById(R.id.item_techquestion_answer_txtanswer)).getText().toString());
        assertEquals("Why does the engine knock when cold?", ((TextView) b.getWindow().getDecorView().findViewById(R.id.item_techquestion_question_txt_question)).getText().toString());

        // Clicking an unrated answer opens the scoring dialog; after 4 is recorded, the row's own
        // stars must show 4.
        row.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.dialog_scoring_rating)).setRating(4);
        tap(rate.findViewById(R.id.dialog_scoring_record));
        RatingBar stars = row.findViewById(R.id.item_techquestion_answer_low_score);
        waitFor(() -> stars.getRating() == 4);

        // A rated answer opens no second rating and the stars stay.
        int shown = ShadowDialog.getShownDialogs().size();
        row.performClick();
        // An unchanged count of shown dialogs proves the second click opened nothing, and the
        // server keeps rate 4 on the first answer of this car's question.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        waitFor(() -> true);
        assertEquals(4, (int) stars.getRating());
        for (JsonObject q : ServiceApi.questions(server)) {
            if (q.get("car_uid").getAsString().equals(carUid))
                assertEquals(4, q.getAsJsonObject("answer").getAsJsonArray("items").get(0).getAsJsonObject().get("rate").getAsInt());
        }
        assertTrue(answer != null);
    }

    @Test
    public void aPageSmallerThanTheTotalIsListedAndCounted() throws Exception {
        setUpCar(1395);
        SettingMgr.getInstance().setCurUserMobile("+989121234567");
        // Eleven questions are sent directly through the app's web-service call, without going
        // through the card.
        for (int i = 1; i <= 11; i++)
            ApiIntermediate.carAddTechQuestion(new ReqAddTechQuestionDto(carUid, "Question " + i)).execute();

        DialogActivity a = openCard(CARD);
        // The summary saved under card_ + carUid + tech_question_state counts all 11 questions,
        // while the list holds only 10 rows.
        waitFor(() -> "You have 11 questions and 0 answers".equals(
                SettingMgr.getInstance().getData("card_" + carUid + "tech_question_state")));
        assertEquals(10, ((RecyclerView) view(a, R.id.recycler_techquestion_list)).getAdapter().getItemCount());
    }
}
