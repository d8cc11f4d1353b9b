/*
 * Shows the on-demand menu as a list over a blurred screenshot of the screen beneath it. onCreate
 * reads the stored user to choose which labels appear. The same items list feeds the adapter and
 * is read back in onItemClick, so a tapped position always matches the label shown. Each label
 * opens its own activity. The close button and back press both finish the activity.
 */
package com.valtavia.e2me.OnDemand;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.RDPaymentsActivity;
import com.valtavia.e2me.Order.OrderHistoryActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDBankActivity;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

public class OnDemandActivity extends AppCompatActivity implements OnDemandAdapter.OnItemClickListener {

    private OnDemandAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ArrayList<String> items;

    private boolean isChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand);

        // Read from local storage; the fields storeKey and type decide which entries appear.
        RDUser owner = RDFileManager.getInstance().readUser(getApplicationContext());

        // START BLUR SETUP //
        ViewGroup rootView = findViewById(R.id.root);

        ImageView screenShot = findViewById(R.id.image_view);
        // Loads the stored screenshot into the view that the blur is drawn over, so the menu seems
        // to float over the previous screen.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),screenShot);


        BlurView blurView = findViewById(R.id.blurView);
        float radius = 15f;

        //Set drawable to draw in the beginning of each blurred frame (Optional).
        //Can be used in case your layout has a lot of transparent space and your content
        //gets a too low alpha value after blur is applied
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // With auto-update off, BlurView does not recompute the blur on each frame, which suits a
        // static screenshot behind it.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // END BLUR SETUP //

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setVisibility(View.VISIBLE);

        // The order decides the positions: a user with a storeKey who is a Cashier gets
        // ["History", "Delivery"], so position 0 opens History.
        items = new ArrayList<String>();
        if(owner.storeKey == null) {
            items.add("Bank Details");
        }
        if(owner.type != RDUser.UserType.Cashier) {
            items.add("Payments");
        }
        items.add("History");
        items.add("Delivery");

        // The adapter is given this same list, so the positions it reports index straight into
        // items.
        mAdapter = new OnDemandAdapter(this, items);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        RDStore.fetchStoreWithKey(getApplicationContext() , owner.storeKey );

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Dispatch is by label text, so each string here must exactly match the one added in
        // onCreate.
        String item = items.get(position);

        // The user is read again from storage on each tap instead of reusing the copy from
        // onCreate.
        RDUser owner = RDFileManager.getInstance().readUser(getApplicationContext());

        if( item.equals("Bank Details")){
            Intent intent = new Intent(getApplicationContext() , RDBankActivity.class);
            intent.putExtra("onDemanderKey", owner.onDemanderKey);
            startActivity(intent);
        } else if( item.equals("Payments")){
            Intent intent = new Intent(getApplicationContext() , RDPaymentsActivity.class);
            // The type extra is a plain string key; the target activity must recognise this exact
            // value.
            intent.putExtra("type","OnDemandCollectionMap");
            startActivity(intent);
        } else if( item.equals("History")) {
            Intent intent = new Intent(getApplicationContext(), OrderHistoryActivity.class);
            intent.putExtra("type","OnDemandDeliveryMap");
            startActivity(intent);
        } else if( item.equals("Delivery")) {
            Intent intent = new Intent(getApplicationContext(), OnDemandDeliveryActivity.class);
            startActivity(intent);
        }
    }

    // BACK PRESS //
    @Override
    public void onBackPressed()
    {
        // Back press does the same thing as the close button.
        closeView();
    }

    private void closeView(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
