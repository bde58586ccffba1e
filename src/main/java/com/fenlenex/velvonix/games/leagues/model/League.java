package com.fenlenex.velvonix.games.leagues.model;

import android.graphics.Bitmap;

/**
 * A league from list_leagues: the id is kept as LeagueItem's position and the user's score in
 * the league as its points.
 */
public class League extends LeagueItem {

    public League(int id, String name, Bitmap logo, int score) {
        super(id, name, logo, score);
    }

    public int getId() {
        return getPosition();
    }

    public int getScore() {
        return getPoints();
    }
}
