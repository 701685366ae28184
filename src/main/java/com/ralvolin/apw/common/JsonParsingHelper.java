package com.ralvolin.apw.common;

import android.content.Context;

import com.ralvolin.apw.model.PoemDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both methods parse the whole asset file again on every call.
 */
public class JsonParsingHelper {
    //Method to parse poet details
    public static ArrayList<PoemDetails> getAuthors(Context mContext) throws JSONException {
        ArrayList<PoemDetails> authors = new ArrayList<>();

        String PoemJsonFile = PoemCommonData.loadJSONFromAsset(mContext);
        JSONArray obj = new JSONArray(PoemJsonFile);

        PoemDetails poemDetails;
        ArrayList<PoemDetails> poemArrayList;

        for (int i = 0; i < obj.length(); i++) {
            poemDetails = new PoemDetails();
            poemArrayList = new ArrayList<>();
            JSONObject PoemJsonObj = obj.getJSONObject(i);//get Author/poet data rowise...

            String firstName = PoemJsonObj.getString("firstName");
            String lastName = PoemJsonObj.getString("lastName");
            String notes = PoemJsonObj.getString("Notes");
            String image = PoemJsonObj.getString("Image");
            JSONArray poemList = PoemJsonObj.getJSONArray("poems");

            for (int j = 0; j < poemList.length(); j++) {
                PoemDetails poemDetail = new PoemDetails();
                JSONObject poemListObj = poemList.getJSONObject(j);

                String name = poemListObj.getString("poem_name");                                      //Name of Poem
                String lyrics = poemListObj.getString("lyrics");                                    //Lyrics or Shayaris written bya poet
                String audio = poemListObj.getString("audio");                                      //name of the audio of the poem


                //insert data into Object "poemDetail".
                poemDetail.setPoemName(name);
                poemDetail.setLyrics(lyrics);
                poemDetail.setAudio(audio);


                //insert "poemDetail" object into arraylist
                poemArrayList.add(poemDetail);

            }

            poemDetails.setFirstName(firstName);
            poemDetails.setLastName(lastName);
            poemDetails.setNotes(notes);
            poemDetails.setPoetImg(image);
            //insert the arraylist containing all the poems written by a type of Author/poet
            poemDetails.setPoemModelArrayList(poemArrayList);
            //insert "poemDetails" into "authors" array.
            authors.add(poemDetails);

        }
        return authors;
    }


    //Method to return Array consists all  poems.
    public static ArrayList<PoemDetails> getAllPoems(Context mContext) throws JSONException {
        String poemJsonFile = PoemCommonData.loadJSONFromAsset(mContext);
        JSONArray obj = new JSONArray(poemJsonFile);

        ArrayList<PoemDetails> poemArrayList = new ArrayList<>();

        for (int i = 0; i < obj.length(); i++) {

            JSONObject poemJsonObj = obj.getJSONObject(i);

            String firstName = poemJsonObj.getString("firstName");
            String lastName = poemJsonObj.getString("lastName");
            String notes = poemJsonObj.getString("Notes");

            JSONArray poemList = poemJsonObj.getJSONArray("poems");


            for (int j = 0; j < poemList.length(); j++) {
                PoemDetails poemDetail = new PoemDetails();
                JSONObject poemListObj = poemList.getJSONObject(j);

                String name = poemListObj.getString("poem_name");                                      //Name of Poem
                String lyrics = poemListObj.getString("lyrics");                                    //Lyrics or Shayaris written bya poet
                String audio = poemListObj.getString("audio");                                      //name of the audio of the poem


                poemDetail.setPoemName(name);
                poemDetail.setLyrics(lyrics);
                poemDetail.setAudio(audio);
                // The row id is the poet's index: the example above gives 0, 0, 0, 1, 1.
                poemDetail.setRowId(i);
                poemDetail.setFirstName(firstName);
                poemDetail.setLastName(lastName);
                poemDetail.setNotes(notes);

                //insert poemDetail into array "poemArraylist"
                poemArrayList.add(poemDetail);
            }
        }
        return poemArrayList;
    }
}
