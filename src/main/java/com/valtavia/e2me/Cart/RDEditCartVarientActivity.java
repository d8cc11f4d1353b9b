/*
 * Shows sold-out items, received as JSON in the launching intent, grouped by section name in a
 * recycler view, and lets the user pick some and confirm. On confirm the picked items are packed
 * into one section row and serialized back to JSON. That JSON is sent as a local broadcast with a
 * flag saying whether every item was picked, and then the screen closes. The adapter's sectionRows
 * list is the shared state: configureRows fills it once in onCreate, and the confirm handler reads
 * each item's isSelected flag back from it.
 */
package com.valtavia.e2me.Cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.RDSoldOutGroupAdapter;
import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.Item.RDSoldOutSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RDEditCartVarientActivity extends AppCompatActivity {
    /**
     * Passed to the adapter constructor in onCreate; nothing in this class adds to it.
     */
    public ArrayList soldOutItemRows = new ArrayList();
    public RecyclerView recyclerView;
    private ArrayList<RDSoldOutItem> soldOutItemsArray;
    private String storeKey;
    private Menu menu;
    public RDSoldOutGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cart_varient);
        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The extra must be JSON of a single RDSoldOutSectionRow; only its flat itemRows list is
        // kept and any grouping is rebuilt by configureRows. If the extra is absent, fromJson
        // returns null and the itemRows access throws.
        soldOutItemsArray = new Gson().fromJson(getIntent().getStringExtra("soldOutItems"), RDSoldOutSectionRow.class).itemRows;
        adapter = new RDSoldOutGroupAdapter(this, soldOutItemRows);
        // Set before setAdapter so the list is grouped from its first layout.
        adapter.sectionRows = configureRows(soldOutItemsArray);
        recyclerView.setAdapter(adapter);
        Context context = getApplicationContext();
        RDUser user = RDFileManager.getInstance().readUser(context);
        storeKey = user.storeKey;
        Button addStaffBtn = findViewById(R.id.addStaff);
        addStaffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View background = findViewById(R.id.addStaff_background);
                View button = findViewById(R.id.addStaff);
                // Both views play the same expand animation, and the result is broadcast and the
                // screen finished in this same click without waiting for it to end.
                Animation expandIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                background.startAnimation(expandIn);
                button.startAnimation(expandIn);
                removeItemsFromOrderPressedAfterDelay();
            }
        });
    }

    /**
     * Walks every row in display order, so soldOutArray keeps that order. isSoldOut stays true
     * when there are no items at all. Example: rows A[x selected, y not] and B[z selected] give
     * items x, z and isSoldOut false.
     */
    private void removeItemsFromOrderPressedAfterDelay() {

        ArrayList<RDSoldOutItem> soldOutArray = new ArrayList<>();
        boolean isSoldOut = true;

        // Collect the selected items; the whole group counts as sold out only if every item is selected
        for (RDSoldOutSectionRow row : adapter.sectionRows) {
        for (RDSoldOutItem item : row.itemRows) {
            if (item.isSelected) {
                soldOutArray.add(item);
            }
            else {
                isSoldOut = false;
            }
        }
        }

        RDSoldOutSectionRow soldOutSectionRow = new RDSoldOutSectionRow();
        soldOutSectionRow.itemRows = soldOutArray;

        // Receivers register for this action with LocalBroadcastManager; the payload reuses the
        // incoming "soldOutItems" key and JSON shape, so it parses the same way.
        Intent intent = new Intent("selectedSoldOutVariantAddOns");
        intent.putExtra("soldOutItems", new Gson().toJson(soldOutSectionRow));

        intent.putExtra("isSoldOut", isSoldOut);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    /**
     * Groups items by sectionName, keeping sections in order of first appearance and items in
     * input order. Null names are rewritten in place to "", so they share one group and equals
     * never sees null. Example: (a,"Size"), (b,null), (c,"Size") gives rows "Size"[a,c] and ""[b].
     */
    private ArrayList<RDSoldOutSectionRow> configureRows(ArrayList<RDSoldOutItem> array) {
        ArrayList<RDSoldOutSectionRow> rows = new ArrayList<>();
        ArrayList sectionNames = new ArrayList();
        for (RDSoldOutItem item : array) {
            if (item.sectionName == null) {
                item.sectionName = "";
            }

            if (!sectionNames.contains(item.sectionName)) {
                sectionNames.add(item.sectionName);

                RDSoldOutSectionRow row = new RDSoldOutSectionRow();
                row.sectionName = item.sectionName;
                row.itemRows = new ArrayList<>();
                row.itemRows.add(item);
                sectionNames.add(item.sectionName);
                rows.add(row);
            }
            else {
                // Linear scan for the row already made for this name; break stops at the first
                // match.
                for (RDSoldOutSectionRow row : rows) {
                    if (row.sectionName.equals(item.sectionName)) {
                        row.itemRows.add(item);
                        break;
                    }
                }
            }
        }

        return rows;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
