/*
 * A serializable page of library items; the SerialName fixes the type name written into encoded
 * data.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryPageEntity")
class LibraryPage(
    val items: List<DomainItem>,
)
