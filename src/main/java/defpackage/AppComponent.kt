/*
 * Dependency-graph contract that exposes routing, flow, playlist, local-media, import, save and
 * storage services through accessors; mediaSaverBackup and localStorageManager both return
 * LocalStorageManager.
 */
package defpackage

interface AppComponent : BaseComponent {
  fun globalRouter(): GlobalRouter

  fun flowSource(): FlowSource

  fun playlistSource(): PlaylistSource

  fun localMediaSettingsManager(): LocalMediaSettingsManager

  fun localMediaProvider(): LocalMediaProvider

  fun mediaImporter(): MediaImporter

  fun mediaSaver(): MediaSaver

  fun mediaSaverBackup(): LocalStorageManager

  fun localStorageManager(): LocalStorageManager

  fun localMediaTasks(): LocalMediaTasks
}
