/*
 * Lets the platform's view inspection (API 29 and above) read the current state of a SwitchCompat.
 * mapProperties() registers each property name and attribute with the PropertyMapper and keeps the
 * integer id it returns in a field. readProperties() later reports each getter's value under that
 * id. The mapping call must come first; the propertiesMapped flag enforces this order.
 */
package defpackage;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

/**
 * Inspection companion for SwitchCompat.
 */
@RequiresApi(29)
@RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY)
public final class SwitchCompatInspectionCompanion implements
        InspectionCompanion<androidx.appcompat.widget.SwitchCompat> {
    /**
     * Becomes true only at the end of mapProperties(); while it is false, readProperties() throws
     * instead of reading with unset ids.
     */
    public boolean propertiesMapped = false;
    /**
     * This and the fields below hold the ids returned by the mapper, one per property, and are
     * meaningful only after mapProperties() has run.
     */
    public int textOffId;
    public int textOnId;
    public int thumbId;
    public int showTextId;
    public int splitTrackId;
    public int switchMinWidthId;
    public int switchPaddingId;
    public int thumbTextPaddingId;
    public int thumbTintId;
    public int thumbTintModeId;
    public int trackId;
    public int trackTintId;
    public int trackTintModeId;

    @Override
    public void mapProperties(PropertyMapper propertyMapper) {
        // The first three properties use framework attributes from android.R.attr; the rest use
        // attributes from AppCompatR.
        textOffId = propertyMapper.mapObject("textOff", android.R.attr.textOff);
        textOnId = propertyMapper.mapObject("textOn", android.R.attr.textOn);
        thumbId = propertyMapper.mapObject("thumb", android.R.attr.thumb);
        // Each map call's type must match its read call in readProperties(): mapBoolean goes with
        // readBoolean, mapInt with readInt, mapObject with readObject.
        showTextId =
                propertyMapper.mapBoolean("showText", AppCompatR.attr.showText);
        splitTrackId =
                propertyMapper.mapBoolean("splitTrack", AppCompatR.attr.splitTrack);
        switchMinWidthId =
                propertyMapper.mapInt("switchMinWidth", AppCompatR.attr.switchMinWidth);
        switchPaddingId =
                propertyMapper.mapInt("switchPadding", AppCompatR.attr.switchPadding);
        thumbTextPaddingId =
                propertyMapper.mapInt("thumbTextPadding", AppCompatR.attr.thumbTextPadding);
        thumbTintId =
                propertyMapper.mapObject("thumbTint", AppCompatR.attr.thumbTint);
        thumbTintModeId =
                propertyMapper.mapObject("thumbTintMode", AppCompatR.attr.thumbTintMode);
        trackId =
                propertyMapper.mapObject("track", AppCompatR.attr.track);
        trackTintId =
                propertyMapper.mapObject("trackTint", AppCompatR.attr.trackTint);
        trackTintModeId =
                propertyMapper.mapObject("trackTintMode", AppCompatR.attr.trackTintMode);

        // Set last, so the flag is true only once every id above has been assigned.
        propertiesMapped = true;
    }

    @Override
    public void readProperties(androidx.appcompat.widget.SwitchCompat switchCompat, PropertyReader propertyReader) {
        if (!propertiesMapped) {
            // Fails with the exception from InspectionErrors rather than sending values under ids
            // that were never mapped.
            throw InspectionErrors.uninitializedPropertyMap();
        }
        // Each read pairs an id from mapProperties() with the matching SwitchCompat getter. Tint
        // lists, tint modes and drawables are reported as objects.
        propertyReader.readObject(textOffId, switchCompat.getTextOff());
        propertyReader.readObject(textOnId, switchCompat.getTextOn());
        propertyReader.readObject(thumbId, switchCompat.getThumbDrawable());
        propertyReader.readBoolean(showTextId, switchCompat.getShowText());
        propertyReader.readBoolean(splitTrackId, switchCompat.getSplitTrack());
        propertyReader.readInt(switchMinWidthId, switchCompat.getSwitchMinWidth());
        propertyReader.readInt(switchPaddingId, switchCompat.getSwitchPadding());
        propertyReader.readInt(thumbTextPaddingId, switchCompat.getThumbTextPadding());
        propertyReader.readObject(thumbTintId, switchCompat.getThumbTintList());
        propertyReader.readObject(thumbTintModeId, switchCompat.getThumbTintMode());
        propertyReader.readObject(trackId, switchCompat.getTrackDrawable());
        propertyReader.readObject(trackTintId, switchCompat.getTrackTintList());
        propertyReader.readObject(trackTintModeId, switchCompat.getTrackTintMode());
    }
}
