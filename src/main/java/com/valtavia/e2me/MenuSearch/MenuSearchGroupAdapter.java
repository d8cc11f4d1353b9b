/*
 * Outer adapter for menu search, in which each row shows a section title above a nested list of
 * that section's items drawn by MenuSearchItemsAdapter. The constructor flattens the sections into
 * itemList and stamps each item with its row's keys. The filter matches the query against that
 * flat list, and publishResults regroups the matches into sectionList by section name and
 * refreshes. Clicks from every nested adapter come back through onSearchItemClick and go on to the
 * one listener set with setOnItemClickListener. The "no result" state is shown or hidden through
 * static methods on whichever of four activity types the context is.
 */
package com.valtavia.e2me.MenuSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.SectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSectionActivity;
import com.valtavia.e2me.SuperSection.RDSuperSpecialsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuSearchGroupAdapter extends RecyclerView.Adapter<MenuSearchGroupAdapter.ViewHolder> implements Filterable, MenuSearchItemsAdapter.OnItemClickListener {


    /**
     * The rows currently shown. It starts as the caller's own list, and publishResults clears that
     * list in place before replacing the field, so the first filter run empties the list given to
     * the constructor.
     */
    public List<RDSectionRow> sectionList;
    /**
     * Built once in the constructor and never changed by filtering, so each query searches every
     * item even after earlier queries narrowed the shown rows.
     */
    public List<Item> itemList = new ArrayList<>();
    private Context context;
    /**
     * Replaced on every bind, so it holds only the adapter of the row bound last.
     */
    public MenuSearchItemsAdapter itemAdapter ;
    private Filter menuFilter;
    private float mAspectRatio;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionName;
        private TextView sectionRequired;
        private RecyclerView itemRecyclerView;
        private View border;
        private View background;

        public ViewHolder (View view) {
            super(view);
            sectionName = view.findViewById(R.id.section_item_text_view);
            sectionRequired = view.findViewById(R.id.section_item_required_view);
            itemRecyclerView = view.findViewById(R.id.item_recycler_view);
            border = view.findViewById(R.id.options_section_background_border);
            background = view.findViewById(R.id.options_section_background);
        }

        /**
         * Makes a fresh layout manager and item adapter on each bind. It registers this adapter
         * for clicks so the nested list forwards them, and turns off nested scrolling so the inner
         * list moves with the outer one.
         */
        public void bind(RDSectionRow row) {
            sectionName.setText(row.title);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            itemRecyclerView.setLayoutManager(linearLayoutManager);

            itemAdapter = new MenuSearchItemsAdapter(context, row, mAspectRatio);
           itemAdapter.setOnItemClickListener(MenuSearchGroupAdapter.this);
            itemRecyclerView.setAdapter(itemAdapter);
            itemRecyclerView.setNestedScrollingEnabled(false);
        }

    }
    @Override
    public void onSearchItemClick(Item item,String superSectionKey,String sectionKey){
        
        // setOnItemClickListener must have been called before any item is clicked, since mListener
        // is used without a null check.
        mListener.onSearchItemClick(item,superSectionKey,sectionKey);
    }
    private OnItemClickListener mListener;
    public interface OnItemClickListener {

        public void onSearchItemClick(Item item,String superSectionKey,String sectionKey);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;


    }

    public MenuSearchGroupAdapter(Context context, List<RDSectionRow> sectionRows, float aspectRatio) {
        this.sectionList = sectionRows;
        this.context = context;
        this.mAspectRatio = aspectRatio;
        // Flattened once here, so rows added to sectionList later are not searchable.
        itemList = sectionsToItemList(sectionRows);
    }

    @Override
    public MenuSearchGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_search_section, parent, false);
        return new MenuSearchGroupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuSearchGroupAdapter.ViewHolder holder, int position) {
        // position indexes sectionList as it stands after the last publishResults.
        holder.bind(sectionList.get(position));
    }
    
    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public void resetData() {
        
    }

    
    /**
     * Walks the rows in order and keeps each row's item order. A null row list gives an empty
     * result, null items are skipped, and each row's items list must be non-null. The Item objects
     * themselves are changed: they get the row's superSectionKey and sectionKey. The same Item
     * under two rows is added twice, and both entries carry the later row's keys.
     */
    public static List<Item> sectionsToItemList(List<RDSectionRow> sectionRows) {
    	List<Item> tmpItemList = new ArrayList<>();
        if(sectionRows != null){
            for (RDSectionRow sectionRow : sectionRows) {
                System.out.println("sectionRow.title :"+sectionRow.title);
                 for (Item item : sectionRow.items) {
                     if (item != null) {
                         if(sectionRow.title.equals("Chocolates")){
                             System.out.println("sectionRow.title item :"+item.itemName +"  sectionName: "+item.sectionName + " sectionRow.title: "+sectionRow.title);
                         }
                         // sectionName is replaced by the row title only when it is already set.
                         // An item with "Sweets" under row "Chocolates" becomes "Chocolates",
                         // while one with null keeps null.
                         if(item.sectionName != null) {
                             item.sectionName = sectionRow.title;
                         }
                         item.superSectionKey = sectionRow.superSectionKey;
                         item.sectionKey = sectionRow.sectionKey;
                         tmpItemList.add(item);
                     }
                     
                 }
            }
        }
    	return tmpItemList;
    }
    /**
     * Groups items by sectionName, and the sections list keeps first-seen order, which the HashMap
     * does not. For example A (Mains), B (Drinks), C (Mains) become Mains {A, C} and Drinks {B}.
     * Each new row takes its keys from its last item, and items with a null sectionName are
     * grouped under a null title.
     */
    private List<RDSectionRow> updateTableWithIndexes(ArrayList<Item> itemArrayList) {
    	ArrayList<RDSectionRow> sectionArray = new  ArrayList<RDSectionRow> ();
    	HashMap<String, ArrayList<Item>> itemsBySectionName = new HashMap<String, ArrayList<Item>>();
    	ArrayList<String> sections = new ArrayList<String>();

        for (Item item : itemArrayList) {
              String sectionName = item.sectionName;
              // A stored list is never null, so null here means the section has not been seen yet.
              if(itemsBySectionName.get(sectionName) == null){
                  ArrayList<Item> temp = new ArrayList<Item>();
                  temp.add(item);
                  
                  itemsBySectionName.put(sectionName, temp);
                  sections.add(sectionName);
              }else{
                  itemsBySectionName.get(sectionName).add(item);
              }
          }

          for (String key : sections) {
              RDSectionRow section = new RDSectionRow();
              section.items = new ArrayList<Item>();
              section.title = key;
              ArrayList<Item> tmpItems = new ArrayList<Item>();
              for (Item temp : itemsBySectionName.get(key)) {
                  section.items.add(temp);
                  section.superSectionKey = temp.superSectionKey;
                  section.sectionKey = temp.sectionKey;
              }
              sectionArray.add(section);
          }
        
          return sectionArray;
    }
    
    /**
     * Created on first use and reused for every later query.
     */
    @Override
    public Filter getFilter() {
        if (menuFilter == null) {
        	menuFilter = new PlanetFilter();
        }
        return menuFilter;
    }
    
    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so only publishResults touches sectionList and the views.
     */
    private class PlanetFilter extends Filter {
    	
    	@Override
        protected FilterResults performFiltering(CharSequence constraint) {
    		FilterResults results = new FilterResults();
            // A null or empty query returns itemList itself, so every item is shown again.
            if (constraint != null && constraint.length() != 0) {
            	List<Item> menuFilterItems = new ArrayList<Item>() ;
                
                
            	// Case-insensitive tests on item name, section name and description. continue
            	// stops at the first match, so each item is added at most once, and results keep
            	// itemList's order. For example "cho" matches "Hot Chocolate" by name, and "Cake"
            	// in section "Chocolates" by section name. Here itemName and sectionName must be
            	// non-null.
            	for ( Item rdItem : itemList) {
            		
                     if (rdItem.itemName.toUpperCase().startsWith(constraint.toString().toUpperCase()) ) {
                    	 System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                    	 menuFilterItems.add(rdItem);
                        continue;
                    }
                    if (rdItem.itemName.toUpperCase().contains(constraint.toString().toUpperCase()) ) {
                    	menuFilterItems.add(rdItem);
                    	 System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                        continue;
                    }
                    if (rdItem.sectionName.toUpperCase().contains(constraint.toString().toUpperCase())) {
                    	menuFilterItems.add(rdItem);
                    	 System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                        continue;
                    }
                    if (rdItem.itemDescription != null && rdItem.itemDescription.toUpperCase().contains(constraint.toString().toUpperCase())) {
                    	menuFilterItems.add(rdItem);
                    	 System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                    }
            	}
            	
            	results.values = menuFilterItems;
            	results.count = menuFilterItems.size();

            } else {
                // No filter implemented we return all the list
                results.values = itemList;
                results.count = itemList.size();
                
            }
            System.out.println("results: " + results);
            return results;
        }

        // Null-safe variant of the filter, used when performFiltering found nothing
        private ArrayList<Item>  updatefilterItems(CharSequence constraint) {
        	// Items with a null itemName are skipped outright, and null section names or
        	// descriptions only skip that one test.
        	ArrayList<Item> menuFilterItems = new ArrayList<Item>();
                List<Item> childGroup = new ArrayList<Item>();
                if (itemList != null && itemList.size()>0) {
                    for (Item rdItem : itemList)    {
                        if (rdItem.itemName != null && rdItem.itemName.toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                            System.out.println("added: "+rdItem.itemName+"   "+rdItem.itemDescription);
                            childGroup.add(rdItem);
                            continue;
                        }
                        if (rdItem.itemName != null && rdItem.itemName.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            childGroup.add(rdItem);
                            System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                            continue;
                        }
                        if (rdItem.itemName != null && rdItem.sectionName != null && rdItem.sectionName.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            childGroup.add(rdItem);
                            System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                            continue;
                        }
                        if (rdItem.itemName != null && rdItem.itemDescription != null && rdItem.itemDescription.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            childGroup.add(rdItem);
                            System.out.println("added: " + rdItem.itemName + "   " + rdItem.itemDescription);
                            continue;
                        }
                    }
                }
                // The cast holds because childGroup was created as an ArrayList.
                menuFilterItems= (ArrayList<Item>)childGroup;
            return menuFilterItems;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            
            sectionList.clear();
            // A zero count runs the null-checked search again. The no-result message appears only
            // if that search also finds nothing and the context is one of the four activity types;
            // any other context shows no message.
            if (results.count == 0) {
                sectionList = updateTableWithIndexes(updatefilterItems(constraint));
                if(sectionList.size() == 0)
                {
                    if (context instanceof ItemsActivity) { ItemsActivity.showNoResultFromSearch(); }
                    else if (context instanceof SectionActivity) { SectionActivity.showNoResultFromSearch(); }
                    else if (context instanceof RDSuperSectionActivity) {RDSuperSectionActivity.showNoResultFromSearch();}
                    else if (context instanceof RDSuperSpecialsActivity) {RDSuperSpecialsActivity.showNoResultFromSearch();}
                }
            } else {
                // The message is hidden first, then the matches are regrouped. The cast holds
                // because both itemList and the filtered list are ArrayLists.
                if (context instanceof ItemsActivity) { ItemsActivity.hideNoResultFromSearch(); }
                else if (context instanceof SectionActivity) { SectionActivity.hideNoResultFromSearch(); }
                else if (context instanceof RDSuperSectionActivity) {RDSuperSectionActivity.hideNoResultFromSearch();}
                else if (context instanceof RDSuperSpecialsActivity) {RDSuperSpecialsActivity.hideNoResultFromSearch();}
                sectionList = updateTableWithIndexes((ArrayList<Item>) results.values);
            }
            // A full refresh, since regrouping can change the number, order and content of every
            // row.
            notifyDataSetChanged();
        }
    }
    
}
