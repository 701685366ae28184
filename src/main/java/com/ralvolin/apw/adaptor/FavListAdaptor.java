package com.ralvolin.apw.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvolin.apw.R;
import com.ralvolin.apw.model.FavPoemModels;

import java.util.ArrayList;

/**
 * Favourite poem list backed by the same list passed to ArrayAdapter. Each row shows only the poem
 * name.
 */
public class FavListAdaptor extends ArrayAdapter<FavPoemModels> {
    private ArrayList<FavPoemModels> mData;

    FavPoemModels details;
    private Context mContext;
    final int count;

    public FavListAdaptor(Context context, ArrayList<FavPoemModels> favArray,int favCount) {
        super(context, 0, favArray);
        mContext = context;
        mData = favArray;
        count = favCount;
    }
    public void setEmptyView (View emptyView){
    }
    /**
     * pos must be a valid index into the list given to the constructor.
     */
    public String getPoemName(int pos)
    {
        return mData.get(pos).getPoemName();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        details = mData.get(position);

        // Inflates only when no view is being recycled; the row views are looked up again on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fav_list_row, parent, false);
        }
        // Lookup view for data population
        TextView tvPoemName = (TextView) convertView.findViewById(R.id.FavNameTextView);
        // Populate the data into the template view using the data object
        tvPoemName.setText(details.getPoemName());
        // Return the completed view to render on screen
        return convertView;
    }
}
