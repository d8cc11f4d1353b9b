/*
 * Shows the add-ons of one group as rows with a checkbox for multiple-selection groups or a radio
 * button otherwise, plus an optional quantity stepper. Each choice is written back into the AddOn
 * objects themselves through their selected and addOnQuantity fields. Clicks on a row, its action
 * button or the stepper end in selectButtons, which fires the check control's own listener and
 * then asks an OptionsActivity context to revalidate and recompute totals. The checkbox listener
 * applies the group's min and max selection counts and stores the outcome in validation_failed.
 * The radio listener keeps one radio chosen by tracking the previous button and add-on in adapter
 * fields shared by all holders, and rows flagged notVissible are collapsed to zero height.
 */
package com.valtavia.e2me.Options;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.RDUtils;

import java.util.List;

public class OptionsItemAdapter extends RecyclerView.Adapter<OptionsItemAdapter.ViewHolder> {

   private int lastSelectedPosition = -1;
   /**
    * Position of the last row whose checkbox or radio listener ran; selectButtons reads it, and it
    * starts at 0.
    */
   public int selectedPosition;
   List<AddOn> addOns;
   private Context context;
   private AddOnGroup addOnGroup;
   public boolean firstRun;
   private TextView sectionRequired;
   /**
    * Radio button and add-on of the most recent single choice, shared by all holders so the radio
    * listener can uncheck the old one when another is picked.
    */
   private RadioButton prevRadioButton;

   private  AddOn prevAddon;
   /**
    * Set once this adapter has cleared its group's selections in onBindViewHolder.
    */
   private boolean selectionsCleared;

   public class ViewHolder extends RecyclerView.ViewHolder {

      private TextView itemName;
      private TextView priceV;
      public Button btn_action;
      public RadioButton radioSelected;
      public CheckBox multiSelected;
      public TextView variant_sold_out;
      public RelativeLayout steppers;
      public TextView quantity;
      public Button minus_button;
      public Button plus_button;
      public LinearLayout stepper;
      private View.OnClickListener radioListener;
      /**
       * Layout heights from the inflated row in the order checkbox, action button, sold-out label,
       * name, price, radio; onBindViewHolder restores them after a collapsed row is reused.
       */
      private int[] defaultHeights;

      public ViewHolder(@NonNull View itemView) {
         super(itemView);
         itemName = itemView.findViewById(R.id.list_item_text_view);
         priceV = itemView.findViewById(R.id.list_price_text_view);
         btn_action = itemView.findViewById(R.id.rad);
         radioSelected = itemView.findViewById(R.id.radio);
         multiSelected = itemView.findViewById(R.id.checkbox);
         variant_sold_out = itemView.findViewById(R.id.variant_sold_out);
         steppers = itemView.findViewById(R.id.steppers);
         quantity = itemView.findViewById(R.id.quantity);
         minus_button = itemView.findViewById(R.id.minus_button);
         plus_button = itemView.findViewById(R.id.plus_button);
         variant_sold_out = itemView.findViewById(R.id.variant_sold_out);
         stepper = itemView.findViewById(R.id.stepper);
         defaultHeights = new int[] {multiSelected.getLayoutParams().height, btn_action.getLayoutParams().height,
               variant_sold_out.getLayoutParams().height, itemName.getLayoutParams().height,
               priceV.getLayoutParams().height, radioSelected.getLayoutParams().height};

         // Reads the adapter's group, so holders can only be made after the constructor has set
         // it.
         if (!addOnGroup.addQuantity) {
            stepper.setVisibility(View.GONE);
         } else {
            stepper.setVisibility(View.VISIBLE);
         }

         if (addOnGroup.multipleSelection) {
            radioSelected.setVisibility(View.GONE);
            multiSelected.setVisibility(View.VISIBLE);
            multiSelected.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // The absolute position is checked against the list bounds because it can be
                  // NO_POSITION (-1) or out of range.
                  selectedPosition = getAbsoluteAdapterPosition();
                  if ((selectedPosition >= 0) && (addOns.size() > selectedPosition)) {
                     AddOn addOn = addOns.get(selectedPosition);
                     if (!addOn.soldOut) {
                        // With a stepper, the checked state follows the quantity: a zero quantity
                        // unchecks, and any other value checks and calls updateQuantityText(1).
                        if (addOnGroup.addQuantity) {
                           if (addOn.addOnQuantity == 0) {
                              addOn.selected = false;
                              multiSelected.setSelected(false);
                           } else {
                              addOn.selected = true;
                              multiSelected.setSelected(true);
                              if (context instanceof OptionsActivity) {
                                 ((OptionsActivity) context).updateQuantityText(1);
                              }
                           }
                        } else {
                           // Without a stepper each click toggles the flag.
                           if (addOn.selected) {
                              addOn.selected = false;
                           } else {
                              addOn.selected = true;
                           }
                        }
                     }
                     // Sold-out add-ons skip the toggle above, but the group is still revalidated
                     // from every add-on's selected flag.
                     if (addOnGroup.required) {
                        //handle validation rules
                        int markedSelected = 0;
                        for (AddOn option : addOns) {
                           if (option.selected)
                              markedSelected++;
                        }
                        //validate
                        if (markedSelected == 0 || markedSelected < addOnGroup.minSelection) {
                           addOnGroup.validation_failed = true;
                        } else if (addOnGroup.maxSelection > 0 && markedSelected > addOnGroup.maxSelection) {
                           addOnGroup.validation_failed = true;
                        } else {
                           addOnGroup.validation_failed = false;
                        }
                     } else {
                        addOnGroup.validation_failed = false;
                     }

                     // Only a passing check recolors the label; a failure leaves the current color
                     // until the group adapter paints it red on its next bind.
                     if (!addOnGroup.validation_failed) {
                        sectionRequired.setTextColor(context.getResources().getColor(R.color.lightGray));
                     }
                  }
               }
            });
         } else {
            radioSelected.setVisibility(View.VISIBLE);
            multiSelected.setVisibility(View.GONE);

      radioListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // NO_POSITION means the holder is no longer bound to a row, so the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
               return;
            }
            selectedPosition = position;
            AddOn addOn = addOns.get(selectedPosition);
            // The label is recolored before the sold-out check, so even a click on a sold-out
            // add-on resets it.
            sectionRequired.setTextColor(context.getResources().getColor(R.color.lightGray));
               if (!addOn.soldOut) {
                  // Clicking the chosen add-on again deselects it, so a single-selection group can
                  // end with nothing chosen.
                  if (addOn.selected) {
                     addOn.selected = false;
                     System.out.println("detail =>> " + addOn.detail + "selected:" + addOn.selected);
                  } else {
                     // Unchecks the previously chosen button and clears its add-on before
                     // recording this row as the new choice.
                     if (prevRadioButton != null) {
                        prevRadioButton.setSelected(false);
                        prevRadioButton.setChecked(false);
                        if (prevAddon != null) {
                           prevAddon.selected = false;
                        }
                     }
                     prevRadioButton = radioSelected;
                     addOn.selected = true;
                     prevAddon = addOn;
                     System.out.println("detail =>> " + addOn.detail + "selected:" + addOn.selected);
                  }

               }
            }
         };
         radioSelected.setOnClickListener(radioListener);
      }

         // Null-checked, so a layout without these buttons still binds.
         if (plus_button != null)
            plus_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  int position = getAdapterPosition();
                  if ((addOnGroup.addOns.size() > position) && (position >= 0)) {
                     AddOn addOn = addOnGroup.addOns.get(position);
                     // The new quantity is derived from the displayed text, not the model: "2"
                     // becomes 3, which is stored in addOnQuantity and shown.
                     int quantity = Integer.valueOf((String) ViewHolder.this.quantity.getText());
                     quantity = quantity + 1;
                     addOn.addOnQuantity = quantity;
                     ViewHolder.this.quantity.setText(String.valueOf(quantity));
                     // Rebinding every row refreshes the shown quantities; selectButtons then
                     // updates the checkbox from the new quantity.
                     notifyDataSetChanged();
                     selectButtons(itemView, addOn);
                  }
                  // The activity is told of the increment even when the position check fails.
                  if (context instanceof OptionsActivity) {
                     ((OptionsActivity) context).updateQuantityText(1);
                  }
               }
            });


         if (minus_button != null)
            //quantity controls
            minus_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  int position = getAbsoluteAdapterPosition();
                  if ((addOnGroup.addOns.size() > position) && (position >= 0)) {
                     AddOn addOn = addOnGroup.addOns.get(position);
                     // Clamped at zero: a displayed "0" gives -1, which is stored as 0, and
                     // selectButtons then unchecks the box.
                     int quantity = Integer.valueOf((String) ViewHolder.this.quantity.getText()) - 1;
                     if (quantity < 0) {
                        quantity = 0;
                     }
                     addOn.addOnQuantity = quantity;
                     ViewHolder.this.quantity.setText(String.valueOf(quantity));
                     notifyDataSetChanged();
                     selectButtons(itemView, addOn);
                     if (context instanceof OptionsActivity) {
                        ((OptionsActivity) context).updateQuantityText(-1);
                     }
                  }
               }
            });
      }

      public void bind(String realtaurantName, String address, Boolean chkDistance) {
      }
   }

   /**
    * addOns is the group's own list, so every flag and quantity change made here is visible
    * through the AddOnGroup.
    */
   public OptionsItemAdapter(AddOnGroup addOnGroup, Context context, TextView sectionRequired) {
      this.addOns = addOnGroup.addOns;
      this.context = context;
      this.addOnGroup = addOnGroup;
      this.sectionRequired = sectionRequired;

   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.options_item, parent, false);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      AddOn addOn = addOns.get(position);
      // In single-selection groups other than the "Choose A Option" chooser, the first bind clears
      // the selected flag of every add-on in the group and has the activity recompute totals.
      if ((addOnGroup != null) && (addOnGroup.heading != null)) {


      if (!addOnGroup.heading.equals("Choose A Option") && !addOnGroup.multipleSelection && !selectionsCleared) {
         // The flag lives on this adapter, and the group adapter builds a new one on every bind,
         // so the clearing runs again whenever the section is rebound.
         selectionsCleared = true;
         for (AddOn clearAddOn : addOnGroup.addOns) {
            clearAddOn.selected = false;
         }
         if (context instanceof OptionsActivity) {
            ((OptionsActivity) context).updateTotals();
         }
      }
   }
      // Hidden add-ons are collapsed by zeroing every child's height and hiding it; none of the
      // listeners or texts below are set for them.
      if (addOn.notVissible) {
         holder.stepper.setVisibility(View.GONE);
         RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) holder.multiSelected.getLayoutParams();
         RelativeLayout.LayoutParams bp = (RelativeLayout.LayoutParams) holder.btn_action.getLayoutParams();
         RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) holder.variant_sold_out.getLayoutParams();
         RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) holder.itemName.getLayoutParams();
         RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) holder.priceV.getLayoutParams();
         RelativeLayout.LayoutParams bpx = (RelativeLayout.LayoutParams) holder.radioSelected.getLayoutParams();
         mp.height = 0;
         bp.height = 0;
         sp.height = 0;
         ip.height = 0;
         rp.height = 0;
         bpx.height = 0;
         holder.multiSelected.setLayoutParams(mp);
         holder.btn_action.setLayoutParams(bp);
         holder.variant_sold_out.setLayoutParams(sp);
         holder.itemName.setLayoutParams(ip);
         holder.priceV.setLayoutParams(rp);
         holder.radioSelected.setLayoutParams(bpx);

         holder.multiSelected.setVisibility(View.GONE);
         holder.btn_action.setVisibility(View.GONE);
         holder.variant_sold_out.setVisibility(View.GONE);
         holder.itemName.setVisibility(View.GONE);
         holder.priceV.setVisibility(View.GONE);
         holder.radioSelected.setVisibility(View.GONE);
      } else {
         // Undoes any collapse left on a recycled holder.
         setHeight(holder.multiSelected, holder.defaultHeights[0]);
         setHeight(holder.btn_action, holder.defaultHeights[1]);
         setHeight(holder.variant_sold_out, holder.defaultHeights[2]);
         setHeight(holder.itemName, holder.defaultHeights[3]);
         setHeight(holder.priceV, holder.defaultHeights[4]);
         setHeight(holder.radioSelected, holder.defaultHeights[5]);
         holder.itemName.setVisibility(View.VISIBLE);
         holder.stepper.setVisibility(addOnGroup.addQuantity ? View.VISIBLE : View.GONE);

         // Under the chooser heading, a tap on an add-on that is not sold out posts updateMealType
         // with this bind's position after 100 ms; selectButtons runs in every case.
         holder.btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //check this is the mealtype chooser and send a quiet update to options activity
               if (addOnGroup.heading.equalsIgnoreCase("Choose A Option")) {
                  if (context instanceof OptionsActivity && !addOn.soldOut) {
                     new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           ((OptionsActivity) context).updateMealType(position);
                        }
                     }, 100);

                  }
               }
               selectButtons(holder.itemView, addOn);
            }
         });

      // A row tap in a multiple-selection group with a stepper adds one to the quantity before
      // selecting, so 2 becomes 3; the chooser group posts the meal-type update instead.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            //check this is the mealtype chooser and send a quiet update to options activity
            if (addOnGroup.heading.equalsIgnoreCase("Choose A Option")) {
               if (context instanceof OptionsActivity && !addOn.soldOut) {
                  new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        ((OptionsActivity) context).updateMealType(position);
                     }
                  }, 100);
               }
            } else {
               if (addOnGroup.multipleSelection && addOnGroup.addQuantity) {
                  //incremental quantity add multiples only
                  int quantityInc = addOn.addOnQuantity;
                  quantityInc++;
                  addOn.addOnQuantity = quantityInc;
                  holder.quantity.setText(String.valueOf(addOn.addOnQuantity));
               }
            }

            selectButtons(v, addOn);
         }
      });

      // Check state is rebuilt from the model on every bind because holders are reused; a selected
      // radio also becomes prevRadioButton, but prevAddon is left as it was.
      if (!addOn.soldOut && (addOn.selected)) {
         if (addOnGroup.multipleSelection) {
            CheckBox multiSelected = holder.multiSelected;
            multiSelected.setSelected(true);
            multiSelected.setChecked(true);
         } else {
            RadioButton selectedRadioButton = holder.radioSelected;
            selectedRadioButton.setSelected(true);
            selectedRadioButton.setChecked(true);
            prevRadioButton = selectedRadioButton;
         }

         } else {
            holder.multiSelected.setSelected(false);
            holder.multiSelected.setChecked(false);
            holder.radioSelected.setSelected(false);
            holder.radioSelected.setChecked(false);
         }

      // Sold-out rows swap the action button and checkbox for the sold-out label and drop the
      // stepper.
      if (addOnGroup.multipleSelection) {
         if (addOn.soldOut) {
            holder.btn_action.setVisibility(View.INVISIBLE);
            holder.multiSelected.setVisibility(View.INVISIBLE);
            holder.variant_sold_out.setVisibility(View.VISIBLE);
            holder.stepper.setVisibility(View.GONE);
         } else {
            holder.btn_action.setVisibility(View.VISIBLE);
            holder.multiSelected.setVisibility(View.VISIBLE);
            holder.variant_sold_out.setVisibility(View.INVISIBLE);
            if (addOnGroup.addQuantity) {
               holder.stepper.setVisibility(View.VISIBLE);
            }
         }

      } else {

         // For single selection, sold-out rows are also disabled and lose their click listeners;
         // the else branch re-enables them and reattaches radioListener because a recycled holder
         // may have been stripped.
         if (addOn.soldOut) {
            holder.btn_action.setVisibility(View.INVISIBLE);
            holder.radioSelected.setVisibility(View.INVISIBLE);
            holder.variant_sold_out.setVisibility(View.VISIBLE);
            // disable buttons clicks,
            holder.btn_action.setEnabled(false);
            holder.btn_action.setOnClickListener(null);
            holder.variant_sold_out.setEnabled(false);
            holder.variant_sold_out.setOnClickListener(null);
            holder.radioSelected.setEnabled(false);
            holder.radioSelected.setOnClickListener(null);
         } else {
            holder.btn_action.setVisibility(View.VISIBLE);
            holder.radioSelected.setVisibility(View.VISIBLE);
            holder.variant_sold_out.setVisibility(View.INVISIBLE);
            holder.btn_action.setEnabled(true);
            holder.variant_sold_out.setEnabled(true);
            holder.radioSelected.setEnabled(true);
            holder.radioSelected.setOnClickListener(holder.radioListener);
         }
      }

      holder.itemName.setText(addOn.detail);

      // The stepper text is only synced from the model when the group uses multiple selection with
      // quantities.
      if (addOnGroup.multipleSelection && addOnGroup.addQuantity) {
         holder.quantity.setText(String.valueOf(addOn.addOnQuantity));
      }
      // A zero price keeps the price view's space but hides it.
      if (addOn.price == 0) {
         holder.priceV.setVisibility(View.INVISIBLE);
      } else {
         holder.priceV.setVisibility(View.VISIBLE);
         holder.priceV.setText(addOn.getStringPrice(1, addOn));
      }
      //need to adjust margin of list if string to long and sold out
      final float textWidth = RDUtils.getTextWidth(holder.itemName.getText().toString(), 14);

      // Sold-out rows whose name width, measured by RDUtils.getTextWidth at size 14, is above 180
      // get 100 dp start and 80 dp end margins.
      if ((textWidth > 180) && (addOn.soldOut)) {
         RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) holder.itemName.getLayoutParams();
         marginParams.setMarginStart(RDUtils.convDpToPx(context, 100));//set margins
         marginParams.setMarginEnd(RDUtils.convDpToPx(context, 80));
         holder.itemName.setLayoutParams(marginParams);
      }
   }
}

   @Override
   public int getItemCount() {
      return addOns.size();
   }

   /**
    * Reassigns the params only when the height differs, so unchanged views do not request a new
    * layout.
    */
   private static void setHeight(View view, int height) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      if (params.height != height) {
         params.height = height;
         view.setLayoutParams(params);
      }
   }

   /**
    * Nothing happens while selectedPosition is negative; otherwise the passed add-on and row view
    * decide the outcome.
    */
   public void selectButtons(View v, AddOn addOn) {
      int positionLocal = selectedPosition;
      if(positionLocal >= 0) {
         AddOn selectedAddOn = addOns.get(positionLocal);

         // Sold-out add-ons skip both the control update and the activity callbacks.
         if (!addOn.soldOut) {
               if (addOnGroup.multipleSelection) {
                  CheckBox checkBox = v.findViewById(R.id.checkbox);
                  if (checkBox != null) {
                     // With quantities, the checkbox mirrors the quantity without firing its
                     // listener; otherwise performClick runs the checkbox listener, which toggles
                     // the flag and revalidates.
                     if (addOnGroup.addQuantity) {
                        if (addOn.addOnQuantity == 0) {
                           checkBox.setChecked(false);
                           addOn.selected = false;
                        } else {
                           checkBox.setChecked(true);
                           addOn.selected = true;
                        }
                     } else {
                        checkBox.performClick();
                     }

                  }

               } else {

                  RadioButton selectedRadioButton = v.findViewById(R.id.radio);
                  // performClick runs radioListener, which updates the add-on flags; the view's
                  // selected state, separate from its checked state, then decides whether the row
                  // is deselected or marked chosen.
                  selectedRadioButton.performClick();
                  if (selectedRadioButton.isSelected()) {
                     selectedRadioButton.setSelected(false);
                     selectedRadioButton.setChecked(false);
                     addOn.selected = false;
                     System.out.println("detail =>> " + addOn.detail + "selected:" + addOn.selected);
                  } else {
                     selectedRadioButton.setSelected(true);
                     selectedRadioButton.setChecked(true);
                     System.out.println("detail =>> " + addOn.detail + "selected:" + addOn.selected);
                  }
               }

            // The activity revalidates before the totals are recomputed from the updated flags.
            if(context instanceof OptionsActivity) {
               ((OptionsActivity) context).validateRequired(false);
            }
            if (context instanceof OptionsActivity) {
               ((OptionsActivity) context).updateTotals();
            }
         }
      }

   }
}
