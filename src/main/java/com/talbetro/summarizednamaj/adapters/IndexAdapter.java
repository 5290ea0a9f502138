package com.talbetro.summarizednamaj.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.model.Index;

import java.util.ArrayList;

/**
 * Shows each Index as a single image row; the extra list type value is stored but not used for
 * drawing here.
 */
public class IndexAdapter extends ArrayAdapter<Index> {

    /**
     * Index type list
     */
    private int mListType;

    /**
     * Constructs a new {@link IndexAdapter}.
     *  @param context           of the app
     * @param indices     is the list of indices to be displayed.
     *
     */
    public IndexAdapter(Activity context, ArrayList<Index> indices, int listType) {
        // Resource id 0 is given because getView inflates its own row layout.
        super(context, 0, indices);
        mListType = listType;
    }

    /**
     * The colour id argument is accepted but never stored.
     */
    public IndexAdapter(Activity context, ArrayList<Index> indices,int mColorId, int listType) {
        super(context, 0, indices);
        mListType = listType;
    }

    public int getListType() {
        return mListType;
    }

    public void setListType(int listType) {
        mListType = listType;
    }

    /**
     * Returns a list item view that displays the index image at the given position
     * in the list of indices.
     */
    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new row only when there is
        // none.
        View listItemView = convertView;
        if (listItemView == null) {
            // Passing false for attach lets the ListView add the row itself, while the parent
            // still supplies layout parameters.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.index_row_layout, parent, false);
        }

        // Get the {@link Index} object located at this position in the list
        Index index = getItem(position);

        ImageView indexImage = (ImageView) listItemView.findViewById(R.id.id_image_index);
        // The image is set on every call, because a recycled row still shows the image of its
        // previous item.
        indexImage.setImageResource(index.getIndexImageId());

        return listItemView;
    }
}
