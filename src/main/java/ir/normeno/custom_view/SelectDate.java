/*
 * A date field that shows the chosen date in Shamsi form and opens a Persian date picker when its
 * row is tapped. selected_date starts null, so isSelected reports false until setSelectedDate
 * runs, whether called by the caller or by the picker's listener. The picker opens on the selected
 * date, or on DateMgr's current date when none is chosen yet, and getSelectedLong converts the
 * stored date through DateMgr. Both the inflater and the picker use HelperContext's current
 * context, so that context must be set before the view is built or tapped.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Date;

public class SelectDate extends FrameLayout {

    TextView date;
    LinearLayout lay;

    /**
     * Null means nothing is chosen; isSelected and getSelectedLong both depend on it.
     */
    Date selected_date = null;

    public SelectDate(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SelectDate(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor passes null to init, so layout attributes never reach it.
        init(context, null);
    }

    public SelectDate(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    public SelectDate(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, null);
    }

    /**
     * The text is converted before the field is stored, so if convertToShamsi throws, the previous
     * date stays selected.
     */
    public void setSelectedDate(Date date_selected){
        date.setText(DateMgr.getInstance().convertToShamsi(date_selected));
        selected_date = date_selected;
    }

    public Date getSelectedDate(){
        return selected_date;
    }

    /**
     * Overrides View.isSelected, so this method reports only whether a date was chosen, not the
     * framework's selected state.
     */
    @Override
    public boolean isSelected(){
        return selected_date != null;
    }

    /**
     * With no date chosen, null is handed to DateMgr.dateToLong.
     */
    public Long getSelectedLong(){
        return DateMgr.getInstance().dateToLong(selected_date);
    }

    public void showCalender() {
        PersianCalendar initDate = new PersianCalendar();
        // Starts the picker on today's date from DateMgr when nothing is chosen, and otherwise on
        // the chosen date.
        if (selected_date == null)
            initDate.setTime(DateMgr.getInstance().getCurDate());
        else
            initDate.setTime(selected_date);

        PersianDatePickerDialog persianDatePickerDialog = new PersianDatePickerDialog(HelperContext.getCurContext())
                .setPositiveButtonString(HelperContext.getCurContext().getString(R.string.select_date_submit))
                .setNegativeButton(HelperContext.getCurContext().getString(R.string.select_date))
                .setTodayButton(HelperContext.getCurContext().getString(R.string.select_date_today))
                .setTodayButtonVisible(true)
                .setMinYear(1300)
                .setInitDate(initDate)
                .setActionTextColor(Color.GRAY)
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        // Goes through setSelectedDate so the shown text and the stored date
                        // change together.
                        setSelectedDate(persianCalendar.getTime());
                    }

                    @Override
                    public void onDismissed() {

                    }
                });

        persianDatePickerDialog.show();
    }

    private void init(Context context, AttributeSet attrs) {
        // The inflater comes from HelperContext's current context, not from the context argument.
        LayoutInflater layoutInflater = (LayoutInflater) HelperContext.getCurContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.select_date, this, true);
        // Attributes are obtained and released at once, and nothing is read from them.
        context.obtainStyledAttributes(attrs, R.styleable.SelectDate, 0, 0).recycle();

        date = findViewById(R.id.select_date);
        lay = findViewById(R.id.select_date_lay);
        // Only taps on the inner row open the picker; the frame itself has no listener.
        lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender();
            }
        });
    }
}
