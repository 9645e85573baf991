/*
 * A plain, unsealed interface that CatalogBlock extends; it declares no members.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

interface BaseCatalogBlock
