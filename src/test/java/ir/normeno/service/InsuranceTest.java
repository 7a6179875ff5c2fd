/*
 * Robolectric tests of the third-party insurance card. openForm opens the card for a car set up at
 * a given model year and waits for every listed spinner to load. Tests set choices, ask for prices
 * and check each company's offer against prices worked out here. orderForm picks a date, asks
 * again and opens the first offer's order dialog, where pickPhoto feeds camera pictures into
 * upload fields. The last test points the API at a server that answers 500, to check the upload
 * error and a later re-upload.
 */
package ir.normeno.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import ir.normeno.DialogActivity;
import ir.normeno.R;
import ir.normeno.custom_view.SpinnerView;
import ir.normeno.custom_view.UploadImage;
import ir.normeno.fragment.dialog.DialogContent;
import ir.normeno.fragment.dialog.DialogInsuranceOrder;
import ir.normeno.server.ServiceApi;
import ir.normeno.util.SettingMgr;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceTest extends ServiceTestBase {
    /**
     * Spinners whose options come from the server; openForm waits until each one has at least one
     * item.
     */
    private static final int[] SPINNERS = {R.id.card_fragment_insurance_old_company_id, R.id.card_fragment_insurance_cover,
            R.id.card_fragment_insurance_exempt_third_party_percent, R.id.card_fragment_insurance_exempt_driver_percent,
            R.id.card_fragment_insurance_use_type, R.id.card_fragment_insurance_old_duration,
            R.id.cardf_insurance_third_financial_damage_id, R.id.card_fragment_insurance_third_life_damage_id,
            R.id.card_fragment_insurance_damage_driver_life_damage_id};

    /**
     * The form of the price inquiry, its lists loaded.
     */
    private DialogActivity openForm() throws Exception {
        DialogActivity a = openCard("Third-party insurance");
        tap(view(a, R.id.card_fragment_insurance_estelam_third_party));
        waitFor(() -> {
            for (int id : SPINNERS) {
                if (((SpinnerView) view(a, id)).getCount() == 0)
                    return false;
            }
            return true;
        });
        return a;
    }

    /**
     * Picks a spinner option by position in the form of activity a.
     */
    private static void select(Activity a, int id, int position) {
        ((SpinnerView) view(a, id)).setSelection(position);
    }

    /**
     * Opens a date field's picker and confirms its preset date with the positive button.
     */
    private static void pickDate(View selectDate) throws Exception {
        selectDate.findViewById(R.id.select_date_lay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /**
     * The offer row at the position in the company list, once its view holder is bound.
     */
    private static View offer(Activity a, int position) throws Exception {
        RecyclerView list = view(a, R.id.recycler_insurance_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Applies the raise to the tariff, rounds to whole thousands and formats with US grouping. For
     * example, 2,815,000 × 1.05 = 2,955,750, which rounds to 2,956 thousands and gives 2,956,000.
     */
    private static String price(long tariff, double raise) {
        return String.format(Locale.US, "%,d", Math.round(tariff * raise / 1000) * 1000);
    }

    @Test
    public void priceInquiryShowsEachCompanysOfferAndKeepsTheChoicesOfTheCar() throws Exception {
        // A car from 1380 is used, so the yearly part of the raise can apply.
        setUpCar(1380);
        DialogActivity a = openForm();
        select(a, R.id.card_fragment_insurance_use_type, 1);
        select(a, R.id.card_fragment_insurance_cover, 1);
        select(a, R.id.card_fragment_insurance_exempt_third_party_percent, 2);
        select(a, R.id.card_fragment_insurance_exempt_driver_percent, 1);

        // Without the old insurance date, asking for prices only shows a toast, and the offer list
        // stays hidden.
        tap(view(a, R.id.card_fragment_insurance_estelam));
        assertEquals(a.getString(R.string.cardf_insurance_complate_info), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(a, R.id.card_fragment_insurance_lay_list_insurance).getVisibility());

        // Tapping a spinner's label opens its help content dialog, which is closed before going
        // on.
        view(a, R.id.cardf_insurance_exempt_third_party_percent).findViewById(R.id.text_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogContent);
        ShadowDialog.getLatestDialog().dismiss();

        pickDate(view(a, R.id.card_fragment_insurance_old_date));
        tap(view(a, R.id.card_fragment_insurance_estelam));
        waitFor(() -> view(a, R.id.card_fragment_insurance_lay_list_insurance).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) view(a, R.id.card_fragment_insurance_cover_financial)).getText().toString().startsWith("180,000,000"));
        // Passenger over 4 cylinders (2,600,000 + 500,000 driver), cover +5%, 2% a year past 15 years,
        // 10% and 5% off for the years without damage; Asia Insurance asks 95%.
        double raise = 1 + (5 + 2 * Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - 621 - 1380 - 15)) / 100.0;
        TextView first = offer(a, 0).findViewById(R.id.item_insurance__price_insurance);
        // The first offer applies both discounts: 2,600,000 × 90% + 500,000 × 95% = 2,340,000 +
        // 475,000 = 2,815,000 before the raise.
        assertTrue(first.getText().toString().startsWith(price(2600000 * 90 / 100 + 500000 * 95 / 100, raise)));
        assertEquals("Asia Insurance", ((TextView) offer(a, 1).findViewById(R.id.item_insurance__name_insurance)).getText().toString());
        // Asia Insurance takes 95% of that: 2,815,000 × 95 / 100 = 2,674,250, which with raise
        // 1.05 rounds to 2,808,000.
        assertTrue(((TextView) offer(a, 1).findViewById(R.id.item_insurance__price_insurance)).getText().toString()
                .startsWith(price((2600000 * 90 / 100 + 500000 * 95 / 100) * 95 / 100, raise)));
        assertEquals(View.GONE, offer(a, 2).findViewById(R.id.item_insurance_insurance_order).getVisibility());
        // The chosen cover is stored under a key holding the car's uid, so a later form for this
        // car starts with it.
        assertEquals("cv2", SettingMgr.getInstance().getData("spinner_" + carUid + "_insur_cover"));

        // Damages claimed: one for third-party life, instead of the discounts.
        tap(view(a, R.id.card_fragment_insurance_back));
        ((Switch) view(a, R.id.card_fragment_insurance_switch)).setChecked(true);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, view(a, R.id.card_fragment_insurance_lay_damage_type).getVisibility());
        assertEquals(View.GONE, view(a, R.id.card_fragment_insurance_lay_duration).getVisibility());
        select(a, R.id.card_fragment_insurance_third_life_damage_id, 1);
        tap(view(a, R.id.card_fragment_insurance_estelam));
        waitFor(() -> ((TextView) offer(a, 0).findViewById(R.id.item_insurance__price_insurance)).getText().toString()
                .startsWith(price(2600000 * 120 / 100 + 500000, raise)));

        // Opening the form again for the same car restores the cover and exemption picks from the
        // stored choices.
        DialogActivity again = openForm();
        assertEquals(1, ((SpinnerView) view(again, R.id.card_fragment_insurance_cover)).getSelectedItemPosition());
        assertEquals(2, ((SpinnerView) view(again, R.id.card_fragment_insurance_exempt_third_party_percent)).getSelectedItemPosition());
    }

    private void pickPhoto(DialogActivity a, Dialog order, int id) throws Exception {
        // Taps the field's upload area and waits for the ImagePicker child fragment. It writes a
        // 400 by 300 JPEG to camera.jpg in the cache, taps the Camera entry and answers the camera
        // request with RESULT_OK and no data.
        order.findViewById(id).findViewById(R.id.image_upload_lay).performClick();
        waitFor(() -> a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("ImagePicker") != null);
        View picker = a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("ImagePicker").getView();
        try (FileOutputStream out = new FileOutputStream(new File(a.getCacheDir(), "camera.jpg"))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        clickText(picker, "Camera");
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> true);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. It clicks that
     * view and returns true, which stops the search, or returns false when none matches.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text))
                    return true;
            }
        }
        return false;
    }

    /**
     * The order form of the first offer for a 1395 car.
     */
    private Dialog orderForm(DialogActivity a) throws Exception {
        // A date is picked first, because the first test shows that the inquiry is refused without
        // one.
        pickDate(view(a, R.id.card_fragment_insurance_old_date));
        tap(view(a, R.id.card_fragment_insurance_estelam));
        tap(offer(a, 0).findViewById(R.id.item_insurance_insurance_order));
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order instanceof DialogInsuranceOrder);
        return order;
    }

    @Test
    public void orderUploadsThreePhotosAndOpensThePayLink() throws Exception {
        setUpCar(1395);
        DialogActivity a = openForm();
        Dialog order = orderForm(a);

        // Six text fields with valid values, which are still refused because the birth date and
        // photos are missing.
        int[] fields = {R.id.dialog_insurance_order_fullname, R.id.dialog_insurance_order_mellicode, R.id.dialog_insurance_order_city,
                R.id.dialog_insurance_order_address, R.id.dialog_insurance_order_tell, R.id.dialog_insurance_order_mobile};
        String[] values = {"Ali Rezaei", "0012345678", "Tehran", "Azadi St. 12", "02188776655", "09121234567"};
        for (int i = 0; i < fields.length; i++)
            ((EditText) order.findViewById(fields[i])).setText(values[i]);
        tap(order.findViewById(R.id.dialog_insurance_order_pay));
        assertEquals(a.getString(R.string.cardf_insurance_complate_info), ShadowToast.getTextOfLatestToast());

        pickDate(order.findViewById(R.id.dialog_insurance_order_birthdate));
        pickPhoto(a, order, R.id.dialog_insurance_order_carcard1_img_fid);
        pickPhoto(a, order, R.id.dialog_insurance_carcard2_img_fid);
        // Two of the three photos are not enough; the toast is reset so that this check sees a new
        // one.
        ShadowToast.reset();
        tap(order.findViewById(R.id.dialog_insurance_order_pay));
        assertEquals(a.getString(R.string.cardf_insurance_complate_info), ShadowToast.getTextOfLatestToast());

        pickPhoto(a, order, R.id.dialog_insurance_old_insur_img_fid);
        // With the third photo, the pay tap places one order that holds each photo's file id.
        tap(order.findViewById(R.id.dialog_insurance_order_pay));
        waitFor(() -> ServiceApi.orders(server).size() == 1);
        JsonObject placed = ServiceApi.orders(server).get(0);
        assertEquals("ic1", placed.get("new_company_uid").getAsString());
        assertEquals("0012345678", placed.get("mellicode").getAsString());
        assertEquals(carUid, placed.get("car_uid").getAsString());
        // Each photo field holds a file id that the server has a file for.
        for (String f : new String[]{"carcard1_img_fid", "carcard2_img_fid", "old_insur_img_fid"})
            assertNotNull(ServiceApi.file(server, placed.get(f).getAsString()));
        waitFor(() -> !order.isShowing());
        // The order's pay link is opened with ACTION_VIEW once the order dialog closes.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(placed.get("pay_link").getAsString(), pay.getDataString());
    }

    @Test
    public void aFailedUploadIsToldAndANewPickIsUploadedAgain() throws Exception {
        setUpCar(1395);
        DialogActivity a = openForm();
        Dialog order = orderForm(a);
        // The same upload field is used for each upload below.
        UploadImage photo = order.findViewById(R.id.dialog_insurance_old_insur_img_fid);
        pickPhoto(a, order, R.id.dialog_insurance_old_insur_img_fid);

        // The upload is answered with an error status.
        String url = System.getProperty("normeno.api.url");
        // A local HTTP server on a free port reads each request body and answers status 500 with
        // no body.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        // The API url property is pointed at that server; the finally block stops it and restores
        // the url even when a check fails.
        System.setProperty("normeno.api.url", "http://127.0.0.1:" + broken.getAddress().getPort() + "/api/");
        ShadowToast.reset();
        try {
            // The callback fails the test, so an upload that got an error must never report a file
            // id.
            photo.uploadToServer(uid -> fail());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(a.getString(R.string.image_uploader_no_upload), ShadowToast.getTextOfLatestToast());
        } finally {
            broken.stop(0);
            System.setProperty("normeno.api.url", url);
        }

        // Holds the file id that an upload passes to its callback.
        AtomicReference<String> fid = new AtomicReference<>();
        // With the API url restored, the same photo uploads and gets an id.
        photo.uploadToServer(fid::set);
        waitFor(() -> fid.get() != null);
        String first = fid.getAndSet(null);
        // After a new pick the upload returns a different id, so the new picture is sent again
        // rather than the earlier id being reused.
        pickPhoto(a, order, R.id.dialog_insurance_old_insur_img_fid);
        photo.uploadToServer(fid::set);
        waitFor(() -> fid.get() != null);
        assertNotEquals(first, fid.get());
    }
}
