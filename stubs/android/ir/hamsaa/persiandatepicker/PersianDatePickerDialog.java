/*
 * Stand-in for aliab's PersianDatePickerDialog (no registry serves it): an AlertDialog with year,
 * month and day pickers that hands the picked Jalali date to the Listener.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {
    private static final int THIS_YEAR = -1;

    private final Context context;
    private String positiveButton;
    private String negativeButton;
    private String todayButton;
    private boolean todayButtonVisible;
    private int minYear;
    private int maxYear;
    private PersianCalendar initDate = new PersianCalendar();
    private int actionTextColor = Color.BLACK;
    private Listener listener;

    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String todayButton) {
        this.todayButton = todayButton;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean todayButtonVisible) {
        this.todayButtonVisible = todayButtonVisible;
        return this;
    }

    /**
     * -1 stands for the current year.
     */
    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    /**
     * None (0) leaves ten years after the current one; a year given is taken as it is, as the
     * library does, even one before the min year.
     */
    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public PersianDatePickerDialog setInitDate(PersianCalendar initDate) {
        this.initDate = initDate;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        int thisYear = new PersianCalendar().getPersianYear();
        int min = minYear == THIS_YEAR ? thisYear : minYear;
        year = picker(min, maxYear > 0 ? maxYear : thisYear + 10);
        month = picker(1, 12);
        day = picker(1, 31);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day.setMaxValue(daysInMonth());
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        select(initDate);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(year);
        layout.addView(month);
        layout.addView(day);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersianCalendar picked = new PersianCalendar();
                        picked.setTimeInMillis(initDate.getTimeInMillis());
                        picked.setPersianDate(year.getValue(), month.getValue(), day.getValue());
                        listener.onDateSelected(picked);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDismissed();
                    }
                })
                .setNeutralButton(todayButtonVisible ? todayButton : null, null)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onDismissed();
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(actionTextColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(actionTextColor);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(actionTextColor);
        // The today button moves the pickers to today and leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(new PersianCalendar());
            }
        });
    }

    private NumberPicker picker(int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        return picker;
    }

    private void select(PersianCalendar date) {
        year.setValue(date.getPersianYear());
        month.setValue(date.getPersianMonth());
        day.setMaxValue(daysInMonth());
        day.setValue(date.getPersianDay());
    }

    private int daysInMonth() {
        if (month.getValue() <= 6) {
            return 31;
        }
        return month.getValue() < 12 || (25 * year.getValue() + 11) % 33 < 8 ? 30 : 29;
    }
}
