/*
 * A plus/minus stepper that holds a long count kept between 0 and max_count. setData must run
 * before any tap or setCounter call, because both call onChangeListener and use the bounds that
 * setData stores. Each successful step updates the number text, vibrates through NotificationMgr
 * and reports the new value. A tap at either bound does nothing.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.util.NotificationMgr;

public class Counter extends FrameLayout {

    View view;

    ImageView plus, minus;

    OnChangeListener onChangeListener;

    /**
     * Upper bound for plus taps; it stays 0 until setData runs, so plus does nothing before then.
     */
    long max_count;

    long counter;

    TextView number;
    TextView unit;
    String unit_string;

    public Counter(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public Counter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attribute set goes to the superclass, but init gets null, so no Counter attributes
        // are applied.
        init(context, null);
    }

    public Counter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    /**
     * Stores the listener and bounds, shows the unit and count, and fires onChange once with the
     * starting value. A start above max_count is kept as is: with counter 7 and max 5, it takes
     * three minus taps (7→6→5→4) before plus works again.
     */
    public void setData(final long counter, long max_count, String unit_string, final OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        this.counter = counter;
        this.max_count = max_count;
        this.unit_string = unit_string;

        unit.setText(unit_string);
        number.setText(String.valueOf(counter));
        onChangeListener.onChange(counter);
    }

    /**
     * Sets the value without the bound checks the buttons use, then reports it; calling this
     * before setData throws, because the listener is still null.
     */
    public void setCounter(long counter){
        this.counter = counter;
        number.setText(String.valueOf(counter));
        onChangeListener.onChange(counter);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.counter, this, true);

        // Attributes are obtained and released at once, and nothing is read from them.
        context.obtainStyledAttributes(attrs, R.styleable.Counter, 0, 0).recycle();

        plus = view.findViewById(R.id.counter_plus);
        minus = view.findViewById(R.id.counter_minus);

        number = view.findViewById(R.id.counter_number);
        unit = view.findViewById(R.id.counter_unit);

        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strict less-than keeps the count at most max_count: with max 3, taps go 0→1→2→3,
                // and a fourth tap is ignored with no vibration and no callback.
                if (counter < max_count) {
                    counter++;
                    number.setText(String.valueOf(counter));
                    NotificationMgr.getInstance().vibrate();
                    onChangeListener.onChange(counter);
                }
            }
        });

        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors the count at 0; a tap at 0 changes nothing and fires no callback.
                if (counter > 0) {
                    counter--;
                    number.setText(String.valueOf(counter));
                    NotificationMgr.getInstance().vibrate();
                    onChangeListener.onChange(counter);
                }
            }
        });
    }

    public long getCounter(){return counter;}

    public interface OnChangeListener {
        void onChange(long value);
    }
}
