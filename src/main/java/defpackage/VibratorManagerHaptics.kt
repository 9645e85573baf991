/*
 * Plays haptic effects through a VibratorManager by wrapping each effect as a parallel combined
 * vibration, and click and tick play the predefined click and tick effects.
 */
package defpackage

import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.VibratorManager

class VibratorManagerHaptics(private val vibratorManager: VibratorManager) : VibrationCallbacks {
	override fun vibrate(vibrationEffect: VibrationEffect) {
		// createParallel plays the same effect on all vibrators at once.
		vibratorManager.vibrate(CombinedVibration.createParallel(vibrationEffect))
	}

	override fun click() {
		val effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
		vibrate(effect)
	}

	override fun tick() {
		val effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
		vibrate(effect)
	}
}
