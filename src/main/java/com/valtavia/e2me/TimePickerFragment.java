/*
 * Dialog fragment that opens a 24-hour time picker preset to the current hour and minute and sends
 * the chosen time to its host activity.
 */
package com.valtavia.e2me;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The host activity must implement TimePickerDialog.OnTimeSetListener; otherwise this cast
        // throws ClassCastException when the dialog is created. The final true selects 24-hour
        // mode.
        return new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener)getActivity(),hour,minute,true);
    }
}
