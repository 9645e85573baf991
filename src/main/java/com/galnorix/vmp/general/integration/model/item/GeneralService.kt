/*
 * Lists the searchable services; getServices returns every entry in declaration order.
 */
package com.galnorix.vmp.general.integration.model.item

enum class GeneralService {
    VK,
    YT_MUSIC
}
