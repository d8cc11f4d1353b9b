/*
 * Shows a date picker opened on today's date; the chosen date goes to the hosting activity, which
 * must implement DatePickerDialog.OnDateSetListener or the cast throws ClassCastException.
 */
package com.valtavia.e2me;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class RDDaysClosedPickerFragment extends DialogFragment{

    public Dialog onCreateDialog(Bundle savedInstanstate){

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);


    }

}
