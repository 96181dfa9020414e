/*
 * Declares storage access for address entities, mixing plain blocking calls, an RxJava Single
 * lookup and Kotlin coroutine calls, with single addresses read or deleted by a long streetId.
 */
package com.bribenor.data.database.dao;

import app.entity.AddressEntity;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

public interface AddressDao {
    void insertAddress(AddressEntity addressEntity);

    void updateAddress(AddressEntity addressEntity);

    Single<AddressEntity> getAddress(long streetId);

    /**
     * As a coroutine call, the list is delivered through the continuation, and the returned Object
     * is either that list or the coroutine suspension marker.
     */
    Object getAllAddresses(Continuation<? super List<AddressEntity>> continuation);

    void deleteAddress(long streetId);

    Object deleteAllAddresses(Continuation<? super Unit> continuation);

    void deleteInvalidAddresses(List<Long> invalidAddressIds);
}
