/*
 * Shows a full-screen, dialog-styled screen whose body is the fragment held in
 * AdapterWorkplaceFeatureRecycler.static_fragmentBase, placed into dcrb_frame during onCreate. The
 * header's back area and the system back key both just finish the activity. An optional "title"
 * intent extra replaces the header title. The screen registers itself with HelperContext on create
 * and on every resume, so code that reads the current context gets this activity.
 */
package ir.normeno;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import ir.normeno.custom_view.DialogHeader;
import ir.normeno.fragment.adapter.AdapterWorkplaceFeatureRecycler;
import ir.normeno.util.HelperContext;
import ir.normeno.util.StringUtil;

public class WorkplaceDialogActivity extends AppCompatActivity {

    DialogHeader dialogHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set; requesting one after
        // setContentView throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        super.onCreate(savedInstanceState);
        HelperContext.setCurContext(this);
        setContentView(R.layout.dialog_workplace_request_box);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_car_request_box_header);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment comes from a static field set before this screen starts; after a restore it
        // is null and the fragment manager brings back the shown fragment itself.
        if (AdapterWorkplaceFeatureRecycler.static_fragmentBase != null)
            transaction.replace(R.id.dcrb_frame, AdapterWorkplaceFeatureRecycler.static_fragmentBase);
        // The transaction is added to the back stack under no name, but the back key never pops it
        // because onBackPressed closes the screen directly.
        transaction.addToBackStack(null);
        transaction.commit();

        dialogHeader.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the extra is missing or empty, the header keeps the title it took from its layout
        // attribute.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            dialogHeader.setTitle(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onResume() {
        // Re-registers on every resume, so HelperContext points back here after another screen has
        // set itself as current.
        HelperContext.setCurContext(this);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
