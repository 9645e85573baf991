// Stand-in for the Bigo Ads SDK: sg.bigo.ads.response.Source, the kind of data a response wrapper holds.
package sg.bigo.ads.response;

public interface Source<T> {
}
