/*
 * Builds a fragment with two horizontal scroller bars that both list the same tile row. Create it
 * with newInstance, because that sets the static context and trading hours the fragment reads; the
 * statics are shared by every instance and the latest call wins. onCreateView adds a placeholder
 * tile to the row and inflates the layout. onViewCreated then attaches an adapter to each bar,
 * with this fragment as the click listener.
 */
package com.valtavia.e2me.Order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Stores.RDTypeTile;
import com.valtavia.e2me.Stores.RDTypeTileRow;
import com.valtavia.e2me.models.RDUtils;

public class RDDeliveryDateFrag extends Fragment implements RDScrollerTimeBarAdapter.OnItemClickListener{
    public static RDDeliveryDateFrag newInstance(TradingHours tradingHours, Context context) {
        RDDeliveryDateFrag fragment = new RDDeliveryDateFrag();
        ctx = context;
        mTradingHours = tradingHours;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public RDDeliveryDateFrag() {
        // Required empty public constructor
    }

    /**
     * Static, so a later newInstance call also replaces the values seen by earlier instances.
     */
    public static Context ctx;
    public static TradingHours mTradingHours;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public RDTypeTileRow tileRow = new RDTypeTileRow();
    private boolean tileAdded = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // SCROLL BAR
        RDTypeTile tile = new RDTypeTile();
        // The tile is inserted at index 0 of this instance's tileRow once per fragment instance;
        // recreating the view does not add another.
        tile.title = "tileTitle";
        // The tile width is measured from the title at size 25 with RDUtils.getTextWidth.
        tile.tileWidth = RDUtils.getTextWidth(tile.title, 25);
        int tileDistance = RDUtils.convDpToPx(ctx, 14);
        if (!tileAdded) {
            tileRow.tiles.add(0, tile);
            tileAdded = true;
        }
        // END SCROLL BAR

                return inflater.inflate(R.layout.delivery_date_scrollers, container, false);
    }

    private RecyclerView scroller_day_bar;
    private RecyclerView scroller_time_bar;
    private RDScrollerTimeBarAdapter scrollBarAdapter;
    private RDScrollerTimeBarAdapter scrollBarAdapter2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scroller_day_bar = view.findViewById(R.id.scroller_day_bar);
        LinearLayoutManager linearLayout_2 = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        scroller_day_bar.setLayoutManager(linearLayout_2);
        // Each bar gets its own adapter, but both adapters read the same tileRow object.
        scrollBarAdapter = new RDScrollerTimeBarAdapter(ctx, tileRow);
        scroller_day_bar.setAdapter(scrollBarAdapter);
        scrollBarAdapter.setOnItemClickListener(this);

        scroller_time_bar = view.findViewById(R.id.scroller_time_bar);
        LinearLayoutManager linearLayout = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        scroller_time_bar.setLayoutManager(linearLayout);
        scrollBarAdapter2 = new RDScrollerTimeBarAdapter(ctx, tileRow);
        scroller_time_bar.setAdapter(scrollBarAdapter2);
        scrollBarAdapter2.setOnItemClickListener(this);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onScrollBarItemClick(RDTypeTile tileClicked) {

    }

}
