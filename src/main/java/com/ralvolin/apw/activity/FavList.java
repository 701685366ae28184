/*
 * Shows the poems stored as favourites by FavDatabaseHelper, with an inflated empty view when none
 * remain. Tapping a row attaches handlers to that row's unfavourite and share icons. Unfavouriting
 * deletes the poem by name from the database, then removes it from the backing list and the
 * adapter. poemArrayList is both handed to the adapter and indexed by list position in the icon
 * handlers, so it must stay in the same order as the rows shown. The header home button returns to
 * AuthorsList.
 */
package com.ralvolin.apw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvolin.apw.R;
import com.ralvolin.apw.adaptor.FavListAdaptor;
import com.ralvolin.apw.common.FavDatabaseHelper;
import com.ralvolin.apw.common.SharePoem;
import com.ralvolin.apw.model.FavPoemModels;

import java.util.ArrayList;

public class FavList extends AppCompatActivity implements View.OnClickListener{
    ImageView plaAllFavBtn;
    FavListAdaptor adapter;
    ImageButton headHomeImgBtn;
    ArrayList<FavPoemModels> poemArrayList;
    FavDatabaseHelper favDb;
    /**
     * Kept so the share handler inside the anonymous listeners can pass this activity to
     * SharePoem.
     */
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list);
        TextView headerTV=(TextView)findViewById(R.id.header_HeadText);
        headHomeImgBtn=(ImageButton)findViewById(R.id.header_homeImgBtn);
        plaAllFavBtn=(ImageView) findViewById(R.id.plaAllFavBtn);


        Typeface tf = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
        headerTV.setTypeface(Typeface.create(tf, Typeface.NORMAL));
        headerTV.setText("Favourite");

        headHomeImgBtn.setVisibility(View.VISIBLE);
        headHomeImgBtn.setOnClickListener(this);

        mContext = this;

        favDb=new FavDatabaseHelper(this);
        poemArrayList=favDb.getAllFavourites();
        // The adapter receives the favourites list and also its size as loaded here.
        adapter=new FavListAdaptor(this,poemArrayList,poemArrayList.size());

        ListView listView = (ListView) findViewById(R.id.FavlistView);
        // The empty view is inflated without a parent and added to the ListView's parent, because
        // setEmptyView only toggles visibility and the view must already be in the hierarchy to
        // appear.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_list, null);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // Runs once after loading and again after each removal; it only ever hides the play-all
        // button, so once the list has been empty the button stays hidden.
        favAllImgBtnHideShow();
        // The icon listeners are attached only when a row is tapped, so the first tap on a row
        // just arms its icons. Each listener asks the list for its row's position when tapped, as
        // a scrolled row may by then show another poem.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view,
                                    final int position, long id) {
                ImageView unFavImgBtn=(ImageView)view.findViewById(R.id.FavIconimageView);
                ImageView shareImgBtn=(ImageView)view.findViewById(R.id.ShareIconimageView);


                unFavImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = parent.getPositionForView(v);
                        // The database row is matched by poem name; the list entry is removed only
                        // when that delete reports success, otherwise a toast shows the false
                        // result.
                        boolean deleteSuccessful = favDb.deleteFav(poemArrayList.get(position).getPoemName());
                        if(deleteSuccessful){
                            Toast.makeText(FavList.this,"Poem has Unfavourite",Toast.LENGTH_SHORT).show();
                            // List removal returns the removed model, which is passed to the
                            // adapter's remove before notifyDataSetChanged redraws the rows.
                            adapter.remove(poemArrayList.remove(position));
                            adapter.notifyDataSetChanged();
                            favAllImgBtnHideShow();
                        }else{
                            Toast.makeText(FavList.this,"Unsuccessful "+deleteSuccessful,Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                shareImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = parent.getPositionForView(v);
                        String authorName=poemArrayList.get(position).getPoetName();
                        String lyrics=poemArrayList.get(position).getLyrics();
                        // The tapped row's poet name and lyrics go to SharePoem to build the
                        // share.
                        SharePoem.shareFullPoem(mContext,authorName,lyrics);
                    }
                });
            }
        });
    }

    private void favAllImgBtnHideShow() {
        if(adapter.isEmpty()){
            plaAllFavBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_homeImgBtn:
                Intent goToHome = new Intent(this, AuthorsList.class);
                // Returns to an existing AuthorsList by clearing the activities above it, this one
                // included.
                goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToHome);
                break;
            default:
                break;
        }
    }
}
