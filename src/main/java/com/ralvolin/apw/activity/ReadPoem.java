/*
 * Shows one poet's poems as swipeable pages. It opens on the poem chosen by the launching intent
 * and lets the reader page through, share, and add or remove favourites. onCreate reads the poem
 * name, start page and author index from the intent, loads the poet list through JsonParsingHelper
 * and the saved favourites through FavDatabaseHelper, then builds the pager. A page listener keeps
 * the title, the favourite icon and the prev/next buttons in step with the visible page. The isFav
 * flag, set whenever the icon is set, decides whether the favourite button adds or deletes.
 */
package com.ralvolin.apw.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ralvolin.apw.R;
import com.ralvolin.apw.adaptor.ReadPoemPagerAdapter;
import com.ralvolin.apw.common.AdmobAds;
import com.ralvolin.apw.common.AnalyticsObject;
import com.ralvolin.apw.common.FavDatabaseHelper;
import com.ralvolin.apw.common.JsonParsingHelper;
import com.ralvolin.apw.common.SharePoem;
import com.ralvolin.apw.model.FavPoemModels;
import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;

import org.json.JSONException;

public class ReadPoem extends AppCompatActivity implements View.OnClickListener {
    FavDatabaseHelper FavDb;
    ImageButton headBackImgBtn, header_homeImgBtn, favAddImgBtn, playImgBtn, nextImgBtn, prevImgBtn, shareImgBtn;
    TextView headerTV, readPoemHeadTV;
    /**
     * Mirrors the favourite icon of the visible page; onClick reads it to choose between
     * addFavPoem and deleteFavPoem.
     */
    boolean isFav;
    ArrayList<FavPoemModels> getAllFav;
    private Toolbar mToolbar;
    String curPoemName,poemHeader;
    /**
     * mPosition is the page to open on, authorId indexes poemArrayList for the poet being shown,
     * and poemCount is that poet's number of poems.
     */
    int mPosition,authorId,poemCount;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    ArrayList<PoemDetails> poemArrayList;
    AdmobAds adClass;
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_poem);
        Intent intent = getIntent();
        poemHeader = intent.getStringExtra("poemName");
        // Missing extras default to 0, which opens the first poem of the first poet in the parsed
        // list.
        mPosition = intent.getIntExtra("position",0);
        authorId = intent.getIntExtra("authorId",0);

        AnalyticsObject.firebase(ReadPoem.this,1,poemHeader,"ReadPoem");

        headBackImgBtn = (ImageButton) findViewById(R.id.headBackImgBtn);
        header_homeImgBtn = (ImageButton) findViewById(R.id.header_homeImgBtn);
        favAddImgBtn = (ImageButton) findViewById(R.id.header_favImgBtn);
        headerTV = (TextView) findViewById(R.id.header_HeadText);
        readPoemHeadTV = (TextView) findViewById(R.id.ReadPoemHeadTextView);
        prevImgBtn = (ImageButton) findViewById(R.id.prevImgBtn);
        nextImgBtn = (ImageButton) findViewById(R.id.nextImgBtn);
        shareImgBtn = (ImageButton) findViewById(R.id.shareImgBtn);
        playImgBtn = (ImageButton) findViewById(R.id.playImgBtn);
        mAdView = (AdView) findViewById(R.id.ad_include);

        Typeface KaushanScript = Typeface.createFromAsset(getAssets(),"KaushanScript-Regular.otf");
        headerTV.setTypeface(Typeface.create(KaushanScript,Typeface.NORMAL));
        Typeface calligraffiti = Typeface.createFromAsset(getAssets(),"Calligraffiti.ttf");
        readPoemHeadTV.setTypeface(Typeface.create(calligraffiti,Typeface.BOLD));

        header_homeImgBtn.setVisibility(View.VISIBLE);
        headBackImgBtn.setVisibility(View.VISIBLE);
        favAddImgBtn.setVisibility(View.VISIBLE);

        header_homeImgBtn.setOnClickListener(this);
        headBackImgBtn.setOnClickListener(this);
        favAddImgBtn.setOnClickListener(this);
        prevImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);
        shareImgBtn.setOnClickListener(this);
        playImgBtn.setOnClickListener(this);

        favAddImgBtn.setTag(R.drawable.un_fav);

        adClass = new AdmobAds(ReadPoem.this);
        adClass.createBannerAd(mAdView);

        FavDb = new FavDatabaseHelper(ReadPoem.this);
        // isFavourite matches against this list. It is loaded here and reloaded after each
        // successful add or delete, so the icon stays right when paging away and back.
        getAllFav = FavDb.getAllFavourites();

        try {
            poemArrayList = JsonParsingHelper.getAuthors(ReadPoem.this);
        } catch (JSONException e) {
            e.printStackTrace();
            }
        // Sets the page range. For example, a poet with 5 poems gives pages 0 to 4, and
        // prevNextBtnHide treats 4 as the last page.
        poemCount = poemArrayList.get(authorId).getPoemModelArrayList().size();
        headerTV.setText(poemArrayList.get(authorId).getFirstName()+" "+poemArrayList.get(authorId).getLastName());
        // The intent's poem name is shown until a page is selected; after that, onPageSelected
        // replaces it with the name from the poem list.
        readPoemHeadTV.setText(poemHeader);
        initiatePagerAdaptor();
            }

    private void initiatePagerAdaptor() {
        mPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the same poem list that the listener and the click handlers index by
        // page, so page n is always poem n.
        mPagerAdapter = new ReadPoemPagerAdapter(ReadPoem.this,poemCount, poemArrayList.get(authorId).getPoemModelArrayList());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks the name up by the selected page rather than reusing poemHeader, so the
                // title follows swipes and prev/next taps.
                curPoemName = poemArrayList.get(authorId).getPoemModelArrayList().get(position).getPoemName();
                headerTV.setText(poemArrayList.get(authorId).getFirstName()+" "+poemArrayList.get(authorId).getLastName());
                readPoemHeadTV.setText(curPoemName);
                favImgChange(position);
                prevNextBtnHide(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the requested poem; favImgChange is then called directly so the opening page's
        // icon does not depend on the page-change callback.
        mPager.setCurrentItem(mPosition);
        favImgChange(mPosition);
        }

    /**
     * Linear scan that compares the poem name at this page with each saved favourite's poem name
     * and stops at the first match. Matching uses the poem name only, not the poet. An empty
     * favourites list returns false.
     */
    public boolean isFavourite(int position)
    {
        boolean found=false;
        for (FavPoemModels favPoemModels : getAllFav)
        {
            if (favPoemModels.getPoemName().equals(poemArrayList.get(authorId).getPoemModelArrayList().get(position).getPoemName()))
            {
                found=true;
                AnalyticsObject.firebase(ReadPoem.this,1,"isFavourite",poemHeader);
                break;
            }
            else
            {
                found=false;
            }
        }
    return found;

    }

    /**
     * Sets the icon and isFav together so the button's next action always matches what it shows.
     */
    private void favImgChange(int position)
    {
        if (isFavourite(position))
        {
            favAddImgBtn.setImageResource(R.drawable.fav);
            isFav=true;
        }
        else
        {
            favAddImgBtn.setImageResource(R.drawable.un_fav);
            isFav=false;
        }
        }
    /**
     * Current page index; share, add and delete use it to pick the poem on screen rather than the
     * one the activity opened with.
     */
    public  int mPagerGetItemPos()
    {
        return mPager.getCurrentItem();
    }

    /**
     * Page 0 hides prev, page poemCount-1 hides next, and every other page shows both. With 5
     * poems, page 4 shows only prev.
     */
    public void prevNextBtnHide(int position)
    {
        if (position == 0)
        {
            prevImgBtn.setVisibility(View.GONE);
            nextImgBtn.setVisibility(View.VISIBLE);
        }
        else if (position == poemCount-1)
        {
            prevImgBtn.setVisibility(View.VISIBLE);
            nextImgBtn.setVisibility(View.GONE);
        }
        else
        {
            prevImgBtn.setVisibility(View.VISIBLE);
            nextImgBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        // Does not just finish. It starts PoemList with CLEAR_TOP and NEW_TASK and passes the
        // poet's full name as "key" and authorId as "position", the same extras the header back
        // button sends.
        Intent goToPoemList = new Intent(ReadPoem.this,PoemList.class);
        goToPoemList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        goToPoemList.putExtra("key", poemArrayList.get(authorId).getFirstName()+" "+poemArrayList.get(authorId).getLastName());
        goToPoemList.putExtra("position",authorId);
        startActivity(goToPoemList);
           }

    @Override
    public void onClick(View v) {
        Intent goToHome;
        switch (v.getId())
        {
            case R.id.headBackImgBtn:goToHome = new Intent(ReadPoem.this,PoemList.class);
                goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                goToHome.putExtra("key", poemArrayList.get(authorId).getFirstName()+" "+poemArrayList.get(authorId).getLastName());
                goToHome.putExtra("position",authorId);
                startActivity(goToHome);
                break;
            // Home goes to AuthorsList with no extras, again clearing the activities above it.
            case R.id.header_homeImgBtn:goToHome = new Intent(ReadPoem.this, AuthorsList.class);
                   goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(goToHome);
                  break;
            case R.id.header_favImgBtn:
                // Toggles on the cached flag instead of querying the database again.
                if(!isFav)
                {
                    addFavPoem();
                }
                else
                {
                    deleteFavPoem();
                }
                break;
            // Moves one page from the current one; prevNextBtnHide hides the button at each end of
            // the list.
            case R.id.prevImgBtn: mPager.setCurrentItem(mPagerGetItemPos()-1);
                break;
            case R.id.nextImgBtn:
                mPager.setCurrentItem(mPagerGetItemPos()+1);
                break;
            case R.id.shareImgBtn:
                String authorName = poemArrayList.get(authorId).getFirstName()+" "+poemArrayList.get(authorId).getLastName();
                // Shares the lyrics of the visible page, together with the poet's full name.
                String lyrics = poemArrayList.get(authorId).getPoemModelArrayList().get(mPagerGetItemPos()).getLyrics();
                SharePoem.shareFullPoem(ReadPoem.this,authorName,lyrics);
                break;
            case R.id.playImgBtn: Toast.makeText(ReadPoem.this, "This feature will available in updated version..", Toast.LENGTH_SHORT).show();
                break;
            default:break;
        }
            }

    /**
     * Deletes by the current page's poem name. On success it resets the icon and flag and reloads
     * getAllFav. On failure the icon, flag and list stay unchanged.
     */
    private void deleteFavPoem() {
        String poemName = poemArrayList.get(authorId).getPoemModelArrayList().get(mPagerGetItemPos()).getPoemName();
        boolean deleteSuccessful = FavDb.deleteFav(poemName);
        if (deleteSuccessful)
        {
            Toast.makeText(ReadPoem.this, "Poem has Unfavourite", Toast.LENGTH_SHORT).show();
            favAddImgBtn.setImageResource(R.drawable.un_fav);
            isFav  = false;
            getAllFav = FavDb.getAllFavourites();
        }
        else
        {
            Toast.makeText(ReadPoem.this, "Unsuccessful "+ deleteSuccessful, Toast.LENGTH_SHORT).show();
        }
        // Asks the pager to refresh whether or not the database call succeeded.
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the poet's name, notes and image plus the current poem's name, lyrics and audio,
     * and stores them as one favourite. Success switches the icon to fav and reloads getAllFav.
     */
    private void addFavPoem() {

        String poetName = poemArrayList.get(authorId).getFirstName()+" "+poemArrayList.get(authorId).getLastName();
        String poetNotes = poemArrayList.get(authorId).getNotes();
        String poetImg = poemArrayList.get(authorId).getPoetImg();
        String poemName = poemArrayList.get(authorId).getPoemModelArrayList().get(mPagerGetItemPos()).getPoemName();
        String poemLirics = poemArrayList.get(authorId).getPoemModelArrayList().get(mPagerGetItemPos()).getLyrics();
        String poemAudio = poemArrayList.get(authorId).getPoemModelArrayList().get(mPagerGetItemPos()).getAudio();


        if(FavDb.addFav(poetName,poetNotes,poetImg,poemName,poemLirics,poemAudio))
        {
            Toast.makeText(ReadPoem.this, "This Poem added to your Favourite list.", Toast.LENGTH_SHORT).show();
            favAddImgBtn.setImageResource(R.drawable.fav);
            isFav  = true;
            getAllFav = FavDb.getAllFavourites();
        }
        else
        {
            Toast.makeText(this, "Failed to Favourite.", Toast.LENGTH_SHORT).show();
        }
        mPagerAdapter.notifyDataSetChanged();
        }
}
