/*
 * Time dialog for the second scheduling step. It opens on the current hour and minute in 24-hour
 * mode and reports to the host activity's onTimeSet, so the host must implement OnTimeSetListener.
 */
package com.valtavia.e2me.Options;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.valtavia.e2me.R;

import java.util.Calendar;

public class RDSchedualeTimePickerFrag extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        c.get(Calendar.WEEK_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        return new TimePickerDialog(getActivity(), R.style.Theme_Dialog, (TimePickerDialog.OnTimeSetListener)getActivity(), hour, minute,true);
    }
}
