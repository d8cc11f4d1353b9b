package com.valtavia.e2me.Alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;

/**
 * Fragment shown after a successful card payment.
 */
public class RDCardPaymentSuccess extends Fragment {

    public RDCardPaymentSuccess() {
    }

    /**
     * Static so other code can set the scheduled time after the view exists. It stays null until
     * onViewCreated runs and points at the latest view, and is cleared when that view is destroyed.
     */
    public static TextView schedualed_time_label;

    public static RDCardPaymentSuccess newInstance() {
        return new RDCardPaymentSuccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.card_success_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        schedualed_time_label = view.findViewById(R.id.schedualed_time_label);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null && schedualed_time_label == view.findViewById(R.id.schedualed_time_label)) {
            schedualed_time_label = null;
        }
        super.onDestroyView();
    }

}
