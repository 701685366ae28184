/*
 * Holds one favourite poem's poet name, notes, picture path, poem name, lyrics and audio name plus
 * a numeric id, with setters for every field but getters only for the poet name, poem name and
 * lyrics.
 */
package com.ralvolin.apw.model;

/**
 * One row of the favourite table in FavDatabaseHelper.
 */
public class FavPoemModels {
    private int id;
    /**
     * The poet's full name as one string, e.g. "Ravi Dhanak", not split into first and last parts.
     */
    private String poetName;
    private String poetNotes;
    private String poetImg;
    private String poemName;
    private String lyrics;
    private String audio;

    public void setId(int id) {
        this.id = id;
    }

    public String getPoetName() {
        return poetName;
    }

    public void setPoetName(String poetName) {
        this.poetName = poetName;
    }

    public void setPoetNotes(String poetNotes) {
        this.poetNotes = poetNotes;
    }

    public void setPoetImg(String poetImg) {
        this.poetImg = poetImg;
    }

    public String getPoemName() {
        return poemName;
    }

    public void setPoemName(String poemName) {
        this.poemName = poemName;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
