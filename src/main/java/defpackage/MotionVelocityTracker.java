/*
 * addMovement records each event's time and scroll value. computeCurrentVelocity turns the recent
 * samples into a clamped value kept in velocity, and getVelocity reads that value back. Callers
 * therefore call computeCurrentVelocity after adding samples and before getVelocity. clear resets
 * count and velocity but leaves the array contents, which count then excludes.
 */
package defpackage;

import android.view.MotionEvent;

/**
 * Ring buffer of the last 20 samples on AXIS_SCROLL; each stored value is used as the distance moved
 * since the previous sample.
 */
class MotionVelocityTracker {
    public int count = 0;
    public int index = 0;
    public final float[] positions = new float[20];
    public final long[] timestamps = new long[20];
    public float velocity = 0.0f;

    public MotionVelocityTracker() {
    }

    public void addMovement(MotionEvent event) {
        long time = event.getEventTime();
        // A long pause since the last sample means the pointer stopped: start over.
        if (this.count != 0 && time - this.timestamps[this.index] > 40) {
            clear();
        }
        // index is advanced before writing, so it always points at the newest sample; after clear,
        // earlier contents are ignored because count bounds the window.
        this.index = (this.index + 1) % 20;
        // count stops at 20; further samples overwrite the oldest slot.
        if (this.count != 20) {
            this.count++;
        }
        this.positions[this.index] = event.getAxisValue(MotionEvent.AXIS_SCROLL);
        this.timestamps[this.index] = time;
    }

    public final void clear() {
        this.count = 0;
        this.velocity = 0.0f;
    }

    public float getVelocity(int axis) {
        // Any other axis reports 0.
        if (axis == MotionEvent.AXIS_SCROLL) {
            return this.velocity;
        }
        return 0.0f;
    }

    public void computeCurrentVelocity(int units, float maxVelocity) {
        // Per-millisecond velocity is scaled by units; for example, 2.5 per ms with units 1000
        // gives 2500, and with maxVelocity 2000 (or -2000) it is clamped to 2000.
        this.velocity = calculateVelocity() * units;
        if (this.velocity < (-Math.abs(maxVelocity))) {
            this.velocity = -Math.abs(maxVelocity);
        } else if (this.velocity > Math.abs(maxVelocity)) {
            this.velocity = Math.abs(maxVelocity);
        }
    }

    private float calculateVelocity() {
        if (this.count < 2) {
            return 0.0f;
        }
        // Steps back count-1 slots from the newest; for example, with index 3 and count 5 the
        // oldest is (3+20-4)%20 = 19, giving slots 19, 0, 1, 2, 3.
        int oldestIndex = ((this.index + 20) - (this.count - 1)) % 20;
        long newestTimestamp = this.timestamps[this.index];
        // Drop samples older than 100 ms relative to the newest one.
        while (newestTimestamp - this.timestamps[oldestIndex] > 100) {
            this.count--;
            oldestIndex = (oldestIndex + 1) % 20;
        }
        if (this.count < 2) {
            return 0.0f;
        }
        // With two samples the result is the newest distance over the time gap; equal timestamps
        // return 0 instead of dividing by zero.
        if (this.count == 2) {
            int newestIndex = (oldestIndex + 1) % 20;
            long oldestTimestamp = this.timestamps[oldestIndex];
            long newestTimestamp2 = this.timestamps[newestIndex];
            if (oldestTimestamp == newestTimestamp2) {
                return 0.0f;
            }
            return this.positions[newestIndex] / (newestTimestamp2 - oldestTimestamp);
        }
        // Accumulate kinetic energy over the samples and convert it back to a velocity.
        int numSamples = 0;
        float eKineticEnergy = 0.0f;
        for (int pos = 0; pos < this.count - 1; pos++) {
            int index1 = (pos + oldestIndex) % 20;
            long time1 = this.timestamps[index1];
            int index2 = (index1 + 1) % 20;
            // Pairs with identical timestamps are skipped, to avoid dividing by zero.
            if (this.timestamps[index2] != time1) {
                numSamples++;
                float eOldVelocity = kineticEnergyToVelocity(eKineticEnergy);
                float eVelocity = this.positions[index2] / (this.timestamps[index2] - time1);
                eKineticEnergy += (eVelocity - eOldVelocity) * Math.abs(eVelocity);
                if (numSamples == 1) {
                    // Halving the first segment makes a lone segment convert back to its own
                    // velocity: eVelocity 4 gives 16, then 8, and sqrt(2*8) = 4.
                    eKineticEnergy *= 0.5f;
                }
            }
        }
        return kineticEnergyToVelocity(eKineticEnergy);
    }

    public static float kineticEnergyToVelocity(float eKineticEnergy) {
        // Sign-preserving sqrt(2|E|): 8 gives 4 and -8 gives -4.
        return (eKineticEnergy < 0.0f ? -1.0f : 1.0f) * ((float) Math.sqrt(Math.abs(2.0f * eKineticEnergy)));
    }
}
