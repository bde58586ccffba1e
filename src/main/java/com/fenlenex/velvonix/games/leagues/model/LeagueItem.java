package com.fenlenex.velvonix.games.leagues.model;

import android.graphics.Bitmap;

/**
 * Has no setters, so values never change after construction; the no-argument constructor leaves
 * position and points at 0 and name and logo null.
 */
public class LeagueItem {
	private int position;
    private String name;
    private Bitmap logo;
    private int points;

    public LeagueItem() {
    }

    public LeagueItem(int position, String name, Bitmap logo, int points){
        this.position = position;
        this.name = name;
        this.logo = logo;
        this.points = points;
    }
    
    public int getPosition(){
        return this.position;
    }

    
    public Bitmap getLogo(){
        return this.logo;
    }
    
    public int getPoints(){
    	return this.points;
    }

    public String getName(){
        return this.name;
    }

}
