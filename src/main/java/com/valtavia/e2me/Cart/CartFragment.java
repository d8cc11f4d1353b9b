/*
 * Shows the current order's items in a list through CartGroupAdapter, with a banner line for
 * scheduled or edited orders. The order is held in a static field set by newInstance, so every
 * CartFragment reads the same order. onViewCreated fills in a missing order or item list before
 * building the adapter, and onDetach drops the list, adapter and activity references.
 */
package com.valtavia.e2me.Cart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;

import java.util.ArrayList;

public class CartFragment extends Fragment implements CartGroupAdapter.OnItemClickListener {

    public CartGroupAdapter adapter;
    public RecyclerView recyclerView;
    public TextView orderEdited_text;
    /**
     * Static, so a later newInstance call also changes the order seen by fragments already
     * created.
     */
    public static RDOrder order;
    FragmentActivity listener;  // the activity we are called from

    /**
     * No arguments bundle is used; the order is passed only through the static field.
     */
    public static CartFragment newInstance(RDOrder rdOrder) {
        CartFragment fragment = new CartFragment();
        order = rdOrder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.cart_recycler_view);
        orderEdited_text = view.findViewById(R.id.orderEdited_text);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Hidden by default with INVISIBLE, so the banner keeps its space.
        orderEdited_text.setVisibility(View.INVISIBLE);

        // A scheduled time takes priority over the edited flag, so an order that is both shows the
        // scheduled text. A null order is replaced by an empty one with no banner.
        if (order == null){
            order = new RDOrder();
        }else if (order.schedualedTime != 0){
            orderEdited_text.setVisibility(View.VISIBLE);
            String timeStr = RDDateFormater.getStringFromLong(order.schedualedTime);
            orderEdited_text.setText("Order scheduled for " + timeStr );
        }else if(order.isEdited){
            setOrderEdited_text(order);
        }

        // Gives the adapter a non-null list even for a new order.
        if(order.itemsArray == null){
            order.itemsArray = new ArrayList<>();
        }

        // The adapter gets the order's own items list, not a copy made here.
        adapter = new CartGroupAdapter(this.getContext(), order.itemsArray);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        System.out.println("onViewCreated Cart");

    }



    @Override
    public void onDetach() {
        super.onDetach();

        // Views and adapter are rebuilt in onViewCreated when the fragment is shown again.
        recyclerView = null;
        adapter = null;
        listener = null;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            // The host Activity must be a FragmentActivity for this cast to succeed.
            this.listener = (FragmentActivity) context;
        }
    }


    @Override
    public void onItemClick(int position) {
        System.out.println("onItemClick CartFragment");
    }

    /**
     * Changes only visibility, never the text. It hides with GONE, which frees the space, and
     * needs the view to have been created first.
     */
    public void setOrderEdited_text(RDOrder order){

      if (order != null && order.isEdited){
          orderEdited_text.setVisibility(View.VISIBLE);
      }else{
          orderEdited_text.setVisibility(View.GONE);
      }

    }

}
