/*
 * Holds a title and a text, both as TextResource values.
 */
package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.vmp.common.resources.span.string.text.TextResource

class MainPlayerCollectionInfo(
    val title: TextResource,
    val text: TextResource
)
