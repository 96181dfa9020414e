package app.cart2

import replacement.ItemsReplacement

// How long the user still has to answer an items replacement. expirationTime is an epoch time in
// milliseconds (the backend sends created + 10 minutes); missing or past times give zero or less.
// Written from its callers (ItemsReplacementViewModel: timer start and the pending check;
// ReplacementEventTracker: time_left).

fun ItemsReplacement.getRemainingTimeMillis(): Long =
    (expirationTime ?: 0L) - System.currentTimeMillis()

fun ItemsReplacement.getRemainingTimeInSec(): Long =
    getRemainingTimeMillis() / 1000L
