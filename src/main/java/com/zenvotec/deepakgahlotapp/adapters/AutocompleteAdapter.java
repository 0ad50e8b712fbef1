/*
 * Feeds an autocomplete field from a list of Schools objects, one row per entry showing its name.
 * getCount and getItem read the list given to the constructor, not ArrayAdapter's own storage,
 * which super receives no items for. The filter from getFilter does not narrow the list: any
 * non-null typed text yields the whole list. publishResults then refreshes the dropdown when the
 * count is positive and invalidates it otherwise.
 */
package com.zenvotec.deepakgahlotapp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenvotec.deepakgahlotapp.R;

import java.util.ArrayList;

public class AutocompleteAdapter extends ArrayAdapter implements Filterable {
    private ArrayList mSchools;
    public Context context;
    ArrayList schoolList;
    public AutocompleteAdapter(Context context, int resource, ArrayList schoolList) {
        super(context, resource);
        this.context = context;
        // mSchools refers to the caller's list itself, not a copy. Later changes to that list show
        // up in getCount and getView.
        mSchools = schoolList;
    }

    @Override
    public int getCount() {
        return mSchools.size();
    }

    @Override
    public Schools getItem(int position) {
        // The cast throws ClassCastException if an element is not a Schools.
        return (Schools) mSchools.get(position);
    }
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults invalidates the data set
                // instead of refreshing it.
                if (constraint != null) {
                    try {
                        Log.d("12345",String.valueOf(mSchools));
                    } catch (Exception e) {
                        Log.d("HUS", "EXCEPTION " + e);
                    }

                    filterResults.values = mSchools;
                    filterResults.count = mSchools.size();
                }

                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_layout, parent, false);
        Schools school = getItem(position);
        TextView schoolName = (TextView) view.findViewById(R.id.schoolName);
        schoolName.setText(school.getName());
        return view;
    }
}
