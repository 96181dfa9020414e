/*
 * Lets a store be emptied with clear, or have only its launcher state reset.
 */
package com.bribenor.domain.repository;

public interface ResettableStore {

    void clear();
    void resetLauncherState();
}
