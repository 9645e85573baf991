package co.welvito.ads.rtb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reads VAST markup; null when it is not XML or holds no linear media. */
public class VASTParser {

    public VASTAd parse(String xml) {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            VASTAd ad = new VASTAd();
            for (Element e : elements(d, "Impression")) ad.impressions.add(e.getTextContent().trim());
            for (Element e : elements(d, "Tracking")) {
                String event = e.getAttribute("event");
                if (!ad.creative.trackingEvents.containsKey(event)) ad.creative.trackingEvents.put(event, new ArrayList<String>());
                ad.creative.trackingEvents.get(event).add(e.getTextContent().trim());
            }
            for (Element e : elements(d, "MediaFile")) {
                VASTAd.MediaFile mf = new VASTAd.MediaFile();
                mf.type = e.getAttribute("type");
                mf.url = e.getTextContent().trim();
                ad.creative.mediaFiles.add(mf);
            }
            for (Element e : elements(d, "Extension")) ad.extensions.put(e.getAttribute("type"), e.getTextContent().trim());
            for (Element e : elements(d, "ClickThrough")) ad.creative.clickThrough = e.getTextContent().trim();
            return ad.creative.mediaFiles.isEmpty() ? null : ad;
        } catch (Exception e) {
            return null;
        }
    }

    static ArrayList<Element> elements(Document d, String tag) {
        NodeList l = d.getElementsByTagName(tag);
        ArrayList<Element> out = new ArrayList<>();
        for (int i = 0; i < l.getLength(); i++) out.add((Element) l.item(i));
        return out;
    }
}
