/*
 * Lists the poems of one poet, chosen by the position extra, which indexes the poet list from
 * JsonParsingHelper.getAuthors; the key extra supplies the header text. Favourites loaded from
 * FavDatabaseHelper are passed to PoemListAdaptor along with the full poet list, the poet's index
 * and that poet's poem count. A banner ad is attached, and the poet's full name is logged through
 * AnalyticsObject. The header home button returns to AuthorsList.
 */
package com.ralvolin.apw.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ralvolin.apw.R;
import com.ralvolin.apw.adaptor.PoemListAdaptor;
import com.ralvolin.apw.common.AdmobAds;
import com.ralvolin.apw.common.AnalyticsObject;
import com.ralvolin.apw.common.FavDatabaseHelper;
import com.ralvolin.apw.common.JsonParsingHelper;
import com.ralvolin.apw.model.FavPoemModels;
import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;

import org.json.JSONException;

public class PoemList extends AppCompatActivity  implements View.OnClickListener{
    String PoemHeader;
    ArrayList<PoemDetails> poemArrayList;
    ArrayList<FavPoemModels> favPoemArrayList;
    ImageButton header_homeImgBtn;
    PoemListAdaptor adapter;
    AdmobAds adClass;
    int poemCount;
    int authorRowId;
    FavDatabaseHelper favDb;
    AdView mAdView;
    boolean favImgBtnClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem_list);

        Intent intent=getIntent();
        PoemHeader=intent.getStringExtra("key");
        // Defaults to 0, the first poet, when the intent carries no position.
        authorRowId=intent.getIntExtra("position", 0);

        header_homeImgBtn=(ImageButton)findViewById(R.id.header_homeImgBtn);
        TextView headerTV=(TextView)findViewById(R.id.header_HeadText);
        mAdView = (AdView) findViewById(R.id.ad_include);


        header_homeImgBtn.setVisibility(View.VISIBLE);

        header_homeImgBtn.setOnClickListener(this);

        //initiate Admob Ad class
        adClass=new AdmobAds(this);
        adClass.createBannerAd(mAdView);

        Typeface  tf = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
        headerTV.setTypeface(Typeface.create(tf, Typeface.NORMAL));
        headerTV.setText(PoemHeader);

        try {
            // The whole poet list is parsed again here rather than passed in the intent, so the
            // position extra must match this list's ordering.
            poemArrayList= JsonParsingHelper.getAuthors(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //initiate Database
        favDb=new FavDatabaseHelper(this);
        favPoemArrayList=favDb.getAllFavourites();

        favImgBtnClicked=false;

        // The count is the size of the chosen poet's poem list; with position 2 and a poet holding
        // 7 poems, the adapter receives index 2 and count 7.
        poemCount = poemArrayList.get(authorRowId).getPoemModelArrayList().size();
        String authorname= poemArrayList.get(authorRowId).getFirstName() + " " + poemArrayList.get(authorRowId).getLastName();
        // Logs this screen with the poet's first and last name joined by a space.
        AnalyticsObject.firebase(this, 1, authorname+" -  PoemList", "PoemList");
        adapter=new PoemListAdaptor(this,poemArrayList, poemCount,authorRowId,favPoemArrayList);
        ListView listView = (ListView) findViewById(R.id.PoemlistView);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_homeImgBtn:
                Intent goToHome = new Intent(this, AuthorsList.class);
                // Clears the activities above an existing AuthorsList, this one included, rather
                // than stacking a new home screen.
                goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToHome);
                break;
            default:break;
        }
    }
}
