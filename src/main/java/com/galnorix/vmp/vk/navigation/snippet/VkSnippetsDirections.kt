/*
 * Navigation target for the snippets screen; it carries no data.
 */
package com.galnorix.vmp.vk.navigation.snippet

import com.galnorix.vmp.common.navigation.entity.Direction

class VkSnippetsDirections : Direction
