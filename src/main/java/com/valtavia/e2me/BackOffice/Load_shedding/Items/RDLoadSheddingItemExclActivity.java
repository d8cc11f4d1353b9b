/*
 * Lets the user mark which items of one section are excluded from load shedding, then reports the
 * result back to the sections screen. onCreate rebuilds the Section from the "section" JSON extra
 * and hands it to the adapter. The adapter flips each Item's isLoadSheddingExc directly on that
 * object and calls updateSectionAddOnsExclusions. On back, a changed section is serialized and
 * broadcast locally as "updateLoadSheddingItemExcl", with its index and a short label of excluded
 * names; an unchanged one is simply closed.
 */
package com.valtavia.e2me.BackOffice.Load_shedding.Items;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.google.gson.Gson;

public class RDLoadSheddingItemExclActivity extends AppCompatActivity implements  RDLoadSheddingItemExclAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private RDLoadSheddingItemExclAdapter mAdapter;
    /**
     * Set only by updateSectionAddOnsExclusions; onBackPressed broadcasts only when it is true.
     */
    private Boolean isChanged= false;
    private Section section;
    private int sectionIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_sections_exclude);
        TextView textView = findViewById(R.id.title);
        textView.setText("Item Exclusions");


        Gson gson = new Gson();
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        // Index of this section in the caller's list, defaulting to 0 when absent; it is sent back
        // unchanged so the receiver knows which entry to replace.
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter keeps a reference to this Section, so checkbox toggles edit the same object
        // that onBackPressed later serializes.
        mAdapter = new RDLoadSheddingItemExclAdapter(this, section);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }
    public void updateSectionAddOnsExclusions(){
        isChanged = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        if(isChanged){
            String txt = "";
            // i counts names already added, and the break fires right after the fifth is appended,
            // so the label holds at most five names. With excluded items A, B and C the label
            // becomes "A B C ...", and with none it stays empty.
            int i = 0;
            for(Item item :section.items){
                if(item.isLoadSheddingExc){
                    txt += item.itemName + " ";
                    if(i > 3){
                        break;
                    }
                    i+=1;
                }
            }
            if(txt.length()>0){
                txt += "...";
            }
            // The section is sent whole as JSON, so the receiver swaps in this copy rather than
            // merging individual flags.
            Intent intent = new Intent("updateLoadSheddingItemExcl");
            intent.putExtra("section",new Gson().toJson(section));
            intent.putExtra("sectionIndex",sectionIndex);
            intent.putExtra("txt",txt);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        // finish runs on every back press; without changes nothing is broadcast and the caller's
        // data is untouched.
        finish();
    }
    @Override
    public void onItemClick(int position) {

    }
}
