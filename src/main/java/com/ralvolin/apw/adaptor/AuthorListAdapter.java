/*
 * Backs the poet list: each row shows a poet's name, notes and asset image, and a tap opens
 * PoemList for that poet. Two lists are kept. authorDataList is the list object passed in, which
 * the ArrayAdapter also holds, and it is what rows display. mData is a full copy taken at
 * construction. searchFilter rebuilds authorDataList from mData, and the click handler maps a
 * displayed row back to its index in mData. ImageDownloaderTask and getBitmap decode an asset
 * image off the main thread and hold the target view only weakly.
 */
package com.ralvolin.apw.adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvolin.apw.R;
import com.ralvolin.apw.activity.PoemList;
import com.ralvolin.apw.model.PoemDetails;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AuthorListAdapter extends ArrayAdapter<PoemDetails> {
    /**
     * authorDataList is the same object the caller passed, so filtering also changes the caller's
     * list; mData is never changed after construction.
     */
    private List<PoemDetails> authorDataList = null;private ArrayList<PoemDetails> mData;
    PoemDetails details;
    private Context mContext;

    public AuthorListAdapter(Context context, ArrayList<PoemDetails> poemArray)  {
        super(context, 0, poemArray);
         mContext = context;
         authorDataList = poemArray;
        mData = new ArrayList<PoemDetails>();
        mData.addAll(authorDataList);

    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the ListView shows only the rows that match.
        return authorDataList.size();
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView authorNameTextView;
        TextView homeCountryTextView;
        ImageView authorImageView;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stored in a field, but the click listener reads authorDataList by position instead.
        details = authorDataList.get(position);
        ViewHolder holder = null;
        // Inflates and tags only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.author_list_row, parent, false);
            holder = new ViewHolder();
            holder.authorNameTextView = (TextView) convertView.findViewById(R.id.PoemNameTextView);
            holder.homeCountryTextView = (TextView) convertView.findViewById(R.id.PoemHomeTextView);
            holder.authorImageView = (ImageView) convertView.findViewById(R.id.PoemIconimageView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


// set view properties
        holder.authorNameTextView.setText(details.getFirstName()+" "+details.getLastName());
        holder.homeCountryTextView.setText(details.getNotes());
        // Builds an asset URI from the stored file name so Glide loads it from the app's assets
        // folder.
        Glide.with(mContext).load(Uri.parse("file:///android_asset/"+details.getPoetImg())).into(holder.authorImageView);
        final ViewHolder finalHolder = holder;
        // A new listener is set on every bind, so a recycled row opens the poet now shown at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToPoemListActivity = new Intent(mContext, PoemList.class);
                goToPoemListActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the name text shown in the row as "key".
                goToPoemListActivity.putExtra("key", finalHolder.authorNameTextView.getText().toString());
                // The poet's index in the full list mData, the order getAuthors returns, so a
                // filtered row still opens its own poet.
                goToPoemListActivity.putExtra("position",mData.indexOf(authorDataList.get(position)));
                mContext.startActivity(goToPoemListActivity);
            }
        });
        return convertView;

    }
    /**
     * Decodes an asset image in the background and sets it on the ImageView only if that view
     * still exists.
     */
    private class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;

        public ImageDownloaderTask(ImageView imageView) {
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap getBitmap = null;
            try {
                getBitmap = getBitmap(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return getBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            // A cancelled task discards its result.
            if (isCancelled())
            {
                bitmap = null;
            }

            if (imageViewReference != null)
            {
                ImageView imageView = imageViewReference.get();
                // The weak reference may have been cleared if the view was released.
                if (imageView != null)
                {
                    if (bitmap != null)
                    {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }

        }
    }

    /**
     * Opens the named file from assets and decodes it. An IOException reaches doInBackground,
     * which then returns null.
     */
    private Bitmap getBitmap (String name)throws IOException{

        InputStream is = mContext.getAssets().open(name);
        return BitmapFactory.decodeStream(is);

    }
    /**
     * Case-insensitive substring match on first or last name, using the default locale, applied in
     * mData order. Because of the else-if, each poet is added at most once. For example, "RO"
     * becomes "ro" and keeps any poet whose first or last name contains "ro" in any case. Empty
     * text restores the full list.
     */
    public void searchFilter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
            authorDataList.clear();
            if (charText.length() == 0) {
            authorDataList .addAll(mData);
            } else {
            for (PoemDetails authorSearch : mData) {
                if (authorSearch.getFirstName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    authorDataList.add(authorSearch);
                } else if (authorSearch.getLastName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    authorDataList.add(authorSearch);
                        }
                    }
            }
        // Redraws the list from the rebuilt authorDataList.
        notifyDataSetChanged();
        }
}
