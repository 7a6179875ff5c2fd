/*
 * An offline notice whose visibility tracks connection state: disconnect shows it, and connect
 * hides it with GONE so it takes no layout space. The refresh button, and any direct call to
 * refresh, forward to the listener given through setRefreshOnClick. That listener must be set
 * before the first refresh, since refresh calls it without a null check.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.normeno.R;

public class DisconnectView extends FrameLayout {

    private TextView mBtnFrame;
    View.OnClickListener onRefreshClickListener;

    public DisconnectView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DisconnectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DisconnectView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Left empty, so listeners set on the whole view are dropped and the refresh button stays the
     * only click target.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.disconnect_view, this, true);
        mBtnFrame = view.findViewById(R.id.disconnent_view_refresh);

        mBtnFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    public void connect(){
        setVisibility(GONE);
    }

    /**
     * Passes this frame, not the tapped button, as the clicked view.
     */
    public void refresh(){
        onRefreshClickListener.onClick(this);
    }

    public void disconnect(){
        setVisibility(VISIBLE);
    }

    public void setRefreshOnClick(View.OnClickListener onClickListener) {
        this.onRefreshClickListener = onClickListener;
    }

}
