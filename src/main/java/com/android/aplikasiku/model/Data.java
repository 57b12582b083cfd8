package com.android.aplikasiku.model;

/**
 * One topic: its title and detail, the page file that DetailActivity shows.
 */
public class Data {
    private String title;
    private String detail;

    /**
     * Neither value is checked; null is kept as given.
     */
    public Data(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
