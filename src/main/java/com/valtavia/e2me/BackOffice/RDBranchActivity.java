/*
 * Lets the user switch to another branch from the list of branch keys in their saved profile.
 * Tapping a row unsubscribes push, points the user's storeKey and storeName at the chosen branch,
 * and saves the user locally and through RDUser. It then refreshes the button listeners and
 * broadcasts "updateDrawerUI" and "openDrawer" before finishing. The close button and back press
 * simply finish.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.models.RDBranchKey;
import com.valtavia.e2me.models.RDUser;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.HashMap;

public class RDBranchActivity extends AppCompatActivity implements RDBranchAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private RDBranchAdapter mAdapter;
    private RDUser user;
    private Boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);

        final ViewGroup root = findViewById(R.id.root);
        ImageView image_view = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), image_view);
        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RDBranchAdapter(RDBranchActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDBranchActivity.this);
        // The adapter reads its own copy of the user, and this copy's keys are indexed by the
        // tapped position. Both reads must therefore list the branches in the same order.
        user = RDFileManager.getInstance().readUser(getApplicationContext());

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Switch the user to the selected branch
        RDPushManager.unsubscribeToPush(this,user);
        // Push unsubscription is called above, before storeKey is overwritten, so it receives the
        // user as they were on the previous branch.
        RDBranchKey key = user.keys.get(position);
        user.storeKey = key.branchKey;
        user.storeName = key.branchName;

        // The update map holds one entry, keyed by userId, whose value is the database form of the
        // changed user.
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put(user.userId, RDUser.userModelToDataBase(user));
        RDFileManager.getInstance().saveUser(user,RDBranchActivity.this);
        RDUser.updateUserandSave(user,map,false,true,RDBranchActivity.this);
        // Button listeners are updated after the user is saved, so they are rebuilt for the new
        // branch.
        RDButtonsManager.getInstance();
        RDButtonsManager.updateListners(RDBranchActivity.this);
        // The drawer is told to refresh its UI and then to open before this screen finishes.
        Intent intent = new Intent("updateDrawerUI");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        Intent openDrawerIntent = new Intent("openDrawer");
        LocalBroadcastManager.getInstance(RDBranchActivity.this).sendBroadcast(openDrawerIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens AlertActivity with the given title and message as extras.
     */
    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("message",message);
        startActivity(intent);
    }

    @Override
    public void onBackPressed () {
        isChanged.booleanValue();
        finish();
    }
}
