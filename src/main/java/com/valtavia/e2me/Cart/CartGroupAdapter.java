/*
 * Shows each cart entry as a row with its name, price and a nested list of add-ons, and lets the
 * user view the entry's image or delete the entry. In cart mode the rows come from sectionList,
 * which is the same list object as the cart's cartItems, so a deletion from the cart changes the
 * row count that notifyDataSetChanged then reads. Each bind builds a fresh CartItemAdapter for the
 * nested list and stores it in itemAdapter, which the delete handler later refreshes. Deleting
 * also updates the RDCart singleton's delivery-hours and special-offer maps. While an order is
 * being edited, deleting either records the entry as out of stock or opens
 * RDEditCartVarientActivity for its chosen add-ons.
 */
package com.valtavia.e2me.Cart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Item.RDSoldOutSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CartGroupAdapter extends RecyclerView.Adapter<CartGroupAdapter.ViewHolder> implements CartItemAdapter.OnItemClickListener {
    /**
     * Backing rows for the list; in cart mode this is the cart's own cartItems list, so removing
     * from _cart.cartItems shrinks it as well.
     */
    public List<CartItem> sectionList;
    /**
     * Set only by the cart constructor and stays null in tracking mode, where the delete button
     * that uses it is hidden.
     */
    public RDCart _cart;
    /**
     * Entries removed while editing an order, keyed by RDSoldOutItem.soldOutItemKey and holding
     * the database-map form of the sold-out item; a second delete with the same key replaces the
     * earlier map.
     */
    public HashMap<String, HashMap<String, Object>> itemsOutOfStock = new HashMap<>();

    /**
     * Scratch reference reassigned by onBindViewHolder and by the image toggles; it is not tied to
     * any one row.
     */
    private CartItem cartItem;

    private Context context;
    /**
     * Any non-null value switches deletion into edit-order handling and is passed on to each
     * nested item adapter.
     */
    public String isEditingOrder;
    private OnItemClickListener mListener;
    private int mealType;
    /**
     * Reassigned by every ViewHolder that is created, so it holds the scroll view of the last
     * inflated row.
     */
    private ScrollView scrollView;
    /**
     * Replaced on every bind, so it points to the nested adapter of the most recently bound row
     * rather than to the row being deleted.
     */
    public CartItemAdapter itemAdapter;
    /**
     * One flag shared by every row. After one row opens its image, a tap on another row hides that
     * row's image views, which were not showing, and resets the flag instead of opening them.
     */
    private boolean isShowingItemImage;
    public boolean isLightTheme;
    /**
     * True only through the tracking constructor; it hides the delete controls and is passed to
     * each CartItemAdapter.
     */
    private boolean isTracking;

    /**
     * Cart mode: the rows are taken straight from the given cart's list, without copying.
     */
    public CartGroupAdapter(Context context, RDCart cart) {
        _cart = cart;
        sectionList = cart.cartItems;
        this.context = context;
    }

    /**
     * Tracking mode: the rows come from the supplied raw list, _cart stays null, and every
     * ViewHolder hides its delete controls.
     */
    public CartGroupAdapter(Context context, ArrayList sectionList) {
        this.sectionList = sectionList;
        this.context = context;
        isTracking = true;
    }

    @Override
    public void onItemClick(int position) {
        System.out.println("v getId =>>  ");

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener hears about a row tap before ViewHolder.onClick toggles that row's image.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView sectionName;
        private TextView price;
        private View section_delete_view;
        private View item_image_view_close;
        private RecyclerView itemRecyclerView;
        private ImageView imageView;
        private View section_delete_button;
        private ImageView item_image_view;
        private Button item_image_button;

        /**
         * Looks up the row's views once for each inflated layout and wires the delete button; bind
         * fills in the data later.
         */
        public ViewHolder(final View view) {

            super(view);
            sectionName = view.findViewById(R.id.section_item_text_view);
            price = view.findViewById(R.id.list_price_text_view);
            section_delete_view = view.findViewById(R.id.section_delete_view);
            item_image_view_close = view.findViewById(R.id.item_image_view_close);

            itemRecyclerView = view.findViewById(R.id.item_recycler_view);
            scrollView = view.findViewById(R.id.options_scroll_view);

            imageView = view.findViewById(R.id.imageView);

            section_delete_button = view.findViewById(R.id.section_delete_button);
            // Tracking rows cannot be edited, so both delete views are removed from the layout.
            if (isTracking == true) {
                section_delete_view.setVisibility(View.GONE);
                section_delete_button.setVisibility(View.GONE);
            }

            // A tap anywhere on the row goes to onClick below, which notifies mListener and then
            // toggles the image.
            view.setOnClickListener(this);
            item_image_view = view.findViewById(R.id.item_image_view);
            item_image_button = view.findViewById(R.id.item_image_button);

            section_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();

                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);
                    RDCart cart = RDCart.getInstance();
                    // The index is checked against the RDCart singleton's list. A holder that is
                    // no longer bound reports NO_POSITION, which is -1 and fails the first test.
                    if (position >= 0 && cart.cartItems.size() > position) {
                        CartItem section = cart.cartItems.get(position);


                        // Delivery-hours bookkeeping runs only when per-super-section hours are
                        // held. The loop counts the entries in the same super section, and the
                        // hours entry is removed only when this is the last one. Example: with
                        // entries in super sections A, A and B, deleting the B entry gives a count
                        // of 1 and drops B's hours, while deleting an A entry gives 2 and keeps
                        // them.
                        if (cart.superSectionDeliveryHoursDic.size() > 0) {
                            int itemCount = 0;
                            for (CartItem _item : cart.cartItems) {
                                if (Objects.equals(_item.superSectionId, section.superSectionId)) {
                                    itemCount++;
                                }
                            }
                            if (itemCount == 1) {
                                cart.superSectionDeliveryHoursDic.remove(section.superSectionId);
                                // While more than one super section still has hours, the combined
                                // hours are recomputed and the chosen time slot is cleared, so it
                                // must be picked again against the new hours.
                                if (cart.superSectionDeliveryHoursDic.size() > 1) {
                                    cart.superSectionsDeliveryHours = TradingHours.combineDeliveryDays(cart.superSectionsDeliveryHours);
                                    cart.selectedTimeTile = null;
                                }
                            }
                        }


                        // Deletion is the default; only edit-order handling with more than one
                        // add-on row keeps the entry in the cart.
                        boolean removeSection = true;
                        if (isEditingOrder != null) {
                            // Builds one sold-out row for each add-on the customer actually chose,
                            // meaning a quantity above zero, and copies the entry's identity
                            // fields into it.
                            ArrayList<RDSoldOutItem> soldOutItemRows = new ArrayList<>();

                            for (AddOn addOn : section.addOnsArray) {
                                if (addOn.addOnQuantity > 0) {
                                    RDSoldOutItem soldOutItem = new RDSoldOutItem();
                                    soldOutItem.itemName = section.itemName;
                                    soldOutItem.itemId = section.itemKey;
                                    soldOutItem.sectionName = section.sectionName;
                                    soldOutItem.sectionId = section.sectionId;
                                    soldOutItem.superSectionId = section.superSectionId;

                                    soldOutItem.variantId = section.variantId;

                                    // The add-on's type decides which group of sold-out fields
                                    // gets its group id, name and id. An add-on of any other type
                                    // carries only the common fields and the add-on itself.
                                    if (addOn.addOnType == Constants.AddOnType.Item) {
                                        soldOutItem.itemAddOnGroupId = section.itemAddOnGroupId;
                                        soldOutItem.itemAddOnName = addOn.detail;
                                        soldOutItem.itemAddOnId = addOn.addOnId;
                                    } else if (addOn.addOnType == Constants.AddOnType.Variant) {
                                        soldOutItem.variantAddOnGroupId = section.itemAddOnGroupId;
                                        soldOutItem.variantAddOnName = addOn.detail;
                                        soldOutItem.variantAddOnId = addOn.addOnId;
                                    } else if (addOn.addOnType == Constants.AddOnType.Section) {
                                        soldOutItem.sectionAddOnGroupId = section.itemAddOnGroupId;
                                        soldOutItem.sectionAddOnGroupName = addOn.detail;
                                        soldOutItem.sectionAddOnId = addOn.addOnId;
                                    }
                                    soldOutItem.addOn = addOn;
                                    soldOutItemRows.add(soldOutItem);

                                }
                            }

                            // Any chosen add-on opens the variant edit screen. With exactly one
                            // row the entry is still deleted, and with two or more it stays in the
                            // cart. With no chosen add-ons, the whole entry is recorded as out of
                            // stock.
                            if (soldOutItemRows.size() > 0) {
                                showVariantAddOns(soldOutItemRows, section);
                                if (soldOutItemRows.size() > 1) {
                                    removeSection = false;
                                }
                            } else {
                                RDSoldOutItem soldOutItem = RDSoldOutItem.createSoldOutItemFromCart(section);
                                String key = RDSoldOutItem.soldOutItemKey(soldOutItem);
                                itemsOutOfStock.put(key, RDSoldOutItem.soldOutItemModelToDataBase(soldOutItem));
                            }
                        }
                        if (removeSection) {
                            // Special offers can be keyed by either the section id or the
                            // super-section id, so both keys are removed for the deleted entry.
                            if (cart.specialOffersDic != null) {
                                CartItem cartItem = cart.cartItems.get(position);
                                if (cart.specialOffersDic.get(cartItem.sectionId) != null) {
                                    cart.specialOffersDic.remove(cartItem.sectionId);
                                }
                                if (cart.specialOffersDic.get(cartItem.superSectionId) != null) {
                                    cart.specialOffersDic.remove(cartItem.superSectionId);
                                }
                            }

                            // Removes the entry from _cart, whose list is also sectionList in cart
                            // mode, so the row count drops before the notify below.
                            _cart.cartItems.remove(position);
                        }

                        // A full refresh is used because removing one entry shifts every later
                        // position. The nested list of the last bound row is redrawn with the
                        // current theme, and a hosting CartActivity is told through updateCartUI.
                        CartGroupAdapter.this.notifyDataSetChanged();
                        itemAdapter.isLightTheme = isLightTheme;
                        itemAdapter.notifyDataSetChanged();
                        if (context instanceof CartActivity) {
                            ((CartActivity) context).updateCartUI();
                        }

                    }
                }
            });
        }


        /**
         * Toggles the image panel for the row at position. When the shared flag is set, it hides
         * the image and close views and shows the delete button again. Otherwise it shows them and
         * hides the delete button with INVISIBLE, so the layout keeps its space. It then loads the
         * entry's item_image with Glide behind a spinner placeholder.
         */
        public void showItemImage(int position) {
            if (isShowingItemImage == true) {
                isShowingItemImage = false;
                item_image_view.setVisibility(View.GONE);
                item_image_view_close.setVisibility(View.GONE);
                section_delete_button.setVisibility(View.VISIBLE);
            }  else {
            // An empty sectionList falls back to the cart singleton's list at the same position.
            if (sectionList.size() > 0) {
                cartItem = sectionList.get(position);
            } else {
                RDCart cart = RDCart.getInstance();
                cartItem = cart.cartItems.get(position);
            }
            item_image_view.setVisibility(View.VISIBLE);
            item_image_view_close.setVisibility(View.VISIBLE);
            section_delete_button.setVisibility(View.INVISIBLE);

            isShowingItemImage = true;
            // Spinner shown while Glide fetches the image; the radius of 30 and stroke of 8 are in
            // pixels, and the spinner cross-fades to the loaded image.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
            circularProgressDrawable.setColorSchemeColors(
                    ContextCompat.getColor(context, R.color.blue), ContextCompat.getColor(context, R.color.blue),
                    ContextCompat.getColor(context, R.color.dark_blue)
            );

            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setStrokeWidth(8f);
            circularProgressDrawable.start();
            Glide.with(context)
                    .load(cartItem.item_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(circularProgressDrawable)
                    .into(item_image_view);
        }

        }


        public void bind (CartItem item){
            String sectionName = item.itemName;
            if (item.itemQuantity > 1) {
                // itemPrice is a double, so dividing by 100 keeps the cents, and the result is
                // shown to two decimals.
                String price = String.format("R%.2f", item.itemPrice/100);
                sectionName = item.itemQuantity +"x "+  item.itemName + " @" + price;
            }
            this.sectionName.setText(sectionName);
            if (item.itemPrice > 0) {
                this.price.setText(item.getStringPrice(item.itemQuantity));
                this.price.setVisibility(View.VISIBLE);
            }
            else {
                this.price.setVisibility(View.GONE);
            }

            // A new layout manager and nested adapter are made on each bind, so a recycled row
            // never keeps another entry's add-ons.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            itemRecyclerView.setLayoutManager(layoutManager);

            // This runs during binding, so it returns the position being bound, which is handed to
            // the nested adapter.
            int positionIndex = getAdapterPosition();

            itemAdapter = new CartItemAdapter(item, context, positionIndex, isTracking);
            itemAdapter.isLightTheme = isLightTheme;
            itemRecyclerView.setAdapter(itemAdapter);

            itemAdapter.isEditingOrder = isEditingOrder;
            // Clicks in the nested list are routed back to this adapter's onItemClick.
            itemAdapter.setOnItemClickListener(CartGroupAdapter.this);

            // The nested list does not scroll on its own and leaves scrolling to the outer list.
            itemRecyclerView.setNestedScrollingEnabled(false);
            System.out.println("vcartItem.itemName  =>>  " + item.itemName);

        }
        @Override
        public void onClick(View v) {
            // Taps on a row that is being removed (NO_POSITION) are ignored; otherwise mListener
            // is informed first and then the row's image is toggled.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
                showItemImage(position);
            }
        }
    }

    interface ListItemClickListener {
        void onListItemClick(View view, int clickedItemIndex);
    }



    /**
     * Every row uses the cart_sections layout, because there is only one view type.
     */
    @Override
    public CartGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cart_sections, parent, false);
        return new CartGroupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartGroupAdapter.ViewHolder holder, int position) {

        // The image-button and image-view handlers below capture this bind-time position rather
        // than calling getAdapterPosition, and they repeat showItemImage's toggle on this holder's
        // views.
        cartItem = this.sectionList.get(position);
        holder.bind(cartItem);
        holder.item_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowingItemImage == true) {
                    isShowingItemImage = false;
                    holder.item_image_view.setVisibility(View.GONE);
                    holder.item_image_view_close.setVisibility(View.GONE);
                    holder.section_delete_button.setVisibility(View.VISIBLE);
                }
                else {
                    if (sectionList.size() > 0) {
                        cartItem = sectionList.get(position);
                    } else {
                        RDCart cart = RDCart.getInstance();
                        cartItem = cart.cartItems.get(position);
                    }
                    holder.item_image_view.setVisibility(View.VISIBLE);
                    holder.item_image_view_close.setVisibility(View.VISIBLE);
                    holder.section_delete_button.setVisibility(View.INVISIBLE);

                    isShowingItemImage = true;
                    CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                    circularProgressDrawable.setColorSchemeColors(
                            ContextCompat.getColor(context, R.color.blue), ContextCompat.getColor(context, R.color.blue),
                            ContextCompat.getColor(context, R.color.dark_blue)
                    );

                    circularProgressDrawable.setCenterRadius(30f);
                    circularProgressDrawable.setStrokeWidth(8f);
                    circularProgressDrawable.start();
                    Glide.with(context)
                            .load(cartItem.item_image)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(circularProgressDrawable)
                            .into(holder.item_image_view);
                }
            }
        });
        // Tapping the image itself runs the same toggle, so a shown image can be dismissed by
        // touching it.
        holder.item_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowingItemImage == true) {
                    isShowingItemImage = false;
                    holder.item_image_view.setVisibility(View.GONE);
                    holder.item_image_view_close.setVisibility(View.GONE);
                    holder.section_delete_button.setVisibility(View.VISIBLE);
                }
                else {
                    if (sectionList.size() > 0) {
                        cartItem = sectionList.get(position);
                    } else {
                        RDCart cart = RDCart.getInstance();
                        cartItem = cart.cartItems.get(position);
                    }
                    holder.item_image_view.setVisibility(View.VISIBLE);
                    holder.item_image_view_close.setVisibility(View.VISIBLE);
                    holder.section_delete_button.setVisibility(View.INVISIBLE);

                    isShowingItemImage = true;
                    CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                    circularProgressDrawable.setColorSchemeColors(
                            ContextCompat.getColor(context, R.color.blue), ContextCompat.getColor(context, R.color.blue),
                            ContextCompat.getColor(context, R.color.dark_blue)
                    );

                    circularProgressDrawable.setCenterRadius(30f);
                    circularProgressDrawable.setStrokeWidth(8f);
                    circularProgressDrawable.start();
                    Glide.with(context)
                            .load(cartItem.item_image)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(circularProgressDrawable)
                            .into(holder.item_image_view);
                }
            }
        });


        // The light theme uses the blue image icon, black text and the black close icon; otherwise
        // the text is white with the default icons. Both branches run on every bind, so recycled
        // rows pick up the current theme.
        if (isLightTheme == true) {
            holder.imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.image_icon_blue));
            holder.sectionName.setTextColor(context.getResources().getColor(R.color.black));
            holder.price.setTextColor(context.getResources().getColor(R.color.black));
            holder.section_delete_view.setBackground(ContextCompat.getDrawable(context, R.drawable.close_black_icon));
        }
        else {
            holder.imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.image_icon));
            holder.sectionName.setTextColor(context.getResources().getColor(R.color.white));
            holder.price.setTextColor(context.getResources().getColor(R.color.white));
            holder.section_delete_view.setBackground(ContextCompat.getDrawable(context, R.drawable.close_icon));

        }


    }


    @Override
    public int getItemCount() {
        // Logs the count on every call. The count is the backing list's size, so a deletion shows
        // only once that list itself has shrunk.
        System.out.println("getItemCount " +sectionList.size());
        return sectionList.size();
    }


    /**
     * Wraps the rows in an RDSoldOutSectionRow and passes it as JSON under the "soldOutItems"
     * extra, then starts RDEditCartVarientActivity from this adapter's context.
     */
    private void showVariantAddOns(ArrayList<RDSoldOutItem> filteredRows, CartItem section)
    {

        RDSoldOutSectionRow soldOutSection = new RDSoldOutSectionRow();
        soldOutSection.itemRows = filteredRows;
        Intent intent = new Intent(context, RDEditCartVarientActivity.class);
        intent.putExtra("soldOutItems", new Gson().toJson(soldOutSection));
        context.startActivity(intent);

    }
}
