package com.example.user.cropsappenterprise;

/**
 * One tile of a menu grid: its caption and its drawable.
 */
public class GridViewDetails {

    private final String name;
    private final int image;

    public GridViewDetails(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
