/*
 * Wraps the decoded list of extended groups found under the key groups.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.groups

import kotlinx.serialization.Serializable

@Serializable
class GroupsApi(
    val groups: List<GroupApi.Extended>
)
