/*
 * List adapter for store index entries that shows each entry's name and, when hasItems equals
 * "YES" in any case, an info button that opens ItemsActivity for "Items/" plus the entry key.
 * Every read goes through indexList, which is swapped by the filter, by searchedStoreSelected, or
 * back to the constructor's list by resetData; the list objects themselves are never changed.
 * Filtering keeps entries whose name starts with or contains the query, or whose tags contain it,
 * ignoring case.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.models.Index;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends ArrayAdapter<Index>implements Filterable {

    /**
     * The list currently shown; it is replaced, never modified in place.
     */
    private  List<Index> indexList;

    private Context context;
    /**
     * Same reference as the constructor's list; the filter always searches this, not the current
     * indexList.
     */
    private List<Index> origPlanetList;
    private Filter planetFilter;

    public SearchAdapter(List<Index> indexList, Context context) {
        // The base adapter also gets the list, but getCount, getItem and getView are overridden to
        // read indexList.
        super(context, R.layout.search_row, indexList);
        this.indexList = indexList;
        this.context = context;
        this.origPlanetList = indexList;

    }

    @Override
    public int getCount() {
        return indexList.size();
    }

    @Override
    public Index getItem(int position) {
        return indexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the entry's hashCode, so two entries with equal hash codes share an
        // id.
        return indexList.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh holder is only used for newly inflated rows; recycled rows take theirs from the
        // view tag.
        PlanetHolder holder = new PlanetHolder();

        // First let's verify the convertView is not null
        if (convertView == null) {
            // This a new view we inflate the new layout
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_row, null);
            // Now we can fill the layout with the right values
            TextView nameView = convertView.findViewById(R.id.name);
            Button button = convertView.findViewById(R.id.info_button);


            holder.planetNameView = nameView;
            convertView.setTag(holder);

            // The listener is attached once per inflated row, but rows are reused for other
            // positions, so it reads the position from the button tag set on every bind below.
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Button b = v.findViewById(R.id.info_button);
                    // The row may have been recycled, so read the current position from the button
                    int clickedPosition = (Integer) v.getTag();
                    Toast.makeText(context, "ImageButton clicked"+
                            indexList.get(clickedPosition).key, Toast.LENGTH_SHORT).show();


                    System.out.println("key >> " + indexList.get(clickedPosition).key);


                    Intent intent = new Intent (context,ItemsActivity.class);
                    // For a key "abc" the extra becomes "Items/abc".
                    intent.putExtra("storeID","Items/"+indexList.get(clickedPosition).key);
                    context.startActivity(intent);
                }

            });


        } else {
            holder = (PlanetHolder) convertView.getTag();
        }

        Index p = indexList.get(position);

        holder.planetNameView.setText(p.getName());
        Button button =  convertView.findViewById(R.id.info_button);
        // Refreshed on each bind so a recycled row's listener opens the entry now shown.
        button.setTag(position);

        String hasItems = indexList.get(position).hasItems;


        // A null hasItems or any value other than "YES" hides the button; GONE also removes its
        // space.
        if (hasItems != null)
        {
            if (hasItems.equalsIgnoreCase("YES"))
            {
                button.setVisibility(View.VISIBLE);
            }
            else
            {
                button.setVisibility(View.GONE);
            }
        }
        else
        {
            button.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Sends no change notification, so the list redraws only on a later notify or filter pass.
     */
    public void resetData() {
        this.indexList = origPlanetList;
    }

    public void searchedStoreSelected (List<Index> filteredIndex)
    {
        // Shows the given list in place of the current one and refreshes the view.
        indexList = filteredIndex;

        notifyDataSetChanged();
    }

    /*
     * We create our filter
     */

    @Override
    public Filter getFilter() {
        // The filter is created lazily and reused for every query.
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }

        return planetFilter;
    }

    private static class PlanetHolder {
        public TextView planetNameView;
        public TextView distView;
    }

    private class PlanetFilter extends Filter {

        @Override
        /**
         * In this method we search in the array to verify if that object contains the filter string.
         * If so we add to the result array to be published
         */
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the whole original list.
            if (constraint != null && constraint.length() != 0) {

                final ArrayList<Index> nlist = new ArrayList<Index>();

                // The else-if chain adds each entry at most once; for query "piz", "Pizza Place"
                // matches by prefix, "Best Pizza" by substring, and an entry tagged "pizza" by its
                // tags.
                for (Index p : origPlanetList) {
                    if (p.getName()
                            .toUpperCase()
                            .startsWith(constraint.toString().toUpperCase())) {
                        System.out.println("added: "+p.name+"   " +p.tags);
                        nlist.add(p);
                    }
                    else if (p.getName()
                            .toUpperCase()
                            .contains(constraint.toString().toUpperCase())) {
                        System.out.println("added: "+p.name+"   " +p.tags);
                        nlist.add(p);
                    }
                    else if (p.tags != null && p.getTags()
                            .toUpperCase()
                            .contains(constraint.toString().toUpperCase())) {
                        nlist.add(p);
                        System.out.println("added: "+p.name+"   " +p.tags);
                    }
                }

                results.values = nlist;
                results.count = nlist.size();

            } else {
                // Add all original objects to the results
                results.values = origPlanetList;
                results.count = origPlanetList.size();
            }
            System.out.println("results: " + results);

            return results;

        }

        @Override
        /**
         * Here we will update the list with the new values that match
         * the filter char string.
         */
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Both branches show the filtered list; an empty result invalidates the data set,
            // while a non-empty one reports a change.
            if (results.count == 0) {
                indexList = (List<Index>) results.values;
                notifyDataSetInvalidated();
            } else {
                indexList = (List<Index>) results.values;
                System.out.println("results.values: " + results.values);
                System.out.println("indexList: " + indexList);
                notifyDataSetChanged();
            }
        }


    }
}
