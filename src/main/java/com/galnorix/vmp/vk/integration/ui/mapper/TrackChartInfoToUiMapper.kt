/*
 * Turns a remote track's chart entry into the chart badge shown on a track row. The position
 * becomes text, and the chart state picks both a drawable and a color. mapChartInfo calls the two
 * State extensions below. Each is an exhaustive when over the four states, so a new state must be
 * added to both.
 */
package com.galnorix.vmp.vk.integration.ui.mapper

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.R

object TrackChartInfoToUiMapper {

    /**
     * Returns null when chartInfo is null, so a track without chart data gets no badge. For
     * example, position 3 with state UP yields positionText "3", the up icon and the up color.
     */
    fun mapChartInfo(chartInfo: VkTrackRemote.ChartInfo?): ItemTrackUi.ChartInfoUi? {
        return chartInfo?.let { chart ->
            ItemTrackUi.ChartInfoUi(
                positionText = chart.position.toString(),
                icon = chart.state.chartIcon(),
                color = chart.state.chartColor()
            )
        }
    }

    fun VkTrackRemote.ChartInfo.State.chartIcon() = when (this) {
        VkTrackRemote.ChartInfo.State.NO_CHANGES -> R.drawable.ic_chart_no_changes
        VkTrackRemote.ChartInfo.State.TOP -> R.drawable.ic_chart_top
        VkTrackRemote.ChartInfo.State.DOWN -> R.drawable.ic_chart_down
        VkTrackRemote.ChartInfo.State.UP -> R.drawable.ic_chart_up
    }

    fun VkTrackRemote.ChartInfo.State.chartColor() = when (this) {
        // Only NO_CHANGES takes its color from a theme attribute in the common UI module; the
        // other three states use fixed color resources from this module.
        VkTrackRemote.ChartInfo.State.NO_CHANGES -> ColorResource.fromAttr(
            com.galnorix.vmp.common.ui.R.attr.chart_no_changes
        )
        VkTrackRemote.ChartInfo.State.TOP -> ColorResource.fromRes(R.color.chart_top)
        VkTrackRemote.ChartInfo.State.UP -> ColorResource.fromRes(R.color.chart_up)
        VkTrackRemote.ChartInfo.State.DOWN -> ColorResource.fromRes(R.color.chart_down)
    }
}
