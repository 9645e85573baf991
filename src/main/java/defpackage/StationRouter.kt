/*
 * Turns a station id and name into a destination and hands it to the global router. The id "-1"
 * selects the default station destination; any other id becomes a StationItem.
 */
package defpackage

class StationRouter(private val globalRouter: GlobalRouter) : RadioStationPageNavigator {
    override fun navigateToStation(stationId: String, stationName: String) {
        val currentComponent = if (stationId == "-1") {
            DefaultStationDestination
        } else {
            if (stationId == "-1") throw InvalidStateException()
            StationItem(stationId, stationName)
        }
        globalRouter.navigateTo(currentComponent)
    }

}
