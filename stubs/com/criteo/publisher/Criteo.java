// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.Criteo; init registers the ad units.
package com.criteo.publisher;

import android.app.Application;

import com.criteo.publisher.model.AdUnit;

import java.util.ArrayList;
import java.util.List;

public final class Criteo {
    public static Criteo instance;
    public final List<AdUnit> adUnits;

    private Criteo(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    public static final class Builder {
        private final List<AdUnit> adUnits = new ArrayList<>();

        public Builder(Application application, String publisherId) {
        }

        public Builder adUnits(List<AdUnit> units) {
            adUnits.addAll(units);
            return this;
        }

        public Criteo init() {
            instance = new Criteo(adUnits);
            return instance;
        }
    }
}
