// Stand-in for the Bigo Ads SDK: sg.bigo.ads.common.utils.StringKeyMap, a map whose string keys (header names) ignore case.
package sg.bigo.ads.common.utils;

import java.util.TreeMap;

public class StringKeyMap<V> extends TreeMap<String, V> {
    public StringKeyMap() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
