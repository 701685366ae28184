/*
 * Plain bean whose poet fields (first and last name, notes, picture path) and poem fields (name,
 * lyrics, audio) sit side by side, so one type serves both levels. A poet entry holds its poems as
 * a list of this same type. Every field has a getter except rowId, which can only be written.
 */
package com.ralvolin.apw.model;

import java.util.ArrayList;

/**
 * One poet (name, notes, picture and poems) or one poem (name, lyrics, audio), as parsed by
 * JsonParsingHelper. getAllPoems fills both parts on each poem.
 */
public class PoemDetails {
    /**
     * The AuthorsList search matches a query against this or lastName ignoring case, e.g. "noor"
     * finds Noor Haidari and "MEHR" finds Tara Mehrban.
     */
    private String firstName;
    private String lastName;
    private String notes;
    private String poetImg;
    /**
     * On a poet entry this holds that poet's poems, each as its own PoemDetails; it stays null
     * until setPoemModelArrayList is called.
     */
    private ArrayList<PoemDetails> poemModelArrayList;
    private String poemName;
    private String lyrics;
    private String audio;
    /**
     * Written only through setRowId; nothing in this class reads it back.
     */
    private int rowId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPoetImg() {
        return poetImg;
    }

    public void setPoetImg(String poetImg) {
        this.poetImg = poetImg;
    }

    public ArrayList<PoemDetails> getPoemModelArrayList() {
        return poemModelArrayList;
    }

    public void setPoemModelArrayList(ArrayList<PoemDetails> poemModelArrayList) {
        this.poemModelArrayList = poemModelArrayList;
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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
