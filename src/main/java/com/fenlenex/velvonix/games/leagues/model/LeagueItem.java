package com.fenlenex.velvonix.games.leagues.model;

import android.graphics.Bitmap;

/**
 * Has no setters, so values never change after construction; the no-argument constructor leaves
 * id and points at 0 and name and logo null.
 */
public class LeagueItem {
	private int id;
    private String name;
    private Bitmap logo;
    private int points;

    public LeagueItem() {
    }

    public LeagueItem(int id, String name, Bitmap logo, int points){
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.points = points;
    }
    
    public int getId(){
        return this.id;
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
