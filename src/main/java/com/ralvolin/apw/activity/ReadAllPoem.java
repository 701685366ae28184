/*
 * Pages through every poem from JsonParsingHelper.getAllPoems in a ViewPager. On each page change
 * it shows the current poet and poem name in the header and shows or hides the previous and next
 * arrows at the ends. A Timer fires every five seconds and posts a runnable to a main-thread
 * Handler, which moves the pager on by one and wraps from the last page to the first. count is
 * shared by the page listener, the pager adapter and that runnable. onDestroy cancels the timer,
 * and both header buttons leave through the default back handling.
 */
package com.ralvolin.apw.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ralvolin.apw.R;
import com.ralvolin.apw.adaptor.ReadPoemPagerAdapter;
import com.ralvolin.apw.common.AdmobAds;
import com.ralvolin.apw.common.JsonParsingHelper;
import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class ReadAllPoem extends AppCompatActivity implements View.OnClickListener{
    ImageButton headBackImgBtn,header_homeImgBtn;
    ImageButton prevImgBtn,nextImgBtn;
    TextView headerTV,readPoemHeadTV;
    String poemHeader;
    ArrayList<PoemDetails> poemArrayList;
    int count;
    AdmobAds adClass;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    AdView mAdView;
    /**
     * Created by autoSwipePoemContent, which onCreate calls, and cancelled in onDestroy.
     */
    Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_all_poem);

        headBackImgBtn=(ImageButton)findViewById(R.id.headBackImgBtn);
        header_homeImgBtn=(ImageButton)findViewById(R.id.header_homeImgBtn);
        headerTV=(TextView)findViewById(R.id.header_HeadText);
        readPoemHeadTV=(TextView)findViewById(R.id.ReadPoemHeadTextView);
        prevImgBtn=(ImageButton) findViewById(R.id.prevImgBtn);
        nextImgBtn=(ImageButton)findViewById(R.id.nextImgBtn);
        mAdView = (AdView) findViewById(R.id.ad_include);

        Typeface  tf = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
        headerTV.setTypeface(Typeface.create(tf, Typeface.NORMAL));
        Typeface  tfc = Typeface.createFromAsset(getAssets(), "Calligraffiti.ttf");
        readPoemHeadTV.setTypeface(Typeface.create(tfc, Typeface.BOLD));

        //initiate Admob Ad class
        adClass=new AdmobAds(this);
        adClass.createBannerAd(mAdView);

        try {
            poemArrayList= JsonParsingHelper.getAllPoems(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        headBackImgBtn.setVisibility(View.VISIBLE);
        header_homeImgBtn.setVisibility(View.VISIBLE);

        headBackImgBtn.setOnClickListener(this);
        header_homeImgBtn.setOnClickListener(this);
        prevImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);

        // The first poem's names are written here because onPageSelected does not fire for the
        // page the pager starts on.
        String curAuthorName=poemArrayList.get(0).getFirstName()+" "+poemArrayList.get(0).getLastName();
        String curPoemName=poemArrayList.get(0).getPoemName();
        // number of pages, used to wrap the auto swipe back to the start
        count=poemArrayList.size();

        /**
         * setting first item to display
         */
        headerTV.setText(curAuthorName);
        readPoemHeadTV.setText(curPoemName);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ReadPoemPagerAdapter(this,count,poemArrayList);
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String curAuthorName=poemArrayList.get(position).getFirstName()+" "+poemArrayList.get(position).getLastName();
                String curPoemName=poemArrayList.get(position).getPoemName();

                headerTV.setText(curAuthorName);
                readPoemHeadTV.setText(curPoemName);
                // Arrow visibility follows the page: with count 5, page 0 hides previous, page 4
                // hides next, and pages 1 to 3 show both.
                if (position==0){
                    prevImgBtn.setVisibility(View.GONE);
                    nextImgBtn.setVisibility(View.VISIBLE);
                }else if(position==count-1){
                    nextImgBtn.setVisibility(View.GONE);
                    prevImgBtn.setVisibility(View.VISIBLE);
                }else{
                    prevImgBtn.setVisibility(View.VISIBLE);
                    nextImgBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is already current, so this call does not trigger onPageSelected.
        mPager.setCurrentItem(0);
        autoSwipePoemContent();
    }

    /**
     * Reads the pager's current page; the swipe runnable and the arrow buttons add or subtract one
     * from it.
     */
    public int mPagerGetItemPos(){
        return  mPager.getCurrentItem();
    }

    /**
     * Code to Auto-Swipe activity. the view pager in a certain interval of time.
     */
    public void autoSwipePoemContent(){
        // The Handler binds to the calling thread, here the main thread via onCreate, so pager
        // changes posted from the timer's thread run on the UI thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run()
            {
                // On the last page the pager wraps to the first poem; otherwise it moves one on.
                // With count 5: page 4 goes to 0.
                if(mPagerGetItemPos()==count-1){
                    mPager.setCurrentItem(0);
                }else{
                    mPager.setCurrentItem(mPagerGetItemPos() + 1);
                }
            }
        };
        swipeTimer = new Timer();
        // First run after 5000 ms, then every 5000 ms; manual swipes do not reset it, so an
        // automatic step can follow soon after one.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
    }

    @Override
    protected void onDestroy() {
        // Stops the auto swipe, whose timer thread would otherwise outlive this screen.
        swipeTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.headBackImgBtn:
                // Both header buttons use the default back handling, which finishes this activity
                // and returns to the screen below it.
                super.onBackPressed();
                break;
            case R.id.header_homeImgBtn:
                super.onBackPressed();
                break;
            case R.id.prevImgBtn:
                // ViewPager clamps setCurrentItem to the valid page range, and the arrows are
                // hidden at the ends, so stepping by one stays on a real page.
                mPager.setCurrentItem(mPagerGetItemPos() - 1);
                break;
            case R.id.nextImgBtn:
                mPager.setCurrentItem(mPagerGetItemPos() + 1);
                break;
            default:
                break;
        }
    }
}
