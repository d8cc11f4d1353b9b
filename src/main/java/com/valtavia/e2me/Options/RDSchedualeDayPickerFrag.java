/*
 * Date dialog for the scheduling flow. It opens on today and reports the chosen day to the host
 * activity, which must implement OnDateSetListener or the cast throws ClassCastException.
 */
package com.valtavia.e2me.Options;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.valtavia.e2me.R;

import java.util.Calendar;

public class RDSchedualeDayPickerFrag extends DialogFragment  {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.Theme_Dialog, (DatePickerDialog.OnDateSetListener)getActivity(), year, month, day);
        // The minimum is one second before now, so today stays selectable. The maximum works out
        // to now plus 604800000 - 1000 = 604799000 ms, one week less a second.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        long time = System.currentTimeMillis();
        datePickerDialog.getDatePicker().setMaxDate(time - (-604800000 +1000));
        return datePickerDialog;
    }
}
