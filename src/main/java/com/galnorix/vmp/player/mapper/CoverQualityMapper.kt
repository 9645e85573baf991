package com.galnorix.vmp.player.mapper

import com.galnorix.plugin.itunes.model.CoverQuality

/**
 * Маппер для преобразования уровня качества обложек треков из строкового формата в единый домейн
 */
internal object CoverQualityMapper {

    /**
     * Преобразует строковое значение уровня качества обложки трека в тип [CoverQuality]
     *
     * @param value Строковая метка уровня качества
     * @return Соответствующий [CoverQuality] или [CoverQuality.HIGH] по умолчанию
     */
    fun toCoverQuality(value: String): CoverQuality = when (value) {
        // Only the exact labels "0" and "1" select LOW and MED. Any other string, including an
        // empty one, falls back to the HIGH value.
        LOW -> CoverQuality.LOW
        MED -> CoverQuality.MED
        else -> CoverQuality.HIGH
    }

    private const val LOW = "0"
    private const val MED = "1"
}
