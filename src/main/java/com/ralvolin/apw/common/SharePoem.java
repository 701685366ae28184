package com.ralvolin.apw.common;

import android.content.Context;
import android.content.Intent;

public class SharePoem {
    /**
     * Sends plain text with ACTION_SEND and no chooser. Without FLAG_ACTIVITY_NEW_TASK, context
     * must be an Activity. If no app handles the intent, ActivityNotFoundException is thrown.
     */
    public static void shareFullPoem(Context context, String poetName, String poemLyrics){
        //Share poem with other application by passing whole poem as content using intent.
        //required parameters are context of caller activity, name of the poet and the poem lyrics
        String poemContent = "Here is the nice Shayeri of "+ poetName +"\n\n"+ poemLyrics +
                "\n\nTo read more Shayeris from famous Poets(Shayers), download the app \n\nAndroid: https://app.example/android\niOS: https://app.example/ios";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, poemContent);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }
}
