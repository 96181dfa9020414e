/*
 * Exposes JalnetecManager through ResettableStore. clear calls the manager's clear with false, and
 * resetLauncherState passes straight through.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.bribenor.domain.repository.ResettableStore
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager

class JalnetecRepository(
    private val jalnetecManager: JalnetecManager
) : ResettableStore {

    override fun clear() {
        jalnetecManager.clear(false)
    }

    override fun resetLauncherState() {
        return jalnetecManager.resetLauncherState()
    }
}
