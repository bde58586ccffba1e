/*
 * League whose score is stored in LeagueItem's points slot; getScore simply reads getPoints back.
 */
package com.fenlenex.velvonix.games.leagues.model;

import android.graphics.Bitmap;

/**
 * A league from list_leagues: the user's score in the league is kept as LeagueItem's points.
 */
public class League extends LeagueItem {

    public League(int id, String name, Bitmap logo, int score) {
        super(id, name, logo, score);
    }

    public int getScore() {
        return getPoints();
    }
}
