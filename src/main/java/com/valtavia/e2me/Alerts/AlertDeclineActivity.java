/*
 * Shows four fixed decline reasons in a list, keeps the chosen one and reports it to the rest of
 * the app. onCreate builds the list and hands it to AlertDeclineAdapter, whose row and button
 * clicks call updateDeclineReason to change declineReason. The alert button then sends that reason
 * in a local broadcast and closes the screen, while the close button only closes it. The activity
 * and the adapter share the same sections list, so an adapter position is also an index into it.
 */
package com.valtavia.e2me.Alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;

import java.util.ArrayList;
import java.util.List;

public class AlertDeclineActivity extends AppCompatActivity implements AlertDeclineAdapter.OnItemClickListener {

    private AlertDeclineAdapter mAdapter;
    private TextView alert_message;
    private TextView alert_title;
    private Button alert_button;
    private View alert_button_background;
    private RecyclerView mRecyclerView;
    /**
     * Reasons in display order; an adapter position indexes straight into this list, so
     * updateDeclineReason needs no mapping.
     */
    private List<String> sections;
    /**
     * Text sent with the broadcast; updateDeclineReason keeps it equal to one entry of sections,
     * starting with entry 0.
     */
    private String declineReason;
    private Button close_button;
    private View close_button_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_decline);

        alert_button = findViewById(R.id.alert_button);
        alert_button_background = findViewById(R.id.alert_button_background);
        alert_title = findViewById(R.id.alert_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        sections = new ArrayList<>();
        sections.add("Out of stock");
        sections.add("Load shedding");
        sections.add("Store closed");
        sections.add("Circumstances out of our control");

        // Passing the activity as the Context is what lets the adapter reach updateDeclineReason,
        // since it only calls it when its context is an AlertDeclineActivity.
        mAdapter = new AlertDeclineAdapter(AlertDeclineActivity.this, sections);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(AlertDeclineActivity.this);
        //Use the first reason as default
        updateDeclineReason(0);

        alert_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.expand_in);
                alert_button.startAnimation(expandIn);
                alert_button_background.startAnimation(expandIn);
                // The action and the extra key are the same string, so a receiver registered with
                // LocalBroadcastManager for that action reads the reason under that key; the
                // broadcast goes out before finish() closes the screen.
                Intent intent = new Intent("declineReasonNotification");
                intent.putExtra("declineReasonNotification", declineReason);
                LocalBroadcastManager.getInstance(AlertDeclineActivity.this).sendBroadcast(intent);
                finish();
            }
        });

        close_button = findViewById(R.id.close_button);
        close_button_view = findViewById(R.id.close_button_view);
        // Closing this way sends no broadcast, so no decline reason is reported.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.expand_in);
                close_button_view.startAnimation(expandIn);
                close_button.startAnimation(expandIn);
                finish();
            }
        });

    }
    /**
     * Only prints; the reason is changed through updateDeclineReason, which the adapter's bound
     * click listeners call directly.
     */
    @Override
    public void onItemClick(int position) {
        System.out.println("hello positiom");


    }

    /**
     * position must lie between 0 and sections.size() - 1, else List.get throws
     * IndexOutOfBoundsException; for example position 2 sets the reason to "Store closed".
     */
    public void updateDeclineReason(int position){
        declineReason = sections.get(position);
    }
}
