// Stand-in for the Bigo Ads SDK: sg.bigo.ads.http.RequestTarget, what a request is sent to.
package sg.bigo.ads.http;

public interface RequestTarget {
    String getUrl();
}
