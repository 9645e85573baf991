package com.galnorix.vmp.player.api

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface PlayerContentManagerKtx
