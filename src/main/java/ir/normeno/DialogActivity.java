/*
 * Shows, in a full-width window, the fragment that AdapterCarFeaturesRecycler left in its static
 * field, with a header titled from that fragment's card adapter's current item. The fragment is
 * shared only through that static field, so it must be set before this activity starts; if it is
 * null the frame stays empty. Both the header back button and the system back key finish the
 * activity.
 */
package ir.normeno;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import ir.normeno.custom_view.DialogHeader;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.util.HelperContext;

public class DialogActivity extends AppCompatActivity {
    DialogHeader dialogHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before any content is added, so it comes before
        // super.onCreate and setContentView; the layout call makes the window match the screen
        // width and wrap its height.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        super.onCreate(savedInstanceState);
        HelperContext.setCurContext(this);

        setContentView(R.layout.dialog_car_request_box);

        dialogHeader=(DialogHeader) findViewById(R.id.dialog_car_request_box_header);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With no stored fragment, nothing is placed in dcrb_frame and the header title is not
        // set.
        if(AdapterCarFeaturesRecycler.static_fragmentBase!=null)
        {
            transaction.replace(R.id.dcrb_frame,AdapterCarFeaturesRecycler.static_fragmentBase);

            // The title is set only when the fragment has a card adapter, so a missing adapter is
            // skipped instead of dereferenced.
            if(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter()!=null)
                dialogHeader.setTitle(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getTitle());
        }
        transaction.addToBackStack(null);
        transaction.commit();

        dialogHeader.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        // Reset on each resume so HelperContext points at this activity again after another screen
        // replaced it.
        HelperContext.setCurContext(this);
        super.onResume();

    }

    @Override
    public void onBackPressed()
    {
        // Closes the whole activity rather than popping the fragment back stack.
        finish();
    }
}
