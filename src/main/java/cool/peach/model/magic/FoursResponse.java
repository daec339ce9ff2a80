/*
 * Models a venue search response and turns its venues into message location parts. toLocationParts
 * walks response.venues and asks each Venue for a LocationPart. Venue takes coordinates and
 * address lines from its VenueLocation and an image URL from its first category's icon via
 * FoursIcon.formatUrl. The nested classes are plain field holders that the matching factories
 * fill.
 */
package cool.peach.model.magic;

import cool.peach.model.BaseResponse;
import cool.peach.model.MessagePart;

import java.util.ArrayList;
import java.util.List;

public class FoursResponse extends BaseResponse<FoursResponse.Venues> {

    Venues response;

    /**
     * Returns null when response is null or its list is null or empty, so an empty list is never
     * returned; three venues give three parts in list order. Only response is consulted, not data.
     */
    public List<MessagePart.LocationPart> toLocationParts() {
        Venues v = response;
        if (v == null) {
            return null;
        }

        List<Venue> list = v.venues;
        if (list != null && !list.isEmpty()) {
            final int size = list.size();
            List<MessagePart.LocationPart> partList = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                Venue venue = list.get(i);
                partList.add(venue.toLocationPart());
            }
            return partList;
        }
        return null;
    }

    static class Venues {

        List<Venue> venues;
    }

    static class Venue {

        String id;
        String name;
        VenueLocation location;
        List<VenueCategory> categories;

        /**
         * Copies id into region, name into address and formattedAddress into categories. location
         * must be non-null here, since lat and lon are read from it directly.
         */
        public MessagePart.LocationPart toLocationPart() {
            MessagePart.LocationPart part = new MessagePart.LocationPart();
            part.region = id;
            part.address = name;
            part.latitude = location.lat;
            part.longitude = location.lon;
            part.categories = location.formattedAddress;

            /**
             * Add the first category image
             */
            if (categories != null && !categories.isEmpty()) {
                // Only the first category is used, and only if it has an icon; with prefix "a/"
                // and suffix ".png", formatUrl(88) yields "a/88.png".
                VenueCategory category = categories.get(0);
                if (category.icon != null) {
                    part.title = category.icon.formatUrl(88);
                }
            }

            return part;
        }

    }

    static class VenueLocation {

        double lat;
        double lon;
        String[] formattedAddress;
    }

    static class VenueCategory {

        FoursIcon icon;
    }

    static class FoursIcon {

        String prefix;
        String suffix;

        /**
         * Places the size between prefix and suffix with no separator, so any separator has to be
         * part of prefix or suffix.
         */
        public String formatUrl(int size) {
            return String.format("%s%d%s", prefix, size, suffix);
        }
    }
}
