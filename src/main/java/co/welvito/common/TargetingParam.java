package co.welvito.common;

import android.location.Location;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Parses the string targeting values the app sets ("birthday" as yyyy-MM-dd, coordinates). */
public final class TargetingParam {

    public static Date birthdayToDate(String birthday) {
        if (birthday == null) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            return f.parse(birthday);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Location getLocation(String latitude, String longitude) {
        if (latitude == null || longitude == null) return null;
        try {
            Location location = new Location("welvito");
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
