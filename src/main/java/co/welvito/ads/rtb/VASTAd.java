package co.welvito.ads.rtb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A parsed VAST inline ad: impression URLs, tracking events, extensions and the creative's media. */
public class VASTAd {

    public static class MediaFile {
        public String type;
        public String url;
    }

    public static class Creative {
        public List<MediaFile> mediaFiles = new ArrayList<>();
        public Map<String, List<String>> trackingEvents = new HashMap<>();
        public String clickThrough;
    }

    public List<String> impressions = new ArrayList<>();
    public Map<String, String> extensions = new HashMap<>();
    public Creative creative = new Creative();
}
