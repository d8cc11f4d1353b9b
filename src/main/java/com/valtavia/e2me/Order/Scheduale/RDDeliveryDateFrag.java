/*
 * Shows two horizontal scrollers, one of delivery days and one of time slots for the chosen day,
 * and writes the picks into the shared cart. A static factory stores the day lists in static
 * fields before any view exists. onCreateView turns those lists into day tiles, and onViewCreated
 * wires both adapters and restores any earlier cart selection. Clicking a day rebuilds the time
 * tiles; clicking a time builds the scheduled date, stores it on the cart and hands it to the
 * hosting scheduling activity. Each click ends with an "updateEstimatedDelivery" local broadcast.
 */
package com.valtavia.e2me.Order.Scheduale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.Stores.RDTypeTile;
import com.valtavia.e2me.Stores.RDTypeTileRow;
import com.valtavia.e2me.models.RDUtils;

import java.util.ArrayList;
import java.util.List;

public class RDDeliveryDateFrag extends Fragment implements RDScrollerTimeBarAdapter.OnItemClickListener {
    /**
     * Day tiles. The day adapter keeps this same list object, so the list must be filled before
     * the adapter is built.
     */
    public RDTypeTileRow tileRow = new RDTypeTileRow();
    /**
     * Static so newInstance can set it before the fragment instance exists. The scheduling
     * activity also reads it back when the user confirms a slot.
     */
    public static ArrayList<RDDeliveryDate> deliveryDays;
    public static ArrayList<RDDeliveryDate> superSectionDeliveryDays;
    public RDScrollerTimeBarAdapter scrollBarAdapter;
    public RDScrollerTimeBarAdapter scrollBarAdapter2;

    /**
     * Static context shared by both factories and both adapters. It is replaced in onAttach and
     * cleared in onDetach when the host activity is finishing.
     */
    public static Context ctx;
    private RecyclerView scroller_day_bar, scroller_time_bar;
    public TextView summary;
    /**
     * Holds the day timestamp after a day click, then the combined day-and-time value after a time
     * click.
     */
    public long selectedDate;
    /**
     * Set only by the cart-based factory; it gates restoring the previously chosen time tile.
     */
    private static Boolean selectTime = false;

    /**
     * Used when a super section is closed. Both lists come from the carrier; the earlier days are
     * later saved into the cart dictionary on confirmation.
     */
    public static RDDeliveryDateFrag newInstance(RDSchedualeCarrier schedualeCarrier, Context mContext) {
        RDDeliveryDateFrag fragment = new RDDeliveryDateFrag();
        ctx = mContext;
        superSectionDeliveryDays = schedualeCarrier.prevDeliveryDays;
        deliveryDays = schedualeCarrier.deliveryDays;
        superSectionDeliveryDays = schedualeCarrier.prevDeliveryDays;
        deliveryDays = schedualeCarrier.deliveryDays;

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the store is closed. It reuses super-section hours already on the cart if there
     * are any, and otherwise derives the days from the store's trading hours.
     */
    public static RDDeliveryDateFrag newInstance(Context mContext) {
        RDDeliveryDateFrag fragment = new RDDeliveryDateFrag();
        ctx = mContext;
        RDCart cart = RDCart.getInstance();
        selectTime = true;
        if(cart.superSectionsDeliveryHours.size() > 0) {
            superSectionDeliveryDays = cart.superSectionsDeliveryHours;
            deliveryDays = cart.superSectionsDeliveryHours;
        } else {
            deliveryDays = TradingHours.calculateDeliveryTimes(cart.store.tradingHours);
        }

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Day tiles are built before inflation, so the day adapter created in onViewCreated starts
        // with them.
        updateScollerDayBarWithDates();
        return inflater.inflate(R.layout.delivery_date_scrollers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        summary = view.findViewById(R.id.summary);

        scroller_day_bar = view.findViewById(R.id.scroller_day_bar);
        RecyclerView.LayoutManager lManager = new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false);
        scroller_day_bar.setLayoutManager(lManager);
        scrollBarAdapter = new RDScrollerTimeBarAdapter(ctx, tileRow, true);
        scroller_day_bar.setAdapter(scrollBarAdapter);
        scrollBarAdapter.setOnItemClickListener(this);

        scroller_time_bar = view.findViewById(R.id.scroller_time_bar);
        RecyclerView.LayoutManager lManager2 = new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false);
        scroller_time_bar.setLayoutManager(lManager2);
        // This local row shadows the field, so the time bar starts empty until a day is chosen or
        // restored.
        RDTypeTileRow tileRow = new RDTypeTileRow();
        scrollBarAdapter2 = new RDScrollerTimeBarAdapter(ctx, tileRow, false);
        scroller_time_bar.setAdapter(scrollBarAdapter2);
        scrollBarAdapter2.setOnItemClickListener(this);

        RDCart cart = RDCart.getInstance();
        // Restores an earlier day pick by highlighting it and loading its time slots.
        if (cart.selectedDayTile != null) {
            selectedDate = cart.selectedDayTile.day;
            scrollBarAdapter.selectTile(cart.selectedDayTile);

            // The tag is an index into deliveryDays. The check skips loading when the saved tag is
            // past the end of the current list, for example tag 5 when there are only 3 days.
            if (cart.selectedDayTile.tag < deliveryDays.size()) {
                scrollBarAdapter2.mUploads = updateScollerTimeBarWithDates(cart.selectedDayTile.tag);
            }
            scrollBarAdapter2.notifyDataSetChanged();
        }
        if(cart.selectedTimeTile != null) {
            if (cart.selectedDayTile.tag < deliveryDays.size()) {
                scrollBarAdapter2.mUploads = updateScollerTimeBarWithDates(cart.selectedDayTile.tag);
            }
            scrollBarAdapter2.notifyDataSetChanged();
            // The time tile is re-highlighted only when the cart-based factory was used.
            if (selectTime) {
                scrollBarAdapter2.selectTile(cart.selectedTimeTile);
            }
        }
        if (cart.isCollect) {
            summary.setText("COLLECT TIME");
        }
    }

    /**
     * Rebuilds the day tiles from deliveryDays. Each tile's tag is its list index, which later
     * selects that day's times; the width is measured from the label at size 25.
     */
    public void updateScollerDayBarWithDates() {
        tileRow.tiles.clear();
        int counter = 0;
        for (RDDeliveryDate day : deliveryDays) {
            RDTypeTile tile = new RDTypeTile();
            tile.title = day.deliveryDateString;
            tile.day = day.deliveryDate;
            tile.tileWidth = RDUtils.getTextWidth(tile.title, 25);
            tile.tag = counter;
            tileRow.tiles.add(tile);
            counter++;
        }
    }

    /**
     * Builds time tiles for the day at index and throws if the index is out of range. Tags restart
     * at 0, and tile.day holds the slot's timestamp rather than a day.
     */
    public List<RDTypeTile> updateScollerTimeBarWithDates(int index) {
        RDTypeTileRow tileRow = new RDTypeTileRow();
        int counter = 0;
        for (RDDeliveryTime time : deliveryDays.get(index).deliveryTimes) {
            RDTypeTile tile = new RDTypeTile();
            tile.title = time.deliveryTimString;
            tile.day = time.deliveryTime;
            tile.tileWidth = RDUtils.getTextWidth(tile.title, 12);
            tile.tag = counter;
            tileRow.tiles.add(tile);
            counter++;
        }
        return tileRow.tiles;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshes the static context with the real host each time the fragment attaches.
        ctx = context;
        if (context instanceof Activity) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        // Drops the static reference only when it points at this finishing activity, so the static
        // field does not keep that activity reachable.
        if (activity != null && ctx == activity && activity.isFinishing()) {
            ctx = null;
        }
    }

    @Override
    public void onScrollBarItemClick(RDTypeTile tile, boolean isDayBar) {
        RDCart cart = RDCart.getInstance();

        // Day click: loads that day's times and resets the scheduled time to 0.
        if (isDayBar) {
            scrollBarAdapter2.mUploads = updateScollerTimeBarWithDates(tile.tag);
            scrollBarAdapter2.notifyDataSetChanged();
            System.out.println("tile YES: " + tile.title + "tag: " + tile.tag);
            selectedDate = tile.day;
            cart.selectedDayTile = tile;

            // When the store is open and the first day is chosen, a time tile is kept in place (an
            // empty one if none exists). Any other day clears the time tile.
            if (cart.store.isOpen && tile.tag == 0) {
                if (cart.selectedDayTile == null) {
                    cart.selectedDayTile = new RDTypeTile();
                }
                if (cart.selectedTimeTile == null) {
                    cart.selectedTimeTile = new RDTypeTile();
                }
            } else {
                cart.selectedTimeTile = null;
            }
            cart.schedualedTime = 0;
        } else {
            // Time click: merges the chosen day with the slot's timestamp through the date
            // formatter, then stores the display text and the scheduled value on the cart.
            selectedDate = RDDateFormater.createSchedualedDate(selectedDate, tile.day);
            cart.selectedTimeTile = tile;

            CharSequence sequence = android.text.format.DateFormat.format("EEE dd MMM  HH:mm", selectedDate);
            System.out.println("Estimated Delivery: " + sequence.toString());
            cart.estimatedTime = "Estimated Delivery: " + sequence.toString();
            cart.schedualedTime = RDDateFormater.reverseEstimatedDeliveryTime(selectedDate);

            System.out.println(">>>>> schedualedTime: " + RDDateFormater.getStringWithTimeFromLong(selectedDate));
            System.out.println(">>>>> schedualedTime: " + RDDateFormater.getStringWithTimeFromLong(cart.schedualedTime));

            // Hands the date to the scheduling activity, which hides this fragment and then either
            // shows the confirmation alert or finishes.
            if(getActivity() instanceof RDSchedualeActivity) {
                ((RDSchedualeActivity) getActivity()).saveScheduale(selectedDate);
            }
        }

        // Sent after both kinds of click.
        Intent intent = new Intent("updateEstimatedDelivery");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
