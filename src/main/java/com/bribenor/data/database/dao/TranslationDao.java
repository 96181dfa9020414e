/*
 * Declares a string-keyed translation cache: blocking insert and delete calls, a coroutine lookup
 * by key, and a bulk trim driven by a keepCount.
 */
package com.bribenor.data.database.dao;

import app.entity.TranslationEntity;

import kotlin.coroutines.Continuation;

public interface TranslationDao {

    void insertTranslation(TranslationEntity entity);

    Object getTranslation(String key, Continuation<? super TranslationEntity> continuation);

    void deleteTranslation(String key);

    void deleteAllTranslations();

    void deleteOldestTranslations(int keepCount);
}
