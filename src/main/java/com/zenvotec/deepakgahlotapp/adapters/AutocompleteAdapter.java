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

/**
 * Suggestion adapter over a list of Schools. The filter never narrows the list, so every query
 * shows all entries.
 */
public class AutocompleteAdapter extends ArrayAdapter implements Filterable {
    private ArrayList mCountry;
    public Context context;
    ArrayList countryList;
    public AutocompleteAdapter(Context context, int resource, ArrayList countryList) {
        super(context, resource);
        this.context = context;
        mCountry = new ArrayList<>();
        // mCountry refers to the caller's list itself, not a copy. Later changes to that list show
        // up in getCount and getView.
        mCountry = countryList;
    }

    @Override
    public int getCount() {
        return mCountry.size();
    }

    @Override
    public Schools getItem(int position) {
        return (Schools) mCountry.get(position);
    }
    @Override
    public Filter getFilter() {
        Filter myFilter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves the results empty with count 0, and publishResults then
                // calls notifyDataSetInvalidated.
                if (constraint != null) {
                    try {
                        String query = constraint.toString();
                        mCountry = mCountry;
                        Log.d("12345",String.valueOf(mCountry));
                    } catch (Exception e) {
                        Log.d("HUS", "EXCEPTION " + e);
                    }

                    filterResults.values = mCountry;
                    filterResults.count = mCountry.size();
                }

                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Any non-empty result refreshes the views. An empty one invalidates them.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_layout, parent, false);
        Schools contry = getItem(position);
        TextView countryName = (TextView) view.findViewById(R.id.schoolName);
        countryName.setText(contry.getName());
        return view;
    }
}
