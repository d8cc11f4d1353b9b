/*
 * Shows one menu item over a blurred screenshot so the user can pick a variant, choose add-ons and
 * a quantity, then add the result to the shared RDCart singleton. onCreate parses the item,
 * section, super section and deep link from JSON intent extras, builds one item copy per variant
 * in addOptions, preselects the first available variant in selectDefaultOption, and gives that
 * copy to an OptionsGroupAdapter. The public methods updateMealType, updateAddToCartButton and
 * updateQuantityText refresh the active copy, the price from updateTotals and the items label
 * after a selection changes. Adding validates required groups, may open the scheduling screen
 * first, then builds a CartItem and finishes. A footer replaces the add-to-cart button when the
 * item is sold out or the store, super section, load shedding or hub capacity rules block
 * ordering, and two local broadcasts update that footer or retry a scheduled add.
 */
package com.valtavia.e2me.Options;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.CartActivity;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Order.Scheduale.RDDeliveryDate;
import com.valtavia.e2me.Order.Scheduale.RDSchedualeActivity;
import com.valtavia.e2me.Order.Scheduale.RDSchedualeCarrier;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Constants;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDUtils;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptionsActivity extends AppCompatActivity {

    /**
     * Delivery dates worked out in onCreate for a closed super section and copied into the
     * scheduling carrier; being static, it keeps the last computed value when the current super
     * section is open or absent.
     */
    public static ArrayList<RDDeliveryDate> deliveryDays;
    /**
     * The closed super section's own delivery times, before they are combined into deliveryDays.
     */
    public static ArrayList<RDDeliveryDate> prevDeliveryDays;

    /**
     * Built in onCreate from the selected variant copy; its _item is what updateTotals prices and
     * its sectionList is what updateItemText counts, so both must follow the active copy.
     */
    public OptionsGroupAdapter adapter;
    public ScrollView scrollView;
    public RecyclerView recyclerView;
    private RecyclerView.LayoutManager manager;
    /**
     * Per-unit price of the current selection, set by updateTotals; while it is zero
     * updateItemText shows "0 Item".
     */
    private double foodTotal;
    /**
     * Number of units; starts at the int default 0 and is clamped to at least 1 by
     * updateAddToCartButton, which also mirrors it into _item.quantity and the adapter item's
     * quantity.
     */
    private int itemQuantity;
    private RDCart cart;
    /**
     * One copy of the item per variant, each with the variant picker group at index 0, or only the
     * item itself when it has no variants; mealTypeIndex picks the active entry.
     */
    private List<Item> mealTypes;
    private Section section;
    private RDSuperSection superSection;
    private int mealTypeIndex;
    private List<AddOn> itemArrayList;
    private RelativeLayout quantity_layout;
    private Vibrator myVib;
    public float txtHeight;
    /**
     * Sum of add-on quantities across groups that have addQuantity, used by the items label.
     */
    private int itemTextQuantity;
    private Drawable windowBackground = null;
    public TextView image_item_name_text, image_price_text, image_from_text;
    private ImageView item_image_view;
    /**
     * Starts as the item parsed from the intent and is replaced by the selected variant copy in
     * updateMealType.
     */
    private Item _item;
    private float aspectRatio;
    private boolean mTextColorBlack;
    private boolean mShowImageText;
    /**
     * True when onCreate's checks hid the add-to-cart button before the hub capacity check, so the
     * hub receiver will not bring the button back.
     */
    private boolean soldOutFooterFixed;

    private RDDeepLink deepLink;

    /**
     * Sent when the hub capacity list changes. If the store's hub is listed, the store is marked
     * full and the footer shown; otherwise the flag is cleared and the add-to-cart button
     * restored unless the footer was shown for another reason. Either way the device vibrates
     * for 30 ms.
     */
    private BroadcastReceiver HubsAtCapacity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Context appContext = getApplicationContext();

            // The hub list is read again from storage on every broadcast and looked up by the
            // store's hub key.
            HashMap hubsList = RDFileManager.getInstance().readHubsAtCapacity(appContext);
            if (hubsList != null && hubsList.get(cart.store.hub) != null) {
                cart.store.hubAtFullCapacity = true;
                addSoldOutFooter(false);
            } else {
                if (cart.store != null) {
                    cart.store.hubAtFullCapacity = false;
                }
                if (!soldOutFooterFixed) {
                    removeSoldOutFooter();
                }
            }

            myVib.vibrate(30);
        }
    };



    /**
     * Sent as "updateScheduale" when scheduling changes; with a scheduled time set, the add is
     * retried and the cart screen opened, and the retry passes checkForSchedualeOrder only once
     * the super section is open or the cart holds delivery hours for it.
     */
    private BroadcastReceiver updateScheduale = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RDCart cart = RDCart.getInstance();

            if (cart.schedualedTime != 0) {
                addItemToCartButtonPressed();
                Intent cartIntent = new Intent(getApplicationContext(), CartActivity.class);
                cartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cartIntent);
            } else {
                // Finish the activity
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_layout);
        // Views and the cart are looked up first because the footer and price methods called later
        // in onCreate read them.
        myVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        recyclerView = findViewById(R.id.sectioned_recycler_view);
        scrollView = findViewById(R.id.options_scroll_view);
        quantity_layout = findViewById(R.id.quantity_layout);
        cart = RDCart.getInstance();

        final ViewGroup rootView = findViewById(R.id.root);
        final ImageView screenShotView = findViewById(R.id.image_view);
        // RDFileManager loadScreenShot
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), screenShotView);
        final BlurView blurView = findViewById(R.id.blurView);

        float radius = 15f;

        final Drawable windowBackground = this.getWindow().getDecorView().getBackground();

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        Gson gson = new Gson();
        // Item and deep link arrive as JSON strings; Gson returns null for a missing extra, so
        // deepLink stays null unless a deep link opened this screen.
        _item = gson.fromJson(getIntent().getStringExtra("item"), Item.class);
        deepLink = gson.fromJson(getIntent().getStringExtra("deepLink"), RDDeepLink.class);
        Menu menu = RDFileManager.getInstance().readUserMenu(getApplicationContext());
        // Item taps send the id, looked up among the menu's super sections; search results and
        // deep links send the super section itself as "superSection".
        String superSectionId = getIntent().getStringExtra("superSectionId");
        if (superSectionId != null) {
            superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
        } else {
            superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);
        }
        section = gson.fromJson(getIntent().getStringExtra("section"), Section.class);
        // The default of 1 falls outside the 1.3 to 1.5 band below, so without the extra the
        // overlay texts on the image stay hidden.
        aspectRatio = getIntent().getFloatExtra("aspectRatio", 1);

        mTextColorBlack = getIntent().getBooleanExtra("textColorBlack", false);

        mShowImageText = getIntent().getBooleanExtra("showImageText", false);

        View frameLayout = findViewById(R.id.background_overlay);
        frameLayout.setVisibility(View.VISIBLE);

        // Only a closed super section needs delivery days. When the cart already holds delivery
        // hours for other super sections but none for this one, the days come from the super
        // section alone; otherwise, with no entries at all or one for this super section, they are
        // combined with the store's trading hours.
        if (superSection != null && !superSection.isOpen) {
            prevDeliveryDays = TradingHours.calculateDeliveryTimes(superSection.tradingHours);
            if (cart.superSectionDeliveryHoursDic.size() > 0 && cart.superSectionDeliveryHoursDic.get(superSection.superSectionId) == null) {
                deliveryDays = TradingHours.combineDeliveryDays(prevDeliveryDays);
            } else {
                deliveryDays = TradingHours.combineDeliveryDays(prevDeliveryDays, TradingHours.calculateDeliveryTimes(cart.store.tradingHours));
            }
        }

        image_item_name_text = findViewById(R.id.image_item_name_text);
        image_price_text = findViewById(R.id.image_price_text);
        image_from_text = findViewById(R.id.image_from_text);

        // Only for aspect ratios strictly between 1.3 and 1.5 are the name, price and "from" texts
        // laid over the right half of the image. The width comes from the saved "widthPixels"
        // preference and is 0 if never saved.
        if ((aspectRatio > 1.3) && aspectRatio < 1.5) {
            SharedPreferences settings = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
            float width = settings.getFloat("widthPixels", 0);

            // Item.showImageTextColor picks black or the mustard colour for all three texts
            // together, from the intent flag and the item.
            if (Item.showImageTextColor(mTextColorBlack, _item)) {
                image_price_text.setTextColor(Color.BLACK);
                image_item_name_text.setTextColor(Color.BLACK);
                image_from_text.setTextColor(Color.BLACK);
            } else {
                image_price_text.setTextColor(getApplicationContext().getResources().getColor(R.color.kMusterdColor));
                image_item_name_text.setTextColor(getApplicationContext().getResources().getColor(R.color.kMusterdColor));
                image_from_text.setTextColor(getApplicationContext().getResources().getColor(R.color.kMusterdColor));
            }

            if (Item.showImageText(mShowImageText, _item) == true) {
                image_price_text.setVisibility(View.VISIBLE);
                image_item_name_text.setVisibility(View.VISIBLE);
                image_from_text.setVisibility(View.VISIBLE);
                image_item_name_text.setText(_item.itemName);
                image_price_text.setText(_item.getStringPrice());
            } else {
                image_price_text.setVisibility(View.GONE);
                image_item_name_text.setVisibility(View.GONE);
                image_from_text.setVisibility(View.GONE);
            }

            image_price_text.setTextSize(30);
            image_item_name_text.setTextSize(20);
            image_from_text.setTextSize(18);

            item_image_view = findViewById(R.id.item_image_view);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            // Image height is half the saved width times the aspect ratio, e.g. width 1080 and
            // ratio 1.4 give (int) 540 * 1.4 = 756 px.
            params.height = (int) ((int) (width / 2) * aspectRatio);
            item_image_view.setLayoutParams(params);

            // Top margins are in dp and scaled by the display density, e.g. at density 3 the price
            // sits 540 px down and the "from" text 480 px down; the left margin of half the width
            // starts all three texts at the image's midpoint.
            float scale = getApplicationContext().getResources().getDisplayMetrics().density;

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) image_price_text.getLayoutParams();
            params2.topMargin = (int) ((180 * scale));
            image_price_text.setLayoutParams(params2);
            FrameLayout.LayoutParams params22 = (FrameLayout.LayoutParams) image_price_text.getLayoutParams();
            params22.leftMargin = (int) (width / 2);
            image_price_text.setLayoutParams(params22);

            FrameLayout.LayoutParams params23 = (FrameLayout.LayoutParams) image_from_text.getLayoutParams();
            params23.topMargin = (int) ((160 * scale));
            image_from_text.setLayoutParams(params23);
            FrameLayout.LayoutParams params24 = (FrameLayout.LayoutParams) image_from_text.getLayoutParams();
            params24.leftMargin = (int) (width / 2);
            image_from_text.setLayoutParams(params24);

            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) image_item_name_text.getLayoutParams();
            params6.leftMargin = (int) (width / 2);
            params6.width = (int) (width / 2);
            params6.topMargin = (int) ((0 * scale));
            image_item_name_text.setLayoutParams(params6);

            if (!(_item.main_image == null)) {
                FrameLayout.LayoutParams params7 = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
                params7.height = (int) ((int) (width / 2) * aspectRatio);
                item_image_view.setLayoutParams(params7);
            }

        } else {
            image_item_name_text.setVisibility(View.GONE);
            image_from_text.setVisibility(View.GONE);
            image_price_text.setVisibility(View.GONE);
        }


        item_image_view = findViewById(R.id.item_image_view);

        // With an image the URL is loaded through Glide with a cross-fade; without one the image
        // view's height is set to 0 so it takes no space.
        if (!(_item.main_image == null)) {
            Glide.with(getApplicationContext())
                    .load(_item.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item_image_view);

        } else {
            item_image_view = findViewById(R.id.item_image_view);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item_image_view.getLayoutParams();
            params.height = 0;
        }

        TextView header = findViewById(R.id.options_header);
        TextView priceTxt = findViewById(R.id.options_price);
        header.setText(_item.itemName);
        TextView description = findViewById(R.id.options_desription);

        // The description is measured before layout; if it comes out under 30 px, its height is
        // set to 40 px.
        if (_item.itemDescription != null) {
            description.setText(_item.itemDescription);
            txtHeight = OptionsActivity.getTextViewHeight(description);
            System.out.println("txtHeight =>> " + txtHeight);
            if (txtHeight < 30) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) description.getLayoutParams();
                params.height = 40;
                description.setLayoutParams(params);
            }
            description.setText(_item.itemDescription);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) description.getLayoutParams();
            params.height = 0;
            description.setLayoutParams(params);
        }


        // For items with variants the header price view gets a fixed 30 px height and no text
        // here, since the variant price is shown in price_text by selectDefaultOption and
        // updateTotals.
        if (_item.variants.size() > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) priceTxt.getLayoutParams();
            params.height = 30;
            priceTxt.setLayoutParams(params);

            // The "from" label is shown only when the overlay texts are shown at all, using the
            // same aspect ratio band as above.
            if (Item.showImageText(mShowImageText, _item) && (aspectRatio > 1.3) && aspectRatio < 1.5) {
                image_from_text.setVisibility(View.VISIBLE);
            }
        } else {
            priceTxt.setText(_item.getStringPrice());
            image_from_text.setVisibility(View.GONE);
        }

        // Order matters: addOptions fills mealTypes, selectDefaultOption reads it and sets
        // mealTypeIndex, and only then can the adapter get the chosen copy.
        addOptions();
        selectDefaultOption();
        Item mealTypeItem = mealTypes.get(mealTypeIndex);

        adapter = new OptionsGroupAdapter(OptionsActivity.this, mealTypeItem);
        recyclerView.setAdapter(adapter);

        Button minusButton = findViewById(R.id.minus_button);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 as in minus from current number
                updateAddToCartButton(-1);
            }
        });
        Button plusButton = findViewById(R.id.plus_button);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // +1 as in plus to current number
                updateAddToCartButton(1);
            }
        });
        // itemQuantity is still 0 here, so adding it changes nothing and the clamp makes it 1;
        // this call also prices the item and sets the items label for the first time.
        updateAddToCartButton(itemQuantity);
        Button addToCartButton = findViewById(R.id.addToCart);
        // Plays the expand_in animation on the three button views and logs the selected add-ons of
        // the adapter's item before trying the add.
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View addToCCen = findViewById(R.id.addToCart_cen);
                View addToCar = findViewById(R.id.addToCar);
                View addToC = findViewById(R.id.addToC);

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                addToCCen.startAnimation(animation);
                addToCar.startAnimation(animation);
                addToC.startAnimation(animation);

                Item item = adapter._item;

                for (AddOnGroup addOnGroup : item.itemAddOns) {
                    for (AddOn addOn : addOnGroup.addOns) {
                        if (addOn.selected) {
                            System.out.println("addOn =>> " + addOn.detail);
                        }
                    }
                }

                addItemToCartButtonPressed();
            }
        });


        // ConfigManager.getInstance() runs before the static settings are read. With scheduling on
        // or the store open, the footer appears only for a sold-out variant ("Sold Out"), a store
        // whose whenOpen is "Offline", or a closed super section with no delivery days; otherwise
        // a closed super section or closed store without scheduling always gets the offline
        // footer.
        ConfigManager.getInstance();
        if (ConfigManager.settings.isSchedualing || cart.store.isOpen) {
            if (ConfigManager.settings.isSchedualing || superSection == null || superSection.isOpen) {
                if (mealTypeItem.soldOut || mealTypeItem.variantsSoldOut) {
                    addSoldOutFooter(true);
                } else if (cart.store != null && cart.store.whenOpen != null && cart.store.whenOpen.equals("Offline")) {
                    addSoldOutFooter(false);
                } else if (superSection != null && !superSection.isOpen && deliveryDays.size() == 0) {
                    addSoldOutFooter(false);
                }
            } else {
                addSoldOutFooter(false);
            }
        } else {
            addSoldOutFooter(false);
        }

        // This is for loadhsedding
        if (cart.store != null && cart.store.isOpen && cart.store.isLoadShedding) {
            if (section.isLoadSheddingExc || mealTypeItem.isLoadSheddingExc || (superSection != null && superSection.isLoadSheddingExc)) {
                // Do Nothing

            } else {
                addSoldOutFooter(false);
            }
        }

        // Taken before the hub capacity check, so a footer shown only because the hub is full can
        // still be lifted by the HubsAtCapacity receiver.
        soldOutFooterFixed = findViewById(R.id.addToCart).getVisibility() != View.VISIBLE;
        if (cart.store != null && cart.store.isOpen && cart.store.hubAtFullCapacity) {
            addSoldOutFooter(false);
        }

        // Both receivers are registered last, once the adapter and views they touch exist, and are
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateScheduale, new IntentFilter("updateScheduale"));
        LocalBroadcastManager.getInstance(this).registerReceiver(HubsAtCapacity, new IntentFilter("HubsAtCapacity"));
    }

    /**
     * Walks the variant copies and their picker groups (index 0 from addOptions) to select the
     * first option that is visible and not sold out, showing its price; each skipped option
     * advances index and shows a price of 0. For options [sold out, available], the first copy's
     * loop raises index to 1, then marks option 1 through the add-on in hand and through
     * mealTypes.get(1), and sets mealTypeIndex to 1. When no option qualifies, the copy at
     * mealTypeIndex is marked sold out and the "Sold Out" footer shown.
     */
    private void selectDefaultOption() {
        if (_item.variants.size() > 0) {
            boolean selected = false;
            int index = 0;
            for (Item item : mealTypes) {
                AddOnGroup group = item.itemAddOns.get(0);
                for (AddOn addOn : group.addOns) {
                    if (!addOn.notVissible && !addOn.soldOut) {
                        TextView priceTextView = findViewById(R.id.price_text);
                        priceTextView.setText(_item.convertToPrice(addOn.price));

                        mealTypeIndex = index;
                        mealTypes.get(index).itemAddOns.get(0).addOns.get(index).selected = true;
                        addOn.selected = true;
                        selected = true;
                        break;
                    } else if (addOn.notVissible || addOn.soldOut) {
                        TextView priceTextView = findViewById(R.id.price_text);
                        priceTextView.setText(_item.convertToPrice(0.0));
                        index++;
                    }
                }

                if (selected) {
                    break;
                }
            }

            if (selected == false) {
                mealTypes.get(mealTypeIndex).soldOut = true;

                addSoldOutFooter(true);
            }
        }
        // Runs for items with or without variants, so the quantity stepper's visibility is always
        // set on create.
        checkForAddOnQuantity();
    }

    /**
     * INVISIBLE keeps the footer's space in the layout while hiding it; the add-to-cart button
     * comes back as VISIBLE.
     */
    public void removeSoldOutFooter() {
        TextView soldOutMessage = findViewById(R.id.sold_out_message);
        TextView soldOutHeading = findViewById(R.id.sold_out_heading);
        View soldOutBackground = findViewById(R.id.sold_out_background);

        soldOutMessage.setVisibility(View.INVISIBLE);
        soldOutHeading.setVisibility(View.INVISIBLE);
        soldOutBackground.setVisibility(View.INVISIBLE);

        // Add to cart button
        Button addToCartButton = findViewById(R.id.addToCart);
        addToCartButton.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the "Sold Out" texts; false chooses the offline message in this order: load
     * shedding text from the store, then hub at full capacity, then a generic message. The
     * add-to-cart button is set to GONE in every case.
     */
    public void addSoldOutFooter(Boolean soldOut) {
        TextView soldOutMessage = findViewById(R.id.sold_out_message);
        TextView soldOutHeading = findViewById(R.id.sold_out_heading);
        View soldOutBackground = findViewById(R.id.sold_out_background);


        if (soldOut) {
            soldOutMessage.setText("Please try another item");
            soldOutHeading.setText("Sold Out");
        } else {
            if (cart.store.isLoadShedding) {
                soldOutMessage.setText(cart.store.isLoadSheddingTxt);
                soldOutHeading.setText("Offline for now!");
            } else if (cart.store.hubAtFullCapacity) {
                soldOutMessage.setText("Availabe for orders in a few minutes...");
                soldOutHeading.setText("Drivers At Full Capacity");
            } else {
                soldOutMessage.setText("Back in action soon.");
                soldOutHeading.setText("Offline for now!");
            }

        }

        soldOutMessage.setVisibility(View.VISIBLE);
        soldOutHeading.setVisibility(View.VISIBLE);
        soldOutBackground.setVisibility(View.VISIBLE);

        // Add to cart button
        Button addToCartButton = findViewById(R.id.addToCart);
        addToCartButton.setVisibility(View.GONE);
    }


    /**
     * Returns false and opens the scheduling screen when the super section is closed and the cart
     * has no delivery hours for it, which stops the current add; the updateScheduale receiver
     * retries it later.
     */
    private boolean checkForSchedualeOrder() {
        RDCart cart = RDCart.getInstance();

        if (superSection != null && !superSection.isOpen && cart.superSectionDeliveryHoursDic.get(superSection.superSectionId) == null) {
            schedualeOrder();
            return false;
        } else {
            return true;
        }
    }


    ////////////////////////////////////////////////
    // Sheduale Order Section
    ////////////////////////////////////////////////

    private void schedualeOrder(){
        Intent intent = new Intent(getApplicationContext(), RDSchedualeActivity.class);
        if(superSection != null) {



            RDSchedualeCarrier schedualeCarrier = new RDSchedualeCarrier();
            schedualeCarrier.deliveryDays = deliveryDays;
            schedualeCarrier.prevDeliveryDays = prevDeliveryDays;

            Gson gson = new Gson();
            String superSectionJson = gson.toJson(superSection);
            String schedualeCarrierJson = gson.toJson(schedualeCarrier);

            intent.putExtra("superSection", superSectionJson);
            intent.putExtra("schedualeCarrier", schedualeCarrierJson);
        }
        startActivity(intent);
    }

    /**
     * Both checks must pass before anything is added: required groups first, then scheduling. On
     * failure the screen stays open, scrolled to the failing group or covered by the scheduling
     * screen.
     */
    public void addItemToCartButtonPressed() {
        // Add Item to Cart.
        // Check if required fields are selected
        if (validateRequired(true) && checkForSchedualeOrder()) {
            CartItem cartItem = new CartItem();
            // The cart item is built from the active variant copy, not from the intent's item, so
            // variant add-on groups and selections come along.
            Item item = mealTypes.get(mealTypeIndex);
            cartItem.itemName = item.itemName;
            cartItem.item_image = item.main_image;
            cartItem.sectionId = section.sectionId;
            cartItem.itemKey = item.key;
            cartItem.sectionName = section.sectionName;
            if (superSection != null) {
                cartItem.superSectionId = superSection.superSectionId;
            }
            if (item.variants.size() == 0) {
                cartItem.itemPrice = item.price;
            } else {
                cartItem.hasVariants = true;
                // mealTypeIndex also indexes the variants list, because addOptions made the copies
                // in variant order.
                cartItem.variantId = item.variants.get(mealTypeIndex).variantId;
            }
            cartItem.itemQuantity = itemQuantity;
            for (AddOnGroup addOnGroup : item.itemAddOns) {
                int index = 0;
                for (AddOn addOn : addOnGroup.addOns) {
                    if (addOn.selected) {
                        AddOn tempAddOn = addOn.addOnCopy(addOn, getApplicationContext());

                        // For highest or lowest groups only the add-on at modifier_index, set by
                        // updateTotals, keeps its price; e.g. selected 20 and 35 under
                        // highest_of_add_ons keep 35 and store the 20 add-on with price 0, so the
                        // group is charged once.
                        if (addOnGroup.price_modifier != null && (addOnGroup.price_modifier.equalsIgnoreCase("highest_of_add_ons") || addOnGroup.price_modifier.equalsIgnoreCase("lowest_of_add_ons"))) {
                            if (addOnGroup.modifier_index != index) {
                                tempAddOn.price = 0;
                            }
                        }

                        tempAddOn.addOnType = addOnGroup.addOnType;
                        tempAddOn.groupAddOnId = addOnGroup.addOnsId;

                        cartItem.addOnsArray.add(tempAddOn);

                        if (tempAddOn.addOnQuantity > 1) {
                            cartItem.hasAddOnQuantity = true;
                        }
                    }
                    index++;
                }
                // check for deal
                if ((addOnGroup.maxSelection > 0) && (addOnGroup.minSelection == addOnGroup.maxSelection)) {
                    cartItem.isMinMaxDeal = true;
                }
            }
            if (cartItem.hasAddOnQuantity) {
                AddOn selectedAddOn = cartItem.addOnsArray.get(0);
            }

            // adding an empty addOn at the end.
            AddOn addOn = new AddOn();
            cartItem.addOnsArray.add(addOn);


            cart.cartItems.add(cartItem);

            // Visible special offers of the super section and the section are added to the cart
            // under their own ids after the item itself.
            if (superSection != null && superSection.specialOffer != null && superSection.specialOffer.isVisible) {
                RDCart.addSpecialOfferToCart(superSection.specialOffer, superSection.superSectionId);
            }
            if (section != null && section.specialOffer != null && section.specialOffer.isVisible) {
                RDCart.addSpecialOfferToCart(section.specialOffer, section.sectionId);
            }

            if (deepLink != null) {
                cart.campaign = deepLink.campaign;
            }

            System.out.println("finish =>> ");

            // Reached only after the item was added, so a failed validation never closes the
            // screen.
            finish();
        }
    }

    /**
     * When any item-level group has addQuantity the stepper is hidden; it is shown only when
     * neither the variants' groups nor the item's groups have addQuantity. If only a variant group
     * has it, the stepper's visibility is left as it was.
     */
    private void checkForAddOnQuantity() {
        boolean hasQuantity = false;
        for (Variant variant : _item.variants) {
            for (AddOnGroup addOnGroup : variant.variantAddOns) {
                if (addOnGroup.addQuantity) {
                    hasQuantity = true;
                    break;
                }
            }

        }
        for (AddOnGroup addOnGroup : _item.itemAddOns) {
            if (addOnGroup.addQuantity) {
                quantity_layout.setVisibility(View.GONE);
                hasQuantity = true;
                break;
            }
        }
        if (hasQuantity == false) {
            quantity_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the copy for variant index, clears the picker group and selects its option at
     * the same index unless sold out, which works because addOptions added one picker option per
     * variant in order. The adapter is pointed at the new copy and its groups before both adapters
     * refresh.
     */
    public void updateMealType(int index) {
        mealTypeIndex = index;
        _item = mealTypes.get(index);
        AddOnGroup addOnGroup = _item.itemAddOns.get(0);
        checkForAddOnQuantity();

        int count = 0;
        for (AddOn addOn : addOnGroup.addOns) {
            addOn.selected = false;
            if (count == index) {
                if (!addOn.soldOut) {
                    addOn.selected = true;
                }
            }
            count++;
        }

        adapter._item = this._item;
        adapter.sectionList = _item.itemAddOns;
        itemTextQuantity = 0;
        for (AddOnGroup addOnGroup1 : _item.itemAddOns) {
            if (addOnGroup1.addQuantity) {
                for (AddOn addOn1 : addOnGroup1.addOns) {
                    itemTextQuantity += addOn1.addOnQuantity;
                }
            }
        }
        adapter.notifyDataSetChanged();
        adapter.itemAdapter.notifyDataSetChanged();

        // Restores the quantity stored on the new copy, then a zero delta clamps it to at least 1
        // and reprices.
        itemQuantity = _item.quantity;
        updateAddToCartButton(0);
    }

    /**
     * Applies a delta of -1, 0 or +1 and clamps at 1, e.g. quantity 1 with minus gives 0 and then
     * 1. updateTotals must run before updateItemText because the label reads foodTotal.
     */
    public void updateAddToCartButton(int count) {
        TextView itemsText = findViewById(R.id.items_text);
        TextView numberText = findViewById(R.id.number);
        itemQuantity = itemQuantity + count;
        if (itemQuantity < 1) {
            itemQuantity = 1;
        }
        adapter._item.quantity = itemQuantity;
        _item.quantity = itemQuantity;
        numberText.setText("" + itemQuantity);
        updateTotals();
        updateItemText();
    }

    /**
     * Label count is the quantity, or quantity times the add-on quantities when any exist, plus 1
     * when the item has more than two add-on groups. With three groups: quantity 1 shows "1 Item",
     * quantity 2 shows "3 Items", and quantity 2 with add-on quantities summing to 3 shows "7
     * Items".
     */
    void updateItemText() {
        itemTextQuantity = 0;
        for (AddOnGroup addOnGroup : adapter.sectionList) {
            if (addOnGroup.addQuantity) {
                for (AddOn addOn : addOnGroup.addOns) {
                    itemTextQuantity += addOn.addOnQuantity;
                }
            }
        }

        itemQuantity = _item.quantity;
        int addExtra = 0;
        if (_item.itemAddOns.size() > 2) {
            addExtra = 1;
        }
        TextView itemsText = findViewById(R.id.items_text);

        if (itemQuantity == 1 && itemTextQuantity == 0) {
            itemsText.setText("1 Item");
        } else if (itemQuantity >= 1 && itemTextQuantity == 0) {
            if (itemQuantity == 1) {
                itemsText.setText(itemQuantity + addExtra + " Item");
            } else {
                itemsText.setText(itemQuantity + addExtra + " Items");
            }
        } else if (itemQuantity >= 1 && itemTextQuantity > 0) {
            if (itemQuantity == 1 && itemTextQuantity == 1) {
                itemsText.setText((itemQuantity * itemTextQuantity) + addExtra + " Item");
            } else {
                itemsText.setText((itemQuantity * itemTextQuantity) + addExtra + " Items");
            }
        } else if (itemQuantity == 1 && itemTextQuantity == 0) {
            itemsText.setText(itemQuantity + addExtra + " Item");
        } else if (itemQuantity == 0 && itemTextQuantity == 1) {
            itemsText.setText(itemTextQuantity + addExtra + " Item");
        } else if (itemQuantity == 0 && itemTextQuantity > 1) {
            itemsText.setText(itemTextQuantity + addExtra + " Items");
        }

        // A zero total overrides every branch above.
        if (foodTotal == 0) {
            itemsText.setText("0 Item");
        }
    }

    /**
     * Refreshes only the items label; the total is not recomputed here.
     */
    public void updateQuantityText(int count) {
        TextView itemsText = findViewById(R.id.items_text);
        TextView numberText = findViewById(R.id.number);

        updateItemText();
    }

    /**
     * Rebuilds the per-unit total from the adapter's item. Selected add-ons count their price
     * times their quantity only when the group allows multiple selection, has addQuantity and the
     * quantity is above 1. Groups with highest_of_add_ons or lowest_of_add_ons add a single
     * add-on's amount and record its index in modifier_index for the cart; sum_of_add_ons and
     * groups without a modifier add every selected add-on.
     */
    public void updateTotals() {
        foodTotal = 0;
        for (AddOnGroup addOnGroup : adapter._item.itemAddOns) {
            int index = 0;
            double tempTotal = 0;
            double tempPrice = 0;
            int tempIndex = 0;
            boolean lowestPicked = false;

            for (AddOn addOn : addOnGroup.addOns) {
                if (addOnGroup.price_modifier != null && addOnGroup.price_modifier.equalsIgnoreCase("highest_of_add_ons")) {
                    // Only a strictly higher price replaces the pick, so ties keep the earlier
                    // add-on; when no selected add-on costs more than 0, tempTotal stays 0 and
                    // modifier_index becomes 0.
                    if (addOn.selected && tempPrice < addOn.price) {
                        if (addOnGroup.multipleSelection && addOnGroup.addQuantity && addOn.addOnQuantity > 1) {
                            tempTotal = addOn.price * addOn.addOnQuantity;
                        } else {
                            tempTotal = addOn.price;
                        }
                        tempPrice = addOn.price;
                        tempIndex = index;
                    }
                } else if (addOnGroup.price_modifier != null && addOnGroup.price_modifier.equalsIgnoreCase("lowest_of_add_ons")) {
                    // The first selected add-on in this group is always taken.
                    if (addOn.selected && (tempPrice > addOn.price || !lowestPicked)) {
                        if (addOnGroup.multipleSelection && addOnGroup.addQuantity && addOn.addOnQuantity > 1) {
                            tempTotal = addOn.price * addOn.addOnQuantity;
                        } else {
                            tempTotal = addOn.price;
                        }
                        tempPrice = addOn.price;
                        tempIndex = index;
                        lowestPicked = true;
                    }
                } else if (addOnGroup.price_modifier != null && addOnGroup.price_modifier.equalsIgnoreCase("sum_of_add_ons")) {
                    if (addOn.selected) {
                        if (addOnGroup.multipleSelection && addOnGroup.addQuantity && addOn.addOnQuantity > 1) {
                            foodTotal += addOn.price * addOn.addOnQuantity;
                        } else {
                            foodTotal += addOn.price;
                        }
                    }
                } else {
                    if (addOn.selected) {
                        if (addOnGroup.multipleSelection && addOnGroup.addQuantity && addOn.addOnQuantity > 1) {
                            foodTotal += addOn.price * addOn.addOnQuantity;
                        } else {
                            foodTotal += addOn.price;
                        }
                    }
                }
                index++;
            }

            // Folds in the single chosen add-on and records which one it was;
            // addItemToCartButtonPressed later zeroes the other selected add-ons in this group.
            if (addOnGroup.price_modifier != null && (addOnGroup.price_modifier.equalsIgnoreCase("lowest_of_add_ons") || addOnGroup.price_modifier.equalsIgnoreCase("highest_of_add_ons"))) {
                foodTotal += tempTotal;
                addOnGroup.modifier_index = tempIndex;
            }
        }
        // The base price is added only for items without variants, since a variant's price arrives
        // as the selected picker option. E.g. base 50, highest pick 35 and quantity 2 show (50 +
        // 35) * 2 = 170.
        if (adapter._item.variants.size() == 0) {
            foodTotal += adapter._item.price;
        }
        TextView priceTextView = findViewById(R.id.price_text);
        priceTextView.setText(_item.convertToPrice(foodTotal * adapter._item.quantity));
    }

    /**
     * Clears or creates mealTypes, so repeated calls rebuild it from _item.
     */
    private void addOptions() {
        if (mealTypes == null) {
            mealTypes = new ArrayList<>();
        } else {
            mealTypes.clear();
        }

        if (_item.variants.size() > 0) {
            // Add required Add-On Group
            AddOnGroup addOnGroup = new AddOnGroup();
            addOnGroup.heading = "Choose A Option";
            addOnGroup.multipleSelection = false;
            addOnGroup.addOns = new ArrayList<>();
            addOnGroup.required = true;

            // Make a copy of Item
            Item tempMealType = Item.itemCopy(_item, getApplicationContext());

            for (Variant variant : _item.variants) {
                AddOn addOn = new AddOn();
                addOn.detail = variant.variantName;
                addOn.price = variant.price;
                addOn.soldOut = variant.soldOut;
                addOn.notVissible = variant.notVissible;
                addOn.addOnId = variant.variantId;

                addOnGroup.addOns.add(addOn);
            }

            // Add Required Added On group to Item
            tempMealType.itemAddOns.add(0, addOnGroup);

            // Add all options to be used to calculate price.
            for (Variant variant : _item.variants) {
                // Each variant gets its own copy of the item with the picker group. Its add-on
                // groups are copied in and each inserted at index 1, so variant groups [A, B] end
                // up as [picker, B, A, then the item's own groups].
                Item item = Item.itemCopy(tempMealType, getApplicationContext());

                if (variant.variantAddOns != null) {
                    for (AddOnGroup addOnGroup1 : variant.variantAddOns) {
                        for (AddOn addOn : addOnGroup1.addOns) {
                            // The variant's add-ons are tagged with the Variant type and their
                            // group id before the group is copied, so the copy is made from tagged
                            // add-ons.
                            addOn.addOnType = Constants.AddOnType.Variant;
                            addOn.groupAddOnId = addOnGroup1.addOnsId;
                        }
                        AddOnGroup tempAddOnGroup = AddOnGroup.addOnGroupCopy(addOnGroup1, getApplicationContext());
                        item.itemAddOns.add(1, tempAddOnGroup);
                    }
                }
                mealTypes.add(item);
            }
        } else {
            // Without variants the item itself, not a copy, is the only entry, and index 0 selects
            // it.
            mealTypeIndex = 0;
            mealTypes.add(_item);
        }
    }

    /**
     * For each required group of the active copy, counts selections: groups with multiple
     * selection and addQuantity add each selected add-on's quantity, others count 1 per selected
     * add-on. A group fails on a count of 0, below minSelection, or above a positive maxSelection,
     * e.g. min 2 and max 3 with quantities 1 + 1 + 2 = 4 fails. Only the first failing group is
     * flagged and redrawn.
     */
    public boolean validateRequired(boolean highLight) {
        boolean validated = true;
        Item item = mealTypes.get(mealTypeIndex);

        int rows = 0;
        int groupIndex = 0;

        for (AddOnGroup addOnGroup : item.itemAddOns) {
            if (addOnGroup.required) {
                int totalQuantity = 0;
                for (AddOn addOn : addOnGroup.addOns) {
                    if (addOn.selected) {
                        if (addOnGroup.multipleSelection && addOnGroup.addQuantity && addOn.addOnQuantity > 0) {
                            totalQuantity += addOn.addOnQuantity;
                        } else {
                            totalQuantity++;
                        }
                        // A single-choice group clears its failure flag as soon as one option is
                        // selected.
                        if (addOnGroup.multipleSelection == false) {
                            addOnGroup.validation_failed = false;
                        }
                    }
                }

                if (totalQuantity == 0 || totalQuantity < addOnGroup.minSelection || (addOnGroup.maxSelection > 0 && totalQuantity > addOnGroup.maxSelection)) {
                    if (validated) {
                        validated = false;
                        addOnGroup.validation_failed = true;
                        adapter._item = item;
                        updateListItem(groupIndex);
                        rows = groupIndex;
                    }

                } else {
                    adapter._item = item;
                    adapter.sectionList = item.itemAddOns;
                    addOnGroup.validation_failed = false;

                    // Passing groups with add-on quantities are redrawn so their row reflects the
                    // cleared flag and counts.
                    if (addOnGroup.addQuantity) {
                        if (totalQuantity > 0) {
                            updateListItem(groupIndex);
                        }
                        rows = groupIndex;
                    }
                }
            }
            groupIndex++;
        }

        OptionsItemAdapter optionsItemAdapter = adapter.itemAdapter;
        // With highLight set, a failure scrolls to the group stored in rows and vibrates for 30
        // ms; with it unset only the result is returned.
        if (validated == false && highLight) {
            scrollView.smoothScrollTo(0, calculateScrollPosition(rows, item));
            myVib.vibrate(30);
        }

        return validated;
    }

    /**
     * Redraws the adapter row for one add-on group by its position.
     */
    private void updateListItem(int position) {
        View itemView = manager.findViewByPosition(position);
        TextView requiredTextView = itemView.findViewById(R.id.section_item_required_view);
        adapter.notifyItemChanged(position);
    }

    /**
     * Estimates the y offset of a group: 40 dp for every add-on in each earlier group plus 40 dp
     * per group heading up to and including the target. Target 2 with earlier groups of 3 and 2
     * add-ons gives (3 + 2) * 40 dp + 3 * 40 dp, 320 dp in pixels.
     */
    public int calculateScrollPosition(int section, Item item) {
        System.out.println("rows >>section  " + section);

        int rows = 0;
        int tempSection = 0;
        for (AddOnGroup addOnGroup : item.itemAddOns) {
            if (tempSection == section) {
                break;
            }
            for (AddOn addOn : addOnGroup.addOns) {
                rows += RDUtils.convDpToPx(getApplicationContext(), 40);
            }
            tempSection++;
        }

        rows += RDUtils.convDpToPx(getApplicationContext(), 40 * (section + 1));
        System.out.println("rows >> " + rows);

        return rows;
    }

    /**
     * Measures the text against the screen width minus 40 px with an AT_MOST width and unbounded
     * height, so the height is known before the view is laid out.
     */
    public static int getTextViewHeight(TextView textView) {
        WindowManager wm = (WindowManager) textView.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x - 40;

        textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Full refresh of the group list after its data changed elsewhere.
     */
    public void reloadSections() {
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unregisters both receivers from onCreate so no broadcast reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateScheduale);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(HubsAtCapacity);
        super.onDestroy();
    }

}
