/*
 * Binds each add-on group of an Item to a section row with a heading, a required label and a
 * nested list whose rows come from a new OptionsItemAdapter created on every bind. The constructor
 * keeps the item's itemAddOns list and converts a 16 dp step into pixels. For required groups,
 * onBindViewHolder sets the list's top margin and the border and background heights to three times
 * that step. For optional groups, it restores the sizes recorded when the holder was made. The
 * required label view is handed to the item adapter, which recolors it as selections change.
 */
package com.valtavia.e2me.Options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.models.AddOnGroup;
import com.google.gson.Gson;

import java.util.List;

public class OptionsGroupAdapter extends RecyclerView.Adapter<OptionsGroupAdapter.ViewHolder> {
   /**
    * The same list object as the item's itemAddOns; getItemCount and onBindViewHolder index into
    * it directly.
    */
   public List<AddOnGroup> sectionList;
   private Context context;
   public Item _item;
   /**
    * Replaced on every bind, so it refers to the item adapter of the most recently bound section.
    */
   public OptionsItemAdapter itemAdapter;
   private AddOnGroup adOnGroup;
   private ScrollView scrollView;
   private static final float GESTURE_THRESHOLD_DP = 16.0f;
   /**
    * Pixel value of GESTURE_THRESHOLD_DP for the current screen density, set in the constructor.
    */
   private int mGestureThreshold;
   private int mealType;

   public class ViewHolder extends RecyclerView.ViewHolder {

      private TextView sectionName;
      private TextView sectionRequired;
      private RecyclerView itemRecyclerView;
      private View bottom_spacer;
      private View border;
      private View background;
      /**
       * Text, margin and heights are captured from the freshly inflated layout before any bind
       * changes them, so optional groups can be returned to these values after a recycled holder
       * showed a required group.
       */
      private CharSequence defaultRequiredText;
      private int defaultTopMargin;
      private int defaultBorderHeight;
      private int defaultBackgroundHeight;

      public ViewHolder(@NonNull View itemView) {
         super(itemView);
         bottom_spacer = itemView.findViewById(R.id.bottom_spacer);
         sectionName = itemView.findViewById(R.id.section_item_text_view);
         sectionRequired = itemView.findViewById(R.id.section_item_required_view);
         itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
         border = itemView.findViewById(R.id.options_section_background_border);
         background = itemView.findViewById(R.id.options_section_background);
         // Assigns the adapter-level field, so each newly created holder overwrites it with its
         // own lookup.
         scrollView = itemView.findViewById(R.id.options_scroll_view);
         defaultRequiredText = sectionRequired.getText();
         defaultTopMargin = ((RelativeLayout.LayoutParams) itemRecyclerView.getLayoutParams()).topMargin;
         defaultBorderHeight = border.getLayoutParams().height;
         defaultBackgroundHeight = background.getLayoutParams().height;
      }

      public void bind(AddOnGroup addOnGroup) {
         sectionName.setText(addOnGroup.heading);
         LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
         itemRecyclerView.setLayoutManager(layoutManager);
         // The required label goes to the item adapter so its click handlers can recolor it after
         // revalidating.
         itemAdapter = new OptionsItemAdapter(addOnGroup, context, sectionRequired);
         itemRecyclerView.setAdapter(itemAdapter);

         // The inner list does not take part in nested scrolling with its enclosing scrolling
         // parent.
         itemRecyclerView.setNestedScrollingEnabled(false);
      }
   }

   public OptionsGroupAdapter(Context contextIn, Item input) {
      super();
      Gson gson = new Gson();
      String json = gson.toJson(input);
      System.out.println("json>>" + json);
      _item = input;
      sectionList = input.itemAddOns;
      context = contextIn;
      final float scale = context.getResources().getDisplayMetrics().density;
      // Rounds to the nearest pixel: at density 2.0, 16 * 2.0 + 0.5 = 32.5, cast to 32, so
      // required sections later use 96 px.
      mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * scale + 0.5f);
   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.options_section, parent, false);
      return new ViewHolder(v);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      // Shared field, overwritten on each bind with the group at this position.
      adOnGroup = sectionList.get(position);
      if (adOnGroup.required) {
         if (adOnGroup.multipleSelection) {
            // Examples: min 1 and max 3 give "1-3 Required", both 2 give "2 Required", and both 0
            // give "Required". Single-selection groups use the layout's default text.
            if (adOnGroup.maxSelection != adOnGroup.minSelection) {
               holder.sectionRequired.setText(adOnGroup.minSelection + "-" + adOnGroup.maxSelection + " Required");
            } else {
               if (adOnGroup.maxSelection == 0) {
                  holder.sectionRequired.setText("Required");
               } else {
                  holder.sectionRequired.setText(adOnGroup.maxSelection + " Required");
               }
            }
         } else {
            holder.sectionRequired.setText(holder.defaultRequiredText);
         }
         // Required groups get a top margin and a border and background height of three threshold
         // steps each, for example 96 px at density 2.0.
         RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.itemRecyclerView.getLayoutParams();
         relativeParams.topMargin = mGestureThreshold * 3;
         holder.itemRecyclerView.setLayoutParams(relativeParams);

         relativeParams = (RelativeLayout.LayoutParams) holder.border.getLayoutParams();
         relativeParams.height = mGestureThreshold * 3;
         holder.border.setLayoutParams(relativeParams);

         relativeParams = (RelativeLayout.LayoutParams) holder.background.getLayoutParams();
         relativeParams.height = mGestureThreshold * 3;
         holder.background.setLayoutParams(relativeParams);

         holder.sectionRequired.setVisibility(View.VISIBLE);
         final boolean addQuantity = adOnGroup.addQuantity;
         // Red while the group's last validation failed and white otherwise; the item adapter
         // switches it to light gray once a check passes.
         if (adOnGroup.validation_failed) {
            holder.sectionRequired.setTextColor(context.getResources().getColor(R.color.red));
         } else {
            holder.sectionRequired.setTextColor(context.getResources().getColor(R.color.white));
         }
      } else {
         //hide
         holder.sectionRequired.setVisibility(View.GONE);
         // Restores the values recorded in the holder constructor, since a recycled holder may
         // still carry the enlarged required sizing.
         RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.itemRecyclerView.getLayoutParams();
         relativeParams.topMargin = holder.defaultTopMargin;
         holder.itemRecyclerView.setLayoutParams(relativeParams);

         relativeParams = (RelativeLayout.LayoutParams) holder.border.getLayoutParams();
         relativeParams.height = holder.defaultBorderHeight;
         holder.border.setLayoutParams(relativeParams);

         relativeParams = (RelativeLayout.LayoutParams) holder.background.getLayoutParams();
         relativeParams.height = holder.defaultBackgroundHeight;
         holder.background.setLayoutParams(relativeParams);
      }
      // Runs after the sizing so the nested list gets a fresh adapter for this group.
      holder.bind(adOnGroup);
   }

   @Override
   public int getItemCount() {
      return sectionList.size();
   }
}
