/*
 * Shows the add-ons of one cart item as a list, treating any add-on whose detail is null as a
 * footer row with the item's total price and a quantity stepper. Ordinary rows show each add-on
 * title and price scaled by the item and add-on quantities. The plus and minus buttons write the
 * new quantity straight into the shared CartItem, rebind every row, and ask a hosting CartActivity
 * to refresh its totals. A click on any row sends a local "editCart" broadcast. Callers set
 * isEditingOrder and isLightTheme directly; both are read at bind or click time.
 */
package com.valtavia.e2me.Cart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.models.AddOn;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private OnItemClickListener mListener;
    List<AddOn> addOns;
    private Context context;
    private CartItem cartItem;
    /**
     * Quantity captured at construction; while an order is being edited, the plus button will not
     * go above it.
     */
    private int originalQty;
    private int section_position;
    private boolean isTracking;
    /**
     * Any non-null value turns on the editing cap on the plus button; the string's content is
     * never read.
     */
    public String isEditingOrder;
    public boolean isLightTheme;

    /**
     * addOns holds the same list as cartItem.addOnsArray, so positions used by getItemViewType and
     * onBindViewHolder refer to the same add-on.
     */
    public CartItemAdapter(CartItem cartItem, Context context, int position, boolean isForTracking) {
        addOns = cartItem.addOnsArray;
        this.context = context;
        this.cartItem = cartItem;
        this.originalQty = cartItem.itemQuantity;
        this.section_position = position;
        this.isTracking = isForTracking;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_footer, parent, false);
            return new ViewHolder(v);
        }
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder customViewHolder, int i) {

        final AddOn addOn = addOns.get(i);
        // This replaces the holder's own click listener set in its constructor, so a row tap sends
        // the broadcast rather than calling the holder's onClick.
        customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick ");
                Intent intent = new Intent("editCart");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

        //Bind different data to different position
        int viewType = customViewHolder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            String footerTitle = addOn.detail;
            String stringPrice = cartItem.getTotalAddOnStringPrice(cartItem);
            customViewHolder.bind(footerTitle, stringPrice,viewType);
        } else {
            String addOnTitle = addOn.detail;
            // A quantity of zero is counted as one for multiplying, so an unset quantity still
            // shows one unit's title and price.
            int itemQuantity = cartItem.itemQuantity;
            int addOnQuantity = addOn.addOnQuantity;
            if (addOnQuantity == 0) {
                addOnQuantity = 1;
            }
            if (itemQuantity == 0) {
                itemQuantity = 1;
            }

            // The raw item quantity is tested here, so a free add-on on a zero-quantity item keeps
            // its plain title.
            if (cartItem.itemQuantity >= 1 && !addOn.hideQuntityText) {
                addOnTitle = addOn.addQuantityToItem(addOnQuantity * itemQuantity);
            }
            if (addOn.price == 0) {
                customViewHolder.bind(addOnTitle, "",viewType);
            } else {
                if(isTracking) {
                    if(!addOn.hideQuntityText) {
                        addOnTitle = addOn.addQuantityToItem(addOnQuantity * itemQuantity);
                    }
                    String addOnPriceString = addOn.getStringPrice(itemQuantity * addOnQuantity, addOn);
                    customViewHolder.bind(addOnTitle, addOnPriceString, viewType);
                } else {
                    // addOnQuantity was already raised from 0 to 1 above, so the value used is the
                    // add-on's own quantity, or 1. For example, item quantity 3 with add-on
                    // quantity 2 gives a title and price for 6.
                    if(addOn.addOnQuantity > 1) {
                        addOnQuantity = addOn.addOnQuantity;
                    }
                    if(!addOn.hideQuntityText) {
                        addOnTitle = addOn.addQuantityToItem(addOnQuantity * itemQuantity);
                    }
                    String addOnPriceString = addOn.getStringPrice(addOnQuantity * itemQuantity, addOn);
                    customViewHolder.bind(addOnTitle, addOnPriceString, viewType);
                }

            }
        }
        int textColor;
        // The light branch sets both views without checking for null, so each layout used must
        // contain both ids; the dark branch skips whichever view is missing.
        if(isLightTheme) {
             textColor = context.getResources().getColor(R.color.black);
            customViewHolder.itemName.setTextColor(textColor);
            customViewHolder.priceV.setTextColor(textColor);
        } else {
             textColor = context.getResources().getColor(R.color.white);
            if(customViewHolder.itemName != null){
                customViewHolder.itemName.setTextColor(textColor);
            }
            if(customViewHolder.priceV != null){
                customViewHolder.priceV.setTextColor(textColor);
            }
        }

    }
    @Override
    public int getItemCount() {
        return addOns.size();
    }
    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * A null detail is the only marker of the footer row; every other add-on is an ordinary item
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        if (cartItem.addOnsArray.get(position).detail == null) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

     /**
      * Each view may be null when the inflated layout lacks its id; the footer and item layouts
      * differ in which ids they contain.
      */
     public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView itemName;
        private TextView priceV;
        private TextView quantity;
        private Button minusButton;
        private Button plusButton;
        private View plus_button_background;
        private View plus_b;
        private View minus_button_background;
        private View minus_b;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.list_item_text_view);
            priceV = itemView.findViewById(R.id.list_price_text_view);
            quantity = itemView.findViewById(R.id.number);
            minusButton = itemView.findViewById(R.id.minus_button);
            plusButton = itemView.findViewById(R.id.plus_button);
            plus_button_background = itemView.findViewById(R.id.plus_button_background);
            plus_b = itemView.findViewById(R.id.plus_b);
            minus_button_background = itemView.findViewById(R.id.minus_button_background);
            minus_b = itemView.findViewById(R.id.minus_b);
            itemView.setOnClickListener(this);
            // isTracking is read once here, so in tracking mode the stepper buttons never get
            // listeners, even if a holder is rebound later.
            if (plusButton != null && !isTracking) {
                plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("v getId =>>  plusButton Pressed"+"position: " + section_position);
                        // The current value is taken from the displayed text, which bind sets from
                        // cartItem.itemQuantity, so it must hold a plain integer.
                        int value = Integer.valueOf((String) quantity.getText());
                        // While editing an order the quantity can't exceed the original
                        if (isEditingOrder != null) {
                            // With originalQty 3 and a shown value of 3, the value stays 3; at 2
                            // it goes to 3.
                            if (value < originalQty) {
                                value ++;
                            }
                        } else {
                            value ++;
                        }
                        cartItem.itemQuantity = value;
                        quantity.setText(String.valueOf(value));
                        // Every row is rebound because add-on titles and prices all scale with the
                        // item quantity.
                        notifyDataSetChanged();
                        if (context instanceof CartActivity) {
                            CartActivity cartActivity = (CartActivity) context;
                            cartActivity.updateCartUI();
                        }
                    }
                });
            }


                if (minusButton != null && !isTracking) {
                    minusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("v getId =>>  minusButton Pressed"+"position: " + section_position);
                            int value = Integer.valueOf((String) quantity.getText());
                            value = value - 1;
                            // The floor is 1, so pressing minus at 1 computes 0 and then restores
                            // 1.
                            if(value < 1){
                                value = 1;
                            }
                            cartItem.itemQuantity = value;
                            quantity.setText(String.valueOf(value));
                            notifyDataSetChanged();
                            if (context instanceof CartActivity) {
                                CartActivity cartActivity = (CartActivity) context;
                                cartActivity.updateCartUI();
                            }
                        }
                    });
                }


        }


        /**
         * For the footer, title is ignored.
         */
        public void bind(String title, String priceString, int viewType) {

            // Only priceV and quantity are used for the footer, so the title argument is ignored.
            if (viewType == TYPE_FOOTER) {
                priceV.setText(priceString);
                if(isTracking) {
                    quantity.setVisibility(View.GONE);
                    minusButton.setVisibility(View.GONE);
                    plusButton.setVisibility(View.GONE);
                    plus_button_background.setVisibility(View.GONE);
                    plus_b.setVisibility(View.GONE);
                    minus_button_background.setVisibility(View.GONE);
                    minus_b.setVisibility(View.GONE);
                } else {
                    quantity.setText(String.valueOf(cartItem.itemQuantity));
                }
                // This writes back into the shared CartItem, so later price calculations see at
                // least one unit.
                if(cartItem.itemQuantity == 0){
                    cartItem.itemQuantity = 1;
                }
            } else {
                itemName.setText(title);
                priceV.setText(priceString);
                System.out.println(" itemName =>>  " + title  + " price " + priceString);
            }

        }

         @Override
         public void onClick(View v) {
             // Clicks are dropped when no listener is registered or when the holder has no adapter
             // position, such as during removal.
             if(mListener != null)
             {
                 int position = getAdapterPosition();
                 if(position != RecyclerView.NO_POSITION)
                 {
                     mListener.onItemClick(position);
                 }
             }
         }
     }
}
