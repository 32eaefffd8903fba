/*
 * Plain holder for one news entry, filled field by field from the feed; description2 has no getter
 * and is read directly.
 */
package app.rto.info.common;

/**
 * One entry of the news feed's "data" array.
 */
public class NewsItem {
    public String headline;
    public String image;
    public String description1;
    public String description2;

    public String getHeadline() {
        return headline;
    }

    public String getImage() {
        return image;
    }

    public String getDescription1() {
        return description1;
    }
}
