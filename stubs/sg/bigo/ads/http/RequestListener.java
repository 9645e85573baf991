// Stand-in for the Bigo Ads SDK: sg.bigo.ads.http.RequestListener, told how a request went.
package sg.bigo.ads.http;

public interface RequestListener {
}
