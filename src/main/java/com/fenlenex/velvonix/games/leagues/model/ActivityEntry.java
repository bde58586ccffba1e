/*
 * Plain value object: both fields are set once in the constructor and returned unchanged, with no
 * parsing or null checks, so points stays text.
 */
package com.fenlenex.velvonix.games.leagues.model;

/**
 * One line of list_activity: date and points as the server sends them. The server sends no
 * description, so that line of the row stays blank.
 */
public class ActivityEntry {
    private String date;
    private String points;

    public ActivityEntry(String date, String points) {
        this.date = date;
        this.points = points;
    }

    public String getDate() {
        return this.date;
    }

    public String getPoints() {
        return this.points;
    }

    public String getDescription() {
        return "";
    }
}
