package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期/时间选择：从TextView现有的文字取初值，选定后按格式写回TextView，并把写入的文字交给CallBack
 */
public class DateTimePickerDialog {

    /**
     * 选日期
     */
    public static final int MODE_DATE = 1;
    /**
     * 选时间（时:分）
     */
    public static final int MODE_TIME = 2;

    private Activity activity;
    private CallBack callBack;

    public DateTimePickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 日期为 yyyy-MM-dd，时间为 HH:mm
     */
    public void dateTimePicKDialog(TextView textView, int mode) {
        show(textView, mode == MODE_TIME ? "HH:mm" : "yyyy-MM-dd", mode);
    }

    /**
     * 日期为 yyyy年MM月dd日，时间为 HH:mm
     */
    public void dateTimePicKDialogZh(TextView textView, int mode) {
        show(textView, mode == MODE_TIME ? "HH:mm" : "yyyy年MM月dd日", mode);
    }

    public void dateTimePicKDialogZh(TextView textView, String format, int mode) {
        show(textView, format, mode);
    }

    private void show(final TextView textView, String format, int mode) {
        final SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // 文字不是该格式时从现在开始选
        }
        if (mode == MODE_TIME) {
            new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    picked(textView, sdf.format(calendar.getTime()));
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else {
            new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    picked(textView, sdf.format(calendar.getTime()));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    private void picked(TextView textView, String time) {
        textView.setText(time);
        if (callBack != null) {
            callBack.getGMTTime(time);
        }
    }

    public interface CallBack {
        void getGMTTime(String time);
    }
}
