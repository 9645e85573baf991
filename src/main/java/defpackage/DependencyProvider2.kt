/*
 * Default methods read JSON and file-system dependencies from shared singleton holders, and
 * Default keeps both.
 */
package defpackage

interface DependencyProvider2 {

  fun getJson(): k58 = JsonDependencies.instance.get().json()

  fun getFileSystemProvider(): pf5 = FileSystemDependencies.instance.get().fileSystemProvider()

  object Default : DependencyProvider2
}
