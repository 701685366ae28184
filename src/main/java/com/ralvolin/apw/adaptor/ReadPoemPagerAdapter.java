/*
 * Gives a pager one page per poem, where each page is a text view showing that poem's lyrics.
 * instantiateItem inflates and attaches a page and destroyItem detaches it. The object each page
 * returns is its own view, so isViewFromObject matches pages by reference.
 */
package com.ralvolin.apw.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.apw.R;
import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;

public class ReadPoemPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater inflater;

    /**
     * Reported as the page count without checking mData, so it must not exceed mData.size() or
     * instantiateItem will throw.
     */
    int pCount;//Count of all the poems of the particular Author/Poet.
    private ArrayList<PoemDetails> mData;//arraylist that contains all poet details...

    String poemContent;

    public ReadPoemPagerAdapter(Context context, int poemCount, ArrayList<PoemDetails> poemArray) {

        this.pCount = poemCount;
        mData = poemArray;
        mContext = context;
    }

    @Override
    public int getCount() {
        return pCount;
    }

    public String getPoemName(int position) {
        return mData.get(position).getPoemName();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The position indexes mData directly, so mData must hold one poem per page in page order.
        PoemDetails details = mData.get(position);

        inflater = LayoutInflater.from(container.getContext());

        View rootView = inflater.inflate(R.layout.read_poem_fragment, container, false);


        TextView rPoem = (TextView) rootView.findViewById(R.id.PoemContentFragmentTV);
        Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        rPoem.setTypeface(typeface);
        rPoem.setText(details.getLyrics());


        // The page must be attached to the container here, because destroyItem later removes this
        // same view.
        container.addView(rootView);

        return rootView;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it is cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
