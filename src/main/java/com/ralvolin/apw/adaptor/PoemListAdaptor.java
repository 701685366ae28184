package com.ralvolin.apw.adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvolin.apw.R;
import com.ralvolin.apw.activity.ReadPoem;
import com.ralvolin.apw.common.FavDatabaseHelper;
import com.ralvolin.apw.model.FavPoemModels;
import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the poems of one poet. poemArray holds every poet, and rows read from
 * poemDataList.get(authorId).getPoemModelArrayList(), so position indexes that poet's poem list.
 * The star shows whether the poem's name is in mFavData.
 */
public class PoemListAdaptor extends ArrayAdapter<PoemDetails> {

    private Context mContext;
    private List<PoemDetails> poemDataList = null;//list of all Author or Poet details.
    private ArrayList<FavPoemModels> mFavData = null;//Returns list of favourite poem details that user set to be in his favourite items.
    private ArrayList<PoemDetails> mData;//Copy of the poet/Author details list.
    /**
     * getCount returns this value, not a list size. It must not exceed the chosen poet's poem
     * count, or getView throws IndexOutOfBoundsException.
     */
    final int mPoemCount;
    final int authorId;//indicate the position of current poet/Author in the poemDataList
    FavDatabaseHelper favDb;
    boolean favImgBtnClicked;

    //Constructor For adaptor.
    public PoemListAdaptor(Context context, ArrayList<PoemDetails> poemArray, int poemCount, int authorRowid,
                           ArrayList<FavPoemModels> favPoemArrayList) {
        super(context, 0, poemArray);
        mContext = context;
        poemDataList = poemArray;
        mPoemCount = poemCount;
        authorId = authorRowid;
        mFavData = favPoemArrayList;

        // Every star toggle in this adapter goes through this one helper.
        favDb = new FavDatabaseHelper(mContext);

        // A separate list, so adding or removing items in the caller's list does not change mData.
        // The items themselves are shared.
        mData = new ArrayList<>();
        mData.addAll(poemDataList);//assigning poet/Author details.

    }


    public String getPoemName(int position) {//return Poem/Shayeri Names according to position.
        return poemDataList.get(authorId).getPoemModelArrayList().get(position).getPoemName();
    }

    //Condition to know if current poem is in favourite or not
    public boolean isFavourite(int position) {
        boolean found = false;
        for (FavPoemModels favPoemModels : mFavData) {

            String favPoemName = favPoemModels.getPoemName();//fetching favourite poem name from model.
            //checking that favourite poem name is matching with poemname that user currently click on.....
            PoemDetails poemDetails = poemDataList.get(authorId).getPoemModelArrayList().get(position);
            String poemName = poemDetails.getPoemName();

            if (favPoemName.equals(poemName)) {
                found = true;
                break;//No Need to check further, found the founded poem as favourite.
            }
            found = false;//update Flag
        }
        return found;//returns true if poem is in favourite otherwise false.
    }

    @Override
    public int getCount() {
        return mPoemCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        //Get current poem Details according to position
        final PoemDetails details = poemDataList.get(authorId).getPoemModelArrayList().get(position);

        //view Holder Pattern for Efficient loading
        final ViewHolder holder;
        // A view is inflated and the font set only when there is no recycled row. Recycled rows
        // keep their holder and typeface through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.poem_list_row, parent, false);
            //TextView In list row
            holder.tvPoemName = (TextView) convertView.findViewById(R.id.PoemNameTextView);
            // This loads the font file from assets each time a new row is inflated.
            Typeface calligraffiti = Typeface.createFromAsset(mContext.getAssets(), "Calligraffiti.ttf");
            Typeface typeface = Typeface.create(calligraffiti, Typeface.BOLD);
            holder.tvPoemName.setTypeface(typeface);
            holder.favImgBtn = (ImageView) convertView.findViewById(R.id.poemListFavBtn);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String getCurrentPoemName = details.getPoemName();//Name of the current Poem
        holder.tvPoemName.setText(getCurrentPoemName);//setting Name of the current poem


        //setting image OF Fav
        if (isFavourite(position)) {
            holder.favImgBtn.setImageResource(R.drawable.star);
        } else {
            holder.favImgBtn.setImageResource(R.drawable.un_fav_star);
        }


        favImgBtnClicked = false;


        //On click to any section in list row.....
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToReadPoemActivity = new Intent(mContext, ReadPoem.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                goToReadPoemActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //put values into intent to pass these value into next activity.
                goToReadPoemActivity.putExtra("poemName", details.getPoemName());
                // position is the index within this poet's poem list, and authorId is the poet's
                // index in poemDataList.
                goToReadPoemActivity.putExtra("position", position);
                goToReadPoemActivity.putExtra("authorId", authorId);
                //start the next activity...
                mContext.startActivity(goToReadPoemActivity);
            }
        });

        holder.favImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is checked again at click time, because mFavData may have been
                // reloaded since this row was bound.
                if (isFavourite(position)) {//Check if poem is already in favourite
                    deleteFavPoem(position, holder.favImgBtn);
                } else {
                    addFavPoem(position, holder.favImgBtn);

                }
            }

            private void deleteFavPoem(int position, ImageView favImgBtn) {

                final PoemDetails details = poemDataList.get(authorId).getPoemModelArrayList().get(position);
                String mPoemName = details.getPoemName();

                // Deletes by name, so any favourite row with this poem name is removed.
                boolean delete = favDb.deleteFav(mPoemName);
                if (delete) {
                    Toast.makeText(mContext, "Poem has Unfavourite", Toast.LENGTH_SHORT).show();
                    favImgBtn.setImageResource(R.drawable.un_fav_star);
                    // mFavData is the caller's list and is refilled in place, so the caller sees
                    // the reloaded favourites too. notifyDataSetChanged then rebinds every visible
                    // star.
                    mFavData.clear();
                    //reload the favourite poem list from the database
                    mFavData.addAll(favDb.getAllFavourites());
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, "Unsuccessful ", Toast.LENGTH_SHORT).show();
                }

            }

            private void addFavPoem(int position, ImageView favImgBtn) {


                //details of poem that user wants to add in his/her favourite list
                final PoemDetails details = poemDataList.get(authorId).getPoemModelArrayList().get(position);

                // First and last name joined by a single space: "Ann" and "Lee" give "Ann Lee".
                String mPoetName = poemDataList.get(authorId).getFirstName() + " " + poemDataList.get(authorId).getLastName();
                String mPoetNotes = details.getNotes();
                String mPoetImg = details.getPoetImg();
                String mPoemName = details.getPoemName();
                String mLyrics = details.getLyrics();
                String mAudio = details.getAudio();
                //code to insert data into favourite database.
                boolean addFav = favDb.addFav(mPoetName, mPoetNotes, mPoetImg, mPoemName, mLyrics, mAudio);
                //toast message alert...
                if (addFav) {
                    Toast.makeText(mContext, "This Poem added to your Favourite list.", Toast.LENGTH_SHORT).show();
                    //set differet image If the poem is in the favourite list...
                    favImgBtn.setImageResource(R.drawable.star);//Set image to favourite poem.

                    mFavData.clear();
                    //reload the favourite poem list from the database
                    mFavData.addAll(favDb.getAllFavourites());
                    //Refresh the list.
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, "Failed to Favourite.", Toast.LENGTH_SHORT).show();
                }
            }
        });



        return convertView;
    }

    /**
     * Holds a row's views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        TextView tvPoemName;
        ImageView favImgBtn;
    }
}
