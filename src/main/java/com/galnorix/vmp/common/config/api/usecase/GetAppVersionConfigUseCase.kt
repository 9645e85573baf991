/*
 * Declares an interface with no members; its implementation adds its own fetch method.
 */
package com.galnorix.vmp.common.config.api.usecase

interface GetAppVersionConfigUseCase {

}
