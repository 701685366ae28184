/*
 * Home screen that lists poets parsed from JSON by JsonParsingHelper.getAuthors and narrows that
 * list through the adapter's search filter as the query changes, with a banner and an interstitial
 * ad from AdmobAds. One onClick serves the header buttons, the read-all and play-all buttons, and
 * the controls inside the share/rate popup, because initiatePopupWindow registers this activity as
 * their listener. The popupWin field is set when the popup opens and is read only by the popup's
 * own onClick cases. Those cases can therefore fire only after the popup has been shown. A
 * separate listener on the remove-ads button opens a store listing, falling back to an http store
 * URL when no app handles market URIs.
 */
package com.ralvolin.apw.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ralvolin.apw.R;
import com.ralvolin.apw.adaptor.AuthorListAdapter;
import com.ralvolin.apw.common.AdmobAds;
import com.ralvolin.apw.common.AnalyticsObject;
import com.ralvolin.apw.common.JsonParsingHelper;
import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;

import org.json.JSONException;

public class AuthorsList extends Activity implements View.OnClickListener {
    SearchView mSearch;
    AuthorListAdapter adapter;
    ArrayList<PoemDetails> arrayList;
    ImageButton readAllPoemImgBtn,playAllPoemImgBtn;
    ImageButton headerFavImgBtn,headerLogoImgBtn,headerSettingsImgBtn;
    /**
     * Created anew each time the settings button opens the popup; the close, share and rate cases
     * dismiss the instance created last.
     */
    private PopupWindow popupWin;
    AdmobAds adClass;
    String poemJSON;
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authors_list);

        AnalyticsObject.firebase(this, 1, "HomeScreen", "AuthorsList");
        TextView headerTV = (TextView) findViewById(R.id.header_HeadText);
        ListView listView = (ListView) findViewById(R.id.AuthorslistView);
        headerFavImgBtn = (ImageButton) findViewById(R.id.header_favImgBtn);
        headerLogoImgBtn = (ImageButton) findViewById(R.id.headLogoImgBtn);
        headerSettingsImgBtn=(ImageButton) findViewById(R.id.header_settingImgBtn);
        readAllPoemImgBtn=(ImageButton) findViewById(R.id.ReadAllPoemImgBtn);
        mSearch=(SearchView) findViewById(R.id.AuthorsSearchView);
        playAllPoemImgBtn=(ImageButton) findViewById(R.id.PlayAllPoemImgBtn);
        mAdView = (AdView) findViewById(R.id.ad_include);

        headerFavImgBtn.setVisibility(View.VISIBLE);
        headerLogoImgBtn.setVisibility(View.VISIBLE);
        headerSettingsImgBtn.setVisibility(View.VISIBLE);
        
        headerFavImgBtn.setOnClickListener(this);
        headerSettingsImgBtn.setOnClickListener(this);
        readAllPoemImgBtn.setOnClickListener(this);
        playAllPoemImgBtn.setOnClickListener(this);


        Typeface  tf = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
        headerTV.setTypeface(Typeface.create(tf, Typeface.NORMAL));
        headerTV.setText("List of Shayers");
        
        // On a JSONException only the stack trace is printed, and execution goes on to build the
        // adapter with whatever arrayList then holds.
        try {
            arrayList = JsonParsingHelper.getAuthors(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query listener reads this adapter field whenever the search text changes, so the
        // field must be set before any typing can happen.
        adapter = new AuthorListAdapter(this, arrayList);
        listView.setAdapter(adapter);

        //Initiating searchView
        initiateSearView();

        //initiate Admob Ad class
        adClass=new AdmobAds(this);
        adClass.createBannerAd(mAdView);


        // Called on every onCreate, so recreating this screen, for example after rotation, reaches
        // it again.
        adClass.showInterstitialAd();
        remove_ads();
    }

    /**
     * Opens the store listing of a separate package named here as a literal, unlike rateApp, which
     * uses this app's own package name.
     */
    private void remove_ads()
    {
        Button removeBtn=(Button)findViewById(R.id.removeBtn);
        removeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AnalyticsObject.firebase(AuthorsList.this, 1, "Remove_ads_btn", "AuthorsList");
                Uri uri = Uri.parse("market://details?id=" + "com.shayarifrombestshayerspaid.fami");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button, to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // When no activity handles the market scheme, startActivity throws
                // ActivityNotFoundException and the same listing opens through an http URL
                // instead, without the extra flags.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.shayarifrombestshayerspaid.fami")));
                }
            }
        });
    }

    /**
     * Initiating searchView
     */
    private void initiateSearView() {
        mSearch.setQueryHint("Search Poet");
        // Submit and every keystroke run the same filter, so the list narrows while the user
        // types; returning false lets the SearchView carry out its default handling of each event.
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.searchFilter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.searchFilter(newText);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Method to Handle all button clicks
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the last three cases are views inside the popup
        // layout, not this activity's own layout.
        switch(v.getId()){
            case R.id.ReadAllPoemImgBtn:
                Intent goToReadAllActivity=new Intent(this,ReadAllPoem.class);
                // CLEAR_TOP closes any activities above an existing ReadAllPoem in the task
                // instead of stacking another copy on top.
                goToReadAllActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToReadAllActivity);
                break;
            case R.id.PlayAllPoemImgBtn:
                Toast.makeText(this,"This feature will available in updated version..",Toast.LENGTH_SHORT).show();
                break;
            case R.id.header_favImgBtn:
                Intent goToFavListActivity=new Intent(this,FavList.class);
                goToFavListActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToFavListActivity);
                break;
            case R.id.header_settingImgBtn:
                initiatePopupWindow();
                break;
            case R.id.popupCloseImgBtn:
                popupWin.dismiss();
                break;
            case R.id.popupShareAppContainer:
                // Share and rate each close the popup after starting their intent, so the list
                // shows without the popup on return.
                shareApp();
                popupWin.dismiss();
                break;
            case R.id.popupRateAppContainer:
                rateApp();
                popupWin.dismiss();
                break;
            default:break;
        }
    }


    /**
     * Method to rate App
     */

    private void rateApp(){
        // The URI is built from the installed package name, so the rating page follows whatever id
        // the app runs under.
        Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Same fallback as the remove-ads button: an http store URL when no app handles market
        // URIs.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.getApplicationContext().getPackageName())));
        }
    }


    /**
     * method to share poem content to other applications
     */
    private void shareApp() {
        // Fixed promotional text is sent as a plain-text ACTION_SEND intent, started directly
        // rather than wrapped in a chooser.
        String poemContent="Here is the good App for Shayari download the app \n\n" +
                "https://goo.gl/r8qViW";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, poemContent);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    /**
     * init  Popup window
     */
    private void initiatePopupWindow() {
        // The popup is full screen and focusable, so touches go to it until it is dismissed; any
        // exception while inflating or wiring it is only printed.
        try {
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.share_rate_popup,
                    (ViewGroup)findViewById(R.id.popup_element));
            popupWin = new PopupWindow(layout,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            // The popup is shown first; its buttons are then looked up in the inflated layout
            // rather than the activity, since they live in the popup's own window.
            popupWin.showAtLocation(layout, Gravity.CENTER, 0, 0);
            ImageButton btnClosePopup = (ImageButton) layout.findViewById(R.id.popupCloseImgBtn);
            RelativeLayout popupShareAppContainer=(RelativeLayout)layout.findViewById(R.id.popupShareAppContainer);
            RelativeLayout popupRateAppContainer=(RelativeLayout)layout.findViewById(R.id.popupRateAppContainer);

            // All three controls route to this activity's onClick, where their ids select close,
            // share or rate.
            btnClosePopup.setOnClickListener(this);
            popupShareAppContainer.setOnClickListener(this);
            popupRateAppContainer.setOnClickListener(this);

        } catch (Exception e) {e.printStackTrace();}
    }
}
